package com.sylarix.payment.bl.facade;

/**
 * Base of the voucher number facade; its callers use only the members of the subclass.
 */
public class BLPrpJvoucherNoFacadeBase {
}
