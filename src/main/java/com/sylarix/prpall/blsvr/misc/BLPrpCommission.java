package com.sylarix.prpall.blsvr.misc;

import com.sylarix.prpall.dbsvr.misc.DBPrpCommission;
import com.sylarix.prpall.schema.PrpCommissionSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpCommission rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpCommission {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpCommissionSchema getArr(int index) throws Exception {
        return (PrpCommissionSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of PrpCommission that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBPrpCommission db = new DBPrpCommission();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLPrpCommission.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM PrpCommission WHERE " + iWherePart);
    }
}
