/*
 * Adds only a class logger to BLVsMarkHisFacadeBase; all behaviour is inherited unchanged.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkHisFacade extends BLVsMarkHisFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsMarkHisFacade.class);

}
