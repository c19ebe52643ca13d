/*
 * Holds the payment-way rows of table PrpJpayRefDetail: query replaces them with the rows of a
 * condition, setArr appends one, and save inserts each held row through one DBPrpJpayRefDetail.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJpayRefDetail;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * Pay/refund detail of a pay-ref number: a container of PrpJpayRefDetailSchema rows of table PrpJpayRefDetail, with query and save.
 */
public class BLPrpJpayRefDetail {
    private Vector schemas = new Vector();

    public BLPrpJpayRefDetail() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(PrpJpayRefDetailSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public PrpJpayRefDetailSchema getArr(int index) throws Exception {
        return (PrpJpayRefDetailSchema) schemas.get(index);
    }

    public Vector getSchemas() throws Exception {
        return schemas;
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        // A limit of 0 skips the row count, so every matching row is read.
        query(dbpool, iWherePart, 0);
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        DBPrpJpayRefDetail db = new DBPrpJpayRefDetail();
        // Only a positive iLimitCount triggers the count; a result above it throws before any row
        // is read.
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJpayRefDetail.query", "查询结果个数超过系统限制");
        }
        initArr();
        schemas = db.findByConditions(dbpool, " SELECT * FROM PrpJpayRefDetail WHERE " + iWherePart);
    }

    public void save(DbPool dbpool) throws Exception {
        DBPrpJpayRefDetail db = new DBPrpJpayRefDetail();
        // Rows are only inserted, never updated. BLPrpJpayRefMain calls this once per centre on
        // that centre's split copies, or once on all ways when there is a single centre.
        for (int i = 0; i < schemas.size(); i++) {
            db.setSchema((PrpJpayRefDetailSchema) schemas.get(i));
            db.insert(dbpool);
        }
    }

}
