package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemDesc;
import com.sylarix.account.schema.AccItemDescSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of AccItemDesc rows: loaded by a WHERE condition and read by index.
 */
public class BLAccItemDesc {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public AccItemDescSchema getArr(int index) throws Exception {
        return (AccItemDescSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of AccItemDesc that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBAccItemDesc db = new DBAccItemDesc();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccItemDesc.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM AccItemDesc WHERE " + iWherePart);
    }
}
