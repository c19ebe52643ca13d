/*
 * Holds PrpJaccountBalance schema rows in an in-memory Vector and moves them between that list and
 * the PrpJaccountBalance table through DBPrpJaccountBalance. Query methods clear the list and
 * replace it with the rows returned for a caller-supplied WHERE fragment. They can refuse to load
 * when the row count exceeds a limit, or cut the result to one page. save and update walk the list
 * in order and insert or update each row. The save, update and paged-query forms without a DbPool
 * open one on the PAYMENTDATASOURCE setting and close it; the forms taking a DbPool leave
 * transactions and closing to the caller.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJaccountBalance;
import com.sylarix.sff.schema.PrpJaccountBalanceSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJaccountBalance {
	public BLPrpJaccountBalance() {
	}

	/**
	 * The working list shared by all methods: each query replaces it, and save and update read it,
	 * so rows added with setArr before a query are lost.
	 */
	private Vector schemas = new Vector();
	private static Log logger = LogFactory.getLog(BLPrpJaccountBalance.class);

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(PrpJaccountBalanceSchema iPrpJaccountBalanceSchema)
			throws Exception {
		try {
			schemas.add(iPrpJaccountBalanceSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public PrpJaccountBalanceSchema getArr(int index) throws Exception {
		PrpJaccountBalanceSchema prpJaccountBalanceSchema = null;
		try {
			prpJaccountBalanceSchema = (PrpJaccountBalanceSchema) schemas
					.get(index);
		} catch (Exception e) {
			throw e;
		}
		return prpJaccountBalanceSchema;
	}

	/**
	 * Returns the field itself, not a copy, so changes the caller makes show up in later save or
	 * update calls.
	 */
	public Vector getSchemas() throws Exception {
		return schemas;
	}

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

	/**
	 * Passes a limit of 0, which skips the row-count check, so this form loads every matching row.
	 */
	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, 0);
	}

	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJaccountBalance dbPrpJaccountBalance = new DBPrpJaccountBalance();

		// A limit of 0 or below turns the check off. With a limit of 100 and 101 matching rows,
		// the query throws before loading anything and the list keeps its old rows.
		if (iLimitCount > 0) {
			if (dbPrpJaccountBalance.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLPrpJaccountBalance.query", "查询结果个数超过系统限制");
			}
		}

		// The list is cleared only after the count check passes; if findByConditions then throws,
		// the list stays empty.
		initArr();
		// iWherePart is appended verbatim after WHERE, so the caller supplies a complete
		// condition.
		strSqlStatement = " SELECT * FROM PrpJaccountBalance WHERE "
				+ iWherePart;
		schemas = dbPrpJaccountBalance.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		query(dbpool, iWherePart, 0);
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJaccountBalance dbPrpJaccountBalance = new DBPrpJaccountBalance();

		if (iLimitCount > 0) {
			if (dbPrpJaccountBalance.getCount(dbpool, iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLPrpJaccountBalance.query");
			}
		}

		initArr();
		strSqlStatement = " SELECT * FROM PrpJaccountBalance WHERE "
				+ iWherePart;
		schemas = dbPrpJaccountBalance.findByConditions(dbpool,
				strSqlStatement);
	}

	public void query(String iWherePart, int intPageNum, int intPageCount)
			throws UserException, Exception {
		// Opens its own pool and closes it in finally whether or not the paged query succeeds; no
		// transaction is begun for this read.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			query(dbpool, iWherePart, intPageNum, intPageCount);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public void query(DbPool dbpool, String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		String strSqlStatement = "";
		int intStartNum = 0;
		int intEndNum = 0;
		// Page numbers start at 1: page 3 with 20 rows per page gives bounds 40 and 60. These go
		// to PagedStatementFactory together with packno as the ordering column.
		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;
		DBPrpJaccountBalance dbPrpJaccountBalance = new DBPrpJaccountBalance();
		this.initArr();
		strSqlStatement = "Select * From PrpJaccountBalance Where "
				+ iWherePart;
		strSqlStatement = PagedStatementFactory.getInstance()
				.getPagedStatementWithOrderBy(strSqlStatement, intStartNum, intEndNum, "packno");
		schemas = dbPrpJaccountBalance.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception {
		DBPrpJaccountBalance dbPrpJaccountBalance = new DBPrpJaccountBalance();
		// One DB object is reused: each schema is loaded into it and inserted in list order. An
		// empty list issues no statements.
		for (int i = 0; i < schemas.size(); i++) {
			dbPrpJaccountBalance
					.setSchema((PrpJaccountBalanceSchema) schemas.get(i));
			dbPrpJaccountBalance.insert(dbpool);
		}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		// Every insert runs in one transaction, so a failure on any row rolls back the rows
		// inserted before it, and the exception is rethrown.
		try {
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

	public void query(DbPool dbpool, String iWherePart, String OrderByWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJaccountBalance dbPrpJaccountBalance = new DBPrpJaccountBalance();
		if (iLimitCount > 0) {
			if (dbPrpJaccountBalance.getCount(dbpool, iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLPrpJaccountBalance.query");
			}
		}

		initArr();
		// OrderByWherePart is appended after a space, so it can carry an ORDER BY clause; an empty
		// string leaves just the WHERE condition.
		strSqlStatement = " SELECT * FROM PrpJaccountBalance WHERE "
				+ iWherePart + " " + OrderByWherePart;
		schemas = dbPrpJaccountBalance.findByConditions(dbpool,
				strSqlStatement);
	}

	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			// Same pattern as save: all updates commit together or are rolled back together.
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public void update(DbPool dbpool) throws Exception {
		DBPrpJaccountBalance dbPrpJaccountBalance = new DBPrpJaccountBalance();
		int i = 0;
		// Updates each listed row in order from the schema's values; which columns identify the
		// row is decided inside DBPrpJaccountBalance.
		for (i = 0; i < schemas.size(); i++) {
			dbPrpJaccountBalance
					.setSchema((PrpJaccountBalanceSchema) schemas.get(i));
			dbPrpJaccountBalance.update(dbpool);
		}
	}

	public static void main(String args[]) {
	}
}
