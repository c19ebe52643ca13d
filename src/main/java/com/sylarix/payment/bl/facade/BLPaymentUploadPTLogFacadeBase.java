package com.sylarix.payment.bl.facade;

/**
 * Base of the payment upload log facade; its callers use only the members of the subclass.
 */
public class BLPaymentUploadPTLogFacadeBase {
}
