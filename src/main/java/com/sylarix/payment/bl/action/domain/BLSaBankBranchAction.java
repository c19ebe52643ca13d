/*
 * Extends BLSaBankBranchActionBase and adds a convertDto method whose body is empty, so calling it
 * has no effect.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.SaBankBranchDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLSaBankBranchAction extends BLSaBankBranchActionBase 
{
	private static Logger logger = Logger.getLogger(BLSaBankBranchAction.class);

    public BLSaBankBranchAction() 
    {
      super();
    }
	
	public void convertDto(DBManager dbManager, SaBankBranchDto saBankBranchDto, String mode) throws Exception 
	{
	}
    
}
