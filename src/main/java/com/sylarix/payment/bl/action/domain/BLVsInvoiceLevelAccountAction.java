/*
 * Adds a batch insert and an empty convertDto hook to the inherited CRUD actions for
 * VsInvoiceLevelAccountDto.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.VsInvoiceLevelAccountDto;
import com.sylarix.payment.resource.dtofactory.domain.DBVsInvoiceLevelAccount;
import com.sylarix.sysframework.reference.DBManager;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsInvoiceLevelAccountAction extends BLVsInvoiceLevelAccountActionBase {
    private static Log logger = LogFactory.getLog(BLVsInvoiceLevelAccountAction.class);

    public BLVsInvoiceLevelAccountAction() {
    }

    public void convertDto(DBManager dbManager ,VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto,String mode)throws Exception {
    }
    /**
     * Hands the whole collection to DBVsInvoiceLevelAccount.insertAll in a single call, through a
     * fresh accessor on the caller's DBManager; that accessor decides how the elements are read
     * and written.
     */
    public void insertAll(DBManager dbManager ,Collection collSet)throws Exception {
          DBVsInvoiceLevelAccount dbVsInvoiceLevelAccount = new DBVsInvoiceLevelAccount(dbManager);
          dbVsInvoiceLevelAccount.insertAll(collSet);

    }

}
