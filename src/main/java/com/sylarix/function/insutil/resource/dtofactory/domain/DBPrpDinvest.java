/*
 * Concrete class over DBPrpDinvestBase whose constructor only forwards the DBManager to the
 * superclass.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDinvest extends DBPrpDinvestBase {
    public DBPrpDinvest(DBManager aDBManager) {
        super(aDBManager);
    }
}
