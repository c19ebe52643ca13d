/*
 * Each call opens a DBManager on the data source named by PAYMENTDATASOURCE, runs one read, and
 * closes it even when the read fails.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJBillConfigAction;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpJBillConfigAction on it.
 */
public class BLPrpJBillConfigFacadeBase {

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJBillConfigAction blPrpJBillConfigAction = new BLPrpJBillConfigAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpJBillConfigAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            // The exception is rethrown unchanged; only the finally block adds behaviour.
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
