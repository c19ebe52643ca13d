package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccTaxRateSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table AccTaxRate for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccTaxRate extends AccTaxRateSchema {

    private static final String COLUMNS = "CenterCode, AccBookType, AccBookCode, TaxKind, ClassCode, RiskCode, VatTaxRate";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM AccTaxRate WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    public int getCount(String iWherePart) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return getCount(db, iWherePart);
        } finally {
            db.close();
        }
    }

    /** The first value of a SELECT that reads one rate, or 0 when it finds no row. */
    public double getDbAccTaxRate(String strSQL) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = db.query(strSQL);
            try {
                return rs.next() ? rs.getDouble(1) : 0;
            } finally {
                rs.close();
            }
        } finally {
            db.close();
        }
    }


    static void fill(AccTaxRateSchema s, ResultSet rs) throws Exception {
        s.setCenterCode(rs.getString("CenterCode") == null ? "" : rs.getString("CenterCode"));
        s.setAccBookType(rs.getString("AccBookType") == null ? "" : rs.getString("AccBookType"));
        s.setAccBookCode(rs.getString("AccBookCode") == null ? "" : rs.getString("AccBookCode"));
        s.setTaxKind(rs.getString("TaxKind") == null ? "" : rs.getString("TaxKind"));
        s.setClassCode(rs.getString("ClassCode") == null ? "" : rs.getString("ClassCode"));
        s.setRiskCode(rs.getString("RiskCode") == null ? "" : rs.getString("RiskCode"));
        s.setVatTaxRate(rs.getString("VatTaxRate") == null ? "" : String.valueOf(rs.getDouble("VatTaxRate")));
    }

    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }

}
