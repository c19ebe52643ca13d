/*
 * Extends BLVatUploadXmlInfoFacadeBase and only adds a static logger for this class.
 */
package com.sylarix.zbxvat.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLVatUploadXmlInfoFacade extends BLVatUploadXmlInfoFacadeBase {
	private static Logger logger = Logger.getLogger(BLVatUploadXmlInfoFacade.class);
	 
 
}
