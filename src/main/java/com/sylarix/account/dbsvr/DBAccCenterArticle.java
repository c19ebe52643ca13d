/*
 * Writes the schema's own fields as one AccCenterArticle row through a prepared statement on the
 * DbPool the caller passes in.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccCenterArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

/**
 * Reads and writes table AccCenterArticle for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccCenterArticle extends AccCenterArticleSchema {

    /**
     * The order of these names must match the order of the setString calls in insert, because each
     * ? is bound by position; adding a column means adding a ? and a setter call at the same
     * place.
     */
    private static final String COLUMNS = "CenterCode, ArticleCode, ArticleName, StartDate, EndFlag, FlowDirection, AdjustFlag, ValidStatus";

    public void insert(DbPool db) throws Exception {
        db.prepareStatement("INSERT INTO AccCenterArticle (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?)");
        try {
        int j = 1;
        db.setString(j++, getCenterCode());
        db.setString(j++, getArticleCode());
        db.setString(j++, getArticleName());
        // StartDate goes through blankToNull, so an empty or all-space value is stored as NULL and
        // a padded value is stored trimmed.
        db.setString(j++, blankToNull(getStartDate()));
        db.setString(j++, getEndFlag());
        db.setString(j++, getFlowDirection());
        db.setString(j++, getAdjustFlag());
        db.setString(j++, getValidStatus());
        db.executePreparedUpdate();
        } finally {
        // Closing in finally frees the statement even when binding or execution throws.
        db.closePreparedStatement();
        }
    }

    /**
     * For example, "  " and null both give null, and " 05 " gives "05".
     */
    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }
}
