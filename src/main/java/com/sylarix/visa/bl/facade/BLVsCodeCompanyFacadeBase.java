/*
 * Wraps BLVsCodeCompanyAction with three transactional writes (insert, delete, update) and four
 * reads (by key, paged, unpaged, count). Each method creates a DBManager and action, opens the
 * manager from config key sysconst.VISA_JNDI, and closes it in finally. Writes run open,
 * beginTransaction, action, commitTransaction; on any exception they roll back and rethrow the
 * same exception, so the action's changes are committed only when it returns normally. Reads skip
 * transactions and return the action's result. The record key is the pair visaCode and comCode,
 * used by both delete and findByPrimaryKey. No fields hold state, so each call has its own
 * connection and transaction.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsCodeCompanyAction;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsCodeCompanyAction; writes run in one
 * transaction.
 */
public class BLVsCodeCompanyFacadeBase {

    /**
     * Commit is reached only after the insert returns; an exception from open, begin or the action
     * goes to the rollback below.
     */
    public void insert(VsCodeCompanyDto vsCodeCompanyDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeCompanyAction blAction = new BLVsCodeCompanyAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsCodeCompanyDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Rollback is issued before the finally close, on the still-open manager, and the
            // original exception is rethrown to the caller.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Deletes by the visaCode and comCode pair, both passed unchanged, inside its own transaction.
     */
    public void delete(String visaCode, String comCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeCompanyAction blAction = new BLVsCodeCompanyAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.delete(dbManager, visaCode, comCode);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Same begin/commit/rollback wrapper as insert; each update is atomic on its own but cannot be
     * combined with other calls here.
     */
    public void update(VsCodeCompanyDto vsCodeCompanyDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeCompanyAction blAction = new BLVsCodeCompanyAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsCodeCompanyDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Looks up by the same visaCode and comCode pair that delete uses; read-only, so no
     * transaction.
     */
    public VsCodeCompanyDto findByPrimaryKey(String visaCode, String comCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeCompanyAction blAction = new BLVsCodeCompanyAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, visaCode, comCode);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * pageNo and rowsPerPage are forwarded untouched; any paging rules are the action's.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeCompanyAction blAction = new BLVsCodeCompanyAction();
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
     * Unpaged read returning the action's full Collection after the manager is closed.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeCompanyAction blAction = new BLVsCodeCompanyAction();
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
     * Separate connection from the finds, so a count followed by a page read do not see one shared
     * transaction.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeCompanyAction blAction = new BLVsCodeCompanyAction();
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
