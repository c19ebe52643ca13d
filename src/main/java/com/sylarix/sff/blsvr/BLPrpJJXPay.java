/*
 * Keeps an in-memory list of PrpJjxPay rows and moves it to and from that table. The query
 * variants replace the list with rows matching a raw WHERE fragment, optionally capped, paged,
 * ordered or joined. save and update write every held row by insert or update. Most operations run
 * on the caller's DbPool without committing, and wrappers open the payment data source themselves,
 * commit or roll back, and always close it. updatePayStatus changes status columns directly by SQL
 * and does not touch the list.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJJXPay;
import com.sylarix.sff.schema.PrpJJXPaySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJJXPay {
	private Vector schemas = new Vector();
	private static Log logger = LogFactory.getLog(BLPrpJJXPay.class);

	public BLPrpJJXPay() {
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(PrpJJXPaySchema iPrpJjxPaySchema) throws Exception {
		try {

			schemas.add(iPrpJjxPaySchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public PrpJJXPaySchema getArr(int index) throws Exception {
		PrpJJXPaySchema prpJjxPaySchema = null;
		try {
			prpJjxPaySchema = (PrpJJXPaySchema) schemas.get(index);
			return prpJjxPaySchema;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Returns the field itself, so changes made through the returned vector change what save and
	 * update write, until the next query replaces it.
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

	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJJXPay dbPrpJjxPay = new DBPrpJJXPay();

		// A count above a positive limit throws -1003 with a message before the list is cleared; a
		// limit of zero or less skips the count.
		if ((iLimitCount > 0)
				&& (dbPrpJjxPay.getCount(iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLPrpJjxPay.query",
					"查询结果个数超过系统限制");
		}
		initArr();

		strSqlStatement = " SELECT * FROM PrpJjxPay WHERE " + iWherePart;
		schemas = dbPrpJjxPay.findByConditions(strSqlStatement);
	}

	// 此Query应只供内部调用，在双层界面中不应暴露此接口
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	// 此Query应只供内部调用，在双层界面中不应暴露此接口
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";

		DBPrpJJXPay dbPrpJjxPay = new DBPrpJJXPay();
		if ((iLimitCount > 0)
				&& (dbPrpJjxPay.getCount(dbpool, iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLPrpJjxPay.query");
		}
		initArr();

		strSqlStatement = " SELECT * FROM PrpJjxPay WHERE " + iWherePart;
		schemas = dbPrpJjxPay.findByConditions(dbpool, strSqlStatement);

	}
	/**
	 * 自己获取数据库连接
	 * @param String iWherePart 查询条件
	 * @param int intPageNum  取第几页
	 * @param int intPageCount每页记录数
	 */
	public void query(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception {

		// The connection is closed in finally whether the paged query succeeds or throws; no
		// transaction is started because this path only reads.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
		    query(dbpool,iWherePart,intPageNum,intPageCount);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
	/**
	 * 事务中执行
	 * @param DbPool dbpool 数据库连接
	 * @param String iWherePart 查询条件
	 * @param int intPageNum  取第几页
	 * @param int intPageCount每页记录数
	 */
	public void query(DbPool dbpool, String iWherePart,
			              int intPageNum, int intPageCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		int intStartNum = 0;
		int intEndNum = 0;
		// Pages start at 1: page 3 with 20 rows per page gives start 40 and end 60, which the
		// factory wraps into a paged statement ordered by packno.
		intStartNum = (intPageNum - 1)*intPageCount;
		intEndNum = (intPageNum)*intPageCount;

		DBPrpJJXPay dbPrpJjxPay = new DBPrpJJXPay();

		// This path has no count or limit check; the page size alone bounds the result.
		initArr();

		strSqlStatement = "Select * From PrpJjxPay Where " + iWherePart;
		strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(strSqlStatement, intStartNum, intEndNum, "packno");
		schemas = dbPrpJjxPay.findByConditions(dbpool, strSqlStatement);
	}
	// 事务中执行
	public void save(DbPool dbpool) throws Exception {
		DBPrpJJXPay dbPrpJjxPay = new DBPrpJJXPay();
		// Inserts every held row in order without committing; the caller decides whether to
		// commit.
		for (int i = 0; i < schemas.size(); i++) {
			dbPrpJjxPay.setSchema((PrpJJXPaySchema) schemas.get(i));
			dbPrpJjxPay.insert(dbpool);
		}
	}

	// 自己开启事务
	public void save() throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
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

	/**
	 * 此Query应只供内部调用，在双层界面中不应暴露此接口
	 * 查询时执行带order by条件
     *
	 * */
	public void query(DbPool dbpool, String iWherePart,
			String OrderByWherePart, int iLimitCount) throws UserException,
	Exception {
		String strSqlStatement = "";
		DBPrpJJXPay dbPrpJjxPay = new DBPrpJJXPay();

		if ((iLimitCount > 0)
				&& (dbPrpJjxPay.getCount(dbpool, iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLPrpJjxPay.query");
		}
		initArr();

		// OrderByWherePart is appended as written after a space, so it must include its own ORDER
		// BY keywords.
		strSqlStatement = " SELECT * FROM PrpJjxPay WHERE " + iWherePart + " " + OrderByWherePart;
		schemas = dbPrpJjxPay.findByConditions(dbpool, strSqlStatement);

	}

	// 自己开启事务
	public void update() throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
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


	// 事务中执行
	public void update(DbPool dbpool) throws Exception {
		DBPrpJJXPay dbPrpJjxPay = new DBPrpJJXPay();
		int i = 0;
		// Updates each held row through DBPrpJJXPay.update, which decides the key it matches on;
		// nothing is committed here.
		for (i = 0; i < schemas.size(); i++) {
			dbPrpJjxPay.setSchema((PrpJJXPaySchema) schemas.get(i));
			dbPrpJjxPay.update(dbpool);
		}
	}
	/**
	 * Delegates to queryJXUpdate with the configured QUERY_LIMIT_COUNT cap.
	 */
	public void querySxfUpdate(String iWherePart) throws UserException,Exception {

		queryJXUpdate(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void queryJXUpdate(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJJXPay dbPrpJjxPay = new DBPrpJJXPay();

		// The cap uses getJXUpdateCount rather than getCount, so the row count comes from the
		// database layer's own query for this join.
		if ((iLimitCount > 0) && (dbPrpJjxPay.getJXUpdateCount(iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLPrpJjxPay.querySxfUpdate",
					"查询结果个数超过系统限制");
		}
		initArr();


		// Both tables are listed with no join condition, so iWherePart must link PrpJjxPay to
		// PrpJcommissionFlog; only PrpJjxPay columns are selected into the list.
		strSqlStatement = " SELECT PrpJjxPay.* FROM PrpJjxPay,PrpJcommissionFlog WHERE " + iWherePart;
		schemas = dbPrpJjxPay.findByConditions(strSqlStatement);
	}


	/**
	 * 更新电子银行付款记录表中的在线付款状态
	 *
	 * @param visaSerialNo String
	 * @param upperComCode String
	 * @param payStatus String
	 * @throws Exception
	 */
	public void updatePayStatus(DbPool dbpool, String visaSerialNo,
			String upperComCode, String payStatus) throws Exception {


		// Sets payStatus and upperComCode on every row with the given visaSerialNo; each value is
		// quote-escaped and spliced in as a literal, and the statement runs on the caller's pool
		// without a commit.
		String strSQL = " update prpjjxPay s                              set s.payStatus = '" +
						 escapeSqlValue(payStatus) + "',         " +
						 "\t\ts.upperComCode = '" + escapeSqlValue(upperComCode) + "'\t\t  " +
						 "  where s.visaSerialNo = '" +
						 escapeSqlValue(visaSerialNo) +
						 "'      ";

		dbpool.executeUpdate(strSQL);

	}

	// 单引号转义，防止拼接SQL时注入
	private static String escapeSqlValue(String value) {
		return value == null ? null : value.replace("'", "''");
	}


	public static void main(String args[]) {
	}

}
