package com.sylarix.zbxvat.bl.facade;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.zbxvat.bl.action.domain.BLVatUploadLogAction;

import java.util.Collection;

/**
 * Opens the payment database (where the upload writes its log) for each call and runs
 * BLVatUploadLogAction on it.
 */
public class BLVatUploadLogFacadeBase {

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVatUploadLogAction blVatUploadLogAction = new BLVatUploadLogAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return blVatUploadLogAction.findByConditions(dbManager, conditions);
        } finally {
            dbManager.close();
        }
    }
}
