package com.sylarix.payment.bl.facade;

/**
 * Base of the bank branch facade; its callers use only the members of the subclass.
 */
public class BLSaBankBranchFacadeBase {
}
