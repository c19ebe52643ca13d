/*
 * Reads and writes rows of the PrpJreinsSubFeeItem table as PrpJreinsSubFeeItemDto objects, and
 * copies a single DTO into the PrpJCPreinsFeeItem or PrpJCPreinsFeeItemall tables. Every method
 * runs through the DBManager handed to the constructor. Each builds its SQL in a StringBuffer and
 * may log a version with the values written in. For keyed access it then prepares the statement,
 * binds positional parameters in the same order as the column list, and executes. The
 * condition-based methods append caller-supplied SQL text after WHERE and execute it directly, and
 * the readers fill DTO fields by walking the selected columns in order.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.sysframework.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DBPrpJreinsSubFeeItemBase
{

  /**
   * Shared by every method for the life of the object. Each call prepares its own statement on it,
   * so calls on one instance must run one after another. No method commits, rolls back or closes
   * it; only the result sets opened here are closed.
   */
  protected com.sylarix.sysframework.reference.DBManager dbManager = null;
  private static Logger logger = Logger.getLogger(DBPrpJreinsSubFeeItemBase.class);

  /**
   * Only stores the manager. Connection and transaction setup are left to whoever created
   * dbManager.
   */
  public DBPrpJreinsSubFeeItemBase(com.sylarix.sysframework.reference.DBManager dbManager)
  {
    this.dbManager = dbManager;
  }

  /**
   * Inserts one DTO as one row in all 17 columns, with the key fields (reinsAccNo, accNo,
   * payAccNo, payNo, itemNo) taken from the DTO as is.
   */
  public void insert(PrpJreinsSubFeeItemDto dto) throws Exception
  {
    StringBuffer sql = new StringBuffer(200);
    sql.append("INSERT INTO PrpJreinsSubFeeItem (");
    sql.append("reinsAccNo,");
    sql.append("accNo,");
    sql.append("payAccNo,");
    sql.append("payNo,");
    sql.append("itemNo,");
    sql.append("itemCode,");
    sql.append("itemName,");
    sql.append("itemRate,");
    sql.append("currency1,");
    sql.append("itemValue,");
    sql.append("itemFlag,");
    sql.append("exchangeRate,");
    sql.append("planFeeCNY,");
    sql.append("flag,");
    sql.append("riskCode,");
    sql.append("policyType,");
    sql.append("businessType1 ");
    sql.append(") ");
    // The literal-value statement is built only when debug logging is on, and only ever logged,
    // never executed. Strings are wrapped in quotes and numbers are not, so a null string field
    // appears as 'null'.
    if (logger.isDebugEnabled())
    {
      StringBuffer strBuffer = new StringBuffer(sql.length() * 4);
      strBuffer.append(sql.toString());      
      strBuffer.append("VALUES(");
      strBuffer.append("'").append(dto.getReinsAccNo()).append("',");
      strBuffer.append("'").append(dto.getAccNo()).append("',");
      strBuffer.append("'").append(dto.getPayAccNo()).append("',");
      strBuffer.append("").append(dto.getPayNo()).append(",");
      strBuffer.append("").append(dto.getItemNo()).append(",");
      strBuffer.append("'").append(dto.getItemCode()).append("',");
      strBuffer.append("'").append(dto.getItemName()).append("',");
      strBuffer.append("").append(dto.getItemRate()).append(",");
      strBuffer.append("'").append(dto.getCurrency1()).append("',");
      strBuffer.append("").append(dto.getItemValue()).append(",");
      strBuffer.append("'").append(dto.getItemFlag()).append("',");
      strBuffer.append("").append(dto.getExchangeRate()).append(",");
      strBuffer.append("").append(dto.getPlanFeeCNY()).append(",");
      strBuffer.append("'").append(dto.getFlag()).append("',");
      strBuffer.append("'").append(dto.getRiskCode()).append("',");
      strBuffer.append("'").append(dto.getBusinessType1()).append("')");
      logger.debug(strBuffer.toString());
    }
    // The 17 placeholders must stay in step with the 17 columns above. Adding a column means
    // adding a '?' here and a setter call with the next index.
    sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    dbManager.prepareStatement(sql.toString());
    // Parameter indices follow the column list exactly. For example, index 4 is payNo, bound with
    // setInt, and index 8 is itemRate, bound with setDouble.
    dbManager.setString(1,dto.getReinsAccNo());
    dbManager.setString(2,dto.getAccNo());
    dbManager.setString(3,dto.getPayAccNo());
    dbManager.setInt(4,dto.getPayNo());
    dbManager.setInt(5,dto.getItemNo());
    dbManager.setString(6,dto.getItemCode());
    dbManager.setString(7,dto.getItemName());
    dbManager.setDouble(8,dto.getItemRate());
    dbManager.setString(9,dto.getCurrency1());
    dbManager.setDouble(10,dto.getItemValue());
    dbManager.setString(11,dto.getItemFlag());
    dbManager.setDouble(12,dto.getExchangeRate());
    dbManager.setDouble(13,dto.getPlanFeeCNY());
    dbManager.setString(14,dto.getFlag());
    dbManager.setString(15,dto.getRiskCode());
    dbManager.setString(16,dto.getPolicyType());
    dbManager.setString(17,dto.getBusinessType1());
    dbManager.executePreparedUpdate();
  }

  /**
   * Inserts every DTO in the collection through one prepared statement sent as a single batch.
   * Each element must be a PrpJreinsSubFeeItemDto, or the cast below throws ClassCastException
   * partway through, after earlier rows have already been added to the batch.
   */
  public void insertAll(Collection dtoList) throws Exception
  {
    StringBuffer sql = new StringBuffer(200);
    sql.append("INSERT INTO PrpJreinsSubFeeItem (");
    sql.append("reinsAccNo,");
    sql.append("accNo,");
    sql.append("payAccNo,");
    sql.append("payNo,");
    sql.append("itemNo,");
    sql.append("itemCode,");
    sql.append("itemName,");
    sql.append("itemRate,");
    sql.append("currency1,");
    sql.append("itemValue,");
    sql.append("itemFlag,");
    sql.append("exchangeRate,");
    sql.append("planFeeCNY,");
    sql.append("flag,");
    sql.append("riskCode,");
    sql.append("policyType,");
    sql.append("businessType1 ");
    sql.append(") ");
    sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    // Only the placeholder form is logged here, since the values differ for each element.
    if (logger.isDebugEnabled())
    {
      logger.debug(sql.toString());
    }
    // Prepared once, outside the loop. Each pass then overwrites all 17 parameters before
    // addBatch, so no value carries over from the previous DTO.
    dbManager.prepareStatement(sql.toString());
    Iterator iterator = dtoList.iterator();
    while (iterator.hasNext())
    {
      PrpJreinsSubFeeItemDto dto = (PrpJreinsSubFeeItemDto) iterator.next();
      dbManager.setString(1,dto.getReinsAccNo());
      dbManager.setString(2,dto.getAccNo());
      dbManager.setString(3,dto.getPayAccNo());
      dbManager.setInt(4,dto.getPayNo());
      dbManager.setInt(5,dto.getItemNo());
      dbManager.setString(6,dto.getItemCode());
      dbManager.setString(7,dto.getItemName());
      dbManager.setDouble(8,dto.getItemRate());
      dbManager.setString(9,dto.getCurrency1());
      dbManager.setDouble(10,dto.getItemValue());
      dbManager.setString(11,dto.getItemFlag());
      dbManager.setDouble(12,dto.getExchangeRate());
      dbManager.setDouble(13,dto.getPlanFeeCNY());
      dbManager.setString(14,dto.getFlag());
      dbManager.setString(15,dto.getRiskCode());
      dbManager.setString(16,dto.getPolicyType());
      dbManager.setString(17,dto.getBusinessType1());
      // Queues the current parameter set. Nothing reaches the table until
      // executePreparedUpdateBatch runs after the loop, and for an empty collection the loop
      // queues nothing.
      dbManager.addBatch();
    }
    dbManager.executePreparedUpdateBatch();
  }
  
  //写入PrpJCPreinsFeeItem：PayAccNo列存reinsAccNo，ExchangeRate与PlanFeeCNY置0，flag写入yearmonth列
  
  public void insertCP(PrpJreinsSubFeeItemDto dto) throws Exception
  {
    // Writes one DTO to PrpJCPreinsFeeItem, a table whose column set differs from
    // PrpJreinsSubFeeItem: reinsAccNo has no column of its own, and ftType is added. The DTO's own
    // payAccNo, exchangeRate and planFeeCNY are not written anywhere.
    StringBuffer sql = new StringBuffer(200);
    sql.append("INSERT INTO PrpJCPreinsFeeItem (");
    sql.append("AccNo,");
    sql.append("PayAccNo,");
    sql.append("PayNo,");
    sql.append("ItemNo,");
    sql.append("ItemCode,");
    sql.append("ItemName,");
    sql.append("ItemRate,");
    sql.append("Currency1,");
    sql.append("ItemValue,");
    sql.append("ItemFlag,");
    sql.append("ExchangeRate,");
    sql.append("PlanFeeCNY,");
    sql.append("yearmonth,");
    sql.append("RiskCode, ");
    sql.append("ftType, ");
    sql.append("businesstype1, ");
    sql.append("policyType ");
    sql.append(") ");
     // Unlike insert, this block has no isDebugEnabled guard, so the literal string is built on
     // every call. Whether it is written out still depends on the logger's level.
     StringBuffer strBuffer = new StringBuffer(sql.length() * 4);
      strBuffer.append(sql.toString());      
      strBuffer.append("VALUES(");
      strBuffer.append("'").append(dto.getAccNo()).append("',");
      strBuffer.append("'").append(dto.getPayAccNo()).append("',");
      strBuffer.append("").append(dto.getPayNo()).append(",");
      strBuffer.append("").append(dto.getItemNo()).append(",");
      strBuffer.append("'").append(dto.getItemCode()).append("',");
      strBuffer.append("'").append(dto.getItemName()).append("',");
      strBuffer.append("").append(dto.getItemRate()).append(",");
      strBuffer.append("'").append(dto.getCurrency1()).append("',");
      strBuffer.append("").append(dto.getItemValue()).append(",");
      strBuffer.append("'").append(dto.getItemFlag()).append("',");
      strBuffer.append("").append(dto.getExchangeRate()).append(",");
      strBuffer.append("").append(dto.getPlanFeeCNY()).append(",");
      strBuffer.append("").append(dto.getFlag()).append(",");
      strBuffer.append("'").append(dto.getRiskCode()).append("',");
      strBuffer.append("'").append(dto.getFtType()).append("',");
      strBuffer.append("'").append(dto.getBusinessType1()).append("')");
      logger.debug(strBuffer.toString());
    // Seventeen placeholders matching the seventeen columns listed above.
    sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    dbManager.prepareStatement(sql.toString());
    // Bound in column order: index 2 is PayAccNo, index 13 is yearmonth, and the last three are
    // ftType, businesstype1 and policyType. The source table uses a different order for these.
    dbManager.setString(1,dto.getAccNo());
    dbManager.setString(2,dto.getReinsAccNo());
    dbManager.setInt(3,dto.getPayNo());
    dbManager.setInt(4,dto.getItemNo());
    dbManager.setString(5,dto.getItemCode());
    dbManager.setString(6,dto.getItemName());
    dbManager.setDouble(7,dto.getItemRate());
    dbManager.setString(8,dto.getCurrency1());
    dbManager.setDouble(9,dto.getItemValue());
    dbManager.setString(10,dto.getItemFlag());
    dbManager.setDouble(11,0);
    dbManager.setDouble(12,0);
    dbManager.setString(13,dto.getFlag());
    dbManager.setString(14,dto.getRiskCode());
    dbManager.setString(15,dto.getFtType());
    dbManager.setString(16,dto.getBusinessType1());
    dbManager.setString(17,dto.getPolicyType());
    dbManager.executePreparedUpdate();
  }
  
  //与insertCP相同，仅插入的表名不同。
  public void insertCPAllMonth(PrpJreinsSubFeeItemDto dto) throws Exception
  {
	    // The column list and bindings repeat those of insertCP, so any change to the columns or
	    // their order has to be made in both methods.
	    StringBuffer sql = new StringBuffer(200);
	    sql.append("INSERT INTO PrpJCPreinsFeeItemall (");
	    sql.append("AccNo,");
	    sql.append("PayAccNo,");
	    sql.append("PayNo,");
	    sql.append("ItemNo,");
	    sql.append("ItemCode,");
	    sql.append("ItemName,");
	    sql.append("ItemRate,");
	    sql.append("Currency1,");
	    sql.append("ItemValue,");
	    sql.append("ItemFlag,");
	    sql.append("ExchangeRate,");
	    sql.append("PlanFeeCNY,");
	    sql.append("yearmonth,");
	    sql.append("RiskCode, ");
	    sql.append("ftType, ");
	    sql.append("businesstype1, ");
	    sql.append("policyType ");
	    sql.append(") ");
	     StringBuffer strBuffer = new StringBuffer(sql.length() * 4);
	      strBuffer.append(sql.toString());      
	      strBuffer.append("VALUES(");
	      strBuffer.append("'").append(dto.getAccNo()).append("',");
	      strBuffer.append("'").append(dto.getPayAccNo()).append("',");
	      strBuffer.append("").append(dto.getPayNo()).append(",");
	      strBuffer.append("").append(dto.getItemNo()).append(",");
	      strBuffer.append("'").append(dto.getItemCode()).append("',");
	      strBuffer.append("'").append(dto.getItemName()).append("',");
	      strBuffer.append("").append(dto.getItemRate()).append(",");
	      strBuffer.append("'").append(dto.getCurrency1()).append("',");
	      strBuffer.append("").append(dto.getItemValue()).append(",");
	      strBuffer.append("'").append(dto.getItemFlag()).append("',");
	      strBuffer.append("").append(dto.getExchangeRate()).append(",");
	      strBuffer.append("").append(dto.getPlanFeeCNY()).append(",");
	      strBuffer.append("").append(dto.getFlag()).append(",");
	      strBuffer.append("'").append(dto.getRiskCode()).append("',");
	      strBuffer.append("'").append(dto.getFtType()).append("',");
	      strBuffer.append("'").append(dto.getBusinessType1()).append("')");
	      logger.debug(strBuffer.toString());
	    sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
	    dbManager.prepareStatement(sql.toString());
	    dbManager.setString(1,dto.getAccNo());
	    dbManager.setString(2,dto.getReinsAccNo());
	    dbManager.setInt(3,dto.getPayNo());
	    dbManager.setInt(4,dto.getItemNo());
	    dbManager.setString(5,dto.getItemCode());
	    dbManager.setString(6,dto.getItemName());
	    dbManager.setDouble(7,dto.getItemRate());
	    dbManager.setString(8,dto.getCurrency1());
	    dbManager.setDouble(9,dto.getItemValue());
	    dbManager.setString(10,dto.getItemFlag());
	    dbManager.setDouble(11,0);
	    dbManager.setDouble(12,0);
	    dbManager.setString(13,dto.getFlag());
	    dbManager.setString(14,dto.getRiskCode());
	    dbManager.setString(15,dto.getFtType());
	    dbManager.setString(16,dto.getBusinessType1());
	    dbManager.setString(17,dto.getPolicyType());
	    dbManager.executePreparedUpdate();
	  }

  /**
   * Removes at most the rows matching all five key parts. A combination that matches nothing
   * leaves the table unchanged and does not throw here.
   */
  public void delete(
      String reinsAccNo, String accNo, String payAccNo, int payNo, int itemNo)
      throws Exception
  {
    StringBuffer sql = new StringBuffer(100);
    sql.append("DELETE FROM PrpJreinsSubFeeItem ");
    if (logger.isDebugEnabled())
    {
      StringBuffer strBuffer = new StringBuffer(sql.length() * 4);                   
      strBuffer.append(sql.toString());
      strBuffer.append("WHERE ");
      strBuffer.append("reinsAccNo=").append("'").append(reinsAccNo).append("' AND ");
      strBuffer.append("accNo=").append("'").append(accNo).append("' AND ");
      strBuffer.append("payAccNo=").append("'").append(payAccNo).append("' AND ");
      strBuffer.append("payNo=").append("").append(payNo).append(" AND ");
      strBuffer.append("itemNo=").append("").append(itemNo).append("");
      logger.debug(strBuffer.toString());
    }
    // Key parts are bound in the order of the WHERE clause: three strings, then the two ints payNo
    // and itemNo.
    sql.append("WHERE ");
    sql.append("reinsAccNo = ? And ");
    sql.append("accNo = ? And ");
    sql.append("payAccNo = ? And ");
    sql.append("payNo = ? And ");
    sql.append("itemNo = ?");
    dbManager.prepareStatement(sql.toString());
    dbManager.setString(1,reinsAccNo);
    dbManager.setString(2,accNo);
    dbManager.setString(3,payAccNo);
    dbManager.setInt(4,payNo);
    dbManager.setInt(5,itemNo);
    dbManager.executePreparedUpdate();
  }

  /**
   * Overwrites the nine non-key columns of the row identified by the DTO's five key fields.
   * riskCode, policyType and businessType1 are not changed, and the key columns themselves cannot
   * be changed through this method.
   */
  public void update(PrpJreinsSubFeeItemDto dto) throws Exception
  {
    StringBuffer sql = new StringBuffer(200);
    sql.append("UPDATE PrpJreinsSubFeeItem SET ");
    sql.append("itemCode = ?, ");
    sql.append("itemName = ?, ");
    sql.append("itemRate = ?, ");
    sql.append("currency1 = ?, ");
    sql.append("itemValue = ?, ");
    sql.append("itemFlag = ?, ");
    sql.append("exchangeRate = ?, ");
    sql.append("planFeeCNY = ?, ");
    sql.append("flag = ? ");
    // The logged text is rebuilt from the start with values written in, rather than copied from
    // sql, because sql already holds '?' placeholders at this point.
    if (logger.isDebugEnabled())
    {
      StringBuffer strBuffer = new StringBuffer(sql.length() * 4);    
      strBuffer.append("UPDATE PrpJreinsSubFeeItem SET ");    	
      strBuffer.append("itemCode = '" + dto.getItemCode() + "', ");
      strBuffer.append("itemName = '" + dto.getItemName() + "', ");
      strBuffer.append("itemRate = " + dto.getItemRate() + ", ");
      strBuffer.append("currency1 = '" + dto.getCurrency1() + "', ");
      strBuffer.append("itemValue = " + dto.getItemValue() + ", ");
      strBuffer.append("itemFlag = '" + dto.getItemFlag() + "', ");
      strBuffer.append("exchangeRate = " + dto.getExchangeRate() + ", ");
      strBuffer.append("planFeeCNY = " + dto.getPlanFeeCNY() + ", ");
      strBuffer.append("flag = '" + dto.getFlag() + "' ");
      strBuffer.append("WHERE ");
      strBuffer.append("reinsAccNo=").append("'").append(dto.getReinsAccNo()).append("' AND ");
      strBuffer.append("accNo=").append("'").append(dto.getAccNo()).append("' AND ");
      strBuffer.append("payAccNo=").append("'").append(dto.getPayAccNo()).append("' AND ");
      strBuffer.append("payNo=").append("").append(dto.getPayNo()).append(" AND ");
      strBuffer.append("itemNo=").append("").append(dto.getItemNo()).append("");
      logger.debug(strBuffer.toString());
    }
    sql.append("WHERE ");
    sql.append("reinsAccNo = ? And ");
    sql.append("accNo = ? And ");
    sql.append("payAccNo = ? And ");
    sql.append("payNo = ? And ");
    sql.append("itemNo = ?");
    dbManager.prepareStatement(sql.toString());
    // Indices 1 to 9 fill the SET list and 10 to 14 fill the WHERE key. Adding a SET column moves
    // every key index up by one.
    dbManager.setString(1,dto.getItemCode());
    dbManager.setString(2,dto.getItemName());
    dbManager.setDouble(3,dto.getItemRate());
    dbManager.setString(4,dto.getCurrency1());
    dbManager.setDouble(5,dto.getItemValue());
    dbManager.setString(6,dto.getItemFlag());
    dbManager.setDouble(7,dto.getExchangeRate());
    dbManager.setDouble(8,dto.getPlanFeeCNY());
    dbManager.setString(9,dto.getFlag());
    dbManager.setString(10,dto.getReinsAccNo());
    dbManager.setString(11,dto.getAccNo());
    dbManager.setString(12,dto.getPayAccNo());
    dbManager.setInt(13,dto.getPayNo());
    dbManager.setInt(14,dto.getItemNo());
    dbManager.executePreparedUpdate();
  }

  /**
   * Looks up one row by its five-part key and returns it as a DTO, or null when no row matches.
   */
  public PrpJreinsSubFeeItemDto findByPrimaryKey(String reinsAccNo, String accNo,
                                           String payAccNo, int payNo, int itemNo)
                                              throws Exception
  {
    StringBuffer sql = new StringBuffer(200);
    sql.append("SELECT ");
    sql.append("reinsAccNo,");
    sql.append("accNo,");
    sql.append("payAccNo,");
    sql.append("payNo,");
    sql.append("itemNo,");
    sql.append("itemCode,");
    sql.append("itemName,");
    sql.append("itemRate,");
    sql.append("currency1,");
    sql.append("itemValue,");
    sql.append("itemFlag,");
    sql.append("exchangeRate,");
    sql.append("planFeeCNY,");
    sql.append("flag,");
    sql.append("riskCode,");
    sql.append("policyType,");
    sql.append("businessType1 ");
    sql.append("FROM PrpJreinsSubFeeItem ");
    if (logger.isDebugEnabled())
    {
    	StringBuffer strBuffer = new StringBuffer(sql.length() * 4);
    	strBuffer.append(sql.toString());   	
    	strBuffer.append("WHERE ");
    	strBuffer.append("reinsAccNo=").append("'").append(reinsAccNo).append("' AND ");
    	strBuffer.append("accNo=").append("'").append(accNo).append("' AND ");
    	strBuffer.append("payAccNo=").append("'").append(payAccNo).append("' AND ");
    	strBuffer.append("payNo=").append("").append(payNo).append(" AND ");
    	strBuffer.append("itemNo=").append("").append(itemNo).append("");
        logger.debug(strBuffer.toString());
    }
    sql.append("WHERE ");
    sql.append("reinsAccNo = ? And ");
    sql.append("accNo = ? And ");
    sql.append("payAccNo = ? And ");
    sql.append("payNo = ? And ");
    sql.append("itemNo = ?");
    dbManager.prepareStatement(sql.toString());
    dbManager.setString(1,reinsAccNo);
    dbManager.setString(2,accNo);
    dbManager.setString(3,payAccNo);
    dbManager.setInt(4,payNo);
    dbManager.setInt(5,itemNo);
    java.sql.ResultSet rs = dbManager.executePreparedQuery();
    // Stays null unless a row is returned. Only the first row is read, so a duplicate key would be
    // silently ignored.
    PrpJreinsSubFeeItemDto dto = null;
    if( rs.next() )
    {
      dto = new PrpJreinsSubFeeItemDto();
      // The counter starts at 0 and is pre-incremented, so the first read uses column 1. The
      // setter order must match the SELECT list exactly; swapping two getter lines would put each
      // value in the wrong field.
      int i = 0;
      dto.setReinsAccNo(dbManager.getString(rs,++i));
      dto.setAccNo(dbManager.getString(rs,++i));
      dto.setPayAccNo(dbManager.getString(rs,++i));
      dto.setPayNo(dbManager.getInt(rs,++i));
      dto.setItemNo(dbManager.getInt(rs,++i));
      dto.setItemCode(dbManager.getString(rs,++i));
      dto.setItemName(dbManager.getString(rs,++i));
      dto.setItemRate(dbManager.getDouble(rs,++i));
      dto.setCurrency1(dbManager.getString(rs,++i));
      dto.setItemValue(dbManager.getDouble(rs,++i));
      dto.setItemFlag(dbManager.getString(rs,++i));
      dto.setExchangeRate(dbManager.getDouble(rs,++i));
      dto.setPlanFeeCNY(dbManager.getDouble(rs,++i));
      dto.setFlag(dbManager.getString(rs,++i));
      dto.setRiskCode(dbManager.getString(rs,++i));
      dto.setPolicyType(dbManager.getString(rs,++i));
      dto.setBusinessType1(dbManager.getString(rs,++i));
    }
    // The result set is closed whether or not a row was found, before the DTO (or null) is
    // returned.
    rs.close();
    return dto;
  }

  /**
   * Returns the rows matching a raw SQL condition, one page at a time. With pageNo 0 or less there
   * is no paging and every matching row is returned. With pageNo 1 the first rowsPerPage rows are
   * returned. With pageNo n above 1, dbManager.locate is given the offset (n-1)*rowsPerPage before
   * reading.
   */
  public Collection findByConditions(String condition, int pageNo, int rowsPerPage)
                                     throws Exception
  {
    StringBuffer sql = new StringBuffer(200);
    sql.append("SELECT ");
    sql.append("reinsAccNo,");
    sql.append("accNo,");
    sql.append("payAccNo,");
    sql.append("payNo,");
    sql.append("itemNo,");
    sql.append("itemCode,");
    sql.append("itemName,");
    sql.append("itemRate,");
    sql.append("currency1,");
    sql.append("itemValue,");
    sql.append("itemFlag,");
    sql.append("exchangeRate,");
    sql.append("planFeeCNY,");
    sql.append("flag,");
    sql.append("riskCode,");
    sql.append("policytype,");
    sql.append("businessType1 ");
    sql.append("FROM PrpJreinsSubFeeItem WHERE ");
    // The condition is appended verbatim after WHERE, so it must be a complete boolean expression;
    // an empty string leaves the statement ending in WHERE.
    sql.append(condition);
    if (logger.isDebugEnabled())
    {
      logger.debug(sql.toString());
    }
    // Executed directly rather than prepared, because the condition text carries its own values.
    java.sql.ResultSet rs = dbManager.executeQuery(sql.toString());

    int i, rowCount = 0;
    if (pageNo > 1)
    {
      // Example: pageNo 3 with rowsPerPage 10 passes offset 20, and the loop below then reads the
      // next ten rows.
      dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
    }
    // The page size is used as the initial list capacity. A negative rowsPerPage makes the
    // ArrayList constructor throw IllegalArgumentException.
    Collection dtoList = new ArrayList(rowsPerPage);
    PrpJreinsSubFeeItemDto dto = null;
    while (rs.next())
    {
      rowCount++;
      // rowCount counts only rows read after the locate. With rowsPerPage 10, the eleventh row
      // read makes rowCount 11 and stops the loop before it is mapped. When pageNo is 0 this test
      // never triggers.
      if (pageNo > 0 && rowCount > rowsPerPage)
      {
        break;
      }
      // Columns are read by position, in the SELECT order above, using the same counter technique
      // as findByPrimaryKey.
      dto = new PrpJreinsSubFeeItemDto();
      i = 0;
      dto.setReinsAccNo(dbManager.getString(rs,++i));
      dto.setAccNo(dbManager.getString(rs,++i));
      dto.setPayAccNo(dbManager.getString(rs,++i));
      dto.setPayNo(dbManager.getInt(rs,++i));
      dto.setItemNo(dbManager.getInt(rs,++i));
      dto.setItemCode(dbManager.getString(rs,++i));
      dto.setItemName(dbManager.getString(rs,++i));
      dto.setItemRate(dbManager.getDouble(rs,++i));
      dto.setCurrency1(dbManager.getString(rs,++i));
      dto.setItemValue(dbManager.getDouble(rs,++i));
      dto.setItemFlag(dbManager.getString(rs,++i));
      dto.setExchangeRate(dbManager.getDouble(rs,++i));
      dto.setPlanFeeCNY(dbManager.getDouble(rs,++i));
      dto.setFlag(dbManager.getString(rs,++i));
      dto.setRiskCode(dbManager.getString(rs,++i));
      dto.setPolicyType(dbManager.getString(rs,++i));
      dto.setBusinessType1(dbManager.getString(rs,++i));
      dtoList.add(dto);
    }
    rs.close();
    return dtoList;
  }

  /**
   * Passing pageNo 0 turns off both the locate step and the row limit, so every matching row is
   * returned in one list.
   */
  public Collection findByConditions(String condition) throws Exception
  {
    return findByConditions(condition, 0, 0);
  }

  /**
   * Deletes every row matching the raw condition and returns the affected-row count from
   * executeUpdate. For example, a condition of "accNo='X'" removes all items for that accNo,
   * whatever their other key values.
   */
  public int deleteByConditions(String condition) throws Exception
  {
    StringBuffer sql = new StringBuffer(100);
    sql.append("DELETE FROM PrpJreinsSubFeeItem WHERE ");
    sql.append(condition);
    if (logger.isDebugEnabled())
    {
    	logger.debug(sql.toString());
    }
    int deletedRows = dbManager.executeUpdate(sql.toString());
    return deletedRows;
  }

  /**
   * Counts the rows matching the raw condition with a single count(*) query.
   */
  public int getCount(String condition) throws Exception
  {
    // The -1 is always overwritten when the query succeeds; on failure the exception propagates
    // instead of -1 being returned.
    int result = -1;
    StringBuffer sql = new StringBuffer(100);
    sql.append("SELECT count(*) FROM PrpJreinsSubFeeItem WHERE ");
    sql.append(condition);
    if (logger.isDebugEnabled())
    {
    	logger.debug(sql.toString());
    }
    java.sql.ResultSet rs = dbManager.executeQuery(sql.toString());
    // The result of next() is not checked, because an aggregate count(*) without GROUP BY returns
    // exactly one row, even when no rows match (the count is then 0).
    rs.next();
    result = dbManager.getInt(rs,1);
    rs.close();
    return result;
  }

}
