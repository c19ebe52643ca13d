/*
 * Writes and reads rows of the PrpJpaymainKey table through a DbPool, using the values held in
 * this object's inherited fields. Each operation comes in two forms. One takes the caller's DbPool
 * and only runs the statement, leaving transactions and closing to the caller. The other opens its
 * own connection from the PAYMENTDATASOURCE setting, wraps writes in a transaction and closes the
 * connection afterwards. Single-row reads fill this object itself, while the query methods return
 * a Vector with one new PrpJpaymainKeySchema per result row.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpaymainKeySchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJpaymainKey extends PrpJpaymainKeySchema {
	private static final long serialVersionUID = 2768352555419905809L;

	public DBPrpJpaymainKey() {
	}

	/**
	 * Placeholder n takes the nth getter in the same order as the column list, so adding a column
	 * means changing both the SQL and this sequence. It does not commit, so the row joins whatever
	 * transaction the caller has open on db.
	 */
	public void insert(DbPool db) throws Exception {
		String strSQL = " Insert Into PrpJpaymainKey( paymentNo, logno, CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes, fiscalNo) values(?,?,?,?,?,?,?,?)";

		db.prepareStatement(strSQL);
		int tIndex = 1;

		db.setString(tIndex++, this.getPaymentNo());

		db.setInt(tIndex++, this.getLogNo());

		db.setString(tIndex++, this.getCertiType());

		db.setString(tIndex++, this.getCertiNo());

		db.setInt(tIndex++, this.getSerialNo());

		db.setString(tIndex++, this.getPayRefReason());

		db.setString(tIndex++, this.getPayRefTimes());

		db.setString(tIndex++, this.getFiscalNo());

		db.executePreparedUpdate();
		db.closePreparedStatement();
	}

	/**
	 * On success the insert is committed. On any exception it is rolled back before the exception
	 * is rethrown, so a failed call leaves no row of its own behind.
	 */
	public void insert() throws Exception {
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			db.beginTransaction();
			insert(db);
			db.commitTransaction();
			db.close();
		} catch (Exception ex) {
			db.rollbackTransaction();
			db.close();
			throw ex;
		} finally {
			db.close();
		}
	}

	/**
	 * Matches on paymentno alone, whatever the logno, so one call removes every row for that
	 * payment number.
	 */
	public void delete(DbPool db, String keyValue0) throws Exception {
		String strSQL = " Delete From PrpJpaymainKey Where paymentno = ?";

		db.prepareStatement(strSQL);
		int tIndex = 1;

		db.setString(tIndex++, keyValue0);

		db.executePreparedUpdate();
		db.closePreparedStatement();
	}

	public void delete(String argPaymentNo) throws Exception {
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			db.beginTransaction();
			this.delete(db, argPaymentNo);
			db.commitTransaction();
			db.close();
		} catch (Exception ex) {
			db.rollbackTransaction();
			db.close();
			throw ex;
		} finally {
			db.close();
		}

	}

	/**
	 * The WHERE values are read from the same fields as the SET values, so the row is found by
	 * this object's current paymentNo and logNo. The key columns are rewritten with their own
	 * values. Changing those fields therefore targets a different row rather than moving this one.
	 * There are ten placeholders: eight SET values, then the two key values.
	 */
	public void update(DbPool db) throws Exception {
		String strSQL = " Update PrpJpaymainKey Set paymentNo = ?, logNo = ?, CertiType = ?, CertiNo = ?, SerialNo = ?, PayRefReason = ?, PayRefTimes = ?, FiscalNo = ?"
				+ "  Where paymentno = ? and logno = ?";

		db.prepareStatement(strSQL);
		int tIndex = 1;

		db.setString(tIndex++, this.getPaymentNo());

		db.setInt(tIndex++, this.getLogNo());

		db.setString(tIndex++, this.getCertiType());

		db.setString(tIndex++, this.getCertiNo());

		db.setInt(tIndex++, this.getSerialNo());

		db.setString(tIndex++, this.getPayRefReason());

		db.setString(tIndex++, this.getPayRefTimes());

		db.setString(tIndex++, this.getFiscalNo());

		db.setString(tIndex++, this.getPaymentNo());

		db.setInt(tIndex++, this.getLogNo());

		db.executePreparedUpdate();
		db.closePreparedStatement();
	}

	public void update() throws Exception {
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			db.beginTransaction();
			update(db);
			db.commitTransaction();
			db.close();
		} catch (Exception ex) {
			db.rollbackTransaction();
			db.close();
			throw ex;
		} finally {
			db.close();
		}
	}


	/**
	 * Copies the first matching row into this object and returns 0, or returns 100 when nothing
	 * matches, leaving the fields untouched. Integer columns are read with getInt and turned into
	 * strings, so a NULL logNo or serialNo arrives as "0".
	 */
	public int getInfo(DbPool db, String keyValue0, String keyValue1)
			throws Exception {
		int intResult = 0;
		String strSQL = " Select * From PrpJpaymainKey Where paymentno = ? And logNo= ?";

		db.prepareStatement(strSQL);
		int tIndex = 1;

		db.setString(tIndex++, keyValue0);

		db.setString(tIndex++, keyValue1);

		ResultSet rs = db.executePreparedQuery();

		if (rs.next()) {
			this.setPaymentNo(rs.getString("paymentNo"));

			this.setLogNo(rs.getInt("logNo") + "");

			this.setCertiType(rs.getString("certiType"));

			this.setCertiNo(rs.getString("certiNo"));

			this.setSerialNo(rs.getInt("serialNo") + "");

			this.setPayRefReason(rs.getString("payRefReason"));

			this.setPayRefTimes(rs.getString("payRefTimes"));

			this.setFiscalNo(rs.getString("fiscalNo"));

			intResult = 0;
		} else {
			intResult = 100;
		}

		rs.close();
		db.closePreparedStatement();
		return intResult;
	}

	/**
	 * Runs the DbPool form on a connection of its own, which is closed before the result is
	 * returned or the exception rethrown. No transaction is started because it only reads.
	 */
	public int getInfo(String keyValue0, String keyValue1) throws Exception {
		int intResult = 0;
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(db, keyValue0, keyValue1);
			db.close();
		} catch (Exception e) {
			db.close();
			throw e;
		} finally {
			db.close();
		}
		return intResult;
	}

	public void open(String strWherePart) {
	}

	public void fetch(int recno) {
	}

	public void close() {
	}

	/**
	 * The caller's condition goes through SqlUtils.getWherePartForGetCount, and the result is
	 * appended after WHERE. The return value is the single COUNT(*) value, or 0 when no row comes
	 * back.
	 */
	public int getCount(DbPool db, String strWhere) throws Exception {
		int count = 0;
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(*) FROM PrpJpaymainKey WHERE "
				+ strWhere;
		ResultSet rs = db.query(strSQL);
		if (rs.next()) {
			count = rs.getInt(1);
			rs.close();
		}
		return count;
	}

	public int getCount(String strWhere) throws Exception {
		int count = 0;
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			count = getCount(db, strWhere);
			db.close();
		} catch (Exception e) {
			db.close();
			throw e;
		} finally {
			db.close();
		}
		return count;

	}

	/**
	 * PrpJpaymainKey, prpjpackmain and prpjplanfee are listed in FROM with no join condition of
	 * their own, so the caller's where text has to carry the join conditions as well as any
	 * filter.
	 */
	public int getCountBack(DbPool db, String strWhere) throws Exception {
		int count = 0;
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(*) FROM PrpJpaymainKey,prpjpackmain,prpjplanfee WHERE "
				+ strWhere;
		ResultSet rs = db.query(strSQL);
		if (rs.next()) {
			count = rs.getInt(1);
			rs.close();
		}
		return count;
	}

	/**
	 * Same connection handling as getCount(String), but counts over the three-table FROM list.
	 */
	public int getCountBack(String strWhere) throws Exception {
		int count = 0;
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			count = getCountBack(db, strWhere);
			db.close();
		} catch (Exception e) {
			db.close();
			throw e;
		} finally {
			db.close();
		}
		return count;

	}

	/**
	 * Only SQLException and NamingException are caught and rethrown here. Other exceptions still
	 * pass out, and the finally block closes the connection in every case.
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			SQLException, NamingException {
		Vector v = new Vector();
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			v = findByConditions(db, strSQL);
			db.close();
		} catch (SQLException ex1) {
			db.close();
			throw ex1;
		} catch (NamingException ex2) {
			db.close();
			throw ex2;
		} finally {
			db.close();
		}
		return v;

	}

	/**
	 * Same connection handling as findByConditions(String), delegating to the Back mapping.
	 */
	public Vector findByConditionsBack(String strSQL) throws Exception,
			SQLException, NamingException {
		Vector v = new Vector();
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			v = findByConditionsBack(db, strSQL);
			db.close();
		} catch (SQLException ex1) {
			db.close();
			throw ex1;
		} catch (NamingException ex2) {
			db.close();
			throw ex2;
		} finally {
			db.close();
		}
		return v;

	}

	/**
	 * Runs the caller's complete SQL and reads each row by column name. The select list must
	 * therefore supply paymentNo, logNo, certiType, certiNo, serialNo, payRefReason, payRefTimes
	 * and fiscalNo. Rows keep the query's order, and an empty result gives an empty Vector.
	 */
	public Vector findByConditions(DbPool db, String strSQL)
			throws SQLException, NamingException {
		Vector v = new Vector();
		PrpJpaymainKeySchema tPrpJpaymainKeySchema = null;

		ResultSet rs = db.query(strSQL);
		while (rs.next()) {
			tPrpJpaymainKeySchema = new PrpJpaymainKeySchema();

			tPrpJpaymainKeySchema.setPaymentNo(rs.getString("paymentNo"));

			tPrpJpaymainKeySchema.setLogNo(rs.getString("logNo"));

			tPrpJpaymainKeySchema.setCertiType(rs.getString("certiType"));

			tPrpJpaymainKeySchema.setCertiNo(rs.getString("certiNo"));

			tPrpJpaymainKeySchema.setSerialNo(rs.getString("serialNo"));

			tPrpJpaymainKeySchema.setPayRefReason(rs.getString("payRefReason"));

			tPrpJpaymainKeySchema.setPayRefTimes(rs.getString("payRefTimes"));

			tPrpJpaymainKeySchema.setFiscalNo(rs.getString("fiscalNo"));

			v.add(tPrpJpaymainKeySchema);
		}
		rs.close();

		return v;
	}

	/**
	 * Maps rows column by column exactly as findByConditions(DbPool, String) does and needs the
	 * same column names.
	 */
	public Vector findByConditionsBack(DbPool db, String strSQL)
			throws SQLException, NamingException {
		Vector v = new Vector();
		PrpJpaymainKeySchema tPrpJpaymainKeySchema = null;

		ResultSet rs = db.query(strSQL);
		while (rs.next()) {
			tPrpJpaymainKeySchema = new PrpJpaymainKeySchema();

			tPrpJpaymainKeySchema.setPaymentNo(rs.getString("paymentNo"));

			tPrpJpaymainKeySchema.setLogNo(rs.getString("logNo"));

			tPrpJpaymainKeySchema.setCertiType(rs.getString("certiType"));

			tPrpJpaymainKeySchema.setCertiNo(rs.getString("certiNo"));

			tPrpJpaymainKeySchema.setSerialNo(rs.getString("serialNo"));

			tPrpJpaymainKeySchema.setPayRefReason(rs.getString("payRefReason"));

			tPrpJpaymainKeySchema.setPayRefTimes(rs.getString("payRefTimes"));

			tPrpJpaymainKeySchema.setFiscalNo(rs.getString("fiscalNo"));

			v.add(tPrpJpaymainKeySchema);
		}
		rs.close();

		return v;
	}

	/**
	 * Reuses schema fields to carry another result shape. registno goes into PaymentNo, sumamount
	 * into PayAmount, operatorcode into CertiType, inputdate into CertiNo and operatorcomcode into
	 * SerialNo, and readers of the Vector must know this mapping. Numbers and dates are
	 * concatenated into strings, so a NULL sumamount becomes "0.0" and a NULL inputdate becomes
	 * "null".
	 */
	public Vector queryFiscalMainBypaymainKey(DbPool db, String strSQL)
			throws SQLException, NamingException {
		Vector v = new Vector();
		PrpJpaymainKeySchema tPrpJpaymainKeySchema = null;

		ResultSet rs = db.query(strSQL);
		while (rs.next()) {
			tPrpJpaymainKeySchema = new PrpJpaymainKeySchema();
			tPrpJpaymainKeySchema.setFiscalNo(rs.getString("fiscalNo"));
			tPrpJpaymainKeySchema.setPaymentNo(rs.getString("registno"));
			tPrpJpaymainKeySchema.setPayAmount(rs.getDouble("sumamount") + "");
			tPrpJpaymainKeySchema.setCertiType(rs.getString("operatorcode"));
			tPrpJpaymainKeySchema.setCertiNo(rs.getDate("inputdate") + "");
			tPrpJpaymainKeySchema.setSerialNo(rs
					.getString("operatorcomcode"));
			tPrpJpaymainKeySchema.setPayRefReason(rs.getString("paymenttype"));
			v.add(tPrpJpaymainKeySchema);
		}
		rs.close();

		return v;
	}

	/**
	 * compensateno is stored in CertiNo and paymenttype in PayRefReason. The remaining columns go
	 * to fields of matching name. As in the main query, a NULL payamount becomes "0.0".
	 */
	public Vector queryFiscalDetailBypaymainKey(DbPool db, String strSQL)
			throws SQLException, NamingException {
		Vector v = new Vector();
		PrpJpaymainKeySchema tPrpJpaymainKeySchema = null;

		ResultSet rs = db.query(strSQL);
		while (rs.next()) {
			tPrpJpaymainKeySchema = new PrpJpaymainKeySchema();
			tPrpJpaymainKeySchema.setFiscalNo(rs.getString("fiscalNo"));
			tPrpJpaymainKeySchema.setRegistNo(rs.getString("registno"));
			tPrpJpaymainKeySchema.setPayAmount(rs.getDouble("payamount") + "");
			tPrpJpaymainKeySchema.setCertiNo(rs.getString("compensateno"));
			tPrpJpaymainKeySchema.setReceiverFullName(rs
					.getString("receiverFullName"));
			tPrpJpaymainKeySchema.setIdentifynumber(rs
					.getString("identifynumber"));
			tPrpJpaymainKeySchema.setInsuredCode(rs.getString("insuredCode"));
			tPrpJpaymainKeySchema.setBankAccount(rs.getString("bankAccount"));
			tPrpJpaymainKeySchema.setPayRefReason(rs.getString("paymenttype"));
			v.add(tPrpJpaymainKeySchema);
		}
		rs.close();

		return v;
	}

	public static void main(String[] args) {
	}

}
