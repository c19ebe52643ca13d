/*
 * Reads and writes rows of the VsLimit table through one DBManager, mapping each row's thirteen
 * columns to and from a VsLimitDto. Single-row insert, update, delete and lookup use prepared
 * statements keyed by VisaCode, UserType and UserCode. The find, count and delete-by-conditions
 * methods instead append a caller-supplied SQL fragment after WHERE and run the text as written.
 * Every method prepares, binds and executes in sequence on the manager given to the constructor,
 * and all statements list the columns in the same order, so results can be read back by position 1
 * to 13.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsLimitDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsLimitBase
{

  /**
   * Shared by all methods; the statement being prepared, bound and run lives behind it, so each
   * method's prepare, bind and execute steps go through this one object. It is protected so
   * subclasses can run their own queries on it.
   */
  protected DBManager dbManager = null;

  private static Log logger = LogFactory.getLog(DBVsLimitBase.class);


  /**
   * Stores the manager without checking it, so a null here only fails when a method first uses it.
   */
  public DBVsLimitBase(DBManager tDBManager)
  {
    dbManager = tDBManager;
  }


  /**
   * Inserts one row with all thirteen columns from the DTO. Strings are bound with setString, the
   * two counts with setInt and the date and time fields with setDateTime, in the same order as the
   * column list.
   */
  public void insert(VsLimitDto pmDto)
      throws Exception
  {
    /**
     * Declare variables.
     */
    StringBuffer sSQL = new StringBuffer(200);

    sSQL.append("INSERT INTO VsLimit (");
    sSQL.append("VisaCode,");
    sSQL.append("VisaName,");
    sSQL.append("UserType,");
    sSQL.append("UserCode,");
    sSQL.append("UserName,");
    sSQL.append("ComCode,");
    sSQL.append("Providelimit,");
    sSQL.append("ProvidedCount,");
    sSQL.append("OperatorCode,");
    sSQL.append("InputDate,");
    sSQL.append("InputTime,");
    sSQL.append("Remark,");
    sSQL.append("Flag ");
    sSQL.append(") ");
    // Builds a readable copy of the statement with the values written inline, only when debug
    // logging is on. This text is only logged; the statement actually run below uses placeholders.
    if (logger.isDebugEnabled())
    {
      StringBuffer sDebug = new StringBuffer(sSQL.length() * 4);
      sDebug.append(sSQL);
      sDebug.append("VALUES(");
      sDebug.append("'").append(pmDto.getVisaCode()).append("',");
      sDebug.append("'").append(pmDto.getVisaName()).append("',");
      sDebug.append("'").append(pmDto.getUserType()).append("',");
      sDebug.append("'").append(pmDto.getUserCode()).append("',");
      sDebug.append("'").append(pmDto.getUserName()).append("',");
      sDebug.append("'").append(pmDto.getComCode()).append("',");
      sDebug.append("").append(pmDto.getProvidelimit()).append(",");
      sDebug.append("").append(pmDto.getProvidedCount()).append(",");
      sDebug.append("'").append(pmDto.getOperatorCode()).append("',");
      sDebug.append("'").append(pmDto.getInputDate()).append("',");
      sDebug.append("'").append(pmDto.getInputTime()).append("',");
      sDebug.append("'").append(pmDto.getRemark()).append("',");
      sDebug.append("'").append(pmDto.getFlag()).append("')");

      logger.debug(sDebug.toString());
    }

    // Thirteen placeholders, one per column listed above. Adding a column means adding a
    // placeholder here and a bind at the matching position.
    sSQL.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
    dbManager.prepareStatement(sSQL.toString());
    dbManager.setString(1, pmDto.getVisaCode());
    dbManager.setString(2, pmDto.getVisaName());
    dbManager.setString(3, pmDto.getUserType());
    dbManager.setString(4, pmDto.getUserCode());
    dbManager.setString(5, pmDto.getUserName());
    dbManager.setString(6, pmDto.getComCode());
    dbManager.setInt(7, pmDto.getProvidelimit());
    dbManager.setInt(8, pmDto.getProvidedCount());
    dbManager.setString(9, pmDto.getOperatorCode());
    dbManager.setDateTime(10, pmDto.getInputDate());
    dbManager.setDateTime(11, pmDto.getInputTime());
    dbManager.setString(12, pmDto.getRemark());
    dbManager.setString(13, pmDto.getFlag());
    dbManager.executePreparedUpdate();
  }


  /**
   * Inserts every element in one batch: the statement is prepared once, each DTO is bound and
   * queued with addBatch, and a single batch execution sends them all. An element that is not a
   * VsLimitDto throws ClassCastException before anything is executed. An empty collection still
   * reaches the batch execution with nothing queued.
   */
  public void insertAll(Collection colDto)
      throws Exception
  {
    /**
     * Declare variables.
     */
    VsLimitDto pmDto = null;
    StringBuffer sSQL = new StringBuffer(200);

    sSQL.append("INSERT INTO VsLimit (");
    sSQL.append("VisaCode,");
    sSQL.append("VisaName,");
    sSQL.append("UserType,");
    sSQL.append("UserCode,");
    sSQL.append("UserName,");
    sSQL.append("ComCode,");
    sSQL.append("Providelimit,");
    sSQL.append("ProvidedCount,");
    sSQL.append("OperatorCode,");
    sSQL.append("InputDate,");
    sSQL.append("InputTime,");
    sSQL.append("Remark,");
    sSQL.append("Flag ");
    sSQL.append(") ");
    sSQL.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");

    if (logger.isDebugEnabled())
    {
      logger.debug(sSQL.toString());
    }

    dbManager.prepareStatement(sSQL.toString());

    for (Iterator iterator = colDto.iterator(); iterator.hasNext(); )
    {
      pmDto = (VsLimitDto) iterator.next();

      dbManager.setString(1, pmDto.getVisaCode());
      dbManager.setString(2, pmDto.getVisaName());
      dbManager.setString(3, pmDto.getUserType());
      dbManager.setString(4, pmDto.getUserCode());
      dbManager.setString(5, pmDto.getUserName());
      dbManager.setString(6, pmDto.getComCode());
      dbManager.setInt(7, pmDto.getProvidelimit());
      dbManager.setInt(8, pmDto.getProvidedCount());
      dbManager.setString(9, pmDto.getOperatorCode());
      dbManager.setDateTime(10, pmDto.getInputDate());
      dbManager.setDateTime(11, pmDto.getInputTime());
      dbManager.setString(12, pmDto.getRemark());
      dbManager.setString(13, pmDto.getFlag());
      dbManager.addBatch();
    }

    dbManager.executePreparedUpdateBatch();
  }


  /**
   * Deletes the row matched by all three key columns, the same key that findByPrimaryKey and
   * update use.
   */
  public void delete(String VisaCode, String UserType, String UserCode)
      throws Exception
  {
    /**
     * Declare variables.
     */

    StringBuffer sSQL = new StringBuffer(100);
    sSQL.append("DELETE FROM VsLimit ");
    // The debug text is copied from sSQL before the WHERE clause is appended, so it adds its own
    // WHERE with the values quoted inline. Moving this block below the appends would log the
    // clause twice.
    if (logger.isDebugEnabled())
    {
      StringBuffer sDebug = new StringBuffer(sSQL.length() * 4);
      sDebug.append(sSQL);
      sDebug.append("WHERE ");
      sDebug.append("VisaCode=").append("'").append(VisaCode).append("' AND ");
      sDebug.append("UserType=").append("'").append(UserType).append("' AND ");
      sDebug.append("UserCode=").append("'").append(UserCode).append("'");
      logger.debug(sDebug.toString());
    }

    sSQL.append("WHERE ");
    sSQL.append("VisaCode = ? And ");
    sSQL.append("UserType = ? And ");
    sSQL.append("UserCode = ?");
  
    dbManager.prepareStatement(sSQL.toString());
    dbManager.setString(1, VisaCode);
    dbManager.setString(2, UserType);
    dbManager.setString(3, UserCode);
  
    dbManager.executePreparedUpdate();
  }


  /**
   * Updates the ten non-key columns of the row found by the DTO's VisaCode, UserType and UserCode;
   * the key columns themselves are never changed. Parameters 1 to 10 fill the SET list and 11 to
   * 13 the WHERE clause, so the binds must follow that order.
   */
  public void update(VsLimitDto pmDto)
      throws Exception
  {
    /**
     * Declare variables.
     */
    StringBuffer sSQL = new StringBuffer(200);

    sSQL.append("UPDATE VsLimit SET ");
    sSQL.append("VisaName = ?, ");
    sSQL.append("UserName = ?, ");
    sSQL.append("ComCode = ?, ");
    sSQL.append("Providelimit = ?, ");
    sSQL.append("ProvidedCount = ?, ");
    sSQL.append("OperatorCode = ?, ");
    sSQL.append("InputDate = ?, ");
    sSQL.append("InputTime = ?, ");
    sSQL.append("Remark = ?, ");
    sSQL.append("Flag = ? ");
    
    if (logger.isDebugEnabled())
    {
      StringBuffer sDebug = new StringBuffer(sSQL.length() * 4);
      sDebug.append(sSQL);
      sDebug.append("WHERE ");
      sDebug.append("VisaCode=").append("'").append(pmDto.getVisaCode()).append("' AND ");
      sDebug.append("UserType=").append("'").append(pmDto.getUserType()).append("' AND ");
      sDebug.append("UserCode=").append("'").append(pmDto.getUserCode()).append("'");
      logger.debug(sDebug.toString());
    }
    
    sSQL.append("WHERE ");
    sSQL.append("VisaCode = ? And ");
    sSQL.append("UserType = ? And ");
    sSQL.append("UserCode = ?");
    
    dbManager.prepareStatement(sSQL.toString());
    dbManager.setString(1, pmDto.getVisaName());
    dbManager.setString(2, pmDto.getUserName());
    dbManager.setString(3, pmDto.getComCode());
    dbManager.setInt(4, pmDto.getProvidelimit());
    dbManager.setInt(5, pmDto.getProvidedCount());
    dbManager.setString(6, pmDto.getOperatorCode());
    dbManager.setDateTime(7, pmDto.getInputDate());
    dbManager.setDateTime(8, pmDto.getInputTime());
    dbManager.setString(9, pmDto.getRemark());
    dbManager.setString(10, pmDto.getFlag());
    dbManager.setString(11, pmDto.getVisaCode());
    dbManager.setString(12, pmDto.getUserType());
    dbManager.setString(13, pmDto.getUserCode());
    dbManager.executePreparedUpdate();
  }


  /**
   * Returns the row for the three-part key as a new DTO. When no row matches, it returns null and
   * logs an info message. Only the first row of the result is read.
   */
  public VsLimitDto findByPrimaryKey(String VisaCode, String UserType, String UserCode)
      throws Exception
  {
    /**
     * Declare variables.
     */
    VsLimitDto VsLimitDto = null;
    StringBuffer sSQL = new StringBuffer(200);

    sSQL.append("SELECT ");
    sSQL.append("VisaCode,");
    sSQL.append("VisaName,");
    sSQL.append("UserType,");
    sSQL.append("UserCode,");
    sSQL.append("UserName,");
    sSQL.append("ComCode,");
    sSQL.append("Providelimit,");
    sSQL.append("ProvidedCount,");
    sSQL.append("OperatorCode,");
    sSQL.append("InputDate,");
    sSQL.append("InputTime,");
    sSQL.append("Remark,");
    sSQL.append("Flag ");
    sSQL.append("FROM VsLimit ");
    if (logger.isDebugEnabled())
    {
      StringBuffer sDebug = new StringBuffer(sSQL.length() * 4);
      sDebug.append(sSQL);
      sDebug.append("WHERE ");
      sDebug.append("VisaCode=").append("'").append(VisaCode).append("' AND ");
      sDebug.append("UserType=").append("'").append(UserType).append("' AND ");
      sDebug.append("UserCode=").append("'").append(UserCode).append("'");
      logger.debug(sDebug.toString());
    }

    sSQL.append("WHERE ");
    sSQL.append("VisaCode = ? And ");
    sSQL.append("UserType = ? And ");
    sSQL.append("UserCode = ?");
    
    dbManager.prepareStatement(sSQL.toString());
    dbManager.setString(1, VisaCode);
    dbManager.setString(2, UserType);
    dbManager.setString(3, UserCode);
    ResultSet rs = dbManager.executePreparedQuery();
    if (rs.next())
    {
      VsLimitDto = new VsLimitDto();
      // Columns are read by position in the SELECT list order, so changing that list means
      // renumbering these reads.
      VsLimitDto.setVisaCode(dbManager.getString(rs, 1));
      VsLimitDto.setVisaName(dbManager.getString(rs, 2));
      VsLimitDto.setUserType(dbManager.getString(rs, 3));
      VsLimitDto.setUserCode(dbManager.getString(rs, 4));
      VsLimitDto.setUserName(dbManager.getString(rs, 5));
      VsLimitDto.setComCode(dbManager.getString(rs, 6));
      VsLimitDto.setProvidelimit(dbManager.getInt(rs, 7));
      VsLimitDto.setProvidedCount(dbManager.getInt(rs, 8));
      VsLimitDto.setOperatorCode(dbManager.getString(rs, 9));
      VsLimitDto.setInputDate(dbManager.getDateTime(rs, 13, 10));
      VsLimitDto.setInputTime(dbManager.getDateTime(rs, 13, 11));
      VsLimitDto.setRemark(dbManager.getString(rs, 12));
      VsLimitDto.setFlag(dbManager.getString(rs, 13));
    }
    else
    {
      logger.info("DBVsLimitBase.findByPrimaryKey() failure!");
    }
    rs.close();
    
    return VsLimitDto;
  }


  /**
   * Returns the rows matching a caller-written WHERE fragment as a list of DTOs, optionally one
   * page at a time. With intPage 0 every row is returned. With intPage n above 0, at most
   * intPerPageNumber rows are returned, starting after the first intPerPageNumber*(n-1) rows. The
   * fragment is appended verbatim, so it can also carry an ORDER BY.
   */
  public Collection findByConditions(String conditions, int intPage,
                                     int intPerPageNumber)
      throws Exception
  {
    /**
     * Declare variables.
     */
    ResultSet rs = null;
    Collection col = null;
    VsLimitDto VsLimitDto = null;
    StringBuffer sSQL = new StringBuffer(200);

    sSQL.append("SELECT ");
    sSQL.append("VisaCode,");
    sSQL.append("VisaName,");
    sSQL.append("UserType,");
    sSQL.append("UserCode,");
    sSQL.append("UserName,");
    sSQL.append("ComCode,");
    sSQL.append("Providelimit,");
    sSQL.append("ProvidedCount,");
    sSQL.append("OperatorCode,");
    sSQL.append("InputDate,");
    sSQL.append("InputTime,");
    sSQL.append("Remark,");
    sSQL.append("Flag ");
    sSQL.append("FROM VsLimit WHERE ");
    sSQL.append(conditions);
    if (logger.isDebugEnabled())
    {
      logger.debug(sSQL.toString());
    }

    rs = dbManager.executeQuery(sSQL.toString());

    // Counts the rows read on this page so the loop can stop once the page is full.
    int i = 0;
    // For page 3 with 10 per page, locate is asked to move past 10*(3-1)=20 rows, so the loop then
    // reads rows 21 to 30. Pages 0 and 1 start at the first row.
    if (intPage > 1)
    {
      dbManager.locate(rs, intPerPageNumber * (intPage - 1));
    }

    // The page size is only the list's initial capacity and does not limit it; a negative value
    // makes ArrayList throw IllegalArgumentException.
    col = new ArrayList(intPerPageNumber);

    while (rs.next())
    {
      i++;
      // With 10 per page, the eleventh row is fetched from the cursor but not mapped before the
      // loop stops. With intPage 0 this check never fires, so all rows are taken.
      if (intPage > 0 && i > intPerPageNumber)
      {
        break;
      }

      VsLimitDto = new VsLimitDto();
      VsLimitDto.setVisaCode(dbManager.getString(rs, 1));
      VsLimitDto.setVisaName(dbManager.getString(rs, 2));
      VsLimitDto.setUserType(dbManager.getString(rs, 3));
      VsLimitDto.setUserCode(dbManager.getString(rs, 4));
      VsLimitDto.setUserName(dbManager.getString(rs, 5));
      VsLimitDto.setComCode(dbManager.getString(rs, 6));
      VsLimitDto.setProvidelimit(dbManager.getInt(rs, 7));
      VsLimitDto.setProvidedCount(dbManager.getInt(rs, 8));
      VsLimitDto.setOperatorCode(dbManager.getString(rs, 9));
      VsLimitDto.setInputDate(dbManager.getDateTime(rs, 13, 10));
      VsLimitDto.setInputTime(dbManager.getDateTime(rs, 13, 11));
      VsLimitDto.setRemark(dbManager.getString(rs, 12));
      VsLimitDto.setFlag(dbManager.getString(rs, 13));
      col.add(VsLimitDto);
    }
    rs.close();

    return col;
  }


  /**
   * Paging is off here: page 0 makes the loop take every row, and page size 0 only sets the list's
   * starting capacity.
   */
  public Collection findByConditions(String conditions)
      throws Exception
  {
    return findByConditions(conditions, 0, 0);
  }


  /**
   * Deletes every row matching the caller's WHERE fragment and returns the row count that
   * executeUpdate reports. The fragment is run as written, without parameter binding.
   */
  public int deleteByConditions(String conditions)
      throws Exception
  {
    /**
     * Declare variables.
     */
    StringBuffer sSQL = new StringBuffer(100);
    sSQL.append("DELETE FROM VsLimit WHERE ");
    sSQL.append(conditions);
    if (logger.isDebugEnabled())
    {
      logger.debug(sSQL.toString());
    }

    int lCount = dbManager.executeUpdate(sSQL.toString());

    return lCount;
  }


  /**
   * Returns count(*) for the caller's WHERE fragment. A count query yields exactly one row, so the
   * result of rs.next() is not checked, and the initial -1 is overwritten once that row is read.
   */
  public int getCount(String conditions)
      throws Exception
  {
    /**
     * Declare variables.
     */
    ResultSet rs = null;
    int lCount = -1;
    StringBuffer sSQL = new StringBuffer(100);

    sSQL.append("SELECT count(*) FROM VsLimit WHERE ");
    sSQL.append(conditions);
    if (logger.isDebugEnabled())
    {
      logger.debug(sSQL.toString());
    }

    rs = dbManager.executeQuery(sSQL.toString());
    rs.next();
    lCount = dbManager.getInt(rs, 1);
    rs.close();
    return lCount;
  }

}
