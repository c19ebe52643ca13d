/*
 * Maps rows of the VsProvide table to and from VsProvideDto objects through a shared DBManager. It
 * offers single and batch insert, update and delete by ProvideID, a lookup by that key, and
 * queries, deletes and counts driven by a free-form WHERE clause. Each keyed method builds SQL
 * with placeholders, calls dbManager.prepareStatement, binds values by position with setString,
 * setLong, setDouble or setDateTime, and then runs the prepared statement, so those calls must
 * stay in that order on the one manager. The condition-based methods instead append a
 * caller-supplied predicate to the SQL text and run it directly. All of them use the same 36
 * columns in the same order, so a new column must be added at the matching position in every list
 * and every binding.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsProvideDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps no per-call state of its own: setString and the execute calls name no statement, so
 * binding and execution act on whatever dbManager last prepared, and one manager should not be
 * driven by two operations at once.
 */
public class DBVsProvideBase {
   
    /**
     * The database wrapper given to the constructor; protected, so subclasses can issue their own
     * statements through the same manager.
     */
    protected DBManager dbManager = null;

    /**
     * Shared by all instances; each method checks isDebugEnabled before building log text, so no
     * extra string work happens when debug is off.
     */
    private static Log logger = LogFactory.getLog(DBVsProvideBase.class);

