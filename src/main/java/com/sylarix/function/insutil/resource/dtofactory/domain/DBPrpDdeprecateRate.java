/*
 * Subclass of DBPrpDdeprecateRateBase whose only member is a constructor forwarding the DBManager
 * to the superclass.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDdeprecateRate extends DBPrpDdeprecateRateBase {
    public DBPrpDdeprecateRate(DBManager aDBManager) {
        super(aDBManager);
    }
}
