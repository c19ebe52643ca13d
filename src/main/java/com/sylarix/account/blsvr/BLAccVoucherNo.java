package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccVoucherNo;
import com.sylarix.account.schema.AccVoucherNoSchema;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of AccVoucherNo rows: loaded by a WHERE condition and read by index.
 */
public class BLAccVoucherNo {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public AccVoucherNoSchema getArr(int index) throws Exception {
        return (AccVoucherNoSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /** Loads the rows of AccVoucherNo that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBAccVoucherNo db = new DBAccVoucherNo();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccVoucherNo.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM AccVoucherNo WHERE " + iWherePart);
    }
}
