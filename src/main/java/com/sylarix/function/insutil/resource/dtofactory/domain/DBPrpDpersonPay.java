/*
 * Adds nothing to DBPrpDpersonPayBase; it only hands the DBManager to the inherited constructor.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDpersonPay extends DBPrpDpersonPayBase {
    //Constructor
    public DBPrpDpersonPay(DBManager dbManager) {
        super(dbManager);
    }
}
