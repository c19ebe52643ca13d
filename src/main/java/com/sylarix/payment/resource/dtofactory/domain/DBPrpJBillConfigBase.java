/*
 * Provides insert, batch insert, update, delete, key lookup, paged condition search and counting
 * for the PrpJBillConfig table. Rows are keyed by BillType and carry a name, a title and seven
 * text columns. Every method works through the DBManager given to the constructor, and the class
 * never opens, closes or commits it, so the caller owns the connection and any transaction around
 * these calls. Statements with values call prepareStatement, then numbered setString calls, then
 * an execute call on the same manager. The condition-based methods append caller-written SQL text
 * directly. Debug logging builds a readable version of each statement only when debug is enabled.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJBillConfigDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DBPrpJBillConfigBase {
  /**
   * Shared by all methods and by subclasses. Each call prepares a new statement on it, and the
   * setString bindings that follow go to that statement.
   */
  protected DBManager dbManager = null;
  
  private static Logger logger = Logger.getLogger(DBPrpJBillConfigBase.class);
  
  public DBPrpJBillConfigBase(DBManager dbManager) {
    this.dbManager = dbManager;
  }
  
  /**
   * Writes one row with all ten columns. Placeholder n is bound to the nth column in the list
   * above, with BillType first and Txt7 tenth.
   */
  public void insert(PrpJBillConfigDto prpJBillConfigDto) throws Exception {
    StringBuffer sqlBuffer = new StringBuffer(200);
    sqlBuffer.append("INSERT INTO PrpJBillConfig (");
    sqlBuffer.append("BillType,");
    sqlBuffer.append("BillName,");
    sqlBuffer.append("BillTitle,");
    sqlBuffer.append("Txt1,");
    sqlBuffer.append("Txt2,");
    sqlBuffer.append("Txt3,");
    sqlBuffer.append("Txt4,");
    sqlBuffer.append("Txt5,");
    sqlBuffer.append("Txt6, ");
    sqlBuffer.append("Txt7 ");
    sqlBuffer.append(") ");
    // The logged text puts the values inline in quotes for reading only and is never executed. The
    // real statement below binds its values through placeholders.
    if (logger.isDebugEnabled()) {
      StringBuffer buffer = new StringBuffer(sqlBuffer.length() * 4);
      buffer.append(sqlBuffer.toString());
      buffer.append("VALUES(");
      buffer.append("'").append(prpJBillConfigDto.getBillType()).append("',");
      buffer.append("'").append(prpJBillConfigDto.getBillName()).append("',");
      buffer.append("'").append(prpJBillConfigDto.getBillTitle()).append("',");
      buffer.append("'").append(prpJBillConfigDto.getTxt1()).append("',");
      buffer.append("'").append(prpJBillConfigDto.getTxt2()).append("',");
      buffer.append("'").append(prpJBillConfigDto.getTxt3()).append("',");
      buffer.append("'").append(prpJBillConfigDto.getTxt4()).append("',");
      buffer.append("'").append(prpJBillConfigDto.getTxt5()).append("',");
      buffer.append("'").append(prpJBillConfigDto.getTxt6()).append("',");
      buffer.append("'").append(prpJBillConfigDto.getTxt7()).append("')");
      logger.debug(buffer.toString());
    }
    sqlBuffer.append("VALUES(?,?,?,?,?,?,?,?,?,?)");
    dbManager.prepareStatement(sqlBuffer.toString());
    
    dbManager.setString(1, prpJBillConfigDto.getBillType());
    dbManager.setString(2, prpJBillConfigDto.getBillName());
    dbManager.setString(3, prpJBillConfigDto.getBillTitle());
    dbManager.setString(4, prpJBillConfigDto.getTxt1());
    dbManager.setString(5, prpJBillConfigDto.getTxt2());
    dbManager.setString(6, prpJBillConfigDto.getTxt3());
    dbManager.setString(7, prpJBillConfigDto.getTxt4());
    dbManager.setString(8, prpJBillConfigDto.getTxt5());
    dbManager.setString(9, prpJBillConfigDto.getTxt6());
    dbManager.setString(10, prpJBillConfigDto.getTxt7());
    
    dbManager.executePreparedUpdate();
  }
  
  /**
   * Prepares the insert once, adds one bound parameter set per element to a batch, then runs the
   * whole batch in a single executePreparedUpdateBatch call. Each element must be a
   * PrpJBillConfigDto, or the cast throws ClassCastException partway through, before the batch
   * runs.
   */
  public void insertAll(Collection collection) throws Exception {
    StringBuffer sqlBuffer = new StringBuffer(200);
    sqlBuffer.append("INSERT INTO PrpJBillConfig (");
    sqlBuffer.append("BillType,");
    sqlBuffer.append("BillName,");
    sqlBuffer.append("BillTitle,");
    sqlBuffer.append("Txt1,");
    sqlBuffer.append("Txt2,");
    sqlBuffer.append("Txt3,");
    sqlBuffer.append("Txt4,");
    sqlBuffer.append("Txt5,");
    sqlBuffer.append("Txt6, ");
    sqlBuffer.append("Txt7 ");
    sqlBuffer.append(") ");
    sqlBuffer.append("VALUES(?,?,?,?,?,?,?,?,?,?)");
    if (logger.isDebugEnabled()) {
      logger.debug(sqlBuffer.toString());
    }
    dbManager.prepareStatement(sqlBuffer.toString());
    Iterator ite = collection.iterator();
    while (ite.hasNext()) {
      PrpJBillConfigDto prpJBillConfigDto = (PrpJBillConfigDto) ite.next();
      dbManager.setString(1, prpJBillConfigDto.getBillType());
      dbManager.setString(2, prpJBillConfigDto.getBillName());
      dbManager.setString(3, prpJBillConfigDto.getBillTitle());
      dbManager.setString(4, prpJBillConfigDto.getTxt1());
      dbManager.setString(5, prpJBillConfigDto.getTxt2());
      dbManager.setString(6, prpJBillConfigDto.getTxt3());
      dbManager.setString(7, prpJBillConfigDto.getTxt4());
      dbManager.setString(8, prpJBillConfigDto.getTxt5());
      dbManager.setString(9, prpJBillConfigDto.getTxt6());
      dbManager.setString(10, prpJBillConfigDto.getTxt7());
      // Queues the current bindings so the next iteration can rebind indexes 1 to 10.
      dbManager.addBatch();
    }
    // With an empty collection no parameter sets were queued, yet the batch call is still made.
    dbManager.executePreparedUpdateBatch();
  }
  
  /**
   * Removes the row or rows whose BillType equals the argument. No row count is returned, unlike
   * deleteByConditions.
   */
  public void delete(String billType) throws Exception {
    StringBuffer sqlBuffer = new StringBuffer(100);
    sqlBuffer.append("DELETE FROM PrpJBillConfig ");
    
    if (logger.isDebugEnabled()) {
      StringBuffer buffer = new StringBuffer(sqlBuffer.length() * 4);
      buffer.append(sqlBuffer.toString());
      buffer.append("WHERE ");
      buffer.append("BillType=").append("'").append(billType).append("'");
      logger.debug(buffer.toString());
    }
    
    sqlBuffer.append("WHERE ");
    sqlBuffer.append("BillType = ?");
    dbManager.prepareStatement(sqlBuffer.toString());
    
    dbManager.setString(1, billType);
    
    dbManager.executePreparedUpdate();
  }
  
  /**
   * BillType is not changed: it identifies the row in the WHERE clause and is bound last.
   */
  public void update(PrpJBillConfigDto prpJBillConfigDto) throws Exception {
    StringBuffer sqlBuffer = new StringBuffer(200);
    sqlBuffer.append("UPDATE PrpJBillConfig SET ");
    sqlBuffer.append("BillName = ?" + ", ");
    sqlBuffer.append("BillTitle = ?" + ", ");
    sqlBuffer.append("Txt1 = ?" + ", ");
    sqlBuffer.append("Txt2 = ?" + ", ");
    sqlBuffer.append("Txt3 = ?" + ", ");
    sqlBuffer.append("Txt4 = ?" + ", ");
    sqlBuffer.append("Txt5 = ?" + ", ");
    sqlBuffer.append("Txt6 = ?" + ", ");
    sqlBuffer.append("Txt7 = ? ");
    if (logger.isDebugEnabled()) {
      StringBuffer buffer = new StringBuffer(sqlBuffer.length() * 4);
      buffer.append("UPDATE PrpJBillConfig SET ");
      buffer.append("BillName = '" + prpJBillConfigDto.getBillName() + "', ");
      buffer.append("BillTitle = '" + prpJBillConfigDto.getBillTitle() + "', ");
      buffer.append("Txt1 = '" + prpJBillConfigDto.getTxt1() + "', ");
      buffer.append("Txt2 = '" + prpJBillConfigDto.getTxt2() + "', ");
      buffer.append("Txt3 = '" + prpJBillConfigDto.getTxt3() + "', ");
      buffer.append("Txt4 = '" + prpJBillConfigDto.getTxt4() + "', ");
      buffer.append("Txt5 = '" + prpJBillConfigDto.getTxt5() + "', ");
      buffer.append("Txt6 = '" + prpJBillConfigDto.getTxt6() + "' ");
      buffer.append("Txt7 = '" + prpJBillConfigDto.getTxt7() + "' ");
      buffer.append("WHERE ");
      buffer.append("BillType=").append(
              "'").append(prpJBillConfigDto.getBillType()).append("'");
      logger.debug(buffer.toString());
    }
    
    sqlBuffer.append("WHERE ");
    sqlBuffer.append("BillType = ?");
    dbManager.prepareStatement(sqlBuffer.toString());
    // Indexes 1 to 9 follow the SET order BillName, BillTitle, Txt1 to Txt7, and index 10 fills
    // the WHERE placeholder with BillType. Adding a column to the SET list means renumbering every
    // index after it.
    dbManager.setString(1, prpJBillConfigDto.getBillName());
    dbManager.setString(2, prpJBillConfigDto.getBillTitle());
    dbManager.setString(3, prpJBillConfigDto.getTxt1());
    dbManager.setString(4, prpJBillConfigDto.getTxt2());
    dbManager.setString(5, prpJBillConfigDto.getTxt3());
    dbManager.setString(6, prpJBillConfigDto.getTxt4());
    dbManager.setString(7, prpJBillConfigDto.getTxt5());
    dbManager.setString(8, prpJBillConfigDto.getTxt6());
    dbManager.setString(9, prpJBillConfigDto.getTxt7());
    dbManager.setString(10, prpJBillConfigDto.getBillType());
    
    dbManager.executePreparedUpdate();
  }
  
  /**
   * Returns the row for this BillType, or null when none matches. If several rows match, only the
   * first is read.
   */
  public PrpJBillConfigDto findByPrimaryKey(String billType) throws Exception {
    StringBuffer sqlBuffer = new StringBuffer(200);
    sqlBuffer.append("SELECT ");
    sqlBuffer.append("BillType,");
    sqlBuffer.append("BillName,");
    sqlBuffer.append("BillTitle,");
    sqlBuffer.append("Txt1,");
    sqlBuffer.append("Txt2,");
    sqlBuffer.append("Txt3,");
    sqlBuffer.append("Txt4,");
    sqlBuffer.append("Txt5,");
    sqlBuffer.append("Txt6, ");
    sqlBuffer.append("Txt7 ");
    sqlBuffer.append("FROM PrpJBillConfig ");
    if (logger.isDebugEnabled()) {
      StringBuffer buffer = new StringBuffer(sqlBuffer.length() * 4);
      buffer.append(sqlBuffer.toString());
      buffer.append("WHERE ");
      buffer.append("BillType=").append("'").append(billType).append("'");
      logger.debug(buffer.toString());
    }
    
    sqlBuffer.append("WHERE ");
    sqlBuffer.append("BillType = ?");
    dbManager.prepareStatement(sqlBuffer.toString());
    
    dbManager.setString(1, billType);
    
    ResultSet rs = dbManager.executePreparedQuery();
    
    PrpJBillConfigDto prpJBillConfigDto = null;
    
    if (rs.next()) {
      prpJBillConfigDto = new PrpJBillConfigDto();
      prpJBillConfigDto.setBillType(dbManager.getString(rs, 1));
      prpJBillConfigDto.setBillName(dbManager.getString(rs, 2));
      prpJBillConfigDto.setBillTitle(dbManager.getString(rs, 3));
      prpJBillConfigDto.setTxt1(dbManager.getString(rs, 4));
      prpJBillConfigDto.setTxt2(dbManager.getString(rs, 5));
      prpJBillConfigDto.setTxt3(dbManager.getString(rs, 6));
      prpJBillConfigDto.setTxt4(dbManager.getString(rs, 7));
      prpJBillConfigDto.setTxt5(dbManager.getString(rs, 8));
      prpJBillConfigDto.setTxt6(dbManager.getString(rs, 9));
      prpJBillConfigDto.setTxt7(dbManager.getString(rs, 10));
    }
    else {
      // A miss is logged at info level, not thrown, so callers must check the result for null.
      logger.info("DBPrpJBillConfigBase.findByPrimaryKey() failure!");
    }
    rs.close();
    return prpJBillConfigDto;
  }
  
  /**
   * Runs SELECT ... WHERE conditions and returns one page of results. A pageNo of 1 or more
   * selects a page of rowsPerPage rows, and a pageNo of 0 or less turns paging off and returns all
   * rows. Conditions is appended verbatim, with no default for a blank string.
   */
  public Collection findByConditions(String conditions, int pageNo,
          int rowsPerPage) throws Exception {
    StringBuffer sqlBuffer = new StringBuffer(200);
    sqlBuffer.append("SELECT ");
    sqlBuffer.append("BillType,");
    sqlBuffer.append("BillName,");
    sqlBuffer.append("BillTitle,");
    sqlBuffer.append("Txt1,");
    sqlBuffer.append("Txt2,");
    sqlBuffer.append("Txt3,");
    sqlBuffer.append("Txt4,");
    sqlBuffer.append("Txt5,");
    sqlBuffer.append("Txt6, ");
    sqlBuffer.append("Txt7 ");
    sqlBuffer.append("FROM PrpJBillConfig WHERE ");
    sqlBuffer.append(conditions);
    
    if (logger.isDebugEnabled()) {
      logger.debug(sqlBuffer.toString());
    }
    ResultSet rs = dbManager.executeQuery(sqlBuffer.toString());
    int m = 0;
    // For later pages the cursor is positioned through locate at rowsPerPage*(pageNo-1). For
    // example, pageNo 3 with rowsPerPage 20 gives 20*(3-1)=40, and page 1 needs no move.
    if (pageNo > 1)
      dbManager.locate(rs, rowsPerPage * (pageNo - 1));
    // The page size is only an initial capacity hint. With rowsPerPage 0 the list simply starts
    // empty and grows.
    Collection collection = new ArrayList(rowsPerPage);
    PrpJBillConfigDto prpJBillConfigDto = null;
    while (rs.next()) {
      m++;
      // m counts the rows read after positioning, so in the example the 21st row breaks the loop
      // and at most 20 are kept. If pageNo is positive but rowsPerPage is 0, the first row already
      // breaks the loop and an empty collection is returned.
      if (pageNo > 0 && m > rowsPerPage)
        break;
      prpJBillConfigDto = new PrpJBillConfigDto();
      prpJBillConfigDto.setBillType(dbManager.getString(rs, 1));
      prpJBillConfigDto.setBillName(dbManager.getString(rs, 2));
      prpJBillConfigDto.setBillTitle(dbManager.getString(rs, 3));
      prpJBillConfigDto.setTxt1(dbManager.getString(rs, 4));
      prpJBillConfigDto.setTxt2(dbManager.getString(rs, 5));
      prpJBillConfigDto.setTxt3(dbManager.getString(rs, 6));
      prpJBillConfigDto.setTxt4(dbManager.getString(rs, 7));
      prpJBillConfigDto.setTxt5(dbManager.getString(rs, 8));
      prpJBillConfigDto.setTxt6(dbManager.getString(rs, 9));
      prpJBillConfigDto.setTxt7(dbManager.getString(rs, 10));
      collection.add(prpJBillConfigDto);
    }
    rs.close();
    return collection;
  }
  
  /**
   * Passes pageNo 0 so the paging check never fires and every matching row is returned.
   */
  public Collection findByConditions(String conditions) throws Exception {
    return findByConditions(conditions, 0, 0);
  }
  
  /**
   * Deletes every row matching the raw condition text and returns the affected-row count reported
   * by executeUpdate.
   */
  public int deleteByConditions(String conditions) throws Exception {
    StringBuffer sqlBuffer = new StringBuffer(100);
    sqlBuffer.append("DELETE FROM PrpJBillConfig WHERE ");
    sqlBuffer.append(conditions);
    if (logger.isDebugEnabled()) {
      logger.debug(sqlBuffer.toString());
    }
    int records = dbManager.executeUpdate(sqlBuffer.toString());
    return records;
  }
  
  /**
   * Returns the number of rows matching the raw condition text. The initial -1 is never returned,
   * because it is either overwritten or an exception propagates.
   */
  public int getCount(String conditions) throws Exception {
    int count = -1;
    StringBuffer sqlBuffer = new StringBuffer(100);
    sqlBuffer.append("SELECT count(*) FROM PrpJBillConfig WHERE ");
    sqlBuffer.append(conditions);
    if (logger.isDebugEnabled()) {
      logger.debug(sqlBuffer.toString());
    }
    
    ResultSet rs = dbManager.executeQuery(sqlBuffer.toString());
    // The result of next() is not checked, because a count(*) query without GROUP BY yields
    // exactly one row.
    rs.next();
    count = dbManager.getInt(rs, 1);
    rs.close();
    return count;
  }
}
