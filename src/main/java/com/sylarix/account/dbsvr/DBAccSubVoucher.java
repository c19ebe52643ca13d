/*
 * Maps AccSubVoucher rows to and from AccSubVoucherSchema values over a DbPool the caller
 * supplies. insert binds this object's getters in the order of COLUMNS and uses blankToNull to
 * turn blank optional text into SQL NULL. getCount and findByConditions pass caller-written SQL
 * text to the pool. findByConditions turns each row into a fresh schema through fill, which maps
 * NULL back to an empty string. COLUMNS is the shared contract: the INSERT, the generated SELECT
 * and the bind order all follow it.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table AccSubVoucher for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccSubVoucher extends AccSubVoucherSchema {

    /**
     * There are 53 names and their order matters: insert binds the Nth ? to the Nth name here, and
     * findByConditions selects exactly these names for fill to read back by name. A new column
     * needs its name here, one more ? in the INSERT, a setString at the same position and a line
     * in fill.
     */
    private static final String COLUMNS = "CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo, VoucherDate, ItemCode, DirectionIdx, DirectionOther, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, F25, F26, F27, F28, F29, F30, Remark, CheckNo, Currency, ExchangeRate, DebitSource, CreditSource, DebitDest, CreditDest, Flag, Schema, Ff01, Ff02, Ff03";

    public void insert(DbPool db) throws Exception {
        db.prepareStatement("INSERT INTO AccSubVoucher (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // The finally closes the prepared statement even when a getter, a bind or the update
        // throws.
        try {
        // j is the JDBC parameter index, starting at 1, and each setString uses it and then
        // advances it, so values line up with COLUMNS only while the calls stay in this order.
        int j = 1;
        db.setString(j++, getCenterCode());
        db.setString(j++, getAccBookType());
        db.setString(j++, getAccBookCode());
        db.setString(j++, getYearMonth());
        db.setString(j++, getVoucherNo());
        // Suffix and date go through blankToNull, so "   " is bound as NULL and " 01 " as "01".
        // The other text columns are bound untrimmed, so an empty string stays an empty string.
        db.setString(j++, blankToNull(getSuffixNo()));
        db.setString(j++, blankToNull(getVoucherDate()));
        db.setString(j++, getItemCode());
        db.setString(j++, getDirectionIdx());
        db.setString(j++, getDirectionOther());
        db.setString(j++, getF01());
        db.setString(j++, getF02());
        db.setString(j++, getF03());
        db.setString(j++, getF04());
        db.setString(j++, getF05());
        db.setString(j++, getF06());
        db.setString(j++, getF07());
        db.setString(j++, getF08());
        db.setString(j++, getF09());
        db.setString(j++, getF10());
        db.setString(j++, getF11());
        db.setString(j++, getF12());
        db.setString(j++, getF13());
        db.setString(j++, getF14());
        db.setString(j++, getF15());
        db.setString(j++, getF16());
        db.setString(j++, getF17());
        db.setString(j++, getF18());
        db.setString(j++, getF19());
        db.setString(j++, getF20());
        db.setString(j++, getF21());
        db.setString(j++, getF22());
        db.setString(j++, getF23());
        db.setString(j++, getF24());
        db.setString(j++, getF25());
        db.setString(j++, getF26());
        db.setString(j++, getF27());
        db.setString(j++, getF28());
        db.setString(j++, getF29());
        db.setString(j++, getF30());
        db.setString(j++, getRemark());
        db.setString(j++, getCheckNo());
        db.setString(j++, getCurrency());
        // The rate and the four amounts are bound as text. blankToNull turns an unset "" into
        // NULL, while " 250.00" is stored as "250.00".
        db.setString(j++, blankToNull(getExchangeRate()));
        db.setString(j++, blankToNull(getDebitSource()));
        db.setString(j++, blankToNull(getCreditSource()));
        db.setString(j++, blankToNull(getDebitDest()));
        db.setString(j++, blankToNull(getCreditDest()));
        db.setString(j++, getFlag());
        db.setString(j++, getSchema());
        db.setString(j++, getFf01());
        db.setString(j++, getFf02());
        db.setString(j++, getFf03());
        db.executePreparedUpdate();
        } finally {
            db.closePreparedStatement();
        }
    }

    /**
     * iWherePart is pasted after WHERE as it stands, so it must be a complete condition such as
     * "VoucherNo = '12'". The finally closes the result set on every path, and since COUNT(*)
     * returns one row, the 0 branch only guards an empty result.
     */
    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM AccSubVoucher WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on AccSubVoucher and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // Passes null values, so the query runs with no bound parameters and the overload's
        // finally skips closePreparedStatement.
        return findByConditions(db, strSQL, null);
    }

    /** As findByConditions, the ? marks of the SQL bound to the values in order. */
    public Vector findByConditions(DbPool db, String strSQL, String[] values) throws Exception {
        // Text that does not start with SELECT (trimmed, in any case) is taken as a bare
        // condition: "VoucherNo = '12'" becomes "SELECT CenterCode, ..., Ff03 FROM AccSubVoucher
        // WHERE VoucherNo = '12'". A full SELECT runs as given, so it must name every column fill
        // reads or reading the row fails. A null strSQL throws at trim.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM AccSubVoucher WHERE " + strSQL;
        }
        // Rows come back in result order as plain AccSubVoucherSchema objects, not
        // DBAccSubVoucher. No match gives an empty Vector, never null.
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL, values);
        try {
            while (rs.next()) {
                AccSubVoucherSchema s = new AccSubVoucherSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
            // closePreparedStatement runs only when values were bound, which pairs with the
            // one-argument overload passing null.
            if (values != null) {
                db.closePreparedStatement();
            }
        }
        return v;
    }

    /**
     * Copies one row into s by column name, so the column order of the SELECT does not matter.
     * Every SQL NULL becomes "", so callers cannot tell NULL from an empty string.
     */
    static void fill(AccSubVoucherSchema s, ResultSet rs) throws Exception {
        s.setCenterCode(rs.getString("CenterCode") == null ? "" : rs.getString("CenterCode"));
        s.setAccBookType(rs.getString("AccBookType") == null ? "" : rs.getString("AccBookType"));
        s.setAccBookCode(rs.getString("AccBookCode") == null ? "" : rs.getString("AccBookCode"));
        s.setYearMonth(rs.getString("YearMonth") == null ? "" : rs.getString("YearMonth"));
        s.setVoucherNo(rs.getString("VoucherNo") == null ? "" : rs.getString("VoucherNo"));
        s.setSuffixNo(rs.getString("SuffixNo") == null ? "" : rs.getString("SuffixNo"));
        // The date is read as a java.sql.Date, whose toString gives the yyyy-mm-dd form, so any
        // time part stored in the column is dropped.
        s.setVoucherDate(rs.getDate("VoucherDate") == null ? "" : rs.getDate("VoucherDate").toString());
        s.setItemCode(rs.getString("ItemCode") == null ? "" : rs.getString("ItemCode"));
        s.setDirectionIdx(rs.getString("DirectionIdx") == null ? "" : rs.getString("DirectionIdx"));
        s.setDirectionOther(rs.getString("DirectionOther") == null ? "" : rs.getString("DirectionOther"));
        s.setF01(rs.getString("F01") == null ? "" : rs.getString("F01"));
        s.setF02(rs.getString("F02") == null ? "" : rs.getString("F02"));
        s.setF03(rs.getString("F03") == null ? "" : rs.getString("F03"));
        s.setF04(rs.getString("F04") == null ? "" : rs.getString("F04"));
        s.setF05(rs.getString("F05") == null ? "" : rs.getString("F05"));
        s.setF06(rs.getString("F06") == null ? "" : rs.getString("F06"));
        s.setF07(rs.getString("F07") == null ? "" : rs.getString("F07"));
        s.setF08(rs.getString("F08") == null ? "" : rs.getString("F08"));
        s.setF09(rs.getString("F09") == null ? "" : rs.getString("F09"));
        s.setF10(rs.getString("F10") == null ? "" : rs.getString("F10"));
        s.setF11(rs.getString("F11") == null ? "" : rs.getString("F11"));
        s.setF12(rs.getString("F12") == null ? "" : rs.getString("F12"));
        s.setF13(rs.getString("F13") == null ? "" : rs.getString("F13"));
        s.setF14(rs.getString("F14") == null ? "" : rs.getString("F14"));
        s.setF15(rs.getString("F15") == null ? "" : rs.getString("F15"));
        s.setF16(rs.getString("F16") == null ? "" : rs.getString("F16"));
        s.setF17(rs.getString("F17") == null ? "" : rs.getString("F17"));
        s.setF18(rs.getString("F18") == null ? "" : rs.getString("F18"));
        s.setF19(rs.getString("F19") == null ? "" : rs.getString("F19"));
        s.setF20(rs.getString("F20") == null ? "" : rs.getString("F20"));
        s.setF21(rs.getString("F21") == null ? "" : rs.getString("F21"));
        s.setF22(rs.getString("F22") == null ? "" : rs.getString("F22"));
        s.setF23(rs.getString("F23") == null ? "" : rs.getString("F23"));
        s.setF24(rs.getString("F24") == null ? "" : rs.getString("F24"));
        s.setF25(rs.getString("F25") == null ? "" : rs.getString("F25"));
        s.setF26(rs.getString("F26") == null ? "" : rs.getString("F26"));
        s.setF27(rs.getString("F27") == null ? "" : rs.getString("F27"));
        s.setF28(rs.getString("F28") == null ? "" : rs.getString("F28"));
        s.setF29(rs.getString("F29") == null ? "" : rs.getString("F29"));
        s.setF30(rs.getString("F30") == null ? "" : rs.getString("F30"));
        s.setRemark(rs.getString("Remark") == null ? "" : rs.getString("Remark"));
        s.setCheckNo(rs.getString("CheckNo") == null ? "" : rs.getString("CheckNo"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        // The amount columns use getString only to test for NULL, then read the value with
        // getDouble and print it with String.valueOf. The text can therefore differ from what was
        // stored: 250 reads back as "250.0" and 12345678 as "1.2345678E7".
        s.setExchangeRate(rs.getString("ExchangeRate") == null ? "" : String.valueOf(rs.getDouble("ExchangeRate")));
        s.setDebitSource(rs.getString("DebitSource") == null ? "" : String.valueOf(rs.getDouble("DebitSource")));
        s.setCreditSource(rs.getString("CreditSource") == null ? "" : String.valueOf(rs.getDouble("CreditSource")));
        s.setDebitDest(rs.getString("DebitDest") == null ? "" : String.valueOf(rs.getDouble("DebitDest")));
        s.setCreditDest(rs.getString("CreditDest") == null ? "" : String.valueOf(rs.getDouble("CreditDest")));
        s.setFlag(rs.getString("Flag") == null ? "" : rs.getString("Flag"));
        s.setSchema(rs.getString("Schema") == null ? "" : rs.getString("Schema"));
        s.setFf01(rs.getString("Ff01") == null ? "" : rs.getString("Ff01"));
        s.setFf02(rs.getString("Ff02") == null ? "" : rs.getString("Ff02"));
        s.setFf03(rs.getString("Ff03") == null ? "" : rs.getString("Ff03"));
    }

    /**
     * Null or whitespace-only text gives null, and anything else comes back trimmed; insert uses
     * this for the columns where a blank should be stored as NULL.
     */
    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }
}
