/*
 * Declares only a class logger; every operation comes from BLVsExhaustFacadeBase.
 */
package com.sylarix.visaquery.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsExhaustFacade extends BLVsExhaustFacadeBase {
	private static Log logger = LogFactory.getLog(BLVsExhaustFacade.class);

   
    
}
