/*
 * Reads PrpPcoins rows into PrpPcoinsSchema objects on a DbPool the caller supplies and keeps
 * open. getCount returns the number of rows matching a caller's condition. findByConditions runs a
 * query, creates a new schema for each row and has fill copy the seven columns into it, with nulls
 * turned into "".
 */
package com.sylarix.prpall.dbsvr.pg;

import com.sylarix.prpall.schema.PrpPcoinsSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpPcoins for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpPcoins extends PrpPcoinsSchema {

    private static final String COLUMNS = "EndorseNo, PolicyNo, SerialNo, CoinsCode, CoinsName, CoinsType, CoinsRate";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        // The condition text goes straight after WHERE, so any quoting of values is up to the
        // caller.
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpPcoins WHERE " + iWherePart);
        try {
            // COUNT(*) returns one row even when nothing matches, so the 0 branch is reached only
            // if the result set comes back empty.
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpPcoins and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // For example, CoinsType = '1' becomes the WHERE clause of the generated SELECT, while
        // SELECT * FROM PrpPcoins runs as given.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpPcoins WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                PrpPcoinsSchema s = new PrpPcoinsSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    static void fill(PrpPcoinsSchema s, ResultSet rs) throws Exception {
        s.setEndorseNo(rs.getString("EndorseNo") == null ? "" : rs.getString("EndorseNo"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setSerialNo(rs.getString("SerialNo") == null ? "" : rs.getString("SerialNo"));
        s.setCoinsCode(rs.getString("CoinsCode") == null ? "" : rs.getString("CoinsCode"));
        s.setCoinsName(rs.getString("CoinsName") == null ? "" : rs.getString("CoinsName"));
        s.setCoinsType(rs.getString("CoinsType") == null ? "" : rs.getString("CoinsType"));
        // CoinsRate alone is read as a double, so a stored 0.3 comes back as "0.3" and a stored 1
        // as "1.0".
        s.setCoinsRate(rs.getString("CoinsRate") == null ? "" : String.valueOf(rs.getDouble("CoinsRate")));
    }
}
