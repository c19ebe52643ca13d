/*
 * Maps rows of the VsRecycle table to VsRecycleDto objects and back, building each SQL statement
 * by hand and running it through the DBManager given to the constructor. The single-row and batch
 * writes (insert, insertAll, update, delete) bind every value through numbered placeholders. The
 * condition-based methods paste a caller-supplied WHERE fragment straight into the SQL text and
 * run it as a plain statement. All methods share the one dbManager, and each follows the same
 * sequence: prepare or execute, bind, run, then close any result set it opened. The 33 columns
 * appear in the same order in the insert, select and update lists, so placeholder and result-set
 * indexes follow that order; adding or moving a column means changing every list and every index
 * together.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsRecycleDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DTO工厂创建的DB基础类VsRecycleBase
 */
public class DBVsRecycleBase {

    /**
     * 数据库访问
     */
    protected DBManager dbManager = null;
    /**
     * One logger shared by every instance; all SQL debug output of the class goes through it, so
     * enabling debug for this class turns on the statement logging in each method.
     */
    private static Log logger = LogFactory.getLog(DBVsRecycleBase.class);

    /**
     * Stores the given DBManager as is with no null check, so a null here only surfaces as a
     * NullPointerException on the first database call of any method.
     */
    public DBVsRecycleBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * 新增单个VsRecycleDto
     *
     * @param tVsRecycleDto VsRecycleDto
     */
    public void insert(VsRecycleDto tVsRecycleDto) throws Exception {
        // The column list is built once and then either copied for the debug log or finished with
        // placeholders; its 33 names must stay in the same order as the setter calls below, since
        // placeholder n receives the nth listed column.
        StringBuffer sbSql = new StringBuffer(200);
        sbSql.append("INSERT INTO VsRecycle (");
        sbSql.append("RecycleID,");
        sbSql.append("VisaCode,");
        sbSql.append("VisaName,");
        sbSql.append("VisaKind,");
        sbSql.append("PressBatchNo,");
        sbSql.append("StartSerialNo,");
        sbSql.append("EndSerialNo,");
        sbSql.append("Quantity,");
        sbSql.append("SubmitType,");
        sbSql.append("SubmitCode,");
        sbSql.append("SubmitName,");
        sbSql.append("SubmitComCode,");
        sbSql.append("SubmitComName,");
        sbSql.append("ConfirmType,");
        sbSql.append("ConfirmCode,");
        sbSql.append("ConfirmName,");
        sbSql.append("ApproverCode,");
        sbSql.append("ApproverName,");
        sbSql.append("HandlerCode,");
        sbSql.append("HandlerName,");
        sbSql.append("OperatorSubmitCode,");
        sbSql.append("OperatorSubmitName,");
        sbSql.append("SubmitDate,");
        sbSql.append("RecycleExplain,");
        sbSql.append("OperatorConCode,");
        sbSql.append("OperatorConName,");
        sbSql.append("ConfirmDate,");
        sbSql.append("InputDate,");
        sbSql.append("InputTime,");
        sbSql.append("VisaStatus,");
        sbSql.append("TempStopFlag,");
        sbSql.append("Remark,");
        // Flag ends with a space instead of a comma so the closing parenthesis follows cleanly; a
        // column added after it needs that comma restored.
        sbSql.append("Flag ");
        sbSql.append(") ");

        // The debug copy splices the raw values between quotes purely for the log and is never
        // executed; a null field prints as 'null' inside quotes, and Quantity is left unquoted, so
        // the logged text can differ from what the database receives.
        if (logger.isDebugEnabled()) {
            // Four times the column-list length is only an initial buffer size; the StringBuffer
            // grows if the values make the text longer.
            StringBuffer sbDebugSql = new StringBuffer(sbSql.length() * 4);
            sbDebugSql.append(sbSql);

            sbDebugSql.append("VALUES(");
            sbDebugSql.append("'").append(tVsRecycleDto.getRecycleID()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getVisaCode()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getVisaName()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getVisaKind()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getPressBatchNo()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getStartSerialNo()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getEndSerialNo()).append("',");
            sbDebugSql.append("").append(tVsRecycleDto.getQuantity()).append(",");
            sbDebugSql.append("'").append(tVsRecycleDto.getSubmitType()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getSubmitCode()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getSubmitName()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getSubmitComCode()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getSubmitComName()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getConfirmType()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getConfirmCode()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getConfirmName()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getApproverCode()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getApproverName()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getHandlerCode()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getHandlerName()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getOperatorSubmitCode()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getOperatorSubmitName()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getSubmitDate()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getRecycleExplain()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getOperatorConCode()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getOperatorConName()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getConfirmDate()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getInputDate()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getInputTime()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getVisaStatus()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getTempStopFlag()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getRemark()).append("',");
            sbDebugSql.append("'").append(tVsRecycleDto.getFlag()).append("')");
            logger.debug(sbDebugSql.toString());
        }
        // Exactly 33 question marks, one per column listed above; if this count and the column
        // list disagree, the statement fails when prepared or executed.
        sbSql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // prepareStatement comes before every setter and executePreparedUpdate after the last one;
        // each setter index refers to a placeholder in this SQL.
        dbManager.prepareStatement(sbSql.toString());

        dbManager.setString(1, tVsRecycleDto.getRecycleID());
        dbManager.setString(2, tVsRecycleDto.getVisaCode());
        dbManager.setString(3, tVsRecycleDto.getVisaName());
        dbManager.setString(4, tVsRecycleDto.getVisaKind());
        dbManager.setString(5, tVsRecycleDto.getPressBatchNo());
        dbManager.setString(6, tVsRecycleDto.getStartSerialNo());
        dbManager.setString(7, tVsRecycleDto.getEndSerialNo());
        // Quantity is the only column bound with setInt, matching the getInt used when column 8 is
        // read back in the find methods.
        dbManager.setInt(8, tVsRecycleDto.getQuantity());
        dbManager.setString(9, tVsRecycleDto.getSubmitType());
        dbManager.setString(10, tVsRecycleDto.getSubmitCode());
        dbManager.setString(11, tVsRecycleDto.getSubmitName());
        dbManager.setString(12, tVsRecycleDto.getSubmitComCode());
        dbManager.setString(13, tVsRecycleDto.getSubmitComName());
        dbManager.setString(14, tVsRecycleDto.getConfirmType());
        dbManager.setString(15, tVsRecycleDto.getConfirmCode());
        dbManager.setString(16, tVsRecycleDto.getConfirmName());
        dbManager.setString(17, tVsRecycleDto.getApproverCode());
        dbManager.setString(18, tVsRecycleDto.getApproverName());
        dbManager.setString(19, tVsRecycleDto.getHandlerCode());
        dbManager.setString(20, tVsRecycleDto.getHandlerName());
        dbManager.setString(21, tVsRecycleDto.getOperatorSubmitCode());
        dbManager.setString(22, tVsRecycleDto.getOperatorSubmitName());
        // SubmitDate, ConfirmDate, InputDate and InputTime (indexes 23, 27, 28, 29) go through
        // setDateTime; every other column except Quantity is bound as a string.
        dbManager.setDateTime(23, tVsRecycleDto.getSubmitDate());
        dbManager.setString(24, tVsRecycleDto.getRecycleExplain());
        dbManager.setString(25, tVsRecycleDto.getOperatorConCode());
        dbManager.setString(26, tVsRecycleDto.getOperatorConName());
        dbManager.setDateTime(27, tVsRecycleDto.getConfirmDate());
        dbManager.setDateTime(28, tVsRecycleDto.getInputDate());
        dbManager.setDateTime(29, tVsRecycleDto.getInputTime());
        dbManager.setString(30, tVsRecycleDto.getVisaStatus());
        dbManager.setString(31, tVsRecycleDto.getTempStopFlag());
        dbManager.setString(32, tVsRecycleDto.getRemark());
        dbManager.setString(33, tVsRecycleDto.getFlag());
        // Nothing is caught here, so any error raised by dbManager while preparing, binding or
        // executing reaches the caller unchanged.
        dbManager.executePreparedUpdate();
    }

