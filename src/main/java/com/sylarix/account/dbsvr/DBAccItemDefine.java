package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table AccItemDefine for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccItemDefine extends AccItemDefineSchema {

    private static final String COLUMNS = "AccBookType, AccBookCode, ItemCode, ItemName, ItemAttribute, ValidStatus";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM AccItemDefine d WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on AccItemDefine and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM AccItemDefine WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                AccItemDefineSchema s = new AccItemDefineSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    static void fill(AccItemDefineSchema s, ResultSet rs) throws Exception {
        s.setAccBookType(rs.getString("AccBookType") == null ? "" : rs.getString("AccBookType"));
        s.setAccBookCode(rs.getString("AccBookCode") == null ? "" : rs.getString("AccBookCode"));
        s.setItemCode(rs.getString("ItemCode") == null ? "" : rs.getString("ItemCode"));
        s.setItemName(rs.getString("ItemName") == null ? "" : rs.getString("ItemName"));
        s.setItemAttribute(rs.getString("ItemAttribute") == null ? "" : rs.getString("ItemAttribute"));
        s.setValidStatus(rs.getString("ValidStatus") == null ? "" : rs.getString("ValidStatus"));
    }
}
