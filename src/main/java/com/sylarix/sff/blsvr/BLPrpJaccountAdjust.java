/*
 * Loads, inserts and updates adjustment rows of table PrpJaccountAdjust in the payment data
 * source. Every query overload builds SQL from a caller-supplied condition and replaces the held
 * Vector of PrpJaccountAdjustSchema with the result; save and update then write each held row.
 * Overloads taking a DbPool run on the caller's connection and leave transactions to the caller.
 * The ones without a pool open their own connection to PAYMENTDATASOURCE, wrap writes in a
 * transaction and close the connection in every case.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJaccountAdjust;
import com.sylarix.sff.schema.PrpJaccountAdjustSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 调账记录(PrpJaccountAdjust)的查询、保存与更新
 */


public class BLPrpJaccountAdjust {
    /**
     * 保存查询到内存的数据
     */
    private Vector schemas = new Vector();
    /**
     * 日志对象
     */

    private static Log logger = LogFactory.getLog(BLPrpJaccountAdjust.class);

    /**
     * 构造函数
     */

    public BLPrpJaccountAdjust() {
    }

    /**
     * Replaces the Vector instead of clearing it, so a Vector obtained earlier from getSchemas
     * keeps its old rows.
     */
    public void initArr() throws Exception {
        this.schemas = new Vector();
    }

    /**
     * 设置存储器的值
     * @param iPrpJaccountAdjustSchema PrpJaccountAdjustSchema
     * @throws Exception
     */

    public void setArr(PrpJaccountAdjustSchema iPrpJaccountAdjustSchema) throws
            Exception {
        try {
            this.schemas.add(iPrpJaccountAdjustSchema);
        } catch (Exception ex) {
            throw ex;
        }

    }

    /**
     * 获取存储器指定index的值
     * @param index int
     * @throws Exception
     * @return PrpJaccountAdjustSchema
     */
    public PrpJaccountAdjustSchema getArr(int index) throws Exception {
        PrpJaccountAdjustSchema schema = null;
        try {
            // An index outside 0..getSize()-1 makes Vector.get throw
            // ArrayIndexOutOfBoundsException, which is rethrown unchanged.
            schema = (PrpJaccountAdjustSchema) this.schemas.get(index);
        } catch (Exception ex) {
            throw ex;
        }
        return schema;
    }

    /**
     * 获取存储器
     * @throws Exception
     * @return Vector
     */

    public Vector getSchemas() throws Exception {
        // Returns the held Vector itself, not a copy. Adding or removing through it changes this
        // object's rows until the next query or initArr swaps in a new Vector.
        return this.schemas;
    }

    /**
     * 删除存储器指定index的值
     * @param index
     * @throws Exception
     */

