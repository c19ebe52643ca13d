/*
 * Each call opens its own DBManager on PAYMENTDATASOURCE, runs the action's read and closes the
 * connection in finally, even on failure.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJplanFeeAction;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpJplanFeeAction on it.
 */
public class BLPrpJplanFeeFacadeBase {

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJplanFeeAction blPrpJplanFeeAction = new BLPrpJplanFeeAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpJplanFeeAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            // Rethrown unchanged; the catch only lets finally run first.
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
