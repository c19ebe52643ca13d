package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccTaxRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;

/**
 * Reads and writes table AccTaxRate for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccTaxRate extends AccTaxRateSchema {

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM AccTaxRate WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    public int getCount(String iWherePart) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return getCount(db, iWherePart);
        } finally {
            db.close();
        }
    }

    /** The first value of a SELECT that reads one rate, or 0 when it finds no row. */
    public double getDbAccTaxRate(String strSQL) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = db.query(strSQL);
            try {
                return rs.next() ? rs.getDouble(1) : 0;
            } finally {
                rs.close();
            }
        } finally {
            db.close();
        }
    }
}
