/*
 * Maps rows of AccBookCurrency to AccBookCurrencyDto objects through the DBManager passed to the
 * constructor. CenterCode, BranchCode, AccBookType, AccBookCode and CurrencyCode together pick out
 * a row. insert, delete and findByPrimaryKey bind those five values in that order, and update uses
 * all five in its WHERE clause. The condition-based finder, delete and count place the caller's
 * predicate after WHERE, and the finder can return a single page.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.AccBookCurrencyDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes AccBookCurrency, the currencies allowed in an account book.
 */
public class DBAccBookCurrency {
    /**
     * One logger per class, written to only when debug is enabled.
     */
    private static Log logger = LogFactory.getLog(DBAccBookCurrency.class);

    /**
     * Holds the statement used between each prepare and execute pair; it is set once by the
     * constructor.
     */
    protected DBManager dbManager = null;

    public DBAccBookCurrency(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Binds five strings in the order of the column list; no column here is numeric or a date.
     */
    public void insert(AccBookCurrencyDto accBookCurrencyDto) throws Exception {
        String sql = "INSERT INTO AccBookCurrency (CenterCode,BranchCode,AccBookType,AccBookCode,CurrencyCode) VALUES(?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        dbManager.prepareStatement(sql);
        dbManager.setString(1, accBookCurrencyDto.getCenterCode());
        dbManager.setString(2, accBookCurrencyDto.getBranchCode());
        dbManager.setString(3, accBookCurrencyDto.getAccBookType());
        dbManager.setString(4, accBookCurrencyDto.getAccBookCode());
        dbManager.setString(5, accBookCurrencyDto.getCurrencyCode());
        dbManager.executePreparedUpdate();
    }

    /**
     * Removes rows whose five columns all equal the arguments; the method returns nothing, so a
     * miss goes unnoticed.
     */
    public void delete(String centerCode, String branchCode, String accBookType, String accBookCode, String currencyCode) throws Exception {
        dbManager.prepareStatement("DELETE FROM AccBookCurrency WHERE CenterCode = ? And BranchCode = ? And AccBookType = ? And AccBookCode = ? And CurrencyCode = ?");
        dbManager.setString(1, centerCode);
        dbManager.setString(2, branchCode);
        dbManager.setString(3, accBookType);
        dbManager.setString(4, accBookCode);
        dbManager.setString(5, currencyCode);
        dbManager.executePreparedUpdate();
    }

    public void update(AccBookCurrencyDto accBookCurrencyDto) throws Exception {
        dbManager.prepareStatement("UPDATE AccBookCurrency SET CurrencyCode = CurrencyCode WHERE CenterCode = ? And BranchCode = ? And AccBookType = ? And AccBookCode = ? And CurrencyCode = ?");
        dbManager.setString(1, accBookCurrencyDto.getCenterCode());
        dbManager.setString(2, accBookCurrencyDto.getBranchCode());
        dbManager.setString(3, accBookCurrencyDto.getAccBookType());
        dbManager.setString(4, accBookCurrencyDto.getAccBookCode());
        dbManager.setString(5, accBookCurrencyDto.getCurrencyCode());
        dbManager.executePreparedUpdate();
    }

    /**
     * The lookup uses all five columns, so a non-null result is the row whose columns equal the
     * arguments; null means no row matched.
     */
    public AccBookCurrencyDto findByPrimaryKey(String centerCode, String branchCode, String accBookType, String accBookCode, String currencyCode) throws Exception {
        dbManager.prepareStatement("SELECT CenterCode,BranchCode,AccBookType,AccBookCode,CurrencyCode FROM AccBookCurrency WHERE CenterCode = ? And BranchCode = ? And AccBookType = ? And AccBookCode = ? And CurrencyCode = ?");
        dbManager.setString(1, centerCode);
        dbManager.setString(2, branchCode);
        dbManager.setString(3, accBookType);
        dbManager.setString(4, accBookCode);
        dbManager.setString(5, currencyCode);
        ResultSet rs = dbManager.executePreparedQuery();
        AccBookCurrencyDto accBookCurrencyDto = null;
        if (rs.next()) {
            accBookCurrencyDto = new AccBookCurrencyDto();
            accBookCurrencyDto.setCenterCode(dbManager.getString(rs, 1));
            accBookCurrencyDto.setBranchCode(dbManager.getString(rs, 2));
            accBookCurrencyDto.setAccBookType(dbManager.getString(rs, 3));
            accBookCurrencyDto.setAccBookCode(dbManager.getString(rs, 4));
            accBookCurrencyDto.setCurrencyCode(dbManager.getString(rs, 5));
        }
        rs.close();
        return accBookCurrencyDto;
    }

    /**
     * Pages the same way as the other finders. pageNo 0 or less returns every match. For pageNo 2
     * with rowsPerPage 20, locate receives 20 and at most 20 rows are added.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        String sql = "SELECT CenterCode,BranchCode,AccBookType,AccBookCode,CurrencyCode FROM AccBookCurrency WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        int i = 0;
        while (rs.next()) {
            i++;
            // The row that would be number rowsPerPage + 1 is fetched by next() but never added.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            AccBookCurrencyDto accBookCurrencyDto = new AccBookCurrencyDto();
            accBookCurrencyDto.setCenterCode(dbManager.getString(rs, 1));
            accBookCurrencyDto.setBranchCode(dbManager.getString(rs, 2));
            accBookCurrencyDto.setAccBookType(dbManager.getString(rs, 3));
            accBookCurrencyDto.setAccBookCode(dbManager.getString(rs, 4));
            accBookCurrencyDto.setCurrencyCode(dbManager.getString(rs, 5));
            list.add(accBookCurrencyDto);
        }
        rs.close();
        return list;
    }

    /**
     * Returns every match, because pageNo 0 skips both locate and the limit.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Runs the predicate as a DELETE and returns the int from executeUpdate.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM AccBookCurrency WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        return dbManager.executeUpdate(sql);
    }

    public int getCount(String conditions) throws Exception {
        String sql = "SELECT count(*) FROM AccBookCurrency WHERE " + conditions;
        ResultSet rs = dbManager.executeQuery(sql);
        // count(*) with no GROUP BY always yields one row, so next() needs no check; no match
        // gives 0.
        rs.next();
        int count = dbManager.getInt(rs, 1);
        rs.close();
        return count;
    }

}
