/*
 * Reads and writes rows of the PrpJplanFeeKindHis table, using this object's inherited schema
 * fields as the row buffer. Most operations come in two forms. One takes a caller's DbPool and
 * runs its statements on it. The other opens its own DbPool on the data source named by the
 * PAYMENTDATASOURCE setting, calls the first form and closes the pool. Insert, update and the
 * primary-key lookups move the same 58 columns between the row and this object in one fixed order,
 * while counting and search methods build SQL from caller-supplied text. A group of state helpers
 * reads a row's payrefState and returns it with one character replaced, leaving any write to the
 * caller.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJplanFeeKindHisSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema, so the key and data fields it reads and writes are its own. getInfo and
 * getInfoForUpdate fill this instance, while findByConditions returns new schema objects and
 * leaves this one untouched.
 */
public class DBPrpJplanFeeKindHis extends PrpJplanFeeKindHisSchema {
	private static final long serialVersionUID = 2768352555419905809L;

	/**
	 * 插入操作
	 */
	public void insert(DbPool dbpool) throws Exception {
		// Parameters are bound by position, so the column list, the 58 placeholders and the setter
		// calls below must stay in the same order. A new column has to be added at the same place
		// in all three.
		String strSQL = " Insert Into prpjplanfeekindhis( "
				+ "CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, "
				+ "ClaimNo, ClassCode, RiskCode, ContractNo, AppliCode, "
				+ "AppliName, InsuredCode, InsuredName, StartDate, EndDate, "
				+ "ValidDate, PayNo, Currency1, PlanFee, PlanDate, "
				+ "ComCode, MakeCom, AgentCode, Handler1Code, HandlerCode, "
				+ "UnderWriteDate, CoinsFlag, CoinsCode, CoinsName, CoinsType, "
				+ "CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, "
				+ "VoucherNo, ExchangeRate, PlanFeeCNY, PayRefFee, RealPayRefFee, "
				+ "Flag, BusinessNature, OthFlag, CarNatureCode, UseNatureCode, "
				+ "CarProperty, PayComCode, BusinessType, BusinessType1, recoverySerialNo, "
				+ " payrefState, "
				+ " clauseType, "
				+ " kindCode, "
				+ " kindName, "
				+ " voucherFlag, "
				+ " vatax, ntplanfee, dutyratio "
				+ ") values("
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?" + ")";
		dbpool.prepareStatement(strSQL);
		// JDBC parameter indexes start at 1, and each i++ moves to the next placeholder, so after
		// the last setter i is 59.
		int i = 1;
		dbpool.setString(i++, this.getCertiType());
		dbpool.setString(i++, this.getCertiNo());
		dbpool.setString(i++, this.getPolicyNo());
		dbpool.setInt(i++, this.getSerialNo());
		dbpool.setString(i++, this.getPayRefReason());
		dbpool.setString(i++, this.getClaimNo());
		dbpool.setString(i++, this.getClassCode());
		dbpool.setString(i++, this.getRiskCode());
		dbpool.setString(i++, this.getContractNo());
		dbpool.setString(i++, this.getAppliCode());
		dbpool.setString(i++, this.getAppliName());
		dbpool.setString(i++, this.getInsuredCode());
		dbpool.setString(i++, this.getInsuredName());
		dbpool.setDateTime(i++, this.getStartDate());
		dbpool.setDateTime(i++, this.getEndDate());
		dbpool.setDateTime(i++, this.getValidDate());
		dbpool.setInt(i++, this.getPayNo());
		dbpool.setString(i++, this.getCurrency1());
		dbpool.setDouble(i++, this.getPlanFee());
		dbpool.setDateTime(i++, this.getPlanDate());
		dbpool.setString(i++, this.getComCode());
		dbpool.setString(i++, this.getMakeCom());
		dbpool.setString(i++, this.getAgentCode());
		dbpool.setString(i++, this.getHandler1Code());
		dbpool.setString(i++, this.getHandlerCode());
		dbpool.setDateTime(i++, this.getUnderWriteDate());
		dbpool.setString(i++, this.getCoinsFlag());
		dbpool.setString(i++, this.getCoinsCode());
		dbpool.setString(i++, this.getCoinsName());
		dbpool.setString(i++, this.getCoinsType());
		dbpool.setString(i++, this.getCenterCode());
		dbpool.setString(i++, this.getBranchCode());
		dbpool.setString(i++, this.getAccBookType());
		dbpool.setString(i++, this.getAccBookCode());
		dbpool.setString(i++, this.getYearMonth());
		dbpool.setString(i++, this.getVoucherNo());
		dbpool.setDouble(i++, this.getExchangeRate());
		dbpool.setString(i++, this.getPlanFeeCNY());
		dbpool.setDouble(i++, this.getPayRefFee());
		dbpool.setDouble(i++, this.getRealPayRefFee());
		dbpool.setString(i++, this.getFlag());
		dbpool.setString(i++, this.getBusinessNature());
		dbpool.setString(i++, this.getOthFlag());
		dbpool.setString(i++, this.getCarNatureCode());
		dbpool.setString(i++, this.getUseNatureCode());
		dbpool.setDouble(i++, this.getCarProperty());
		dbpool.setString(i++, this.getPayComCode());
		dbpool.setString(i++, this.getBusinessType());
		dbpool.setString(i++, this.getBusinessType1());
		dbpool.setString(i++, this.getRecoverySerialNo());
		// payrefState is the column whose single characters the getStateForUpdate,
		// getInivoceStateForUpdate and getReverseStateForUpdate helpers rewrite.
		dbpool.setString(i++, this.getPayrefState());

