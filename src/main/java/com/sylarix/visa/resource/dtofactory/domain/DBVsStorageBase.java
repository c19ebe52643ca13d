/*
 * Reads and writes rows of the VsStorage table through a DBManager given at construction, mapping
 * each row to and from a VsStorageDto of 43 columns. The insert, update, delete and primary-key
 * lookup methods all follow one pattern: call prepareStatement on the shared dbManager, bind every
 * placeholder by its 1-based position with a typed setter, then execute. Binding must therefore
 * come after preparing and before executing. The condition-based methods work differently: they
 * append a caller-written WHERE fragment to fixed SQL and run it without binding. Rows are matched
 * on the pair VisaCode and PressBatchNo, and every method lets exceptions reach its caller.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsStorageDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every method works through the single dbManager passed to the constructor, preparing, binding
 * and executing on it in turn. The class keeps no other per-instance state.
 */
public class DBVsStorageBase {

    //属性
    protected DBManager dbManager = null;

    //构造函数
    public DBVsStorageBase(DBManager dbManager) {
        // No null check is made here. A null manager only fails later, at the first method call,
        // with a NullPointerException.
        this.dbManager = dbManager;
    }

    //日志实例
    private static Log logger = LogFactory.getLog(DBVsStorageBase.class);

    /**
     * 往数据库里插入一个新对象
     *
     * @param vsStorageDto 新对象vsStorageDto
     * @throws Exception DAO层的标准异常“Exception” 注意：不要捕获异常，直接上抛
     */
    public void insert(VsStorageDto vsStorageDto)
            throws Exception {
        // SQL模板 //入库信息
        String mainStatement = " Insert Into VsStorage ( VisaCode, VisaName, VisaKind, PressBatchNo, ApplyComCode, ApplyComName, HandlerCode, HandlerName, DutyCode, DutyName, ApproverCode, ApproverName, ApplyDate, CalcUnit, ApplyCalcQuantity, CalcUnitQuantity, UnitPrice, BindPages, BindWay, StartSerialNo, EndSerialNo, StorageQuantity, StoragePlace, ShelfNo, PrinteryCode, StorageDate, StorageExplain, InvoiceNo, InvoiceDate, PaidFlag, PayMode, PayDate, PayExplain, CheckerType, CheckerCode, CheckerName, OperatorCode, ComCode, ComName, InputDate, InputTime, Remark, Flag)";
        // The VALUES list holds 43 placeholders, one for each column named in mainStatement and in
        // the same order. Adding or removing a column means changing the column list, this
        // placeholder count and every setter index below together.
        String statement = mainStatement + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        String debugStatement;
        // The literal-valued copy of the SQL is built only when debug logging is on, because
        // concatenating 43 getter results would be wasted work otherwise. It is only written to
        // the log and is never executed.
        if (logger.isDebugEnabled()) {
            // Most columns are wrapped in single quotes and the integer columns are not, so the
            // logged line reads like a runnable statement. Values are concatenated as they are, so
            // a null field prints as the word null.
            debugStatement = mainStatement + " values("
                    + "'" + vsStorageDto.getVisaCode() + "',"
                    + "'" + vsStorageDto.getVisaName() + "',"
                    + "'" + vsStorageDto.getVisaKind() + "',"
                    + "'" + vsStorageDto.getPressBatchNo() + "',"
                    + "'" + vsStorageDto.getApplyComCode() + "',"
                    + "'" + vsStorageDto.getApplyComName() + "',"
                    + "'" + vsStorageDto.getHandlerCode() + "',"
                    + "'" + vsStorageDto.getHandlerName() + "',"
                    + "'" + vsStorageDto.getDutyCode() + "',"
                    + "'" + vsStorageDto.getDutyName() + "',"
                    + "'" + vsStorageDto.getApproverCode() + "',"
                    + "'" + vsStorageDto.getApproverName() + "',"
                    + "'" + vsStorageDto.getApplyDate() + "',"
                    + "'" + vsStorageDto.getCalcUnit() + "',"
                    + vsStorageDto.getApplyCalcQuantity() + ","
                    + vsStorageDto.getCalcUnitQuantity() + ","
                    + "'" + vsStorageDto.getUnitPrice() + "',"
                    + vsStorageDto.getBindPages() + ","
                    + "'" + vsStorageDto.getBindWay() + "',"
                    + "'" + vsStorageDto.getStartSerialNo() + "',"
                    + "'" + vsStorageDto.getEndSerialNo() + "',"
                    + vsStorageDto.getStorageQuantity() + ","
                    + "'" + vsStorageDto.getStoragePlace() + "',"
                    + "'" + vsStorageDto.getShelfNo() + "',"
                    + "'" + vsStorageDto.getPrinteryCode() + "',"
                    + "'" + vsStorageDto.getStorageDate() + "',"
                    + "'" + vsStorageDto.getStorageExplain() + "',"
                    + "'" + vsStorageDto.getInvoiceNo() + "',"
                    + "'" + vsStorageDto.getInvoiceDate() + "',"
                    + "'" + vsStorageDto.getPaidFlag() + "',"
                    + "'" + vsStorageDto.getPayMode() + "',"
                    + "'" + vsStorageDto.getPayDate() + "',"
                    + "'" + vsStorageDto.getPayExplain() + "',"
                    + "'" + vsStorageDto.getCheckerType() + "',"
                    + "'" + vsStorageDto.getCheckerCode() + "',"
                    + "'" + vsStorageDto.getCheckerName() + "',"
                    + "'" + vsStorageDto.getOperatorCode() + "',"
                    + "'" + vsStorageDto.getComCode() + "',"
                    + "'" + vsStorageDto.getComName() + "',"
                    + "'" + vsStorageDto.getInputDate() + "',"
                    + "'" + vsStorageDto.getInputTime() + "',"
                    + "'" + vsStorageDto.getRemark() + "',"
                    + "'" + vsStorageDto.getFlag() + "')";
            // Only this log line uses debugStatement; the database receives the placeholder form
            // instead.
            logger.debug(debugStatement);
        }
        // Preparing must come first, because each setter that follows fills a placeholder of this
        // statement by its position.
        dbManager.prepareStatement(statement);
        // Placeholder positions 1 to 43 follow the column list exactly: for example, position 13
        // is ApplyDate and position 43 is Flag. Inserting a column in the middle therefore shifts
        // every later index.
        dbManager.setString(1, vsStorageDto.getVisaCode());
        dbManager.setString(2, vsStorageDto.getVisaName());
        dbManager.setString(3, vsStorageDto.getVisaKind());
        dbManager.setString(4, vsStorageDto.getPressBatchNo());
        dbManager.setString(5, vsStorageDto.getApplyComCode());
        dbManager.setString(6, vsStorageDto.getApplyComName());
        dbManager.setString(7, vsStorageDto.getHandlerCode());
        dbManager.setString(8, vsStorageDto.getHandlerName());
        dbManager.setString(9, vsStorageDto.getDutyCode());
        dbManager.setString(10, vsStorageDto.getDutyName());
        dbManager.setString(11, vsStorageDto.getApproverCode());
        dbManager.setString(12, vsStorageDto.getApproverName());
        // The six date and time columns (ApplyDate, StorageDate, InvoiceDate, PayDate, InputDate,
        // InputTime) go through setDateTime rather than setString. This matches the getDateTime
        // reads in the finder methods.
        dbManager.setDateTime(13, vsStorageDto.getApplyDate());
        dbManager.setString(14, vsStorageDto.getCalcUnit());
        // The quantity columns and BindPages are bound as ints, and UnitPrice as a double,
        // straight from the DTO getters.
        dbManager.setInt(15, vsStorageDto.getApplyCalcQuantity());
        dbManager.setInt(16, vsStorageDto.getCalcUnitQuantity());
        dbManager.setDouble(17, vsStorageDto.getUnitPrice());
        dbManager.setInt(18, vsStorageDto.getBindPages());
        dbManager.setString(19, vsStorageDto.getBindWay());
        dbManager.setString(20, vsStorageDto.getStartSerialNo());
        dbManager.setString(21, vsStorageDto.getEndSerialNo());
        dbManager.setInt(22, vsStorageDto.getStorageQuantity());
        dbManager.setString(23, vsStorageDto.getStoragePlace());
        dbManager.setString(24, vsStorageDto.getShelfNo());
        dbManager.setString(25, vsStorageDto.getPrinteryCode());
        dbManager.setDateTime(26, vsStorageDto.getStorageDate());
        dbManager.setString(27, vsStorageDto.getStorageExplain());
        dbManager.setString(28, vsStorageDto.getInvoiceNo());
        dbManager.setDateTime(29, vsStorageDto.getInvoiceDate());
        dbManager.setString(30, vsStorageDto.getPaidFlag());
        dbManager.setString(31, vsStorageDto.getPayMode());
        dbManager.setDateTime(32, vsStorageDto.getPayDate());
        dbManager.setString(33, vsStorageDto.getPayExplain());
        dbManager.setString(34, vsStorageDto.getCheckerType());
        dbManager.setString(35, vsStorageDto.getCheckerCode());
        dbManager.setString(36, vsStorageDto.getCheckerName());
        dbManager.setString(37, vsStorageDto.getOperatorCode());
        dbManager.setString(38, vsStorageDto.getComCode());
        dbManager.setString(39, vsStorageDto.getComName());
        dbManager.setDateTime(40, vsStorageDto.getInputDate());
        dbManager.setDateTime(41, vsStorageDto.getInputTime());
        dbManager.setString(42, vsStorageDto.getRemark());
        dbManager.setString(43, vsStorageDto.getFlag());
        // The row is written only here. If this call throws, the success message below is not
        // logged and the exception reaches the caller.
        dbManager.executePreparedUpdate();
        logger.info("DBVsStorageBase.insert() success!");

    }

