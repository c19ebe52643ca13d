/*
 * Extends BLPrpJinvoiceLockedFacadeBase with only a static commons-logging logger that nothing
 * here uses.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJinvoiceLockedFacade extends BLPrpJinvoiceLockedFacadeBase
{

    private static Log logger = LogFactory.getLog(BLPrpJinvoiceLockedFacade.class);



}
