/*
 * Passes the stored condition string to the platform BLPrpDcodeFacade.findByConditionsDistinct and
 * returns that result directly from executeCommand.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

public class PrpDcodeFindByConditionsDistinctCommand extends BaseCommand {

	private String stringConditions;

	public PrpDcodeFindByConditionsDistinctCommand(String conditions) throws Exception {
		this.stringConditions = conditions;		
	}	

	private Object executeCommandStringImpl() throws Exception {
		final com.sylarix.platform.bl.facade.BLPrpDcodeFacade facade = new com.sylarix.platform.bl.facade.BLPrpDcodeFacade();
		return facade.findByConditionsDistinct(this.stringConditions);
	}

	public Object executeCommand() throws Exception {
		Object v = null;
			v = this.executeCommandStringImpl();
		return v;
	}
}
