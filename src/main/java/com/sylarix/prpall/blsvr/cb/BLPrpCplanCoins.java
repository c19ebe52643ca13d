package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.dbsvr.cb.DBPrpCplanCoins;
import com.sylarix.prpall.schema.PrpCplanCoinsSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpCplanCoins rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpCplanCoins {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpCplanCoinsSchema getArr(int index) throws Exception {
        return (PrpCplanCoinsSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of PrpCplanCoins that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBPrpCplanCoins db = new DBPrpCplanCoins();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpCplanCoins.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpCplanCoins WHERE " + iWherePart);
    }
}
