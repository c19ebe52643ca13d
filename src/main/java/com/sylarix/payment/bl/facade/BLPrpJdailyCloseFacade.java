/*
 * Runs report queries supplied by the caller against the payment data source. getViewUserListCount
 * returns the first column of the first row as a count. getViewUserList turns each row into a map
 * holding payrefcode, centercode, the payrefdate formatted yyyy-MM-dd, and two amount strings. A
 * payway of "1" fills Jpayreffee, any other payway fills Dpayreffee, and the unused side is
 * "0.00". A row whose payrefcode and centercode match the list's first entry is merged into that
 * entry instead of becoming a new one.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJdailyCloseFacade extends BLPrpJdailyCloseFacadeBase
{

	private static Log logger = LogFactory.getLog(BLPrpJdailyCloseFacade.class);

	/**
	 * 查询符合条件的所有记录的总条数
	 */
	public int getViewUserListCount(String sqlStr) throws Exception
	{
		int count=0;
		DBManager dbManager = new DBManager();
		try
		{
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbManager.beginTransaction();
			ResultSet resultSet = dbManager.executeQuery(sqlStr);
			// If the query returns no rows, the count stays 0.
			if(resultSet.next())
				count=resultSet.getInt(1);
			dbManager.commitTransaction();
		}
		catch (Exception e)
		{
			dbManager.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbManager.close();
		}
		return count;
	}
	public ArrayList getViewUserList(String sqlStr)
	throws Exception 
{
	ArrayList arrayList = new ArrayList();
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	// Amounts are kept as two-decimal strings, for example 1234.5 becomes "1234.50".
	DecimalFormat numberForm = new DecimalFormat("0.00");
	DBManager dbManager = new DBManager();
	try {
		dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		dbManager.beginTransaction();
		
		ResultSet resultSet1 = dbManager.executeQuery(sqlStr);
		while (resultSet1.next()) {
			
			HashMap tempMap=new HashMap();
			String strpayrefcode=resultSet1.getString("payrefcode");
			String strcentercode=resultSet1.getString("centercode");	
			
			
			if(arrayList.size()>0){
				int  mcount=arrayList.size();
				// only the first entry is compared; each row ends the loop after one pass
				for(int i=0;i<mcount;i++){
	
	                HashMap sMap=new HashMap();
					sMap=(HashMap)arrayList.get(i);
					String sPRC=(String)sMap.get("payrefcode");
					String sCTC=(String)sMap.get("centercode");	
					
					// A matching row writes its amount into the side its payway picks and replaces
					// any value already there. For example, a payway "1" row of 100 followed by a
					// payway "2" row of 40 gives Jpayreffee "100.00" and Dpayreffee "40.00".
					if(strpayrefcode.equals(sPRC) && strcentercode.equals(sCTC)){
						if(resultSet1.getString("payway").equals("1")){
						   sMap.put("Jpayreffee",numberForm.format(resultSet1.getDouble("payreffee"))) ;
						}else{
						   sMap.put("Dpayreffee",numberForm.format(resultSet1.getDouble("payreffee"))) ;}
						
						 // Removing and re-adding the same map at index i leaves the entry at its
						 // position.
						 arrayList.remove(i);
						 arrayList.add(i,sMap);
						 break;
						 
					}else{	
						tempMap.put("payrefcode", resultSet1.getString("payrefcode"));
						if(resultSet1.getString("payway").equals("1")){
						   tempMap.put("Jpayreffee",numberForm.format(resultSet1.getDouble("payreffee"))) ;
						   tempMap.put("Dpayreffee","0.00") ;
						}else{
						   tempMap.put("Jpayreffee","0.00") ;
						   tempMap.put("Dpayreffee",numberForm.format(resultSet1.getDouble("payreffee"))) ;}
						
						
						tempMap.put("centercode", resultSet1.getString("centercode"));
						tempMap.put("payrefdate", formatter.format(resultSet1.getDate("payrefdate")));
						// Here i is 0, so each new group goes to the front and the list ends up in
						// reverse of query order. Only rows next to each other in the result can
						// merge.
						arrayList.add(i, tempMap);
						break;
					}
					
				 
				}
				
			}else{
				tempMap.put("payrefcode", resultSet1.getString("payrefcode"));
				if(resultSet1.getString("payway").equals("1")){
				   tempMap.put("Jpayreffee",numberForm.format(resultSet1.getDouble("payreffee"))) ;
				   tempMap.put("Dpayreffee","0.00") ;
				}else{
				   tempMap.put("Jpayreffee","0.00") ;
				   tempMap.put("Dpayreffee",numberForm.format(resultSet1.getDouble("payreffee"))) ;
				}
				
				
				tempMap.put("centercode", resultSet1.getString("centercode"));
				tempMap.put("payrefdate", formatter.format(resultSet1.getDate("payrefdate")));
				// The first row starts the list.
				arrayList.add(0, tempMap);
			}

        
		}
		dbManager.commitTransaction();
	} catch (Exception e) {
		dbManager.rollbackTransaction();
		throw e;
	} finally {
		dbManager.close();
	}
	return arrayList;
}
}
