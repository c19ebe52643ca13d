/*
 * Reads PrpCplanCoins rows into PrpCplanCoinsSchema objects on the caller's DbPool. getCount
 * counts the rows for a condition, and findByConditions builds a new schema per row through fill.
 * Neither binds parameters, and each closes its own result set in a finally.
 */
package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCplanCoinsSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpCplanCoins for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCplanCoins extends PrpCplanCoinsSchema {

    /**
     * This is the select list for a bare condition, and fill reads each of these labels.
     */
    private static final String COLUMNS = "PolicyNo, SerialNo, PayNo, PayReason, CoinsCode, CoinsName, Currency, PlanFee, PlanDate";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpCplanCoins WHERE " + iWherePart);
        try {
            // COUNT(*) returns one row; the 0 applies only if none comes back.
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpCplanCoins and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // For example, "PolicyNo = 'P1'" becomes a SELECT of COLUMNS from PrpCplanCoins WHERE
        // PolicyNo = 'P1'. Text starting with SELECT, in any case, is used unchanged.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpCplanCoins WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                // A fresh schema per row, so this object is not touched; no rows give an empty
                // Vector.
                PrpCplanCoinsSchema s = new PrpCplanCoinsSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    /**
     * PlanFee is read as double, so 80 becomes "80.0", and PlanDate prints as yyyy-mm-dd. NULL
     * columns become "".
     */
    static void fill(PrpCplanCoinsSchema s, ResultSet rs) throws Exception {
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setSerialNo(rs.getString("SerialNo") == null ? "" : rs.getString("SerialNo"));
        s.setPayNo(rs.getString("PayNo") == null ? "" : rs.getString("PayNo"));
        s.setPayReason(rs.getString("PayReason") == null ? "" : rs.getString("PayReason"));
        s.setCoinsCode(rs.getString("CoinsCode") == null ? "" : rs.getString("CoinsCode"));
        s.setCoinsName(rs.getString("CoinsName") == null ? "" : rs.getString("CoinsName"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        s.setPlanFee(rs.getString("PlanFee") == null ? "" : String.valueOf(rs.getDouble("PlanFee")));
        s.setPlanDate(rs.getDate("PlanDate") == null ? "" : rs.getDate("PlanDate").toString());
    }
}
