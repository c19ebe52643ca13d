package com.sylarix.payment.bl.facade;

/**
 * Base of the reinsurance account item facade; its callers use only the members of the subclass.
 */
public class BLPrtDartiItemFacadeBase {
}
