/*
 * Provides two invoice-level reads that follow the same pattern. Each opens a DBManager on the
 * data source named by the PAYMENTDATASOURCE setting, runs one action call inside a transaction
 * and commits. On any exception it rolls back and rethrows, and the manager is closed in every
 * case.
 */
package com.sylarix.paymentquery.bl.facade;

import com.sylarix.payment.bl.action.domain.BLVsInvoiceLevelAction;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.ArrayList;
import java.util.Collection;

public class BLVsInvoiceLevelFacade extends BLVsInvoiceLevelFacadeBase {
    public Collection getLevelComCode(String userCode) throws Exception {

        DBManager manager = new DBManager();
        BLVsInvoiceLevelAction blAction = new BLVsInvoiceLevelAction();
        // This empty list is only a placeholder. On success the action's result replaces it, and
        // on failure the exception propagates, so this empty list itself is never returned.
        Collection list = new ArrayList();
        try {
            manager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            manager.beginTransaction();
            list = blAction.getLevelComCode(manager, userCode);
            manager.commitTransaction();
        } catch (Exception ex) {
            // The rollback runs before the rethrow so the failed work is not kept, and the finally
            // block still closes the manager afterwards.
            manager.rollbackTransaction();
            throw ex;
        } finally {
            manager.close();
        }
        return list;

    }

    public String getRecursionComCode(String comCode) throws Exception {
        DBManager manager = new DBManager();
        BLVsInvoiceLevelAction blAction = new BLVsInvoiceLevelAction();
        // As with the list above, this empty string is either overwritten by the action's result
        // or abandoned when an exception is thrown.
        String comCodes = "";
        try {
            manager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            manager.beginTransaction();
            comCodes = blAction.getRecursionComCode(manager, comCode);
            manager.commitTransaction();
        } catch (Exception ex) {
            manager.rollbackTransaction();
            throw ex;
        } finally {
            manager.close();
        }
        return comCodes;
    }
}
