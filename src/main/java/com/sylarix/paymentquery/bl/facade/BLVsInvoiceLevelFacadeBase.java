/*
 * Serves one page of invoice-level records. Each findByConditions call opens its own DBManager on
 * the data source named by the PAYMENTDATASOURCE property. It passes that manager to a new action
 * object along with the conditions and page arguments, then closes it.
 */
package com.sylarix.paymentquery.bl.facade;

import com.sylarix.payment.bl.action.domain.BLVsInvoiceLevelAction;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

/**
 * Opens the payment database for each call and runs the payment BLVsInvoiceLevelAction on it.
 */
public class BLVsInvoiceLevelFacadeBase {

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsInvoiceLevelAction blVsInvoiceLevelAction = new BLVsInvoiceLevelAction();
        PageRecord result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blVsInvoiceLevelAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception e) {
            throw e;
        } finally {
            // This runs whether the query returns or throws, so close is reached on every path,
            // including when open itself fails.
            dbManager.close();
        }
        return result;
    }

}
