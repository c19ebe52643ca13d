package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table AccVoucherArticle for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccVoucherArticle extends AccVoucherArticleSchema {

    private static final String COLUMNS = "CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo, ItemCode, DirectionIdx, Currency, DebitSource, CreditSource, DebitDest, CreditDest, ArticleCode, Remark";

    public void insert(DbPool db) throws Exception {
        db.prepareStatement("INSERT INTO AccVoucherArticle (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        int j = 1;
        db.setString(j++, getCenterCode());
        db.setString(j++, getAccBookType());
        db.setString(j++, getAccBookCode());
        db.setString(j++, getYearMonth());
        db.setString(j++, getVoucherNo());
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
        db.closePreparedStatement();
    }

    public void insert() throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            insert(db);
        } finally {
            db.close();
        }
    }

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM AccVoucherArticle WHERE " + iWherePart);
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

    /** Runs a full SELECT (or a bare WHERE condition) on AccVoucherArticle and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM AccVoucherArticle WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                AccVoucherArticleSchema s = new AccVoucherArticleSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    public Vector findByConditions(String strSQL) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return findByConditions(db, strSQL);
        } finally {
            db.close();
        }
    }


    static void fill(AccVoucherArticleSchema s, ResultSet rs) throws Exception {
        s.setCenterCode(rs.getString("CenterCode") == null ? "" : rs.getString("CenterCode"));
        s.setAccBookType(rs.getString("AccBookType") == null ? "" : rs.getString("AccBookType"));
        s.setAccBookCode(rs.getString("AccBookCode") == null ? "" : rs.getString("AccBookCode"));
        s.setYearMonth(rs.getString("YearMonth") == null ? "" : rs.getString("YearMonth"));
        s.setVoucherNo(rs.getString("VoucherNo") == null ? "" : rs.getString("VoucherNo"));
        s.setSuffixNo(rs.getString("SuffixNo") == null ? "" : rs.getString("SuffixNo"));
        s.setItemCode(rs.getString("ItemCode") == null ? "" : rs.getString("ItemCode"));
        s.setDirectionIdx(rs.getString("DirectionIdx") == null ? "" : rs.getString("DirectionIdx"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        s.setDebitSource(rs.getString("DebitSource") == null ? "" : String.valueOf(rs.getDouble("DebitSource")));
        s.setCreditSource(rs.getString("CreditSource") == null ? "" : String.valueOf(rs.getDouble("CreditSource")));
        s.setDebitDest(rs.getString("DebitDest") == null ? "" : String.valueOf(rs.getDouble("DebitDest")));
        s.setCreditDest(rs.getString("CreditDest") == null ? "" : String.valueOf(rs.getDouble("CreditDest")));
        s.setArticleCode(rs.getString("ArticleCode") == null ? "" : rs.getString("ArticleCode"));
        s.setRemark(rs.getString("Remark") == null ? "" : rs.getString("Remark"));
    }

    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }

}
