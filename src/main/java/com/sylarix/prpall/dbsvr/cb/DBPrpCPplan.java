/*
 * Maps PrpCPplan rows, keyed by PolicyNo and SerialNo, to and from schema fields. getInfo loads
 * one row into this object, and update writes this object back by the same two keys. getCount and
 * findByConditions work on a caller's WHERE condition, and findByConditions builds a new schema
 * for each row. fill is where a row becomes fields, and blankToNull is where blank fields become
 * SQL NULL on write. Every database method takes the caller's DbPool and leaves it open.
 */
package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCPplanSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpCPplan for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCPplan extends PrpCPplanSchema {

    /**
     * Select list used by getInfo and by findByConditions when it is given a bare condition; fill
     * reads these labels, so a caller's own SELECT must return them too.
     */
    private static final String COLUMNS = "PolicyNo, EndorseNo, SerialNo, PayNo, PayReason, PlanDate, Currency, PlanFee, DelinquentFee, Flag, Schema";

    /**
     * The two keys are bound last, in the order of the WHERE. SerialNo passes through blankToNull,
     * so a blank SerialNo binds NULL, and because NULL = NULL is not true in SQL, no row is
     * updated.
     */
    public void update(DbPool db) throws Exception {
        db.prepareStatement("UPDATE PrpCPplan SET EndorseNo = ?, PayNo = ?, PayReason = ?, PlanDate = ?, Currency = ?, PlanFee = ?, DelinquentFee = ?, Flag = ?, Schema = ? WHERE PolicyNo = ? AND SerialNo = ?");
        int j = 1;
        db.setString(j++, getEndorseNo());
        db.setString(j++, blankToNull(getPayNo()));
        db.setString(j++, getPayReason());
        db.setString(j++, blankToNull(getPlanDate()));
        db.setString(j++, getCurrency());
        db.setString(j++, blankToNull(getPlanFee()));
        db.setString(j++, blankToNull(getDelinquentFee()));
        db.setString(j++, getFlag());
        db.setString(j++, getSchema());
        db.setString(j++, getPolicyNo());
        db.setString(j++, blankToNull(getSerialNo()));
        try {
            db.executePreparedUpdate();
        } finally {
            db.closePreparedStatement();
        }
    }

    /** Loads the row with the given key into this object; returns 0 when found, 100 when not. */
    public int getInfo(DbPool db, String iPolicyNo, String iSerialNo) throws Exception {
        db.prepareStatement("SELECT " + COLUMNS + " FROM PrpCPplan WHERE PolicyNo = ? AND SerialNo = ?");
        ResultSet rs = null;
        try {
            int j = 1;
            db.setString(j++, iPolicyNo);
            db.setString(j++, iSerialNo);
            rs = db.executePreparedQuery();
            // Not found returns 100 and leaves this object unchanged; found returns 0. The result
            // set is closed before the statement.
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
     * Counts the rows that match a condition appended after WHERE; a result with no row gives 0.
     */
    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpCPplan WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpCPplan and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // The test ignores case on the trimmed text, so 'policyno = ...' becomes 'SELECT <COLUMNS>
        // FROM PrpCPplan WHERE policyno = ...', while ' select ...' runs as given.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpCPplan WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                PrpCPplanSchema s = new PrpCPplanSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    static void fill(PrpCPplanSchema s, ResultSet rs) throws Exception {
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setEndorseNo(rs.getString("EndorseNo") == null ? "" : rs.getString("EndorseNo"));
        s.setSerialNo(rs.getString("SerialNo") == null ? "" : rs.getString("SerialNo"));
        s.setPayNo(rs.getString("PayNo") == null ? "" : rs.getString("PayNo"));
        s.setPayReason(rs.getString("PayReason") == null ? "" : rs.getString("PayReason"));
        s.setPlanDate(rs.getDate("PlanDate") == null ? "" : rs.getDate("PlanDate").toString());
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        s.setPlanFee(rs.getString("PlanFee") == null ? "" : String.valueOf(rs.getDouble("PlanFee")));
        s.setDelinquentFee(rs.getString("DelinquentFee") == null ? "" : String.valueOf(rs.getDouble("DelinquentFee")));
        s.setFlag(rs.getString("Flag") == null ? "" : rs.getString("Flag"));
        s.setSchema(rs.getString("Schema") == null ? "" : rs.getString("Schema"));
    }

    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }
}
