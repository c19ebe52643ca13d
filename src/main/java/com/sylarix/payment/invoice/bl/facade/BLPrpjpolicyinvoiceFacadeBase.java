/*
 * Gives callers update and lookup access to policy invoice records through
 * BLPrpjpolicyinvoiceAction, opening a DBManager per call and closing it in finally. The facade
 * keeps no fields, so each call has its own connection. The one write wraps the action call in
 * beginTransaction and commitTransaction, rolling back and rethrowing on failure; the three reads
 * open the connection but start no transaction. Results from the reads are returned only after the
 * connection has been closed.
 */
package com.sylarix.payment.invoice.bl.facade;

import com.sylarix.payment.invoice.bl.action.domain.BLPrpjpolicyinvoiceAction;
import com.sylarix.payment.invoice.dto.domain.PrpjpolicyinvoiceDto;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpjpolicyinvoiceAction on it; writes run in one transaction.
 */
public class BLPrpjpolicyinvoiceFacadeBase {

    /**
     * The DTO passes to the action unchanged, and the update commits on its own; it does not join
     * any transaction the caller may have elsewhere.
     */
    public void update(PrpjpolicyinvoiceDto prpjpolicyinvoiceDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjpolicyinvoiceAction blPrpjpolicyinvoiceAction = new BLPrpjpolicyinvoiceAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            blPrpjpolicyinvoiceAction.update(dbManager, prpjpolicyinvoiceDto);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    /**
     * The key has three parts, forwarded in order: certiNo, the int planSerialNo, then kindCode.
     */
    public PrpjpolicyinvoiceDto findByPrimaryKey(String certiNo, int planSerialNo, String kindCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjpolicyinvoiceAction blPrpjpolicyinvoiceAction = new BLPrpjpolicyinvoiceAction();
        PrpjpolicyinvoiceDto result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpjpolicyinvoiceAction.findByPrimaryKey(dbManager, certiNo, planSerialNo, kindCode);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    /**
     * Paged variant: pageNo and rowsPerPage go straight to the action, and the page result comes
     * back as a PageRecord rather than a Collection.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjpolicyinvoiceAction blPrpjpolicyinvoiceAction = new BLPrpjpolicyinvoiceAction();
        PageRecord result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpjpolicyinvoiceAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    /**
     * Unpaged overload returning the action's raw Collection; it shares the open-read-close
     * pattern but not a connection with the paged version.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjpolicyinvoiceAction blPrpjpolicyinvoiceAction = new BLPrpjpolicyinvoiceAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpjpolicyinvoiceAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
