/*
 * Subclass of DBPaymentUploadPTLogBase whose only code passes the given DBManager up to the base
 * constructor.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBPaymentUploadPTLog extends DBPaymentUploadPTLogBase {
    public DBPaymentUploadPTLog(DBManager dbManager) {
        super(dbManager);
    }
}
