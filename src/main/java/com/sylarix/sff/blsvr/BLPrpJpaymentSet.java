/*
 * Keeps a list of payment-set records and reads or writes the PrpJpaymentSet table through a
 * DBPrpJpaymentSet object. A query may first check a row count against a limit, then replaces the
 * list with the rows matching the caller's WHERE fragment. save inserts every listed record. Its
 * no-argument form opens a PAYMENTDATASOURCE pool and wraps all the inserts in one transaction.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJpaymentSet;
import com.sylarix.sff.schema.PrpJpaymentSetSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJpaymentSet
{
    /**
     * Filled by queries or setArr and written by save. Each query discards the previous contents.
     */
    private Vector schemas = new Vector();
    public BLPrpJpaymentSet()
    {
        super();
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public void setArr(PrpJpaymentSetSchema iPrpJpaymentSetSchema) throws Exception
    {
        try
        {
            schemas.add(iPrpJpaymentSetSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public PrpJpaymentSetSchema getArr(int index) throws Exception
    {
        PrpJpaymentSetSchema prpJpaymentSetSchema = null;
        try
        {
            prpJpaymentSetSchema = (PrpJpaymentSetSchema) schemas.get(index);
            return prpJpaymentSetSchema;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public void remove(int index) throws Exception
    {
        try
        {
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
        // The default limit comes from the QUERY_LIMIT_COUNT setting, trimmed before parsing, so a
        // non-numeric value makes Integer.parseInt throw NumberFormatException. A value of 0 or
        // less disables the check.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJpaymentSet dbPrpJpaymentSet = new DBPrpJpaymentSet();
        // Counting happens before initArr, so an over-limit query throws and keeps the previous
        // list. For example, a limit of 500 with 501 matches throws.
        if ((iLimitCount > 0)	&& (dbPrpJpaymentSet.getCount(iWherePart) > iLimitCount))
        {
            throw new UserException(-98, -1003, "BLPrpJpaymentSet.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM PrpJpaymentSet WHERE " + iWherePart;
        schemas = dbPrpJpaymentSet.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJpaymentSet dbPrpJpaymentSet = new DBPrpJpaymentSet();
        if ((iLimitCount > 0) && (dbPrpJpaymentSet.getCount(iWherePart) > iLimitCount))
        {
        	throw new UserException(-98, -1003, "BLPrpJpaymentSet.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM PrpJpaymentSet WHERE " + iWherePart;
        // Rows are read through the given pool, which the caller opens and closes.
        schemas = dbPrpJpaymentSet.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception
    {
        DBPrpJpaymentSet dbPrpJpaymentSet = new DBPrpJpaymentSet();
        int i = 0;

        // Inserts one record at a time through a shared DB object and leaves the commit to the
        // caller. An empty list does nothing.
        for (i = 0; i < schemas.size(); i++)
        {
            dbPrpJpaymentSet.setSchema((PrpJpaymentSetSchema) schemas.get(i));
            dbPrpJpaymentSet.insert(dbpool);
        }
    }

    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // A failure on any insert rolls back all the earlier ones before the exception is
            // rethrown, and the pool is closed in finally.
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

    public static void main(String[] args)
    {

    }

}
