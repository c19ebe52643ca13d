/*
 * Keeps a list of PrpJleftFeeReason schema records in memory and moves it to and from the
 * PrpJleftFeeReason table. The list is filled record by record through setArr, or replaced by a
 * query with the rows matching a caller-written WHERE condition once a row-count check has passed.
 * save then inserts every held record through DBPrpJleftFeeReason, on either a caller's pool or
 * its own transaction.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJleftFeeReason;
import com.sylarix.sff.schema.PrpJleftFeeReasonSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJleftFeeReason {
	/**
	 * Record list shared by every method; query replaces it with the Vector returned by the DB
	 * layer rather than adding to it.
	 */
	private Vector schemas = new Vector();

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(PrpJleftFeeReasonSchema iPrpJleftFeeReasonSchema) throws Exception {
		try {
			schemas.add(iPrpJleftFeeReasonSchema);
		} catch (Exception e) {
			throw e;
		}
		return;
	}

	public PrpJleftFeeReasonSchema getArr(int index) throws Exception {
		PrpJleftFeeReasonSchema prpJleftFeeReasonSchema = null;

		try {
			prpJleftFeeReasonSchema = (PrpJleftFeeReasonSchema) schemas.get(index);
			return prpJleftFeeReasonSchema;
		} catch (Exception e) {
			throw e;
		}
	}

	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
		return;
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 *查询条件
	 * @param iWherePart
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// The limit comes from the QUERY_LIMIT_COUNT setting, trimmed of spaces; a non-numeric
		// value makes Integer.parseInt throw before any database work.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 查询
	 * @param iWherePart
	 * @param iLimitCount
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJleftFeeReason dbPrpJleftFeeReason = new DBPrpJleftFeeReason();
		// A limit of zero or less skips the count. With a limit of 500 and 600 matching rows,
		// UserException -98/-1003 is thrown and the held list stays as it was, since initArr has
		// not run yet.
		if(iLimitCount > 0 && dbPrpJleftFeeReason.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJleftFeeReason.query");
		} else {
			initArr();
			// The condition is appended after WHERE unchanged, so it must be a complete SQL
			// condition.
			strSqlStatement = " SELECT * FROM PrpJleftFeeReason WHERE " + iWherePart;
			schemas = dbPrpJleftFeeReason.findByConditions(strSqlStatement);
			return;
		}
	}
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJleftFeeReason dbPrpJleftFeeReason = new DBPrpJleftFeeReason();
		// The count goes through getCount without the pool; only the select uses the given pool.
		if(iLimitCount > 0 && dbPrpJleftFeeReason.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJleftFeeReason.query");
		} else {
			initArr();
			strSqlStatement = " SELECT * FROM PrpJleftFeeReason WHERE " + iWherePart;
			schemas = dbPrpJleftFeeReason.findByConditions(dbpool, strSqlStatement);
			return;
		}
	}

	/**
	 *保存
	 * @param dbpool
	 * @throws Exception
	 */
	public void save(DbPool dbpool) throws Exception {
		DBPrpJleftFeeReason dbPrpJleftFeeReason = new DBPrpJleftFeeReason();
		int i = 0;

			// One DB object is reused, its schema reset before each insert; if an insert fails,
			// earlier inserts remain in the caller's transaction.
			for(i = 0;i <schemas.size();i++) {
				dbPrpJleftFeeReason.setSchema((PrpJleftFeeReasonSchema)schemas.get(i));
				dbPrpJleftFeeReason.insert(dbpool);
			}
	}
	/**
	 *开启事务
	 * @throws Exception
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		// The connection comes from the PAYMENTDATASOURCE setting, and the transaction is begun
		// before any insert so a failure on any record rolls back all of them.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch(Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally{
			dbpool.close();
		}
		return;
	}

	public static void main(String args[]) {
	}
}
