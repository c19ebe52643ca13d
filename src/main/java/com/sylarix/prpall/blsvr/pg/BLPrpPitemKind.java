package com.sylarix.prpall.blsvr.pg;

import com.sylarix.prpall.dbsvr.pg.DBPrpPitemKind;
import com.sylarix.prpall.schema.PrpPitemKindSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpPitemKind rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpPitemKind {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpPitemKindSchema getArr(int index) throws Exception {
        return (PrpPitemKindSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of PrpPitemKind that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBPrpPitemKind db = new DBPrpPitemKind();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpPitemKind.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpPitemKind WHERE " + iWherePart);
    }
}
