/*
 * Fronts BLPrpDcodeAction with four write methods and four read methods, each opening its own
 * DBManager from config key sysconst.VISA_JNDI and closing it in finally. The writes (insert,
 * delete, deleteByConditions, update) share one sequence: open, beginTransaction, run the action,
 * commitTransaction. On any exception they call rollbackTransaction and rethrow, so the action's
 * work is committed only if it returns normally. The reads skip the transaction and return the
 * action's result directly. No fields exist, so no state carries between calls and a caller cannot
 * group several writes into one transaction through this class.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLPrpDcodeAction;
import com.sylarix.platform.dto.domain.PrpDcodeDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLPrpDcodeAction; writes run in one
 * transaction.
 */
public class BLPrpDcodeFacadeBase {

    /**
     * Order matters: beginTransaction must follow open so the transaction lives on this call's
     * connection, and commit comes only after the action returns.
     */
    public void insert(PrpDcodeDto prpDcodeDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpDcodeAction blAction = new BLPrpDcodeAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, prpDcodeDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Rollback runs inside catch, before finally closes the manager, so it acts on a
            // still-open connection; then the original exception is rethrown.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Deletes by the pair codeType and codeCode, both passed to the action as given, inside the
     * same begin/commit/rollback wrapper as insert.
     */
    public void delete(String codeType, String codeCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpDcodeAction blAction = new BLPrpDcodeAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.delete(dbManager, codeType, codeCode);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * conditions is forwarded untouched and not checked for null or empty here, so which rows go
     * is decided wholly by the action; the delete commits as one unit or rolls back.
     */
    public void deleteByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpDcodeAction blAction = new BLPrpDcodeAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.deleteByConditions(dbManager, conditions);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Same transactional sequence as insert; a failure in the action rolls back before the
     * exception leaves this method.
     */
    public void update(PrpDcodeDto prpDcodeDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpDcodeAction blAction = new BLPrpDcodeAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, prpDcodeDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Read by the same codeType and codeCode pair used by delete; no transaction is begun for
     * lookups.
     */
    public PrpDcodeDto findByPrimaryKey(String codeType, String codeCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpDcodeAction blAction = new BLPrpDcodeAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, codeType, codeCode);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Paged read: pageNo and rowsPerPage reach the action unchanged, with no bounds check here.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpDcodeAction blAction = new BLPrpDcodeAction();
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
     * Unpaged form of the read above, returning the action's whole Collection for these
     * conditions.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpDcodeAction blAction = new BLPrpDcodeAction();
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
     * Separate connection from the finds, so a count and a page fetched in sequence do not share a
     * transaction or manager.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpDcodeAction blAction = new BLPrpDcodeAction();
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
