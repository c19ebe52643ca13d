/*
 * Declares only a class logger; all recycling operations come from BLVsRecycleFacadeBase.
 */
package com.sylarix.visaquery.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 功能：签证回收信息
 */

public class BLVsRecycleFacade extends BLVsRecycleFacadeBase {
	private static Log logger = LogFactory.getLog(BLVsRecycleFacade.class);

   
    
}
