/*
 * Adds only a class logger to BLVsExhaustFacadeBase; all behaviour is inherited unchanged.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsExhaustFacade extends BLVsExhaustFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsExhaustFacade.class);

}
