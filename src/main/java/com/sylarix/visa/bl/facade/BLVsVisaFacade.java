/*
 * The facade offers a single paged read. It opens without a transaction and closes in finally on
 * every path, with a new connection and action per call.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.custom.BLVsVisaAction;

/**
 * Opens the visa data source for each call and hands it to BLVsVisaAction.
 */
public class BLVsVisaFacade {

    public PageRecord findByConditionsMark(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsVisaAction blAction = new BLVsVisaAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // findByConditionsMark is served by the action's plain findByConditions with the same
            // arguments.
            return blAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }
}
