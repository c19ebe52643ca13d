/*
 * Extends BLUploadedClaimPayInfoDateActionBase, taking its database operations unchanged, and adds
 * a convertDto method with an empty body that leaves its arguments untouched.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.UploadedClaimPayInfoDateDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLUploadedClaimPayInfoDateAction extends BLUploadedClaimPayInfoDateActionBase 
{
	private static Logger logger = Logger.getLogger(BLUploadedClaimPayInfoDateAction.class);

    public BLUploadedClaimPayInfoDateAction() 
    {
      super();
    }
	
	public void convertDto(DBManager dbManager, UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto, String mode) throws Exception 
	{
	}
    
}
