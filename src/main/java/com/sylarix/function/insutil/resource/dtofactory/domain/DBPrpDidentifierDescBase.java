/*
 * Keeps the DBManager handed to the constructor, null included, in a protected field for
 * subclasses to use.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDidentifierDescBase {
    protected DBManager dbManager = null;

    public DBPrpDidentifierDescBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
