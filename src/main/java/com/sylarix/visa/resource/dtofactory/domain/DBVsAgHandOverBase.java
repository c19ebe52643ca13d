/*
 * Maps rows of the VsAgHandOver table to and from VsAgHandOverDto objects through one shared
 * DBManager. Every method builds its SQL, logs it, runs it through dbManager and, for reads,
 * copies the 26 columns into DTO setters by position. Methods that take a key or a DTO use
 * dbManager's prepare-bind-execute sequence, so prepareStatement must run before the setX calls.
 * Methods that take a conditions string append it after "Where" and run the text directly.
 * findByConditions adds optional paging over the result set, and getCount returns the size of the
 * same filtered set.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsAgHandOverDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no state besides the DBManager, so every call runs against whatever connection and
 * transaction that manager currently has.
 */
public class DBVsAgHandOverBase {

    /**
     * Protected so subclasses can issue their own statements on the same manager; set once by the
     * constructor and never replaced here.
     */
    protected DBManager dbManager = null;
    private static Log logger = LogFactory.getLog(DBVsAgHandOverBase.class);

    /**
     * Stores the given manager without checking it; a null manager only fails later, at the first
     * database call.
     */
    public DBVsAgHandOverBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Writes one new row holding every DTO field, with the key included, so a DTO whose HandOverID
     * already exists depends on the table's own constraints.
     */
    public void insert(VsAgHandOverDto vsAgHandOverDto) throws Exception {
        String mainStatement = " Insert Into VsAgHandOver ( HandOverID, HandOverType, VisaCode, VisaName, VisaKind, StartSerialNo, EndSerialNo, Quantity, VisaStatus, SubmitType, SubmitCode, SubmitName, AccepterType, AccepterCode, AccepterName, ApproverCode, ApproverName, HandlerCode, HandlerName, ConfirmCode, ConfirmDate, OperatorCode, InputDate, InputTime, Remark, Flag)";
        // Exactly 26 placeholders, one per listed column, in the same order as the setX indexes
        // below; adding a column means changing the list, this count and the bindings together.
        String statement = mainStatement + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // The quoted literal copy is only for the log and is built only when debug is on, which
        // avoids 26 concatenations per insert otherwise.
        if (logger.isDebugEnabled()) {
            String debugStatement = mainStatement + " values(" +
                    "'" + vsAgHandOverDto.getHandOverID() + "'," +
                    "'" + vsAgHandOverDto.getHandOverType() + "'," +
                    "'" + vsAgHandOverDto.getVisaCode() + "'," +
                    "'" + vsAgHandOverDto.getVisaName() + "'," +
                    "'" + vsAgHandOverDto.getVisaKind() + "'," +
                    "'" + vsAgHandOverDto.getStartSerialNo() + "'," +
                    "'" + vsAgHandOverDto.getEndSerialNo() + "'," +
                    "" + vsAgHandOverDto.getQuantity() + "," +
                    "'" + vsAgHandOverDto.getVisaStatus() + "'," +
                    "'" + vsAgHandOverDto.getSubmitType() + "'," +
                    "'" + vsAgHandOverDto.getSubmitCode() + "'," +
                    "'" + vsAgHandOverDto.getSubmitName() + "'," +
                    "'" + vsAgHandOverDto.getAccepterType() + "'," +
                    "'" + vsAgHandOverDto.getAccepterCode() + "'," +
                    "'" + vsAgHandOverDto.getAccepterName() + "'," +
                    "'" + vsAgHandOverDto.getApproverCode() + "'," +
                    "'" + vsAgHandOverDto.getApproverName() + "'," +
                    "'" + vsAgHandOverDto.getHandlerCode() + "'," +
                    "'" + vsAgHandOverDto.getHandlerName() + "'," +
                    "'" + vsAgHandOverDto.getConfirmCode() + "'," +
                    "'" + vsAgHandOverDto.getConfirmDate() + "'," +
                    "'" + vsAgHandOverDto.getOperatorCode() + "'," +
                    "'" + vsAgHandOverDto.getInputDate() + "'," +
                    "'" + vsAgHandOverDto.getInputTime() + "'," +
                    "'" + vsAgHandOverDto.getRemark() + "'," +
                    "'" + vsAgHandOverDto.getFlag() + "')";
            logger.debug(debugStatement);
        }
        // Must come before the setX calls, because they bind values to the statement dbManager
        // prepares here.
        dbManager.prepareStatement(statement);
        dbManager.setString(1, vsAgHandOverDto.getHandOverID());
        dbManager.setString(2, vsAgHandOverDto.getHandOverType());
        dbManager.setString(3, vsAgHandOverDto.getVisaCode());
        dbManager.setString(4, vsAgHandOverDto.getVisaName());
        dbManager.setString(5, vsAgHandOverDto.getVisaKind());
        dbManager.setString(6, vsAgHandOverDto.getStartSerialNo());
        dbManager.setString(7, vsAgHandOverDto.getEndSerialNo());
        // Quantity is the one numeric column and is bound with setInt, matching its unquoted form
        // in the debug text.
        dbManager.setInt(8, vsAgHandOverDto.getQuantity());
        dbManager.setString(9, vsAgHandOverDto.getVisaStatus());
        dbManager.setString(10, vsAgHandOverDto.getSubmitType());
        dbManager.setString(11, vsAgHandOverDto.getSubmitCode());
        dbManager.setString(12, vsAgHandOverDto.getSubmitName());
        dbManager.setString(13, vsAgHandOverDto.getAccepterType());
        dbManager.setString(14, vsAgHandOverDto.getAccepterCode());
        dbManager.setString(15, vsAgHandOverDto.getAccepterName());
        dbManager.setString(16, vsAgHandOverDto.getApproverCode());
        dbManager.setString(17, vsAgHandOverDto.getApproverName());
        dbManager.setString(18, vsAgHandOverDto.getHandlerCode());
        dbManager.setString(19, vsAgHandOverDto.getHandlerName());
        dbManager.setString(20, vsAgHandOverDto.getConfirmCode());
        // ConfirmDate, InputDate and InputTime (positions 21, 23, 24) are the date columns and go
        // through setDateTime rather than setString.
        dbManager.setDateTime(21, vsAgHandOverDto.getConfirmDate());
        dbManager.setString(22, vsAgHandOverDto.getOperatorCode());
        dbManager.setDateTime(23, vsAgHandOverDto.getInputDate());
        dbManager.setDateTime(24, vsAgHandOverDto.getInputTime());
        dbManager.setString(25, vsAgHandOverDto.getRemark());
        dbManager.setString(26, vsAgHandOverDto.getFlag());

        // The row is written only here; an exception from any earlier binding leaves the table
        // untouched by this call.
        dbManager.executePreparedUpdate();
        // Logged at info level after each row, so insertAll emits one such line per element.
        logger.info("DBVsAgHandOverBase.insert() success!");
    }

