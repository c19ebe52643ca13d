/*
 * Gives full access to level records keyed by the pair unitType and unitCode: insert, delete,
 * update, key lookup, paged and unpaged searches, and a count. Every method builds a fresh
 * DBManager and BLVsLevelAction, opens the manager on the data source that AppConfig names under
 * sysconst.VISA_JNDI, calls the action, and closes the manager in finally. Insert, delete and
 * update run between begin and commit, rolling back and rethrowing on failure, while the four
 * reads run without a transaction. No state is kept between calls.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsLevelAction;
import com.sylarix.visa.dto.domain.VsLevelDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsLevelAction; writes run in one
 * transaction.
 */
public class BLVsLevelFacadeBase {

    /**
     * Begin, insert and commit happen in that order inside the try, so commit is skipped whenever
     * the insert throws.
     */
    public void insert(VsLevelDto vsLevelDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsLevelAction blAction = new BLVsLevelAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsLevelDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Both key parts are Strings passed in the order unitType then unitCode; swapping them still
     * compiles but names another key.
     */
    public void delete(String unitType, String unitCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsLevelAction blAction = new BLVsLevelAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.delete(dbManager, unitType, unitCode);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Rollback is issued before the exception propagates, and close follows in finally on
            // this path as on success.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * The update is taken from the DTO alone and committed in its own transaction.
     */
    public void update(VsLevelDto vsLevelDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsLevelAction blAction = new BLVsLevelAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsLevelDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Reads the record for the unitType and unitCode pair without a transaction, using the same
     * argument order as delete.
     */
    public VsLevelDto findByPrimaryKey(String unitType, String unitCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsLevelAction blAction = new BLVsLevelAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, unitType, unitCode);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * pageNo and rowsPerPage reach the action unchecked; its PageRecord is returned after the
     * manager is closed.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsLevelAction blAction = new BLVsLevelAction();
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
     * Unpaged form returning the action's raw Collection for the conditions string.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsLevelAction blAction = new BLVsLevelAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, conditions);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Counts in a session of its own, so the total is not tied to the data seen by any separate
     * search.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsLevelAction blAction = new BLVsLevelAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.getCount(dbManager, conditions);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }
}
