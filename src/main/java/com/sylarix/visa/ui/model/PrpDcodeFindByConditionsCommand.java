/*
 * Queries PrpDcode entries by condition string through the visa-package BLPrpDcodeFacade, either
 * unpaged or paged. Each constructor records a tag naming the private method to run, and
 * executeCommand dispatches on that tag.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

public class PrpDcodeFindByConditionsCommand extends BaseCommand {

	/**
	 * Dispatch tag. It must equal one of the two strings compared in executeCommand.
	 */
	private String type;

	private int intRowsPerPage;

	private int intPageNo;

	private String stringConditions;

	public PrpDcodeFindByConditionsCommand(String conditions) throws Exception {
		this.type = "executeCommandStringImpl";
		this.stringConditions = conditions;
	}	

	private Object executeCommandStringImpl() throws Exception {
		final com.sylarix.visa.bl.facade.BLPrpDcodeFacade facade = new com.sylarix.visa.bl.facade.BLPrpDcodeFacade();
		return facade.findByConditions(this.stringConditions);
	}

	/**
	 * Paged form. The page number and rows per page are stored here and read only by the paged
	 * implementation.
	 */
	public PrpDcodeFindByConditionsCommand(String conditions, int pageNo, int rowsPerPage) throws Exception {
		this.type = "executeCommandStringintintImpl";
		this.stringConditions = conditions;
		this.intPageNo = pageNo;
		this.intRowsPerPage = rowsPerPage;
	}	

	private Object executeCommandStringintintImpl() throws Exception {
		final com.sylarix.visa.bl.facade.BLPrpDcodeFacade facade = new com.sylarix.visa.bl.facade.BLPrpDcodeFacade();
		return facade.findByConditions(this.stringConditions, this.intPageNo, this.intRowsPerPage);
	}

	public Object executeCommand() throws Exception {
		Object v = null;
		if(this.type.equals("executeCommandStringImpl")) { 
			v = this.executeCommandStringImpl();
		}
		else if(this.type.equals("executeCommandStringintintImpl")) { 
			v = this.executeCommandStringintintImpl();
		}
		else {
			// Reached only if the tag matches neither string. The tag becomes the exception
			// message.
			throw new UnsupportedOperationException(this.type);
		}

		return v;
	}

}
