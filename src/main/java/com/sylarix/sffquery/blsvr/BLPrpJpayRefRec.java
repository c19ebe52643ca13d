/*
 * Loads the PrpJpayRefRec rows that match a caller's WHERE text into an in-memory list, which
 * getSize and getArr then read. It also totals the pay-ref fees for a condition. Each database
 * call opens its own DbPool on the PAYMENTDATASOURCE source and closes it in finally, including on
 * the error path.
 */
package com.sylarix.sffquery.blsvr;

import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sffquery.dbsvr.DBPrpJpayRefRec;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * Read-only pay-ref records (PrpJpayRefRec) for the query screens: query and the pay-ref total.
 */
public class BLPrpJpayRefRec {
    /**
     * Holds the rows from the last successful query and is replaced as a whole on each one. A
     * failed query leaves the previous rows in place.
     */
    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpJpayRefRecSchema getArr(int index) throws Exception {
        return (PrpJpayRefRecSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        // The limit comes from the trimmed QUERY_LIMIT_COUNT setting; a value that is not an
        // integer throws NumberFormatException.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            DBPrpJpayRefRec db = new DBPrpJpayRefRec();
            // The row count is checked before any row is fetched, and a limit of zero or less
            // skips the check. With a limit of 500, a count of 500 passes, while 501 throws before
            // the list is touched.
            if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpJpayRefRec.query", "查询结果个数超过系统限制");
            }
            initArr();
            // The caller's text follows WHERE verbatim, so it must be a complete, non-empty
            // condition.
            schemas = db.findByConditions(dbpool, " SELECT * FROM PrpJpayRefRec WHERE " + iWherePart);
        } finally {
            dbpool.close();
        }
    }

    /** Sum of the pay-ref amounts the condition selects. */
    public double getPayRefFeeT(String conditions) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // Uses a connection of its own and leaves the loaded rows untouched.
            return new DBPrpJpayRefRec().getPayRefFeeT(dbpool, conditions);
        } finally {
            dbpool.close();
        }
    }
}
