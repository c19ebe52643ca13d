/*
 * Maps rows of the IntfMainVoucher table to AccMainVoucherDto objects and back: it inserts one
 * record or a batch, updates, deletes and finds by a six-column key, and queries, deletes or
 * counts rows matching a WHERE clause the caller supplies. Every method builds its SQL text in a
 * StringBuffer, logs it when debug logging is on, and then runs it through the shared DBManager.
 * The key-based and insert methods bind values to '?' placeholders in fixed positions. The
 * condition methods paste the caller's clause straight after WHERE. Reads copy the 22 selected
 * columns by position into a new DTO.
 */
package com.sylarix.payment.interf.resource.dtofactory.domain;

import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: 数据库操作实体类</p>
 */

public class DBAccMainVoucherBase
{
  /**
   * Every method works through this one manager: prepareStatement is followed by setX calls that
   * name no statement, so the bound values live inside the manager until the matching execute
   * call, and calls on one instance must not interleave.
   */
  protected DBManager dbManager = null;
  /**
   * Static, so it is shared by all instances; each method checks isDebugEnabled first, so the
   * debug strings are only built when they will be written.
   */
  private static Log logger = LogFactory.getLog(DBAccMainVoucherBase.class);

  /**
   * The manager is stored as given with no null check, so a null manager only fails, with a
   * NullPointerException, on the first database call.
   */
  public DBAccMainVoucherBase(DBManager dbManager)
  {
    this.dbManager = dbManager;
  }

  //---Insert Operation---

  /** insert an AccMainVoucherDto
   *
   * @param ds AccMainVoucherDto
   * @exception java.lang.Exception
   */
  public void insert(AccMainVoucherDto ds) throws Exception
  {
    // The column list here sets the parameter order: position n in the setX calls below must be
    // the n-th name in this list, for all 22 columns.
    StringBuffer sb = new StringBuffer(200);
    sb.append("INSERT INTO IntfMainVoucher (");
    sb.append("VoucherType,");
    sb.append("GenerateWay,");
    sb.append("CenterCode,");
    sb.append("BranchCode,");
    sb.append("YearMonth,");
    sb.append("VoucherNo,");
    sb.append("AccBookType,");
    sb.append("AccBookCode,");
    sb.append("VoucherDate,");
    sb.append("AuxNumber,");
    sb.append("OperatorBranch,");
    sb.append("OperatorCode,");
    sb.append("ApproverBranch,");
    sb.append("ApproverCode,");
    sb.append("GeneBranch,");
    sb.append("GeneCode,");
    sb.append("ApproveDate,");
    sb.append("GeneDate,");
    sb.append("VoucherFlag,");
    sb.append("ErrorReason,");
    sb.append("Flag, ");
    sb.append("ThirdVoucher ");
    sb.append(") ");
    // This copy exists only for the log: it inlines each value between quotes so the statement
    // reads like plain SQL, but it is never executed. A null getter result shows as 'null', and
    // dates appear as their toString form.
    if (logger.isDebugEnabled())
    {
      StringBuffer sbDebug = new StringBuffer(4 * sb.length());
      sbDebug.append(sb.toString());
      sbDebug.append("VALUES(");
      sbDebug.append("'").append(ds.getVoucherType()).append("',");
      sbDebug.append("'").append(ds.getGenerateWay()).append("',");
      sbDebug.append("'").append(ds.getCenterCode()).append("',");
      sbDebug.append("'").append(ds.getBranchCode()).append("',");
      sbDebug.append("'").append(ds.getYearMonth()).append("',");
      sbDebug.append("'").append(ds.getVoucherNo()).append("',");
      sbDebug.append("'").append(ds.getAccBookType()).append("',");
      sbDebug.append("'").append(ds.getAccBookCode()).append("',");
      sbDebug.append("'").append(ds.getVoucherDate()).append("',");
      // AuxNumber is appended without quotes because it is bound as an int below, matching setInt
      // at position 10.
      sbDebug.append("").append(ds.getAuxNumber()).append(",");
      sbDebug.append("'").append(ds.getOperatorBranch()).append("',");
      sbDebug.append("'").append(ds.getOperatorCode()).append("',");
      sbDebug.append("'").append(ds.getApproverBranch()).append("',");
      sbDebug.append("'").append(ds.getApproverCode()).append("',");
      sbDebug.append("'").append(ds.getGeneBranch()).append("',");
      sbDebug.append("'").append(ds.getGeneCode()).append("',");
      sbDebug.append("'").append(ds.getApproveDate()).append("',");
      sbDebug.append("'").append(ds.getGeneDate()).append("',");
      sbDebug.append("'").append(ds.getVoucherFlag()).append("',");
      sbDebug.append("'").append(ds.getErrorReason()).append("',");
      sbDebug.append("'").append(ds.getFlag()).append("',");
      sbDebug.append("'").append(ds.getThirdVoucher()).append("')");
      logger.debug(sbDebug.toString());
    }
    // There are 22 placeholders, one per listed column; adding a column means adding a name, a '?'
    // and a setX call at the same position.
    sb.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    dbManager.prepareStatement(sb.toString());
    dbManager.setString(1, ds.getVoucherType());
    dbManager.setString(2, ds.getGenerateWay());
    dbManager.setString(3, ds.getCenterCode());
    dbManager.setString(4, ds.getBranchCode());
    dbManager.setString(5, ds.getYearMonth());
    dbManager.setString(6, ds.getVoucherNo());
    dbManager.setString(7, ds.getAccBookType());
    dbManager.setString(8, ds.getAccBookCode());
    // The three date columns (9, 17, 18) go through setDateTime and AuxNumber through setInt; all
    // other columns are bound as strings.
    dbManager.setDateTime(9, ds.getVoucherDate());
    dbManager.setInt(10, ds.getAuxNumber());
    dbManager.setString(11, ds.getOperatorBranch());
    dbManager.setString(12, ds.getOperatorCode());
    dbManager.setString(13, ds.getApproverBranch());
    dbManager.setString(14, ds.getApproverCode());
    dbManager.setString(15, ds.getGeneBranch());
    dbManager.setString(16, ds.getGeneCode());
    dbManager.setDateTime(17, ds.getApproveDate());
    dbManager.setDateTime(18, ds.getGeneDate());
    dbManager.setString(19, ds.getVoucherFlag());
    dbManager.setString(20, ds.getErrorReason());
    dbManager.setString(21, ds.getFlag());
    dbManager.setString(22, ds.getThirdVoucher());
    // The update runs only after all 22 positions are bound; any position left unbound would be
    // missing from the statement.
    dbManager.executePreparedUpdate();
  }


