/*
 * Keeps the DBManager given at construction in a protected field that subclasses can reach.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUtiTtyCodeBase {
    protected DBManager dbManager = null;

    public DBUtiTtyCodeBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
