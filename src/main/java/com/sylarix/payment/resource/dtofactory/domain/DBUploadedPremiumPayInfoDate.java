/*
 * Adds only a constructor that hands the DBManager to DBUploadedPremiumPayInfoDateBase.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUploadedPremiumPayInfoDate extends DBUploadedPremiumPayInfoDateBase {
    public DBUploadedPremiumPayInfoDate(DBManager dbManager) {
        super(dbManager);
    }
}
