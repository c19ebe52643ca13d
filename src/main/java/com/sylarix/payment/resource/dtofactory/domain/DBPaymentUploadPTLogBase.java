/*
 * Reads and writes rows of the PaymentUploadPTLog table through a DBManager given at construction,
 * mapping each row to a PaymentUploadPTLogDto of thirteen fields. Each method builds its SQL text
 * in a StringBuffer and logs a readable version when debug is on. It then either prepares the text
 * and binds values by placeholder position before executing, or hands finished condition-based
 * text straight to the manager. Rows are keyed by batchNo, serialNo and serialNo2, which delete,
 * update and findByPrimaryKey bind in that order. The setter and execute calls carry no statement
 * handle, so each one acts on the statement the shared manager last prepared.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PaymentUploadPTLogDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * DBPaymentUploadPTLogBase
 * PaymentUploadPTLog表的数据访问基类
 */
public class DBPaymentUploadPTLogBase {
  //数据库操作对象
  protected DBManager dbManager = null;
  /**
   * Class-wide logger. Its debug flag decides whether a method spends time building the
   * literal-value copy of its SQL.
   */
  private static Logger logger = Logger.getLogger(DBPaymentUploadPTLogBase.class);

  /**
   * 构造函数
   * @param dbManager DBManager 需要传入DBManager
   */
  public DBPaymentUploadPTLogBase(DBManager dbManager) {
    // The manager is stored as given and used by every method. Nothing in this class opens or
    // closes it.
    this.dbManager = dbManager;
  }

  /**
   * 插入方法
   * @param paymentUploadPTLogDto PaymentUploadPTLogDto
   * @throws Exception
   */
  public void insert(PaymentUploadPTLogDto paymentUploadPTLogDto) throws Exception{
    // The column list is written once and used twice: the debug branch appends literal values to
    // it, while the executed statement appends thirteen placeholders whose order must match this
    // column order and the bind indexes below.
    StringBuffer sb = new StringBuffer(200);
    sb.append("INSERT INTO PaymentUploadPTLog (");
    sb.append("batchNo,");
    sb.append("serialNo,");
    sb.append("serialNo2,");
    sb.append("caseNumber,");
    sb.append("prepayCaseNumber,");
    sb.append("policyNumber,");
    sb.append("endorsementNumber,");
    sb.append("responseCode,");
    sb.append("errorCode,");
    sb.append("errorDesc,");
    sb.append("inputDate,");
    sb.append("remark,");
    sb.append("falg ");
    sb.append(") ");

    // The debug text quotes string and date values and leaves the two int serials bare, e.g. batch
    // B1 with serials 1 and 2 logs VALUES('B1',1,2,...). Values go only into the log text, while
    // the executed statement uses placeholders.
    if(logger.isDebugEnabled()){
      StringBuffer sbDebug = new StringBuffer(sb.length()*4);
      sbDebug.append(sb.toString());
      sbDebug.append("VALUES(");
      sbDebug.append("'").append(paymentUploadPTLogDto.getBatchNo()).append("',");
      sbDebug.append("").append(paymentUploadPTLogDto.getSerialNo()).append(",");
      sbDebug.append("").append(paymentUploadPTLogDto.getSerialNo2()).append(",");
      sbDebug.append("'").append(paymentUploadPTLogDto.getCaseNumber()).append("',");
      sbDebug.append("'").append(paymentUploadPTLogDto.getPrepayCaseNumber()).append("',");
      sbDebug.append("'").append(paymentUploadPTLogDto.getPolicyNumber()).append("',");
      sbDebug.append("'").append(paymentUploadPTLogDto.getEndorsementNumber()).append("',");
      sbDebug.append("'").append(paymentUploadPTLogDto.getResponseCode()).append("',");
      sbDebug.append("'").append(paymentUploadPTLogDto.getErrorCode()).append("',");
      sbDebug.append("'").append(paymentUploadPTLogDto.getErrorDesc()).append("',");
      sbDebug.append("'").append(paymentUploadPTLogDto.getInputDate()).append("',");
      sbDebug.append("'").append(paymentUploadPTLogDto.getRemark()).append("',");
      sbDebug.append("'").append(paymentUploadPTLogDto.getFalg()).append("')");
      logger.debug(sbDebug.toString());
    }

    sb.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
    // The prepare call must come before the setters, since they bind to the statement just
    // prepared. Index 11 takes the input date through setDateTime, 2 and 3 take the serial ints,
    // and the rest are strings.
    dbManager.prepareStatement(sb.toString());
    dbManager.setString(1,paymentUploadPTLogDto.getBatchNo());
    dbManager.setInt(2,paymentUploadPTLogDto.getSerialNo());
    dbManager.setInt(3,paymentUploadPTLogDto.getSerialNo2());
    dbManager.setString(4,paymentUploadPTLogDto.getCaseNumber());
    dbManager.setString(5,paymentUploadPTLogDto.getPrepayCaseNumber());
    dbManager.setString(6,paymentUploadPTLogDto.getPolicyNumber());
    dbManager.setString(7,paymentUploadPTLogDto.getEndorsementNumber());
    dbManager.setString(8,paymentUploadPTLogDto.getResponseCode());
    dbManager.setString(9,paymentUploadPTLogDto.getErrorCode());
    dbManager.setString(10,paymentUploadPTLogDto.getErrorDesc());
    dbManager.setDateTime(11,paymentUploadPTLogDto.getInputDate());
    dbManager.setString(12,paymentUploadPTLogDto.getRemark());
    dbManager.setString(13,paymentUploadPTLogDto.getFalg());

    dbManager.executePreparedUpdate();
  }

