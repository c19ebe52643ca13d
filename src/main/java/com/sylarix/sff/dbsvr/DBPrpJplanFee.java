/*
 * Reads and writes rows of the PrpJplanFee table through DbPool, using the row fields this class
 * inherits from PrpJplanFeeSchema. Many operations come in pairs. One version takes a caller's
 * open DbPool, prepares a statement, binds parameters through a running index, runs it and closes
 * the statement. The other opens its own pool on the data source named by the PAYMENTDATASOURCE
 * property, delegates, and closes the pool; for insert, update and delete it also wraps the call
 * in a transaction. Single rows are found by CertiType, CertiNo, SerialNo and PayRefReason, and
 * reads copy the columns either into this object or into new schema objects. Counting and search
 * methods put caller-written SQL fragments into their statements, and three helpers derive a new
 * payrefState string from the stored one.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJplanFee extends PrpJplanFeeSchema {

	private static final long serialVersionUID = 2768352555419905809L;

	/**
	 * Writes this object's fields as one new row. Each setter call fills the next placeholder
	 * through the running index, so the 54 calls must stay in exactly the order of the 54 names in
	 * the column list. Adding a column means adding it to the list, adding a placeholder and
	 * adding a setter call, all at the same position. The caller owns the pool and any
	 * transaction.
	 */
	public void insert(DbPool dbpool) throws Exception {
		String strSQL = " Insert Into PrpJplanFee( CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, ClaimNo, ClassCode, RiskCode, ContractNo, AppliCode, AppliName, InsuredCode, InsuredName, StartDate, EndDate, ValidDate, PayNo, Currency1, PlanFee, PlanDate, ComCode, MakeCom, AgentCode, Handler1Code, HandlerCode, UnderWriteDate, CoinsFlag, CoinsCode, CoinsName, CoinsType, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, ExchangeRate, PlanFeeCNY, PayRefFee, RealPayRefFee, Flag, BusinessNature, OthFlag, CarNatureCode, UseNatureCode, CarProperty, PayComCode, BusinessType, BusinessType1, recoverySerialNo,  payrefState, ntplanfee, vatax,  dutyratio ) "
				+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, this.getCertiType());
		dbpool.setString(index++, this.getCertiNo());
		dbpool.setString(index++, this.getPolicyNo());
		dbpool.setInt(index++, this.getSerialNo());
		dbpool.setString(index++, this.getPayRefReason());
		dbpool.setString(index++, this.getClaimNo());
		dbpool.setString(index++, this.getClassCode());
		dbpool.setString(index++, this.getRiskCode());
		dbpool.setString(index++, this.getContractNo());
		dbpool.setString(index++, this.getAppliCode());
		dbpool.setString(index++, this.getAppliName());
		dbpool.setString(index++, this.getInsuredCode());
		dbpool.setString(index++, this.getInsuredName());
		dbpool.setDateTime(index++, this.getStartDate());
		dbpool.setDateTime(index++, this.getEndDate());
		dbpool.setDateTime(index++, this.getValidDate());
		dbpool.setInt(index++, this.getPayNo());
		dbpool.setString(index++, this.getCurrency1());
		dbpool.setDouble(index++, this.getPlanFee());
		dbpool.setDateTime(index++, this.getPlanDate());
		dbpool.setString(index++, this.getComCode());
		dbpool.setString(index++, this.getMakeCom());
		dbpool.setString(index++, this.getAgentCode());
		dbpool.setString(index++, this.getHandler1Code());
		dbpool.setString(index++, this.getHandlerCode());
		dbpool.setDateTime(index++, this.getUnderWriteDate());
		dbpool.setString(index++, this.getCoinsFlag());
		dbpool.setString(index++, this.getCoinsCode());
		dbpool.setString(index++, this.getCoinsName());
		dbpool.setString(index++, this.getCoinsType());
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getBranchCode());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getYearMonth());
		dbpool.setString(index++, this.getVoucherNo());
		dbpool.setDouble(index++, this.getExchangeRate());
		dbpool.setString(index++, this.getPlanFeeCNY());
		dbpool.setDouble(index++, this.getPayRefFee());
		dbpool.setDouble(index++, this.getRealPayRefFee());
		dbpool.setString(index++, this.getFlag());
		dbpool.setString(index++, this.getBusinessNature());
		dbpool.setString(index++, this.getOthFlag());
		dbpool.setString(index++, this.getCarNatureCode());
		dbpool.setString(index++, this.getUseNatureCode());
		dbpool.setDouble(index++, this.getCarProperty());
		dbpool.setString(index++, this.getPayComCode());
		dbpool.setString(index++, this.getBusinessType());
		dbpool.setString(index++, this.getBusinessType1());
		dbpool.setString(index++, this.getRecoverySerialNo()); // 单证流水号
		dbpool.setString(index++, this.getPayrefState());
		dbpool.setDouble(index++, this.getNtplanfee());
		dbpool.setDouble(index++, this.getVatax());
		dbpool.setDouble(index++, this.getDutyratio());
		// Only the prepared statement is released here; the pool and its transaction stay open for
		// the caller to commit or roll back.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	
	/**
	 * Standalone insert: opens its own pool on the data source named by the PAYMENTDATASOURCE
	 * configuration property, runs insert(DbPool) inside a transaction and commits. Any exception
	 * rolls the transaction back and is rethrown unchanged to the caller.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		// open is called before the try block, so a failure to open the pool reaches the caller
		// directly, with no rollback or close attempted.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			// The finally block closes the pool on every path, including when rollbackTransaction
			// itself throws; the close calls inside try and catch run before it.
			dbpool.close();
		}
	}
	
	/**
	 * Deletes the rows matching all four given values, within the caller's pool and transaction.
	 * serialNo arrives as text and is parsed here: "3" binds the integer 3, while null, "" or
	 * "abc" throw NumberFormatException before the statement runs.
	 */
	public void delete(DbPool dbpool, String certiType, String certiNo,
			String serialNo, String payRefReason) throws Exception {
		String strSQL = " Delete From PrpJplanFee Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setInt(index++, Integer.parseInt(serialNo));
		dbpool.setString(index++, payRefReason);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}	

	/**
	 * Same sequence as insert(): open, begin a transaction, commit or roll back, and close, here
	 * around delete(DbPool, ...).
	 */
	public void delete(String certiType, String certiNo, String serialNo,
			String payRefReason) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.delete(dbpool, certiType, certiNo, serialNo, payRefReason);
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
	 * Rewrites all 54 columns of the row identified by this object's CertiType, CertiNo, SerialNo
	 * and PayRefReason. The four key columns in the SET list are bound from the same getters as
	 * the WHERE clause, so they are rewritten with their existing values and this method cannot
	 * move a row to a different key. If no row matches, the statement changes nothing.
	 */
	public void update(DbPool dbpool) throws Exception {
		String strSQL = " Update PrpJplanFee Set CertiType = ?, CertiNo = ?, PolicyNo = ?, SerialNo = ?, PayRefReason = ?, ClaimNo = ?, ClassCode = ?, RiskCode = ?, ContractNo = ?, AppliCode = ?, AppliName = ?, InsuredCode = ?, InsuredName = ?, StartDate = ?, EndDate = ?, ValidDate = ?, PayNo = ?, Currency1 = ?, PlanFee = ?, PlanDate = ?, ComCode = ?, MakeCom = ?, AgentCode = ?, Handler1Code = ?, HandlerCode = ?, UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, CoinsType = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, VoucherNo = ?, ExchangeRate = ?, PlanFeeCNY = ?, PayRefFee = ?, RealPayRefFee = ?, Flag = ?, BusinessNature = ?, OthFlag = ?, CarNatureCode = ?, UseNatureCode = ?, CarProperty = ?, PayComCode = ?, BusinessType = ?, BusinessType1 = ?, recoverySerialNo =?, payrefState = ?, ntplanfee = ?, vatax =?, dutyratio = ? "
				+ "Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, this.getCertiType());
		dbpool.setString(index++, this.getCertiNo());
		dbpool.setString(index++, this.getPolicyNo());
		dbpool.setInt(index++, this.getSerialNo());
		dbpool.setString(index++, this.getPayRefReason());
		dbpool.setString(index++, this.getClaimNo());
		dbpool.setString(index++, this.getClassCode());
		dbpool.setString(index++, this.getRiskCode());
		dbpool.setString(index++, this.getContractNo());
		dbpool.setString(index++, this.getAppliCode());
		dbpool.setString(index++, this.getAppliName());
		dbpool.setString(index++, this.getInsuredCode());
		dbpool.setString(index++, this.getInsuredName());
		dbpool.setDateTime(index++, this.getStartDate());
		dbpool.setDateTime(index++, this.getEndDate());
		dbpool.setDateTime(index++, this.getValidDate());
		dbpool.setInt(index++, this.getPayNo());		
		dbpool.setString(index++, this.getCurrency1());
		dbpool.setDouble(index++, this.getPlanFee());
		dbpool.setDateTime(index++, this.getPlanDate());
		dbpool.setString(index++, this.getComCode());
		dbpool.setString(index++, this.getMakeCom());
		dbpool.setString(index++, this.getAgentCode());
		dbpool.setString(index++, this.getHandler1Code());
		dbpool.setString(index++, this.getHandlerCode());
		dbpool.setDateTime(index++, this.getUnderWriteDate());
		dbpool.setString(index++, this.getCoinsFlag());
		dbpool.setString(index++, this.getCoinsCode());
		dbpool.setString(index++, this.getCoinsName());
		dbpool.setString(index++, this.getCoinsType());
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getBranchCode());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getYearMonth());
		dbpool.setString(index++, this.getVoucherNo());
		dbpool.setDouble(index++, this.getExchangeRate());
		dbpool.setDouble(index++, this.getPlanFeeCNY());
		dbpool.setDouble(index++, this.getPayRefFee());
		dbpool.setDouble(index++, this.getRealPayRefFee());
		dbpool.setString(index++, this.getFlag());
		dbpool.setString(index++, this.getBusinessNature());
		dbpool.setString(index++, this.getOthFlag());
		dbpool.setString(index++, this.getCarNatureCode());
		dbpool.setString(index++, this.getUseNatureCode());
		dbpool.setDouble(index++, this.getCarProperty());
		dbpool.setString(index++, this.getPayComCode());
		dbpool.setString(index++, this.getBusinessType());
		dbpool.setString(index++, this.getBusinessType1());
		dbpool.setString(index++, this.getRecoverySerialNo()); // 单证流水号
		dbpool.setString(index++, this.getPayrefState());
		dbpool.setDouble(index++, this.getNtplanfee());
		dbpool.setDouble(index++, this.getVatax());
		dbpool.setDouble(index++, this.getDutyratio());
		// Placeholders 55 to 58 belong to the WHERE clause and must follow the SET bindings in
		// this order: CertiType, CertiNo, SerialNo, PayRefReason.
		dbpool.setString(index++, this.getCertiType());
		dbpool.setString(index++, this.getCertiNo());
		dbpool.setInt(index++, this.getSerialNo());
		dbpool.setString(index++, this.getPayRefReason());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	
	/**
	 * Transactional wrapper around update(DbPool), following the same open, commit, rollback and
	 * close pattern as insert().
	 */
	public void update() throws Exception {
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
	 * Loads the matching row into this object's fields and returns 0. When nothing matches it
	 * returns 100 and leaves every field untouched. Only the first row is read if several match.
	 * serialNo is parsed with Integer.parseInt, so non-numeric text throws NumberFormatException.
	 */
	public int getInfo(DbPool dbpool, String certiType, String certiNo,
			String serialNo, String payRefReason) throws Exception {
		int intResult = 0;
		String strSQL = " Select * From PrpJplanFee Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setInt(index++, Integer.parseInt(serialNo));
		dbpool.setString(index++, payRefReason);
		ResultSet resultSet = dbpool.executePreparedQuery();
		if (resultSet.next()) {
			this.setCertiType(resultSet.getString("certiType"));
			this.setCertiNo(resultSet.getString("certiNo"));
			this.setPolicyNo(resultSet.getString("policyNo"));
			// Numeric columns become strings before the setters are called. getInt and getDouble
			// return 0 for SQL NULL, so a NULL SerialNo becomes "0" and a NULL PlanFee becomes
			// "0.0", while a stored PlanFee of 1500 becomes "1500.0".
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
			// Dates are converted by string concatenation. A present DATE becomes the yyyy-mm-dd
			// text from java.sql.Date.toString, and a NULL column becomes the four-letter text
			// "null", not a Java null.
			this.setStartDate("" + resultSet.getDate("startDate"));
			this.setEndDate("" + resultSet.getDate("endDate"));
			this.setValidDate("" + resultSet.getDate("validDate"));
			this.setPayNo(resultSet.getString("payNo"));
			this.setCurrency1(resultSet.getString("currency1"));
			this.setPlanFee(resultSet.getDouble("planFee") + "");
			this.setPlanDate("" + resultSet.getDate("planDate"));
			this.setComCode(resultSet.getString("comCode"));
			this.setMakeCom(resultSet.getString("makeCom"));
			this.setAgentCode(resultSet.getString("agentCode"));
			this.setHandler1Code(resultSet.getString("handler1Code"));
			this.setHandlerCode(resultSet.getString("handlerCode"));
			this.setUnderWriteDate("" + resultSet.getDate("underWriteDate"));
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
			// PlanFeeCNY is read with getString, unlike the other amount columns that go through
			// getDouble, so a NULL here stays a Java null.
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
			this.setRecoverySerialNo(resultSet.getString("recoverySerialNo")); // 单证流水号
			this.setPayrefState(resultSet.getString("payrefState"));
			this.setVatax(resultSet.getDouble("vatax")+"");
			this.setNtplanfee(resultSet.getDouble("ntplanfee")+"");
			this.setDutyratio(resultSet.getDouble("dutyratio")+"");
			intResult = 0;
		} else {
			intResult = 100;
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * Non-transactional read: opens a pool on PAYMENTDATASOURCE, delegates to getInfo(DbPool,
	 * ...), closes the pool on every path and passes back its 0 or 100 result.
	 */
	public int getInfo(String certiType, String certiNo, String serialNo,
			String payRefReason) throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = this.getInfo(dbpool, certiType, certiNo, serialNo,
					payRefReason);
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
	 * Fills this object from the matching row exactly as getInfo does and returns the same 0 or
	 * 100 codes. It binds serialNo as a string instead of parsing it, so this method raises no
	 * NumberFormatException. The query is the same plain select that getInfo uses.
	 */
	public int getInfoForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason)
			throws Exception {
		int intResult = 0;
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJplanFee Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setString(index++, serialNo);
		dbpool.setString(index++, payRefReason);
		resultSet = dbpool.executePreparedQuery();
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
			this.setStartDate("" + resultSet.getDate("startDate"));
			this.setEndDate("" + resultSet.getDate("endDate"));
			this.setValidDate("" + resultSet.getDate("validDate"));
			this.setPayNo(resultSet.getString("payNo"));
			this.setCurrency1(resultSet.getString("currency1"));
			this.setPlanFee(resultSet.getDouble("planFee") + "");
			this.setPlanDate("" + resultSet.getDate("planDate"));
			this.setComCode(resultSet.getString("comCode"));
			this.setMakeCom(resultSet.getString("makeCom"));
			this.setAgentCode(resultSet.getString("agentCode"));
			this.setHandler1Code(resultSet.getString("handler1Code"));
			this.setHandlerCode(resultSet.getString("handlerCode"));
			this.setUnderWriteDate("" + resultSet.getDate("underWriteDate"));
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
			this.setRecoverySerialNo(resultSet.getString("recoverySerialNo")); // 单证流水号
			this.setPayrefState(resultSet.getString("payrefState"));
			this.setNtplanfee(resultSet.getDouble("ntplanfee")+"");
			this.setVatax(resultSet.getDouble("vatax")+"");
			this.setDutyratio(resultSet.getDouble("dutyratio")+"");
			intResult = 0;
		} else {
			intResult = 100;
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * 以下方法目前实现为空方法, 查询语句直接写在getCount方法等方法里面
	 */
	public void open(String strSQL) {
	}

	public void fetch(int index) {
	}

	public void close() {
	}

	/**
	 * 取得查询的记录数
	 * 
	 * @param dbpool
	 *            数据库池
	 * @param strWhere
	 *            查询条件
	 * @return int 查询的记录数
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		// The caller's condition passes through SqlUtils.getWherePartForGetCount and is then
		// concatenated into the SQL text rather than bound as a parameter, so the result must read
		// as a valid condition after WHERE on PrpJplanFee columns.
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(1) FROM PrpJplanFee WHERE " + strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		// A COUNT query returns a single row, so intCount takes that row's value; the 0 default
		// only remains if no row comes back.
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * Opens a pool on PAYMENTDATASOURCE, delegates to getCount(DbPool, String) and closes the
	 * pool; no transaction is used for this read.
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = this.getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * 取得保单数量
	 * 
	 * @param strWhere
	 *            查询条件
	 */
	public int getPolicyCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		// Counts distinct policy numbers in PrpJplanFee that have a PrpCmain row with the same
		// PolicyNo. Policies whose PrpCmain.OthFlag has '1' as its fourth character are left out;
		// SUBSTR is 1-based, so "0001" is excluded and "0000" is counted. A NULL OthFlag makes the
		// comparison unknown, so those policies are not counted either. strWhere is appended raw
		// after AND, with no SqlUtils step. Because both tables have PolicyNo, strWhere should
		// qualify that column name.
		String strSQL = " SELECT count(distinct PrpJplanFee.PolicyNo) FROM PrpJplanFee ,PrpCmain WHERE "
				+ "PrpJplanFee.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND "
				+ strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}
	
	/**
	 * Returns one more than the highest SerialNo among rows that share iSchema's CertiType,
	 * CertiNo and PayRefReason. It reads those values from iSchema, not from this object's fields.
	 * With existing serials 1, 2 and 3 it returns 4. The value is only returned; nothing is
	 * written to iSchema or the table.
	 */
	public int getNextSerialNo(DbPool dbpool, PrpJplanFeeSchema iSchema) throws Exception {
		int intSerialNo = 0;
		String strSQL = "SELECT MAX(SerialNo) FROM PrpJplanFee WHERE CertiType=? AND CertiNo=? AND PayRefReason=?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index ++, iSchema.getCertiType());
		dbpool.setString(index ++, iSchema.getCertiNo());
		dbpool.setString(index ++, iSchema.getPayRefReason());
		ResultSet result = dbpool.executePreparedQuery();
		// An aggregate query returns one row even when no rows match. MAX is then NULL, getInt
		// turns it into 0, and the method returns 1.
		if(result.next()){
			intSerialNo = result.getInt(1);
			intSerialNo ++;
		}
		result.close();
		dbpool.closePreparedStatement();
		return intSerialNo;
	}

	/**
	 * Opens a pool on PAYMENTDATASOURCE, delegates to getPolicyCount(DbPool, String) and closes
	 * the pool on every path.
	 */
	public int getPolicyCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = this.getPolicyCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * 取得赔案/保单/批单数
	 * 
	 * @param strWhere
	 *            查询条件
	 * @param strRecWhere：
	 *            收据/支付数查询
	 */
	public int getPolicyFeeCount(String strWhere, String strRecWhere)
			throws Exception {
		int intCount = 0;
		// Non-transactional wrapper that opens a pool on PAYMENTDATASOURCE, delegates to the
		// four-argument getPolicyFeeCount and closes the pool on every path.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = this.getPolicyFeeCount(dbpool, strWhere, strRecWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * 取得赔案/保单/批单数
	 * 
	 * @param dbpool：
	 *            数据库链接
	 * @param strWhere：
	 *            查询条件
	 * @param strRecWhere：
	 *            收据/支付数查询
	 */
	public int getPolicyFeeCount(DbPool dbpool, String strWhere,
			String strRecWhere) throws Exception {
		int intCount = 0;
		String strSQL = "";
		// Counts distinct CertiNo values across three tables. PrpJplanFee is joined to PrpCmain by
		// PolicyNo and to PrpJpayRefRec by CertiNo, only PrpJpayRefRec rows of CertiType 'P' or
		// 'E' are kept, and policies whose PrpCmain.OthFlag has '1' in position 4 are skipped.
		// strWhere sits in the middle of the statement with more AND conditions after it, so it
		// must be a bare condition with no trailing clauses such as ORDER BY.
		strSQL = " SELECT COUNT(DISTINCT PrpJplanFee.CertiNo) FROM PrpJplanFee ,PrpCmain ,PrpJpayRefRec "
				+ "WHERE PrpJplanFee.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND "
				+ strWhere
				+ " AND PrpJplanFee.CertiNo=PrpJPayRefRec.Certino AND PrpJpayRefRec.CertiType IN ('P','E')";

		// strRecWhere is appended with no separator, so a non-empty value must begin with its own
		// space and AND, as in " AND ...". Calling equals on a null strRecWhere throws
		// NullPointerException, so an empty string is how a caller asks for no extra condition.
		if (!strRecWhere.equals(""))
			strSQL = strSQL + strRecWhere;

		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * Runs a full caller-written SELECT on a pool that it opens on PAYMENTDATASOURCE and closes on
	 * every path. SQLException and NamingException have explicit catch blocks; any other exception
	 * still passes through, and the pool is closed in finally.
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			SQLException, NamingException {
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = this.findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * Executes strSQL as given, a whole statement rather than a WHERE fragment. It builds one new
	 * PrpJplanFeeSchema per result row and returns them in result order in a Vector; no rows give
	 * an empty Vector. The select list must include every column read by name below, because
	 * ResultSet.getString throws SQLException for an unknown column label. This object's own
	 * fields are not touched.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {
		Vector vector = new Vector();
		PrpJplanFeeSchema prpJplanFeeSchema = null;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			prpJplanFeeSchema = new PrpJplanFeeSchema();
			prpJplanFeeSchema.setCertiType(resultSet.getString("certiType"));
			prpJplanFeeSchema.setCertiNo(resultSet.getString("certiNo"));
			prpJplanFeeSchema.setPolicyNo(resultSet.getString("policyNo"));
			// Unlike getInfo, most columns here are read with getString. Numeric columns such as
			// SerialNo, PlanFee and ExchangeRate therefore keep the driver's text form, and a NULL
			// becomes a Java null rather than "0" or "0.0".
			prpJplanFeeSchema.setSerialNo(resultSet.getString("serialNo"));
			prpJplanFeeSchema.setPayRefReason(resultSet
					.getString("payRefReason"));
			prpJplanFeeSchema.setClaimNo(resultSet.getString("claimNo"));
			prpJplanFeeSchema.setClassCode(resultSet.getString("classCode"));
			prpJplanFeeSchema.setRiskCode(resultSet.getString("riskCode"));
			prpJplanFeeSchema.setContractNo(resultSet.getString("contractNo"));
			prpJplanFeeSchema.setAppliCode(resultSet.getString("appliCode"));
			prpJplanFeeSchema.setAppliName(resultSet.getString("appliName"));
			prpJplanFeeSchema.setInsuredCode(resultSet.getString("insuredCode"));
			prpJplanFeeSchema.setInsuredName(resultSet.getString("insuredName"));
			// As in getInfo, a NULL date is stored as the text "null".
			prpJplanFeeSchema.setStartDate("" + resultSet.getDate("startDate"));
			prpJplanFeeSchema.setEndDate("" + resultSet.getDate("endDate"));
			prpJplanFeeSchema.setValidDate("" + resultSet.getDate("validDate"));
			prpJplanFeeSchema.setPayNo(resultSet.getString("payNo"));
			prpJplanFeeSchema.setCurrency1(resultSet.getString("currency1"));
			prpJplanFeeSchema.setPlanFee(resultSet.getString("planFee"));
			prpJplanFeeSchema.setPlanDate("" + resultSet.getDate("planDate"));
			prpJplanFeeSchema.setComCode(resultSet.getString("comCode"));
			prpJplanFeeSchema.setMakeCom(resultSet.getString("makeCom"));
			prpJplanFeeSchema.setAgentCode(resultSet.getString("agentCode"));
			prpJplanFeeSchema.setHandler1Code(resultSet
					.getString("handler1Code"));
			prpJplanFeeSchema.setHandlerCode(resultSet.getString("handlerCode"));
			prpJplanFeeSchema.setUnderWriteDate(""
					+ resultSet.getDate("underWriteDate"));
			prpJplanFeeSchema.setCoinsFlag(resultSet.getString("coinsFlag"));
			prpJplanFeeSchema.setCoinsCode(resultSet.getString("coinsCode"));
			prpJplanFeeSchema.setCoinsName(resultSet.getString("coinsName"));
			prpJplanFeeSchema.setCoinsType(resultSet.getString("coinsType"));
			prpJplanFeeSchema.setCenterCode(resultSet.getString("centerCode"));
			prpJplanFeeSchema.setBranchCode(resultSet.getString("branchCode"));
			prpJplanFeeSchema.setAccBookType(resultSet
					.getString("accBookType"));
			prpJplanFeeSchema.setAccBookCode(resultSet
					.getString("accBookCode"));
			prpJplanFeeSchema.setYearMonth(resultSet.getString("yearMonth"));
			prpJplanFeeSchema.setVoucherNo(resultSet.getString("voucherNo"));
			prpJplanFeeSchema.setExchangeRate(resultSet
					.getString("exchangeRate"));
			prpJplanFeeSchema.setPlanFeeCNY(resultSet.getString("planFeeCNY"));
			prpJplanFeeSchema.setPayRefFee(resultSet.getString("payRefFee"));
			prpJplanFeeSchema.setRealPayRefFee(resultSet
					.getString("realPayRefFee"));
			prpJplanFeeSchema.setFlag(resultSet.getString("flag"));
			prpJplanFeeSchema.setBusinessNature(resultSet
					.getString("BusinessNature"));
			prpJplanFeeSchema.setOthFlag(resultSet.getString("OthFlag"));
			prpJplanFeeSchema.setCarNatureCode(resultSet
					.getString("CarNatureCode"));
			prpJplanFeeSchema.setUseNatureCode(resultSet
					.getString("UseNatureCode"));
			prpJplanFeeSchema.setCarProperty(resultSet.getString("CarProperty"));
			prpJplanFeeSchema.setPayComCode(resultSet.getString("PayComCode"));
			prpJplanFeeSchema.setBusinessType(resultSet
					.getString("BusinessType"));
			prpJplanFeeSchema.setBusinessType1(resultSet
					.getString("BusinessType1"));
			prpJplanFeeSchema.setRecoverySerialNo(resultSet
					.getString("recoverySerialNo")); // 单证流水号
			prpJplanFeeSchema.setPayrefState(resultSet.getString("payrefState"));
			// Only vatax, ntplanfee and dutyratio go through getDouble, so for these three columns
			// a NULL arrives as "0.0".
			prpJplanFeeSchema.setVatax(resultSet.getDouble("vatax")+"");
			prpJplanFeeSchema.setNtplanfee(resultSet.getDouble("ntplanfee")+"");
			prpJplanFeeSchema.setDutyratio(resultSet.getDouble("dutyratio")+"");
			vector.add(prpJplanFeeSchema);
		}
		resultSet.close();
		return vector;
	}

	/**
	 * 根据单证类型和单证号码汇总赔款清单中的代理人信息
	 * 
	 * @param dbpool
	 * @param certiType
	 * @param certiNo
	 */
	public String getAgentCodeByCertiNo(DbPool dbpool, String certiType,
			String certiNo)
			throws Exception, SQLException, NamingException {
		String strSQL = "";
		// Returns one agent code for the given certificate type and number, without closing the
		// caller's pool.
		strSQL = "SELECT distinct agentcode FROM PrpjplanFee WHERE CertiType=? AND CertiNo=?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		String agentCode = "";
		ResultSet resultSet = dbpool.executePreparedQuery();
		// DISTINCT may yield several agent codes, but only the first row is read. With no ORDER
		// BY, the database decides which code comes first. No rows leave the "" default, and a SQL
		// NULL agent code is returned as null.
		if (resultSet.next()) {
			agentCode = resultSet.getString(1);
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		return agentCode;
	}

	/**
	 * 根据单证类型和单证号码汇总赔款清单中的代理人信息
	 * 
	 * @param certiType
	 *            String
	 * @param certiNo
	 *            String
	 * @return String
	 */
	public String getAgentCodeByCertiNo(String certiType, String certiNo)
			throws Exception, SQLException, NamingException {
		// Opens a pool on PAYMENTDATASOURCE, delegates to getAgentCodeByCertiNo(DbPool, ...) and
		// closes the pool on every path.
		String agentCode = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			agentCode = this.getAgentCodeByCertiNo(dbpool, certiType, certiNo);
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return agentCode;
	}

	/**
	 * Reads the stored payrefState of the matching row and returns it with the first character
	 * replaced by '1' and the rest kept: "01" becomes "11" and "00" becomes "10". With no matching
	 * row, the "00" default gives "10". serialNo is bound as a string. The new value is only
	 * returned; nothing is written to the table or to this object.
	 */
	public String getStateForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason)
			throws Exception {
		String strState = "00";
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJplanFee Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setString(index++, serialNo);
		dbpool.setString(index++, payRefReason);
		resultSet = dbpool.executePreparedQuery();
		if (resultSet.next()) {
			strState = resultSet.getString("payrefState");
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		// A NULL payrefState leaves strState null, and substring then throws NullPointerException.
		// An empty stored value makes substring(1) throw StringIndexOutOfBoundsException.
		return "1" + strState.substring(1);
	}

	/**
	 * Same lookup as getStateForUpdate, but keeps only the first character of the stored state and
	 * sets the second to '1'. For example, "10" becomes "11", "0" becomes "01", a longer "100" is
	 * cut to "11", and no matching row gives "01".
	 */
	public String getInivoceStateForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason)
			throws Exception {
		String strState = "00";
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJplanFee Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setString(index++, serialNo);
		dbpool.setString(index++, payRefReason);
		resultSet = dbpool.executePreparedQuery();
		if (resultSet.next()) {
			strState = resultSet.getString("payrefState");
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		// substring(0, 1) needs at least one character, so an empty stored state throws
		// StringIndexOutOfBoundsException and a NULL one throws NullPointerException.
		return strState.substring(0, 1) + "1";
	}

	/**
	 * Counterpart of getStateForUpdate that resets the first character to '0' and keeps the rest.
	 * For example, "11" becomes "01", "10" becomes "00", and no matching row gives "00". NULL and
	 * empty stored values throw at substring(1) in the same way.
	 */
	public String getReverseStateForUpdate(DbPool dbpool, String certiType,
			String certiNo, String serialNo, String payRefReason)
			throws Exception {
		String strState = "00";
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJplanFee Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		dbpool.setString(index++, serialNo);
		dbpool.setString(index++, payRefReason);
		resultSet = dbpool.executePreparedQuery();
		if (resultSet.next()) {
			strState = resultSet.getString("payrefState");
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		return "0" + strState.substring(1);
	}
	
	/**
	 * Opens a pool on PAYMENTDATASOURCE, delegates to getThirdDetailCount(DbPool, String) and
	 * closes the pool on every path.
	 */
	public int getThirdDetailCount(String strWhere) throws Exception{	
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = this.getThirdDetailCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intCount;
	}
	
	public int getThirdDetailCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		// The FROM list has no join conditions, so strWhere, after passing through
		// SqlUtils.getWherePartForGetCount, must also supply the joins between PrpJplanFee and the
		// tables aliased pl and pd. Without them, every row of each table pairs with every row of
		// the others: tables of 10, 5 and 3 rows would count as 150.
		String strSQL = " SELECT COUNT(1) FROM PrpJplanFee,prplpay pl,prpJpackDetail pd WHERE " + strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}
	/**
	 * Rewrites the same 54 columns as update(DbPool), with the same bindings. The update happens
	 * only when the keyed row also has a prplpay row whose compensateno equals its CertiNo, and
	 * its currently stored PlanFee is greater than 0. A row that fails either test, such as one
	 * with a stored PlanFee of 0, is left unchanged, and no update count is returned to show it.
	 */
	public void updateThirdMainDetail(DbPool dbpool) throws Exception {
		String strSQL = " Update PrpJplanFee p Set p.CertiType = ?, p.CertiNo = ?, p.PolicyNo = ?, p.SerialNo = ?, p.PayRefReason = ?, p.ClaimNo = ?, p.ClassCode = ?, p.RiskCode = ?, p.ContractNo = ?, p.AppliCode = ?, p.AppliName = ?, p.InsuredCode = ?, p.InsuredName = ?, p.StartDate = ?, p.EndDate = ?, p.ValidDate = ?, p.PayNo = ?, p.Currency1 = ?, p.PlanFee = ?, p.PlanDate = ?, p.ComCode = ?, p.MakeCom = ?, p.AgentCode = ?, p.Handler1Code = ?, p.HandlerCode = ?, p.UnderWriteDate = ?, p.CoinsFlag = ?, p.CoinsCode = ?, p.CoinsName = ?, p.CoinsType = ?, p.CenterCode = ?, p.BranchCode = ?, p.AccBookType = ?, p.AccBookCode = ?, p.YearMonth = ?, p.VoucherNo = ?, p.ExchangeRate = ?, p.PlanFeeCNY = ?, p.PayRefFee = ?, p.RealPayRefFee = ?, p.Flag = ?, p.BusinessNature = ?, p.OthFlag = ?, p.CarNatureCode = ?, p.UseNatureCode = ?, p.CarProperty = ?, p.PayComCode = ?, p.BusinessType = ?, p.BusinessType1 = ?, p.recoverySerialNo =?, p.payrefState = ?, p.ntplanfee = ?, p.vatax =?, p.dutyratio = ? "
				+ "Where p.CertiType = ? And p.CertiNo = ? And p.SerialNo = ? And Exists (Select 1 From prplpay l Where p.certiNo = l.compensateno) And p.planFee > 0 And p.PayRefReason = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, this.getCertiType());
		dbpool.setString(index++, this.getCertiNo());
		dbpool.setString(index++, this.getPolicyNo());
		dbpool.setInt(index++, this.getSerialNo());
		dbpool.setString(index++, this.getPayRefReason());
		dbpool.setString(index++, this.getClaimNo());
		dbpool.setString(index++, this.getClassCode());
		dbpool.setString(index++, this.getRiskCode());
		dbpool.setString(index++, this.getContractNo());
		dbpool.setString(index++, this.getAppliCode());
		dbpool.setString(index++, this.getAppliName());
		dbpool.setString(index++, this.getInsuredCode());
		dbpool.setString(index++, this.getInsuredName());
		dbpool.setDateTime(index++, this.getStartDate());
		dbpool.setDateTime(index++, this.getEndDate());
		dbpool.setDateTime(index++, this.getValidDate());
		dbpool.setInt(index++, this.getPayNo());		
		dbpool.setString(index++, this.getCurrency1());
		dbpool.setDouble(index++, this.getPlanFee());
		dbpool.setDateTime(index++, this.getPlanDate());
		dbpool.setString(index++, this.getComCode());
		dbpool.setString(index++, this.getMakeCom());
		dbpool.setString(index++, this.getAgentCode());
		dbpool.setString(index++, this.getHandler1Code());
		dbpool.setString(index++, this.getHandlerCode());
		dbpool.setDateTime(index++, this.getUnderWriteDate());
		dbpool.setString(index++, this.getCoinsFlag());
		dbpool.setString(index++, this.getCoinsCode());
		dbpool.setString(index++, this.getCoinsName());
		dbpool.setString(index++, this.getCoinsType());
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getBranchCode());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getYearMonth());
		dbpool.setString(index++, this.getVoucherNo());
		dbpool.setDouble(index++, this.getExchangeRate());
		dbpool.setDouble(index++, this.getPlanFeeCNY());
		dbpool.setDouble(index++, this.getPayRefFee());
		dbpool.setDouble(index++, this.getRealPayRefFee());
		dbpool.setString(index++, this.getFlag());
		dbpool.setString(index++, this.getBusinessNature());
		dbpool.setString(index++, this.getOthFlag());
		dbpool.setString(index++, this.getCarNatureCode());
		dbpool.setString(index++, this.getUseNatureCode());
		dbpool.setDouble(index++, this.getCarProperty());
		dbpool.setString(index++, this.getPayComCode());
		dbpool.setString(index++, this.getBusinessType());
		dbpool.setString(index++, this.getBusinessType1());
		dbpool.setString(index++, this.getRecoverySerialNo()); // 单证流水号
		dbpool.setString(index++, this.getPayrefState());
		dbpool.setDouble(index++, this.getNtplanfee());
		dbpool.setDouble(index++, this.getVatax());
		dbpool.setDouble(index++, this.getDutyratio());
		// The EXISTS and PlanFee conditions take no parameters, so the four key values still fill
		// the last four placeholders in order: CertiType, CertiNo, SerialNo, PayRefReason.
		dbpool.setString(index++, this.getCertiType());
		dbpool.setString(index++, this.getCertiNo());
		dbpool.setInt(index++, this.getSerialNo());
		dbpool.setString(index++, this.getPayRefReason());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	
	public static void main(String[] args) {
	}

}