    /**
     * Inserts elements one by one in iteration order; an empty collection does nothing.
     */
    public void insertAll(Collection collection) throws Exception {
        Iterator i = collection.iterator();
        while (i.hasNext()) {
            // Each element must be a VsAgHandOverDto or the cast throws, and rows inserted before
            // a failing element are not undone by this method.
            VsAgHandOverDto vsAgHandOverDto = (VsAgHandOverDto) i.next();
            insert(vsAgHandOverDto);
        }
    }

    /**
     * Removes the row whose key equals handOverID; a key that matches no row raises nothing here.
     */
    public void delete(String handOverID) throws Exception {
        String statement = " Delete From VsAgHandOver Where  HandOverID = ?";

        if (logger.isDebugEnabled()) {
            String debugStatement = "Delete From VsAgHandOver Where  HandOverID = '" + handOverID + "'";
            logger.debug(debugStatement);
        }
        dbManager.prepareStatement(statement);
        dbManager.setString(1, handOverID);
        dbManager.executePreparedUpdate();
        logger.info("DBVsAgHandOverBase.delete() success!");
    }

    /**
     * Overwrites every non-key column of the row with the given DTO's HandOverID, so fields left
     * unset in the DTO are written as they stand and do not keep their stored values.
     */
    public void update(VsAgHandOverDto vsAgHandOverDto) throws Exception {
        // HandOverID is not in the Set list; it only selects the row, which shifts every other
        // field's index down by one compared with insert.
        String statement = " Update VsAgHandOver Set HandOverType = ?, VisaCode = ?, VisaName = ?, VisaKind = ?, StartSerialNo = ?, EndSerialNo = ?, Quantity = ?, VisaStatus = ?, SubmitType = ?, SubmitCode = ?, SubmitName = ?, AccepterType = ?, AccepterCode = ?, AccepterName = ?, ApproverCode = ?, ApproverName = ?, HandlerCode = ?, HandlerName = ?, ConfirmCode = ?, ConfirmDate = ?, OperatorCode = ?, InputDate = ?, InputTime = ?, Remark = ?, Flag = ? Where  HandOverID = ?";
        if (logger.isDebugEnabled()) {
            String debugStatement = "Update VsAgHandOver Set " +
                    " HandOverID = '" + vsAgHandOverDto.getHandOverID() + "'," +
                    " HandOverType = '" + vsAgHandOverDto.getHandOverType() + "'," +
                    " VisaCode = '" + vsAgHandOverDto.getVisaCode() + "'," +
                    " VisaName = '" + vsAgHandOverDto.getVisaName() + "'," +
                    " VisaKind = '" + vsAgHandOverDto.getVisaKind() + "'," +
                    " StartSerialNo = '" + vsAgHandOverDto.getStartSerialNo() + "'," +
                    " EndSerialNo = '" + vsAgHandOverDto.getEndSerialNo() + "'," +
                    " Quantity = " + vsAgHandOverDto.getQuantity() + "," +
                    " VisaStatus = '" + vsAgHandOverDto.getVisaStatus() + "'," +
                    " SubmitType = '" + vsAgHandOverDto.getSubmitType() + "'," +
                    " SubmitCode = '" + vsAgHandOverDto.getSubmitCode() + "'," +
                    " SubmitName = '" + vsAgHandOverDto.getSubmitName() + "'," +
                    " AccepterType = '" + vsAgHandOverDto.getAccepterType() + "'," +
                    " AccepterCode = '" + vsAgHandOverDto.getAccepterCode() + "'," +
                    " AccepterName = '" + vsAgHandOverDto.getAccepterName() + "'," +
                    " ApproverCode = '" + vsAgHandOverDto.getApproverCode() + "'," +
                    " ApproverName = '" + vsAgHandOverDto.getApproverName() + "'," +
                    " HandlerCode = '" + vsAgHandOverDto.getHandlerCode() + "'," +
                    " HandlerName = '" + vsAgHandOverDto.getHandlerName() + "'," +
                    " ConfirmCode = '" + vsAgHandOverDto.getConfirmCode() + "'," +
                    " ConfirmDate = '" + vsAgHandOverDto.getConfirmDate() + "'," +
                    " OperatorCode = '" + vsAgHandOverDto.getOperatorCode() + "'," +
                    " InputDate = '" + vsAgHandOverDto.getInputDate() + "'," +
                    " InputTime = '" + vsAgHandOverDto.getInputTime() + "'," +
                    " Remark = '" + vsAgHandOverDto.getRemark() + "'," +
                    " Flag = '" + vsAgHandOverDto.getFlag() + "'" +
                    " Where " +
                    " HandOverID = '" + vsAgHandOverDto.getHandOverID() + "'";

            logger.debug(debugStatement);
        }
        dbManager.prepareStatement(statement);
        dbManager.setString(1, vsAgHandOverDto.getHandOverType());
        dbManager.setString(2, vsAgHandOverDto.getVisaCode());
        dbManager.setString(3, vsAgHandOverDto.getVisaName());
        dbManager.setString(4, vsAgHandOverDto.getVisaKind());
        dbManager.setString(5, vsAgHandOverDto.getStartSerialNo());
        dbManager.setString(6, vsAgHandOverDto.getEndSerialNo());
        dbManager.setInt(7, vsAgHandOverDto.getQuantity());
        dbManager.setString(8, vsAgHandOverDto.getVisaStatus());
        dbManager.setString(9, vsAgHandOverDto.getSubmitType());
        dbManager.setString(10, vsAgHandOverDto.getSubmitCode());
        dbManager.setString(11, vsAgHandOverDto.getSubmitName());
        dbManager.setString(12, vsAgHandOverDto.getAccepterType());
        dbManager.setString(13, vsAgHandOverDto.getAccepterCode());
        dbManager.setString(14, vsAgHandOverDto.getAccepterName());
        dbManager.setString(15, vsAgHandOverDto.getApproverCode());
        dbManager.setString(16, vsAgHandOverDto.getApproverName());
        dbManager.setString(17, vsAgHandOverDto.getHandlerCode());
        dbManager.setString(18, vsAgHandOverDto.getHandlerName());
        dbManager.setString(19, vsAgHandOverDto.getConfirmCode());
        dbManager.setDateTime(20, vsAgHandOverDto.getConfirmDate());
        dbManager.setString(21, vsAgHandOverDto.getOperatorCode());
        dbManager.setDateTime(22, vsAgHandOverDto.getInputDate());
        dbManager.setDateTime(23, vsAgHandOverDto.getInputTime());
        dbManager.setString(24, vsAgHandOverDto.getRemark());
        dbManager.setString(25, vsAgHandOverDto.getFlag());
        // The key is bound last, as parameter 26, because its placeholder is the final one, in the
        // Where clause.
        dbManager.setString(26, vsAgHandOverDto.getHandOverID());
        dbManager.executePreparedUpdate();
        logger.info("DBVsAgHandOverBase.update() success!");
    }

