/*
 * Only reads invoice-level rows: each method closes its connection in a finally block, and none
 * begins a transaction. The two-argument findByPrimaryKey first finds the missing comCode with its
 * own query. It then calls the same action lookup as the three-argument form, on the same
 * connection.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLVsInvoiceLevelAction;
import com.sylarix.payment.dto.domain.VsInvoiceLevelDto;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.sql.ResultSet;

/**
 * Opens the payment database for each call and runs BLVsInvoiceLevelAction on it.
 */
public class BLVsInvoiceLevelFacadeBase {

    public VsInvoiceLevelDto findByPrimaryKey(String unitType, String unitCode, String comCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsInvoiceLevelAction blVsInvoiceLevelAction = new BLVsInvoiceLevelAction();
        VsInvoiceLevelDto result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blVsInvoiceLevelAction.findByPrimaryKey(dbManager, unitType, unitCode, comCode);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

    /**
     * The cashier with this unit type and unit code, whatever its company; null when there is none.
     */
    public VsInvoiceLevelDto findByPrimaryKey(String unitType, String unitCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsInvoiceLevelAction blVsInvoiceLevelAction = new BLVsInvoiceLevelAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // One connection serves both steps: this query finds the ComCode, and the action
            // lookup below reuses dbManager after the result set is closed.
            dbManager.prepareStatement("Select ComCode From VsInvoiceLevel Where UnitType = ? And UnitCode = ?");
            dbManager.setString(1, unitType);
            dbManager.setString(2, unitCode);
            ResultSet rs = dbManager.executePreparedQuery();
            // Only the first row is read; with no ORDER BY, which ComCode is used when several
            // rows share this unit type and unit code is up to the database. A SQL NULL ComCode
            // also gives null.
            String comCode = rs.next() ? rs.getString(1) : null;
            rs.close();
            // A null comCode returns null without the second lookup; there is no catch, so any
            // exception propagates after the finally closes the connection.
            return comCode == null ? null : blVsInvoiceLevelAction.findByPrimaryKey(dbManager, unitType, unitCode, comCode);
        } finally {
            dbManager.close();
        }
    }

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsInvoiceLevelAction blVsInvoiceLevelAction = new BLVsInvoiceLevelAction();
        PageRecord result;
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            result = blVsInvoiceLevelAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
        return result;
    }

}
