/*
 * Writes AccSubVoucherDix rows from this schema's fields through a DbPool the caller supplies. Its
 * one operation, insert, prepares a statement, binds every field in COLUMNS order and closes the
 * statement in a finally.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSubVoucherDixSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

/**
 * Reads and writes table AccSubVoucherDix for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccSubVoucherDix extends AccSubVoucherDixSchema {

    /**
     * These are the same 53 names as AccSubVoucher, but Schema comes after Ff01 to Ff03. insert
     * follows this order, so binding code from DBAccSubVoucher does not fit here unchanged.
     */
    private static final String COLUMNS = "CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo, VoucherDate, ItemCode, DirectionIdx, DirectionOther, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, F25, F26, F27, F28, F29, F30, Remark, CheckNo, Currency, ExchangeRate, DebitSource, CreditSource, DebitDest, CreditDest, Flag, Ff01, Ff02, Ff03, Schema";

    public void insert(DbPool db) throws Exception {
        db.prepareStatement("INSERT INTO AccSubVoucherDix (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        try {
        // j is the parameter index, starting at 1 and advanced by each setString; the call order
        // below is the only thing tying each value to its column.
        int j = 1;
        db.setString(j++, getCenterCode());
        db.setString(j++, getAccBookType());
        db.setString(j++, getAccBookCode());
        db.setString(j++, getYearMonth());
        db.setString(j++, getVoucherNo());
        // Suffix, date, rate and the four amounts pass through blankToNull, so a blank one is
        // stored as NULL; the other text columns are bound as they are.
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
        db.setString(j++, blankToNull(getExchangeRate()));
        db.setString(j++, blankToNull(getDebitSource()));
        db.setString(j++, blankToNull(getCreditSource()));
        db.setString(j++, blankToNull(getDebitDest()));
        db.setString(j++, blankToNull(getCreditDest()));
        db.setString(j++, getFlag());
        db.setString(j++, getFf01());
        db.setString(j++, getFf02());
        db.setString(j++, getFf03());
        // Schema is bound last, matching its place at the end of COLUMNS.
        db.setString(j++, getSchema());
        db.executePreparedUpdate();
        } finally {
            db.closePreparedStatement();
        }
    }

    /**
     * Returns null for null or whitespace-only text and the trimmed text otherwise; for example, "
     * 3 " gives "3".
     */
    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }
}
