/*
 * Keeps the DBManager passed in at construction, unchanged and possibly null, in a protected field
 * for subclasses.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDdeprecateRateBase {
    protected DBManager dbManager = null;

    public DBPrpDdeprecateRateBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