  /** 批量插入 Batch insert of collection
   *
   * @param c java.util.Collection
   * @exception java.lang.Exception
   * @see #insert(AccMainVoucherDto ds)
   */
  public void insertAll(Collection c) throws Exception
  {
    // The statement text is built once and prepared once, then reused for every element, so it
    // must stay identical to the single-row insert's column list and order.
    StringBuffer sb = new StringBuffer(200);
    sb.append("INSERT INTO IntfMainVoucher (");
    sb.append("VoucherType,");
    sb.append("GenerateWay,");
    sb.append("CenterCode,");
    sb.append("BranchCode,");
    sb.append("YearMonth,");
    sb.append("VoucherNo,");
    sb.append("AccBookType,");
    sb.append("AccBookCode,");
    sb.append("VoucherDate,");
    sb.append("AuxNumber,");
    sb.append("OperatorBranch,");
    sb.append("OperatorCode,");
    sb.append("ApproverBranch,");
    sb.append("ApproverCode,");
    sb.append("GeneBranch,");
    sb.append("GeneCode,");
    sb.append("ApproveDate,");
    sb.append("GeneDate,");
    sb.append("VoucherFlag,");
    sb.append("ErrorReason,");
    sb.append("Flag, ");
    sb.append("ThirdVoucher ");
    sb.append(") ");
    sb.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    // Only the placeholder text is logged here; per-row values are not written out, unlike in
    // insert.
    if (logger.isDebugEnabled())
      logger.debug(sb.toString());
    dbManager.prepareStatement(sb.toString());
    // The collection is raw, so its element type is only checked by the cast below.
    Iterator iterator = c.iterator();
    AccMainVoucherDto ds = null;
    while (iterator.hasNext())
    {
      // An element that is not an AccMainVoucherDto throws ClassCastException, and a null element
      // throws NullPointerException at the first getter; either way the loop stops before the
      // batch is executed.
      ds = (AccMainVoucherDto) iterator.next();
      dbManager.setString(1, ds.getVoucherType());
      dbManager.setString(2, ds.getGenerateWay());
      dbManager.setString(3, ds.getCenterCode());
      dbManager.setString(4, ds.getBranchCode());
      dbManager.setString(5, ds.getYearMonth());
      dbManager.setString(6, ds.getVoucherNo());
      dbManager.setString(7, ds.getAccBookType());
      dbManager.setString(8, ds.getAccBookCode());
      dbManager.setDateTime(9, ds.getVoucherDate());
      dbManager.setInt(10, ds.getAuxNumber());
      dbManager.setString(11, ds.getOperatorBranch());
      dbManager.setString(12, ds.getOperatorCode());
      dbManager.setString(13, ds.getApproverBranch());
      dbManager.setString(14, ds.getApproverCode());
      dbManager.setString(15, ds.getGeneBranch());
      dbManager.setString(16, ds.getGeneCode());
      dbManager.setDateTime(17, ds.getApproveDate());
      dbManager.setDateTime(18, ds.getGeneDate());
      dbManager.setString(19, ds.getVoucherFlag());
      dbManager.setString(20, ds.getErrorReason());
      dbManager.setString(21, ds.getFlag());
      dbManager.setString(22, ds.getThirdVoucher());
      // Each element's 22 bound values are queued as one batch entry, and the next pass overwrites
      // the same positions for the next row.
      dbManager.addBatch();
    }
    // The whole batch runs in a single call after the loop; for an empty collection no entry was
    // added, so the batch is executed with nothing queued.
    dbManager.executePreparedUpdateBatch();
  }