  /**
   * 插入集合方法
   * @param c Collection
   * @throws Exception
   */
  public void insertAll(Collection c) throws Exception{
    // Same column list and placeholder order as insert, so a change to the columns must be made in
    // both methods.
    StringBuffer sb = new StringBuffer(200);
    sb.append("INSERT INTO PaymentUploadPTLog (");
    sb.append("batchNo,");
    sb.append("serialNo,");
    sb.append("serialNo2,");
    sb.append("caseNumber,");
    sb.append("prepayCaseNumber,");
    sb.append("policyNumber,");
    sb.append("endorsementNumber,");
    sb.append("responseCode,");
    sb.append("errorCode,");
    sb.append("errorDesc,");
    sb.append("inputDate,");
    sb.append("remark,");
    sb.append("falg ");
    sb.append(") ");

    sb.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
    // Only the placeholder SQL is logged here; per-row values are not.
    if(logger.isDebugEnabled()){
      logger.debug(sb.toString());
    }

    // One statement is prepared and reused for every element. Each pass rebinds all thirteen
    // parameters and queues the row with addBatch, and a single executePreparedUpdateBatch after
    // the loop sends them together.
    dbManager.prepareStatement(sb.toString());
    Iterator i = c.iterator();
    PaymentUploadPTLogDto paymentUploadPTLogDto;
    while(i.hasNext()){
      // Each element must be a PaymentUploadPTLogDto. Any other type throws ClassCastException
      // when reached, before the batch is executed.
      paymentUploadPTLogDto = (PaymentUploadPTLogDto)i.next();
      dbManager.setString(1,paymentUploadPTLogDto.getBatchNo());
      dbManager.setInt(2,paymentUploadPTLogDto.getSerialNo());
      dbManager.setInt(3,paymentUploadPTLogDto.getSerialNo2());
      dbManager.setString(4,paymentUploadPTLogDto.getCaseNumber());
      dbManager.setString(5,paymentUploadPTLogDto.getPrepayCaseNumber());
      dbManager.setString(6,paymentUploadPTLogDto.getPolicyNumber());
      dbManager.setString(7,paymentUploadPTLogDto.getEndorsementNumber());
      dbManager.setString(8,paymentUploadPTLogDto.getResponseCode());
      dbManager.setString(9,paymentUploadPTLogDto.getErrorCode());
      dbManager.setString(10,paymentUploadPTLogDto.getErrorDesc());
      dbManager.setDateTime(11,paymentUploadPTLogDto.getInputDate());
      dbManager.setString(12,paymentUploadPTLogDto.getRemark());
      dbManager.setString(13,paymentUploadPTLogDto.getFalg());
      dbManager.addBatch();
    }
    dbManager.executePreparedUpdateBatch();
  }

