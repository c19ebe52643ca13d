/*
 * Concrete action over PrpjinvoicedetailDto records that inherits its data operations from
 * BLPrpjinvoicedetailActionBase and adds a convertDto method with an empty body.
 */
package com.sylarix.payment.invoice.bl.action.domain;

import com.sylarix.payment.invoice.dto.domain.PrpjinvoicedetailDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLPrpjinvoicedetailAction extends BLPrpjinvoicedetailActionBase {
	private static Logger logger = Logger.getLogger(BLPrpjinvoicedetailAction.class);
	
	public BLPrpjinvoicedetailAction(){
		
	}
	public void convertDto(DBManager dbManager,PrpjinvoicedetailDto prpjinvoicedetailDto,String mode) throws Exception{
		
	}
}
