/*
 * Reads and writes rows of the PrpJPayRefMain table through the DBManager given to the
 * constructor, mapping the 29 table columns to and from PrpJpayRefMainDto objects. Each method
 * builds its SQL in a StringBuffer, writes a readable form of it to the debug log when that level
 * is on, then either prepares the statement and binds values by position or runs the text
 * directly. Single-row insert, batch insert, delete, update and key lookup match rows by the Flag
 * column through a bound parameter. The condition-based query, delete and count methods splice a
 * caller-supplied SQL predicate after WHERE. Opening, committing and closing the connection are
 * left to whoever owns the DBManager.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title:DBPrpJpayRefMainBase.java</p>
 * <p>Description:PrpJPayRefMain表数据库操作基类</p>
 */
public class DBPrpJpayRefMainBase {

    /**
     * Shared by every method. Each call prepares or runs its statement on this object, so the
     * prepared-statement methods rely on prepareStatement being called before any setX call and
     * before the execute call. It is null until the constructor assigns it.
     */
    protected DBManager dbManager = null;

    /**
     * logger for this class
     */
    private static Log logger = LogFactory.getLog(DBPrpJpayRefMainBase.class);

    /**
     * Keeps the caller's DBManager as it is, without opening or checking it. Every later call runs
     * on whatever connection and transaction that manager carries.
     */
    public DBPrpJpayRefMainBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * 插入一条新的记录
     * 
     * 
     */
    public void insert(PrpJpayRefMainDto prpJPayRefMainDto) throws Exception {
        //生成SQL
        StringBuffer sql = new StringBuffer(200);
        // The order of this column list fixes the parameter positions used below: PayRefNo is 1,
        // Flag is 28 and OperateDate is 29. Adding or moving a column means renumbering every setX
        // call and adding a placeholder to the VALUES clause.
        sql.append("INSERT INTO PrpJPayRefMain (");
        sql.append("PayRefNo,");
        sql.append("SerialNo,");
        sql.append("PayRefNoType,");
        sql.append("VisaCode,");
        sql.append("VisaSerialNo,");
        sql.append("PrintDate,");
        sql.append("PrinterCode,");
        sql.append("VisaHandler,");
        sql.append("PayRefName,");
        sql.append("IdentifyType,");
        sql.append("IdentifyNumber,");
        sql.append("Remark,");
        sql.append("PackAgeCode,");
        sql.append("PackAgeUnit,");
        sql.append("PackAgeDate,");
        sql.append("PayRefCode,");
        sql.append("PayRefUnit,");
        sql.append("PayRefDate,");
        sql.append("PayRefDatetime,");
        sql.append("Currency2,");
        sql.append("PayRefFee,");
        sql.append("CenterCode,");
        sql.append("BranchCode,");
        sql.append("AccBookType,");
        sql.append("AccBookCode,");
        sql.append("YearMonth,");
        sql.append("VoucherNo,");
        sql.append("Flag,");
        sql.append("OperateDate ");
        sql.append(") ");
        // Builds a literal copy of the statement only for the log. SerialNo and PayRefFee go in
        // unquoted and every other value is wrapped in single quotes. A null String field shows as
        // 'null'. This text is never executed, so quoting in it has no effect on the stored data.
        if(logger.isDebugEnabled()) {
            // The capacity of four times the column-list length only presizes the buffer.
            // StringBuffer grows past it if the values are long.
            StringBuffer realSql = new StringBuffer(sql.length() * 4);
            realSql.append(sql.toString());
            realSql.append("VALUES(");

            realSql.append("'").append(prpJPayRefMainDto.getPayRefNo()).append("',");
            realSql.append("").append(prpJPayRefMainDto.getSerialNo()).append(",");
            realSql.append("'").append(prpJPayRefMainDto.getPayRefNoType()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getVisaCode()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getVisaSerialNo()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getPrintDate()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getPrinterCode()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getVisaHandler()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getPayRefName()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getIdentifyType()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getIdentifyNumber()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getRemark()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getPackAgeCode()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getPackAgeUnit()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getPackAgeDate()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getPayRefCode()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getPayRefUnit()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getPayRefDate()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getPayRefDatetime()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getCurrency2()).append("',");
            realSql.append("").append(prpJPayRefMainDto.getPayRefFee()).append(",");
            realSql.append("'").append(prpJPayRefMainDto.getCenterCode()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getBranchCode()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getAccBookType()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getAccBookCode()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getYearMonth()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getVoucherNo()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getFlag()).append("',");
            realSql.append("'").append(prpJPayRefMainDto.getOperateDate()).append("')");
            logger.debug(realSql.toString());
        }

        
        // Exactly 29 placeholders, one per column listed above. A count mismatch makes the
        // database reject the statement when it is prepared or executed.
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // Preparing replaces the statement held by the DBManager. The following setX calls bind to
        // this statement, so they must come after this line.
        dbManager.prepareStatement(sql.toString());
        //赋值
        dbManager.setString(1, prpJPayRefMainDto.getPayRefNo());
        // SerialNo is bound as an int and PayRefFee, at position 21, as a double. The five date
        // columns (positions 6, 15, 18, 19, 29) go through setDateTime, and the rest are strings.
        dbManager.setInt(2, prpJPayRefMainDto.getSerialNo());
        dbManager.setString(3, prpJPayRefMainDto.getPayRefNoType());
        dbManager.setString(4, prpJPayRefMainDto.getVisaCode());
        dbManager.setString(5, prpJPayRefMainDto.getVisaSerialNo());
        dbManager.setDateTime(6, prpJPayRefMainDto.getPrintDate());
        dbManager.setString(7, prpJPayRefMainDto.getPrinterCode());
        dbManager.setString(8, prpJPayRefMainDto.getVisaHandler());
        dbManager.setString(9, prpJPayRefMainDto.getPayRefName());
        dbManager.setString(10, prpJPayRefMainDto.getIdentifyType());
        dbManager.setString(11, prpJPayRefMainDto.getIdentifyNumber());
        dbManager.setString(12, prpJPayRefMainDto.getRemark());
        dbManager.setString(13, prpJPayRefMainDto.getPackAgeCode());
        dbManager.setString(14, prpJPayRefMainDto.getPackAgeUnit());
        dbManager.setDateTime(15, prpJPayRefMainDto.getPackAgeDate());
        dbManager.setString(16, prpJPayRefMainDto.getPayRefCode());
        dbManager.setString(17, prpJPayRefMainDto.getPayRefUnit());
        dbManager.setDateTime(18, prpJPayRefMainDto.getPayRefDate());
        dbManager.setDateTime(19, prpJPayRefMainDto.getPayRefDatetime());
        dbManager.setString(20, prpJPayRefMainDto.getCurrency2());
        dbManager.setDouble(21, prpJPayRefMainDto.getPayRefFee());
        dbManager.setString(22, prpJPayRefMainDto.getCenterCode());
        dbManager.setString(23, prpJPayRefMainDto.getBranchCode());
        dbManager.setString(24, prpJPayRefMainDto.getAccBookType());
        dbManager.setString(25, prpJPayRefMainDto.getAccBookCode());
        dbManager.setString(26, prpJPayRefMainDto.getYearMonth());
        dbManager.setString(27, prpJPayRefMainDto.getVoucherNo());
        dbManager.setString(28, prpJPayRefMainDto.getFlag());
        dbManager.setDateTime(29, prpJPayRefMainDto.getOperateDate());        
        // Sends one INSERT for the single DTO. Any database error, such as a duplicate key,
        // reaches the caller as the declared Exception.
        dbManager.executePreparedUpdate();

    }

