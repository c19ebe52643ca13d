/*
 * Reads PrpCcarshipTax rows; no method here writes. getCount and findByConditions take a WHERE
 * condition (findByConditions also accepts a full SELECT) and run it on a caller's DbPool. The
 * findByConditions that takes no pool opens one on the DDCCDATASOURCE property and closes it
 * afterwards. Each row found becomes a new schema through fill.
 */
package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCcarshipTaxSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpCcarshipTax for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCcarshipTax extends PrpCcarshipTaxSchema {

    /**
     * Select list used when findByConditions is given only a condition; a full SELECT must still
     * return every label fill reads.
     */
    private static final String COLUMNS = "PolicyNo, ItemNo, TaxActual, PreviousPay, LateFee, SumPayTax, LicenseNo, CompleteExhaustScale, CompleteKerbMass, TaxRelifFlag, PayEndDate, PayStartDate";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpCcarshipTax WHERE " + iWherePart);
        try {
            // A result with no row is counted as 0.
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpCcarshipTax and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // Text that does not start with SELECT after trimming, in any case, is treated as a bare
        // condition and wrapped with COLUMNS.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpCcarshipTax WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                PrpCcarshipTaxSchema s = new PrpCcarshipTaxSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    /**
     * The pool is closed in finally, so it is released whether the query returns or throws.
     */
    public Vector findByConditions(String strSQL) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return findByConditions(db, strSQL);
        } finally {
            db.close();
        }
    }

    static void fill(PrpCcarshipTaxSchema s, ResultSet rs) throws Exception {
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setItemNo(rs.getString("ItemNo") == null ? "" : rs.getString("ItemNo"));
        // Money columns are reread as doubles, so a stored 300 comes back as '300.0'; a NULL in
        // any column becomes ''.
        s.setTaxActual(rs.getString("TaxActual") == null ? "" : String.valueOf(rs.getDouble("TaxActual")));
        s.setPreviousPay(rs.getString("PreviousPay") == null ? "" : String.valueOf(rs.getDouble("PreviousPay")));
        s.setLateFee(rs.getString("LateFee") == null ? "" : String.valueOf(rs.getDouble("LateFee")));
        s.setSumPayTax(rs.getString("SumPayTax") == null ? "" : String.valueOf(rs.getDouble("SumPayTax")));
        s.setLicenseNo(rs.getString("LicenseNo") == null ? "" : rs.getString("LicenseNo"));
        s.setCompleteExhaustScale(rs.getString("CompleteExhaustScale") == null ? "" : rs.getString("CompleteExhaustScale"));
        s.setCompleteKerbMass(rs.getString("CompleteKerbMass") == null ? "" : rs.getString("CompleteKerbMass"));
        s.setTaxRelifFlag(rs.getString("TaxRelifFlag") == null ? "" : rs.getString("TaxRelifFlag"));
        // Dates become yyyy-mm-dd text through java.sql.Date.toString.
        s.setPayEndDate(rs.getDate("PayEndDate") == null ? "" : rs.getDate("PayEndDate").toString());
        s.setPayStartDate(rs.getDate("PayStartDate") == null ? "" : rs.getDate("PayStartDate").toString());
    }
}
