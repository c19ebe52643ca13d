package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemDescSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table AccItemDesc for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccItemDesc extends AccItemDescSchema {

    private static final String COLUMNS = "ColCode, ColValue, ItemCode, DebitCredit, ValidStatus, Remark, RecDebitCredit, RecItemCode";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM AccItemDesc WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on AccItemDesc and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        return findByConditions(db, strSQL, null);
    }

    /** As findByConditions, the ? marks of the SQL bound to the values in order. */
    public Vector findByConditions(DbPool db, String strSQL, String[] values) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM AccItemDesc WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL, values);
        try {
            while (rs.next()) {
                AccItemDescSchema s = new AccItemDescSchema();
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

    static void fill(AccItemDescSchema s, ResultSet rs) throws Exception {
        s.setColCode(rs.getString("ColCode") == null ? "" : rs.getString("ColCode"));
        s.setColValue(rs.getString("ColValue") == null ? "" : rs.getString("ColValue"));
        s.setItemCode(rs.getString("ItemCode") == null ? "" : rs.getString("ItemCode"));
        s.setDebitCredit(rs.getString("DebitCredit") == null ? "" : rs.getString("DebitCredit"));
        s.setValidStatus(rs.getString("ValidStatus") == null ? "" : rs.getString("ValidStatus"));
        s.setRemark(rs.getString("Remark") == null ? "" : rs.getString("Remark"));
        s.setRecDebitCredit(rs.getString("RecDebitCredit") == null ? "" : rs.getString("RecDebitCredit"));
        s.setRecItemCode(rs.getString("RecItemCode") == null ? "" : rs.getString("RecItemCode"));
    }
}
