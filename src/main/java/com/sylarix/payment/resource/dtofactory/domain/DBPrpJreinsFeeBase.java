/*
 * Maps PrpJreinsFeeDto objects to and from three tables with the same 38-column layout:
 * PrpJreinsFee through the plain methods, PrpJCPreinsFee through the CP methods and
 * PrpJCPreinsFeeAll through the CPAllMonth methods. Each public method either runs a prepared
 * statement on the fixed three-part key or passes its table name to one of four private helpers,
 * which put that name into the SQL text. COLUMNS fixes the column order that insertInto binds and
 * fill reads by position, so those three must change together. All SQL runs on the DBManager given
 * to the constructor. The finders, counters and deleteByConditions append their conditions string
 * unchanged after WHERE.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes PrpJreinsFee, the reinsurance fee rows that vouchers are posted from; the CP methods work on the excess-of-loss copies PrpJCPreinsFee (per period) and PrpJCPreinsFeeAll (per month).
 */
public class DBPrpJreinsFeeBase {
    /**
     * Used by insertInto, findIn and deleteByConditions to log the built SQL at debug level; the
     * key-based statements and the counts are not logged.
     */
    private static Log logger = LogFactory.getLog(DBPrpJreinsFeeBase.class);

    /**
     * Every statement of this class runs through this one manager; nothing here opens, commits or
     * closes it, and being protected it lets subclasses issue their own SQL on the same manager.
     */
    protected DBManager dbManager = null;

    /**
     * The manager is stored without a check; a null one surfaces as a NullPointerException on the
     * first call to any method.
     */
    public DBPrpJreinsFeeBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Column order here is the contract shared by insertInto and fill: parameter i is bound to the
     * i-th name and result column i is read into the matching field, e.g. position 24 is AccDate
     * on both sides, so adding, reordering or removing a name needs the same change in both
     * helpers and in the placeholder count.
     */
    private static final String COLUMNS = "AccNo,PayAccNo,PayNo,OptType,AccType,AccKind,ComCode,TreatyType,TreatyNo,SectionNo,TreatyName,AccPeriod,ReinsType,ReinsCode,ReinsName,UwYear,ClassCode,RiskCode,Currency1,PlanFee,Remark,SepeFlag,MakeComCode,AccDate,CreaterCode,CreateDate,BelongType,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,ExchangeRate,PlanFeeCNY,PayRefFee,RealPayRefFee,Flag";

    public void insert(PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
        insertInto("PrpJreinsFee", prpJreinsFeeDto);
    }

    /**
     * Removes at most the row matching the three-part key; the update count is dropped, so a key
     * with no row changes nothing and raises no error here.
     */
    public void delete(String accNo, String payAccNo, int payNo) throws Exception {
        dbManager.prepareStatement("DELETE FROM PrpJreinsFee WHERE AccNo = ? And PayAccNo = ? And PayNo = ?");
        dbManager.setString(1, accNo);
        dbManager.setString(2, payAccNo);
        dbManager.setInt(3, payNo);
        dbManager.executePreparedUpdate();
    }

    public void update(PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
        updateIn("PrpJreinsFee", prpJreinsFeeDto);
    }

    /**
     * Binds the three key parts and reads only the first row; returns null when no row matches, so
     * callers must check before use.
     */
    public PrpJreinsFeeDto findByPrimaryKey(String accNo, String payAccNo, int payNo) throws Exception {
        dbManager.prepareStatement("SELECT " + COLUMNS + " FROM PrpJreinsFee WHERE AccNo = ? And PayAccNo = ? And PayNo = ?");
        dbManager.setString(1, accNo);
        dbManager.setString(2, payAccNo);
        dbManager.setInt(3, payNo);
        ResultSet rs = dbManager.executePreparedQuery();
        PrpJreinsFeeDto prpJreinsFeeDto = null;
        if (rs.next()) {
            prpJreinsFeeDto = fill(rs);
        }
        rs.close();
        return prpJreinsFeeDto;
    }

