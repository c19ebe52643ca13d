package com.sylarix.prpall.blsvr.pg;

import com.sylarix.prpall.dbsvr.pg.DBPrpPhead;
import com.sylarix.prpall.schema.PrpPheadSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpPhead rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpPhead {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(PrpPheadSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public PrpPheadSchema getArr(int index) throws Exception {
        return (PrpPheadSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws Exception {
        query(iWherePart, 0);
    }

    public void query(String iWherePart, int iLimitCount) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            query(dbpool, iWherePart, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    /** Loads the rows of PrpPhead that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        query(dbpool, iWherePart, null, iLimitCount);
    }

    /** As query, the ? marks of the condition bound to the values in order. */
    public void query(DbPool dbpool, String iWherePart, String[] values, int iLimitCount) throws Exception {
        DBPrpPhead db = new DBPrpPhead();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart, values) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpPhead.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpPhead WHERE " + iWherePart, values);
    }

    /** Loads the rows of one EndorseNo. */
    public void getData(String iEndorseNo) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            getData(dbpool, iEndorseNo);
        } finally {
            dbpool.close();
        }
    }

    public void getData(DbPool dbpool, String iEndorseNo) throws Exception {
        query(dbpool, "EndorseNo = ?", new String[] {iEndorseNo}, 0);
    }
}