    /**
     * Stores the manager as given; a null one is not rejected here and only fails when a method
     * first calls it.
     */
    public DBVsProvideBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Inserts one row from the DTO, writing all 36 columns including ProvideID; placeholder n
     * binds the n-th column in the list below.
     */
    public void insert(VsProvideDto vsProvide) throws Exception {

        StringBuffer sbuf = new StringBuffer(200);
        sbuf.append("INSERT INTO VsProvide (");
        sbuf.append("ProvideID,");
        sbuf.append("VisaCode,");
        sbuf.append("VisaName,");
        sbuf.append("VisaKind,");
        sbuf.append("PressBatchNo,");
        sbuf.append("ProviderType,");
        sbuf.append("ProviderCode,");
        sbuf.append("ProviderName,");
        sbuf.append("AccepterType,");
        sbuf.append("AccepterCode,");
        sbuf.append("AccepterName,");
        sbuf.append("ApproverCode,");
        sbuf.append("ApproverName,");
        sbuf.append("HandlerCode,");
        sbuf.append("HandlerName,");
        sbuf.append("StartSerialno,");
        sbuf.append("EndserialNo,");
        sbuf.append("Quantity,");
        sbuf.append("DrawID,");
        sbuf.append("OperateExplain,");
        sbuf.append("OperateDate,");
        sbuf.append("CalcUnitQuantity,");
        sbuf.append("SettledFlag,");
        sbuf.append("SettleAmount,");
        sbuf.append("OperatorCode,");
        sbuf.append("InputDate,");
        sbuf.append("InputTime,");
        sbuf.append("Remark,");
        sbuf.append("AccepterComCode,");
        sbuf.append("AccepterComName,");
        sbuf.append("ConfirmStatus,");
        sbuf.append("ConfirmCode,");
        sbuf.append("ConfirmName,");
        sbuf.append("ConfirmDate,");
        sbuf.append("Flag, ");
        sbuf.append("AccountID ");
        sbuf.append(") ");

        // The logged statement is only a readable rendering: string values are wrapped in single
        // quotes as they are and a null value prints as null, so it can differ from what the
        // database receives through the bound parameters.
        if (logger.isDebugEnabled()) {
			// Starts at four times the column-list length so the values usually fit; StringBuffer
			// grows on its own when they do not.
			StringBuffer sbufTemplate = new StringBuffer(sbuf.length() * 4);
			sbufTemplate.append(sbuf.toString());
			sbufTemplate.append("VALUES(");

            sbufTemplate.append("'").append(vsProvide.getProvideID())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getVisaCode())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getVisaName())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getVisaKind())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getPressBatchNo())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getProviderType())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getProviderCode())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getProviderName())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getAccepterType())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getAccepterCode())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getAccepterName())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getApproverCode())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getApproverName())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getHandlerCode())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getHandlerName())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getStartSerialNo())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getEndSerialNo())
                      .append("',");
            // Quantity, CalcUnitQuantity and SettleAmount are written without quotes, matching
            // their numeric bindings with setLong and setDouble below.
            sbufTemplate.append("").append(vsProvide.getQuantity()).append(",");
            sbufTemplate.append("'").append(vsProvide.getDrawID())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getOperateExplain())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getOperateDate())
                      .append("',");
            sbufTemplate.append("").append(vsProvide.getCalcUnitQuantity())
                      .append(",");
            sbufTemplate.append("'").append(vsProvide.getSettledFlag())
                      .append("',");
            sbufTemplate.append("").append(vsProvide.getSettleAmount())
                      .append(",");
            sbufTemplate.append("'").append(vsProvide.getOperatorCode())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getInputDate())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getInputTime())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getRemark()).append("',");
            sbufTemplate.append("'").append(vsProvide.getAccepterComCode())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getAccepterComName())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getConfirmStatus())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getConfirmCode())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getConfirmName())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getConfirmDate())
                      .append("',");
            sbufTemplate.append("'").append(vsProvide.getFlag()).append("',");
            sbufTemplate.append("'").append(vsProvide.getAccountID()).append("')");
            logger.debug(sbufTemplate.toString());
        }

        // The 36 question marks must match the 36 columns above; adding a column means one more
        // placeholder here and one more setter call with the next index.
        sbuf.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // The bindings below apply to the statement prepared here, so they must come after this
        // call and before executePreparedUpdate.
        dbManager.prepareStatement(sbuf.toString());

        // Indexes 1 to 36 follow the column list exactly; swapping two calls stores each value in
        // the other column, with no error when the types happen to be compatible.
        dbManager.setString(1, vsProvide.getProvideID());
        dbManager.setString(2, vsProvide.getVisaCode());
        dbManager.setString(3, vsProvide.getVisaName());
        dbManager.setString(4, vsProvide.getVisaKind());
        dbManager.setString(5, vsProvide.getPressBatchNo());
        dbManager.setString(6, vsProvide.getProviderType());
        dbManager.setString(7, vsProvide.getProviderCode());
        dbManager.setString(8, vsProvide.getProviderName());
        dbManager.setString(9, vsProvide.getAccepterType());
        dbManager.setString(10, vsProvide.getAccepterCode());
        dbManager.setString(11, vsProvide.getAccepterName());
        dbManager.setString(12, vsProvide.getApproverCode());
        dbManager.setString(13, vsProvide.getApproverName());
        dbManager.setString(14, vsProvide.getHandlerCode());
        dbManager.setString(15, vsProvide.getHandlerName());
        dbManager.setString(16, vsProvide.getStartSerialNo());
        dbManager.setString(17, vsProvide.getEndSerialNo());
        dbManager.setLong(18, vsProvide.getQuantity());
        dbManager.setString(19, vsProvide.getDrawID());
        dbManager.setString(20, vsProvide.getOperateExplain());
        // The date-time columns OperateDate, InputDate, InputTime and ConfirmDate go through
        // setDateTime, which leaves the conversion of the DTO value to the manager.
        dbManager.setDateTime(21, vsProvide.getOperateDate());
        dbManager.setLong(22, vsProvide.getCalcUnitQuantity());
        dbManager.setString(23, vsProvide.getSettledFlag());
        dbManager.setDouble(24, vsProvide.getSettleAmount());
        dbManager.setString(25, vsProvide.getOperatorCode());
        dbManager.setDateTime(26, vsProvide.getInputDate());
        dbManager.setDateTime(27, vsProvide.getInputTime());
        dbManager.setString(28, vsProvide.getRemark());
        dbManager.setString(29, vsProvide.getAccepterComCode());
        dbManager.setString(30, vsProvide.getAccepterComName());
        dbManager.setString(31, vsProvide.getConfirmStatus());
        dbManager.setString(32, vsProvide.getConfirmCode());
        dbManager.setString(33, vsProvide.getConfirmName());
        dbManager.setDateTime(34, vsProvide.getConfirmDate());
        dbManager.setString(35, vsProvide.getFlag());
        dbManager.setString(36, vsProvide.getAccountID());        

        // Executor
        dbManager.executePreparedUpdate();
    }

    /**
     * Inserts every element of the collection with one prepared statement: the SQL is prepared
     * once, each element's 36 values are bound and queued with addBatch, and the whole batch runs
     * in a single executePreparedUpdateBatch call after the loop.
     */
    public void insertAll(Collection vsProvides) throws Exception {

        StringBuffer sbuf = new StringBuffer(200);
        sbuf.append("INSERT INTO VsProvide (");
        sbuf.append("ProvideID,");
        sbuf.append("VisaCode,");
        sbuf.append("VisaName,");
        sbuf.append("VisaKind,");
        sbuf.append("PressBatchNo,");
        sbuf.append("ProviderType,");
        sbuf.append("ProviderCode,");
        sbuf.append("ProviderName,");
        sbuf.append("AccepterType,");
        sbuf.append("AccepterCode,");
        sbuf.append("AccepterName,");
        sbuf.append("ApproverCode,");
        sbuf.append("ApproverName,");
        sbuf.append("HandlerCode,");
        sbuf.append("HandlerName,");
        sbuf.append("StartSerialno,");
        sbuf.append("EndserialNo,");
        sbuf.append("Quantity,");
        sbuf.append("DrawID,");
        sbuf.append("OperateExplain,");
        sbuf.append("OperateDate,");
        sbuf.append("CalcUnitQuantity,");
        sbuf.append("SettledFlag,");
        sbuf.append("SettleAmount,");
        sbuf.append("OperatorCode,");
        sbuf.append("InputDate,");
        sbuf.append("InputTime,");
        sbuf.append("Remark,");
        sbuf.append("AccepterComCode,");
        sbuf.append("AccepterComName,");
        sbuf.append("ConfirmStatus,");
        sbuf.append("ConfirmCode,");
        sbuf.append("ConfirmName,");
        sbuf.append("ConfirmDate,");
        sbuf.append("Flag,");
        sbuf.append("AccountID ");
        	
        sbuf.append(") ");
        // Unlike insert, only the placeholder text is logged here, since one statement serves many
        // rows.
        sbuf.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        if (logger.isDebugEnabled())
            logger.debug(sbuf.toString());

        // Prepared once, outside the loop; every iteration binds into this same statement.
        dbManager.prepareStatement(sbuf.toString());

        // A null collection throws NullPointerException at iterator(), and an element that is not
        // a VsProvideDto throws ClassCastException at the cast; either way the batch call after
        // the loop is skipped.
        for (Iterator iter = vsProvides.iterator(); iter.hasNext();) {

            VsProvideDto vsProvide = (VsProvideDto) iter.next();
	
            dbManager.setString(1, vsProvide.getProvideID());
            dbManager.setString(2, vsProvide.getVisaCode());
            dbManager.setString(3, vsProvide.getVisaName());
            dbManager.setString(4, vsProvide.getVisaKind());
            dbManager.setString(5, vsProvide.getPressBatchNo());
            dbManager.setString(6, vsProvide.getProviderType());
            dbManager.setString(7, vsProvide.getProviderCode());
            dbManager.setString(8, vsProvide.getProviderName());
            dbManager.setString(9, vsProvide.getAccepterType());
            dbManager.setString(10, vsProvide.getAccepterCode());
            dbManager.setString(11, vsProvide.getAccepterName());
            dbManager.setString(12, vsProvide.getApproverCode());
            dbManager.setString(13, vsProvide.getApproverName());
            dbManager.setString(14, vsProvide.getHandlerCode());
            dbManager.setString(15, vsProvide.getHandlerName());
            dbManager.setString(16, vsProvide.getStartSerialNo());
            dbManager.setString(17, vsProvide.getEndSerialNo());
            dbManager.setLong(18, vsProvide.getQuantity());
            dbManager.setString(19, vsProvide.getDrawID());
            dbManager.setString(20, vsProvide.getOperateExplain());
            dbManager.setDateTime(21, vsProvide.getOperateDate());
            dbManager.setLong(22, vsProvide.getCalcUnitQuantity());
            dbManager.setString(23, vsProvide.getSettledFlag());
            dbManager.setDouble(24, vsProvide.getSettleAmount());
            dbManager.setString(25, vsProvide.getOperatorCode());
            dbManager.setDateTime(26, vsProvide.getInputDate());
            dbManager.setDateTime(27, vsProvide.getInputTime());
            dbManager.setString(28, vsProvide.getRemark());
            dbManager.setString(29, vsProvide.getAccepterComCode());
            dbManager.setString(30, vsProvide.getAccepterComName());
            dbManager.setString(31, vsProvide.getConfirmStatus());
            dbManager.setString(32, vsProvide.getConfirmCode());
            dbManager.setString(33, vsProvide.getConfirmName());
            dbManager.setDateTime(34, vsProvide.getConfirmDate());
            dbManager.setString(35, vsProvide.getFlag());
            dbManager.setString(36, vsProvide.getAccountID());

            // Queues the current bindings; the next pass sets every index from 1 to 36 again, so
            // no value from one element carries over into the next.
            dbManager.addBatch();

        }

        // Called even for an empty collection, in which case nothing has been queued.
        dbManager.executePreparedUpdateBatch();
    }

    /**
     * Deletes the rows whose ProvideID equals the argument, which is bound as the only parameter.
     */
    public void delete(String provideID) throws Exception {

        StringBuffer sbuf = new StringBuffer(100);
        sbuf.append("DELETE FROM VsProvide ");

        // The log shows the key in quotes; the executed statement uses the placeholder instead.
        if (logger.isDebugEnabled()) {

            StringBuffer sbufTemplate = new StringBuffer(sbuf.length() * 4);
            sbufTemplate.append(sbuf.toString());
            sbufTemplate.append("WHERE ");

            sbufTemplate.append("ProvideID=").append("'").append(provideID)
                      .append("'");

            logger.debug(sbufTemplate.toString());
 
       }

        // WHERE is appended only after the debug block, so sbufTemplate could copy the bare DELETE
        // text and add its own rendering of the clause.
        sbuf.append("WHERE ");

        sbuf.append("ProvideID = ?");

        dbManager.prepareStatement(sbuf.toString());

        dbManager.setString(1, provideID);

        // Executor
        dbManager.executePreparedUpdate();
    }

    /**
     * Rewrites every non-key column of the row matching the DTO's ProvideID; the key itself is
     * only used in the WHERE clause, so a row cannot be given a new key through this method.
     */
    public void update(VsProvideDto vsProvide) throws Exception {
        StringBuffer sbuf = new StringBuffer(200);
        sbuf.append("UPDATE VsProvide SET ");
        sbuf.append("VisaCode = ?, ");
        sbuf.append("VisaName = ?, ");
        sbuf.append("VisaKind = ?, ");
        sbuf.append("PressBatchNo = ?, ");
        sbuf.append("ProviderType = ?, ");
        sbuf.append("ProviderCode = ?, ");
        sbuf.append("ProviderName = ?, ");
        sbuf.append("AccepterType = ?, ");
        sbuf.append("AccepterCode = ?, ");
        sbuf.append("AccepterName = ?, ");
        sbuf.append("ApproverCode = ?, ");
        sbuf.append("ApproverName = ?, ");
        sbuf.append("HandlerCode = ?, ");
        sbuf.append("HandlerName = ?, ");
        sbuf.append("StartSerialno = ?, ");
        sbuf.append("EndserialNo = ?, ");
        sbuf.append("Quantity = ?, ");
        sbuf.append("DrawID = ?, ");
        sbuf.append("OperateExplain = ?, ");
        sbuf.append("OperateDate = ?, ");
        sbuf.append("CalcUnitQuantity = ?, ");
        sbuf.append("SettledFlag = ?, ");
        sbuf.append("SettleAmount = ?, ");
        sbuf.append("OperatorCode = ?, ");
        sbuf.append("InputDate = ?, ");
        sbuf.append("InputTime = ?, ");
        sbuf.append("Remark = ?, ");
        sbuf.append("AccepterComCode = ?, ");
        sbuf.append("AccepterComName = ?, ");
        sbuf.append("ConfirmStatus = ?, ");
        sbuf.append("ConfirmCode = ?, ");
        sbuf.append("ConfirmName = ?, ");
        sbuf.append("ConfirmDate = ?, ");
        sbuf.append("Flag = ?, ");
        sbuf.append("AccountID = ? ");

        // Unlike the other debug blocks, this one starts again from the UPDATE keyword instead of
        // copying sbuf, because sbuf already holds placeholders that this rendering replaces with
        // values.
        if (logger.isDebugEnabled()) {
            StringBuffer sbufTemplate = new StringBuffer(sbuf.length() * 4);
            sbufTemplate.append("UPDATE VsProvide SET ");

            sbufTemplate.append("VisaCode = '" + vsProvide.getVisaCode()
                      + "', ");
            sbufTemplate.append("VisaName = '" + vsProvide.getVisaName()
                      + "', ");
            sbufTemplate.append("VisaKind = '" + vsProvide.getVisaKind()
                      + "', ");
            sbufTemplate.append("PressBatchNo = '"
                      + vsProvide.getPressBatchNo() + "', ");
            sbufTemplate.append("ProviderType = '"
                      + vsProvide.getProviderType() + "', ");
            sbufTemplate.append("ProviderCode = '"
                      + vsProvide.getProviderCode() + "', ");
            sbufTemplate.append("ProviderName = '"
                      + vsProvide.getProviderName() + "', ");
            sbufTemplate.append("AccepterType = '"
                      + vsProvide.getAccepterType() + "', ");
            sbufTemplate.append("AccepterCode = '"
                      + vsProvide.getAccepterCode() + "', ");
            sbufTemplate.append("AccepterName = '"
                      + vsProvide.getAccepterName() + "', ");
            sbufTemplate.append("ApproverCode = '"
                      + vsProvide.getApproverCode() + "', ");
            sbufTemplate.append("ApproverName = '"
                      + vsProvide.getApproverName() + "', ");
            sbufTemplate.append("HandlerCode = '"
                      + vsProvide.getHandlerCode() + "', ");
            sbufTemplate.append("HandlerName = '"
                      + vsProvide.getHandlerName() + "', ");
            sbufTemplate.append("StartSerialno = '"
                      + vsProvide.getStartSerialNo() + "', ");
            sbufTemplate.append("EndserialNo = '"
                      + vsProvide.getEndSerialNo() + "', ");
            sbufTemplate.append("Quantity = " + vsProvide.getQuantity() + ", ");
            sbufTemplate
                      .append("DrawID = '" + vsProvide.getDrawID() + "', ");
            sbufTemplate.append("OperateExplain = '"
                      + vsProvide.getOperateExplain() + "', ");
            sbufTemplate.append("OperateDate = '"
                      + vsProvide.getOperateDate() + "', ");
            sbufTemplate.append("CalcUnitQuantity = "
                      + vsProvide.getCalcUnitQuantity() + ", ");
            sbufTemplate.append("SettledFlag = '"
                      + vsProvide.getSettledFlag() + "', ");
            sbufTemplate.append("SettleAmount = "
                      + vsProvide.getSettleAmount() + ", ");
            sbufTemplate.append("OperatorCode = '"
                      + vsProvide.getOperatorCode() + "', ");
            sbufTemplate.append("InputDate = '" + vsProvide.getInputDate()
                      + "', ");
            sbufTemplate.append("InputTime = '" + vsProvide.getInputTime()
                      + "', ");
            sbufTemplate.append("Remark = '" + vsProvide.getRemark() + "', ");
            sbufTemplate.append("AccepterComCode = '"
                      + vsProvide.getAccepterComCode() + "', ");
            sbufTemplate.append("AccepterComName = '"
                      + vsProvide.getAccepterComName() + "', ");
            sbufTemplate.append("ConfirmStatus = '"
                      + vsProvide.getConfirmStatus() + "', ");
            sbufTemplate.append("ConfirmCode = '"
                      + vsProvide.getConfirmCode() + "', ");
            sbufTemplate.append("ConfirmName = '"
                      + vsProvide.getConfirmName() + "', ");
            sbufTemplate.append("ConfirmDate = '"
                      + vsProvide.getConfirmDate() + "', ");
            sbufTemplate.append("Flag = '" + vsProvide.getFlag() + "', ");
            sbufTemplate.append("AccountID = '" + vsProvide.getAccountID() + "' ");

            sbufTemplate.append("WHERE ");
            sbufTemplate.append("ProvideID=").append("'")
                      .append(vsProvide.getProvideID()).append("'");

            logger.debug(sbufTemplate.toString());
        }

        // The key condition comes last in the SQL, so its placeholder is number 36, while the 35
        // SET columns take 1 to 35.
        sbuf.append("WHERE ");

        sbuf.append("ProvideID = ?");
        dbManager.prepareStatement(sbuf.toString());

        // Each SET value sits one index lower than in insert, because ProvideID is dropped from
        // the front: VisaCode is 2 in insert but 1 here, and Quantity is 18 there but 17 here.
        dbManager.setString(1, vsProvide.getVisaCode());
        dbManager.setString(2, vsProvide.getVisaName());
        dbManager.setString(3, vsProvide.getVisaKind());
        dbManager.setString(4, vsProvide.getPressBatchNo());
        dbManager.setString(5, vsProvide.getProviderType());
        dbManager.setString(6, vsProvide.getProviderCode());
        dbManager.setString(7, vsProvide.getProviderName());
        dbManager.setString(8, vsProvide.getAccepterType());
        dbManager.setString(9, vsProvide.getAccepterCode());
        dbManager.setString(10, vsProvide.getAccepterName());
        dbManager.setString(11, vsProvide.getApproverCode());
        dbManager.setString(12, vsProvide.getApproverName());
        dbManager.setString(13, vsProvide.getHandlerCode());
        dbManager.setString(14, vsProvide.getHandlerName());
        dbManager.setString(15, vsProvide.getStartSerialNo());
        dbManager.setString(16, vsProvide.getEndSerialNo());
        dbManager.setLong(17, vsProvide.getQuantity());
        dbManager.setString(18, vsProvide.getDrawID());
        dbManager.setString(19, vsProvide.getOperateExplain());
        dbManager.setDateTime(20, vsProvide.getOperateDate());
        dbManager.setLong(21, vsProvide.getCalcUnitQuantity());
        dbManager.setString(22, vsProvide.getSettledFlag());
        dbManager.setDouble(23, vsProvide.getSettleAmount());
        dbManager.setString(24, vsProvide.getOperatorCode());
        dbManager.setDateTime(25, vsProvide.getInputDate());
        dbManager.setDateTime(26, vsProvide.getInputTime());
        dbManager.setString(27, vsProvide.getRemark());
        dbManager.setString(28, vsProvide.getAccepterComCode());
        dbManager.setString(29, vsProvide.getAccepterComName());
        dbManager.setString(30, vsProvide.getConfirmStatus());
        dbManager.setString(31, vsProvide.getConfirmCode());
        dbManager.setString(32, vsProvide.getConfirmName());
        dbManager.setDateTime(33, vsProvide.getConfirmDate());
        dbManager.setString(34, vsProvide.getFlag());
        dbManager.setString(35, vsProvide.getAccountID());
        

        // Binds ProvideID to the WHERE placeholder; when no row has this key the statement matches
        // nothing, and this code raises no exception for that case.
        dbManager.setString(36, vsProvide.getProvideID());
        
        
        // Executor
        dbManager.executePreparedUpdate();
    }

    /**
     * Loads the row whose ProvideID matches. Only the first row returned is read, and null is
     * returned when none matches.
     */
    public VsProvideDto findByPrimaryKey(String provideID)
            throws Exception {

        StringBuffer sbuf = new StringBuffer(200);
        sbuf.append("SELECT ");
        sbuf.append("ProvideID,");
        sbuf.append("VisaCode,");
        sbuf.append("VisaName,");
        sbuf.append("VisaKind,");
        sbuf.append("PressBatchNo,");
        sbuf.append("ProviderType,");
        sbuf.append("ProviderCode,");
        sbuf.append("ProviderName,");
        sbuf.append("AccepterType,");
        sbuf.append("AccepterCode,");
        sbuf.append("AccepterName,");
        sbuf.append("ApproverCode,");
        sbuf.append("ApproverName,");
        sbuf.append("HandlerCode,");
        sbuf.append("HandlerName,");
        sbuf.append("StartSerialno,");
        sbuf.append("EndserialNo,");
        sbuf.append("Quantity,");
        sbuf.append("DrawID,");
        sbuf.append("OperateExplain,");
        sbuf.append("OperateDate,");
        sbuf.append("CalcUnitQuantity,");
        sbuf.append("SettledFlag,");
        sbuf.append("SettleAmount,");
        sbuf.append("OperatorCode,");
        sbuf.append("InputDate,");
        sbuf.append("InputTime,");
        sbuf.append("Remark,");
        sbuf.append("AccepterComCode,");
        sbuf.append("AccepterComName,");
        sbuf.append("ConfirmStatus,");
        sbuf.append("ConfirmCode,");
        sbuf.append("ConfirmName,");
        sbuf.append("ConfirmDate,");
        sbuf.append("Flag, ");
        sbuf.append("AccountID ");
        sbuf.append("FROM VsProvide ");

        if (logger.isDebugEnabled()) {
            StringBuffer sbufTemplate = new StringBuffer(sbuf.length() * 4);
            sbufTemplate.append(sbuf.toString());
            sbufTemplate.append("WHERE ");
            sbufTemplate.append("ProvideID=").append("'")
                      .append(provideID).append("'");
            logger.debug(sbufTemplate.toString());
        }

        // Added after the debug copy for the same reason as in delete: the copy needs the SQL
        // without the WHERE clause so it can add its own rendering.
        sbuf.append("WHERE ");

        sbuf.append("ProvideID = ?");

        dbManager.prepareStatement(sbuf.toString());


        dbManager.setString(1, provideID);

        //Executor
        ResultSet rs = dbManager.executePreparedQuery();

        // Returner
        VsProvideDto vsProvide = null;

        // Columns are read by position, 1 to 36, in the order of the SELECT list above, so
        // reordering that list without renumbering these calls puts values into the wrong fields.
        // For getDateTime the column index is the last argument.
        if (rs.next()) {
            vsProvide = new VsProvideDto();
            vsProvide.setProvideID( dbManager.getString(rs, 1));
            vsProvide.setVisaCode( dbManager.getString(rs, 2));
            vsProvide.setVisaName( dbManager.getString(rs, 3));
            vsProvide.setVisaKind( dbManager.getString(rs, 4));
            vsProvide.setPressBatchNo( dbManager.getString(rs, 5));
            vsProvide.setProviderType( dbManager.getString(rs, 6));
            vsProvide.setProviderCode( dbManager.getString(rs, 7));
            vsProvide.setProviderName( dbManager.getString(rs, 8));
            vsProvide.setAccepterType( dbManager.getString(rs, 9));
            vsProvide.setAccepterCode( dbManager.getString(rs, 10));
            vsProvide.setAccepterName( dbManager.getString(rs, 11));
            vsProvide.setApproverCode( dbManager.getString(rs, 12));
            vsProvide.setApproverName(dbManager.getString(rs, 13));
            vsProvide.setHandlerCode(dbManager.getString(rs, 14));
            vsProvide.setHandlerName(dbManager.getString(rs, 15));
            vsProvide.setStartSerialNo(dbManager.getString(rs, 16));
            vsProvide.setEndSerialNo(dbManager.getString(rs, 17));
            vsProvide.setQuantity(dbManager.getLong(rs, 18));
            vsProvide.setDrawID(dbManager.getString(rs, 19));
            vsProvide.setOperateExplain(dbManager.getString(rs, 20));
            vsProvide.setOperateDate(dbManager.getDateTime(rs, 13, 21));
            vsProvide
                      .setCalcUnitQuantity(dbManager
                              .getLong(rs, 22));
            vsProvide.setSettledFlag(dbManager.getString(rs, 23));
            vsProvide.setSettleAmount(dbManager.getDouble(rs, 24));
            vsProvide.setOperatorCode(dbManager.getString(rs, 25));
            vsProvide.setInputDate(dbManager.getDateTime(rs, 13, 26));
            vsProvide.setInputTime(dbManager.getDateTime(rs, 13, 27));
            vsProvide.setRemark(dbManager.getString(rs, 28));
            vsProvide.setAccepterComCode(dbManager.getString(rs, 29));
            vsProvide.setAccepterComName(dbManager.getString(rs, 30));
            vsProvide.setConfirmStatus(dbManager.getString(rs, 31));
            vsProvide.setConfirmCode(dbManager.getString(rs, 32));
            vsProvide.setConfirmName(dbManager.getString(rs, 33));
            vsProvide
                      .setConfirmDate(dbManager.getDateTime(rs, 13, 34));
            vsProvide.setFlag(dbManager.getString(rs, 35));
            vsProvide.setAccountID(dbManager.getString(rs, 36));
        } else {
            // A miss is logged at info level and leaves vsProvide null, which is what the caller
            // receives.
            logger.info("DBVsProvideBase.findByPrimaryKey() failure!");
        }

        // Closed on the normal path before returning; nothing read from rs is used after this
        // point.
        rs.close();
        return vsProvide;
    }

    /**
     * Returns the rows matching a caller-written predicate, one page at a time, where pageNo and
     * pageSize pick the window and pageNo 0 returns every row. The condition is inserted after
     * WHERE exactly as given, so it must be a complete predicate, and any literal in it must
     * already be quoted by the caller.
     */
    public Collection findByConditions(String condition, int pageNo,
            int pageSize) throws Exception {
        StringBuffer sbuf = new StringBuffer(200);
        sbuf.append("SELECT ");
        sbuf.append("ProvideID,");
        sbuf.append("VisaCode,");
        sbuf.append("VisaName,");
        sbuf.append("VisaKind,");
        sbuf.append("PressBatchNo,");
        sbuf.append("ProviderType,");
        sbuf.append("ProviderCode,");
        sbuf.append("ProviderName,");
        sbuf.append("AccepterType,");
        sbuf.append("AccepterCode,");
        sbuf.append("AccepterName,");
        sbuf.append("ApproverCode,");
        sbuf.append("ApproverName,");
        sbuf.append("HandlerCode,");
        sbuf.append("HandlerName,");
        sbuf.append("StartSerialno,");
        sbuf.append("EndserialNo,");
        sbuf.append("Quantity,");
        sbuf.append("DrawID,");
        sbuf.append("OperateExplain,");
        sbuf.append("OperateDate,");
        sbuf.append("CalcUnitQuantity,");
        sbuf.append("SettledFlag,");
        sbuf.append("SettleAmount,");
        sbuf.append("OperatorCode,");
        sbuf.append("InputDate,");
        sbuf.append("InputTime,");
        sbuf.append("Remark,");
        sbuf.append("AccepterComCode,");
        sbuf.append("AccepterComName,");
        sbuf.append("ConfirmStatus,");
        sbuf.append("ConfirmCode,");
        sbuf.append("ConfirmName,");
        sbuf.append("ConfirmDate,");
        sbuf.append("Flag, ");
        sbuf.append("AccountID ");
        sbuf.append("FROM VsProvide WHERE ");
        // With an empty condition the statement ends in a bare WHERE, which SQL does not accept;
        // to match all rows, a caller passes a predicate that is always true.
        sbuf.append(condition);

        // Debuger
        if (logger.isDebugEnabled())
            logger.debug(sbuf.toString());

        // Executor
        ResultSet rs = dbManager.executeQuery(sbuf.toString());

        // Counts rows read from the current position, not rows in the table, and is compared to
        // pageSize below.
        int i = 0;
        // For page 2 and later, the rows of the earlier pages come first: with pageSize 10 and
        // pageNo 3, locate is called with 10 * 2 = 20. Pages 0 and 1 start from the first row.
        if (pageNo > 1)
            dbManager.locate(rs, pageSize * (pageNo - 1));

        // Returner
        Collection vsProvides = new ArrayList(pageSize);

        // The list above starts with capacity pageSize: zero is accepted, while a negative value
        // makes the ArrayList constructor throw IllegalArgumentException before any row is read.
        VsProvideDto vsProvide = null;

        while (rs.next()) {
            i++;
            // Stops before building a DTO for row pageSize + 1. For example, with pageNo 1 and
            // pageSize 10, rows 1 to 10 are kept and the 11th ends the loop. A positive pageNo
            // with pageSize 0 returns an empty list, and pageNo 0 or below skips the test and
            // reads to the end.
            if (pageNo > 0 && i > pageSize)
                break;
            // A new DTO for each row, because the list keeps a reference to each one; reusing one
            // object would make every entry show the last row.
            vsProvide = new VsProvideDto();
            vsProvide.setProvideID(dbManager.getString(rs, 1));
            vsProvide.setVisaCode(dbManager.getString(rs, 2));
            vsProvide.setVisaName(dbManager.getString(rs, 3));
            vsProvide.setVisaKind(dbManager.getString(rs, 4));
            vsProvide.setPressBatchNo(dbManager.getString(rs, 5));
            vsProvide.setProviderType(dbManager.getString(rs, 6));
            vsProvide.setProviderCode(dbManager.getString(rs, 7));
            vsProvide.setProviderName(dbManager.getString(rs, 8));
            vsProvide.setAccepterType(dbManager.getString(rs, 9));
            vsProvide.setAccepterCode(dbManager.getString(rs, 10));
            vsProvide.setAccepterName(dbManager.getString(rs, 11));
            vsProvide.setApproverCode(dbManager.getString(rs, 12));
            vsProvide.setApproverName(dbManager.getString(rs, 13));
            vsProvide.setHandlerCode(dbManager.getString(rs, 14));
            vsProvide.setHandlerName(dbManager.getString(rs, 15));
            vsProvide.setStartSerialNo(dbManager.getString(rs, 16));
            vsProvide.setEndSerialNo(dbManager.getString(rs, 17));
            vsProvide.setQuantity(dbManager.getLong(rs, 18));
            vsProvide.setDrawID(dbManager.getString(rs, 19));
            vsProvide.setOperateExplain(dbManager.getString(rs, 20));
            vsProvide.setOperateDate(dbManager.getDateTime(rs, 13, 21));
            vsProvide.setCalcUnitQuantity(dbManager.getLong(rs, 22));
            vsProvide.setSettledFlag(dbManager.getString(rs, 23));
            vsProvide.setSettleAmount(dbManager.getDouble(rs, 24));
            vsProvide.setOperatorCode(dbManager.getString(rs, 25));
            vsProvide.setInputDate(dbManager.getDateTime(rs, 13, 26));
            vsProvide.setInputTime(dbManager.getDateTime(rs, 13, 27));
            vsProvide.setRemark(dbManager.getString(rs, 28));
            vsProvide.setAccepterComCode(dbManager.getString(rs, 29));
            vsProvide.setAccepterComName(dbManager.getString(rs, 30));
            vsProvide.setConfirmStatus(dbManager.getString(rs, 31));
            vsProvide.setConfirmCode(dbManager.getString(rs, 32));
            vsProvide.setConfirmName(dbManager.getString(rs, 33));
            vsProvide.setConfirmDate(dbManager.getDateTime(rs, 13, 34));
            vsProvide.setFlag(dbManager.getString(rs, 35));
            vsProvide.setAccountID(dbManager.getString(rs, 36));
            vsProvides.add(vsProvide);
        }

        // Reached after both the early break and a full read, so the result set is closed on
        // either exit of the loop.
        rs.close();
        return vsProvides;
    }

    /**
     * Returns all matching rows without paging by passing pageNo 0, which skips both locate and
     * the page-size cutoff.
     */
    public Collection findByConditions(String condition) throws Exception {
        return findByConditions(condition, 0, 0);
    }

    /**
     * Deletes every row matching the caller-written predicate in one unprepared statement and
     * returns the value executeUpdate gives back. The condition text follows the same rules as in
     * findByConditions.
     */
    public int deleteByConditions(String condition) throws Exception {

        StringBuffer sbuf = new StringBuffer(100);
        sbuf.append("DELETE FROM VsProvide WHERE ");
        sbuf.append(condition);

        if (logger.isDebugEnabled())
            logger.debug(sbuf.toString());

        int affects = dbManager.executeUpdate(sbuf.toString());
        return affects;
    }

    /**
     * Counts the rows matching the predicate with SELECT count(*), which yields a row even when
     * nothing matches, so the result is 0 rather than the -1 that count starts with.
     */
    public int getCount(String condition) throws Exception {

        int count = -1;

        StringBuffer sbuf = new StringBuffer(100);
        sbuf.append("SELECT count(*) FROM VsProvide WHERE ");
        sbuf.append(condition);

        if (logger.isDebugEnabled())
            logger.debug(sbuf.toString());

        // Executor
        ResultSet rs = dbManager.executeQuery(sbuf.toString());
        // Moves to the count row; a count(*) query without GROUP BY returns exactly one row, so
        // the result of next() is not needed to decide whether to read.
        rs.next();
        // Column 1 is the count, read as an int through the manager, like the other position-based
        // getters.
        count = dbManager.getInt(rs, 1);

        rs.close();
        return count;
    }
}