    /**
     * 批量新增集合中的VsRecycle
     *
     * @param collection
     * @throws Exception
     */
    public void insertAll(Collection collection) throws Exception {
        // Unlike insert, the SQL is complete before logging, so the debug line shows placeholders
        // rather than values; the one prepared statement is reused for every element of the
        // collection.
        StringBuffer sbSql = new StringBuffer(200);
        sbSql.append("INSERT INTO VsRecycle (");
        sbSql.append("RecycleID,");
        sbSql.append("VisaCode,");
        sbSql.append("VisaName,");
        sbSql.append("VisaKind,");
        sbSql.append("PressBatchNo,");
        sbSql.append("StartSerialNo,");
        sbSql.append("EndSerialNo,");
        sbSql.append("Quantity,");
        sbSql.append("SubmitType,");
        sbSql.append("SubmitCode,");
        sbSql.append("SubmitName,");
        sbSql.append("SubmitComCode,");
        sbSql.append("SubmitComName,");
        sbSql.append("ConfirmType,");
        sbSql.append("ConfirmCode,");
        sbSql.append("ConfirmName,");
        sbSql.append("ApproverCode,");
        sbSql.append("ApproverName,");
        sbSql.append("HandlerCode,");
        sbSql.append("HandlerName,");
        sbSql.append("OperatorSubmitCode,");
        sbSql.append("OperatorSubmitName,");
        sbSql.append("SubmitDate,");
        sbSql.append("RecycleExplain,");
        sbSql.append("OperatorConCode,");
        sbSql.append("OperatorConName,");
        sbSql.append("ConfirmDate,");
        sbSql.append("InputDate,");
        sbSql.append("InputTime,");
        sbSql.append("VisaStatus,");
        sbSql.append("TempStopFlag,");
        sbSql.append("Remark,");
        sbSql.append("Flag ");
        sbSql.append(") ");
        sbSql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        if (logger.isDebugEnabled()) {
            logger.debug(sbSql.toString());
        }
        dbManager.prepareStatement(sbSql.toString());
        // Every element must be a VsRecycleDto; anything else throws ClassCastException at the
        // cast, which stops the method before executePreparedUpdateBatch is reached.
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            VsRecycleDto tVsRecycleDto = (VsRecycleDto) iterator.next();
            // Binding order and indexes mirror insert exactly, RecycleID at 1 through Flag at 33,
            // so both methods must change together.
            dbManager.setString(1, tVsRecycleDto.getRecycleID());
            dbManager.setString(2, tVsRecycleDto.getVisaCode());
            dbManager.setString(3, tVsRecycleDto.getVisaName());
            dbManager.setString(4, tVsRecycleDto.getVisaKind());
            dbManager.setString(5, tVsRecycleDto.getPressBatchNo());
            dbManager.setString(6, tVsRecycleDto.getStartSerialNo());
            dbManager.setString(7, tVsRecycleDto.getEndSerialNo());
            dbManager.setInt(8, tVsRecycleDto.getQuantity());
            dbManager.setString(9, tVsRecycleDto.getSubmitType());
            dbManager.setString(10, tVsRecycleDto.getSubmitCode());
            dbManager.setString(11, tVsRecycleDto.getSubmitName());
            dbManager.setString(12, tVsRecycleDto.getSubmitComCode());
            dbManager.setString(13, tVsRecycleDto.getSubmitComName());
            dbManager.setString(14, tVsRecycleDto.getConfirmType());
            dbManager.setString(15, tVsRecycleDto.getConfirmCode());
            dbManager.setString(16, tVsRecycleDto.getConfirmName());
            dbManager.setString(17, tVsRecycleDto.getApproverCode());
            dbManager.setString(18, tVsRecycleDto.getApproverName());
            dbManager.setString(19, tVsRecycleDto.getHandlerCode());
            dbManager.setString(20, tVsRecycleDto.getHandlerName());
            dbManager.setString(21, tVsRecycleDto.getOperatorSubmitCode());
            dbManager.setString(22, tVsRecycleDto.getOperatorSubmitName());
            dbManager.setDateTime(23, tVsRecycleDto.getSubmitDate());
            dbManager.setString(24, tVsRecycleDto.getRecycleExplain());
            dbManager.setString(25, tVsRecycleDto.getOperatorConCode());
            dbManager.setString(26, tVsRecycleDto.getOperatorConName());
            dbManager.setDateTime(27, tVsRecycleDto.getConfirmDate());
            dbManager.setDateTime(28, tVsRecycleDto.getInputDate());
            dbManager.setDateTime(29, tVsRecycleDto.getInputTime());
            dbManager.setString(30, tVsRecycleDto.getVisaStatus());
            dbManager.setString(31, tVsRecycleDto.getTempStopFlag());
            dbManager.setString(32, tVsRecycleDto.getRemark());
            dbManager.setString(33, tVsRecycleDto.getFlag());
            // Queues the current bindings as one batch entry; the next iteration rebinds all 33
            // parameters, so no value carries over from the previous element.
            dbManager.addBatch();
        }
        // All queued rows are sent in one call after the loop; for an empty collection the loop
        // adds nothing and this call is made with no entries, its result left to DBManager.
        dbManager.executePreparedUpdateBatch();
    }

    /**
     * 删除单个
     *
     * @param recycleID 主键字段
     * @throws Exception
     */
    public void delete(String recycleID) throws Exception {
        // Deletes by RecycleID alone; the debug text repeats the WHERE clause with the key quoted,
        // while the executed SQL uses a placeholder bound below.
        StringBuffer sbSql = new StringBuffer(100);
        sbSql.append("DELETE FROM VsRecycle ");
        if (logger.isDebugEnabled()) {
            StringBuffer sbDebugSql = new StringBuffer(sbSql.length() * 4);
            sbDebugSql.append(sbSql);
            sbDebugSql.append("WHERE ");
            sbDebugSql.append("RecycleID=").append("'").append(recycleID).append("'");
            logger.debug(sbDebugSql.toString());
        }
        sbSql.append("WHERE ");
        sbSql.append("RecycleID = ?");
        dbManager.prepareStatement(sbSql.toString());

        dbManager.setString(1, recycleID);
        // Any count returned by executePreparedUpdate is discarded, unlike deleteByConditions,
        // which returns it.
        dbManager.executePreparedUpdate();
    }

    /**
     * 更新单个VsRecycle
     *
     * @param tVsRecycleDto
     * @throws Exception
     */
    public void update(VsRecycleDto tVsRecycleDto) throws Exception {
        // Sets all 32 non-key columns from the DTO, so any field left null on it overwrites the
        // stored value with whatever setString or setDateTime binds for null; a partial change
        // needs a DTO loaded first, for example through findByPrimaryKey.
        StringBuffer sbSql = new StringBuffer(200);
        sbSql.append("UPDATE VsRecycle SET ");
        sbSql.append("VisaCode = ?, ");
        sbSql.append("VisaName = ?, ");
        sbSql.append("VisaKind = ?, ");
        sbSql.append("PressBatchNo = ?, ");
        sbSql.append("StartSerialNo = ?, ");
        sbSql.append("EndSerialNo = ?, ");
        sbSql.append("Quantity = ?, ");
        sbSql.append("SubmitType = ?, ");
        sbSql.append("SubmitCode = ?, ");
        sbSql.append("SubmitName = ?, ");
        sbSql.append("SubmitComCode = ?, ");
        sbSql.append("SubmitComName = ?, ");
        sbSql.append("ConfirmType = ?, ");
        sbSql.append("ConfirmCode = ?, ");
        sbSql.append("ConfirmName = ?, ");
        sbSql.append("ApproverCode = ?, ");
        sbSql.append("ApproverName = ?, ");
        sbSql.append("HandlerCode = ?, ");
        sbSql.append("HandlerName = ?, ");
        sbSql.append("OperatorSubmitCode = ?, ");
        sbSql.append("OperatorSubmitName = ?, ");
        sbSql.append("SubmitDate = ?, ");
        sbSql.append("RecycleExplain = ?, ");
        sbSql.append("OperatorConCode = ?, ");
        sbSql.append("OperatorConName = ?, ");
        sbSql.append("ConfirmDate = ?, ");
        sbSql.append("InputDate = ?, ");
        sbSql.append("InputTime = ?, ");
        sbSql.append("VisaStatus = ?, ");
        sbSql.append("TempStopFlag = ?, ");
        sbSql.append("Remark = ?, ");
        // Flag has no trailing comma because the WHERE clause follows; the same care is needed if
        // a column is added after it.
        sbSql.append("Flag = ? ");
        if (logger.isDebugEnabled()) {
            StringBuffer sbDebugSql = new StringBuffer(sbSql.length() * 4);
            sbDebugSql.append(sbSql);
            sbDebugSql.append("WHERE ");
            sbDebugSql.append("RecycleID=").append("'").append(tVsRecycleDto.getRecycleID()).append("'");
            logger.debug(sbDebugSql.toString());
        }
        sbSql.append("WHERE ");
        sbSql.append("RecycleID = ?");
        dbManager.prepareStatement(sbSql.toString());

        // Indexes here are one lower than in insert because RecycleID is not in the SET list:
        // VisaCode is 1, Flag is 32, and RecycleID moves to 33 for the WHERE clause.
        dbManager.setString(1, tVsRecycleDto.getVisaCode());
        dbManager.setString(2, tVsRecycleDto.getVisaName());
        dbManager.setString(3, tVsRecycleDto.getVisaKind());
        dbManager.setString(4, tVsRecycleDto.getPressBatchNo());
        dbManager.setString(5, tVsRecycleDto.getStartSerialNo());
        dbManager.setString(6, tVsRecycleDto.getEndSerialNo());
        dbManager.setInt(7, tVsRecycleDto.getQuantity());
        dbManager.setString(8, tVsRecycleDto.getSubmitType());
        dbManager.setString(9, tVsRecycleDto.getSubmitCode());
        dbManager.setString(10, tVsRecycleDto.getSubmitName());
        dbManager.setString(11, tVsRecycleDto.getSubmitComCode());
        dbManager.setString(12, tVsRecycleDto.getSubmitComName());
        dbManager.setString(13, tVsRecycleDto.getConfirmType());
        dbManager.setString(14, tVsRecycleDto.getConfirmCode());
        dbManager.setString(15, tVsRecycleDto.getConfirmName());
        dbManager.setString(16, tVsRecycleDto.getApproverCode());
        dbManager.setString(17, tVsRecycleDto.getApproverName());
        dbManager.setString(18, tVsRecycleDto.getHandlerCode());
        dbManager.setString(19, tVsRecycleDto.getHandlerName());
        dbManager.setString(20, tVsRecycleDto.getOperatorSubmitCode());
        dbManager.setString(21, tVsRecycleDto.getOperatorSubmitName());
        dbManager.setDateTime(22, tVsRecycleDto.getSubmitDate());
        dbManager.setString(23, tVsRecycleDto.getRecycleExplain());
        dbManager.setString(24, tVsRecycleDto.getOperatorConCode());
        dbManager.setString(25, tVsRecycleDto.getOperatorConName());
        dbManager.setDateTime(26, tVsRecycleDto.getConfirmDate());
        dbManager.setDateTime(27, tVsRecycleDto.getInputDate());
        dbManager.setDateTime(28, tVsRecycleDto.getInputTime());
        dbManager.setString(29, tVsRecycleDto.getVisaStatus());
        dbManager.setString(30, tVsRecycleDto.getTempStopFlag());
        dbManager.setString(31, tVsRecycleDto.getRemark());
        dbManager.setString(32, tVsRecycleDto.getFlag());
        // The key is bound last to match the trailing RecycleID = ? placeholder.
        dbManager.setString(33, tVsRecycleDto.getRecycleID());
        dbManager.executePreparedUpdate();
    }

    /**
     * 根据主键字段查询单个VsRecycle
     *
     * @param recycleID 主键字段
     * @return VsRecycleDto
     */
    public VsRecycleDto findByPrimaryKey(String recycleID) throws Exception {
        // The column order of this SELECT fixes the result-set indexes read below, 1 for RecycleID
        // through 33 for Flag.
        VsRecycleDto tVsRecycleDto;
        StringBuffer sbSql = new StringBuffer(200);
        sbSql.append("SELECT ");
        sbSql.append("RecycleID,");
        sbSql.append("VisaCode,");
        sbSql.append("VisaName,");
        sbSql.append("VisaKind,");
        sbSql.append("PressBatchNo,");
        sbSql.append("StartSerialNo,");
        sbSql.append("EndSerialNo,");
        sbSql.append("Quantity,");
        sbSql.append("SubmitType,");
        sbSql.append("SubmitCode,");
        sbSql.append("SubmitName,");
        sbSql.append("SubmitComCode,");
        sbSql.append("SubmitComName,");
        sbSql.append("ConfirmType,");
        sbSql.append("ConfirmCode,");
        sbSql.append("ConfirmName,");
        sbSql.append("ApproverCode,");
        sbSql.append("ApproverName,");
        sbSql.append("HandlerCode,");
        sbSql.append("HandlerName,");
        sbSql.append("OperatorSubmitCode,");
        sbSql.append("OperatorSubmitName,");
        sbSql.append("SubmitDate,");
        sbSql.append("RecycleExplain,");
        sbSql.append("OperatorConCode,");
        sbSql.append("OperatorConName,");
        sbSql.append("ConfirmDate,");
        sbSql.append("InputDate,");
        sbSql.append("InputTime,");
        sbSql.append("VisaStatus,");
        sbSql.append("TempStopFlag,");
        sbSql.append("Remark,");
        sbSql.append("Flag ");
        // Each fragment carries its own trailing space so that FROM and the WHERE added later join
        // without running words together.
        sbSql.append("FROM VsRecycle ");
        if (logger.isDebugEnabled()) {
            StringBuffer sbDebugSql = new StringBuffer(sbSql.length() * 4);
            sbDebugSql.append(sbSql);
            sbDebugSql.append("WHERE ");
            sbDebugSql.append("RecycleID=").append("'").append(recycleID).append("'");
            logger.debug(sbDebugSql.toString());
        }
        sbSql.append("WHERE ");
        sbSql.append("RecycleID = ?");
        dbManager.prepareStatement(sbSql.toString());

        dbManager.setString(1, recycleID);
        ResultSet resultSet = dbManager.executePreparedQuery();
        // Only the first row is read; extra rows sharing the key are ignored, and when none match
        // the method returns null after an info log instead of throwing, so callers must check for
        // null.
        if (resultSet.next()) {
            tVsRecycleDto = new VsRecycleDto();
            tVsRecycleDto.setRecycleID(dbManager.getString(resultSet, 1));
            tVsRecycleDto.setVisaCode(dbManager.getString(resultSet, 2));
            tVsRecycleDto.setVisaName(dbManager.getString(resultSet, 3));
            tVsRecycleDto.setVisaKind(dbManager.getString(resultSet, 4));
            tVsRecycleDto.setPressBatchNo(dbManager.getString(resultSet, 5));
            tVsRecycleDto.setStartSerialNo(dbManager.getString(resultSet, 6));
            tVsRecycleDto.setEndSerialNo(dbManager.getString(resultSet, 7));
            // Column 8 is read with getInt to match the setInt used when writing it.
            tVsRecycleDto.setQuantity(dbManager.getInt(resultSet, 8));
            tVsRecycleDto.setSubmitType(dbManager.getString(resultSet, 9));
            tVsRecycleDto.setSubmitCode(dbManager.getString(resultSet, 10));
            tVsRecycleDto.setSubmitName(dbManager.getString(resultSet, 11));
            tVsRecycleDto.setSubmitComCode(dbManager.getString(resultSet, 12));
            tVsRecycleDto.setSubmitComName(dbManager.getString(resultSet, 13));
            tVsRecycleDto.setConfirmType(dbManager.getString(resultSet, 14));
            tVsRecycleDto.setConfirmCode(dbManager.getString(resultSet, 15));
            tVsRecycleDto.setConfirmName(dbManager.getString(resultSet, 16));
            tVsRecycleDto.setApproverCode(dbManager.getString(resultSet, 17));
            tVsRecycleDto.setApproverName(dbManager.getString(resultSet, 18));
            tVsRecycleDto.setHandlerCode(dbManager.getString(resultSet, 19));
            tVsRecycleDto.setHandlerName(dbManager.getString(resultSet, 20));
            tVsRecycleDto.setOperatorSubmitCode(dbManager.getString(resultSet, 21));
            tVsRecycleDto.setOperatorSubmitName(dbManager.getString(resultSet, 22));
            // The date columns are read with getDateTime, which takes an extra argument before the
            // column index: 13 for SubmitDate and 16 for the other three; keep each value paired
            // with its column when editing.
            tVsRecycleDto.setSubmitDate(dbManager.getDateTime(resultSet, 13, 23));
            tVsRecycleDto.setRecycleExplain(dbManager.getString(resultSet, 24));
            tVsRecycleDto.setOperatorConCode(dbManager.getString(resultSet, 25));
            tVsRecycleDto.setOperatorConName(dbManager.getString(resultSet, 26));
            tVsRecycleDto.setConfirmDate(dbManager.getDateTime(resultSet, 16, 27));
            tVsRecycleDto.setInputDate(dbManager.getDateTime(resultSet, 16, 28));
            tVsRecycleDto.setInputTime(dbManager.getDateTime(resultSet, 16, 29));
            tVsRecycleDto.setVisaStatus(dbManager.getString(resultSet, 30));
            tVsRecycleDto.setTempStopFlag(dbManager.getString(resultSet, 31));
            tVsRecycleDto.setRemark(dbManager.getString(resultSet, 32));
            tVsRecycleDto.setFlag(dbManager.getString(resultSet, 33));
        } else {
            tVsRecycleDto = null;
            logger.info("DBVsRecycleBase.findByPrimaryKey() failure!");
        }
        // The result set is closed on both the found and not-found paths before the DTO or null is
        // returned.
        resultSet.close();
        return tVsRecycleDto;
    }

    /**
     * 根据查询条件查询符合条件的VsRecycle
     *
     * @param conditions
     * @param page       从1开始，0代表所有的结果
     * @param pageSize   每页记录数
     * @return
     * @throws Exception
     */
    public Collection findByConditions(String conditions, int page, int pageSize) throws Exception {
        // The returned list holds at most one page of DTOs, or every match when page is 0.
        StringBuffer sbSql = new StringBuffer(200);
        sbSql.append("SELECT ");
        sbSql.append("RecycleID,");
        sbSql.append("VisaCode,");
        sbSql.append("VisaName,");
        sbSql.append("VisaKind,");
        sbSql.append("PressBatchNo,");
        sbSql.append("StartSerialNo,");
        sbSql.append("EndSerialNo,");
        sbSql.append("Quantity,");
        sbSql.append("SubmitType,");
        sbSql.append("SubmitCode,");
        sbSql.append("SubmitName,");
        sbSql.append("SubmitComCode,");
        sbSql.append("SubmitComName,");
        sbSql.append("ConfirmType,");
        sbSql.append("ConfirmCode,");
        sbSql.append("ConfirmName,");
        sbSql.append("ApproverCode,");
        sbSql.append("ApproverName,");
        sbSql.append("HandlerCode,");
        sbSql.append("HandlerName,");
        sbSql.append("OperatorSubmitCode,");
        sbSql.append("OperatorSubmitName,");
        sbSql.append("SubmitDate,");
        sbSql.append("RecycleExplain,");
        sbSql.append("OperatorConCode,");
        sbSql.append("OperatorConName,");
        sbSql.append("ConfirmDate,");
        sbSql.append("InputDate,");
        sbSql.append("InputTime,");
        sbSql.append("VisaStatus,");
        sbSql.append("TempStopFlag,");
        sbSql.append("Remark,");
        sbSql.append("Flag ");
        // conditions is appended verbatim after WHERE, so it must be a complete SQL predicate with
        // any literals already quoted; for example "1=1" selects every row.
        sbSql.append("FROM VsRecycle WHERE ");

        sbSql.append(conditions);
        if (logger.isDebugEnabled()) {
            logger.debug(sbSql.toString());
        }
        // Runs as a plain statement rather than a prepared one, since the predicate is raw SQL
        // text with no placeholders to bind.
        ResultSet resultSet = dbManager.executeQuery(sbSql.toString());

        // 定位记录页
        int rowNumber = 0;
        // Paging is done on the client: for page 3 with pageSize 10, locate is called with 20, the
        // number of rows before that page, so reading resumes at row 21; pages 0 and 1 start at
        // the first row without calling locate.
        if (page > 1) {
            dbManager.locate(resultSet, pageSize * (page - 1));
        }
        // pageSize only sets the initial capacity here; a negative pageSize makes the ArrayList
        // constructor throw IllegalArgumentException before any row is read.
        Collection collection = new ArrayList(pageSize);
        VsRecycleDto tVsRecycleDto = null;
        // rowNumber counts rows read since the page start; with page above 0 the loop stops on row
        // pageSize+1, so page 3 of size 10 yields at most ten DTOs, while page 0 or any negative
        // page skips both locate and the limit and returns every remaining row.
        while (resultSet.next()) {
            rowNumber++;
            // 检查页容量
            if (page > 0 && rowNumber > pageSize) {
                break;
            }

            // 某条记录的获取
            tVsRecycleDto = new VsRecycleDto();
            // Row mapping is the same as in findByPrimaryKey, index for index and including the
            // getDateTime arguments; change both together.
            tVsRecycleDto.setRecycleID(dbManager.getString(resultSet, 1));
            tVsRecycleDto.setVisaCode(dbManager.getString(resultSet, 2));
            tVsRecycleDto.setVisaName(dbManager.getString(resultSet, 3));
            tVsRecycleDto.setVisaKind(dbManager.getString(resultSet, 4));
            tVsRecycleDto.setPressBatchNo(dbManager.getString(resultSet, 5));
            tVsRecycleDto.setStartSerialNo(dbManager.getString(resultSet, 6));
            tVsRecycleDto.setEndSerialNo(dbManager.getString(resultSet, 7));
            tVsRecycleDto.setQuantity(dbManager.getInt(resultSet, 8));
            tVsRecycleDto.setSubmitType(dbManager.getString(resultSet, 9));
            tVsRecycleDto.setSubmitCode(dbManager.getString(resultSet, 10));
            tVsRecycleDto.setSubmitName(dbManager.getString(resultSet, 11));
            tVsRecycleDto.setSubmitComCode(dbManager.getString(resultSet, 12));
            tVsRecycleDto.setSubmitComName(dbManager.getString(resultSet, 13));
            tVsRecycleDto.setConfirmType(dbManager.getString(resultSet, 14));
            tVsRecycleDto.setConfirmCode(dbManager.getString(resultSet, 15));
            tVsRecycleDto.setConfirmName(dbManager.getString(resultSet, 16));
            tVsRecycleDto.setApproverCode(dbManager.getString(resultSet, 17));
            tVsRecycleDto.setApproverName(dbManager.getString(resultSet, 18));
            tVsRecycleDto.setHandlerCode(dbManager.getString(resultSet, 19));
            tVsRecycleDto.setHandlerName(dbManager.getString(resultSet, 20));
            tVsRecycleDto.setOperatorSubmitCode(dbManager.getString(resultSet, 21));
            tVsRecycleDto.setOperatorSubmitName(dbManager.getString(resultSet, 22));
            tVsRecycleDto.setSubmitDate(dbManager.getDateTime(resultSet, 13, 23));
            tVsRecycleDto.setRecycleExplain(dbManager.getString(resultSet, 24));
            tVsRecycleDto.setOperatorConCode(dbManager.getString(resultSet, 25));
            tVsRecycleDto.setOperatorConName(dbManager.getString(resultSet, 26));
            tVsRecycleDto.setConfirmDate(dbManager.getDateTime(resultSet, 16, 27));
            tVsRecycleDto.setInputDate(dbManager.getDateTime(resultSet, 16, 28));
            tVsRecycleDto.setInputTime(dbManager.getDateTime(resultSet, 16, 29));
            tVsRecycleDto.setVisaStatus(dbManager.getString(resultSet, 30));
            tVsRecycleDto.setTempStopFlag(dbManager.getString(resultSet, 31));
            tVsRecycleDto.setRemark(dbManager.getString(resultSet, 32));
            tVsRecycleDto.setFlag(dbManager.getString(resultSet, 33));
            // 把一个VsRecycleDto放到Collection中去
            collection.add(tVsRecycleDto);
        }
        // No match gives an empty list rather than null, unlike findByPrimaryKey.
        resultSet.close();
        return collection;
    }

    /**
     * 根据查询条件查询所有符合条件的VsRecycle
     *
     * @param conditions
     * @return Collection
     */
    public Collection findByConditions(String conditions) throws Exception {
        // Page 0 turns off both the locate step and the page-size cut-off, so the pageSize of 0
        // only sets the list's initial capacity.
        return findByConditions(conditions, 0, 0);
    }

    /**
     * 删除所有符合条件的VsRecycle
     *
     * @param conditions
     * @return int
     */
    public int deleteByConditions(String conditions) throws Exception {
        // The same raw-predicate rule as findByConditions applies: the text after WHERE is used
        // verbatim, so a predicate such as 1=1 deletes every row of the table.
        StringBuffer sbSql = new StringBuffer(100);
        sbSql.append("DELETE FROM VsRecycle WHERE ");
        sbSql.append(conditions);
        if (logger.isDebugEnabled()) {
            logger.debug(sbSql.toString());
        }
        // Returns the affected-row count from executeUpdate, letting callers see how many rows the
        // predicate matched.
        int rows = dbManager.executeUpdate(sbSql.toString());
        return rows;
    }

    /**
     * 取得符合条件的纪录总数
     *
     * @param conditions
     * @return int
     */
    public int getCount(String conditions) throws Exception {
        // -1 is only a starting value; it is overwritten before the return, and if a call below
        // throws, the method returns nothing at all.
        int iCount = -1;
        StringBuffer sbSql = new StringBuffer(100);

        // The predicate is appended verbatim, as in findByConditions, so the same text gives a
        // count that matches what that method would return with page 0.
        sbSql.append("SELECT count(*) FROM VsRecycle WHERE ");
        sbSql.append(conditions);
        if (logger.isDebugEnabled()) {
            logger.debug(sbSql.toString());
        }
        ResultSet resultSet = dbManager.executeQuery(sbSql.toString());
        // The result of next() is ignored because count(*) without GROUP BY always yields exactly
        // one row, with 0 when nothing matches.
        resultSet.next();
        // The count is read through the same getInt accessor used for Quantity, and the result set
        // is closed before returning it.
        iCount = dbManager.getInt(resultSet, 1);
        resultSet.close();
        return iCount;
    }

}
