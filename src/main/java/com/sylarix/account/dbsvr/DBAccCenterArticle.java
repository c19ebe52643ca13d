package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccCenterArticleSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table AccCenterArticle for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccCenterArticle extends AccCenterArticleSchema {

    private static final String COLUMNS = "CenterCode, ArticleCode, ArticleValue, ArticleName, StartDate, EndFlag, FlowDirection, AdjustFlag, ValidStatus";

    public void insert(DbPool db) throws Exception {
        db.prepareStatement("INSERT INTO AccCenterArticle (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?)");
        int j = 1;
        db.setString(j++, getCenterCode());
        db.setString(j++, getArticleCode());
        db.setString(j++, blankToNull(getArticleValue()));
        db.setString(j++, getArticleName());
        db.setString(j++, blankToNull(getStartDate()));
        db.setString(j++, getEndFlag());
        db.setString(j++, getFlowDirection());
        db.setString(j++, getAdjustFlag());
        db.setString(j++, getValidStatus());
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
        ResultSet rs = db.query("SELECT COUNT(*) FROM AccCenterArticle WHERE " + iWherePart);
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

    /** Runs a full SELECT (or a bare WHERE condition) on AccCenterArticle and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM AccCenterArticle WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                AccCenterArticleSchema s = new AccCenterArticleSchema();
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


    static void fill(AccCenterArticleSchema s, ResultSet rs) throws Exception {
        s.setCenterCode(rs.getString("CenterCode") == null ? "" : rs.getString("CenterCode"));
        s.setArticleCode(rs.getString("ArticleCode") == null ? "" : rs.getString("ArticleCode"));
        s.setArticleValue(rs.getString("ArticleValue") == null ? "" : String.valueOf(rs.getDouble("ArticleValue")));
        s.setArticleName(rs.getString("ArticleName") == null ? "" : rs.getString("ArticleName"));
        s.setStartDate(rs.getDate("StartDate") == null ? "" : rs.getDate("StartDate").toString());
        s.setEndFlag(rs.getString("EndFlag") == null ? "" : rs.getString("EndFlag"));
        s.setFlowDirection(rs.getString("FlowDirection") == null ? "" : rs.getString("FlowDirection"));
        s.setAdjustFlag(rs.getString("AdjustFlag") == null ? "" : rs.getString("AdjustFlag"));
        s.setValidStatus(rs.getString("ValidStatus") == null ? "" : rs.getString("ValidStatus"));
    }

    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }

}
