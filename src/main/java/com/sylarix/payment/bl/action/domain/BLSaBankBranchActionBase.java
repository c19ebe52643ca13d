package com.sylarix.payment.bl.action.domain;

/**
 * Base of BLSaBankBranchAction; its callers use only the members of the subclass.
 */
public class BLSaBankBranchActionBase {
}
