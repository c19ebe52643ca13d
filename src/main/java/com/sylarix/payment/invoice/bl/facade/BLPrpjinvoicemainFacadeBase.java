/*
 * Exposes the invoice main records to callers: insert, update, delete by batchNo or by condition
 * text, and single or condition-based lookups, each through BLPrpjinvoicemainAction. Every method
 * opens its own DBManager from the PAYMENTDATASOURCE setting and closes it in a finally block; the
 * facade keeps no fields. Write methods wrap the action call in beginTransaction and
 * commitTransaction, rolling back and rethrowing on any exception; reads run without a
 * transaction. Each call is a separate transaction, so insert followed by update from outside is
 * two commits, and a failure in the second does not undo the first.
 */
package com.sylarix.payment.invoice.bl.facade;

import com.sylarix.payment.invoice.bl.action.domain.BLPrpjinvoicemainAction;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicemainDto;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpjinvoicemainAction on it; writes run in one transaction.
 */
public class BLPrpjinvoicemainFacadeBase {

    public void insert(PrpjinvoicemainDto prpjinvoicemainDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoicemainAction blPrpjinvoicemainAction = new BLPrpjinvoicemainAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            blPrpjinvoicemainAction.insert(dbManager, prpjinvoicemainDto);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    /**
     * The DTO goes to the action unchanged; which columns are written and how the row is matched
     * is decided there, not here.
     */
    public void update(PrpjinvoicemainDto prpjinvoicemainDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoicemainAction blPrpjinvoicemainAction = new BLPrpjinvoicemainAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            blPrpjinvoicemainAction.update(dbManager, prpjinvoicemainDto);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Removes by the batchNo key in its own transaction; any related detail or summary rows
     * handled by other facades are not touched by this call.
     */
    public void delete(String batchNo) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoicemainAction blPrpjinvoicemainAction = new BLPrpjinvoicemainAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            blPrpjinvoicemainAction.delete(dbManager, batchNo);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    /**
     * The conditions text is passed through untouched, so the caller controls how many rows the
     * committed delete reaches.
     */
    public void deleteByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoicemainAction blPrpjinvoicemainAction = new BLPrpjinvoicemainAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            blPrpjinvoicemainAction.deleteByConditions(dbManager, conditions);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Opens a connection without starting a transaction, takes the action's result, then closes
     * the connection before returning that result.
     */
    public PrpjinvoicemainDto findByPrimaryKey(String batchNo) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoicemainAction blPrpjinvoicemainAction = new BLPrpjinvoicemainAction();
        PrpjinvoicemainDto result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpjinvoicemainAction.findByPrimaryKey(dbManager, batchNo);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    /**
     * Returns the action's raw Collection unchanged; it is handed back only after the finally
     * block has closed the manager.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoicemainAction blPrpjinvoicemainAction = new BLPrpjinvoicemainAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpjinvoicemainAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
