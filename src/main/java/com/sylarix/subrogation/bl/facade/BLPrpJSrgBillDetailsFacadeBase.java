package com.sylarix.subrogation.bl.facade;

/**
 * Facade base of table PrpJSrgBillDetails. Its callers use none of its members; sff's voucher job reads
 * the rows through BLPrpJSrgBillDetailsAction on its own connection.
 */
public class BLPrpJSrgBillDetailsFacadeBase {
}
