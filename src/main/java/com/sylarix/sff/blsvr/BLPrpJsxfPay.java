/*
 * Keeps a list of PrpJsxfPay records in memory and moves it to and from the PrpJsxfPay table
 * through DBPrpJsxfPay. Each query rebuilds the list from a SQL condition supplied by the caller,
 * optionally after checking the row count against a limit. save and update walk the list and
 * insert or update each record, and updatePayStatus runs a single UPDATE keyed by visaSerialNo.
 * The no-argument save and update and the three-argument paged query open and close their own
 * PAYMENTDATASOURCE connection; overloads taking a DbPool leave the connection and the transaction
 * to the caller. The list must be filled by a query or by setArr before save or update.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJsxfPay;
import com.sylarix.sff.schema.PrpJsxfPaySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJsxfPay {
	/**
	 * Shared work list: every query replaces it with the Vector returned by findByConditions, and
	 * save and update read it. getSchemas returns this same object, so edits made through it reach
	 * later saves, but a reference taken before a query keeps the old list.
	 */
	private Vector schemas = new Vector();
	private static Log logger = LogFactory.getLog(BLPrpJsxfPay.class);


	public BLPrpJsxfPay() {
	}

	/**
	 * Replaces the list rather than clearing it, so a Vector handed out earlier by getSchemas
	 * keeps its contents.
	 */
	public void initArr() throws Exception {
		//若不清空，则会把之前SQL的查询结果保存下来
		schemas = new Vector();
	}

	public void setArr(PrpJsxfPaySchema iPrpJsxfPaySchema) throws Exception {
		try {
			schemas.add(iPrpJsxfPaySchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * The index must be in 0..getSize()-1, or Vector.get throws ArrayIndexOutOfBoundsException.
	 * The cast fails if an object of another type was added through getSchemas.
	 */
	public PrpJsxfPaySchema getArr(int index) throws Exception {
		PrpJsxfPaySchema prpJsxfPaySchema = null;

		try {
			prpJsxfPaySchema = (PrpJsxfPaySchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return prpJsxfPaySchema;
	}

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
	 * The limit is read from QUERY_LIMIT_COUNT on every call and trimmed before parsing. A
	 * non-numeric setting makes parseInt throw NumberFormatException before any database work.
	 */
	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJsxfPay dbPrpJsxfPay = new DBPrpJsxfPay();

		// A limit of zero or less skips the count query, so every matching row is loaded. If the
		// count exceeds the limit (for example 501 rows against 500), the exception is thrown
		// before initArr, so the previous list survives.
		if (iLimitCount > 0 ) {

			if (dbPrpJsxfPay.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLPrpJsxfPay.query", "查询结果个数超过系统限制");
			}
		}

		initArr();
		// iWherePart is pasted in unchanged after WHERE, so it must be a complete SQL condition
		// with its values already quoted.
		strSqlStatement = " SELECT * FROM PrpJsxfPay WHERE " + iWherePart;

		schemas = dbPrpJsxfPay.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJsxfPay dbPrpJsxfPay = new DBPrpJsxfPay();

		if (iLimitCount > 0 ) {
			if (dbPrpJsxfPay.getCount(dbpool, iWherePart) > iLimitCount) {
				// Same limit rule as the pool-less version, but both the count and the fetch run
				// on the caller's connection.
				throw new UserException(-98, -1003, "BLPrpJsxfPay.query");
			}
		}

		initArr();
		strSqlStatement = " SELECT * FROM PrpJsxfPay WHERE " + iWherePart;

		schemas = dbPrpJsxfPay.findByConditions(dbpool, strSqlStatement);

	}

	/**
	 * The connection is released in finally whether the paged query succeeds or throws; if open
	 * itself fails, there is nothing to close.
	 */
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
		// Rows count from 1: page 3 with 20 per page gives intStartNum 40 and intEndNum 60,
		// meaning rows 41 to 60. A page of 0 or less yields negative bounds.
		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;
		DBPrpJsxfPay dbPrpJsxfPay = new DBPrpJsxfPay();

		initArr();
		// No row-count limit applies to paged queries. The bounds and packno, as the order-by
		// column, go to PagedStatementFactory.
		strSqlStatement = "Select * From PrpJsxfPay Where " + iWherePart;

		//取得分页查询SQL语句
		strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(strSqlStatement, intStartNum, intEndNum, "packno");

		schemas = dbPrpJsxfPay.findByConditions(dbpool, strSqlStatement);

	}

	/**
	 * Inserts in list order, reusing one DBPrpJsxfPay through setSchema. It starts no transaction,
	 * so if it fails midway the earlier inserts are left to the pool owner's commit or rollback.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBPrpJsxfPay dbPrpJsxfPay = new DBPrpJsxfPay();

		for (int i = 0; i < schemas.size(); i++) {
			dbPrpJsxfPay.setSchema((PrpJsxfPaySchema) schemas.get(i));
			dbPrpJsxfPay.insert(dbpool);
		}
	}

	/**
	 * Runs save(dbpool) in one transaction: a failed insert rolls back every insert of this call
	 * before the exception is rethrown, and the connection is closed in all cases.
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
		DBPrpJsxfPay dbPrpJsxfPay = new DBPrpJsxfPay();
		if (iLimitCount > 0 ) {
			if (dbPrpJsxfPay.getCount(dbpool, iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLPrpJsxfPay.query");
			}
		}
		initArr();
		// OrderByWherePart follows a single space with no keyword added, so the caller writes the
		// whole ORDER BY clause. The limit count uses only iWherePart.
		strSqlStatement = " SELECT * FROM PrpJsxfPay WHERE " + iWherePart+" "+OrderByWherePart;
		schemas = dbPrpJsxfPay.findByConditions(dbpool, strSqlStatement);

	}

	/**
	 * Same begin/commit/rollback/close pattern as save(), so the updates to all listed records
	 * succeed or fail together.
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
	 * Issues one update per listed record, in list order, and leaves transaction control to
	 * whoever owns dbpool.
	 */
	public void update(DbPool dbpool) throws Exception {
		DBPrpJsxfPay dbPrpJsxfPay = new DBPrpJsxfPay();
		int i = 0;

		for (i = 0; i < schemas.size(); i++) {
			dbPrpJsxfPay.setSchema((PrpJsxfPaySchema) schemas.get(i));
			dbPrpJsxfPay.update(dbpool);
		}
	}
	public void querySxfUpdate(String iWherePart) throws UserException, Exception {
		querySxfUpdate(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void querySxfUpdate(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJsxfPay dbPrpJsxfPay = new DBPrpJsxfPay();

		if (iLimitCount > 0 ) {

			// The limit here is checked with getSxfUpdateCount rather than getCount.
			if (dbPrpJsxfPay.getSxfUpdateCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLPrpJsxfPay.querySxfUpdate", "查询结果个数超过系统限制");
			}
		}

		initArr();
		// The fixed text names PrpJsxfPay and PrpJcommissionFlog with no join condition, so
		// iWherePart must supply it; only PrpJsxfPay columns are selected.
		strSqlStatement = " SELECT PrpJsxfPay.* FROM PrpJsxfPay,PrpJcommissionFlog WHERE " + iWherePart;

		schemas = dbPrpJsxfPay.findByConditions(strSqlStatement);
	}


	/**
	 * 按单证流水号更新支付状态和上级机构代码.
	 * @param dbpool DbPool
	 * @param visaSerialNo String
	 * @param upperComCode String
	 * @param payStatus String
	 * @throws Exception
	 */
	public void updatePayStatus(DbPool dbpool, String visaSerialNo,String upperComCode,String payStatus) throws Exception{
		// Each value has its single quotes doubled and is then wrapped in quotes, so O'Neil
		// becomes 'O''Neil'. The statement runs on the caller's pool with no transaction calls and
		// changes every row with that visaSerialNo.
		String strSQL = " update prpjsxfpay s                              set s.payStatus = '"+quoteLiteral(payStatus)+"',         "+
						"\t\ts.upperComCode = '"+quoteLiteral(upperComCode)+"'\t\t  "+
						"  where s.visaSerialNo = '"+quoteLiteral(visaSerialNo)+"'      ";

		dbpool.executeUpdate(strSQL);
	}

	/**
	 * Doubling a quote is how SQL writes a literal quote inside a string literal; null is returned
	 * unchanged.
	 */
	private static String quoteLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	public static void main(String[] args) {
	}
}
