/*
 * Maps rows of the VsStorageSub table to VsStorageSubDto objects and back, through a DBManager
 * supplied by the caller. The insert, update, delete and primary-key lookup use prepared
 * statements whose positional parameters follow a fixed column order, keyed on the pair VisaCode
 * and PressBatchNo. The condition-based finds, delete and count instead append the caller's where
 * text after Where and run it as plain SQL. Each keyed method first prepares the statement, then
 * binds every parameter, then executes it.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsStorageSubDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsStorageSubBase
{
  /**
   * Used by every method; the setters bind to the statement prepared just before them, so
   * preparing must come first in each call.
   */
  protected DBManager dbManager = null;
  private static Log logger = LogFactory.getLog(DBVsStorageSubBase.class);

  public DBVsStorageSubBase(DBManager dbManager)
  {
    this.dbManager = dbManager;
  }

  public void insert(VsStorageSubDto vsStorageSubDto)
    throws Exception
  {
    // The column order here fixes the bind indexes below, from VisaCode at 1 to Flag at 14. Adding
    // a column means changing this list, the placeholder count and every set call after it.
    String mainStatement = " Insert Into VsStorageSub ( VisaCode, PressBatchNo, CodePassword, StartDate, EndDate, LowPrice, UpPrice, AgentCode, AgentName, CompanyName, ComCode, CollateFlag, TransFlag, Flag)";

    String statement = mainStatement + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    // The readable copy of the statement is only built when debug is on, so the long concatenation
    // costs nothing otherwise.
    if (logger.isDebugEnabled()) {
      // the code password is masked so it never reaches the log
      String debugStatement = mainStatement + " values(";
      debugStatement = debugStatement + "'" + vsStorageSubDto.getVisaCode() + "'," + "'" + vsStorageSubDto.getPressBatchNo() + "'," + "'" + "***" + "'," + "'" + vsStorageSubDto.getStartDate() + "'," + "'" + vsStorageSubDto.getEndDate() + "'," + "'" + vsStorageSubDto.getLowPrice() + "'," + "'" + vsStorageSubDto.getUpPrice() + "'," + "'" + vsStorageSubDto.getAgentCode() + "'," + "'" + vsStorageSubDto.getAgentName() + "'," + "'" + vsStorageSubDto.getCompanyName() + "'," + "'" + vsStorageSubDto.getComCode() + "'," + "'" + vsStorageSubDto.getCollateFlag() + "'," + "'" + vsStorageSubDto.getTransFlag() + "'," + "'" + vsStorageSubDto.getFlag() + "')";

      logger.debug(debugStatement);
    }
    this.dbManager.prepareStatement(statement);
    this.dbManager.setString(1, vsStorageSubDto.getVisaCode());
    this.dbManager.setString(2, vsStorageSubDto.getPressBatchNo());
    // The real code password is bound here, even though the debug text shows it masked.
    this.dbManager.setString(3, vsStorageSubDto.getCodePassword());
    this.dbManager.setDateTime(4, vsStorageSubDto.getStartDate());
    this.dbManager.setDateTime(5, vsStorageSubDto.getEndDate());
    this.dbManager.setDouble(6, vsStorageSubDto.getLowPrice());
    this.dbManager.setDouble(7, vsStorageSubDto.getUpPrice());
    this.dbManager.setString(8, vsStorageSubDto.getAgentCode());
    this.dbManager.setString(9, vsStorageSubDto.getAgentName());
    this.dbManager.setString(10, vsStorageSubDto.getCompanyName());
    this.dbManager.setString(11, vsStorageSubDto.getComCode());
    this.dbManager.setString(12, vsStorageSubDto.getCollateFlag());
    this.dbManager.setString(13, vsStorageSubDto.getTransFlag());
    this.dbManager.setString(14, vsStorageSubDto.getFlag());

    // Any failure from executePreparedUpdate propagates as the thrown Exception, and the success
    // message is then not logged.
    this.dbManager.executePreparedUpdate();

    logger.info("DBVsStorageSubBase.insert() success!");
  }

  /**
   * Inserts the elements one at a time in iteration order. Every element must be a VsStorageSubDto
   * or the cast throws. The first failure ends the loop, with earlier rows already sent and no
   * rollback done here. An empty collection does nothing.
   */
  public void insertAll(Collection c)
    throws Exception
  {
    Iterator iterator = c.iterator();
    while (iterator.hasNext()) {
      VsStorageSubDto vsStorageSubDto = (VsStorageSubDto)iterator.next();
      insert(vsStorageSubDto);
    }
  }

  /**
   * Both key parts are required. The affected-row count is not checked, so a key pair that matches
   * no row still completes normally and logs success.
   */
  public void delete(String aVisaCode, String aPressBatchNo)
    throws Exception
  {
    String statement = " Delete From VsStorageSub Where  VisaCode = ? And  PressBatchNo = ?";

    String debugStatement = null;
    if (logger.isDebugEnabled()) {
      debugStatement = "Delete From VsStorageSub Where  VisaCode = '" + aVisaCode + "' And " + " PressBatchNo = '" + aPressBatchNo + "'";

      logger.debug(debugStatement);
    }
    this.dbManager.prepareStatement(statement);
    this.dbManager.setString(1, aVisaCode);
    this.dbManager.setString(2, aPressBatchNo);

    this.dbManager.executePreparedUpdate();

    logger.info("DBVsStorageSubBase.delete() success!");
  }

  public void update(VsStorageSubDto vsStorageSubDto)
    throws Exception
  {
    // The key columns appear only in the Where clause, so this method cannot change them. Their
    // values bind last, at 13 and 14, after the twelve Set columns.
    String statement = " Update VsStorageSub Set CodePassword = ?, StartDate = ?, EndDate = ?, LowPrice = ?, UpPrice = ?, AgentCode = ?, AgentName = ?, CompanyName = ?, ComCode = ?, CollateFlag = ?, TransFlag = ?, Flag = ? Where  VisaCode = ? And  PressBatchNo = ?";

    if (logger.isDebugEnabled()) {
      // the code password is masked so it never reaches the log
      String debugStatement = "Update VsStorageSub Set  VisaCode = '" + vsStorageSubDto.getVisaCode() + "'," + " PressBatchNo = '" + vsStorageSubDto.getPressBatchNo() + "'," + " CodePassword = '" + "***" + "'," + " StartDate = '" + vsStorageSubDto.getStartDate() + "'," + " EndDate = '" + vsStorageSubDto.getEndDate() + "'," + " LowPrice = '" + vsStorageSubDto.getLowPrice() + "'," + " UpPrice = '" + vsStorageSubDto.getUpPrice() + "'," + " AgentCode = '" + vsStorageSubDto.getAgentCode() + "'," + " AgentName = '" + vsStorageSubDto.getAgentName() + "'," + " CompanyName = '" + vsStorageSubDto.getCompanyName() + "'," + " ComCode = '" + vsStorageSubDto.getComCode() + "'," + " CollateFlag = '" + vsStorageSubDto.getCollateFlag() + "'," + " TransFlag = '" + vsStorageSubDto.getTransFlag() + "'," + " Flag = '" + vsStorageSubDto.getFlag() + "'" + " Where " + " VisaCode = '" + vsStorageSubDto.getVisaCode() + "' And " + " PressBatchNo = '" + vsStorageSubDto.getPressBatchNo() + "'";

      logger.debug(debugStatement);
    }
    this.dbManager.prepareStatement(statement);
    this.dbManager.setString(1, vsStorageSubDto.getCodePassword());
    this.dbManager.setDateTime(2, vsStorageSubDto.getStartDate());
    this.dbManager.setDateTime(3, vsStorageSubDto.getEndDate());
    this.dbManager.setDouble(4, vsStorageSubDto.getLowPrice());
    this.dbManager.setDouble(5, vsStorageSubDto.getUpPrice());
    this.dbManager.setString(6, vsStorageSubDto.getAgentCode());
    this.dbManager.setString(7, vsStorageSubDto.getAgentName());
    this.dbManager.setString(8, vsStorageSubDto.getCompanyName());
    this.dbManager.setString(9, vsStorageSubDto.getComCode());
    this.dbManager.setString(10, vsStorageSubDto.getCollateFlag());
    this.dbManager.setString(11, vsStorageSubDto.getTransFlag());
    this.dbManager.setString(12, vsStorageSubDto.getFlag());
    this.dbManager.setString(13, vsStorageSubDto.getVisaCode());
    this.dbManager.setString(14, vsStorageSubDto.getPressBatchNo());

    this.dbManager.executePreparedUpdate();

    logger.info("DBVsStorageSubBase.update() success!");
  }

  /**
   * Returns the row matching both key parts, or null when none matches; only the first row of the
   * result is read.
   */
  public VsStorageSubDto findByPrimaryKey(String aVisaCode, String aPressBatchNo)
    throws Exception
  {
    String mainStatement = " Select VisaCode, PressBatchNo, CodePassword, StartDate, EndDate, LowPrice, UpPrice, AgentCode, AgentName, CompanyName, ComCode, CollateFlag, TransFlag, Flag From VsStorageSub";

    String statement = mainStatement + " Where " + " VisaCode = ? And " + " PressBatchNo = ?";

    VsStorageSubDto aVsStorageSubDto = null;

    String debugStatement = null;
    if (logger.isDebugEnabled()) {
      debugStatement = mainStatement + " Where " + " VisaCode = '" + aVisaCode + "' And " + " PressBatchNo = '" + aPressBatchNo + "'";

      logger.debug(debugStatement);
    }
    this.dbManager.prepareStatement(statement);
    this.dbManager.setString(1, aVisaCode);
    this.dbManager.setString(2, aPressBatchNo);

    ResultSet rset = this.dbManager.executePreparedQuery();
    if (rset.next()) {
      aVsStorageSubDto = new VsStorageSubDto();
      aVsStorageSubDto.setVisaCode(this.dbManager.getString(rset, 1));
      aVsStorageSubDto.setPressBatchNo(this.dbManager.getString(rset, 2));
      aVsStorageSubDto.setCodePassword(this.dbManager.getString(rset, 3));
      aVsStorageSubDto.setStartDate(this.dbManager.getDateTime(rset, 13, 4));
      aVsStorageSubDto.setEndDate(this.dbManager.getDateTime(rset, 13, 5));
      aVsStorageSubDto.setLowPrice(this.dbManager.getDouble(rset, 6));
      aVsStorageSubDto.setUpPrice(this.dbManager.getDouble(rset, 7));
      aVsStorageSubDto.setAgentCode(this.dbManager.getString(rset, 8));
      aVsStorageSubDto.setAgentName(this.dbManager.getString(rset, 9));
      aVsStorageSubDto.setCompanyName(this.dbManager.getString(rset, 10));
      aVsStorageSubDto.setComCode(this.dbManager.getString(rset, 11));
      aVsStorageSubDto.setCollateFlag(this.dbManager.getString(rset, 12));
      aVsStorageSubDto.setTransFlag(this.dbManager.getString(rset, 13));
      aVsStorageSubDto.setFlag(this.dbManager.getString(rset, 14));
    }
    // Closed here only when mapping succeeds; an exception while reading the row skips this close.
    rset.close();

    logger.info("DBVsStorageSubBase.findByPrimaryKey() success!");
    return aVsStorageSubDto;
  }

  /**
   * Appends aWherePart unchanged after Where, so it must be a complete, valid condition on this
   * table and cannot be empty.
   */
  public Collection findByConditions(String aWherePart, int startPos, int maxRow)
    throws Exception
  {
    String statement = "Select VisaCode, PressBatchNo, CodePassword, StartDate, EndDate, LowPrice, UpPrice, AgentCode, AgentName, CompanyName, ComCode, CollateFlag, TransFlag, Flag From VsStorageSub Where " + aWherePart;

    logger.debug(statement);

    Collection c = new ArrayList();
    VsStorageSubDto aVsStorageSubDto = null;

    ResultSet rset = this.dbManager.executeQuery(statement);
    try {

    int count = 0;

    // startPos is a 1-based page number and maxRow is the page size. For startPos 3 and maxRow 10,
    // locate gets 20, then the loop keeps rows while count stays at 10 or less, giving rows 21 to
    // 30. startPos 1 skips nothing, and startPos 0 or below turns the limit off and returns every
    // row.
    if (startPos > 1)
      this.dbManager.locate(rset, maxRow * (startPos - 1));
    while (rset.next()) {
      count++;
      // With startPos above zero and maxRow 0, the first row already exceeds the limit, so the
      // result is empty.
      if ((startPos > 0) && (count > maxRow))
        break;
      aVsStorageSubDto = new VsStorageSubDto();
      aVsStorageSubDto.setVisaCode(this.dbManager.getString(rset, 1));
      aVsStorageSubDto.setPressBatchNo(this.dbManager.getString(rset, 2));
      aVsStorageSubDto.setCodePassword(this.dbManager.getString(rset, 3));
      aVsStorageSubDto.setStartDate(this.dbManager.getDateTime(rset, 13, 4));
      aVsStorageSubDto.setEndDate(this.dbManager.getDateTime(rset, 13, 5));
      aVsStorageSubDto.setLowPrice(this.dbManager.getDouble(rset, 6));
      aVsStorageSubDto.setUpPrice(this.dbManager.getDouble(rset, 7));
      aVsStorageSubDto.setAgentCode(this.dbManager.getString(rset, 8));
      aVsStorageSubDto.setAgentName(this.dbManager.getString(rset, 9));
      aVsStorageSubDto.setCompanyName(this.dbManager.getString(rset, 10));
      aVsStorageSubDto.setComCode(this.dbManager.getString(rset, 11));
      aVsStorageSubDto.setCollateFlag(this.dbManager.getString(rset, 12));
      aVsStorageSubDto.setTransFlag(this.dbManager.getString(rset, 13));
      aVsStorageSubDto.setFlag(this.dbManager.getString(rset, 14));

      c.add(aVsStorageSubDto);
    }
    } finally {
      // Closes the result set even when mapping a row throws.
      rset.close();
    }

    logger.info("DBVsStorageSubBase.findByConditions() success!");
    return c;
  }

  /**
   * Passing startPos 0 turns paging off, so every matching row is returned.
   */
  public Collection findByConditions(String aWherePart)
    throws Exception
  {
    return findByConditions(aWherePart, 0, 0);
  }

  /**
   * Returns the row count that executeUpdate reports for the delete; the where text is appended as
   * is, like in findByConditions.
   */
  public int deleteByConditions(String aWherePart)
    throws Exception
  {
    String statement = "Delete From VsStorageSub Where " + aWherePart;

    logger.debug(statement);

    int result = this.dbManager.executeUpdate(statement);

    logger.info("DBVsStorageSubBase.deleteByConditions() success!");
    return result;
  }

  public int getCount(String aWherePart)
    throws Exception
  {
    int count = -1;
    String statement = "Select count(*) from VsStorageSub Where " + aWherePart;

    logger.debug(statement);

    ResultSet rset = this.dbManager.executeQuery(statement);
    // A count(*) query yields exactly one row, so the cursor is moved onto it without testing the
    // result of next.
    rset.next();
    count = this.dbManager.getInt(rset, 1);
    rset.close();

    logger.info("DBVsStorageSubBase.getCount() success!");
    return count;
  }
}
