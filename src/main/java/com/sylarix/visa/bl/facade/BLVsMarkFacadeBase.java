/*
 * Manages mark records addressed by the pair visaSerialNo and visaCode. Every method opens its own
 * DBManager under the sysconst.VISA_JNDI setting and delegates to a new BLVsMarkAction. Each
 * manager is closed in finally, so concurrent calls share no connection or action object. The
 * three writes each run inside a transaction that commits on success and rolls back on any
 * exception. The four reads, including getCount, open no transaction and only pass results
 * through.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsMarkAction;
import com.sylarix.visa.dto.domain.VsMarkDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsMarkAction; writes run in one
 * transaction.
 */
public class BLVsMarkFacadeBase {

    /**
     * The order of steps matters here: open, then beginTransaction, then the action, then commit.
     * This places the action's work inside one transaction.
     */
    public void insert(VsMarkDto vsMarkDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkAction blAction = new BLVsMarkAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsMarkDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Rollback must run in the catch because finally, which closes the manager, comes
            // after it. The caught exception is rethrown as is.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Both key parts go to the action unchecked, so how a null or unmatched pair is treated is
     * decided there.
     */
    public void delete(String visaSerialNo, String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkAction blAction = new BLVsMarkAction();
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
     * Follows insert's pattern step for step; only the action call differs.
     */
    public void update(VsMarkDto vsMarkDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkAction blAction = new BLVsMarkAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsMarkDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public VsMarkDto findByPrimaryKey(String visaSerialNo, String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkAction blAction = new BLVsMarkAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // The dto is returned from inside try, yet close in finally still runs before control
            // leaves the method.
            return blAction.findByPrimaryKey(dbManager, visaSerialNo, visaCode);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * pageNo and rowsPerPage are forwarded as received, with no range check here.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkAction blAction = new BLVsMarkAction();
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
     * The unpaged search returns the full Collection after the manager is closed, so the action
     * must hand back materialised data.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkAction blAction = new BLVsMarkAction();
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
     * getCount passes just the conditions string and returns the action's int without opening a
     * transaction.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkAction blAction = new BLVsMarkAction();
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
