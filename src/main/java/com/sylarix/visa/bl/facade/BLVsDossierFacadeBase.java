/*
 * Serves dossier records by dossierNo and by condition strings, with each call running in a short
 * session of its own. A method builds a new DBManager and BLVsDossierAction, opens the manager on
 * the data source that AppConfig names under sysconst.VISA_JNDI, forwards its arguments, and
 * closes the manager in finally. Insert and update are the only writes and the only methods that
 * begin, commit or roll back a transaction; the lookup, the searches and the count read without
 * one. There is no delete here.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsDossierAction;
import com.sylarix.visa.dto.domain.VsDossierDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsDossierAction; writes run in one
 * transaction.
 */
public class BLVsDossierFacadeBase {

    /**
     * The dossier is inserted and committed in one transaction; commit is the last step inside the
     * try, so it runs only when the action returned normally.
     */
    public void insert(VsDossierDto vsDossierDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDossierAction blAction = new BLVsDossierAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsDossierDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Any exception, including one from commit, triggers a rollback before it is rethrown
            // to the caller.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Update follows the same transactional steps as insert, with only the DTO handed to the
     * action.
     */
    public void update(VsDossierDto vsDossierDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDossierAction blAction = new BLVsDossierAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsDossierDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Looks up one dossier by dossierNo without a transaction; the action's result is returned
     * once the finally block has closed the manager.
     */
    public VsDossierDto findByPrimaryKey(String dossierNo) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDossierAction blAction = new BLVsDossierAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByPrimaryKey(dbManager, dossierNo);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Paging values are not validated here and reach the action exactly as given.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDossierAction blAction = new BLVsDossierAction();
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
        BLVsDossierAction blAction = new BLVsDossierAction();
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
     * Counts using the same conditions string as the searches, read in its own session, so the
     * total is not tied to the data seen by any separate search call.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDossierAction blAction = new BLVsDossierAction();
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
