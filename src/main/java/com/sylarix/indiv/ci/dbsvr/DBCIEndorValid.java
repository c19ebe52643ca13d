package com.sylarix.indiv.ci.dbsvr;

import com.sylarix.indiv.ci.schema.CIEndorValidSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table CIEndorValid for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBCIEndorValid extends CIEndorValidSchema {

    private static final String COLUMNS = "ValidNo, EndorseNo, PolicyNo, ComCode, ValidTime";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM CIEndorValid WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on CIEndorValid and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM CIEndorValid WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                CIEndorValidSchema s = new CIEndorValidSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    static void fill(CIEndorValidSchema s, ResultSet rs) throws Exception {
        s.setValidNo(rs.getString("ValidNo") == null ? "" : rs.getString("ValidNo"));
        s.setEndorseNo(rs.getString("EndorseNo") == null ? "" : rs.getString("EndorseNo"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setComCode(rs.getString("ComCode") == null ? "" : rs.getString("ComCode"));
        s.setValidTime(rs.getString("ValidTime") == null ? "" : rs.getString("ValidTime"));
    }
}
