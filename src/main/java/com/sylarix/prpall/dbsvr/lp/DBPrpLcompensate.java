/*
 * Reads PrpLcompensate rows into PrpLcompensateSchema objects, either on the caller's DbPool or on
 * a pool opened on DDCCDATASOURCE for the call. findByConditions turns a condition or a full
 * SELECT into a Vector of new schemas, each filled by column name through fill.
 */
package com.sylarix.prpall.dbsvr.lp;

import com.sylarix.prpall.schema.PrpLcompensateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpLcompensate for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpLcompensate extends PrpLcompensateSchema {

    /**
     * This is the select list for a bare condition, and fill reads each of these labels.
     */
    private static final String COLUMNS = "CompensateNo, ClaimNo, PolicyNo, RiskCode, ComCode, Currency, SumPaid, UnderWriteFlag, UnderWriteEndDate, PayFlag, UploadSerialNo";

    /** Runs a full SELECT (or a bare WHERE condition) on PrpLcompensate and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // A condition such as "ClaimNo = 'C1'" is wrapped into a select of COLUMNS from
        // PrpLcompensate. Text starting with SELECT, after trimming and in any case, is used
        // unchanged.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpLcompensate WHERE " + strSQL;
        }
        Vector v = new Vector();
        // Nothing is bound, so literals go into the SQL text itself.
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                // A new schema per row keeps this object unchanged; no rows give an empty Vector.
                PrpLcompensateSchema s = new PrpLcompensateSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    public Vector findByConditions(String strSQL) throws Exception {
        // Opens a pool for this one query and closes it in the finally, whether the query returns
        // or throws.
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return findByConditions(db, strSQL);
        } finally {
            db.close();
        }
    }

    /**
     * SumPaid is read as double, for example "5000.0" for 5000, and UnderWriteEndDate prints as
     * yyyy-mm-dd. Every NULL becomes "".
     */
    static void fill(PrpLcompensateSchema s, ResultSet rs) throws Exception {
        s.setCompensateNo(rs.getString("CompensateNo") == null ? "" : rs.getString("CompensateNo"));
        s.setClaimNo(rs.getString("ClaimNo") == null ? "" : rs.getString("ClaimNo"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setRiskCode(rs.getString("RiskCode") == null ? "" : rs.getString("RiskCode"));
        s.setComCode(rs.getString("ComCode") == null ? "" : rs.getString("ComCode"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        s.setSumPaid(rs.getString("SumPaid") == null ? "" : String.valueOf(rs.getDouble("SumPaid")));
        s.setUnderWriteFlag(rs.getString("UnderWriteFlag") == null ? "" : rs.getString("UnderWriteFlag"));
        s.setUnderWriteEndDate(rs.getDate("UnderWriteEndDate") == null ? "" : rs.getDate("UnderWriteEndDate").toString());
        s.setPayFlag(rs.getString("PayFlag") == null ? "" : rs.getString("PayFlag"));
        s.setUploadSerialNo(rs.getString("UploadSerialNo") == null ? "" : rs.getString("UploadSerialNo"));
    }
}
