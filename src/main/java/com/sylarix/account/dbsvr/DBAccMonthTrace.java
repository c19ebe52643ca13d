package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMonthTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table AccMonthTrace for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccMonthTrace extends AccMonthTraceSchema {

    private static final String COLUMNS = "CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM AccMonthTrace WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on AccMonthTrace and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM AccMonthTrace WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                AccMonthTraceSchema s = new AccMonthTraceSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    static void fill(AccMonthTraceSchema s, ResultSet rs) throws Exception {
        s.setCenterCode(rs.getString("CenterCode") == null ? "" : rs.getString("CenterCode"));
        s.setAccBookType(rs.getString("AccBookType") == null ? "" : rs.getString("AccBookType"));
        s.setAccBookCode(rs.getString("AccBookCode") == null ? "" : rs.getString("AccBookCode"));
        s.setYearMonth(rs.getString("YearMonth") == null ? "" : rs.getString("YearMonth"));
        s.setAccMonthStat(rs.getString("AccMonthStat") == null ? "" : rs.getString("AccMonthStat"));
    }
}
