/*
 * Reads PrpPolicyFeeNotice rows into PrpPolicyFeeNoticeSchema objects. findByConditions runs the
 * given SELECT or condition on a DbPool and collects one schema per row through fill. Its
 * one-argument form opens a pool on DDCCDATASOURCE, delegates, and closes that pool.
 */
package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpPolicyFeeNoticeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpPolicyFeeNotice for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpPolicyFeeNotice extends PrpPolicyFeeNoticeSchema {

    /**
     * This is the select list for a bare condition; fill reads every one of these names.
     */
    private static final String COLUMNS = "PolicyFeeNo, PolicyNo, EndorseNo, PayNo, Currency, PlanFee, PlanDate, ValidStatus";

    /** Runs a full SELECT (or a bare WHERE condition) on PrpPolicyFeeNotice and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // Condition text is wrapped into a select of COLUMNS from PrpPolicyFeeNotice. Trimmed text
        // starting with SELECT, in any case, is run as it is.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpPolicyFeeNotice WHERE " + strSQL;
        }
        Vector v = new Vector();
        // No parameters are bound, so values must be written into the SQL text.
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                PrpPolicyFeeNoticeSchema s = new PrpPolicyFeeNoticeSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    public Vector findByConditions(String strSQL) throws Exception {
        // The pool lives only for this call and is closed in the finally, even when the query
        // throws.
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return findByConditions(db, strSQL);
        } finally {
            db.close();
        }
    }

    /**
     * NULLs become "". PlanFee prints as double text, for example "60.0" for 60, and PlanDate
     * prints as yyyy-mm-dd.
     */
    static void fill(PrpPolicyFeeNoticeSchema s, ResultSet rs) throws Exception {
        s.setPolicyFeeNo(rs.getString("PolicyFeeNo") == null ? "" : rs.getString("PolicyFeeNo"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setEndorseNo(rs.getString("EndorseNo") == null ? "" : rs.getString("EndorseNo"));
        s.setPayNo(rs.getString("PayNo") == null ? "" : rs.getString("PayNo"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        s.setPlanFee(rs.getString("PlanFee") == null ? "" : String.valueOf(rs.getDouble("PlanFee")));
        s.setPlanDate(rs.getDate("PlanDate") == null ? "" : rs.getDate("PlanDate").toString());
        s.setValidStatus(rs.getString("ValidStatus") == null ? "" : rs.getString("ValidStatus"));
    }
}
