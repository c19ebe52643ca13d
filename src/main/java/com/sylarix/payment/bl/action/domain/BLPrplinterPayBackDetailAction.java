/*
 * Inherits its database operations from BLPrplinterPayBackDetailActionBase and adds a convertDto
 * method with an empty body, so calling it leaves the DTO and database unchanged.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrplinterPayBackDetailDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLPrplinterPayBackDetailAction extends BLPrplinterPayBackDetailActionBase 
{
	private static Logger logger = Logger.getLogger(BLPrplinterPayBackDetailAction.class);

    public BLPrplinterPayBackDetailAction() 
    {
      super();
    }
	
	public void convertDto(DBManager dbManager, PrplinterPayBackDetailDto prplinterPayBackDetailDto, String mode) throws Exception 
	{
	}
    
}
