/*
 * Reads and writes rows of the PrpJRecordEliminate table as PrpJRecordEliminateDto objects, using
 * the DBManager passed to the constructor. The keyed methods find a row by five columns:
 * CertiType, CertiNo, EliminateNo, SerialNo and PayRefReason. The condition-based methods paste a
 * caller-supplied WHERE clause into the SQL text. Each prepared-statement method follows the same
 * order on the manager: prepare the SQL, bind every placeholder by its 1-based index, then
 * execute. When debug logging is on, most methods also log a copy of the statement with the values
 * written inline; that copy is only logged, never run.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJRecordEliminateDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every method works on the one DBManager given to the constructor and opens nothing of its own.
 * The class keeps no other state between calls, so the statements run wherever that manager
 * points.
 */
public class DBPrpJRecordEliminateBase {
  /**
   * Set only by the constructor. It is protected, so subclasses and classes in the same package
   * can reach the same manager.
   */
  protected DBManager dbManager = null;
    /**
     * Shared by all instances. Each method checks isDebugEnabled first, so the debug strings are
     * built only when debug output would actually be written.
     */
    private static Log logger = LogFactory.getLog(DBPrpJRecordEliminateBase.class);

    /**
     * No null check is made here; a null manager fails only when a method first uses it.
     */
    public DBPrpJRecordEliminateBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }


  /**
   * Writes one row holding all 26 columns. The column list, the placeholder list and the set calls
   * must stay in the same order. A column added to one and not the others shifts every later value
   * onto the wrong column or leaves a placeholder unbound.
   */
  public  void insert(PrpJRecordEliminateDto prpJRecordEliminateDto) throws Exception {

    StringBuffer sb = new StringBuffer(200);

    sb.append("INSERT INTO PrpJRecordEliminate (");
    sb.append("CertiType,");
    sb.append("CertiNo,");
    sb.append("PolicyNo,");
    sb.append("EliminateNo,");
    sb.append("SerialNo,");
    sb.append("PayRefReason,");
    sb.append("ClassCode,");
    sb.append("RiskCode,");
    sb.append("Currency1,");
    sb.append("PlanFee,");
    sb.append("ComCode,");
    sb.append("YearMonth,");
    sb.append("VoucherNo,");
    sb.append("ExchangeRate,");
    sb.append("PlanFeeCny,");
    sb.append("PayRefFee,");
    sb.append("RealPayRefFee,");
    sb.append("OperatorCode,");
    sb.append("OperateUnit,");
    sb.append("OperateDate,");
    sb.append("ChgPayRefFee,");
    sb.append("ChgRealPayRefFee,");
    sb.append("EliminateFlag,");
    sb.append("CancelDate,");
    sb.append("CancelCode,");
    sb.append("CancelUnit ");
    sb.append(") ");

    // Built from the column prefix plus the DTO values quoted by hand. String fields are wrapped
    // in quotes and numeric fields are not, so a null string field appears as 'null'. This text
    // exists only for the log.
    if (logger.isDebugEnabled()) {
      // The capacity is a sizing guess of four times the prefix length; StringBuffer grows past it
      // if the values are longer.
      StringBuffer sb_debug = new StringBuffer(sb.length() * 4);
      sb_debug.append(sb.toString());
      sb_debug.append("VALUES(");
      sb_debug.append("'").append(prpJRecordEliminateDto.getCertiType()).append("',");
      sb_debug.append("'").append(prpJRecordEliminateDto.getCertiNo()).append("',");
      sb_debug.append("'").append(prpJRecordEliminateDto.getPolicyNo()).append("',");
      sb_debug.append("'").append(prpJRecordEliminateDto.getEliminateNo()).append("',");
      sb_debug.append("").append(prpJRecordEliminateDto.getSerialNo()).append(",");
      sb_debug.append("'").append(prpJRecordEliminateDto.getPayRefReason()).append("',");
      sb_debug.append("'").append(prpJRecordEliminateDto.getClassCode()).append("',");
      sb_debug.append("'").append(prpJRecordEliminateDto.getRiskCode()).append("',");
      sb_debug.append("'").append(prpJRecordEliminateDto.getCurrency1()).append("',");
      sb_debug.append("").append(prpJRecordEliminateDto.getPlanFee()).append(",");
      sb_debug.append("'").append(prpJRecordEliminateDto.getComCode()).append("',");
      sb_debug.append("'").append(prpJRecordEliminateDto.getYearMonth()).append("',");
      sb_debug.append("'").append(prpJRecordEliminateDto.getVoucherNo()).append("',");
      sb_debug.append("").append(prpJRecordEliminateDto.getExchangeRate()).append(",");
      sb_debug.append("").append(prpJRecordEliminateDto.getPlanFeeCny()).append(",");
      sb_debug.append("").append(prpJRecordEliminateDto.getPayRefFee()).append(",");
      sb_debug.append("").append(prpJRecordEliminateDto.getRealPayRefFee()).append(",");
      sb_debug.append("'").append(prpJRecordEliminateDto.getOperatorCode()).append("',");
      sb_debug.append("'").append(prpJRecordEliminateDto.getOperateUnit()).append("',");
      sb_debug.append("'").append(prpJRecordEliminateDto.getOperateDate()).append("',");
      sb_debug.append("").append(prpJRecordEliminateDto.getChgPayRefFee()).append(",");
      sb_debug.append("").append(prpJRecordEliminateDto.getChgRealPayRefFee()).append(",");
      sb_debug.append("'").append(prpJRecordEliminateDto.getEliminateFlag()).append("',");
      sb_debug.append("'").append(prpJRecordEliminateDto.getCancelDate()).append("',");
      sb_debug.append("'").append(prpJRecordEliminateDto.getCancelCode()).append("',");
      sb_debug.append("'").append(prpJRecordEliminateDto.getCancelUnit()).append("')");
      logger.debug(sb_debug.toString());
    }

    // Twenty-six placeholders, one for each column named above, in the same order.
    sb.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

    // Must run before the set calls, which bind values to this statement by position.
    dbManager.prepareStatement(sb.toString());

    dbManager.setString(1, prpJRecordEliminateDto.getCertiType());
    dbManager.setString(2, prpJRecordEliminateDto.getCertiNo());
    dbManager.setString(3, prpJRecordEliminateDto.getPolicyNo());
    dbManager.setString(4, prpJRecordEliminateDto.getEliminateNo());
    // SerialNo is bound as an int, matching the int key parameter that delete and findByPrimaryKey
    // take.
    dbManager.setInt(5, prpJRecordEliminateDto.getSerialNo());
    dbManager.setString(6, prpJRecordEliminateDto.getPayRefReason());
    dbManager.setString(7, prpJRecordEliminateDto.getClassCode());
    dbManager.setString(8, prpJRecordEliminateDto.getRiskCode());
    dbManager.setString(9, prpJRecordEliminateDto.getCurrency1());
    dbManager.setDouble(10, prpJRecordEliminateDto.getPlanFee());
    dbManager.setString(11, prpJRecordEliminateDto.getComCode());
    dbManager.setString(12, prpJRecordEliminateDto.getYearMonth());
    dbManager.setString(13, prpJRecordEliminateDto.getVoucherNo());
    dbManager.setDouble(14, prpJRecordEliminateDto.getExchangeRate());
    dbManager.setDouble(15, prpJRecordEliminateDto.getPlanFeeCny());
    dbManager.setDouble(16, prpJRecordEliminateDto.getPayRefFee());
    dbManager.setDouble(17, prpJRecordEliminateDto.getRealPayRefFee());
    dbManager.setString(18, prpJRecordEliminateDto.getOperatorCode());
    dbManager.setString(19, prpJRecordEliminateDto.getOperateUnit());
    // OperateDate here and CancelDate at position 24 go through setDateTime; the other non-string
    // columns are bound as int or double.
    dbManager.setDateTime(20, prpJRecordEliminateDto.getOperateDate());
    dbManager.setDouble(21, prpJRecordEliminateDto.getChgPayRefFee());
    dbManager.setDouble(22, prpJRecordEliminateDto.getChgRealPayRefFee());
    dbManager.setString(23, prpJRecordEliminateDto.getEliminateFlag());
    dbManager.setDateTime(24, prpJRecordEliminateDto.getCancelDate());
    dbManager.setString(25, prpJRecordEliminateDto.getCancelCode());
    dbManager.setString(26, prpJRecordEliminateDto.getCancelUnit());

    dbManager.executePreparedUpdate();
  }

  /**
   * Inserts every DTO in the collection with one prepared statement. Each element's 26 values are
   * bound and queued with addBatch, and the queue runs once at the end. Every element must be a
   * PrpJRecordEliminateDto, or the cast throws ClassCastException and the batch execution below is
   * never reached.
   */
  public void insertAll(Collection prpJRecordEliminateDtoList) throws Exception {
    StringBuffer sb = new StringBuffer(200);

    sb.append("INSERT INTO PrpJRecordEliminate (");
    sb.append("CertiType,");
    sb.append("CertiNo,");
    sb.append("PolicyNo,");
    sb.append("EliminateNo,");
    sb.append("SerialNo,");
    sb.append("PayRefReason,");
    sb.append("ClassCode,");
    sb.append("RiskCode,");
    sb.append("Currency1,");
    sb.append("PlanFee,");
    sb.append("ComCode,");
    sb.append("YearMonth,");
    sb.append("VoucherNo,");
    sb.append("ExchangeRate,");
    sb.append("PlanFeeCny,");
    sb.append("PayRefFee,");
    sb.append("RealPayRefFee,");
    sb.append("OperatorCode,");
    sb.append("OperateUnit,");
    sb.append("OperateDate,");
    sb.append("ChgPayRefFee,");
    sb.append("ChgRealPayRefFee,");
    sb.append("EliminateFlag,");
    sb.append("CancelDate,");
    sb.append("CancelCode,");
    sb.append("CancelUnit ");
    sb.append(") ");

    sb.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

    // Unlike insert, only the placeholder form is logged, since one statement serves many rows.
    if (logger.isDebugEnabled()) {
      logger.debug(sb.toString());
    }

    // Prepared once, outside the loop; each pass only rebinds the 26 positions before queuing.
    dbManager.prepareStatement(sb.toString());

    Iterator it=prpJRecordEliminateDtoList.iterator();
    while(it.hasNext()) {
      PrpJRecordEliminateDto prpJRecordEliminateDto=(PrpJRecordEliminateDto)it.next();

      dbManager.setString(1, prpJRecordEliminateDto.getCertiType());
      dbManager.setString(2, prpJRecordEliminateDto.getCertiNo());
      dbManager.setString(3, prpJRecordEliminateDto.getPolicyNo());
      dbManager.setString(4, prpJRecordEliminateDto.getEliminateNo());
      dbManager.setInt(5, prpJRecordEliminateDto.getSerialNo());
      dbManager.setString(6, prpJRecordEliminateDto.getPayRefReason());
      dbManager.setString(7, prpJRecordEliminateDto.getClassCode());
      dbManager.setString(8, prpJRecordEliminateDto.getRiskCode());
      dbManager.setString(9, prpJRecordEliminateDto.getCurrency1());
      dbManager.setDouble(10, prpJRecordEliminateDto.getPlanFee());
      dbManager.setString(11, prpJRecordEliminateDto.getComCode());
      dbManager.setString(12, prpJRecordEliminateDto.getYearMonth());
      dbManager.setString(13, prpJRecordEliminateDto.getVoucherNo());
      dbManager.setDouble(14, prpJRecordEliminateDto.getExchangeRate());
      dbManager.setDouble(15, prpJRecordEliminateDto.getPlanFeeCny());
      dbManager.setDouble(16, prpJRecordEliminateDto.getPayRefFee());
      dbManager.setDouble(17, prpJRecordEliminateDto.getRealPayRefFee());
      dbManager.setString(18, prpJRecordEliminateDto.getOperatorCode());
      dbManager.setString(19, prpJRecordEliminateDto.getOperateUnit());
      dbManager.setDateTime(20, prpJRecordEliminateDto.getOperateDate());
      dbManager.setDouble(21, prpJRecordEliminateDto.getChgPayRefFee());
      dbManager.setDouble(22, prpJRecordEliminateDto.getChgRealPayRefFee());
      dbManager.setString(23, prpJRecordEliminateDto.getEliminateFlag());
      dbManager.setDateTime(24, prpJRecordEliminateDto.getCancelDate());
      dbManager.setString(25, prpJRecordEliminateDto.getCancelCode());
      dbManager.setString(26, prpJRecordEliminateDto.getCancelUnit());

      // Queues the values bound on this pass. All 26 positions are rebound on the next pass, so no
      // value from one element carries into the next.
      dbManager.addBatch();
    }
    // Runs once after the loop, so every queued row is sent together; with an empty collection,
    // nothing was queued before this call.
    dbManager.executePreparedUpdateBatch();
  }


  /**
   * Deletes the row matching all five key columns; PolicyNo and the other fields play no part in
   * the match.
   */
  public void delete(String certiType,
                            String certiNo,
                            String eliminateNo,
                            int serialNo,
                            String payRefReason) throws Exception{
    StringBuffer sb = new StringBuffer(100);

    sb.append("DELETE FROM PrpJRecordEliminate ");

    // At this point sb holds only the DELETE prefix, so the logged copy appends its own WHERE
    // clause with the values inline. The executed WHERE clause, with placeholders, is added
    // afterwards.
    if (logger.isDebugEnabled()) {
      StringBuffer sb_debug = new StringBuffer(sb.length() * 4);
      sb_debug.append(sb.toString());
      sb_debug.append("WHERE ");
      sb_debug.append("CertiType=").append("'").append(certiType).append("' AND ");
      sb_debug.append("CertiNo=").append("'").append(certiNo).append("' AND ");
      sb_debug.append("EliminateNo=").append("'").append(eliminateNo).append("' AND ");
      sb_debug.append("SerialNo=").append("").append(serialNo).append(" AND ");
      sb_debug.append("PayRefReason=").append("'").append(payRefReason).append("'");
      logger.debug(sb_debug.toString());
    }

    sb.append("WHERE ");
    sb.append("CertiType = ? And ");
    sb.append("CertiNo = ? And ");
    sb.append("EliminateNo = ? And ");
    sb.append("SerialNo = ? And ");
    sb.append("PayRefReason = ?");

    // Parameter positions follow the WHERE order: certiType 1, certiNo 2, eliminateNo 3, serialNo
    // 4, payRefReason 5.
    dbManager.prepareStatement(sb.toString());
    dbManager.setString(1, certiType);
    dbManager.setString(2, certiNo);
    dbManager.setString(3, eliminateNo);
    dbManager.setInt(4, serialNo);
    dbManager.setString(5, payRefReason);

    dbManager.executePreparedUpdate();
  }

  /**
   * Rewrites the 21 non-key columns of the row whose five key columns match the DTO's. The key
   * columns themselves are never in the SET list, so this method cannot move a row to a new key.
   */
  public void update(PrpJRecordEliminateDto prpJRecordEliminateDto) throws Exception {
    StringBuffer sb = new StringBuffer(200);

    sb.append("UPDATE PrpJRecordEliminate SET ");
    sb.append("PolicyNo = ?, ");
    sb.append("ClassCode = ?, ");
    sb.append("RiskCode = ?, ");
    sb.append("Currency1 = ?, ");
    sb.append("PlanFee = ?, ");
    sb.append("ComCode = ?, ");
    sb.append("YearMonth = ?, ");
    sb.append("VoucherNo = ?, ");
    sb.append("ExchangeRate = ?, ");
    sb.append("PlanFeeCny = ?, ");
    sb.append("PayRefFee = ?, ");
    sb.append("RealPayRefFee = ?, ");
    sb.append("OperatorCode = ?, ");
    sb.append("OperateUnit = ?, ");
    sb.append("OperateDate = ?, ");
    sb.append("ChgPayRefFee = ?, ");
    sb.append("ChgRealPayRefFee = ?, ");
    sb.append("EliminateFlag = ?, ");
    sb.append("CancelDate = ?, ");
    sb.append("CancelCode = ?, ");
    sb.append("CancelUnit = ? ");

    // Rebuilds the whole statement by hand with values inline rather than copying sb, which holds
    // placeholders; the result is only logged.
    if (logger.isDebugEnabled()) {
      StringBuffer sb_debug = new StringBuffer(sb.length() * 4);
      sb_debug.append("UPDATE PrpJRecordEliminate SET ");
      sb_debug.append("PolicyNo = '" + prpJRecordEliminateDto.getPolicyNo() + "', ");
      sb_debug.append("ClassCode = '" + prpJRecordEliminateDto.getClassCode() + "', ");
      sb_debug.append("RiskCode = '" + prpJRecordEliminateDto.getRiskCode() + "', ");
      sb_debug.append("Currency1 = '" + prpJRecordEliminateDto.getCurrency1() + "', ");
      sb_debug.append("PlanFee = " + prpJRecordEliminateDto.getPlanFee() + ", ");
      sb_debug.append("ComCode = '" + prpJRecordEliminateDto.getComCode() + "', ");
      sb_debug.append("YearMonth = '" + prpJRecordEliminateDto.getYearMonth() + "', ");
      sb_debug.append("VoucherNo = '" + prpJRecordEliminateDto.getVoucherNo() + "', ");
      sb_debug.append("ExchangeRate = " + prpJRecordEliminateDto.getExchangeRate() + ", ");
      sb_debug.append("PlanFeeCny = " + prpJRecordEliminateDto.getPlanFeeCny() + ", ");
      sb_debug.append("PayRefFee = " + prpJRecordEliminateDto.getPayRefFee() + ", ");
      sb_debug.append("RealPayRefFee = " + prpJRecordEliminateDto.getRealPayRefFee() + ", ");
      sb_debug.append("OperatorCode = '" + prpJRecordEliminateDto.getOperatorCode() + "', ");
      sb_debug.append("OperateUnit = '" + prpJRecordEliminateDto.getOperateUnit() + "', ");
      sb_debug.append("OperateDate = '" + prpJRecordEliminateDto.getOperateDate() + "', ");
      sb_debug.append("ChgPayRefFee = " + prpJRecordEliminateDto.getChgPayRefFee() + ", ");
      sb_debug.append("ChgRealPayRefFee = " + prpJRecordEliminateDto.getChgRealPayRefFee() + ", ");
      sb_debug.append("EliminateFlag = '" + prpJRecordEliminateDto.getEliminateFlag() + "', ");
      sb_debug.append("CancelDate = '" + prpJRecordEliminateDto.getCancelDate() + "', ");
      sb_debug.append("CancelCode = '" + prpJRecordEliminateDto.getCancelCode() + "', ");
      sb_debug.append("CancelUnit = '" + prpJRecordEliminateDto.getCancelUnit() + "' ");
      sb_debug.append("WHERE ");
      sb_debug.append("CertiType=").append("'").append(prpJRecordEliminateDto.getCertiType()).append("' AND ");
      sb_debug.append("CertiNo=").append("'").append(prpJRecordEliminateDto.getCertiNo()).append("' AND ");
      sb_debug.append("EliminateNo=").append("'").append(prpJRecordEliminateDto.getEliminateNo()).append("' AND ");
      sb_debug.append("SerialNo=").append("").append(prpJRecordEliminateDto.getSerialNo()).append(" AND ");
      sb_debug.append("PayRefReason=").append("'").append(prpJRecordEliminateDto.getPayRefReason()).append("'");
      logger.debug(sb_debug.toString());
    }

    // Appended after the debug block, which brings the placeholder count to 26: 21 in SET plus 5
    // here.
    sb.append("WHERE ");
    sb.append("CertiType = ? And ");
    sb.append("CertiNo = ? And ");
    sb.append("EliminateNo = ? And ");
    sb.append("SerialNo = ? And ");
    sb.append("PayRefReason = ?");

    dbManager.prepareStatement(sb.toString());

    // Positions 1 to 21 are the SET values, in the order of the SET list above.
    dbManager.setString(1, prpJRecordEliminateDto.getPolicyNo());
    dbManager.setString(2, prpJRecordEliminateDto.getClassCode());
    dbManager.setString(3, prpJRecordEliminateDto.getRiskCode());
    dbManager.setString(4, prpJRecordEliminateDto.getCurrency1());
    dbManager.setDouble(5, prpJRecordEliminateDto.getPlanFee());
    dbManager.setString(6, prpJRecordEliminateDto.getComCode());
    dbManager.setString(7, prpJRecordEliminateDto.getYearMonth());
    dbManager.setString(8, prpJRecordEliminateDto.getVoucherNo());
    dbManager.setDouble(9, prpJRecordEliminateDto.getExchangeRate());
    dbManager.setDouble(10, prpJRecordEliminateDto.getPlanFeeCny());
    dbManager.setDouble(11, prpJRecordEliminateDto.getPayRefFee());
    dbManager.setDouble(12, prpJRecordEliminateDto.getRealPayRefFee());
    dbManager.setString(13, prpJRecordEliminateDto.getOperatorCode());
    dbManager.setString(14, prpJRecordEliminateDto.getOperateUnit());
    dbManager.setDateTime(15, prpJRecordEliminateDto.getOperateDate());
    dbManager.setDouble(16, prpJRecordEliminateDto.getChgPayRefFee());
    dbManager.setDouble(17, prpJRecordEliminateDto.getChgRealPayRefFee());
    dbManager.setString(18, prpJRecordEliminateDto.getEliminateFlag());
    dbManager.setDateTime(19, prpJRecordEliminateDto.getCancelDate());
    dbManager.setString(20, prpJRecordEliminateDto.getCancelCode());
    dbManager.setString(21, prpJRecordEliminateDto.getCancelUnit());

    // Positions 22 to 26 are the key values. The WHERE clause comes after the 21 SET placeholders
    // in the SQL text, so its positions start at 22.
    dbManager.setString(22, prpJRecordEliminateDto.getCertiType());
    dbManager.setString(23, prpJRecordEliminateDto.getCertiNo());
    dbManager.setString(24, prpJRecordEliminateDto.getEliminateNo());
    dbManager.setInt(25, prpJRecordEliminateDto.getSerialNo());
    dbManager.setString(26, prpJRecordEliminateDto.getPayRefReason());

    dbManager.executePreparedUpdate();
  }

  /**
   * Returns the row with the given five key values, or null when no row matches.
   */
  public PrpJRecordEliminateDto findByPrimaryKey(String certiType,
                             String certiNo,
                             String eliminateNo,
                             int serialNo,
                             String payRefReason) throws Exception{
    StringBuffer sb = new StringBuffer(200);

    sb.append("SELECT ");
    sb.append("CertiType,");
    sb.append("CertiNo,");
    sb.append("PolicyNo,");
    sb.append("EliminateNo,");
    sb.append("SerialNo,");
    sb.append("PayRefReason,");
    sb.append("ClassCode,");
    sb.append("RiskCode,");
    sb.append("Currency1,");
    sb.append("PlanFee,");
    sb.append("ComCode,");
    sb.append("YearMonth,");
    sb.append("VoucherNo,");
    sb.append("ExchangeRate,");
    sb.append("PlanFeeCny,");
    sb.append("PayRefFee,");
    sb.append("RealPayRefFee,");
    sb.append("OperatorCode,");
    sb.append("OperateUnit,");
    sb.append("OperateDate,");
    sb.append("ChgPayRefFee,");
    sb.append("ChgRealPayRefFee,");
    sb.append("EliminateFlag,");
    sb.append("CancelDate,");
    sb.append("CancelCode,");
    sb.append("CancelUnit ");
    sb.append("FROM PrpJRecordEliminate ");

    // As in delete, this is logged before the placeholder WHERE clause is appended to sb.
    if (logger.isDebugEnabled()) {
      StringBuffer sb_debug = new StringBuffer(sb.length() * 4);
      sb_debug.append(sb.toString());
      sb_debug.append("WHERE ");
      sb_debug.append("CertiType=").append("'").append(certiType).append("' AND ");
      sb_debug.append("CertiNo=").append("'").append(certiNo).append("' AND ");
      sb_debug.append("EliminateNo=").append("'").append(eliminateNo).append("' AND ");
      sb_debug.append("SerialNo=").append("").append(serialNo).append(" AND ");
      sb_debug.append("PayRefReason=").append("'").append(payRefReason).append("'");
      logger.debug(sb_debug.toString());
    }

    sb.append("WHERE ");
    sb.append("CertiType = ? And ");
    sb.append("CertiNo = ? And ");
    sb.append("EliminateNo = ? And ");
    sb.append("SerialNo = ? And ");
    sb.append("PayRefReason = ?");

    // Key positions match delete, from 1 for certiType through 5 for payRefReason.
    dbManager.prepareStatement(sb.toString());
    dbManager.setString(1, certiType);
    dbManager.setString(2, certiNo);
    dbManager.setString(3, eliminateNo);
    dbManager.setInt(4, serialNo);
    dbManager.setString(5, payRefReason);

    // Runs the statement prepared and bound above; rs starts before its first row.
    ResultSet rs = dbManager.executePreparedQuery();

    PrpJRecordEliminateDto prpJRecordEliminateDto = null;

    // Only the first row is read; any further matching row is ignored.
    if (rs.next()) {
      prpJRecordEliminateDto = new PrpJRecordEliminateDto();

      // Each read index is the column's place in the SELECT list above, so reordering that list
      // means renumbering these reads.
      prpJRecordEliminateDto.setCertiType(dbManager.getString(rs, 1));
      prpJRecordEliminateDto.setCertiNo(dbManager.getString(rs, 2));
      prpJRecordEliminateDto.setPolicyNo(dbManager.getString(rs, 3));
      prpJRecordEliminateDto.setEliminateNo(dbManager.getString(rs, 4));
      prpJRecordEliminateDto.setSerialNo(dbManager.getInt(rs, 5));
      prpJRecordEliminateDto.setPayRefReason(dbManager.getString(rs, 6));
      prpJRecordEliminateDto.setClassCode(dbManager.getString(rs, 7));
      prpJRecordEliminateDto.setRiskCode(dbManager.getString(rs, 8));
      prpJRecordEliminateDto.setCurrency1(dbManager.getString(rs, 9));
      prpJRecordEliminateDto.setPlanFee(dbManager.getDouble(rs, 10));
      prpJRecordEliminateDto.setComCode(dbManager.getString(rs, 11));
      prpJRecordEliminateDto.setYearMonth(dbManager.getString(rs, 12));
      prpJRecordEliminateDto.setVoucherNo(dbManager.getString(rs, 13));
      prpJRecordEliminateDto.setExchangeRate(dbManager.getDouble(rs, 14));
      prpJRecordEliminateDto.setPlanFeeCny(dbManager.getDouble(rs, 15));
      prpJRecordEliminateDto.setPayRefFee(dbManager.getDouble(rs, 16));
      prpJRecordEliminateDto.setRealPayRefFee(dbManager.getDouble(rs, 17));
      prpJRecordEliminateDto.setOperatorCode(dbManager.getString(rs, 18));
      prpJRecordEliminateDto.setOperateUnit(dbManager.getString(rs, 19));
      // The two date columns, OperateDate at 20 and CancelDate at 24, are read with getDateTime,
      // which takes an extra argument before the column index.
      prpJRecordEliminateDto.setOperateDate(dbManager.getDateTime(rs, 13, 20));
      prpJRecordEliminateDto.setChgPayRefFee(dbManager.getDouble(rs, 21));
      prpJRecordEliminateDto.setChgRealPayRefFee(dbManager.getDouble(rs, 22));
      prpJRecordEliminateDto.setEliminateFlag(dbManager.getString(rs, 23));
      prpJRecordEliminateDto.setCancelDate(dbManager.getDateTime(rs, 13, 24));
      prpJRecordEliminateDto.setCancelCode(dbManager.getString(rs, 25));
      prpJRecordEliminateDto.setCancelUnit(dbManager.getString(rs, 26));
    }
    // Closed before returning, whether a row was read or none matched.
    rs.close();

    return prpJRecordEliminateDto;
  }

  /**
   * Returns matching rows as DTOs, optionally limited to one page. conditions is appended verbatim
   * after WHERE, so it must be a complete SQL predicate such as CertiNo = 'x'; it is not bound as
   * a parameter. startPage counts from 1 and everyPagePiece is the page size. A startPage of 0 or
   * less turns paging off and returns every row.
   */
  public Collection findByConditions(String conditions, int startPage, int everyPagePiece) throws Exception {
    StringBuffer sb = new StringBuffer(200);

    sb.append("SELECT ");
    sb.append("CertiType,");
    sb.append("CertiNo,");
    sb.append("PolicyNo,");
    sb.append("EliminateNo,");
    sb.append("SerialNo,");
    sb.append("PayRefReason,");
    sb.append("ClassCode,");
    sb.append("RiskCode,");
    sb.append("Currency1,");
    sb.append("PlanFee,");
    sb.append("ComCode,");
    sb.append("YearMonth,");
    sb.append("VoucherNo,");
    sb.append("ExchangeRate,");
    sb.append("PlanFeeCny,");
    sb.append("PayRefFee,");
    sb.append("RealPayRefFee,");
    sb.append("OperatorCode,");
    sb.append("OperateUnit,");
    sb.append("OperateDate,");
    sb.append("ChgPayRefFee,");
    sb.append("ChgRealPayRefFee,");
    sb.append("EliminateFlag,");
    sb.append("CancelDate,");
    sb.append("CancelCode,");
    sb.append("CancelUnit ");
    sb.append("FROM PrpJRecordEliminate ");
    sb.append("WHERE ");
    sb.append(conditions);

    if (logger.isDebugEnabled()) {
      logger.debug(sb.toString());
    }

    // There are no placeholders here, so the assembled text is run directly through executeQuery.
    ResultSet rs = dbManager.executeQuery(sb.toString());

    int i = 0;

    // Passes the number of rows on earlier pages to locate: startPage 3 with 10 rows a page gives
    // (3 - 1) * 10 = 20. Page 1 has no earlier rows and skips the call.
    if (startPage > 1)
        dbManager.locate(rs, (startPage - 1) * everyPagePiece);
    // The initial capacity is the page size. The one-argument overload passes 0, which still works
    // because the list grows as rows are added. A negative size would make the ArrayList
    // constructor throw IllegalArgumentException.
    Collection prpJRecordEliminateDtoList = new ArrayList(everyPagePiece);
    PrpJRecordEliminateDto prpJRecordEliminateDto=null;
    // i counts rows read after the locate step. With paging on, the row that makes i exceed
    // everyPagePiece is fetched by next but not kept, and the loop stops. With 10 a page, the
    // eleventh row read ends the loop, leaving at most 10 DTOs.
    while (rs.next()) {
      i++;
      if ((startPage > 0) && (i > everyPagePiece)) {
        break;
      }
      prpJRecordEliminateDto = new PrpJRecordEliminateDto();

      // Same column-to-index mapping as findByPrimaryKey, since both select the columns in the
      // same order.
      prpJRecordEliminateDto.setCertiType(dbManager.getString(rs, 1));
      prpJRecordEliminateDto.setCertiNo(dbManager.getString(rs, 2));
      prpJRecordEliminateDto.setPolicyNo(dbManager.getString(rs, 3));
      prpJRecordEliminateDto.setEliminateNo(dbManager.getString(rs, 4));
      prpJRecordEliminateDto.setSerialNo(dbManager.getInt(rs, 5));
      prpJRecordEliminateDto.setPayRefReason(dbManager.getString(rs, 6));
      prpJRecordEliminateDto.setClassCode(dbManager.getString(rs, 7));
      prpJRecordEliminateDto.setRiskCode(dbManager.getString(rs, 8));
      prpJRecordEliminateDto.setCurrency1(dbManager.getString(rs, 9));
      prpJRecordEliminateDto.setPlanFee(dbManager.getDouble(rs, 10));
      prpJRecordEliminateDto.setComCode(dbManager.getString(rs, 11));
      prpJRecordEliminateDto.setYearMonth(dbManager.getString(rs, 12));
      prpJRecordEliminateDto.setVoucherNo(dbManager.getString(rs, 13));
      prpJRecordEliminateDto.setExchangeRate(dbManager.getDouble(rs, 14));
      prpJRecordEliminateDto.setPlanFeeCny(dbManager.getDouble(rs, 15));
      prpJRecordEliminateDto.setPayRefFee(dbManager.getDouble(rs, 16));
      prpJRecordEliminateDto.setRealPayRefFee(dbManager.getDouble(rs, 17));
      prpJRecordEliminateDto.setOperatorCode(dbManager.getString(rs, 18));
      prpJRecordEliminateDto.setOperateUnit(dbManager.getString(rs, 19));
      prpJRecordEliminateDto.setOperateDate(dbManager.getDateTime(rs, 13, 20));
      prpJRecordEliminateDto.setChgPayRefFee(dbManager.getDouble(rs, 21));
      prpJRecordEliminateDto.setChgRealPayRefFee(dbManager.getDouble(rs, 22));
      prpJRecordEliminateDto.setEliminateFlag(dbManager.getString(rs, 23));
      prpJRecordEliminateDto.setCancelDate(dbManager.getDateTime(rs, 13, 24));
      prpJRecordEliminateDto.setCancelCode(dbManager.getString(rs, 25));
      prpJRecordEliminateDto.setCancelUnit(dbManager.getString(rs, 26));

      prpJRecordEliminateDtoList.add(prpJRecordEliminateDto);
    }

    // Closed after the loop ends or breaks; the returned list holds DTOs filled from the rows, not
    // the result set itself.
    rs.close();

    return prpJRecordEliminateDtoList;
  }


  /**
   * Passes startPage 0, which skips both the locate call and the page limit, so every row matching
   * conditions is returned.
   */
  public Collection findByConditions(String conditions) throws Exception {
    return findByConditions(conditions, 0, 0);
  }

  /**
   * Deletes every row matching the verbatim predicate and returns the value executeUpdate gives
   * back, unchanged. As in findByConditions, conditions is pasted into the SQL text rather than
   * bound.
   */
  public int deleteByConditions(String conditions) throws Exception {
    StringBuffer sb = new StringBuffer(100);

    sb.append("DELETE FROM PrpJRecordEliminate WHERE ");
    sb.append(conditions);

    if (logger.isDebugEnabled()) {
      logger.debug(sb.toString());
    }

    int result = dbManager.executeUpdate(sb.toString());
    return result;
  }

  /**
   * Counts rows matching the verbatim predicate, using the same pasted-in WHERE clause as the
   * other condition-based methods.
   */
  public int getCount(String conditions) throws Exception {
    // Only a starting value; every path that reaches the return has replaced it with the count
    // read below.
    int result = -1;
    StringBuffer sb = new StringBuffer(100);

    sb.append("SELECT count(*) FROM PrpJRecordEliminate WHERE ");
    sb.append(conditions);

    if (logger.isDebugEnabled()) {
      logger.debug(sb.toString());
    }

    ResultSet rs = dbManager.executeQuery(sb.toString());

    // count(*) without GROUP BY yields exactly one row, so the result of next() is not checked
    // before reading.
    rs.next();
    // Read at position 1, the only column the count query returns.
    result = dbManager.getInt(rs, 1);

    rs.close();

    return result;
  }
}
