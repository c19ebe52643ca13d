/*
 * The logger is the only member here; everything else is inherited from BLVsNoPressFacadeBase.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsNoPressFacade extends BLVsNoPressFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsNoPressFacade.class);
}
