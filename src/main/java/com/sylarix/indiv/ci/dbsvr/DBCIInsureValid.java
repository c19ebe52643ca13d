package com.sylarix.indiv.ci.dbsvr;

import com.sylarix.indiv.ci.schema.CIInsureValidSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table CIInsureValid for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBCIInsureValid extends CIInsureValidSchema {

    private static final String COLUMNS = "ValidNo, DemandNo, PolicyNo, ComCode, ValidTime";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM CIInsureValid WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on CIInsureValid and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM CIInsureValid WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                CIInsureValidSchema s = new CIInsureValidSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    static void fill(CIInsureValidSchema s, ResultSet rs) throws Exception {
        s.setValidNo(rs.getString("ValidNo") == null ? "" : rs.getString("ValidNo"));
        s.setDemandNo(rs.getString("DemandNo") == null ? "" : rs.getString("DemandNo"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setComCode(rs.getString("ComCode") == null ? "" : rs.getString("ComCode"));
        s.setValidTime(rs.getString("ValidTime") == null ? "" : rs.getString("ValidTime"));
    }
}
