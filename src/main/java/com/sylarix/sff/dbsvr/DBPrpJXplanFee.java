/*
 * Stores and reads rows of the PrpJXplanFee table, with the inherited schema fields holding the
 * one row that each instance carries. Many operations come in pairs. One version takes a
 * caller-supplied DbPool and works only through that pool's statement calls, leaving connection
 * and transaction to the caller. The other opens its own DbPool on the data source named by the
 * PAYMENTDATASOURCE setting, delegates to the first, and closes the pool. Write paths take their
 * values from the getters. Read paths push column values back through the text setters, either
 * into this object or into fresh PrpJXplanFeeSchema objects collected in a Vector. Other helpers
 * derive the next serial number, count matches over joins, or build an updated payrefState string.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJXplanFeeSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Each instance carries one PrpJXplanFee row in the fields inherited from PrpJXplanFeeSchema. The
 * writing methods (insert, update, updateThirdMainDetail) read from this object, and the
 * single-row readers (getInfo, getInfoForUpdate) overwrite it. The finder methods leave this
 * object untouched and return new schema objects instead.
 */
public class DBPrpJXplanFee extends PrpJXplanFeeSchema {
	/**
	 * Fixed serialization identifier; keeping it unchanged lets previously serialized instances
	 * still deserialize after compatible changes.
	 */
	private static final long serialVersionUID = 2768352555419905809L;

	/**
	 * Leaves every field at the schema's defaults; callers fill the row through setters or getInfo
	 * before writing it.
	 */
	public DBPrpJXplanFee() {

	}

