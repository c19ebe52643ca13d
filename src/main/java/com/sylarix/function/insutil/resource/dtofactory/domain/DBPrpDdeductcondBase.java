/*
 * Holds the DBManager given at construction in a protected field reachable from subclasses.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDdeductcondBase {
    protected DBManager dbManager = null;

    public DBPrpDdeductcondBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
