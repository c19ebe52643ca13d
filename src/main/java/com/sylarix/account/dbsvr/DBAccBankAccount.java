package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBankAccountSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table AccBankAccount for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccBankAccount extends AccBankAccountSchema {

    private static final String COLUMNS = "CenterCode, AccountCode, AccountNature, BankCode, BankName, AccountName, Currency, ItemCode, DefaultFlag, ValidStatus";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        return getCount(db, iWherePart, null);
    }

    /** As getCount, the ? marks of the condition bound to the values in order. */
    public int getCount(DbPool db, String iWherePart, String[] values) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM AccBankAccount WHERE " + iWherePart, values);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
            if (values != null) {
                db.closePreparedStatement();
            }
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on AccBankAccount and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        return findByConditions(db, strSQL, null);
    }

    /** As findByConditions, the ? marks of the SQL bound to the values in order. */
    public Vector findByConditions(DbPool db, String strSQL, String[] values) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM AccBankAccount WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL, values);
        try {
            while (rs.next()) {
                AccBankAccountSchema s = new AccBankAccountSchema();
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

    static void fill(AccBankAccountSchema s, ResultSet rs) throws Exception {
        s.setCenterCode(rs.getString("CenterCode") == null ? "" : rs.getString("CenterCode"));
        s.setAccountCode(rs.getString("AccountCode") == null ? "" : rs.getString("AccountCode"));
        s.setAccountNature(rs.getString("AccountNature") == null ? "" : rs.getString("AccountNature"));
        s.setBankCode(rs.getString("BankCode") == null ? "" : rs.getString("BankCode"));
        s.setBankName(rs.getString("BankName") == null ? "" : rs.getString("BankName"));
        s.setAccountName(rs.getString("AccountName") == null ? "" : rs.getString("AccountName"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        s.setItemCode(rs.getString("ItemCode") == null ? "" : rs.getString("ItemCode"));
        s.setDefaultFlag(rs.getString("DefaultFlag") == null ? "" : rs.getString("DefaultFlag"));
        s.setValidStatus(rs.getString("ValidStatus") == null ? "" : rs.getString("ValidStatus"));
    }
}
