/*
 * Adds only a logger field and an empty constructor to BLPaymentUploadPTLogFacadeBase.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLPaymentUploadPTLogFacade extends BLPaymentUploadPTLogFacadeBase {
    private static Logger logger = Logger.getLogger(BLPaymentUploadPTLogFacade.class);
    public BLPaymentUploadPTLogFacade() {
    }
}
