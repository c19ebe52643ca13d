/*
 * Maps rows of the UploadedPrepaidPayInfoDate table to and from UploadedPrepaidPayInfoDateDto
 * objects through the DBManager handed to the constructor. Each keyed write or lookup builds its
 * SQL text and, when debug logging is on, logs a readable copy with the values written inline. It
 * then prepares the statement, binds the parameters by position and executes it. The five columns
 * certiType, certiNo, serialNo, payRefReason and payRefTimes pick the row for delete, update and
 * findByPrimaryKey. The condition-based methods instead append caller text after WHERE and run it
 * as a plain statement. Every prepared path calls prepareStatement, then the setters, then an
 * execute call on the same dbManager, in that order.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.UploadedPrepaidPayInfoDateDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>Title: DBUploadedPrepaidPayInfoDate</p>
 * <p>Description:UploadedPrepaidPayInfoDate的具体数据库操作类</p>
 */
public class DBUploadedPrepaidPayInfoDateBase {

    /**
     * 实例变量，数据库管理器
     */
    protected DBManager dbManager = null;

    /**
     * Static logger shared by all instances. Every method checks isDebugEnabled before building
     * its log text, so the extra string work is skipped when debug output is off.
     */
    private static Logger logger = Logger.getLogger(DBUploadedPrepaidPayInfoDateBase.class);


    /**
     * 构造函数
     * @param aDBManager DBManager
     */
    public DBUploadedPrepaidPayInfoDateBase(DBManager aDBManager) {
        // The manager is stored without a null check, so a null value only shows up as a
        // NullPointerException on the first database call.
        this.dbManager = aDBManager;
    }



