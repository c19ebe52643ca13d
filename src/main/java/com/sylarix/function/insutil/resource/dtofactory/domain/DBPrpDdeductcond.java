/*
 * Concrete class adding nothing to DBPrpDdeductcondBase beyond forwarding the DBManager to it.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDdeductcond extends DBPrpDdeductcondBase {
    public DBPrpDdeductcond(DBManager aDBManager) {
        super(aDBManager);
    }
}
