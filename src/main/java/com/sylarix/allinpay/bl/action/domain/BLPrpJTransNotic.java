/*
 * Keeps an in-memory list of PrpJTransNoticSchema records and reads or writes it against the
 * PrpJTransNotic table through DBPrpJTransNotic. A writer adds records with setArr and then calls
 * save. A reader calls query with a WHERE condition and then walks the result with getSize and
 * getArr. The overloads without a pool open a PAYMENTDATASOURCE connection and run in a single
 * transaction of their own. The DbPool overloads join the caller's open transaction. The list
 * behind setCoinsArr and getCoinsArr stays independent of saving and querying.
 */
package com.sylarix.allinpay.bl.action.domain;

import com.sylarix.allinpay.dto.domain.PrpJTransNoticSchema;
import com.sylarix.allinpay.resource.dtofactory.domain.DBPrpJTransNotic;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title:交易通知BL类 </p>
 * <p>Description: 交易通知模块</p>
 */

public class BLPrpJTransNotic {
    private static final Log logger = LogFactory.getLog(PrpJTransNoticSchema .class);
    /**
     * Working list shared by save, query, getArr and getSize; query swaps in a new Vector.
     */
    private Vector schemas = new Vector();
    /**
     * Independent list, touched only by the coins methods.
     */
    private Vector coinsSchemas = new Vector();

    public BLPrpJTransNotic() {
    }
    public void setArr(PrpJTransNoticSchema refundNoticeSchema) throws Exception {
        try {
            this.schemas.add(refundNoticeSchema);
        } catch (Exception e) {
            throw e;
        }
    }
    public int getSize() throws Exception {
        return this.schemas.size();
    }
    public void setCoinsArr(PrpJTransNoticSchema refundNoticeSchema) throws Exception {
        try {
            this.coinsSchemas.add(refundNoticeSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Reuses one DBPrpJTransNotic: for each record in order it sets the schema and then inserts.
     * Nothing is inserted for an empty list. Commit and close are left to the caller.
     */
    public void save(DbPool dbpool) throws Exception {
        DBPrpJTransNotic dbPrpJTransNotic = new DBPrpJTransNotic();
        int i = 0;
        for (i = 0; i < schemas.size(); i++) {
            dbPrpJTransNotic.setSchema( (PrpJTransNoticSchema) schemas.get(i));
            dbPrpJTransNotic.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // Putting every insert in one transaction makes save all-or-nothing: an exception
            // rolls back and is rethrown, and the connection is closed either way.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public void query(String iWherePart) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            query(dbpool, iWherePart);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * QUERY_LIMIT_COUNT is trimmed and then parsed. A malformed value fails with
     * NumberFormatException before the count runs.
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        //使用配置的最大查询记录数
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * query: 查询记录
     *
     * @param dbpool DbPool
     * @param iWherePart String
     * @param iLimitCount int 最大查询记录数
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBPrpJTransNotic dbPrpJTransNotic = new DBPrpJTransNotic();
        // The same WHERE condition is counted before it is selected. For example, a limit of 200
        // with 201 matches throws UserException, while 200 matches pass. A limit of 0 or below
        // turns the check off.
        if (iLimitCount > 0) {
            if (dbPrpJTransNotic.getCount(dbpool, iWherePart) > iLimitCount) {
                throw new UserException(-98,
                                        -1003,
                                        "BLRefundNotice.query");
            }
        }
        // Emptying the list first means it holds nothing, not stale rows, if findByConditions
        // throws.
        initArr();
        strSqlStatement = " SELECT * FROM" + " PrpJTransNotic" + " WHERE " + iWherePart;
        schemas = dbPrpJTransNotic.findByConditions(dbpool, strSqlStatement);
    }
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void initCoinsArr() throws Exception
    {
        coinsSchemas = new Vector();
    }
    public PrpJTransNoticSchema getArr(int index) throws Exception {
        PrpJTransNoticSchema refundNoticeSchema = null;
        try {
            refundNoticeSchema = (PrpJTransNoticSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return refundNoticeSchema;
    }

    /**
     * Throws the Vector's index exception unchanged when index is outside 0 to size minus one.
     */
    public PrpJTransNoticSchema getCoinsArr(int index) throws Exception
    {
        PrpJTransNoticSchema refundNoticeSchema = null;
        try
        {
            refundNoticeSchema = (PrpJTransNoticSchema) coinsSchemas.get(index);
        }
        catch (Exception e)
        {
            throw e;
        }
        return refundNoticeSchema;
    }

}
