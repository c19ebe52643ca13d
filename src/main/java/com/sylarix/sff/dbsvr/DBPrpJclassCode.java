/*
 * Reads PrpJclassCode rows into schema objects and counts them. There is no insert or update, so
 * this code only queries the table. Each query method comes as a pair: the one-argument form opens
 * a pool from the PAYMENTDATASOURCE property, delegates and closes the pool in a finally block,
 * and the two-argument form runs on a pool the caller already holds.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJclassCodeSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Classes that may be paid automatically: reads and writes table PrpJclassCode (data source PAYMENTDATASOURCE).
 */
public class DBPrpJclassCode extends PrpJclassCodeSchema {
    private static final long serialVersionUID = 1L;

    /**
     * strSQL is run as a whole SELECT on a pool opened and closed here.
     */
    public Vector findByConditions(String strSQL) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            return findByConditions(dbpool, strSQL);
        } finally {
            dbpool.close();
        }
    }

    /** Runs the full SELECT and fills one schema a row from the columns the SELECT returns. */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws Exception {
        Vector vector = new Vector();
        ResultSet resultSet = dbpool.query(strSQL);
        // Lowercased labels make the column checks below ignore case; an alias becomes the label.
        ResultSetMetaData meta = resultSet.getMetaData();
        Set columns = new HashSet();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            columns.add(meta.getColumnLabel(i).toLowerCase());
        }
        while (resultSet.next()) {
            PrpJclassCodeSchema schema = new PrpJclassCodeSchema();
            // ComCode, ClassCode, IfAutomatic and RiskCode are set only when selected. So "SELECT
            // ClassCode, IfAutomatic FROM PrpJclassCode" leaves ComCode and RiskCode unset on each
            // schema.
            if (columns.contains("comcode")) schema.setComCode(resultSet.getString("ComCode"));
            if (columns.contains("classcode")) schema.setClassCode(resultSet.getString("ClassCode"));
            if (columns.contains("ifautomatic")) schema.setIfAutomatic(resultSet.getString("IfAutomatic"));
            if (columns.contains("riskcode")) schema.setRiskCode(resultSet.getString("RiskCode"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

    public int getCount(String strWhere) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            return getCount(dbpool, strWhere);
        } finally {
            dbpool.close();
        }
    }

    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        // The part after WHERE is what SqlUtils.getWherePartForGetCount makes of strWhere, so it
        // must be a bare condition.
        return count(dbpool, " SELECT COUNT(*) FROM PrpJclassCode WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
    }

    /**
     * Gives the first column of the first row, or 0 if the query returns nothing.
     */
    private int count(DbPool dbpool, String strSQL) throws Exception {
        int count = 0;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            count = resultSet.getInt(1);
        }
        resultSet.close();
        return count;
    }

}
