/*
 * Calls the platform BLPrpDcodeFacade.deleteByConditions directly with the stored condition
 * string, without reflection. executeCommand returns null once the call completes.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

public class PrpDcodeDeleteByConditionsCommand extends BaseCommand {

	private String stringConditions;

	public PrpDcodeDeleteByConditionsCommand(String conditions) throws Exception {
		this.stringConditions = conditions;		
	}	

	private Object executeCommandStringImpl() throws Exception {
		final com.sylarix.platform.bl.facade.BLPrpDcodeFacade facade = new com.sylarix.platform.bl.facade.BLPrpDcodeFacade();
		 facade.deleteByConditions(this.stringConditions);
		 return null;
	}

	public Object executeCommand() throws Exception {
		Object v = null;
			v = this.executeCommandStringImpl();
		return v;
	}
}
