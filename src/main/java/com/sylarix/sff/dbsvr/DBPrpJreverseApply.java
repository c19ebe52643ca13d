/*
 * Reads and writes rows of the PrpJreverseApply table, using the inherited PrpJreverseApplySchema
 * fields as the row values. Each operation comes in two forms. One takes a caller's DbPool and
 * only prepares, binds, executes and closes its statement. The other opens its own DbPool on the
 * PAYMENTDATASOURCE data source, calls the first form and closes the pool. Insert, delete and
 * update run inside their own transaction; reads run without one. Single-row reads fill this
 * object, while condition searches build a new schema object per row.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJreverseApplySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

// 通用回转单 -- DB物理层

public class DBPrpJreverseApply extends PrpJreverseApplySchema {
	private static final long serialVersionUID = -557269650764793535L;

	/**
	 * Runs on the caller's open pool and starts no transaction, so commit or rollback is the
	 * caller's job; use this form to group several writes into one unit.
	 */
	public void insert(DbPool dbpool) throws Exception {
		String strSQL = " Insert Into PrpJreverseApply"
				+ "( PayRefNo, PayRefNoType, PayRefCode, PayRefUnit, PayRefDate, Currency2, PayRefFee, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, ApplyCode, ApplyUnit, ApplyDate, ReverseStatus, UnderWriteCode, UnderWriteDate, ReverseDate, CorrectDate, RePayRefNo, CoPayRefNo, ApplyReason)" 
				+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		// Placeholders are bound by position, so the order of these setString calls must match the
		// column list above exactly; adding a column means adding it to both lists in the same
		// slot.
		int index = 1;
		dbpool.setString(index++, this.getPayRefNo());
		dbpool.setString(index++, this.getPayRefNoType());
		dbpool.setString(index++, this.getPayRefCode());
		dbpool.setString(index++, this.getPayRefUnit());
		dbpool.setString(index++, this.getPayRefDate());
		dbpool.setString(index++, this.getCurrency2());
		dbpool.setString(index++, this.getPayRefFee());
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getBranchCode());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getYearMonth());
		dbpool.setString(index++, this.getVoucherNo());
		dbpool.setString(index++, this.getApplyCode());
		dbpool.setString(index++, this.getApplyUnit());
		dbpool.setString(index++, this.getApplyDate());
		dbpool.setString(index++, this.getReverseStatus());
		dbpool.setString(index++, this.getUnderWriteCode());
		dbpool.setString(index++, this.getUnderWriteDate());
		dbpool.setString(index++, this.getReverseDate());
		dbpool.setString(index++, this.getCorrectDate());
		dbpool.setString(index++, this.getRePayRefNo());
		dbpool.setString(index++, this.getCoPayRefNo());
		dbpool.setString(index++, this.getApplyReason());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Opens its own connection and wraps the single insert in a transaction, so a failure leaves
	 * no partial row.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			// Rollback happens before the exception is rethrown, so callers see the original
			// failure with nothing committed.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Removes every row whose PayRefNo equals the key; if none match, the update count is simply
	 * zero and no exception comes from this code.
	 */
	public void delete(DbPool dbpool, String iPayRefNo) throws Exception {
		String strSQL = " Delete From PrpJreverseApply Where PayRefNo = ?";
		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, iPayRefNo);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	public void delete(String iPayRefNo) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.delete(dbpool, iPayRefNo);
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
	 * Overwrites all 24 columns of the row found by the current PayRefNo, so every field must be
	 * set first; an unset field is written as whatever the getter returns.
	 */
	public void update(DbPool dbpool) throws Exception {
		String strSQL = " Update PrpJreverseApply"
				+ " Set PayRefNo =?, PayRefNoType =?, PayRefCode =?, PayRefUnit =?, PayRefDate =?, Currency2 =?, PayRefFee =?, CenterCode =?, BranchCode =?, AccBookType =?, AccBookCode =?, YearMonth =?, VoucherNo =?, ApplyCode =?, ApplyUnit =?, ApplyDate =?, ReverseStatus =?, UnderWriteCode =?, UnderWriteDate =?, ReverseDate =?, CorrectDate =?, RePayRefNo =?, CoPayRefNo =?, ApplyReason =?"
				+ " Where PayRefNo = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, this.getPayRefNo());
		dbpool.setString(index++, this.getPayRefNoType());
		dbpool.setString(index++, this.getPayRefCode());
		dbpool.setString(index++, this.getPayRefUnit());
		dbpool.setString(index++, this.getPayRefDate());
		dbpool.setString(index++, this.getCurrency2());
		dbpool.setString(index++, this.getPayRefFee());
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getBranchCode());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getYearMonth());
		dbpool.setString(index++, this.getVoucherNo());
		dbpool.setString(index++, this.getApplyCode());
		dbpool.setString(index++, this.getApplyUnit());
		dbpool.setString(index++, this.getApplyDate());
		dbpool.setString(index++, this.getReverseStatus());
		dbpool.setString(index++, this.getUnderWriteCode());
		dbpool.setString(index++, this.getUnderWriteDate());
		dbpool.setString(index++, this.getReverseDate());
		dbpool.setString(index++, this.getCorrectDate());
		dbpool.setString(index++, this.getRePayRefNo());
		dbpool.setString(index++, this.getCoPayRefNo());
		dbpool.setString(index++, this.getApplyReason());
		// The 25th placeholder is the WHERE key and reuses getPayRefNo, so this method cannot
		// change a row's key: a new PayRefNo value matches no existing row and nothing is updated.
		dbpool.setString(index++, this.getPayRefNo());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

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
	 * Loads the row with the given PayRefNo into this object and returns a status code instead of
	 * throwing when nothing is found.
	 */
	public int getInfo(DbPool dbpool, String iPayRefNo) throws Exception {
		int intResult = 0;
		String strSQL = " Select * From PrpJreverseApply Where PayRefNo =?";
		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, iPayRefNo);
		ResultSet resultSet = dbpool.executePreparedQuery();
		// Only the first matching row is read; any further rows with the same key are ignored.
		if (resultSet.next()) {
			this.setPayRefNo(resultSet.getString("payRefNo"));
			this.setPayRefNoType(resultSet.getString("payRefNoType"));
			this.setPayRefCode(resultSet.getString("payRefCode"));
			this.setPayRefUnit(resultSet.getString("payRefUnit"));
			// Date columns are turned into text by string concatenation, so a date appears as
			// java.sql.Date's yyyy-mm-dd form and a NULL column becomes the four-letter text
			// "null".
			this.setPayRefDate(""+resultSet.getDate("payRefDate"));
			this.setCurrency2(resultSet.getString("currency2"));
			this.setPayRefFee(resultSet.getString("payRefFee"));
			this.setCenterCode(resultSet.getString("centerCode"));
			this.setBranchCode(resultSet.getString("branchCode"));
			this.setAccBookType(resultSet.getString("accBookType"));
			this.setAccBookCode(resultSet.getString("accBookCode"));
			this.setYearMonth(resultSet.getString("yearMonth"));
			this.setVoucherNo(resultSet.getString("voucherNo"));
			this.setApplyCode(resultSet.getString("applyCode"));
			this.setApplyUnit(resultSet.getString("applyUnit"));
			this.setApplyDate(""+resultSet.getDate("applyDate"));
			this.setReverseStatus(resultSet.getString("reverseStatus"));
			this.setUnderWriteCode(resultSet.getString("underWriteCode"));
			this.setUnderWriteDate(""+resultSet.getDate("underWriteDate"));
			this.setReverseDate(""+resultSet.getDate("reverseDate"));
			this.setCorrectDate(""+resultSet.getDate("correctDate"));
			this.setRePayRefNo(resultSet.getString("rePayRefNo"));
			this.setCoPayRefNo(resultSet.getString("coPayRefNo"));
			this.setApplyReason(resultSet.getString("applyReason"));
			// Status 0 means the fields were filled; the else branch returns 100 and leaves this
			// object's fields unchanged. Example: getInfo(pool, "X1") with no such row returns
			// 100.
			intResult = 0;
		} else
			intResult = 100;
		resultSet.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * Read-only lookup, so it opens and closes its own pool without a transaction.
	 */
	public int getInfo(String iPayRefNo) throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConfig.getProperty("PAYMENTDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult =  getInfo(dbpool, iPayRefNo);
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
	 * open, fetch and close have empty bodies; connection handling is done entirely through DbPool
	 * inside the other methods.
	 */
	public void open(String s) {
	}

	public void fetch(int i) {
	}

	public void close() {
	}

	/**
	 * The condition text is appended directly after WHERE, so cond must be a complete predicate
	 * such as "ReverseStatus = '1'"; an empty string leaves a bare WHERE and the query fails.
	 */
	public int getCount(DbPool dbpool, String cond) throws Exception {
		int iCount = 0;
		String strSQL = " SELECT COUNT(*) FROM PrpJreverseApply " + " WHERE "
				+ cond;
		ResultSet resultSet = dbpool.query(strSQL);
		// A COUNT query returns one row; if none came back, the count stays 0.
		if (resultSet.next()) {
			iCount = resultSet.getInt(1);
			resultSet.close();
		}
		return iCount;
	}

	public int getCount(String cond) throws Exception {
		int iCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			iCount = getCount(dbpool, cond);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return iCount;
	}

	/**
	 * strSQL is a whole query, not just a condition, and it must return every column read below.
	 * Only SQLException and NamingException are caught and rethrown here; any other exception
	 * still passes through the finally block that closes the pool.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException,
			NamingException {
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException sqlex) {
			dbpool.close();
			throw sqlex;
		} catch (NamingException namingex) {
			dbpool.close();
			throw namingex;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * Runs the given query on the caller's pool and maps each row into its own new
	 * PrpJreverseApplySchema object. This object's fields are left untouched, and a query with no
	 * rows gives an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {
		Vector vector = new Vector();
		PrpJreverseApplySchema schema = null;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			// A fresh object per row is needed because the Vector holds references; reusing one
			// object would make every entry show the last row.
			schema = new PrpJreverseApplySchema();
			schema.setPayRefNo( resultSet.getString("payRefNo"));
			schema.setPayRefNoType( resultSet.getString("payRefNoType"));
			schema.setPayRefCode( resultSet.getString("payRefCode"));
			schema.setPayRefUnit( resultSet.getString("payRefUnit"));
			schema.setPayRefDate(""+ resultSet.getDate("payRefDate"));
			schema.setCurrency2( resultSet.getString("currency2"));
			schema.setPayRefFee( resultSet.getString("payRefFee"));
			schema.setCenterCode( resultSet.getString("centerCode"));
			schema.setBranchCode( resultSet.getString("branchCode"));
			schema.setAccBookType( resultSet.getString("accBookType"));
			schema.setAccBookCode( resultSet.getString("accBookCode"));
			schema.setYearMonth( resultSet.getString("yearMonth"));
			schema.setVoucherNo( resultSet.getString("voucherNo"));
			schema.setApplyCode( resultSet.getString("applyCode"));
			schema.setApplyUnit( resultSet.getString("applyUnit"));
			schema.setApplyDate(""+ resultSet.getDate("applyDate"));
			schema.setReverseStatus( resultSet.getString("reverseStatus"));
			schema.setUnderWriteCode( resultSet.getString("underWriteCode"));
			schema.setUnderWriteDate(""+ resultSet.getDate("underWriteDate"));
			schema.setReverseDate(""+ resultSet.getDate("reverseDate"));
			schema.setCorrectDate(""+ resultSet.getDate("correctDate"));
			schema.setRePayRefNo( resultSet.getString("rePayRefNo"));
			schema.setCoPayRefNo( resultSet.getString("coPayRefNo"));
			schema.setApplyReason( resultSet.getString("applyReason"));
			vector.add(schema);
		}
		resultSet.close();
		return vector;
	}

	public static void main(String[] args) {
	}
}
