/*
 * Reads FzAcc rows into new FzAccSchema objects on a DbPool the caller already holds. The class
 * extends FzAccSchema, but its methods build fresh schemas instead of filling this instance.
 * getCount and findByConditions send their SQL text straight to db.query. fill copies each column
 * by name and turns NULL into an empty string.
 */
package com.sylarix.reins.dbsvr;

import com.sylarix.reins.schema.FzAccSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table FzAcc for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBFzAcc extends FzAccSchema {

    private static final String COLUMNS = "AccNo, AccType, TreatyNo, ComCode, Currency, AccFee, Flag, AccPeriod, OptType, PayRefNo, PzYearMonth, VoucherNo, YearMonth, ReinsAccNo, ValidStatus";

    /**
     * iWherePart is appended after WHERE as raw SQL.
     */
    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM FzAcc WHERE " + iWherePart);
        try {
            // COUNT(*) returns one row; the 0 fallback only applies to a result with no row at
            // all.
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on FzAcc and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // A string that starts with SELECT after trimming, in any letter case, runs as given.
        // Anything else is treated as a WHERE condition, so "TreatyNo = 'X'" becomes a SELECT of
        // COLUMNS FROM FzAcc WHERE TreatyNo = 'X'. A full SELECT must still return every column
        // fill reads.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM FzAcc WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                FzAccSchema s = new FzAccSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    /**
     * Static and package-private. It reads columns by name, so it works on any result that
     * includes them, in any order.
     */
    static void fill(FzAccSchema s, ResultSet rs) throws Exception {
        s.setAccNo(rs.getString("AccNo") == null ? "" : rs.getString("AccNo"));
        s.setAccType(rs.getString("AccType") == null ? "" : rs.getString("AccType"));
        s.setTreatyNo(rs.getString("TreatyNo") == null ? "" : rs.getString("TreatyNo"));
        s.setComCode(rs.getString("ComCode") == null ? "" : rs.getString("ComCode"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        // AccFee is stored as text. A non-NULL value goes through getDouble and String.valueOf, so
        // a stored 100 becomes "100.0"; NULL becomes "".
        s.setAccFee(rs.getString("AccFee") == null ? "" : String.valueOf(rs.getDouble("AccFee")));
        s.setFlag(rs.getString("Flag") == null ? "" : rs.getString("Flag"));
        s.setAccPeriod(rs.getString("AccPeriod") == null ? "" : rs.getString("AccPeriod"));
        s.setOptType(rs.getString("OptType") == null ? "" : rs.getString("OptType"));
        s.setPayRefNo(rs.getString("PayRefNo") == null ? "" : rs.getString("PayRefNo"));
        s.setPzYearMonth(rs.getString("PzYearMonth") == null ? "" : rs.getString("PzYearMonth"));
        s.setVoucherNo(rs.getString("VoucherNo") == null ? "" : rs.getString("VoucherNo"));
        s.setYearMonth(rs.getString("YearMonth") == null ? "" : rs.getString("YearMonth"));
        s.setReinsAccNo(rs.getString("ReinsAccNo") == null ? "" : rs.getString("ReinsAccNo"));
        s.setValidStatus(rs.getString("ValidStatus") == null ? "" : rs.getString("ValidStatus"));
    }
}
