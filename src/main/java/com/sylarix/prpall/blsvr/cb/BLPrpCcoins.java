package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.dbsvr.cb.DBPrpCcoins;
import com.sylarix.prpall.schema.PrpCcoinsSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpCcoins rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpCcoins {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpCcoinsSchema getArr(int index) throws Exception {
        return (PrpCcoinsSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of PrpCcoins that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBPrpCcoins db = new DBPrpCcoins();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpCcoins.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpCcoins WHERE " + iWherePart);
    }
}
