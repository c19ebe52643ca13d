/*
 * Keeps the DBManager given at construction in a protected field that subclasses can reach.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUtiRouteBase {
    protected DBManager dbManager = null;

    public DBUtiRouteBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
