/*
 * Exposes two lookups from BLVsInvoiceLevelAction, and each one runs on its own connection. A
 * method opens a DBManager on the data source named by the PAYMENTDATASOURCE property, begins a
 * transaction, calls the action, commits and returns the action's result. Any exception triggers a
 * rollback and is rethrown. The finally block closes the connection on both paths.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLVsInvoiceLevelAction;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.ArrayList;
import java.util.Collection;

public class BLVsInvoiceLevelFacade extends BLVsInvoiceLevelFacadeBase
{

    public BLVsInvoiceLevelFacade()
    {
    }
    
	public Collection getLevelComCode(String unitCode) throws Exception{
		
		DBManager loDBM = new DBManager();
		BLVsInvoiceLevelAction loAction = new BLVsInvoiceLevelAction();
		Collection colAll = new ArrayList();
		try
		{
			loDBM.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			loDBM.beginTransaction();
			colAll = loAction.getLevelComCode(loDBM, unitCode);
			loDBM.commitTransaction();
		} catch(Exception loExp){
			loDBM.rollbackTransaction();
			throw loExp;
		} finally {
			loDBM.close();
		}
		return colAll;
	}
	
	public String getRecursionComCode(String Condition) throws Exception{
		
		DBManager loDBM = new DBManager();
		BLVsInvoiceLevelAction loAction = new BLVsInvoiceLevelAction();
		String comCode = "";
		try
		{
			loDBM.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			loDBM.beginTransaction();
			// Condition is handed to the action unchanged, and its result, null included, goes
			// straight back to the caller.
			comCode = loAction.getRecursionComCode(loDBM, Condition);
			loDBM.commitTransaction();
		} catch(Exception loExp){
			loDBM.rollbackTransaction();
			throw loExp;
		} finally {
			loDBM.close();
		}
		return comCode;
		
	}

}
