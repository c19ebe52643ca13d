/*
 * Adds plan fee operations to the inherited base facade: batch updates, deletion by certificate,
 * and two approval checks that reduce plan fee rows to a flag or to a list of certificate numbers.
 * Caller values are passed through escapeSql before going into where clauses. updateAll uses the
 * caller's connection. The delete and the ddccDataSource query open their own DBManager and close
 * it in finally.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJplanFeeAction;
import com.sylarix.payment.dto.domain.PrpJplanFeeDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJplanFee;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJplanFeeFacade extends BLPrpJplanFeeFacadeBase
{
	private static Log logger = LogFactory.getLog(BLPrpJplanFeeFacade.class);

	public BLPrpJplanFeeFacade ()
	{
	}

	/** Doubles single quotes so a value can be embedded in an SQL literal. */
	private static String escapeSql(String value)
	{
		// A quote is doubled, so a'b becomes a''b; null comes back as null, and concatenation then
		// writes the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Opening, committing and closing the connection stay with the caller; each element must be a
	 * PrpJplanFeeDto or the cast throws ClassCastException.
	 */
	public void updateAll(DBManager dbManager,Collection entitys) throws Exception
	{
		BLPrpJplanFeeAction blPrpJPlanFeeAction = new BLPrpJplanFeeAction();

		try {
			for (Iterator iterator = entitys.iterator(); iterator.hasNext();) {
				PrpJplanFeeDto temp = (PrpJplanFeeDto) iterator.next();
				blPrpJPlanFeeAction.update(dbManager,temp);
			}
		} catch (Exception e) {
			// Updates done before the failing element are not undone here; the error is logged and
			// rethrown.
			logger.error("updateAll(DBManager, Collection)", e);
			throw e;
		}
	}
	
	public void deleteByBusinessNo(String strCertiType,String businessNo) throws Exception{
		DBManager dbManager = new DBManager();
		String strSql = "";

		// Type P and number a'b give certitype='P' and certiNo = 'a''b'.
		strSql = strSql + "certitype='" + escapeSql(strCertiType) + "' and certiNo = '";
		strSql = strSql + escapeSql(businessNo) + "'";
		try {
			// Opens its own connection; finally closes it whether the delete succeeds or fails.
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			DBPrpJplanFee DBPrpJplanFee = new DBPrpJplanFee(dbManager);
			DBPrpJplanFee.deleteByConditions(strSql);
		} catch (Exception e) {
			throw e;
		} finally {
			dbManager.close();
		}
	}
	
	/**
	 * Returns false if any plan fee of the policy has certificate type "S"
	 * or an empty or "00" business type.
	 */
	public boolean approveDividePayment(String strPolicyNo) throws Exception{
		boolean returnFlag = true;		
		StringBuffer strSqlBuffer = new StringBuffer();
		strSqlBuffer.append("policyno = '");
		strSqlBuffer.append(escapeSql(strPolicyNo));
		strSqlBuffer.append("'");
		// findByConditions comes from the base facade; a policy with no rows skips the loop and
		// yields true.
		List list = (List)this.findByConditions(strSqlBuffer.toString());		
		if(list.size()>0)
		{
			for(int i=0;i<list.size();i++)
			{
			   PrpJplanFeeDto prpJplanFeeDto = (PrpJplanFeeDto)list.get(i);
			   String strBusinessType1 = prpJplanFeeDto.getBusinessType1();
			   String strCertiType = prpJplanFeeDto.getCertiType();
			   if("S".equals(strCertiType))
               {
                   returnFlag = false;
                   return returnFlag;
               }
               // A null business type matches neither literal, so it does not reject the policy.
               if("".equals(strBusinessType1)||"00".equals(strBusinessType1))
               {
                   returnFlag = false;
                   return returnFlag;
               } 
			}						
		}
		return returnFlag; 	
	}
	
	/**
	 * Returns the comma-separated certificate numbers of the given policies
	 * whose R10 plan fee is not fully paid and whose business type is 01 or 02.
	 */	
	public String approveAllPayOfPeasant(String[] arrStrCertiNoS) throws Exception
	{
		// Switch values 0 and 2 turn the check off and return an empty string without querying.
		if("0".equals(SysConfig.getProperty("AGRIJIANFEI_SWITCH")) || "2".equals(SysConfig.getProperty("AGRIJIANFEI_SWITCH")))
		{
			return "";
		}
		String strCertiNoPay = "";		
		StringBuffer strSqlBuffer = new StringBuffer();
		if(arrStrCertiNoS != null)
		{
			for(int i = 0;i<arrStrCertiNoS.length;i++)
			{
				strSqlBuffer.append("policyno = '");
				strSqlBuffer.append(escapeSql(arrStrCertiNoS[i]));		
				strSqlBuffer.append("'");
				strSqlBuffer.append(" and payrefreason = 'R10' ");			
				strSqlBuffer.append(" and certitype = 'P' ");
				strSqlBuffer.append(" and abs(realpayreffee-planfee)>0 ");
				List list = (List)this.findByConditionsOfDdccDataSource(strSqlBuffer.toString());
				// The buffer is cleared so the next policy's condition does not follow this one.
				strSqlBuffer.delete(0,strSqlBuffer.length());
				if(list.size()>0)
				{
					// Only the first unpaid R10 row of each policy decides whether it is listed.
					PrpJplanFeeDto prpJplanFeeDto = (PrpJplanFeeDto)list.get(0);
				    String strBusinessType1 = prpJplanFeeDto.getBusinessType1();
					if("01".equals(strBusinessType1)||"02".equals(strBusinessType1))
					{
						strCertiNoPay = strCertiNoPay + prpJplanFeeDto.getCertiNo()+",";	
					}
				}			    
			}
		}
		if(!"".equals(strCertiNoPay))
		{
			// Drops the trailing comma: C1,C2, becomes C1,C2; an empty result stays empty.
			strCertiNoPay = strCertiNoPay.substring(0,strCertiNoPay.length()-1);			
		}
	    return strCertiNoPay;	  
	}
	
	/**
	 * Finds plan fees by conditions in the ddccDataSource data source.
	 * @param conditions where clause, "1=1" if empty
	 * @throws Exception
	 * @return Collection
	 */
public Collection findByConditionsOfDdccDataSource(String conditions) throws Exception {
		Collection coll = new ArrayList();
		// Null conditions throw on trim; whitespace-only input counts as empty.
		if(conditions.trim().length() == 0){
			conditions = "1=1";
		}			
		DBManager dbManager = new DBManager();
		BLPrpJplanFeeAction blPrpJPlanFeeAction = new BLPrpJplanFeeAction();
		try {
			dbManager.open("ddccDataSource");
			coll = blPrpJPlanFeeAction.findByConditions(dbManager, conditions);
		} catch (Exception exception) {			
			throw exception;
		} finally {			
			dbManager.close();
		}
		return coll;
	} 
}
