/*
 * Keeps the DBManager handed to its constructor, even a null one, in a protected field open to
 * subclasses.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDcustomerUnitBase {
    protected DBManager dbManager = null;

    public DBPrpDcustomerUnitBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
