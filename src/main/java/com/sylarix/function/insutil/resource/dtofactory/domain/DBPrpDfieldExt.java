/*
 * Concrete subclass of DBPrpDfieldExtBase that only hands its DBManager to the superclass
 * constructor.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDfieldExt extends DBPrpDfieldExtBase {
    public DBPrpDfieldExt(DBManager aDBManager) {
        super(aDBManager);
    }
}
