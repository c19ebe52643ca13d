/*
 * Extends BLVsNoMarkFacadeBase with two read-only calls, neither of which begins a transaction.
 * checkDetail delegates validation of a detail collection to BLVsNoMarkAction. SumQuantity returns
 * the total that DBVsNoMark computes for a visa code, user type, user code and visa status. Each
 * call opens its own DBManager on the data source named by the sysconst.VISA_JNDI setting and
 * closes it in a finally block.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsNoMarkAction;
import com.sylarix.visa.resource.dtofactory.domain.DBVsNoMark;

import java.sql.SQLException;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsNoMarkFacade extends BLVsNoMarkFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsNoMarkFacade.class);


    /**
     * 检查签条明细
     */
    public boolean checkDetail(Collection MarkInputDtoList,
                               String OperateType)
            throws Exception
    {
        DBManager dbManager = new DBManager();
        boolean result = false;
        BLVsNoMarkAction blVsNoMarkAction = new BLVsNoMarkAction();
        try
        {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // The boolean from the action is returned unchanged. If the action throws, the
            // exception reaches the caller, and no result is returned.
            result = blVsNoMarkAction.checkDetail(dbManager,
                                                  MarkInputDtoList, OperateType);
        }
        catch (Exception ex)
        {
            // The exception is rethrown as is; the finally block still closes the connection.
            throw ex;
        }
        finally
        {
            dbManager.close();
        }
        return result;
    }
    
    
    
    public int SumQuantity(String visaCode,String userType,String userCode,String visaStatus) throws SQLException ,Exception{
    	
    	 int intSumQuantity = 0;
    	 DBManager dbManager = new DBManager();
        
    	 
         try {
             dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
             
             DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
             
             // The four arguments are passed straight to DBVsNoMark, and its integer result is
             // returned without change.
             intSumQuantity = dbVsNoMark.SumQuantity(visaCode, userType, userCode, visaStatus);       
         
         	dbManager.close();

         	return intSumQuantity;
           } finally {
             dbManager.close();
           }
    }
    
    
}
