/*
 * Wraps the three read queries of BLMarkOutQuantityAction so callers never handle a connection.
 * Each method creates its own DBManager and action and opens the manager with the name read from
 * config key sysconst.VISA_JNDI. It passes that manager, plus ComCode and the caller's other
 * arguments unchanged, to the action, then closes the manager in a finally block. Nothing is
 * shared between calls and no transaction is started, so calls are independent of each other and
 * of call order.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.custom.BLMarkOutQuantityAction;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLMarkOutQuantityAction.
 */
public class BLMarkOutQuantityFacade {

    /**
     * Paged read: pageNo and rowsPerPage go to the action exactly as given, and nothing here
     * checks their range.
     */
    public PageRecord findByConditions(String ComCode, String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLMarkOutQuantityAction blAction = new BLMarkOutQuantityAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, ComCode, conditions, pageNo, rowsPerPage);
        } catch (Exception exception) {
            // Rethrows the original exception unchanged, so the caller sees the action's or open's
            // failure; the finally close still runs afterwards.
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public Collection findByConditions(String ComCode, String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLMarkOutQuantityAction blAction = new BLMarkOutQuantityAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, ComCode, conditions);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Takes the same ComCode and conditions as the finds, so a caller can pass identical values to
     * both.
     */
    public int getCount(String ComCode, String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLMarkOutQuantityAction blAction = new BLMarkOutQuantityAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.getCount(dbManager, ComCode, conditions);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }
}