  //---Delete Operation---

  /** delete an AccMainVoucher by primary keys
   *
   * @param CenterCode String
   *@param BranchCode String
   *@param YearMonth String
   *@param VoucherNo String
   *@param AccBookType String
   *@param AccBookCode String
   * @exception java.lang.Exception
   */
  public void delete(String CenterCode, String BranchCode, String YearMonth,
                     String VoucherNo, String AccBookType, String AccBookCode) throws Exception
  {
    // Deletes the row matching all six key columns; the same six columns, in the same order, form
    // the key in update and findByPrimaryKey.
    StringBuffer sb = new StringBuffer(100);
    sb.append("DELETE FROM IntfMainVoucher ");
    if (logger.isDebugEnabled())
    {
      StringBuffer sbDebug = new StringBuffer(4 * sb.length());
      sbDebug.append(sb.toString());
      sbDebug.append("WHERE ");
      sbDebug.append("CenterCode=").append("'").append(CenterCode).append("' AND ");
      sbDebug.append("BranchCode=").append("'").append(BranchCode).append("' AND ");
      sbDebug.append("YearMonth=").append("'").append(YearMonth).append("' AND ");
      sbDebug.append("VoucherNo=").append("'").append(VoucherNo).append("' AND ");
      sbDebug.append("AccBookType=").append("'").append(AccBookType).append("' AND ");
      sbDebug.append("AccBookCode=").append("'").append(AccBookCode).append("'");
      logger.debug(sbDebug.toString());
    }
    // The executed WHERE clause uses placeholders, so the key values are bound, not pasted into
    // the text as in the debug copy above.
    sb.append("WHERE ");
    sb.append("CenterCode = ? And ");
    sb.append("BranchCode = ? And ");
    sb.append("YearMonth = ? And ");
    sb.append("VoucherNo = ? And ");
    sb.append("AccBookType = ? And ");
    sb.append("AccBookCode = ?");
    dbManager.prepareStatement(sb.toString());
    // Positions 1 to 6 follow the WHERE order: CenterCode, BranchCode, YearMonth, VoucherNo,
    // AccBookType, AccBookCode.
    dbManager.setString(1, CenterCode);
    dbManager.setString(2, BranchCode);
    dbManager.setString(3, YearMonth);
    dbManager.setString(4, VoucherNo);
    dbManager.setString(5, AccBookType);
    dbManager.setString(6, AccBookCode);
    dbManager.executePreparedUpdate();
  }

  //---Update Operation---

