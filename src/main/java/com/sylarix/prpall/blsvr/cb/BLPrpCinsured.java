package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.dbsvr.cb.DBPrpCinsured;
import com.sylarix.prpall.schema.PrpCinsuredSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpCinsured rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpCinsured {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpCinsuredSchema getArr(int index) throws Exception {
        return (PrpCinsuredSchema) schemas.get(index);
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

    /** Loads the rows of PrpCinsured that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        query(dbpool, iWherePart, null, iLimitCount);
    }

    /** As query, the ? marks of the condition bound to the values in order. */
    public void query(DbPool dbpool, String iWherePart, String[] values, int iLimitCount) throws Exception {
        DBPrpCinsured db = new DBPrpCinsured();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart, values) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpCinsured.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpCinsured WHERE " + iWherePart, values);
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

    /** The identity number of the policy's first insured with the given flag, or "". */
    public String queryGuestId(String iPolicyNo, String iInsuredFlag) throws Exception {
        query("PolicyNo = ? AND InsuredFlag = ? ORDER BY SerialNo", new String[] {iPolicyNo, iInsuredFlag}, 0);
        return getSize() == 0 ? "" : getArr(0).getIdentifyNumber();
    }
}
