/*
 * Extends the VsInvoiceLevel base actions with an empty convertDto hook and two lookups:
 * getLevelComCode by unitCode and getRecursionComCode by a condition string. Each lookup runs
 * through a new DBVsInvoiceLevel on the caller's DBManager.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.VsInvoiceLevelDto;
import com.sylarix.payment.resource.dtofactory.domain.DBVsInvoiceLevel;
import com.sylarix.sysframework.reference.DBManager;

import java.util.Collection;

public class BLVsInvoiceLevelAction extends BLVsInvoiceLevelActionBase {


    public BLVsInvoiceLevelAction() {
    }

    public void convertDto(DBManager dbManager ,VsInvoiceLevelDto vsInvoiceLevelDto,String mode)throws Exception {
    }

    public Collection getLevelComCode(DBManager dbManager ,String unitCode)throws Exception {
        DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
        return dbVsInvoiceLevel.getLevelComCode(unitCode);
    }
    /**
     * The condition string is handed over as is, with no 1=1 substitution, and the result comes
     * back as a single String rather than a collection.
     */
    public String getRecursionComCode(DBManager dbManager ,String condition)throws Exception {
        DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
        return dbVsInvoiceLevel.getRecursionComCode(condition);
    }



}
