/*
 * Each call opens a DBManager on PAYMENTDATASOURCE, runs one read with no transaction and closes
 * it in finally, whether the read succeeds or not.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpJreinsFeeAction on it.
 */
public class BLPrpJreinsFeeFacadeBase {

    /**
     * The raw conditions go to the action unchanged.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpJreinsFeeAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
        int result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // The count goes through SqlUtils.getWherePartForGetCount first, so it may not get the
            // same string findByConditions gets.
            result = blPrpJreinsFeeAction.getCount(dbManager, SqlUtils.getWherePartForGetCount(conditions));
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
