package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.schema.AccCenterArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.List;
import java.util.Vector;

/**
 * A list of AccCenterArticle rows: loaded by a WHERE condition, read by index, written back with save.
 */
public class BLAccCenterArticle {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(AccCenterArticleSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public AccCenterArticleSchema getArr(int index) throws Exception {
        return (AccCenterArticleSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /** Writes the given rows, skipping a row whose centre, article code and value are already there. */
    public void insertAll(List iList) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            DBAccCenterArticle db = new DBAccCenterArticle();
            for (int i = 0; i < iList.size(); i++) {
                AccCenterArticleSchema s = (AccCenterArticleSchema) iList.get(i);
                db.setSchema(s);
                if (db.getCount(dbpool, "CenterCode = '" + q(s.getCenterCode()) + "' AND ArticleCode = '"
                        + q(s.getArticleCode()) + "' AND ArticleValue = '" + q(s.getArticleValue()) + "'") == 0) {
                    db.insert(dbpool);
                }
            }
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    private static String q(String v) {
        return v == null ? "" : v.replace("'", "''");
    }


}
