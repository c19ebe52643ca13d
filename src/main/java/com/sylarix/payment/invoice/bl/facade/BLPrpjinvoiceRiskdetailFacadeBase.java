/*
 * Lets callers insert, delete and search rows through BLPrpjinvoiceRiskdetailAction without
 * touching connections; inserts take a PrpjinvoicedetailDto. Every method builds a fresh DBManager
 * and action, and the facade has no fields. The two writes follow open, beginTransaction, action
 * call, commitTransaction, with rollbackTransaction and a rethrow of the same exception on
 * failure. The search opens the connection but starts no transaction. In all three methods the
 * finally block closes the manager on success and on failure.
 */
package com.sylarix.payment.invoice.bl.facade;

import com.sylarix.payment.invoice.bl.action.domain.BLPrpjinvoiceRiskdetailAction;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicedetailDto;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpjinvoiceRiskdetailAction on it; writes run in one transaction.
 */
public class BLPrpjinvoiceRiskdetailFacadeBase {

    public void insert(PrpjinvoicedetailDto prpjinvoicedetailDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoiceRiskdetailAction blPrpjinvoiceRiskdetailAction = new BLPrpjinvoiceRiskdetailAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            // The DTO is handed to the action as received; this facade does no trimming,
            // defaulting or validation.
            blPrpjinvoiceRiskdetailAction.insert(dbManager, prpjinvoicedetailDto);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    /**
     * The conditions text goes to the action unchanged; this facade adds no clause, quoting or
     * check, so the caller alone decides which rows the delete reaches.
     */
    public void deleteByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoiceRiskdetailAction blPrpjinvoiceRiskdetailAction = new BLPrpjinvoiceRiskdetailAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            blPrpjinvoiceRiskdetailAction.deleteByConditions(dbManager, conditions);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoiceRiskdetailAction blPrpjinvoiceRiskdetailAction = new BLPrpjinvoiceRiskdetailAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // Returns the action's Collection as a raw type, so its element type is whatever the
            // action puts in it; the connection is already closed by the time the caller uses it.
            result = blPrpjinvoiceRiskdetailAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