    /*
    * 往数据库里插入一个集合中的所有对象
    * 注意：当其中的某一记录无效时，会抛出异常
    *
    * inCollection 一组要插入的数据集合，该集合类型为VsStorageDto
    * Exception DAO层的标准异常“Exception” 注意：不要捕获异常，直接上抛
    */
    public void insertAll(Collection inCollection)
            throws Exception {
        // A null collection fails here with a NullPointerException. An empty one inserts nothing
        // and returns normally.
        Iterator iterator = inCollection.iterator();
        while (iterator.hasNext()) {
            // Each element is cast to VsStorageDto, so an element of any other type throws
            // ClassCastException at this point.
            VsStorageDto vsStorageDto = (VsStorageDto) iterator.next();
            // Rows go in one at a time in iteration order. When one insert throws, the loop stops
            // and later elements are not attempted, and this method does nothing to undo rows
            // already inserted by earlier iterations.
            insert(vsStorageDto);
        }
    }

    /**
     * 根据主键，从数据库中删除主键对应的一条数据
     *
     * @param inKey1  字段 String VisaCode
     * @param inKey2  字段 String PressBatchNo
     * @throws Exception DAO层的标准异常“Exception” 注意：不要捕获异常，直接上抛
     */
    public void delete(String inKey1, String inKey2)
            throws Exception {
        // SQL模板
        String statement = " Delete From VsStorage Where " + " VisaCode = ?" + " And " + " PressBatchNo = ?";
        String debugStatement;
        // As in insert, the quoted-literal form is built and logged only under debug and is not
        // what runs.
        if (logger.isDebugEnabled()) {
            debugStatement = "Delete From VsStorage Where " + " VisaCode = '" + inKey1 + "'" + " And " + " PressBatchNo = '" + inKey2 + "'" + "";
            logger.debug(debugStatement);
        }
        dbManager.prepareStatement(statement);
        // The first argument binds to VisaCode and the second to PressBatchNo. Swapping them would
        // match a different key pair, or none.
        dbManager.setString(1, inKey1);
        dbManager.setString(2, inKey2);
        // The count returned by the update is not read, so deleting a key pair with no row still
        // logs success and returns normally.
        dbManager.executePreparedUpdate();
        logger.info("DBVsStorageBase.delete() success!");
    }

