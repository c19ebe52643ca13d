package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLVsInvoiceLevelAction;
import com.sylarix.payment.dto.domain.VsInvoiceLevelDto;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;
import java.util.Iterator;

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
            Collection list = blVsInvoiceLevelAction.findByConditions(dbManager,
                    "UnitType = '" + unitType.replace("'", "''") + "' And UnitCode = '" + unitCode.replace("'", "''") + "'");
            Iterator it = list.iterator();
            return it.hasNext() ? (VsInvoiceLevelDto) it.next() : null;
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
