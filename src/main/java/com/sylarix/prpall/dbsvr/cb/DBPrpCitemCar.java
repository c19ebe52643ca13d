/*
 * Maps PrpCitemCar rows, keyed by PolicyNo and ItemNo, into PrpCitemCarSchema objects, and every
 * method here only reads. getInfo loads one keyed row into this object, findByConditions builds a
 * new schema for each matching row, and getCount returns a number instead of rows. getInfo and
 * findByConditions both hand each row to fill, which copies the columns by name. getInfo(String,
 * String) opens a pool of its own on DDCCDATASOURCE and closes it afterwards; the other methods
 * use the caller's pool and never close it.
 */
package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCitemCarSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpCitemCar for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCitemCar extends PrpCitemCarSchema {

    /**
     * getInfo, and findByConditions when given only a condition, select this list. fill reads each
     * of these names, so the list and fill must stay in step.
     */
    private static final String COLUMNS = "PolicyNo, ItemNo, LicenseNo, FrameNo, EngineNo, VINNo, CarKindCode, UseNatureCode, SeatCount, TonCount, UseYears, EnrollDate, BrandName, LicenseColorCode, VehicleStyle, CarOwner, ExhaustScale, LicenseKindCode, RunMiles, SpecialCarFlag";

    /** Loads the row with the given key into this object; returns 0 when found, 100 when not. */
    public int getInfo(DbPool db, String iPolicyNo, String iItemNo) throws Exception {
        // The statement is prepared before the try. closePreparedStatement in the finally releases
        // it whether the row is found, is missing or the query throws.
        db.prepareStatement("SELECT " + COLUMNS + " FROM PrpCitemCar WHERE PolicyNo = ? AND ItemNo = ?");
        // Starts null so the finally can tell whether the query ran before it calls rs.close.
        ResultSet rs = null;
        try {
            int j = 1;
            db.setString(j++, iPolicyNo);
            db.setString(j++, iItemNo);
            rs = db.executePreparedQuery();
            // Only the first row is read. A missing row returns 100 and leaves this object's
            // fields as they were.
            if (!rs.next()) {
                return 100;
            }
            fill(this, rs);
            return 0;
        } finally {
            if (rs != null) {
                rs.close();
            }
            db.closePreparedStatement();
        }
    }

    /**
     * Wraps one lookup in a pool of its own on DDCCDATASOURCE and closes that pool in the finally.
     * The caller gets the same 0 or 100 without handling a DbPool.
     */
    public int getInfo(String iPolicyNo, String iItemNo) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return getInfo(db, iPolicyNo, iItemNo);
        } finally {
            db.close();
        }
    }

    /**
     * Delegates with null values, so no ? marks are bound and closePreparedStatement is skipped.
     */
    public int getCount(DbPool db, String iWherePart) throws Exception {
        return getCount(db, iWherePart, null);
    }

    /** As getCount, the ? marks of the condition bound to the values in order. */
    public int getCount(DbPool db, String iWherePart, String[] values) throws Exception {
        // The condition is appended after WHERE as given, for example "PolicyNo = ?" with values
        // {"P1"}. It must not start with WHERE itself.
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpCitemCar WHERE " + iWherePart, values);
        try {
            // COUNT(*) gives one row, so the 0 is returned only if the result set comes back
            // empty.
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
            // Only the bound form calls closePreparedStatement; with null values, only the result
            // set is closed here.
            if (values != null) {
                db.closePreparedStatement();
            }
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpCitemCar and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        return findByConditions(db, strSQL, null);
    }

    /** As findByConditions, the ? marks of the SQL bound to the values in order. */
    public Vector findByConditions(DbPool db, String strSQL, String[] values) throws Exception {
        // Text that does not start with SELECT, after trimming and in any case, is taken as a
        // condition. For example, "ItemNo = '1'" becomes a SELECT of COLUMNS from PrpCitemCar
        // WHERE ItemNo = '1'. A full SELECT must still return every column that fill reads.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpCitemCar WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL, values);
        try {
            while (rs.next()) {
                // Each row gets a fresh schema, so this object is not changed. An empty result
                // gives an empty Vector.
                PrpCitemCarSchema s = new PrpCitemCarSchema();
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
     * Copies one row into s by column name and turns each SQL NULL into "". EnrollDate is read
     * with getDate, so it prints as yyyy-mm-dd; the other columns keep the driver's string form.
     */
    static void fill(PrpCitemCarSchema s, ResultSet rs) throws Exception {
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setItemNo(rs.getString("ItemNo") == null ? "" : rs.getString("ItemNo"));
        s.setLicenseNo(rs.getString("LicenseNo") == null ? "" : rs.getString("LicenseNo"));
        s.setFrameNo(rs.getString("FrameNo") == null ? "" : rs.getString("FrameNo"));
        s.setEngineNo(rs.getString("EngineNo") == null ? "" : rs.getString("EngineNo"));
        s.setVINNo(rs.getString("VINNo") == null ? "" : rs.getString("VINNo"));
        s.setCarKindCode(rs.getString("CarKindCode") == null ? "" : rs.getString("CarKindCode"));
        s.setUseNatureCode(rs.getString("UseNatureCode") == null ? "" : rs.getString("UseNatureCode"));
        s.setSeatCount(rs.getString("SeatCount") == null ? "" : rs.getString("SeatCount"));
        s.setTonCount(rs.getString("TonCount") == null ? "" : rs.getString("TonCount"));
        s.setUseYears(rs.getString("UseYears") == null ? "" : rs.getString("UseYears"));
        s.setEnrollDate(rs.getDate("EnrollDate") == null ? "" : rs.getDate("EnrollDate").toString());
        s.setBrandName(rs.getString("BrandName") == null ? "" : rs.getString("BrandName"));
        s.setLicenseColorCode(rs.getString("LicenseColorCode") == null ? "" : rs.getString("LicenseColorCode"));
        s.setVehicleStyle(rs.getString("VehicleStyle") == null ? "" : rs.getString("VehicleStyle"));
        s.setCarOwner(rs.getString("CarOwner") == null ? "" : rs.getString("CarOwner"));
        s.setExhaustScale(rs.getString("ExhaustScale") == null ? "" : rs.getString("ExhaustScale"));
        s.setLicenseKindCode(rs.getString("LicenseKindCode") == null ? "" : rs.getString("LicenseKindCode"));
        s.setRunMiles(rs.getString("RunMiles") == null ? "" : rs.getString("RunMiles"));
        s.setSpecialCarFlag(rs.getString("SpecialCarFlag") == null ? "" : rs.getString("SpecialCarFlag"));
    }
}
