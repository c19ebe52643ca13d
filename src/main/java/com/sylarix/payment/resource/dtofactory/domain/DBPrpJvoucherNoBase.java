/*
 * Maps rows of the PrpJvoucherNo table to and from PrpJvoucherNoDto through the one DBManager
 * passed to the constructor. Rows are addressed by PayRefNo and SerialNo together. Update, delete
 * and findByPrimaryKey bind those two as the key in prepared statements, while findByConditions,
 * deleteByConditions and getCount put a caller-written predicate after WHERE. Both finders copy
 * the twenty columns by position into a new DTO, so the SELECT list and the numbered get calls
 * must change together. Paging happens in Java over the full result: the manager locates the page
 * start, and the loop stops after rowsPerPage rows.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes PrpJvoucherNo, the vouchers made for a receipt/payment number.
 */
public class DBPrpJvoucherNoBase {
    /**
     * Shared by all instances. Only insert, findByConditions and deleteByConditions write their
     * SQL to it, and only at debug level.
     */
    private static Log logger = LogFactory.getLog(DBPrpJvoucherNoBase.class);

    /**
     * Every statement in the class runs on this manager. It is set once by the constructor, and no
     * method here closes it.
     */
    protected DBManager dbManager = null;

    public DBPrpJvoucherNoBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Binds the twenty DTO values in the same order as the column list: setInt for SerialNo, and
     * setDateTime for the three date columns. Adding a column means adding a name, a new ? and a
     * renumbered set call together.
     */
    public void insert(PrpJvoucherNoDto prpJvoucherNoDto) throws Exception {
        String sql = "INSERT INTO PrpJvoucherNo (PayRefNo,SerialNo,PayRefNoType,PayRefCode,PayRefUnit,PayRefDate,Currency2,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,VoucherType,DiffVoucherNo,ReverseFlag,ReVoucherNo,RePayRefDate,Remark,OperateDate) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // The set and execute calls below name no statement, so they act on the one prepared here.
        // Nothing else may be prepared on this manager until executePreparedUpdate has run.
        dbManager.prepareStatement(sql);
        dbManager.setString(1, prpJvoucherNoDto.getPayRefNo());
        dbManager.setInt(2, prpJvoucherNoDto.getSerialNo());
        dbManager.setString(3, prpJvoucherNoDto.getPayRefNoType());
        dbManager.setString(4, prpJvoucherNoDto.getPayRefCode());
        dbManager.setString(5, prpJvoucherNoDto.getPayRefUnit());
        dbManager.setDateTime(6, prpJvoucherNoDto.getPayRefDate());
        dbManager.setString(7, prpJvoucherNoDto.getCurrency2());
        dbManager.setString(8, prpJvoucherNoDto.getCenterCode());
        dbManager.setString(9, prpJvoucherNoDto.getBranchCode());
        dbManager.setString(10, prpJvoucherNoDto.getAccBookType());
        dbManager.setString(11, prpJvoucherNoDto.getAccBookCode());
        dbManager.setString(12, prpJvoucherNoDto.getYearMonth());
        dbManager.setString(13, prpJvoucherNoDto.getVoucherNo());
        dbManager.setString(14, prpJvoucherNoDto.getVoucherType());
        dbManager.setString(15, prpJvoucherNoDto.getDiffVoucherNo());
        dbManager.setString(16, prpJvoucherNoDto.getReverseFlag());
        dbManager.setString(17, prpJvoucherNoDto.getReVoucherNo());
        dbManager.setDateTime(18, prpJvoucherNoDto.getRePayRefDate());
        dbManager.setString(19, prpJvoucherNoDto.getRemark());
        dbManager.setDateTime(20, prpJvoucherNoDto.getOperateDate());
        dbManager.executePreparedUpdate();
    }

    /**
     * Removes the row whose PayRefNo and SerialNo both match. Any affected-row count is not passed
     * back to the caller.
     */
    public void delete(String payRefNo, int serialNo) throws Exception {
        dbManager.prepareStatement("DELETE FROM PrpJvoucherNo WHERE PayRefNo = ? And SerialNo = ?");
        dbManager.setString(1, payRefNo);
        dbManager.setInt(2, serialNo);
        dbManager.executePreparedUpdate();
    }