    /**
     * 更新数据库中一条数据(覆盖除主键外的所有字段！)
     *
     * @param vsStorageDto 用于更新的数据
     * @throws Exception DAO层的标准异常“Exception” 注意：不要捕获异常，直接上抛
     */
    public void update(VsStorageDto vsStorageDto)
            throws Exception {
        // SQL模板
        String statement = " Update VsStorage Set" + " VisaName = ?," + " VisaKind = ?," + " ApplyComCode = ?," + " ApplyComName = ?," + " HandlerCode = ?," + " HandlerName = ?," + " DutyCode = ?," + " DutyName = ?," + " ApproverCode = ?," + " ApproverName = ?," + " ApplyDate = ?," + " CalcUnit = ?," + " ApplyCalcQuantity = ?," + " CalcUnitQuantity = ?," + " UnitPrice = ?," + " BindPages = ?," + " BindWay = ?," + " StartSerialNo = ?," + " EndSerialNo = ?," + " StorageQuantity = ?," + " StoragePlace = ?," + " ShelfNo = ?," + " PrinteryCode = ?," + " StorageDate = ?," + " StorageExplain = ?," + " InvoiceNo = ?," + " InvoiceDate = ?," + " PaidFlag = ?," + " PayMode = ?," + " PayDate = ?," + " PayExplain = ?," + " CheckerType = ?," + " CheckerCode = ?," + " CheckerName = ?," + " OperatorCode = ?," + " ComCode = ?," + " ComName = ?," + " InputDate = ?," + " InputTime = ?," + " Remark = ?," + " Flag = ?" + " Where " + " VisaCode = ?" + " And " + " PressBatchNo = ?";
        String debugStatement;
        // The literal SQL for the log is built only under debug, and the placeholder statement is
        // what actually runs.
        if (logger.isDebugEnabled()) {
            debugStatement = "Update VsStorage Set " + " VisaCode = '" + vsStorageDto.getVisaCode() + "'," + " VisaName = '" + vsStorageDto.getVisaName() + "'," + " VisaKind = '" + vsStorageDto.getVisaKind() + "'," + " PressBatchNo = '" + vsStorageDto.getPressBatchNo() + "'," + " ApplyComCode = '" + vsStorageDto.getApplyComCode() + "'," + " ApplyComName = '" + vsStorageDto.getApplyComName() + "'," + " HandlerCode = '" + vsStorageDto.getHandlerCode() + "'," + " HandlerName = '" + vsStorageDto.getHandlerName() + "'," + " DutyCode = '" + vsStorageDto.getDutyCode() + "'," + " DutyName = '" + vsStorageDto.getDutyName() + "'," + " ApproverCode = '" + vsStorageDto.getApproverCode() + "'," + " ApproverName = '" + vsStorageDto.getApproverName() + "'," + " ApplyDate = '" + vsStorageDto.getApplyDate() + "'," + " CalcUnit = '" + vsStorageDto.getCalcUnit() + "'," + " ApplyCalcQuantity = " + vsStorageDto.getApplyCalcQuantity() + "," + " CalcUnitQuantity = " + vsStorageDto.getCalcUnitQuantity() + "," + " UnitPrice = '" + vsStorageDto.getUnitPrice() + "'," + " BindPages = " + vsStorageDto.getBindPages() + "," + " BindWay = '" + vsStorageDto.getBindWay() + "'," + " StartSerialNo = '" + vsStorageDto.getStartSerialNo() + "'," + " EndSerialNo = '" + vsStorageDto.getEndSerialNo() + "'," + " StorageQuantity = " + vsStorageDto.getStorageQuantity() + "," + " StoragePlace = '" + vsStorageDto.getStoragePlace() + "'," + " ShelfNo = '" + vsStorageDto.getShelfNo() + "'," + " PrinteryCode = '" + vsStorageDto.getPrinteryCode() + "'," + " StorageDate = '" + vsStorageDto.getStorageDate() + "'," + " StorageExplain = '" + vsStorageDto.getStorageExplain() + "'," + " InvoiceNo = '" + vsStorageDto.getInvoiceNo() + "'," + " InvoiceDate = '" + vsStorageDto.getInvoiceDate() + "'," + " PaidFlag = '" + vsStorageDto.getPaidFlag() + "'," + " PayMode = '" + vsStorageDto.getPayMode() + "'," + " PayDate = '" + vsStorageDto.getPayDate() + "'," + " PayExplain = '" + vsStorageDto.getPayExplain() + "'," + " CheckerType = '" + vsStorageDto.getCheckerType() + "'," + " CheckerCode = '" + vsStorageDto.getCheckerCode() + "'," + " CheckerName = '" + vsStorageDto.getCheckerName() + "'," + " OperatorCode = '" + vsStorageDto.getOperatorCode() + "'," + " ComCode = '" + vsStorageDto.getComCode() + "'," + " ComName = '" + vsStorageDto.getComName() + "'," + " InputDate = '" + vsStorageDto.getInputDate() + "'," + " InputTime = '" + vsStorageDto.getInputTime() + "'," + " Remark = '" + vsStorageDto.getRemark() + "'," + " Flag = '" + vsStorageDto.getFlag() + "'" + " Where " + " VisaCode = '" + vsStorageDto.getVisaCode() + "'" + " And " + " PressBatchNo = '" + vsStorageDto.getPressBatchNo() + "'" + "";
            logger.debug(debugStatement);
        }
        // The SET clause lists 41 columns, every column except VisaCode and PressBatchNo. The key
        // of an existing row therefore cannot be changed here, while every non-key column is
        // written from whatever the DTO currently holds.
        dbManager.prepareStatement(statement);
        // Positions 1 to 41 follow the SET order, which is the insert order with the two key
        // columns removed, so indices differ from insert. For example, VisaName is 2 in insert but
        // 1 here, and Flag is 43 there but 41 here.
        dbManager.setString(1, vsStorageDto.getVisaName());
        dbManager.setString(2, vsStorageDto.getVisaKind());
        dbManager.setString(3, vsStorageDto.getApplyComCode());
        dbManager.setString(4, vsStorageDto.getApplyComName());
        dbManager.setString(5, vsStorageDto.getHandlerCode());
        dbManager.setString(6, vsStorageDto.getHandlerName());
        dbManager.setString(7, vsStorageDto.getDutyCode());
        dbManager.setString(8, vsStorageDto.getDutyName());
        dbManager.setString(9, vsStorageDto.getApproverCode());
        dbManager.setString(10, vsStorageDto.getApproverName());
        // ApplyDate moves from position 13 in insert to 11 here because VisaCode and PressBatchNo
        // both precede it in the insert order.
        dbManager.setDateTime(11, vsStorageDto.getApplyDate());
        dbManager.setString(12, vsStorageDto.getCalcUnit());
        dbManager.setInt(13, vsStorageDto.getApplyCalcQuantity());
        dbManager.setInt(14, vsStorageDto.getCalcUnitQuantity());
        dbManager.setDouble(15, vsStorageDto.getUnitPrice());
        dbManager.setInt(16, vsStorageDto.getBindPages());
        dbManager.setString(17, vsStorageDto.getBindWay());
        dbManager.setString(18, vsStorageDto.getStartSerialNo());
        dbManager.setString(19, vsStorageDto.getEndSerialNo());
        dbManager.setInt(20, vsStorageDto.getStorageQuantity());
        dbManager.setString(21, vsStorageDto.getStoragePlace());
        dbManager.setString(22, vsStorageDto.getShelfNo());
        dbManager.setString(23, vsStorageDto.getPrinteryCode());
        dbManager.setDateTime(24, vsStorageDto.getStorageDate());
        dbManager.setString(25, vsStorageDto.getStorageExplain());
        dbManager.setString(26, vsStorageDto.getInvoiceNo());
        dbManager.setDateTime(27, vsStorageDto.getInvoiceDate());
        dbManager.setString(28, vsStorageDto.getPaidFlag());
        dbManager.setString(29, vsStorageDto.getPayMode());
        dbManager.setDateTime(30, vsStorageDto.getPayDate());
        dbManager.setString(31, vsStorageDto.getPayExplain());
        dbManager.setString(32, vsStorageDto.getCheckerType());
        dbManager.setString(33, vsStorageDto.getCheckerCode());
        dbManager.setString(34, vsStorageDto.getCheckerName());
        dbManager.setString(35, vsStorageDto.getOperatorCode());
        dbManager.setString(36, vsStorageDto.getComCode());
        dbManager.setString(37, vsStorageDto.getComName());
        dbManager.setDateTime(38, vsStorageDto.getInputDate());
        dbManager.setDateTime(39, vsStorageDto.getInputTime());
        dbManager.setString(40, vsStorageDto.getRemark());
        dbManager.setString(41, vsStorageDto.getFlag());
        // The WHERE keys come last, at 42 and 43, because placeholders are numbered in text order
        // and the WHERE clause follows the SET list.
        dbManager.setString(42, vsStorageDto.getVisaCode());
        dbManager.setString(43, vsStorageDto.getPressBatchNo());
        // If no row matches the key pair, nothing is written. The affected count is not checked,
        // so the method still returns normally.
        dbManager.executePreparedUpdate();
        logger.info("DBVsStorageBase.update() success!");
    }

