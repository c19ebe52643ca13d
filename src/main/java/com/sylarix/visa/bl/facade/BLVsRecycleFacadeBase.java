/*
 * Service entry point for VsRecycle records, keyed by recycleID. Each method builds a DBManager
 * and BLVsRecycleAction, opens the sysconst.VISA_JNDI source and delegates one call. insert and
 * update are wrapped in a transaction that commits on success and rolls back before rethrowing.
 * The lookup, the finders and getCount read untransacted, and all methods close the manager in
 * finally.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsRecycleAction;
import com.sylarix.visa.dto.domain.VsRecycleDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsRecycleAction; writes run in one
 * transaction.
 */
public class BLVsRecycleFacadeBase {

    /**
     * The action insert runs between beginTransaction and commitTransaction. A failure anywhere in
     * that span skips the commit and goes to the rollback.
     */
    public void insert(VsRecycleDto dto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsRecycleAction blAction = new BLVsRecycleAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, dto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // The rollback comes before the rethrow; the caller receives the original exception,
            // and the finally block still closes the manager.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public void update(VsRecycleDto dto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsRecycleAction blAction = new BLVsRecycleAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, dto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * This lookup by the single recycleID key runs on its own connection, with no transaction.
     */
    public VsRecycleDto findByPrimaryKey(String recycleID) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsRecycleAction blAction = new BLVsRecycleAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, recycleID);
        } catch (Exception exception) {
            throw exception;
        } finally {
            // The return value is evaluated before this close, so the DTO handed back no longer
            // has an open connection behind it.
            dbManager.close();
        }
    }

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsRecycleAction blAction = new BLVsRecycleAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsRecycleAction blAction = new BLVsRecycleAction();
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
     * The count runs on a separate connection from findByConditions. A total and a page obtained
     * through two calls are not guaranteed to match if the data changes in between.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsRecycleAction blAction = new BLVsRecycleAction();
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