		dbpool.setString(i++, this.getClauseType());
		dbpool.setString(i++, this.getKindCode());
		dbpool.setString(i++, this.getKindName());
		dbpool.setString(i++, this.getVoucherFlag());
		dbpool.setDouble(i++, this.getVatax());
		dbpool.setDouble(i++, this.getNtplanfee());
		dbpool.setDouble(i++, this.getDutyratio());
		// Runs on the caller's connection without committing, so commit or rollback belongs to
		// whoever owns the transaction, as insert() does.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 插入操作
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		// The data source name is looked up in SysConfig on each call, and every self-contained
		// wrapper in this class opens a new DbPool this way rather than sharing one.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// The insert gets its own transaction. It is committed only if insert(dbpool) returns
			// normally, and any exception rolls it back before being rethrown to the caller.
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
	 * 删除 对应主键操作
	 */
	public void delete(DbPool dbpool, String certiType, String certiNo,
			String serialNo, String payRefReason) throws Exception {
		// Deletes the rows matching all four key values, the same key that update, getInfo and the
		// state helpers use.
		String strSQL = " Delete From PrpJplanFeeKindHis Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQL);
		int i = 1;
		dbpool.setString(i++, certiType);
		dbpool.setString(i++, certiNo);
		// serialNo arrives as text and is parsed here, so "3" binds as the integer 3, while a
		// non-numeric value throws NumberFormatException before the statement executes.
		dbpool.setInt(i++, Integer.parseInt(serialNo));
		dbpool.setString(i++, payRefReason);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 删除 对应主键操作
	 */
	public void delete(String certiType, String certiNo, String serialNo,
			String payRefReason) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// Same pattern as insert(): its own pool and its own transaction, with rollback and
			// rethrow on failure.
			dbpool.beginTransaction();
			delete(dbpool, certiType, certiNo, serialNo, payRefReason);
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
	 * 更新 对应主键操作
	 */
	public void update(DbPool dbpool) throws Exception {
		// Every column, the key columns included, appears in the SET list, followed by the four
		// key columns in the WHERE clause. That makes 62 placeholders (58 + 4), bound below in
		// exactly this order.
		String strSQL = " Update PrpJplanFeeKindHis Set CertiType = ?, CertiNo = ?, "
				+ "PolicyNo = ?, SerialNo = ?, PayRefReason = ?, ClaimNo = ?, "
				+ "ClassCode = ?, RiskCode = ?, ContractNo = ?, AppliCode = ?, "
				+ "AppliName = ?, InsuredCode = ?, InsuredName = ?, "
				+ "StartDate = ?, EndDate = ?, ValidDate = ?, PayNo = ?, "
				+ "Currency1 = ?, PlanFee = ?, PlanDate = ?, ComCode = ?, "
				+ "MakeCom = ?, AgentCode = ?, Handler1Code = ?, HandlerCode = ?, "
				+ "UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, "
				+ "CoinsType = ?, CenterCode = ?, BranchCode = ?, "
				+ "AccBookType = ?, AccBookCode = ?, YearMonth = ?, "
				+ "VoucherNo = ?, ExchangeRate = ?, PlanFeeCNY = ?, "
				+ "PayRefFee = ?, RealPayRefFee = ?, Flag = ?, "
				+ "BusinessNature = ?, OthFlag = ?, CarNatureCode = ?, "
				+ "UseNatureCode = ?, CarProperty = ?, PayComCode = ?, "
				+ "BusinessType = ?, BusinessType1 = ?, recoverySerialNo =?, "
				+ "payrefState = ?, clauseType = ?,  kindCode = ?,  "
				+ "kindName = ?,  voucherFlag = ?, vatax = ?,  "
				+ "ntplanfee = ?,  dutyratio = ? "

				+ " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQL);
		int i = 1;
		dbpool.setString(i++, this.getCertiType());
		dbpool.setString(i++, this.getCertiNo());
		dbpool.setString(i++, this.getPolicyNo());
		dbpool.setInt(i++, this.getSerialNo());
		dbpool.setString(i++, this.getPayRefReason());
		dbpool.setString(i++, this.getClaimNo());
		dbpool.setString(i++, this.getClassCode());
		dbpool.setString(i++, this.getRiskCode());
		dbpool.setString(i++, this.getContractNo());
		dbpool.setString(i++, this.getAppliCode());
		dbpool.setString(i++, this.getAppliName());
		dbpool.setString(i++, this.getInsuredCode());
		dbpool.setString(i++, this.getInsuredName());
		dbpool.setDateTime(i++, this.getStartDate());
		dbpool.setDateTime(i++, this.getEndDate());
		dbpool.setDateTime(i++, this.getValidDate());
		dbpool.setInt(i++, this.getPayNo());
		dbpool.setString(i++, this.getCurrency1());
		dbpool.setDouble(i++, this.getPlanFee());
		dbpool.setDateTime(i++, this.getPlanDate());
		dbpool.setString(i++, this.getComCode());
		dbpool.setString(i++, this.getMakeCom());
		dbpool.setString(i++, this.getAgentCode());
		dbpool.setString(i++, this.getHandler1Code());
		dbpool.setString(i++, this.getHandlerCode());
		dbpool.setDateTime(i++, this.getUnderWriteDate());
		dbpool.setString(i++, this.getCoinsFlag());
		dbpool.setString(i++, this.getCoinsCode());
		dbpool.setString(i++, this.getCoinsName());
		dbpool.setString(i++, this.getCoinsType());
		dbpool.setString(i++, this.getCenterCode());
		dbpool.setString(i++, this.getBranchCode());
		dbpool.setString(i++, this.getAccBookType());
		dbpool.setString(i++, this.getAccBookCode());
		dbpool.setString(i++, this.getYearMonth());
		dbpool.setString(i++, this.getVoucherNo());
		dbpool.setDouble(i++, this.getExchangeRate());
		dbpool.setDouble(i++, this.getPlanFeeCNY());
		dbpool.setDouble(i++, this.getPayRefFee());
		dbpool.setDouble(i++, this.getRealPayRefFee());
		dbpool.setString(i++, this.getFlag());
		dbpool.setString(i++, this.getBusinessNature());
		dbpool.setString(i++, this.getOthFlag());
		dbpool.setString(i++, this.getCarNatureCode());
		dbpool.setString(i++, this.getUseNatureCode());
		dbpool.setDouble(i++, this.getCarProperty());
		dbpool.setString(i++, this.getPayComCode());
		dbpool.setString(i++, this.getBusinessType());
		dbpool.setString(i++, this.getBusinessType1());
		dbpool.setString(i++, this.getRecoverySerialNo());
		dbpool.setString(i++, this.getPayrefState());

		dbpool.setString(i++, this.getClauseType());
		dbpool.setString(i++, this.getKindCode());
		dbpool.setString(i++, this.getKindName());
		dbpool.setString(i++, this.getVoucherFlag());
		dbpool.setDouble(i++, this.getVatax());
		dbpool.setDouble(i++, this.getNtplanfee());
		dbpool.setDouble(i++, this.getDutyratio());

		// The WHERE values come from the same key getters used in the SET list, so the row is
		// found by the key this object currently holds. The key columns are rewritten with the
		// values they already have, and this method cannot move a row to a new key.
		dbpool.setString(i++, this.getCertiType());
		dbpool.setString(i++, this.getCertiNo());
		dbpool.setInt(i++, this.getSerialNo());
		dbpool.setString(i++, this.getPayRefReason());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 更新 对应主键操作
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// Runs the update in its own transaction, committed on success and rolled back and
			// rethrown on any exception.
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
	 * 查询 对应主键操作
	 */
	public int getInfo(DbPool dbpool, String certiType, String certiNo,
			String serialNo, String payRefReason) throws Exception {
		int intResult = 0;
		String strSQL = " Select * From PrpJplanFeeKindHis Where CertiType = ? And "
				+ "CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQL);
		int i = 1;
		dbpool.setString(i++, certiType);
		dbpool.setString(i++, certiNo);
		// serialNo is parsed to int here, so non-numeric input such as "A1" throws
		// NumberFormatException and no row is read.
		dbpool.setInt(i++, Integer.parseInt(serialNo));
		dbpool.setString(i++, payRefReason);
		ResultSet resultSet = dbpool.executePreparedQuery();
		// Only the first matching row is copied into this object. When none matches, the fields
		// keep their previous values and 100 is returned instead of 0, so callers must check the
		// code rather than the fields.
		if (resultSet.next()) {
			this.setCertiType(resultSet.getString("certiType"));
			this.setCertiNo(resultSet.getString("certiNo"));
			this.setPolicyNo(resultSet.getString("policyNo"));
			// Typed columns are turned into text by concatenation: a serial number 7 becomes "7"
			// and a plan fee of 150.5 becomes "150.5". A NULL date becomes the text "null" because
			// getDate returns null, and a NULL number becomes "0" or "0.0" because getInt and
			// getDouble return 0.
			this.setSerialNo(resultSet.getInt("serialNo") + "");
			this.setPayRefReason(resultSet.getString("payRefReason"));
			this.setClaimNo(resultSet.getString("claimNo"));
			this.setClassCode(resultSet.getString("classCode"));
			this.setRiskCode(resultSet.getString("riskCode"));
			this.setContractNo(resultSet.getString("contractNo"));
			this.setAppliCode(resultSet.getString("appliCode"));
			this.setAppliName(resultSet.getString("appliName"));
			this.setInsuredCode(resultSet.getString("insuredCode"));
			this.setInsuredName(resultSet.getString("insuredName"));
			this.setStartDate(resultSet.getDate("startDate") + "");
			this.setEndDate(resultSet.getDate("endDate") + "");
			this.setValidDate(resultSet.getDate("validDate") + "");
			// payNo, planFeeCNY, CarProperty, vatax, ntplanfee and dutyratio are read with
			// getString instead, so they keep the driver's own text and stay null when the column
			// is NULL.
			this.setPayNo(resultSet.getString("payNo"));
			this.setCurrency1(resultSet.getString("currency1"));
			this.setPlanFee(resultSet.getDouble("planFee") + "");
			this.setPlanDate(resultSet.getDate("planDate") + "");
			this.setComCode(resultSet.getString("comCode"));
			this.setMakeCom(resultSet.getString("makeCom"));
			this.setAgentCode(resultSet.getString("agentCode"));
			this.setHandler1Code(resultSet.getString("handler1Code"));
			this.setHandlerCode(resultSet.getString("handlerCode"));
			this.setUnderWriteDate(resultSet.getDate("underWriteDate") + "");
			this.setCoinsFlag(resultSet.getString("coinsFlag"));
			this.setCoinsCode(resultSet.getString("coinsCode"));
			this.setCoinsName(resultSet.getString("coinsName"));
			this.setCoinsType(resultSet.getString("coinsType"));
			this.setCenterCode(resultSet.getString("centerCode"));
			this.setBranchCode(resultSet.getString("branchCode"));
			this.setAccBookType(resultSet.getString("accBookType"));
			this.setAccBookCode(resultSet.getString("accBookCode"));
			this.setYearMonth(resultSet.getString("yearMonth"));
			this.setVoucherNo(resultSet.getString("voucherNo"));
			this.setExchangeRate(resultSet.getDouble("exchangeRate") + "");
			this.setPlanFeeCNY(resultSet.getString("planFeeCNY"));
			this.setPayRefFee(resultSet.getDouble("payRefFee") + "");
			this.setRealPayRefFee(resultSet.getDouble("realPayRefFee") + "");
			this.setFlag(resultSet.getString("flag"));
			this.setBusinessNature(resultSet.getString("BusinessNature"));
			this.setOthFlag(resultSet.getString("OthFlag"));
			this.setCarNatureCode(resultSet.getString("CarNatureCode"));
			this.setUseNatureCode(resultSet.getString("UseNatureCode"));
			this.setCarProperty(resultSet.getString("CarProperty"));
			this.setPayComCode(resultSet.getString("PayComCode"));
			this.setBusinessType(resultSet.getString("BusinessType"));
			this.setBusinessType1(resultSet.getString("BusinessType1"));
			this.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
			this.setPayrefState(resultSet.getString("payrefState"));

			this.setClauseType(resultSet.getString("clauseType"));
			this.setKindCode(resultSet.getString("kindCode"));
			this.setKindName(resultSet.getString("kindName"));
			this.setVoucherFlag(resultSet.getString("voucherFlag"));
			this.setVatax(resultSet.getString("vatax"));
			this.setNtplanfee(resultSet.getString("ntplanfee"));
			this.setDutyratio(resultSet.getString("dutyratio"));

			intResult = 0;
		} else {
			intResult = 100;
		}
		// The result set and the statement are closed on both the found and the not-found path
		// before the code is returned.
		resultSet.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * Only selects, so no transaction is opened. The pool is closed on success and on failure, and
	 * the code from getInfo(dbpool, ...) is passed through unchanged.
	 */
	public int getInfo(String certiType, String certiNo, String serialNo,
			String payRefReason) throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(dbpool, certiType, certiNo, serialNo,
					payRefReason);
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
	 * 查询 对应主键操作
	 */
	public int getInfoForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason)
			throws Exception {
		int intResult = 0;
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJplanFeeKindHis Where CertiType = ?"
				+ " And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQLSelect);
		int i = 1;
		dbpool.setString(i++, certiType);
		dbpool.setString(i++, certiNo);
		// Unlike getInfo, serialNo is bound as a string without parsing, so a non-numeric value
		// raises no NumberFormatException in this method.
		dbpool.setString(i++, serialNo);
		dbpool.setString(i++, payRefReason);
		resultSet = dbpool.executePreparedQuery();
		// Fills this object with the same 58 columns and the same text conversions as getInfo. It
		// returns 0 when a row is found and 100 otherwise.
		if (resultSet.next()) {
			this.setCertiType(resultSet.getString("certiType"));
			this.setCertiNo(resultSet.getString("certiNo"));
			this.setPolicyNo(resultSet.getString("policyNo"));
			this.setSerialNo(resultSet.getInt("serialNo") + "");
			this.setPayRefReason(resultSet.getString("payRefReason"));
			this.setClaimNo(resultSet.getString("claimNo"));
			this.setClassCode(resultSet.getString("classCode"));
			this.setRiskCode(resultSet.getString("riskCode"));
			this.setContractNo(resultSet.getString("contractNo"));
			this.setAppliCode(resultSet.getString("appliCode"));
			this.setAppliName(resultSet.getString("appliName"));
			this.setInsuredCode(resultSet.getString("insuredCode"));
			this.setInsuredName(resultSet.getString("insuredName"));
			this.setStartDate(resultSet.getDate("startDate") + "");
			this.setEndDate(resultSet.getDate("endDate") + "");
			this.setValidDate(resultSet.getDate("validDate") + "");
			this.setPayNo(resultSet.getString("payNo"));
			this.setCurrency1(resultSet.getString("currency1"));
			this.setPlanFee(resultSet.getDouble("planFee") + "");
			this.setPlanDate(resultSet.getDate("planDate") + "");
			this.setComCode(resultSet.getString("comCode"));
			this.setMakeCom(resultSet.getString("makeCom"));
			this.setAgentCode(resultSet.getString("agentCode"));
			this.setHandler1Code(resultSet.getString("handler1Code"));
			this.setHandlerCode(resultSet.getString("handlerCode"));
			this.setUnderWriteDate(resultSet.getDate("underWriteDate") + "");
			this.setCoinsFlag(resultSet.getString("coinsFlag"));
			this.setCoinsCode(resultSet.getString("coinsCode"));
			this.setCoinsName(resultSet.getString("coinsName"));
			this.setCoinsType(resultSet.getString("coinsType"));
			this.setCenterCode(resultSet.getString("centerCode"));
			this.setBranchCode(resultSet.getString("branchCode"));
			this.setAccBookType(resultSet.getString("accBookType"));
			this.setAccBookCode(resultSet.getString("accBookCode"));
			this.setYearMonth(resultSet.getString("yearMonth"));
			this.setVoucherNo(resultSet.getString("voucherNo"));
			this.setExchangeRate(resultSet.getDouble("exchangeRate") + "");
			this.setPlanFeeCNY(resultSet.getString("planFeeCNY"));
			this.setPayRefFee(resultSet.getDouble("payRefFee") + "");
			this.setRealPayRefFee(resultSet.getDouble("realPayRefFee") + "");
			this.setFlag(resultSet.getString("flag"));
			this.setBusinessNature(resultSet.getString("BusinessNature"));
			this.setOthFlag(resultSet.getString("OthFlag"));
			this.setCarNatureCode(resultSet.getString("CarNatureCode"));
			this.setUseNatureCode(resultSet.getString("UseNatureCode"));
			this.setCarProperty(resultSet.getString("CarProperty"));
			this.setPayComCode(resultSet.getString("PayComCode"));
			this.setBusinessType(resultSet.getString("BusinessType"));
			this.setBusinessType1(resultSet.getString("BusinessType1"));
			this.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
			this.setPayrefState(resultSet.getString("payrefState"));

			this.setClauseType(resultSet.getString("clauseType"));
			this.setKindCode(resultSet.getString("kindCode"));
			this.setKindName(resultSet.getString("kindName"));
			this.setVoucherFlag(resultSet.getString("voucherFlag"));
			this.setVatax(resultSet.getString("vatax"));
			this.setNtplanfee(resultSet.getString("ntplanfee"));
			this.setDutyratio(resultSet.getString("dutyratio"));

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
	 * 取得查询结果的笔数
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		// strWhere is passed through SqlUtils.getWherePartForGetCount, and the text it returns is
		// appended after WHERE as is, so it must form a valid condition for this table.
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(*) FROM PrpJplanFeeKindHis WHERE "
				+ strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		// For a plain condition COUNT(*) yields exactly one row, read from column 1, and it is 0
		// when nothing matches.
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * 取得查询结果的笔数
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// Runs the count on a pool of its own and closes it on every path; no transaction is
			// needed for a select.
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
	 * 取得查询结果的保单数
	 */
	public int getPolicyCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		// Counts distinct policy numbers among rows that join to PrpCmain and whose
		// PrpCmain.OthFlag does not have '1' as its fourth character. A NULL OthFlag also fails
		// that test, since the comparison is not true for NULL. strWhere follows a trailing AND,
		// so it must be a non-empty condition and may name either table.
		String strSQL = " SELECT count(distinct PrpJplanFeeKindHis.PolicyNo)"
				+ " FROM PrpJplanFeeKindHis ,PrpCmain"
				+ " WHERE PrpJplanFeeKindHis.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND "
				+ strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * 取得查询结果的下一个序号
	 */
	public int getNextSerialNo(DbPool dbpool, PrpJplanFeeKindHisSchema iSchema)
			throws Exception {
		int intSerialNo = 0;
		// Finds the largest SerialNo among rows sharing CertiType, CertiNo and PayRefReason, and
		// adds one. The key is taken from iSchema, not from this object.
		String strSQL = "SELECT MAX(SerialNo) FROM PrpJplanFeeKindHis "
				+ "WHERE CertiType=? AND CertiNo=? AND PayRefReason=?";
		dbpool.prepareStatement(strSQL);
		int i = 1;
		dbpool.setString(i++, iSchema.getCertiType());
		dbpool.setString(i++, iSchema.getCertiNo());
		dbpool.setString(i++, iSchema.getPayRefReason());
		ResultSet result = dbpool.executePreparedQuery();
		// MAX returns one row even with no matches. In that case the value is NULL, getInt reads 0
		// and the result is 1. With existing serial numbers 1, 2 and 3 the result is 4.
		if (result.next()) {
			intSerialNo = result.getInt(1);
			intSerialNo++;
		}
		result.close();
		dbpool.closePreparedStatement();
		return intSerialNo;
	}

	/**
	 * 取得查询结果的保单数
	 */
	public int getPolicyCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// Delegates to getPolicyCount(dbpool, strWhere) on a pool of its own, so strWhere must
			// meet the same rule of being a non-empty condition.
			intCount = getPolicyCount(dbpool, strWhere);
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
	 * 取得有收付记录的单证数
	 */
	public int getPolicyFeeCount(String strWhere, String strRecWhere)
			throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// Delegates to getPolicyFeeCount(dbpool, ...) on a pool of its own, which is closed on
			// success and on failure.
			intCount = getPolicyFeeCount(dbpool, strWhere, strRecWhere);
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
	 * 取得有收付记录的单证数
	 */
	public int getPolicyFeeCount(DbPool dbpool, String strWhere,
			String strRecWhere) throws Exception {
		int intCount = 0;
		String strSQL = "";
		// Counts distinct certificate numbers that join to PrpCmain by policy number, with the
		// same OthFlag test as getPolicyCount, and that also have a PrpJpayRefRec row with the
		// same CertiNo whose CertiType is 'P' or 'E'. Several matching PrpJpayRefRec rows still
		// count a certificate once because of DISTINCT.
		strSQL = " SELECT COUNT(DISTINCT PrpJplanFeeKindHis.CertiNo)"
				+ " FROM PrpJplanFeeKindHis ,PrpCmain ,PrpJpayRefRec"
				+ " WHERE PrpJplanFeeKindHis.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND "
				+ strWhere
				+ " AND PrpJplanFeeKindHis.CertiNo=PrpJPayRefRec.Certino AND PrpJpayRefRec.CertiType IN ('P','E')";
		// strRecWhere is appended straight after the closing parenthesis with no separator. A
		// non-empty value must therefore begin with its own space and connective, as in " AND
		// ...", and it must not be null because equals is called on it.
		if (!strRecWhere.equals("")) {
			strSQL += strRecWhere;
		}
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	public Vector findByConditions(String strSQL) throws Exception,
			SQLException, NamingException {
		// Only SQLException and NamingException have their own catch blocks, and any other
		// exception still passes through finally, which closes the pool.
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

	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {
		// strSQL is executed exactly as given. It must be a complete SELECT whose rows expose
		// every column read below by name, because a missing column makes getString throw
		// SQLException.
		Vector vector = new Vector();
		PrpJplanFeeKindHisSchema prpJplanFeeKindHisSchema = null;
		ResultSet resultSet = dbpool.query(strSQL);
		// Each row becomes a new PrpJplanFeeKindHisSchema appended in result order, and an empty
		// result gives an empty Vector.
		while (resultSet.next()) {
			prpJplanFeeKindHisSchema = new PrpJplanFeeKindHisSchema();
			prpJplanFeeKindHisSchema
					.setCertiType(resultSet.getString("certiType"));
			prpJplanFeeKindHisSchema.setCertiNo(resultSet.getString("certiNo"));
			prpJplanFeeKindHisSchema.setPolicyNo(resultSet
					.getString("policyNo"));
			// Unlike getInfo, serialNo and the fee, rate and ratio columns are read with
			// getString, so NULL stays null and the text is the driver's rendering. Only the date
			// columns go through getDate and concatenation, where NULL becomes "null".
			prpJplanFeeKindHisSchema.setSerialNo(resultSet
					.getString("serialNo"));
			prpJplanFeeKindHisSchema.setPayRefReason(resultSet
					.getString("payRefReason"));
			prpJplanFeeKindHisSchema.setClaimNo(resultSet.getString("claimNo"));
			prpJplanFeeKindHisSchema.setClassCode(resultSet
					.getString("classCode"));
			prpJplanFeeKindHisSchema.setRiskCode(resultSet
					.getString("riskCode"));
			prpJplanFeeKindHisSchema.setContractNo(resultSet
					.getString("contractNo"));
			prpJplanFeeKindHisSchema
					.setAppliCode(resultSet.getString("appliCode"));
			prpJplanFeeKindHisSchema
					.setAppliName(resultSet.getString("appliName"));
			prpJplanFeeKindHisSchema.setInsuredCode(resultSet
					.getString("insuredCode"));
			prpJplanFeeKindHisSchema.setInsuredName(resultSet
					.getString("insuredName"));
			prpJplanFeeKindHisSchema.setStartDate(resultSet.getDate("startDate")
					+ "");
			prpJplanFeeKindHisSchema.setEndDate(resultSet.getDate("endDate")
					+ "");
			prpJplanFeeKindHisSchema.setValidDate(resultSet.getDate("validDate")
					+ "");
			prpJplanFeeKindHisSchema.setPayNo(resultSet.getString("payNo"));
			prpJplanFeeKindHisSchema
					.setCurrency1(resultSet.getString("currency1"));
			prpJplanFeeKindHisSchema.setPlanFee(resultSet.getString("planFee"));
			prpJplanFeeKindHisSchema
					.setPlanDate(resultSet.getDate("planDate") + "");
			prpJplanFeeKindHisSchema.setComCode(resultSet.getString("comCode"));
			prpJplanFeeKindHisSchema
					.setMakeCom(resultSet.getString("makeCom"));
			prpJplanFeeKindHisSchema.setAgentCode(resultSet
					.getString("agentCode"));
			prpJplanFeeKindHisSchema.setHandler1Code(resultSet
					.getString("handler1Code"));
			prpJplanFeeKindHisSchema.setHandlerCode(resultSet
					.getString("handlerCode"));
			prpJplanFeeKindHisSchema.setUnderWriteDate(resultSet
					.getDate("underWriteDate") + "");
			prpJplanFeeKindHisSchema.setCoinsFlag(resultSet
					.getString("coinsFlag"));
			prpJplanFeeKindHisSchema
					.setCoinsCode(resultSet.getString("coinsCode"));
			prpJplanFeeKindHisSchema
					.setCoinsName(resultSet.getString("coinsName"));
			prpJplanFeeKindHisSchema
					.setCoinsType(resultSet.getString("coinsType"));
			prpJplanFeeKindHisSchema.setCenterCode(resultSet
					.getString("centerCode"));
			prpJplanFeeKindHisSchema.setBranchCode(resultSet
					.getString("branchCode"));
			prpJplanFeeKindHisSchema.setAccBookType(resultSet
					.getString("accBookType"));
			prpJplanFeeKindHisSchema.setAccBookCode(resultSet
					.getString("accBookCode"));
			prpJplanFeeKindHisSchema
					.setYearMonth(resultSet.getString("yearMonth"));
			prpJplanFeeKindHisSchema
					.setVoucherNo(resultSet.getString("voucherNo"));
			prpJplanFeeKindHisSchema.setExchangeRate(resultSet
					.getString("exchangeRate"));
			prpJplanFeeKindHisSchema.setPlanFeeCNY(resultSet
					.getString("planFeeCNY"));
			prpJplanFeeKindHisSchema
					.setPayRefFee(resultSet.getString("payRefFee"));
			prpJplanFeeKindHisSchema.setRealPayRefFee(resultSet
					.getString("realPayRefFee"));
			prpJplanFeeKindHisSchema.setFlag(resultSet.getString("flag"));
			prpJplanFeeKindHisSchema.setBusinessNature(resultSet
					.getString("BusinessNature"));
			prpJplanFeeKindHisSchema
					.setOthFlag(resultSet.getString("OthFlag"));
			prpJplanFeeKindHisSchema.setCarNatureCode(resultSet
					.getString("CarNatureCode"));
			prpJplanFeeKindHisSchema.setUseNatureCode(resultSet
					.getString("UseNatureCode"));
			prpJplanFeeKindHisSchema.setCarProperty(resultSet
					.getString("CarProperty"));
			prpJplanFeeKindHisSchema.setPayComCode(resultSet
					.getString("PayComCode"));
			prpJplanFeeKindHisSchema.setBusinessType(resultSet
					.getString("BusinessType"));
			prpJplanFeeKindHisSchema.setBusinessType1(resultSet
					.getString("BusinessType1"));
			prpJplanFeeKindHisSchema.setRecoverySerialNo(resultSet
					.getString("recoverySerialNo"));
			prpJplanFeeKindHisSchema.setPayrefState(resultSet
					.getString("payrefState"));
			prpJplanFeeKindHisSchema.setClauseType(resultSet
					.getString("clauseType"));
			prpJplanFeeKindHisSchema.setKindCode(resultSet
					.getString("kindCode"));
			prpJplanFeeKindHisSchema.setKindName(resultSet
					.getString("kindName"));
			prpJplanFeeKindHisSchema.setVoucherFlag(resultSet
					.getString("voucherFlag"));
			prpJplanFeeKindHisSchema.setVatax(resultSet.getString("vatax"));
			prpJplanFeeKindHisSchema.setNtplanfee(resultSet
					.getString("ntplanfee"));
			prpJplanFeeKindHisSchema.setDutyratio(resultSet
					.getString("dutyratio"));

			vector.add(prpJplanFeeKindHisSchema);
		}
		resultSet.close();
		return vector;
	}

	public String getAgentCodeByCertiNo(DbPool dbpool, String certiType,
			String certiNo) throws Exception, SQLException, NamingException {
		String strSQL = "";
		// Collects agent codes for one certificate across all its serial numbers and reasons.
		// DISTINCT can still leave several rows, and only the first one returned is used, with no
		// ORDER BY deciding which.
		strSQL = "SELECT distinct agentcode FROM PrpJplanFeeKindHis"
				+ " WHERE CertiType=?" + " AND CertiNo=?";
		dbpool.prepareStatement(strSQL);
		int i = 1;
		dbpool.setString(i++, certiType);
		dbpool.setString(i++, certiNo);
		// Returns "" when the certificate has no rows, and null when the first row's agentcode is
		// NULL.
		String agentCode = "";
		ResultSet resultSet = dbpool.executePreparedQuery();
		if (resultSet.next()) {
			agentCode = resultSet.getString(1);
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		return agentCode;
	}

	public String getAgentCodeByCertiNo(String certiType, String certiNo)
			throws Exception, SQLException, NamingException {
		String agentCode = "";
		DbPool dbpool = new DbPool();
		// Runs the lookup on a pool of its own without a transaction, since it only selects.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			agentCode = getAgentCodeByCertiNo(dbpool, certiType, certiNo);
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
		return agentCode;
	}

	/**
	 * 返回对应主键的payRefState，首位置为1
	 */
	public String getStateForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason)
			throws Exception {
		// "00" is the state assumed when no row matches, so a missing row yields "10". Like
		// getInfoForUpdate, serialNo is bound as a string.
		String strState = "00";
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJplanFeeKindHis Where CertiType = ?"
				+ " And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQLSelect);
		int i = 1;
		dbpool.setString(i++, certiType);
		dbpool.setString(i++, certiNo);
		dbpool.setString(i++, serialNo);
		dbpool.setString(i++, payRefReason);
		resultSet = dbpool.executePreparedQuery();
		if (resultSet.next()) {
			strState = resultSet.getString("payrefState");
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		// The first character becomes 1 and the rest is kept, so a stored "01" becomes "11". The
		// new value is only returned; nothing in this method writes it back to the table.
		return "1" + strState.substring(1);
	}

	/**
	 * 返回对应主键的payRefState，末位置为1
	 */
	public String getInivoceStateForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason)
			throws Exception {
		String strState = "00";
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJplanFeeKindHis Where CertiType = ?"
				+ " And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQLSelect);
		int i = 1;
		dbpool.setString(i++, certiType);
		dbpool.setString(i++, certiNo);
		dbpool.setString(i++, serialNo);
		dbpool.setString(i++, payRefReason);
		resultSet = dbpool.executePreparedQuery();
		if (resultSet.next()) {
			strState = resultSet.getString("payrefState");
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		// The last character becomes 1 and the rest is kept. A stored "10" becomes "11", a missing
		// row gives "01", and a longer state such as "100" becomes "101".
		return strState.substring(0, strState.length() - 1) + "1";
	}

	/**
	 * 返回对应主键的payRefState，首位置为0
	 */
	public String getReverseStateForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason)
			throws Exception {
		String strState = "00";
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJplanFeeKindHis Where CertiType = ?"
				+ " And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQLSelect);
		int i = 1;
		dbpool.setString(i++, certiType);
		dbpool.setString(i++, certiNo);
		dbpool.setString(i++, serialNo);
		dbpool.setString(i++, payRefReason);
		resultSet = dbpool.executePreparedQuery();
		if (resultSet.next()) {
			strState = resultSet.getString("payrefState");
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		// The first character is reset to 0, so a stored "11" becomes "01" and a missing row gives
		// "00". As with the other helpers, the caller must store the result.
		return "0" + strState.substring(1);
	}

	public static void main(String[] args) {

	}
}
