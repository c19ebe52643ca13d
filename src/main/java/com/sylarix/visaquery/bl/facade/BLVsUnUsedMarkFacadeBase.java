/*
 * All three methods follow one pattern. Each creates a fresh DBManager and BLVsUnUsedMarkAction,
 * opens the data source named under the configured key, runs the action with that manager, and
 * closes the manager in finally even on failure. Calls share no state and need no order. getCount
 * alone rewrites its input, sending the conditions through SqlUtils.getWherePartForGetCount before
 * the action sees them, while both find overloads pass them as received.
 */
package com.sylarix.visaquery.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsUnUsedMarkAction;

import java.util.Collection;

/**
 * Read-only queries of VsUnUsedMark on the invoice-stock database (sysconst.VISA_JNDI), through the visa BLVsUnUsedMarkAction.
 */
public class BLVsUnUsedMarkFacadeBase {

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
        PageRecord result;
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // pageNo and rowsPerPage go to the action with no checks here.
            result = blVsUnUsedMarkAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception e) {
            // The caught exception is rethrown unchanged after finally closes the manager.
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
        Collection result;
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            result = blVsUnUsedMarkAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
        int result;
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // Passes the helper's output rather than the raw conditions used by the find methods.
            result = blVsUnUsedMarkAction.getCount(dbManager, SqlUtils.getWherePartForGetCount(conditions));
        } catch (Exception e) {
            throw e;
        } finally {
            // Called on every path, including a failed open.
            dbManager.close();
        }
        return result;
    }

}
