/*
 * Adds checkDetail to the inherited unused-mark operations. It opens a connection to the
 * configured visa JNDI source and lets BLVsUnUsedMarkAction check the input collection for the
 * operation type. It returns that boolean and closes the connection whatever happens.
 */
package com.sylarix.visaquery.bl.facade;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsUnUsedMarkAction;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 功能：未使用标签信息
 */

public class BLVsUnUsedMarkFacade extends BLVsUnUsedMarkFacadeBase {
	private static Log logger = LogFactory.getLog(BLVsUnUsedMarkFacade.class);

   public boolean checkDetail(Collection MarkInputDtoList,String OperateType) throws Exception{
		DBManager	iDBManager = new DBManager();
		boolean  blnResult = false;
		BLVsUnUsedMarkAction iVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		
		try{
			iDBManager.open(AppConfig.get("sysconst.VISA_JNDI"));;

	    	
	    	blnResult = iVsUnUsedMarkAction.checkDetail(iDBManager,MarkInputDtoList, OperateType);
	    	
		}catch(Exception e){
			throw e;
		}finally{
			iDBManager.close();
		}
		return blnResult;
	}
    
}
