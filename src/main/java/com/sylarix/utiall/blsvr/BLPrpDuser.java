package com.sylarix.utiall.blsvr;

import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utiall.dbsvr.DBPrpDuser;
import com.sylarix.utiall.schema.PrpDuserSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * PrpDuser (users) business object, old style: the rows of the last query.
 */
public class BLPrpDuser {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpDuserSchema getArr(int index) throws Exception {
        return (PrpDuserSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Loads the rows of the where part (an ORDER BY may end it). More rows than iLimitCount (when
     * it is above 0) is refused with a UserException.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(com.sylarix.utility.SysConfig.getProperty("PAYMENTDATASOURCE"));
            query(dbpool, iWherePart, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        DBPrpDuser dBPrpDuser = new DBPrpDuser();
        if (iLimitCount > 0) {
            if (dBPrpDuser.getCount(dbpool, SqlUtils.getWherePartForGetCount(iWherePart)) > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpDuser.query");
            }
        }
        initArr();
        schemas = dBPrpDuser.findByConditions(dbpool, " SELECT * FROM PrpDuser WHERE " + iWherePart);
    }

    /**
     * The Chinese name of the code when bln is true, else the English one; "" for a blank or unknown code.
     */
    public String translateCode(String iCode, boolean bln) throws Exception {
        if (iCode == null || iCode.trim().equals(""))
            return "";
        DBPrpDuser dBPrpDuser = new DBPrpDuser();
        if (dBPrpDuser.getInfo(iCode.trim()) != 0)
            return "";
        return bln ? dBPrpDuser.getUserName() : dBPrpDuser.getUserEName();
    }
}
