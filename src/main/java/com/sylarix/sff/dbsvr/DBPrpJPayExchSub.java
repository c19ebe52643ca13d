/*
 * Keeps rows of PrpJPayExchSub, the lines attached to an exchange, using this object's bean fields
 * as the row. A row is identified by five columns together: ExchangeNo, SerialNo, CertiType,
 * CertiNo and PayRefReason. Each operation has a form that runs on a caller's DbPool and a form
 * that opens its own pool on PAYMENTDATASOURCE. The self-opening write forms commit on success and
 * roll back and rethrow on any exception. Reads turn numeric columns into strings through the
 * schema setters.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJPayExchSubSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class  DBPrpJPayExchSub extends PrpJPayExchSubSchema {

	private static final long serialVersionUID = -3764048678897899745L;

	/**
	 * Binds 7 parameters in column-list order. SerialNo is bound as an integer and SumPremium as a
	 * double; the rest are strings.
	 */
	public void insert(DbPool dbpool) throws Exception {
		int index = 1;
		String strSQL = " Insert Into PrpJPayExchSub"
				+ "(ExchangeNo, SerialNo, CertiType, CertiNo, PayRefReason, SumPremium, Flag)   values"
				+ "(?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		dbpool.setString(index++, this.getExchangeNo());
		dbpool.setInt(index++, this.getSerialNo());
		dbpool.setString(index++, this.getCertiType());
		dbpool.setString(index++, this.getCertiNo());
		dbpool.setString(index++, this.getPayRefReason());
		dbpool.setDouble(index++, this.getSumPremium());
		dbpool.setString(index++, this.getFlag());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Own transaction around insert(dbpool), with rollback and rethrow on failure and a close in
	 * finally.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * All five key parts must match for a row to be deleted, because the WHERE clause joins them
	 * with AND. Parameters 1 to 5 follow the order of the placeholders.
	 */
	public void delete(DbPool dbpool, String exchangeNo,String serialNo,String certiType,String certiNo,String payRefReason) throws Exception {
		String strSQL = " Delete From PrpJPayExchSub Where ExchangeNo = ? and SerialNo=? and CertiType=? and CertiNo=? and PayRefReason=? ";
		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, exchangeNo);
		dbpool.setInt(2, serialNo);
		dbpool.setString(3, certiType);
		dbpool.setString(4, certiNo);
		dbpool.setString(5, payRefReason);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Self-contained delete that commits on success and rolls back on any exception.
	 */
	public void delete(String exchangeNo,String serialNo,String certiType,String certiNo,String payRefReason) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool,exchangeNo,serialNo,certiType,certiNo,payRefReason);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Changes only SumPremium and Flag. The five key columns are bound after the two SET values,
	 * in WHERE-clause order, so they choose the row but are never altered.
	 */
	public void update(DbPool dbpool) throws Exception {
		int index = 1;
		String strSQL = " Update PrpJPayExchSub "
				+ "Set  SumPremium=?,  Flag=?  Where ExchangeNo = ? and SerialNo=? and CertiType=? and CertiNo=? and PayRefReason=?";
		dbpool.prepareInnerStatement(strSQL);
		dbpool.prepareStatement(strSQL);
		dbpool.setDouble(index++, this.getSumPremium());
		dbpool.setString(index++, this.getFlag());
		dbpool.setString(index++, this.getExchangeNo());
		dbpool.setInt(index++, this.getSerialNo());
		dbpool.setString(index++, this.getCertiType());
		dbpool.setString(index++, this.getCertiNo());
		dbpool.setString(index++, this.getPayRefReason());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Wraps update(dbpool) in its own transaction, rolling back and rethrowing on failure.
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Loads the row matching the full five-part key into this object. Returns 0 when found and 100
	 * when not, and leaves the fields unchanged in the second case. A NULL SerialNo or SumPremium
	 * reads as 0, so those become "0" and "0.0".
	 */
	public int getInfo(DbPool dbpool,  String exchangeNo,String serialNo,String certiType,String certiNo,String payRefReason) throws Exception {
		int intResult = 0;
		ResultSet resultset;
		int index = 1;
		String strSQL = " Select * From PrpJPayExchSub Where ExchangeNo = ? and SerialNo=? and CertiType=? and CertiNo=? and PayRefReason=? ";
		dbpool.prepareInnerStatement(strSQL);
		dbpool.setString(index++, exchangeNo);
		dbpool.setInt(index++, serialNo);
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setString(index++, payRefReason);
		resultset = dbpool.executePreparedQuery();
		if (resultset.next()) {
			setExchangeNo(resultset.getString("ExchangeNo"));
			setSerialNo(resultset.getInt("SerialNo")+"");
			setCertiType(resultset.getString("CertiType"));
			setCertiNo(resultset.getString("CertiNo"));
			setPayRefReason(resultset.getString("PayRefReason"));
			setSumPremium(resultset.getDouble("SumPremium") + "");
			setFlag(resultset.getString("Flag"));
			intResult = 0;
		} else
			intResult = 100;
		resultset.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * Opens its own pool, delegates the lookup and closes the pool on every path. Reads need no
	 * transaction.
	 */
	public int getInfo(String exchangeNo,String serialNo,String certiType,String certiNo,String payRefReason) throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(dbpool, exchangeNo,serialNo,certiType,certiNo,payRefReason);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

	public void open(String strSQL) {
	}

	public void fetch(int index) {
	}

	public void close() {
	}

	/**
	 * Counts rows for a caller-supplied WHERE fragment reworked by SqlUtils, and returns 0 if no
	 * row comes back. Unlike the header table's count, it adds no DB2 isolation clause, and it
	 * closes the result set only when the read succeeds.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(*) FROM PrpJPayExchSub WHERE " + strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
		}
		resultSet.close();
		return intCount;
	}

	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * Runs a full SQL statement on a pool it opens itself; the finally block closes the pool
	 * whether the call succeeds or fails.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException e) {
			dbpool.close();
			throw e;
		} catch (NamingException e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * Builds one new schema object per row and returns an empty Vector when nothing matches. The
	 * query must return every column named below.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)throws SQLException, NamingException {
		Vector vector = new Vector();
		PrpJPayExchSubSchema prpJPayExchSubSchema = null;
		ResultSet resultset = dbpool.query(strSQL);
		while (resultset.next()) {
			prpJPayExchSubSchema = new PrpJPayExchSubSchema();
			prpJPayExchSubSchema.setExchangeNo(resultset.getString("ExchangeNo"));
			prpJPayExchSubSchema.setSerialNo(resultset.getInt("SerialNo")+"");
			prpJPayExchSubSchema.setCertiType(resultset.getString("CertiType"));
			prpJPayExchSubSchema.setCertiNo(resultset.getString("CertiNo"));
			prpJPayExchSubSchema.setPayRefReason(resultset.getString("PayRefReason"));
			prpJPayExchSubSchema.setSumPremium(resultset.getDouble("SumPremium")+"");
			prpJPayExchSubSchema.setFlag(resultset.getString("Flag"));
			vector.add(prpJPayExchSubSchema);
		}
		resultset.close();
		return vector;
	}

	/**
	 * Turns a 1-based page number and page size into start and end row bounds. Page 2 of size 10
	 * gives start 10 and end 20.
	 */
	private String getPageSQL(String SQL, int intPageNum, int intPageCount) {
		int intStartNum = 0;
		int intEndNum = 0;
		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;
		return PagedStatementFactory.getInstance().getPagedStatement(SQL,
				intStartNum, intEndNum);
	}

	/**
	 * Runs deleteAll(dbpool, ...) inside its own transaction, rolling back and rethrowing on any
	 * exception.
	 */
	public void deleteAll(String iWherePart) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			deleteAll(dbpool, iWherePart);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * The condition text goes straight into the SQL with no parameter binding, and every matching
	 * row is deleted.
	 */
	public void deleteAll(DbPool dbpool, String iWherePart) throws UserException, Exception {
		String strSQL = " Delete From PrpJPayExchSub Where " + iWherePart;
		dbpool.prepareStatement(strSQL);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	public static void main(String[] args) {

	}
}
