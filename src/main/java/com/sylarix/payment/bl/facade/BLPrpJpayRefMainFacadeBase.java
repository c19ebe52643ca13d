package com.sylarix.payment.bl.facade;

/**
 * Base of the receipt/payment head facade; its callers use only the members of the subclass.
 */
public class BLPrpJpayRefMainFacadeBase {
}
