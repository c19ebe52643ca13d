/*
 * Writes and reads rows of the PrpJpaymentSet table, keyed by UnitType, UnitCode and SettingCode,
 * from the values held in this object's inherited fields. Each operation has a form that runs on
 * the caller's DbPool without committing or closing. The other form opens a PAYMENTDATASOURCE
 * connection, commits or rolls back writes, and closes the connection afterwards. Reads either
 * fill this object or return a Vector of new PrpJpaymentSetSchema objects.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpaymentSetSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJpaymentSet extends PrpJpaymentSetSchema {
	private static final long serialVersionUID = 8451951494684531727L;

	public DBPrpJpaymentSet() {
	}

	/**
	 * Binds twelve placeholders in column order, every value as a string. SettingDate is passed in
	 * whatever text form the schema holds. Nothing is committed here.
	 */
	public void insert(DbPool db) throws Exception {
		String strSQL = " Insert Into PrpJpaymentSet( UnitType, UnitCode, ComCode, SettingCode, SettingName, SettingDate, ValueType, CodeValue, DefaultValue, MaxValue, ValidStatus, Remark) values(?,?,?,?,?,?,?,?,?,?,?,?)";

		db.prepareStatement(strSQL);
		int tIndex = 1;

		db.setString(tIndex++, this.getUnitType());

		db.setString(tIndex++, this.getUnitCode());

		db.setString(tIndex++, this.getComCode());

		db.setString(tIndex++, this.getSettingCode());

		db.setString(tIndex++, this.getSettingName());

		db.setString(tIndex++, this.getSettingDate());

		db.setString(tIndex++, this.getValueType());

		db.setString(tIndex++, this.getCodeValue());

		db.setString(tIndex++, this.getDefaultValue());

		db.setString(tIndex++, this.getMaxValue());

		db.setString(tIndex++, this.getValidStatus());

		db.setString(tIndex++, this.getRemark());

		db.executePreparedUpdate();
		db.closePreparedStatement();
	}

	/**
	 * Commits on success. On any exception it rolls back and rethrows, closing the connection
	 * either way.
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
	 * Deletes by the three-part key only. ComCode is not part of the condition, so rows differing
	 * only in ComCode are removed together.
	 */
	public void delete(DbPool db, String keyValue0, String keyValue1,
			String keyValue2) throws Exception {
		String strSQL = " Delete From PrpJpaymentSet Where UnitType = ? And UnitCode = ? And SettingCode = ?";

		db.prepareStatement(strSQL);
		int tIndex = 1;

		db.setString(tIndex++, keyValue0);

		db.setString(tIndex++, keyValue1);

		db.setString(tIndex++, keyValue2);

		db.executePreparedUpdate();
		db.closePreparedStatement();
	}

	/**
	 * Wraps the delete in its own transaction and rolls it back if the statement fails.
	 */
	public void delete(String keyValue0, String keyValue1, String keyValue2)
			throws Exception {
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			db.beginTransaction();
			this.delete(db, keyValue0, keyValue1, keyValue2);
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
	 * Uses fifteen placeholders: twelve SET values, then the three key values, all read from this
	 * object's current fields. Because the key is rewritten with its own values, only the non-key
	 * columns effectively change.
	 */
	public void update(DbPool db) throws Exception {
		String strSQL = " Update PrpJpaymentSet Set UnitType = ?, UnitCode = ?, ComCode = ?, SettingCode = ?, SettingName = ?, SettingDate = ?, ValueType = ?, CodeValue = ?, DefaultValue = ?, MaxValue = ?, ValidStatus = ?, Remark = ?"
				+ " Where UnitType = ? And UnitCode = ? And SettingCode = ?";

		db.prepareStatement(strSQL);
		int tIndex = 1;

		db.setString(tIndex++, this.getUnitType());

		db.setString(tIndex++, this.getUnitCode());

		db.setString(tIndex++, this.getComCode());

		db.setString(tIndex++, this.getSettingCode());

		db.setString(tIndex++, this.getSettingName());

		db.setString(tIndex++, this.getSettingDate());

		db.setString(tIndex++, this.getValueType());

		db.setString(tIndex++, this.getCodeValue());

		db.setString(tIndex++, this.getDefaultValue());

		db.setString(tIndex++, this.getMaxValue());

		db.setString(tIndex++, this.getValidStatus());

		db.setString(tIndex++, this.getRemark());

		db.setString(tIndex++, this.getUnitType());

		db.setString(tIndex++, this.getUnitCode());

		db.setString(tIndex++, this.getSettingCode());

		db.executePreparedUpdate();
		db.closePreparedStatement();
	}

	/**
	 * Commits the update on success, or rolls back and rethrows on failure.
	 */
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
	 * Returns 0 after copying the first matching row into this object, or 100 when none matches.
	 * settingDate is read with getDate and concatenated, so a present date becomes java.sql.Date's
	 * yyyy-mm-dd text and a NULL one becomes "null".
	 */
	public int getInfo(DbPool db, String keyValue0, String keyValue1,
			String keyValue2) throws Exception {
		int intResult = 0;
		String strSQL = " Select * From PrpJpaymentSet Where UnitType = ? And UnitCode = ? And SettingCode = ?";

		db.prepareStatement(strSQL);
		int tIndex = 1;

		db.setString(tIndex++, keyValue0);

		db.setString(tIndex++, keyValue1);

		db.setString(tIndex++, keyValue2);

		ResultSet rs = db.executePreparedQuery();

		if (rs.next()) {
			this.setUnitType(rs.getString("unitType"));

			this.setUnitCode(rs.getString("unitCode"));

			this.setComCode(rs.getString("comCode"));

			this.setSettingCode(rs.getString("settingCode"));

			this.setSettingName(rs.getString("settingName"));

			this.setSettingDate(rs.getDate("settingDate") + "");

			this.setValueType(rs.getString("valueType"));

			this.setCodeValue(rs.getString("codeValue"));

			this.setDefaultValue(rs.getString("defaultValue"));

			this.setMaxValue(rs.getString("maxValue"));

			this.setValidStatus(rs.getString("validStatus"));

			this.setRemark(rs.getString("remark"));

			intResult = 0;
		} else {
			intResult = 100;
		}

		rs.close();
		db.closePreparedStatement();
		return intResult;
	}

	/**
	 * Reads on a connection of its own, closed before returning or rethrowing. No transaction is
	 * used.
	 */
	public int getInfo(String keyValue0, String keyValue1, String keyValue2)
			throws Exception {
		int intResult = 0;
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(db, keyValue0, keyValue1, keyValue2);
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
	 * The where text is appended exactly as given, so it must be a complete condition such as
	 * "UnitType = 'A'". Returns 0 when no row comes back.
	 */
	public int getCount(DbPool db, String strWhere) throws Exception {
		int count = 0;
		String strSQL = " SELECT COUNT(*) FROM PrpJpaymentSet WHERE "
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
	 * Catches only SQLException and NamingException. The finally block closes the connection for
	 * every outcome.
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
	 * Reads each row of the caller's SQL by column name, so the select list must include all
	 * twelve columns. settingDate becomes "null" text when NULL, as in getInfo, and an empty
	 * result gives an empty Vector.
	 */
	public Vector findByConditions(DbPool db, String strSQL)
			throws SQLException, NamingException {
		Vector v = new Vector();
		PrpJpaymentSetSchema tPrpJpaymentSetSchema = null;

		ResultSet rs = db.query(strSQL);
		while (rs.next()) {
			tPrpJpaymentSetSchema = new PrpJpaymentSetSchema();

			tPrpJpaymentSetSchema.setUnitType(rs.getString("unitType"));

			tPrpJpaymentSetSchema.setUnitCode(rs.getString("unitCode"));

			tPrpJpaymentSetSchema.setComCode(rs.getString("comCode"));

			tPrpJpaymentSetSchema.setSettingCode(rs.getString("settingCode"));

			tPrpJpaymentSetSchema.setSettingName(rs.getString("settingName"));

			tPrpJpaymentSetSchema.setSettingDate(rs.getDate("settingDate")
					+ "");

			tPrpJpaymentSetSchema.setValueType(rs.getString("valueType"));

			tPrpJpaymentSetSchema.setCodeValue(rs.getString("codeValue"));

			tPrpJpaymentSetSchema.setDefaultValue(rs.getString("defaultValue"));

			tPrpJpaymentSetSchema.setMaxValue(rs.getString("maxValue"));

			tPrpJpaymentSetSchema.setValidStatus(rs.getString("validStatus"));

			tPrpJpaymentSetSchema.setRemark(rs.getString("remark"));

			v.add(tPrpJpaymentSetSchema);
		}
		rs.close();

		return v;
	}

	public static void main(String[] args) {
	}

}
