/*
 * Each call opens a DBManager on PAYMENTDATASOURCE, runs one read with no transaction and closes
 * it in finally, whether the read succeeds or fails.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeItemAction;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpJreinsSubFeeItemAction on it.
 */
public class BLPrpJreinsSubFeeItemFacadeBase {

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJreinsSubFeeItemAction blPrpJreinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpJreinsSubFeeItemAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            // The exception passes through unchanged.
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
