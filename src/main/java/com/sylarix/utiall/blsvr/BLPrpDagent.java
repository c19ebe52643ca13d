package com.sylarix.utiall.blsvr;

import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utiall.dbsvr.DBPrpDagent;
import com.sylarix.utiall.schema.PrpDagentSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * PrpDagent (agents) business object, old style: the rows of the last query.
 */
public class BLPrpDagent {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpDagentSchema getArr(int index) throws Exception {
        return (PrpDagentSchema) schemas.get(index);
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
        DBPrpDagent dBPrpDagent = new DBPrpDagent();
        if (iLimitCount > 0) {
            if (dBPrpDagent.getCount(dbpool, SqlUtils.getWherePartForGetCount(iWherePart)) > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpDagent.query");
            }
        }
        initArr();
        schemas = dBPrpDagent.findByConditions(dbpool, " SELECT * FROM PrpDagent WHERE " + iWherePart);
    }

    /**
     * The Chinese name of the code when bln is true, else the English one; "" for a blank or unknown code.
     */
    public String translateCode(String iCode, boolean bln) throws Exception {
        if (iCode == null || iCode.trim().equals(""))
            return "";
        DBPrpDagent dBPrpDagent = new DBPrpDagent();
        if (dBPrpDagent.getInfo(iCode.trim()) != 0)
            return "";
        return bln ? dBPrpDagent.getAgentName() : dBPrpDagent.getAgentEName();
    }
}
