/*
 * Extends BLUploadedPrepaidPayInfoDateActionBase, inheriting its record operations, and adds a
 * convertDto method with an empty body, so calling it changes neither the DTO nor the database.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.UploadedPrepaidPayInfoDateDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLUploadedPrepaidPayInfoDateAction extends BLUploadedPrepaidPayInfoDateActionBase 
{
	private static Logger logger = Logger.getLogger(BLUploadedPrepaidPayInfoDateAction.class);

    public BLUploadedPrepaidPayInfoDateAction() 
    {
      super();
    }
	
	public void convertDto(DBManager dbManager, UploadedPrepaidPayInfoDateDto uploadedPrepaidPayInfoDateDto, String mode) throws Exception 
	{
	}
    
}
