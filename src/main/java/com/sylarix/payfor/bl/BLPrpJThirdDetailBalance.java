/*
 * Holds a list of PrpJThirdDetailBalance rows in memory and moves them to and from the database
 * through DBPrpJThirdDetailBalance. Callers add rows with setArr and then call save or update.
 * Alternatively, query replaces the list with rows matching a WHERE condition, which are read back
 * with getArr and getSize. Each method without a DbPool opens one on PAYMENTDATASOURCE, commits on
 * success or rolls back on any exception, and always closes the pool. Overloads taking a DbPool
 * leave transaction control to the caller.
 */
package com.sylarix.payfor.bl;

import com.sylarix.payfor.db.DBPrpJThirdDetailBalance;
import com.sylarix.payfor.dto.PrpJThirdDetailBalanceSchema;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJThirdDetailBalance {
	private static final Log logger = LogFactory
			.getLog(BLPrpJThirdDetailBalance.class);

	/**
	 * Rows that save inserts and update rewrites; query replaces this list.
	 */
	private Vector schemas;

	/**
	 * Filled only through setCoinsArr and reset by initCoinsArr; save, update and query do not
	 * touch it.
	 */
	private Vector coinsSchemas;

	public BLPrpJThirdDetailBalance() {
		schemas = new Vector();
		coinsSchemas = new Vector();
	}

	public void setArr(PrpJThirdDetailBalanceSchema iPrpJThirdDetailBalanceSchema)
			throws Exception {
		try {
			this.schemas.add(iPrpJThirdDetailBalanceSchema);

		} catch (Exception ex) {
			throw ex;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	public void setCoinsArr(
			PrpJThirdDetailBalanceSchema iPrpJThirdDetailBalanceSchema)
			throws Exception {
		try {
			this.coinsSchemas.add(iPrpJThirdDetailBalanceSchema);

		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * A single DB object is reused: each row is loaded with setSchema and inserted in list order.
	 * An empty list inserts nothing. A failed insert stops the loop and propagates, leaving
	 * earlier inserts to the caller's rollback.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBPrpJThirdDetailBalance tDBPrpJThirdDetailBalance = new DBPrpJThirdDetailBalance();
		int i = 0;
		for (i = 0; i < this.schemas.size(); i++) {
			tDBPrpJThirdDetailBalance
					.setSchema((PrpJThirdDetailBalanceSchema) schemas.get(i));

			tDBPrpJThirdDetailBalance.insert(dbpool);

		}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// All inserts share one transaction, so a failure on any row rolls back every row of
			// this call.
			dbpool.beginTransaction();
			this.save(dbpool);
			dbpool.commitTransaction();

		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	public void query(String iWherePart) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.query(dbpool, iWherePart);
			dbpool.commitTransaction();

		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Reads the row limit from the SysConst setting QUERY_LIMIT_COUNT. A non-numeric value throws
	 * NumberFormatException before any query runs.
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		this.query(dbpool, iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJThirdDetailBalance tDBPrpJThirdDetailBalance = new DBPrpJThirdDetailBalance();
		// A limit of zero or less skips the count. For example, with a limit of 500, a match count
		// of 501 throws UserException and leaves schemas unchanged, while 500 loads all rows.
		if (iLimitCount > 0
				&& tDBPrpJThirdDetailBalance.getCount(dbpool, iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJThirdDetailBalance.query");
		} else {
			this.initArr();
			// iWherePart is appended as given after WHERE, so it must be a complete SQL condition.
			strSqlStatement = " SELECT *" + " FROM PrpJThirdDetailBalance"
					+ " WHERE " + iWherePart;
			// The returned list replaces schemas, so any rows added earlier with setArr are
			// dropped.
			schemas = tDBPrpJThirdDetailBalance.findByConditions(dbpool,
					strSqlStatement);

		}
	}

	public void initArr() throws Exception {
		schemas = new Vector();

	}

	public void initCoinsArr() throws Exception {
		coinsSchemas = new Vector();

	}

	/**
	 * The index must be within 0 to getSize() minus one; otherwise the Vector's exception is
	 * rethrown.
	 */
	public PrpJThirdDetailBalanceSchema getArr(int index) throws Exception {
		PrpJThirdDetailBalanceSchema iPrpJThirdDetailBalanceSchema = null;

		try {
			iPrpJThirdDetailBalanceSchema = (PrpJThirdDetailBalanceSchema) this.schemas
					.get(index);
			return iPrpJThirdDetailBalanceSchema;

		} catch (Exception ex) {
			throw ex;
		}
	}

	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.update(dbpool);
			dbpool.commitTransaction();

		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Updates each row in list order with a reused DB object, inside the caller's transaction. It
	 * stops at the first failing update.
	 */
	public void update(DbPool dbpool) throws Exception {
		DBPrpJThirdDetailBalance tDBPrpJThirdDetailBalance = new DBPrpJThirdDetailBalance();
		int i = 0;
		for (i = 0; i < this.schemas.size(); i++) {
			tDBPrpJThirdDetailBalance
					.setSchema((PrpJThirdDetailBalanceSchema) schemas.get(i));

			tDBPrpJThirdDetailBalance.update(dbpool);

		}
	}

}
