/*
 * Declares only a class logger; all visa-issuing operations come from BLVsProvideFacadeBase.
 */
package com.sylarix.visaquery.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 功能：发放签证
 */

public class BLVsProvideFacade extends BLVsProvideFacadeBase {
	private static Log logger = LogFactory.getLog(BLVsProvideFacade.class);

   
    
}
