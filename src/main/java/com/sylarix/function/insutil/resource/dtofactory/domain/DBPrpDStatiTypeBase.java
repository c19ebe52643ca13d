/*
 * Keeps the DBManager passed to the constructor, null included, in a protected field that
 * subclasses can reach.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDStatiTypeBase {
    protected DBManager dbManager = null;

    public DBPrpDStatiTypeBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
}
