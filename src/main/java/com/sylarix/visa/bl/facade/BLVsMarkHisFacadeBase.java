/*
 * Gives callers write and read access to history mark records, keyed like the mark rows by
 * visaSerialNo and visaCode, through BLVsMarkHisAction. Each method creates its own manager and
 * action, opens the manager under sysconst.VISA_JNDI, and closes it in finally whatever happens.
 * Insert, delete and update commit only when the action returns normally; otherwise they roll back
 * and rethrow. The reads and the count skip transactions entirely.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsMarkHisAction;
import com.sylarix.visa.dto.domain.VsMarkHisDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsMarkHisAction; writes run in one
 * transaction.
 */
public class BLVsMarkHisFacadeBase {

    /**
     * beginTransaction must follow open and precede the action, or the action's work would not be
     * covered by the commit and rollback below.
     */
    public void insert(VsMarkHisDto vsMarkHisDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkHisAction blAction = new BLVsMarkHisAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsMarkHisDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // On failure the transaction is rolled back first and the same exception is rethrown;
            // the manager is then closed by finally.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * A history row is removed by its two-part key; neither part is validated before it reaches
     * the action.
     */
    public void delete(String visaSerialNo, String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkHisAction blAction = new BLVsMarkHisAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.delete(dbManager, visaSerialNo, visaCode);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Same transactional sequence as insert: open, begin, act, commit, with rollback on any
     * exception.
     */
    public void update(VsMarkHisDto vsMarkHisDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkHisAction blAction = new BLVsMarkHisAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsMarkHisDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Returns whatever the action finds for the key; because close runs before the caller gets it,
     * the dto must not need the connection.
     */
    public VsMarkHisDto findByPrimaryKey(String visaSerialNo, String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkHisAction blAction = new BLVsMarkHisAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, visaSerialNo, visaCode);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Paging values go straight to the action with no range check here.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkHisAction blAction = new BLVsMarkHisAction();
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
     * The Collection is used by the caller after close, so it must already hold its rows.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkHisAction blAction = new BLVsMarkHisAction();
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
     * getCount needs only conditions and returns the action's result directly, with no
     * transaction.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkHisAction blAction = new BLVsMarkHisAction();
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
