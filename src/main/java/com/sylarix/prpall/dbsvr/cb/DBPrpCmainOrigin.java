/*
 * Reads PrpCmainOrigin rows into PrpCmainOriginSchema objects on the caller's DbPool. getCount
 * counts the rows for a WHERE condition, and findByConditions returns one new schema per row. Each
 * takes an optional array of values bound to the ? marks. fill copies the columns, mapping NULL to
 * "" and the numeric sums to double text.
 */
package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCmainOriginSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpCmainOrigin for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCmainOrigin extends PrpCmainOriginSchema {

    /**
     * This is the select list used when findByConditions is given only a condition; fill expects
     * each of these names.
     */
    private static final String COLUMNS = "PolicyNo, ProposalNo, RiskCode, ClassCode, ComCode, StartDate, EndDate, SumPremium, Currency, SumNoTaxPremium, SumTaxFee, SumZeroTaxPremium, DisRate";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        // Null values means no bound parameters and no closePreparedStatement in the
        // three-argument form.
        return getCount(db, iWherePart, null);
    }

    /** As getCount, the ? marks of the condition bound to the values in order. */
    public int getCount(DbPool db, String iWherePart, String[] values) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpCmainOrigin WHERE " + iWherePart, values);
        try {
            // COUNT(*) yields one row, so the 0 only guards against an empty result.
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
            // The prepared statement is released only when values were bound; otherwise only the
            // result set is closed.
            if (values != null) {
                db.closePreparedStatement();
            }
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpCmainOrigin and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        return findByConditions(db, strSQL, null);
    }

    /** As findByConditions, the ? marks of the SQL bound to the values in order. */
    public Vector findByConditions(DbPool db, String strSQL, String[] values) throws Exception {
        // For example, "PolicyNo = ?" with values {"P1"} becomes a SELECT of COLUMNS from
        // PrpCmainOrigin with that condition. Text starting with SELECT is used unchanged.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpCmainOrigin WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL, values);
        try {
            while (rs.next()) {
                // A fresh schema per row keeps this object untouched; no rows give an empty
                // Vector.
                PrpCmainOriginSchema s = new PrpCmainOriginSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
            if (values != null) {
                db.closePreparedStatement();
            }
        }
        return v;
    }

    /**
     * SumPremium, SumNoTaxPremium, SumTaxFee, SumZeroTaxPremium and DisRate are NULL-checked with
     * getString and then printed from getDouble, so 100 becomes "100.0". The dates print as
     * yyyy-mm-dd.
     */
    static void fill(PrpCmainOriginSchema s, ResultSet rs) throws Exception {
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setProposalNo(rs.getString("ProposalNo") == null ? "" : rs.getString("ProposalNo"));
        s.setRiskCode(rs.getString("RiskCode") == null ? "" : rs.getString("RiskCode"));
        s.setClassCode(rs.getString("ClassCode") == null ? "" : rs.getString("ClassCode"));
        s.setComCode(rs.getString("ComCode") == null ? "" : rs.getString("ComCode"));
        s.setStartDate(rs.getDate("StartDate") == null ? "" : rs.getDate("StartDate").toString());
        s.setEndDate(rs.getDate("EndDate") == null ? "" : rs.getDate("EndDate").toString());
        s.setSumPremium(rs.getString("SumPremium") == null ? "" : String.valueOf(rs.getDouble("SumPremium")));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        s.setSumNoTaxPremium(rs.getString("SumNoTaxPremium") == null ? "" : String.valueOf(rs.getDouble("SumNoTaxPremium")));
        s.setSumTaxFee(rs.getString("SumTaxFee") == null ? "" : String.valueOf(rs.getDouble("SumTaxFee")));
        s.setSumZeroTaxPremium(rs.getString("SumZeroTaxPremium") == null ? "" : String.valueOf(rs.getDouble("SumZeroTaxPremium")));
        s.setDisRate(rs.getString("DisRate") == null ? "" : String.valueOf(rs.getDouble("DisRate")));
    }
}
