/*
 * Keeps the DBManager given at construction in a protected field that subclasses can reach.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUtiTtyRecordBase {
    protected DBManager dbManager = null;

    public DBUtiTtyRecordBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
