package com.sylarix.prpall.blsvr.misc;

import com.sylarix.prpall.dbsvr.misc.DBPrpDciCommission;
import com.sylarix.prpall.schema.PrpDciCommissionSchema;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpDciCommission rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpDciCommission {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpDciCommissionSchema getArr(int index) throws Exception {
        return (PrpDciCommissionSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /** Loads the rows of PrpDciCommission that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        query(dbpool, iWherePart, null, iLimitCount);
    }

    /** As query, the ? marks of the condition bound to the values in order. */
    public void query(DbPool dbpool, String iWherePart, String[] values, int iLimitCount) throws Exception {
        DBPrpDciCommission db = new DBPrpDciCommission();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart, values) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpDciCommission.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpDciCommission WHERE " + iWherePart, values);
    }

    public void getData(DbPool dbpool, String iCertiNo) throws Exception {
        query(dbpool, "CertiNo = ?", new String[] {iCertiNo}, 0);
    }
}
