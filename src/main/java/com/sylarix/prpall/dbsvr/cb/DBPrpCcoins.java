package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCcoinsSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpCcoins for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCcoins extends PrpCcoinsSchema {

    private static final String COLUMNS = "PolicyNo, SerialNo, CoinsCode, CoinsName, CoinsType, CoinsRate";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpCcoins WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpCcoins and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpCcoins WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                PrpCcoinsSchema s = new PrpCcoinsSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    static void fill(PrpCcoinsSchema s, ResultSet rs) throws Exception {
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setSerialNo(rs.getString("SerialNo") == null ? "" : rs.getString("SerialNo"));
        s.setCoinsCode(rs.getString("CoinsCode") == null ? "" : rs.getString("CoinsCode"));
        s.setCoinsName(rs.getString("CoinsName") == null ? "" : rs.getString("CoinsName"));
        s.setCoinsType(rs.getString("CoinsType") == null ? "" : rs.getString("CoinsType"));
        s.setCoinsRate(rs.getString("CoinsRate") == null ? "" : String.valueOf(rs.getDouble("CoinsRate")));
    }
}
