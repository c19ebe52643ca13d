/*
 * Wraps BLMarkStatusStatAction's three read methods, adding an orderWay argument that every method
 * forwards alongside tableType and conditions. Each call builds a new DBManager and action, opens
 * the manager from config key sysconst.VISA_JNDI, and delegates with the arguments unchanged. It
 * closes the manager in finally on every path. Nothing is held in fields and no transaction is
 * begun, so the methods can be called in any order.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.custom.BLMarkStatusStatAction;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLMarkStatusStatAction.
 */
public class BLMarkStatusStatFacade {

    /**
     * Forwards tableType, orderWay, conditions, pageNo and rowsPerPage in that order; none are
     * checked or altered here.
     */
    public PageRecord findByConditions(String tableType, String orderWay, String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLMarkStatusStatAction blAction = new BLMarkStatusStatAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, tableType, orderWay, conditions, pageNo, rowsPerPage);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public Collection findByConditions(String tableType, String orderWay, String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLMarkStatusStatAction blAction = new BLMarkStatusStatAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, tableType, orderWay, conditions);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * orderWay is forwarded to the count as well, keeping its argument list the same as the finds'
     * even though this layer never reads it.
     */
    public int getCount(String tableType, String orderWay, String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLMarkStatusStatAction blAction = new BLMarkStatusStatAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.getCount(dbManager, tableType, orderWay, conditions);
        } catch (Exception exception) {
            // Plain rethrow: the exception reaches the caller unchanged after finally closes the
            // manager.
            throw exception;
        } finally {
            dbManager.close();
        }
    }
}
