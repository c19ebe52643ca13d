/*
 * Holds the DBManager given to the constructor in a protected field that subclasses can use.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDportBase {
    protected DBManager dbManager = null;

    public DBPrpDportBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
