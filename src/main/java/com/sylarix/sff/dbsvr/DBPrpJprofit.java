/*
 * Maps one PrpJprofit row to and from the inherited schema fields by building SQL text, with each
 * row keyed by PolicyNo, ProfitNo and ItemKindNo. Each read or write comes in two forms. One takes
 * a caller's DbPool, so several statements can share one connection and transaction. The other
 * opens its own pool on the data source named by the PAYMENTDATASOURCE property, delegates to the
 * first form, then closes the pool. The write forms begin a transaction, commit on success, and on
 * failure roll back and rethrow. Reads copy a row either into this object's own setters (getInfo)
 * or into new schema objects (findByConditions).
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJprofitSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJprofit extends PrpJprofitSchema {

	private static final long serialVersionUID = -5496958292569206654L;

	public DBPrpJprofit() {
	}

	/**
	 * Turns any value into text and doubles each single quote so the value stays inside a quoted
	 * SQL literal; for example O'Neil becomes O''Neil. A null value becomes the four letters null,
	 * so it is written as that text rather than as SQL NULL.
	 */
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	public void insert(DbPool dbpool) throws Exception {
		// Every column, numeric ones such as SumPremium and ProfitRate included, goes in as a
		// quoted text literal, and the values must follow the column list one for one.
		String strSQL =
				" Insert Into PrpJprofit( PolicyNo, RiskCode, EndorseNo, ProfitNo, ItemKindNo, KindCode, ItemCode, ItemDetailName, ProfitReasonCode, SumPremium, ProfitRate, Currency, TotalProfit, SafeBountyFlag, MinusFlag, HandlerCode, ApproverCode, OperatorCode, InputDate, RefundFlag, Flag) values(" +
						"'" + escapeSql(getPolicyNo()) + "'" + "," + "'" + escapeSql(getRiskCode()) + "'" + "," +
						"'" + escapeSql(getEndorseNo()) + "'" + "," + "'" + escapeSql(getProfitNo()) + "'" + "," +
						"'" + escapeSql(getItemKindNo()) + "'" + "," + "'" + escapeSql(getKindCode()) + "'" + "," +
						"'" + escapeSql(getItemCode()) + "'" + "," + "'" + escapeSql(getItemDetailName()) + "'" + "," +
						"'" + escapeSql(getProfitReasonCode()) + "'" + "," + "'" + escapeSql(getSumPremium()) + "'" + "," +
						"'" + escapeSql(getProfitRate()) + "'" + "," + "'" + escapeSql(getCurrency()) + "'" + "," +
						"'" + escapeSql(getTotalProfit()) + "'" + "," + "'" + escapeSql(getSafeBountyFlag()) + "'" + "," +
						"'" + escapeSql(getMinusFlag()) + "'" + "," + "'" + escapeSql(getHandlerCode()) + "'" + "," +
						"'" + escapeSql(getApproverCode()) + "'" + "," + "'" + escapeSql(getOperatorCode()) + "'" + "," +
						"'" + escapeSql(getInputDate()) + "'" +  "," + "'" + escapeSql(getRefundFlag()) + "'" + "," + "'" + escapeSql(getFlag()) + "'" +
						")";
		dbpool.insert(strSQL);
	}

	/**
	 * 插入数据
	 *
	 */
	public void insert() throws Exception {
		// The pool is opened before the try block, so a failure to open it propagates without a
		// rollback or close.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			// An exception from begin, insert or commit rolls back the transaction and is rethrown
			// to the caller unchanged; the finally block closes the pool on both paths.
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
	public void delete(DbPool db, String strPolicyNo, String strProfitNo,String strItemKind) throws Exception {
		// Removes only rows that match all three key values, each quoted and escaped the same way
		// as the insert values.
		String strSQL =
				" Delete From PrpJprofit Where PolicyNo = " +
						"'" + escapeSql(strPolicyNo) + "'" + " And ProfitNo = " + "'" +
						escapeSql(strProfitNo) + "'" + " And ItemKindNo = " + "'" + escapeSql(strItemKind) + "'";
		db.delete(strSQL);
	}

	public void delete(String strPolicyNo, String strProfitNo,String strItemKind) throws Exception {
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			db.beginTransaction();
			delete(db, strPolicyNo, strProfitNo,strItemKind);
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
		// Sets every column, key columns included, from the current fields, and matches the row on
		// those same current PolicyNo, ProfitNo and ItemKindNo values. Changing a key field on
		// this object therefore points the update at a different row instead of renaming the key,
		// so moving a row to a new key needs a delete followed by an insert.
		String strSQL =
				" Update PrpJprofit Set PolicyNo = " +
						"'" + escapeSql(getPolicyNo()) + "'" + "," + " RiskCode = " + "'" +
						escapeSql(getRiskCode()) + "'" + "," + " EndorseNo = " + "'" +
						escapeSql(getEndorseNo()) + "'" + "," + " ProfitNo = " + "'" +
						escapeSql(getProfitNo()) + "'" + "," + " ItemKindNo = " + "'" +
						escapeSql(getItemKindNo()) + "'" + "," + " KindCode = " + "'" +
						escapeSql(getKindCode()) + "'" + "," + " ItemCode = " + "'" +
						escapeSql(getItemCode()) + "'" + "," + " ItemDetailName = " + "'" +
						escapeSql(getItemDetailName()) + "'" + "," + " ProfitReasonCode = " + "'" +
						escapeSql(getProfitReasonCode()) + "'" + "," + " SumPremium = " + "'" +
						escapeSql(getSumPremium()) + "'" + "," + " ProfitRate = " + "'" +
						escapeSql(getProfitRate()) + "'" + "," + " Currency = " + "'" +
						escapeSql(getCurrency()) + "'" + "," + " TotalProfit = " + "'" +
						escapeSql(getTotalProfit()) + "'" + "," + " SafeBountyFlag = " + "'" +
						escapeSql(getSafeBountyFlag()) + "'" + "," + " MinusFlag = " + "'" +
						escapeSql(getMinusFlag()) + "'" + "," + " HandlerCode = " + "'" +
						escapeSql(getHandlerCode()) + "'" + "," + " ApproverCode = " + "'" +
						escapeSql(getApproverCode()) + "'" + "," + " OperatorCode = " + "'" +
						escapeSql(getOperatorCode()) + "'" + "," + " InputDate = " + "'" +
						escapeSql(getInputDate()) + "'" + "," + " RefundFlag = " + "'" +
						escapeSql(getRefundFlag()) + "'" + "," + " Flag = " + "'" +
						escapeSql(getFlag()) + "'" +
						" Where PolicyNo = " + "'" + escapeSql(getPolicyNo()) + "'" +
						" And ProfitNo = " + "'" + escapeSql(getProfitNo()) + "'" +
						" And ItemKindNo = " + "'" + escapeSql(getItemKindNo()) + "'";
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

	public int getInfo(DbPool db, String strPolicyNo, String strProfitNo,String strItemKind) throws
			Exception {
		// Returns 0 when a row is found and loaded into this object, and 100 when none matches; in
		// that case the fields keep their previous values. Only the first row of the result is
		// read.
		int intResult = 0;
		String strSQL =
				" Select * From PrpJprofit Where PolicyNo = " + "'" +
						escapeSql(strPolicyNo) + "'" + " And ProfitNo = " + "'" +
						escapeSql(strProfitNo) + "'" + " And ItemKindNo = " + "'" +
						escapeSql(strItemKind) + "'";
		ResultSet rs = db.query(strSQL);
		if (rs.next()) {
			setPolicyNo(rs.getString("policyNo"));
			setRiskCode(rs.getString("riskCode"));
			setEndorseNo(rs.getString("endorseNo"));
			// Numeric columns are read as int or double and appended to "" so the fields hold
			// text. SQL NULL reads as zero, giving "0" or "0.0", and a stored 12.5 becomes "12.5".
			setProfitNo(rs.getInt("profitNo")+"");
			setItemKindNo(rs.getInt("itemKindNo") + "");
			setKindCode(rs.getString("kindCode"));
			setItemCode(rs.getString("itemCode"));
			setItemDetailName(rs.getString("itemDetailName"));
			setProfitReasonCode(rs.getString("profitReasonCode"));
			setSumPremium(rs.getDouble("sumPremium") + "");
			setProfitRate(rs.getDouble("profitRate") + "");
			setCurrency(rs.getString("currency"));
			setTotalProfit(rs.getDouble("totalProfit") + "");
			setSafeBountyFlag(rs.getString("safeBountyFlag"));
			setMinusFlag(rs.getString("minusFlag"));
			setHandlerCode(rs.getString("handlerCode"));
			setApproverCode(rs.getString("approverCode"));
			setOperatorCode(rs.getString("operatorCode"));
			// java.sql.Date prints as yyyy-mm-dd, and a NULL date gives the text null.
			setInputDate(rs.getDate("inputDate") + "");
			setRefundFlag(rs.getString("refundFlag"));
			setFlag(rs.getString("flag"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		rs.close();
		return intResult;
	}

	public int getInfo(String strPolicyNo, String strProfitNo,String strItemKind) throws Exception {
		int intResult = 0;
		// The lookup only reads, so no transaction is begun; the pool is closed whether the lookup
		// returns or throws.
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(db, strPolicyNo, strProfitNo,strItemKind);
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
		// strWhere is appended verbatim after WHERE, unescaped, so the caller passes only the
		// condition; for example PolicyNo = 'P1' gives SELECT COUNT(*) FROM PrpJprofit WHERE
		// PolicyNo = 'P1'.
		String strSQL = " SELECT COUNT(*) FROM PrpJprofit WHERE " + strWhere;
		ResultSet rs = db.query(strSQL);
		if (rs.next()) {
			Count = rs.getInt(1);
			rs.close();
		}
		// Stays 0 if the query yields no row.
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
		// strSQL is a complete caller-written query run as is, and it must return every column the
		// row mapping reads by name.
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
		// Builds a fresh plain PrpJprofitSchema for each row, not a DBPrpJprofit, and keeps the
		// result-set order; a query with no rows gives an empty Vector. The NULL-to-zero
		// conversions are the same as in getInfo.
		Vector v = new Vector();
		PrpJprofitSchema tPrpJprofitSchema = null;
		ResultSet rs = dbPool.query(strSQL);
		while (rs.next()) {
			tPrpJprofitSchema = new PrpJprofitSchema();
			tPrpJprofitSchema.setPolicyNo(rs.getString("policyNo"));
			tPrpJprofitSchema.setRiskCode(rs.getString("riskCode"));
			tPrpJprofitSchema.setEndorseNo(rs.getString("endorseNo"));
			tPrpJprofitSchema.setProfitNo(rs.getInt("profitNo") + "");
			tPrpJprofitSchema.setItemKindNo(rs.getInt("itemKindNo") + "");
			tPrpJprofitSchema.setKindCode(rs.getString("kindCode"));
			tPrpJprofitSchema.setItemCode(rs.getString("itemCode"));
			tPrpJprofitSchema.setItemDetailName(rs.getString("itemDetailName"));
			tPrpJprofitSchema.setProfitReasonCode(rs.getString("profitReasonCode"));
			tPrpJprofitSchema.setSumPremium(rs.getDouble("sumPremium") + "");
			tPrpJprofitSchema.setProfitRate(rs.getDouble("profitRate") + "");
			tPrpJprofitSchema.setCurrency(rs.getString("currency"));
			tPrpJprofitSchema.setTotalProfit(rs.getDouble("totalProfit") + "");
			tPrpJprofitSchema.setSafeBountyFlag(rs.getString("safeBountyFlag"));
			tPrpJprofitSchema.setMinusFlag(rs.getString("minusFlag"));
			tPrpJprofitSchema.setHandlerCode(rs.getString("handlerCode"));
			tPrpJprofitSchema.setApproverCode(rs.getString("approverCode"));
			tPrpJprofitSchema.setOperatorCode(rs.getString("operatorCode"));
			tPrpJprofitSchema.setInputDate(rs.getDate("inputDate") + "");
			tPrpJprofitSchema.setRefundFlag(rs.getString("refundFlag"));
			tPrpJprofitSchema.setFlag(rs.getString("flag"));
			v.add(tPrpJprofitSchema);
		}
		rs.close();
		return v;
	}

	public static void main(String[] args) {
	}
}
