/*
 * Adds nothing to DBPrpDportBase; it only passes the DBManager to the inherited constructor.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDport extends DBPrpDportBase {
    //Constructor
    public DBPrpDport(DBManager dbManager) {
        super(dbManager);
    }
}
