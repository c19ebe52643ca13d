/*
 * The logger is the only member here; everything else is inherited from BLVsRecyclesubFacadeBase.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsRecyclesubFacade extends BLVsRecyclesubFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsRecyclesubFacade.class);
}
