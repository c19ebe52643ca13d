/*
 * Adds nothing to DBPrpDprofitBase; it only passes the DBManager to the inherited constructor.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDprofit extends DBPrpDprofitBase {
    //Constructor
    public DBPrpDprofit(DBManager dbManager) {
        super(dbManager);
    }
}
