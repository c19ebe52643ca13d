/*
 * Adds only a class logger to BLVsCollateFacadeBase; every other member is inherited unchanged.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsCollateFacade extends BLVsCollateFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsCollateFacade.class);
}
