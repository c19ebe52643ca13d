/*
 * Every method builds its own DBManager and BLVsUnUsedMarkAction, so there is no shared connection
 * and nothing persists between calls. insert, update and delete each run in a transaction of their
 * own: it begins after open, commits once the action returns, and rolls back before the exception
 * is rethrown. The reads (findByPrimaryKey, both findByConditions and getCount) open and close
 * without a transaction. Unlike the storage facades, the key pair here puts the serial number
 * first and the visa code second.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsUnUsedMarkAction;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsUnUsedMarkAction; writes run in one
 * transaction.
 */
public class BLVsUnUsedMarkFacadeBase {

    public void insert(VsUnUsedMarkDto dto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsUnUsedMarkAction blAction = new BLVsUnUsedMarkAction();
        try {
            // The JNDI name is looked up under sysconst.VISA_JNDI, and open must succeed before
            // beginTransaction.
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, dto);
            // Commit comes only after the action returns normally.
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            // The same exception object is rethrown after the rollback, so none of its type or
            // message is lost.
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public void delete(String visaSerialNo, String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsUnUsedMarkAction blAction = new BLVsUnUsedMarkAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            // Serial number goes first and visa code second, matching findByPrimaryKey.
            blAction.delete(dbManager, visaSerialNo, visaCode);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            // close in finally covers a commit, a rollback and a failed open alike.
            dbManager.close();
        }
    }

    public void update(VsUnUsedMarkDto dto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsUnUsedMarkAction blAction = new BLVsUnUsedMarkAction();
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

    public VsUnUsedMarkDto findByPrimaryKey(String visaSerialNo, String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsUnUsedMarkAction blAction = new BLVsUnUsedMarkAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // The result is returned after finally closes the connection.
            return blAction.findByPrimaryKey(dbManager, visaSerialNo, visaCode);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public PageRecord findByConditions(String conditions, int pagenumber, int pagesize) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsUnUsedMarkAction blAction = new BLVsUnUsedMarkAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // pagenumber and pagesize are forwarded as given, and the PageRecord comes from the
            // action.
            return blAction.findByConditions(dbManager, conditions, pagenumber, pagesize);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsUnUsedMarkAction blAction = new BLVsUnUsedMarkAction();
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
        BLVsUnUsedMarkAction blAction = new BLVsUnUsedMarkAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // This returns the count of rows the action finds for conditions. It is read-only, so
            // there is no transaction, only a plain rethrow.
            return blAction.getCount(dbManager, conditions);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }
}
