/*
 * Maps rows of the VsDraw table to and from VsDrawDto objects through a DBManager given at
 * construction. Inserts, updates, deletes by key and key lookups build SQL text with ?
 * placeholders, prepare it on the shared dbManager, bind DTO fields by position and execute, so
 * the 26-column order must match across the column list, the placeholders, the setters and the
 * result-column getters. The condition-based methods instead put a caller-supplied WHERE clause
 * straight into the text and run it without preparing. When debug logging is on, each method logs
 * its SQL, some with the values written inline for reading.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsDrawDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsDrawBase {

  /**
   * Shared by every method: each one prepares or runs its statement on this manager. It is
   * protected so subclasses can issue their own SQL through it.
   */
  protected DBManager dbManager = null;
  /**
   * One logger for the class, checked by every method before it builds any debug SQL text.
   */
  private static Log logger = LogFactory.getLog(DBVsDrawBase.class);

  /**
   * Stores the manager without checking it; a null manager only fails at the first database call.
   */
  public DBVsDrawBase(DBManager dbManager) {
    this.dbManager = dbManager;
  }

  //添加
  public void insert(VsDrawDto vsDrawDto) throws Exception {

    // Builds the INSERT column list once; both the debug copy and the placeholder VALUES clause
    // are appended to this same prefix.
    StringBuffer sbf = new StringBuffer(200);
    sbf.append("INSERT INTO VsDraw (");
    sbf.append("DrawID,");
    sbf.append("VisaCode,");
    sbf.append("VisaName,");
    sbf.append("VisaKind,");
    sbf.append("ProviderType,");
    sbf.append("ProviderCode,");
    sbf.append("ProviderName,");
    sbf.append("AccepterType,");
    sbf.append("AccepterCode,");
    sbf.append("AccepterName,");
    sbf.append("AccepterComCode,");
    sbf.append("AccepterComName,");
    sbf.append("ApproverCode,");
    sbf.append("ApproverName,");
    sbf.append("HandlerCode,");
    sbf.append("HandlerName,");
    sbf.append("Quantity,");
    sbf.append("OperateExplain,");
    sbf.append("OperateDate,");
    sbf.append("OperateStatus,");
    sbf.append("OperatorCode,");
    sbf.append("InputDate,");
    sbf.append("InputTime,");
    sbf.append("Remark,");
    sbf.append("Flag,");
    sbf.append("CollectID ");
    sbf.append(") ");

    // Debug-only copy of the statement with values inlined. Every value is quoted except Quantity,
    // which is numeric, and a null String field appears as the text null.
    if (logger.isDebugEnabled()) {
      StringBuffer sbf_log = new StringBuffer(sbf.length() * 4);
      sbf_log.append(sbf);

      sbf_log.append("VALUES(");
      sbf_log.append("'").append(vsDrawDto.getDrawID()).append("',");
      sbf_log.append("'").append(vsDrawDto.getVisaCode()).append("',");
      sbf_log.append("'").append(vsDrawDto.getVisaName()).append("',");
      sbf_log.append("'").append(vsDrawDto.getVisaKind()).append("',");
      sbf_log.append("'").append(vsDrawDto.getProviderType()).append("',");
      sbf_log.append("'").append(vsDrawDto.getProviderCode()).append("',");
      sbf_log.append("'").append(vsDrawDto.getProviderName()).append("',");
      sbf_log.append("'").append(vsDrawDto.getAccepterType()).append("',");
      sbf_log.append("'").append(vsDrawDto.getAccepterCode()).append("',");
      sbf_log.append("'").append(vsDrawDto.getAccepterName()).append("',");
      sbf_log.append("'").append(vsDrawDto.getAccepterComCode()).append("',");
      sbf_log.append("'").append(vsDrawDto.getAccepterComName()).append("',");
      sbf_log.append("'").append(vsDrawDto.getApproverCode()).append("',");
      sbf_log.append("'").append(vsDrawDto.getApproverName()).append("',");
      sbf_log.append("'").append(vsDrawDto.getHandlerCode()).append("',");
      sbf_log.append("'").append(vsDrawDto.getHandlerName()).append("',");
      sbf_log.append("").append(vsDrawDto.getQuantity()).append(",");
      sbf_log.append("'").append(vsDrawDto.getOperateExplain()).append("',");
      sbf_log.append("'").append( vsDrawDto.getOperateDate()).append("',");
      sbf_log.append("'").append(vsDrawDto.getOperateStatus()).append("',");
      sbf_log.append("'").append(vsDrawDto.getOperatorCode()).append("',");
      sbf_log.append("'").append( vsDrawDto.getInputDate()).append("',");
      sbf_log.append("'").append( vsDrawDto.getInputTime()).append("',");
      sbf_log.append("'").append(vsDrawDto.getRemark()).append("',");
      sbf_log.append("'").append(vsDrawDto.getFlag()).append("',");
      sbf_log.append("'").append(vsDrawDto.getCollectID()).append("')");

      logger.debug(sbf_log.toString());
    }
    // Appended after the debug block, so the logged text and the executed text share the column
    // prefix and differ only in the VALUES part; there are 26 placeholders, one per column above.
    sbf.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    dbManager.prepareStatement(sbf.toString());

    // Positions 1 to 26 follow the column order. Quantity uses setInt and the three date columns
    // use setDateTime, so changing a column means editing the list, the placeholders and these
    // indexes together.
    dbManager.setString(1, vsDrawDto.getDrawID());
    dbManager.setString(2, vsDrawDto.getVisaCode());
    dbManager.setString(3, vsDrawDto.getVisaName());
    dbManager.setString(4, vsDrawDto.getVisaKind());
    dbManager.setString(5, vsDrawDto.getProviderType());
    dbManager.setString(6, vsDrawDto.getProviderCode());
    dbManager.setString(7, vsDrawDto.getProviderName());
    dbManager.setString(8, vsDrawDto.getAccepterType());
    dbManager.setString(9, vsDrawDto.getAccepterCode());
    dbManager.setString(10, vsDrawDto.getAccepterName());
    dbManager.setString(11, vsDrawDto.getAccepterComCode());
    dbManager.setString(12, vsDrawDto.getAccepterComName());
    dbManager.setString(13, vsDrawDto.getApproverCode());
    dbManager.setString(14, vsDrawDto.getApproverName());
    dbManager.setString(15, vsDrawDto.getHandlerCode());
    dbManager.setString(16, vsDrawDto.getHandlerName());
    dbManager.setInt(17, vsDrawDto.getQuantity());
    dbManager.setString(18, vsDrawDto.getOperateExplain());
    dbManager.setDateTime(19,  vsDrawDto.getOperateDate());
    dbManager.setString(20, vsDrawDto.getOperateStatus());
    dbManager.setString(21, vsDrawDto.getOperatorCode());
    dbManager.setDateTime(22,  vsDrawDto.getInputDate());
    dbManager.setDateTime(23,  vsDrawDto.getInputTime());
    dbManager.setString(24, vsDrawDto.getRemark());
    dbManager.setString(25, vsDrawDto.getFlag());
    dbManager.setString(26, vsDrawDto.getCollectID());
    // Writes exactly one row per call.
    dbManager.executePreparedUpdate();
  }

  /**
   * 批量添加
   */
  public void insertAll(Collection vsDrawDtoSet) throws Exception {

    // Prepares one statement for the whole collection; unlike insert, the debug log shows only the
    // placeholder text.
    StringBuffer sbf = new StringBuffer(200);
    sbf.append("INSERT INTO VsDraw (");
    sbf.append("DrawID,");
    sbf.append("VisaCode,");
    sbf.append("VisaName,");
    sbf.append("VisaKind,");
    sbf.append("ProviderType,");
    sbf.append("ProviderCode,");
    sbf.append("ProviderName,");
    sbf.append("AccepterType,");
    sbf.append("AccepterCode,");
    sbf.append("AccepterName,");
    sbf.append("AccepterComCode,");
    sbf.append("AccepterComName,");
    sbf.append("ApproverCode,");
    sbf.append("ApproverName,");
    sbf.append("HandlerCode,");
    sbf.append("HandlerName,");
    sbf.append("Quantity,");
    sbf.append("OperateExplain,");
    sbf.append("OperateDate,");
    sbf.append("OperateStatus,");
    sbf.append("OperatorCode,");
    sbf.append("InputDate,");
    sbf.append("InputTime,");
    sbf.append("Remark,");
    sbf.append("Flag,");
    sbf.append("CollectID ");
    sbf.append(") ");
    sbf.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

    if (logger.isDebugEnabled()) {
      logger.debug(sbf.toString());
    }

    dbManager.prepareStatement(sbf.toString());
    // Each element must be a VsDrawDto or the cast throws ClassCastException. Parameters are
    // rebound for every element and queued with addBatch, so all rows go to the database in the
    // single batch execution after the loop.
    Iterator it = vsDrawDtoSet.iterator();
    while (it.hasNext()) {
      VsDrawDto vsDrawDto = (VsDrawDto) it.next();

      dbManager.setString(1, vsDrawDto.getDrawID());
      dbManager.setString(2, vsDrawDto.getVisaCode());
      dbManager.setString(3, vsDrawDto.getVisaName());
      dbManager.setString(4, vsDrawDto.getVisaKind());
      dbManager.setString(5, vsDrawDto.getProviderType());
      dbManager.setString(6, vsDrawDto.getProviderCode());
      dbManager.setString(7, vsDrawDto.getProviderName());
      dbManager.setString(8, vsDrawDto.getAccepterType());
      dbManager.setString(9, vsDrawDto.getAccepterCode());
      dbManager.setString(10, vsDrawDto.getAccepterName());
      dbManager.setString(11, vsDrawDto.getAccepterComCode());
      dbManager.setString(12, vsDrawDto.getAccepterComName());
      dbManager.setString(13, vsDrawDto.getApproverCode());
      dbManager.setString(14, vsDrawDto.getApproverName());
      dbManager.setString(15, vsDrawDto.getHandlerCode());
      dbManager.setString(16, vsDrawDto.getHandlerName());
      dbManager.setInt(17, vsDrawDto.getQuantity());
      dbManager.setString(18, vsDrawDto.getOperateExplain());
      dbManager.setDateTime(19,  vsDrawDto.getOperateDate());
      dbManager.setString(20, vsDrawDto.getOperateStatus());
      dbManager.setString(21, vsDrawDto.getOperatorCode());
      dbManager.setDateTime(22,  vsDrawDto.getInputDate());
      dbManager.setDateTime(23,  vsDrawDto.getInputTime());
      dbManager.setString(24, vsDrawDto.getRemark());
      dbManager.setString(25, vsDrawDto.getFlag());
      dbManager.setString(26, vsDrawDto.getCollectID());
      dbManager.addBatch();
    }
    // Runs once after the loop, even when the collection was empty and nothing was queued.
    dbManager.executePreparedUpdateBatch();
  }

  /**
   * Removes the row whose DrawID equals the argument; the log shows the key inline in quotes,
   * while the executed statement binds it as parameter 1.
   */
  public void delete(String drawID) throws Exception {

    StringBuffer sbf = new StringBuffer(100);
    sbf.append("DELETE FROM VsDraw ");

    if (logger.isDebugEnabled()) {
      StringBuffer sbf_logger = new StringBuffer(sbf.length() * 4);
      sbf_logger.append(sbf);
      sbf_logger.append("WHERE ");
      sbf_logger.append("DrawID=").append("'").append(drawID).append("'");
      logger.debug(sbf_logger.toString());
    }
    sbf.append("WHERE ");
    sbf.append("DrawID = ?");

    dbManager.prepareStatement(sbf.toString());

    dbManager.setString(1, drawID);

    dbManager.executePreparedUpdate();
  }

  /**
   * Overwrites all 25 non-key columns of the row matching DrawID with the DTO's values, so fields
   * left unset in the DTO are written as they stand rather than skipped.
   */
  public void update(VsDrawDto vsDrawDto) throws Exception {

    StringBuffer sbf = new StringBuffer(200);
    sbf.append("UPDATE VsDraw SET ");
    sbf.append("VisaCode = ?, ");
    sbf.append("VisaName = ?, ");
    sbf.append("VisaKind = ?, ");
    sbf.append("ProviderType = ?, ");
    sbf.append("ProviderCode = ?, ");
    sbf.append("ProviderName = ?, ");
    sbf.append("AccepterType = ?, ");
    sbf.append("AccepterCode = ?, ");
    sbf.append("AccepterName = ?, ");
    sbf.append("AccepterComCode = ?, ");
    sbf.append("AccepterComName = ?, ");
    sbf.append("ApproverCode = ?, ");
    sbf.append("ApproverName = ?, ");
    sbf.append("HandlerCode = ?, ");
    sbf.append("HandlerName = ?, ");
    sbf.append("Quantity = ?, ");
    sbf.append("OperateExplain = ?, ");
    sbf.append("OperateDate = ?, ");
    sbf.append("OperateStatus = ?, ");
    sbf.append("OperatorCode = ?, ");
    sbf.append("InputDate = ?, ");
    sbf.append("InputTime = ?, ");
    sbf.append("Remark = ?, ");
    sbf.append("Flag = ?, ");
    sbf.append("CollectID = ? ");

    if (logger.isDebugEnabled()) {
      StringBuffer sbf_logger = new StringBuffer(sbf.length() * 4);
      sbf_logger.append(sbf);
      sbf_logger.append("WHERE ");
      sbf_logger.append("DrawID=").append("'").append(vsDrawDto.getDrawID()).append("'");

      logger.debug(sbf_logger.toString());
    }
    sbf.append("WHERE ");
    sbf.append("DrawID = ?");

    dbManager.prepareStatement(sbf.toString());

    dbManager.setString(1, vsDrawDto.getVisaCode());
    dbManager.setString(2, vsDrawDto.getVisaName());
    dbManager.setString(3, vsDrawDto.getVisaKind());
    dbManager.setString(4, vsDrawDto.getProviderType());
    dbManager.setString(5, vsDrawDto.getProviderCode());
    dbManager.setString(6, vsDrawDto.getProviderName());
    dbManager.setString(7, vsDrawDto.getAccepterType());
    dbManager.setString(8, vsDrawDto.getAccepterCode());
    dbManager.setString(9, vsDrawDto.getAccepterName());
    dbManager.setString(10, vsDrawDto.getAccepterComCode());
    dbManager.setString(11, vsDrawDto.getAccepterComName());
    dbManager.setString(12, vsDrawDto.getApproverCode());
    dbManager.setString(13, vsDrawDto.getApproverName());
    dbManager.setString(14, vsDrawDto.getHandlerCode());
    dbManager.setString(15, vsDrawDto.getHandlerName());
    dbManager.setInt(16, vsDrawDto.getQuantity());
    dbManager.setString(17, vsDrawDto.getOperateExplain());
    dbManager.setDateTime(18,  vsDrawDto.getOperateDate());
    dbManager.setString(19, vsDrawDto.getOperateStatus());
    dbManager.setString(20, vsDrawDto.getOperatorCode());
    dbManager.setDateTime(21,  vsDrawDto.getInputDate());
    dbManager.setDateTime(22,  vsDrawDto.getInputTime());
    dbManager.setString(23, vsDrawDto.getRemark());
    dbManager.setString(24, vsDrawDto.getFlag());
    dbManager.setString(25, vsDrawDto.getCollectID());
    // DrawID is bound last, at 26, because its placeholder sits in the WHERE clause after the 25
    // SET placeholders; every other index here runs one lower than in insert.
    dbManager.setString(26, vsDrawDto.getDrawID());

    dbManager.executePreparedUpdate();
  }

  /**
   * Returns null when no row has the key, after an info log; otherwise it fills a new DTO from the
   * first row only.
   */
  public VsDrawDto findByPrimaryKey(String drawID) throws Exception {

    VsDrawDto vsDrawDto = null;
    StringBuffer sbf = new StringBuffer(200);
    sbf.append("SELECT ");
    sbf.append("DrawID,");
    sbf.append("VisaCode,");
    sbf.append("VisaName,");
    sbf.append("VisaKind,");
    sbf.append("ProviderType,");
    sbf.append("ProviderCode,");
    sbf.append("ProviderName,");
    sbf.append("AccepterType,");
    sbf.append("AccepterCode,");
    sbf.append("AccepterName,");
    sbf.append("AccepterComCode,");
    sbf.append("AccepterComName,");
    sbf.append("ApproverCode,");
    sbf.append("ApproverName,");
    sbf.append("HandlerCode,");
    sbf.append("HandlerName,");
    sbf.append("Quantity,");
    sbf.append("OperateExplain,");
    sbf.append("OperateDate,");
    sbf.append("OperateStatus,");
    sbf.append("OperatorCode,");
    sbf.append("InputDate,");
    sbf.append("InputTime,");
    sbf.append("Remark,");
    sbf.append("Flag,");
    sbf.append("CollectID ");
    sbf.append("FROM VsDraw ");

    if (logger.isDebugEnabled()) {
      StringBuffer sbf_logger = new StringBuffer(sbf.length() * 4);
      sbf_logger.append(sbf);
      sbf_logger.append("WHERE ");
      sbf_logger.append("DrawID=").append("'").append(drawID).append("'");

      logger.debug(sbf_logger.toString());
    }
    sbf.append("WHERE ");
    sbf.append("DrawID = ?");

    dbManager.prepareStatement(sbf.toString());

    dbManager.setString(1, drawID);

    ResultSet rs = dbManager.executePreparedQuery();

    // Result columns are read by position 1 to 26 in SELECT order, so these getters must move with
    // the column list.
    if (rs.next()) {
      vsDrawDto = new VsDrawDto();
      vsDrawDto.setDrawID(dbManager.getString(rs, 1));
      vsDrawDto.setVisaCode(dbManager.getString(rs, 2));
      vsDrawDto.setVisaName(dbManager.getString(rs, 3));
      vsDrawDto.setVisaKind(dbManager.getString(rs, 4));
      vsDrawDto.setProviderType(dbManager.getString(rs, 5));
      vsDrawDto.setProviderCode(dbManager.getString(rs, 6));
      vsDrawDto.setProviderName(dbManager.getString(rs, 7));
      vsDrawDto.setAccepterType(dbManager.getString(rs, 8));
      vsDrawDto.setAccepterCode(dbManager.getString(rs, 9));
      vsDrawDto.setAccepterName(dbManager.getString(rs, 10));
      vsDrawDto.setAccepterComCode(dbManager.getString(rs, 11));
      vsDrawDto.setAccepterComName(dbManager.getString(rs, 12));
      vsDrawDto.setApproverCode(dbManager.getString(rs, 13));
      vsDrawDto.setApproverName(dbManager.getString(rs, 14));
      vsDrawDto.setHandlerCode(dbManager.getString(rs, 15));
      vsDrawDto.setHandlerName(dbManager.getString(rs, 16));
      vsDrawDto.setQuantity(dbManager.getInt(rs, 17));
      vsDrawDto.setOperateExplain(dbManager.getString(rs, 18));
      vsDrawDto.setOperateDate(dbManager.getDateTime(rs, 13,  19));
      vsDrawDto.setOperateStatus(dbManager.getString(rs, 20));
      vsDrawDto.setOperatorCode(dbManager.getString(rs, 21));
      vsDrawDto.setInputDate(dbManager.getDateTime(rs, 13,  22));
      vsDrawDto.setInputTime(dbManager.getDateTime(rs, 13,  23));
      vsDrawDto.setRemark(dbManager.getString(rs, 24));
      vsDrawDto.setFlag(dbManager.getString(rs, 25));
      vsDrawDto.setCollectID(dbManager.getString(rs, 26));

    }
    else {
      logger.info("DBVsDrawBase.findByPrimaryKey() failure!");
    }
    rs.close();

    return vsDrawDto;
  }

  /**
   * Appends conditions verbatim after WHERE and runs the text with executeQuery, so conditions
   * must be a complete SQL predicate, for example 1=1 for all rows. pageIndex and rowsPerPage then
   * choose which rows are turned into DTOs.
   */
  public Collection findByConditions(String conditions, int pageIndex,
                                     int rowsPerPage) throws Exception {

    StringBuffer sbf = new StringBuffer(200);
    sbf.append("SELECT ");
    sbf.append("DrawID,");
    sbf.append("VisaCode,");
    sbf.append("VisaName,");
    sbf.append("VisaKind,");
    sbf.append("ProviderType,");
    sbf.append("ProviderCode,");
    sbf.append("ProviderName,");
    sbf.append("AccepterType,");
    sbf.append("AccepterCode,");
    sbf.append("AccepterName,");
    sbf.append("AccepterComCode,");
    sbf.append("AccepterComName,");
    sbf.append("ApproverCode,");
    sbf.append("ApproverName,");
    sbf.append("HandlerCode,");
    sbf.append("HandlerName,");
    sbf.append("Quantity,");
    sbf.append("OperateExplain,");
    sbf.append("OperateDate,");
    sbf.append("OperateStatus,");
    sbf.append("OperatorCode,");
    sbf.append("InputDate,");
    sbf.append("InputTime,");
    sbf.append("Remark,");
    sbf.append("Flag,");
    sbf.append("CollectID ");
    sbf.append("FROM VsDraw WHERE ");
    sbf.append(conditions);

    if (logger.isDebugEnabled()) {
      logger.debug(sbf.toString());
    }

    ResultSet rs = dbManager.executeQuery(sbf.toString());
    // Counts rows read on this page, not rows skipped.
    int countSkip = 0;
    // For pageIndex 3 and rowsPerPage 10, locate moves past 10 * 2 = 20 rows so reading starts at
    // row 21; pageIndex 0 and 1 both start at the first row.
    if (pageIndex > 1) {
      dbManager.locate(rs, rowsPerPage * (pageIndex - 1));
    }

    // rowsPerPage is only the initial capacity here; a negative value makes the ArrayList
    // constructor throw.
    Collection collection = new ArrayList(rowsPerPage);
    VsDrawDto vsDrawDto = null;

    while (rs.next()) {
      countSkip++;
      // Stops once rowsPerPage rows are taken. With pageIndex 0 this test never fires and every
      // remaining row is returned; with pageIndex above 0 and rowsPerPage 0 the first row already
      // breaks, giving an empty result.
      if (pageIndex > 0 && countSkip > rowsPerPage) {
        break;
      }

      vsDrawDto = new VsDrawDto();
      vsDrawDto.setDrawID(dbManager.getString(rs, 1));
      vsDrawDto.setVisaCode(dbManager.getString(rs, 2));
      vsDrawDto.setVisaName(dbManager.getString(rs, 3));
      vsDrawDto.setVisaKind(dbManager.getString(rs, 4));
      vsDrawDto.setProviderType(dbManager.getString(rs, 5));
      vsDrawDto.setProviderCode(dbManager.getString(rs, 6));
      vsDrawDto.setProviderName(dbManager.getString(rs, 7));
      vsDrawDto.setAccepterType(dbManager.getString(rs, 8));
      vsDrawDto.setAccepterCode(dbManager.getString(rs, 9));
      vsDrawDto.setAccepterName(dbManager.getString(rs, 10));
      vsDrawDto.setAccepterComCode(dbManager.getString(rs, 11));
      vsDrawDto.setAccepterComName(dbManager.getString(rs, 12));
      vsDrawDto.setApproverCode(dbManager.getString(rs, 13));
      vsDrawDto.setApproverName(dbManager.getString(rs, 14));
      vsDrawDto.setHandlerCode(dbManager.getString(rs, 15));
      vsDrawDto.setHandlerName(dbManager.getString(rs, 16));
      vsDrawDto.setQuantity(dbManager.getInt(rs, 17));
      vsDrawDto.setOperateExplain(dbManager.getString(rs, 18));
      vsDrawDto.setOperateDate(dbManager.getDateTime(rs, 13,  19));
      vsDrawDto.setOperateStatus(dbManager.getString(rs, 20));
      vsDrawDto.setOperatorCode(dbManager.getString(rs, 21));
      vsDrawDto.setInputDate(dbManager.getDateTime(rs, 13,  22));
      vsDrawDto.setInputTime(dbManager.getDateTime(rs, 13,  23));
      vsDrawDto.setRemark(dbManager.getString(rs, 24));
      vsDrawDto.setFlag(dbManager.getString(rs, 25));
      vsDrawDto.setCollectID(dbManager.getString(rs, 26));
      collection.add(vsDrawDto);
    }
    rs.close();

    return collection;

  }

  /**
   * Passes page 0, so the paging test never applies and all matching rows come back.
   */
  public Collection findByConditions(String conditions) throws Exception {

    return findByConditions(conditions, 0, 0);
  }

  /**
   * Uses the same verbatim WHERE splicing as findByConditions and returns what
   * dbManager.executeUpdate reports; the -1 start value is replaced on every normal return.
   */
  public int deleteByConditions(String conditions) throws Exception {

    int result = -1;
    StringBuffer sbf = new StringBuffer(100);
    sbf.append("DELETE FROM VsDraw WHERE ");
    sbf.append(conditions);

    if (logger.isDebugEnabled()) {
      logger.debug(sbf.toString());
    }

    result = dbManager.executeUpdate(sbf.toString());

    return result;
  }

  /**
   * Uses the same verbatim WHERE splicing and returns the matching row count.
   */
  public int getCount(String conditions) throws Exception {

    int result = -1;
    StringBuffer sbf = new StringBuffer(100);
    sbf.append("SELECT count(*) FROM VsDraw WHERE ");
    sbf.append(conditions);

    if (logger.isDebugEnabled()) {
      logger.debug(sbf.toString());
    }

    ResultSet rs = dbManager.executeQuery(sbf.toString());
    // count(*) without GROUP BY yields exactly one row, so next() is called without checking its
    // result.
    rs.next();
    result = dbManager.getInt(rs, 1);
    rs.close();

    return result;
  }
}
