/*
 * Maps PrpPcoinsDetail rows to PrpPcoinsDetailSchema objects on a DbPool owned by the caller.
 * getCount counts the rows matching a condition the caller writes. findByConditions either runs
 * the caller's full SELECT or wraps a bare condition in one built from COLUMNS, then calls fill
 * once per row on a new schema. The Vector it returns keeps the result set's row order. Both
 * methods close their ResultSet in finally, and neither closes the pool.
 */
package com.sylarix.prpall.dbsvr.pg;

import com.sylarix.prpall.schema.PrpPcoinsDetailSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpPcoinsDetail for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpPcoinsDetail extends PrpPcoinsDetailSchema {

    /**
     * The twenty columns here are the ones fill reads by label; adding a column to the table means
     * adding it both here and in fill.
     */
    private static final String COLUMNS = "EndorseNo, PolicyNo, SerialNo, CoinsCode, CoinsName, Currency, ChgCoinsAmount, ChgCoinsPremium, ChgAgentFee, ChgOperateFee, OperateTaxRate, ChgAgentNoTaxFee, ChgAgentTaxFee, ChgAgentZeroTaxFee, ChgCoinsNoTaxPremium, ChgCoinsTaxFee, ChgCoinsZeroTaxPremium, ChgOperateNoTaxFee, ChgOperateTaxFee, ChgOperateZeroTaxFee";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        // The count uses the same caller text as a WHERE condition, so it should match what
        // findByConditions would return for that condition.
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpPcoinsDetail WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpPcoinsDetail and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // The check ignores leading spaces and case, so " select ..." also runs unchanged.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpPcoinsDetail WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                PrpPcoinsDetailSchema s = new PrpPcoinsDetailSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    static void fill(PrpPcoinsDetailSchema s, ResultSet rs) throws Exception {
        // The first six columns are text and pass through as stored, with null read as "".
        s.setEndorseNo(rs.getString("EndorseNo") == null ? "" : rs.getString("EndorseNo"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setSerialNo(rs.getString("SerialNo") == null ? "" : rs.getString("SerialNo"));
        s.setCoinsCode(rs.getString("CoinsCode") == null ? "" : rs.getString("CoinsCode"));
        s.setCoinsName(rs.getString("CoinsName") == null ? "" : rs.getString("CoinsName"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        // From here on each amount or rate column is read as a double and printed by
        // String.valueOf: a stored 1200 becomes "1200.0", and a present 0 becomes "0.0" rather
        // than "", so only a null column yields "".
        s.setChgCoinsAmount(rs.getString("ChgCoinsAmount") == null ? "" : String.valueOf(rs.getDouble("ChgCoinsAmount")));
        s.setChgCoinsPremium(rs.getString("ChgCoinsPremium") == null ? "" : String.valueOf(rs.getDouble("ChgCoinsPremium")));
        s.setChgAgentFee(rs.getString("ChgAgentFee") == null ? "" : String.valueOf(rs.getDouble("ChgAgentFee")));
        s.setChgOperateFee(rs.getString("ChgOperateFee") == null ? "" : String.valueOf(rs.getDouble("ChgOperateFee")));
        // OperateTaxRate follows the same double-to-text route, so a rate of 0.06 is kept as
        // "0.06".
        s.setOperateTaxRate(rs.getString("OperateTaxRate") == null ? "" : String.valueOf(rs.getDouble("OperateTaxRate")));
        s.setChgAgentNoTaxFee(rs.getString("ChgAgentNoTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgAgentNoTaxFee")));
        s.setChgAgentTaxFee(rs.getString("ChgAgentTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgAgentTaxFee")));
        s.setChgAgentZeroTaxFee(rs.getString("ChgAgentZeroTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgAgentZeroTaxFee")));
        s.setChgCoinsNoTaxPremium(rs.getString("ChgCoinsNoTaxPremium") == null ? "" : String.valueOf(rs.getDouble("ChgCoinsNoTaxPremium")));
        s.setChgCoinsTaxFee(rs.getString("ChgCoinsTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgCoinsTaxFee")));
        s.setChgCoinsZeroTaxPremium(rs.getString("ChgCoinsZeroTaxPremium") == null ? "" : String.valueOf(rs.getDouble("ChgCoinsZeroTaxPremium")));
        s.setChgOperateNoTaxFee(rs.getString("ChgOperateNoTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgOperateNoTaxFee")));
        s.setChgOperateTaxFee(rs.getString("ChgOperateTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgOperateTaxFee")));
        s.setChgOperateZeroTaxFee(rs.getString("ChgOperateZeroTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgOperateZeroTaxFee")));
    }
}
