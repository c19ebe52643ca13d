/*
 * Calls the platform BLPrpDcodeFacade.findByCodeTypeRelateRisk with a code type, risk code, code,
 * page number and rows per page, and returns its result unchanged.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

public class PrpDcodeFindByCodeTypeRelateRiskCommand extends BaseCommand {

	private int intRowsPerPage;

	private int intPageNo;

	private String stringRiskCode;

	private String stringCodeType;

	private String stringCodeCode;

	public PrpDcodeFindByCodeTypeRelateRiskCommand(String codeType, String riskCode, String codeCode, int pageNo, int rowsPerPage) throws Exception {
		this.stringCodeType = codeType;		
		this.stringRiskCode = riskCode;
		this.stringCodeCode = codeCode;
		this.intPageNo = pageNo;
		this.intRowsPerPage = rowsPerPage;
	}	

	private Object executeCommandStringStringStringintintImpl() throws Exception {
		final com.sylarix.platform.bl.facade.BLPrpDcodeFacade facade = new com.sylarix.platform.bl.facade.BLPrpDcodeFacade();
		// The arguments go in constructor order. For example, page 1 with 10 rows per page passes
		// 1 and then 10 as the last two arguments.
		return facade.findByCodeTypeRelateRisk(this.stringCodeType, this.stringRiskCode, this.stringCodeCode, this.intPageNo, this.intRowsPerPage);
	}

	public Object executeCommand() throws Exception {
		Object v = null;
			v = this.executeCommandStringStringStringintintImpl();
		return v;
	}
}
