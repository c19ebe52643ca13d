/*
 * Reads PrpDcompany rows into PrpDcompanyDto objects and builds quoted lists of company codes
 * through a DBManager. findByPrimaryKey binds one code and returns a single row or null. The
 * findByConditions methods append caller text after Where, bind any ? placeholders from a String
 * array in order, and can return one page. getCount runs such a condition as count(*).
 * getRecursionComCode works on the DBManager passed to it rather than the one held by this object.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PrpDcompany (companies) table access.
 */
public class DBPrpDcompany {
    private static Log logger = LogFactory.getLog(DBPrpDcompany.class);

    protected DBManager dbManager = null;

    public DBPrpDcompany(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    public PrpDcompanyDto findByPrimaryKey(String comCode) throws Exception {
        String sql = "Select ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ReceiveComCode, Remark, Flag From PrpDcompany Where ComCode = ?";
        logger.debug(sql);
        PrpDcompanyDto aPrpDcompanyDto = null;
        // The prepared statement is held inside the DBManager, so prepare, bind and execute must
        // run in this order on the same manager.
        dbManager.prepareStatement(sql);
        dbManager.setString(1, comCode);
        ResultSet rs = dbManager.executePreparedQuery();
        // Only the first matching row is mapped; when no row matches, the result stays null.
        if (rs.next()) {
            aPrpDcompanyDto = new PrpDcompanyDto();
            aPrpDcompanyDto.setComCode(dbManager.getString(rs, 1));
            aPrpDcompanyDto.setComCName(dbManager.getString(rs, 2));
            aPrpDcompanyDto.setUpperComCode(dbManager.getString(rs, 3));
            aPrpDcompanyDto.setComLevel(dbManager.getString(rs, 4));
            aPrpDcompanyDto.setCenterFlag(dbManager.getString(rs, 5));
            aPrpDcompanyDto.setReceiveComCode(dbManager.getString(rs, 6));
            aPrpDcompanyDto.setRemark(dbManager.getString(rs, 7));
            aPrpDcompanyDto.setFlag(dbManager.getString(rs, 8));
        }
        rs.close();
        return aPrpDcompanyDto;
    }

    /**
     * Rows matching the conditions; aStartRow is the page number (1-based, 0 = all rows) and
     * aNumberOfRows the page size.
     */
    public Collection findByConditions(String aSearchCondition, int aStartRow, int aNumberOfRows) throws Exception {
        // The empty array binds nothing, so a condition passed through this overload must not
        // contain ? placeholders.
        return findByConditions(aSearchCondition, new String[0], aStartRow, aNumberOfRows);
    }

    /**
     * As above, with the condition's ? placeholders bound to values in order.
     */
    public Collection findByConditions(String aSearchCondition, String[] values, int aStartRow, int aNumberOfRows) throws Exception {
        String sql = "Select ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ReceiveComCode, Remark, Flag From PrpDcompany Where " + aSearchCondition;
        logger.debug(sql);
        Collection arr = new ArrayList();
        dbManager.prepareStatement(sql);
        // values[0] fills placeholder 1, values[1] fills placeholder 2, and so on; the array
        // length must match the number of ? in the condition.
        for (int i = 0; i < values.length; i++)
            dbManager.setString(i + 1, values[i]);
        ResultSet rs = dbManager.executePreparedQuery();
        int counter = 0;
        // For page 3 with 20 rows a page, locate gets the offset 40; page 1 and page 0 skip this
        // call, and page 0 also lifts the row limit below.
        if (aStartRow > 1)
            dbManager.locate(rs, aNumberOfRows * (aStartRow - 1));
        while (rs.next()) {
            counter++;
            // When paging, the first row past aNumberOfRows is fetched and dropped as the loop
            // ends.
            if (aStartRow > 0 && counter > aNumberOfRows)
                break;
            PrpDcompanyDto aPrpDcompanyDto = new PrpDcompanyDto();
            aPrpDcompanyDto.setComCode(dbManager.getString(rs, 1));
            aPrpDcompanyDto.setComCName(dbManager.getString(rs, 2));
            aPrpDcompanyDto.setUpperComCode(dbManager.getString(rs, 3));
            aPrpDcompanyDto.setComLevel(dbManager.getString(rs, 4));
            aPrpDcompanyDto.setCenterFlag(dbManager.getString(rs, 5));
            aPrpDcompanyDto.setReceiveComCode(dbManager.getString(rs, 6));
            aPrpDcompanyDto.setRemark(dbManager.getString(rs, 7));
            aPrpDcompanyDto.setFlag(dbManager.getString(rs, 8));
            arr.add(aPrpDcompanyDto);
        }
        rs.close();
        return arr;
    }

    public Collection findByConditions(String aSearchCondition) throws Exception {
        return findByConditions(aSearchCondition, 0, 0);
    }

    public Collection findByConditions(String aSearchCondition, String[] values) throws Exception {
        return findByConditions(aSearchCondition, values, 0, 0);
    }

    public int getCount(String aSearchCondition) throws Exception {
        // Unlike findByConditions, this runs the text directly with no bound values, so any
        // literal has to be written into the condition itself.
        String sql = "Select count(*) From PrpDcompany Where " + aSearchCondition;
        logger.debug(sql);
        ResultSet rs = dbManager.executeQuery(sql);
        int counter = 0;
        // count(*) gives one row; this guard leaves 0 if no row comes back.
        if (rs.next())
            counter = dbManager.getInt(rs, 1);
        rs.close();
        return counter;
    }

    /**
     * Runs the given SELECT (its first column a company code) and returns the codes as an SQL
     * list, e.g. 'A','B'; no row gives ''.
     */
    public String getRecursionComCode(DBManager dbManager, String sql) throws Exception {
        return getRecursionComCode(dbManager, sql, new String[0]);
    }

    /**
     * As above, with the SELECT's ? placeholders bound to values in order.
     */
    public String getRecursionComCode(DBManager dbManager, String sql, String[] values) throws Exception {
        // Logs and prepares on the dbManager argument, which hides the field of the same name.
        logger.debug(sql);
        StringBuffer comCodes = new StringBuffer();
        dbManager.prepareStatement(sql);
        for (int i = 0; i < values.length; i++)
            dbManager.setString(i + 1, values[i]);
        ResultSet rs = dbManager.executePreparedQuery();
        while (rs.next()) {
            // A comma goes before every code except the first, so rows A, B and C give
            // 'A','B','C'.
            if (comCodes.length() > 0)
                comCodes.append(",");
            comCodes.append("'").append(dbManager.getString(rs, 1)).append("'");
        }
        rs.close();
        // Returning '' when nothing matched keeps an In (...) list built from the result from
        // being empty.
        if (comCodes.length() == 0)
            return "''";
        return comCodes.toString();
    }
}
