/*
 * Extends the main bill facade base, adding only a class logger.
 */
package com.sylarix.subrogation.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLPrpJSrgMainBillFacade extends BLPrpJSrgMainBillFacadeBase
{
    private static Logger logger = Logger.getLogger(BLPrpJSrgMainBillFacade.class);
}
