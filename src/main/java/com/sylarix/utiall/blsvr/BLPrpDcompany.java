package com.sylarix.utiall.blsvr;

import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * PrpDcompany (companies) business object, old style: the rows of the last query, and walks
up and down the company tree.
 */
public class BLPrpDcompany {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public PrpDcompanySchema getArr(int index) throws Exception {
        return (PrpDcompanySchema) schemas.get(index);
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
        DBPrpDcompany dBPrpDcompany = new DBPrpDcompany();
        if (iLimitCount > 0) {
            if (dBPrpDcompany.getCount(dbpool, SqlUtils.getWherePartForGetCount(iWherePart)) > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpDcompany.query");
            }
        }
        initArr();
        schemas = dBPrpDcompany.findByConditions(dbpool, " SELECT * FROM PrpDcompany WHERE " + iWherePart);
    }

    /**
     * The Chinese name of the code when bln is true, else the English one; "" for a blank or unknown code.
     */
    public String translateCode(String iCode, boolean bln) throws Exception {
        if (iCode == null || iCode.trim().equals(""))
            return "";
        DBPrpDcompany dBPrpDcompany = new DBPrpDcompany();
        if (dBPrpDcompany.getInfo(iCode.trim()) != 0)
            return "";
        return bln ? dBPrpDcompany.getComCName() : dBPrpDcompany.getComEName();
    }

    /**
     * The center the company belongs to: the company itself or the nearest upper company with
     * CenterFlag "1"; "" when the walk ends without one.
     */
    public String getCenterCode(DbPool dbpool, String iComCode) throws Exception {
        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
        String comCode = iComCode;
        while (comCode != null && !comCode.equals("")) {
            if (dbPrpDcompany.getInfo(dbpool, comCode) != 0)
                return "";
            if ("1".equals(dbPrpDcompany.getCenterFlag()))
                return dbPrpDcompany.getComCode();
            if (dbPrpDcompany.getUpperComCode().equals(comCode))
                return "";
            comCode = dbPrpDcompany.getUpperComCode();
        }
        return "";
    }

    public String getCenterCode(String iComCode) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(com.sylarix.utility.SysConfig.getProperty("PAYMENTDATASOURCE"));
            return getCenterCode(dbpool, iComCode);
        } finally {
            dbpool.close();
        }
    }

    /**
     * Every company below the center that is no center itself, found level by level through the
     * companies that are no centers; null when there is none.
     */
    public String[] getLowerComCode(DbPool dbpool, String iCenterCode) throws Exception {
        Vector lower = new Vector();
        Vector level = new Vector();
        level.add(iCenterCode);
        while (level.size() > 0) {
            Vector next = new Vector();
            for (int i = 0; i < level.size(); i++) {
                String[] children = getNoCenterLowerComCode(dbpool, (String) level.get(i));
                for (int j = 0; children != null && j < children.length; j++) {
                    if (!lower.contains(children[j])) {
                        lower.add(children[j]);
                        next.add(children[j]);
                    }
                }
            }
            level = next;
        }
        if (lower.size() == 0)
            return null;
        return (String[]) lower.toArray(new String[lower.size()]);
    }

    /**
     * The direct lower companies that are no centers (CenterFlag not "1"); null when there is
     * none. A company that is its own upper company is not its own lower company.
     */
    public String[] getNoCenterLowerComCode(String iComCode) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(com.sylarix.utility.SysConfig.getProperty("PAYMENTDATASOURCE"));
            return getNoCenterLowerComCode(dbpool, iComCode);
        } finally {
            dbpool.close();
        }
    }

    private String[] getNoCenterLowerComCode(DbPool dbpool, String iComCode) throws Exception {
        Vector rows = new DBPrpDcompany().findByConditions(dbpool, " SELECT * FROM PrpDcompany WHERE UpperComCode = ?"
                + " AND ComCode <> ? AND (CenterFlag IS NULL OR CenterFlag <> '1') ORDER BY ComCode", new String[] { iComCode, iComCode });
        if (rows.size() == 0)
            return null;
        String[] comCodes = new String[rows.size()];
        for (int i = 0; i < rows.size(); i++)
            comCodes[i] = ((PrpDcompanySchema) rows.get(i)).getComCode();
        return comCodes;
    }

    /**
     * The given companies and every company below them that is no center, as an SQL list
     * ('A','B'); '' when none is given.
     */
    public String getRecursionComCode(String[] iComCodes) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(com.sylarix.utility.SysConfig.getProperty("PAYMENTDATASOURCE"));
            StringBuffer comCodes = new StringBuffer();
            for (int i = 0; iComCodes != null && i < iComCodes.length; i++) {
                comCodes.append(comCodes.length() > 0 ? "," : "").append("'").append(iComCodes[i].replace("'", "''")).append("'");
                String[] lower = getLowerComCode(dbpool, iComCodes[i]);
                for (int j = 0; lower != null && j < lower.length; j++)
                    comCodes.append(",'").append(lower[j].replace("'", "''")).append("'");
            }
            if (comCodes.length() == 0)
                return "''";
            return comCodes.toString();
        }
        finally {
            dbpool.close();
        }
    }
}
