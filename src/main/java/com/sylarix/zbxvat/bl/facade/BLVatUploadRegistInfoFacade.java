/*
 * Extends BLVatUploadRegistInfoFacadeBase and adds nothing except a static logger for this class.
 */
package com.sylarix.zbxvat.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLVatUploadRegistInfoFacade extends BLVatUploadRegistInfoFacadeBase {
	private static Logger logger = Logger.getLogger(BLVatUploadRegistInfoFacade.class);
	 
 
}
