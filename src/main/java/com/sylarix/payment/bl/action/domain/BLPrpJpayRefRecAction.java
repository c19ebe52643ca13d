/*
 * Extends BLPrpJpayRefRecActionBase without overriding any of its data-access methods, so callers
 * get that class's insert, delete, update, find and count behavior unchanged.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefRecDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpayRefRecAction extends BLPrpJpayRefRecActionBase{
    private static Log logger = LogFactory.getLog(BLPrpJpayRefRecAction.class);
    public BLPrpJpayRefRecAction() {
    }

    public void convertDto(DBManager dbManager, PrpJpayRefRecDto prpJpayRefRecDto, String operation) throws Exception{
    }
}
