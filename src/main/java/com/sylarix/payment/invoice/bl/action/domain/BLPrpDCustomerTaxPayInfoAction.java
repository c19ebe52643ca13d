/*
 * Concrete action for customer tax payment records: it inherits every data operation from
 * BLPrpDCustomerTaxPayInfoActionBase and adds a convertDto method whose body is empty, so calling
 * it changes nothing.
 */
package com.sylarix.payment.invoice.bl.action.domain;

import com.sylarix.payment.invoice.dto.domain.PrpDCustomerTaxPayInfoDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLPrpDCustomerTaxPayInfoAction extends BLPrpDCustomerTaxPayInfoActionBase {
	private static Logger logger = Logger.getLogger(BLPrpDCustomerTaxPayInfoAction.class);
	
	public BLPrpDCustomerTaxPayInfoAction(){
		
	}
	public void convertDto(DBManager dbManager,PrpDCustomerTaxPayInfoDto prpDCustomerTaxPayInfoDto,String mode) throws Exception{
		
	}
}
