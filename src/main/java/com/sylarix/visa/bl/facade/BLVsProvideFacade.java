/*
 * The logger is the only member here; everything else is inherited from BLVsProvideFacadeBase.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsProvideFacade extends BLVsProvideFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsProvideFacade.class);
}