    /**
     * 根据主键，从数据库中查询主键对应的一条数据
     *
     * @param inKey1  字段 String VisaCode
     * @param inKey2  字段 String PressBatchNo
     * @throws Exception DAO层的标准异常“Exception” 注意：不要捕获异常，直接上抛
     */
    public VsStorageDto findByPrimaryKey(String inKey1, String inKey2)
            throws Exception {
        // The select list is the same 43 columns in insert order, so result positions here equal
        // the placeholder positions in insert.
        String mainStatement = " Select VisaCode, VisaName, VisaKind, PressBatchNo, ApplyComCode, ApplyComName, HandlerCode, HandlerName, DutyCode, DutyName, ApproverCode, ApproverName, ApplyDate, CalcUnit, ApplyCalcQuantity, CalcUnitQuantity, UnitPrice, BindPages, BindWay, StartSerialNo, EndSerialNo, StorageQuantity, StoragePlace, ShelfNo, PrinteryCode, StorageDate, StorageExplain, InvoiceNo, InvoiceDate, PaidFlag, PayMode, PayDate, PayExplain, CheckerType, CheckerCode, CheckerName, OperatorCode, ComCode, ComName, InputDate, InputTime, Remark, Flag From VsStorage";
        String statement = mainStatement + " Where " + " VisaCode = ?" + " And " + " PressBatchNo = ?";
        // This stays null unless a row is found, so a missing key yields null rather than an
        // exception.
        VsStorageDto vsStorageDto = null;
        String debugStatement;
        if (logger.isDebugEnabled()) {
            debugStatement = mainStatement + " Where " + " VisaCode = '" + inKey1 + "'" + " And " + " PressBatchNo = '" + inKey2 + "'" + "";
            logger.debug(debugStatement);
        }
        dbManager.prepareStatement(statement);
        dbManager.setString(1, inKey1);
        dbManager.setString(2, inKey2);
        // The two keys are bound into the prepared query before it runs. The returned ResultSet is
        // read at most once and closed below.
        ResultSet resultSet = dbManager.executePreparedQuery();
        // Only the first row is read; any further rows matching the key pair are ignored.
        if (resultSet.next()) {
            vsStorageDto = new VsStorageDto();
            // Each getter reads by column position, so this sequence must track the select list:
            // position 1 is VisaCode, 4 is PressBatchNo and 43 is Flag.
            vsStorageDto.setVisaCode(dbManager.getString(resultSet, 1));
            vsStorageDto.setVisaName(dbManager.getString(resultSet, 2));
            vsStorageDto.setVisaKind(dbManager.getString(resultSet, 3));
            vsStorageDto.setPressBatchNo(dbManager.getString(resultSet, 4));
            vsStorageDto.setApplyComCode(dbManager.getString(resultSet, 5));
            vsStorageDto.setApplyComName(dbManager.getString(resultSet, 6));
            vsStorageDto.setHandlerCode(dbManager.getString(resultSet, 7));
            vsStorageDto.setHandlerName(dbManager.getString(resultSet, 8));
            vsStorageDto.setDutyCode(dbManager.getString(resultSet, 9));
            vsStorageDto.setDutyName(dbManager.getString(resultSet, 10));
            vsStorageDto.setApproverCode(dbManager.getString(resultSet, 11));
            vsStorageDto.setApproverName(dbManager.getString(resultSet, 12));
            // For the date columns, the column position is the last argument to getDateTime: 13
            // here, 26 for StorageDate and 41 for InputTime. The second argument is the same 13 on
            // every such call.
            vsStorageDto.setApplyDate(dbManager.getDateTime(resultSet, 13, 13));
            vsStorageDto.setCalcUnit(dbManager.getString(resultSet, 14));
            vsStorageDto.setApplyCalcQuantity(dbManager.getInt(resultSet, 15));
            vsStorageDto.setCalcUnitQuantity(dbManager.getInt(resultSet, 16));
            vsStorageDto.setUnitPrice(dbManager.getDouble(resultSet, 17));
            vsStorageDto.setBindPages(dbManager.getInt(resultSet, 18));
            vsStorageDto.setBindWay(dbManager.getString(resultSet, 19));
            vsStorageDto.setStartSerialNo(dbManager.getString(resultSet, 20));
            vsStorageDto.setEndSerialNo(dbManager.getString(resultSet, 21));
            vsStorageDto.setStorageQuantity(dbManager.getInt(resultSet, 22));
            vsStorageDto.setStoragePlace(dbManager.getString(resultSet, 23));
            vsStorageDto.setShelfNo(dbManager.getString(resultSet, 24));
            vsStorageDto.setPrinteryCode(dbManager.getString(resultSet, 25));
            vsStorageDto.setStorageDate(dbManager.getDateTime(resultSet, 13, 26));
            vsStorageDto.setStorageExplain(dbManager.getString(resultSet, 27));
            vsStorageDto.setInvoiceNo(dbManager.getString(resultSet, 28));
            vsStorageDto.setInvoiceDate(dbManager.getDateTime(resultSet, 13, 29));
            vsStorageDto.setPaidFlag(dbManager.getString(resultSet, 30));
            vsStorageDto.setPayMode(dbManager.getString(resultSet, 31));
            vsStorageDto.setPayDate(dbManager.getDateTime(resultSet, 13, 32));
            vsStorageDto.setPayExplain(dbManager.getString(resultSet, 33));
            vsStorageDto.setCheckerType(dbManager.getString(resultSet, 34));
            vsStorageDto.setCheckerCode(dbManager.getString(resultSet, 35));
            vsStorageDto.setCheckerName(dbManager.getString(resultSet, 36));
            vsStorageDto.setOperatorCode(dbManager.getString(resultSet, 37));
            vsStorageDto.setComCode(dbManager.getString(resultSet, 38));
            vsStorageDto.setComName(dbManager.getString(resultSet, 39));
            vsStorageDto.setInputDate(dbManager.getDateTime(resultSet, 13, 40));
            vsStorageDto.setInputTime(dbManager.getDateTime(resultSet, 13, 41));
            vsStorageDto.setRemark(dbManager.getString(resultSet, 42));
            vsStorageDto.setFlag(dbManager.getString(resultSet, 43));
        }
        // The result set is closed on both the found and the not-found paths before returning.
        resultSet.close();
        logger.info("DBVsStorageBase.findByPrimaryKey() success!");
        // Returns null when no row matched, or a fully populated DTO otherwise.
        return vsStorageDto;
    }

