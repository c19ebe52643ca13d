package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.dbsvr.cb.DBPrpCmain;
import com.sylarix.prpall.schema.PrpCmainSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpCmain rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpCmain {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpCmainSchema getArr(int index) throws Exception {
        return (PrpCmainSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws Exception {
        query(iWherePart, 0);
    }

    public void query(String iWherePart, int iLimitCount) throws Exception {
        query(iWherePart, null, iLimitCount);
    }

    /** As query, the ? marks of the condition bound to the values in order. */
    public void query(String iWherePart, String[] values, int iLimitCount) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            query(dbpool, iWherePart, values, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    /** Loads the rows of PrpCmain that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        query(dbpool, iWherePart, null, iLimitCount);
    }

    /** As query, the ? marks of the condition bound to the values in order. */
    public void query(DbPool dbpool, String iWherePart, String[] values, int iLimitCount) throws Exception {
        DBPrpCmain db = new DBPrpCmain();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart, values) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpCmain.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpCmain WHERE " + iWherePart, values);
    }
}
