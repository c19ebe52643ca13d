/*
 * Subclass of DBPrpDidentifierDescBase adding nothing beyond a constructor that forwards the
 * DBManager to it.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDidentifierDesc extends DBPrpDidentifierDescBase {
    public DBPrpDidentifierDesc(DBManager aDBManager) {
        super(aDBManager);
    }
}
