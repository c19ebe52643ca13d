/*
 * Wraps each BLVsInvoiceLevelAccountAction call in its own connection lifecycle: a new DBManager
 * is opened on the data source named by the PAYMENTDATASOURCE setting, handed to the action, and
 * closed in a finally block whether the call succeeds or throws. The four write methods run begin,
 * action, commit, and on any exception roll back and rethrow that same exception. The two finders
 * run with no explicit transaction. The facade keeps no fields, so calls share no state and two
 * calls never share one transaction.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLVsInvoiceLevelAccountAction;
import com.sylarix.payment.dto.domain.VsInvoiceLevelAccountDto;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * Cashier bank accounts (VsInvoiceLevelAccount): opens the payment database for each call and runs BLVsInvoiceLevelAccountAction on it; writes run in one transaction. The ui.model commands load it by name.
 */
public class BLVsInvoiceLevelAccountFacade {

    /**
     * If the action throws, the catch rolls back before the finally closes the connection, so
     * nothing from this insert is committed and the caller gets the original exception.
     */
    public void insert(VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsInvoiceLevelAccountAction blVsInvoiceLevelAccountAction = new BLVsInvoiceLevelAccountAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            blVsInvoiceLevelAccountAction.insert(dbManager, vsInvoiceLevelAccountDto);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    /**
     * The whole collection goes through one transaction: if the third of five elements fails, the
     * two inserts before it are rolled back with it, and no row from this call remains.
     */
    public void insertAll(Collection collection) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsInvoiceLevelAccountAction blVsInvoiceLevelAccountAction = new BLVsInvoiceLevelAccountAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            blVsInvoiceLevelAccountAction.insertAll(dbManager, collection);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Runs apart from any earlier call: after insert and then update, a failing update rolls back
     * only its own change, and the already committed insert stays.
     */
    public void update(VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsInvoiceLevelAccountAction blVsInvoiceLevelAccountAction = new BLVsInvoiceLevelAccountAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            blVsInvoiceLevelAccountAction.update(dbManager, vsInvoiceLevelAccountDto);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    /**
     * The three key values go to the action in the same order that findByPrimaryKey takes them.
     */
    public void delete(String unitType, String unitCode, String accountCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsInvoiceLevelAccountAction blVsInvoiceLevelAccountAction = new BLVsInvoiceLevelAccountAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            blVsInvoiceLevelAccountAction.delete(dbManager, unitType, unitCode, accountCode);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Reads without beginTransaction; the finally closes the connection before the result assigned
     * inside the try is returned.
     */
    public VsInvoiceLevelAccountDto findByPrimaryKey(String unitType, String unitCode, String accountCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsInvoiceLevelAccountAction blVsInvoiceLevelAccountAction = new BLVsInvoiceLevelAccountAction();
        VsInvoiceLevelAccountDto result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blVsInvoiceLevelAccountAction.findByPrimaryKey(dbManager, unitType, unitCode, accountCode);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    /**
     * conditions, pageNo and rowsPerPage reach the action unchanged; how the page is cut and what
     * the PageRecord holds are decided there.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsInvoiceLevelAccountAction blVsInvoiceLevelAccountAction = new BLVsInvoiceLevelAccountAction();
        PageRecord result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blVsInvoiceLevelAccountAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