    /**
     * 插入所有的记录
     * 
     * 
     */
    public void insertAll(Collection collection) throws Exception {
        //生成SQL
        StringBuffer sql = new StringBuffer(200);
        // Uses the same column order and parameter positions as insert, so the two lists must be
        // changed together.
        sql.append("INSERT INTO PrpJPayRefMain (");
        sql.append("PayRefNo,");
        sql.append("SerialNo,");
        sql.append("PayRefNoType,");
        sql.append("VisaCode,");
        sql.append("VisaSerialNo,");
        sql.append("PrintDate,");
        sql.append("PrinterCode,");
        sql.append("VisaHandler,");
        sql.append("PayRefName,");
        sql.append("IdentifyType,");
        sql.append("IdentifyNumber,");
        sql.append("Remark,");
        sql.append("PackAgeCode,");
        sql.append("PackAgeUnit,");
        sql.append("PackAgeDate,");
        sql.append("PayRefCode,");
        sql.append("PayRefUnit,");
        sql.append("PayRefDate,");
        sql.append("PayRefDatetime,");
        sql.append("Currency2,");
        sql.append("PayRefFee,");
        sql.append("CenterCode,");
        sql.append("BranchCode,");
        sql.append("AccBookType,");
        sql.append("AccBookCode,");
        sql.append("YearMonth,");
        sql.append("VoucherNo,");
        sql.append("Flag,");
        sql.append("OperateDate ");
        sql.append(") ");

        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        // Unlike insert, only the placeholder form is logged here, because the values differ for
        // each element of the collection.
        if(logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        // The statement is prepared once and reused for every element. Only the bound values
        // change between rows.
        dbManager.prepareStatement(sql.toString());

        PrpJpayRefMainDto prpJPayRefMainDto = null;
        for (Iterator i = collection.iterator(); i.hasNext();) {
            // Every element must be a PrpJpayRefMainDto. Any other type throws ClassCastException
            // partway through, after earlier elements have already been added to the batch.
            prpJPayRefMainDto = ((PrpJpayRefMainDto) i.next());
             dbManager.setString(1, prpJPayRefMainDto.getPayRefNo());
             dbManager.setInt(2, prpJPayRefMainDto.getSerialNo());
             dbManager.setString(3, prpJPayRefMainDto.getPayRefNoType());
             dbManager.setString(4, prpJPayRefMainDto.getVisaCode());
             dbManager.setString(5, prpJPayRefMainDto.getVisaSerialNo());
             dbManager.setDateTime(6, prpJPayRefMainDto.getPrintDate());
             dbManager.setString(7, prpJPayRefMainDto.getPrinterCode());
             dbManager.setString(8, prpJPayRefMainDto.getVisaHandler());
             dbManager.setString(9, prpJPayRefMainDto.getPayRefName());
             dbManager.setString(10, prpJPayRefMainDto.getIdentifyType());
             dbManager.setString(11, prpJPayRefMainDto.getIdentifyNumber());
             dbManager.setString(12, prpJPayRefMainDto.getRemark());
             dbManager.setString(13, prpJPayRefMainDto.getPackAgeCode());
             dbManager.setString(14, prpJPayRefMainDto.getPackAgeUnit());
             dbManager.setDateTime(15, prpJPayRefMainDto.getPackAgeDate());
             dbManager.setString(16, prpJPayRefMainDto.getPayRefCode());
             dbManager.setString(17, prpJPayRefMainDto.getPayRefUnit());
             dbManager.setDateTime(18, prpJPayRefMainDto.getPayRefDate());
             dbManager.setDateTime(19, prpJPayRefMainDto.getPayRefDatetime());
             dbManager.setString(20, prpJPayRefMainDto.getCurrency2());
             dbManager.setDouble(21, prpJPayRefMainDto.getPayRefFee());
             dbManager.setString(22, prpJPayRefMainDto.getCenterCode());
             dbManager.setString(23, prpJPayRefMainDto.getBranchCode());
             dbManager.setString(24, prpJPayRefMainDto.getAccBookType());
             dbManager.setString(25, prpJPayRefMainDto.getAccBookCode());
             dbManager.setString(26, prpJPayRefMainDto.getYearMonth());
             dbManager.setString(27, prpJPayRefMainDto.getVoucherNo());
             dbManager.setString(28, prpJPayRefMainDto.getFlag());
             dbManager.setDateTime(29, prpJPayRefMainDto.getOperateDate());
             // Queues the values just bound as one row of the batch. Nothing reaches the database
             // until the batch is executed below.
             dbManager.addBatch();
        }
        // Runs all queued rows in one call after the loop. With an empty collection the loop binds
        // nothing and only this call is made.
        dbManager.executePreparedUpdateBatch();
    }

    /**
     * 根据主键删除数据库中的唯一一条记录
     * 
     * 
     */
    public void delete(String flag)
        throws Exception {
        //生成SQL
        StringBuffer sql = new StringBuffer(100);
        // Removes every row whose Flag equals the argument, because Flag is the only column
        // matched in the WHERE clause.
        sql.append("DELETE FROM PrpJPayRefMain ");
        // Logs the statement with the flag quoted inline. The executed form binds the flag as
        // parameter 1 instead.
        if(logger.isDebugEnabled()) {
            StringBuffer realSql = new StringBuffer(sql.length() * 4);
            realSql.append(sql.toString());
            realSql.append("WHERE ");
            realSql.append("Flag=").append("'").append(flag).append("'");
            logger.debug(realSql.toString());
        }

        sql.append("WHERE ");
        sql.append("Flag = ?");
        dbManager.prepareStatement(sql.toString());
        //赋值
        dbManager.setString(1, flag);
        dbManager.executePreparedUpdate();

    }

    /**
     * 根据主键修改数据库中的唯一一条记录
     * 
     * 
     */
    public void update(PrpJpayRefMainDto prpJPayRefMainDto) throws Exception {
        //生成SQL
        StringBuffer sql = new StringBuffer(200);
        // Sets 28 columns, every column except Flag, which is used only in the WHERE clause to
        // pick the rows to change.
        sql.append("UPDATE PrpJPayRefMain SET ");

        sql.append("PayRefNo = ?, ");
        sql.append("SerialNo = ?, ");
        sql.append("PayRefNoType = ?, ");
        sql.append("VisaCode = ?, ");
        sql.append("VisaSerialNo = ?, ");
        sql.append("PrintDate = ?, ");
        sql.append("PrinterCode = ?, ");
        sql.append("VisaHandler = ?, ");
        sql.append("PayRefName = ?, ");
        sql.append("IdentifyType = ?, ");
        sql.append("IdentifyNumber = ?, ");
        sql.append("Remark = ?, ");
        sql.append("PackAgeCode = ?, ");
        sql.append("PackAgeUnit = ?, ");
        sql.append("PackAgeDate = ?, ");
        sql.append("PayRefCode = ?, ");
        sql.append("PayRefUnit = ?, ");
        sql.append("PayRefDate = ?, ");
        sql.append("PayRefDatetime = ?, ");
        sql.append("Currency2 = ?, ");
        sql.append("PayRefFee = ?, ");
        sql.append("CenterCode = ?, ");
        sql.append("BranchCode = ?, ");
        sql.append("AccBookType = ?, ");
        sql.append("AccBookCode = ?, ");
        sql.append("YearMonth = ?, ");
        sql.append("VoucherNo = ?, ");
        // OperateDate is the last SET column and has no trailing comma, so the WHERE clause
        // appended later stays valid SQL.
        sql.append("OperateDate = ? ");
        if (logger.isDebugEnabled()) {
            StringBuffer realSql = new StringBuffer(sql.length() * 4);
            // Rebuilds the statement with the values inlined, following the same quoting as
            // insert's log: SerialNo and PayRefFee are unquoted, and the Flag condition is
            // appended at the end.
            realSql.append("UPDATE PrpJPayRefMain SET ");
            realSql.append("PayRefNo = '" + prpJPayRefMainDto.getPayRefNo() + "', ");
            realSql.append("SerialNo = " + prpJPayRefMainDto.getSerialNo() + ", ");
            realSql.append("PayRefNoType = '" + prpJPayRefMainDto.getPayRefNoType() + "', ");
            realSql.append("VisaCode = '" + prpJPayRefMainDto.getVisaCode() + "', ");
            realSql.append("VisaSerialNo = '" + prpJPayRefMainDto.getVisaSerialNo() + "', ");
            realSql.append("PrintDate = '" + prpJPayRefMainDto.getPrintDate() + "', ");
            realSql.append("PrinterCode = '" + prpJPayRefMainDto.getPrinterCode() + "', ");
            realSql.append("VisaHandler = '" + prpJPayRefMainDto.getVisaHandler() + "', ");
            realSql.append("PayRefName = '" + prpJPayRefMainDto.getPayRefName() + "', ");
            realSql.append("IdentifyType = '" + prpJPayRefMainDto.getIdentifyType() + "', ");
            realSql.append("IdentifyNumber = '" + prpJPayRefMainDto.getIdentifyNumber() + "', ");
            realSql.append("Remark = '" + prpJPayRefMainDto.getRemark() + "', ");
            realSql.append("PackAgeCode = '" + prpJPayRefMainDto.getPackAgeCode() + "', ");
            realSql.append("PackAgeUnit = '" + prpJPayRefMainDto.getPackAgeUnit() + "', ");
            realSql.append("PackAgeDate = '" + prpJPayRefMainDto.getPackAgeDate() + "', ");
            realSql.append("PayRefCode = '" + prpJPayRefMainDto.getPayRefCode() + "', ");
            realSql.append("PayRefUnit = '" + prpJPayRefMainDto.getPayRefUnit() + "', ");
            realSql.append("PayRefDate = '" + prpJPayRefMainDto.getPayRefDate() + "', ");
            realSql.append("PayRefDatetime = '" + prpJPayRefMainDto.getPayRefDatetime() + "', ");
            realSql.append("Currency2 = '" + prpJPayRefMainDto.getCurrency2() + "', ");
            realSql.append("PayRefFee = " + prpJPayRefMainDto.getPayRefFee() + ", ");
            realSql.append("CenterCode = '" + prpJPayRefMainDto.getCenterCode() + "', ");
            realSql.append("BranchCode = '" + prpJPayRefMainDto.getBranchCode() + "', ");
            realSql.append("AccBookType = '" + prpJPayRefMainDto.getAccBookType() + "', ");
            realSql.append("AccBookCode = '" + prpJPayRefMainDto.getAccBookCode() + "', ");
            realSql.append("YearMonth = '" + prpJPayRefMainDto.getYearMonth() + "', ");
            realSql.append("VoucherNo = '" + prpJPayRefMainDto.getVoucherNo() + "', ");
            realSql.append("OperateDate = '" + prpJPayRefMainDto.getOperateDate() + "' ");
            realSql.append("WHERE ");
            realSql.append("Flag=").append("'").append(prpJPayRefMainDto.getFlag()).append("'");
            logger.debug(realSql.toString());
        }

        // WHERE is appended only after the debug block, because that block copies the SET clause
        // on its own and adds its own WHERE.
        sql.append("WHERE ");
        sql.append("Flag = ?");
        dbManager.prepareStatement(sql.toString());

        dbManager.setString(1, prpJPayRefMainDto.getPayRefNo());
        dbManager.setInt(2, prpJPayRefMainDto.getSerialNo());
        dbManager.setString(3, prpJPayRefMainDto.getPayRefNoType());
        dbManager.setString(4, prpJPayRefMainDto.getVisaCode());
        dbManager.setString(5, prpJPayRefMainDto.getVisaSerialNo());
        dbManager.setDateTime(6, prpJPayRefMainDto.getPrintDate());
        dbManager.setString(7, prpJPayRefMainDto.getPrinterCode());
        dbManager.setString(8, prpJPayRefMainDto.getVisaHandler());
        dbManager.setString(9, prpJPayRefMainDto.getPayRefName());
        dbManager.setString(10, prpJPayRefMainDto.getIdentifyType());
        dbManager.setString(11, prpJPayRefMainDto.getIdentifyNumber());
        dbManager.setString(12, prpJPayRefMainDto.getRemark());
        dbManager.setString(13, prpJPayRefMainDto.getPackAgeCode());
        dbManager.setString(14, prpJPayRefMainDto.getPackAgeUnit());
        dbManager.setDateTime(15, prpJPayRefMainDto.getPackAgeDate());
        dbManager.setString(16, prpJPayRefMainDto.getPayRefCode());
        dbManager.setString(17, prpJPayRefMainDto.getPayRefUnit());
        dbManager.setDateTime(18, prpJPayRefMainDto.getPayRefDate());
        dbManager.setDateTime(19, prpJPayRefMainDto.getPayRefDatetime());
        dbManager.setString(20, prpJPayRefMainDto.getCurrency2());
        dbManager.setDouble(21, prpJPayRefMainDto.getPayRefFee());
        dbManager.setString(22, prpJPayRefMainDto.getCenterCode());
        dbManager.setString(23, prpJPayRefMainDto.getBranchCode());
        dbManager.setString(24, prpJPayRefMainDto.getAccBookType());
        dbManager.setString(25, prpJPayRefMainDto.getAccBookCode());
        dbManager.setString(26, prpJPayRefMainDto.getYearMonth());
        dbManager.setString(27, prpJPayRefMainDto.getVoucherNo());
        // Positions here differ from insert: OperateDate is 28 and Flag is 29, because Flag's
        // placeholder is in the WHERE clause after the 28 SET placeholders. Copying insert's
        // numbering would write the flag into OperateDate and match rows by the date value.
        dbManager.setDateTime(28, prpJPayRefMainDto.getOperateDate());
        dbManager.setString(29, prpJPayRefMainDto.getFlag());
        // Every row with this Flag is overwritten. If no row matches, nothing changes and no error
        // is raised here.
        dbManager.executePreparedUpdate();
    }
    /**
     * 根据主键查询数据库，并返回查询到的唯一一条记录
     * 
     * 
     */
    public PrpJpayRefMainDto findByPrimaryKey(String flag) throws Exception{
        //生成SQL
        StringBuffer sql = new StringBuffer(200);
        // SELECT columns appear in the same order as insert's column list, so the result-set
        // indexes read below are 1 for PayRefNo through 29 for OperateDate.
        sql.append("SELECT ");
        sql.append("PayRefNo,");
        sql.append("SerialNo,");
        sql.append("PayRefNoType,");
        sql.append("VisaCode,");
        sql.append("VisaSerialNo,");
        sql.append("PrintDate,");
        sql.append("PrinterCode,");
        sql.append("VisaHandler,");
        sql.append("PayRefName,");
        sql.append("IdentifyType,");
        sql.append("IdentifyNumber,");
        sql.append("Remark,");
        sql.append("PackAgeCode,");
        sql.append("PackAgeUnit,");
        sql.append("PackAgeDate,");
        sql.append("PayRefCode,");
        sql.append("PayRefUnit,");
        sql.append("PayRefDate,");
        sql.append("PayRefDatetime,");
        sql.append("Currency2,");
        sql.append("PayRefFee,");
        sql.append("CenterCode,");
        sql.append("BranchCode,");
        sql.append("AccBookType,");
        sql.append("AccBookCode,");
        sql.append("YearMonth,");
        sql.append("VoucherNo,");
        sql.append("Flag,");
        sql.append("OperateDate ");
        sql.append("FROM PrpJPayRefMain ");
        if(logger.isDebugEnabled()) {
            StringBuffer realSql = new StringBuffer(sql.length() * 4);
            realSql.append(sql.toString());
            realSql.append("WHERE ");
            realSql.append("Flag=").append("'").append(flag).append("'");
            logger.debug(realSql.toString());
        }

        sql.append("WHERE ");
        sql.append("Flag = ?");
        dbManager.prepareStatement(sql.toString());
        //赋值
        dbManager.setString(1, flag);
        // The flag is bound as parameter 1 before the query runs.
        ResultSet rs = dbManager.executePreparedQuery();

        //处理结果集
        PrpJpayRefMainDto prpJPayRefMainDto = null;
        // Only the first row is read. If more rows share the flag, the others are ignored, and
        // which row comes first depends on the database, since the query has no ORDER BY.
        if(rs.next()) {
            prpJPayRefMainDto = new PrpJpayRefMainDto();

            prpJPayRefMainDto.setPayRefNo(dbManager.getString(rs, 1));
            prpJPayRefMainDto.setSerialNo(dbManager.getInt(rs, 2));
            prpJPayRefMainDto.setPayRefNoType(dbManager.getString(rs, 3));
            prpJPayRefMainDto.setVisaCode(dbManager.getString(rs, 4));
            prpJPayRefMainDto.setVisaSerialNo(dbManager.getString(rs, 5));
            // Date columns are read with getDateTime, passing 13 as the first argument and the
            // column index as the second.
            prpJPayRefMainDto.setPrintDate(dbManager.getDateTime(rs, 13, 6));
            prpJPayRefMainDto.setPrinterCode(dbManager.getString(rs, 7));
            prpJPayRefMainDto.setVisaHandler(dbManager.getString(rs, 8));
            prpJPayRefMainDto.setPayRefName(dbManager.getString(rs, 9));
            prpJPayRefMainDto.setIdentifyType(dbManager.getString(rs, 10));
            prpJPayRefMainDto.setIdentifyNumber(dbManager.getString(rs, 11));
            prpJPayRefMainDto.setRemark(dbManager.getString(rs, 12));
            prpJPayRefMainDto.setPackAgeCode(dbManager.getString(rs, 13));
            prpJPayRefMainDto.setPackAgeUnit(dbManager.getString(rs, 14));
            prpJPayRefMainDto.setPackAgeDate(dbManager.getDateTime(rs, 13, 15));
            prpJPayRefMainDto.setPayRefCode(dbManager.getString(rs, 16));
            prpJPayRefMainDto.setPayRefUnit(dbManager.getString(rs, 17));
            prpJPayRefMainDto.setPayRefDate(dbManager.getDateTime(rs, 13, 18));
            // PayRefDatetime passes 16 instead of 13 as the first argument, unlike the other four
            // date columns. The same pair of values is used in findByConditions.
            prpJPayRefMainDto.setPayRefDatetime(dbManager.getDateTime(rs, 16, 19));
            prpJPayRefMainDto.setCurrency2(dbManager.getString(rs, 20));
            prpJPayRefMainDto.setPayRefFee(dbManager.getDouble(rs, 21));
            prpJPayRefMainDto.setCenterCode(dbManager.getString(rs, 22));
            prpJPayRefMainDto.setBranchCode(dbManager.getString(rs, 23));
            prpJPayRefMainDto.setAccBookType(dbManager.getString(rs, 24));
            prpJPayRefMainDto.setAccBookCode(dbManager.getString(rs, 25));
            prpJPayRefMainDto.setYearMonth(dbManager.getString(rs, 26));
            prpJPayRefMainDto.setVoucherNo(dbManager.getString(rs, 27));
            // Flag is at index 28 in the SELECT list, so it is read here after VoucherNo.
            prpJPayRefMainDto.setFlag(dbManager.getString(rs, 28));
            prpJPayRefMainDto.setOperateDate(dbManager.getDateTime(rs, 13, 29));
        }        
        // The result set is closed before returning. If a getter above throws, this line is
        // skipped and the result set stays open.
        rs.close();
        // Returns null when no row has the given flag, so callers must check for null before using
        // the result.
        return prpJPayRefMainDto;
    }
    /**
     * 根据Conditions查询PrpJPayRefMain，并设置返回记录页码，每页记录数等信息
     * 
     * 
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage)
        throws Exception {
        //生成SQL
        StringBuffer sql = new StringBuffer(200);
        // Uses the same column list and order as findByPrimaryKey, so the index mapping in the
        // loop below must stay in step with it.
        sql.append("SELECT ");
        sql.append("PayRefNo,");
        sql.append("SerialNo,");
        sql.append("PayRefNoType,");
        sql.append("VisaCode,");
        sql.append("VisaSerialNo,");
        sql.append("PrintDate,");
        sql.append("PrinterCode,");
        sql.append("VisaHandler,");
        sql.append("PayRefName,");
        sql.append("IdentifyType,");
        sql.append("IdentifyNumber,");
        sql.append("Remark,");
        sql.append("PackAgeCode,");
        sql.append("PackAgeUnit,");
        sql.append("PackAgeDate,");
        sql.append("PayRefCode,");
        sql.append("PayRefUnit,");
        sql.append("PayRefDate,");
        sql.append("PayRefDatetime,");
        sql.append("Currency2,");
        sql.append("PayRefFee,");
        sql.append("CenterCode,");
        sql.append("BranchCode,");
        sql.append("AccBookType,");
        sql.append("AccBookCode,");
        sql.append("YearMonth,");
        sql.append("VoucherNo,");
        sql.append("Flag,");
        sql.append("OperateDate ");        
        sql.append("FROM PrpJPayRefMain WHERE ");
        // The conditions string is added to the SQL text as it is, with no binding. It must be a
        // complete predicate; an empty string leaves a bare WHERE and the statement fails.
        sql.append(conditions);
        
        if(logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        // Runs the text directly rather than through a prepared statement, because the conditions
        // have no placeholders to bind.
        ResultSet rs = dbManager.executeQuery(sql.toString());

        // Counts the rows read on this page so the loop can stop after rowsPerPage of them.
        int index = 0;
        //处理结果集
        if(pageNo > 1) {
            // Moves past the earlier pages before reading. For example, pageNo 3 with rowsPerPage
            // 20 skips 20 × 2 = 40 rows, so the loop starts at row 41 and returns rows 41 to 60.
            // Pages 0 and 1 start at the first row.
            dbManager.locate(rs, rowsPerPage * (pageNo - 1));
        }
        // rowsPerPage is only the initial capacity. A negative value makes the ArrayList
        // constructor throw IllegalArgumentException before any row is read.
        Collection collection = new ArrayList(rowsPerPage);
        PrpJpayRefMainDto prpJPayRefMainDto = null;
      while(rs.next()) {
          index++;
          // The limit applies only when pageNo is greater than 0. With pageNo 0 every remaining
          // row is returned. With pageNo 1 and rowsPerPage 0, the first row gives index 1 > 0, so
          // an empty collection is returned.
          if(pageNo > 0 && index > rowsPerPage) {
              break;
          }

          prpJPayRefMainDto = new PrpJpayRefMainDto();
          prpJPayRefMainDto.setPayRefNo(dbManager.getString(rs, 1));
          prpJPayRefMainDto.setSerialNo(dbManager.getInt(rs, 2));
          prpJPayRefMainDto.setPayRefNoType(dbManager.getString(rs, 3));
          prpJPayRefMainDto.setVisaCode(dbManager.getString(rs, 4));
          prpJPayRefMainDto.setVisaSerialNo(dbManager.getString(rs, 5));
          prpJPayRefMainDto.setPrintDate(dbManager.getDateTime(rs, 13, 6));
          prpJPayRefMainDto.setPrinterCode(dbManager.getString(rs, 7));
          prpJPayRefMainDto.setVisaHandler(dbManager.getString(rs, 8));
          prpJPayRefMainDto.setPayRefName(dbManager.getString(rs, 9));
          prpJPayRefMainDto.setIdentifyType(dbManager.getString(rs, 10));
          prpJPayRefMainDto.setIdentifyNumber(dbManager.getString(rs, 11));
          prpJPayRefMainDto.setRemark(dbManager.getString(rs, 12));
          prpJPayRefMainDto.setPackAgeCode(dbManager.getString(rs, 13));
          prpJPayRefMainDto.setPackAgeUnit(dbManager.getString(rs, 14));
          prpJPayRefMainDto.setPackAgeDate(dbManager.getDateTime(rs, 13, 15));
          prpJPayRefMainDto.setPayRefCode(dbManager.getString(rs, 16));
          prpJPayRefMainDto.setPayRefUnit(dbManager.getString(rs, 17));
          prpJPayRefMainDto.setPayRefDate(dbManager.getDateTime(rs, 13, 18));
          prpJPayRefMainDto.setPayRefDatetime(dbManager.getDateTime(rs, 16, 19));
          prpJPayRefMainDto.setCurrency2(dbManager.getString(rs, 20));
          prpJPayRefMainDto.setPayRefFee(dbManager.getDouble(rs, 21));
          prpJPayRefMainDto.setCenterCode(dbManager.getString(rs, 22));
          prpJPayRefMainDto.setBranchCode(dbManager.getString(rs, 23));
          prpJPayRefMainDto.setAccBookType(dbManager.getString(rs, 24));
          prpJPayRefMainDto.setAccBookCode(dbManager.getString(rs, 25));
          prpJPayRefMainDto.setYearMonth(dbManager.getString(rs, 26));
          prpJPayRefMainDto.setVoucherNo(dbManager.getString(rs, 27));
          prpJPayRefMainDto.setFlag(dbManager.getString(rs, 28));
          prpJPayRefMainDto.setOperateDate(dbManager.getDateTime(rs, 13, 29));
          // Each row becomes a new DTO, so the returned list never shares objects between rows.
          collection.add(prpJPayRefMainDto);
      }

        // Closed after the loop, including the early break. An exception while mapping skips this
        // close.
        rs.close();
        return collection;
    }
    /**
     * 根据Conditions查询PrpJPayRefMain
     * 
     * 
     */
    public Collection findByConditions(String conditions)
        throws Exception {
        // Passing 0 for pageNo turns off both the skip and the row limit, so this returns every
        // matching row. The 0 capacity just starts with an empty ArrayList.
        return findByConditions(conditions, 0, 0);
    }
    /**
     * 根据Conditions删除PrpJPayRefMain中的记录
     * 
     * 
     */
    public int deleteByConditions(String conditions) throws Exception {
        StringBuffer sql = new StringBuffer(100);
        // The conditions text follows WHERE as it is, so the caller decides which rows go. Any
        // predicate that matches every row deletes the whole table.
        sql.append("DELETE FROM PrpJPayRefMain WHERE ");
        sql.append(conditions);
        if(logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        // Returns the number of rows the database reports as deleted. This is 0 when nothing
        // matches.
        int result = dbManager.executeUpdate(sql.toString());
        return result;
    }
    /**
     * 根据Conditions获取符合条件的记录总数
     * 
     * 
     */
    public int getCount(String conditions) throws Exception {
        // The -1 start value is always replaced on the normal path, because a count(*) query
        // without GROUP BY returns exactly one row.
        int prpcount = -1;
        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT count(*) FROM PrpJPayRefMain WHERE ");
        sql.append(conditions);
        if(logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        ResultSet rs = dbManager.executeQuery(sql.toString());
        // The result of next() is not checked, which relies on count(*) always producing one row.
        rs.next();
        // Reads the single count column. For a WHERE that matches nothing, the count is 0, not -1.
        prpcount = dbManager.getInt(rs, 1);
        rs.close();
        return prpcount;
    }
}
