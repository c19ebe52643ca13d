package com.sylarix.prpall.blsvr.misc;

import com.sylarix.prpall.dbsvr.misc.DBPrpVisaSet;
import com.sylarix.prpall.schema.PrpVisaSetSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpVisaSet rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpVisaSet {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpVisaSetSchema getArr(int index) throws Exception {
        return (PrpVisaSetSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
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

    /** Loads the rows of PrpVisaSet that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBPrpVisaSet db = new DBPrpVisaSet();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpVisaSet.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpVisaSet WHERE " + iWherePart);
    }
}
