/*
 * Keeps an in-memory list of PrpJtaskPool records and syncs it with the PrpJtaskPool table through
 * DBPrpJtaskPool. Condition queries replace the list after an optional row-count check, paged
 * queries order by taskpackno, and getList takes everything after FROM from the caller. save and
 * update insert or update each listed record. The pool-less save, update, paged query and getList
 * open a PAYMENTDATASOURCE connection and close it in finally; the DbPool overloads work inside
 * the caller's connection and transaction.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJtaskPool;
import com.sylarix.sff.schema.PrpJtaskPoolSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJtaskPool {
	/**
	 * Each query replaces this Vector, and getSchemas returns it directly rather than a copy.
	 */
	private Vector schemas = new Vector();
	private static Log logger = LogFactory.getLog(BLPrpJtaskPool.class);


	public BLPrpJtaskPool() {
	}

	public void initArr() throws Exception {
		//若不清空，则会把之前SQL的查询结果保存下来
		schemas = new Vector();
	}

	public void setArr(PrpJtaskPoolSchema iPrpJtaskPoolSchema) throws Exception {
		try {
			schemas.add(iPrpJtaskPoolSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public PrpJtaskPoolSchema getArr(int index) throws Exception {
		PrpJtaskPoolSchema prpJtaskPoolSchema = null;

		try {
			prpJtaskPoolSchema = (PrpJtaskPoolSchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return prpJtaskPoolSchema;
	}

	public Vector getSchemas() throws Exception {
		return schemas;
	}

	/**
	 * Removing shifts later elements down by one, so an index taken before the call points to a
	 * different record afterwards.
	 */
	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJtaskPool dbPrpJtaskPool = new DBPrpJtaskPool();

		// A limit of zero or less disables the count check. When the count is too large the
		// exception comes before initArr, so the earlier list remains.
		if (iLimitCount > 0 ) {

			if (dbPrpJtaskPool.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLPrpJtaskPool.query", "查询结果个数超过系统限制");
			}
		}

		initArr();
		// iWherePart must be a finished SQL condition; it is appended unchanged.
		strSqlStatement = " SELECT * FROM PrpJtaskPool WHERE " + iWherePart;

		schemas = dbPrpJtaskPool.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJtaskPool dbPrpJtaskPool = new DBPrpJtaskPool();

		if (iLimitCount > 0 ) {
			if (dbPrpJtaskPool.getCount(dbpool, iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLPrpJtaskPool.query");
			}
		}

		// Count and fetch share the caller's connection.
		initArr();
		strSqlStatement = " SELECT * FROM PrpJtaskPool WHERE " + iWherePart;

		schemas = dbPrpJtaskPool.findByConditions(dbpool, strSqlStatement);

	}

	public void query(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			query(dbpool, iWherePart, intPageNum, intPageCount);
		} catch (Exception e) {
			throw e;
		}
		finally {
			//无论查询是否正常，都要进行的操作：释放数据库连接
			dbpool.close();
		}

	}

	public void query(DbPool dbpool, String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception {
		String strSqlStatement = ""; //SQL查询语句
		int intStartNum = 0; //分页查询起始个数，例如第2页返回个数为11到20，则intStartNum = 10
		int intEndNum = 0; //分页查询结束个数，例如第2页返回个数为11到20，则intEndNum = 20
		// Page 4 at 25 per page gives intStartNum 75 and intEndNum 100, meaning rows 76 to 100.
		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;
		DBPrpJtaskPool dbPrpJtaskPool = new DBPrpJtaskPool();

		initArr();
		// No limit check is made for paging; taskpackno is passed as the order-by column.
		strSqlStatement = "Select * From PrpJtaskPool Where " + iWherePart;

		//取得分页查询SQL语句
		strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(strSqlStatement, intStartNum, intEndNum, "taskpackno");

		schemas = dbPrpJtaskPool.findByConditions(dbpool, strSqlStatement);

	}

	/**
	 * Inserts each listed record in order, with no transaction calls of its own.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBPrpJtaskPool dbPrpJtaskPool = new DBPrpJtaskPool();

		for (int i = 0; i < schemas.size(); i++) {
			dbPrpJtaskPool.setSchema((PrpJtaskPoolSchema) schemas.get(i));
			dbPrpJtaskPool.insert(dbpool);
		}
	}

	/**
	 * One transaction covers every insert; a failure rolls them all back, rethrows, and still
	 * closes the connection.
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			dbpool.beginTransaction();
			this.save(dbpool);
			//事务处理，commit
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public void query(DbPool dbpool, String iWherePart,String OrderByWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJtaskPool dbPrpJtaskPool = new DBPrpJtaskPool();
		if (iLimitCount > 0 ) {
			if (dbPrpJtaskPool.getCount(dbpool, iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLPrpJtaskPool.query");
			}
		}
		initArr();
		// OrderByWherePart must carry its own ORDER BY keyword and is not used in the count.
		strSqlStatement = " SELECT * FROM PrpJtaskPool WHERE " + iWherePart+" "+OrderByWherePart;
		schemas = dbPrpJtaskPool.findByConditions(dbpool, strSqlStatement);

	}

	/**
	 * All updates commit or roll back as a unit.
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			dbpool.beginTransaction();

			this.update(dbpool);

			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Updates each record in list order and leaves the transaction to the pool owner.
	 */
	public void update(DbPool dbpool) throws Exception {
		DBPrpJtaskPool dbPrpJtaskPool = new DBPrpJtaskPool();
		int i = 0;

		for (i = 0; i < schemas.size(); i++) {
			dbPrpJtaskPool.setSchema((PrpJtaskPoolSchema) schemas.get(i));
			dbPrpJtaskPool.update(dbpool);
		}
	}

	/**
	 * 单个通用的查询.
	 * @param iWherePart String	查询条件
	 * @throws Exception
	 */
	public void getList(String iWherePart) throws Exception {
		// Unlike the other queries, this one applies no row limit and starts no transaction; it
		// only opens and closes its own connection.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			DBPrpJtaskPool dbPrpJtaskPool = new DBPrpJtaskPool();

			initArr();
			// iWherePart goes directly after FROM, so it must begin with a table name and may
			// carry its own WHERE, for example "PrpJtaskPool where ...".
			String strSqlStatement = " SELECT * FROM "+iWherePart;
			// The full statement is printed to standard error on every call.
			System.err.println("获取任务池查询条件："+strSqlStatement);
			schemas = dbPrpJtaskPool.findByConditions(dbpool, strSqlStatement);

		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public static void main(String[] args) {
	}
}
