/*
 * Adds nothing to DBPrpDcustomerIdvBase; its constructor hands the DBManager to the superclass.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDcustomerIdv extends DBPrpDcustomerIdvBase {
    public DBPrpDcustomerIdv(DBManager aDBManager) {
        super(aDBManager);
    }
}
