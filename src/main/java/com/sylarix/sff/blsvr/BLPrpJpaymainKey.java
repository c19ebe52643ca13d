/*
 * Holds a list of payment-key records and moves it between callers and the PrpJpaymainKey table
 * through a DBPrpJpaymainKey object. Each query method builds a SELECT from a WHERE fragment the
 * caller supplies. It may first check a row count against a limit, then replaces the whole list
 * with what the DB object returns. save and update walk the list and insert or update each record
 * in order. Their no-argument forms open a pool on the PAYMENTDATASOURCE data source and wrap the
 * work in one transaction, while the DbPool forms leave the transaction and closing to the caller.
 * Queries and writes share the one list, so a query discards any records added with setArr before
 * it.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJpaymainKey;
import com.sylarix.sff.schema.PrpJpaymainKeySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpaymainKey
{
    /**
     * Working list: queries replace it, and save and update read it, so query results and pending
     * writes live in the same list.
     */
    private Vector schemas = new Vector();

    private static Log logger = LogFactory.getLog(BLPrpJpaymainKey.class);

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public void setArr(PrpJpaymainKeySchema iPrpJpaymainKeySchema) throws Exception
    {
        try
        {
            schemas.add(iPrpJpaymainKeySchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public PrpJpaymainKeySchema getArr(int index) throws Exception
    {
        PrpJpaymainKeySchema prpJpaymainKeySchema = null;
        try
        {
            // Vector.get throws ArrayIndexOutOfBoundsException for an index below 0 or at or above
            // getSize(), and the catch passes that exception on unchanged.
            prpJpaymainKeySchema = (PrpJpaymainKeySchema) schemas.get(index);
            return prpJpaymainKeySchema;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Returns the list object itself rather than a copy, so anything a caller adds or removes
     * changes what save and update will later write.
     */
    public Vector getSchemas() throws Exception
    {
        return schemas;
    }

    public void remove(int index) throws Exception
    {
        try
        {
            // Later elements shift down one place: removing index 0 from a list of three moves the
            // old indexes 1 and 2 to 0 and 1.
            schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public int getSize() throws Exception
    {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception
    {
        // A limit of 0 turns off the row-count check, so this form loads every matching row.
        query(iWherePart, 0);
    }

    public void query(String iWherePart, int iLimitCount)
            throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJpaymainKey dbPrpJpaymainKey = new DBPrpJpaymainKey();
        // The count runs before initArr, so an over-limit query throws and leaves the previous
        // list untouched. With a limit of 100, 150 matching rows throw while exactly 100 pass.
        if ((iLimitCount > 0)
                && (dbPrpJpaymainKey.getCount(iWherePart) > iLimitCount))
        {
            throw new UserException(-98, -1003, "BLPrpJpaymainKey.query","查询结果个数超过系统限制");
        }
        initArr();
        // iWherePart is appended as-is after WHERE, so it must be a complete condition.
        strSqlStatement = " SELECT * FROM PrpJpaymainKey WHERE " + iWherePart;
        schemas = dbPrpJpaymainKey.findByConditions(strSqlStatement);
    }

    public void queryBack(String iWherePart, int iLimitCount)
            throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJpaymainKey dbPrpJpaymainKey = new DBPrpJpaymainKey();
        // This limit check counts through getCountBack instead of getCount, using the same
        // fragment.
        if ((iLimitCount > 0)
                && (dbPrpJpaymainKey.getCountBack(iWherePart) > iLimitCount))
        {
            throw new UserException(-98, -1003, "BLPrpJpaymainKey.query","查询结果个数超过系统限制");
        }
        initArr();
        // Three tables are listed with no join clause, so any conditions linking PrpJpaymainKey,
        // prpjpackmain and prpjplanfee have to come from iWherePart. DISTINCT drops repeated
        // result rows.
        strSqlStatement = " SELECT distinct PrpJpaymainKey.certiNo ,PrpJpaymainKey.*,prpjplanfee.policyNo FROM PrpJpaymainKey,prpjpackmain,prpjplanfee WHERE " + iWherePart;
        schemas = dbPrpJpaymainKey.findByConditionsBack(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception
    {
        query(dbpool, iWherePart, 0);
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJpaymainKey dbPrpJpaymainKey = new DBPrpJpaymainKey();
        if ((iLimitCount > 0)
                && (dbPrpJpaymainKey.getCount(dbpool, iWherePart) > iLimitCount))
        {
            throw new UserException(-98, -1003, "BLPrpJpaymainKey.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM PrpJpaymainKey WHERE " + iWherePart;
        schemas = dbPrpJpaymainKey.findByConditions(dbpool, strSqlStatement);
    }

    public void query(String iWherePart, int intPageNum, int intPageCount)
            throws UserException, Exception
    {
        // Opens its own pool on PAYMENTDATASOURCE, and the finally block closes it whether or not
        // the paged query throws.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            query(dbpool, iWherePart, intPageNum, intPageCount);
        }
        catch (Exception e)
        {
            throw (e);
        }
        finally
        {
            dbpool.close();
        }
    }

    public void query(DbPool dbpool, String iWherePart, int intPageNum,
            int intPageCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        int intStartNum = 0;
        int intEndNum = 0;
        // Turns a 1-based page number into row bounds. Page 3 with 20 rows per page gives start 40
        // and end 60, and page 1 gives 0 and 20.
        intStartNum = (intPageNum - 1) * intPageCount;
        intEndNum = intPageNum * intPageCount;
        DBPrpJpaymainKey dbPrpJpaymainKey;
        dbPrpJpaymainKey = new DBPrpJpaymainKey();
        initArr();
        strSqlStatement = "Select * From PrpJpaymainKey Where " + iWherePart;
        // The factory rewrites the statement using these bounds, with paymentno as the ordering
        // column.
        strSqlStatement = PagedStatementFactory.getInstance()
                .getPagedStatementWithOrderBy(strSqlStatement, intStartNum,
                        intEndNum, "paymentno");
        schemas = dbPrpJpaymainKey.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception
    {
        DBPrpJpaymainKey dbPrpJpaymainKey = new DBPrpJpaymainKey();
        // One DB object serves every row and is reloaded with setSchema before each insert. No
        // transaction is begun here, so the caller's pool decides whether to commit or roll back.
        // An empty list inserts nothing.
        for (int i = 0; i < schemas.size(); i++)
        {
            dbPrpJpaymainKey.setSchema((PrpJpaymainKeySchema) schemas.get(i));
            dbPrpJpaymainKey.insert(dbpool);
        }
    }

    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // All inserts share one transaction, so a failure on any record rolls back the ones
            // already inserted before the exception is rethrown. The finally block releases the
            // pool on both paths.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception exp)
        {
            dbpool.rollbackTransaction();
            throw exp;
        }
        finally
        {
            dbpool.close();
        }
    }

    public void query(DbPool dbpool, String iWherePart, String OrderByWherePart,
            int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJpaymainKey dbPrpJpaymainKey = new DBPrpJpaymainKey();
        if ((iLimitCount > 0)
                && (dbPrpJpaymainKey.getCount(dbpool, iWherePart) > iLimitCount))
        {
            throw new UserException(-98, -1003, "BLPrpJpaymainKey.query");
        }
        initArr();
        // OrderByWherePart follows a single space and must carry its own keyword, e.g. "ORDER BY
        // paymentno"; an empty string leaves the statement unordered.
        strSqlStatement = " SELECT * FROM PrpJpaymainKey WHERE " + iWherePart
                + " " + OrderByWherePart;
        schemas = dbPrpJpaymainKey.findByConditions(dbpool, strSqlStatement);
    }

    public void update() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // Same pattern as save(): every record's update commits together or rolls back
            // together, and the pool is closed in finally.
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception exp)
        {
            dbpool.rollbackTransaction();
            throw exp;
        }
        finally
        {
            dbpool.close();
        }
    }

    public void update(DbPool dbpool) throws Exception
    {
        DBPrpJpaymainKey dbPrpJpaymainKey = new DBPrpJpaymainKey();
        int i = 0;

        // Updates each record in list order with the shared DB object, and the caller's pool owns
        // the transaction.
        for (i = 0; i < schemas.size(); i++)
        {
            dbPrpJpaymainKey.setSchema((PrpJpaymainKeySchema) schemas.get(i));
            dbPrpJpaymainKey.update(dbpool);
        }
    }
    /**
     * 结算——主表关联查询
     *
     * @param iWherePart
     * @throws Exception
     */
    public void queryFiscalMainBypaymainKey(String iWherePart)
            throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // The DbPool form does the work; this wrapper only opens and closes a
            // PAYMENTDATASOURCE pool around it.
            queryFiscalMainBypaymainKey(dbpool, iWherePart);
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    public void queryFiscalMainBypaymainKey(DbPool dbpool, String iWherePart)
            throws Exception
    {
        String strSqlStatement = "";
        DBPrpJpaymainKey dbPrpJpaymainKey = new DBPrpJpaymainKey();
        initArr();
        // Reads from Prplfiscalpaymain rather than PrpJpaymainKey, and replaces the list with
        // whatever the DB object's fiscal-main query returns.
        strSqlStatement = " SELECT * FROM Prplfiscalpaymain WHERE "+iWherePart;
        schemas = dbPrpJpaymainKey.queryFiscalMainBypaymainKey(dbpool, strSqlStatement);
    }
    /**
     * 结算明细——主表关联查询
     *
     * @param iWherePart
     * @throws Exception
     */
    public void queryFiscalDetailBypaymainKey(String iWherePart)
            throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            queryFiscalDetailBypaymainKey(dbpool, iWherePart);
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    public void queryFiscalDetailBypaymainKey(DbPool dbpool, String iWherePart)
            throws Exception
    {
        String strSqlStatement = "";
        DBPrpJpaymainKey dbPrpJpaymainKey = new DBPrpJpaymainKey();
        initArr();
        // Reads from Prplfiscalpaydetail, and replaces the list with whatever the DB object's
        // fiscal-detail query returns.
        strSqlStatement = " SELECT * FROM Prplfiscalpaydetail WHERE "+iWherePart;
        schemas = dbPrpJpaymainKey.queryFiscalDetailBypaymainKey(dbpool, strSqlStatement);
    }

    public static void main(String[] args)
    {

    }

}
