/*
 * Does the same job for PrpJbatchBackTrade rows through DBPrpJbatchBackTrade. Rows are collected
 * in schemas and inserted by save, or loaded by query from a WHERE condition. coinsSchemas is a
 * separate list with its own add, reset and indexed get. Methods without a DbPool open one on
 * PAYMENTDATASOURCE and wrap the work in a transaction that commits or rolls back as a whole. They
 * close the pool in a finally block. This class has no update.
 */
package com.sylarix.payfor.bl;

import com.sylarix.payfor.db.DBPrpJbatchBackTrade;
import com.sylarix.payfor.dto.PrpJbatchBackTradeSchema;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJbatchBackTrade {
	private static final Log logger = LogFactory
			.getLog(BLPrpJbatchBackTrade.class);

	/**
	 * Rows that save inserts; query replaces this list.
	 */
	private Vector schemas;

	/**
	 * Written by setCoinsArr, read by getCoinsArr and cleared by initCoinsArr; save and query
	 * ignore it.
	 */
	private Vector coinsSchemas;

	public BLPrpJbatchBackTrade() {
		schemas = new Vector();
		coinsSchemas = new Vector();
	}

	public void setArr(PrpJbatchBackTradeSchema prpJbatchBackTradeSchema)
			throws Exception {
		try {
			this.schemas.add(prpJbatchBackTradeSchema);

		} catch (Exception ex) {
			throw ex;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	public void setCoinsArr(PrpJbatchBackTradeSchema prpJbatchBackTradeSchema)
			throws Exception {
		try {
			this.coinsSchemas.add(prpJbatchBackTradeSchema);

		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Inserts rows in list order, reusing one DB object by resetting its schema each time. It runs
	 * in the caller's transaction and stops at the first failing insert.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBPrpJbatchBackTrade dbPrpJbatchBackTrade = new DBPrpJbatchBackTrade();
		int i = 0;
		for (i = 0; i < this.schemas.size(); i++) {
			dbPrpJbatchBackTrade
					.setSchema((PrpJbatchBackTradeSchema) schemas.get(i));

			dbPrpJbatchBackTrade.insert(dbpool);

		}

	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// Begun before any insert, so the whole list commits together or not at all.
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

	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		// QUERY_LIMIT_COUNT is trimmed before parsing, so surrounding spaces in the setting are
		// allowed.
		this.query(dbpool, iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJbatchBackTrade dbPrpJbatchBackTrade = new DBPrpJbatchBackTrade();
		// The count query runs only for a positive limit. For example, a limit of 200 with 350
		// matches throws UserException(-98, -1003) and keeps the current list.
		if (iLimitCount > 0
				&& dbPrpJbatchBackTrade.getCount(dbpool, iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJbatchBackTrade.query");
		} else {
			// Cleared before the select, so if findByConditions throws, schemas is left as this
			// empty list.
			this.initArr();
			strSqlStatement = " SELECT *" + " FROM PrpJbatchBackTrade"
					+ " WHERE " + iWherePart;
			schemas = dbPrpJbatchBackTrade.findByConditions(dbpool,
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
	 * Throws the Vector's index exception for an index outside 0 to getSize() minus one.
	 */
	public PrpJbatchBackTradeSchema getArr(int index) throws Exception {
		PrpJbatchBackTradeSchema prpJbatchBackTradeSchema = null;

		try {
			prpJbatchBackTradeSchema = (PrpJbatchBackTradeSchema) this.schemas
					.get(index);
			return prpJbatchBackTradeSchema;

		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Indexes coinsSchemas, whose size getSize does not report.
	 */
	public PrpJbatchBackTradeSchema getCoinsArr(int index) throws Exception {
		PrpJbatchBackTradeSchema prpJbatchBackTradeSchema = null;

		try {
			prpJbatchBackTradeSchema = (PrpJbatchBackTradeSchema) this.coinsSchemas
					.get(index);
			return prpJbatchBackTradeSchema;

		} catch (Exception ex) {
			throw ex;
		}
	}

}
