/*
 * Holds the DBManager passed to the constructor in a protected field open to subclasses.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDidentifierBase {
    protected DBManager dbManager = null;

    public DBPrpDidentifierBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
