/*
 * Calls the platform BLPrpDcodeFacade.findByPrimaryKey with a code type and a code and returns the
 * facade result unchanged. Both values are stored at construction and passed in that order.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

public class PrpDcodeFindByPrimaryKeyCommand extends BaseCommand {

	private String stringCodeType;

	private String stringCodeCode;

	public PrpDcodeFindByPrimaryKeyCommand(String codeType, String codeCode) throws Exception {
		this.stringCodeType = codeType;		
		this.stringCodeCode = codeCode;		
	}	

	private Object executeCommandStringStringImpl() throws Exception {
		final com.sylarix.platform.bl.facade.BLPrpDcodeFacade facade = new com.sylarix.platform.bl.facade.BLPrpDcodeFacade();
		return facade.findByPrimaryKey(this.stringCodeType, this.stringCodeCode);
	}

	public Object executeCommand() throws Exception {
		Object v = null;
			v = this.executeCommandStringStringImpl();
		return v;
	}
}
