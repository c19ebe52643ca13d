/*
 * Extends BLVatErrorMessageLogFacadeBase and adds only a static logger tied to this class.
 */
package com.sylarix.zbxvat.bl.facade;

import com.sylarix.sysframework.log.Logger;

public class BLVatErrorMessageLogFacade extends BLVatErrorMessageLogFacadeBase {
	private static Logger logger = Logger.getLogger(BLVatErrorMessageLogFacade.class);
	 
 
}
