package com.sylarix.reins.blsvr;

import com.sylarix.reins.dbsvr.DBFzAcc;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of FzAcc rows: loaded by a WHERE condition and read by index.
 */
public class BLFzAcc {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /** Loads the rows of FzAcc that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBFzAcc db = new DBFzAcc();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLFzAcc.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM FzAcc WHERE " + iWherePart);
    }
}
