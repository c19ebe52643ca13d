/*
 * Inserts one AccVoucherArticle row from this schema's fields through a DbPool the caller
 * supplies. It binds the 15 COLUMNS in order and closes the statement in a finally, even when
 * binding or the update throws.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

/**
 * Reads and writes table AccVoucherArticle for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccVoucherArticle extends AccVoucherArticleSchema {

    /**
     * insert binds values in exactly this order, so a new column needs its name here, one more ?
     * and a setString at the same position.
     */
    private static final String COLUMNS = "CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo, ItemCode, DirectionIdx, Currency, DebitSource, CreditSource, DebitDest, CreditDest, ArticleCode, Remark";

    public void insert(DbPool db) throws Exception {
        db.prepareStatement("INSERT INTO AccVoucherArticle (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        try {
        int j = 1;
        db.setString(j++, getCenterCode());
        db.setString(j++, getAccBookType());
        db.setString(j++, getAccBookCode());
        db.setString(j++, getYearMonth());
        db.setString(j++, getVoucherNo());
        // Suffix and the four amounts go through blankToNull, so a blank is stored as NULL rather
        // than as ""; the other columns are bound untrimmed.
        db.setString(j++, blankToNull(getSuffixNo()));
        db.setString(j++, getItemCode());
        db.setString(j++, getDirectionIdx());
        db.setString(j++, getCurrency());
        db.setString(j++, blankToNull(getDebitSource()));
        db.setString(j++, blankToNull(getCreditSource()));
        db.setString(j++, blankToNull(getDebitDest()));
        db.setString(j++, blankToNull(getCreditDest()));
        db.setString(j++, getArticleCode());
        db.setString(j++, getRemark());
        db.executePreparedUpdate();
        } finally {
            db.closePreparedStatement();
        }
    }

    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }
}
