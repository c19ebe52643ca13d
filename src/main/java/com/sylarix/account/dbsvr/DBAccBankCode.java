package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBankCodeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;

/**
 * Reads and writes table AccBankCode for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccBankCode extends AccBankCodeSchema {

    private static final String COLUMNS = "BankCode, BankName, ValidStatus";

    /** Loads the row with the given key into this object; returns 0 when found, 100 when not. */
    public int getInfo(DbPool db, String iBankCode) throws Exception {
        db.prepareStatement("SELECT " + COLUMNS + " FROM AccBankCode WHERE BankCode = ?");
        int j = 1;
        db.setString(j++, iBankCode);
        ResultSet rs = db.executePreparedQuery();
        try {
            if (!rs.next()) {
                return 100;
            }
            fill(this, rs);
            return 0;
        } finally {
            rs.close();
            db.closePreparedStatement();
        }
    }

    public int getInfo(String iBankCode) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return getInfo(db, iBankCode);
        } finally {
            db.close();
        }
    }

    static void fill(AccBankCodeSchema s, ResultSet rs) throws Exception {
        s.setBankCode(rs.getString("BankCode") == null ? "" : rs.getString("BankCode"));
        s.setBankName(rs.getString("BankName") == null ? "" : rs.getString("BankName"));
        s.setValidStatus(rs.getString("ValidStatus") == null ? "" : rs.getString("ValidStatus"));
    }
}