    /**
     * Delegates to findIn, where pageNo counts from 1 and a pageNo of 0 returns every matching row
     * regardless of rowsPerPage.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        return findIn("PrpJreinsFee", conditions, pageNo, rowsPerPage);
    }

    /**
     * Passing 0 and 0 takes the unpaged branch of findIn, so all matching rows are loaded into the
     * list at once.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Returns the number of rows removed; conditions must be a complete SQL predicate, such as
     * "1=1" to match all rows, because an empty string leaves a bare WHERE and the statement
     * fails.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM PrpJreinsFee WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        return dbManager.executeUpdate(sql);
    }

    /**
     * Counts rows for the same kind of predicate the finders take; e.g. a count of 45 with
     * rowsPerPage 20 means page 3 holds the last 5 rows.
     */
    public int getCount(String conditions) throws Exception {
        return countIn("PrpJreinsFee", conditions);
    }

    // PrpJCPreinsFee: excess-of-loss fee rows of a period

    public void insertCP(PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
        // Same binding as insert with only the target table changed, so a DTO built for
        // PrpJreinsFee can be written here as it is.
        insertInto("PrpJCPreinsFee", prpJreinsFeeDto);
    }

    public void updateCP(PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
        // Updates by the same three-part key in PrpJCPreinsFee; as in update, the key columns
        // themselves are never changed.
        updateIn("PrpJCPreinsFee", prpJreinsFeeDto);
    }

