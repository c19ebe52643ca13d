/*
 * Thin subclass of DBPrpDdbsBase; the constructor just passes the DBManager upward.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDdbs extends DBPrpDdbsBase {
    public DBPrpDdbs(DBManager aDBManager) {
        super(aDBManager);
    }
}
