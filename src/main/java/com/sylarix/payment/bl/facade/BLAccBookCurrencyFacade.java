/*
 * Adds only a commons-logging logger field to what it inherits from BLAccBookCurrencyFacadeBase.
 */
package com.sylarix.payment.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccBookCurrencyFacade extends BLAccBookCurrencyFacadeBase {
	private static Log logger = LogFactory.getLog(BLAccBookCurrencyFacade.class);
}
