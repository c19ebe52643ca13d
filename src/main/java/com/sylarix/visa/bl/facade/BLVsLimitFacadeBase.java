/*
 * Handles limit records keyed by visaCode, userType and userCode, one self-contained call at a
 * time. Each method builds its own DBManager and BLVsLimitAction and opens the manager under the
 * name stored at sysconst.VISA_JNDI. It lets the action work on that manager, then closes it in
 * finally, so no state survives from one call to the next. Insert, delete and update bracket the
 * action with begin and commit, and on any exception they roll back before rethrowing. The lookups
 * run without a transaction.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsLimitAction;
import com.sylarix.visa.dto.domain.VsLimitDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsLimitAction; writes run in one
 * transaction.
 */
public class BLVsLimitFacadeBase {

    /**
     * The action receives the manager only after open and beginTransaction, so its statements run
     * inside the transaction that the commit below ends.
     */
    public void insert(VsLimitDto vsLimitDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsLimitAction blAction = new BLVsLimitAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsLimitDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Rollback happens in the catch, before finally closes the manager. The caught
            // exception is then rethrown unchanged, so the caller sees the same failure.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * All three key parts go to the action as given; no null or blank check happens at this level.
     */
    public void delete(String visaCode, String userType, String userCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsLimitAction blAction = new BLVsLimitAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.delete(dbManager, visaCode, userType, userCode);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Same open, begin, commit order as insert; an exception from the action leaves the commit
     * unreached and takes the rollback path.
     */
    public void update(VsLimitDto vsLimitDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsLimitAction blAction = new BLVsLimitAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsLimitDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public VsLimitDto findByPrimaryKey(String visaCode, String userType, String userCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsLimitAction blAction = new BLVsLimitAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // The dto is computed inside try, but finally closes the manager before the caller
            // receives it. The returned value therefore must not depend on the open manager.
            return blAction.findByPrimaryKey(dbManager, visaCode, userType, userCode);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * pageNo and rowsPerPage are forwarded without any range check; their meaning is set by the
     * action.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsLimitAction blAction = new BLVsLimitAction();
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
     * Unpaged variant of the search above. The whole Collection is returned after close, so it has
     * to be complete on its own.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsLimitAction blAction = new BLVsLimitAction();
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
