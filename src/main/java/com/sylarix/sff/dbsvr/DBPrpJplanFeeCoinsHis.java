/*
 * Reads and writes rows of the PrpJplanFeeCoinsHis table, using the fields inherited from
 * PrpJplanFeeCoinsHisSchema as one row. Each operation comes as a pair: one form takes a DbPool
 * the caller has already opened and leaves it open, and the other form opens its own pool on the
 * data source named by the PAYMENTDATASOURCE setting, calls the first form, and closes the pool.
 * The writing wrappers also begin a transaction, commit it, or roll it back and rethrow.
 * Single-row operations find a row by the four columns CertiType, CertiNo, SerialNo and
 * PayRefReason. The count and search methods instead take caller-built SQL text and append it to
 * their own queries. The three state methods read payrefState and return it with one position
 * changed, which the caller must then store.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJplanFeeCoinsHisSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The inherited getters supply every bound value for insert and update, and the getInfo methods
 * fill this same object through the inherited setters, so one instance serves as the row it reads
 * and writes.
 */
public class DBPrpJplanFeeCoinsHis extends PrpJplanFeeCoinsHisSchema {
	private static final long serialVersionUID = 2768352555419905809L;

	/**
	 * 插入记录
	 * 
	 * @throws Exception
	 */
	public void insert(DbPool dbpool) throws Exception {
		// The statement lists 54 columns, and the set calls below bind them one by one in the same
		// order. To add a column, put its name, a placeholder and a set call at the same position
		// in all three places, or later values will land in the wrong columns.
		String strSQL = " Insert Into PrpJplanFeeCoinsHis("
				+ " CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, ClaimNo, ClassCode, RiskCode, ContractNo, AppliCode, AppliName, InsuredCode, InsuredName, StartDate, EndDate, ValidDate, PayNo, Currency1, PlanFee, PlanDate, ComCode, MakeCom, AgentCode, Handler1Code, HandlerCode, UnderWriteDate, CoinsFlag, CoinsCode, CoinsName, CoinsType, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, ExchangeRate, PlanFeeCNY, PayRefFee, RealPayRefFee, Flag, BusinessNature, OthFlag, CarNatureCode, UseNatureCode, CarProperty, PayComCode, BusinessType, BusinessType1, recoverySerialNo,  payrefState,  vatax, ntplanfee, dutyratio )"
				+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		dbpool.prepareStatement(strSQL);
		// JDBC parameters are numbered from 1, and each index++ moves on to the next placeholder,
		// so the order of the calls alone decides which column gets which value.
		int index = 1;
		dbpool.setString(index++, getCertiType());
		dbpool.setString(index++, getCertiNo());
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
		dbpool.setDouble(index++, getVatax());
		dbpool.setDouble(index++, getNtplanfee());
		dbpool.setDouble(index++, getDutyratio());
		// The update runs on the caller's pool and inside the caller's transaction, if there is
		// one. Only the statement is closed here, so the caller can keep using the pool or commit
		// it.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 插入记录
	 * 
	 * @throws Exception
	 */
	public void insert() throws Exception {
		// The pool is opened before the try block, so if opening fails, the exception leaves the
		// method before any transaction or close call runs.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// The single insert is wrapped in its own transaction. Any exception rolls it back and
			// is rethrown unchanged, so the caller sees the original error, and the finally block
			// closes the pool on every path.
			dbpool.beginTransaction();
			insert(dbpool);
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
	 * 删除记录
	 * 
	 * @param strCertiType
	 * @param strCertiNo
	 * @param strSerialNo
	 * @param strPayRefReason
	 * @throws Exception
	 */
	public void delete(DbPool dbpool, String strCertiType,
			String strCertiNo, String strSerialNo, String strPayRefReason)
			throws Exception {
		// The WHERE clause uses the same four key columns as update and getInfo. Any rows matching
		// all four are deleted, and if none match, the statement changes nothing and no error is
		// raised.
		String strSQL = " Delete From PrpJplanFeeCoinsHis "
				+ " Where CertiType = ?" + " And CertiNo = ?"
				+ " And SerialNo = ?" + " And PayRefReason = ?";

		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, strCertiType);
		dbpool.setString(index++, strCertiNo);
		// The serial number comes in as text and is parsed to an int before it is bound. For
		// example "3" binds 3, while a non-numeric or null value throws from Integer.parseInt
		// before the delete is run.
		dbpool.setInt(index++, Integer.parseInt(strSerialNo));
		dbpool.setString(index++, strPayRefReason);

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 删除记录
	 * 
	 * @param strCertiType
	 * @param strCertiNo
	 * @param strSerialNo
	 * @param strPayRefReason
	 * @throws Exception
	 */
	public void delete(String strCertiType, String strCertiNo,
			String strSerialNo, String strPayRefReason) throws Exception {
		// Same pattern as the no-pool insert: open the configured data source, run the delete in
		// one transaction, and roll back and rethrow if it fails.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, strCertiType, strCertiNo, strSerialNo,
					strPayRefReason);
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
	 * 更新记录
	 * 
	 * @param dbpool
	 *            数据库连接
	 * @throws Exception
	 */
	public void update(DbPool dbpool) throws Exception {
		// Every column, including the four key columns, is set from this object, and the WHERE
		// clause finds the row using the object's current key values. As a result the key columns
		// are written back unchanged, and a row's key cannot be changed through this method. There
		// are 54 SET placeholders plus 4 WHERE placeholders, 58 binds in all.
		String strSQL = " Update PrpJplanFeeCoinsHis Set "
				+ " CertiType = ?, CertiNo = ?, PolicyNo = ?, SerialNo = ?, PayRefReason = ?, ClaimNo = ?, ClassCode = ?, RiskCode = ?, ContractNo = ?, AppliCode = ?, AppliName = ?, InsuredCode = ?, InsuredName = ?, StartDate = ?, EndDate = ?, ValidDate = ?, PayNo = ?, Currency1 = ?, PlanFee = ?, PlanDate = ?, ComCode = ?, MakeCom = ?, AgentCode = ?, Handler1Code = ?, HandlerCode = ?, UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, CoinsType = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, VoucherNo = ?, ExchangeRate = ?, PlanFeeCNY = ?, PayRefFee = ?, RealPayRefFee = ?, Flag = ?, BusinessNature = ?, OthFlag = ?, CarNatureCode = ?, UseNatureCode = ?, CarProperty = ?, PayComCode = ?, BusinessType = ?, BusinessType1 = ?, recoverySerialNo =?, payrefState = ?,  vatax = ?,  ntplanfee = ?,  dutyratio = ? "
				+ " Where CertiType = ?" + " And CertiNo = ?"
				+ " And SerialNo = ?" + " And PayRefReason = ?";

		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, getCertiType());
		dbpool.setString(index++, getCertiNo());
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
		dbpool.setDouble(index++, getVatax());
		dbpool.setDouble(index++, getNtplanfee());
		dbpool.setDouble(index++, getDutyratio());
		// These four binds fill the WHERE placeholders, so they must stay after all 54 SET binds
		// and in the order CertiType, CertiNo, SerialNo, PayRefReason.
		dbpool.setString(index++, getCertiType());
		dbpool.setString(index++, getCertiNo());
		dbpool.setInt(index++, getSerialNo());
		dbpool.setString(index++, getPayRefReason());

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 更新记录
	 * 
	 * @throws Exception
	 */
	public void update() throws Exception {
		// Runs the update in its own transaction on a freshly opened pool, rolls back and rethrows
		// on failure, and closes the pool in the finally block.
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
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 获取实例
	 * 
	 * @param dbpool
	 *            数据库连接
	 * @param strCertiType
	 * @param strCertiNo
	 * @param strSerialNo
	 * @param strPayRefReason
	 * @return
	 * @throws Exception
	 */
	public int getInfo(DbPool dbpool, String strCertiType, String strCertiNo,
			String strSerialNo, String strPayRefReason) throws Exception {
		// Returns 0 when a matching row was copied into this object and 100 when none was found.
		// In the not-found case the object's fields keep their previous values.
		int intResult = 0;
		String strSQL = " Select * From PrpJplanFeeCoinsHis"
				+ " Where CertiType = ?" + " And CertiNo = ?"
				+ " And SerialNo = ?" + " And PayRefReason = ?";

		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, strCertiType);
		dbpool.setString(index++, strCertiNo);
		// As in delete, the serial text is parsed, so a non-numeric value throws before the query
		// runs.
		dbpool.setInt(index++, Integer.parseInt(strSerialNo));
		dbpool.setString(index++, strPayRefReason);
		ResultSet rs = dbpool.executePreparedQuery();
		// Only the first row is read; if more than one row matched the key, the others are
		// ignored.
		if (rs.next()) {
			setCertiType(rs.getString("certiType"));
			setCertiNo(rs.getString("certiNo"));
			setPolicyNo(rs.getString("policyNo"));
			// The setters take strings, so numeric columns are read as int or double and joined
			// with "" to make text. For example a serialNo of 3 becomes "3" and a planFee of 12.5
			// becomes "12.5". A SQL NULL comes back from getInt or getDouble as 0, giving "0" or
			// "0.0".
			setSerialNo(rs.getInt("serialNo")+"");
			setPayRefReason(rs.getString("payRefReason"));
			setClaimNo(rs.getString("claimNo"));
			setClassCode(rs.getString("classCode"));
			setRiskCode(rs.getString("riskCode"));
			setContractNo(rs.getString("contractNo"));
			setAppliCode(rs.getString("appliCode"));
			setAppliName(rs.getString("appliName"));
			setInsuredCode(rs.getString("insuredCode"));
			setInsuredName(rs.getString("insuredName"));
			// Dates go through java.sql.Date's text form, for example 2020-01-31. When the column
			// is NULL, getDate returns null and the concatenation stores the four-letter text
			// null.
			setStartDate("" + rs.getDate("startDate"));
			setEndDate("" + rs.getDate("endDate"));
			setValidDate("" + rs.getDate("validDate"));
			setPayNo(rs.getString("payNo"));
			setCurrency1(rs.getString("currency1"));
			setPlanFee(rs.getDouble("planFee")+"");
			setPlanDate("" + rs.getDate("planDate"));
			setComCode(rs.getString("comCode"));
			setMakeCom(rs.getString("makeCom"));
			setAgentCode(rs.getString("agentCode"));
			setHandler1Code(rs.getString("handler1Code"));
			setHandlerCode(rs.getString("handlerCode"));
			setUnderWriteDate("" + rs.getDate("underWriteDate"));
			setCoinsFlag(rs.getString("coinsFlag"));
			setCoinsCode(rs.getString("coinsCode"));
			setCoinsName(rs.getString("coinsName"));
			setCoinsType(rs.getString("coinsType"));
			setCenterCode(rs.getString("centerCode"));
			setBranchCode(rs.getString("branchCode"));
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setYearMonth(rs.getString("yearMonth"));
			setVoucherNo(rs.getString("voucherNo"));
			setExchangeRate(rs.getDouble("exchangeRate")+"");
			setPlanFeeCNY(rs.getString("planFeeCNY"));
			setPayRefFee(rs.getDouble("payRefFee")+"");
			setRealPayRefFee(rs.getDouble("realPayRefFee")+"");
			setFlag(rs.getString("flag"));
			setBusinessNature(rs.getString("BusinessNature"));
			setOthFlag(rs.getString("OthFlag"));
			setCarNatureCode(rs.getString("CarNatureCode"));
			setUseNatureCode(rs.getString("UseNatureCode"));
			setCarProperty(rs.getString("CarProperty"));
			setPayComCode(rs.getString("PayComCode"));
			setBusinessType(rs.getString("BusinessType"));
			setBusinessType1(rs.getString("BusinessType1"));
			setRecoverySerialNo(rs.getString("recoverySerialNo"));
			setPayrefState(rs.getString("payrefState"));
			setVatax(rs.getString("vatax"));
			setNtplanfee(rs.getString("ntplanfee"));
			setDutyratio(rs.getString("dutyratio"));
			// The codes 0 and 100 are the only values this method returns. Callers compare against
			// them instead of catching an exception for a missing row.
			intResult = 0;
		} else {
			intResult = 100;
		}
		// The result set and statement are closed, but the pool itself stays open for the caller.
		rs.close();
		dbpool.closePreparedStatement();

		return intResult;
	}

	/**
	 * 获取实例
	 * 
	 * @param strCertiType
	 * @param strCertiNo
	 * @param strSerialNo
	 * @param strPayRefReason
	 * @return
	 * @throws Exception
	 */
	public int getInfo(String strCertiType, String strCertiNo,
			String strSerialNo, String strPayRefReason) throws Exception {
		// This read uses no transaction. The pool is closed whether the lookup succeeds or throws,
		// and the 0 or 100 code is passed back unchanged.
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(dbpool, strCertiType, strCertiNo, strSerialNo,
					strPayRefReason);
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
	 * 获取实例
	 * 
	 * @param dbpool
	 *            数据库连接
	 * @param strCertiType
	 *            单证类型
	 * @param strCertiNo
	 * @param strSerialNo
	 * @param strPayRefReason
	 * @return
	 * @throws Exception
	 */
	public int getInfoForUpdate(DbPool dbpool, String strCertiType,
			String strCertiNo, String strSerialNo, String strPayRefReason)
			throws Exception {
		// Maps the columns exactly as getInfo does and returns the same 0 or 100 codes. The SQL
		// has no locking clause, and unlike getInfo the serial number is bound as a string without
		// parsing.
		int intResult = 0;
		ResultSet rs = null;

		String strSQLSelect = " Select * From PrpJplanFeeCoinsHis Where"
				+ " CertiType = ?" + " And CertiNo = ?"
				+ " And SerialNo = ?" + " And PayRefReason = ?";

		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, strCertiType);
		dbpool.setString(index++, strCertiNo);
		// Because the serial number is bound with setString, a non-numeric value does not throw in
		// Java here, as it would in getInfo.
		dbpool.setString(index++, strSerialNo);
		dbpool.setString(index++, strPayRefReason);
		rs = dbpool.executePreparedQuery();

		if (rs.next()) {
			setCertiType(rs.getString("certiType"));
			setCertiNo(rs.getString("certiNo"));
			setPolicyNo(rs.getString("policyNo"));
			setSerialNo(rs.getInt("serialNo")+"");
			setPayRefReason(rs.getString("payRefReason"));
			setClaimNo(rs.getString("claimNo"));
			setClassCode(rs.getString("classCode"));
			setRiskCode(rs.getString("riskCode"));
			setContractNo(rs.getString("contractNo"));
			setAppliCode(rs.getString("appliCode"));
			setAppliName(rs.getString("appliName"));
			setInsuredCode(rs.getString("insuredCode"));
			setInsuredName(rs.getString("insuredName"));
			setStartDate("" + rs.getDate("startDate"));
			setEndDate("" + rs.getDate("endDate"));
			setValidDate("" + rs.getDate("validDate"));
			setPayNo(rs.getString("payNo"));
			setCurrency1(rs.getString("currency1"));
			setPlanFee(rs.getDouble("planFee")+"");
			setPlanDate("" + rs.getDate("planDate"));
			setComCode(rs.getString("comCode"));
			setMakeCom(rs.getString("makeCom"));
			setAgentCode(rs.getString("agentCode"));
			setHandler1Code(rs.getString("handler1Code"));
			setHandlerCode(rs.getString("handlerCode"));
			setUnderWriteDate("" + rs.getDate("underWriteDate"));
			setCoinsFlag(rs.getString("coinsFlag"));
			setCoinsCode(rs.getString("coinsCode"));
			setCoinsName(rs.getString("coinsName"));
			setCoinsType(rs.getString("coinsType"));
			setCenterCode(rs.getString("centerCode"));
			setBranchCode(rs.getString("branchCode"));
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setYearMonth(rs.getString("yearMonth"));
			setVoucherNo(rs.getString("voucherNo"));
			setExchangeRate(rs.getDouble("exchangeRate")+"");
			setPlanFeeCNY(rs.getString("planFeeCNY"));
			setPayRefFee(rs.getDouble("payRefFee")+"");
			setRealPayRefFee(rs.getDouble("realPayRefFee")+"");
			setFlag(rs.getString("flag"));
			setBusinessNature(rs.getString("BusinessNature"));
			setOthFlag(rs.getString("OthFlag"));
			setCarNatureCode(rs.getString("CarNatureCode"));
			setUseNatureCode(rs.getString("UseNatureCode"));
			setCarProperty(rs.getString("CarProperty"));
			setPayComCode(rs.getString("PayComCode"));
			setBusinessType(rs.getString("BusinessType"));
			setBusinessType1(rs.getString("BusinessType1"));
			setRecoverySerialNo(rs.getString("recoverySerialNo"));
			setPayrefState(rs.getString("payrefState"));
			setVatax(rs.getString("vatax"));
			setNtplanfee(rs.getString("ntplanfee"));
			setDutyratio(rs.getString("dutyratio"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		rs.close();
		dbpool.closePreparedStatement();

		return intResult;
	}

	public void open(String sqlstr) {
	}

	public void fetch(int FetchNum) {
	}

	public void close() {
	}

	/**
	 * 获取记录条数
	 * 
	 * @param dbpool
	 *            数据库连接
	 * @param strWhere
	 *            条件
	 * @return
	 * @throws Exception
	 */
	public int getCountFee(DbPool dbpool, String strWhere) throws Exception {

		// Same as getCount, except the table is given the alias prpJplanFeeHis, so the caller's
		// condition can qualify columns with that alias. Before it is appended after WHERE, the
		// condition passes through SqlUtils.getWherePartForGetCount.
		int intCount = 0;

		strWhere = SqlUtils.getWherePartForGetCount(strWhere);

		String strSQL = " SELECT COUNT(*) FROM PrpJplanFeeCoinsHis prpJplanFeeHis WHERE "
				+ strWhere;

		ResultSet rs = dbpool.query(strSQL);

		// COUNT(*) always returns one row, so the result is 0 when nothing matches the condition.
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}

		return intCount;
	}

	/**
	 * 获取记录条数
	 * 
	 * @param dbpool
	 *            数据库连接
	 * @param strWhere
	 *            条件
	 * @return
	 * @throws Exception
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {

		// The condition text is joined directly into the SQL after WHERE, so it must be a complete
		// and valid condition in the syntax of the target database.
		int intCount = 0;

		strWhere = SqlUtils.getWherePartForGetCount(strWhere);

		String strSQL = " SELECT COUNT(*) FROM PrpJplanFeeCoinsHis WHERE "
				+ strWhere;

		ResultSet rs = dbpool.query(strSQL);

		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}

		return intCount;
	}

	/**
	 * 获取记录条数
	 * 
	 * @param strWhere
	 *            条件
	 * @return
	 * @throws Exception
	 */
	public int getCount(String strWhere) throws Exception {
		// Opens the configured data source only for this count, with no transaction, and closes it
		// in the finally block.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			intCount = getCount(dbpool, strWhere);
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
	 * 获取记录条数
	 * 
	 * @param strWhere
	 * @return
	 * @throws Exception
	 */
	public int getCountFee(String strWhere) throws Exception {
		// Wrapper for the aliased count, so the condition can refer to prpJplanFeeHis.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			intCount = getCountFee(dbpool, strWhere);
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
	 * 获取保单件数获取实收件数
	 * 
	 * @param dbpool
	 *            数据库连接
	 * @param strWhere
	 *            条件
	 * @return
	 * @throws Exception
	 */
	public int getPolicyCount(DbPool dbpool, String strWhere) throws Exception {

		// Counts distinct policy numbers, joining each history row to PrpCmain by PolicyNo and
		// skipping main rows whose OthFlag has '1' as its fourth character (SUBSTR is 1-based).
		// Several history rows for one policy count once. Unlike getCount, strWhere is appended
		// after "AND " as is, so it must be a non-empty condition.
		int intCount = 0;

		String strSQL = " SELECT count(distinct PrpJplanFeeCoinsHis.PolicyNo) FROM PrpJplanFeeCoinsHis ,PrpCmain WHERE PrpJplanFeeCoinsHis.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND "
				+ strWhere;

		ResultSet rs = dbpool.query(strSQL);

		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * 获取序列号
	 * 
	 * @param dbpool
	 *            数据库连接
	 * @param iSchema
	 * @return
	 * @throws Exception
	 */
	public int getNextSerialNo(DbPool dbpool, PrpJplanFeeCoinsHisSchema iSchema)
			throws Exception {

		// Returns one more than the largest SerialNo among rows with the same CertiType, CertiNo
		// and PayRefReason as iSchema, not as this object. For example, existing serials 1, 2 and
		// 3 give 4. With no such rows MAX yields NULL, getInt reads it as 0, and the result is 1.
		int intSerialNo = 0;
		String strSQL = "SELECT MAX(SerialNo) FROM PrpJplanFeeCoinsHis "
				+ "WHERE CertiType=? AND CertiNo=? AND PayRefReason=?";

		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, iSchema.getCertiType());
		dbpool.setString(index++, iSchema.getCertiNo());
		dbpool.setString(index++, iSchema.getPayRefReason());

		ResultSet result = dbpool.executePreparedQuery();

		// An aggregate query without GROUP BY returns exactly one row, so this branch always runs
		// when the query succeeds.
		if (result.next()) {
			intSerialNo = result.getInt(1);
			intSerialNo++;
		}
		result.close();
		dbpool.closePreparedStatement();

		return intSerialNo;
	}

	/**
	 * 根据条件获取保单件数获取实收件数
	 * 
	 * @param strWhere
	 * @return
	 * @throws Exception
	 */
	public int getPolicyCount(String strWhere) throws Exception {
		// Opens the configured data source for a single distinct-policy count and closes it
		// afterwards. No transaction is used because the query only reads.
		int intCount = 0;
		DbPool dbpool = new DbPool();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getPolicyCount(dbpool, strWhere);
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
	 * 根据条件从同赔表获取退保件数
	 * 
	 * @param strWhere
	 *            条件
	 * @param strRecWhere
	 *            垫付收回日期条件
	 * @return
	 * @throws Exception
	 */
	public int getPolicyFeeCount(String strWhere, String strRecWhere)
			throws Exception {
		// strRecWhere is passed through unchanged. Use an empty string when no extra condition
		// applies, because the inner method calls equals on it.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getPolicyFeeCount(dbpool, strWhere, strRecWhere);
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
	 * 从同赔表获取退保件数
	 * 
	 * @param dbpool
	 *            数据库连接
	 * @param strWhere
	 *            条件
	 * @param strRecWhere
	 *            垫付收回日期条件
	 * @return
	 * @throws Exception
	 */
	public int getPolicyFeeCount(DbPool dbpool, String strWhere,
			String strRecWhere) throws Exception {
		// Counts distinct certificate numbers that also appear in PrpJpayRefRecCoins with
		// CertiType P or E, under the same PrpCmain join and OthFlag filter as getPolicyCount.
		// strWhere sits between two ANDs, so it must be a complete condition. Note that CertiNo
		// values shared across several matching rows are counted once.
		int intCount = 0;

		String strSQL = "";
		strSQL = " SELECT COUNT(DISTINCT PrpJplanFeeCoinsHis.CertiNo) FROM PrpJplanFeeCoinsHis ,PrpCmain ,PrpJpayRefRecCoins WHERE PrpJplanFeeCoinsHis.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND "
				+ strWhere
				+ " AND PrpJplanFeeCoinsHis.CertiNo=PrpJPayRefRecCoins.Certino AND PrpJpayRefRecCoins.CertiType IN ('P','E')";
		// strRecWhere is appended with no separator, so a non-empty value must start with its own
		// leading " AND ". For example " AND PrpJpayRefRecCoins.X = ..." extends the condition,
		// while a bare condition would produce invalid SQL.
		if (!strRecWhere.equals("")) {
			strSQL += strRecWhere;
		}

		ResultSet rs = dbpool.query(strSQL);

		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}

		return intCount;
	}

	/**
	 * 获取结果集实例
	 * 
	 * @param strSQL
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			javax.naming.NamingException, java.sql.SQLException {
		// Only SQLException and NamingException have their own catch blocks, but the finally block
		// closes the pool for any exception, and none is rolled back because no transaction is
		// opened.
		Vector vPrpJplanFee = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {

			vPrpJplanFee = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();

			throw ex;
		} catch (javax.naming.NamingException ex) {
			dbpool.close();

			throw ex;
		} finally {
			dbpool.close();
		}

		return vPrpJplanFee;
	}

	/**
	 * 获取结果集实例
	 * 
	 * @param dbpool
	 *            数据库连接
	 * @param strSQL
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws java.sql.SQLException, javax.naming.NamingException {
		// Runs the caller's complete SQL statement. The statement must return columns with every
		// name read below, or getString throws. Each row becomes a new schema object, so this
		// instance is left unchanged. The Vector keeps the rows in the order the query returns
		// them and is empty when there are none.
		Vector vPrpJplanFee = new Vector();
		PrpJplanFeeCoinsHisSchema dbPrpJplanFee = null;
		ResultSet rs = dbpool.query(strSQL);

		while (rs.next()) {
			dbPrpJplanFee = new PrpJplanFeeCoinsHisSchema();
			dbPrpJplanFee.setCertiType(rs.getString("certiType"));
			dbPrpJplanFee.setCertiNo(rs.getString("certiNo"));
			dbPrpJplanFee.setPolicyNo(rs.getString("policyNo"));
			// Unlike getInfo, numeric columns are read here with getString, so the text format of
			// numbers comes from the driver rather than from int or double conversion. Dates are
			// still converted through getDate.
			dbPrpJplanFee.setSerialNo(rs.getString("serialNo"));
			dbPrpJplanFee.setPayRefReason(rs.getString("payRefReason"));
			dbPrpJplanFee.setClaimNo(rs.getString("claimNo"));
			dbPrpJplanFee.setClassCode(rs.getString("classCode"));
			dbPrpJplanFee.setRiskCode(rs.getString("riskCode"));
			dbPrpJplanFee.setContractNo(rs.getString("contractNo"));
			dbPrpJplanFee.setAppliCode(rs.getString("appliCode"));
			dbPrpJplanFee.setAppliName(rs.getString("appliName"));
			dbPrpJplanFee.setInsuredCode(rs.getString("insuredCode"));
			dbPrpJplanFee.setInsuredName(rs.getString("insuredName"));
			dbPrpJplanFee.setStartDate("" + rs.getDate("startDate"));
			dbPrpJplanFee.setEndDate("" + rs.getDate("endDate"));
			dbPrpJplanFee.setValidDate("" + rs.getDate("validDate"));
			dbPrpJplanFee.setPayNo(rs.getString("payNo"));
			dbPrpJplanFee.setCurrency1(rs.getString("currency1"));
			dbPrpJplanFee.setPlanFee(rs.getString("planFee"));
			dbPrpJplanFee.setPlanDate("" + rs.getDate("planDate"));
			dbPrpJplanFee.setComCode(rs.getString("comCode"));
			dbPrpJplanFee.setMakeCom(rs.getString("makeCom"));
			dbPrpJplanFee.setAgentCode(rs.getString("agentCode"));
			dbPrpJplanFee.setHandler1Code(rs.getString("handler1Code"));
			dbPrpJplanFee.setHandlerCode(rs.getString("handlerCode"));
			dbPrpJplanFee.setUnderWriteDate("" + rs.getDate("underWriteDate"));
			dbPrpJplanFee.setCoinsFlag(rs.getString("coinsFlag"));
			dbPrpJplanFee.setCoinsCode(rs.getString("coinsCode"));
			dbPrpJplanFee.setCoinsName(rs.getString("coinsName"));
			dbPrpJplanFee.setCoinsType(rs.getString("coinsType"));
			dbPrpJplanFee.setCenterCode(rs.getString("centerCode"));
			dbPrpJplanFee.setBranchCode(rs.getString("branchCode"));
			dbPrpJplanFee.setAccBookType(rs.getString("accBookType"));
			dbPrpJplanFee.setAccBookCode(rs.getString("accBookCode"));
			dbPrpJplanFee.setYearMonth(rs.getString("yearMonth"));
			dbPrpJplanFee.setVoucherNo(rs.getString("voucherNo"));
			dbPrpJplanFee.setExchangeRate(rs.getString("exchangeRate"));
			dbPrpJplanFee.setPlanFeeCNY(rs.getString("planFeeCNY"));
			dbPrpJplanFee.setPayRefFee(rs.getString("payRefFee"));
			dbPrpJplanFee.setRealPayRefFee(rs.getString("realPayRefFee"));
			dbPrpJplanFee.setFlag(rs.getString("flag"));
			dbPrpJplanFee.setBusinessNature(rs.getString("BusinessNature"));
			dbPrpJplanFee.setOthFlag(rs.getString("OthFlag"));
			dbPrpJplanFee.setCarNatureCode(rs.getString("CarNatureCode"));
			dbPrpJplanFee.setUseNatureCode(rs.getString("UseNatureCode"));
			dbPrpJplanFee.setCarProperty(rs.getString("CarProperty"));
			dbPrpJplanFee.setPayComCode(rs.getString("PayComCode"));
			dbPrpJplanFee.setBusinessType(rs.getString("BusinessType"));
			dbPrpJplanFee.setBusinessType1(rs.getString("BusinessType1"));
			dbPrpJplanFee.setRecoverySerialNo(rs.getString("recoverySerialNo"));
			dbPrpJplanFee.setPayrefState(rs.getString("payrefState"));
			dbPrpJplanFee.setVatax(rs.getString("vatax"));
			dbPrpJplanFee.setNtplanfee(rs.getString("ntplanfee"));
			dbPrpJplanFee.setDutyratio(rs.getString("dutyratio"));
			vPrpJplanFee.add(dbPrpJplanFee);
		}
		rs.close();

		return vPrpJplanFee;

	}
	/**根据单证类型和单证号获取代理人代码*/
	public String getAgentCodeByCertiNo(DbPool dbpool, String strCertiType,
			String strCertiNo) throws Exception, java.sql.SQLException,
			javax.naming.NamingException {
		// Looks up distinct agent codes for one certificate but returns only the first. The query
		// has no ORDER BY, so when several distinct codes exist, which one comes first is not
		// fixed.
		String strSQL = "";
		strSQL = "SELECT distinct agentcode FROM PrpJplanFeeCoinsHis WHERE CertiType=? AND CertiNo=?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, strCertiType);
		dbpool.setString(index++, strCertiNo);
		
		String agentCode = "";
		ResultSet rs = dbpool.executePreparedQuery();
		
		// Returns an empty string when no row matches. A row whose agentcode is NULL returns null
		// instead.
		if (rs.next()) {
			agentCode = rs.getString(1);
		}

		rs.close();
		dbpool.closePreparedStatement();
		return agentCode;
	}
	
	/**根据单证类型和单证号获取代理人代码*/
	public String getAgentCodeByCertiNo(String strCertiType,String strCertiNo) throws Exception, java.sql.SQLException,
	javax.naming.NamingException {
		
		// Opens the configured data source for this single lookup and closes it in the finally
		// block. Any exception is rethrown after the pool is closed.
		String agentCode = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		
		try {
			agentCode = getAgentCodeByCertiNo(dbpool,strCertiType,strCertiNo);
			dbpool.close();
		} catch (java.sql.SQLException ex) {
			dbpool.close();
			
			throw ex;
		} catch (javax.naming.NamingException ex) {
			dbpool.close();
			
			throw ex;
		} finally {
			dbpool.close();
		}
		return agentCode;
	}
	/**
	 * Reads payrefState for the keyed row and returns it with the first character replaced by "1",
	 * leaving the rest unchanged. For example "02" gives "12". When no row matches, the default
	 * "00" gives "10". The database is not changed; the caller must write the returned value back
	 * itself.
	 */
	public String getStateForUpdate(DbPool dbpool, String strCertiType,
			String strCertiNo, String strSerialNo, String strPayRefReason)
			throws Exception {
		String strState = "00";

		ResultSet rs = null;

		String strSQLSelect = " Select * From PrpJplanFeeCoinsHis Where"
				+ " CertiType = ?" + " And CertiNo = ?"
				+ " And SerialNo = ?" + " And PayRefReason = ?";

		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, strCertiType);
		dbpool.setString(index++, strCertiNo);
		// As in getInfoForUpdate, the serial number is bound as text, and the same binding is used
		// in the two state methods below.
		dbpool.setString(index++, strSerialNo);
		dbpool.setString(index++, strPayRefReason);
		rs = dbpool.executePreparedQuery();

		if (rs.next()) {
			strState = rs.getString("payrefState");
		}
		rs.close();
		dbpool.closePreparedStatement();
		return "1" + strState.substring(1);
	}
	/**
	 * 获取发票状态
	 * @param dbpool	数据库联接
	 * @param strCertiType
	 * @param strCertiNo
	 * @param strSerialNo
	 * @param strPayRefReason
	 * @return
	 * @throws Exception
	 */
	public String getInivoceStateForUpdate(DbPool dbpool, String strCertiType,
			String strCertiNo, String strSerialNo, String strPayRefReason)
			throws Exception {
		// Keeps the first character of payrefState and sets the second to "1", dropping any
		// characters after it. For example "10" gives "11" and "02" gives "01". When no row
		// matches, the default "00" gives "01".
		String strState = "00";

		ResultSet rs = null;

		String strSQLSelect = " Select * From PrpJplanFeeCoinsHis Where"
				+ " CertiType = ?" + " And CertiNo = ?"
				+ " And SerialNo = ?" + " And PayRefReason = ?";

		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, strCertiType);
		dbpool.setString(index++, strCertiNo);
		dbpool.setString(index++, strSerialNo);
		dbpool.setString(index++, strPayRefReason);
		rs = dbpool.executePreparedQuery();

		if (rs.next()) {
			strState = rs.getString("payrefState");
		}
		rs.close();
		dbpool.closePreparedStatement();
		// Only the first character of the stored state is kept, so the result is always exactly
		// two characters long.
		return strState.substring(0, 1) + "1";

	}
	
	/**
	 * 获取冲回后的收付状态
	 * @param dbpool
	 * @param strCertiType
	 * @param strCertiNo
	 * @param strSerialNo
	 * @param strPayRefReason
	 * @return
	 * @throws Exception
	 */
	public String getReverseStateForUpdate(DbPool dbpool, String strCertiType,
			String strCertiNo, String strSerialNo, String strPayRefReason)
			throws Exception {
		// Reads payrefState and returns it with the first character replaced by "0", keeping the
		// rest. For example "12" gives "02". When no row matches, the default "00" is returned
		// unchanged. As with the other state methods, the caller must store the result.
		String strState = "00";

		ResultSet rs = null;

		String strSQLSelect = " Select * From PrpJplanFeeCoinsHis Where"
				+ " CertiType = ?" + " And CertiNo = ?"
				+ " And SerialNo = ?" + " And PayRefReason = ?";

		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, strCertiType);
		dbpool.setString(index++, strCertiNo);
		dbpool.setString(index++, strSerialNo);
		dbpool.setString(index++, strPayRefReason);
		rs = dbpool.executePreparedQuery();

		if (rs.next()) {
			strState = rs.getString("payrefState");
		}
		rs.close();
		dbpool.closePreparedStatement();
		return "0" + strState.substring(1);
	}	
	
	public static void main(String[] args) {

	}
}
