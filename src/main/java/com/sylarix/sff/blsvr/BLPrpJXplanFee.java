/*
 * Loads PrpJXplanFee rows into a Vector of schemas and exposes them by index and size. The query
 * overloads all end in the DbPool version. Without a pool, one is opened on PAYMENTDATASOURCE and
 * closed in finally; without a limit, QUERY_LIMIT_COUNT is read from SysConst.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJXplanFee;
import com.sylarix.sff.schema.PrpJXplanFeeSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * Performance (绩效) plan fees: a container of PrpJXplanFeeSchema rows of table PrpJXplanFee, with query and save.
 */
public class BLPrpJXplanFee {
    /**
     * Replaced as a whole by each successful query; getSchemas hands out this same Vector.
     */
    private Vector schemas = new Vector();

    public BLPrpJXplanFee() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpJXplanFeeSchema getArr(int index) throws Exception {
        return (PrpJXplanFeeSchema) schemas.get(index);
    }

    public Vector getSchemas() throws Exception {
        return schemas;
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        // The property must hold an integer; spaces are trimmed. A missing or non-numeric value
        // makes trim or parseInt throw before any query runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            query(dbpool, iWherePart, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        // A limit of 0 switches the count check off.
        query(dbpool, iWherePart, 0);
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        DBPrpJXplanFee db = new DBPrpJXplanFee();
        // A positive limit runs a count first and refuses the load only when the count is strictly
        // greater: with a limit of 500, 500 rows load but 501 are refused.
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJXplanFee.query", "查询结果个数超过系统限制");
        }
        // schemas is cleared only after the count check passes, so a refused query leaves the
        // previous contents in place.
        initArr();
        schemas = db.findByConditions(dbpool, " SELECT * FROM PrpJXplanFee WHERE " + iWherePart);
    }

}
