/*
 * Holds rows of table PrpJpayRec read through DBPrpJpayRec: query replaces the Vector with the
 * rows of a condition, and the getters read it by index or size.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJpayRec;
import com.sylarix.sff.schema.PrpJpayRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * Receipts (收款): a container of PrpJpayRecSchema rows of table PrpJpayRec, with query and save.
 */
public class BLPrpJpayRec {
    private Vector schemas = new Vector();

    public BLPrpJpayRec() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpJpayRecSchema getArr(int index) throws Exception {
        return (PrpJpayRecSchema) schemas.get(index);
    }

    public Vector getSchemas() throws Exception {
        return schemas;
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        DBPrpJpayRec db = new DBPrpJpayRec();
        // A positive iLimitCount first counts the matching rows and throws when there are more;
        // zero or less skips the count.
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJpayRec.query", "查询结果个数超过系统限制");
        }
        // The Vector is cleared before the read, so a read that throws leaves no rows from an
        // earlier query.
        initArr();
        schemas = db.findByConditions(dbpool, " SELECT * FROM PrpJpayRec WHERE " + iWherePart);
    }

}
