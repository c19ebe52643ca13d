/*
 * Extends the base CRUD actions for UploadedReturnedBillInfoDateDto with a convertDto hook whose
 * body is empty, so calling it changes neither the DTO nor the database; everything else is
 * inherited.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.UploadedReturnedBillInfoDateDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLUploadedReturnedBillInfoDateAction extends BLUploadedReturnedBillInfoDateActionBase {
    private static Logger logger = Logger.getLogger(BLUploadedReturnedBillInfoDateAction.class);

    public BLUploadedReturnedBillInfoDateAction() {
    }

    public void convertDto(DBManager dbManager ,UploadedReturnedBillInfoDateDto uploadedReturnedBillInfoDateDto,String mode)throws Exception {
    }
}
