/*
 * Buffers PrpJRefundNoticeSchema records in memory and persists or loads them against the
 * PrpJRefundNotice table through DBRefundNotice. Records queued with setArr are written by save.
 * query fills the list from rows matching a WHERE condition, and getSize and getArr then read
 * them. The overloads without a pool each open a PAYMENTDATASOURCE connection, begin a
 * transaction, and commit or roll back before closing. The DbPool overloads leave transaction
 * control to the caller. A separate list, used by setCoinsArr and getCoinsArr, is not involved in
 * saving or querying.
 */
package com.sylarix.allinpay.bl.action.domain;

import com.sylarix.allinpay.dto.domain.PrpJRefundNoticeSchema;
import com.sylarix.allinpay.resource.dtofactory.domain.DBRefundNotice;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title:退款通知BL类 </p>
 * <p>Description: 退款通知模块</p>
 */

public class BLRefundNotice {
    private static final Log logger = LogFactory.getLog(PrpJRefundNoticeSchema.class);
    /**
     * Records written by save and replaced wholesale by each query.
     */
    private Vector schemas = new Vector();
    /**
     * Kept apart from the main list; save and query never read or reset it.
     */
    private Vector coinsSchemas = new Vector();

    public BLRefundNotice() {
    }
    public void setArr(PrpJRefundNoticeSchema refundNoticeSchema) throws Exception {
        try {
            this.schemas.add(refundNoticeSchema);
        } catch (Exception e) {
            throw e;
        }
    }
    public int getSize() throws Exception {
        return this.schemas.size();
    }
    public void setCoinsArr(PrpJRefundNoticeSchema refundNoticeSchema) throws Exception {
        try {
            this.coinsSchemas.add(refundNoticeSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Inserts every record through one DBRefundNotice, resetting its schema before each insert, in
     * list order. The caller must begin and end the transaction on dbpool.
     */
    public void save(DbPool dbpool) throws Exception {
        DBRefundNotice dbRefundNotice = new DBRefundNotice();
        int i = 0;
        for (i = 0; i < schemas.size(); i++) {
            dbRefundNotice.setSchema( (PrpJRefundNoticeSchema) schemas.get(i));
            dbRefundNotice.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // All inserts share this transaction, so a single failure rolls back the whole batch
            // before the exception is rethrown. The finally block releases the connection.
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
     * The configured limit is trimmed before parsing. A non-integer setting throws
     * NumberFormatException and no query runs.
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
        DBRefundNotice dbRefundNotice = new DBRefundNotice();
        // Counting first keeps oversized results from being loaded. With a limit of 1000, 1001
        // matches raise UserException and 1000 matches continue. Any limit of 0 or less disables
        // the check.
        if (iLimitCount > 0) {
            if (dbRefundNotice.getCount(dbpool, iWherePart) > iLimitCount) {
                throw new UserException(-98,
                                        -1003,
                                        "BLRefundNotice.query");
            }
        }
        // Reset before the select, so the list is empty rather than stale if findByConditions
        // fails.
        initArr();
        strSqlStatement = " SELECT * FROM" + " PrpJRefundNotice" + " WHERE " + iWherePart;
        schemas = dbRefundNotice.findByConditions(dbpool, strSqlStatement);
    }
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void initCoinsArr() throws Exception
    {
        coinsSchemas = new Vector();
    }
    public PrpJRefundNoticeSchema getArr(int index) throws Exception {
        PrpJRefundNoticeSchema refundNoticeSchema = null;
        try {
            refundNoticeSchema = (PrpJRefundNoticeSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return refundNoticeSchema;
    }

    /**
     * Reads only the separate list; a bad index throws from Vector.get and is rethrown as is.
     */
    public PrpJRefundNoticeSchema getCoinsArr(int index) throws Exception
    {
        PrpJRefundNoticeSchema refundNoticeSchema = null;
        try
        {
            refundNoticeSchema = (PrpJRefundNoticeSchema) coinsSchemas.get(index);
        }
        catch (Exception e)
        {
            throw e;
        }
        return refundNoticeSchema;
    }

}
