/*
 * Counts and loads PrpPplanCoins rows on a DbPool the caller passes in, and neither method opens
 * or closes that pool. Both queries close their ResultSet in a finally block, and findByConditions
 * copies each row into a new PrpPplanCoinsSchema through fill.
 */
package com.sylarix.prpall.dbsvr.pg;

import com.sylarix.prpall.schema.PrpPplanCoinsSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpPplanCoins for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpPplanCoins extends PrpPplanCoinsSchema {

    /**
     * fill reads these same column names, so a column added here also needs a line there.
     */
    private static final String COLUMNS = "EndorseNo, PolicyNo, SerialNo, PayNo, PayReason, CoinsCode, CoinsName, Currency, PlanFee, PlanDate";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpPplanCoins WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpPplanCoins and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // The test ignores case and leading blanks, so " select ..." runs unchanged. A bare
        // condition such as PolicyNo = 'P1' becomes SELECT with COLUMNS FROM PrpPplanCoins WHERE
        // PolicyNo = 'P1'.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpPplanCoins WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                PrpPplanCoinsSchema s = new PrpPplanCoinsSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    /**
     * Turns SQL NULL into an empty string for every column, and rs must already stand on a row.
     */
    static void fill(PrpPplanCoinsSchema s, ResultSet rs) throws Exception {
        s.setEndorseNo(rs.getString("EndorseNo") == null ? "" : rs.getString("EndorseNo"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setSerialNo(rs.getString("SerialNo") == null ? "" : rs.getString("SerialNo"));
        s.setPayNo(rs.getString("PayNo") == null ? "" : rs.getString("PayNo"));
        s.setPayReason(rs.getString("PayReason") == null ? "" : rs.getString("PayReason"));
        s.setCoinsCode(rs.getString("CoinsCode") == null ? "" : rs.getString("CoinsCode"));
        s.setCoinsName(rs.getString("CoinsName") == null ? "" : rs.getString("CoinsName"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        // NULL is tested on the text, but the value stored is the double's text, so 100 in the
        // table becomes "100.0".
        s.setPlanFee(rs.getString("PlanFee") == null ? "" : String.valueOf(rs.getDouble("PlanFee")));
        // Only the date part is kept, written as yyyy-MM-dd by java.sql.Date.toString.
        s.setPlanDate(rs.getDate("PlanDate") == null ? "" : rs.getDate("PlanDate").toString());
    }
}
