/*
 * Extends BLVsAgHandOverFacadeBase, adding only a static commons-logging logger that this class
 * never calls.
 */
package com.sylarix.visa.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsAgHandOverFacade extends BLVsAgHandOverFacadeBase
{

    private static Log logger = LogFactory.getLog(BLVsAgHandOverFacade.class);



}