    /**
     * 将数据传输对象插入数据库
     * @param aUploadedPrepaidPayInfoDateDto UploadedPrepaidPayInfoDateDto
     * @throws Exception
     */
    public void insert(UploadedPrepaidPayInfoDateDto aUploadedPrepaidPayInfoDateDto) throws
            Exception {
        // The column list, the placeholder count and the setter indexes must stay in step. There
        // are 21 columns here, 21 question marks in the VALUES clause, and indexes 1 to 21 below
        // in the same order.
        StringBuffer strSQL = new StringBuffer(200);

        strSQL.append("INSERT INTO UploadedPrepaidPayInfoDate (");

        strSQL.append("certiType,");
        strSQL.append("certiNo,");
        strSQL.append("serialNo,");
        strSQL.append("payRefReason,");
        strSQL.append("payRefTimes,");
        strSQL.append("batchNo,");
        strSQL.append("prepaySerialNo,");
        strSQL.append("policyNo,");
        strSQL.append("claimNo,");
        strSQL.append("prepayCaseNo,");
        strSQL.append("payeeName,");
        strSQL.append("payeeBankName,");
        strSQL.append("payeeDepositBank,");
        strSQL.append("payeeAccountNumber,");
        strSQL.append("prepayDate,");
        strSQL.append("prepaidDate,");
        strSQL.append("prepayExpecseType,");
        strSQL.append("prepayAmount,");
        strSQL.append("inputDate,");
        strSQL.append("remark,");
        strSQL.append("falg ");

        strSQL.append(") ");

        // The debug copy writes the values inline for reading only and is never executed. Text and
        // date fields are wrapped in single quotes, while serialNo, payRefTimes, prepaySerialNo
        // and prepayAmount are not.
        if (logger.isDebugEnabled()) {
            // Four times the column text length is only a starting capacity; StringBuffer grows as
            // needed when the values are longer.
            StringBuffer outDebugSb = new StringBuffer(strSQL.length() * 4);
            outDebugSb.append(strSQL.toString());

            outDebugSb.append("VALUES(");

            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getCertiType()).append("',");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getCertiNo()).append("',");
            outDebugSb.append("").append(aUploadedPrepaidPayInfoDateDto.
                                         getSerialNo()).append(",");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getPayRefReason()).append("',");
            outDebugSb.append("").append(aUploadedPrepaidPayInfoDateDto.
                                         getPayRefTimes()).append(",");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getBatchNo()).append("',");
            outDebugSb.append("").append(aUploadedPrepaidPayInfoDateDto.
                                         getPrepaySerialNo()).append(",");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getPolicyNo()).append("',");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getClaimNo()).append("',");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getPrepayCaseNo()).append("',");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getPayeeName()).append("',");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getPayeeBankName()).append("',");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getPayeeDepositBank()).
                    append("',");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getPayeeAccountNumber()).
                    append("',");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getPrepayDate()).append("',");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getPrepaidDate()).append("',");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getPrepayExpecseType()).
                    append("',");
            outDebugSb.append("").append(aUploadedPrepaidPayInfoDateDto.
                                         getPrepayAmount()).append(",");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getInputDate()).append("',");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.
                                          getRemark()).append("',");
            outDebugSb.append("'").append(aUploadedPrepaidPayInfoDateDto.getFalg()).
                    append("')");

            logger.debug(outDebugSb.toString());
        }

        // The placeholders are appended only after the debug block. The logged text therefore
        // shows the real values, while the executed text carries 21 question marks.
        strSQL.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        // The statement must be prepared on dbManager before any setter call, because the setters
        // below bind into whatever statement was prepared last.
        this.dbManager.prepareStatement(strSQL.toString());

        // Index n binds the n-th column named above. Indexes 3, 5 and 7 are ints, 15, 16 and 19
        // are date-times, 18 is a double, and the rest are strings. Reordering the column list
        // means renumbering every index here.
        this.dbManager.setString(1, aUploadedPrepaidPayInfoDateDto.getCertiType());
        this.dbManager.setString(2, aUploadedPrepaidPayInfoDateDto.getCertiNo());
        this.dbManager.setInt(3, aUploadedPrepaidPayInfoDateDto.getSerialNo());
        this.dbManager.setString(4, aUploadedPrepaidPayInfoDateDto.getPayRefReason());
        this.dbManager.setInt(5, aUploadedPrepaidPayInfoDateDto.getPayRefTimes());
        this.dbManager.setString(6, aUploadedPrepaidPayInfoDateDto.getBatchNo());
        this.dbManager.setInt(7, aUploadedPrepaidPayInfoDateDto.getPrepaySerialNo());
        this.dbManager.setString(8, aUploadedPrepaidPayInfoDateDto.getPolicyNo());
        this.dbManager.setString(9, aUploadedPrepaidPayInfoDateDto.getClaimNo());
        this.dbManager.setString(10, aUploadedPrepaidPayInfoDateDto.getPrepayCaseNo());
        this.dbManager.setString(11, aUploadedPrepaidPayInfoDateDto.getPayeeName());
        this.dbManager.setString(12, aUploadedPrepaidPayInfoDateDto.getPayeeBankName());
        this.dbManager.setString(13, aUploadedPrepaidPayInfoDateDto.getPayeeDepositBank());
        this.dbManager.setString(14, aUploadedPrepaidPayInfoDateDto.getPayeeAccountNumber());
        this.dbManager.setDateTime(15, aUploadedPrepaidPayInfoDateDto.getPrepayDate());
        this.dbManager.setDateTime(16, aUploadedPrepaidPayInfoDateDto.getPrepaidDate());
        this.dbManager.setString(17, aUploadedPrepaidPayInfoDateDto.getPrepayExpecseType());
        this.dbManager.setDouble(18, aUploadedPrepaidPayInfoDateDto.getPrepayAmount());
        this.dbManager.setDateTime(19, aUploadedPrepaidPayInfoDateDto.getInputDate());
        this.dbManager.setString(20, aUploadedPrepaidPayInfoDateDto.getRemark());
        this.dbManager.setString(21, aUploadedPrepaidPayInfoDateDto.getFalg());

        // Runs the single-row insert. Nothing is caught, so any database error reaches the caller
        // unchanged.
        this.dbManager.executePreparedUpdate();

    }


    /**
     * 将数据传输对象的集合批量插入数据库
     * @param aUploadedPrepaidPayInfoDateDtos Collection
     * @throws Exception
     */
    public void insertAll(Collection aUploadedPrepaidPayInfoDateDtos) throws
            Exception {

        // Builds the same INSERT as insert, but the placeholders are added before logging. The
        // debug output is therefore only the template, with no row values.
        StringBuffer strSQL = new StringBuffer(200);

        strSQL.append("INSERT INTO UploadedPrepaidPayInfoDate (");

        strSQL.append("certiType,");
        strSQL.append("certiNo,");
        strSQL.append("serialNo,");
        strSQL.append("payRefReason,");
        strSQL.append("payRefTimes,");
        strSQL.append("batchNo,");
        strSQL.append("prepaySerialNo,");
        strSQL.append("policyNo,");
        strSQL.append("claimNo,");
        strSQL.append("prepayCaseNo,");
        strSQL.append("payeeName,");
        strSQL.append("payeeBankName,");
        strSQL.append("payeeDepositBank,");
        strSQL.append("payeeAccountNumber,");
        strSQL.append("prepayDate,");
        strSQL.append("prepaidDate,");
        strSQL.append("prepayExpecseType,");
        strSQL.append("prepayAmount,");
        strSQL.append("inputDate,");
        strSQL.append("remark,");
        strSQL.append("falg ");

        strSQL.append(") ");

        strSQL.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        if (logger.isDebugEnabled()) {
            logger.debug(strSQL.toString());
        }

        // Prepared once and reused for every element, so the column order and types are fixed for
        // the whole batch.
        this.dbManager.prepareStatement(strSQL.toString());

        // A null collection throws NullPointerException here. An empty one queues no rows before
        // the batch is executed.
        Iterator iterator = aUploadedPrepaidPayInfoDateDtos.iterator();
        UploadedPrepaidPayInfoDateDto dto = null;

        while (iterator.hasNext()) {

            // Any element that is not an UploadedPrepaidPayInfoDateDto throws ClassCastException
            // here. Rows already queued stay unexecuted, because the batch call is never reached.
            dto = (UploadedPrepaidPayInfoDateDto) iterator.next();

            // Each pass sets all 21 parameters again, so no value from the previous DTO carries
            // over into the next queued row.
            this.dbManager.setString(1, dto.getCertiType());
            this.dbManager.setString(2, dto.getCertiNo());
            this.dbManager.setInt(3, dto.getSerialNo());
            this.dbManager.setString(4, dto.getPayRefReason());
            this.dbManager.setInt(5, dto.getPayRefTimes());
            this.dbManager.setString(6, dto.getBatchNo());
            this.dbManager.setInt(7, dto.getPrepaySerialNo());
            this.dbManager.setString(8, dto.getPolicyNo());
            this.dbManager.setString(9, dto.getClaimNo());
            this.dbManager.setString(10, dto.getPrepayCaseNo());
            this.dbManager.setString(11, dto.getPayeeName());
            this.dbManager.setString(12, dto.getPayeeBankName());
            this.dbManager.setString(13, dto.getPayeeDepositBank());
            this.dbManager.setString(14, dto.getPayeeAccountNumber());
            this.dbManager.setDateTime(15, dto.getPrepayDate());
            this.dbManager.setDateTime(16, dto.getPrepaidDate());
            this.dbManager.setString(17, dto.getPrepayExpecseType());
            this.dbManager.setDouble(18, dto.getPrepayAmount());
            this.dbManager.setDateTime(19, dto.getInputDate());
            this.dbManager.setString(20, dto.getRemark());
            this.dbManager.setString(21, dto.getFalg());

            // Queues the current bindings; nothing is written until executePreparedUpdateBatch
            // runs.
            this.dbManager.addBatch();
        }

        // One call submits every queued row together after the loop has finished binding them all.
        this.dbManager.executePreparedUpdateBatch();

    }

    /**
     * 根据表主键，从数据库中删除对应数据
     * @param aCertiType String
     * @param aCertiNo String
     * @param aSerialNo int
     * @param aPayRefReason String
     * @param aPayRefTimes int
     * @throws Exception
     */
    public void delete(String aCertiType, String aCertiNo, int aSerialNo,
                       String aPayRefReason, int aPayRefTimes) throws
            Exception {
        // Deletes the row matching all five key values. The method returns nothing, so a caller
        // cannot tell from it whether any row matched.
        StringBuffer strSQL = new StringBuffer(100);
        strSQL.append("DELETE FROM UploadedPrepaidPayInfoDate ");

        // The log shows the key values inline, with the two int parts unquoted, so the statement
        // can be read or re-run by hand.
        if (logger.isDebugEnabled()) {
            StringBuffer outDebugSb = new StringBuffer(strSQL.length() * 4);
            outDebugSb.append(strSQL.toString());

            outDebugSb.append("WHERE ");
            outDebugSb.append("certiType=").append("'").append(aCertiType).
                    append("' AND ");
            outDebugSb.append("certiNo=").append("'").append(aCertiNo).append(
                    "' AND ");
            outDebugSb.append("serialNo=").append("").append(aSerialNo).append(
                    " AND ");
            outDebugSb.append("payRefReason=").append("'").append(
                    aPayRefReason).append("' AND ");
            outDebugSb.append("payRefTimes=").append("").append(aPayRefTimes).
                    append("");

            logger.debug(outDebugSb.toString());
        }

        // The WHERE clause order fixes the bindings: certiType 1, certiNo 2, serialNo 3,
        // payRefReason 4, payRefTimes 5.
        strSQL.append("WHERE ");
        strSQL.append("certiType = ? And ");
        strSQL.append("certiNo = ? And ");
        strSQL.append("serialNo = ? And ");
        strSQL.append("payRefReason = ? And ");
        strSQL.append("payRefTimes = ?");

        this.dbManager.prepareStatement(strSQL.toString());

        this.dbManager.setString(1, aCertiType);
        this.dbManager.setString(2, aCertiNo);
        this.dbManager.setInt(3, aSerialNo);
        this.dbManager.setString(4, aPayRefReason);
        this.dbManager.setInt(5, aPayRefTimes);

        // Executes the prepared delete with the five bound key values.
        this.dbManager.executePreparedUpdate();

    }



    /**
     * 根据传输对象更新对应的数据库记录
     * @param aUploadedPrepaidPayInfoDateDto UploadedPrepaidPayInfoDateDto
     * @throws Exception
     */
    public void update(UploadedPrepaidPayInfoDateDto aUploadedPrepaidPayInfoDateDto) throws
            Exception {
        // Rewrites the 16 non-key columns from the DTO. The five key columns appear only in the
        // WHERE clause, so this method cannot change a row's key.
        StringBuffer strSQL = new StringBuffer(200);

        strSQL.append("UPDATE UploadedPrepaidPayInfoDate SET ");

        strSQL.append("batchNo = ?, ");
        strSQL.append("prepaySerialNo = ?, ");
        strSQL.append("policyNo = ?, ");
        strSQL.append("claimNo = ?, ");
        strSQL.append("prepayCaseNo = ?, ");
        strSQL.append("payeeName = ?, ");
        strSQL.append("payeeBankName = ?, ");
        strSQL.append("payeeDepositBank = ?, ");
        strSQL.append("payeeAccountNumber = ?, ");
        strSQL.append("prepayDate = ?, ");
        strSQL.append("prepaidDate = ?, ");
        strSQL.append("prepayExpecseType = ?, ");
        strSQL.append("prepayAmount = ?, ");
        strSQL.append("inputDate = ?, ");
        strSQL.append("remark = ?, ");
        strSQL.append("falg = ? ");

        // The debug text starts again from the UPDATE keyword instead of copying strSQL. That is
        // because strSQL already holds the SET list with placeholders, and the log needs the real
        // values in their place.
        if (logger.isDebugEnabled()) {
            StringBuffer outDebugSb = new StringBuffer(strSQL.length() * 4);

            outDebugSb.append("UPDATE UploadedPrepaidPayInfoDate SET ");


            outDebugSb.append("batchNo = '" +
                              aUploadedPrepaidPayInfoDateDto.getBatchNo() +
                              "', ");
            outDebugSb.append("prepaySerialNo = " +
                              aUploadedPrepaidPayInfoDateDto.getPrepaySerialNo() +
                              ", ");
            outDebugSb.append("policyNo = '" +
                              aUploadedPrepaidPayInfoDateDto.getPolicyNo() +
                              "', ");
            outDebugSb.append("claimNo = '" +
                              aUploadedPrepaidPayInfoDateDto.getClaimNo() +
                              "', ");
            outDebugSb.append("prepayCaseNo = '" +
                              aUploadedPrepaidPayInfoDateDto.getPrepayCaseNo() +
                              "', ");
            outDebugSb.append("payeeName = '" +
                              aUploadedPrepaidPayInfoDateDto.getPayeeName() +
                              "', ");
            outDebugSb.append("payeeBankName = '" +
                              aUploadedPrepaidPayInfoDateDto.getPayeeBankName() +
                              "', ");
            outDebugSb.append("payeeDepositBank = '" +
                              aUploadedPrepaidPayInfoDateDto.
                              getPayeeDepositBank() + "', ");
            outDebugSb.append("payeeAccountNumber = '" +
                              aUploadedPrepaidPayInfoDateDto.
                              getPayeeAccountNumber() + "', ");
            outDebugSb.append("prepayDate = '" +
                              aUploadedPrepaidPayInfoDateDto.getPrepayDate() +
                              "', ");
            outDebugSb.append("prepaidDate = '" +
                              aUploadedPrepaidPayInfoDateDto.getPrepaidDate() +
                              "', ");
            outDebugSb.append("prepayExpecseType = '" +
                              aUploadedPrepaidPayInfoDateDto.
                              getPrepayExpecseType() + "', ");
            outDebugSb.append("prepayAmount = " +
                              aUploadedPrepaidPayInfoDateDto.getPrepayAmount() +
                              ", ");
            outDebugSb.append("inputDate = '" +
                              aUploadedPrepaidPayInfoDateDto.getInputDate() +
                              "', ");
            outDebugSb.append("remark = '" +
                              aUploadedPrepaidPayInfoDateDto.getRemark() +
                              "', ");
            outDebugSb.append("falg = '" +
                              aUploadedPrepaidPayInfoDateDto.getFalg() + "' ");

            outDebugSb.append("WHERE ");
            outDebugSb.append("certiType=").append("'").append(
                    aUploadedPrepaidPayInfoDateDto.getCertiType()).append("' AND ");
            outDebugSb.append("certiNo=").append("'").append(
                    aUploadedPrepaidPayInfoDateDto.getCertiNo()).append("' AND ");
            outDebugSb.append("serialNo=").append("").append(
                    aUploadedPrepaidPayInfoDateDto.getSerialNo()).append(
                    " AND ");
            outDebugSb.append("payRefReason=").append("'").append(
                    aUploadedPrepaidPayInfoDateDto.getPayRefReason()).append(
                    "' AND ");
            outDebugSb.append("payRefTimes=").append("").append(
                    aUploadedPrepaidPayInfoDateDto.getPayRefTimes()).append("");

            logger.debug(outDebugSb.toString());
        }

        strSQL.append("WHERE ");
        strSQL.append("certiType = ? And ");
        strSQL.append("certiNo = ? And ");
        strSQL.append("serialNo = ? And ");
        strSQL.append("payRefReason = ? And ");
        strSQL.append("payRefTimes = ?");

        this.dbManager.prepareStatement(strSQL.toString());

        // Indexes 1 to 16 follow the SET list in order, from batchNo through falg.
        this.dbManager.setString(1, aUploadedPrepaidPayInfoDateDto.getBatchNo());
        this.dbManager.setInt(2, aUploadedPrepaidPayInfoDateDto.getPrepaySerialNo());
        this.dbManager.setString(3, aUploadedPrepaidPayInfoDateDto.getPolicyNo());
        this.dbManager.setString(4, aUploadedPrepaidPayInfoDateDto.getClaimNo());
        this.dbManager.setString(5, aUploadedPrepaidPayInfoDateDto.getPrepayCaseNo());
        this.dbManager.setString(6, aUploadedPrepaidPayInfoDateDto.getPayeeName());
        this.dbManager.setString(7, aUploadedPrepaidPayInfoDateDto.getPayeeBankName());
        this.dbManager.setString(8, aUploadedPrepaidPayInfoDateDto.getPayeeDepositBank());
        this.dbManager.setString(9, aUploadedPrepaidPayInfoDateDto.getPayeeAccountNumber());
        this.dbManager.setDateTime(10, aUploadedPrepaidPayInfoDateDto.getPrepayDate());
        this.dbManager.setDateTime(11, aUploadedPrepaidPayInfoDateDto.getPrepaidDate());
        this.dbManager.setString(12, aUploadedPrepaidPayInfoDateDto.getPrepayExpecseType());
        this.dbManager.setDouble(13, aUploadedPrepaidPayInfoDateDto.getPrepayAmount());
        this.dbManager.setDateTime(14, aUploadedPrepaidPayInfoDateDto.getInputDate());
        this.dbManager.setString(15, aUploadedPrepaidPayInfoDateDto.getRemark());
        this.dbManager.setString(16, aUploadedPrepaidPayInfoDateDto.getFalg());

        // Indexes 17 to 21 bind the key in WHERE order. The DTO's own key getters decide which row
        // is rewritten, and if none matches, no row changes.
        this.dbManager.setString(17, aUploadedPrepaidPayInfoDateDto.getCertiType());
        this.dbManager.setString(18, aUploadedPrepaidPayInfoDateDto.getCertiNo());
        this.dbManager.setInt(19, aUploadedPrepaidPayInfoDateDto.getSerialNo());
        this.dbManager.setString(20, aUploadedPrepaidPayInfoDateDto.getPayRefReason());
        this.dbManager.setInt(21, aUploadedPrepaidPayInfoDateDto.getPayRefTimes());

        this.dbManager.executePreparedUpdate();

    }


    /**
     * 根据表主键查询数据库得到对应的传输数据对象
     * @param aCertiType String
     * @param aCertiNo String
     * @param aSerialNo int
     * @param aPayRefReason String
     * @param aPayRefTimes int
     * @throws Exception
     * @return UploadedPrepaidPayInfoDateDto
     */
    public UploadedPrepaidPayInfoDateDto findByPrimaryKey(String aCertiType,
            String aCertiNo, int aSerialNo, String aPayRefReason,
            int aPayRefTimes) throws Exception {
        // Selects the 21 columns in the same order as the INSERT, so result positions 1 to 21 line
        // up with the DTO setters below.
        StringBuffer strSQL = new StringBuffer(200);
        strSQL.append("SELECT ");

        strSQL.append("certiType,");
        strSQL.append("certiNo,");
        strSQL.append("serialNo,");
        strSQL.append("payRefReason,");
        strSQL.append("payRefTimes,");
        strSQL.append("batchNo,");
        strSQL.append("prepaySerialNo,");
        strSQL.append("policyNo,");
        strSQL.append("claimNo,");
        strSQL.append("prepayCaseNo,");
        strSQL.append("payeeName,");
        strSQL.append("payeeBankName,");
        strSQL.append("payeeDepositBank,");
        strSQL.append("payeeAccountNumber,");
        strSQL.append("prepayDate,");
        strSQL.append("prepaidDate,");
        strSQL.append("prepayExpecseType,");
        strSQL.append("prepayAmount,");
        strSQL.append("inputDate,");
        strSQL.append("remark,");
        strSQL.append("falg ");

        strSQL.append("FROM ").append("UploadedPrepaidPayInfoDate" + " ");

        if (logger.isDebugEnabled()) {
            StringBuffer outDebugSb = new StringBuffer(strSQL.length() * 4);
            outDebugSb.append(strSQL.toString());

            outDebugSb.append("WHERE ");
            outDebugSb.append("certiType=").append("'").append(aCertiType).
                    append("' AND ");
            outDebugSb.append("certiNo=").append("'").append(aCertiNo).append(
                    "' AND ");
            outDebugSb.append("serialNo=").append("").append(aSerialNo).append(
                    " AND ");
            outDebugSb.append("payRefReason=").append("'").append(
                    aPayRefReason).append("' AND ");
            outDebugSb.append("payRefTimes=").append("").append(aPayRefTimes).
                    append("");

            logger.debug(outDebugSb.toString());
        }

        strSQL.append("WHERE ");
        strSQL.append("certiType = ? And ");
        strSQL.append("certiNo = ? And ");
        strSQL.append("serialNo = ? And ");
        strSQL.append("payRefReason = ? And ");
        strSQL.append("payRefTimes = ?");

        // The WHERE text is appended to strSQL only after the debug block, so the log and the
        // prepared text share the SELECT and FROM part.
        this.dbManager.prepareStatement(strSQL.toString());

        this.dbManager.setString(1, aCertiType);
        this.dbManager.setString(2, aCertiNo);
        this.dbManager.setInt(3, aSerialNo);
        this.dbManager.setString(4, aPayRefReason);
        this.dbManager.setInt(5, aPayRefTimes);

        // Runs the prepared query with the five key values bound in WHERE order.
        ResultSet rs = this.dbManager.executePreparedQuery();

        // Stays null when no row matches, so callers must check the result before using it.
        UploadedPrepaidPayInfoDateDto aUploadedPrepaidPayInfoDateDto = null;

        // Only the first row is mapped; if the query returned more, the rest are ignored.
        if (rs.next()) {
            aUploadedPrepaidPayInfoDateDto =
                    new UploadedPrepaidPayInfoDateDto();

            // Reads by column position, not by name. Positions 3, 5 and 7 are ints, 15, 16 and 19
            // go through getDateTime with the same second argument 13 each time, and 18 is a
            // double.
            aUploadedPrepaidPayInfoDateDto.setCertiType(this.dbManager.
                    getString(rs, 1));
            aUploadedPrepaidPayInfoDateDto.setCertiNo(this.dbManager.getString(
                    rs, 2));
            aUploadedPrepaidPayInfoDateDto.setSerialNo(this.dbManager.getInt(rs,
                    3));
            aUploadedPrepaidPayInfoDateDto.setPayRefReason(this.dbManager.
                    getString(rs, 4));
            aUploadedPrepaidPayInfoDateDto.setPayRefTimes(this.dbManager.getInt(
                    rs, 5));
            aUploadedPrepaidPayInfoDateDto.setBatchNo(this.dbManager.getString(
                    rs, 6));
            aUploadedPrepaidPayInfoDateDto.setPrepaySerialNo(this.dbManager.
                    getInt(rs, 7));
            aUploadedPrepaidPayInfoDateDto.setPolicyNo(this.dbManager.getString(
                    rs, 8));
            aUploadedPrepaidPayInfoDateDto.setClaimNo(this.dbManager.getString(
                    rs, 9));
            aUploadedPrepaidPayInfoDateDto.setPrepayCaseNo(this.dbManager.
                    getString(rs, 10));
            aUploadedPrepaidPayInfoDateDto.setPayeeName(this.dbManager.getString(
                    rs, 11));
            aUploadedPrepaidPayInfoDateDto.setPayeeBankName(this.dbManager.
                    getString(rs, 12));
            aUploadedPrepaidPayInfoDateDto.setPayeeDepositBank(this.dbManager.
                    getString(rs, 13));
            aUploadedPrepaidPayInfoDateDto.setPayeeAccountNumber(this.dbManager.
                    getString(rs, 14));
            aUploadedPrepaidPayInfoDateDto.setPrepayDate(this.dbManager.
                    getDateTime(rs, 13, 15));
            aUploadedPrepaidPayInfoDateDto.setPrepaidDate(this.dbManager.
                    getDateTime(rs, 13, 16));
            aUploadedPrepaidPayInfoDateDto.setPrepayExpecseType(this.dbManager.
                    getString(rs, 17));
            aUploadedPrepaidPayInfoDateDto.setPrepayAmount(this.dbManager.
                    getDouble(rs, 18));
            aUploadedPrepaidPayInfoDateDto.setInputDate(this.dbManager.
                    getDateTime(rs, 13, 19));
            aUploadedPrepaidPayInfoDateDto.setRemark(this.dbManager.getString(rs,
                    20));
            aUploadedPrepaidPayInfoDateDto.setFalg(this.dbManager.getString(rs,
                    21));

        }

        // The result set is closed only after the DTO is fully built from it.
        rs.close();

        return aUploadedPrepaidPayInfoDateDto;
    }

    /**
     * 根据条件查询数据库，得到对应的数据传输对象集合
     * @param aConditions String
     * @param aPageNo int
     * @param aRowsPerPage int
     * @throws Exception
     * @return Collection
     */
    public Collection findByConditions(String aConditions, int aPageNo,
                                       int aRowsPerPage) throws
            Exception {
        // aConditions is appended after WHERE as given, so it must be complete condition text. The
        // method adds no fallback for an empty value.
        StringBuffer strSQL = new StringBuffer(200);
        strSQL.append("SELECT ");

        strSQL.append("certiType,");
        strSQL.append("certiNo,");
        strSQL.append("serialNo,");
        strSQL.append("payRefReason,");
        strSQL.append("payRefTimes,");
        strSQL.append("batchNo,");
        strSQL.append("prepaySerialNo,");
        strSQL.append("policyNo,");
        strSQL.append("claimNo,");
        strSQL.append("prepayCaseNo,");
        strSQL.append("payeeName,");
        strSQL.append("payeeBankName,");
        strSQL.append("payeeDepositBank,");
        strSQL.append("payeeAccountNumber,");
        strSQL.append("prepayDate,");
        strSQL.append("prepaidDate,");
        strSQL.append("prepayExpecseType,");
        strSQL.append("prepayAmount,");
        strSQL.append("inputDate,");
        strSQL.append("remark,");
        strSQL.append("falg ");

        strSQL.append("FROM ").append("UploadedPrepaidPayInfoDate" + " ");
        strSQL.append("WHERE ").append(aConditions);

        if (logger.isDebugEnabled()) {
            logger.debug(strSQL.toString());
        }

        // Runs as a plain statement, not a prepared one, because the condition arrives as finished
        // text with nothing to bind.
        ResultSet rs = this.dbManager.executeQuery(strSQL.toString());

        // Counts the rows read on the current page, including the extra row that ends the loop.
        int iCount = 0;

        // Skips the earlier pages before reading. For example, page 3 with 20 rows per page passes
        // 20*(3-1)=40 to locate. Pages 0 and 1 start from the first row.
        if (aPageNo > 1) {
            this.dbManager.locate(rs, aRowsPerPage * (aPageNo - 1));
        }

        // The starting capacity is aRowsPerPage, which is 0 for the all-rows overload. A negative
        // value makes the ArrayList constructor throw IllegalArgumentException.
        Collection collection = new ArrayList(aRowsPerPage);

        UploadedPrepaidPayInfoDateDto aUploadedPrepaidPayInfoDateDto = null;

        while (rs.next()) {
            iCount++;

            // With 20 rows per page, rows 1 to 20 are mapped and the 21st read triggers the break
            // without being mapped. A page number of 0 or below never applies this limit, so every
            // remaining row is returned.
            if (aPageNo > 0 && iCount > aRowsPerPage) {
                break;
            }

            aUploadedPrepaidPayInfoDateDto =
                    new UploadedPrepaidPayInfoDateDto();

            aUploadedPrepaidPayInfoDateDto.setCertiType(this.dbManager.
                    getString(rs, 1));
            aUploadedPrepaidPayInfoDateDto.setCertiNo(this.dbManager.getString(
                    rs, 2));
            aUploadedPrepaidPayInfoDateDto.setSerialNo(this.dbManager.getInt(rs,
                    3));
            aUploadedPrepaidPayInfoDateDto.setPayRefReason(this.dbManager.
                    getString(rs, 4));
            aUploadedPrepaidPayInfoDateDto.setPayRefTimes(this.dbManager.getInt(
                    rs, 5));
            aUploadedPrepaidPayInfoDateDto.setBatchNo(this.dbManager.getString(
                    rs, 6));
            aUploadedPrepaidPayInfoDateDto.setPrepaySerialNo(this.dbManager.
                    getInt(rs, 7));
            aUploadedPrepaidPayInfoDateDto.setPolicyNo(this.dbManager.getString(
                    rs, 8));
            aUploadedPrepaidPayInfoDateDto.setClaimNo(this.dbManager.getString(
                    rs, 9));
            aUploadedPrepaidPayInfoDateDto.setPrepayCaseNo(this.dbManager.
                    getString(rs, 10));
            aUploadedPrepaidPayInfoDateDto.setPayeeName(this.dbManager.getString(
                    rs, 11));
            aUploadedPrepaidPayInfoDateDto.setPayeeBankName(this.dbManager.
                    getString(rs, 12));
            aUploadedPrepaidPayInfoDateDto.setPayeeDepositBank(this.dbManager.
                    getString(rs, 13));
            aUploadedPrepaidPayInfoDateDto.setPayeeAccountNumber(this.dbManager.
                    getString(rs, 14));
            aUploadedPrepaidPayInfoDateDto.setPrepayDate(this.dbManager.
                    getDateTime(rs, 13, 15));
            aUploadedPrepaidPayInfoDateDto.setPrepaidDate(this.dbManager.
                    getDateTime(rs, 13, 16));
            aUploadedPrepaidPayInfoDateDto.setPrepayExpecseType(this.dbManager.
                    getString(rs, 17));
            aUploadedPrepaidPayInfoDateDto.setPrepayAmount(this.dbManager.
                    getDouble(rs, 18));
            aUploadedPrepaidPayInfoDateDto.setInputDate(this.dbManager.
                    getDateTime(rs, 13, 19));
            aUploadedPrepaidPayInfoDateDto.setRemark(this.dbManager.getString(rs,
                    20));
            aUploadedPrepaidPayInfoDateDto.setFalg(this.dbManager.getString(rs,
                    21));

            // DTOs are added in the order the query returns them; nothing here sorts them.
            collection.add(aUploadedPrepaidPayInfoDateDto);
        }

        // Closed after the loop, whether it ended through the page limit or by running out of
        // rows.
        rs.close();

        return collection;
    }

    /**
     * 根据条件查询数据库，得到对应的全部数据传输对象集合
     * @param aConditions String
     * @throws Exception
     * @return Collection
     */
    public Collection findByConditions(String aConditions) throws Exception {
        // Page 0 turns off both the locate step and the row limit, so every matching row is
        // returned.
        return findByConditions(aConditions, 0, 0);
    }

    /**
     * 根据条件从数据库中删除对应数据
     * @param aConditions String
     * @throws Exception
     * @return int
     */
    public int deleteByConditions(String aConditions) throws Exception {
        // Uses the same raw WHERE text as findByConditions, so a condition string that works for a
        // query selects the same rows to delete.
        StringBuffer strSQL = new StringBuffer(100);
        strSQL.append("DELETE FROM UploadedPrepaidPayInfoDate ");
        strSQL.append("WHERE ").append(aConditions);

        if (logger.isDebugEnabled()) {
            logger.debug(strSQL.toString());
        }

        // A plain update with no bindings. The count that executeUpdate reports is passed straight
        // back to the caller.
        int iCount = this.dbManager.executeUpdate(strSQL.toString());

        return iCount;
    }


    /**
     * 根据条件查询数据库，得到对应的数据集合的总条数
     * @param aConditions String
     * @throws Exception
     * @return int
     */
    public int getCount(String aConditions) throws Exception {
        // -1 is only the starting value. It is replaced below unless an exception ends the method
        // first.
        int iCount = -1;
        StringBuffer strSQL = new StringBuffer(100);

        // count(*) without GROUP BY always yields exactly one row, holding 0 when nothing matches,
        // so the next call below always lands on a row.
        strSQL.append("SELECT count(*) FROM UploadedPrepaidPayInfoDate ");
        strSQL.append("WHERE ").append(aConditions);

        if (logger.isDebugEnabled()) {
            logger.debug(strSQL.toString());
        }

        ResultSet rs = this.dbManager.executeQuery(strSQL.toString());
        rs.next();

        // Column 1 of that single row holds the count.
        iCount = dbManager.getInt(rs, 1);

        // Closed once the count has been read, before returning.
        rs.close();

        return iCount;
    }


}
