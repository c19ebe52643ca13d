/*
 * Every public method builds a fresh DBManager and BLVsSettleAction, so no connection, transaction
 * or state is shared between calls, and two calls never join one transaction. insert, update and
 * delete wrap the action call between beginTransaction and commit, and on any Exception they roll
 * back and rethrow. The find methods only open and close. In every method close runs in finally,
 * on success and on failure alike.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsSettleAction;
import com.sylarix.visa.dto.domain.VsSettleDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsSettleAction; writes run in one
 * transaction.
 */
public class BLVsSettleFacadeBase {

    public void insert(VsSettleDto vsSettleDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsSettleAction blAction = new BLVsSettleAction();
        try {
            // open has to come before beginTransaction. The data source name is looked up under
            // the config key sysconst.VISA_JNDI on each call.
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsSettleDto);
            // This is reached only when the action returned without throwing, so a failed insert
            // is never committed.
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            // The caught exception is rethrown as is, so after the rollback the caller sees the
            // action's own exception type and message.
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public void delete(String settleID, String provideID) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsSettleAction blAction = new BLVsSettleAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            // Key order is settle ID, then provide ID, the same order findByPrimaryKey takes.
            blAction.delete(dbManager, settleID, provideID);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public void update(VsSettleDto vsSettleDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsSettleAction blAction = new BLVsSettleAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsSettleDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public VsSettleDto findByPrimaryKey(String settleID, String provideID) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsSettleAction blAction = new BLVsSettleAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, settleID, provideID);
        } catch (Exception exception) {
            // There is no rollback here because no transaction was begun, so the catch only
            // rethrows.
            throw exception;
        } finally {
            // close runs after the action has built its result, so the returned DTO is used with
            // the connection already closed.
            dbManager.close();
        }
    }

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsSettleAction blAction = new BLVsSettleAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // pageNo and rowsPerPage go to the action unchanged, and this facade does no checks on
            // them.
            return blAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsSettleAction blAction = new BLVsSettleAction();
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
