package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCinsuredSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpCinsured for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCinsured extends PrpCinsuredSchema {

    private static final String COLUMNS = "PolicyNo, SerialNo, InsuredType, InsuredCode, InsuredName, InsuredFlag, IdentifyType, IdentifyNumber, InsuredAddress, PhoneNumber, PostAddress";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        return getCount(db, iWherePart, null);
    }

    /** As getCount, the ? marks of the condition bound to the values in order. */
    public int getCount(DbPool db, String iWherePart, String[] values) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpCinsured WHERE " + iWherePart, values);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
            if (values != null) {
                db.closePreparedStatement();
            }
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpCinsured and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        return findByConditions(db, strSQL, null);
    }

    /** As findByConditions, the ? marks of the SQL bound to the values in order. */
    public Vector findByConditions(DbPool db, String strSQL, String[] values) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpCinsured WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL, values);
        try {
            while (rs.next()) {
                PrpCinsuredSchema s = new PrpCinsuredSchema();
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

    static void fill(PrpCinsuredSchema s, ResultSet rs) throws Exception {
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setSerialNo(rs.getString("SerialNo") == null ? "" : rs.getString("SerialNo"));
        s.setInsuredType(rs.getString("InsuredType") == null ? "" : rs.getString("InsuredType"));
        s.setInsuredCode(rs.getString("InsuredCode") == null ? "" : rs.getString("InsuredCode"));
        s.setInsuredName(rs.getString("InsuredName") == null ? "" : rs.getString("InsuredName"));
        s.setInsuredFlag(rs.getString("InsuredFlag") == null ? "" : rs.getString("InsuredFlag"));
        s.setIdentifyType(rs.getString("IdentifyType") == null ? "" : rs.getString("IdentifyType"));
        s.setIdentifyNumber(rs.getString("IdentifyNumber") == null ? "" : rs.getString("IdentifyNumber"));
        s.setInsuredAddress(rs.getString("InsuredAddress") == null ? "" : rs.getString("InsuredAddress"));
        s.setPhoneNumber(rs.getString("PhoneNumber") == null ? "" : rs.getString("PhoneNumber"));
        s.setPostAddress(rs.getString("PostAddress") == null ? "" : rs.getString("PostAddress"));
    }
}
