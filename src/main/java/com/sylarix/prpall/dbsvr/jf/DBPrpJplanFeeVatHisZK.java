package com.sylarix.prpall.dbsvr.jf;

import com.sylarix.prpall.schema.PrpJplanFeeVatHisZKSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpJplanFeeVatHisZK for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpJplanFeeVatHisZK extends PrpJplanFeeVatHisZKSchema {

    private static final String COLUMNS = "CertiType, CertiNo, PolicyNo, SerialNo, PayNo, Currency, PlanFee, NoTaxPlanFee, TaxFee, TaxRate";

    public void insert(DbPool db) throws Exception {
        db.prepareStatement("INSERT INTO PrpJplanFeeVatHisZK (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?)");
        int j = 1;
        db.setString(j++, getCertiType());
        db.setString(j++, getCertiNo());
        db.setString(j++, getPolicyNo());
        db.setString(j++, blankToNull(getSerialNo()));
        db.setString(j++, blankToNull(getPayNo()));
        db.setString(j++, getCurrency());
        db.setString(j++, blankToNull(getPlanFee()));
        db.setString(j++, blankToNull(getNoTaxPlanFee()));
        db.setString(j++, blankToNull(getTaxFee()));
        db.setString(j++, blankToNull(getTaxRate()));
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpJplanFeeVatHisZK WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpJplanFeeVatHisZK and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpJplanFeeVatHisZK WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                PrpJplanFeeVatHisZKSchema s = new PrpJplanFeeVatHisZKSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    static void fill(PrpJplanFeeVatHisZKSchema s, ResultSet rs) throws Exception {
        s.setCertiType(rs.getString("CertiType") == null ? "" : rs.getString("CertiType"));
        s.setCertiNo(rs.getString("CertiNo") == null ? "" : rs.getString("CertiNo"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setSerialNo(rs.getString("SerialNo") == null ? "" : rs.getString("SerialNo"));
        s.setPayNo(rs.getString("PayNo") == null ? "" : rs.getString("PayNo"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        s.setPlanFee(rs.getString("PlanFee") == null ? "" : String.valueOf(rs.getDouble("PlanFee")));
        s.setNoTaxPlanFee(rs.getString("NoTaxPlanFee") == null ? "" : String.valueOf(rs.getDouble("NoTaxPlanFee")));
        s.setTaxFee(rs.getString("TaxFee") == null ? "" : String.valueOf(rs.getDouble("TaxFee")));
        s.setTaxRate(rs.getString("TaxRate") == null ? "" : String.valueOf(rs.getDouble("TaxRate")));
    }

    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }

}