    /**
     * 根据传入的查询条件和分页参数，从数据库中取出相应记录放到内存中来
     *
     * @param inConditions 查询条件，即select 数据项 from tablename where 此处所设定的查询条件
     * @param inStart      页码，为0时不分页
     * @param inLimit      每页记录数
     * @throws Exception DAO层的标准异常“Exception” 注意：不要捕获异常，直接上抛
     */
    public Collection findByConditions(String inConditions, int inStart,
                                          int inLimit) throws Exception {
        String debugStatement;
        // SQL模板
        String statement = "Select VisaCode, VisaName, VisaKind, PressBatchNo, ApplyComCode, ApplyComName, HandlerCode, HandlerName, DutyCode, DutyName, ApproverCode, ApproverName, ApplyDate, CalcUnit, ApplyCalcQuantity, CalcUnitQuantity, UnitPrice, BindPages, BindWay, StartSerialNo, EndSerialNo, StorageQuantity, StoragePlace, ShelfNo, PrinteryCode, StorageDate, StorageExplain, InvoiceNo, InvoiceDate, PaidFlag, PayMode, PayDate, PayExplain, CheckerType, CheckerCode, CheckerName, OperatorCode, ComCode, ComName, InputDate, InputTime, Remark, Flag From VsStorage Where " + inConditions;
        // inConditions is appended verbatim after Where with no binding or quoting, so it must
        // already be a complete SQL condition, including any quoted literals it compares against.
        debugStatement = statement;
        // This is logged without an isDebugEnabled guard because the debug text is the statement
        // itself and costs nothing extra to build.
        logger.debug(debugStatement);
        // An ArrayList keeps rows in the order the database returns them. When nothing matches, an
        // empty list is returned, not null.
        Collection collection = new ArrayList();
        VsStorageDto vsStorageDto = null; //每一次存入的都是新的对象
        // The query runs through executeQuery on plain text because the condition is already part
        // of the SQL string.
        ResultSet resultSet = dbManager.executeQuery(statement);
        // Counts rows read by this loop from the current position, not absolute row numbers, so it
        // restarts at zero for each page.
        int startIndex = 0;
        // inStart acts as a 1-based page number: page 1 needs no skip, and 0 or below means no
        // paging at all.
        if (inStart > 1) {
            // The offset passed is inLimit × (inStart − 1). For inStart 3 and inLimit 20 that is
            // 20 × 2 = 40, the number of rows on the two earlier pages.
            dbManager.locate(resultSet, inLimit * (inStart - 1));
        }
        while (resultSet.next()) {
            // The counter is incremented before the limit test, so it equals the ordinal of the
            // row just fetched within the page.
            startIndex++;
            // With paging on, at most inLimit rows are mapped: for inLimit 20, the 21st row pushes
            // the counter to 21 and the loop breaks before mapping it. With inStart 0 this test
            // never succeeds, so every remaining row is read. With inStart above 0 and inLimit 0,
            // it breaks on the first row and returns an empty list.
            if (inStart > 0 && startIndex > inLimit) //分页时只取一页的记录
            {
                break;
            }
            // Mapping uses the same column positions as findByPrimaryKey, so a change to the
            // select list must be made in both places.
            vsStorageDto = new VsStorageDto();
            vsStorageDto.setVisaCode(dbManager.getString(resultSet, 1));
            vsStorageDto.setVisaName(dbManager.getString(resultSet, 2));
            vsStorageDto.setVisaKind(dbManager.getString(resultSet, 3));
            vsStorageDto.setPressBatchNo(dbManager.getString(resultSet, 4));
            vsStorageDto.setApplyComCode(dbManager.getString(resultSet, 5));
            vsStorageDto.setApplyComName(dbManager.getString(resultSet, 6));
            vsStorageDto.setHandlerCode(dbManager.getString(resultSet, 7));
            vsStorageDto.setHandlerName(dbManager.getString(resultSet, 8));
            vsStorageDto.setDutyCode(dbManager.getString(resultSet, 9));
            vsStorageDto.setDutyName(dbManager.getString(resultSet, 10));
            vsStorageDto.setApproverCode(dbManager.getString(resultSet, 11));
            vsStorageDto.setApproverName(dbManager.getString(resultSet, 12));
            vsStorageDto.setApplyDate(dbManager.getDateTime(resultSet, 13, 13));
            vsStorageDto.setCalcUnit(dbManager.getString(resultSet, 14));
            vsStorageDto.setApplyCalcQuantity(dbManager.getInt(resultSet, 15));
            vsStorageDto.setCalcUnitQuantity(dbManager.getInt(resultSet, 16));
            vsStorageDto.setUnitPrice(dbManager.getDouble(resultSet, 17));
            vsStorageDto.setBindPages(dbManager.getInt(resultSet, 18));
            vsStorageDto.setBindWay(dbManager.getString(resultSet, 19));
            vsStorageDto.setStartSerialNo(dbManager.getString(resultSet, 20));
            vsStorageDto.setEndSerialNo(dbManager.getString(resultSet, 21));
            vsStorageDto.setStorageQuantity(dbManager.getInt(resultSet, 22));
            vsStorageDto.setStoragePlace(dbManager.getString(resultSet, 23));
            vsStorageDto.setShelfNo(dbManager.getString(resultSet, 24));
            vsStorageDto.setPrinteryCode(dbManager.getString(resultSet, 25));
            vsStorageDto.setStorageDate(dbManager.getDateTime(resultSet, 13, 26));
            vsStorageDto.setStorageExplain(dbManager.getString(resultSet, 27));
            vsStorageDto.setInvoiceNo(dbManager.getString(resultSet, 28));
            vsStorageDto.setInvoiceDate(dbManager.getDateTime(resultSet, 13, 29));
            vsStorageDto.setPaidFlag(dbManager.getString(resultSet, 30));
            vsStorageDto.setPayMode(dbManager.getString(resultSet, 31));
            vsStorageDto.setPayDate(dbManager.getDateTime(resultSet, 13, 32));
            vsStorageDto.setPayExplain(dbManager.getString(resultSet, 33));
            vsStorageDto.setCheckerType(dbManager.getString(resultSet, 34));
            vsStorageDto.setCheckerCode(dbManager.getString(resultSet, 35));
            vsStorageDto.setCheckerName(dbManager.getString(resultSet, 36));
            vsStorageDto.setOperatorCode(dbManager.getString(resultSet, 37));
            vsStorageDto.setComCode(dbManager.getString(resultSet, 38));
            vsStorageDto.setComName(dbManager.getString(resultSet, 39));
            vsStorageDto.setInputDate(dbManager.getDateTime(resultSet, 13, 40));
            vsStorageDto.setInputTime(dbManager.getDateTime(resultSet, 13, 41));
            vsStorageDto.setRemark(dbManager.getString(resultSet, 42));
            vsStorageDto.setFlag(dbManager.getString(resultSet, 43));
            // The DTO enters the list only after all 43 columns are set, so a read that throws
            // partway through a row leaves no half-filled element in the list.
            collection.add(vsStorageDto);
        }
        // Closed after the loop in every case that reaches here, including when the loop ended
        // early at the page limit.
        resultSet.close();
        logger.info("DBVsStorageBase.findByConditions() success!");
        // Returns a raw Collection whose elements are all VsStorageDto, so callers must cast each
        // element.
        return collection;
    }