    public void remove(int index) throws Exception {
        try {
            this.schemas.remove(index);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * 取得存储器元素的个数
     * @throws Exception
     * @return int
     */

    public int getSize() throws Exception {
        return this.schemas.size();
    }

    /**
     * 查询方法
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */

    public void query(String iWherePart) throws UserException, Exception {
        // Passing zero disables the row-limit check, so every matching row is fetched.
        query(iWherePart, 0);
    }

    /**
     * 查询方法
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */

    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        //查询对象
        DBPrpJaccountAdjust dbPrpJaccountAdjust = new DBPrpJaccountAdjust();
        //查询大小检测
        if ((iLimitCount > 0) &&
            (dbPrpJaccountAdjust.getCount(iWherePart) > iLimitCount)) {
            // Thrown before initArr, so rows from an earlier query remain when the limit is
            // exceeded.
            throw new UserException(-98, -1003, "BLPrpJaccountAdjust.query",
                                    "查询结果个数超过系统限制");
        }
        //初始化
        initArr();
        //被查询语句
        strSqlStatement = " SELECT * FROM PrpJaccountAdjust WHERE " +
                          iWherePart;
        //赋值
        schemas = dbPrpJaccountAdjust.findByConditions(strSqlStatement);
    }

    /**
     * 查询方法
     * @param dbpool
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        // Also passes zero, so no count is run before the fetch.
        query(dbpool, iWherePart, 0);
    }

    /**
     * 查询方法
     * @param dbpool
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBPrpJaccountAdjust dbPrpJaccountAdjust = new DBPrpJaccountAdjust();
        if ((iLimitCount > 0) &&
            (dbPrpJaccountAdjust.getCount(dbpool, iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLPrpJaccountAdjust.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM PrpJaccountAdjust WHERE " +
                          iWherePart;
        schemas = dbPrpJaccountAdjust.findByConditions(dbpool,
                strSqlStatement);
    }

    public void query(String iWherePart, int intPageNum, int intPageCount) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        // Opens a dedicated connection for one paged read without a transaction, closing it even
        // when the query throws.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            query(dbpool, iWherePart, intPageNum, intPageCount);
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 分页查询方法
     * @param dbpool
     * @param iWherePart
     * @param intPageNum
     * @param intPageCount
     * @throws UserException
     * @throws Exception
     */

    public void query(DbPool dbpool, String iWherePart, int intPageNum,
                      int intPageCount) throws UserException, Exception {
        String strSqlStatement = "";
        //分页查询
        int intStartNum = 0;
        int intEndNum = 0;

        // Page numbers start at 1. Page 3 with 20 rows per page gives bounds 40 and 60, and page 0
        // gives a start of -20. No row-limit check is made here.
        intStartNum = (intPageNum - 1) * intPageCount;
        intEndNum = intPageNum * intPageCount;

        //查询对象
        DBPrpJaccountAdjust dbPrpJaccountAdjust = new DBPrpJaccountAdjust();
        //初始化
        initArr();
        //被查询语句
        strSqlStatement = "Select * From PrpJaccountAdjust Where " +
                          iWherePart;
        //处理分页查询语句-打包单号
        strSqlStatement = PagedStatementFactory.getInstance().
                          getPagedStatementWithOrderBy(strSqlStatement,
                intStartNum, intEndNum, "packno");

        //赋值
        schemas = dbPrpJaccountAdjust.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 保存方法
     * @param dbpool
     * @throws Exception
     */
    public void save(DbPool dbpool) throws Exception {
        DBPrpJaccountAdjust dbPrpJaccountAdjust = new DBPrpJaccountAdjust();
        // Inserts every held row in list order through one reused DBPrpJaccountAdjust. It neither
        // begins nor commits, so the caller's transaction decides whether the rows persist.
        for (int i = 0; i < schemas.size(); i++) {
            dbPrpJaccountAdjust.setSchema( (PrpJaccountAdjustSchema) schemas.
                                          get(i));
            dbPrpJaccountAdjust.insert(dbpool);
        }
    }

    /**
     * 保存方法
     * @throws Exception
     */
    public void save() throws Exception {

        // Either every held row is inserted or, on any exception, the rollback leaves none of
        // them.
        DbPool oDb = new DbPool();

        oDb.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            oDb.beginTransaction(); //打开事务
            save(oDb);
            oDb.commitTransaction();
        } catch (Exception ex) {
            oDb.rollbackTransaction();
            throw ex;
        } finally {
            oDb.close();
        }

    }

    /**
     * 查询
     * @param dbpool
     * @param iWherePart
     * @param OrderByWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */

    public void query(DbPool dbpool, String iWherePart,
                      String OrderByWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBPrpJaccountAdjust dbPrpJaccountAdjust = new DBPrpJaccountAdjust();
        if ((iLimitCount > 0) &&
            (dbPrpJaccountAdjust.getCount(dbpool, iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLPrpJaccountAdjust.query");
        }
        initArr();
        // OrderByWherePart is appended after a single space exactly as given, so it must carry its
        // own ORDER BY keywords or be empty.
        strSqlStatement = " SELECT * FROM PrpJaccountAdjust WHERE " +
                          iWherePart + " " +
                          OrderByWherePart;
        schemas = dbPrpJaccountAdjust.findByConditions(dbpool,
                strSqlStatement);
    }

    public void update() throws Exception {

        // Either every held row is updated or, on any exception, the rollback leaves all of them
        // unchanged.
        DbPool oDb = new DbPool();

        oDb.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            oDb.beginTransaction(); //打开事务
            update(oDb);
            oDb.commitTransaction();
        } catch (Exception ex) {
            oDb.rollbackTransaction();
            throw ex;
        } finally {
            oDb.close();
        }
    }

    /**
     * 更新
     * @param dbpool
     * @throws Exception
     */
    public void update(DbPool dbpool) throws Exception {
        DBPrpJaccountAdjust dbPrpJaccountAdjust = new DBPrpJaccountAdjust();
        int i = 0;
        // Calls update once per held row on the caller's connection. Which database row each
        // schema changes is decided by DBPrpJaccountAdjust.
        for (i = 0; i < schemas.size(); i++) {
            dbPrpJaccountAdjust.setSchema( (PrpJaccountAdjustSchema) schemas.
                                          get(i));
            dbPrpJaccountAdjust.update(dbpool);
        }
    }

    public static void main(String[] args) {
    }
}
