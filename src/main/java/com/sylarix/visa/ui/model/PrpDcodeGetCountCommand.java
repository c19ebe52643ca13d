/*
 * Passes a condition string to the platform BLPrpDcodeFacade.getCount.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

public class PrpDcodeGetCountCommand extends BaseCommand {

	private String stringConditions;

	public PrpDcodeGetCountCommand(String conditions) throws Exception {
		this.stringConditions = conditions;		
	}	

	private Object executeCommandStringImpl() throws Exception {
		final com.sylarix.platform.bl.facade.BLPrpDcodeFacade facade = new com.sylarix.platform.bl.facade.BLPrpDcodeFacade();
		// The int count is boxed into an Integer so that executeCommand can return it as an
		// Object.
		return new Integer(facade.getCount(this.stringConditions));
	}

	public Object executeCommand() throws Exception {
		Object v = null;
			v = this.executeCommandStringImpl();
		return v;
	}
}
