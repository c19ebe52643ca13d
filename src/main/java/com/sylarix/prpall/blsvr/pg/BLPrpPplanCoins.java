package com.sylarix.prpall.blsvr.pg;

import com.sylarix.prpall.dbsvr.pg.DBPrpPplanCoins;
import com.sylarix.prpall.schema.PrpPplanCoinsSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpPplanCoins rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpPplanCoins {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpPplanCoinsSchema getArr(int index) throws Exception {
        return (PrpPplanCoinsSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of PrpPplanCoins that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBPrpPplanCoins db = new DBPrpPplanCoins();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpPplanCoins.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpPplanCoins WHERE " + iWherePart);
    }
}
