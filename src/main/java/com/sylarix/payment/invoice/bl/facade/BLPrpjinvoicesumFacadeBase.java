/*
 * Lets callers insert, update, delete by condition and look up invoice summary records through
 * BLPrpjinvoicesumAction, each on a DBManager opened for that call alone. The facade has no
 * fields; every method builds its own manager and action and closes the manager in finally. Writes
 * run between beginTransaction and commitTransaction, with rollbackTransaction and a rethrow of
 * the same exception when the action or commit fails. Reads skip the transaction calls. Separate
 * calls never share a transaction.
 */
package com.sylarix.payment.invoice.bl.facade;

import com.sylarix.payment.invoice.bl.action.domain.BLPrpjinvoicesumAction;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicesumDto;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpjinvoicesumAction on it; writes run in one transaction.
 */
public class BLPrpjinvoicesumFacadeBase {

    public void insert(PrpjinvoicesumDto prpjinvoicesumDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoicesumAction blPrpjinvoicesumAction = new BLPrpjinvoicesumAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            // Only this insert is inside the transaction, so a caller writing several summaries
            // gets one commit per call.
            blPrpjinvoicesumAction.insert(dbManager, prpjinvoicesumDto);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    public void update(PrpjinvoicesumDto prpjinvoicesumDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoicesumAction blPrpjinvoicesumAction = new BLPrpjinvoicesumAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            // The update is committed on its own; a failure after the action call, for example in
            // commitTransaction, still reaches the catch and rolls back.
            blPrpjinvoicesumAction.update(dbManager, prpjinvoicesumDto);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    public void deleteByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoicesumAction blPrpjinvoicesumAction = new BLPrpjinvoicesumAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            // Conditions are forwarded unchanged; the facade adds no restriction, so the caller's
            // text alone selects the rows to delete.
            blPrpjinvoicesumAction.deleteByConditions(dbManager, conditions);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    /**
     * The key has two parts, passed to the action in the same order, batchNo then policyNo;
     * swapping the arguments looks up a different key.
     */
    public PrpjinvoicesumDto findByPrimaryKey(String batchNo, String policyNo) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoicesumAction blPrpjinvoicesumAction = new BLPrpjinvoicesumAction();
        PrpjinvoicesumDto result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpjinvoicesumAction.findByPrimaryKey(dbManager, batchNo, policyNo);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoicesumAction blPrpjinvoicesumAction = new BLPrpjinvoicesumAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // The raw Collection from the action is returned after the connection is closed; the
            // facade does not copy or inspect it.
            result = blPrpjinvoicesumAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
