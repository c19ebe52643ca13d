/*
 * Each call opens a DBManager on the PAYMENTDATASOURCE data source, runs one read without a
 * transaction and closes the connection in finally.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJdailyCloseAction;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

/**
 * Opens the payment database for each call and runs BLPrpJdailyCloseAction on it.
 */
public class BLPrpJdailyCloseFacadeBase {

    /**
     * pageNo and rowsPerPage pass to the action unchanged; this method applies no bounds.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
        PageRecord result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blPrpJdailyCloseAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
        int result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // getCount passes SqlUtils.getWherePartForGetCount's version of the conditions, while
            // findByConditions passes the raw text, so the same input reaches the action in two
            // forms.
            result = blPrpJdailyCloseAction.getCount(dbManager, SqlUtils.getWherePartForGetCount(conditions));
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
