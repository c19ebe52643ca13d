/*
 * Manages draw records identified by drawID, offering insert, delete, update, lookup by key, paged
 * and unpaged searches, and a count. Each public method constructs a fresh DBManager and
 * BLVsDrawAction, opens the manager on the data source named by the sysconst.VISA_JNDI
 * configuration value, hands the open manager to the action, and closes it in finally. The three
 * writes sit between beginTransaction and commitTransaction, with rollbackTransaction and a
 * rethrow on failure; the four reads open no transaction. With no fields, no call sees another
 * call's manager.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsDrawAction;
import com.sylarix.visa.dto.domain.VsDrawDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsDrawAction; writes run in one
 * transaction.
 */
public class BLVsDrawFacadeBase {

    /**
     * Begin is called only once open has returned, and commit only once the action has returned,
     * so a thrown exception skips the commit and reaches the rollback.
     */
    public void insert(VsDrawDto vsDrawDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDrawAction blAction = new BLVsDrawAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsDrawDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Deletes the draw whose drawID is given, inside a transaction of its own.
     */
    public void delete(String drawID) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDrawAction blAction = new BLVsDrawAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.delete(dbManager, drawID);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // The rollback runs before the exception is rethrown, and closing is left to the
            // finally block, so it happens on both the success and the failure path.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Update runs under the same begin, commit and rollback sequence; only the DTO is passed, so
     * the action takes whatever key it needs from it.
     */
    public void update(VsDrawDto vsDrawDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDrawAction blAction = new BLVsDrawAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsDrawDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Reads by drawID without a transaction; the value is computed before close and returned after
     * it.
     */
    public VsDrawDto findByPrimaryKey(String drawID) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDrawAction blAction = new BLVsDrawAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, drawID);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * pageNo and rowsPerPage are forwarded unchecked, so their base and limits are those of
     * BLVsDrawAction.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDrawAction blAction = new BLVsDrawAction();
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
     * Returns the action's unpaged result for conditions as a raw Collection.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDrawAction blAction = new BLVsDrawAction();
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
     * The count is taken in a separate session from any search, so a count and a later page can
     * differ if writes land between the calls.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDrawAction blAction = new BLVsDrawAction();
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