  /** update an AccMainVoucherDto
   *
   * @param ds AccMainVoucherDto
   * @exception java.lang.Exception
   */
  public void update(AccMainVoucherDto ds) throws Exception
  {
    // Sets the 16 non-key columns from the DTO; the six key columns appear only in WHERE, so this
    // method cannot change a row's key, only find the row by it.
    StringBuffer sb = new StringBuffer(200);
    sb.append("UPDATE IntfMainVoucher SET ");
    sb.append("VoucherType = ?, ");
    sb.append("GenerateWay = ?, ");
    sb.append("VoucherDate = ?, ");
    sb.append("AuxNumber = ?, ");
    sb.append("OperatorBranch = ?, ");
    sb.append("OperatorCode = ?, ");
    sb.append("ApproverBranch = ?, ");
    sb.append("ApproverCode = ?, ");
    sb.append("GeneBranch = ?, ");
    sb.append("GeneCode = ?, ");
    sb.append("ApproveDate = ?, ");
    sb.append("GeneDate = ?, ");
    sb.append("VoucherFlag = ?, ");
    sb.append("ErrorReason = ?, ");
    sb.append("Flag = ?, ");
    sb.append("ThirdVoucher = ? ");
    // Log-only copy with values inlined; it lists the SET columns in the same order as the real
    // statement and then the key condition.
    if (logger.isDebugEnabled())
    {
      StringBuffer sbDebug = new StringBuffer(4 * sb.length());
      sbDebug.append("UPDATE IntfMainVoucher SET ");
      sbDebug.append("VoucherType = " + "'" + ds.getVoucherType() + "'" + ", ");
      sbDebug.append("GenerateWay = " + "'" + ds.getGenerateWay() + "'" + ", ");
      sbDebug.append("VoucherDate = " + "'" + ds.getVoucherDate() + "'" + ", ");
      sbDebug.append("AuxNumber = " + ds.getAuxNumber() + ", ");
      sbDebug.append("OperatorBranch = " + "'" + ds.getOperatorBranch() + "'" + ", ");
      sbDebug.append("OperatorCode = " + "'" + ds.getOperatorCode() + "'" + ", ");
      sbDebug.append("ApproverBranch = " + "'" + ds.getApproverBranch() + "'" + ", ");
      sbDebug.append("ApproverCode = " + "'" + ds.getApproverCode() + "'" + ", ");
      sbDebug.append("GeneBranch = " + "'" + ds.getGeneBranch() + "'" + ", ");
      sbDebug.append("GeneCode = " + "'" + ds.getGeneCode() + "'" + ", ");
      sbDebug.append("ApproveDate = " + "'" + ds.getApproveDate() + "'" + ", ");
      sbDebug.append("GeneDate = " + "'" + ds.getGeneDate() + "'" + ", ");
      sbDebug.append("VoucherFlag = " + "'" + ds.getVoucherFlag() + "'" + ", ");
      sbDebug.append("ErrorReason = " + "'" + ds.getErrorReason() + "'" + ", ");
      sbDebug.append("Flag = " + "'" + ds.getFlag() + "'" + ", ");
      sbDebug.append("ThirdVoucher = " + "'" + ds.getThirdVoucher() + "'" + " ");
      sbDebug.append("WHERE ");
      sbDebug.append("CenterCode=").append("'").append(ds.getCenterCode()).append("' AND ");
      sbDebug.append("BranchCode=").append("'").append(ds.getBranchCode()).append("' AND ");
      sbDebug.append("YearMonth=").append("'").append(ds.getYearMonth()).append("' AND ");
      sbDebug.append("VoucherNo=").append("'").append(ds.getVoucherNo()).append("' AND ");
      sbDebug.append("AccBookType=").append("'").append(ds.getAccBookType()).append("' AND ");
      sbDebug.append("AccBookCode=").append("'").append(ds.getAccBookCode()).append("'");
      logger.debug(sbDebug.toString());
    }
    // The key placeholders come after the 16 SET placeholders, so the key values are bound at
    // positions 17 to 22.
    sb.append("WHERE ");
    sb.append("CenterCode = ? And ");
    sb.append("BranchCode = ? And ");
    sb.append("YearMonth = ? And ");
    sb.append("VoucherNo = ? And ");
    sb.append("AccBookType = ? And ");
    sb.append("AccBookCode = ?");
    dbManager.prepareStatement(sb.toString());
    // Positions 1 to 16 follow the SET list above, not the insert column order; for example,
    // VoucherDate is position 3 here but 9 in insert.
    dbManager.setString(1, ds.getVoucherType());
    dbManager.setString(2, ds.getGenerateWay());
    dbManager.setDateTime(3, ds.getVoucherDate());
    dbManager.setInt(4, ds.getAuxNumber());
    dbManager.setString(5, ds.getOperatorBranch());
    dbManager.setString(6, ds.getOperatorCode());
    dbManager.setString(7, ds.getApproverBranch());
    dbManager.setString(8, ds.getApproverCode());
    dbManager.setString(9, ds.getGeneBranch());
    dbManager.setString(10, ds.getGeneCode());
    dbManager.setDateTime(11, ds.getApproveDate());
    dbManager.setDateTime(12, ds.getGeneDate());
    dbManager.setString(13, ds.getVoucherFlag());
    dbManager.setString(14, ds.getErrorReason());
    dbManager.setString(15, ds.getFlag());
    dbManager.setString(16, ds.getThirdVoucher());
    // The key values are read from the DTO itself, so the DTO must carry the key of the row to
    // change.
    dbManager.setString(17, ds.getCenterCode());
    dbManager.setString(18, ds.getBranchCode());
    dbManager.setString(19, ds.getYearMonth());
    dbManager.setString(20, ds.getVoucherNo());
    dbManager.setString(21, ds.getAccBookType());
    dbManager.setString(22, ds.getAccBookCode());
    dbManager.executePreparedUpdate();
  }

