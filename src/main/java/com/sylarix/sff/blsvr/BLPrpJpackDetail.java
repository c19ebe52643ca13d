/*
 * Business-layer holder for a list of PrpJpackDetail rows. Each query method builds a SELECT from
 * a caller-supplied WHERE fragment, may first check a row-count limit through DBPrpJpackDetail,
 * and replaces the held schemas vector with the rows returned. save and update write every held
 * row back in index order. Methods without a DbPool either open their own pool on the
 * PAYMENTDATASOURCE setting or pass no pool to DBPrpJpackDetail. Methods that take a DbPool use
 * the caller's connection and leave commit and rollback to the caller.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJpackDetail;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpackDetail
{
	/**
	 * Rows held by this object. Every query method replaces it, and save and update walk it in
	 * index order; getArr, save and update cast each element to PrpJpackDetailSchema.
	 */
	private Vector			schemas		= new Vector();

	private static Log		logger		= LogFactory.getLog(BLPrpJpackDetail.class);

	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	public void setArr(PrpJpackDetailSchema iPrpJpackDetailSchema) throws Exception
	{
		try
		{
			schemas.add(iPrpJpackDetailSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public PrpJpackDetailSchema getArr(int index) throws Exception
	{
		PrpJpackDetailSchema prpJpackDetailSchema = null;
		try
		{
			// An out-of-range index makes Vector.get throw, and the exception is rethrown
			// unchanged; remove behaves the same way.
			prpJpackDetailSchema = (PrpJpackDetailSchema)schemas.get(index);
		}
		catch (Exception e)
		{
			throw e;
		}
		return prpJpackDetailSchema;
	}

	public Vector getSchemas() throws Exception
	{
		// Returns the live vector rather than a copy, so rows added or removed through it are seen
		// by save and update.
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
		DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();

		// A limit of zero or less skips the count query entirely; the one-argument query depends
		// on this by passing 0.
		if (iLimitCount > 0)
		{
			// The count runs before initArr, so when it is over the limit the UserException leaves
			// the previously held rows in place. For example, a limit of 500 with 501 matching
			// rows throws, while 500 matching rows passes.
			if (dbPrpJpackDetail.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLPrpJpackDetail.query", "查询结果个数超过系统限制");
			}
		}

		initArr();

		// iWherePart is appended verbatim after WHERE, so it must be a complete condition without
		// the keyword, e.g. "packno is not null".
		strSqlStatement = " SELECT * FROM PrpJpackDetail WHERE " + iWherePart;

		// The vector returned by the DB layer replaces the empty one initArr just created.
		schemas = dbPrpJpackDetail.findByConditions(strSqlStatement);
	}
	public void queryBack(String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();

		if (iLimitCount > 0)
		{
			// The limit here uses getCountBack rather than the single-table getCount used by
			// query.
			if (dbPrpJpackDetail.getCountBack(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLPrpJpackDetail.query", "查询结果个数超过系统限制");
			}
		}

		initArr();

		// Three tables are listed with no join clause, so iWherePart must carry the join
		// conditions as well as the filters; each row adds prpjplanfee.policyNo to the detail
		// columns.
		strSqlStatement = " SELECT PrpJpackDetail.*,prpjplanfee.policyNo FROM PrpJpackDetail,prpjpackmain,prpjplanfee WHERE " + iWherePart;
		
		schemas = dbPrpJpackDetail.findByConditionsBack(strSqlStatement);
	}
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
	{
		query(dbpool, iWherePart, 0);
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();

		if (iLimitCount > 0)
		{
			if (dbPrpJpackDetail.getCount(dbpool, iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLPrpJpackDetail.query");
			}
		}

		initArr();

		strSqlStatement = " SELECT * FROM PrpJpackDetail WHERE " + iWherePart;

		schemas = dbPrpJpackDetail.findByConditions(dbpool, strSqlStatement);
	}

	public void query(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception
	{
		DbPool dbpool = new DbPool();
		// The pool is opened without a transaction and closed in finally even when the query
		// throws.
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

		// Pages are 1-based: page 3 with 10 rows per page gives start 20 and end 30.
		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;

		DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();
		initArr();

		strSqlStatement = "Select * From PrpJpackDetail Where " + iWherePart;
		// The factory wraps the statement for the start/end window with packno as the order-by
		// column.
		strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(strSqlStatement, intStartNum, intEndNum, "packno");
		schemas = dbPrpJpackDetail.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception
	{
		DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();
		// One DB object is reused, and setSchema loads each row before its insert. Failures
		// propagate to the caller, which decides whether inserts already made are committed or
		// rolled back.
		for (int i = 0; i < schemas.size(); i++)
		{
			dbPrpJpackDetail.setSchema((PrpJpackDetailSchema)schemas.get(i));
			dbPrpJpackDetail.insert(dbpool);
		}
	}

	public void save() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			// The transaction begins before any insert, so the rollback in the catch undoes rows
			// already inserted when a later one fails; the exception is then rethrown.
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
		DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();

		if (iLimitCount > 0)
		{
			if (dbPrpJpackDetail.getCount(dbpool, iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLPrpJpackDetail.query");
			}
		}

		initArr();

		// OrderByWherePart follows a single space and must supply its own ORDER BY keyword; the
		// limit count uses only iWherePart.
		strSqlStatement = " SELECT * FROM PrpJpackDetail WHERE " + iWherePart + " " + OrderByWherePart;

		schemas = dbPrpJpackDetail.findByConditions(dbpool, strSqlStatement);
	}

	public void update() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			// As with save, all row updates commit together or are rolled back together.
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
		DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();
		int i = 0;
		for (i = 0; i < schemas.size(); i++)
		{
			// Which stored row each update matches is decided by DBPrpJpackDetail.update from the
			// loaded schema.
			dbPrpJpackDetail.setSchema((PrpJpackDetailSchema)schemas.get(i));
			dbPrpJpackDetail.update(dbpool);
		}
	}

	public void sinPayquery(String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();

		if (iLimitCount > 0)
		{
			// This variant counts with getSinPayCount and reads rows with findSinPayByConditions.
			if (dbPrpJpackDetail.getSinPayCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLPrpJpackDetail.sinPayquery", "查询结果个数超过系统限制");
			}
		}

		initArr();

		strSqlStatement = " SELECT prpjpackdetail.* FROM prpjpackdetail WHERE " + iWherePart;
		schemas = dbPrpJpackDetail.findSinPayByConditions(strSqlStatement);
	}

	/**
	 * 根据用户条件查询明细表，返回查询结果个数和金额
	 * 
	 * @param iWherePart
	 * @throws Exception
	 */
	public void querySinPayStatTCondi(String iWherePart) throws Exception
	{

		String strSqlStatement = "";
		DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			// The read runs inside its own transaction. On failure the stack trace is printed, the
			// transaction is rolled back and the exception is rethrown.
			dbpool.beginTransaction();

			// Produces one aggregate row. It carries a fixed label in receiverfullname, the
			// payreffee total in payreffee, and the number of non-null payreffee values in
			// visaserialno, reusing schema columns to hold the figures.
			strSqlStatement =
								" select  '处理中' as receiverfullname,sum(payreffee) as payreffee,count(payreffee) as visaserialno from prpjpackdetail where "
									+ iWherePart;
			schemas = dbPrpJpackDetail.querySinPayStatTCondi(dbpool, strSqlStatement);
			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}

	}
	public void queryByMerSeqIdTo(DbPool dbpool, String iWherePart) throws Exception
	{
		String strSqlStatement = "";
		DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();

		// Unlike the limited query overloads, no count check is made here.
		initArr();

		strSqlStatement = " SELECT * FROM PrpJpackDetail WHERE " + iWherePart;

		schemas = dbPrpJpackDetail.findByConditions(dbpool, strSqlStatement);
	}
	public static void main(String[] args)
	{

	}
	//根据条件查询所有的批次号(去重)
	public void queryDistinctBatchNo(DbPool dbpool, String iWherePart) throws UserException, Exception
	{
		queryDistinctBatchNo(dbpool, iWherePart, 0);
	}

	//根据条件查询所有的批次号(去重)
	public void queryDistinctBatchNo(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();

		if (iLimitCount > 0)
		{
			// The limit uses the same getCount as query, so it counts matching detail rows, not
			// distinct batch numbers.
			if (dbPrpJpackDetail.getCount(dbpool, iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLPrpJpackDetail.queryDistinctBatchNo");
			}
		}

		initArr();

		// Each result row holds only the batchno column, with duplicates removed by the database.
		strSqlStatement = " select distinct batchno  from prpjpackdetail where " + iWherePart;

		schemas = dbPrpJpackDetail.findDistinctBatchNoByConditions(dbpool, strSqlStatement);

	}
}
