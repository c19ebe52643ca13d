/*
 * Service entry point for VsNoMark records. Each public method builds its own DBManager and
 * BLVsNoMarkAction, opens the data source named by the sysconst.VISA_JNDI setting, makes one call
 * on the action and closes the manager in a finally block. Insert, delete and update run inside
 * beginTransaction and commitTransaction, and roll back before rethrowing any exception. The
 * finders and getCount read without a transaction. The class has no fields, so nothing carries
 * over from one call to the next.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsNoMarkAction;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsNoMarkAction; writes run in one
 * transaction.
 */
public class BLVsNoMarkFacadeBase {

    /**
     * The steps run in order: open, beginTransaction, the action call, commitTransaction. The
     * transaction can only start once the manager is open, and the insert must run after it begins
     * for the commit or rollback to cover it.
     */
    public void insert(VsNoMarkDto vsNoMarkDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsNoMarkAction blAction = new BLVsNoMarkAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsNoMarkDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Any exception from open, the action or the commit ends up here. The rollback runs
            // first, then the same exception object is rethrown unwrapped, so the caller sees the
            // original failure.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            // This runs on the success path and the failure path alike, so every exit from the
            // method releases the manager it opened.
            dbManager.close();
        }
    }

    /**
     * The five key strings go to the action in this exact order. They are all plain Strings, so
     * passing two of them swapped still compiles and only shows up as a wrong match.
     */
    public void delete(String visaCode, String pressBatchNo, String userType, String userCode, String visaStatus) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsNoMarkAction blAction = new BLVsNoMarkAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.delete(dbManager, visaCode, pressBatchNo, userType, userCode, visaStatus);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public void update(VsNoMarkDto vsNoMarkDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsNoMarkAction blAction = new BLVsNoMarkAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsNoMarkDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * There is no beginTransaction here because nothing is committed. The catch only rethrows, so
     * the exception reaches the caller unchanged.
     */
    public VsNoMarkDto findByPrimaryKey(String visaCode, String pressBatchNo, String userType, String userCode, String visaStatus) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsNoMarkAction blAction = new BLVsNoMarkAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, visaCode, pressBatchNo, userType, userCode, visaStatus);
        } catch (Exception exception) {
            throw exception;
        } finally {
            // The return value is computed before this finally block runs, so the manager is
            // already closed when the caller receives the result. Whatever the action returns must
            // therefore be usable without an open connection.
            dbManager.close();
        }
    }

    /**
     * pageNo and rowsPerPage reach the action unchanged. This method does no page arithmetic and
     * no range check.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsNoMarkAction blAction = new BLVsNoMarkAction();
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
        BLVsNoMarkAction blAction = new BLVsNoMarkAction();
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
     * This opens its own connection, separate from any findByConditions call. A count and a page
     * fetched through two facade calls can therefore reflect different states of the data.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsNoMarkAction blAction = new BLVsNoMarkAction();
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
