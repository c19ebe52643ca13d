/*
 * The logger is the only member here; everything else is inherited from BLVsProvideSubFacadeBase.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsProvideSubFacade extends BLVsProvideSubFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsProvideSubFacade.class);

}
