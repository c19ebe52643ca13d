/*
 * Gives callers visa-code operations that each manage their own database session. Every public
 * method builds a fresh DBManager and a fresh BLVsCodeAction, opens the manager against the data
 * source named by the configuration key sysconst.VISA_JNDI, passes the open manager to the
 * matching action method, and closes it in a finally block. The class holds no fields, so calls
 * share no state and no call can join another's transaction. Insert, delete and update wrap the
 * action call in begin, commit and rollback; the key lookup, both searches and the count run
 * without a transaction.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsCodeAction;
import com.sylarix.visa.dto.domain.VsCodeDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsCodeAction; writes run in one
 * transaction.
 */
public class BLVsCodeFacadeBase {

    /**
     * Order matters here: the transaction is begun only after open returns, and commit is the last
     * step in the try, so it runs only when the insert itself returned without throwing.
     */
    public void insert(VsCodeDto vsCodeDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeAction blAction = new BLVsCodeAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsCodeDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // On an exception from the action or the commit, the work is rolled back first and the
            // same exception is then rethrown unchanged; the finally block still closes the
            // manager afterwards.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Deletes by the single visaCode key, under the same begin, commit and rollback steps as
     * insert.
     */
    public void delete(String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeAction blAction = new BLVsCodeAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.delete(dbManager, visaCode);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public void update(VsCodeDto vsCodeDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeAction blAction = new BLVsCodeAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsCodeDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Read-only: no transaction is begun, so nothing here is committed or rolled back. The
     * action's result is evaluated inside the try before the finally block closes the manager, so
     * the caller receives it after the session has ended.
     */
    public VsCodeDto findByPrimaryKey(String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeAction blAction = new BLVsCodeAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, visaCode);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * pageNo and rowsPerPage go to the action unchanged; this facade does no bounds checks, so
     * their base and valid range are whatever BLVsCodeAction accepts.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeAction blAction = new BLVsCodeAction();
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
     * Unpaged form of the search: the same conditions string is passed through, and the action's
     * result comes back as a raw Collection.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeAction blAction = new BLVsCodeAction();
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
     * Returns the action's count for conditions as an int. It opens its own session, so nothing
     * here ties this count to the data seen by a separate findByConditions call.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCodeAction blAction = new BLVsCodeAction();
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
