/*
 * Adds nothing to DBPrpDcurrencyBase; its constructor only hands the DBManager up to that
 * superclass.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpDcurrency extends DBPrpDcurrencyBase {
    public DBPrpDcurrency(DBManager aDBManager) {
        super(aDBManager);
    }
}
