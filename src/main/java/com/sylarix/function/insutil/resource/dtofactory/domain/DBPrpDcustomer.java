/*
 * Concrete class that only passes the DBManager to DBPrpDcustomerBase's constructor.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDcustomer extends DBPrpDcustomerBase {
    public DBPrpDcustomer(DBManager aDBManager) {
        super(aDBManager);
    }
}
