/*
 * The logger is the only member here; everything else is inherited from BLVsStatusTransFacadeBase.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsStatusTransFacade extends BLVsStatusTransFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsStatusTransFacade.class);

}
