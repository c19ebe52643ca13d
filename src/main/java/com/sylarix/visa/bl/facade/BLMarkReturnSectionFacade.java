/*
 * Exposes BLMarkReturnSectionAction's paged read, full read and count through connection-managing
 * wrappers. Every method opens a fresh DBManager from config key sysconst.VISA_JNDI and hands it
 * to a new action with tableType and conditions untouched. It returns the action's result directly
 * and closes the manager in finally whether the call succeeded or threw. No transaction is begun
 * because all three methods only read, and no fields hold state between calls.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.custom.BLMarkReturnSectionAction;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLMarkReturnSectionAction.
 */
public class BLMarkReturnSectionFacade {

    /**
     * tableType and conditions are forwarded as is; this layer adds no validation or defaulting,
     * so an empty or null value reaches the action unchanged.
     */
    public PageRecord findByConditions(String tableType, String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLMarkReturnSectionAction blAction = new BLMarkReturnSectionAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, tableType, conditions, pageNo, rowsPerPage);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public Collection findByConditions(String tableType, String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLMarkReturnSectionAction blAction = new BLMarkReturnSectionAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, tableType, conditions);
        } catch (Exception exception) {
            // The catch only rethrows; it keeps the exception's type and message, and close in
            // finally still runs.
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Returns whatever int the action computes for these arguments, with the manager closed before
     * the caller receives it.
     */
    public int getCount(String tableType, String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLMarkReturnSectionAction blAction = new BLMarkReturnSectionAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.getCount(dbManager, tableType, conditions);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }
}
