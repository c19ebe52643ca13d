/*
 * Reads and writes PrpJprofitCond rows through the inherited schema fields, building each
 * statement as SQL text with values quoted and escaped. Rows are selected by PolicyNo alone, so
 * delete and update act on every row that shares that policy number, and getInfo loads the first
 * matching row. Each operation has a form that takes a caller's DbPool and a form that opens its
 * own pool on the PAYMENTDATASOURCE data source. The write forms wrap the call in a transaction
 * that is committed on success and rolled back and rethrown on failure.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJprofitCondSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJprofitCond extends PrpJprofitCondSchema {

	private static final long serialVersionUID = 1809887090445341634L;

	public DBPrpJprofitCond() {
	}

	/**
	 * Doubles each single quote so the value stays inside a quoted literal, so O'Neil becomes
	 * O''Neil. A null value becomes the text null, not SQL NULL.
	 */
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 插入表信息
	 */
	public void insert(DbPool dbpool) throws Exception {
		// Twelve values in column-list order, each a quoted literal; SerialNo, FieldValue and
		// FieldValue1 go in as text too.
		String strSQL =
				" Insert Into PrpJprofitCond( PolicyNo, SerialNo, ProfitReason, InternetApply, UseNatureCode, CarKindCode, RenewalFlag, FieldEName, FieldValue, FieldEName1, FieldValue1, Flag) values(" +
						"'" + escapeSql(getPolicyNo()) + "'" + "," + "'" + escapeSql(getSerialNo()) + "'" + "," +
						"'" + escapeSql(getProfitReason()) + "'" + "," + "'" + escapeSql(getInternetApply()) + "'" + "," +
						"'" + escapeSql(getUseNatureCode()) + "'" + "," + "'" + escapeSql(getCarKindCode()) + "'" + "," +
						"'" + escapeSql(getRenewalFlag()) + "'" + "," + "'" + escapeSql(getFieldEName()) + "'" + "," +
						"'" + escapeSql(getFieldValue()) + "'" + "," + "'" + escapeSql(getFieldEName1()) + "'" + "," +
						"'" + escapeSql(getFieldValue1()) + "'" +  "," + "'" + escapeSql(getFlag()) + "'" +
						")";
		dbpool.insert(strSQL);
	}



	public void insert() throws Exception {
		// The pool is opened outside the try block, so a failure to open it is thrown without a
		// rollback.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			// Any failure in begin, insert or commit rolls back and rethrows, and the finally
			// block closes the pool on both paths.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally {
			dbpool.close();
		}
	}

	/*
	 * 删除表信息
	 */
	public void delete(DbPool db, String strPolicyNo) throws Exception {
		// Deletes every row with this PolicyNo, whatever its SerialNo.
		String strSQL =
				" Delete From PrpJprofitCond Where PolicyNo = " + "'" + escapeSql(strPolicyNo) +
						"'";
		db.delete(strSQL);
	}

	/*
	 * 删除表信息
	 */
	public void delete(String strPolicyNo) throws Exception {
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			db.beginTransaction();
			delete(db, strPolicyNo);
			db.commitTransaction();
			db.close();
		} catch (Exception ex) {
			db.rollbackTransaction();
			db.close();
			throw ex;
		}
		finally {
			db.close();
		}
	}

	/**
	 * 修改表信息
	 */
	public void update(DbPool dbpool) throws Exception {
		// The WHERE clause uses only PolicyNo, so every row of that policy is overwritten with
		// this object's values, SerialNo included. If two rows share a policy, both end up
		// identical after the update.
		String strSQL =
				" Update PrpJprofitCond Set PolicyNo = " +
						"'" + escapeSql(getPolicyNo()) + "'" + "," + " SerialNo = " + "'" +
						escapeSql(getSerialNo()) + "'" + "," + " ProfitReason = " + "'" +
						escapeSql(getProfitReason()) + "'" + "," + " InternetApply = " + "'" +
						escapeSql(getInternetApply()) + "'" + "," + " UseNatureCode = " + "'" +
						escapeSql(getUseNatureCode()) + "'" + "," + " CarKindCode = " + "'" +
						escapeSql(getCarKindCode()) + "'" + "," + " RenewalFlag = " + "'" +
						escapeSql(getRenewalFlag()) + "'" + "," + " FieldEName = " + "'" +
						escapeSql(getFieldEName()) + "'" + "," + " FieldValue = " + "'" +
						escapeSql(getFieldValue()) + "'" + "," + " FieldEName1 = " + "'" +
						escapeSql(getFieldEName1()) + "'" + "," + " FieldValue1 = " + "'" +
						escapeSql(getFieldValue1()) + "'" + "," + " Flag = " + "'" +
						escapeSql(getFlag()) + "'" +
						" Where PolicyNo = " + "'" + escapeSql(getPolicyNo()) + "'";
		dbpool.update(strSQL);
	}

	/*
	 * 修改表信息
	 */
	public void update() throws Exception {
		// Same transaction pattern as insert(): commit on success, rollback and rethrow on
		// failure.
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
		}
		finally {
			dbpool.close();
		}
	}

	/*
	 * 获取单个表信息
	 */
	public int getInfo(DbPool db, String strPolicyNo) throws Exception {
		int intResult = 0;
		// Returns 0 when a row is found and loaded, and 100 when none is found, leaving the fields
		// as they were. The query has no ORDER BY, so when several rows share the PolicyNo, the
		// database decides which one comes first.
		String strSQL =
				" Select * From PrpJprofitCond Where PolicyNo = " + "'" +
						escapeSql(strPolicyNo) + "'";
		ResultSet rs = db.query(strSQL);
		if (rs.next()) {
			setPolicyNo(rs.getString("policyNo"));
			// serialNo, fieldValue and fieldValue1 are read as int and turned into text, so SQL
			// NULL gives "0".
			setSerialNo(rs.getInt("serialNo") + "");
			setProfitReason(rs.getString("profitReason"));
			setInternetApply(rs.getString("internetApply"));
			setUseNatureCode(rs.getString("useNatureCode"));
			setCarKindCode(rs.getString("carKindCode"));
			setRenewalFlag(rs.getString("renewalFlag"));
			setFieldEName(rs.getString("fieldEName"));
			setFieldValue(rs.getInt("fieldValue") + "");
			setFieldEName1(rs.getString("fieldEName1"));
			setFieldValue1(rs.getInt("fieldValue1") + "");
			setFlag(rs.getString("flag"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		rs.close();
		return intResult;
	}

	/*
	 * 获取单个表信息
	 */
	public int getInfo(String strPolicyNo) throws Exception {
		int intResult = 0;
		// The lookup only reads, so no transaction is begun, and the pool is closed whether the
		// lookup returns or throws.
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(db, strPolicyNo);
			db.close();
		} catch (Exception ex) {
			db.close();
			throw ex;
		}
		finally {
			db.close();
		}
		return intResult;
	}

	public void open(String strSQL) {
	}

	public void fetch(int Index) {
	}

	public void close() {
	}

	/**
	 * 取得查询的数目
	 *
	 * @param db DbPool
	 * @param strWhere String
	 * @throws Exception
	 * @return int
	 */
	public int getCount(DbPool db, String strWhere) throws Exception {
		int Count = 0;
		// strWhere is appended verbatim after WHERE, unescaped; for example PolicyNo = 'P1' gives
		// SELECT COUNT(*) FROM PrpJprofitCond WHERE PolicyNo = 'P1', and the count stays 0 if no
		// row comes back.
		String strSQL = " SELECT COUNT(*) FROM PrpJprofitCond WHERE " + strWhere;
		ResultSet rs = db.query(strSQL);
		if (rs.next()) {
			Count = rs.getInt(1);
			rs.close();
		}
		return Count;
	}

	/**
	 * 取得查询的数目
	 *
	 * @param strWhere String
	 * @throws Exception
	 * @return int
	 */
	public int getCount(String strWhere) throws Exception {
		int Count = 0;
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			Count = getCount(db, strWhere);
			db.close();
		} catch (Exception ex) {
			db.close();
			throw ex;
		}
		finally {
			db.close();
		}
		return Count;
	}

	public Vector findByConditions(String strSQL) throws Exception, SQLException,
			NamingException {
		// strSQL is a full query run as is, and it must return all twelve columns the mapping
		// reads by name.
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
		}
		finally {
			db.close();
		}
		return v;
	}

	public Vector findByConditions(DbPool dbPool, String strSQL) throws SQLException,
			NamingException {
		// Creates a new plain PrpJprofitCondSchema for each row in result-set order, with the same
		// NULL-to-zero handling as getInfo; no rows gives an empty Vector.
		Vector v = new Vector();
		PrpJprofitCondSchema tPrpJprofitCondSchema = null;
		ResultSet rs = dbPool.query(strSQL);
		while (rs.next()) {
			tPrpJprofitCondSchema = new PrpJprofitCondSchema();
			tPrpJprofitCondSchema.setPolicyNo(rs.getString("policyNo"));
			tPrpJprofitCondSchema.setSerialNo(rs.getInt("serialNo") + "");
			tPrpJprofitCondSchema.setProfitReason(rs.getString("profitReason"));
			tPrpJprofitCondSchema.setInternetApply(rs.getString("internetApply"));
			tPrpJprofitCondSchema.setUseNatureCode(rs.getString("useNatureCode"));
			tPrpJprofitCondSchema.setCarKindCode(rs.getString("carKindCode"));
			tPrpJprofitCondSchema.setRenewalFlag(rs.getString("renewalFlag"));
			tPrpJprofitCondSchema.setFieldEName(rs.getString("fieldEName"));
			tPrpJprofitCondSchema.setFieldValue(rs.getInt("fieldValue") + "");
			tPrpJprofitCondSchema.setFieldEName1(rs.getString("fieldEName1"));
			tPrpJprofitCondSchema.setFieldValue1(rs.getInt("fieldValue1") + "");
			tPrpJprofitCondSchema.setFlag(rs.getString("flag"));
			v.add(tPrpJprofitCondSchema);
		}
		rs.close();
		return v;
	}

	public static void main(String[] args) {
	}
}
