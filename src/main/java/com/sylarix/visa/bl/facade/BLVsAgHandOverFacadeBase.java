/*
 * Fronts BLVsAgHandOverAction with two writes (insert, update) and three reads (by primary key,
 * paged, unpaged). Every method builds a fresh DBManager and action and opens the manager using
 * the name from config key sysconst.VISA_JNDI. Writes follow open, beginTransaction, action,
 * commitTransaction, with rollbackTransaction and a rethrow if anything throws. Reads call the
 * action directly without a transaction. finally closes the manager on success and failure alike,
 * and the class keeps no fields, so calls share nothing.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsAgHandOverAction;
import com.sylarix.visa.dto.domain.VsAgHandOverDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsAgHandOverAction; writes run in one
 * transaction.
 */
public class BLVsAgHandOverFacadeBase {

    /**
     * Commit is reached only when the action's insert returns; any exception jumps to the rollback
     * below.
     */
    public void insert(VsAgHandOverDto vsAgHandOverDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsAgHandOverAction blAction = new BLVsAgHandOverAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsAgHandOverDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Rollback happens before finally closes the manager, so it runs on the open
            // connection, and the original exception is then rethrown.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Same transactional wrapper as insert, on its own connection and transaction.
     */
    public void update(VsAgHandOverDto vsAgHandOverDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsAgHandOverAction blAction = new BLVsAgHandOverAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsAgHandOverDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Looks up by the single key handOverID, passed unchanged; no transaction since it only reads.
     */
    public VsAgHandOverDto findByPrimaryKey(String handOverID) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsAgHandOverAction blAction = new BLVsAgHandOverAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, handOverID);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * pageNo and rowsPerPage are forwarded untouched; paging semantics live in the action.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsAgHandOverAction blAction = new BLVsAgHandOverAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Unpaged read; returns the action's Collection for these conditions after closing the
     * manager.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsAgHandOverAction blAction = new BLVsAgHandOverAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, conditions);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }
}
