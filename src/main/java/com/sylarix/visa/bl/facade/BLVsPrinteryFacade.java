/*
 * The logger is the only member here; everything else is inherited from BLVsPrinteryFacadeBase.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsPrinteryFacade extends BLVsPrinteryFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsPrinteryFacade.class);
}
