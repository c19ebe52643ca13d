/*
 * Exposes visa code-set records keyed by four strings (riskCode, certiType, comCode, rationType)
 * through methods that each run in a session of their own. Every method creates a new DBManager
 * and BLVsCodeSetAction, opens the manager on the data source whose name AppConfig returns for
 * sysconst.VISA_JNDI, delegates, and closes the manager in finally. Insert, delete and update are
 * bracketed by begin, commit and rollback; findByPrimaryKey and both findByConditions overloads
 * read without a transaction. No fields are kept, so separate calls never share a manager.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsCodeSetAction;
import com.sylarix.visa.dto.domain.VsCodeSetDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsCodeSetAction; writes run in one
 * transaction.
 */
public class BLVsCodeSetFacadeBase {

    /**
     * The insert and the commit both sit inside the try, so a failure in either reaches the catch
     * and is rolled back before the manager is closed.
     */
    public void insert(VsCodeSetDto vsCodeSetDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeSetAction blAction = new BLVsCodeSetAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsCodeSetDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * The four key parts are forwarded in this exact order; swapping two of these same-typed
     * String arguments still compiles but targets a different key.
     */
    public void delete(String riskCode, String certiType, String comCode, String rationType) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeSetAction blAction = new BLVsCodeSetAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.delete(dbManager, riskCode, certiType, comCode, rationType);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Rollback precedes the rethrow, so the failed delete is undone before the exception
            // leaves and before finally closes the manager.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Only the DTO is passed, so any key the action uses to pick the row must come from the DTO's
     * own fields.
     */
    public void update(VsCodeSetDto vsCodeSetDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeSetAction blAction = new BLVsCodeSetAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsCodeSetDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Uses the same four-part key order as delete. Being a read, it skips begin and commit; the
     * returned DTO is produced before finally closes the manager.
     */
    public VsCodeSetDto findByPrimaryKey(String riskCode, String certiType, String comCode, String rationType) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeSetAction blAction = new BLVsCodeSetAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, riskCode, certiType, comCode, rationType);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Paged search: conditions, pageNo and rowsPerPage go straight to the action, and the
     * PageRecord it builds is returned unchanged.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeSetAction blAction = new BLVsCodeSetAction();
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
     * Unpaged search returning the action's raw Collection for the same conditions string.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeSetAction blAction = new BLVsCodeSetAction();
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
