/*
 * Gives callers one-call access to customer tax payment records without handling connections. Each
 * method creates its own DBManager and action object, so the facade itself holds no fields and no
 * state between calls. Writes open the connection, begin a transaction, run the action and commit;
 * on any exception they roll back and rethrow the same exception. The lookup opens the connection
 * without starting a transaction. In every method the finally block closes the manager whether or
 * not the call failed.
 */
package com.sylarix.payment.invoice.bl.facade;

import com.sylarix.payment.invoice.bl.action.domain.BLPrpDCustomerTaxPayInfoAction;
import com.sylarix.payment.invoice.dto.domain.PrpDCustomerTaxPayInfoDto;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

/**
 * Opens the payment database for each call and runs BLPrpDCustomerTaxPayInfoAction on it; writes run in one transaction.
 */
public class BLPrpDCustomerTaxPayInfoFacadeBase {

    public void insert(PrpDCustomerTaxPayInfoDto prpDCustomerTaxPayInfoDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpDCustomerTaxPayInfoAction blPrpDCustomerTaxPayInfoAction = new BLPrpDCustomerTaxPayInfoAction();
        try {
            // The data source name is looked up through SysConfig under PAYMENTDATASOURCE each
            // time a method runs, not once per facade instance.
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            blPrpDCustomerTaxPayInfoAction.insert(dbManager, prpDCustomerTaxPayInfoDto);
            dbManager.commitTransaction();
        } catch (Exception e) {
            // Rolling back before rethrowing means a failed insert leaves no partial work
            // committed, and the caller still receives the original exception.
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    public void delete(String customerCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpDCustomerTaxPayInfoAction blPrpDCustomerTaxPayInfoAction = new BLPrpDCustomerTaxPayInfoAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            // The whole delete for this customerCode commits or rolls back as one unit,
            // independent of any other facade call.
            blPrpDCustomerTaxPayInfoAction.delete(dbManager, customerCode);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    public PrpDCustomerTaxPayInfoDto findByPrimaryKey(String customerCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpDCustomerTaxPayInfoAction blPrpDCustomerTaxPayInfoAction = new BLPrpDCustomerTaxPayInfoAction();
        PrpDCustomerTaxPayInfoDto result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // The result is captured before the finally block closes the manager and is returned
            // after it, so the caller receives it on a closed connection.
            result = blPrpDCustomerTaxPayInfoAction.findByPrimaryKey(dbManager, customerCode);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
