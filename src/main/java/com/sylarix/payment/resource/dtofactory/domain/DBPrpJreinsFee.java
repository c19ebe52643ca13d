/*
 * Reads reinsurance fee data through the shared DBManager and copies each row into a
 * PrpJreinsFeeDto. Two finders list payaccno/opttype pairs whose voucherno is still null, one for
 * acctype '10' and one for acctype '15'. The other finders total itemvalue from PrpJCPreinsFeeItem
 * or PrpJCPreinsFeeItemAll for one accno. They either group the totals per itemname into a
 * collection or return one double for a single itemname and yearmonth, and the "In" variants
 * negate the total. String arguments pass through escapeSql before they go inside quoted literals.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpJreinsFee extends DBPrpJreinsFeeBase {
  
	private static Log logger = LogFactory.getLog(DBPrpJreinsFee.class);
 
  public DBPrpJreinsFee(DBManager dbManager) {
    super(dbManager);
  }

  /**
   * Doubles single quotes so a value can sit inside a quoted SQL literal.
   */
  private static String escapeSql(String value) {
    // A null value stays null, and string concatenation then writes the text null between the
    // quotes. Example: O'Neil becomes O''Neil, so the literal reads 'O''Neil' and the inner quote
    // does not end it early.
    return value == null ? null : value.replace("'", "''");
  }
  
  /**
   * Returns one DTO per distinct (payaccno, opttype) pair among rows with acctype '10', treatytype
   * '91' or '92' and no voucherno. Only those two fields are set.
   */
  public Collection findDisBusinessNoOfFac() throws Exception {
	    
	    // distinct applies to the whole selected row, so the parentheses around payaccno do not
	    // limit it: one payaccno with two opttype values yields two DTOs.
	    String sql = "" +
	    "  select distinct(e.payaccno) as payaccno,e.opttype " +
	      " from prpjreinsfee e where e.acctype = '10' " +
	      " and e.treatytype in( '91','92') " +
	      " and e.voucherno is null";
	   
	    ResultSet rs = dbManager.executeQuery(sql);
	    Collection lists = new ArrayList();
	    PrpJreinsFeeDto prpJreinsFeeDto = null;
	    while (rs.next()) {
	    	prpJreinsFeeDto = new PrpJreinsFeeDto();
	    	prpJreinsFeeDto.setPayAccNo(rs.getString("payaccno"));
	    	prpJreinsFeeDto.setOptType(rs.getString("opttype"));
	    	
	    	lists.add(prpJreinsFeeDto);
	    }
	 
	    rs.close();
	    return lists; 
	}
  /**
   * Same mapping as findDisBusinessNoOfFac, but selects acctype '15' rows with acckind 'M' or 'L'.
   */
  public Collection findDisBusinessNoOfCash() throws Exception { 
	    String sql = "" +
	    "  select distinct(e.payaccno) as payaccno,e.opttype " +
	      " from prpjreinsfee e where e.acctype = '15' " +
	      " and e.acckind in( 'M','L') " +
	      " and e.voucherno is null";
	    
	    ResultSet rs = dbManager.executeQuery(sql);
	    Collection lists = new ArrayList();

	    PrpJreinsFeeDto prpJreinsFeeDto = null;
	    while (rs.next()) {
	    	prpJreinsFeeDto = new PrpJreinsFeeDto();
	    	prpJreinsFeeDto.setPayAccNo(rs.getString("payaccno"));
	    	prpJreinsFeeDto.setOptType(rs.getString("opttype"));
	    	
	    	lists.add(prpJreinsFeeDto);
	    }
	 
	    rs.close();
	    
	    return lists;
	}
  /**
   * Totals itemvalue per itemname for one accno, counting only rows with Planfeecny '0', and
   * returns DTOs in itemname order with itemname in ComCode and the total in PlanFee. Example:
   * item A rows of 10 and 5 give ComCode A, PlanFee 15. When no rows match, the collection is
   * empty.
   */
  public Collection findCPReinsFee(String strAccNo) throws Exception {
	    String sql = 
		 " select  pp.itemname, sum(pp.itemvalue)" +
		 " from PrpJCPreinsFeeItem pp" +
		 " where 1 = 1 " +
		 " and pp.accno = '" + escapeSql(strAccNo) + "' " +
		 " and pp.Planfeecny = '0' " +
		 " group by  pp.itemname" +
		 " order by  pp.itemname";
	    
	    ResultSet rs = dbManager.executeQuery(sql);
	    Collection lists = new ArrayList();

	    PrpJreinsFeeDto prpJreinsFeeDto = null;
	    while (rs.next()) {
	    	prpJreinsFeeDto = new PrpJreinsFeeDto();
	    	
	    	prpJreinsFeeDto.setComCode(rs.getString(1));
	    	prpJreinsFeeDto.setPlanFee(rs.getDouble(2));
	    	lists.add(prpJreinsFeeDto);
	    }
	 
	    rs.close();
	    
	    return lists;
	}
  /**
   * Same grouping and mapping as findCPReinsFee(String), but reads PrpJCPreinsFeeItemAll.
   */
  public Collection findCPAllMonthReinsFee(String strAccNo) throws Exception {
	    String sql = 
		 " select  pp.itemname, sum(pp.itemvalue)" +
		 " from PrpJCPreinsFeeItemAll pp" +
		 " where 1 = 1 " +
		 " and pp.accno = '" + escapeSql(strAccNo) + "' " +
		 " and pp.Planfeecny = '0' " +
		 " group by  pp.itemname" +
		 " order by  pp.itemname";
	    
	    ResultSet rs = dbManager.executeQuery(sql);
	    Collection lists = new ArrayList();

	    PrpJreinsFeeDto prpJreinsFeeDto = null;
	    while (rs.next()) {
	    	prpJreinsFeeDto = new PrpJreinsFeeDto();
	    	
	    	prpJreinsFeeDto.setComCode(rs.getString(1));
	    	prpJreinsFeeDto.setPlanFee(rs.getDouble(2));
	    	lists.add(prpJreinsFeeDto);
	    }
	 
	    rs.close();
	    
	    return lists;
	}
  /**
   * Sums itemvalue for one accno, itemname and yearmonth, with no Planfeecny filter.
   */
  public double findCPReinsFee(String strAccNo,String centerCode,String yearMonth) throws Exception {
	    String sql = 
		 " select  sum(pp.itemvalue)" +
		 " from PrpJCPreinsFeeItem pp" +
		 " where 1 = 1 " +
		 " and pp.accno = '" + escapeSql(strAccNo) + "' " +
		 " and pp.itemname = '" + escapeSql(centerCode) + "' " +
		 " and pp.yearmonth = '" + escapeSql(yearMonth) + "' ";
	    ResultSet rs = dbManager.executeQuery(sql);
	    Collection lists = new ArrayList();

	    PrpJreinsFeeDto prpJreinsFeeDto = null;
	    double value  =  0;
	    // An aggregate without group by returns one row. When nothing matches, the sum is SQL NULL
	    // and getDouble yields 0, so the method returns 0.
	    if(rs.next()){
	    	value = rs.getDouble(1);
	    }
	 
	    rs.close();
	    
	    return value;
	}
  /**
   * Same lookup as the three-argument findCPReinsFee with the sign flipped in SQL, so matching
   * rows totalling 40 return -40.
   */
  public double findCPInReinsFee(String strAccNo,String centerCode,String yearMonth) throws Exception {
	    String sql = 
		 " select  -sum(pp.itemvalue)" +
		 " from PrpJCPreinsFeeItem pp" +
		 " where 1 = 1 " +
		 " and pp.accno = '" + escapeSql(strAccNo) + "' " +
		 " and pp.itemname = '" + escapeSql(centerCode) + "' " +
		 " and pp.yearmonth = '" + escapeSql(yearMonth) + "' ";
	    ResultSet rs = dbManager.executeQuery(sql);
	    Collection lists = new ArrayList();

	    PrpJreinsFeeDto prpJreinsFeeDto = null;
	    double value  =  0;
	    if(rs.next()){
	    	value = rs.getDouble(1);
	    }
	 
	    rs.close();
	    
	    return value;
	}
  /**
   * Same grouping as findCPReinsFee(String) with each total negated: item A rows of 10 and 5 give
   * PlanFee -15.
   */
  public Collection findCPInReinsFee(String strAccNo) throws Exception {
	    String sql = 
		 " select  pp.itemname, -sum(pp.itemvalue)" +
		 " from PrpJCPreinsFeeItem pp" +
		 " where 1 = 1 " +
		 " and pp.accno = '" + escapeSql(strAccNo) + "' " +
		 " and pp.Planfeecny = '0' " +
		 " group by  pp.itemname" +
		 " order by  pp.itemname";
	    
	    ResultSet rs = dbManager.executeQuery(sql);
	    Collection lists = new ArrayList();

	    PrpJreinsFeeDto prpJreinsFeeDto = null;
	    while (rs.next()) {
	    	prpJreinsFeeDto = new PrpJreinsFeeDto();
	    	
	    	prpJreinsFeeDto.setComCode(rs.getString(1));
	    	prpJreinsFeeDto.setPlanFee(rs.getDouble(2));
	    	lists.add(prpJreinsFeeDto);
	    }
	 
	    rs.close();
	    
	    return lists;
	}
  /**
   * Negated per-itemname totals as in findCPInReinsFee(String), read from PrpJCPreinsFeeItemAll.
   */
  public Collection findCPInAllMonthReinsFee(String strAccNo) throws Exception {
	    String sql = 
		 " select  pp.itemname, -sum(pp.itemvalue)" +
		 " from PrpJCPreinsFeeItemAll pp" +
		 " where 1 = 1 " +
		 " and pp.accno = '" + escapeSql(strAccNo) + "' " +
		 " and pp.Planfeecny = '0' " +
		 " group by  pp.itemname" +
		 " order by  pp.itemname";
	    
	    ResultSet rs = dbManager.executeQuery(sql);
	    Collection lists = new ArrayList();

	    PrpJreinsFeeDto prpJreinsFeeDto = null;
	    while (rs.next()) {
	    	prpJreinsFeeDto = new PrpJreinsFeeDto();
	    	
	    	prpJreinsFeeDto.setComCode(rs.getString(1));
	    	prpJreinsFeeDto.setPlanFee(rs.getDouble(2));
	    	lists.add(prpJreinsFeeDto);
	    }
	 
	    rs.close();
	    
	    return lists;
	}
  
}
