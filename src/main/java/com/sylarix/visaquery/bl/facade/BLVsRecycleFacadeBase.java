/*
 * Two overloads, both self-contained. Each creates a DBManager and a BLVsRecycleAction, opens the
 * data source named under the configured key, runs the query with the conditions as given, and
 * closes the manager in finally. Nothing is cached, so each call costs one open and one close.
 */
package com.sylarix.visaquery.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsRecycleAction;

import java.util.Collection;

/**
 * Read-only queries of VsRecycle on the invoice-stock database (sysconst.VISA_JNDI), through the visa BLVsRecycleAction.
 */
public class BLVsRecycleFacadeBase {

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsRecycleAction blVsRecycleAction = new BLVsRecycleAction();
        PageRecord result;
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // pageNo and rowsPerPage are passed on without bounds checks.
            result = blVsRecycleAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsRecycleAction blVsRecycleAction = new BLVsRecycleAction();
        Collection result;
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            result = blVsRecycleAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            // Also runs when open throws, closing a manager that never finished opening.
            dbManager.close();
        }
        return result;
    }

}
