/*
 * Reads and updates PrpPhead rows keyed by EndorseNo, on a caller's DbPool or on one opened on
 * DDCCDATASOURCE for a single call. update writes this object's fields back by prepared statement.
 * getInfo loads one row into this object through fill. getCount and findByConditions take either
 * plain SQL or SQL with ? marks plus a values array. Every prepared path closes its statement in
 * finally. The overloads without a pool open their own, delegate, and close the pool afterwards.
 */
package com.sylarix.prpall.dbsvr.pg;

import com.sylarix.prpall.schema.PrpPheadSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpPhead for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpPhead extends PrpPheadSchema {

    /**
     * Date columns in this list are read with getDate in fill, so their text is the yyyy-mm-dd
     * form of java.sql.Date.
     */
    private static final String COLUMNS = "EndorseNo, PolicyNo, RiskCode, ClassCode, ComCode, EndorType, EndorDate, ValidDate, OwnerChgType, UnderWriteFlag, PrintNo, InputDate, UnderWriteDate, ContractNo, StartDate, UnderWriteEndDate";

    public void update(DbPool db) throws Exception {
        // Fifteen SET columns plus the EndorseNo key give sixteen ? marks, and the setString calls
        // below must follow exactly this order.
        db.prepareStatement("UPDATE PrpPhead SET PolicyNo = ?, RiskCode = ?, ClassCode = ?, ComCode = ?, EndorType = ?, EndorDate = ?, ValidDate = ?, OwnerChgType = ?, UnderWriteFlag = ?, PrintNo = ?, InputDate = ?, UnderWriteDate = ?, ContractNo = ?, StartDate = ?, UnderWriteEndDate = ? WHERE EndorseNo = ?");
        // JDBC parameter indexes start at 1; j++ moves to the next mark after each bind, so
        // inserting a column here means inserting its bind at the matching place.
        int j = 1;
        db.setString(j++, getPolicyNo());
        db.setString(j++, getRiskCode());
        db.setString(j++, getClassCode());
        db.setString(j++, getComCode());
        db.setString(j++, getEndorType());
        // Date fields go through blankToNull so that an empty or all-space date is written as NULL
        // instead of as a blank string.
        db.setString(j++, blankToNull(getEndorDate()));
        db.setString(j++, blankToNull(getValidDate()));
        db.setString(j++, getOwnerChgType());
        db.setString(j++, getUnderWriteFlag());
        db.setString(j++, getPrintNo());
        db.setString(j++, blankToNull(getInputDate()));
        db.setString(j++, blankToNull(getUnderWriteDate()));
        db.setString(j++, getContractNo());
        db.setString(j++, blankToNull(getStartDate()));
        db.setString(j++, blankToNull(getUnderWriteEndDate()));
        // Bound last because it fills the WHERE EndorseNo = ? mark, the sixteenth.
        db.setString(j++, getEndorseNo());
        try {
            db.executePreparedUpdate();
        } finally {
            // Runs whether or not the update throws, so a failed write does not leave the
            // statement open on the caller's pool.
            db.closePreparedStatement();
        }
    }

    /** Loads the row with the given key into this object; returns 0 when found, 100 when not. */
    public int getInfo(DbPool db, String iEndorseNo) throws Exception {
        // The key is bound as a parameter rather than pasted into the SQL, unlike the condition
        // text of getCount and findByConditions.
        db.prepareStatement("SELECT " + COLUMNS + " FROM PrpPhead WHERE EndorseNo = ?");
        ResultSet rs = null;
        try {
            int j = 1;
            db.setString(j++, iEndorseNo);
            rs = db.executePreparedQuery();
            // No matching row returns 100 and leaves this object's fields untouched.
            if (!rs.next()) {
                return 100;
            }
            // fill writes straight into this object, replacing the value of each of the sixteen
            // fields.
            fill(this, rs);
            return 0;
        } finally {
            // rs stays null when executePreparedQuery throws, so it is closed only if it was
            // obtained.
            if (rs != null) {
                rs.close();
            }
            db.closePreparedStatement();
        }
    }

    /**
     * Opens a pool just for this lookup and closes it in finally, whatever getInfo returns or
     * throws.
     */
    public int getInfo(String iEndorseNo) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return getInfo(db, iEndorseNo);
        } finally {
            db.close();
        }
    }

    public int getCount(DbPool db, String iWherePart) throws Exception {
        return getCount(db, iWherePart, null);
    }

    /** As getCount, the ? marks of the condition bound to the values in order. */
    public int getCount(DbPool db, String iWherePart, String[] values) throws Exception {
        // With values given, each ? in iWherePart takes the next array entry; with null, the
        // condition is used as plain text.
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpPhead WHERE " + iWherePart, values);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
            // The statement is closed only on the values path; with null values only the ResultSet
            // is closed here.
            if (values != null) {
                db.closePreparedStatement();
            }
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpPhead and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        return findByConditions(db, strSQL, null);
    }

    /** As findByConditions, the ? marks of the SQL bound to the values in order. */
    public Vector findByConditions(DbPool db, String strSQL, String[] values) throws Exception {
        // A bare condition such as EndorType = ? AND ComCode = ? becomes the WHERE clause of the
        // generated SELECT, and its marks bind to values in order.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpPhead WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL, values);
        try {
            while (rs.next()) {
                PrpPheadSchema s = new PrpPheadSchema();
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

    /**
     * Convenience form without a pool or values; the pool it opens is closed in finally.
     */
    public Vector findByConditions(String strSQL) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return findByConditions(db, strSQL);
        } finally {
            db.close();
        }
    }

    static void fill(PrpPheadSchema s, ResultSet rs) throws Exception {
        s.setEndorseNo(rs.getString("EndorseNo") == null ? "" : rs.getString("EndorseNo"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setRiskCode(rs.getString("RiskCode") == null ? "" : rs.getString("RiskCode"));
        s.setClassCode(rs.getString("ClassCode") == null ? "" : rs.getString("ClassCode"));
        s.setComCode(rs.getString("ComCode") == null ? "" : rs.getString("ComCode"));
        s.setEndorType(rs.getString("EndorType") == null ? "" : rs.getString("EndorType"));
        // getDate turns a stored date into java.sql.Date text such as yyyy-mm-dd, and a null date
        // into "".
        s.setEndorDate(rs.getDate("EndorDate") == null ? "" : rs.getDate("EndorDate").toString());
        s.setValidDate(rs.getDate("ValidDate") == null ? "" : rs.getDate("ValidDate").toString());
        s.setOwnerChgType(rs.getString("OwnerChgType") == null ? "" : rs.getString("OwnerChgType"));
        s.setUnderWriteFlag(rs.getString("UnderWriteFlag") == null ? "" : rs.getString("UnderWriteFlag"));
        s.setPrintNo(rs.getString("PrintNo") == null ? "" : rs.getString("PrintNo"));
        s.setInputDate(rs.getDate("InputDate") == null ? "" : rs.getDate("InputDate").toString());
        s.setUnderWriteDate(rs.getDate("UnderWriteDate") == null ? "" : rs.getDate("UnderWriteDate").toString());
        s.setContractNo(rs.getString("ContractNo") == null ? "" : rs.getString("ContractNo"));
        s.setStartDate(rs.getDate("StartDate") == null ? "" : rs.getDate("StartDate").toString());
        s.setUnderWriteEndDate(rs.getDate("UnderWriteEndDate") == null ? "" : rs.getDate("UnderWriteEndDate").toString());
    }

    /**
     * Turns null, "" or all-space text into null and trims anything else, so " X " becomes "X".
     */
    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }
}