  /**
   * 根据主键删除一条记录
   * @param batchNo
   * @param serialNo
   * @param serialNo2
   * @throws Exception
   */
  public void delete(String batchNo,int serialNo,int serialNo2) throws Exception{
    // Removes the row matched by the three-part key. The debug text and the bound statement name
    // the key columns in the same order.
    StringBuffer sb = new StringBuffer(100);
    sb.append("DELETE FROM PaymentUploadPTLog ");

    if(logger.isDebugEnabled()){
      StringBuffer sbDebug = new StringBuffer(sb.length()*4);
      sbDebug.append(sb.toString());
      sbDebug.append("WHERE ");
      sbDebug.append("batchNo=").append("'").append(batchNo).append("' AND ");
      sbDebug.append("serialNo=").append("").append(serialNo).append(" AND ");
      sbDebug.append("serialNo2=").append("").append(serialNo2).append("");
      logger.debug(sbDebug.toString());
    }

    sb.append("WHERE ");
    sb.append("batchNo = ? And ");
    sb.append("serialNo = ? And ");
    sb.append("serialNo2 = ?");
    dbManager.prepareStatement(sb.toString());

    // Bind indexes 1 to 3 are batchNo, serialNo and serialNo2, matching the WHERE clause order.
    dbManager.setString(1,batchNo);
    dbManager.setInt(2,serialNo);
    dbManager.setInt(3,serialNo2);

    dbManager.executePreparedUpdate();
  }

  /**
   * 更新方法
   * @param paymentUploadPTLogDto PaymentUploadPTLogDto
   * @throws Exception
   */
  public void update(PaymentUploadPTLogDto paymentUploadPTLogDto) throws Exception{
    // Sets the ten non-key columns. The DTO's three key fields only select the row and are not
    // written, so this method cannot move a record to a different key.
    StringBuffer sb = new StringBuffer(200);
    sb.append("UPDATE PaymentUploadPTLog SET ");
    sb.append("caseNumber = ?, ");
    sb.append("prepayCaseNumber = ?, ");
    sb.append("policyNumber = ?, ");
    sb.append("endorsementNumber = ?, ");
    sb.append("responseCode = ?, ");
    sb.append("errorCode = ?, ");
    sb.append("errorDesc = ?, ");
    sb.append("inputDate = ?, ");
    sb.append("remark = ?, ");
    sb.append("falg = ? ");

    if(logger.isDebugEnabled()){
      StringBuffer sbDebug = new StringBuffer(sb.length()*4);
      sbDebug.append("UPDATE PaymentUploadPTLog SET ");
      sbDebug.append("caseNumber = '" + paymentUploadPTLogDto.getCaseNumber() + "', ");
      sbDebug.append("prepayCaseNumber = '" + paymentUploadPTLogDto.getPrepayCaseNumber() + "', ");
      sbDebug.append("policyNumber = '" + paymentUploadPTLogDto.getPolicyNumber() + "', ");
      sbDebug.append("endorsementNumber = '" + paymentUploadPTLogDto.getEndorsementNumber() + "', ");
      sbDebug.append("responseCode = '" + paymentUploadPTLogDto.getResponseCode() + "', ");
      sbDebug.append("errorCode = '" + paymentUploadPTLogDto.getErrorCode() + "', ");
      sbDebug.append("errorDesc = '" + paymentUploadPTLogDto.getErrorDesc() + "', ");
      sbDebug.append("inputDate = '" + paymentUploadPTLogDto.getInputDate() + "', ");
      sbDebug.append("remark = '" + paymentUploadPTLogDto.getRemark() + "', ");
      sbDebug.append("falg = '" + paymentUploadPTLogDto.getFalg() + "' ");
      sbDebug.append("WHERE ");
      sbDebug.append("batchNo=").append("'").append(paymentUploadPTLogDto.getBatchNo()).append("' AND ");
      sbDebug.append("serialNo=").append("").append(paymentUploadPTLogDto.getSerialNo()).append(" AND ");
      sbDebug.append("serialNo2=").append("").append(paymentUploadPTLogDto.getSerialNo2()).append("");
      logger.debug(sbDebug.toString());
    }

    sb.append("WHERE ");
    sb.append("batchNo = ? And ");
    sb.append("serialNo = ? And ");
    sb.append("serialNo2 = ?");
    dbManager.prepareStatement(sb.toString());
    // col runs from 1 to 13: the ten SET values take 1 to 10 and the key takes 11 to 13. A new SET
    // column keeps the key indexes right only if its setter is placed in the same position as its
    // text.
    int col = 1;
    dbManager.setString(col++,paymentUploadPTLogDto.getCaseNumber());
    dbManager.setString(col++,paymentUploadPTLogDto.getPrepayCaseNumber());
    dbManager.setString(col++,paymentUploadPTLogDto.getPolicyNumber());
    dbManager.setString(col++,paymentUploadPTLogDto.getEndorsementNumber());
    dbManager.setString(col++,paymentUploadPTLogDto.getResponseCode());
    dbManager.setString(col++,paymentUploadPTLogDto.getErrorCode());
    dbManager.setString(col++,paymentUploadPTLogDto.getErrorDesc());
    dbManager.setDateTime(col++,paymentUploadPTLogDto.getInputDate());
    dbManager.setString(col++,paymentUploadPTLogDto.getRemark());
    dbManager.setString(col++,paymentUploadPTLogDto.getFalg());

    dbManager.setString(col++,paymentUploadPTLogDto.getBatchNo());
    dbManager.setInt(col++,paymentUploadPTLogDto.getSerialNo());
    dbManager.setInt(col++,paymentUploadPTLogDto.getSerialNo2());
    dbManager.executePreparedUpdate();
  }

