/*
 * Service entry point for VsProvide records, keyed by provideID. Each method creates a new
 * DBManager and BLVsProvideAction, opens the sysconst.VISA_JNDI source and delegates one call.
 * Write methods are wrapped so that the commit happens only after the action returns, with a
 * rollback and rethrow otherwise. Reads and getCount run without a transaction. The manager is
 * closed in finally on every path, and no state is shared between calls.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsProvideAction;
import com.sylarix.visa.dto.domain.VsProvideDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsProvideAction; writes run in one
 * transaction.
 */
public class BLVsProvideFacadeBase {

    /**
     * The order matters: open, then beginTransaction, then the action insert, then
     * commitTransaction. Beginning the transaction after the insert would leave the insert outside
     * the rollback below.
     */
    public void insert(VsProvideDto dto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsProvideAction blAction = new BLVsProvideAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, dto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Any exception raised after the manager is created reaches this rollback. The
            // original exception is then rethrown as is.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * provideID is the only key passed to the action's delete. The delete commits in the same way
     * as insert and update.
     */
    public void delete(String provideID) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsProvideAction blAction = new BLVsProvideAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.delete(dbManager, provideID);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public void update(VsProvideDto dto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsProvideAction blAction = new BLVsProvideAction();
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
     * This lookup opens its own connection and uses no transaction, so it does not see uncommitted
     * work from any other facade call.
     */
    public VsProvideDto findByPrimaryKey(String provideID) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsProvideAction blAction = new BLVsProvideAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, provideID);
        } catch (Exception exception) {
            throw exception;
        } finally {
            // The close comes after the return value has been evaluated, so the caller receives a
            // DTO whose connection is already released.
            dbManager.close();
        }
    }

    /**
     * pageNo and rowsPerPage are forwarded untouched, and the returned PageRecord is whatever the
     * action builds.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsProvideAction blAction = new BLVsProvideAction();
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
        BLVsProvideAction blAction = new BLVsProvideAction();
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
     * The count runs on its own connection, separate from findByConditions. Pairing the two
     * results for paging relies on the data not changing between the calls.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsProvideAction blAction = new BLVsProvideAction();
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
