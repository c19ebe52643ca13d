/*
 * Each call opens a DBManager on the PAYMENTDATASOURCE data source, runs one read with no
 * transaction and closes it in finally.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsPaymentAction;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpJreinsPaymentAction on it.
 */
public class BLPrpJreinsPaymentFacadeBase {

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJreinsPaymentAction blPrpJreinsPaymentAction = new BLPrpJreinsPaymentAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpJreinsPaymentAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            // The action's exception reaches the caller unchanged.
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
