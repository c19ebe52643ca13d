/*
 * Subclass of DBPrpJpayRefDetailBase whose only code passes the given DBManager up to the base
 * constructor.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPrpJpayRefDetail extends DBPrpJpayRefDetailBase {
    public DBPrpJpayRefDetail(DBManager dbManager) {
        super(dbManager);
    }
}
