/*
 * Declares only a class logger; every operation is inherited from BLVsDossierFacadeBase.
 */
package com.sylarix.visaquery.bl.facade;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 功能：案件签单信息
 */

public class BLVsDossierFacade extends BLVsDossierFacadeBase {
	private static Log logger = LogFactory.getLog(BLVsDossierFacade.class);

   
    
}
