package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.schema.AccCenterArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.List;
import java.util.Vector;

/**
 * A list of AccCenterArticle rows: loaded by a WHERE condition and read by index.
 */
public class BLAccCenterArticle {

    /** Writes the given rows in one transaction. */
    public void insertAll(List iList) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            DBAccCenterArticle db = new DBAccCenterArticle();
            for (int i = 0; i < iList.size(); i++) {
                db.setSchema((AccCenterArticleSchema) iList.get(i));
                db.insert(dbpool);
            }
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }
}
