/*
 * Extends its base class with only a static logger; all behavior comes from the base class.
 */
package com.sylarix.payment.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpayRefRecFacade extends BLPrpJpayRefRecFacadeBase
{

	private static Log logger = LogFactory.getLog(BLPrpJpayRefRecFacade.class);

}
