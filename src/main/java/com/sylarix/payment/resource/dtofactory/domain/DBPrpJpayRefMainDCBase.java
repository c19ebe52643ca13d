/*
 * Reads and writes rows of the PrpJpayRefMainDC table, keyed by SettleNo, and maps each row's
 * fourteen columns to and from a PrpJpayRefMainDCDto. Every method works through the shared
 * dbManager: it builds an SQL string, either prepares it or runs it directly, binds values by
 * position, and then executes it. The single-row insert, update, delete and lookup bind their
 * values through placeholders. The condition-based find, delete and count methods append the
 * caller's conditions text, unchanged, after WHERE. When debug logging is on, the single-row
 * methods also log a copy of the SQL with the values written in.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefMainDCDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DBPrpJpayRefMainDCBase {
  /**
   * Set once by the constructor and used by every method. Each method calls prepareStatement on it
   * before its set calls, so the bound values go into the statement this object last prepared, and
   * that call order must be kept.
   */
  protected DBManager dbManager = null;
  /**
   * Shared by all instances. isDebugEnabled is checked before each debug string is built, so no
   * string work is done when debug is off.
   */
  private static Logger logger = Logger.getLogger(DBPrpJpayRefMainDCBase.class);

  /**
   * Keeps the given manager without checking it; a null manager makes the first method call fail
   * with a NullPointerException.
   */
  public DBPrpJpayRefMainDCBase(DBManager manager) {
    dbManager = manager;
  }

  /**
   * Adds one row with all fourteen columns taken from dto. Placeholder n binds the nth column
   * listed, so a new column must go into the column list, the VALUES placeholders and the set
   * calls at the same position.
   */
  public void insert(PrpJpayRefMainDCDto dto) throws Exception {
    StringBuffer sql = new StringBuffer(200);
    sql.append("INSERT INTO PrpJpayRefMainDC (");
    sql.append("SettleNo,");
    sql.append("PayRefCode,");
    sql.append("PayRefUnit,");
    sql.append("PayRefDate,");
    sql.append("Currency2,");
    sql.append("PayRefFee,");
    sql.append("CenterCode,");
    sql.append("BranchCode,");
    sql.append("AccBookType,");
    sql.append("AccBookCode,");
    sql.append("YearMonth,");
    sql.append("VoucherNO,");
    sql.append("Flag,");
    sql.append("OperateDate ");
    sql.append(") ");
    if (logger.isDebugEnabled()) {
      // Builds a readable copy of the statement for the log only, with each value in quotes except
      // PayRefFee, which is written as a number; this copy is never executed.
      StringBuffer debugSql = new StringBuffer(sql.length() * 4);
      debugSql.append(sql.toString());
      debugSql.append("VALUES("); 
      debugSql.append("'").append(dto.getSettleNo()).append("',"); 
      debugSql.append("'").append(dto.getPayRefCode()).append("',"); 
      debugSql.append("'").append(dto.getPayRefUnit()).append("',"); 
      debugSql.append("'").append(dto.getPayRefDate()).append("',"); 
      debugSql.append("'").append(dto.getCurrency2()).append("',"); 
      debugSql.append("").append(dto.getPayRefFee()).append(","); 
      debugSql.append("'").append(dto.getCenterCode()).append("',"); 
      debugSql.append("'").append(dto.getBranchCode()).append("',"); 
      debugSql.append("'").append(dto.getAccBookType()).append("',"); 
      debugSql.append("'").append(dto.getAccBookCode()).append("',"); 
      debugSql.append("'").append(dto.getYearMonth()).append("',"); 
      debugSql.append("'").append(dto.getVoucherNO()).append("',"); 
      debugSql.append("'").append(dto.getFlag()).append("',"); 
      debugSql.append("'").append(dto.getOperateDate()).append("')"); 
      logger.debug(debugSql.toString());
    }
    // Fourteen placeholders, one for each column listed above.
    sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)"); 
    dbManager.prepareStatement(sql.toString());
    dbManager.setString(1, dto.getSettleNo());
    dbManager.setString(2, dto.getPayRefCode());
    dbManager.setString(3, dto.getPayRefUnit());
    // PayRefDate here and OperateDate at 14 are bound with setDateTime, PayRefFee at 6 with
    // setDouble, and every other column as a string.
    dbManager.setDateTime(4, dto.getPayRefDate());
    dbManager.setString(5, dto.getCurrency2());
    dbManager.setDouble(6, dto.getPayRefFee());
    dbManager.setString(7, dto.getCenterCode());
    dbManager.setString(8, dto.getBranchCode());
    dbManager.setString(9, dto.getAccBookType());
    dbManager.setString(10, dto.getAccBookCode());
    dbManager.setString(11, dto.getYearMonth());
    dbManager.setString(12, dto.getVoucherNO());
    dbManager.setString(13, dto.getFlag());
    dbManager.setDateTime(14, dto.getOperateDate());
    dbManager.executePreparedUpdate();
  }

  /**
   * Inserts every dto in c through one prepared statement: each pass rebinds all fourteen
   * parameters and queues the row with addBatch, and the batch is sent once after the loop. An
   * element that is not a PrpJpayRefMainDCDto stops the loop with a ClassCastException at the
   * cast. An empty collection queues no rows. The debug log shows only the placeholder SQL, not
   * the values.
   */
  public void insertAll(Collection c) throws Exception {
    StringBuffer sql = new StringBuffer(200);
    sql.append("INSERT INTO PrpJpayRefMainDC (");
    sql.append("SettleNo,");
    sql.append("PayRefCode,");
    sql.append("PayRefUnit,");
    sql.append("PayRefDate,");
    sql.append("Currency2,");
    sql.append("PayRefFee,");
    sql.append("CenterCode,");
    sql.append("BranchCode,");
    sql.append("AccBookType,");
    sql.append("AccBookCode,");
    sql.append("YearMonth,");
    sql.append("VoucherNO,");
    sql.append("Flag,");
    sql.append("OperateDate ");
    sql.append(") ");
    sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)"); 
    if (logger.isDebugEnabled()) {
      logger.debug(sql.toString());
    }
    dbManager.prepareStatement(sql.toString());
    Iterator ite = c.iterator();
    while (ite.hasNext()) {
      PrpJpayRefMainDCDto dto = (PrpJpayRefMainDCDto) ite.next();
      dbManager.setString(1, dto.getSettleNo());
      dbManager.setString(2, dto.getPayRefCode());
      dbManager.setString(3, dto.getPayRefUnit());
      dbManager.setDateTime(4, dto.getPayRefDate());
      dbManager.setString(5, dto.getCurrency2());
      dbManager.setDouble(6, dto.getPayRefFee());
      dbManager.setString(7, dto.getCenterCode());
      dbManager.setString(8, dto.getBranchCode());
      dbManager.setString(9, dto.getAccBookType());
      dbManager.setString(10, dto.getAccBookCode());
      dbManager.setString(11, dto.getYearMonth());
      dbManager.setString(12, dto.getVoucherNO());
      dbManager.setString(13, dto.getFlag());
      dbManager.setDateTime(14, dto.getOperateDate());
      // Queues the row with the values bound just above; the next pass overwrites every parameter,
      // so no value carries over from one row to the next.
      dbManager.addBatch();
    }
    dbManager.executePreparedUpdateBatch();
  }

  /**
   * Removes the rows whose SettleNo equals settleNo. The key is bound as a parameter, and the
   * logged copy shows it in quotes.
   */
  public void delete(String settleNo) throws Exception {
    StringBuffer sql = new StringBuffer(100);
    sql.append("DELETE FROM PrpJpayRefMainDC ");
    if (logger.isDebugEnabled()) {
      StringBuffer debugSql = new StringBuffer(sql.length() * 4);
      debugSql.append(sql.toString());
      debugSql.append("WHERE "); 
      debugSql.append("SettleNo=").append("'").append(settleNo).append("'"); 
      logger.debug(debugSql.toString());
    }
    sql.append("WHERE "); 
    sql.append("SettleNo = ?");
    dbManager.prepareStatement(sql.toString());
    dbManager.setString(1, settleNo);
    dbManager.executePreparedUpdate();
  }

  /**
   * Overwrites the thirteen non-key columns of the row whose SettleNo matches dto.getSettleNo();
   * this method never changes SettleNo itself.
   */
  public void update(PrpJpayRefMainDCDto dto) throws Exception {
    StringBuffer sql = new StringBuffer(200);
    sql.append("UPDATE PrpJpayRefMainDC SET ");
    sql.append("PayRefCode = ?, ");
    sql.append("PayRefUnit = ?, ");
    sql.append("PayRefDate = ?, ");
    sql.append("Currency2 = ?, ");
    sql.append("PayRefFee = ?, ");
    sql.append("CenterCode = ?, ");
    sql.append("BranchCode = ?, ");
    sql.append("AccBookType = ?, ");
    sql.append("AccBookCode = ?, ");
    sql.append("YearMonth = ?, ");
    sql.append("VoucherNO = ?, ");
    sql.append("Flag = ?, ");
    sql.append("OperateDate = ? ");
    if (logger.isDebugEnabled()) {
      StringBuffer debugSql = new StringBuffer(sql.length() * 4);
      debugSql.append("UPDATE PrpJpayRefMainDC SET ");
      debugSql.append("PayRefCode = '" + dto.getPayRefCode() + "', ");
      debugSql.append("PayRefUnit = '" + dto.getPayRefUnit() + "', ");
      debugSql.append("PayRefDate = '" + dto.getPayRefDate() + "', ");
      debugSql.append("Currency2 = '" + dto.getCurrency2() + "', ");
      debugSql.append("PayRefFee = " + dto.getPayRefFee() + ", ");
      debugSql.append("CenterCode = '" + dto.getCenterCode() + "', ");
      debugSql.append("BranchCode = '" + dto.getBranchCode() + "', ");
      debugSql.append("AccBookType = '" + dto.getAccBookType() + "', ");
      debugSql.append("AccBookCode = '" + dto.getAccBookCode() + "', ");
      debugSql.append("YearMonth = '" + dto.getYearMonth() + "', ");
      debugSql.append("VoucherNO = '" + dto.getVoucherNO() + "', ");
      debugSql.append("Flag = '" + dto.getFlag() + "', ");
      debugSql.append("OperateDate = '" + dto.getOperateDate() + "' ");
      debugSql.append("WHERE "); 
      debugSql.append("SettleNo=").append("'").append(dto.getSettleNo()).append("'"); 
      logger.debug(debugSql.toString());
    }
    sql.append("WHERE "); 
    sql.append("SettleNo = ?");
    dbManager.prepareStatement(sql.toString());
    // Parameters 1 to 13 follow the order of the SET list, and SettleNo is bound last at 14
    // because its placeholder comes after WHERE.
    dbManager.setString(1, dto.getPayRefCode());
    dbManager.setString(2, dto.getPayRefUnit());
    dbManager.setDateTime(3, dto.getPayRefDate());
    dbManager.setString(4, dto.getCurrency2());
    dbManager.setDouble(5, dto.getPayRefFee());
    dbManager.setString(6, dto.getCenterCode());
    dbManager.setString(7, dto.getBranchCode());
    dbManager.setString(8, dto.getAccBookType());
    dbManager.setString(9, dto.getAccBookCode());
    dbManager.setString(10, dto.getYearMonth());
    dbManager.setString(11, dto.getVoucherNO());
    dbManager.setString(12, dto.getFlag());
    dbManager.setDateTime(13, dto.getOperateDate());
    dbManager.setString(14, dto.getSettleNo());
    dbManager.executePreparedUpdate();
  }

  /**
   * Returns the row with the given SettleNo as a new dto, or null when no row matches. If several
   * rows match, only the first row the result set returns is read.
   */
  public PrpJpayRefMainDCDto findByPrimaryKey(String settleNo) throws Exception {
    StringBuffer sql = new StringBuffer(200);
    sql.append("SELECT ");
    sql.append("SettleNo,");
    sql.append("PayRefCode,");
    sql.append("PayRefUnit,");
    sql.append("PayRefDate,");
    sql.append("Currency2,");
    sql.append("PayRefFee,");
    sql.append("CenterCode,");
    sql.append("BranchCode,");
    sql.append("AccBookType,");
    sql.append("AccBookCode,");
    sql.append("YearMonth,");
    sql.append("VoucherNO,");
    sql.append("Flag,");
    sql.append("OperateDate ");
    sql.append("FROM PrpJpayRefMainDC ");
    if (logger.isDebugEnabled()) {
      StringBuffer debugSql = new StringBuffer(sql.length() * 4);
      debugSql.append(sql.toString());
      debugSql.append("WHERE "); 
      debugSql.append("SettleNo=").append("'").append(settleNo).append("'"); 
      logger.debug(debugSql.toString());
    }
    sql.append("WHERE "); 
    sql.append("SettleNo = ?");
    dbManager.prepareStatement(sql.toString());
    dbManager.setString(1, settleNo);
    ResultSet rs = dbManager.executePreparedQuery();
    PrpJpayRefMainDCDto dto = null;
    if (rs.next()) {
      dto = new PrpJpayRefMainDCDto();
      // Result-set indexes follow the SELECT list, from 1 for SettleNo through 14 for OperateDate.
      dto.setSettleNo(dbManager.getString(rs, 1));
      dto.setPayRefCode(dbManager.getString(rs, 2));
      dto.setPayRefUnit(dbManager.getString(rs, 3));
      // Both date columns are read with getDateTime, which takes the same first argument, 13,
      // followed by the column index.
      dto.setPayRefDate(dbManager.getDateTime(rs, 13, 4));
      dto.setCurrency2(dbManager.getString(rs, 5));
      dto.setPayRefFee(dbManager.getDouble(rs, 6));
      dto.setCenterCode(dbManager.getString(rs, 7));
      dto.setBranchCode(dbManager.getString(rs, 8));
      dto.setAccBookType(dbManager.getString(rs, 9));
      dto.setAccBookCode(dbManager.getString(rs, 10));
      dto.setYearMonth(dbManager.getString(rs, 11));
      dto.setVoucherNO(dbManager.getString(rs, 12));
      dto.setFlag(dbManager.getString(rs, 13));
      dto.setOperateDate(dbManager.getDateTime(rs, 13, 14));
    }
    // Closed after the dto is filled, so the returned dto does not depend on the open result set.
    rs.close();
    return dto;
  }

  /**
   * Runs the query with conditions appended after WHERE and returns one page of dtos, with pages
   * counted from 1. For example, with pageNo 3 and rowsPerPage 10, locate skips the first 20 rows
   * and the loop stops once count passes 10, giving rows 21 to 30. When pageNo is 0 or less, no
   * rows are skipped and every matching row is returned. conditions must not be empty, or the
   * statement ends with a bare WHERE.
   */
  public Collection findByConditions(String conditions, int pageNo, int rowsPerPage)
      throws Exception {
    StringBuffer sql = new StringBuffer(200);
    sql.append("SELECT ");
    sql.append("SettleNo,");
    sql.append("PayRefCode,");
    sql.append("PayRefUnit,");
    sql.append("PayRefDate,");
    sql.append("Currency2,");
    sql.append("PayRefFee,");
    sql.append("CenterCode,");
    sql.append("BranchCode,");
    sql.append("AccBookType,");
    sql.append("AccBookCode,");
    sql.append("YearMonth,");
    sql.append("VoucherNO,");
    sql.append("Flag,");
    sql.append("OperateDate ");
    sql.append("FROM PrpJpayRefMainDC WHERE ");
    sql.append(conditions);
    if (logger.isDebugEnabled()) {
      logger.debug(sql.toString());
    }
    // Runs the whole SQL text directly rather than preparing it, because conditions is already
    // written into the string.
    ResultSet rs = dbManager.executeQuery(sql.toString());
    int count = 0;
    if (pageNo > 1) {
      // Moves the cursor past the rows of the earlier pages, so the next rs.next() lands on the
      // first row of the requested page.
      dbManager.locate(rs, rowsPerPage * (pageNo - 1));
    }
    // rowsPerPage only sets the starting capacity here; a negative value makes the ArrayList
    // constructor throw IllegalArgumentException.
    Collection collection = new ArrayList(rowsPerPage);
    PrpJpayRefMainDCDto dto = null;
    while (rs.next()) {
      count++;
      // count is incremented before this check, so the row that would be number rowsPerPage+1 is
      // moved onto but not mapped.
      if (pageNo > 0 && count > rowsPerPage) {
        break;
      }
      dto = new PrpJpayRefMainDCDto();
      dto.setSettleNo(dbManager.getString(rs, 1));
      dto.setPayRefCode(dbManager.getString(rs, 2));
      dto.setPayRefUnit(dbManager.getString(rs, 3));
      dto.setPayRefDate(dbManager.getDateTime(rs, 13, 4));
      dto.setCurrency2(dbManager.getString(rs, 5));
      dto.setPayRefFee(dbManager.getDouble(rs, 6));
      dto.setCenterCode(dbManager.getString(rs, 7));
      dto.setBranchCode(dbManager.getString(rs, 8));
      dto.setAccBookType(dbManager.getString(rs, 9));
      dto.setAccBookCode(dbManager.getString(rs, 10));
      dto.setYearMonth(dbManager.getString(rs, 11));
      dto.setVoucherNO(dbManager.getString(rs, 12));
      dto.setFlag(dbManager.getString(rs, 13));
      dto.setOperateDate(dbManager.getDateTime(rs, 13, 14));
      collection.add(dto);
    }
    rs.close();
    return collection;
  }

  /**
   * Passes pageNo 0, which turns the paging checks off so every matching row comes back;
   * rowsPerPage 0 only sets the list's starting capacity.
   */
  public Collection findByConditions(String conditions) throws Exception {
    return findByConditions(conditions, 0, 0);
  }

  /**
   * Deletes every row matching conditions, run as raw SQL text, and returns the number of affected
   * rows that executeUpdate reports.
   */
  public int deleteByConditions(String conditions) throws Exception {
    StringBuffer sql = new StringBuffer(100);
    sql.append("DELETE FROM PrpJpayRefMainDC WHERE ");
    sql.append(conditions);
    if (logger.isDebugEnabled()) {
      logger.debug(sql.toString());
    }
    int result = dbManager.executeUpdate(sql.toString());
    return result;
  }

  /**
   * Returns the number of rows matching conditions. The count(*) query yields one row, so
   * rs.next() is called once without checking its result and column 1 is read as an int. The
   * starting value of -1 is always overwritten when the query succeeds.
   */
  public int getCount(String conditions) throws Exception {
    int totalCount = -1;
    StringBuffer sql = new StringBuffer(100);
    sql.append("SELECT count(*) FROM PrpJpayRefMainDC WHERE ");
    sql.append(conditions);
    if (logger.isDebugEnabled()) {
      logger.debug(sql.toString());
    }
    ResultSet rs = dbManager.executeQuery(sql.toString());
    rs.next();
    totalCount = dbManager.getInt(rs, 1);
    rs.close();
    return totalCount;
  }
}
