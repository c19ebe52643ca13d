/*
 * Reads PrpCitemKind rows into PrpCitemKindSchema objects on the caller's DbPool. getCount counts
 * the rows for a condition, and findByConditions builds one schema per row through fill. Both run
 * unbound SQL through db.query and close only their own result set.
 */
package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCitemKindSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpCitemKind for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCitemKind extends PrpCitemKindSchema {

    /**
     * fill reads every name listed here, so a full SELECT given to findByConditions has to return
     * all of them.
     */
    private static final String COLUMNS = "PolicyNo, ItemKindNo, RiskCode, KindCode, KindName, Currency, Amount, Premium, NoTaxPremium, TaxFee";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpCitemKind WHERE " + iWherePart);
        try {
            // A COUNT(*) query returns a single row; the 0 covers an empty result.
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpCitemKind and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // A condition such as "PolicyNo = 'P1'" is wrapped into a SELECT of COLUMNS from
        // PrpCitemKind. Text that already starts with SELECT, in any case, runs unchanged.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpCitemKind WHERE " + strSQL;
        }
        Vector v = new Vector();
        // No values are bound, so any literal has to be written into the SQL text itself.
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                PrpCitemKindSchema s = new PrpCitemKindSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    /**
     * Amount, Premium, NoTaxPremium and TaxFee are checked for NULL with getString, then read
     * again as double and printed by String.valueOf. A stored 1500 therefore becomes "1500.0", and
     * a NULL becomes "".
     */
    static void fill(PrpCitemKindSchema s, ResultSet rs) throws Exception {
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setItemKindNo(rs.getString("ItemKindNo") == null ? "" : rs.getString("ItemKindNo"));
        s.setRiskCode(rs.getString("RiskCode") == null ? "" : rs.getString("RiskCode"));
        s.setKindCode(rs.getString("KindCode") == null ? "" : rs.getString("KindCode"));
        s.setKindName(rs.getString("KindName") == null ? "" : rs.getString("KindName"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        s.setAmount(rs.getString("Amount") == null ? "" : String.valueOf(rs.getDouble("Amount")));
        s.setPremium(rs.getString("Premium") == null ? "" : String.valueOf(rs.getDouble("Premium")));
        s.setNoTaxPremium(rs.getString("NoTaxPremium") == null ? "" : String.valueOf(rs.getDouble("NoTaxPremium")));
        s.setTaxFee(rs.getString("TaxFee") == null ? "" : String.valueOf(rs.getDouble("TaxFee")));
    }
}
