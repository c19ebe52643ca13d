/*
 * Each of the two findByConditions overloads is self-contained. It builds a new DBManager and
 * BLVsExhaustAction, opens the data source named under the configured key, forwards the conditions
 * unchanged, and closes the manager in finally. The paged overload also forwards pageNo and
 * rowsPerPage as given, without checks.
 */
package com.sylarix.visaquery.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsExhaustAction;

import java.util.Collection;

/**
 * Read-only queries of VsExhaust on the invoice-stock database (sysconst.VISA_JNDI), through the visa BLVsExhaustAction.
 */
public class BLVsExhaustFacadeBase {

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsExhaustAction blVsExhaustAction = new BLVsExhaustAction();
        PageRecord result;
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            result = blVsExhaustAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception e) {
            throw e;
        } finally {
            // Reached even when open throws, so close is called on every return or exception path.
            dbManager.close();
        }
        return result;
    }

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsExhaustAction blVsExhaustAction = new BLVsExhaustAction();
        Collection result;
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // The raw conditions go to the action; this class has no getCount that would reshape
            // them.
            result = blVsExhaustAction.findByConditions(dbManager, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
