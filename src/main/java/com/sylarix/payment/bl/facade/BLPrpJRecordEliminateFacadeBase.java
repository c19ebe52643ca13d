/*
 * Each call opens its own DBManager on PAYMENTDATASOURCE, runs one read with no transaction, and
 * closes the connection in finally.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJRecordEliminateAction;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpJRecordEliminateAction on it.
 */
public class BLPrpJRecordEliminateFacadeBase {

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJRecordEliminateAction blPrpJRecordEliminateAction = new BLPrpJRecordEliminateAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpJRecordEliminateAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            // Rethrown as is, so callers see the action's own exception.
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
