/*
 * Reads and writes rows of the PrpJPayExch table, using this object's own bean fields as the row.
 * Most operations come in pairs. One form runs on a DbPool the caller passes in and leaves
 * transactions and closing to that caller. The other opens its own pool on the PAYMENTDATASOURCE
 * data source and delegates to the first; for writes it wraps the call in begin/commit and rolls
 * back on any exception before rethrowing. Reads copy columns into schema setters, turning numbers
 * and timestamps into strings by appending "".
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJPayExchSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJPayExch extends PrpJPayExchSchema {

	private static final long serialVersionUID = -3764048678897899745L;

	/**
	 * Binds all 14 columns in the order of the column list, using a running index that starts at
	 * 1. A setter call must stay level with its column name, because any insertion or reordering
	 * shifts every later parameter. The statement is closed here, but the pool stays open for the
	 * caller.
	 */
	public void insert(DbPool dbpool) throws Exception {
		int index = 1;
		String strSQL = " Insert Into PrpJPayExch"
				+ "(ExchangeNo, PayType, CheckNo, PosRecordNo, SumFee, ReceiveCode, ReceiveDate, PayStatus, ComCode, CircPaymentNo, PaymentStartDate, PaymentEndDate, DaaFlag, Flag)   values"
				+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		dbpool.setString(index++, this.getExchangeNo());
		dbpool.setString(index++, this.getPayType());
		dbpool.setString(index++, this.getCheckNo());
		dbpool.setString(index++, this.getPosRecordNo());
		dbpool.setDouble(index++, this.getSumFee());
		dbpool.setString(index++, this.getReceiveCode());
		dbpool.setDateTime(index++, this.getReceiveDate());
		dbpool.setString(index++, this.getPayStatus());
		dbpool.setString(index++, this.getComCode());
		dbpool.setString(index++, this.getCircPaymentNo());
		dbpool.setDateTime(index++, this.getPaymentStartDate());
		dbpool.setDateTime(index++, this.getPaymentEndDate());
		dbpool.setString(index++, this.getDaaFlag());
		dbpool.setString(index++, this.getFlag());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Runs the insert in its own transaction. On any exception it rolls back, closes and rethrows
	 * the same exception. The finally block closes the pool again on both paths.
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
	 * The key is bound as a parameter rather than spliced into the SQL. A key that matches no row
	 * deletes nothing and raises no error.
	 */
	public void delete(DbPool dbpool, String exchangeNo) throws Exception {
		String strSQL = " Delete From PrpJPayExch Where ExchangeNo = ? ";
		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, exchangeNo);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	public void delete(String exchangeNo) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, exchangeNo);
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
	 * Rewrites every non-key column from this object's fields. ExchangeNo is bound last because it
	 * fills the final placeholder in the WHERE clause, so the key itself is never changed. The 13
	 * SET values must follow the SET list in order.
	 */
	public void update(DbPool dbpool) throws Exception {
		int index = 1;
		String strSQL = " Update PrpJPayExch "
				+ "Set PayType=?, CheckNo=?, PosRecordNo=?, SumFee=?, ReceiveCode=?, ReceiveDate=?, PayStatus=?, ComCode=?, CircPaymentNo=?, PaymentStartDate=?, PaymentEndDate=?, DaaFlag=?, Flag=?   Where ExchangeNo = ? ";
		dbpool.prepareInnerStatement(strSQL);
		dbpool.prepareStatement(strSQL);
		dbpool.setString(index++, this.getPayType());
		dbpool.setString(index++, this.getCheckNo());
		dbpool.setString(index++, this.getPosRecordNo());
		dbpool.setDouble(index++, this.getSumFee());
		dbpool.setString(index++, this.getReceiveCode());
		dbpool.setDateTime(index++, this.getReceiveDate());
		dbpool.setString(index++, this.getPayStatus());
		dbpool.setString(index++, this.getComCode());
		dbpool.setString(index++, this.getCircPaymentNo());
		dbpool.setDateTime(index++, this.getPaymentStartDate());
		dbpool.setDateTime(index++, this.getPaymentEndDate());
		dbpool.setString(index++, this.getDaaFlag());
		dbpool.setString(index++, this.getFlag());
		dbpool.setString(index++, this.getExchangeNo());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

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
	 * Fills this object from the first row whose exchangeNo matches, and returns 0 when a row is
	 * found or 100 when none is. On 100 the fields keep whatever they held before. A SQL NULL
	 * number reads back as 0, so SumFee becomes "0.0". A NULL timestamp concatenated with ""
	 * becomes the text "null". A SumFee of 12.5 is stored as "12.5".
	 */
	public int getInfo(DbPool dbpool, String exchangeNo) throws Exception {
		int intResult = 0;
		ResultSet resultset;
		int index = 1;
		String strSQL = " Select * From PrpJPayExch Where exchangeNo = ? ";
		dbpool.prepareInnerStatement(strSQL);
		dbpool.setString(index++, exchangeNo);
		resultset = dbpool.executePreparedQuery();
		if (resultset.next()) {
			setExchangeNo(resultset.getString("ExchangeNo"));
			setPayType(resultset.getString("PayType"));
			setCheckNo(resultset.getString("CheckNo"));
			setPosRecordNo(resultset.getString("PosRecordNo"));
			setSumFee(resultset.getDouble("SumFee") + "");
			setReceiveCode(resultset.getString("ReceiveCode"));
			setReceiveDate(resultset.getTimestamp("ReceiveDate") + "");
			setPayStatus(resultset.getString("PayStatus"));
			setComCode(resultset.getString("ComCode"));
			setCircPaymentNo(resultset.getString("CircPaymentNo"));
			setPaymentStartDate(resultset.getTimestamp("PaymentStartDate") + "");
			setPaymentEndDate(resultset.getTimestamp("PaymentEndDate") + "");
			setDaaFlag(resultset.getString("DaaFlag"));
			setFlag(resultset.getString("Flag"));
			intResult = 0;
		} else
			intResult = 100;
		resultset.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * Opens its own pool and passes its argument to the pooled overload, which matches it against
	 * the exchangeNo column. Reads take no transaction, so there is nothing to roll back.
	 */
	public int getInfo(String checkNo) throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(dbpool, checkNo);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

	/**
	 * Has no body; calling it, fetch or close does nothing.
	 */
	public void open(String strSQL) {
	}

	public void fetch(int index) {
	}

	public void close() {
	}

	/**
	 * Counts rows matching a caller-supplied WHERE fragment after SqlUtils reworks it, and returns
	 * 0 if no row comes back. When DBTYPE is DB2, " with ur" is appended so DB2 reads at
	 * uncommitted-read isolation. The case-insensitive check stops the clause from being added
	 * twice if the fragment already carries it. The finally block closes the result set even when
	 * reading the count throws.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(*) FROM PrpJPayExch WHERE " + strWhere;
		String dbType = SysConfig.getProperty("DBTYPE");
		if ("DB2".equals(dbType)
				&& strSQL.toLowerCase().indexOf("with ur") == -1) {
			strSQL += " with ur";
		}
		ResultSet resultSet = null;
		try {
			resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				intCount = resultSet.getInt(1);
			}
		} finally {
			if (resultSet != null)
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
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * Takes a complete SQL statement, not just a condition. SQLException and NamingException get
	 * their own handlers. Any other exception still reaches the finally close before it
	 * propagates.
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
	 * Runs strSQL unchanged and builds a fresh schema object for each row, using the same column
	 * mapping and string conversion as getInfo. With no rows it returns an empty Vector. The
	 * statement must select every column read here, or getString throws on the missing name.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {
		Vector vector = new Vector();
		PrpJPayExchSchema prpJPayExchSchema = null;
		ResultSet resultset = dbpool.query(strSQL);
		while (resultset.next()) {
			prpJPayExchSchema = new PrpJPayExchSchema();
			prpJPayExchSchema.setExchangeNo(resultset.getString("ExchangeNo"));
			prpJPayExchSchema.setPayType(resultset.getString("PayType"));
			prpJPayExchSchema.setCheckNo(resultset.getString("CheckNo"));
			prpJPayExchSchema
					.setPosRecordNo(resultset.getString("PosRecordNo"));
			prpJPayExchSchema.setSumFee(resultset.getDouble("SumFee") + "");
			prpJPayExchSchema.setReceiveCode(resultset
					.getString("ReceiveCode"));
			prpJPayExchSchema.setReceiveDate(resultset
					.getTimestamp("ReceiveDate")
					+ "");
			prpJPayExchSchema.setPayStatus(resultset.getString("PayStatus"));
			prpJPayExchSchema.setComCode(resultset.getString("ComCode"));
			prpJPayExchSchema.setCircPaymentNo(resultset
					.getString("CircPaymentNo"));
			prpJPayExchSchema.setPaymentStartDate(resultset
					.getTimestamp("PaymentStartDate")
					+ "");
			prpJPayExchSchema.setPaymentEndDate(resultset
					.getTimestamp("PaymentEndDate")
					+ "");
			prpJPayExchSchema.setDaaFlag(resultset.getString("DaaFlag"));
			prpJPayExchSchema.setFlag(resultset.getString("Flag"));
			vector.add(prpJPayExchSchema);
		}
		resultset.close();
		return vector;
	}

	/**
	 * Page numbers start at 1. For page 3 with 20 rows per page, start is (3-1)*20 = 40 and end is
	 * 3*20 = 60. The factory builds the database-specific paged form from those bounds.
	 */
	private String getPageSQL(String SQL, int intPageNum, int intPageCount) {
		int intStartNum = 0;
		int intEndNum = 0;
		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;
		return PagedStatementFactory.getInstance().getPagedStatement(SQL,
				intStartNum, intEndNum);
	}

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
	 * The condition is appended to the SQL text with no parameters, so the caller must pass a
	 * complete, valid condition. Every row it matches is removed.
	 */
	public void deleteAll(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		String strSQL = " Delete From PrpJPayExch Where " + iWherePart;
		dbpool.prepareStatement(strSQL);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Demo output only. SimpleDateFormat.parse reads only as much text as the date-only pattern
	 * needs and ignores the rest, so the time part of the parsed string is dropped. The second
	 * format therefore prints midnight.
	 */
	public static void main(String[] args) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		DateTime dt = new DateTime("2008-09-17 13:51:12");
		try {
			date = df.parse("2008-09-17 12:38:12");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		System.out.print(df1.format(date));
		System.out.print(dt.toString(20));
	}

}
