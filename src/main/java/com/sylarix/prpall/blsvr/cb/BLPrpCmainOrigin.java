package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.dbsvr.cb.DBPrpCmainOrigin;
import com.sylarix.prpall.schema.PrpCmainOriginSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpCmainOrigin rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpCmainOrigin {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpCmainOriginSchema getArr(int index) throws Exception {
        return (PrpCmainOriginSchema) schemas.get(index);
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

    /** Loads the rows of PrpCmainOrigin that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        query(dbpool, iWherePart, null, iLimitCount);
    }

    /** As query, the ? marks of the condition bound to the values in order. */
    public void query(DbPool dbpool, String iWherePart, String[] values, int iLimitCount) throws Exception {
        DBPrpCmainOrigin db = new DBPrpCmainOrigin();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart, values) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpCmainOrigin.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpCmainOrigin WHERE " + iWherePart, values);
    }

    /** Loads the rows of one PolicyNo. */
    public void getData(String iPolicyNo) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            getData(dbpool, iPolicyNo);
        } finally {
            dbpool.close();
        }
    }

    public void getData(DbPool dbpool, String iPolicyNo) throws Exception {
        query(dbpool, "PolicyNo = ?", new String[] {iPolicyNo}, 0);
    }
}
