/*
 * Wraps BLPrpjinvoicedetailAction so that each insert, condition-based delete or search runs on
 * its own freshly opened DBManager. The facade keeps no fields, so one call cannot see another's
 * connection or transaction. Writes run between beginTransaction and commitTransaction; an
 * exception triggers rollbackTransaction and is rethrown unchanged. The search runs without a
 * transaction. The finally block always closes the manager.
 */
package com.sylarix.payment.invoice.bl.facade;

import com.sylarix.payment.invoice.bl.action.domain.BLPrpjinvoicedetailAction;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicedetailDto;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrpjinvoicedetailAction on it; writes run in one transaction.
 */
public class BLPrpjinvoicedetailFacadeBase {

    public void insert(PrpjinvoicedetailDto prpjinvoicedetailDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpjinvoicedetailAction blPrpjinvoicedetailAction = new BLPrpjinvoicedetailAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            // Because the transaction covers only this one action call, inserting several details
            // means several separate commits; if a later insert fails, earlier ones stay
            // committed.
            blPrpjinvoicedetailAction.insert(dbManager, prpjinvoicedetailDto);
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
        BLPrpjinvoicedetailAction blPrpjinvoicedetailAction = new BLPrpjinvoicedetailAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            // The conditions string is forwarded unchanged, and the resulting delete is committed
            // or rolled back as a whole.
            blPrpjinvoicedetailAction.deleteByConditions(dbManager, conditions);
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
        BLPrpjinvoicedetailAction blPrpjinvoicedetailAction = new BLPrpjinvoicedetailAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // The raw Collection from the action is returned after the manager is closed; the
            // facade neither copies nor inspects it.
            result = blPrpjinvoicedetailAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
