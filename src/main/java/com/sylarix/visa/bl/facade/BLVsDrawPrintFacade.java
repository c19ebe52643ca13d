/*
 * Runs batch operations on draw print entries, five of the six taking an array of IDs, with each
 * call in a transaction of its own. Every method creates a fresh DBManager and
 * BLVsDrawPrintAction, opens the manager on the data source named by sysconst.VISA_JNDI, begins a
 * transaction, lets the action do the work, and commits. Any exception rolls the transaction back
 * and is rethrown, and the manager is closed in finally. There are no read methods here, and each
 * method hands its whole input to a single action call within the one transaction it opened.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.custom.BLVsDrawPrintAction;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsDrawPrintAction.
 */
public class BLVsDrawPrintFacade {

    /**
     * The whole strID array, together with upperComCode, goes to the action in one call, so every
     * ID in it is handled within this one transaction.
     */
    public void printSubmit(String[] strID, String upperComCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDrawPrintAction blAction = new BLVsDrawPrintAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.printSubmit(dbManager, strID, upperComCode);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // A failure anywhere in the batch skips commitTransaction; the rollback runs before
            // the same exception is rethrown, and finally then closes the manager.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Deletion for all IDs in strID goes through a single action call inside one transaction.
     */
    public void printDelete(String[] strID) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDrawPrintAction blAction = new BLVsDrawPrintAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.printDelete(dbManager, strID);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Approval for the given IDs runs as one transactional step. The facade passes the array
     * unchanged, so an empty or null array is left for the action to handle.
     */
    public void printApprove(String[] strID) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDrawPrintAction blAction = new BLVsDrawPrintAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.printApprove(dbManager, strID);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Same shape as printApprove: one transaction around a single printBack call with the
     * unchanged ID array.
     */
    public void printBack(String[] strID) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDrawPrintAction blAction = new BLVsDrawPrintAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.printBack(dbManager, strID);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Takes a raw Collection rather than an ID array and hands it to the action as is; its element
     * type is not checked here.
     */
    public void printCollectSave(Collection vsDrawListDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDrawPrintAction blAction = new BLVsDrawPrintAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.printCollectSave(dbManager, vsDrawListDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * edittype travels with the IDs to the action unchanged; the facade does not branch on it.
     */
    public void printCollectPC(String[] strID, String edittype) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsDrawPrintAction blAction = new BLVsDrawPrintAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.printCollectPC(dbManager, strID, edittype);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }
}
