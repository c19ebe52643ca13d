package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.dbsvr.cb.DBPrpCitemCar;
import com.sylarix.prpall.schema.PrpCitemCarSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpCitemCar rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpCitemCar {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpCitemCarSchema getArr(int index) throws Exception {
        return (PrpCitemCarSchema) schemas.get(index);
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

    /** Loads the rows of PrpCitemCar that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        query(dbpool, iWherePart, null, iLimitCount);
    }

    /** As query, the ? marks of the condition bound to the values in order. */
    public void query(DbPool dbpool, String iWherePart, String[] values, int iLimitCount) throws Exception {
        DBPrpCitemCar db = new DBPrpCitemCar();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart, values) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpCitemCar.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpCitemCar WHERE " + iWherePart, values);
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
