/*
 * Subclass of DBPrpJSrgMainBillBase that only forwards the given DBManager to the base constructor
 * and keeps a class-level logger; everything else is inherited.
 */
package com.sylarix.subrogation.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class DBPrpJSrgMainBill extends DBPrpJSrgMainBillBase {
    private static Logger logger = Logger.getLogger(DBPrpJSrgMainBill.class);

    /**
     * 构造方法
     * @param dbManager DBManager
     */
    public DBPrpJSrgMainBill(DBManager dbManager) {
        super(dbManager);
    }
}
