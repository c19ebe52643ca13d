/*
 * Maps rows of the PrpJSrgBillDetails table to and from PrpJSrgBillDetailsDto objects through a
 * DBManager supplied by the caller. It covers single and batch insert, update, delete and lookup
 * by key, and query, delete and count by a condition. Every keyed method finds a row by the three
 * columns mainBillBilateralNo, businessNo and serialNo. Every row-level method lists the same 26
 * columns in one fixed order, and that order sets the placeholder and result-column indexes. Keyed
 * statements bind their values as parameters, while the condition methods splice the caller's SQL
 * text after WHERE. Each method logs its SQL at debug level, and the keyed ones inline their
 * values in that log.
 */
package com.sylarix.subrogation.resource.dtofactory.domain;

import com.sylarix.subrogation.dto.domain.PrpJSrgBillDetailsDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds no row state of its own, and its only instance state is the DBManager. Each method
 * prepares, binds and executes on that manager in sequence, so calls that share one manager should
 * not interleave.
 */
public class DBPrpJSrgBillDetailsBase {
    /**
     * Every statement goes through this manager. No method here opens, commits or closes its
     * connection, so transaction scope belongs to the caller. It is protected so subclasses can
     * issue their own statements on it.
     */
    protected DBManager dbManager = null;
    /**
     * Shared by all instances; its debug level decides whether the readable SQL text is built and
     * logged at all.
     */
    private static Logger logger=Logger.getLogger(DBPrpJSrgBillDetailsBase.class);

