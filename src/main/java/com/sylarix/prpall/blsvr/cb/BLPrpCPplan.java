package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.dbsvr.cb.DBPrpCPplan;
import com.sylarix.prpall.schema.PrpCPplanSchema;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpCPplan rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpCPplan {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpCPplanSchema getArr(int index) throws Exception {
        return (PrpCPplanSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /** Loads the rows of PrpCPplan that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBPrpCPplan db = new DBPrpCPplan();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpCPplan.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpCPplan WHERE " + iWherePart);
    }
}
