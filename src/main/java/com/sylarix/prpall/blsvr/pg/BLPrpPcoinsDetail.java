package com.sylarix.prpall.blsvr.pg;

import com.sylarix.prpall.dbsvr.pg.DBPrpPcoinsDetail;
import com.sylarix.prpall.schema.PrpPcoinsDetailSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpPcoinsDetail rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpPcoinsDetail {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpPcoinsDetailSchema getArr(int index) throws Exception {
        return (PrpPcoinsDetailSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of PrpPcoinsDetail that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBPrpPcoinsDetail db = new DBPrpPcoinsDetail();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpPcoinsDetail.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpPcoinsDetail WHERE " + iWherePart);
    }
}
