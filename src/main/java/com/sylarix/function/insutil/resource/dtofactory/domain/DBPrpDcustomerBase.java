/*
 * Stores the DBManager given to the constructor in a protected field, so subclasses can query
 * through it.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDcustomerBase {
    protected DBManager dbManager = null;

    public DBPrpDcustomerBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
