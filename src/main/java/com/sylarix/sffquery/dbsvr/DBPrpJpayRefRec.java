/*
 * Reads and writes rows of the PrpJpayRefRec table, and of several payment tables joined to it,
 * using the inherited PrpJpayRefRecSchema fields as the record buffer. insert and update bind this
 * object's getters, while getInfo and getInfoForUpdate fill its setters from the row found by the
 * five key columns CertiType, CertiNo, SerialNo, PayRefReason and PayRefTimes. Many operations
 * come in pairs: one form takes an open DbPool and leaves the connection and transaction to the
 * caller, and the other opens its own DbPool, delegates, and closes it in finally. The insert,
 * delete and update wrappers also begin and commit a transaction, and roll back on any exception.
 * Count and list methods run where clauses or whole statements built by the caller, returning
 * counts or Vectors of new schema objects and leaving this instance untouched.
 */
package com.sylarix.sffquery.dbsvr;

import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Title: 保单付款作废记录信息</p>
 * <p>Description: 保单付款作废记录信息的数据库操作方法</p>
 */

public class DBPrpJpayRefRec extends PrpJpayRefRecSchema {
	/**
	 * Pins the Serializable version id; changing it makes instances serialized under the old id
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = -1684167946040631096L;

	/**
	 * 执行SQL并返回第一行第一列的值
	 */
	public String queryLisceseno(String strSql) throws Exception {
		// Runs a complete SQL statement supplied by the caller and returns column 1 of the first
		// row. It returns "" when the query yields no rows, and null when that column holds SQL
		// NULL. Only the first row is read, so the caller's query decides which value wins if
		// several rows match.
		String linceseno = "";
		ResultSet rs = null;
		DbPool dbpool = new DbPool();
		try {
			// The data source name is looked up from the PAYMENTDATASOURCE configuration property
			// on every call, so a configuration change takes effect on the next call without a new
			// instance.
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			rs = dbpool.query(strSql);
			if (rs.next()) {
				linceseno = rs.getString(1);
				rs.close();
			}
		} catch (Exception e) {
			// A rollback is attempted before the exception is rethrown unchanged. No transaction
			// was begun here, so the rollback only matters if the pool had one open. The finally
			// block then runs close again.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return linceseno;
	}

	/**
	 * 查询投保人名称
	 */
	public String queryApplliName(String strSql) throws Exception {
		// Follows the same path as queryLisceseno: the caller's statement runs on the
		// PAYMENTDATASOURCE pool, and the method returns the first column of the first row. It
		// returns "" when the query has no rows and null when that column is SQL NULL.
		String appliName = "";
		ResultSet rs = null;
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			rs = dbpool.query(strSql);
			if (rs.next()) {
				appliName = rs.getString(1);
				rs.close();
			}
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return appliName;
	}

	/**
	 * 数据插入
	 * 
	 * @param dbpool
	 * @throws Exception
	 */
	public void insert(DbPool dbpool) throws Exception {
		// Inserts one row built from this object's 74 current field values. It uses the caller's
		// DbPool and does not commit, so the row becomes permanent only when the caller commits.
		// The insert() wrapper below does that in its own transaction.
		String strSQL = "";
		strSQL = " Insert Into PrpJpayRefRec( "
				+ "CertiType, "
				+ "CertiNo, "
				+ "PolicyNo, "
				+ "SerialNo, "
				+ "PayRefReason, "
				+ "PayRefTimes, "
				+ "ClaimNo, "
				+ "ClassCode, "
				+ "RiskCode, "
				+ "ContractNo, "
				+ "AppliCode, "
				+ "AppliName, "
				+ "InsuredCode, "
				+ "InsuredName, "
				+ "StartDate, "
				+ "EndDate, "
				+ "ValidDate, "
				+ "PayNo, "
				+ "Currency1, "
				+ "PlanFee, "
				+ "PlanDate, "
				+ "ComCode, "
				+ "MakeCom, "
				+ "AgentCode, "
				+ "Handler1Code, "
				+ "HandlerCode, "
				+ "UnderWriteDate, "
				+ "CoinsFlag, "
				+ "CoinsCode, "
				+ "CoinsName, "
				+ "CoinsType, "
				+ "OperateDate, "
				+ "OperatorCode, "
				+ "OperateUnit, "
				+ "Currency2, "
				+ "ExchangeRate, "
				+ "PayRefFee, "
				+ "VisaCode, "
				+ "VisaName, "
				+ "VisaSerialNo, "
				+ "PrintDate, "
				+ "PrinterCode, "
				+ "VisaHandler, "
				+ "PayRefName, "
				+ "IdentifyType, "
				+ "IdentifyNumber, "
				+ "Remark, "
				+ "PayRefNo, "
				+ "PayRefDate, "
				+ "HandlePayRefDate, "
				+ "Flag, "
				+ "BusinessNature, "
				+ "OthFlag, "
				+ "TaxFee, " +
				"CarNatureCode, " + "UseNatureCode, " + "CarProperty, "

				+ "CenterCode, " + "BranchCode, " + "AccBookType, "
				+ "AccBookCode, " + "YearMonth, "
				+ "VoucherNo, payComCode, Businesstype,Businesstype1, "
				+ "BusinessFee, PersonalFee, constructionFee, educationFee, "
				+ "payCommissionFlag, recoverySerialNo,  payrefState,  payrefdatetime ) "
				+ "values(?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?)";

		// The column list holds 74 names, and there are seven groups of ten placeholders plus
		// four, which is 74. Each binding below must sit at the same position as its column.
		// Adding a column therefore means adding a name, a placeholder and a bind in the same
		// slot.
		dbpool.prepareStatement(strSQL);
		// Advanced after every bind. After the last bind it has reached 75, one past the 74
		// placeholders.
		int index = 1;
		dbpool.setString(index++, getCertiType());
		dbpool.setString(index++, getCertiNo());
		dbpool.setString(index++, getPolicyNo());
		dbpool.setInt(index++, getSerialNo());
		dbpool.setString(index++, getPayRefReason());
		dbpool.setInt(index++, getPayRefTimes());
		dbpool.setString(index++, getClaimNo());
		dbpool.setString(index++, getClassCode());
		dbpool.setString(index++, getRiskCode());
		dbpool.setString(index++, getContractNo());
		dbpool.setString(index++, getAppliCode());
		dbpool.setString(index++, getAppliName());
		dbpool.setString(index++, getInsuredCode());
		dbpool.setString(index++, getInsuredName());
		// Date columns are bound through setDateTime from the schema's string getters. How a
		// string is turned into a date is up to DbPool.
		dbpool.setDateTime(index++, getStartDate());
		dbpool.setDateTime(index++, getEndDate());
		dbpool.setDateTime(index++, getValidDate());
		dbpool.setInt(index++, getPayNo());
		dbpool.setString(index++, getCurrency1());
		dbpool.setDouble(index++, getPlanFee());
		dbpool.setDateTime(index++, getPlanDate());
		dbpool.setString(index++, getComCode());
		dbpool.setString(index++, getMakeCom());
		dbpool.setString(index++, getAgentCode());
		dbpool.setString(index++, getHandler1Code());
		dbpool.setString(index++, getHandlerCode());
		dbpool.setDateTime(index++, getUnderWriteDate());
		dbpool.setString(index++, getCoinsFlag());
		dbpool.setString(index++, getCoinsCode());
		dbpool.setString(index++, getCoinsName());
		dbpool.setString(index++, getCoinsType());
		dbpool.setDateTime(index++, getOperateDate());
		dbpool.setString(index++, getOperatorCode());
		dbpool.setString(index++, getOperateUnit());
		dbpool.setString(index++, getCurrency2());
		dbpool.setDouble(index++, getExchangeRate());
		dbpool.setDouble(index++, getPayRefFee());
		dbpool.setString(index++, getVisaCode());
		dbpool.setString(index++, getVisaName());
		dbpool.setString(index++, getVisaSerialNo());
		dbpool.setDateTime(index++, getPrintDate());
		dbpool.setString(index++, getPrinterCode());
		dbpool.setString(index++, getVisaHandler());
		dbpool.setString(index++, getPayRefName());
		dbpool.setString(index++, getIdentifyType());
		dbpool.setString(index++, getIdentifyNumber());
		dbpool.setString(index++, getRemark());
		dbpool.setString(index++, getPayRefNo());
		dbpool.setDateTime(index++, getPayRefDate());
		dbpool.setDateTime(index++, getHandlePayRefDate());
		dbpool.setString(index++, getFlag());
		dbpool.setString(index++, getBusinessNature());
		dbpool.setString(index++, getOthFlag());
		dbpool.setDouble(index++, getTaxFee());
		dbpool.setString(index++, getCarNatureCode());
		dbpool.setString(index++, getUseNatureCode());
		// CarProperty is bound as a double here. getInfo reads it back with getString, while
		// getInfoForUpdate and findByConditions read it with getDouble.
		dbpool.setDouble(index++, getCarProperty());

		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getBranchCode());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getYearMonth());
		dbpool.setString(index++, getVoucherNo());
		dbpool.setString(index++, getPayComCode());
		dbpool.setString(index++, getBusinessType());
		dbpool.setString(index++, getBusinessType1());
		dbpool.setDouble(index++, getBusinessFee());
		dbpool.setDouble(index++, getPersonalFee());
		dbpool.setDouble(index++, getConstructionFee());
		dbpool.setDouble(index++, getEducationFee());

		dbpool.setString(index++, getPayCommissionFlag());
		dbpool.setString(index++, getRecoverySerialNo());

		dbpool.setString(index++, getPayrefState());
		dbpool.setDateTime(index++, getPayRefDatetime());

