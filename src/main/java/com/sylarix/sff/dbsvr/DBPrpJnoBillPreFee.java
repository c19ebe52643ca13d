/*
 * Maps rows of the PrpJnoBillPreFee table, keyed by PrePayNo, to and from the fields this class
 * inherits from PrpJnoBillPreFeeSchema, with insert, update, delete, single-row load, count and
 * list queries. Each operation has one form that works on a caller-supplied DbPool. A second form
 * opens a DbPool on the PAYMENTDATASOURCE data source, delegates to the first and closes the pool.
 * The write wrappers wrap the call in a transaction that commits on success and rolls back before
 * rethrowing on failure. getInfo fills this object, while findByConditions returns a Vector of new
 * schema objects, one per row.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJnoBillPreFeeSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJnoBillPreFee extends PrpJnoBillPreFeeSchema {
	

	private static final long serialVersionUID = -5243164852715247375L;

	/**
	 * DBPrpJnoBillPreFee.
	 */
	public DBPrpJnoBillPreFee() {
	}

	/**
	 * Description: insert.
	 * 
	 * @param dbpool
	 *          DbPool
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public void insert(DbPool dbpool) throws Exception {
		// All 17 columns, the PrePayNo key included, are bound from this object's fields, so the
		// key comes from the caller rather than from a sequence. The setter order below must match
		// this column list.
		String strSQL = " Insert Into PrpJnoBillPreFee(" + " PrePayNo, "
				+ " PayRefNo, " + " HandlerCode, " + " ComCode, " + " ClientType, "
				+ " ClientCode, " + " ClientName, " + " PrePayType, " + " Currency, "
				+ " PreFee, " + " DelinquentFee, " + " PayRefCode, " + " PayRefUnit, "
				+ " PayRefDate, " + " Remark, " + " DePrePayNo, " + " ReverseFlag)"
				+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		// create statement
		dbpool.setString(index++, getPrePayNo());
		dbpool.setString(index++, getPayRefNo());
		dbpool.setString(index++, getHandlerCode());
		dbpool.setString(index++, getComCode());
		dbpool.setString(index++, getClientType());
		dbpool.setString(index++, getClientCode());
		dbpool.setString(index++, getClientName());
		dbpool.setString(index++, getPrePayType());
		dbpool.setString(index++, getCurrency());
		// PreFee and DelinquentFee are bound as strings like every other column, so any conversion
		// to the column types is left to the driver and database.
		dbpool.setString(index++, getPreFee());
		dbpool.setString(index++, getDelinquentFee());
		dbpool.setString(index++, getPayRefCode());
		dbpool.setString(index++, getPayRefUnit());
		dbpool.setString(index++, getPayRefDate());
		dbpool.setString(index++, getRemark());
		dbpool.setString(index++, getDePrePayNo());
		dbpool.setString(index++, getReverseFlag());
		dbpool.executePreparedUpdate();

		dbpool.closePreparedStatement();
	}

	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// Beginning the transaction first lets the catch block undo a partial insert with
			// rollbackTransaction before the exception reaches the caller.
			dbpool.beginTransaction();
			this.insert(dbpool);
			dbpool.commitTransaction();

			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * Description: delete.
	 * 
	 * @param dbpool
	 *          DbPool
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public void delete(DbPool dbpool, String prePayNo) throws Exception {

		// Removes the row or rows whose PrePayNo equals the argument. A value that matches nothing
		// deletes nothing and raises no error from this method.
		String strSQL = " Delete From PrpJnoBillPreFee Where PrePayNo = ?";
		dbpool.prepareStatement(strSQL);

		// create statement
		dbpool.setString(1, prePayNo);

		dbpool.executePreparedUpdate();

		dbpool.closePreparedStatement();
	}

	/**
	 * Description: delete.
	 * 
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public void delete(String prePayNo) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.delete(dbpool, prePayNo);
			dbpool.commitTransaction();

			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * Description: update.
	 * 
	 * @param dbpool
	 *          DbPool
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public void update(DbPool dbpool) throws Exception {

		// PrePayNo appears both in SET and in WHERE. The first and eighteenth placeholders both
		// take getPrePayNo(), so this method rewrites the other columns but cannot change a row's
		// key.
		String strSQL = " Update PrpJnoBillPreFee Set " + " PrePayNo    = ?,"
				+ " PayRefNo    = ?," + " HandlerCode = ?," + " ComCode     = ?,"
				+ " ClientType  = ?," + " ClientCode  = ?," + " ClientName  = ?,"
				+ " PrePayType  = ?," + " Currency    = ?," + " PreFee      = ?,"
				+ " DelinquentFee = ?," + " PayRefCode = ?," + " PayRefUnit = ?,"
				+ " PayRefDate = ?," + " Remark = ?," + " DePrePayNo = ?,"
				+ " ReverseFlag = ?" + " Where PrePayNo = ?";
		dbpool.prepareStatement(strSQL);

		// create statement
		int index = 1;

		dbpool.setString(index++, getPrePayNo());
		dbpool.setString(index++, getPayRefNo());
		dbpool.setString(index++, getHandlerCode());
		dbpool.setString(index++, getComCode());
		dbpool.setString(index++, getClientType());
		dbpool.setString(index++, getClientCode());
		dbpool.setString(index++, getClientName());
		dbpool.setString(index++, getPrePayType());
		dbpool.setString(index++, getCurrency());
		dbpool.setString(index++, getPreFee());
		dbpool.setString(index++, getDelinquentFee());
		dbpool.setString(index++, getPayRefCode());
		dbpool.setString(index++, getPayRefUnit());
		dbpool.setString(index++, getPayRefDate());
		dbpool.setString(index++, getRemark());
		dbpool.setString(index++, getDePrePayNo());
		dbpool.setString(index++, getReverseFlag());

		// where条件
		dbpool.setString(index++, getPrePayNo());

		// Eighteen parameters are bound at this point: seventeen column values followed by the key
		// for the WHERE clause.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

	}

	/**
	 * Description: update
	 * 
	 * @throws Exception
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.update(dbpool);
			dbpool.commitTransaction();

			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * getInfo.
	 * 
	 * @param dbpool
	 *          DbPool
	 * @param prePayNo
	 *          String
	 * @return int
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public int getInfo(DbPool dbpool, String prePayNo) throws Exception {
		// Returns 0 when a row with this PrePayNo is found and copied into this object, and 100
		// when none matches, leaving the fields unchanged. Only the first row is read.
		int intResult = 0;

		String strSQL = " Select * From PrpJnoBillPreFee Where PrePayNo = ?";
		dbpool.prepareStatement(strSQL);
		// create statement
		int index = 1;
		dbpool.setString(index++, prePayNo);

		ResultSet rs = dbpool.executePreparedQuery();
		if (rs.next()) {
			this.setPrePayNo(rs.getString("prePayNo"));
			this.setPayRefNo(rs.getString("payRefNo"));
			this.setHandlerCode(rs.getString("handlerCode"));
			this.setComCode(rs.getString("comCode"));
			this.setClientType(rs.getString("clientType"));
			this.setClientCode(rs.getString("clientCode"));
			this.setClientName(rs.getString("clientName"));
			this.setPrePayType(rs.getString("prePayType"));
			this.setCurrency(rs.getString("currency"));
			this.setPreFee(rs.getString("preFee"));
			this.setDelinquentFee(rs.getString("delinquentFee"));
			this.setPayRefCode(rs.getString("payRefCode"));
			this.setPayRefUnit(rs.getString("payRefUnit"));
			// Appending "" to rs.getDate makes a SQL null into the text "null", while a real date
			// becomes its yyyy-mm-dd form through java.sql.Date.toString.
			this.setPayRefDate(rs.getDate("payRefDate") + "");
			this.setRemark(rs.getString("remark"));
			this.setDePrePayNo(rs.getString("dePrePayNo"));
			this.setReverseFlag(rs.getString("reverseFlag"));

			intResult = 0;
		} else {
			intResult = 100;
		}

		rs.close();
		dbpool.closePreparedStatement();
		return intResult;

	}

	/**
	 * getInfo.
	 * 
	 * @param prePayNo
	 *          String
	 * @return int
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public int getInfo(String prePayNo) throws Exception {
		// A read needs no transaction, so the pool is simply opened, used and closed.
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = this.getInfo(dbpool, prePayNo);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

		return intResult;
	}

	/**
	 * open, fetch and close return at once without any database work. Queries go through the
	 * DbPool-based methods.
	 */
	public void open(String strSQL) {
		return;
	}

	public void fetch(int startFirstPage) {
		return;
	}

	public void close() {
		return;
	}

	/**
	 * getCount.
	 * 
	 * @param dbpool
	 *          DbPool
	 * @param strWhere
	 *          String
	 * @return int
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		// strWhere is appended verbatim after WHERE and must be a full condition. For example,
		// "ClientCode='A1'" yields SELECT COUNT(*) FROM PrpJnoBillPreFee WHERE ClientCode='A1'.
		String strSQL = " SELECT COUNT(*) FROM PrpJnoBillPreFee WHERE "
				+ strWhere;

		ResultSet rs = dbpool.query(strSQL);
		// COUNT(*) returns a single row, so intCount takes its value. The default of 0 is returned
		// only if the result set has no row.
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}

		return intCount;
	}

	/**
	 * getCount.
	 * 
	 * @param strWhere
	 *          String
	 * @return int
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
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
	 * findByConditions.
	 * 
	 * @param strSQL
	 *          String
	 * @return Vector
	 * @throws Exception
	 *           Exception if SQLException, NamingException case(s).
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			SQLException, NamingException {

		// Only SQLException and NamingException are caught explicitly. Other exceptions still pass
		// through the finally block, so the pool is closed on every path.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = this.findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException sqlexc) {
			dbpool.close();
			throw sqlexc;
		} catch (NamingException ne) {
			dbpool.close();
			throw ne;
		} finally {
			dbpool.close();
		}

		return vector;

	}

	/**
	 * findByConditions.
	 * 
	 * @param dbpool
	 *          DbPool
	 * @param strSQL
	 *          String
	 * @return Vector
	 * @throws Exception
	 *           Exception if SQLException, NamingException case(s).
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {
		// strSQL must be a complete query that returns the columns read below by name. An empty
		// result yields an empty Vector rather than null.
		Vector vector = new Vector();

		ResultSet rs = null;

		PrpJnoBillPreFeeSchema preFeeObj = null;

		// 执行查询
		rs = dbpool.query(strSQL);

		while (rs.next()) {
			preFeeObj = new PrpJnoBillPreFeeSchema();

			preFeeObj.setPrePayNo(rs.getString("prePayNo"));
			preFeeObj.setPayRefNo(rs.getString("payRefNo"));
			preFeeObj.setHandlerCode(rs.getString("handlerCode"));
			preFeeObj.setComCode(rs.getString("comCode"));
			preFeeObj.setClientType(rs.getString("clientType"));
			preFeeObj.setClientCode(rs.getString("clientCode"));
			preFeeObj.setClientName(rs.getString("clientName"));
			preFeeObj.setPrePayType(rs.getString("prePayType"));
			preFeeObj.setCurrency(rs.getString("currency"));
			preFeeObj.setPreFee(rs.getString("preFee"));
			preFeeObj.setDelinquentFee(rs.getString("delinquentFee"));
			preFeeObj.setPayRefCode(rs.getString("payRefCode"));
			preFeeObj.setPayRefUnit(rs.getString("payRefUnit"));
			// As in getInfo, a null payRefDate becomes the string "null" through + "". The
			// numeric-looking fee columns are read with getString, so their text form depends on
			// the driver.
			preFeeObj.setPayRefDate(rs.getDate("payRefDate") + "");
			preFeeObj.setRemark(rs.getString("remark"));
			preFeeObj.setDePrePayNo(rs.getString("dePrePayNo"));
			preFeeObj.setReverseFlag(rs.getString("reverseFlag"));

			vector.add(preFeeObj);

		}

		rs.close();

		return vector;

	}

	public static void main(String[] args) {
		return;
	}

}
