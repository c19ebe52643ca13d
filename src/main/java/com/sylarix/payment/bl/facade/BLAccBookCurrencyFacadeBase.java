package com.sylarix.payment.bl.facade;

/**
 * Base of the account-book currency facade; its callers use only the members of the subclass.
 */
public class BLAccBookCurrencyFacadeBase {
}
