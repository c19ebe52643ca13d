/*
 * Maps PrpJdailyClose rows to PrpJdailyCloseDto objects through a DBManager handed in at
 * construction. Keyed methods identify a row by UnitType, UnitCode, CloseDate and Currency. They
 * prepare a statement on the manager, bind each placeholder by 1-based index, then execute.
 * Because the manager holds that prepared statement between these calls, two keyed calls on one
 * manager must not overlap. Condition methods instead build SQL text from caller input and run it
 * directly, with optional paging in findByConditions.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes PrpJdailyClose, the daily close record of a cashier unit, one row per unit, close date and currency.
 */
public class DBPrpJdailyCloseBase {
    /**
     * Static and shared by all instances; only insert, findByConditions and deleteByConditions
     * write to it, and only at debug level.
     */
    private static Log logger = LogFactory.getLog(DBPrpJdailyCloseBase.class);

    /**
     * Set by the constructor and used by every method; nothing here opens, commits or closes
     * anything on it besides result sets.
     */
    protected DBManager dbManager = null;

    public DBPrpJdailyCloseBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    public void insert(PrpJdailyCloseDto prpJdailyCloseDto) throws Exception {
        // Twelve columns pair with twelve placeholders in order, so setter index n fills the nth
        // listed column; appending a new column at the end keeps existing indexes valid.
        String sql = "INSERT INTO PrpJdailyClose (UnitType,UnitCode,ComCode,CenterCode,CloseDate,Currency,OperateDate,CloseStatus,DebitSum,CreditSum,Balance,Remark) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        dbManager.prepareStatement(sql);
        dbManager.setString(1, prpJdailyCloseDto.getUnitType());
        dbManager.setString(2, prpJdailyCloseDto.getUnitCode());
        dbManager.setString(3, prpJdailyCloseDto.getComCode());
        dbManager.setString(4, prpJdailyCloseDto.getCenterCode());
        dbManager.setDateTime(5, prpJdailyCloseDto.getCloseDate());
        dbManager.setString(6, prpJdailyCloseDto.getCurrency());
        dbManager.setDateTime(7, prpJdailyCloseDto.getOperateDate());
        dbManager.setString(8, prpJdailyCloseDto.getCloseStatus());
        // The three amounts are bound as doubles, so the values handed over carry binary
        // floating-point rounding rather than exact decimals.
        dbManager.setDouble(9, prpJdailyCloseDto.getDebitSum());
        dbManager.setDouble(10, prpJdailyCloseDto.getCreditSum());
        dbManager.setDouble(11, prpJdailyCloseDto.getBalance());
        dbManager.setString(12, prpJdailyCloseDto.getRemark());
        dbManager.executePreparedUpdate();
    }

    /**
     * Deletes the rows matching all four key values; ComCode and CenterCode take no part, and a
     * key with no match deletes nothing without error.
     */
    public void delete(String unitType, String unitCode, DateTime closeDate, String currency) throws Exception {
        dbManager.prepareStatement("DELETE FROM PrpJdailyClose WHERE UnitType = ? And UnitCode = ? And CloseDate = ? And Currency = ?");
        dbManager.setString(1, unitType);
        dbManager.setString(2, unitCode);
        dbManager.setDateTime(3, closeDate);
        dbManager.setString(4, currency);
        dbManager.executePreparedUpdate();
    }

    /**
     * Rewrites the eight non-key columns of the row whose key comes from the same DTO, so key
     * columns cannot change here; moving a record to another date or currency needs delete plus
     * insert.
     */
    public void update(PrpJdailyCloseDto prpJdailyCloseDto) throws Exception {
        dbManager.prepareStatement("UPDATE PrpJdailyClose SET ComCode = ?, CenterCode = ?, OperateDate = ?, CloseStatus = ?, DebitSum = ?, CreditSum = ?, Balance = ?, Remark = ? WHERE UnitType = ? And UnitCode = ? And CloseDate = ? And Currency = ?");
        dbManager.setString(1, prpJdailyCloseDto.getComCode());
        dbManager.setString(2, prpJdailyCloseDto.getCenterCode());
        dbManager.setDateTime(3, prpJdailyCloseDto.getOperateDate());
        dbManager.setString(4, prpJdailyCloseDto.getCloseStatus());
        dbManager.setDouble(5, prpJdailyCloseDto.getDebitSum());
        dbManager.setDouble(6, prpJdailyCloseDto.getCreditSum());
        dbManager.setDouble(7, prpJdailyCloseDto.getBalance());
        dbManager.setString(8, prpJdailyCloseDto.getRemark());
        // Key values come last, at 9 to 12, because the WHERE clause follows the SET list in the
        // SQL text.
        dbManager.setString(9, prpJdailyCloseDto.getUnitType());
        dbManager.setString(10, prpJdailyCloseDto.getUnitCode());
        dbManager.setDateTime(11, prpJdailyCloseDto.getCloseDate());
        dbManager.setString(12, prpJdailyCloseDto.getCurrency());
        dbManager.executePreparedUpdate();
    }

