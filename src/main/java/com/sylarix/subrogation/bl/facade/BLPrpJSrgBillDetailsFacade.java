/*
 * Extends the bill details facade base, adding only a class logger.
 */
package com.sylarix.subrogation.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLPrpJSrgBillDetailsFacade extends BLPrpJSrgBillDetailsFacadeBase
{
    private static Logger logger = Logger.getLogger(BLPrpJSrgBillDetailsFacade.class);
}