		// Runs the insert and releases the statement. If the statement fails, the exception
		// propagates before closePreparedStatement runs, and the caller's cleanup must handle the
		// open statement.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 数据插入
	 * 
	 * @throws Exception
	 */
	public void insert() throws Exception {
		// Opens a PAYMENTDATASOURCE pool, runs insert(dbpool) inside a transaction and commits. On
		// any exception it rolls back, closes the pool and rethrows, so either the row is stored
		// or nothing is.
		DbPool dbpool = new DbPool();
		// The pool is opened before the try. If opening fails, that exception propagates directly,
		// and no rollback or close is attempted.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// The transaction must begin before insert(dbpool) so that commitTransaction and
			// rollbackTransaction below act on the insert.
			dbpool.beginTransaction();
			this.insert(dbpool);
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
	 * 数据删除
	 * 
	 * @param dbpool
	 * @param certiType
	 * @param certiNo
	 * @param serialNo
	 * @param payRefReason
	 * @param payRefTimes
	 * @throws Exception
	 */
	public void delete(DbPool dbpool, String certiType, String certiNo,
			String serialNo, String payRefReason, String payRefTimes)
			throws Exception {
		// Deletes the row matching all five key values given as arguments; this object's fields
		// are not consulted. If no row matches, the update affects zero rows and no exception
		// comes from this code.
		String strSQL = "";
		strSQL = " Delete From PrpJpayRefRec"
				+ " Where CertiType = ? And CertiNo = ? And SerialNo = ? "
				+ "And PayRefReason = ? And PayRefTimes = ?";

		// All five key columns are required. A partial key would match every row sharing the other
		// values, for example every PayRefTimes of one certificate and reason.
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		// SerialNo and PayRefTimes are passed to setInt as the caller's strings, unlike the other
		// three keys, which go through setString.
		dbpool.setInt(index++, serialNo);
		dbpool.setString(index++, payRefReason);
		dbpool.setInt(index++, payRefTimes);

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 数据删除
	 * 
	 * @param certiType
	 * @param certiNo
	 * @param serialNo
	 * @param payRefReason
	 * @param payRefTimes
	 * @throws Exception
	 */
	public void delete(String certiType, String certiNo, String serialNo,
			String payRefReason, String payRefTimes) throws Exception {
		// Opens a PAYMENTDATASOURCE pool and runs delete(dbpool, ...) in its own transaction. It
		// commits on success; on any exception it rolls back, closes the pool and rethrows.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.delete(dbpool, certiType, certiNo, serialNo, payRefReason,
					payRefTimes);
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
	 * 数据更新
	 * 
	 * @throws Exception
	 */
	public void update(DbPool dbpool) throws Exception {
		// Overwrites all 74 columns of the row whose key equals this object's current key fields.
		// Fields never loaded or set are written as well, so load with getInfo or getInfoForUpdate
		// first if only some columns should change. The caller's DbPool commits or rolls back.
		String strSQL = "";

		strSQL = " Update PrpJpayRefRec Set " +
				"CertiType =?, " +
				"CertiNo = ?, " +
				"PolicyNo = ?, " +
				"SerialNo = ?, " +
				"PayRefReason = ?, " +
				"PayRefTimes = ?, " +
				"ClaimNo = ?, " +
				"ClassCode = ?, " +
				"RiskCode = ?, " +
				"ContractNo = ?, " +
				"AppliCode = ?, " +
				"AppliName = ?, " +
				"InsuredCode = ?, " +
				"InsuredName = ?, " +
				"StartDate = ?, " +
				"EndDate = ?, " +
				"ValidDate = ?, " +
				"PayNo = ?, " +
				"Currency1 = ?, " +
				"PlanFee = ?, " +
				"PlanDate = ?, " +
				"ComCode = ?, " +
				"MakeCom = ?, " +
				"AgentCode = ?, " +
				"Handler1Code = ?, " + "HandlerCode = ?, "
				+ "UnderWriteDate = ?, " + "CoinsFlag = ?, " + "CoinsCode = ?, "
				+ "CoinsName = ?, " + "CoinsType = ?, "
				+ "OperateDate = ?, " + "OperatorCode = ?, "
				+ "OperateUnit = ?, " + "Currency2 = ?, " + "ExchangeRate = ?, "
				+ "PayRefFee = ?, " + "VisaCode = ?, " + "VisaName = ?, "
				+ "VisaSerialNo = ?, " + "PrintDate = ?, " + "PrinterCode = ?, "
				+ "VisaHandler = ?, " + "PayRefName = ?, "
				+ "IdentifyType = ?, " + "IdentifyNumber = ?, " + "Remark = ?, "
				+ "PayRefNo = ?, " + "PayRefDate = ?, "
				+ "HandlePayRefDate = ?, " + "Flag = ?, " + "BusinessNature = ?, "
				+ "OthFlag = ?, " + "TaxFee = ?, " + "CarNatureCode = ?, "
				+ "UseNatureCode = ?, " + "CarProperty = ?, "
				+ "CenterCode = ?, " + "BranchCode = ?, " + "AccBookType = ?, "
				+ "AccBookCode = ?, " + "YearMonth = ?, " + "VoucherNo = ?, "
				+ "PayComCode = ?, " + "BusinessType = ?, "
				+ "BusinessType1 = ?, " + "BusinessFee = ?, "
				+ "PersonalFee = ?, " + "constructionFee = ?, "
				+ "educationFee = ?, " + "payCommissionFlag = ?, "
				+ "recoverySerialNo = ?, "
				+ "payrefState = ?, "
				+ "payrefdatetime = ? "
				+ " Where CertiType = ? And CertiNo = ? And SerialNo = ? "
				+ "And PayRefReason = ? And PayRefTimes = ? ";

		// The SET list carries 74 placeholders and the WHERE clause five more, so 79 values are
		// bound in total. Their order must follow the SET list and then the WHERE list exactly.
		dbpool.prepareStatement(strSQL);

		int index = 1;
		// The key columns are both SET and WHERE targets, and both take the same getter values.
		// They are therefore rewritten with their existing values; changing a key needs delete
		// then insert.
		dbpool.setString(index++, getCertiType());
		dbpool.setString(index++, getCertiNo());
		dbpool.setString(index++, getPolicyNo());
		dbpool.setInt(index++, getSerialNo());
		dbpool.setString(index++, getPayRefReason());
		dbpool.setInt(index++, getPayRefTimes());
		dbpool.setString(index++, getClaimNo());
		dbpool.setString(index++, getClassCode());
		dbpool.setString(index++, getRiskCode());
		dbpool.setString(index++, getContractNo());
		dbpool.setString(index++, getAppliCode());
		dbpool.setString(index++, getAppliName());
		dbpool.setString(index++, getInsuredCode());
		dbpool.setString(index++, getInsuredName());
		dbpool.setDateTime(index++, getStartDate());
		dbpool.setDateTime(index++, getEndDate());
		dbpool.setDateTime(index++, getValidDate());
		dbpool.setInt(index++, getPayNo());
		dbpool.setString(index++, getCurrency1());
		dbpool.setDouble(index++, getPlanFee());
		dbpool.setDateTime(index++, getPlanDate());
		dbpool.setString(index++, getComCode());
		dbpool.setString(index++, getMakeCom());
		dbpool.setString(index++, getAgentCode());
		dbpool.setString(index++, getHandler1Code());
		dbpool.setString(index++, getHandlerCode());
		dbpool.setDateTime(index++, getUnderWriteDate());
		dbpool.setString(index++, getCoinsFlag());
		dbpool.setString(index++, getCoinsCode());
		dbpool.setString(index++, getCoinsName());
		dbpool.setString(index++, getCoinsType());
		dbpool.setDateTime(index++, getOperateDate());
		dbpool.setString(index++, getOperatorCode());
		dbpool.setString(index++, getOperateUnit());
		dbpool.setString(index++, getCurrency2());
		dbpool.setDouble(index++, getExchangeRate());
		dbpool.setDouble(index++, getPayRefFee());
		dbpool.setString(index++, getVisaCode());
		dbpool.setString(index++, getVisaName());
		dbpool.setString(index++, getVisaSerialNo());
		dbpool.setDateTime(index++, getPrintDate());
		dbpool.setString(index++, getPrinterCode());
		dbpool.setString(index++, getVisaHandler());
		dbpool.setString(index++, getPayRefName());
		dbpool.setString(index++, getIdentifyType());
		dbpool.setString(index++, getIdentifyNumber());
		dbpool.setString(index++, getRemark());
		dbpool.setString(index++, getPayRefNo());
		dbpool.setDateTime(index++, getPayRefDate());
		dbpool.setDateTime(index++, getHandlePayRefDate());
		dbpool.setString(index++, getFlag());
		dbpool.setString(index++, getBusinessNature());
		dbpool.setString(index++, getOthFlag());
		dbpool.setDouble(index++, getTaxFee());
		dbpool.setString(index++, getCarNatureCode());
		dbpool.setString(index++, getUseNatureCode());
		dbpool.setDouble(index++, getCarProperty());
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getBranchCode());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getYearMonth());
		dbpool.setString(index++, getVoucherNo());
		dbpool.setString(index++, getPayComCode());
		dbpool.setString(index++, getBusinessType());
		dbpool.setString(index++, getBusinessType1());
		dbpool.setDouble(index++, getBusinessFee());
		dbpool.setDouble(index++, getPersonalFee());
		dbpool.setDouble(index++, getConstructionFee());
		dbpool.setDouble(index++, getEducationFee());

		dbpool.setString(index++, getPayCommissionFlag());
		dbpool.setString(index++, getRecoverySerialNo());

		dbpool.setString(index++, getPayrefState());
		dbpool.setDateTime(index++, getPayRefDatetime());

		// These five binds fill the WHERE clause and select the row to overwrite. If this object's
		// key does not match any row, the update changes zero rows.
		dbpool.setString(index++, getCertiType());
		dbpool.setString(index++, getCertiNo());
		dbpool.setInt(index++, getSerialNo());
		dbpool.setString(index++, getPayRefReason());
		dbpool.setInt(index++, getPayRefTimes());

		// Runs the update and releases the statement. The number of affected rows is not returned,
		// so callers cannot tell here whether a row matched.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 数据更新
	 * 
	 * @throws Exception
	 */
	public void update() throws Exception {
		// Opens a PAYMENTDATASOURCE pool and runs update(dbpool) in its own transaction. It
		// commits on success and rolls back on any exception before rethrowing.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.update(dbpool);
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
	 * 取单条数据
	 * 
	 * @param dbpool
	 * @param certiType
	 * @param certiNo
	 * @param serialNo
	 * @param payRefReason
	 * @param payRefTimes
	 * @return 0 找到数据，100 未找到
	 * @throws Exception
	 */
	public int getInfo(DbPool dbpool, String certiType, String certiNo,
			String serialNo, String payRefReason, String payRefTimes)
			throws Exception {
		// Loads the row matching the five key arguments into this object through its setters. It
		// returns 0 when a row is found and 100 when none is; on 100 this object's fields are left
		// as they were, so check the code before using them.
		int intResult = 0;
		ResultSet rs = null;
		String strSQL = "";

		strSQL = " Select * From PrpJpayRefRec "
				+ "Where CertiType = ? And CertiNo = ? And SerialNo = ? "
				+ "And PayRefReason = ? And PayRefTimes = ? ";

		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setInt(index++, serialNo);
		dbpool.setString(index++, payRefReason);
		dbpool.setInt(index++, payRefTimes);

		// The key columns identify one row, so only the first row of the result is read. Any
		// further rows would be ignored.
		rs = dbpool.executePreparedQuery();
		if (rs.next()) {
			this.setCertiType(rs.getString("certiType"));
			this.setCertiNo(rs.getString("certiNo"));
			this.setPolicyNo(rs.getString("policyNo"));
			// Numeric columns are read as numbers and turned into strings by concatenation. A
			// SerialNo of 3 becomes "3", and a SQL NULL reads as 0 and becomes "0".
			this.setSerialNo(rs.getInt("serialNo") + "");
			this.setPayRefReason(rs.getString("payRefReason"));
			this.setPayRefTimes(rs.getInt("payRefTimes") + "");
			this.setClaimNo(rs.getString("claimNo"));
			this.setClassCode(rs.getString("classCode"));
			this.setRiskCode(rs.getString("riskCode"));
			this.setContractNo(rs.getString("contractNo"));
			this.setAppliCode(rs.getString("appliCode"));
			this.setAppliName(rs.getString("appliName"));
			this.setInsuredCode(rs.getString("insuredCode"));
			this.setInsuredName(rs.getString("insuredName"));
			// Concatenating "" with rs.getDate gives the java.sql.Date text in yyyy-mm-dd form. A
			// NULL column makes getDate return null, which concatenates to the four-letter string
			// "null" rather than an empty string.
			this.setStartDate("" + rs.getDate("startDate"));
			this.setEndDate("" + rs.getDate("endDate"));

			this.setValidDate("" + rs.getDate("validDate"));
			this.setPayNo(rs.getString("payNo"));
			this.setCurrency1(rs.getString("currency1"));
			// getDouble turns the value into a double before concatenation, so 1200.5 becomes
			// "1200.5", 100 becomes "100.0", and NULL becomes "0.0".
			this.setPlanFee(rs.getDouble("planFee") + "");
			this.setPlanDate("" + rs.getDate("planDate"));

			this.setComCode(rs.getString("comCode"));
			this.setMakeCom(rs.getString("makeCom"));
			this.setAgentCode(rs.getString("agentCode"));
			this.setHandler1Code(rs.getString("handler1Code"));
			this.setHandlerCode(rs.getString("handlerCode"));

			this.setUnderWriteDate("" + rs.getDate("underWriteDate"));
			this.setCoinsFlag(rs.getString("coinsFlag"));
			this.setCoinsCode(rs.getString("coinsCode"));
			this.setCoinsName(rs.getString("coinsName"));
			this.setCoinsType(rs.getString("coinsType"));
			this.setOperateDate("" + rs.getDate("operateDate"));
			this.setOperatorCode(rs.getString("operatorCode"));
			this.setOperateUnit(rs.getString("operateUnit"));
			this.setCurrency2(rs.getString("currency2"));
			this.setExchangeRate(rs.getDouble("exchangeRate") + "");
			this.setPayRefFee(rs.getDouble("payRefFee") + "");
			this.setVisaCode(rs.getString("visaCode"));
			this.setVisaName(rs.getString("visaName"));
			this.setVisaSerialNo(rs.getString("visaSerialNo"));
			this.setPrintDate("" + rs.getDate("printDate"));
			this.setPrinterCode(rs.getString("printerCode"));
			this.setVisaHandler(rs.getString("visaHandler"));
			this.setPayRefName(rs.getString("payRefName"));
			this.setIdentifyType(rs.getString("identifyType"));
			this.setIdentifyNumber(rs.getString("identifyNumber"));
			this.setRemark(rs.getString("remark"));
			this.setPayRefNo(rs.getString("payRefNo"));
			this.setPayRefDate("" + rs.getDate("payRefDate"));
			this.setHandlePayRefDate("" + rs.getDate("HandlePayRefDate"));

			this.setFlag(rs.getString("flag"));
			this.setBusinessNature(rs.getString("BusinessNature"));
			this.setOthFlag(rs.getString("OthFlag"));
			this.setTaxFee(rs.getDouble("TaxFee") + "");
			this.setCarNatureCode(rs.getString("CarNatureCode"));
			this.setUseNatureCode(rs.getString("UseNatureCode"));
			// CarProperty is read with getString here, keeping the driver's text form and yielding
			// null for SQL NULL. getInfoForUpdate reads it with getDouble instead.
			this.setCarProperty(rs.getString("CarProperty"));
			this.setCenterCode(rs.getString("CenterCode"));
			this.setBranchCode(rs.getString("BranchCode"));
			this.setAccBookType(rs.getString("AccBookType"));
			this.setAccBookCode(rs.getString("AccBookCode"));
			this.setYearMonth(rs.getString("YearMonth"));
			this.setVoucherNo(rs.getString("VoucherNo"));
			this.setPayComCode(rs.getString("PayComCode"));
			this.setBusinessType(rs.getString("BusinessType"));
			this.setBusinessType1(rs.getString("BusinessType1"));
			this.setBusinessFee(rs.getString("BusinessFee"));
			this.setPersonalFee(rs.getString("PersonalFee"));
			this.setConstructionFee(rs.getString("ConstructionFee"));
			this.setEducationFee(rs.getString("EducationFee"));

			this.setPayCommissionFlag(rs.getString("payCommissionFlag"));
			this.setRecoverySerialNo(rs.getString("recoverySerialNo"));

			this.setPayrefState(rs.getString("payrefState"));
			// PayRefDatetime is read as a Timestamp, so its text keeps the time of day and
			// fractional seconds. A NULL timestamp becomes the string "null".
			this.setPayRefDatetime("" + rs.getTimestamp("PayRefDatetime"));

			intResult = 0;
		} else {
			// The "not found" code is 100, not a negative number or an exception. Callers compare
			// against 0 and 100.
			intResult = 100;
		}
		// The ResultSet and statement are closed only on the normal path. An exception thrown
		// while mapping leaves both to the caller's pool cleanup.
		rs.close();
		dbpool.closePreparedStatement();

		return intResult;
	}

	/**
	 * 取单条数据
	 * 
	 * @param dbpool
	 * @param certiType
	 * @param certiNo
	 * @param serialNo
	 * @param payRefReason
	 * @param payRefTimes
	 * @return 0 找到数据，100 未找到
	 * @throws Exception
	 */
	public int getInfoForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason,
			String payRefTimes) throws Exception {
		// Behaves like getInfo, filling this object and returning 0 or 100, but the SELECT ends
		// with For Update, so the database locks the matched row. The lock lasts until the
		// caller's DbPool commits or rolls back. Call it inside a transaction the caller began,
		// typically before update(dbpool) on the same pool.
		int intResult = 0;
		ResultSet rs = null;
		String strSQL = "";

		// Without For Update, another session could change the row between this read and a later
		// update in the same transaction.
		strSQL = " Select * From PrpJpayRefRec "
				+ "Where CertiType = ? And CertiNo = ? And SerialNo = ?"
				+ " And PayRefReason = ?" + " And PayRefTimes = ?"
				+ " For Update";

		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setInt(index++, serialNo);
		dbpool.setString(index++, payRefReason);
		dbpool.setInt(index++, payRefTimes);

		rs = dbpool.executePreparedQuery();
		if (rs.next()) {
			this.setCertiType(rs.getString("certiType"));
			this.setCertiNo(rs.getString("certiNo"));
			this.setPolicyNo(rs.getString("policyNo"));
			this.setSerialNo(rs.getInt("serialNo") + "");
			this.setPayRefReason(rs.getString("payRefReason"));
			this.setPayRefTimes(rs.getInt("payRefTimes") + "");
			this.setClaimNo(rs.getString("claimNo"));
			this.setClassCode(rs.getString("classCode"));
			this.setRiskCode(rs.getString("riskCode"));
			this.setContractNo(rs.getString("contractNo"));

			this.setAppliCode(rs.getString("appliCode"));
			this.setAppliName(rs.getString("appliName"));
			this.setInsuredCode(rs.getString("insuredCode"));
			this.setInsuredName(rs.getString("insuredName"));
			this.setStartDate("" + rs.getDate("startDate"));
			this.setEndDate("" + rs.getDate("endDate"));
			this.setValidDate("" + rs.getDate("validDate"));
			this.setPayNo(rs.getString("payNo"));
			this.setCurrency1(rs.getString("currency1"));
			this.setPlanFee(rs.getDouble("planFee") + "");

			this.setPlanDate("" + rs.getDate("planDate"));
			this.setComCode(rs.getString("comCode"));
			this.setMakeCom(rs.getString("makeCom"));
			this.setAgentCode(rs.getString("agentCode"));
			this.setHandler1Code(rs.getString("handler1Code"));

			this.setHandlerCode(rs.getString("handlerCode"));
			this.setUnderWriteDate("" + rs.getDate("underWriteDate"));
			this.setCoinsFlag(rs.getString("coinsFlag"));
			this.setCoinsCode(rs.getString("coinsCode"));
			this.setCoinsName(rs.getString("coinsName"));

			this.setCoinsType(rs.getString("coinsType"));
			this.setOperateDate("" + rs.getDate("operateDate"));
			this.setOperatorCode(rs.getString("operatorCode"));
			this.setOperateUnit(rs.getString("operateUnit"));
			this.setCurrency2(rs.getString("currency2"));

			this.setExchangeRate(rs.getDouble("exchangeRate") + "");
			this.setPayRefFee(rs.getDouble("payRefFee") + "");
			this.setVisaCode(rs.getString("visaCode"));
			this.setVisaName(rs.getString("visaName"));
			this.setVisaSerialNo(rs.getString("visaSerialNo"));

			this.setPrintDate("" + rs.getDate("printDate"));
			this.setPrinterCode(rs.getString("printerCode"));
			this.setVisaHandler(rs.getString("visaHandler"));
			this.setPayRefName(rs.getString("payRefName"));
			this.setIdentifyType(rs.getString("identifyType"));

			this.setIdentifyNumber(rs.getString("identifyNumber"));
			this.setRemark(rs.getString("remark"));
			this.setPayRefNo(rs.getString("payRefNo"));
			this.setPayRefDate("" + rs.getDate("payRefDate"));
			this.setHandlePayRefDate("" + rs.getDate("HandlePayRefDate"));
			this.setFlag(rs.getString("flag"));
			this.setBusinessNature(rs.getString("BusinessNature"));
			this.setOthFlag(rs.getString("OthFlag"));
			this.setTaxFee(rs.getDouble("TaxFee") + "");
			this.setCarNatureCode(rs.getString("CarNatureCode"));
			this.setUseNatureCode(rs.getString("UseNatureCode"));
			// CarProperty is read with getDouble here, so a stored 2 becomes "2.0" and NULL
			// becomes "0.0". getInfo stores the raw string instead.
			this.setCarProperty(rs.getDouble("CarProperty") + "");
			this.setCenterCode(rs.getString("CenterCode"));
			this.setBranchCode(rs.getString("BranchCode"));
			this.setAccBookType(rs.getString("AccBookType"));
			this.setAccBookCode(rs.getString("AccBookCode"));
			this.setYearMonth(rs.getString("YearMonth"));
			this.setVoucherNo(rs.getString("VoucherNo"));
			this.setPayComCode(rs.getString("PayComCode"));
			this.setBusinessType(rs.getString("BusinessType"));
			this.setBusinessType1(rs.getString("BusinessType1"));
			this.setBusinessFee(rs.getString("BusinessFee"));
			this.setPersonalFee(rs.getString("PersonalFee"));
			this.setConstructionFee(rs.getString("ConstructionFee"));
			this.setEducationFee(rs.getString("EducationFee"));
			this.setPayCommissionFlag(rs.getString("payCommissionFlag"));
			this.setRecoverySerialNo(rs.getString("recoverySerialNo"));

			this.setPayrefState(rs.getString("payrefState"));
			this.setPayRefDatetime("" + rs.getTimestamp("PayRefDatetime"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		rs.close();
		dbpool.closePreparedStatement();

		return intResult;
	}

	/**
	 * 返回数据信息
	 * 
	 * @param certiType
	 *            单证类型
	 * @param certiNo
	 *            单证号
	 * @param serialNo
	 *            顺序号
	 * @param payRefReason
	 *            付款作废原因
	 * @param payRefTimes
	 *            付款作废次数
	 * @return 0 找到数据，100 未找到
	 * @throws Exception
	 */
	public int getInfo(String certiType, String certiNo, String serialNo,
			String payRefReason, String payRefTimes) throws Exception {
		// Opens a PAYMENTDATASOURCE pool, runs getInfo(dbpool, ...) without beginning a
		// transaction, and returns its 0 or 100. The pool is closed on success, on failure, and
		// again in finally.
		int intResult = 0;

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = this.getInfo(dbpool, certiType, certiNo, serialNo,
					payRefReason, payRefTimes);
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
	 * 查询数据个数
	 * 
	 * @param dbpool
	 * @param strWhere
	 * @return
	 * @throws Exception
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		// Counts the PrpJpayRefRec rows matching a where clause written by the caller. It returns
		// 0 when the query yields no row, which a COUNT without GROUP BY normally does not do.
		int intCount = 0;
		ResultSet rs = null;
		String strWhere1 = "", strSQL = "";

		// The caller's where text is passed through SqlUtils.getWherePartForGetCount, and the
		// result is appended after WHERE. The count therefore depends on what that helper returns
		// for the given text.
		strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);

		strSQL = " SELECT COUNT(1) FROM PrpJpayRefRec" + " WHERE " + strWhere1;
		rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * 查询数据个数
	 * 
	 * @param strWhere
	 * @return
	 * @throws Exception
	 */
	public int getCount(String strWhere) throws Exception {
		// Unlike most wrappers in this class, this one opens a fixed data source name instead of
		// the PAYMENTDATASOURCE property. The count is taken from whatever database that name
		// resolves to.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open("ZaiBeiGyicDataSource");
		try {
			intCount = this.getCount(dbpool, strWhere);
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
	 * 查询支付笔数上限配置（PAYCOUNTLIMIT），未配置时为10000
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getPayCountLimit() throws Exception {
		// Returns the rule column of the utiplatconfigrule row with systemcode 'payment' and
		// paramcode 'PAYCOUNTLIMIT' as a string. If no such row exists, it returns "10000". If the
		// row exists but rule is NULL, it returns null, so callers parsing a number must handle
		// that case.
		String payCountLimit = "10000";
		ResultSet rs = null;
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			// The statement is a fixed literal with no caller input, so it is run through plain
			// query rather than a prepared statement.
			String strSQL = " select t.rule from utiplatconfigrule t where t.systemcode = 'payment' and t.paramcode = 'PAYCOUNTLIMIT' ";
			rs = dbpool.query(strSQL);
			if (rs.next()) {
				// When several rows share this systemcode and paramcode, the database's first row
				// is used. The SQL has no ORDER BY, so that row is not defined.
				payCountLimit = rs.getString(1);
				rs.close();
			}
			rs.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			if (dbpool != null) {
				dbpool.close();
			}
		}
		return payCountLimit;
	}

	/**
	 * 查询支付笔数上限配置（PAYCOUNTLIMIT210），未配置时为10000
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getPayCountLimit210() throws Exception {
		// Same lookup as getPayCountLimit but for paramcode 'PAYCOUNTLIMIT210'. The same "10000"
		// default applies when there is no row, and null is returned for a NULL rule.
		String payCountLimit = "10000";
		ResultSet rs = null;
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			String strSQL = " select t.rule from utiplatconfigrule t where t.systemcode = 'payment' and t.paramcode = 'PAYCOUNTLIMIT210' ";
			rs = dbpool.query(strSQL);
			if (rs.next()) {
				payCountLimit = rs.getString(1);
				rs.close();
			}
			rs.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			if (dbpool != null) {
				dbpool.close();
			}
		}
		return payCountLimit;
	}

	/**
	 * 查询数据个数
	 * 
	 * @param dbpool
	 * @param strWhere
	 * @return
	 * @throws Exception
	 */
	public int getCommCount(DbPool dbpool, String strWhere) throws Exception {
		// Counts distinct visaSerialno values among PrpJpayRefRec rows that match the caller's
		// where clause. For example, three rows sharing one serial and two rows sharing another
		// give 2, not 5. Rows with a NULL visaSerialno do not add to a COUNT(distinct ...).
		int intCount = 0;
		ResultSet rs = null;
		String strWhere1 = "", strSQL = "";

		strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);

		strSQL = " SELECT COUNT(distinct visaSerialno) FROM PrpJpayRefRec"
				+ " WHERE " + strWhere1;
		rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * 查询数据个数
	 * 
	 * @param strWhere
	 * @return
	 * @throws Exception
	 */
	public int getCommCount(String strWhere) throws Exception {
		// Opens the same fixed data source name as getCount(String), not PAYMENTDATASOURCE, and
		// returns getCommCount(dbpool, strWhere).
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open("ZaiBeiGyicDataSource");
		try {
			intCount = this.getCommCount(dbpool, strWhere);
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
	 * 根据条件返回多条数据信息
	 * 
	 * @param dbpool
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws java.sql.SQLException, javax.naming.NamingException {
		// Runs a complete SELECT supplied by the caller and maps every row into a new
		// PrpJpayRefRecSchema, in result order. The result set must expose every column read below
		// by name, or getString or getDouble throws SQLException. It returns an empty Vector when
		// no row matches.
		Vector vector = new Vector();
		ResultSet rs = null;
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		rs = dbpool.query(strSQL);

		while (rs.next()) {
			prpJpayRefRecSchema = new PrpJpayRefRecSchema();

			prpJpayRefRecSchema.setCertiType(rs.getString("certiType"));
			prpJpayRefRecSchema.setCertiNo(rs.getString("certiNo"));
			prpJpayRefRecSchema.setPolicyNo(rs.getString("policyNo"));
			// As in getInfo, numeric and date columns go through getInt, getDouble and getDate
			// plus concatenation. NULLs therefore appear as "0", "0.0" or "null" rather than as
			// null.
			prpJpayRefRecSchema.setSerialNo(rs.getInt("serialNo") + "");
			prpJpayRefRecSchema
					.setPayRefReason(rs.getString("payRefReason"));
			prpJpayRefRecSchema.setPayRefTimes(rs.getInt("payRefTimes") + "");
			prpJpayRefRecSchema.setClaimNo(rs.getString("claimNo"));
			prpJpayRefRecSchema.setClassCode(rs.getString("classCode"));
			prpJpayRefRecSchema.setRiskCode(rs.getString("riskCode"));
			prpJpayRefRecSchema.setContractNo(rs.getString("contractNo"));
			prpJpayRefRecSchema.setAppliCode(rs.getString("appliCode"));
			prpJpayRefRecSchema.setAppliName(rs.getString("appliName"));
			prpJpayRefRecSchema.setInsuredCode(rs.getString("insuredCode"));
			prpJpayRefRecSchema.setInsuredName(rs.getString("insuredName"));
			prpJpayRefRecSchema.setStartDate("" + rs.getDate("startDate"));
			prpJpayRefRecSchema.setEndDate("" + rs.getDate("endDate"));
			prpJpayRefRecSchema.setValidDate("" + rs.getDate("validDate"));
			prpJpayRefRecSchema.setPayNo(rs.getString("payNo"));
			prpJpayRefRecSchema.setCurrency1(rs.getString("currency1"));
			prpJpayRefRecSchema.setPlanFee(rs.getDouble("planFee") + "");
			prpJpayRefRecSchema.setPlanDate("" + rs.getDate("planDate"));
			prpJpayRefRecSchema.setComCode(rs.getString("comCode"));
			prpJpayRefRecSchema.setMakeCom(rs.getString("makeCom"));
			prpJpayRefRecSchema.setAgentCode(rs.getString("agentCode"));
			prpJpayRefRecSchema.setHandler1Code(rs.getString("handler1Code"));
			prpJpayRefRecSchema.setHandlerCode(rs.getString("handlerCode"));
			prpJpayRefRecSchema.setUnderWriteDate("" + rs.getDate("underWriteDate"));
			prpJpayRefRecSchema.setCoinsFlag(rs.getString("coinsFlag"));
			prpJpayRefRecSchema.setCoinsCode(rs.getString("coinsCode"));
			prpJpayRefRecSchema.setCoinsName(rs.getString("coinsName"));
			prpJpayRefRecSchema.setCoinsType(rs.getString("coinsType"));
			prpJpayRefRecSchema.setOperateDate("" + rs.getDate("operateDate"));
			prpJpayRefRecSchema.setOperatorCode(rs.getString("operatorCode"));
			prpJpayRefRecSchema.setOperateUnit(rs.getString("operateUnit"));
			prpJpayRefRecSchema.setCurrency2(rs.getString("currency2"));
			prpJpayRefRecSchema.setExchangeRate(rs.getDouble("exchangeRate")
					+ "");
			prpJpayRefRecSchema.setPayRefFee(rs.getDouble("payRefFee") + "");
			prpJpayRefRecSchema.setVisaCode(rs.getString("visaCode"));
			prpJpayRefRecSchema.setVisaName(rs.getString("visaName"));
			prpJpayRefRecSchema.setVisaSerialNo(rs.getString("visaSerialNo"));
			prpJpayRefRecSchema.setPrintDate("" + rs.getDate("printDate"));
			prpJpayRefRecSchema.setPrinterCode(rs.getString("printerCode"));
			prpJpayRefRecSchema.setVisaHandler(rs.getString("visaHandler"));
			prpJpayRefRecSchema.setPayRefName(rs.getString("payRefName"));
			prpJpayRefRecSchema.setIdentifyType(rs.getString("identifyType"));
			prpJpayRefRecSchema.setIdentifyNumber(rs.getString("identifyNumber"));
			prpJpayRefRecSchema.setRemark(rs.getString("remark"));
			prpJpayRefRecSchema.setPayRefNo(rs.getString("payRefNo"));
			prpJpayRefRecSchema.setPayRefDate("" + rs.getDate("payRefDate"));
			prpJpayRefRecSchema.setHandlePayRefDate("" + rs.getDate("HandlePayRefDate"));
			prpJpayRefRecSchema.setFlag(rs.getString("flag"));
			prpJpayRefRecSchema.setBusinessNature(rs.getString("BusinessNature"));
			prpJpayRefRecSchema.setOthFlag(rs.getString("OthFlag"));
			prpJpayRefRecSchema.setTaxFee(rs.getDouble("TaxFee") + "");
			prpJpayRefRecSchema.setCarNatureCode(rs.getString("CarNatureCode"));
			prpJpayRefRecSchema.setUseNatureCode(rs.getString("UseNatureCode"));
			prpJpayRefRecSchema.setCarProperty(rs.getDouble("CarProperty") + "");
			prpJpayRefRecSchema.setCenterCode(rs.getString("CenterCode"));
			prpJpayRefRecSchema.setBranchCode(rs.getString("BranchCode"));
			prpJpayRefRecSchema.setAccBookType(rs.getString("AccBookType"));
			prpJpayRefRecSchema.setAccBookCode(rs.getString("AccBookCode"));
			prpJpayRefRecSchema.setYearMonth(rs.getString("YearMonth"));
			prpJpayRefRecSchema.setVoucherNo(rs.getString("VoucherNo"));
			prpJpayRefRecSchema.setPayComCode(rs.getString("PayComCode"));
			prpJpayRefRecSchema.setBusinessType(rs.getString("BusinessType"));
			prpJpayRefRecSchema.setBusinessType1(rs.getString("BusinessType1"));
			prpJpayRefRecSchema.setBusinessFee(rs.getString("BusinessFee"));
			prpJpayRefRecSchema.setPersonalFee(rs.getString("PersonalFee"));
			prpJpayRefRecSchema.setConstructionFee(rs.getString("ConstructionFee"));
			prpJpayRefRecSchema.setEducationFee(rs.getString("EducationFee"));
			prpJpayRefRecSchema.setPayCommissionFlag(rs.getString("payCommissionFlag"));
			prpJpayRefRecSchema.setRecoverySerialNo(rs.getString("recoverySerialNo"));
			prpJpayRefRecSchema.setPayrefState(rs.getString("payrefState"));
			prpJpayRefRecSchema
					.setPayRefDatetime("" + rs.getTimestamp("PayRefDatetime"));
			// Each row gets its own schema instance, so changing one entry in the returned Vector
			// never affects another.
			vector.add(prpJpayRefRecSchema);
		}
		rs.close();
		return vector;
	}

	/**
	 * 根据条件返回多条数据信息

	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findByConditions(String strSQL) throws Exception, java.sql.SQLException, javax.naming.NamingException {
		// Opens the fixed data source name also used by getCount(String), not PAYMENTDATASOURCE.
		// The two catch blocks close and rethrow SQLException and NamingException; any other
		// exception still passes through finally, which closes the pool.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open("ZaiBeiGyicDataSource");
		try {
			vector = this.findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (java.sql.SQLException sqlexception) {
			dbpool.close();
			throw sqlexception;
		} catch (javax.naming.NamingException namingexception) {
			dbpool.close();
			throw namingexception;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * 取下一次付款作废次数（当前最大次数加一）
	 * 
	 * @param dbpool
	 * @param iSchema
	 * @return
	 * @throws Exception
	 */
	public int getPayRefTimes(DbPool dbpool, PrpJpayRefRecSchema iSchema)
			throws Exception {
		// Computes the next PayRefTimes for the record described by iSchema's CertiType, CertiNo,
		// SerialNo and PayRefReason. It reads the current maximum and adds one. Because it only
		// reads, two callers running it at once for the same key before either inserts can receive
		// the same number.
		String strSQL = "";
		strSQL = "SELECT MAX(PayRefTimes) FROM PrpJpayRefRec "
				+ "WHERE CertiType=? AND CertiNo=? AND SerialNo=? "
				+ "AND PayRefReason=?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, iSchema.getCertiType());
		dbpool.setString(index++, iSchema.getCertiNo());
		dbpool.setInt(index++, iSchema.getSerialNo());
		dbpool.setString(index++, iSchema.getPayRefReason());

		// The starting value of 1 is kept only if the query returns no row at all.
		int intPayRefTimes = 1;
		ResultSet rs = dbpool.executePreparedQuery();
		// MAX over zero matching rows still returns one row holding NULL. getInt turns that NULL
		// into 0 and the increment below makes it 1. So a first record gets 1, and with existing
		// times 1 and 2 the result is 3.
		if (rs.next()) {
			intPayRefTimes = rs.getInt(1);
			intPayRefTimes++;
		}
		rs.close();
		dbpool.closePreparedStatement();

		return intPayRefTimes;
	}

	/**
	 * 功能描述: 根据条件(前台录入)查找收据借款支付的税费和服务费
	 * 
	 * @param agentCode
	 *            经办人综合代码
	 * @param strStartDate
	 *            条件1:交单日期起始日
	 * @param strEndDate
	 *            条件2:交单日期终止日
	 * @throws Exception
	 */
	public void getTaxFeeInfoByAgentCode(DbPool dbpool, String agentCode,
			String strStartDate, String strEndDate, String strCenterCode)
			throws Exception, java.sql.SQLException, javax.naming.NamingException {
		// Totals the tax and fee columns and the payreffee column of PrpJpayRefRec rows for one
		// agent, one operateunit and an inclusive PrintDate range. The totals are stored into this
		// object's PayRefFee, TaxFee, BusinessFee, PersonalFee, ConstructionFee and EducationFee
		// fields. Only rows with certitype 'S' and visacode 'COMMISSION' are counted.
		ResultSet rs = null;
		String strSQL = "";

		// Two branches are joined with UNION ALL. The first sums the five tax and fee columns with
		// payreffee fixed at 0. The second sums payreffee with the fees fixed at 0, and skips rows
		// whose policy has a prpcmain row with characters 2 to 5 of contractno equal to 'YAB1' and
		// riskcode '0907'. The outer SELECT adds the two single-row results into one row.
		strSQL = " Select sum(payreffee) as payreffee, "
				+ " sum(taxfee) as taxfee,sum(businessfee) as businessfee, "
				+ " sum(personalfee) as personalfee, "
				+ " sum(constructionfee) as constructionfee, "
				+ " sum(educationfee) as educationfee "
				+ " From ( Select 0 as payreffee, "
				+ " sum(taxfee) as taxfee,sum(businessfee) as businessfee, "
				+ " sum(personalfee) as personalfee, "
				+ " sum(constructionfee) as constructionfee, "
				+ " sum(educationfee) as educationfee "
				+ " From Prpjpayrefrec Where Agentcode = ? "
				+ " And certitype = 'S' And Printdate Between to_date(?, 'yyyy-mm-dd')"
				+ " And to_date(?, 'yyyy-mm-dd')"
				+ " and visacode='COMMISSION' "
				+ " And operateunit=? "
				+ " union all "
				+ " Select sum(payreffee) as payreffee,"
				+ " 0 as taxfee,"
				+ " 0 as businessfee,"
				+ " 0 as personalfee,"
				+ " 0 as constructionfee,"
				+ " 0 as educationfee "
				+ " From Prpjpayrefrec Where not exists("
				+ " 	select 1 from prpcmain cm where cm.policyno=Prpjpayrefrec.policyno"
				+ "		and substr(cm.contractno,2,4)='YAB1'"
				+ "		and cm.contractNo is not null" + "		and cm.riskcode='0907'"
				+ " )"
				+ " And Agentcode = ? "
				+ " And certitype = 'S' And Printdate Between to_date(?, 'yyyy-mm-dd')"
				+ " And to_date(?, 'yyyy-mm-dd')"
				+ " and visacode='COMMISSION' "
				+ " And operateunit=?" + " )";
		// The dates are strings converted by to_date with the 'yyyy-mm-dd' mask, so they must
		// arrive in that form. Between includes both end days.
		dbpool.prepareStatement(strSQL);
		System.err.println(strSQL);
		// Eight placeholders are filled as agent code, start date, end date and operate unit for
		// the first branch, then the same four again for the second. The order must match the
		// branches.
		int index = 1;
		dbpool.setString(index++, agentCode);
		dbpool.setString(index++, strStartDate);
		dbpool.setString(index++, strEndDate);
		dbpool.setString(index++, strCenterCode);
		dbpool.setString(index++, agentCode);
		dbpool.setString(index++, strStartDate);
		dbpool.setString(index++, strEndDate);
		dbpool.setString(index++, strCenterCode);
		rs = dbpool.executePreparedQuery();
		// The outer aggregate always yields one row. When no record matches, every sum is NULL,
		// and getString hands null to each setter.
		if (rs.next()) {
			agentCode = rs.getString(1);
			this.setPayRefFee(rs.getString("payreffee"));
			this.setTaxFee(rs.getString("taxfee"));
			this.setBusinessFee(rs.getString("businessfee"));
			this.setPersonalFee(rs.getString("personalfee"));
			this.setConstructionFee(rs.getString("constructionfee"));
			this.setEducationFee(rs.getString("educationfee"));
		}
		rs.close();
		dbpool.closePreparedStatement();
	}

	/**
	 * 功能描述: 根据条件(前台录入)查找收据借款支付的税费和服务费
	 * 
	 * @param agentCode
	 *            经办人综合代码
	 * @param strStartDate
	 *            条件1:交单日期起始日
	 * @param strEndDate
	 *            条件2:交单日期终止日
	 * @throws Exception
	 */
	public void getTaxFeeInfoByAgentCode(String agentCode, String strStartDate,
			String strEndDate, String strCenterCode) throws Exception,
			java.sql.SQLException, javax.naming.NamingException {
		// Opens a PAYMENTDATASOURCE pool, runs the DbPool form so the totals land on this object,
		// and closes the pool in every path. No transaction is begun, since the work is a single
		// read.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			this.getTaxFeeInfoByAgentCode(dbpool, agentCode, strStartDate,
					strEndDate, strCenterCode);
			dbpool.close();
		} catch (java.sql.SQLException sqlexception) {
			dbpool.close();
			throw sqlexception;
		} catch (javax.naming.NamingException namingexception) {
			dbpool.close();
			throw namingexception;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按条件汇总付款作废金额
	 * 
	 * @param dbpool
	 * @param conditions
	 * @return
	 * @throws Exception
	 */
	public double getPayRefFeeT(DbPool dbpool, String conditions)
			throws Exception {
		// Returns the sum of PayRefFee over the rows selected by the caller's condition text,
		// which is appended verbatim after WHERE. The statement is prepared but has no
		// placeholders, so conditions must hold complete literals.
		String strSQL = "";
		strSQL = "SELECT SUM(PayRefFee) from PrpJpayRefRec Where " + conditions;
		double payRefFeeT = 0;
		dbpool.prepareStatement(strSQL);
		ResultSet rs = dbpool.executePreparedQuery();
		if (rs.next()) {
			// SUM over no matching rows gives NULL, and getDouble maps that to 0. The method
			// therefore returns 0 both for "no rows" and for rows whose fees add up to zero.
			payRefFeeT = rs.getDouble(1);
		}
		rs.close();
		dbpool.closePreparedStatement();
		return payRefFeeT;
	}

	/**
	 * 根据contractNo判断是否关联YAB1合同
	 * 
	 * @param certiNo
	 * @return
	 */
	public boolean isRelatedYAB1(String certiNo) throws Exception {
		// Opens a PAYMENTDATASOURCE pool, asks isRelatedYAB1(dbpool, certiNo), and closes the pool
		// in every path. Any exception is rethrown after the close.
		boolean isRelated = false;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			isRelated = this.isRelatedYAB1(dbpool, certiNo);
		} catch (java.sql.SQLException sqlexception) {
			dbpool.close();
			throw sqlexception;
		} catch (javax.naming.NamingException namingexception) {
			dbpool.close();
			throw namingexception;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return isRelated;
	}

	/**
	 * 根据contractNo判断是否关联YAB1合同
	 * 
	 * @param dbpool
	 * @param certiNo
	 * @return
	 */
	public boolean isRelatedYAB1(DbPool dbpool, String certiNo) throws Exception {
		// Returns true when at least one PrpJpayRefRec row with this certino shares a policyno
		// with a prpcmain row whose contractno is not null and whose characters 2 to 5 equal
		// 'YAB1'. One matching row is enough, since only rs.next() is tested.
		boolean isRelated = false;
		// substr(contractno,2,4) takes four characters starting at the second. A contract number
		// matches only if 'YAB1' sits right after its first character.
		String strSQL = "select 1 From prpcmain cm,"
				+ "              	prpjpayrefrec cc                         Where cm.policyno=cc.policyno "
				+ "           And substr(cm.contractno,2,4)='YAB1'     And cm.contractno Is Not Null "
				+ "           And cc.certino=?         ";
		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, certiNo);
		ResultSet rs = dbpool.executePreparedQuery();
		if (rs.next()) {
			isRelated = true;
		}
		if (rs != null) {
			rs.close();
		}
		dbpool.closePreparedStatement();
		return isRelated;
	}

	/**
	 * 根据visaSerialNo查询0907险种的支付金额
	 * 
	 * @param visaSerialNo
	 * @return
	 */
	public double getPayRefFee0907(String visaSerialNo) throws Exception {
		// Opens a PAYMENTDATASOURCE pool, returns getPayRefFee0907(dbpool, visaSerialNo), and
		// closes the pool in every path.
		double dblPayRefFee = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dblPayRefFee = this.getPayRefFee0907(dbpool, visaSerialNo);
		} catch (java.sql.SQLException sqlexception) {
			dbpool.close();
			throw sqlexception;
		} catch (javax.naming.NamingException namingexception) {
			dbpool.close();
			throw namingexception;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return dblPayRefFee;
	}

	/**
	 * 根据visaSerialNo查询0907险种的支付金额
	 * 
	 * @param visaSerialNo
	 * @return
	 */
	public double getPayRefFee0907(DbPool dbpool, String visaSerialNo)
			throws Exception {
		// Sums payreffee over PrpJpayRefRec rows with the given visaserialno whose policy has a
		// prpcmain row with 'YAB1' at characters 2 to 5 of contractno. The SQL tests only that
		// substring and the serial number; it has no riskcode condition. With no matching rows the
		// NULL sum reads as 0.
		double dblPayRefFee = 0;
		// The join is on policyno alone. A policy with several qualifying prpcmain rows therefore
		// counts each of its payreffee values once per such row.
		String strSQL = "select Sum(cc.payreffee) "
				+ "From prpcmain cm,"
				+ "	prpjpayrefrec cc                           Where cm.policyno=cc.policyno "
				+ "             And substr(cm.contractno,2,4)='YAB1'       And cm.contractno Is Not Null "
				+ "             And cc.visaserialno=?";
		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, visaSerialNo);
		ResultSet rs = dbpool.executePreparedQuery();
		if (rs.next()) {
			dblPayRefFee = rs.getDouble(1);
		}
		if (rs != null) {
			rs.close();
		}
		dbpool.closePreparedStatement();
		return dblPayRefFee;
	}

	/**
	 * 将满足条件的记录复制到轨迹表
	 * 
	 * @param dbpool
	 * @param iWherePart
	 * @throws Exception
	 */
	public void saveTrace(DbPool dbpool, String iWherePart) throws Exception,
			java.sql.SQLException, javax.naming.NamingException {
		// Copies every PrpJpayRefRec row matching the caller's where text into prpjpayrefrectrace
		// with one INSERT ... SELECT on the caller's DbPool. It does not commit, so the copy
		// shares the caller's transaction, and it can be rolled back together with the change it
		// records.
		StringBuffer strSQL = new StringBuffer();

		// The target table gets no column list, so the 72 selected columns are matched to
		// prpjpayrefrectrace by position. Any change to this select list must keep the trace
		// table's column order.
		strSQL.append(" insert into prpjpayrefrectrace "
				+ "select "
				+ "CERTITYPE,"
				+ "CERTINO,"
				+ "POLICYNO,"
				+ "SERIALNO,"
				+ "PAYREFREASON,"
				+ "PAYREFTIMES,"
				+ "CLAIMNO,"
				+ "CLASSCODE,"
				+ "RISKCODE,"
				+ "CONTRACTNO,"
				+ "APPLICODE,"
				+ "APPLINAME,"
				+ "INSUREDCODE,"
				+ "INSUREDNAME,"
				+ "STARTDATE,"
				+ "ENDDATE,"
				+ "VALIDDATE,"
				+ "PAYNO,"
				+ "CURRENCY1,"
				+ "PLANFEE,"
				+ "PLANDATE,"
				+ "COMCODE,"
				+ "MAKECOM,"
				+ "AGENTCODE,"
				+ "HANDLER1CODE,"
				+ "HANDLERCODE,"
				+ "UNDERWRITEDATE,"
				+ "COINSFLAG,"
				+ "COINSCODE,"
				+ "COINSNAME,"
				+ "COINSTYPE,"
				+ "OPERATEDATE,"
				+ "OPERATORCODE,"
				+ "OPERATEUNIT,"
				+ "CURRENCY2,"
				+ "EXCHANGERATE,"
				+ "PAYREFFEE,"
				+ "VISACODE,"
				+ "VISANAME,"
				+ "VISASERIALNO,"
				+ "PRINTDATE,"
				+ "PRINTERCODE,"
				+ "VISAHANDLER,"
				+ "PAYREFNAME,"
				+ "IDENTIFYTYPE,"
				+ "IDENTIFYNUMBER,"
				+ "REMARK,"
				+ "PAYREFNO,"
				+ "PAYREFDATE,"
				+ "FLAG,"
				+ "BUSINESSNATURE,"
				+ "OTHFLAG,"
				+ "TAXFEE,"
				+ "CARNATURECODE,"
				+ "USENATURECODE,"
				+ "CARPROPERTY," + "CENTERCODE," + "BRANCHCODE,"
				+ "ACCBOOKTYPE," + "ACCBOOKCODE," + "YEARMONTH," + "VOUCHERNO,"
				+ "PAYCOMCODE," + "BUSINESSTYPE," + "BUSINESSTYPE1,"
				+ "BUSINESSFEE," + "PERSONALFEE," + "CONSTRUCTIONFEE,"
				+ "EDUCATIONFEE," + "PAYCOMMISSIONFLAG," + "PAYREFSTATE," + "RECOVERYSERIALNO "
				+ "FROM PrpJpayRefRec "
				+ "WHERE " + iWherePart);

		// The where text is appended as-is and run as plain SQL. A where clause matching nothing
		// inserts zero rows without error.
		dbpool.executeUpdate(strSQL.toString());
	}

	/**
	 * 功能描述: 根据条件查找调查信息
	 * 
	 * @param strConditon
	 *            SQL语句中的Where子句
	 * @return Vector类
	 * @throws Exception
	 */
	public Vector fetchSurveyByConditions(String strConditon) throws Exception {
		// Opens a PAYMENTDATASOURCE pool, returns fetchSurveyByConditions(dbpool, strConditon),
		// and closes the pool in every path.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = this.fetchSurveyByConditions(dbpool, strConditon);
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * 功能描述: 根据条件查找调查信息
	 * 
	 * @param dbpool
	 *            数据库连接
	 * @param strConditon
	 *            SQL语句中的WHERE子句
	 * @return
	 * @throws Exception
	 */
	public Vector fetchSurveyByConditions(DbPool dbpool, String strConditon)
			throws java.sql.SQLException, javax.naming.NamingException {
		// Builds one summary entry per distinct combination of visa serial number, paying unit,
		// center, currency, voucher, printer, print date and settle status. payreffee is summed
		// within each group. The caller's condition is placed after WHERE in an inner query over
		// prpjpayrefrec, so it may only use that table's columns.
		Vector vector = new Vector();
		ResultSet rs = null;
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		// paycomcode and centercode are kept when they end in '9900' or '0000'; otherwise each is
		// replaced by its uppercomcode from prpdcompany. voucherno is the largest voucherno in
		// prpjpayrefmain for the record's payrefno. settleStatus is '1' when prpjpayrefmaindc has
		// a settleno equal to the visaserialno, otherwise decode maps the NULL to '0'.
		String strSql = " select tt.visaserialno as visaserialno, tt.paycomcode,tt.centercode as centercode,tt.currency2 as currency2 ,tt.voucherno as voucherno,tt.printercode as printercode,tt.printdate as printdate,tt.settleStatus as settleStatus, sum(tt.payreffee) as payreffee   "
				+ " from (select prpjpayrefrec.visaserialno,         case when (Prpjpayrefrec.Paycomcode Like '%9900' Or Prpjpayrefrec.Paycomcode Like '%0000') then "
				+ "         prpjpayrefrec.paycomcode         "
				+ "         else         "
				+ "         (select y.uppercomcode            "
				+ "            from prpdcompany y  "
				+ "          where y.comcode = prpjpayrefrec.paycomcode) "
				+ "          end as paycomcode,         "
				+ "         case                           "
				+ "         when (Prpjpayrefrec.Comcode Like '%9900' Or Prpjpayrefrec.Comcode Like '%0000') then         "
				+ "         prpjpayrefrec.comcode         "
				+ "         else         "
				+ "         (select y.uppercomcode            "
				+ "            from prpdcompany y  "
				+ "          where y.comcode = prpjpayrefrec.comcode) "
				+ "           end as centercode,         "
				+ "         prpjpayrefrec.payreffee,         "
				+ "         prpjpayrefrec.currency2,         "
				+ "         (select max(f.voucherno) from prpjpayrefmain f where f.payrefno = prpjpayrefrec.payrefno) as voucherno,         "
				+ "         prpjpayrefrec.printercode,         "
				+ "         prpjpayrefrec.printdate,       "
				+ "         decode((select 1 from prpjpayrefmaindc dc where dc.settleno =prpjpayrefrec.visaserialno),'1','1','0') as settleStatus      "
				+ "         from prpjpayrefrec "
				+ "         where "
				+ strConditon
				+ ") tt"
				+ "         group by tt.visaserialno,tt.paycomcode, tt.centercode,tt.currency2,tt.voucherno,tt.printercode,tt.printdate,tt.settleStatus";
		// The full statement, including the caller's condition, is written to standard output on
		// every call.
		System.out.println("----strSql-----------------" + strSql);

		rs = dbpool.query(strSql);
		while (rs.next()) {
			prpJpayRefRecSchema = new PrpJpayRefRecSchema();
			prpJpayRefRecSchema.setVisaSerialNo(rs.getString("visaserialno"));
			prpJpayRefRecSchema.setPayComCode(rs.getString("paycomcode"));
			prpJpayRefRecSchema.setCenterCode(rs.getString("centercode"));
			prpJpayRefRecSchema.setVoucherNo(rs.getString("voucherno"));
			prpJpayRefRecSchema.setCurrency2(rs.getString("currency2"));
			// Within a group, rows of 100 and 50 give one entry whose PayRefFee is "150.0".
			prpJpayRefRecSchema.setPayRefFee(rs.getDouble("payreffee") + "");
			prpJpayRefRecSchema.setPrinterCode(rs.getString("printercode"));
			prpJpayRefRecSchema.setPrintDate("" + rs.getDate("printdate"));
			// The schema has no settle-status field, so Flag carries the '1' or '0' value. Readers
			// of the returned entries must interpret Flag that way.
			prpJpayRefRecSchema.setFlag(rs.getString("settleStatus"));

			vector.add(prpJpayRefRecSchema);
		}
		return vector;
	}

	/**
	 * 读取记录状态并将首位置为1
	 */
	public String getStateForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason,
			String payRefTimes) throws Exception {
		// Reads the payrefState of the keyed row and returns it with its first character replaced
		// by '1'; nothing is written back. "00" becomes "10", "01" becomes "11" and "012" becomes
		// "112". A missing row or a NULL state is treated as "00" and gives "10". An empty stored
		// state makes substring(1) throw StringIndexOutOfBoundsException.
		String strRecState = "00";
		ResultSet rs = null;
		String strSQLSelect = "";
		strSQLSelect = " Select * From prpjpayrefrec "
				+ "Where CertiType = ? And CertiNo = ? And SerialNo = ? "
				+ "And PayRefReason = ? And PayRefTimes = ?";
		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		// In this method all five key values are bound with setString, including SerialNo and
		// PayRefTimes, which getInfo binds with setInt.
		dbpool.setString(index++, serialNo);
		dbpool.setString(index++, payRefReason);
		dbpool.setString(index++, payRefTimes);
		rs = dbpool.executePreparedQuery();
		if (rs.next()) {
			strRecState = rs.getString("payrefState");
		}
		rs.close();
		dbpool.closePreparedStatement();
		// Covers both cases that leave no state: a NULL column returns null from getString, and a
		// missing row leaves the "00" start value untouched.
		if (strRecState == null) {
			strRecState = "00";
		}
		return "1" + strRecState.substring(1);
	}

	/**
	 * 读取记录状态并将第二位（发票状态）置为1
	 */
	public String getInvoiceStateForUpdate(DbPool dbpool,
			String certiType, String certiNo, String serialNo,
			String payRefReason, String payRefTimes) throws Exception {
		// Returns the keyed row's payrefState cut to its first character followed by '1'; the
		// database is not changed. "00" gives "01", "10" gives "11", and a longer "012" gives
		// "01", because characters after the second are dropped. Missing or NULL states count as
		// "00", and an empty stored state makes substring(0,1) throw.
		String strRecState = "00";
		ResultSet rs = null;
		String strSQLSelect = "";
		strSQLSelect = " Select * From prpjpayrefrec "
				+ "Where CertiType = ? And CertiNo = ? And SerialNo = ? "
				+ "And PayRefReason = ? And PayRefTimes = ?";
		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setString(index++, serialNo);
		dbpool.setString(index++, payRefReason);
		dbpool.setString(index++, payRefTimes);
		rs = dbpool.executePreparedQuery();
		if (rs.next()) {
			strRecState = rs.getString("payrefState");
		}
		rs.close();
		dbpool.closePreparedStatement();
		if (strRecState == null) {
			strRecState = "00";
		}
		return strRecState.substring(0, 1) + "1";
	}

	/**
	 * 读取记录状态并将第二位（发票状态）置为0
	 */
	public String getInvoiceStateForNot(DbPool dbpool,
			String certiType, String certiNo, String serialNo,
			String payRefReason, String payRefTimes) throws Exception {
		// Mirror of getInvoiceStateForUpdate that sets the second character to '0'. "01" gives
		// "00", "11" gives "10", and missing or NULL states give "00". The value is only returned;
		// persisting it is left to the caller, for example through setPayrefState and update.
		String strRecState = "00";
		ResultSet rs = null;
		String strSQLSelect = "";
		strSQLSelect = " Select * From prpjpayrefrec "
				+ "Where CertiType = ? And CertiNo = ? And SerialNo = ? "
				+ "And PayRefReason = ? And PayRefTimes = ?";
		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setString(index++, serialNo);
		dbpool.setString(index++, payRefReason);
		dbpool.setString(index++, payRefTimes);
		rs = dbpool.executePreparedQuery();
		if (rs.next()) {
			strRecState = rs.getString("payrefState");
		}
		rs.close();
		dbpool.closePreparedStatement();
		if (strRecState == null) {
			strRecState = "00";
		}
		return strRecState.substring(0, 1) + "0";
	}

	/**
	 * 查询数据个数
	 * 
	 * @param dbpool
	 * @param strWhere
	 * @return
	 * @throws Exception
	 */
	public int getCountByMerSeqId(DbPool dbpool, String strWhere)
			throws Exception {
		// Counts rows of the join of PrpJpayRefRec, PrpJpackDetail and prplpay, aliased pj, pjd
		// and l. The FROM list has no join conditions, so the caller's where text must link the
		// aliases; without them the count is the product of the row counts.
		int intCount = 0;
		ResultSet rs = null;
		String strWhere1 = "", strSQL = "";

		strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);

		strSQL = " SELECT COUNT(1) FROM PrpJpayRefRec pj ,PrpJpackDetail pjd , prplpay l WHERE " + strWhere1;
		rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * 查询数据个数
	 * 
	 * @param strWhere
	 * @return
	 * @throws Exception
	 */
	public int getCountByMerSeqId(String strWhere) throws Exception {
		// Opens a PAYMENTDATASOURCE pool, returns getCountByMerSeqId(dbpool, strWhere), and closes
		// the pool in every path.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = this.getCountByMerSeqId(dbpool, strWhere);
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
	 * Opens a PAYMENTDATASOURCE pool, delegates to getThirdCount(dbpool, strWhere), and closes the
	 * pool in every path. The count is returned unchanged.
	 */
	public int getThirdCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = this.getThirdCount(dbpool, strWhere);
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
	 * Counts rows of the join of prpjpayrefrec, prpjcommissionflog, prplpay pl and prplpaymain pm.
	 * The caller's where text, after passing through SqlUtils.getWherePartForGetCount, must supply
	 * every join condition. The first two tables carry no alias, so columns must be qualified by
	 * full table name.
	 */
	public int getThirdCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		ResultSet rs = null;
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(1) FROM prpjpayrefrec ,"
				+ "prpjcommissionflog,prplpay pl,prplpaymain pm WHERE "
				+ strWhere;
		rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * Opens a PAYMENTDATASOURCE pool, delegates to getThirdBillCount(dbpool, strWhere), and closes
	 * the pool in every path.
	 */
	public int getThirdBillCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = this.getThirdBillCount(dbpool, strWhere);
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
	 * Extends the getThirdCount join with prplpaybill ll and an inline view kk. kk gives one row
	 * per billno with payAmount summed over that bill's prplpaybill rows, so the where text can
	 * compare a bill's total with other amounts.
	 */
	public int getThirdBillCount(DbPool dbpool, String strWhere)
			throws Exception {
		int intCount = 0;
		ResultSet rs = null;
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(1) FROM prpjpayrefrec ,"
				+ "prpjcommissionflog,prplpay pl,prplpaymain pm,prplpaybill ll,"
				+ "(select billno,sum(payAmount) as payAmount from prplpaybill group by billno) kk "
				+ "WHERE " + strWhere;
		rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * Opens a PAYMENTDATASOURCE pool, delegates to getBackCompeCount(dbpool, strWhere), and closes
	 * the pool in every path.
	 */
	public int getBackCompeCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = this.getBackCompeCount(dbpool, strWhere);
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
	 * Counts rows of prpjpayrefrec p joined with prplpay pl and prplpaymain pm. The join
	 * conditions come only from the caller's processed where text.
	 */
	public int getBackCompeCount(DbPool dbpool, String strWhere)
			throws Exception {
		int intCount = 0;
		ResultSet rs = null;
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(1) FROM prpjpayrefrec p,prplpay pl,prplpaymain pm WHERE "
				+ strWhere;
		rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * Opens a PAYMENTDATASOURCE pool, delegates to getBackCompeCountBill(dbpool, strWhere), and
	 * closes the pool in every path.
	 */
	public int getBackCompeCountBill(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = this.getBackCompeCountBill(dbpool, strWhere);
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
	 * Same join as getBackCompeCount plus prplpaybill ll and the per-billno total view kk. One
	 * bill line of ll joined to its kk row can be compared against the bill's summed payAmount.
	 */
	public int getBackCompeCountBill(DbPool dbpool, String strWhere)
			throws Exception {
		int intCount = 0;
		ResultSet rs = null;
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(1) FROM prpjpayrefrec p,prplpay pl,prplpaymain pm,prplpaybill ll,(select billno, sum(payAmount) as payAmount from prplpaybill group by billno) kk WHERE "
				+ strWhere;
		rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * 第三方支付列表
	 * 
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findByThirdConditions(String strSQL) throws Exception,
			java.sql.SQLException, javax.naming.NamingException {
		// Opens a PAYMENTDATASOURCE pool, returns findByThirdConditions(dbpool, strSQL), and
		// closes the pool in every path.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = this.findByThirdConditions(dbpool, strSQL);
			dbpool.close();
		} catch (java.sql.SQLException sqlexception) {
			dbpool.close();
			throw sqlexception;
		} catch (javax.naming.NamingException namingexception) {
			dbpool.close();
			throw namingexception;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * 第三方支付列表
	 * 
	 * @param dbpool
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findByThirdConditions(DbPool dbpool, String strSQL)
			throws java.sql.SQLException, javax.naming.NamingException {
		// Maps each row of the caller's SELECT into a schema holding record columns plus payee
		// bank details. receiverfullname, bankAccount, bankType, bank, payAmount, provinceCode and
		// cityCode must be present, with provinceCode and cityCode going to BankProv and BankCity.
		// An empty Vector is returned when nothing matches.
		Vector vector = new Vector();
		ResultSet rs = null;
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		rs = dbpool.query(strSQL);

		while (rs.next()) {
			prpJpayRefRecSchema = new PrpJpayRefRecSchema();

			prpJpayRefRecSchema.setCertiType(rs.getString("certiType"));
			prpJpayRefRecSchema.setCertiNo(rs.getString("certiNo"));
			prpJpayRefRecSchema.setPolicyNo(rs.getString("policyNo"));
			// Numeric columns such as serialNo, payRefTimes, planFee, exchangeRate and payRefFee
			// are read with getString here, so NULL stays null and the text keeps the driver's
			// formatting. findByConditions reads them through getInt and getDouble instead.
			prpJpayRefRecSchema.setSerialNo(rs.getString("serialNo"));
			prpJpayRefRecSchema.setPayRefTimes(rs.getString("payRefTimes"));
			prpJpayRefRecSchema.setVisaSerialNo(rs.getString("visaSerialNo"));
			prpJpayRefRecSchema.setPayRefReason(rs.getString("payRefReason"));
			prpJpayRefRecSchema.setClaimNo(rs.getString("claimNo"));
			prpJpayRefRecSchema.setClassCode(rs.getString("classCode"));
			prpJpayRefRecSchema.setRiskCode(rs.getString("riskCode"));
			prpJpayRefRecSchema.setContractNo(rs.getString("contractNo"));
			prpJpayRefRecSchema.setAppliCode(rs.getString("appliCode"));
			prpJpayRefRecSchema.setAppliName(rs.getString("appliName"));
			prpJpayRefRecSchema.setInsuredCode(rs.getString("insuredCode"));
			prpJpayRefRecSchema.setInsuredName(rs.getString("insuredName"));
			prpJpayRefRecSchema.setStartDate("" + rs.getDate("startDate"));
			prpJpayRefRecSchema.setEndDate("" + rs.getDate("endDate"));
			prpJpayRefRecSchema.setValidDate("" + rs.getDate("validDate"));
			prpJpayRefRecSchema.setPayNo(rs.getString("payNo"));
			prpJpayRefRecSchema.setCurrency1(rs.getString("currency1"));
			prpJpayRefRecSchema.setPlanFee(rs.getString("planFee"));
			prpJpayRefRecSchema.setPlanDate("" + rs.getDate("planDate"));
			prpJpayRefRecSchema.setComCode(rs.getString("comCode"));
			prpJpayRefRecSchema.setMakeCom(rs.getString("makeCom"));
			prpJpayRefRecSchema.setAgentCode(rs.getString("agentCode"));
			prpJpayRefRecSchema.setHandler1Code(rs.getString("handler1Code"));
			prpJpayRefRecSchema.setHandlerCode(rs.getString("handlerCode"));
			prpJpayRefRecSchema.setUnderWriteDate("" + rs.getDate("underWriteDate"));
			prpJpayRefRecSchema.setCoinsFlag(rs.getString("coinsFlag"));
			prpJpayRefRecSchema.setCoinsCode(rs.getString("coinsCode"));
			prpJpayRefRecSchema.setCoinsName(rs.getString("coinsName"));
			prpJpayRefRecSchema.setCoinsType(rs.getString("coinsType"));

			prpJpayRefRecSchema.setCenterCode(rs.getString("centerCode"));
			prpJpayRefRecSchema.setBranchCode(rs.getString("branchCode"));
			prpJpayRefRecSchema.setAccBookType(rs.getString("accBookType"));
			prpJpayRefRecSchema.setAccBookCode(rs.getString("accBookCode"));
			prpJpayRefRecSchema.setYearMonth(rs.getString("yearMonth"));
			prpJpayRefRecSchema.setVoucherNo(rs.getString("voucherNo"));
			prpJpayRefRecSchema.setExchangeRate(rs.getString("exchangeRate"));
			prpJpayRefRecSchema.setPayRefFee(rs.getString("payRefFee"));

			prpJpayRefRecSchema.setFlag(rs.getString("flag"));
			prpJpayRefRecSchema.setBusinessNature(rs.getString("BusinessNature"));
			prpJpayRefRecSchema.setOthFlag(rs.getString("OthFlag"));
			prpJpayRefRecSchema.setCarNatureCode(rs.getString("CarNatureCode"));
			prpJpayRefRecSchema.setUseNatureCode(rs.getString("UseNatureCode"));
			prpJpayRefRecSchema.setCarProperty(rs.getString("CarProperty"));
			prpJpayRefRecSchema.setPayComCode(rs.getString("PayComCode"));
			prpJpayRefRecSchema.setBusinessType(rs.getString("BusinessType"));
			prpJpayRefRecSchema.setBusinessType1(rs.getString("BusinessType1"));

			prpJpayRefRecSchema.setRecoverySerialNo(rs.getString("recoverySerialNo"));

			prpJpayRefRecSchema.setPayrefState(rs.getString("payrefState"));
			prpJpayRefRecSchema.setReceiverfullname(rs.getString("receiverfullname"));
			prpJpayRefRecSchema.setBankAccount(rs.getString("bankAccount"));
			prpJpayRefRecSchema.setBankType(rs.getString("bankType"));
			prpJpayRefRecSchema.setBank(rs.getString("bank"));
			prpJpayRefRecSchema.setPayAmount(rs.getString("payAmount"));
			prpJpayRefRecSchema.setBankProv(rs.getString("provinceCode"));
			prpJpayRefRecSchema.setBankCity(rs.getString("cityCode"));
			vector.add(prpJpayRefRecSchema);
		}
		rs.close();
		return vector;
	}

	/**
	 * 第三方支付列表
	 * 
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findByThirdPayment(String strSQL) throws Exception,
			java.sql.SQLException, javax.naming.NamingException {
		// Opens a PAYMENTDATASOURCE pool, returns findByThirdPayment(dbpool, strSQL), and closes
		// the pool in every path.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = this.findByThirdPayment(dbpool, strSQL);
			dbpool.close();
		} catch (java.sql.SQLException sqlexception) {
			dbpool.close();
			throw sqlexception;
		} catch (javax.naming.NamingException namingexception) {
			dbpool.close();
			throw namingexception;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * 第三方支付列表
	 * 
	 * @param dbpool
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findByThirdPayment(DbPool dbpool, String strSQL)
			throws java.sql.SQLException, javax.naming.NamingException {
		// Maps payment rows from the caller's SELECT: payee bank details, paymentNo, account type,
		// account flag and routeNum, plus certiType. The operator and input date are reused as
		// PrinterCode and PrintDate.
		Vector vector = new Vector();
		ResultSet rs = null;
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		rs = dbpool.query(strSQL);
		// A new formatter per call keeps SimpleDateFormat, which holds mutable state, from being
		// shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		while (rs.next()) {
			prpJpayRefRecSchema = new PrpJpayRefRecSchema();

			prpJpayRefRecSchema.setReceiverfullname(rs.getString("receiverfullname"));
			prpJpayRefRecSchema.setBankAccount(rs.getString("bankAccount"));
			prpJpayRefRecSchema.setBankType(rs.getString("bankType"));
			prpJpayRefRecSchema.setBank(rs.getString("bank"));
			prpJpayRefRecSchema.setPayAmount(rs.getString("payAmount"));
			prpJpayRefRecSchema.setBankProv(rs.getString("provinceCode"));
			prpJpayRefRecSchema.setBankCity(rs.getString("cityCode"));
			prpJpayRefRecSchema.setPaymentNo(rs.getString("paymentNo"));
			prpJpayRefRecSchema.setPrinterCode(rs.getString("operatorcode"));
			// A non-null inputdate is formatted as yyyy-MM-dd with the time of day dropped. A NULL
			// one becomes "", unlike the other mappers, where a NULL date yields the string
			// "null".
			Date inputdate = rs.getDate("inputdate");
			if(null!=inputdate){
				prpJpayRefRecSchema.setPrintDate(sdf.format(inputdate));
			}else{
				prpJpayRefRecSchema.setPrintDate("");
			}
			prpJpayRefRecSchema.setCertiType(rs.getString("certiType"));
			prpJpayRefRecSchema.setAccountType(rs.getString("accountType"));
			prpJpayRefRecSchema.setAccountFlag(rs.getString("accountFlag"));
			prpJpayRefRecSchema.setRouteNum(rs.getString("routeNum"));
			vector.add(prpJpayRefRecSchema);
		}
		rs.close();
		return vector;
	}

	/**
	 * 第三方支付列表-共查使用
	 * 
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findByThirdPaymentCompe(String strSQL) throws Exception,
			java.sql.SQLException, javax.naming.NamingException {
		// Opens a PAYMENTDATASOURCE pool, returns findByThirdPaymentCompe(dbpool, strSQL), and
		// closes the pool in every path.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = this.findByThirdPaymentCompe(dbpool, strSQL);
			dbpool.close();
		} catch (java.sql.SQLException sqlexception) {
			dbpool.close();
			throw sqlexception;
		} catch (javax.naming.NamingException namingexception) {
			dbpool.close();
			throw namingexception;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * 第三方支付列表-共查使用
	 * 
	 * @param dbpool
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findByThirdPaymentCompe(DbPool dbpool, String strSQL)
			throws java.sql.SQLException, javax.naming.NamingException {
		// Maps payment rows for the compensation view. compensateNo is stored in CertiNo,
		// paymenttype in PayRefReason, and payAmount in PayRefFee rather than PayAmount, so
		// readers must look in those fields.
		Vector vector = new Vector();
		ResultSet rs = null;
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		rs = dbpool.query(strSQL);
		while (rs.next()) {
			prpJpayRefRecSchema = new PrpJpayRefRecSchema();
			prpJpayRefRecSchema.setReceiverfullname(rs.getString("receiverfullname"));
			prpJpayRefRecSchema.setBankAccount(rs.getString("bankAccount"));
			prpJpayRefRecSchema.setBankType(rs.getString("bankType"));
			prpJpayRefRecSchema.setBank(rs.getString("bank"));
			prpJpayRefRecSchema.setBankProv(rs.getString("provinceCode"));
			prpJpayRefRecSchema.setBankCity(rs.getString("cityCode"));
			prpJpayRefRecSchema.setPaymentNo(rs.getString("paymentNo"));
			prpJpayRefRecSchema.setCertiNo(rs.getString("compensateNo"));
			prpJpayRefRecSchema.setPayRefReason(rs.getString("paymenttype"));
			prpJpayRefRecSchema.setPayRefFee(rs.getString("payAmount"));
			prpJpayRefRecSchema.setAccountType(rs.getString("accountType"));
			prpJpayRefRecSchema.setAccountFlag(rs.getString("accountFlag"));
			prpJpayRefRecSchema.setRouteNum(rs.getString("routeNum"));
			vector.add(prpJpayRefRecSchema);
		}
		rs.close();
		return vector;
	}
	
	/**
	 * 查询数据个数
	 * 
	 * @param dbpool
	 * @param strWhere
	 * @return
	 * @throws Exception
	 */
	public int getCountByPayMentNo(DbPool dbpool, String strWhere)
			throws Exception {
		// Counts rows of PrpJpayRefRec p joined with Prplpay l. The caller's processed where text
		// must supply the join condition between p and l.
		int intCount = 0;
		ResultSet rs = null;
		String strWhere1 = "", strSQL = "";

		strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);

		strSQL = " SELECT COUNT(1) FROM PrpJpayRefRec p ,Prplpay l WHERE " + strWhere1;
		rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * 查询数据个数
	 * 
	 * @param strWhere
	 * @return
	 * @throws Exception
	 */
	public int getCountByPayMentNo(String strWhere) throws Exception {
		// Opens a PAYMENTDATASOURCE pool, returns getCountByPayMentNo(dbpool, strWhere), and
		// closes the pool in every path.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = this.getCountByPayMentNo(dbpool, strWhere);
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
	 * 第三方支付列表-共查使用
	 * 
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findRefrecByThirdPayment(String strSQL) throws Exception,
			java.sql.SQLException, javax.naming.NamingException {
		// Opens a PAYMENTDATASOURCE pool, returns findRefrecByThirdPayment(dbpool, strSQL), and
		// closes the pool in every path.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = this.findRefrecByThirdPayment(dbpool, strSQL);
			dbpool.close();
		} catch (java.sql.SQLException sqlexception) {
			dbpool.close();
			throw sqlexception;
		} catch (javax.naming.NamingException namingexception) {
			dbpool.close();
			throw namingexception;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * 第三方支付列表-共查使用
	 * 
	 * @param dbpool
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findRefrecByThirdPayment(DbPool dbpool, String strSQL)
			throws java.sql.SQLException, javax.naming.NamingException {
		// Maps rows the same way as findByConditions, with the same number and date conversions.
		// It also reads payAmount, so the caller's SELECT must return every PrpJpayRefRec column
		// used below plus a payAmount column, typically from a joined payment table.
		Vector vector = new Vector();
		ResultSet rs = null;
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		rs = dbpool.query(strSQL);
		while (rs.next()) {
			prpJpayRefRecSchema = new PrpJpayRefRecSchema();
			prpJpayRefRecSchema.setCertiType(rs.getString("certiType"));
			prpJpayRefRecSchema.setCertiNo(rs.getString("certiNo"));
			prpJpayRefRecSchema.setPolicyNo(rs.getString("policyNo"));
			prpJpayRefRecSchema.setSerialNo(rs.getInt("serialNo") + "");
			prpJpayRefRecSchema
					.setPayRefReason(rs.getString("payRefReason"));
			prpJpayRefRecSchema.setPayRefTimes(rs.getInt("payRefTimes") + "");
			prpJpayRefRecSchema.setClaimNo(rs.getString("claimNo"));
			prpJpayRefRecSchema.setClassCode(rs.getString("classCode"));
			prpJpayRefRecSchema.setRiskCode(rs.getString("riskCode"));
			prpJpayRefRecSchema.setContractNo(rs.getString("contractNo"));
			prpJpayRefRecSchema.setAppliCode(rs.getString("appliCode"));
			prpJpayRefRecSchema.setAppliName(rs.getString("appliName"));
			prpJpayRefRecSchema.setInsuredCode(rs.getString("insuredCode"));
			prpJpayRefRecSchema.setInsuredName(rs.getString("insuredName"));
			prpJpayRefRecSchema.setStartDate("" + rs.getDate("startDate"));
			prpJpayRefRecSchema.setEndDate("" + rs.getDate("endDate"));
			prpJpayRefRecSchema.setValidDate("" + rs.getDate("validDate"));
			prpJpayRefRecSchema.setPayNo(rs.getString("payNo"));
			prpJpayRefRecSchema.setCurrency1(rs.getString("currency1"));
			prpJpayRefRecSchema.setPlanFee(rs.getDouble("planFee") + "");
			prpJpayRefRecSchema.setPlanDate("" + rs.getDate("planDate"));
			prpJpayRefRecSchema.setComCode(rs.getString("comCode"));
			prpJpayRefRecSchema.setMakeCom(rs.getString("makeCom"));
			prpJpayRefRecSchema.setAgentCode(rs.getString("agentCode"));
			prpJpayRefRecSchema.setHandler1Code(rs.getString("handler1Code"));
			prpJpayRefRecSchema.setHandlerCode(rs.getString("handlerCode"));
			prpJpayRefRecSchema.setUnderWriteDate("" + rs.getDate("underWriteDate"));
			prpJpayRefRecSchema.setCoinsFlag(rs.getString("coinsFlag"));
			prpJpayRefRecSchema.setCoinsCode(rs.getString("coinsCode"));
			prpJpayRefRecSchema.setCoinsName(rs.getString("coinsName"));
			prpJpayRefRecSchema.setCoinsType(rs.getString("coinsType"));
			prpJpayRefRecSchema.setOperateDate("" + rs.getDate("operateDate"));
			prpJpayRefRecSchema.setOperatorCode(rs.getString("operatorCode"));
			prpJpayRefRecSchema.setOperateUnit(rs.getString("operateUnit"));
			prpJpayRefRecSchema.setCurrency2(rs.getString("currency2"));
			prpJpayRefRecSchema.setExchangeRate(rs.getDouble("exchangeRate")
					+ "");
			prpJpayRefRecSchema.setPayRefFee(rs.getDouble("payRefFee") + "");
			prpJpayRefRecSchema.setVisaCode(rs.getString("visaCode"));
			prpJpayRefRecSchema.setVisaName(rs.getString("visaName"));
			prpJpayRefRecSchema.setVisaSerialNo(rs.getString("visaSerialNo"));
			prpJpayRefRecSchema.setPrintDate("" + rs.getDate("printDate"));
			prpJpayRefRecSchema.setPrinterCode(rs.getString("printerCode"));
			prpJpayRefRecSchema.setVisaHandler(rs.getString("visaHandler"));
			prpJpayRefRecSchema.setPayRefName(rs.getString("payRefName"));
			prpJpayRefRecSchema.setIdentifyType(rs.getString("identifyType"));
			prpJpayRefRecSchema.setIdentifyNumber(rs.getString("identifyNumber"));
			prpJpayRefRecSchema.setRemark(rs.getString("remark"));
			prpJpayRefRecSchema.setPayRefNo(rs.getString("payRefNo"));
			prpJpayRefRecSchema.setPayRefDate("" + rs.getDate("payRefDate"));
			prpJpayRefRecSchema.setHandlePayRefDate("" + rs.getDate("HandlePayRefDate"));
			prpJpayRefRecSchema.setFlag(rs.getString("flag"));
			prpJpayRefRecSchema.setBusinessNature(rs.getString("BusinessNature"));
			prpJpayRefRecSchema.setOthFlag(rs.getString("OthFlag"));
			prpJpayRefRecSchema.setTaxFee(rs.getDouble("TaxFee") + "");
			prpJpayRefRecSchema.setCarNatureCode(rs.getString("CarNatureCode"));
			prpJpayRefRecSchema.setUseNatureCode(rs.getString("UseNatureCode"));
			prpJpayRefRecSchema.setCarProperty(rs.getDouble("CarProperty") + "");
			prpJpayRefRecSchema.setCenterCode(rs.getString("CenterCode"));
			prpJpayRefRecSchema.setBranchCode(rs.getString("BranchCode"));
			prpJpayRefRecSchema.setAccBookType(rs.getString("AccBookType"));
			prpJpayRefRecSchema.setAccBookCode(rs.getString("AccBookCode"));
			prpJpayRefRecSchema.setYearMonth(rs.getString("YearMonth"));
			prpJpayRefRecSchema.setVoucherNo(rs.getString("VoucherNo"));
			prpJpayRefRecSchema.setPayComCode(rs.getString("PayComCode"));
			prpJpayRefRecSchema.setBusinessType(rs.getString("BusinessType"));
			prpJpayRefRecSchema.setBusinessType1(rs.getString("BusinessType1"));
			prpJpayRefRecSchema.setBusinessFee(rs.getString("BusinessFee"));
			prpJpayRefRecSchema.setPersonalFee(rs.getString("PersonalFee"));
			prpJpayRefRecSchema.setConstructionFee(rs.getString("ConstructionFee"));
			prpJpayRefRecSchema.setEducationFee(rs.getString("EducationFee"));
			prpJpayRefRecSchema.setPayCommissionFlag(rs.getString("payCommissionFlag"));
			prpJpayRefRecSchema.setRecoverySerialNo(rs.getString("recoverySerialNo"));

			prpJpayRefRecSchema.setPayrefState(rs.getString("payrefState"));
			
			// payAmount is read with getString and kept separate from PayRefFee. A row can
			// therefore carry both the record's fee and the paid amount.
			prpJpayRefRecSchema.setPayAmount(rs.getString("payAmount"));
			prpJpayRefRecSchema
					.setPayRefDatetime("" + rs.getTimestamp("PayRefDatetime"));
			vector.add(prpJpayRefRecSchema);
		}
		rs.close();
		return vector;
	}
	/**
	 * 获得报案号列表和金额 getCertiNo()报案号
	 * 
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findRefrecReasonAndCertino(DbPool dbpool, String strSQL)
			throws java.sql.SQLException, javax.naming.NamingException {
		// Runs the caller's SELECT on the caller's pool and keeps only certiNo, payRefReason and
		// payAmount per row. Each row becomes one light schema in result order.
		Vector vector = new Vector();
		ResultSet rs = null;
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		rs = dbpool.query(strSQL);
		while (rs.next()) {
			prpJpayRefRecSchema = new PrpJpayRefRecSchema();
			prpJpayRefRecSchema.setCertiNo(rs.getString("certiNo"));
			prpJpayRefRecSchema.setPayRefReason(rs.getString("payRefReason"));
			prpJpayRefRecSchema.setPayAmount(rs.getString("payAmount"));
			vector.add(prpJpayRefRecSchema);
		}
		rs.close();
		return vector;
	}
	/**
	 * 获得报案号和支付次数最大值 getCertiNo()报案号 getPayRefTimes()支付次数
	 * 
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findMaxRefRecByPayment(DbPool dbpool, String strSQL)
			throws java.sql.SQLException, javax.naming.NamingException {
		// Keeps the key columns and planFee from each row of the caller's SELECT. The maximum
		// PayRefTimes has to be produced by the caller's SQL; this method only maps what is
		// returned.
		Vector vector = new Vector();
		ResultSet rs = null;
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		rs = dbpool.query(strSQL);
		while (rs.next()) {
			prpJpayRefRecSchema = new PrpJpayRefRecSchema();
			prpJpayRefRecSchema.setCertiType(rs.getString("certiType"));
			prpJpayRefRecSchema.setCertiNo(rs.getString("certiNo"));
			prpJpayRefRecSchema.setSerialNo(rs.getInt("serialNo") + "");
			prpJpayRefRecSchema
					.setPayRefReason(rs.getString("payRefReason"));
			prpJpayRefRecSchema.setPayRefTimes(rs.getInt("payRefTimes") + "");
			prpJpayRefRecSchema.setPlanFee(rs.getDouble("planFee") + "");
			vector.add(prpJpayRefRecSchema);
		}
		rs.close();
		return vector;
	}
	
	/**
	 * 根据SQL查询付款作废记录的主键、计划金额及支付号
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findPaymentToRef(DbPool dbpool, String strSQL)
			throws java.sql.SQLException, javax.naming.NamingException {
		// Maps the key columns, planFee and paymentno of each row from the caller's SELECT, using
		// the caller's pool. serialNo and payRefTimes pass through getInt, so NULL reads as "0".
		Vector vector = new Vector();
		ResultSet rs = null;
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		rs = dbpool.query(strSQL);
		while (rs.next()) {
			prpJpayRefRecSchema = new PrpJpayRefRecSchema();
			prpJpayRefRecSchema.setCertiType(rs.getString("certiType"));
			prpJpayRefRecSchema.setCertiNo(rs.getString("certiNo"));
			prpJpayRefRecSchema.setSerialNo(rs.getInt("serialNo") + "");
			prpJpayRefRecSchema.setPayRefReason(rs.getString("payRefReason"));
			prpJpayRefRecSchema.setPayRefTimes(rs.getInt("payRefTimes") + "");
			prpJpayRefRecSchema.setPlanFee(rs.getDouble("planFee") + "");
			prpJpayRefRecSchema.setPaymentNo(rs.getString("paymentno"));//支付号码
			vector.add(prpJpayRefRecSchema);
		}
		rs.close();
		return vector;
	}
	
	/**
	 * 查询第三方支付赔款金额
	 * 
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findPayMentTypeAndFee(DbPool dbpool, String strSQL)
			throws java.sql.SQLException, javax.naming.NamingException {
		// Keeps payRefReason and payamount from each row of the caller's SELECT, one schema per
		// row in result order. Any grouping or summing is left to that SQL.
		Vector vector = new Vector();
		ResultSet rs = null;
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		rs = dbpool.query(strSQL);
		while (rs.next()) {
			prpJpayRefRecSchema = new PrpJpayRefRecSchema();
			prpJpayRefRecSchema.setPayRefReason(rs.getString("payRefReason"));
			prpJpayRefRecSchema.setPayAmount(rs.getString("payamount"));
			vector.add(prpJpayRefRecSchema);
		}
		rs.close();
		return vector;
	}
	
	/**
	 * 
	 * 对账第三方支付列表
	 * 
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findByFmoneyPayment(String strSQL) throws Exception,
			java.sql.SQLException, javax.naming.NamingException {
		// Opens a PAYMENTDATASOURCE pool, returns findByFmoneyPayment(dbpool, strSQL), and closes
		// the pool in every path.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = this.findByFmoneyPayment(dbpool, strSQL);
			dbpool.close();
		} catch (java.sql.SQLException sqlexception) {
			dbpool.close();
			throw sqlexception;
		} catch (javax.naming.NamingException namingexception) {
			dbpool.close();
			throw namingexception;
		} finally {
			dbpool.close();
		}
		return vector;
	}
	
	/**
	 * 对账第三方支付列表
	 * 
	 * @param dbpool
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 */
	public Vector findByFmoneyPayment(DbPool dbpool, String strSQL)
			throws java.sql.SQLException, javax.naming.NamingException {
		// Maps reconciliation payment rows: payee bank details, paymentNo, operator as
		// PrinterCode, input date as PrintDate, and thirdPayFlag stored in PayCommissionFlag.
		Vector vector = new Vector();
		ResultSet rs = null;
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		rs = dbpool.query(strSQL);
		while (rs.next()) {
			prpJpayRefRecSchema = new PrpJpayRefRecSchema();
			prpJpayRefRecSchema.setReceiverfullname(rs.getString("receiverfullname"));
			prpJpayRefRecSchema.setBankAccount(rs.getString("bankAccount"));
			prpJpayRefRecSchema.setBankType(rs.getString("bankType"));
			prpJpayRefRecSchema.setBank(rs.getString("bank"));
			prpJpayRefRecSchema.setPayAmount(rs.getString("payAmount"));
			prpJpayRefRecSchema.setBankProv(rs.getString("provinceCode"));
			prpJpayRefRecSchema.setBankCity(rs.getString("cityCode"));
			prpJpayRefRecSchema.setPaymentNo(rs.getString("paymentNo"));
			prpJpayRefRecSchema.setPrinterCode(rs.getString("operatorcode"));
			// inputdate is read with getString, so its text is whatever the driver produces for
			// that column, time part included if any. findByThirdPayment formats it as yyyy-MM-dd
			// instead.
			prpJpayRefRecSchema.setPrintDate(rs.getString("inputdate"));
			prpJpayRefRecSchema.setPayCommissionFlag(rs.getString("thirdPayFlag"));
			vector.add(prpJpayRefRecSchema);
		}
		rs.close();
		return vector;
	}
	
	/**
	 * 查询数据个数
	 * 
	 * @param strWhere
	 * @return
	 * @throws Exception
	 */
	public int getBackCompeCountBillNo(String strWhere) throws Exception {
		// Opens a PAYMENTDATASOURCE pool, returns getBackCompeCountBillNo(dbpool, strWhere), and
		// closes the pool in every path.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = this.getBackCompeCountBillNo(dbpool, strWhere);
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
	 * 查询数据个数
	 * 
	 * @param dbpool
	 * @param strWhere
	 * @return
	 * @throws Exception
	 */
	public int getBackCompeCountBillNo(DbPool dbpool, String strWhere)
			throws Exception {
		// Counts rows of prpjpayrefrec p, prplpay pl, prplpaymain pm and prplpaybill ll. It is the
		// getBackCompeCountBill join without the per-bill total view kk, so each bill line counts
		// separately.
		int intCount = 0;
		ResultSet rs = null;
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(1) FROM prpjpayrefrec p,prplpay pl,prplpaymain pm,prplpaybill ll WHERE "
				+ strWhere;
		rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}
	
	/**
	 * Counts the rows returned by a complete query that the caller passes in as strWhere. After
	 * processing by SqlUtils.getWherePartForGetCount, the text is wrapped as an inline view, so
	 * "select a from t" becomes SELECT COUNT(1) FROM (select a from t). The text must therefore be
	 * a full SELECT, not a where clause.
	 */
	public int getThirdPackCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			strWhere = SqlUtils.getWherePartForGetCount(strWhere);
			String strSQL = " SELECT COUNT(1) FROM (" + strWhere + ")";
			ResultSet rs = dbpool.query(strSQL);
			if (rs.next()) {
				intCount = rs.getInt(1);
				rs.close();
			}
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intCount;
	}
	
	public static void main(String[] args) {
		
	}


}
