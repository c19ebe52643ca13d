/*
 * Stores the DBManager given at construction in a protected field that subclasses reach.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDinvestBase {
    protected DBManager dbManager = null;

    public DBPrpDinvestBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
