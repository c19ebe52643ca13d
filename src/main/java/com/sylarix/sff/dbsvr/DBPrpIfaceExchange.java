/*
 * Stores and reads rows of the Iface_Exchange table through the fields inherited from
 * PrpIfaceExchangeSchema, building each SQL statement by string concatenation and running it
 * through DbPool. Most operations come in pairs: one takes the caller's DbPool and so joins that
 * connection and its transaction, and the other opens its own pool on the data source named by the
 * PAYMENTDATASOURCE property, runs the paired call, and closes the pool. insert and update read
 * this object's fields, getInfo and getInfoForUpdate overwrite them from the first matching row,
 * and findByConditions returns fresh schema objects in a Vector.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpIfaceExchangeSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpIfaceExchange extends PrpIfaceExchangeSchema {

	private static final long serialVersionUID = 4615268854938622183L;

	public DBPrpIfaceExchange() {
	}

	/*
	 * 转义SQL字符串常量中的单引号, null 保持为 null
	 */
	private static String escape(Object value) {
		// Doubling each single quote keeps the value inside its quoted SQL literal, so O'Neil
		// becomes O''Neil. A null result is concatenated by Java as the text null, so a null field
		// is written as the quoted string 'null' rather than SQL NULL.
		return value == null ? null : value.toString().replace("'", "''");
	}

	/*
	 * 功能:新增一条PrpIfaceExchange对象的信息
	 * 
	 * @param dbpool 数据库连接
	 */
	public void insert(DbPool dbpool) throws Exception {

		// Id comes from the seq_iface_exchange sequence via Str.getNextValString, so any Id set on
		// this object is not used. DealNum and Dr are appended unquoted and unescaped, so their
		// text goes into the SQL as bare literals.
		String strSQL = " Insert Into Iface_Exchange( Id, TypeCode, SynCode, "
				+ "Contents, DealNum, Freeitem1, Freeitem2, Freeitem3, Freeitem4, Freeitem5, Ts, Dr) values("
				+ Str.getNextValString("seq_iface_exchange") + "," + "'"
				+ escape(getTypeCode()) + "'" + "," + "'" + escape(getSynCode()) + "'" + ","
				+ "'" + escape(getContents()) + "'" + "," + getDealNum() + "," + "'"
				+ escape(getFreeitem1()) + "'" + "," + "'" + escape(getFreeitem2()) + "'"
				+ "," + "'" + escape(getFreeitem3()) + "'" + "," + "'"
				+ escape(getFreeitem4()) + "'" + "," + "'" + escape(getFreeitem5()) + "'"
				+ "," + "'" + escape(getTs()) + "'" + "," + getDr() + ")";

		// No commit happens here; the transaction on the passed pool decides whether the row is
		// kept.
		dbpool.insert(strSQL);

	} // insert(DbPool dbpool)

	/*
	 * 功能:新增一条PrpIfaceExchange对象的信息 处理: 调用insert(DbPool dbpool)完成
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// The single statement runs inside its own transaction, so it is committed on success
			// and rolled back if it fails.
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			// The original exception is rethrown after rollback, and the finally block closes the
			// pool on every path.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;

		} finally {
			dbpool.close();
		}
	} // insert()

	/*
	 * 功能:删除特定条件的PrpIfaceExchange对象的信息
	 * 
	 * @param dbpool 数据库连接
	 * 
	 * @param Id 记录Id
	 * 
	 * @throws Exception 抛出的异常
	 */
	public void delete(DbPool dbpool, String Id) throws Exception {

		// Matches rows on Id only, with the value escaped and quoted.
		String strSQL = " Delete From Iface_Exchange Where Id = '" + escape(Id) + "'";

		dbpool.delete(strSQL);

	} // delete(DbPool dbpool, String Id)

	/*
	 * 功能:删除特定条件的PrpIfaceExchange对象的信息 处理: 调用delete(DbPool dbpool , ...)完成
	 * 
	 * @param Id 记录Id
	 * 
	 * @throws Exception 抛出的异常
	 */
	public void delete(String Id) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, Id);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} // try
		finally {
			dbpool.close();
		}
	}// delete(..)

	/*
	 * 功能:更新特定条件的PrpIfaceExchange对象的信息
	 * 
	 * @param dbpool 数据库连接
	 */
	public void update(DbPool dbpool) throws Exception {

		// Unlike insert, every column, DealNum and Dr included, is written as a quoted string
		// literal. Id is assigned its own value and also used in the WHERE clause, so the row key
		// stays the same.
		String strSQL = " Update Iface_Exchange Set " + "Id = '" + escape(getId())
				+ "'" + "," + " TypeCode = " + "'" + escape(getTypeCode()) + "'" + ","
				+ " SynCode = " + "'" + escape(getSynCode()) + "'" + ","
				+ " Contents = " + "'" + escape(getContents()) + "'" + ","
				+ " DealNum = " + "'" + escape(getDealNum()) + "'" + ","
				+ " Freeitem1 = " + "'" + escape(getFreeitem1()) + "'" + ","
				+ " Freeitem2 = " + "'" + escape(getFreeitem2()) + "'" + ","
				+ " Freeitem3 = " + "'" + escape(getFreeitem3()) + "'" + ","
				+ " Freeitem4 = " + "'" + escape(getFreeitem4()) + "'" + ","
				+ " Freeitem5 = " + "'" + escape(getFreeitem5()) + "'" + ","
				+ " Ts = " + "'" + escape(getTs()) + "'" + "," + " Dr = " + "'"
				+ escape(getDr()) + "'" + " Where Id = " + "'" + escape(getId())
				+ "'";

		dbpool.update(strSQL);

	} // update(DbPool dbpool)

	/*
	 * 功能:更新特定条件的PrpIfaceExchange对象的信息 处理: 调用update(DbPool dbpool)完成
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	} // update()

	/*
	 * 功能:按Id查询PrpIfaceExchange对象的一条信息
	 * 
	 * @param dbpool 数据库连接
	 * 
	 * @param Id 记录Id
	 * 
	 * @return 0表示返回一条数据 100表示没有数据
	 * 
	 * @throws Exception 抛出的异常
	 */
	public int getInfo(DbPool dbpool, String Id) throws Exception {

		int intResult = 0;

		String strSQL = " Select * From Iface_Exchange Where Id = '" + escape(Id) + "'";

		ResultSet resultSet = dbpool.query(strSQL);
		// Only the first matching row is read. When no row matches, 100 is returned and this
		// object keeps whatever field values it had before.
		if (resultSet.next()) {
			this.setId(resultSet.getString("Id"));
			this.setTypeCode(resultSet.getString("TypeCode"));
			this.setSynCode(resultSet.getString("SynCode"));
			this.setContents(resultSet.getString("Contents"));
			this.setDealNum(resultSet.getString("DealNum"));
			this.setFreeitem1(resultSet.getString("Freeitem1"));
			this.setFreeitem2(resultSet.getString("Freeitem2"));
			this.setFreeitem3(resultSet.getString("Freeitem3"));
			this.setFreeitem4(resultSet.getString("Freeitem4"));
			this.setFreeitem5(resultSet.getString("Freeitem5"));
			this.setTs(resultSet.getString("Ts"));
			this.setDr(resultSet.getString("Dr"));

			intResult = 0;
		} else {
			intResult = 100;
		} // if
		resultSet.close();
		return intResult;

	} // getInfo(DbPool dbpool, String Id)

	/*
	 * 功能:查询PrpIfaceExchange对象的一条信息 处理: 调用getInfo(DbPool dbpool,...)完成,
	 * 参数值作为Id查询
	 * 
	 * @return 0表示返回一条数据 100表示没有数据
	 * 
	 * @throws Exception 抛出的异常
	 */
	public int getInfo(String SynCode) throws Exception {

		// Runs with no transaction and passes its argument on as the Id value.
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(dbpool, SynCode);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} // try
		finally {
			dbpool.close();
		}
		return intResult;
	} // getInfo(String SynCode)

	/*
	 * 功能:按SynCode查询并锁定PrpIfaceExchange对象的一条信息
	 * 
	 * @param dbpool 数据库连接
	 * 
	 * @param Id 作为SynCode查询的值
	 * 
	 * @return 0表示返回一条数据 100表示没有数据
	 * 
	 * @throws Exception 抛出的异常
	 */
	public int getInfoForUpdate(DbPool dbpool, String Id) throws Exception {

		int intResult = 0;

		// The match is on SynCode, not Id. FOR UPDATE locks the matched row until the transaction
		// on dbpool ends, so the lock only lasts beyond this call when the caller has begun a
		// transaction on that pool.
		String strSQL = " Select * From Iface_Exchange Where SynCode = '" + escape(Id)
				+ "' FOR UPDATE";

		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			this.setId(resultSet.getString("Id"));
			this.setTypeCode(resultSet.getString("TypeCode"));
			this.setSynCode(resultSet.getString("SynCode"));
			this.setContents(resultSet.getString("Contents"));
			this.setDealNum(resultSet.getString("DealNum"));
			this.setFreeitem1(resultSet.getString("Freeitem1"));
			this.setFreeitem2(resultSet.getString("Freeitem2"));
			this.setFreeitem3(resultSet.getString("Freeitem3"));
			this.setFreeitem4(resultSet.getString("Freeitem4"));
			this.setFreeitem5(resultSet.getString("Freeitem5"));
			this.setTs(resultSet.getString("Ts"));
			this.setDr(resultSet.getString("Dr"));

			intResult = 0;
		} else {
			intResult = 100;
		} // if
		resultSet.close();
		return intResult;

	} // getInfoForUpdate(DbPool dbpool, String Id)

	/**
	 * open, fetch and close have empty bodies and do nothing; the close calls elsewhere go to
	 * DbPool, not to this method.
	 */
	public void open(String strSQL) {

	}

	public void fetch(int intvalue) {

	}

	public void close() {

	}

	public int getCount(DbPool dbpool, String strWhere) throws Exception {

		int intCount = 0;
		ResultSet resultSet = null;
		// strWhere is appended without escaping, so the caller must pass a complete condition; for
		// example, TypeCode = 'A' yields SELECT COUNT(*) FROM Iface_Exchange WHERE TypeCode = 'A'.
		String strSQL = " SELECT COUNT(*) FROM Iface_Exchange WHERE "
				+ strWhere;

		resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			// COUNT(*) yields a single row, and column 1 holds the number of matching rows.
			intCount = resultSet.getInt(1);
			resultSet.close();
		}

		return intCount;

	}

	public int getCount(String strWhere) throws Exception {

		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * strSQL is a complete query that is run as given; this wrapper starts no transaction.
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			SQLException, NamingException {
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException ex) {
			dbpool.close();
			throw ex;

		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * Each row becomes a new PrpIfaceExchangeSchema, added in the order the query returns. Columns
	 * are read by name, so the query must select ID, TYPECODE, SYNCODE, CONTENTS, DealNum,
	 * Freeitem1 to Freeitem5, Ts and Dr.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {
		Vector vector = new Vector();
		PrpIfaceExchangeSchema prpIfaceExchangeSchema = null;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			prpIfaceExchangeSchema = new PrpIfaceExchangeSchema();
			prpIfaceExchangeSchema.setId(resultSet.getString("ID"));
			prpIfaceExchangeSchema.setTypeCode(resultSet.getString("TYPECODE"));
			prpIfaceExchangeSchema.setSynCode(resultSet.getString("SYNCODE"));
			prpIfaceExchangeSchema.setContents(resultSet.getString("CONTENTS"));
			// getInt returns 0 for SQL NULL, so a NULL DealNum or Dr becomes the string "0"; for
			// example, a stored Dr of 1 becomes "1".
			prpIfaceExchangeSchema.setDealNum(resultSet.getInt("DealNum")
					+ "");
			prpIfaceExchangeSchema.setFreeitem1(resultSet
					.getString("Freeitem1"));
			prpIfaceExchangeSchema.setFreeitem2(resultSet
					.getString("Freeitem2"));
			prpIfaceExchangeSchema.setFreeitem3(resultSet
					.getString("Freeitem3"));
			prpIfaceExchangeSchema.setFreeitem4(resultSet
					.getString("Freeitem4"));
			prpIfaceExchangeSchema.setFreeitem5(resultSet
					.getString("Freeitem5"));
			prpIfaceExchangeSchema.setTs(resultSet.getString("Ts"));
			prpIfaceExchangeSchema.setDr(resultSet.getInt("Dr") + "");
			vector.add(prpIfaceExchangeSchema);
		}
		resultSet.close();
		return vector;
	}

	/**
	 * The entry point has an empty body and does nothing when run.
	 */
	public static void main(String arg[]) {

	} // main()
} // DBPrpIfaceExchange
