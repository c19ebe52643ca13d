/*
 * Service entry point for VsProvideSub records through BLVsProvideSubAction. Each method opens a
 * fresh DBManager on the sysconst.VISA_JNDI source and delegates one call. insert and update
 * commit only after the action returns, and roll back and rethrow on any exception. The two
 * finders read without a transaction. The manager is closed in finally.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsProvideSubAction;
import com.sylarix.visa.dto.domain.VsProvideSubDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsProvideSubAction; writes run in one
 * transaction.
 */
public class BLVsProvideSubFacadeBase {

    /**
     * The transaction starts after open and before the action writes, so the commit below or the
     * rollback in the catch covers the whole insert.
     */
    public void insert(VsProvideSubDto dto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsProvideSubAction blAction = new BLVsProvideSubAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, dto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // This rolls back anything written before the failure, then rethrows the same
            // exception object.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * update follows the same open, begin, action, commit order as insert, with the same rollback
     * and close handling.
     */
    public void update(VsProvideSubDto dto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsProvideSubAction blAction = new BLVsProvideSubAction();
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
     * pageNo and rowsPerPage are passed to the action unchanged, with no range check here.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsProvideSubAction blAction = new BLVsProvideSubAction();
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
        BLVsProvideSubAction blAction = new BLVsProvideSubAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, conditions);
        } catch (Exception exception) {
            throw exception;
        } finally {
            // The result has already been evaluated when this close runs, so the returned
            // Collection must be usable without the connection.
            dbManager.close();
        }
    }
}
