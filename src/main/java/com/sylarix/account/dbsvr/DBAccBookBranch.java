package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBookBranchSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table AccBookBranch for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccBookBranch extends AccBookBranchSchema {

    private static final String COLUMNS = "AccBookType, AccBookCode, CenterCode, BranchCode, Flag, ValidStatus";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        return getCount(db, iWherePart, null);
    }

    /** As getCount, the ? marks of the condition bound to the values in order. */
    public int getCount(DbPool db, String iWherePart, String[] values) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM AccBookBranch WHERE " + iWherePart, values);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
            if (values != null) {
                db.closePreparedStatement();
            }
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on AccBookBranch and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        return findByConditions(db, strSQL, null);
    }

    /** As findByConditions, the ? marks of the SQL bound to the values in order. */
    public Vector findByConditions(DbPool db, String strSQL, String[] values) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM AccBookBranch WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL, values);
        try {
            while (rs.next()) {
                AccBookBranchSchema s = new AccBookBranchSchema();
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

    static void fill(AccBookBranchSchema s, ResultSet rs) throws Exception {
        s.setAccBookType(rs.getString("AccBookType") == null ? "" : rs.getString("AccBookType"));
        s.setAccBookCode(rs.getString("AccBookCode") == null ? "" : rs.getString("AccBookCode"));
        s.setCenterCode(rs.getString("CenterCode") == null ? "" : rs.getString("CenterCode"));
        s.setBranchCode(rs.getString("BranchCode") == null ? "" : rs.getString("BranchCode"));
        s.setFlag(rs.getString("Flag") == null ? "" : rs.getString("Flag"));
        s.setValidStatus(rs.getString("ValidStatus") == null ? "" : rs.getString("ValidStatus"));
    }
}
