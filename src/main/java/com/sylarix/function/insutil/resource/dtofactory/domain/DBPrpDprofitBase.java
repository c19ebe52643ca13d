/*
 * Keeps the DBManager from the constructor in a protected field reachable by subclasses.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDprofitBase {
    protected DBManager dbManager = null;

    public DBPrpDprofitBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
