/*
 * Concrete action over PrpjinvoicesumDto records that adds only a no-argument constructor and a
 * convertDto method with an empty body to BLPrpjinvoicesumActionBase.
 */
package com.sylarix.payment.invoice.bl.action.domain;

import com.sylarix.payment.invoice.dto.domain.PrpjinvoicesumDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLPrpjinvoicesumAction extends BLPrpjinvoicesumActionBase {
	private static Logger logger = Logger.getLogger(BLPrpjinvoicesumAction.class);
	
	public BLPrpjinvoicesumAction(){
		
	}
	public void convertDto(DBManager dbManager,PrpjinvoicesumDto prpjinvoicesumDto,String mode) throws Exception{
		
	}
}
