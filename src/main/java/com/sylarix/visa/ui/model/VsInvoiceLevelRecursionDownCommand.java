/*
 * Calls getRecursionComCode directly on the invoice level facade, without reflection, passing the
 * stored conditions string and returning its String result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.payment.bl.facade.BLVsInvoiceLevelFacade;
import com.sylarix.sysframework.web.model.BaseCommand;

public class VsInvoiceLevelRecursionDownCommand extends BaseCommand {
	/**
	 * Empty until the constructor replaces it with the caller's value, which may be null.
	 */
	String Conditions="";
  public VsInvoiceLevelRecursionDownCommand(String Conditions) throws Exception {
  	
  	this.Conditions = Conditions;
  	
  }
	public Object executeCommand() throws Exception {
		String strSql="";
		BLVsInvoiceLevelFacade blVsInvoiceLevelFacade = new BLVsInvoiceLevelFacade();
		strSql = blVsInvoiceLevelFacade.getRecursionComCode(Conditions);
		return strSql;
	}
}