    /**
     * Overwrites the eighteen non-key columns of the row found by PayRefNo and SerialNo. The key
     * itself cannot be changed this way, so moving a voucher to another key takes a delete
     * followed by an insert.
     */
    public void update(PrpJvoucherNoDto prpJvoucherNoDto) throws Exception {
        dbManager.prepareStatement("UPDATE PrpJvoucherNo SET PayRefNoType = ?, PayRefCode = ?, PayRefUnit = ?, PayRefDate = ?, Currency2 = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, VoucherNo = ?, VoucherType = ?, DiffVoucherNo = ?, ReverseFlag = ?, ReVoucherNo = ?, RePayRefDate = ?, Remark = ?, OperateDate = ? WHERE PayRefNo = ? And SerialNo = ?");
        dbManager.setString(1, prpJvoucherNoDto.getPayRefNoType());
        dbManager.setString(2, prpJvoucherNoDto.getPayRefCode());
        dbManager.setString(3, prpJvoucherNoDto.getPayRefUnit());
        dbManager.setDateTime(4, prpJvoucherNoDto.getPayRefDate());
        dbManager.setString(5, prpJvoucherNoDto.getCurrency2());
        dbManager.setString(6, prpJvoucherNoDto.getCenterCode());
        dbManager.setString(7, prpJvoucherNoDto.getBranchCode());
        dbManager.setString(8, prpJvoucherNoDto.getAccBookType());
        dbManager.setString(9, prpJvoucherNoDto.getAccBookCode());
        dbManager.setString(10, prpJvoucherNoDto.getYearMonth());
        dbManager.setString(11, prpJvoucherNoDto.getVoucherNo());
        dbManager.setString(12, prpJvoucherNoDto.getVoucherType());
        dbManager.setString(13, prpJvoucherNoDto.getDiffVoucherNo());
        dbManager.setString(14, prpJvoucherNoDto.getReverseFlag());
        dbManager.setString(15, prpJvoucherNoDto.getReVoucherNo());
        dbManager.setDateTime(16, prpJvoucherNoDto.getRePayRefDate());
        dbManager.setString(17, prpJvoucherNoDto.getRemark());
        dbManager.setDateTime(18, prpJvoucherNoDto.getOperateDate());
        // The key values come last, at indexes 19 and 20, because the two WHERE placeholders
        // follow all eighteen SET placeholders.
        dbManager.setString(19, prpJvoucherNoDto.getPayRefNo());
        dbManager.setInt(20, prpJvoucherNoDto.getSerialNo());
        dbManager.executePreparedUpdate();
    }

    /**
     * Returns null when no row has this PayRefNo and SerialNo, and otherwise a DTO filled from the
     * first row, so callers must test for null.
     */
    public PrpJvoucherNoDto findByPrimaryKey(String payRefNo, int serialNo) throws Exception {
        dbManager.prepareStatement("SELECT PayRefNo,SerialNo,PayRefNoType,PayRefCode,PayRefUnit,PayRefDate,Currency2,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,VoucherType,DiffVoucherNo,ReverseFlag,ReVoucherNo,RePayRefDate,Remark,OperateDate FROM PrpJvoucherNo WHERE PayRefNo = ? And SerialNo = ?");
        dbManager.setString(1, payRefNo);
        dbManager.setInt(2, serialNo);
        ResultSet rs = dbManager.executePreparedQuery();
        PrpJvoucherNoDto prpJvoucherNoDto = null;
        // An if, not a loop, so at most one row is mapped.
        if (rs.next()) {
            prpJvoucherNoDto = new PrpJvoucherNoDto();
            prpJvoucherNoDto.setPayRefNo(dbManager.getString(rs, 1));
            prpJvoucherNoDto.setSerialNo(dbManager.getInt(rs, 2));
            prpJvoucherNoDto.setPayRefNoType(dbManager.getString(rs, 3));
            prpJvoucherNoDto.setPayRefCode(dbManager.getString(rs, 4));
            prpJvoucherNoDto.setPayRefUnit(dbManager.getString(rs, 5));
            // The last getDateTime argument is the column position; PayRefDate is sixth in the
            // SELECT list.
            prpJvoucherNoDto.setPayRefDate(dbManager.getDateTime(rs, 13, 6));
            prpJvoucherNoDto.setCurrency2(dbManager.getString(rs, 7));
            prpJvoucherNoDto.setCenterCode(dbManager.getString(rs, 8));
            prpJvoucherNoDto.setBranchCode(dbManager.getString(rs, 9));
            prpJvoucherNoDto.setAccBookType(dbManager.getString(rs, 10));
            prpJvoucherNoDto.setAccBookCode(dbManager.getString(rs, 11));
            prpJvoucherNoDto.setYearMonth(dbManager.getString(rs, 12));
            prpJvoucherNoDto.setVoucherNo(dbManager.getString(rs, 13));
            prpJvoucherNoDto.setVoucherType(dbManager.getString(rs, 14));
            prpJvoucherNoDto.setDiffVoucherNo(dbManager.getString(rs, 15));
            prpJvoucherNoDto.setReverseFlag(dbManager.getString(rs, 16));
            prpJvoucherNoDto.setReVoucherNo(dbManager.getString(rs, 17));
            prpJvoucherNoDto.setRePayRefDate(dbManager.getDateTime(rs, 13, 18));
            prpJvoucherNoDto.setRemark(dbManager.getString(rs, 19));
            prpJvoucherNoDto.setOperateDate(dbManager.getDateTime(rs, 13, 20));
        }
        // The DTO holds values already copied out of the result set, so it stays usable after the
        // close.
        rs.close();
        return prpJvoucherNoDto;
    }

