/*
 * Wraps BLVsCancelAction with two transactional writes (insert, update) and four reads (by
 * cancelID, paged, unpaged, count). Each method opens its own DBManager from config key
 * sysconst.VISA_JNDI, delegates to a new action, and closes the manager in finally. For writes,
 * the action runs between beginTransaction and commitTransaction, and any exception triggers
 * rollbackTransaction before being rethrown. Reads do no transaction handling and return the
 * action's value directly. No fields exist, so each call is independent and cannot join another's
 * transaction.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsCancelAction;
import com.sylarix.visa.dto.domain.VsCancelDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsCancelAction; writes run in one
 * transaction.
 */
public class BLVsCancelFacadeBase {

    /**
     * Sequence is open, begin, insert, commit; if the insert throws, commit is skipped and the
     * catch rolls back.
     */
    public void insert(VsCancelDto vsCancelDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCancelAction blAction = new BLVsCancelAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsCancelDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Rolls back while the manager is still open, since finally only runs after this
            // catch, then rethrows unchanged.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Same wrapper as insert; a failed update is rolled back and its exception passed on.
     */
    public void update(VsCancelDto vsCancelDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCancelAction blAction = new BLVsCancelAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsCancelDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Reads one record by cancelID, forwarded as is, without starting a transaction.
     */
    public VsCancelDto findByPrimaryKey(String cancelID) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCancelAction blAction = new BLVsCancelAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, cancelID);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * pageNo and rowsPerPage pass straight through with no range check at this layer.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCancelAction blAction = new BLVsCancelAction();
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
     * Unpaged read returning the action's full Collection.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCancelAction blAction = new BLVsCancelAction();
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
     * Count on its own connection; taking the same conditions as the finds lets a caller pair it
     * with a paged read.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsCancelAction blAction = new BLVsCancelAction();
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
