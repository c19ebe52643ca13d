/*
 * Each call opens a DBManager on the PAYMENTDATASOURCE data source, runs one read without a
 * transaction and closes it in finally.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJplanFeeHisAction;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpJplanFeeHisAction on it.
 */
public class BLPrpJplanFeeHisFacadeBase {

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJplanFeeHisAction blPrpJplanFeeHisAction = new BLPrpJplanFeeHisAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpJplanFeeHisAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            // The exception passes to the caller unchanged.
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
