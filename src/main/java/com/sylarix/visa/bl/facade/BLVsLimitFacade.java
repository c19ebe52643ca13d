/*
 * Adds only a class logger to BLVsLimitFacadeBase; all behaviour is inherited unchanged.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsLimitFacade extends BLVsLimitFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsLimitFacade.class);

}
