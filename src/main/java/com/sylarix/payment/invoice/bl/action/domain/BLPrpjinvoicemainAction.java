/*
 * Concrete action over PrpjinvoicemainDto records that inherits its data operations from
 * BLPrpjinvoicemainActionBase and adds a convertDto method with an empty body.
 */
package com.sylarix.payment.invoice.bl.action.domain;

import com.sylarix.payment.invoice.dto.domain.PrpjinvoicemainDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLPrpjinvoicemainAction extends BLPrpjinvoicemainActionBase {
	private static Logger logger = Logger.getLogger(BLPrpjinvoicemainAction.class);
	
	public BLPrpjinvoicemainAction(){
		
	}
	public void convertDto(DBManager dbManager,PrpjinvoicemainDto prpjinvoicemainDto,String mode) throws Exception{
		
	}
}