    /**
     * Returns the DTO for the row with this key, or null when no row matches.
     */
    public VsAgHandOverDto findByPrimaryKey(String handOverID) throws Exception {
        String mainStatement = " Select HandOverID, HandOverType, VisaCode, VisaName, VisaKind, StartSerialNo, EndSerialNo, Quantity, VisaStatus, SubmitType, SubmitCode, SubmitName, AccepterType, AccepterCode, AccepterName, ApproverCode, ApproverName, HandlerCode, HandlerName, ConfirmCode, ConfirmDate, OperatorCode, InputDate, InputTime, Remark, Flag From VsAgHandOver";
        String statement = mainStatement + " Where " +
                " HandOverID = ?";
        // Stays null unless the query returns a row, which is how callers detect a missing key.
        VsAgHandOverDto vsAgHandOverDto = null;
        if (logger.isDebugEnabled()) {
            String debugStatement = mainStatement + " Where " +
                    " HandOverID = '" + handOverID + "'";
            logger.debug(debugStatement);
        }
        dbManager.prepareStatement(statement);
        dbManager.setString(1, handOverID);
        ResultSet resultSet = dbManager.executePreparedQuery();
        // Only the first row is read; the key is expected to be unique, and any further rows would
        // be ignored.
        if (resultSet.next()) {
            vsAgHandOverDto = new VsAgHandOverDto();

            vsAgHandOverDto.setHandOverID(dbManager.getString(resultSet, 1));
            vsAgHandOverDto.setHandOverType(dbManager.getString(resultSet, 2));
            vsAgHandOverDto.setVisaCode(dbManager.getString(resultSet, 3));
            vsAgHandOverDto.setVisaName(dbManager.getString(resultSet, 4));
            vsAgHandOverDto.setVisaKind(dbManager.getString(resultSet, 5));
            vsAgHandOverDto.setStartSerialNo(dbManager.getString(resultSet, 6));
            vsAgHandOverDto.setEndSerialNo(dbManager.getString(resultSet, 7));
            vsAgHandOverDto.setQuantity(dbManager.getInt(resultSet, 8));
            vsAgHandOverDto.setVisaStatus(dbManager.getString(resultSet, 9));
            vsAgHandOverDto.setSubmitType(dbManager.getString(resultSet, 10));
            vsAgHandOverDto.setSubmitCode(dbManager.getString(resultSet, 11));
            vsAgHandOverDto.setSubmitName(dbManager.getString(resultSet, 12));
            vsAgHandOverDto.setAccepterType(dbManager.getString(resultSet, 13));
            vsAgHandOverDto.setAccepterCode(dbManager.getString(resultSet, 14));
            vsAgHandOverDto.setAccepterName(dbManager.getString(resultSet, 15));
            vsAgHandOverDto.setApproverCode(dbManager.getString(resultSet, 16));
            vsAgHandOverDto.setApproverName(dbManager.getString(resultSet, 17));
            vsAgHandOverDto.setHandlerCode(dbManager.getString(resultSet, 18));
            vsAgHandOverDto.setHandlerName(dbManager.getString(resultSet, 19));
            vsAgHandOverDto.setConfirmCode(dbManager.getString(resultSet, 20));
            // Date columns are read with getDateTime at their select-list positions 21, 23 and 24,
            // each passing the same extra argument 13.
            vsAgHandOverDto.setConfirmDate(dbManager.getDateTime(resultSet, 13, 21));
            vsAgHandOverDto.setOperatorCode(dbManager.getString(resultSet, 22));
            vsAgHandOverDto.setInputDate(dbManager.getDateTime(resultSet, 13, 23));
            vsAgHandOverDto.setInputTime(dbManager.getDateTime(resultSet, 13, 24));
            vsAgHandOverDto.setRemark(dbManager.getString(resultSet, 25));
            vsAgHandOverDto.setFlag(dbManager.getString(resultSet, 26));
        }
        // Closed only after every column is copied, since the getters read from the open result
        // set.
        resultSet.close();
        logger.info("DBVsAgHandOverBase.findByPrimaryKey() success!");
        return vsAgHandOverDto;
    }

