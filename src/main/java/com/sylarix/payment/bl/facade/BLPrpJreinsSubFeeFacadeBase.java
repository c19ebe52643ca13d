/*
 * Each call opens its own DBManager on PAYMENTDATASOURCE, runs the action's read and closes the
 * connection in finally, even on failure.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeAction;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpJreinsSubFeeAction on it.
 */
public class BLPrpJreinsSubFeeFacadeBase {

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJreinsSubFeeAction blPrpJreinsSubFeeAction = new BLPrpJreinsSubFeeAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpJreinsSubFeeAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            // Rethrown unchanged to the caller.
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
