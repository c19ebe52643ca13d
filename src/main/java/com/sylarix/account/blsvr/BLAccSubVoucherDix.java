package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSubVoucherDix;
import com.sylarix.account.schema.AccSubVoucherDixSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of AccSubVoucherDix rows: loaded by a WHERE condition, read by index, written back with save.
 */
public class BLAccSubVoucherDix {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(AccSubVoucherDixSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public AccSubVoucherDixSchema getArr(int index) throws Exception {
        return (AccSubVoucherDixSchema) schemas.get(index);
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

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of AccSubVoucherDix that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBAccSubVoucherDix db = new DBAccSubVoucherDix();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccSubVoucherDix.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM AccSubVoucherDix WHERE " + iWherePart);
    }

    public void save(DbPool dbpool) throws Exception {
        DBAccSubVoucherDix db = new DBAccSubVoucherDix();
        for (int i = 0; i < schemas.size(); i++) {
            db.setSchema((AccSubVoucherDixSchema) schemas.get(i));
            db.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }


}
