/*
 * Holds PrpJrefRec rows in a Vector filled by a where-clause query on a caller's pool and read
 * back through getArr, getSize and getSchemas.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJrefRec;
import com.sylarix.sff.schema.PrpJrefRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * Refunds (付款): a container of PrpJrefRecSchema rows of table PrpJrefRec, with query and save.
 */
public class BLPrpJrefRec {
    private Vector schemas = new Vector();

    public BLPrpJrefRec() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpJrefRecSchema getArr(int index) throws Exception {
        return (PrpJrefRecSchema) schemas.get(index);
    }

    public Vector getSchemas() throws Exception {
        return schemas;
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * A positive limit runs a COUNT first and raises UserException when exceeded; zero or less
     * skips it. The fetched rows replace the held ones.
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        DBPrpJrefRec db = new DBPrpJrefRec();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJrefRec.query", "查询结果个数超过系统限制");
        }
        initArr();
        schemas = db.findByConditions(dbpool, " SELECT * FROM PrpJrefRec WHERE " + iWherePart);
    }

}
