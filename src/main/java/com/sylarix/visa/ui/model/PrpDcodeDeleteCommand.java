/*
 * Calls the platform BLPrpDcodeFacade.delete directly with a code type and a code, in that order.
 * executeCommand returns null after the call, and facade exceptions propagate unwrapped.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

public class PrpDcodeDeleteCommand extends BaseCommand {

	private String stringCodeType;

	private String stringCodeCode;

	public PrpDcodeDeleteCommand(String codeType, String codeCode) throws Exception {
		this.stringCodeType = codeType;		
		this.stringCodeCode = codeCode;		
	}	

	private Object executeCommandStringStringImpl() throws Exception {
		final com.sylarix.platform.bl.facade.BLPrpDcodeFacade facade = new com.sylarix.platform.bl.facade.BLPrpDcodeFacade();
		 facade.delete(this.stringCodeType, this.stringCodeCode);
		 return null;
	}

	public Object executeCommand() throws Exception {
		Object v = null;
			v = this.executeCommandStringStringImpl();
		return v;
	}
}
