/*
 * The logger is the only member here; everything else is inherited from BLVsSettleFacadeBase.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsSettleFacade extends BLVsSettleFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsSettleFacade.class);
}
