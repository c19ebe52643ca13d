/*
 * Builds settlement lists from PrpJreinsPayment by appending caller-supplied conditions to a
 * grouped query and copying each row into a PrpJreinsPaymentDto through DBManager's typed getters.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpJreinsPayment extends DBPrpJreinsPaymentBase {
  
	private static Log logger = LogFactory.getLog(DBPrpJreinsPayment.class);
 
  public DBPrpJreinsPayment(DBManager dbManager) {
    super(dbManager);
  }
  
  /**
   * 得到结算单
   * @param conditions 查询条件
   * @return Collection,结算单信息列表
   * @throws SQLException
   * @throws Exception
   */
  public Collection queryJSD(String conditions)	throws SQLException, Exception{
		
	  Collection lists = new ArrayList();//临时列表
	  PrpJreinsPaymentDto prpJreinsPaymentDto = null;//临时实体	  
	 
	  //生成Sql
	  StringBuffer sqlsb = new StringBuffer("Select settleNo,reinsCode,reinsName, Sum(payreffee) as payreffee,currency2,settlerCode,settleDate ");
	  sqlsb.append("From PrpJreinsPayment Where ");
	  sqlsb.append(conditions);
	  // Rows that share settleNo, reinsCode, reinsName, currency2, settlerCode and settleDate
	  // collapse into one with payreffee summed: two rows of 100 and 50 give one DTO with 150.
	  sqlsb.append(" Group By settleNo,reinsCode,currency2,settlerCode,settleDate,reinsName");
	  sqlsb.append(" Order By settleNo,reinsCode,settleDate,currency2 ");
	    	 	
	  ResultSet resultSet = dbManager.executeQuery(sqlsb.toString());

	  while(resultSet.next()){
		  
	      prpJreinsPaymentDto = new PrpJreinsPaymentDto();
	      // Columns are read by position, so these indexes must follow the order of the select
	      // list.
	      prpJreinsPaymentDto.setSettleNo(dbManager.getString(resultSet, 1));
	      prpJreinsPaymentDto.setReinsCode(dbManager.getString(resultSet, 2));
	      prpJreinsPaymentDto.setReinsName(dbManager.getString(resultSet, 3));
	      prpJreinsPaymentDto.setPayRefFee(dbManager.getDouble(resultSet, 4));
	      prpJreinsPaymentDto.setCurrency2(dbManager.getString(resultSet, 5));
	      prpJreinsPaymentDto.setSettlerCode(dbManager.getString(resultSet, 6));
	      prpJreinsPaymentDto.setSettleDate(dbManager.getDateTime(resultSet, 7));
	      
	  	  lists.add(prpJreinsPaymentDto);
	  }
	  resultSet.close();
	  return lists;	  
  }
}