	/**
	 * @throws Exception
	 * insert数据到数据库
	 */
	public void insert(DbPool dbpool) throws Exception {
		// The column list and the placeholder list must stay the same length and in the same
		// order, because the binds below are positional. Adding a column means adding its name
		// here, one more '?', and one set call at the matching position.
		String strSQL = " Insert Into PrpJXplanFee( "
				+ "CertiType, CertiNo, CalcDate, PolicyNo, SerialNo, PayRefReason, ClaimNo, "
				+ "ClassCode, RiskCode, ContractNo, AppliCode, AppliName, InsuredCode, InsuredName, "
				+ "StartDate, EndDate, ValidDate, PayNo, Currency1, PlanFee, PlanDate, ComCode, "
				+ "MakeCom, AgentCode, Handler1Code, HandlerCode, UnderWriteDate, CoinsFlag, CoinsCode, "
				+ "CoinsName, CoinsType, CenterCode, BranchCode, AccBookType, "
				+ "AccBookCode, YearMonth, VoucherNo, ExchangeRate, wageFee, medicalPerFee, "
				+ "endowmentperFee, unemploymentperFee, seriousillnessperFee, "
				+ "socialsecuritynumperFee,yearawardperFee,unionduesFee,personalfee, PlanFeeCNY, "
				+ "PayRefFee, RealPayRefFee, "
				+ "Flag, BusinessNature, OthFlag, CarNatureCode, UseNatureCode, CarProperty, PayComCode, "
				+ "BusinessType, BusinessType1, recoverySerialNo,  payrefState,  chargeType ) values("
				+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		// Running bind position, starting at 1 because JDBC parameters are one-based; the 62 set
		// calls below fill the 62 columns named above, in the same order.
		int index = 1;
		dbpool.setString(index++, getCertiType());
		dbpool.setString(index++, getCertiNo());
		dbpool.setDateTime(index++, getCalcDate());
		dbpool.setString(index++, getPolicyNo());
		// SerialNo and PayNo are bound with setInt, amounts with setDouble, dates with setDateTime
		// and the rest with setString. Changing a column's SQL type means changing its set call
		// here, in update() and in updateThirdMainDetail().
		dbpool.setInt(index++, getSerialNo());
		dbpool.setString(index++, getPayRefReason());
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
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getBranchCode());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getYearMonth());
		dbpool.setString(index++, getVoucherNo());
		dbpool.setDouble(index++, getExchangeRate());
		dbpool.setDouble(index++, getWageFee());
		dbpool.setDouble(index++, getMedicalPerFee());
		dbpool.setDouble(index++, getEndowmentperFee());
		dbpool.setDouble(index++, getUnemploymentperFee());
		dbpool.setDouble(index++, getSeriousillnessperFee());
		dbpool.setDouble(index++, getSocialsecuritynumperFee());
		dbpool.setDouble(index++, getYearawardperFee());
		dbpool.setDouble(index++, getUnionduesFee());
		dbpool.setDouble(index++, getPersonalfee());
		dbpool.setString(index++, getPlanFeeCNY());
		dbpool.setDouble(index++, getPayRefFee());
		dbpool.setDouble(index++, getRealPayRefFee());
		dbpool.setString(index++, getFlag());
		dbpool.setString(index++, getBusinessNature());
		dbpool.setString(index++, getOthFlag());
		dbpool.setString(index++, getCarNatureCode());
		dbpool.setString(index++, getUseNatureCode());
		dbpool.setDouble(index++, getCarProperty());
		dbpool.setString(index++, getPayComCode());
		dbpool.setString(index++, getBusinessType());
		dbpool.setString(index++, getBusinessType1());
		dbpool.setString(index++, getRecoverySerialNo());
		dbpool.setString(index++, getPayrefState());
		dbpool.setString(index++, getChargeType());
		// Runs the insert on the caller's pool without committing; the row becomes permanent only
		// when whoever owns that pool's transaction commits.
		dbpool.executePreparedUpdate();
		// Closes the statement prepared above before returning, so the caller can prepare the next
		// statement on the same pool.
		dbpool.closePreparedStatement();
	}

	/**
	 * @throws Exception
	 *             insert数据到数据库
	 */
	public void insert() throws Exception {
		// Self-contained variant: opens a fresh pool on the data source whose name comes from the
		// PAYMENTDATASOURCE setting and wraps the single insert in its own transaction.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// The transaction spans only this one insert, so a failure during it leaves no partial
			// row behind once the rollback runs.
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			// Any failure in the insert or the commit is rolled back and rethrown unchanged, so
			// callers see the original exception; the finally block closes the pool on both paths.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
	}


	/**
	 * @throws Exception
	 *             delete数据从数据库
	 */
	public void delete(DbPool dbpool, String certiType, String certiNo,
			String serialNo, String payRefReason, String calcDate)
			throws Exception {
		// Deletes by the five-part key CertiType, CertiNo, SerialNo, CalcDate and PayRefReason;
		// every row that matches all five is removed.
		String strSQL = " Delete From PrpJXplanFee Where CertiType = ? And CertiNo = ? And SerialNo = ? And CalcDate = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		// serialNo arrives as text and is parsed before binding, so a null or non-numeric value
		// throws NumberFormatException here, before anything executes.
		dbpool.setInt(index++, Integer.parseInt(serialNo));
		// The date is bound before the reason because that is the placeholder order in this
		// statement, which differs from the order of the method's parameters.
		dbpool.setDateTime(index++, calcDate);
		dbpool.setString(index++, payRefReason);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * @throws Exception
	 *             delete数据从数据库
	 */
	public void delete(String certiType, String certiNo, String serialNo,
			String payRefReason, String calcDate) throws Exception {
		// Opens its own pool and transaction around the keyed delete; on failure it rolls back and
		// rethrows, and the pool is closed either way.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, certiType, certiNo, serialNo, payRefReason, calcDate);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
	}

	/**
	 * @throws Exception
	 *             update数据到数据库
	 */
	public void update(DbPool dbpool) throws Exception {
		// Updates the row identified by the object's current key values. The same getters feed
		// both the SET list and the WHERE clause, so the key columns are rewritten with the values
		// they already hold. This method therefore cannot move a row to a new key.
		String strSQL = " Update PrpJXplanFee Set "
				+ "CertiType = ?, CertiNo = ?, CalcDate = ?, PolicyNo = ?, SerialNo = ?, PayRefReason = ?, "
				+ "ClaimNo = ?, ClassCode = ?, RiskCode = ?, ContractNo = ?, AppliCode = ?, AppliName = ?, "
				+ "InsuredCode = ?, InsuredName = ?, StartDate = ?, EndDate = ?, ValidDate = ?, "
				+ "PayNo = ?, Currency1 = ?, PlanFee = ?, PlanDate = ?, ComCode = ?, "
				+ "MakeCom = ?, AgentCode = ?, Handler1Code = ?, HandlerCode = ?, "
				+ "UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, "
				+ "CoinsType = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, "
				+ "AccBookCode = ?, YearMonth = ?, VoucherNo = ?, ExchangeRate = ?, "
				+ "wageFee = ?, medicalPerFee = ?, endowmentperFee = ?, "
				+ "unemploymentperFee = ?, seriousillnessperFee = ?, "
				+ "socialsecuritynumperFee = ?,yearawardperFee = ? ,unionduesFee = ?, "
				+ "personalfee = ?,  PlanFeeCNY = ?, "
				+ "PayRefFee = ?, RealPayRefFee = ?, "
				+ "Flag = ?, BusinessNature = ?, OthFlag = ?, CarNatureCode = ?, UseNatureCode = ?, "
				+ "CarProperty = ?, PayComCode = ?, BusinessType = ?, BusinessType1 = ?, recoverySerialNo =?,"
				+ " payrefState = ?, chargeType = ? "
				+ " Where CertiType = ? And CertiNo = ? And SerialNo = ? And calcDate = ?  And PayRefReason = ?";
		dbpool.prepareStatement(strSQL);
		// The first 62 binds fill the SET list in column order; the last five fill the WHERE
		// clause.
		int index = 1;
		dbpool.setString(index++, getCertiType());
		dbpool.setString(index++, getCertiNo());
		dbpool.setDateTime(index++, getCalcDate());
		dbpool.setString(index++, getPolicyNo());
		dbpool.setInt(index++, getSerialNo());
		dbpool.setString(index++, getPayRefReason());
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
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getBranchCode());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getYearMonth());
		dbpool.setString(index++, getVoucherNo());
		dbpool.setDouble(index++, getExchangeRate());
		dbpool.setDouble(index++, getWageFee());
		dbpool.setDouble(index++, getMedicalPerFee());
		dbpool.setDouble(index++, getEndowmentperFee());
		dbpool.setDouble(index++, getUnemploymentperFee());
		dbpool.setDouble(index++, getSeriousillnessperFee());
		dbpool.setDouble(index++, getSocialsecuritynumperFee());
		dbpool.setDouble(index++, getYearawardperFee());
		dbpool.setDouble(index++, getUnionduesFee());
		dbpool.setDouble(index++, getPersonalfee());
		dbpool.setDouble(index++, getPlanFeeCNY());
		dbpool.setDouble(index++, getPayRefFee());
		dbpool.setDouble(index++, getRealPayRefFee());
		dbpool.setString(index++, getFlag());
		dbpool.setString(index++, getBusinessNature());
		dbpool.setString(index++, getOthFlag());
		dbpool.setString(index++, getCarNatureCode());
		dbpool.setString(index++, getUseNatureCode());
		dbpool.setDouble(index++, getCarProperty());
		dbpool.setString(index++, getPayComCode());
		dbpool.setString(index++, getBusinessType());
		dbpool.setString(index++, getBusinessType1());
		dbpool.setString(index++, getRecoverySerialNo());
		dbpool.setString(index++, getPayrefState());
		dbpool.setString(index++, getChargeType());
		// The WHERE binds start at position 63 and must follow the predicate order written in the
		// SQL: CertiType, CertiNo, SerialNo, calcDate, then PayRefReason.
		dbpool.setString(index++, getCertiType());
		dbpool.setString(index++, getCertiNo());
		dbpool.setInt(index++, getSerialNo());
		dbpool.setDateTime(index++, getCalcDate());
		dbpool.setString(index++, getPayRefReason());
		// The affected-row count is not inspected here, so a key that matches no row returns
		// normally without changing anything.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * @throws Exception
	 *             update数据到数据库
	 */
	public void update() throws Exception {
		// Same transaction wrapper as insert(): its own pool, commit on success, and rollback and
		// rethrow on failure.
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
		}finally{
			dbpool.close();
		}
	}

	/**
	 * @throws Exception
	 *             通过传入的条件从数据库中取出一条记录 return 0 找到了 return 100 没找到
	 */
	public int getInfo(DbPool dbpool, String certiType, String certiNo,
			String serialNo, String payRefReason, String calcDate)
			throws Exception {
		// Loads the row with the five-part key into this object's fields. Returns 0 when a row was
		// found and 100 when none was; on 100 the fields keep whatever they held before the call.
		int intResult = 0;
		String strSQL = " Select * From PrpJXplanFee Where CertiType = ? And CertiNo = ? And SerialNo = ? And calcDate = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setInt(index++, Integer.parseInt(serialNo));
		dbpool.setDateTime(index++, calcDate);
		dbpool.setString(index++, payRefReason);
		ResultSet resultSet = dbpool.executePreparedQuery();

		// Only the first row is read; if the key matched several rows, the rest are ignored.
		if (resultSet.next()) {
			setCertiType(resultSet.getString("certiType"));
			setCertiNo(resultSet.getString("certiNo"));
			// Concatenating a java.sql.Date with "" gives yyyy-mm-dd text. A NULL column gives the
			// four-letter text "null" rather than a null reference.
			setCalcDate("" + resultSet.getDate("calcDate"));
			setPolicyNo(resultSet.getString("policyNo"));
			// Numeric columns are read as int or double and turned back into text, so a stored 7
			// becomes "7" and a NULL SerialNo becomes "0".
			setSerialNo(resultSet.getInt("serialNo") + "");
			setPayRefReason(resultSet.getString("payRefReason"));
			setClaimNo(resultSet.getString("claimNo"));
			setClassCode(resultSet.getString("classCode"));
			setRiskCode(resultSet.getString("riskCode"));
			setContractNo(resultSet.getString("contractNo"));
			setAppliCode(resultSet.getString("appliCode"));
			setAppliName(resultSet.getString("appliName"));
			setInsuredCode(resultSet.getString("insuredCode"));
			setInsuredName(resultSet.getString("insuredName"));
			setStartDate("" + resultSet.getDate("startDate"));
			setEndDate("" + resultSet.getDate("endDate"));
			setValidDate("" + resultSet.getDate("validDate"));
			setPayNo(resultSet.getString("payNo"));
			setCurrency1(resultSet.getString("currency1"));
			// getDouble plus "" yields Java's double text: for example, 1500 becomes "1500.0" and
			// NULL becomes "0.0".
			setPlanFee(resultSet.getDouble("planFee") + "");
			setPlanDate("" + resultSet.getDate("planDate"));
			setComCode(resultSet.getString("comCode"));
			setMakeCom(resultSet.getString("makeCom"));
			setAgentCode(resultSet.getString("agentCode"));
			setHandler1Code(resultSet.getString("handler1Code"));
			setHandlerCode(resultSet.getString("handlerCode"));
			setUnderWriteDate("" + resultSet.getDate("underWriteDate"));
			setCoinsFlag(resultSet.getString("coinsFlag"));
			setCoinsCode(resultSet.getString("coinsCode"));
			setCoinsName(resultSet.getString("coinsName"));
			setCoinsType(resultSet.getString("coinsType"));
			setCenterCode(resultSet.getString("centerCode"));
			setBranchCode(resultSet.getString("branchCode"));
			setAccBookType(resultSet.getString("accBookType"));
			setAccBookCode(resultSet.getString("accBookCode"));
			setYearMonth(resultSet.getString("yearMonth"));
			setVoucherNo(resultSet.getString("voucherNo"));
			setExchangeRate(resultSet.getDouble("exchangeRate") + "");
			
			setWageFee(resultSet.getDouble("wageFee") + "");
			setMedicalPerFee(resultSet.getDouble("medicalPerFee") + "");
			setEndowmentperFee(resultSet.getDouble("endowmentperFee") + "");
			setUnemploymentperFee(resultSet.getDouble("unemploymentperFee") + "");
			setSeriousillnessperFee(resultSet.getDouble("seriousillnessperFee") + "");
			setSocialsecuritynumperFee(resultSet.getDouble("socialsecuritynumperFee") + "");
			
			setYearawardperFee(resultSet.getDouble("yearawardperFee") + "");
			setUnionduesFee(resultSet.getDouble("unionduesFee") + "");
			setPersonalfee(resultSet.getDouble("personalfee") + "");
			
			// PlanFeeCNY is read with getString, unlike the neighbouring amounts, so a NULL stays
			// null here instead of becoming "0.0".
			setPlanFeeCNY(resultSet.getString("planFeeCNY"));
			setPayRefFee(resultSet.getDouble("payRefFee") + "");
			setRealPayRefFee(resultSet.getDouble("realPayRefFee") + "");
			setFlag(resultSet.getString("flag"));
			setBusinessNature(resultSet.getString("BusinessNature"));
			setOthFlag(resultSet.getString("OthFlag"));
			setCarNatureCode(resultSet.getString("CarNatureCode"));
			setUseNatureCode(resultSet.getString("UseNatureCode"));
			setCarProperty(resultSet.getString("CarProperty"));
			setPayComCode(resultSet.getString("PayComCode"));
			setBusinessType(resultSet.getString("BusinessType"));
			setBusinessType1(resultSet.getString("BusinessType1"));
			setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
			setPayrefState(resultSet.getString("payrefState"));
			setChargeType(resultSet.getString("chargeType"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		// Both the result set and the statement are closed before returning, leaving the pool
		// ready for the caller's next statement.
		resultSet.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * @throws Exception
	 *             通过传入的条件从数据库中找一条记录 return 0 找到了 return 100 没找到
	 */
	public int getInfo(String certiType, String certiNo, String serialNo,
			String payRefReason, String calcDate) throws Exception {
		// Starts no transaction because it only selects. The pool is opened on the
		// PAYMENTDATASOURCE data source and, once open, is closed on both the normal and the
		// exception path.
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(dbpool, certiType, certiNo, serialNo, payRefReason, calcDate);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		}finally{
			dbpool.close();
		}
		return intResult;
	}

	/**
	 * @throws Exception
	 * 通过传入的条件从数据库中取出一条记录 return 0 找到了 return 100 没找到
	 */
	public int getInfoForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason,
			String calcDate) throws Exception {
		// Loads the row into this object and returns 0 or 100, like getInfo. Here, though, SELECT
		// ... FOR UPDATE locks the matched row until the transaction on the caller's pool ends.
		// The caller can then read, change and update() the row without another session changing
		// it in between, which requires an open transaction on dbpool.
		int intResult = 0;
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJXplanFee Where CertiType = ?"
				+ " And CertiNo = ?"
				+ " And SerialNo = ? And PayRefReason = ?"
				+ " and calcDate= ? for update";
		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		// These binds follow this statement's predicate order, which puts PayRefReason before
		// calcDate, the reverse of getInfo. Changing the SQL without the binds would pair the date
		// with the reason column.
		dbpool.setInt(index++, Integer.parseInt(serialNo));
		dbpool.setString(index++, payRefReason);
		dbpool.setDateTime(index++, calcDate);
		resultSet = dbpool.executePreparedQuery();
		if (resultSet.next()) {
			setCertiType(resultSet.getString("certiType"));
			setCertiNo(resultSet.getString("certiNo"));
			setCalcDate("" + resultSet.getDate("calcDate"));
			setPolicyNo(resultSet.getString("policyNo"));
			setSerialNo(resultSet.getInt("serialNo") + "");
			setPayRefReason(resultSet.getString("payRefReason"));
			setClaimNo(resultSet.getString("claimNo"));
			setClassCode(resultSet.getString("classCode"));
			setRiskCode(resultSet.getString("riskCode"));
			setContractNo(resultSet.getString("contractNo"));
			setAppliCode(resultSet.getString("appliCode"));
			setAppliName(resultSet.getString("appliName"));
			setInsuredCode(resultSet.getString("insuredCode"));
			setInsuredName(resultSet.getString("insuredName"));
			setStartDate("" + resultSet.getDate("startDate"));
			setEndDate("" + resultSet.getDate("endDate"));
			setValidDate("" + resultSet.getDate("validDate"));
			setPayNo(resultSet.getString("payNo"));
			setCurrency1(resultSet.getString("currency1"));
			setPlanFee(resultSet.getDouble("planFee") + "");
			setPlanDate("" + resultSet.getDate("planDate"));
			setComCode(resultSet.getString("comCode"));
			setMakeCom(resultSet.getString("makeCom"));
			setAgentCode(resultSet.getString("agentCode"));
			setHandler1Code(resultSet.getString("handler1Code"));
			setHandlerCode(resultSet.getString("handlerCode"));
			setUnderWriteDate("" + resultSet.getDate("underWriteDate"));
			setCoinsFlag(resultSet.getString("coinsFlag"));
			setCoinsCode(resultSet.getString("coinsCode"));
			setCoinsName(resultSet.getString("coinsName"));
			setCoinsType(resultSet.getString("coinsType"));
			setCenterCode(resultSet.getString("centerCode"));
			setBranchCode(resultSet.getString("branchCode"));
			setAccBookType(resultSet.getString("accBookType"));
			setAccBookCode(resultSet.getString("accBookCode"));
			setYearMonth(resultSet.getString("yearMonth"));
			setVoucherNo(resultSet.getString("voucherNo"));
			setExchangeRate(resultSet.getDouble("exchangeRate") + "");
			
			setWageFee(resultSet.getDouble("wageFee") + "");
			setMedicalPerFee(resultSet.getDouble("medicalPerFee") + "");
			setEndowmentperFee(resultSet.getDouble("endowmentperFee") + "");
			setUnemploymentperFee(resultSet.getDouble("unemploymentperFee") + "");
			setSeriousillnessperFee(resultSet.getDouble("seriousillnessperFee") + "");
			setSocialsecuritynumperFee(resultSet.getDouble("socialsecuritynumperFee") + "");
			
			setYearawardperFee(resultSet.getDouble("yearawardperFee") + "");
			setUnionduesFee(resultSet.getDouble("unionduesFee") + "");
			setPersonalfee(resultSet.getDouble("personalfee") + "");
			
			setPlanFeeCNY(resultSet.getString("planFeeCNY"));
			setPayRefFee(resultSet.getDouble("payRefFee") + "");
			setRealPayRefFee(resultSet.getDouble("realPayRefFee") + "");
			setFlag(resultSet.getString("flag"));
			setBusinessNature(resultSet.getString("BusinessNature"));
			setOthFlag(resultSet.getString("OthFlag"));
			setCarNatureCode(resultSet.getString("CarNatureCode"));
			setUseNatureCode(resultSet.getString("UseNatureCode"));
			setCarProperty(resultSet.getString("CarProperty"));
			setPayComCode(resultSet.getString("PayComCode"));
			setBusinessType(resultSet.getString("BusinessType"));
			setBusinessType1(resultSet.getString("BusinessType1"));
			setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
			setPayrefState(resultSet.getString("payrefState"));
			setChargeType(resultSet.getString("chargeType"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	public void open(String strSQL) {
	}

	public void fetch(int index) {
	}

	public void close() {
	}


	/**
	 * 计算符合指定条件的记录条数
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		// strWhere is passed through SqlUtils.getWherePartForGetCount and then appended verbatim
		// after WHERE. It must therefore form a complete SQL condition; it is not bound as a
		// parameter.
		int intCount = 0;
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(*) FROM PrpJXplanFee WHERE " + strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		// COUNT(*) without GROUP BY yields one row, read from column 1; for example, three
		// matching rows give 3.
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * 计算符合指定条件的记录条数
	 */
	public int getCount(String strWhere) throws Exception {
		// Opens a pool, counts, and closes the pool on both paths; no transaction is started
		// because the query only reads.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * 计算符合指定条件的保单数
	 */
	public int getPolicyCount(DbPool dbpool, String strWhere) throws Exception {
		// Counts distinct policy numbers in PrpJXplanFee that also exist in PrpCmain, excluding
		// policies whose PrpCmain.OthFlag has '1' as its fourth character. A NULL OthFlag also
		// drops the row, because the comparison is then unknown. Several fee rows on one policy
		// count once, so three rows on two policies give 2. strWhere is appended after AND without
		// the SqlUtils step used by getCount.
		int intCount = 0;
		String strSQL = " SELECT count(distinct PrpJXplanFee.PolicyNo) FROM PrpJXplanFee ,PrpCmain WHERE PrpJXplanFee.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND "
				+ strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}
	
	/**
	 * Derives the next SerialNo for iSchema's CertiType, CertiNo and PayRefReason as MAX(SerialNo)
	 * + 1, ignoring CalcDate; existing serials 1, 2 and 5 give 6.
	 */
	public int getNextSerialNo(DbPool dbpool, PrpJXplanFeeSchema iSchema) throws Exception {
		int intSerialNo = 0;

		String strSQL = "SELECT MAX(SerialNo) FROM PrpJXplanFee WHERE CertiType=? AND CertiNo=? AND PayRefReason=?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, iSchema.getCertiType());
		dbpool.setString(index++, iSchema.getCertiNo());
		dbpool.setString(index++, iSchema.getPayRefReason());
		ResultSet result = dbpool.executePreparedQuery();
		// MAX over no rows still returns one row holding NULL, which getInt reads as 0, so the
		// first serial for a new key comes out as 1.
		if(result.next()) {
			intSerialNo = result.getInt(1);
			intSerialNo++;
		}
		result.close();
		dbpool.closePreparedStatement();

		return intSerialNo;
	}

	/**
	 * 计算符合指定条件的保单数
	 */
	public int getPolicyCount(String strWhere) throws Exception {
		// Opens its own pool for the policy count and closes it on both paths.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getPolicyCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * 计算符合指定条件的赔款数
	 * @param strWhere 条件
	 * @param strRecWhere 收款条件
	 */
	public int getPolicyFeeCount(String strWhere, String strRecWhere) throws Exception {
		// Opens its own pool for the three-table count below and closes it on both paths.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getPolicyFeeCount(dbpool, strWhere, strRecWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * Counts distinct certificate numbers in PrpJXplanFee that meet three conditions. Each must
	 * join PrpCmain on policy number, with the same fourth-character OthFlag exclusion as
	 * getPolicyCount. Each must match a PrpJpayRefRec row on certificate number whose CertiType is
	 * 'P' or 'E'. Each must also satisfy strWhere.
	 */
	public int getPolicyFeeCount(DbPool dbpool, String strWhere, String strRecWhere) throws Exception {
		int intCount = 0;
		String strSQL = "";
		strSQL = " SELECT COUNT(DISTINCT PrpJXplanFee.CertiNo) FROM PrpJXplanFee ,PrpCmain ,PrpJpayRefRec WHERE PrpJXplanFee.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND "
				+ strWhere
				+ " AND PrpJXplanFee.CertiNo=PrpJPayRefRec.Certino AND PrpJpayRefRec.CertiType IN ('P','E')";
		// strRecWhere is appended directly after the closing parenthesis with no separator. A
		// non-empty value must therefore begin with its own space and AND, as in " AND
		// <condition>". An empty string adds nothing, and a null would throw on equals.
		if (!strRecWhere.equals("")) {
			strSQL = strSQL + strRecWhere;
		}
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * 通过指定条件查询，返回一个VECTOR
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
		// Runs a caller-built SELECT on its own pool. Only SQLException and NamingException are
		// caught explicitly; other exceptions still pass through the finally block that closes the
		// pool.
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
		}finally{
			dbpool.close();
		}
		return vector;
	}

	/**
	 * strSQL is a whole statement executed as given. It must return every column read below under
	 * these names, which SELECT * on PrpJXplanFee does; a missing column makes the getter throw
	 * SQLException.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
		Vector vector = new Vector();
		PrpJXplanFeeSchema PrpJXplanFeeSchema1 = null;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			// A fresh PrpJXplanFeeSchema per row, so the returned Vector holds one independent
			// object per result row in query order; an empty result gives an empty Vector.
			PrpJXplanFeeSchema1 = new PrpJXplanFeeSchema();
			PrpJXplanFeeSchema1.setCertiType(resultSet.getString("certiType"));
			PrpJXplanFeeSchema1.setCertiNo(resultSet.getString("certiNo"));
			// Dates still go through getDate and string concatenation, giving yyyy-mm-dd text or
			// "null".
			PrpJXplanFeeSchema1.setCalcDate("" + resultSet.getDate("calcDate"));
			PrpJXplanFeeSchema1.setPolicyNo(resultSet.getString("policyNo"));
			// Unlike getInfo, numbers here are copied with getString, so their text form is
			// whatever the driver produces, and NULL stays null instead of becoming "0" or "0.0".
			PrpJXplanFeeSchema1.setSerialNo(resultSet.getString("serialNo"));
			PrpJXplanFeeSchema1.setPayRefReason(resultSet.getString("payRefReason"));
			PrpJXplanFeeSchema1.setClaimNo(resultSet.getString("claimNo"));
			PrpJXplanFeeSchema1.setClassCode(resultSet.getString("classCode"));
			PrpJXplanFeeSchema1.setRiskCode(resultSet.getString("riskCode"));
			PrpJXplanFeeSchema1.setContractNo(resultSet.getString("contractNo"));
			PrpJXplanFeeSchema1.setAppliCode(resultSet.getString("appliCode"));
			PrpJXplanFeeSchema1.setAppliName(resultSet.getString("appliName"));
			PrpJXplanFeeSchema1.setInsuredCode(resultSet.getString("insuredCode"));
			PrpJXplanFeeSchema1.setInsuredName(resultSet.getString("insuredName"));
			PrpJXplanFeeSchema1.setStartDate("" + resultSet.getDate("startDate"));
			PrpJXplanFeeSchema1.setEndDate("" + resultSet.getDate("endDate"));
			PrpJXplanFeeSchema1.setValidDate("" + resultSet.getDate("validDate"));
			PrpJXplanFeeSchema1.setPayNo(resultSet.getString("payNo"));
			PrpJXplanFeeSchema1.setCurrency1(resultSet.getString("currency1"));
			PrpJXplanFeeSchema1.setPlanFee(resultSet.getString("planFee"));
			PrpJXplanFeeSchema1.setPlanDate("" + resultSet.getDate("planDate"));
			PrpJXplanFeeSchema1.setComCode(resultSet.getString("comCode"));
			PrpJXplanFeeSchema1.setMakeCom(resultSet.getString("makeCom"));
			PrpJXplanFeeSchema1.setAgentCode(resultSet.getString("agentCode"));
			PrpJXplanFeeSchema1.setHandler1Code(resultSet.getString("handler1Code"));
			PrpJXplanFeeSchema1.setHandlerCode(resultSet.getString("handlerCode"));
			PrpJXplanFeeSchema1.setUnderWriteDate("" + resultSet.getDate("underWriteDate"));
			PrpJXplanFeeSchema1.setCoinsFlag(resultSet.getString("coinsFlag"));
			PrpJXplanFeeSchema1.setCoinsCode(resultSet.getString("coinsCode"));
			PrpJXplanFeeSchema1.setCoinsName(resultSet.getString("coinsName"));
			PrpJXplanFeeSchema1.setCoinsType(resultSet.getString("coinsType"));
			PrpJXplanFeeSchema1.setCenterCode(resultSet.getString("centerCode"));
			PrpJXplanFeeSchema1.setBranchCode(resultSet.getString("branchCode"));
			PrpJXplanFeeSchema1.setAccBookType(resultSet.getString("accBookType"));
			PrpJXplanFeeSchema1.setAccBookCode(resultSet.getString("accBookCode"));
			PrpJXplanFeeSchema1.setYearMonth(resultSet.getString("yearMonth"));
			PrpJXplanFeeSchema1.setVoucherNo(resultSet.getString("voucherNo"));
			PrpJXplanFeeSchema1.setExchangeRate(resultSet.getString("exchangeRate"));
			
			PrpJXplanFeeSchema1.setWageFee(resultSet.getString("wageFee"));
			PrpJXplanFeeSchema1.setMedicalPerFee(resultSet.getString("medicalPerFee"));
			PrpJXplanFeeSchema1.setEndowmentperFee(resultSet.getString("endowmentperFee"));
			PrpJXplanFeeSchema1.setUnemploymentperFee(resultSet.getString("unemploymentperFee"));
			PrpJXplanFeeSchema1.setSeriousillnessperFee(resultSet.getString("seriousillnessperFee"));
			PrpJXplanFeeSchema1.setSocialsecuritynumperFee(resultSet.getString("socialsecuritynumperFee"));
			
			PrpJXplanFeeSchema1.setYearawardperFee(resultSet.getString("yearawardperFee"));
			PrpJXplanFeeSchema1.setUnionduesFee(resultSet.getString("unionduesFee"));
			PrpJXplanFeeSchema1.setPersonalfee(resultSet.getString("personalfee"));
			
			PrpJXplanFeeSchema1.setPlanFeeCNY(resultSet.getString("planFeeCNY"));
			PrpJXplanFeeSchema1.setPayRefFee(resultSet.getString("payRefFee"));
			PrpJXplanFeeSchema1.setRealPayRefFee(resultSet.getString("realPayRefFee"));
			PrpJXplanFeeSchema1.setFlag(resultSet.getString("flag"));
			PrpJXplanFeeSchema1.setBusinessNature(resultSet.getString("BusinessNature"));
			PrpJXplanFeeSchema1.setOthFlag(resultSet.getString("OthFlag"));
			PrpJXplanFeeSchema1.setCarNatureCode(resultSet.getString("CarNatureCode"));
			PrpJXplanFeeSchema1.setUseNatureCode(resultSet.getString("UseNatureCode"));
			PrpJXplanFeeSchema1.setCarProperty(resultSet.getString("CarProperty"));
			PrpJXplanFeeSchema1.setPayComCode(resultSet.getString("PayComCode"));
			PrpJXplanFeeSchema1.setBusinessType(resultSet.getString("BusinessType"));
			PrpJXplanFeeSchema1.setBusinessType1(resultSet.getString("BusinessType1"));
			PrpJXplanFeeSchema1.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
			PrpJXplanFeeSchema1.setPayrefState(resultSet.getString("payrefState"));
			PrpJXplanFeeSchema1.setChargeType(resultSet.getString("chargeType"));
			vector.add(PrpJXplanFeeSchema1);
		}
		resultSet.close();
		return vector;
	}


	/**
	 * Same wrapper pattern as findByConditions, but for the reduced column set read by the DbPool
	 * overload below.
	 */
	public Vector findByConditionsBySumFee(String strSQL) throws Exception, SQLException, NamingException {
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = findByConditionsBySumFee(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException e) {
			dbpool.close();
			throw e;
		} catch (NamingException e) {
			dbpool.close();
			throw e;
		}finally{
			dbpool.close();
		}
		return vector;
	}


	/**
	 * Reads only ten columns, so strSQL needs to return just certiType, certiNo, serialNo, payNo,
	 * currency1, planFee, payRefFee, OthFlag, startDate and endDate under those names.
	 */
	public Vector findByConditionsBySumFee(DbPool dbpool, String strSQL) throws SQLException, NamingException {
		Vector vector = new Vector();
		PrpJXplanFeeSchema PrpJXplanFeeSchema1 = null;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			PrpJXplanFeeSchema1 = new PrpJXplanFeeSchema();
			PrpJXplanFeeSchema1.setCertiType(resultSet.getString("certiType"));
			PrpJXplanFeeSchema1.setCertiNo(resultSet.getString("certiNo"));
			PrpJXplanFeeSchema1.setSerialNo(resultSet.getString("serialNo"));
			PrpJXplanFeeSchema1.setPayNo(resultSet.getString("payNo"));
			PrpJXplanFeeSchema1.setCurrency1(resultSet.getString("currency1"));
			PrpJXplanFeeSchema1.setPlanFee(resultSet.getString("planFee"));
			PrpJXplanFeeSchema1.setPayRefFee(resultSet.getString("payRefFee"));
			PrpJXplanFeeSchema1.setOthFlag(resultSet.getString("OthFlag"));
			PrpJXplanFeeSchema1.setStartDate("" + resultSet.getDate("startDate"));
			PrpJXplanFeeSchema1.setEndDate("" + resultSet.getDate("endDate"));
			// Fields that are not read stay at whatever a new PrpJXplanFeeSchema holds.
			vector.add(PrpJXplanFeeSchema1);
		}
		resultSet.close();
		return vector;
	}


	/**
	 *
	 * @param dbpool
	 * @param certiType
	 * @param certiNo
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */

	public String getAgentCodeByCertiNo(DbPool dbpool, String certiType,String certiNo) throws Exception,
			SQLException, NamingException {
		// Returns the first distinct agent code found for the certificate. With no ORDER BY, the
		// database decides which value comes first when rows disagree. No match returns the empty
		// string, and a NULL agent code returns null.
		String strSQL = "";
        strSQL = "SELECT distinct agentcode FROM PrpJXplanFee WHERE CertiType=? AND CertiNo=?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
        String agentCode = "";
        ResultSet resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {
        	agentCode = resultSet.getString(1);
        }
        resultSet.close();
		dbpool.closePreparedStatement();
        return agentCode;
    }

	/**
	 *
	 * @param certiType
	 * @param certiNo
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */

	public String getAgentCodeByCertiNo(String certiType,String certiNo) throws Exception,
			SQLException, NamingException {
		// Opens its own pool for the lookup and closes it on both the normal and the exception
		// path.
		String agentCode = "";
		DbPool dbpool = new DbPool() ;
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			agentCode = getAgentCodeByCertiNo(dbpool, certiType,certiNo);
			dbpool.close();
		} catch (SQLException e) {
			dbpool.close();
			throw e;
		} catch (NamingException e) {
			dbpool.close();
			throw e;
		}finally{
			dbpool.close();
		}
		return agentCode;
	}

	/**
	 * Starts the state at "00" so that a missing row produces the same result as a stored "00".
	 */
	public String getStateForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason,
			String calcDate) throws Exception {
		String strState = "00";
		ResultSet resultSet = null;
		// A plain SELECT without FOR UPDATE, reading the row with the five-part key only to fetch
		// its payrefState.
		String strSQLSelect = " Select * From PrpJXplanFee Where "
				+ " CertiType = ?"
				+ " And CertiNo = ?"
				+ " And SerialNo = ?"
				+ " And calcDate = ?"
				+ " And PayRefReason = ?";
		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setInt(index++, Integer.parseInt(serialNo));
		dbpool.setDateTime(index++, calcDate);
		dbpool.setString(index++, payRefReason);
		resultSet = dbpool.executePreparedQuery();

		if (resultSet.next()) {
			strState = resultSet.getString("payrefState");
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		// Forces the first character to '1' and keeps the rest. Stored "01" gives "11", and no row
		// or a NULL state gives "10". A stored value must have at least one character, because
		// substring(1) on an empty string throws.
		return "1" + (strState == null ? "0" : strState.substring(1));
	}

	/**
	 * Keys on CertiType, CertiNo, SerialNo and PayRefReason only, without CalcDate. When several
	 * dates share that key, the first row returned supplies the state.
	 */
	public String getInivoceStateForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason)
			throws Exception {
		String strState = "00";
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJXplanFee Where "
				+ " CertiType = ? And CertiNo = ?"
				+ " And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setInt(index++, Integer.parseInt(serialNo));
		dbpool.setString(index++, payRefReason);
		resultSet = dbpool.executePreparedQuery();

		if (resultSet.next()) {
			strState = resultSet.getString("payrefState");
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		// Keeps the first character and forces the second to '1'. Stored "10" gives "11", and
		// "00", no row or NULL gives "01". Characters after the second are dropped, so "101" gives
		// "11".
		return (strState == null ? "0" : strState.substring(0, 1)) + "1";
	}
	/**
	 * Uses the same five-part key as getStateForUpdate, but clears the first character to '0'
	 * instead of setting it to '1'.
	 */
	public String getReverseStateForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason, String calcDate)
			throws Exception {
		String strState = "00";
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJXplanFee Where "
				+ " CertiType = ? And CertiNo = ?"
				+ " And SerialNo = ? And CalcDate = ?"
				+ " And PayRefReason = ?";
		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setInt(index++, Integer.parseInt(serialNo));
		dbpool.setDateTime(index++, calcDate);
		dbpool.setString(index++, payRefReason);
		resultSet = dbpool.executePreparedQuery();

		if (resultSet.next()) {
			strState = resultSet.getString("payrefState");
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		// "11" gives "01", "10" gives "00", and no row or a NULL state gives "00"; characters
		// after the first are kept as stored.
		return "0" + (strState == null ? "0" : strState.substring(1));
	}
	 /**
     * 计算符合指定条件的记录条数
     */
    public int getThirdDetailCount(String strWhere) throws Exception {
        // Opens its own pool for the three-table count and closes it on both paths.
        int intCount = 0;
        DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getThirdDetailCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
        return intCount;
    }

    /**
     * The FROM list names PrpJXplanFee, prplpay as pl and prpJpackDetail as pd, but gives no join
     * predicates. strWhere, after the SqlUtils step, must supply them; otherwise every combination
     * of rows is counted.
     */
    public int getThirdDetailCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        strWhere = SqlUtils.getWherePartForGetCount(strWhere);
        String strSQL = " SELECT COUNT(*) FROM PrpJXplanFee,prplpay pl,prpJpackDetail pd WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Variant of update() keyed on CertiType, CertiNo, SerialNo and PayRefReason without CalcDate,
     * so every matching row is rewritten, including its CalcDate. It touches only rows with
     * planFee above zero whose CertiNo appears as a compensateno in prplpay. Its SET list leaves
     * out the wage and per-person fee columns, so those keep their stored values.
     */
    public void updateThirdMainDetail(DbPool dbpool) throws Exception {
        String strSQL = " Update PrpJXplanFee p Set "
                + "p.CertiType = ?, p.CertiNo = ?, p.CalcDate = ?, p.PolicyNo = ?, p.SerialNo = ?, p.PayRefReason = ?, "
                + "p.ClaimNo = ?, p.ClassCode = ?, p.RiskCode = ?, p.ContractNo = ?, p.AppliCode = ?, p.AppliName = ?, "
                + "p.InsuredCode = ?, p.InsuredName = ?, p.StartDate = ?, p.EndDate = ?, p.ValidDate = ?, "
                + "p.PayNo = ?, p.Currency1 = ?, p.PlanFee = ?, p.PlanDate = ?, p.ComCode = ?, "
                + "p.MakeCom = ?, p.AgentCode = ?, p.Handler1Code = ?, p.HandlerCode = ?, "
                + "p.UnderWriteDate = ?, p.CoinsFlag = ?, p.CoinsCode = ?, p.CoinsName = ?, "
                + "p.CoinsType = ?, p.CenterCode = ?, p.BranchCode = ?, p.AccBookType = ?, "
                + "p.AccBookCode = ?, p.YearMonth = ?, p.VoucherNo = ?, p.ExchangeRate = ?, "
                + "p.PlanFeeCNY = ?, p.PayRefFee = ?, p.RealPayRefFee = ?, "
                + "p.Flag = ?, p.BusinessNature = ?, p.OthFlag = ?, p.CarNatureCode = ?, p.UseNatureCode = ?, "
                + "p.CarProperty = ?, p.PayComCode = ?, p.BusinessType = ?, p.BusinessType1 = ?, p.recoverySerialNo =?,"
                + " p.payrefState = ?, p.chargeType = ? "
                + " Where p.CertiType = ? And p.CertiNo = ? And p.SerialNo = ? And Exists (Select 1 From prplpay l Where p.certiNo = l.compensateno) And p.planFee > 0 And p.PayRefReason = ?";
        dbpool.prepareStatement(strSQL);
        // 53 SET binds are followed by four WHERE binds; the positions must track this shortened
        // column list.
        int index = 1;
        //主表字段
        dbpool.setString(index++, getCertiType());
        dbpool.setString(index++, getCertiNo());
        dbpool.setDateTime(index++, getCalcDate());
        dbpool.setString(index++, getPolicyNo());
        dbpool.setInt(index++, getSerialNo());
        dbpool.setString(index++, getPayRefReason());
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
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getVoucherNo());
        dbpool.setDouble(index++, getExchangeRate());
        
        // Position 39 comes straight after ExchangeRate because the fee-breakdown columns are
        // absent from this SET list.
        dbpool.setDouble(index++, getPlanFeeCNY());
        dbpool.setDouble(index++, getPayRefFee());
        dbpool.setDouble(index++, getRealPayRefFee());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getBusinessNature());
        dbpool.setString(index++, getOthFlag());
        dbpool.setString(index++, getCarNatureCode());
        dbpool.setString(index++, getUseNatureCode());
        dbpool.setDouble(index++, getCarProperty());
        dbpool.setString(index++, getPayComCode());
        dbpool.setString(index++, getBusinessType());
        dbpool.setString(index++, getBusinessType1());
        dbpool.setString(index++, getRecoverySerialNo());
        dbpool.setString(index++, getPayrefState());
        dbpool.setString(index++, getChargeType());
        //where条件
        dbpool.setString(index++, getCertiType());
        dbpool.setString(index++, getCertiNo());
        dbpool.setInt(index++, getSerialNo());
        dbpool.setString(index++, getPayRefReason());
        // No transaction is opened here; the caller's pool decides when the change commits.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }
    /**
     * Builds a new DBPrpJXplanFee from a DBPrpJplanFee by copying a subset of fields from getter
     * to setter. It neither reads nor writes the database and does not use this object's fields.
     */
    public DBPrpJXplanFee conversionJXPayRefRecToJPayRefRec(DBPrpJplanFee dbPrpJplanFee) throws Exception {
        DBPrpJXplanFee dbPrpJXplanFee = null;
        dbPrpJXplanFee = new DBPrpJXplanFee();
        // Fields that are not copied keep the defaults of a new instance. These include CalcDate,
        // ContractNo, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo,
        // ExchangeRate, PlanFeeCNY, RealPayRefFee, Flag, ChargeType and the per-person fee
        // columns.
        dbPrpJXplanFee.setCertiType(dbPrpJplanFee.getCertiType());
        dbPrpJXplanFee.setCertiNo(dbPrpJplanFee.getCertiNo());
        dbPrpJXplanFee.setPolicyNo(dbPrpJplanFee.getPolicyNo());
        dbPrpJXplanFee.setSerialNo(dbPrpJplanFee.getSerialNo());
        dbPrpJXplanFee.setPayRefReason(dbPrpJplanFee.getPayRefReason());
        dbPrpJXplanFee.setClaimNo(dbPrpJplanFee.getClaimNo());
        dbPrpJXplanFee.setClassCode(dbPrpJplanFee.getClassCode());
        dbPrpJXplanFee.setRiskCode(dbPrpJplanFee.getRiskCode());
        dbPrpJXplanFee.setAppliCode(dbPrpJplanFee.getAppliCode());
        dbPrpJXplanFee.setAppliName(dbPrpJplanFee.getAppliName());
        dbPrpJXplanFee.setInsuredCode(dbPrpJplanFee.getInsuredCode());
        dbPrpJXplanFee.setInsuredName(dbPrpJplanFee.getInsuredName());
        dbPrpJXplanFee.setStartDate(dbPrpJplanFee.getStartDate());
        dbPrpJXplanFee.setEndDate(dbPrpJplanFee.getEndDate());
        dbPrpJXplanFee.setValidDate(dbPrpJplanFee.getValidDate());
        dbPrpJXplanFee.setPayNo(dbPrpJplanFee.getPayNo());
        dbPrpJXplanFee.setCurrency1(dbPrpJplanFee.getCurrency1());
        dbPrpJXplanFee.setPlanFee(dbPrpJplanFee.getPlanFee());
        dbPrpJXplanFee.setPlanDate(dbPrpJplanFee.getPlanDate());
        dbPrpJXplanFee.setComCode(dbPrpJplanFee.getComCode());
        dbPrpJXplanFee.setMakeCom(dbPrpJplanFee.getMakeCom());
        dbPrpJXplanFee.setAgentCode(dbPrpJplanFee.getAgentCode());
        dbPrpJXplanFee.setHandler1Code(dbPrpJplanFee.getHandler1Code());
        dbPrpJXplanFee.setHandlerCode(dbPrpJplanFee.getHandlerCode());
        dbPrpJXplanFee.setUnderWriteDate(dbPrpJplanFee.getUnderWriteDate());
        dbPrpJXplanFee.setCoinsFlag(dbPrpJplanFee.getCoinsFlag());
        dbPrpJXplanFee.setCoinsCode(dbPrpJplanFee.getCoinsCode());
        dbPrpJXplanFee.setCoinsName(dbPrpJplanFee.getCoinsName());
        dbPrpJXplanFee.setCoinsType(dbPrpJplanFee.getCoinsType());
        dbPrpJXplanFee.setBusinessNature(dbPrpJplanFee.getBusinessNature());
        dbPrpJXplanFee.setOthFlag(dbPrpJplanFee.getOthFlag());
        dbPrpJXplanFee.setCarNatureCode(dbPrpJplanFee.getCarNatureCode());
        dbPrpJXplanFee.setUseNatureCode(dbPrpJplanFee.getUseNatureCode());
        dbPrpJXplanFee.setCarProperty(dbPrpJplanFee.getCarProperty());
        dbPrpJXplanFee.setPayComCode(dbPrpJplanFee.getPayComCode());
        dbPrpJXplanFee.setBusinessType(dbPrpJplanFee.getBusinessType());
        dbPrpJXplanFee.setBusinessType1(dbPrpJplanFee.getBusinessType1());
        dbPrpJXplanFee.setRecoverySerialNo(dbPrpJplanFee.getRecoverySerialNo());
        dbPrpJXplanFee.setPayrefState(dbPrpJplanFee.getPayrefState());
        dbPrpJXplanFee.setPayRefFee(dbPrpJplanFee.getPayRefFee());
        return dbPrpJXplanFee;
    }

    public static void main(String[] args) {

	}

}
