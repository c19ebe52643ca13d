/*
 * Stores the constructor's DBManager argument in a protected field that subclasses can read.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDfieldExtBase {
    protected DBManager dbManager = null;

    public DBPrpDfieldExtBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
