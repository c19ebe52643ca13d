/*
 * Both overloads open a fresh DBManager on the data source named under the configured key, hand it
 * with the unchanged conditions to a new BLVsProvideAction, and close it in finally. No connection
 * outlives a call, and calls share nothing. The paged form passes pageNo and rowsPerPage straight
 * through.
 */
package com.sylarix.visaquery.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsProvideAction;

import java.util.Collection;

/**
 * Read-only queries of VsProvide on the invoice-stock database (sysconst.VISA_JNDI), through the visa BLVsProvideAction.
 */
public class BLVsProvideFacadeBase {

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsProvideAction blVsProvideAction = new BLVsProvideAction();
        PageRecord result;
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            result = blVsProvideAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception e) {
            // The same exception object propagates, but only after finally has closed the manager.
            throw e;
        } finally {
            dbManager.close();
        }
        // result is always assigned here, since any failure above leaves by exception.
        return result;
    }

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsProvideAction blVsProvideAction = new BLVsProvideAction();
        Collection result;
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            result = blVsProvideAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