    /**
     * Returns one page of DTOs for rows matching conditions, which the caller supplies as raw SQL
     * placed after "Where". With pageNo 0, or any value below 1, every matching row is returned.
     * With pageNo 3 and rowsPerPage 10, the result set is located at offset 10*(3-1)=20 and at
     * most 10 rows follow. With pageNo 1 and rowsPerPage 0, the first row already gives count 1 >
     * 0, so the result is empty.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {

        // conditions must be a complete, non-empty SQL predicate such as "1=1"; the text is run as
        // given, so any ordering the caller wants must be inside it.
        String statement = "Select HandOverID, HandOverType, VisaCode, VisaName, VisaKind, StartSerialNo, EndSerialNo, Quantity, VisaStatus, SubmitType, SubmitCode, SubmitName, AccepterType, AccepterCode, AccepterName, ApproverCode, ApproverName, HandlerCode, HandlerName, ConfirmCode, ConfirmDate, OperatorCode, InputDate, InputTime, Remark, Flag From VsAgHandOver Where " + conditions;
        logger.debug(statement);

        Collection collection = new ArrayList();
        VsAgHandOverDto vsAgHandOverDto = null;

        // Runs unprepared, through executeQuery, because the whole statement is text and there is
        // nothing to bind.
        ResultSet resultSet = dbManager.executeQuery(statement);

        int count = 0;
        // Pages after the first skip rowsPerPage*(pageNo-1) rows before reading; page 1 starts at
        // the first row, so no locate call is needed.
        if (pageNo > 1) {
            dbManager.locate(resultSet, rowsPerPage * (pageNo - 1));
        }
        while (resultSet.next()) {
            count++;
            // count grows before the check, so the loop stops on the row after the page's last
            // one; with pageNo <= 0 this test never holds and the loop reads to the end.
            if (pageNo > 0 && count > rowsPerPage) {
                break;
            }
            vsAgHandOverDto = new VsAgHandOverDto();

            vsAgHandOverDto.setHandOverID(dbManager.getString(resultSet, 1));
            vsAgHandOverDto.setHandOverType(dbManager.getString(resultSet, 2));
            vsAgHandOverDto.setVisaCode(dbManager.getString(resultSet, 3));
            vsAgHandOverDto.setVisaName(dbManager.getString(resultSet, 4));
            vsAgHandOverDto.setVisaKind(dbManager.getString(resultSet, 5));
            vsAgHandOverDto.setStartSerialNo(dbManager.getString(resultSet, 6));
            vsAgHandOverDto.setEndSerialNo(dbManager.getString(resultSet, 7));
            vsAgHandOverDto.setQuantity(dbManager.getInt(resultSet, 8));
            vsAgHandOverDto.setVisaStatus(dbManager.getString(resultSet, 9));
            vsAgHandOverDto.setSubmitType(dbManager.getString(resultSet, 10));
            vsAgHandOverDto.setSubmitCode(dbManager.getString(resultSet, 11));
            vsAgHandOverDto.setSubmitName(dbManager.getString(resultSet, 12));
            vsAgHandOverDto.setAccepterType(dbManager.getString(resultSet, 13));
            vsAgHandOverDto.setAccepterCode(dbManager.getString(resultSet, 14));
            vsAgHandOverDto.setAccepterName(dbManager.getString(resultSet, 15));
            vsAgHandOverDto.setApproverCode(dbManager.getString(resultSet, 16));
            vsAgHandOverDto.setApproverName(dbManager.getString(resultSet, 17));
            vsAgHandOverDto.setHandlerCode(dbManager.getString(resultSet, 18));
            vsAgHandOverDto.setHandlerName(dbManager.getString(resultSet, 19));
            vsAgHandOverDto.setConfirmCode(dbManager.getString(resultSet, 20));
            vsAgHandOverDto.setConfirmDate(dbManager.getDateTime(resultSet, 13, 21));
            vsAgHandOverDto.setOperatorCode(dbManager.getString(resultSet, 22));
            vsAgHandOverDto.setInputDate(dbManager.getDateTime(resultSet, 13, 23));
            vsAgHandOverDto.setInputTime(dbManager.getDateTime(resultSet, 13, 24));
            vsAgHandOverDto.setRemark(dbManager.getString(resultSet, 25));
            vsAgHandOverDto.setFlag(dbManager.getString(resultSet, 26));
            collection.add(vsAgHandOverDto);
        }
        resultSet.close();
        logger.info("DBVsAgHandOverBase.findByConditions() success!");
        return collection;
    }

    /**
     * Unpaged form, so the result holds every row that matches conditions.
     */
    public Collection findByConditions(String conditions) throws Exception {

        // Passing pageNo 0 skips both the locate step and the per-page limit.
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Deletes every row matching the raw conditions text and returns the int that
     * dbManager.executeUpdate reports.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String statement = "Delete From VsAgHandOver Where " + conditions;
        logger.debug(statement);
        int count = dbManager.executeUpdate(statement);
        logger.info("DBVsAgHandOverBase.deleteByConditions() success!");
        return count;
    }

    /**
     * Counts rows matching the raw conditions text, for example to work out page totals for the
     * paged findByConditions with the same conditions.
     */
    public int getCount(String conditions) throws Exception {
        int count = -1;
        String statement = "Select count(*) from VsAgHandOver Where " + conditions;
        logger.debug(statement);
        ResultSet resultSet = dbManager.executeQuery(statement);
        // The boolean from next() is ignored, because a count(*) query returns exactly one row, so
        // the -1 start value is always replaced.
        resultSet.next();
        count = dbManager.getInt(resultSet, 1);
        resultSet.close();
        logger.info("DBVsAgHandOverBase.getCount() success!");
        return count;
    }

}