    /**
     * Returns null when no row has this key; only the first fetched row is read.
     */
    public PrpJdailyCloseDto findByPrimaryKey(String unitType, String unitCode, DateTime closeDate, String currency) throws Exception {
        dbManager.prepareStatement("SELECT UnitType,UnitCode,ComCode,CenterCode,CloseDate,Currency,OperateDate,CloseStatus,DebitSum,CreditSum,Balance,Remark FROM PrpJdailyClose WHERE UnitType = ? And UnitCode = ? And CloseDate = ? And Currency = ?");
        dbManager.setString(1, unitType);
        dbManager.setString(2, unitCode);
        dbManager.setDateTime(3, closeDate);
        dbManager.setString(4, currency);
        ResultSet rs = dbManager.executePreparedQuery();
        PrpJdailyCloseDto prpJdailyCloseDto = null;
        if (rs.next()) {
            prpJdailyCloseDto = new PrpJdailyCloseDto();
            prpJdailyCloseDto.setUnitType(dbManager.getString(rs, 1));
            prpJdailyCloseDto.setUnitCode(dbManager.getString(rs, 2));
            prpJdailyCloseDto.setComCode(dbManager.getString(rs, 3));
            prpJdailyCloseDto.setCenterCode(dbManager.getString(rs, 4));
            // Columns are read by their position in the SELECT list, so the select text and these
            // indexes must change together.
            prpJdailyCloseDto.setCloseDate(dbManager.getDateTime(rs, 13, 5));
            prpJdailyCloseDto.setCurrency(dbManager.getString(rs, 6));
            prpJdailyCloseDto.setOperateDate(dbManager.getDateTime(rs, 13, 7));
            prpJdailyCloseDto.setCloseStatus(dbManager.getString(rs, 8));
            prpJdailyCloseDto.setDebitSum(dbManager.getDouble(rs, 9));
            prpJdailyCloseDto.setCreditSum(dbManager.getDouble(rs, 10));
            prpJdailyCloseDto.setBalance(dbManager.getDouble(rs, 11));
            prpJdailyCloseDto.setRemark(dbManager.getString(rs, 12));
        }
        rs.close();
        return prpJdailyCloseDto;
    }

    /**
     * pageNo 0 returns every matching row. For pageNo 3 and rowsPerPage 20, locate gets offset 40,
     * and the loop keeps rows while i stays at or below 20, so the 21st fetch ends it.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // conditions is pasted after WHERE unchanged, so it must be a complete predicate; for all
        // rows pass one that is always true, such as 1=1.
        String sql = "SELECT UnitType,UnitCode,ComCode,CenterCode,CloseDate,Currency,OperateDate,CloseStatus,DebitSum,CreditSum,Balance,Remark FROM PrpJdailyClose WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        // Page 1 and the unpaged case skip locate.
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        int i = 0;
        while (rs.next()) {
            i++;
            // The limit applies only for a positive pageNo, so 0 or a negative page returns every
            // row.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            PrpJdailyCloseDto prpJdailyCloseDto = new PrpJdailyCloseDto();
            prpJdailyCloseDto.setUnitType(dbManager.getString(rs, 1));
            prpJdailyCloseDto.setUnitCode(dbManager.getString(rs, 2));
            prpJdailyCloseDto.setComCode(dbManager.getString(rs, 3));
            prpJdailyCloseDto.setCenterCode(dbManager.getString(rs, 4));
            prpJdailyCloseDto.setCloseDate(dbManager.getDateTime(rs, 13, 5));
            prpJdailyCloseDto.setCurrency(dbManager.getString(rs, 6));
            prpJdailyCloseDto.setOperateDate(dbManager.getDateTime(rs, 13, 7));
            prpJdailyCloseDto.setCloseStatus(dbManager.getString(rs, 8));
            prpJdailyCloseDto.setDebitSum(dbManager.getDouble(rs, 9));
            prpJdailyCloseDto.setCreditSum(dbManager.getDouble(rs, 10));
            prpJdailyCloseDto.setBalance(dbManager.getDouble(rs, 11));
            prpJdailyCloseDto.setRemark(dbManager.getString(rs, 12));
            list.add(prpJdailyCloseDto);
        }
        rs.close();
        return list;
    }

    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM PrpJdailyClose WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // Returns the int that executeUpdate reports.
        return dbManager.executeUpdate(sql);
    }

    public int getCount(String conditions) throws Exception {
        String sql = "SELECT count(*) FROM PrpJdailyClose WHERE " + conditions;
        ResultSet rs = dbManager.executeQuery(sql);
        // count(*) with no GROUP BY yields exactly one row, so the result of next() is not
        // checked.
        rs.next();
        int count = dbManager.getInt(rs, 1);
        rs.close();
        return count;
    }

}
