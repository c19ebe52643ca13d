/*
 * Handles sub-mark records addressed by visaSerialNo and visaCode through BLVsMarkSubAction. Every
 * method opens a fresh DBManager under sysconst.VISA_JNDI and closes it in finally, so connections
 * never outlive a call. Insert, delete and update run the action inside a transaction that commits
 * on normal return and rolls back then rethrows on any exception. The lookup and the two searches
 * read without a transaction and offer no count method.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsMarkSubAction;
import com.sylarix.visa.dto.domain.VsMarkSubDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsMarkSubAction; writes run in one
 * transaction.
 */
public class BLVsMarkSubFacadeBase {

    /**
     * The action must run after beginTransaction so that the commit or rollback below covers
     * everything it writes.
     */
    public void insert(VsMarkSubDto vsMarkSubDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkSubAction blAction = new BLVsMarkSubAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsMarkSubDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Rollback precedes close because catch runs before finally; the original exception
            // then reaches the caller.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * The two key parts are handed on untouched; null or unmatched keys are the action's concern.
     */
    public void delete(String visaSerialNo, String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkSubAction blAction = new BLVsMarkSubAction();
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
     * Mirrors insert exactly except for the action method it calls.
     */
    public void update(VsMarkSubDto vsMarkSubDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkSubAction blAction = new BLVsMarkSubAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsMarkSubDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public VsMarkSubDto findByPrimaryKey(String visaSerialNo, String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkSubAction blAction = new BLVsMarkSubAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // Returning inside try does not skip finally, so the manager closes before the caller
            // holds the dto.
            return blAction.findByPrimaryKey(dbManager, visaSerialNo, visaCode);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Paging values are forwarded with no range check here.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkSubAction blAction = new BLVsMarkSubAction();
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
     * The unpaged Collection outlives the manager, so its contents must already be loaded.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkSubAction blAction = new BLVsMarkSubAction();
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
