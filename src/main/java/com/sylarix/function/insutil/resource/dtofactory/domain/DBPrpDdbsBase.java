/*
 * Stores the DBManager passed at construction in a protected field for subclasses to use.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDdbsBase {
    protected DBManager dbManager = null;

    public DBPrpDdbsBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
