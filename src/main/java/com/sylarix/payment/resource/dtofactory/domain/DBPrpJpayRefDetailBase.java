/*
 * Reads and writes rows of the PrpJPayRefDetail table as PrpJpayRefDetailDto objects, using the
 * DBManager given at construction; a row is keyed by PayRefNo together with SerialNo. The insert,
 * update, delete and key lookup methods each build SQL with ? placeholders, call prepareStatement,
 * bind the values by position and then execute. The set calls take no statement handle, so they
 * must follow the prepareStatement call on the same shared DBManager. The condition-based methods
 * put a caller-supplied SQL fragment straight after WHERE and run it without binding. With debug
 * logging on, several methods log a copy of the SQL with the values written in, which is only
 * logged and never executed.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpJpayRefDetailBase {
  /**
   * Shared by every method for preparing, binding and executing; protected so subclasses can reach
   * it.
   */
  protected DBManager dbManager = null;
  private static Log logger = LogFactory.getLog(DBPrpJpayRefDetailBase.class);

  public DBPrpJpayRefDetailBase(DBManager dbManager) {
    this.dbManager = dbManager;
  }

  /**
   * Writes one row with all 14 columns; placeholder n is bound from the n-th column in the list
   * built below.
   */
  public void insert(PrpJpayRefDetailDto prpJPayRefDetailDto) throws Exception {

    StringBuffer sbfSql = new StringBuffer(200);
    sbfSql.append("INSERT INTO PrpJPayRefDetail (");
    sbfSql.append("PayRefNo,");
    sbfSql.append("SerialNo,");
    sbfSql.append("PayWay,");
    sbfSql.append("CheckType,");
    sbfSql.append("CheckNo,");
    sbfSql.append("BankCode,");
    sbfSql.append("BankName,");
    sbfSql.append("AccountNo,");
    sbfSql.append("AccountName,");
    sbfSql.append("Currency2,");
    sbfSql.append("PayRefFee,");
    sbfSql.append("PayRefDate,");
    sbfSql.append("PayRefDatetime,");
    sbfSql.append("Flag ");
    sbfSql.append(") ");
    // Debug-only copy with values inlined: strings are quoted, SerialNo and PayRefFee are not, and
    // a null string shows as 'null'.
    if(logger.isDebugEnabled()){
    	StringBuffer sqlStr = new StringBuffer(sbfSql.length() * 4);   
    	sqlStr.append(sbfSql.toString());
		sqlStr.append("VALUES(");
		sqlStr.append("'").append(prpJPayRefDetailDto.getPayRefNo()).append("',");		//PayRefNo
		sqlStr.append("").append(prpJPayRefDetailDto.getSerialNo()).append(",");		//SerialNo		
		sqlStr.append("'").append(prpJPayRefDetailDto.getPayWay()).append("',");		//PayWay
		sqlStr.append("'").append(prpJPayRefDetailDto.getCheckType()).append("',");		//CheckType
		sqlStr.append("'").append(prpJPayRefDetailDto.getCheckNo()).append("',");		//CheckNo
		sqlStr.append("'").append(prpJPayRefDetailDto.getBankCode()).append("',");		//BankCode
		sqlStr.append("'").append(prpJPayRefDetailDto.getBankName()).append("',");		//BankName
		sqlStr.append("'").append(prpJPayRefDetailDto.getAccountNo()).append("',");		//AccountNo
		sqlStr.append("'").append(prpJPayRefDetailDto.getAccountName()).append("',");	//AccountName
		sqlStr.append("'").append(prpJPayRefDetailDto.getCurrency2()).append("',");		//Currency2
		sqlStr.append("").append(prpJPayRefDetailDto.getPayRefFee()).append(",");		//PayRefFee
		sqlStr.append("'").append(prpJPayRefDetailDto.getPayRefDate()).append("',");	//PayRefDate
		sqlStr.append("'").append(prpJPayRefDetailDto.getPayRefDatetime()).append("',");//PayRefDatetime
		sqlStr.append("'").append(prpJPayRefDetailDto.getFlag()).append("')");			//Flag

    	logger.debug(sqlStr.toString());
    }
    // The placeholders are appended only after the log copy is taken, so the executed SQL never
    // contains literal values.
    sbfSql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

    dbManager.prepareStatement(sbfSql.toString());

    // Indexes 1 to 14 follow the column order above; reordering either side misplaces the data.
    dbManager.setString(1, prpJPayRefDetailDto.getPayRefNo());
    dbManager.setInt(2, prpJPayRefDetailDto.getSerialNo());
    dbManager.setString(3, prpJPayRefDetailDto.getPayWay());
    dbManager.setString(4, prpJPayRefDetailDto.getCheckType());
    dbManager.setString(5, prpJPayRefDetailDto.getCheckNo());
    dbManager.setString(6, prpJPayRefDetailDto.getBankCode());
    dbManager.setString(7, prpJPayRefDetailDto.getBankName());
    dbManager.setString(8, prpJPayRefDetailDto.getAccountNo());
    dbManager.setString(9, prpJPayRefDetailDto.getAccountName());
    dbManager.setString(10, prpJPayRefDetailDto.getCurrency2());
    dbManager.setDouble(11, prpJPayRefDetailDto.getPayRefFee());
    dbManager.setDateTime(12, prpJPayRefDetailDto.getPayRefDate());
    dbManager.setDateTime(13, prpJPayRefDetailDto.getPayRefDatetime());
    dbManager.setString(14, prpJPayRefDetailDto.getFlag());
   

    // Runs the single insert prepared just above.
    dbManager.executePreparedUpdate();
  }

  /**
   * Prepares the insert once, binds and queues each element with addBatch, then sends the whole
   * batch with one call. Every element must be a PrpJpayRefDetailDto or the cast throws. An empty
   * collection still reaches executePreparedUpdateBatch with nothing queued.
   */
  public void insertAll(Collection prpJPayRefDetailDtoCollection) throws
      Exception {

	StringBuffer sbfSql = new StringBuffer(200);
	sbfSql.append("INSERT INTO PrpJPayRefDetail (");
	sbfSql.append("PayRefNo,");
	sbfSql.append("SerialNo,");
	sbfSql.append("PayWay,");
	sbfSql.append("CheckType,");
	sbfSql.append("CheckNo,");
	sbfSql.append("BankCode,");
	sbfSql.append("BankName,");
	sbfSql.append("AccountNo,");
	sbfSql.append("AccountName,");
	sbfSql.append("Currency2,");
	sbfSql.append("PayRefFee,");
	sbfSql.append("PayRefDate,");
	sbfSql.append("PayRefDatetime,");
	sbfSql.append("Flag ");
    sbfSql.append(") ");
	
    sbfSql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    // Logs only the placeholder form, because the values change for each element.
    if(logger.isDebugEnabled())
		logger.debug(sbfSql.toString());
    
    dbManager.prepareStatement(sbfSql.toString());

    Iterator iterator = prpJPayRefDetailDtoCollection.iterator();
    PrpJpayRefDetailDto prpJPayRefDetailDto = null;
    while (iterator.hasNext()) {
      prpJPayRefDetailDto = (PrpJpayRefDetailDto) iterator.next();

      dbManager.setString(1, prpJPayRefDetailDto.getPayRefNo());
      dbManager.setInt(2, prpJPayRefDetailDto.getSerialNo());
      dbManager.setString(3, prpJPayRefDetailDto.getPayWay());
      dbManager.setString(4, prpJPayRefDetailDto.getCheckType());
      dbManager.setString(5, prpJPayRefDetailDto.getCheckNo());
      dbManager.setString(6, prpJPayRefDetailDto.getBankCode());
      dbManager.setString(7, prpJPayRefDetailDto.getBankName());
      dbManager.setString(8, prpJPayRefDetailDto.getAccountNo());
      dbManager.setString(9, prpJPayRefDetailDto.getAccountName());
      dbManager.setString(10, prpJPayRefDetailDto.getCurrency2());
      dbManager.setDouble(11, prpJPayRefDetailDto.getPayRefFee());
      dbManager.setDateTime(12, prpJPayRefDetailDto.getPayRefDate());
      dbManager.setDateTime(13, prpJPayRefDetailDto.getPayRefDatetime());
      dbManager.setString(14, prpJPayRefDetailDto.getFlag());

      // Queues the current bindings; the next pass overwrites the same 14 indexes.
      dbManager.addBatch();
    }

    // Executes all queued rows after the loop ends.
    dbManager.executePreparedUpdateBatch();

  }

  /**
   * Deletes the row matching both key parts. The method returns nothing, so a caller cannot tell
   * whether any row matched.
   */
  public void delete(String payRefNo, int serialNo) throws Exception {

    StringBuffer sbfSql = new StringBuffer(100);
    sbfSql.append("DELETE FROM PrpJPayRefDetail ");
    
    if(logger.isDebugEnabled()){
    	StringBuffer sqlStr = new StringBuffer(sbfSql.length() * 4);
    	sqlStr.append(sbfSql.toString());
    	sqlStr.append("WHERE ");
		sqlStr.append("PayRefNo=").append("'").append(payRefNo).append("' AND ");	//PayRefNo
		sqlStr.append("SerialNo=").append("").append(serialNo).append("");	

		logger.debug(sqlStr.toString() );
    }
    
    // Both conditions are joined with And, so a row is removed only when PayRefNo and SerialNo
    // both match.
    sbfSql.append("WHERE ");
    sbfSql.append("PayRefNo = ? And ");
    sbfSql.append("SerialNo = ?");

    dbManager.prepareStatement(sbfSql.toString());

    dbManager.setString(1, payRefNo);
    dbManager.setInt(2, serialNo);

    dbManager.executePreparedUpdate();

  }

  /**
   * Overwrites the 12 non-key columns of the row found by PayRefNo and SerialNo. The key columns
   * appear only in the WHERE clause, so this method cannot change a row's key.
   */
  public void update(PrpJpayRefDetailDto prpJPayRefDetailDto) throws Exception {

    StringBuffer sbfSql = new StringBuffer(200);
    sbfSql.append("UPDATE PrpJPayRefDetail SET ");
    sbfSql.append("PayWay = ?, ");
    sbfSql.append("CheckType = ?, ");
    sbfSql.append("CheckNo = ?, ");
    sbfSql.append("BankCode = ?, ");
    sbfSql.append("BankName = ?, ");
    sbfSql.append("AccountNo = ?, ");
    sbfSql.append("AccountName = ?, ");
    sbfSql.append("Currency2 = ?, ");
    sbfSql.append("PayRefFee = ?, ");
    sbfSql.append("PayRefDate = ?, ");
    sbfSql.append("PayRefDatetime = ?, ");
    sbfSql.append("Flag = ? ");
    
    // The log copy restarts from the literal UPDATE text instead of copying sbfSql, so it must be
    // kept in step with the SET list by hand.
    if(logger.isDebugEnabled()){
    	StringBuffer sqlStr = new StringBuffer(sbfSql.length() * 4);    	
    	sqlStr.append("UPDATE PrpJPayRefDetail SET ");
        sqlStr.append("PayWay = '"+prpJPayRefDetailDto.getPayWay()+"', ");
        sqlStr.append("CheckType = '"+prpJPayRefDetailDto.getCheckType()+"', ");
        sqlStr.append("CheckNo = '"+prpJPayRefDetailDto.getCheckNo()+"', ");
        sqlStr.append("BankCode = '"+prpJPayRefDetailDto.getBankCode()+"', ");
        sqlStr.append("BankName = '"+prpJPayRefDetailDto.getBankName()+"', ");
        sqlStr.append("AccountNo = '"+prpJPayRefDetailDto.getAccountNo()+"', ");
        sqlStr.append("AccountName = '"+prpJPayRefDetailDto.getAccountName()+"', ");
        sqlStr.append("Currency2 = '"+prpJPayRefDetailDto.getCurrency2()+"', ");
        sqlStr.append("PayRefFee = "+prpJPayRefDetailDto.getPayRefFee()+", ");
        sqlStr.append("PayRefDate = '"+prpJPayRefDetailDto.getPayRefDate()+"', ");
        sqlStr.append("PayRefDatetime = '"+prpJPayRefDetailDto.getPayRefDatetime()+"', ");
        sqlStr.append("Flag = '"+prpJPayRefDetailDto.getFlag()+"' ");
    	sqlStr.append("WHERE ");
		sqlStr.append("PayRefNo=").append("'").append(prpJPayRefDetailDto.getPayRefNo()).append("' AND ");	//PayRefNo
		sqlStr.append("SerialNo=").append("").append(prpJPayRefDetailDto.getSerialNo()).append("");		//SerialNo

       	logger.debug(sqlStr.toString());
    }
    
    sbfSql.append("WHERE ");
    sbfSql.append("PayRefNo = ? And ");
    sbfSql.append("SerialNo = ?");

    dbManager.prepareStatement(sbfSql.toString());

    // Indexes 1 to 12 fill the SET list in order; the WHERE placeholders come last.
    dbManager.setString(1, prpJPayRefDetailDto.getPayWay());
    dbManager.setString(2, prpJPayRefDetailDto.getCheckType());
    dbManager.setString(3, prpJPayRefDetailDto.getCheckNo());
    dbManager.setString(4, prpJPayRefDetailDto.getBankCode());
    dbManager.setString(5, prpJPayRefDetailDto.getBankName());
    dbManager.setString(6, prpJPayRefDetailDto.getAccountNo());
    dbManager.setString(7, prpJPayRefDetailDto.getAccountName());
    dbManager.setString(8, prpJPayRefDetailDto.getCurrency2());
    dbManager.setDouble(9, prpJPayRefDetailDto.getPayRefFee());
    dbManager.setDateTime(10, prpJPayRefDetailDto.getPayRefDate());
    dbManager.setDateTime(11, prpJPayRefDetailDto.getPayRefDatetime());
    dbManager.setString(12, prpJPayRefDetailDto.getFlag());
    // Indexes 13 and 14 bind the key for the WHERE clause.
    dbManager.setString(13, prpJPayRefDetailDto.getPayRefNo());
    dbManager.setInt(14, prpJPayRefDetailDto.getSerialNo());

    dbManager.executePreparedUpdate();

  }

  /**
   * Returns the row for the given key, or null when no row matches.
   */
  public PrpJpayRefDetailDto findByPrimaryKey(String payRefNo, int serialNo) throws
      Exception {

    StringBuffer sbfSql = new StringBuffer(200);
    sbfSql.append("SELECT ");
    sbfSql.append("PayRefNo,");
    sbfSql.append("SerialNo,");
    sbfSql.append("PayWay,");
    sbfSql.append("CheckType,");
    sbfSql.append("CheckNo,");
    sbfSql.append("BankCode,");
    sbfSql.append("BankName,");
    sbfSql.append("AccountNo,");
    sbfSql.append("AccountName,");
    sbfSql.append("Currency2,");
    sbfSql.append("PayRefFee,");
    sbfSql.append("PayRefDate,");
    sbfSql.append("PayRefDatetime,");
    sbfSql.append("Flag ");
    sbfSql.append("FROM PrpJPayRefDetail ");
    
    if(logger.isDebugEnabled()){
    	StringBuffer sqlStr = new StringBuffer(sbfSql.length() * 4);
    	sqlStr.append(sbfSql.toString());
    	sqlStr.append("WHERE ");
		sqlStr.append("PayRefNo=").append("'").append(payRefNo).append("' AND ");	//PayRefNo
		sqlStr.append("SerialNo=").append("").append(serialNo).append("");			//SerialNo
		logger.debug(sqlStr.toString() );
    }
    // The WHERE clause is added after the log copy, so the executed query uses placeholders only.
    sbfSql.append("WHERE ");
    sbfSql.append("PayRefNo = ? And ");
    sbfSql.append("SerialNo = ?");

    dbManager.prepareStatement(sbfSql.toString());

    dbManager.setString(1, payRefNo);
    dbManager.setInt(2, serialNo);

    ResultSet resultSet = dbManager.executePreparedQuery();
    PrpJpayRefDetailDto prpJPayRefDetailDto = null;

    // Reads at most one row; if the key matched more, the extra rows are ignored.
    if (resultSet.next()) {
      prpJPayRefDetailDto = new PrpJpayRefDetailDto();      
      prpJPayRefDetailDto.setPayRefNo(dbManager.getString(resultSet, 1));
      prpJPayRefDetailDto.setSerialNo(dbManager.getInt(resultSet, 2));
      prpJPayRefDetailDto.setPayWay(dbManager.getString(resultSet, 3));
      prpJPayRefDetailDto.setCheckType(dbManager.getString(resultSet, 4));
      prpJPayRefDetailDto.setCheckNo(dbManager.getString(resultSet, 5));
      prpJPayRefDetailDto.setBankCode(dbManager.getString(resultSet, 6));
      prpJPayRefDetailDto.setBankName(dbManager.getString(resultSet, 7));
      prpJPayRefDetailDto.setAccountNo(dbManager.getString(resultSet, 8));
      prpJPayRefDetailDto.setAccountName(dbManager.getString(resultSet, 9));
      prpJPayRefDetailDto.setCurrency2(dbManager.getString(resultSet, 10));
      prpJPayRefDetailDto.setPayRefFee(dbManager.getDouble(resultSet, 11));
      prpJPayRefDetailDto.setPayRefDate(dbManager.getDateTime(resultSet, 13, 12));
      prpJPayRefDetailDto.setPayRefDatetime(dbManager.getDateTime(resultSet, 16, 13));
      prpJPayRefDetailDto.setFlag(dbManager.getString(resultSet, 14));

    }
    resultSet.close();

    // Still null here when next() found no row.
    return prpJPayRefDetailDto;

  }
  
  /**
   * Returns matching rows as DTOs. The condition is the whole predicate after WHERE, so it must be
   * valid SQL, for example "PayRefNo = 'X'". When pageNo is 0 every row is returned; otherwise at
   * most rowsPerPage rows of that page.
   */
  public Collection findByConditions(String condition, int pageNo, int rowsPerPage)
      throws Exception {

    StringBuffer sbfSQL = new StringBuffer(200);
    sbfSQL.append("SELECT ");
    sbfSQL.append("PayRefNo,");
    sbfSQL.append("SerialNo,");
    sbfSQL.append("PayWay,");
    sbfSQL.append("CheckType,");
    sbfSQL.append("CheckNo,");
    sbfSQL.append("BankCode,");
    sbfSQL.append("BankName,");
    sbfSQL.append("AccountNo,");
    sbfSQL.append("AccountName,");
    sbfSQL.append("Currency2,");
    sbfSQL.append("PayRefFee,");
    sbfSQL.append("PayRefDate,");
    sbfSQL.append("PayRefDatetime,");
    sbfSQL.append("Flag ");
    sbfSQL.append("FROM PrpJPayRefDetail WHERE ");
    sbfSQL.append(condition);
    
    if (logger.isDebugEnabled())
		logger.debug(sbfSQL.toString());
    
    
    ResultSet resultSet = dbManager.executeQuery(sbfSQL.toString());
    int rowCount = 0;
	// For pageNo 3 and rowsPerPage 20 the offset passed to locate is 20 * (3 - 1) = 40; pages 0
	// and 1 skip this step.
	if (pageNo > 1)
		dbManager.locate(resultSet, rowsPerPage * (pageNo - 1));

    // rowsPerPage is only the initial capacity here; a negative value makes the ArrayList
    // constructor throw.
    Collection prpJPayRefDetailDtoCollection = new ArrayList(rowsPerPage);
    PrpJpayRefDetailDto prpJPayRefDetailDto = null;
    
    // rowCount counts only the rows read from this point, not rows before the page offset.
    while (resultSet.next()) {
    	rowCount++;
	    // With pageNo above 0 the loop stops on row rowsPerPage + 1; with rowsPerPage 0 it stops
	    // on the first row and returns an empty collection.
	    if (pageNo>0 && rowCount > rowsPerPage) {
	    	break;
	    }
      prpJPayRefDetailDto = new PrpJpayRefDetailDto();
      
      prpJPayRefDetailDto.setPayRefNo(dbManager.getString(resultSet, 1));
      prpJPayRefDetailDto.setSerialNo(dbManager.getInt(resultSet, 2));
      prpJPayRefDetailDto.setPayWay(dbManager.getString(resultSet, 3));
      prpJPayRefDetailDto.setCheckType(dbManager.getString(resultSet, 4));
      prpJPayRefDetailDto.setCheckNo(dbManager.getString(resultSet, 5));
      prpJPayRefDetailDto.setBankCode(dbManager.getString(resultSet, 6));
      prpJPayRefDetailDto.setBankName(dbManager.getString(resultSet, 7));
      prpJPayRefDetailDto.setAccountNo(dbManager.getString(resultSet, 8));
      prpJPayRefDetailDto.setAccountName(dbManager.getString(resultSet, 9));
      prpJPayRefDetailDto.setCurrency2(dbManager.getString(resultSet, 10));
      prpJPayRefDetailDto.setPayRefFee(dbManager.getDouble(resultSet, 11));
      prpJPayRefDetailDto.setPayRefDate(dbManager.getDateTime(resultSet, 13, 12));
      prpJPayRefDetailDto.setPayRefDatetime(dbManager.getDateTime(resultSet, 16, 13));
      prpJPayRefDetailDto.setFlag(dbManager.getString(resultSet, 14));
      

      prpJPayRefDetailDtoCollection.add(prpJPayRefDetailDto);

    }
    resultSet.close();

    return prpJPayRefDetailDtoCollection;

  }

  /**
   * Passing pageNo 0 turns off both the offset and the row limit, so every matching row is
   * returned.
   */
  public Collection findByConditions(String condition) throws
      Exception {
	
    return findByConditions(condition, 0, 0);
  }
  
  /**
   * Deletes every row matching the predicate and returns the row count from executeUpdate; the
   * condition supplies everything after WHERE.
   */
  public int deleteByConditions(String condition) throws Exception {

      StringBuffer sbfSql = new StringBuffer(100);
      sbfSql.append("DELETE FROM PrpJPayRefDetail WHERE ");
      sbfSql.append(condition); 

      if (logger.isDebugEnabled()) logger.debug(sbfSql.toString());
      int number = dbManager.executeUpdate(sbfSql.toString());

      return number;

    }

  /**
   * Returns the number of rows matching the predicate.
   */
  public int getCount(String condition)
      throws Exception {

    // This -1 is always replaced, because the count query below always yields a row.
    int count = -1;

    StringBuffer sbfSQL = new StringBuffer(100);
    sbfSQL.append("SELECT count(*) FROM PrpJPayRefDetail WHERE ");
    sbfSQL.append(condition);

	if (logger.isDebugEnabled())
		logger.debug(sbfSQL.toString());

    ResultSet resultSet = dbManager.executeQuery(sbfSQL.toString());

    // count(*) always returns exactly one row, so next() is not checked.
    resultSet.next();
    count = dbManager.getInt(resultSet, 1);
    resultSet.close();

    return count;

  }
  
  
}
