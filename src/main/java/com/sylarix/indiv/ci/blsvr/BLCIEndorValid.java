package com.sylarix.indiv.ci.blsvr;

import com.sylarix.indiv.ci.dbsvr.DBCIEndorValid;
import com.sylarix.indiv.ci.schema.CIEndorValidSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of CIEndorValid rows: loaded by a WHERE condition and read by index.
 */
public class BLCIEndorValid {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public CIEndorValidSchema getArr(int index) throws Exception {
        return (CIEndorValidSchema) schemas.get(index);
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

    /** Loads the rows of CIEndorValid that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBCIEndorValid db = new DBCIEndorValid();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLCIEndorValid.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM CIEndorValid WHERE " + iWherePart);
    }
}
