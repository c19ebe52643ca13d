/*
 * Opens a connection from the sysconst.VISA_JNDI setting, hands it to BLConvertHelperAction to
 * split a total quantity into no-mark quantity entries, and returns that collection without
 * beginning any transaction.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.custom.BLConvertHelperAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class BLProvideSettleFacade 
{
	public Collection convertToNoMarkQuantityDtoList(String VisaCode,String UserType,String UserCode,String VisaStatus,int intSumQuantity)throws Exception{
		Collection noMarkQuantityDtoList=new ArrayList();
		DBManager dbManager = new DBManager();
		// Opened before the try, so if opening fails close is never called here.
		dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
	    try {
	    	BLConvertHelperAction bLConvertHelperAction=new BLConvertHelperAction();
	    	noMarkQuantityDtoList=bLConvertHelperAction.convertToNoMarkQuantityDtoList(dbManager, VisaCode, UserType, UserCode, VisaStatus, intSumQuantity);
	    }
	    catch(SQLException sqlex) {
	    	throw sqlex;
	    }
	    catch(Exception e) {
	    	throw e;
	    }
	    finally {
	    	// Closes the connection before the result is returned or an exception propagates.
	    	dbManager.close();
	    }
	    return noMarkQuantityDtoList;
	}
}