    public Collection findCPByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // Same paging rules as findByConditions, read from the period table.
        return findIn("PrpJCPreinsFee", conditions, pageNo, rowsPerPage);
    }

    public Collection findCPByConditions(String conditions) throws Exception {
        return findCPByConditions(conditions, 0, 0);
    }

    /**
     * count(*) over PrpJCPreinsFee for the given predicate.
     */
    public int getCpCount(String conditions) throws Exception {
        return countIn("PrpJCPreinsFee", conditions);
    }

    // PrpJCPreinsFeeAll: excess-of-loss fee rows of every month

    public void insertCPAllMonth(PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
        // Writes the 38 columns into the all-month table with the same positional binding as
        // insert.
        insertInto("PrpJCPreinsFeeAll", prpJreinsFeeDto);
    }

    public Collection findCPAllMonthByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // Same paging rules as findByConditions, read from the all-month table.
        return findIn("PrpJCPreinsFeeAll", conditions, pageNo, rowsPerPage);
    }

    public Collection findCPAllMonthByConditions(String conditions) throws Exception {
        return findCPAllMonthByConditions(conditions, 0, 0);
    }

    public int getCountCpAll(String conditions) throws Exception {
        // count(*) over PrpJCPreinsFeeAll for the given predicate.
        return countIn("PrpJCPreinsFeeAll", conditions);
    }

    // the three tables share one layout

    private void insertInto(String table, PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
        // The 38 placeholders must match the 38 names in COLUMNS; a count mismatch makes the
        // database reject the statement.
        String sql = "INSERT INTO " + table + " (" + COLUMNS + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // The setters below bind to the statement prepared here, so this call has to come before
        // them.
        dbManager.prepareStatement(sql);
        dbManager.setString(1, prpJreinsFeeDto.getAccNo());
        dbManager.setString(2, prpJreinsFeeDto.getPayAccNo());
        // PayNo is bound as an int while AccNo and PayAccNo are strings, matching the parameter
        // types of delete and findByPrimaryKey.
        dbManager.setInt(3, prpJreinsFeeDto.getPayNo());
        dbManager.setString(4, prpJreinsFeeDto.getOptType());
        dbManager.setString(5, prpJreinsFeeDto.getAccType());
        dbManager.setString(6, prpJreinsFeeDto.getAccKind());
        dbManager.setString(7, prpJreinsFeeDto.getComCode());
        dbManager.setString(8, prpJreinsFeeDto.getTreatyType());
        dbManager.setString(9, prpJreinsFeeDto.getTreatyNo());
        dbManager.setString(10, prpJreinsFeeDto.getSectionNo());
        dbManager.setString(11, prpJreinsFeeDto.getTreatyName());
        dbManager.setString(12, prpJreinsFeeDto.getAccPeriod());
        dbManager.setString(13, prpJreinsFeeDto.getReinsType());
        dbManager.setString(14, prpJreinsFeeDto.getReinsCode());
        dbManager.setString(15, prpJreinsFeeDto.getReinsName());
        dbManager.setString(16, prpJreinsFeeDto.getUwYear());
        dbManager.setString(17, prpJreinsFeeDto.getClassCode());
        dbManager.setString(18, prpJreinsFeeDto.getRiskCode());
        dbManager.setString(19, prpJreinsFeeDto.getCurrency1());
        dbManager.setDouble(20, prpJreinsFeeDto.getPlanFee());
        dbManager.setString(21, prpJreinsFeeDto.getRemark());
        dbManager.setString(22, prpJreinsFeeDto.getSepeFlag());
        dbManager.setString(23, prpJreinsFeeDto.getMakeComCode());
        // AccDate and CreateDate are passed as the framework DateTime type rather than as strings.
        dbManager.setDateTime(24, prpJreinsFeeDto.getAccDate());
        dbManager.setString(25, prpJreinsFeeDto.getCreaterCode());
        dbManager.setDateTime(26, prpJreinsFeeDto.getCreateDate());
        dbManager.setString(27, prpJreinsFeeDto.getBelongType());
        dbManager.setString(28, prpJreinsFeeDto.getCenterCode());
        dbManager.setString(29, prpJreinsFeeDto.getBranchCode());
        dbManager.setString(30, prpJreinsFeeDto.getAccBookType());
        dbManager.setString(31, prpJreinsFeeDto.getAccBookCode());
        dbManager.setString(32, prpJreinsFeeDto.getYearMonth());
        dbManager.setString(33, prpJreinsFeeDto.getVoucherNo());
        dbManager.setDouble(34, prpJreinsFeeDto.getExchangeRate());
        dbManager.setDouble(35, prpJreinsFeeDto.getPlanFeeCNY());
        dbManager.setDouble(36, prpJreinsFeeDto.getPayRefFee());
        dbManager.setDouble(37, prpJreinsFeeDto.getRealPayRefFee());
        dbManager.setString(38, prpJreinsFeeDto.getFlag());
        dbManager.executePreparedUpdate();
    }

    /**
     * AccNo, PayAccNo and PayNo appear only in WHERE, so an update never moves a row to a new key;
     * all 35 other columns are overwritten with whatever the DTO returns, including fields the
     * caller did not mean to change.
     */
    private void updateIn(String table, PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
        dbManager.prepareStatement("UPDATE " + table + " SET OptType = ?, AccType = ?, AccKind = ?, ComCode = ?, TreatyType = ?, TreatyNo = ?, SectionNo = ?, TreatyName = ?, AccPeriod = ?, ReinsType = ?, ReinsCode = ?, ReinsName = ?, UwYear = ?, ClassCode = ?, RiskCode = ?, Currency1 = ?, PlanFee = ?, Remark = ?, SepeFlag = ?, MakeComCode = ?, AccDate = ?, CreaterCode = ?, CreateDate = ?, BelongType = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, VoucherNo = ?, ExchangeRate = ?, PlanFeeCNY = ?, PayRefFee = ?, RealPayRefFee = ?, Flag = ? WHERE AccNo = ? And PayAccNo = ? And PayNo = ?");
        dbManager.setString(1, prpJreinsFeeDto.getOptType());
        dbManager.setString(2, prpJreinsFeeDto.getAccType());
        dbManager.setString(3, prpJreinsFeeDto.getAccKind());
        dbManager.setString(4, prpJreinsFeeDto.getComCode());
        dbManager.setString(5, prpJreinsFeeDto.getTreatyType());
        dbManager.setString(6, prpJreinsFeeDto.getTreatyNo());
        dbManager.setString(7, prpJreinsFeeDto.getSectionNo());
        dbManager.setString(8, prpJreinsFeeDto.getTreatyName());
        dbManager.setString(9, prpJreinsFeeDto.getAccPeriod());
        dbManager.setString(10, prpJreinsFeeDto.getReinsType());
        dbManager.setString(11, prpJreinsFeeDto.getReinsCode());
        dbManager.setString(12, prpJreinsFeeDto.getReinsName());
        dbManager.setString(13, prpJreinsFeeDto.getUwYear());
        dbManager.setString(14, prpJreinsFeeDto.getClassCode());
        dbManager.setString(15, prpJreinsFeeDto.getRiskCode());
        dbManager.setString(16, prpJreinsFeeDto.getCurrency1());
        dbManager.setDouble(17, prpJreinsFeeDto.getPlanFee());
        dbManager.setString(18, prpJreinsFeeDto.getRemark());
        dbManager.setString(19, prpJreinsFeeDto.getSepeFlag());
        dbManager.setString(20, prpJreinsFeeDto.getMakeComCode());
        dbManager.setDateTime(21, prpJreinsFeeDto.getAccDate());
        dbManager.setString(22, prpJreinsFeeDto.getCreaterCode());
        dbManager.setDateTime(23, prpJreinsFeeDto.getCreateDate());
        dbManager.setString(24, prpJreinsFeeDto.getBelongType());
        dbManager.setString(25, prpJreinsFeeDto.getCenterCode());
        dbManager.setString(26, prpJreinsFeeDto.getBranchCode());
        dbManager.setString(27, prpJreinsFeeDto.getAccBookType());
        dbManager.setString(28, prpJreinsFeeDto.getAccBookCode());
        dbManager.setString(29, prpJreinsFeeDto.getYearMonth());
        dbManager.setString(30, prpJreinsFeeDto.getVoucherNo());
        dbManager.setDouble(31, prpJreinsFeeDto.getExchangeRate());
        dbManager.setDouble(32, prpJreinsFeeDto.getPlanFeeCNY());
        dbManager.setDouble(33, prpJreinsFeeDto.getPayRefFee());
        dbManager.setDouble(34, prpJreinsFeeDto.getRealPayRefFee());
        dbManager.setString(35, prpJreinsFeeDto.getFlag());
        // The key is bound last, as parameters 36 to 38, because placeholders are numbered left to
        // right through the SET list and then the WHERE clause.
        dbManager.setString(36, prpJreinsFeeDto.getAccNo());
        dbManager.setString(37, prpJreinsFeeDto.getPayAccNo());
        dbManager.setInt(38, prpJreinsFeeDto.getPayNo());
        // The update count is ignored, so a key with no stored row changes nothing and raises no
        // error here.
        dbManager.executePreparedUpdate();
    }

    private Collection findIn(String table, String conditions, int pageNo, int rowsPerPage) throws Exception {
        String sql = "SELECT " + COLUMNS + " FROM " + table + " WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        // Page 1 starts at the first row, so only later pages skip ahead: pageNo 3 with
        // rowsPerPage 20 locates past (3-1)*20 = 40 rows before the loop reads.
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        // i counts rows read on this page; the row that pushes i past rowsPerPage is read but not
        // added, so the example above returns rows 41 to 60. With pageNo 0 or below neither the
        // skip nor the limit applies; with pageNo above 0 and rowsPerPage 0 the first row ends the
        // loop and the list is empty.
        int i = 0;
        while (rs.next()) {
            i++;
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            list.add(fill(rs));
        }
        rs.close();
        return list;
    }

    /**
     * Builds a DTO from the current row by position, so the query must select exactly COLUMNS in
     * order; it does not move the cursor, callers call rs.next() first.
     */
    private PrpJreinsFeeDto fill(ResultSet rs) throws Exception {
        PrpJreinsFeeDto prpJreinsFeeDto = new PrpJreinsFeeDto();
        prpJreinsFeeDto.setAccNo(dbManager.getString(rs, 1));
        prpJreinsFeeDto.setPayAccNo(dbManager.getString(rs, 2));
        prpJreinsFeeDto.setPayNo(dbManager.getInt(rs, 3));
        prpJreinsFeeDto.setOptType(dbManager.getString(rs, 4));
        prpJreinsFeeDto.setAccType(dbManager.getString(rs, 5));
        prpJreinsFeeDto.setAccKind(dbManager.getString(rs, 6));
        prpJreinsFeeDto.setComCode(dbManager.getString(rs, 7));
        prpJreinsFeeDto.setTreatyType(dbManager.getString(rs, 8));
        prpJreinsFeeDto.setTreatyNo(dbManager.getString(rs, 9));
        prpJreinsFeeDto.setSectionNo(dbManager.getString(rs, 10));
        prpJreinsFeeDto.setTreatyName(dbManager.getString(rs, 11));
        prpJreinsFeeDto.setAccPeriod(dbManager.getString(rs, 12));
        prpJreinsFeeDto.setReinsType(dbManager.getString(rs, 13));
        prpJreinsFeeDto.setReinsCode(dbManager.getString(rs, 14));
        prpJreinsFeeDto.setReinsName(dbManager.getString(rs, 15));
        prpJreinsFeeDto.setUwYear(dbManager.getString(rs, 16));
        prpJreinsFeeDto.setClassCode(dbManager.getString(rs, 17));
        prpJreinsFeeDto.setRiskCode(dbManager.getString(rs, 18));
        prpJreinsFeeDto.setCurrency1(dbManager.getString(rs, 19));
        prpJreinsFeeDto.setPlanFee(dbManager.getDouble(rs, 20));
        prpJreinsFeeDto.setRemark(dbManager.getString(rs, 21));
        prpJreinsFeeDto.setSepeFlag(dbManager.getString(rs, 22));
        prpJreinsFeeDto.setMakeComCode(dbManager.getString(rs, 23));
        prpJreinsFeeDto.setAccDate(dbManager.getDateTime(rs, 13, 24));
        prpJreinsFeeDto.setCreaterCode(dbManager.getString(rs, 25));
        prpJreinsFeeDto.setCreateDate(dbManager.getDateTime(rs, 13, 26));
        prpJreinsFeeDto.setBelongType(dbManager.getString(rs, 27));
        prpJreinsFeeDto.setCenterCode(dbManager.getString(rs, 28));
        prpJreinsFeeDto.setBranchCode(dbManager.getString(rs, 29));
        prpJreinsFeeDto.setAccBookType(dbManager.getString(rs, 30));
        prpJreinsFeeDto.setAccBookCode(dbManager.getString(rs, 31));
        prpJreinsFeeDto.setYearMonth(dbManager.getString(rs, 32));
        prpJreinsFeeDto.setVoucherNo(dbManager.getString(rs, 33));
        prpJreinsFeeDto.setExchangeRate(dbManager.getDouble(rs, 34));
        prpJreinsFeeDto.setPlanFeeCNY(dbManager.getDouble(rs, 35));
        prpJreinsFeeDto.setPayRefFee(dbManager.getDouble(rs, 36));
        prpJreinsFeeDto.setRealPayRefFee(dbManager.getDouble(rs, 37));
        prpJreinsFeeDto.setFlag(dbManager.getString(rs, 38));
        return prpJreinsFeeDto;
    }

    private int countIn(String table, String conditions) throws Exception {
        ResultSet rs = dbManager.executeQuery("SELECT count(*) FROM " + table + " WHERE " + conditions);
        // count(*) without GROUP BY always yields one row, so the result of next() is not tested.
        rs.next();
        int count = dbManager.getInt(rs, 1);
        rs.close();
        return count;
    }
}