  //---find Operation---
  /** findByPrimaryKey: 根据主键获取有关信息
   *
   * @param CenterCode String
   *@param BranchCode String
   *@param YearMonth String
   *@param VoucherNo String
   *@param AccBookType String
   *@param AccBookCode String
   *@return AccMainVoucherDto
   * @exception java.lang.Exception
   *@see #findByConditions(String sql)
   */
  public AccMainVoucherDto findByPrimaryKey(String CenterCode, String BranchCode,
                                            String YearMonth, String VoucherNo, String AccBookType, String AccBookCode) throws Exception
  {
    // The SELECT list uses the same order as the insert columns, and the getX calls below read by
    // that position.
    StringBuffer sb = new StringBuffer(200);
    sb.append("SELECT ");
    sb.append("VoucherType,");
    sb.append("GenerateWay,");
    sb.append("CenterCode,");
    sb.append("BranchCode,");
    sb.append("YearMonth,");
    sb.append("VoucherNo,");
    sb.append("AccBookType,");
    sb.append("AccBookCode,");
    sb.append("VoucherDate,");
    sb.append("AuxNumber,");
    sb.append("OperatorBranch,");
    sb.append("OperatorCode,");
    sb.append("ApproverBranch,");
    sb.append("ApproverCode,");
    sb.append("GeneBranch,");
    sb.append("GeneCode,");
    sb.append("ApproveDate,");
    sb.append("GeneDate,");
    sb.append("VoucherFlag,");
    sb.append("ErrorReason,");
    sb.append("Flag, ");
    sb.append("ThirdVoucher ");
    sb.append("FROM IntfMainVoucher ");
    if (logger.isDebugEnabled())
    {
      StringBuffer sbDebug = new StringBuffer(4 * sb.length());
      sbDebug.append(sb.toString());
      sbDebug.append("WHERE ");
      sbDebug.append("CenterCode=").append("'").append(CenterCode).append("' AND ");
      sbDebug.append("BranchCode=").append("'").append(BranchCode).append("' AND ");
      sbDebug.append("YearMonth=").append("'").append(YearMonth).append("' AND ");
      sbDebug.append("VoucherNo=").append("'").append(VoucherNo).append("' AND ");
      sbDebug.append("AccBookType=").append("'").append(AccBookType).append("' AND ");
      sbDebug.append("AccBookCode=").append("'").append(AccBookCode).append("'");
      logger.debug(sbDebug.toString());
    }
    sb.append("WHERE ");
    sb.append("CenterCode = ? And ");
    sb.append("BranchCode = ? And ");
    sb.append("YearMonth = ? And ");
    sb.append("VoucherNo = ? And ");
    sb.append("AccBookType = ? And ");
    sb.append("AccBookCode = ?");
    dbManager.prepareStatement(sb.toString());
    dbManager.setString(1, CenterCode);
    dbManager.setString(2, BranchCode);
    dbManager.setString(3, YearMonth);
    dbManager.setString(4, VoucherNo);
    dbManager.setString(5, AccBookType);
    dbManager.setString(6, AccBookCode);
    // Executes the prepared query with the six bound key values.
    ResultSet rs = dbManager.executePreparedQuery();
    AccMainVoucherDto ds = null;
    // Only the first row is read; with the full key in WHERE, at most one row is expected.
    if (rs.next())
    {
      ds = new AccMainVoucherDto();
      ds.setVoucherType(dbManager.getString(rs, 1));
      ds.setGenerateWay(dbManager.getString(rs, 2));
      ds.setCenterCode(dbManager.getString(rs, 3));
      ds.setBranchCode(dbManager.getString(rs, 4));
      ds.setYearMonth(dbManager.getString(rs, 5));
      ds.setVoucherNo(dbManager.getString(rs, 6));
      ds.setAccBookType(dbManager.getString(rs, 7));
      ds.setAccBookCode(dbManager.getString(rs, 8));
      // Every date column is read with the same extra argument 13 together with its column
      // position (9, 17 or 18).
      ds.setVoucherDate(dbManager.getDateTime(rs, 13, 9));
      ds.setAuxNumber(dbManager.getInt(rs, 10));
      ds.setOperatorBranch(dbManager.getString(rs, 11));
      ds.setOperatorCode(dbManager.getString(rs, 12));
      // Position 13 here is ApproverBranch, read as a string; the 13 in the date reads is a
      // separate argument, not this column.
      ds.setApproverBranch(dbManager.getString(rs, 13));
      ds.setApproverCode(dbManager.getString(rs, 14));
      ds.setGeneBranch(dbManager.getString(rs, 15));
      ds.setGeneCode(dbManager.getString(rs, 16));
      ds.setApproveDate(dbManager.getDateTime(rs, 13, 17));
      ds.setGeneDate(dbManager.getDateTime(rs, 13, 18));
      ds.setVoucherFlag(dbManager.getString(rs, 19));
      ds.setErrorReason(dbManager.getString(rs, 20));
      ds.setFlag(dbManager.getString(rs, 21));
      ds.setThirdVoucher(dbManager.getString(rs, 22));
    }
    rs.close();
    // Returns null when no row matches the key, so callers must test for null before using the
    // result.
    return ds;
  }

