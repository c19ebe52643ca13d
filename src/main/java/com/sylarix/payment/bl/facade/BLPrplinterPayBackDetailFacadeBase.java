/*
 * Every call gets its own DBManager on PAYMENTDATASOURCE, closed in finally; reads run without a
 * transaction.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrplinterPayBackDetailAction;
import com.sylarix.payment.dto.domain.PrplinterPayBackDetailDto;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Opens the payment database for each call and runs BLPrplinterPayBackDetailAction on it; writes run in one transaction.
 */
public class BLPrplinterPayBackDetailFacadeBase {

    /**
     * The update is isolated: a failure in the action leaves no partial change, because the catch
     * rolls back before rethrowing.
     */
    public void update(PrplinterPayBackDetailDto prplinterPayBackDetailDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrplinterPayBackDetailAction blPrplinterPayBackDetailAction = new BLPrplinterPayBackDetailAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // The transaction starts only after open, so the action's update and the commit share
            // this one connection.
            dbManager.beginTransaction();
            blPrplinterPayBackDetailAction.update(dbManager, prplinterPayBackDetailDto);
            // Commit happens before finally closes the connection; closing first would lose the
            // commit.
            dbManager.commitTransaction();
        } catch (Exception e) {
            // Rolls back, then rethrows the original exception to the caller.
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrplinterPayBackDetailAction blPrplinterPayBackDetailAction = new BLPrplinterPayBackDetailAction();
        Collection result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // Reads use no transaction; the conditions reach the action unchanged.
            result = blPrplinterPayBackDetailAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
