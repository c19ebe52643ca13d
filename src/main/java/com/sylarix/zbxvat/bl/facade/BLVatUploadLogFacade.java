/*
 * Extends BLVatUploadLogFacadeBase and only adds a static logger for this class.
 */
package com.sylarix.zbxvat.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLVatUploadLogFacade extends BLVatUploadLogFacadeBase {
	private static Logger logger = Logger.getLogger(BLVatUploadLogFacade.class);
	 
 
}
