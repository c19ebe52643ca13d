/*
 * Each call opens its own DBManager on PAYMENTDATASOURCE, runs one read on
 * BLPrpJreinsFeeItemAction with no transaction, and closes it in finally.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpJreinsFeeItemAction on it.
 */
public class BLPrpJreinsFeeItemFacadeBase {

    /**
     * Conditions reach the action exactly as given.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpJreinsFeeItemAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
        int result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // Only the count passes the conditions through SqlUtils.getWherePartForGetCount; the
            // other three methods pass them raw.
            result = blPrpJreinsFeeItemAction.getCount(dbManager, SqlUtils.getWherePartForGetCount(conditions));
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    /**
     * Calls the action method of the same name, with the same open-read-close pattern and raw
     * conditions.
     */
    public Collection findByConditixonsUnionJreinsFee(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpJreinsFeeItemAction.findByConditixonsUnionJreinsFee(dbManager, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    /**
     * Calls the action method of the same name on a connection opened only for this call.
     */
    public Collection findByConditixonsUseJreinsSubFee(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpJreinsFeeItemAction.findByConditixonsUseJreinsSubFee(dbManager, conditions);
        } catch (Exception e) {
            // Rethrown unchanged after finally closes the connection.
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
