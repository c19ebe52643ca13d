/*
 * Every method creates its own DBManager and BLVsStorageAction, so calls share no connection and
 * cannot be grouped into one transaction from outside. The three writes open, begin a transaction,
 * call the action and then commit; any Exception triggers a rollback and is rethrown as caught.
 * The four reads, getCount included, open without a transaction and return what the action gives.
 * Rows are keyed by visa code plus press batch number, passed in that order to delete and
 * findByPrimaryKey.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsStorageAction;
import com.sylarix.visa.dto.domain.VsStorageDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsStorageAction; writes run in one
 * transaction.
 */
public class BLVsStorageFacadeBase {

    public void insert(VsStorageDto vsStorageDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsStorageAction blAction = new BLVsStorageAction();
        try {
            // The data source name is read from the config key sysconst.VISA_JNDI each time the
            // method runs.
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsStorageDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            // close sits in finally, so the connection is released after a commit, after a
            // rollback, or when open itself throws.
            dbManager.close();
        }
    }

    public void delete(String visaCode, String pressBatchNo) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsStorageAction blAction = new BLVsStorageAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            // The delete is committed only if the action returns normally; otherwise the catch
            // rolls it back.
            blAction.delete(dbManager, visaCode, pressBatchNo);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public void update(VsStorageDto vsStorageDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsStorageAction blAction = new BLVsStorageAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsStorageDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public VsStorageDto findByPrimaryKey(String visaCode, String pressBatchNo) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsStorageAction blAction = new BLVsStorageAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // The result is computed before finally closes the connection, so the caller receives
            // the DTO with the connection already closed.
            return blAction.findByPrimaryKey(dbManager, visaCode, pressBatchNo);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsStorageAction blAction = new BLVsStorageAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // Paging values are not checked here, and the action builds the PageRecord from them.
            return blAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsStorageAction blAction = new BLVsStorageAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, conditions);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsStorageAction blAction = new BLVsStorageAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // This asks the action for a row count matching conditions. Like the other reads, it
            // runs without a transaction and closes in finally.
            return blAction.getCount(dbManager, conditions);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }
}
