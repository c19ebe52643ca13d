/*
 * Concrete subclass of DBPrpDcustomerUnitBase whose constructor only forwards the DBManager
 * upward.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDcustomerUnit extends DBPrpDcustomerUnitBase {
    public DBPrpDcustomerUnit(DBManager aDBManager) {
        super(aDBManager);
    }
}
