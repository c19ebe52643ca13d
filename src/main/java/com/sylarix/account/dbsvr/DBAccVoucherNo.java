/*
 * Keeps AccVoucherNo rows for each book and period, split by MaxFlag: '1' marks the counter row
 * that updateVouchNo moves, and '0' marks the rows whose lowest number getMinNo reads. insert adds
 * a row and delete removes one row by its full key. Each of these prepares, binds, runs and closes
 * a statement on a DbPool the caller supplies. findByConditions and getCount read rows through
 * caller-written conditions.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccVoucherNoSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table AccVoucherNo for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE"). The book code is matched with
 * IS NOT DISTINCT FROM: the database keeps a blank one as NULL.
 */
public class DBAccVoucherNo extends AccVoucherNoSchema {

    /**
     * insert binds in this order of seven names, and the generated SELECT reads these same names
     * for fill.
     */
    private static final String COLUMNS = "CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, MaxFlag, Flag";

    public void insert(DbPool db) throws Exception {
        db.prepareStatement("INSERT INTO AccVoucherNo (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?)");
        int j = 1;
        db.setString(j++, getCenterCode());
        db.setString(j++, getAccBookType());
        db.setString(j++, getAccBookCode());
        db.setString(j++, getYearMonth());
        db.setString(j++, getVoucherNo());
        db.setString(j++, getMaxFlag());
        db.setString(j++, getFlag());
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }

    public void delete(DbPool db, String iCenterCode, String iAccBookType, String iAccBookCode, String iYearMonth, String iVoucherNo, String iMaxFlag) throws Exception {
        // IS NOT DISTINCT FROM matches NULL to NULL, so a null iAccBookCode deletes only rows
        // whose book code is NULL, where plain = would match none. All six key values must match
        // for a row to go.
        db.prepareStatement("DELETE FROM AccVoucherNo WHERE CenterCode = ? AND AccBookType = ? AND AccBookCode IS NOT DISTINCT FROM ? AND YearMonth = ? AND VoucherNo = ? AND MaxFlag = ?");
        int j = 1;
        db.setString(j++, iCenterCode);
        db.setString(j++, iAccBookType);
        db.setString(j++, iAccBookCode);
        db.setString(j++, iYearMonth);
        db.setString(j++, iVoucherNo);
        db.setString(j++, iMaxFlag);
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }

    /**
     * The condition text follows WHERE unchanged; COUNT(*) yields one row, so the result is the
     * real count.
     */
    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM AccVoucherNo WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on AccVoucherNo and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // A bare condition such as "MaxFlag = '0'" gets the seven COLUMNS and the table put in
        // front of it; text already starting with SELECT runs as written.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM AccVoucherNo WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                AccVoucherNoSchema s = new AccVoucherNoSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    /**
     * The lowest number handed back for this book and period (MaxFlag '0'), or 0 when none is.
     */
    public int getMinNo(DbPool db, String iCenterCode, String iAccBookType, String iAccBookCode, String iYearMonth)
            throws Exception {
        // VoucherNo is cast to INTEGER so the minimum is numeric: given "9" and "10" it returns 9,
        // where a text MIN would return "10". A VoucherNo that cannot be cast makes the query
        // fail.
        db.prepareStatement("SELECT MIN(CAST(VoucherNo AS INTEGER)) FROM AccVoucherNo WHERE CenterCode = ? AND AccBookType = ?"
                + " AND AccBookCode IS NOT DISTINCT FROM ? AND YearMonth = ? AND MaxFlag = '0'");
        int j = 1;
        db.setString(j++, iCenterCode);
        db.setString(j++, iAccBookType);
        db.setString(j++, iAccBookCode);
        db.setString(j++, iYearMonth);
        ResultSet rs = db.executePreparedQuery();
        try {
            // MIN over no matching rows still returns one row holding NULL, and getInt reads SQL
            // NULL as 0, so that is where a 0 result comes from.
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
            db.closePreparedStatement();
        }
    }

    /** Moves the counter row (MaxFlag '1') of this book and period to the number held here. */
    public void updateVouchNo(DbPool db) throws Exception {
        // Only VoucherNo and Flag change, and the key comes from this object's own fields, so
        // those must be set first. With no MaxFlag '1' row for the key nothing changes, so that
        // row has to be inserted before the first update.
        db.prepareStatement("UPDATE AccVoucherNo SET VoucherNo = ?, Flag = ? WHERE CenterCode = ? AND AccBookType = ?"
                + " AND AccBookCode IS NOT DISTINCT FROM ? AND YearMonth = ? AND MaxFlag = '1'");
        int j = 1;
        db.setString(j++, getVoucherNo());
        db.setString(j++, getFlag());
        db.setString(j++, getCenterCode());
        db.setString(j++, getAccBookType());
        db.setString(j++, getAccBookCode());
        db.setString(j++, getYearMonth());
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }

    /**
     * Copies the row by column name and turns each NULL into "", so a NULL book code reads back as
     * an empty string.
     */
    static void fill(AccVoucherNoSchema s, ResultSet rs) throws Exception {
        s.setCenterCode(rs.getString("CenterCode") == null ? "" : rs.getString("CenterCode"));
        s.setAccBookType(rs.getString("AccBookType") == null ? "" : rs.getString("AccBookType"));
        s.setAccBookCode(rs.getString("AccBookCode") == null ? "" : rs.getString("AccBookCode"));
        s.setYearMonth(rs.getString("YearMonth") == null ? "" : rs.getString("YearMonth"));
        s.setVoucherNo(rs.getString("VoucherNo") == null ? "" : rs.getString("VoucherNo"));
        s.setMaxFlag(rs.getString("MaxFlag") == null ? "" : rs.getString("MaxFlag"));
        s.setFlag(rs.getString("Flag") == null ? "" : rs.getString("Flag"));
    }
}