  /** findByConditions: 根据条件查询结果集的分页查询
   *
   * @param str String: condition string
   *@param nPage int
   *@param nCount int:
   * @return java.util.Collection
   * @exception java.lang.Exception
   */
  public Collection findByConditions(String str, int nPage, int nCount) throws Exception
  {
    // Pages through rows matching the caller's condition: nPage is 1-based and nCount is the page
    // size, with nPage 0 meaning all rows.
    StringBuffer sb = new StringBuffer(200);
    sb.append("SELECT ");
    sb.append("VoucherType,");
    sb.append("GenerateWay,");
    sb.append("CenterCode,");
    sb.append("BranchCode,");
    sb.append("YearMonth,");
    sb.append("VoucherNo,");
    sb.append("AccBookType,");
    sb.append("AccBookCode,");
    sb.append("VoucherDate,");
    sb.append("AuxNumber,");
    sb.append("OperatorBranch,");
    sb.append("OperatorCode,");
    sb.append("ApproverBranch,");
    sb.append("ApproverCode,");
    sb.append("GeneBranch,");
    sb.append("GeneCode,");
    sb.append("ApproveDate,");
    sb.append("GeneDate,");
    sb.append("VoucherFlag,");
    sb.append("ErrorReason,");
    sb.append("Flag, ");
    sb.append("ThirdVoucher ");
    sb.append("FROM IntfMainVoucher WHERE ");
    // The condition is pasted in as text with no binding, so it must be a complete boolean
    // expression, for example "1=1" to select every row.
    sb.append(str);
    if (logger.isDebugEnabled())
      logger.debug(sb.toString());
    // Runs as a plain, unprepared query, since the condition is already part of the text.
    ResultSet rs = dbManager.executeQuery(sb.toString());
    int i = 0;
    // For page 3 with nCount 20, locate receives 20 * (3 - 1) = 40, the number of rows that come
    // before that page; pages 1 and 0 start at the first row.
    if (nPage > 1)
      dbManager.locate(rs, nCount * (nPage - 1));
    // nCount is only the initial capacity; a negative nCount makes the ArrayList constructor throw
    // IllegalArgumentException.
    Collection col = new ArrayList(nCount);
    AccMainVoucherDto ds = null;
    while (rs.next())
    {
      i++;
      // i counts rows read from the current position; with nPage > 0, the 21st row for nCount 20
      // ends the loop, so at most nCount rows are returned. With nPage 0 or below, nothing caps
      // the loop.
      if (nPage > 0 && i > nCount)
        break;
      ds = new AccMainVoucherDto();
      ds.setVoucherType(dbManager.getString(rs, 1));
      ds.setGenerateWay(dbManager.getString(rs, 2));
      ds.setCenterCode(dbManager.getString(rs, 3));
      ds.setBranchCode(dbManager.getString(rs, 4));
      ds.setYearMonth(dbManager.getString(rs, 5));
      ds.setVoucherNo(dbManager.getString(rs, 6));
      ds.setAccBookType(dbManager.getString(rs, 7));
      ds.setAccBookCode(dbManager.getString(rs, 8));
      ds.setVoucherDate(dbManager.getDateTime(rs, 13, 9));
      ds.setAuxNumber(dbManager.getInt(rs, 10));
      ds.setOperatorBranch(dbManager.getString(rs, 11));
      ds.setOperatorCode(dbManager.getString(rs, 12));
      ds.setApproverBranch(dbManager.getString(rs, 13));
      ds.setApproverCode(dbManager.getString(rs, 14));
      ds.setGeneBranch(dbManager.getString(rs, 15));
      ds.setGeneCode(dbManager.getString(rs, 16));
      ds.setApproveDate(dbManager.getDateTime(rs, 13, 17));
      ds.setGeneDate(dbManager.getDateTime(rs, 13, 18));
      ds.setVoucherFlag(dbManager.getString(rs, 19));
      ds.setErrorReason(dbManager.getString(rs, 20));
      ds.setFlag(dbManager.getString(rs, 21));
      ds.setThirdVoucher(dbManager.getString(rs, 22));
      // Each row becomes a new DTO, so the returned objects share no state with one another.
      col.add(ds);
    }
    // The result set is closed only after all wanted rows have been copied into the collection.
    rs.close();
    return col;
  }

