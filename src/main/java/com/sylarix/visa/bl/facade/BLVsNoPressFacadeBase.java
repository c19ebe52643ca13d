/*
 * Service entry point for VsNoPress records, keyed by businessNo and visaCode. Each method creates
 * a fresh DBManager and BLVsNoPressAction, opens the sysconst.VISA_JNDI source and delegates one
 * call. Writes are wrapped in a commit, with a rollback on failure; reads run without a
 * transaction. The manager is closed in a finally block on every path.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsNoPressAction;
import com.sylarix.visa.dto.domain.VsNoPressDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsNoPressAction; writes run in one
 * transaction.
 */
public class BLVsNoPressFacadeBase {

    /**
     * The transaction begins only after open succeeds, and the commit comes only after the action
     * returns. If the action throws, the commit is skipped and control goes to the rollback below.
     */
    public void insert(VsNoPressDto dto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsNoPressAction blAction = new BLVsNoPressAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, dto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Undoes whatever the action wrote before the failure, then rethrows the same
            // exception, which the method declares as a plain Exception.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * businessNo comes before visaCode here, in findByPrimaryKey and in the action call. Both are
     * Strings, so a swapped pair compiles without complaint.
     */
    public void delete(String businessNo, String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsNoPressAction blAction = new BLVsNoPressAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.delete(dbManager, businessNo, visaCode);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public void update(VsNoPressDto dto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsNoPressAction blAction = new BLVsNoPressAction();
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
     * This read runs on a connection opened just for it, with no transaction. The catch adds
     * nothing beyond rethrowing.
     */
    public VsNoPressDto findByPrimaryKey(String businessNo, String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsNoPressAction blAction = new BLVsNoPressAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, businessNo, visaCode);
        } catch (Exception exception) {
            throw exception;
        } finally {
            // By the time this close runs, the return expression has already been evaluated, so
            // the returned DTO must not depend on the connection staying open.
            dbManager.close();
        }
    }

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsNoPressAction blAction = new BLVsNoPressAction();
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
     * Unpaged variant: the action receives only the conditions string and returns the whole
     * Collection it builds.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsNoPressAction blAction = new BLVsNoPressAction();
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
