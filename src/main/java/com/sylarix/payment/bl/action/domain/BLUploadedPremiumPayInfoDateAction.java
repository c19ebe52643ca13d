/*
 * Extends BLUploadedPremiumPayInfoDateActionBase for its database operations and adds a convertDto
 * method whose body is empty, so a call returns without changing anything.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.UploadedPremiumPayInfoDateDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLUploadedPremiumPayInfoDateAction extends BLUploadedPremiumPayInfoDateActionBase 
{
	private static Logger logger = Logger.getLogger(BLUploadedPremiumPayInfoDateAction.class);

    public BLUploadedPremiumPayInfoDateAction() 
    {
      super();
    }
	
	public void convertDto(DBManager dbManager, UploadedPremiumPayInfoDateDto uploadedPremiumPayInfoDateDto, String mode) throws Exception 
	{
	}
    
}
