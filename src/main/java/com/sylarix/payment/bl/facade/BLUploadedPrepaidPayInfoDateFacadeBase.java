package com.sylarix.payment.bl.facade;

/**
 * Base of the uploaded prepaid pay facade; its callers use only the members of the subclass.
 */
public class BLUploadedPrepaidPayInfoDateFacadeBase {
}