  /**
   * 按主键查询
   * @param batchNo
   * @param serialNo
   * @param serialNo2
   * @return
   * @throws Exception
   */
  public PaymentUploadPTLogDto findByPrimaryKey(String batchNo,int serialNo,int serialNo2) throws Exception{
    // The SELECT column order fixes the read indexes used when the row is mapped below.
    StringBuffer sb = new StringBuffer(200);
    sb.append("SELECT ");
    sb.append("batchNo,");
    sb.append("serialNo,");
    sb.append("serialNo2,");
    sb.append("caseNumber,");
    sb.append("prepayCaseNumber,");
    sb.append("policyNumber,");
    sb.append("endorsementNumber,");
    sb.append("responseCode,");
    sb.append("errorCode,");
    sb.append("errorDesc,");
    sb.append("inputDate,");
    sb.append("remark,");
    sb.append("falg ");
    sb.append("FROM PaymentUploadPTLog ");

    if(logger.isDebugEnabled()){
      StringBuffer sbDebug = new StringBuffer(sb.length()*4);
      sbDebug.append(sb.toString());
      sbDebug.append("WHERE ");
      sbDebug.append("batchNo=").append("'").append(batchNo).append("' AND ");
      sbDebug.append("serialNo=").append("").append(serialNo).append(" AND ");
      sbDebug.append("serialNo2=").append("").append(serialNo2).append("");
      logger.debug(sbDebug.toString());
    }

    sb.append("WHERE ");
    sb.append("batchNo = ? And ");
    sb.append("serialNo = ? And ");
    sb.append("serialNo2 = ?");
    dbManager.prepareStatement(sb.toString());

    dbManager.setString(1,batchNo);
    dbManager.setInt(2,serialNo);
    dbManager.setInt(3,serialNo2);

    // Only the first row is read. When no row matches, the method returns null, so callers must
    // check for null.
    ResultSet rs = dbManager.executePreparedQuery();
    PaymentUploadPTLogDto paymentUploadPTLogDto = null;
    if(rs.next()){
      paymentUploadPTLogDto = new PaymentUploadPTLogDto();
      paymentUploadPTLogDto.setBatchNo(dbManager.getString(rs,1));
      paymentUploadPTLogDto.setSerialNo(dbManager.getInt(rs,2));
      paymentUploadPTLogDto.setSerialNo2(dbManager.getInt(rs,3));
      paymentUploadPTLogDto.setCaseNumber(dbManager.getString(rs,4));
      paymentUploadPTLogDto.setPrepayCaseNumber(dbManager.getString(rs,5));
      paymentUploadPTLogDto.setPolicyNumber(dbManager.getString(rs,6));
      paymentUploadPTLogDto.setEndorsementNumber(dbManager.getString(rs,7));
      paymentUploadPTLogDto.setResponseCode(dbManager.getString(rs,8));
      paymentUploadPTLogDto.setErrorCode(dbManager.getString(rs,9));
      paymentUploadPTLogDto.setErrorDesc(dbManager.getString(rs,10));
      paymentUploadPTLogDto.setInputDate(dbManager.getDateTime(rs,13,11));
      paymentUploadPTLogDto.setRemark(dbManager.getString(rs,12));
      paymentUploadPTLogDto.setFalg(dbManager.getString(rs,13));
    }
    rs.close();
    return paymentUploadPTLogDto;
  }

