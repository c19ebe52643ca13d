/*
 * Extends BLPrpJpayRefRecHisActionBase and overrides none of its data-access methods, so callers
 * use that base class's operations on history records unchanged.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefRecHisDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpayRefRecHisAction extends BLPrpJpayRefRecHisActionBase{
    private static Log logger = LogFactory.getLog(BLPrpJpayRefRecHisAction.class);
    public BLPrpJpayRefRecHisAction() {
    }

    public void convertDto(DBManager dbManager, PrpJpayRefRecHisDto prpJpayRefRecHisDto, String operation) throws Exception{
    }
}
