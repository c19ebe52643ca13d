package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.dbsvr.cb.DBPrpCitemKind;
import com.sylarix.prpall.schema.PrpCitemKindSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpCitemKind rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpCitemKind {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpCitemKindSchema getArr(int index) throws Exception {
        return (PrpCitemKindSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of PrpCitemKind that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBPrpCitemKind db = new DBPrpCitemKind();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpCitemKind.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpCitemKind WHERE " + iWherePart);
    }
}
