/*
 * Keeps the DBManager handed to its constructor, even a null one, in a protected field that
 * subclasses share.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDcustomerIdvBase {
    protected DBManager dbManager = null;

    public DBPrpDcustomerIdvBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
