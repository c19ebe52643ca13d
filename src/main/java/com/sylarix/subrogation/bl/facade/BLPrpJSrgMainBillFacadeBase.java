package com.sylarix.subrogation.bl.facade;

/**
 * Facade base of table PrpJSrgMainBill. Its callers use none of its members; sff's voucher job reads
 * the rows through BLPrpJSrgMainBillAction on its own connection.
 */
public class BLPrpJSrgMainBillFacadeBase {
}
