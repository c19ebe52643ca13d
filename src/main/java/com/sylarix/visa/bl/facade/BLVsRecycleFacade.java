/*
 * The logger is the only member here; everything else is inherited from BLVsRecycleFacadeBase.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsRecycleFacade extends BLVsRecycleFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsRecycleFacade.class);
}