    /**
     * Stores the given manager without checking it, so a null manager only shows up as a
     * NullPointerException at the first statement.
     */
    public DBPrpJSrgBillDetailsBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Writes one DTO as a new row. The column list, the 26 placeholders and the parameter indexes
     * 1 to 26 must stay in the same order, so adding a column means changing all three and the log
     * text. Amount and payRefFee (indexes 5 and 19) go through setDouble, payRefDateTime (20) goes
     * through setDateTime, and all the others go through setString.
     */
    public void insert(PrpJSrgBillDetailsDto prpJSrgBillDetailsDto) throws Exception {
        StringBuffer sqlBuffer = new StringBuffer(200);
        sqlBuffer.append("INSERT INTO PrpJSrgBillDetails (");
        sqlBuffer.append("mainBillBilateralNo,");
        sqlBuffer.append("businessNo,");
        sqlBuffer.append("serialNo,");
        sqlBuffer.append("cpFlag,");
        sqlBuffer.append("amount,");
        sqlBuffer.append("currency,");
        sqlBuffer.append("comCode,");
        sqlBuffer.append("riskCode,");
        sqlBuffer.append("compensateNo,");
        sqlBuffer.append("flag,");
        sqlBuffer.append("accBookType,");
        sqlBuffer.append("accBookCode,");
        sqlBuffer.append("voucherNo,");
        sqlBuffer.append("voucherDate,");
        sqlBuffer.append("centerCode,");
        sqlBuffer.append("yearMonth,");
        sqlBuffer.append("payRefReason,");
        sqlBuffer.append("payRefNo,");
        sqlBuffer.append("payRefFee,");
        sqlBuffer.append("payRefDateTime,");
        sqlBuffer.append("upperCenterCode,");
        sqlBuffer.append("upperVoucherNo,");
        sqlBuffer.append("compensateSerialNo,");
        sqlBuffer.append("otherComCode,");
        sqlBuffer.append("otherComName,");
        sqlBuffer.append("accountsNo ");
        sqlBuffer.append(") ");
        // The log copy is taken before the placeholder VALUES clause is appended, so it shows the
        // column list followed by literal values. It is only for reading and is never executed.
        if (logger.isDebugEnabled())
        {
            // Four times the current SQL length is only an initial sizing hint; StringBuffer grows
            // beyond it as the values are appended.
            StringBuffer logSqlBuffer = new StringBuffer(sqlBuffer.length() * 4);
            logSqlBuffer.append(sqlBuffer.toString());
            logSqlBuffer.append("VALUES(");
            // String values are written between single quotes exactly as returned by the getters,
            // and a null value shows as 'null'.
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getMainBillBilateralNo()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getBusinessNo()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getSerialNo()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getCpFlag()).append("',");
            // Amount is written without quotes, which matches its numeric setDouble binding below.
            logSqlBuffer.append("").append(prpJSrgBillDetailsDto.getAmount()).append(",");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getCurrency()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getComCode()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getRiskCode()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getCompensateNo()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getFlag()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getAccBookType()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getAccBookCode()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getVoucherNo()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getVoucherDate()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getCenterCode()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getYearMonth()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getPayRefReason()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getPayRefNo()).append("',");
            logSqlBuffer.append("").append(prpJSrgBillDetailsDto.getPayRefFee()).append(",");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getPayRefDateTime()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getUpperCenterCode()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getUpperVoucherNo()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getCompensateSerialNo()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getOtherComCode()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getOtherComName()).append("',");
            logSqlBuffer.append("'").append(prpJSrgBillDetailsDto.getAccountsNo()).append("')");
            logger.debug(logSqlBuffer.toString());
        }

        // There are twenty-six placeholders, one per column listed above; if the count and the
        // column list disagree, the statement cannot run.
        sqlBuffer.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // Prepares the statement on the shared manager; the setString, setDouble and setDateTime
        // calls that follow bind into it by 1-based index.
        dbManager.prepareStatement(sqlBuffer.toString());
        dbManager.setString(1, prpJSrgBillDetailsDto.getMainBillBilateralNo());
        dbManager.setString(2, prpJSrgBillDetailsDto.getBusinessNo());
        dbManager.setString(3, prpJSrgBillDetailsDto.getSerialNo());
        dbManager.setString(4, prpJSrgBillDetailsDto.getCpFlag());
        dbManager.setDouble(5, prpJSrgBillDetailsDto.getAmount());
        dbManager.setString(6, prpJSrgBillDetailsDto.getCurrency());
        dbManager.setString(7, prpJSrgBillDetailsDto.getComCode());
        dbManager.setString(8, prpJSrgBillDetailsDto.getRiskCode());
        dbManager.setString(9, prpJSrgBillDetailsDto.getCompensateNo());
        dbManager.setString(10, prpJSrgBillDetailsDto.getFlag());
        dbManager.setString(11, prpJSrgBillDetailsDto.getAccBookType());
        dbManager.setString(12, prpJSrgBillDetailsDto.getAccBookCode());
        dbManager.setString(13, prpJSrgBillDetailsDto.getVoucherNo());
        dbManager.setString(14, prpJSrgBillDetailsDto.getVoucherDate());
        dbManager.setString(15, prpJSrgBillDetailsDto.getCenterCode());
        dbManager.setString(16, prpJSrgBillDetailsDto.getYearMonth());
        dbManager.setString(17, prpJSrgBillDetailsDto.getPayRefReason());
        dbManager.setString(18, prpJSrgBillDetailsDto.getPayRefNo());
        dbManager.setDouble(19, prpJSrgBillDetailsDto.getPayRefFee());
        dbManager.setDateTime(20, prpJSrgBillDetailsDto.getPayRefDateTime());
        dbManager.setString(21, prpJSrgBillDetailsDto.getUpperCenterCode());
        dbManager.setString(22, prpJSrgBillDetailsDto.getUpperVoucherNo());
        dbManager.setString(23, prpJSrgBillDetailsDto.getCompensateSerialNo());
        dbManager.setString(24, prpJSrgBillDetailsDto.getOtherComCode());
        dbManager.setString(25, prpJSrgBillDetailsDto.getOtherComName());
        dbManager.setString(26, prpJSrgBillDetailsDto.getAccountsNo());
        // Runs the single insert; any database error propagates as the thrown Exception, because
        // nothing here catches it.
        dbManager.executePreparedUpdate();
    }

    /**
     * Inserts every DTO in the collection with one prepared statement and one batch execution,
     * using the same column and parameter order as insert. The collection must not be null and
     * each element must be a PrpJSrgBillDetailsDto, otherwise the iterator call or the cast
     * throws.
     */
    public void insertAll(Collection prpJSrgBillDetailsDtoList) throws Exception {
        StringBuffer sqlBuffer = new StringBuffer(200);
        sqlBuffer.append("INSERT INTO PrpJSrgBillDetails (");
        sqlBuffer.append("mainBillBilateralNo,");
        sqlBuffer.append("businessNo,");
        sqlBuffer.append("serialNo,");
        sqlBuffer.append("cpFlag,");
        sqlBuffer.append("amount,");
        sqlBuffer.append("currency,");
        sqlBuffer.append("comCode,");
        sqlBuffer.append("riskCode,");
        sqlBuffer.append("compensateNo,");
        sqlBuffer.append("flag,");
        sqlBuffer.append("accBookType,");
        sqlBuffer.append("accBookCode,");
        sqlBuffer.append("voucherNo,");
        sqlBuffer.append("voucherDate,");
        sqlBuffer.append("centerCode,");
        sqlBuffer.append("yearMonth,");
        sqlBuffer.append("payRefReason,");
        sqlBuffer.append("payRefNo,");
        sqlBuffer.append("payRefFee,");
        sqlBuffer.append("payRefDateTime,");
        sqlBuffer.append("upperCenterCode,");
        sqlBuffer.append("upperVoucherNo,");
        sqlBuffer.append("compensateSerialNo,");
        sqlBuffer.append("otherComCode,");
        sqlBuffer.append("otherComName,");
        sqlBuffer.append("accountsNo ");
        sqlBuffer.append(") ");
        sqlBuffer.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // Only the placeholder form is logged here, so the per-row values of a batch never reach
        // the log.
        if (logger.isDebugEnabled()) {
            logger.debug(sqlBuffer.toString());
        }
        // Prepared once before the loop; each pass rebinds all 26 parameters before queuing them,
        // so every index must be set on every pass.
        dbManager.prepareStatement(sqlBuffer.toString());
        for(Iterator i = prpJSrgBillDetailsDtoList.iterator(); i.hasNext();) {
            PrpJSrgBillDetailsDto prpJSrgBillDetailsDto = (PrpJSrgBillDetailsDto)i.next();
            dbManager.setString(1, prpJSrgBillDetailsDto.getMainBillBilateralNo());
            dbManager.setString(2, prpJSrgBillDetailsDto.getBusinessNo());
            dbManager.setString(3, prpJSrgBillDetailsDto.getSerialNo());
            dbManager.setString(4, prpJSrgBillDetailsDto.getCpFlag());
            dbManager.setDouble(5, prpJSrgBillDetailsDto.getAmount());
            dbManager.setString(6, prpJSrgBillDetailsDto.getCurrency());
            dbManager.setString(7, prpJSrgBillDetailsDto.getComCode());
            dbManager.setString(8, prpJSrgBillDetailsDto.getRiskCode());
            dbManager.setString(9, prpJSrgBillDetailsDto.getCompensateNo());
            dbManager.setString(10, prpJSrgBillDetailsDto.getFlag());
            dbManager.setString(11, prpJSrgBillDetailsDto.getAccBookType());
            dbManager.setString(12, prpJSrgBillDetailsDto.getAccBookCode());
            dbManager.setString(13, prpJSrgBillDetailsDto.getVoucherNo());
            dbManager.setString(14, prpJSrgBillDetailsDto.getVoucherDate());
            dbManager.setString(15, prpJSrgBillDetailsDto.getCenterCode());
            dbManager.setString(16, prpJSrgBillDetailsDto.getYearMonth());
            dbManager.setString(17, prpJSrgBillDetailsDto.getPayRefReason());
            dbManager.setString(18, prpJSrgBillDetailsDto.getPayRefNo());
            dbManager.setDouble(19, prpJSrgBillDetailsDto.getPayRefFee());
            dbManager.setDateTime(20, prpJSrgBillDetailsDto.getPayRefDateTime());
            dbManager.setString(21, prpJSrgBillDetailsDto.getUpperCenterCode());
            dbManager.setString(22, prpJSrgBillDetailsDto.getUpperVoucherNo());
            dbManager.setString(23, prpJSrgBillDetailsDto.getCompensateSerialNo());
            dbManager.setString(24, prpJSrgBillDetailsDto.getOtherComCode());
            dbManager.setString(25, prpJSrgBillDetailsDto.getOtherComName());
            dbManager.setString(26, prpJSrgBillDetailsDto.getAccountsNo());
            // Queues the current bindings as one row of the batch.
            dbManager.addBatch();
        }
        // Sends all queued rows together. For an empty collection it is still called, with nothing
        // queued.
        dbManager.executePreparedUpdateBatch();
    }

    /**
     * Deletes the row that matches all three key columns. Unlike deleteByConditions, it does not
     * pass a row count back to the caller.
     */
    public void delete(String mainBillBilateralNo, String businessNo, String serialNo) throws Exception {
        StringBuffer sqlBuffer = new StringBuffer(100);
        sqlBuffer.append("DELETE FROM PrpJSrgBillDetails ");
        // The logged form spells out the three key values in quotes, while the executed form below
        // binds them as parameters 1 to 3 in the same order.
        if (logger.isDebugEnabled())
        {
            StringBuffer logSqlBuffer = new StringBuffer(sqlBuffer.length() * 4);
            logSqlBuffer.append(sqlBuffer.toString());
            logSqlBuffer.append("WHERE ");
            logSqlBuffer.append("mainBillBilateralNo=").append("'").append(mainBillBilateralNo).append("' AND ");
            logSqlBuffer.append("businessNo=").append("'").append(businessNo).append("' AND ");
            logSqlBuffer.append("serialNo=").append("'").append(serialNo).append("'");
            logger.debug(logSqlBuffer.toString());
        }
        sqlBuffer.append("WHERE ");
        sqlBuffer.append("mainBillBilateralNo = ? And ");
        sqlBuffer.append("businessNo = ? And ");
        sqlBuffer.append("serialNo = ?");
        dbManager.prepareStatement(sqlBuffer.toString());
        dbManager.setString(1, mainBillBilateralNo);
        dbManager.setString(2, businessNo);
        dbManager.setString(3, serialNo);
        // Executes with the three bound key values; if no row matches, nothing is deleted.
        dbManager.executePreparedUpdate();
    }

    /**
     * Rewrites the 23 non-key columns of the row found by the three key columns, so the key
     * columns cannot change through this method. Parameters 1 to 23 follow the SET list and
     * parameters 24 to 26 bind the key in the WHERE clause. For example, index 16 is payRefFee and
     * index 17 is payRefDateTime.
     */
    public void update(PrpJSrgBillDetailsDto prpJSrgBillDetailsDto) throws Exception {
        StringBuffer sqlBuffer = new StringBuffer(200);
        sqlBuffer.append("UPDATE PrpJSrgBillDetails SET ");
        sqlBuffer.append("cpFlag = ?, ");
        sqlBuffer.append("amount = ?, ");
        sqlBuffer.append("currency = ?, ");
        sqlBuffer.append("comCode = ?, ");
        sqlBuffer.append("riskCode = ?, ");
        sqlBuffer.append("compensateNo = ?, ");
        sqlBuffer.append("flag = ?, ");
        sqlBuffer.append("accBookType = ?, ");
        sqlBuffer.append("accBookCode = ?, ");
        sqlBuffer.append("voucherNo = ?, ");
        sqlBuffer.append("voucherDate = ?, ");
        sqlBuffer.append("centerCode = ?, ");
        sqlBuffer.append("yearMonth = ?, ");
        sqlBuffer.append("payRefReason = ?, ");
        sqlBuffer.append("payRefNo = ?, ");
        sqlBuffer.append("payRefFee = ?, ");
        sqlBuffer.append("payRefDateTime = ?, ");
        sqlBuffer.append("upperCenterCode = ?, ");
        sqlBuffer.append("upperVoucherNo = ?, ");
        sqlBuffer.append("compensateSerialNo = ?, ");
        sqlBuffer.append("otherComCode = ?, ");
        sqlBuffer.append("otherComName = ?, ");
        sqlBuffer.append("accountsNo = ? ");
        // The log repeats the SET list with values inlined instead of copying sqlBuffer, because
        // sqlBuffer already holds placeholders. A column added to the SET list must also be added
        // here for the log to match.
        if (logger.isDebugEnabled())
        {
            StringBuffer logSqlBuffer = new StringBuffer(sqlBuffer.length() * 4);
            logSqlBuffer.append("UPDATE PrpJSrgBillDetails SET ");
            logSqlBuffer.append("cpFlag = '"+prpJSrgBillDetailsDto.getCpFlag()+"', ");
            logSqlBuffer.append("amount = "+prpJSrgBillDetailsDto.getAmount()+", ");
            logSqlBuffer.append("currency = '"+prpJSrgBillDetailsDto.getCurrency()+"', ");
            logSqlBuffer.append("comCode = '"+prpJSrgBillDetailsDto.getComCode()+"', ");
            logSqlBuffer.append("riskCode = '"+prpJSrgBillDetailsDto.getRiskCode()+"', ");
            logSqlBuffer.append("compensateNo = '"+prpJSrgBillDetailsDto.getCompensateNo()+"', ");
            logSqlBuffer.append("flag = '"+prpJSrgBillDetailsDto.getFlag()+"', ");
            logSqlBuffer.append("accBookType = '"+prpJSrgBillDetailsDto.getAccBookType()+"', ");
            logSqlBuffer.append("accBookCode = '"+prpJSrgBillDetailsDto.getAccBookCode()+"', ");
            logSqlBuffer.append("voucherNo = '"+prpJSrgBillDetailsDto.getVoucherNo()+"', ");
            logSqlBuffer.append("voucherDate = '"+prpJSrgBillDetailsDto.getVoucherDate()+"', ");
            logSqlBuffer.append("centerCode = '"+prpJSrgBillDetailsDto.getCenterCode()+"', ");
            logSqlBuffer.append("yearMonth = '"+prpJSrgBillDetailsDto.getYearMonth()+"', ");
            logSqlBuffer.append("payRefReason = '"+prpJSrgBillDetailsDto.getPayRefReason()+"', ");
            logSqlBuffer.append("payRefNo = '"+prpJSrgBillDetailsDto.getPayRefNo()+"', ");
            logSqlBuffer.append("payRefFee = "+prpJSrgBillDetailsDto.getPayRefFee()+", ");
            logSqlBuffer.append("payRefDateTime = '"+prpJSrgBillDetailsDto.getPayRefDateTime()+"', ");
            logSqlBuffer.append("upperCenterCode = '"+prpJSrgBillDetailsDto.getUpperCenterCode()+"', ");
            logSqlBuffer.append("upperVoucherNo = '"+prpJSrgBillDetailsDto.getUpperVoucherNo()+"', ");
            logSqlBuffer.append("compensateSerialNo = '"+prpJSrgBillDetailsDto.getCompensateSerialNo()+"', ");
            logSqlBuffer.append("otherComCode = '"+prpJSrgBillDetailsDto.getOtherComCode()+"', ");
            logSqlBuffer.append("otherComName = '"+prpJSrgBillDetailsDto.getOtherComName()+"', ");
            logSqlBuffer.append("accountsNo = '"+prpJSrgBillDetailsDto.getAccountsNo()+"' ");
            logSqlBuffer.append("WHERE ");
            logSqlBuffer.append("mainBillBilateralNo=").append("'").append(prpJSrgBillDetailsDto.getMainBillBilateralNo()).append("' AND ");
            logSqlBuffer.append("businessNo=").append("'").append(prpJSrgBillDetailsDto.getBusinessNo()).append("' AND ");
            logSqlBuffer.append("serialNo=").append("'").append(prpJSrgBillDetailsDto.getSerialNo()).append("'");
            logger.debug(logSqlBuffer.toString());
        }

        // WHERE is appended after the log block and its three placeholders come last, which is why
        // the key values are bound at indexes 24 to 26.
        sqlBuffer.append("WHERE ");
        sqlBuffer.append("mainBillBilateralNo = ? And ");
        sqlBuffer.append("businessNo = ? And ");
        sqlBuffer.append("serialNo = ?");
        dbManager.prepareStatement(sqlBuffer.toString());
        dbManager.setString(1, prpJSrgBillDetailsDto.getCpFlag());
        dbManager.setDouble(2, prpJSrgBillDetailsDto.getAmount());
        dbManager.setString(3, prpJSrgBillDetailsDto.getCurrency());
        dbManager.setString(4, prpJSrgBillDetailsDto.getComCode());
        dbManager.setString(5, prpJSrgBillDetailsDto.getRiskCode());
        dbManager.setString(6, prpJSrgBillDetailsDto.getCompensateNo());
        dbManager.setString(7, prpJSrgBillDetailsDto.getFlag());
        dbManager.setString(8, prpJSrgBillDetailsDto.getAccBookType());
        dbManager.setString(9, prpJSrgBillDetailsDto.getAccBookCode());
        dbManager.setString(10, prpJSrgBillDetailsDto.getVoucherNo());
        dbManager.setString(11, prpJSrgBillDetailsDto.getVoucherDate());
        dbManager.setString(12, prpJSrgBillDetailsDto.getCenterCode());
        dbManager.setString(13, prpJSrgBillDetailsDto.getYearMonth());
        dbManager.setString(14, prpJSrgBillDetailsDto.getPayRefReason());
        dbManager.setString(15, prpJSrgBillDetailsDto.getPayRefNo());
        dbManager.setDouble(16, prpJSrgBillDetailsDto.getPayRefFee());
        dbManager.setDateTime(17, prpJSrgBillDetailsDto.getPayRefDateTime());
        dbManager.setString(18, prpJSrgBillDetailsDto.getUpperCenterCode());
        dbManager.setString(19, prpJSrgBillDetailsDto.getUpperVoucherNo());
        dbManager.setString(20, prpJSrgBillDetailsDto.getCompensateSerialNo());
        dbManager.setString(21, prpJSrgBillDetailsDto.getOtherComCode());
        dbManager.setString(22, prpJSrgBillDetailsDto.getOtherComName());
        dbManager.setString(23, prpJSrgBillDetailsDto.getAccountsNo());
        dbManager.setString(24, prpJSrgBillDetailsDto.getMainBillBilateralNo());
        dbManager.setString(25, prpJSrgBillDetailsDto.getBusinessNo());
        dbManager.setString(26, prpJSrgBillDetailsDto.getSerialNo());
        dbManager.executePreparedUpdate();
    }

    /**
     * Returns the row with the given three key values as a new DTO, or null when no row matches.
     */
    public PrpJSrgBillDetailsDto findByPrimaryKey(String mainBillBilateralNo, String businessNo, String serialNo) throws Exception {
        StringBuffer sqlBuffer = new StringBuffer(200);
        sqlBuffer.append("SELECT ");
        sqlBuffer.append("mainBillBilateralNo,");
        sqlBuffer.append("businessNo,");
        sqlBuffer.append("serialNo,");
        sqlBuffer.append("cpFlag,");
        sqlBuffer.append("amount,");
        sqlBuffer.append("currency,");
        sqlBuffer.append("comCode,");
        sqlBuffer.append("riskCode,");
        sqlBuffer.append("compensateNo,");
        sqlBuffer.append("flag,");
        sqlBuffer.append("accBookType,");
        sqlBuffer.append("accBookCode,");
        sqlBuffer.append("voucherNo,");
        sqlBuffer.append("voucherDate,");
        sqlBuffer.append("centerCode,");
        sqlBuffer.append("yearMonth,");
        sqlBuffer.append("payRefReason,");
        sqlBuffer.append("payRefNo,");
        sqlBuffer.append("payRefFee,");
        sqlBuffer.append("payRefDateTime,");
        sqlBuffer.append("upperCenterCode,");
        sqlBuffer.append("upperVoucherNo,");
        sqlBuffer.append("compensateSerialNo,");
        sqlBuffer.append("otherComCode,");
        sqlBuffer.append("otherComName,");
        sqlBuffer.append("accountsNo ");
        sqlBuffer.append("FROM PrpJSrgBillDetails ");
        if (logger.isDebugEnabled())
        {
            StringBuffer logSqlBuffer = new StringBuffer(sqlBuffer.length() * 4);
            logSqlBuffer.append(sqlBuffer.toString());
            logSqlBuffer.append("WHERE ");
            logSqlBuffer.append("mainBillBilateralNo=").append("'").append(mainBillBilateralNo).append("' AND ");
            logSqlBuffer.append("businessNo=").append("'").append(businessNo).append("' AND ");
            logSqlBuffer.append("serialNo=").append("'").append(serialNo).append("'");
            logger.debug(logSqlBuffer.toString());
        }

        sqlBuffer.append("WHERE ");
        sqlBuffer.append("mainBillBilateralNo = ? And ");
        sqlBuffer.append("businessNo = ? And ");
        sqlBuffer.append("serialNo = ?");
        dbManager.prepareStatement(sqlBuffer.toString());
        dbManager.setString(1, mainBillBilateralNo);
        dbManager.setString(2, businessNo);
        dbManager.setString(3, serialNo);
        // The result indexes 1 to 26 below follow the SELECT list, which has the same column order
        // as insert.
        ResultSet resultSet = dbManager.executePreparedQuery();
        PrpJSrgBillDetailsDto prpJSrgBillDetailsDto = null;
        // A single if rather than a loop, so at most one DTO is built and any further rows are
        // ignored.
        if(resultSet.next()) {
            prpJSrgBillDetailsDto = new PrpJSrgBillDetailsDto();
            prpJSrgBillDetailsDto.setMainBillBilateralNo(dbManager.getString(resultSet, 1));
            prpJSrgBillDetailsDto.setBusinessNo(dbManager.getString(resultSet, 2));
            prpJSrgBillDetailsDto.setSerialNo(dbManager.getString(resultSet, 3));
            prpJSrgBillDetailsDto.setCpFlag(dbManager.getString(resultSet, 4));
            prpJSrgBillDetailsDto.setAmount(dbManager.getDouble(resultSet, 5));
            prpJSrgBillDetailsDto.setCurrency(dbManager.getString(resultSet, 6));
            prpJSrgBillDetailsDto.setComCode(dbManager.getString(resultSet, 7));
            prpJSrgBillDetailsDto.setRiskCode(dbManager.getString(resultSet, 8));
            prpJSrgBillDetailsDto.setCompensateNo(dbManager.getString(resultSet, 9));
            prpJSrgBillDetailsDto.setFlag(dbManager.getString(resultSet, 10));
            prpJSrgBillDetailsDto.setAccBookType(dbManager.getString(resultSet, 11));
            prpJSrgBillDetailsDto.setAccBookCode(dbManager.getString(resultSet, 12));
            prpJSrgBillDetailsDto.setVoucherNo(dbManager.getString(resultSet, 13));
            prpJSrgBillDetailsDto.setVoucherDate(dbManager.getString(resultSet, 14));
            prpJSrgBillDetailsDto.setCenterCode(dbManager.getString(resultSet, 15));
            prpJSrgBillDetailsDto.setYearMonth(dbManager.getString(resultSet, 16));
            prpJSrgBillDetailsDto.setPayRefReason(dbManager.getString(resultSet, 17));
            prpJSrgBillDetailsDto.setPayRefNo(dbManager.getString(resultSet, 18));
            prpJSrgBillDetailsDto.setPayRefFee(dbManager.getDouble(resultSet, 19));
            prpJSrgBillDetailsDto.setPayRefDateTime(dbManager.getDateTime(resultSet, 13, 20));
            prpJSrgBillDetailsDto.setUpperCenterCode(dbManager.getString(resultSet, 21));
            prpJSrgBillDetailsDto.setUpperVoucherNo(dbManager.getString(resultSet, 22));
            prpJSrgBillDetailsDto.setCompensateSerialNo(dbManager.getString(resultSet, 23));
            prpJSrgBillDetailsDto.setOtherComCode(dbManager.getString(resultSet, 24));
            prpJSrgBillDetailsDto.setOtherComName(dbManager.getString(resultSet, 25));
            prpJSrgBillDetailsDto.setAccountsNo(dbManager.getString(resultSet, 26));
        }
        // Closed on the normal path before returning. The DTO already holds the values read above,
        // so it stays usable after the close.
        resultSet.close();
        return prpJSrgBillDetailsDto;
    }

    /**
     * Runs a SELECT with the caller's condition appended unchanged after WHERE, so condition must
     * be a complete, non-empty SQL predicate. Paging happens in this method as rows are read. A
     * pageNo above 1 skips earlier pages, and a positive pageNo caps the result at rowsPerPage
     * DTOs. A pageNo of 0 or below neither skips nor caps, so every matching row is returned.
     */
    public Collection findByConditions(String condition, int pageNo, int rowsPerPage) throws Exception {
        StringBuffer sqlBuffer = new StringBuffer(200);
        sqlBuffer.append("SELECT ");
        sqlBuffer.append("mainBillBilateralNo,");
        sqlBuffer.append("businessNo,");
        sqlBuffer.append("serialNo,");
        sqlBuffer.append("cpFlag,");
        sqlBuffer.append("amount,");
        sqlBuffer.append("currency,");
        sqlBuffer.append("comCode,");
        sqlBuffer.append("riskCode,");
        sqlBuffer.append("compensateNo,");
        sqlBuffer.append("flag,");
        sqlBuffer.append("accBookType,");
        sqlBuffer.append("accBookCode,");
        sqlBuffer.append("voucherNo,");
        sqlBuffer.append("voucherDate,");
        sqlBuffer.append("centerCode,");
        sqlBuffer.append("yearMonth,");
        sqlBuffer.append("payRefReason,");
        sqlBuffer.append("payRefNo,");
        sqlBuffer.append("payRefFee,");
        sqlBuffer.append("payRefDateTime,");
        sqlBuffer.append("upperCenterCode,");
        sqlBuffer.append("upperVoucherNo,");
        sqlBuffer.append("compensateSerialNo,");
        sqlBuffer.append("otherComCode,");
        sqlBuffer.append("otherComName,");
        sqlBuffer.append("accountsNo ");
        sqlBuffer.append("FROM PrpJSrgBillDetails WHERE ");
        sqlBuffer.append(condition);
        if(logger.isDebugEnabled()) {
            logger.debug(sqlBuffer.toString());
        }
        // Uses a plain executeQuery rather than a prepared statement, because the condition
        // arrives as ready-made SQL text.
        ResultSet resultSet = dbManager.executeQuery(sqlBuffer.toString());
        // pos counts the rows read after any skip, starting at 1 for the first row of the
        // requested page.
        int pos = 0;
        // skip the rows of the preceding pages
        if(pageNo > 1){
            // Example: pageNo 3 with rowsPerPage 10 passes 10 * (3 - 1) = 20 to locate, which is
            // the number of rows in pages 1 and 2.
            dbManager.locate(resultSet, rowsPerPage * (pageNo -1));
        }
        // The initial capacity is rowsPerPage, which is 0 for the one-argument overload; a
        // negative rowsPerPage makes the ArrayList constructor throw IllegalArgumentException.
        Collection prpJSrgBillDetailsDtoList = new ArrayList(rowsPerPage);
        PrpJSrgBillDetailsDto prpJSrgBillDetailsDto = null;
        while(resultSet.next()) {
            pos++;
            // Continuing the example, rows read with pos 1 to 10 are kept and the eleventh read
            // ends the loop. With pageNo 0 this test is never true, so all remaining rows are
            // read.
            if(pageNo > 0&&pos > rowsPerPage){
                break;
            }
            prpJSrgBillDetailsDto = new PrpJSrgBillDetailsDto();
            prpJSrgBillDetailsDto.setMainBillBilateralNo(dbManager.getString(resultSet, 1));
            prpJSrgBillDetailsDto.setBusinessNo(dbManager.getString(resultSet, 2));
            prpJSrgBillDetailsDto.setSerialNo(dbManager.getString(resultSet, 3));
            prpJSrgBillDetailsDto.setCpFlag(dbManager.getString(resultSet, 4));
            prpJSrgBillDetailsDto.setAmount(dbManager.getDouble(resultSet, 5));
            prpJSrgBillDetailsDto.setCurrency(dbManager.getString(resultSet, 6));
            prpJSrgBillDetailsDto.setComCode(dbManager.getString(resultSet, 7));
            prpJSrgBillDetailsDto.setRiskCode(dbManager.getString(resultSet, 8));
            prpJSrgBillDetailsDto.setCompensateNo(dbManager.getString(resultSet, 9));
            prpJSrgBillDetailsDto.setFlag(dbManager.getString(resultSet, 10));
            prpJSrgBillDetailsDto.setAccBookType(dbManager.getString(resultSet, 11));
            prpJSrgBillDetailsDto.setAccBookCode(dbManager.getString(resultSet, 12));
            prpJSrgBillDetailsDto.setVoucherNo(dbManager.getString(resultSet, 13));
            prpJSrgBillDetailsDto.setVoucherDate(dbManager.getString(resultSet, 14));
            prpJSrgBillDetailsDto.setCenterCode(dbManager.getString(resultSet, 15));
            prpJSrgBillDetailsDto.setYearMonth(dbManager.getString(resultSet, 16));
            prpJSrgBillDetailsDto.setPayRefReason(dbManager.getString(resultSet, 17));
            prpJSrgBillDetailsDto.setPayRefNo(dbManager.getString(resultSet, 18));
            prpJSrgBillDetailsDto.setPayRefFee(dbManager.getDouble(resultSet, 19));
            prpJSrgBillDetailsDto.setPayRefDateTime(dbManager.getDateTime(resultSet, 13, 20));
            prpJSrgBillDetailsDto.setUpperCenterCode(dbManager.getString(resultSet, 21));
            prpJSrgBillDetailsDto.setUpperVoucherNo(dbManager.getString(resultSet, 22));
            prpJSrgBillDetailsDto.setCompensateSerialNo(dbManager.getString(resultSet, 23));
            prpJSrgBillDetailsDto.setOtherComCode(dbManager.getString(resultSet, 24));
            prpJSrgBillDetailsDto.setOtherComName(dbManager.getString(resultSet, 25));
            prpJSrgBillDetailsDto.setAccountsNo(dbManager.getString(resultSet, 26));
            prpJSrgBillDetailsDtoList.add(prpJSrgBillDetailsDto);
        }
        // Closed after the loop, whether it ended by break or by running out of rows.
        resultSet.close();
        return prpJSrgBillDetailsDtoList;
    }

    /**
     * Returns every matching row, since a pageNo of 0 turns off both the skip and the cap.
     */
    public Collection findByConditions(String condition) throws Exception {
        return findByConditions(condition, 0, 0);
    }

    /**
     * Deletes all rows matching the caller's SQL condition, which is appended unchanged after
     * WHERE, and returns the count reported by executeUpdate. The condition must not be empty,
     * because the statement would then end in a bare WHERE.
     */
    public int deleteByConditions(String condition) throws Exception {
        StringBuffer sqlBuffer = new StringBuffer(100);
        sqlBuffer.append("DELETE FROM PrpJSrgBillDetails WHERE ");
        sqlBuffer.append(condition);
        if(logger.isDebugEnabled()) {
            logger.debug(sqlBuffer.toString());
        }
        int rowCount = dbManager.executeUpdate(sqlBuffer.toString());
        return rowCount;
    }

    /**
     * Returns the number of rows matching condition, which is appended unchanged after WHERE.
     * count(*) without GROUP BY always yields exactly one row, so a single unchecked next()
     * reaches it. The initial -1 is overwritten whenever the query and read succeed.
     */
    public int getCount(String condition) throws Exception {
        int count = -1;
        StringBuffer sqlBuffer = new StringBuffer(100);
        sqlBuffer.append("SELECT count(*) FROM PrpJSrgBillDetails WHERE ");
        sqlBuffer.append(condition);
        if(logger.isDebugEnabled()) {
            logger.debug(sqlBuffer.toString());
        }
        // Uses a plain executeQuery, as findByConditions does, since the condition is ready-made
        // SQL text rather than bound parameters.
        ResultSet resultSet = dbManager.executeQuery(sqlBuffer.toString());
        resultSet.next();
        count = dbManager.getInt(resultSet, 1);
        resultSet.close();
        return count;
    }


}
