package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.dbsvr.cb.DBPrpCcoinsDetail;
import com.sylarix.prpall.schema.PrpCcoinsDetailSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpCcoinsDetail rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpCcoinsDetail {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpCcoinsDetailSchema getArr(int index) throws Exception {
        return (PrpCcoinsDetailSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of PrpCcoinsDetail that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBPrpCcoinsDetail db = new DBPrpCcoinsDetail();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpCcoinsDetail.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpCcoinsDetail WHERE " + iWherePart);
    }
}
