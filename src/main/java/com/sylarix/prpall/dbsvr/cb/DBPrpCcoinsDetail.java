/*
 * Reads PrpCcoinsDetail rows on a DbPool the caller supplies and leaves open. getCount counts the
 * rows a WHERE condition matches, and findByConditions turns each row of a full SELECT, or of a
 * bare condition, into a new schema through fill.
 */
package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCcoinsDetailSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpCcoinsDetail for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCcoinsDetail extends PrpCcoinsDetailSchema {

    /**
     * Select list added when findByConditions gets only a condition; fill reads each of these
     * labels, so a caller's own SELECT must return them.
     */
    private static final String COLUMNS = "PolicyNo, SerialNo, CoinsCode, CoinsName, Currency, CoinsAmount, CoinsPremium, AgentFee, OperateFee, OperateTaxRate";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpCcoinsDetail WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpCcoinsDetail and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // The text is trimmed and upper-cased only for this test, so 'select * ...' with leading
        // spaces runs as given, and anything else is wrapped as a condition.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpCcoinsDetail WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            // Each row gets its own schema object, so the returned Vector holds the rows in the
            // order the query yields them and is empty when none match.
            while (rs.next()) {
                PrpCcoinsDetailSchema s = new PrpCcoinsDetailSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    static void fill(PrpCcoinsDetailSchema s, ResultSet rs) throws Exception {
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setSerialNo(rs.getString("SerialNo") == null ? "" : rs.getString("SerialNo"));
        s.setCoinsCode(rs.getString("CoinsCode") == null ? "" : rs.getString("CoinsCode"));
        s.setCoinsName(rs.getString("CoinsName") == null ? "" : rs.getString("CoinsName"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        // Amounts and the tax rate are reread as doubles, so a stored 0.06 comes back as '0.06'
        // and 500 as '500.0'; NULL becomes ''.
        s.setCoinsAmount(rs.getString("CoinsAmount") == null ? "" : String.valueOf(rs.getDouble("CoinsAmount")));
        s.setCoinsPremium(rs.getString("CoinsPremium") == null ? "" : String.valueOf(rs.getDouble("CoinsPremium")));
        s.setAgentFee(rs.getString("AgentFee") == null ? "" : String.valueOf(rs.getDouble("AgentFee")));
        s.setOperateFee(rs.getString("OperateFee") == null ? "" : String.valueOf(rs.getDouble("OperateFee")));
        s.setOperateTaxRate(rs.getString("OperateTaxRate") == null ? "" : String.valueOf(rs.getDouble("OperateTaxRate")));
    }
}