    /*
    * 根据传入的查询条件，从数据库中取出相应记录放到内存中来
    * inConditions  查询条件，即select 数据项 from tablename where 此处所设定的查询条件
    * Exception 	DAO层的标准异常“Exception” 注意：不要捕获异常，直接上抛
    */
    public Collection findByConditions(String inConditions)
            throws Exception {
        // Passing 0 for inStart turns paging off, so the inLimit of 0 is never reached by the
        // break test and every matching row is returned.
        return (this.findByConditions(inConditions, 0, 0));
    }

    /**
     * Deletes every row matching a caller-written SQL condition and returns the count reported by
     * executeUpdate. The condition is appended verbatim after Where, just as in findByConditions.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String debugStatement;
        // SQL模板
        String statement = "Delete From VsStorage Where " + conditions;
        debugStatement = statement;
        // Logged without a debug guard, since the text is just the statement.
        logger.debug(debugStatement);
        // Unlike delete, this runs unprepared text and returns the update count to the caller
        // instead of discarding it.
        int count = dbManager.executeUpdate(statement);
        logger.info("DBVsStorageBase.deleteByConditions() success!");
        return count;
    }

    /**
     * Counts the VsStorage rows that match conditions, using a count(*) query rather than loading
     * the rows themselves.
     */
    public int getCount(String conditions) throws Exception {
        // The -1 is only an initial value. Whenever the method returns, it has been replaced by
        // the count read below.
        int count = -1;
        // The condition is first passed through SqlUtils.getWherePartForGetCount, and that result,
        // not the caller's original string, is what gets appended after Where.
        conditions = SqlUtils.getWherePartForGetCount(conditions);
        // SQL模板
        String statement = "Select count(*) from VsStorage Where " + conditions;
        logger.debug(statement);
        ResultSet resultSet = dbManager.executeQuery(statement);
        // A count(*) query without GROUP BY yields exactly one row, so the result of next() is not
        // checked before reading.
        resultSet.next();
        // The count is read from position 1, the only column in the select list.
        count =  dbManager.getInt(resultSet, 1);
        // The result set is closed before the count is logged and returned.
        resultSet.close();
        logger.info("DBVsStorageBase.getCount() success!");
        return count;
    }
}