    /**
     * conditions is placed after WHERE unchanged, so it must be a complete predicate, for example
     * 1=1 to match every row.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        String sql = "SELECT PayRefNo,SerialNo,PayRefNoType,PayRefCode,PayRefUnit,PayRefDate,Currency2,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,VoucherType,DiffVoucherNo,ReverseFlag,ReVoucherNo,RePayRefDate,Remark,OperateDate FROM PrpJvoucherNo WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        // Pages count from 1, and pageNo 1 or less starts at the first row. For pageNo 3 and
        // rowsPerPage 20, locate is given (3 - 1) * 20 = 40.
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        int i = 0;
        while (rs.next()) {
            i++;
            // i counts the rows read after locating, so a positive pageNo yields at most
            // rowsPerPage DTOs; with 20 per page, the 21st row ends the loop. A pageNo of 0 or
            // less skips the limit and returns every remaining row. A positive pageNo with
            // rowsPerPage 0 returns an empty list.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            PrpJvoucherNoDto prpJvoucherNoDto = new PrpJvoucherNoDto();
            prpJvoucherNoDto.setPayRefNo(dbManager.getString(rs, 1));
            prpJvoucherNoDto.setSerialNo(dbManager.getInt(rs, 2));
            prpJvoucherNoDto.setPayRefNoType(dbManager.getString(rs, 3));
            prpJvoucherNoDto.setPayRefCode(dbManager.getString(rs, 4));
            prpJvoucherNoDto.setPayRefUnit(dbManager.getString(rs, 5));
            prpJvoucherNoDto.setPayRefDate(dbManager.getDateTime(rs, 13, 6));
            prpJvoucherNoDto.setCurrency2(dbManager.getString(rs, 7));
            prpJvoucherNoDto.setCenterCode(dbManager.getString(rs, 8));
            prpJvoucherNoDto.setBranchCode(dbManager.getString(rs, 9));
            prpJvoucherNoDto.setAccBookType(dbManager.getString(rs, 10));
            prpJvoucherNoDto.setAccBookCode(dbManager.getString(rs, 11));
            prpJvoucherNoDto.setYearMonth(dbManager.getString(rs, 12));
            prpJvoucherNoDto.setVoucherNo(dbManager.getString(rs, 13));
            prpJvoucherNoDto.setVoucherType(dbManager.getString(rs, 14));
            prpJvoucherNoDto.setDiffVoucherNo(dbManager.getString(rs, 15));
            prpJvoucherNoDto.setReverseFlag(dbManager.getString(rs, 16));
            prpJvoucherNoDto.setReVoucherNo(dbManager.getString(rs, 17));
            prpJvoucherNoDto.setRePayRefDate(dbManager.getDateTime(rs, 13, 18));
            prpJvoucherNoDto.setRemark(dbManager.getString(rs, 19));
            prpJvoucherNoDto.setOperateDate(dbManager.getDateTime(rs, 13, 20));
            list.add(prpJvoucherNoDto);
        }
        rs.close();
        return list;
    }

    /**
     * pageNo 0 turns off both locate and the row limit, so this returns every matching row.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Deletes every row matching the raw predicate in one statement and returns the count that
     * executeUpdate reports.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM PrpJvoucherNo WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        return dbManager.executeUpdate(sql);
    }

    /**
     * Uses the same WHERE rule as findByConditions and reads column 1 of the first row as the
     * total. A total becomes a page count as (count + rowsPerPage - 1) / rowsPerPage; for example,
     * 45 rows at 20 per page give 3 pages.
     */
    public int getCount(String conditions) throws Exception {
        String sql = "SELECT count(*) FROM PrpJvoucherNo WHERE " + conditions;
        ResultSet rs = dbManager.executeQuery(sql);
        rs.next();
        int count = dbManager.getInt(rs, 1);
        rs.close();
        return count;
    }

}