  /** findByConditions: 根据条件查询。这是findByConditions(String str, int nPage, int nCount)
   *的重载形式
   *
   * @param str String sql条件子句
   * @return java.util.Collection
   * @exception java.lang.Exception
   */
  public Collection findByConditions(String str) throws Exception
  {
    // Passing page 0 skips both locate and the page cap, so every matching row is returned, and
    // the list starts with capacity 0.
    return findByConditions(str, 0, 0);
  }

  /** 根据条件删除
   *
   * @param str String
   * @return int
   * @exception java.lang.Exception
   */
  public int deleteByConditions(String str) throws Exception
  {
    // Deletes every row matching a raw condition; like findByConditions, the text after WHERE
    // comes from the caller unchanged.
    StringBuffer sb = new StringBuffer(100);
    sb.append("DELETE FROM IntfMainVoucher WHERE ");
    sb.append(str);
    if (logger.isDebugEnabled())
      logger.debug(sb.toString());
    // Returns the value executeUpdate reports for the statement, without checking it.
    int nCount = dbManager.executeUpdate(sb.toString());
    return nCount;
  }

  /** 获取记录个数
   *
   * @param str String
   * @return int
   * @exception java.lang.Exception
   */
  public int getCount(String str) throws Exception
  {
    // The -1 is always replaced by the count read below; it is never returned on the normal path.
    int nCount = -1;
    StringBuffer sb = new StringBuffer(100);
    sb.append("SELECT count(*) FROM IntfMainVoucher WHERE ");
    sb.append(str);
    if (logger.isDebugEnabled())
      logger.debug(sb.toString());
    ResultSet rs = dbManager.executeQuery(sb.toString());
    // A count(*) with no GROUP BY yields exactly one row, so the result of next() is not checked
    // before reading column 1.
    rs.next();
    nCount = dbManager.getInt(rs, 1);
    rs.close();
    return nCount;
  }
}
