package com.sylarix.payment.interf.bl.facade;

/**
 * Base of the interface voucher line facade; its callers use only the members of the subclass.
 */
public class BLAccSubVoucherFacadeBase {
}