  /**
   * 按条件查询,结果分页显示
   * @param conditions
   * @param pageNo
   * @param rowsPerPage
   * @return
   * @throws Exception
   */
  public Collection findByConditions(String conditions,int pageNo,int rowsPerPage) throws Exception{
    // The condition text is appended verbatim after WHERE and is not bound as a parameter. It must
    // be a complete SQL predicate, e.g. batchNo='B1' order by serialNo.
    StringBuffer sb = new StringBuffer(200);
    sb.append("SELECT ");
    sb.append("batchNo,");
    sb.append("serialNo,");
    sb.append("serialNo2,");
    sb.append("caseNumber,");
    sb.append("prepayCaseNumber,");
    sb.append("policyNumber,");
    sb.append("endorsementNumber,");
    sb.append("responseCode,");
    sb.append("errorCode,");
    sb.append("errorDesc,");
    sb.append("inputDate,");
    sb.append("remark,");
    sb.append("falg ");
    sb.append("FROM PaymentUploadPTLog WHERE ");
    sb.append(conditions);
    if(logger.isDebugEnabled()){
      logger.debug(sb.toString());
    }
    // Run as plain SQL text because it has no placeholders to bind.
    ResultSet rs = dbManager.executeQuery(sb.toString());

    int rowsCounter = 0;
    // Earlier pages are skipped first: for pageNo 3 and rowsPerPage 10, locate is given 20, the
    // number of rows on pages 1 and 2. Page 1 starts at the top, so it needs no skip.
    if(pageNo>1){
      dbManager.locate(rs,rowsPerPage*(pageNo -1));
    }
    // rowsPerPage is the list's initial capacity, so it must not be negative, since ArrayList
    // throws IllegalArgumentException for a negative capacity.
    Collection c = new ArrayList(rowsPerPage);
    PaymentUploadPTLogDto paymentUploadPTLogDto = null;
    while(rs.next()){
      rowsCounter++;
      // rowsCounter counts rows read after the skip. With pageNo above 0 the loop stops on the row
      // after a full page, e.g. the eleventh row for rowsPerPage 10. With pageNo 0 or below the
      // test never holds and every remaining row is collected.
      if(pageNo > 0 && rowsCounter > rowsPerPage) break;
      paymentUploadPTLogDto = new PaymentUploadPTLogDto();
      paymentUploadPTLogDto.setBatchNo(dbManager.getString(rs,1));
      paymentUploadPTLogDto.setSerialNo(dbManager.getInt(rs,2));
      paymentUploadPTLogDto.setSerialNo2(dbManager.getInt(rs,3));
      paymentUploadPTLogDto.setCaseNumber(dbManager.getString(rs,4));
      paymentUploadPTLogDto.setPrepayCaseNumber(dbManager.getString(rs,5));
      paymentUploadPTLogDto.setPolicyNumber(dbManager.getString(rs,6));
      paymentUploadPTLogDto.setEndorsementNumber(dbManager.getString(rs,7));
      paymentUploadPTLogDto.setResponseCode(dbManager.getString(rs,8));
      paymentUploadPTLogDto.setErrorCode(dbManager.getString(rs,9));
      paymentUploadPTLogDto.setErrorDesc(dbManager.getString(rs,10));
      paymentUploadPTLogDto.setInputDate(dbManager.getDateTime(rs,13,11));
      paymentUploadPTLogDto.setRemark(dbManager.getString(rs,12));
      paymentUploadPTLogDto.setFalg(dbManager.getString(rs,13));
      c.add(paymentUploadPTLogDto);
    }
    rs.close();
    return c;
  }

  /**
   * 根据查询条件查询
   * @param conditions
   * @return
   * @throws Exception
   */
  public Collection findByConditions(String conditions) throws Exception{
    // pageNo 0 turns off both the skip and the row limit, and a capacity of 0 is a valid empty
    // start, so every matching row is returned.
    return findByConditions(conditions,0,0);
  }

  /**
   * 根据条件来删除记录
   * @param conditions
   * @return
   * @throws Exception
   */
  public int deleteByConditions(String conditions) throws Exception{
    // Deletes every row the condition text matches and returns the row count reported by
    // executeUpdate.
    StringBuffer sb = new StringBuffer(100);
    sb.append("DELETE FROM PaymentUploadPTLog WHERE ");
    sb.append(conditions);
    if(logger.isDebugEnabled()){
      logger.debug(sb.toString());
    }
    int rowCount = dbManager.executeUpdate(sb.toString());
    return rowCount;
  }


  /**
   * 根据条件来查找合计记录数
   * @param conditions
   * @return
   * @throws Exception
   */
  public int getCount(String conditions) throws Exception{
    // The condition text is appended verbatim, as in findByConditions.
    int count = -1;
    StringBuffer sb = new StringBuffer(100);
    sb.append("SELECT count(*) FROM PaymentUploadPTLog WHERE ");
    sb.append(conditions);
    if(logger.isDebugEnabled()){
      logger.debug(sb.toString());
    }
    ResultSet rs = dbManager.executeQuery(sb.toString());
    // A count(*) over a plain predicate yields a single row, which is read here as the result.
    rs.next();
    count = dbManager.getInt(rs,1);
    rs.close();
    return count;
  }


}
