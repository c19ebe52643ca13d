/*
 * Totals itemvalue per itemname for one payaccno and copies each group into a PrpJreinsSubFeeDto,
 * with itemname in ComCode and the total in PlanFee. The two finders differ only in the source
 * table, PrpJCPreinsFeeItem or PrpJCPreinsFeeItemAll. Both escape the account number and keep only
 * rows with Planfeecny '0'.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsSubFeeDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

public class DBPrpJreinsSubFee extends DBPrpJreinsSubFeeBase {

  private static Logger logger = Logger.getLogger(DBPrpJreinsSubFee.class);

  public DBPrpJreinsSubFee(DBManager dbManager) {
    super(dbManager);
  }

  /**
   * Doubles single quotes so a value can sit inside a quoted SQL literal.
   */
  private static String escapeSql(String value) {
    // Null passes through and prints as null inside the quotes; O'Neil becomes O''Neil.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Filters on payaccno rather than accno and returns groups in itemname order, or an empty
   * collection when nothing matches. Example: rows of 20 and 30 for item B give ComCode B, PlanFee
   * 50.
   */
  public Collection findCPReinsFee(String strAccNo) throws Exception {
		String sql =  " select  pp.itemname, sum(pp.itemvalue)"
				  + " from PrpJCPreinsFeeItem pp" + " where 1 = 1 "
				  + " and pp.payaccno = '" + escapeSql(strAccNo) + "' "
				  + " and pp.Planfeecny = '0' " + " group by  pp.itemname"
				  + " order by  pp.itemname";

		ResultSet rs = dbManager.executeQuery(sql);
		Collection lists = new ArrayList();

		PrpJreinsSubFeeDto prpJreinsSubFeeDto = null;
		while (rs.next()) {
			prpJreinsSubFeeDto = new PrpJreinsSubFeeDto();

			prpJreinsSubFeeDto.setComCode(rs.getString(1));
			prpJreinsSubFeeDto.setPlanFee(rs.getDouble(2));
			lists.add(prpJreinsSubFeeDto);
		}

		rs.close();

		return lists;
  }
  /**
   * Reads PrpJCPreinsFeeItemAll with the same filters and mapping as findCPReinsFee.
   */
  public Collection findCPAllMonthReinsFee(String strAccNo) throws Exception {
	    String sql = 
		 " select  pp.itemname, sum(pp.itemvalue)" +
		 " from PrpJCPreinsFeeItemAll pp" +
		 " where 1 = 1 " +
		 " and pp.payaccno = '" + escapeSql(strAccNo) + "' " +
		 " and pp.Planfeecny = '0' " +
		 " group by  pp.itemname" +
		 " order by  pp.itemname";
	    
	    ResultSet rs = dbManager.executeQuery(sql);
	    Collection lists = new ArrayList();

	    PrpJreinsSubFeeDto prpJreinsSubFeeDto = null;
	    while (rs.next()) {
	    	prpJreinsSubFeeDto = new PrpJreinsSubFeeDto();
	    	
	    	prpJreinsSubFeeDto.setComCode(rs.getString(1));
	    	prpJreinsSubFeeDto.setPlanFee(rs.getDouble(2));
	    	lists.add(prpJreinsSubFeeDto);
	    }
	 
	    rs.close();
	    
	    return lists;
	}

}
