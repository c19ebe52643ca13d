package com.sylarix.payment.bl.facade;

/**
 * Base of the uploaded returned bill facade; its callers use only the members of the subclass.
 */
public class BLUploadedReturnedBillInfoDateFacadeBase {
}
