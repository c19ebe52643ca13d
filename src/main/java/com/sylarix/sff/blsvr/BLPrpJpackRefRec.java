/*
 * Business-layer holder for a list of PrpJpackRefRec rows, filled by query methods and written
 * back by save and update. Queries build a SELECT from a caller's WHERE fragment, optionally
 * reject results whose count exceeds a limit, then replace the held vector. Overloads without a
 * DbPool open one on PAYMENTDATASOURCE or pass none to DBPrpJpackRefRec. Overloads with a DbPool
 * leave transaction control to the caller.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJpackRefRec;
import com.sylarix.sff.schema.PrpJpackRefRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpackRefRec
{
	/**
	 * Shared row list that setArr, getArr and remove edit directly and every query replaces;
	 * elements are cast to PrpJpackRefRecSchema wherever they are read.
	 */
	private Vector			schemas		= new Vector();

	private static Log		logger		= LogFactory.getLog(BLPrpJpackRefRec.class);

	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	public void setArr(PrpJpackRefRecSchema iPrpJpackRefRecSchema) throws Exception
	{
		try
		{
			schemas.add(iPrpJpackRefRecSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public PrpJpackRefRecSchema getArr(int index) throws Exception
	{
		PrpJpackRefRecSchema prpJpackRefRecSchema = null;
		try
		{
			prpJpackRefRecSchema = (PrpJpackRefRecSchema)schemas.get(index);
		}
		catch (Exception e)
		{
			throw e;
		}
		return prpJpackRefRecSchema;
	}

	public Vector getSchemas() throws Exception
	{
		return schemas;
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
		query(iWherePart, 0);
	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJpackRefRec dbPrpJpackRefRec = new DBPrpJpackRefRec();

		// A limit of 0 or less disables the check; a count above the limit throws before the held
		// rows are cleared.
		if (iLimitCount > 0)
		{
			if (dbPrpJpackRefRec.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLPrpJpackRefRec.query", "查询结果个数超过系统限制");
			}
		}

		initArr();

		// iWherePart follows WHERE verbatim and must not include the keyword.
		strSqlStatement = " SELECT * FROM PrpJpackRefRec WHERE " + iWherePart;

		schemas = dbPrpJpackRefRec.findByConditions(strSqlStatement);
	}
	public void queryBack(String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJpackRefRec dbPrpJpackRefRec = new DBPrpJpackRefRec();

		if (iLimitCount > 0)
		{
			// Counts through getCountBack, not getCount.
			if (dbPrpJpackRefRec.getCountBack(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLPrpJpackRefRec.query", "查询结果个数超过系统限制");
			}
		}

		initArr();

		// No join clause is written, so iWherePart must join PrpJpackRefRec, prpjpackmain and
		// prpjplanfee. DISTINCT applies to the whole selected row, including policyNo.
		strSqlStatement = " SELECT distinct PrpJpackRefRec.certiNo ,PrpJpackRefRec.*,prpjplanfee.policyNo FROM PrpJpackRefRec,prpjpackmain,prpjplanfee WHERE " + iWherePart;
		
		schemas = dbPrpJpackRefRec.findByConditionsBack(strSqlStatement);
	}
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
	{
		query(dbpool, iWherePart, 0);
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJpackRefRec dbPrpJpackRefRec = new DBPrpJpackRefRec();

		if (iLimitCount > 0)
		{
			if (dbPrpJpackRefRec.getCount(dbpool, iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLPrpJpackRefRec.query");
			}
		}

		initArr();

		strSqlStatement = " SELECT * FROM PrpJpackRefRec WHERE " + iWherePart;

		schemas = dbPrpJpackRefRec.findByConditions(dbpool, strSqlStatement);
	}

	public void query(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception
	{
		DbPool dbpool = new DbPool();
		// The pool is used without a transaction and closed in finally whatever the outcome.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			query(dbpool, iWherePart, intPageNum, intPageCount);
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

	public void query(DbPool dbpool, String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception
	{
		String strSqlStatement = "";

		int intStartNum = 0;
		int intEndNum = 0;

		// For page 2 with 25 rows per page, start is 25 and end is 50.
		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;

		DBPrpJpackRefRec dbPrpJpackRefRec = new DBPrpJpackRefRec();
		initArr();

		strSqlStatement = "Select * From PrpJpackRefRec Where " + iWherePart;
		// packno is passed as the order-by column for the paged window.
		strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(strSqlStatement, intStartNum, intEndNum, "packno");
		schemas = dbPrpJpackRefRec.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception
	{
		DBPrpJpackRefRec dbPrpJpackRefRec = new DBPrpJpackRefRec();
		// Rows are inserted in index order through one reused DB object; the caller's transaction
		// decides whether they persist.
		for (int i = 0; i < schemas.size(); i++)
		{
			dbPrpJpackRefRec.setSchema((PrpJpackRefRecSchema)schemas.get(i));
			dbPrpJpackRefRec.insert(dbpool);
		}
	}

	public void save() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			// Any failed insert rolls back every row inserted before it, and the exception is
			// rethrown.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void query(DbPool dbpool, String iWherePart, String OrderByWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJpackRefRec dbPrpJpackRefRec = new DBPrpJpackRefRec();

		if (iLimitCount > 0)
		{
			if (dbPrpJpackRefRec.getCount(dbpool, iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLPrpJpackRefRec.query");
			}
		}

		initArr();

		// OrderByWherePart must include its own ORDER BY keyword; only iWherePart feeds the limit
		// count.
		strSqlStatement = " SELECT * FROM PrpJpackRefRec WHERE " + iWherePart + " " + OrderByWherePart;

		schemas = dbPrpJpackRefRec.findByConditions(dbpool, strSqlStatement);
	}

	public void update() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			// Updates of all held rows commit as one transaction or roll back together.
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void update(DbPool dbpool) throws Exception
	{
		DBPrpJpackRefRec dbPrpJpackRefRec = new DBPrpJpackRefRec();
		int i = 0;
		// Each held row is loaded with setSchema and then updated on the caller's pool.
		for (i = 0; i < schemas.size(); i++)
		{
			dbPrpJpackRefRec.setSchema((PrpJpackRefRecSchema)schemas.get(i));
			dbPrpJpackRefRec.update(dbpool);
		}
	}
	public static void main(String[] args)
	{

	}
}
