/*
 * Adds only a constructor that hands the DBManager to DBUploadedClaimPayInfoDateBase.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUploadedClaimPayInfoDate extends DBUploadedClaimPayInfoDateBase {
    public DBUploadedClaimPayInfoDate(DBManager dbManager) {
        super(dbManager);
    }
}
