/*
 * Collects AccVoucherArticle schemas, which BLAccVoucher.saveAccVoucher stamps with the header's
 * keys, number and amounts before calling save; save then inserts them one by one in list order.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccVoucherArticle;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of AccVoucherArticle rows: built row by row and written with save.
 */
public class BLAccVoucherArticle {

    /**
     * This is a raw Vector, so getArr casts each element and throws for an index outside 0 to
     * getSize()-1.
     */
    private Vector schemas = new Vector();

    public void setArr(AccVoucherArticleSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public AccVoucherArticleSchema getArr(int index) throws Exception {
        return (AccVoucherArticleSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void save(DbPool dbpool) throws Exception {
        DBAccVoucherArticle db = new DBAccVoucherArticle();
        for (int i = 0; i < schemas.size(); i++) {
            // One DB object is reused and re-pointed at each schema; the first failing insert
            // stops the loop, and the rows after it are not written.
            db.setSchema((AccVoucherArticleSchema) schemas.get(i));
            db.insert(dbpool);
        }
    }
}
