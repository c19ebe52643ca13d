/*
 * Stores the DBManager passed to the constructor in a protected field for subclasses.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDpersonPayBase {
    protected DBManager dbManager = null;

    public DBPrpDpersonPayBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
