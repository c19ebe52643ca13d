/*
 * Calls the platform BLPrpDtypeFacade.findByPrimaryKey with one code type and returns its result
 * unchanged. The code type is the command's only state and is fixed at construction.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

public class PrpDtypeFindByPrimaryKeyCommand extends BaseCommand {

	private String stringCodeType;

	public PrpDtypeFindByPrimaryKeyCommand(String codeType) throws Exception {
		this.stringCodeType = codeType;		
	}	

	private Object executeCommandStringImpl() throws Exception {
		final com.sylarix.platform.bl.facade.BLPrpDtypeFacade facade = new com.sylarix.platform.bl.facade.BLPrpDtypeFacade();
		return facade.findByPrimaryKey(this.stringCodeType);
	}

	public Object executeCommand() throws Exception {
		Object v = null;
			v = this.executeCommandStringImpl();
		return v;
	}
}
