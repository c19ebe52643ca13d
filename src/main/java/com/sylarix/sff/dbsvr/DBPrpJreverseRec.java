/*
 * Persists and reads rows of the PrpJreverseRec table, using the fields inherited from
 * PrpJreverseRecSchema as the row buffer. Each operation comes in two forms. One takes a DbPool
 * from the caller and only prepares, binds and runs its statement, so several calls can share one
 * connection and transaction. The other opens its own DbPool on the data source named by the
 * PAYMENTDATASOURCE property, delegates to the first form and closes the pool. Writes bind the
 * object's current field values; getInfo loads a matched row back into this object, while
 * findByConditions builds a new schema object for each row returned.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJreverseRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema class so that its inherited getters and setters act directly as the values
 * bound into SQL and read back from it; one instance holds one row at a time.
 */
public class DBPrpJreverseRec extends PrpJreverseRecSchema{
	private static final long serialVersionUID = 9137988020597292144L;

	public DBPrpJreverseRec(){

	}

	/**
	 * 插入记录
	 */
	public void insert(DbPool pool) throws Exception {
		// Lists 57 columns followed by 57 placeholders, so adding or removing a column means
		// changing the column list, the placeholder count and the binding sequence below together;
		// otherwise the statement fails or values land in the wrong columns.
		String strSQL =
			" Insert Into PrpJreverseRec("
			+ " CertiType"
			+ ", CertiNo"
			+ ", PolicyNo"
			+ ", SerialNo"
			+ ", PayRefReason"
			+ ", PayRefTimes"
			+ ", ClaimNo"
			+ ", ClassCode"
			+ ", RiskCode"
			+ ", ContractNo"
			+ ", AppliCode"
			+ ", AppliName"
			+ ", InsuredCode"
			+ ", InsuredName"
			+ ", StartDate"
			+ ", EndDate"
			+ ", ValidDate"
			+ ", PayNo"
			+ ", Currency1"
			+ ", PlanFee"
			+ ", PlanDate"
			+ ", ComCode"
			+ ", MakeCom"
			+ ", AgentCode"
			+ ", Handler1Code"
			+ ", HandlerCode"
			+ ", UnderWriteDate"
			+ ", CoinsFlag"
			+ ", CoinsCode"
			+ ", CoinsName"
			+ ", CoinsType"
			+ ", OperateDate"
			+ ", OperatorCode"
			+ ", OperateUnit"
			+ ", Currency2"
			+ ", ExchangeRate"
			+ ", PayRefFee"
			+ ", VisaCode"
			+ ", VisaName"
			+ ", VisaSerialNo"
			+ ", PrintDate"
			+ ", PrinterCode"
			+ ", VisaHandler"
			+ ", PayRefName"
			+ ", IdentifyType"
			+ ", IdentifyNumber"
			+ ", Remark"
			+ ", PayRefNo"
			+ ", PayRefDate"
			+ ", Flag"
			+ ", BusinessNautre"
			+ ", OthFlag"
			+ ", TaxFee"
			+ ", CarNatureCode"
			+ ", UseNatureCode"
			+ ", CarProperty"
			+ ", RecFlag"
			+ ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";  
		

		pool.prepareStatement(strSQL);

		// JDBC parameter positions start at 1 and index advances once per bind, so each getter's
		// place in this sequence must equal its column's place in the list above; index ends at 58
		// after the last bind.
		int index = 1;
		// Every value is passed through setString, including dates, fees and the exchange rate,
		// the same call used for the text columns.
		pool.setString(index++, getCertiType());
		pool.setString(index++, getCertiNo());
		pool.setString(index++, getPolicyNo());
		pool.setString(index++, getSerialNo());
		pool.setString(index++, getPayRefReason());
		pool.setString(index++, getPayRefTimes());
		pool.setString(index++, getClaimNo());
		pool.setString(index++, getClassCode());
		pool.setString(index++, getRiskCode());
		pool.setString(index++, getContractNo());
		pool.setString(index++, getAppliCode());
		pool.setString(index++, getAppliName());
		pool.setString(index++, getInsuredCode());
		pool.setString(index++, getInsuredName());
		pool.setString(index++, getStartDate());
		pool.setString(index++, getEndDate());
		pool.setString(index++, getValidDate());
		pool.setString(index++, getPayNo());
		pool.setString(index++, getCurrency1());
		pool.setString(index++, getPlanFee());
		pool.setString(index++, getPlanDate());
		pool.setString(index++, getComCode());
		pool.setString(index++, getMakeCom());
		pool.setString(index++, getAgentCode());
		pool.setString(index++, getHandler1Code());
		pool.setString(index++, getHandlerCode());
		pool.setString(index++, getUnderWriteDate());
		pool.setString(index++, getCoinsFlag());
		pool.setString(index++, getCoinsCode());
		pool.setString(index++, getCoinsName());
		pool.setString(index++, getCoinsType());
		pool.setString(index++, getOperateDate());
		pool.setString(index++, getOperatorCode());
		pool.setString(index++, getOperateUnit());
		pool.setString(index++, getCurrency2());
		pool.setString(index++, getExchangeRate());
		pool.setString(index++, getPayRefFee());
		pool.setString(index++, getVisaCode());
		pool.setString(index++, getVisaName());
		pool.setString(index++, getVisaSerialNo());
		pool.setString(index++, getPrintDate());
		pool.setString(index++, getPrinterCode());
		pool.setString(index++, getVisaHandler());
		pool.setString(index++, getPayRefName());
		pool.setString(index++, getIdentifyType());
		pool.setString(index++, getIdentifyNumber());
		pool.setString(index++, getRemark());
		pool.setString(index++, getPayRefNo());
		pool.setString(index++, getPayRefDate());
		pool.setString(index++, getFlag());
		pool.setString(index++, getBusinessNautre());
		pool.setString(index++, getOthFlag());
		pool.setString(index++, getTaxFee());
		pool.setString(index++, getCarNatureCode());
		pool.setString(index++, getUseNatureCode());
		pool.setString(index++, getCarProperty());
		pool.setString(index++, getRecFlag());
		// Runs inside whatever transaction the caller has opened on pool; this method neither
		// commits nor rolls back, and the pool stays open for further statements.
		pool.executePreparedUpdate();
		pool.closePreparedStatement();
	}

	/**
	 * 插入记录
	 */
	public void insert() throws Exception {
		// Opens a dedicated connection on the data source whose name is read from the
		// PAYMENTDATASOURCE configuration property.
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			// The insert runs inside a transaction so that a failure is rolled back before the
			// exception reaches the caller.
			pool.beginTransaction();

			insert(pool);

			pool.commitTransaction();

			pool.close();
		} catch (Exception e) {
			// Undoes any partial work, then rethrows the original exception unchanged.
			pool.rollbackTransaction();
			pool.close();
			throw e;
		} finally {
			// The finally block closes the pool on every exit path, including the rethrow from the
			// catch block.
			pool.close();
		}

		return;
	}

	/**
	 * 删除记录
	 */
	public void delete(DbPool pool, String certiType, String certiNo, String serialNo, String payRefReason, String payRefTimes) throws Exception {
		// Matches on the five identifying columns only. PolicyNo and the other fields play no
		// part, and every row equal on all five values is removed.
		String strSQL = " Delete From PrpJreverseRec"
					+ " Where CertiType =? "
					+ " And CertiNo =? "
					+ " And SerialNo = ? "
					+ " And PayRefReason = ?"
					+ " And PayRefTimes = ?";
		pool.prepareStatement(strSQL);

		// Parameters are bound in the order of the WHERE clause: type, certificate number, serial
		// number, reason, times.
		int index = 1;
		pool.setString(index++, certiType);
		pool.setString(index++, certiNo);
		pool.setString(index++, serialNo);
		pool.setString(index++, payRefReason);
		pool.setString(index++, payRefTimes);

		// The affected-row count is not examined, so this method gives no signal whether any row
		// was deleted.
		pool.executePreparedUpdate();
		pool.closePreparedStatement();

		return;
	}

	/**
	 * 删除记录
	 */
	public void delete(String certiType, String certiNo, String serialNo, String payRefReason, String payRefTimes) throws Exception {
		// Same open, transaction, and commit-or-rollback pattern as insert(), wrapped around the
		// pool-based delete.
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			pool.beginTransaction();

			delete(pool, certiType, certiNo, serialNo, payRefReason, payRefTimes);

			pool.commitTransaction();

			pool.close();
		} catch (Exception e) {
			pool.rollbackTransaction();
			pool.close();
			throw e;
		} finally {
			pool.close();
		}

		return;
	}

	/**
	 * 更新记录
	 */
	public void update(DbPool pool) throws Exception {
		// Rewrites all 57 columns, including the five key columns, of the row picked out by those
		// same five key columns; the statement carries 62 placeholders, 57 in SET and 5 in WHERE.
		String strSQL = " Update PrpJreverseRec"
			+ " Set"
			+ " CertiType = ?"
				+ ", CertiNo =?"
				+ ", PolicyNo =?"
				+ ", SerialNo =?"
				+ ", PayRefReason =?"
				+ ", PayRefTimes =?"
				+ ", ClaimNo = ?"
				+ ", ClassCode = ?"
				+ ", RiskCode = ?"
				+ ", ContractNo =?"
				+ ", AppliCode =?"
				+ ", AppliName =?"
				+ ", InsuredCode = ?"
				+ ", InsuredName =?"
				+ ", StartDate = ?"
				+ ", EndDate = ?"
				+ ", ValidDate =?"
				+ ", PayNo = ?"
				+ ", Currency1 =?"
				+ ", PlanFee =?"
				+ ", PlanDate =?"
				+ ", ComCode =?"
				+ ", MakeCom =?"
				+ ", AgentCode = ?"
				+ ", Handler1Code =?"
				+ ", HandlerCode =?"
				+ ", UnderWriteDate =?"
				+ ", CoinsFlag = ?"
				+ ", CoinsCode =?"
				+ ", CoinsName = ?"
				+ ", CoinsType =?"
				+ ", OperateDate = ?"
				+ ", OperatorCode =?"
				+ ", OperateUnit = ?"
				+ ", Currency2 = ?"
				+ ", ExchangeRate = ?"
				+ ", PayRefFee = ?"
				+ ", VisaCode = ?"
				+ ", VisaName =?"
				+ ", VisaSerialNo =?"
				+ ", PrintDate = ?"
				+ ", PrinterCode =?"
				+ ", VisaHandler =?"
				+ ", PayRefName =?"
				+ ", IdentifyType =?"
				+ ", IdentifyNumber =?"
				+ ", Remark = ?"
				+ ", PayRefNo =?"
				+ ", PayRefDate =?"
				+ ", Flag = ?"
				+ ", BusinessNautre = ?"
				+ ", OthFlag =?"
				+ ", TaxFee =?"
				+ ", CarNatureCode =?"
				+ ", UseNatureCode =?"
				+ ", CarProperty =?"
				+ ", RecFlag = ?"
				+ " Where CertiType = ? " 
				+ " And CertiNo = ? " 
				+ " And SerialNo = ? "
				+ " And PayRefReason = ?" 
				+ " And PayRefTimes = ?";
		
		pool.prepareStatement(strSQL);

		// SET values are bound in column-list order, exactly as in insert, so positions 1 to 57
		// must follow the SET clause above.
		int index = 1;
		pool.setString(index++, getCertiType());
		pool.setString(index++, getCertiNo());
		pool.setString(index++, getPolicyNo());
		pool.setString(index++, getSerialNo());
		pool.setString(index++, getPayRefReason());
		pool.setString(index++, getPayRefTimes());
		pool.setString(index++, getClaimNo());
		pool.setString(index++, getClassCode());
		pool.setString(index++, getRiskCode());
		pool.setString(index++, getContractNo());
		pool.setString(index++, getAppliCode());
		pool.setString(index++, getAppliName());
		pool.setString(index++, getInsuredCode());
		pool.setString(index++, getInsuredName());
		pool.setString(index++, getStartDate());
		pool.setString(index++, getEndDate());
		pool.setString(index++, getValidDate());
		pool.setString(index++, getPayNo());
		pool.setString(index++, getCurrency1());
		pool.setString(index++, getPlanFee());
		pool.setString(index++, getPlanDate());
		pool.setString(index++, getComCode());
		pool.setString(index++, getMakeCom());
		pool.setString(index++, getAgentCode());
		pool.setString(index++, getHandler1Code());
		pool.setString(index++, getHandlerCode());
		pool.setString(index++, getUnderWriteDate());
		pool.setString(index++, getCoinsFlag());
		pool.setString(index++, getCoinsCode());
		pool.setString(index++, getCoinsName());
		pool.setString(index++, getCoinsType());
		pool.setString(index++, getOperateDate());
		pool.setString(index++, getOperatorCode());
		pool.setString(index++, getOperateUnit());
		pool.setString(index++, getCurrency2());
		pool.setString(index++, getExchangeRate());
		pool.setString(index++, getPayRefFee());
		pool.setString(index++, getVisaCode());
		pool.setString(index++, getVisaName());
		pool.setString(index++, getVisaSerialNo());
		pool.setString(index++, getPrintDate());
		pool.setString(index++, getPrinterCode());
		pool.setString(index++, getVisaHandler());
		pool.setString(index++, getPayRefName());
		pool.setString(index++, getIdentifyType());
		pool.setString(index++, getIdentifyNumber());
		pool.setString(index++, getRemark());
		pool.setString(index++, getPayRefNo());
		pool.setString(index++, getPayRefDate());
		pool.setString(index++, getFlag());
		pool.setString(index++, getBusinessNautre());
		pool.setString(index++, getOthFlag());
		pool.setString(index++, getTaxFee());
		pool.setString(index++, getCarNatureCode());
		pool.setString(index++, getUseNatureCode());
		pool.setString(index++, getCarProperty());
		pool.setString(index++, getRecFlag());

		// The WHERE values come from the same getters used for the SET clause, so the key columns
		// are rewritten with the values they already match. For example, with CertiNo holding A,
		// the row whose CertiNo is A is selected and its CertiNo is set to A again; an update
		// through this method cannot move a row to a different key. index reaches 63 after this
		// block.
		pool.setString(index++, getCertiType());
		pool.setString(index++, getCertiNo());
		pool.setString(index++, getSerialNo());
		pool.setString(index++, getPayRefReason());
		pool.setString(index++, getPayRefTimes());

		// The affected-row count is not examined here, so a key that matches no row is not
		// reported as a failure by this method.
		pool.executePreparedUpdate();
		pool.closePreparedStatement();

		return;
	}

	/**
	 * 更新记录
	 */
	public void update() throws Exception {
		// Opens its own connection and transaction just as insert() does; for several writes in
		// one transaction, the DbPool overloads let callers share a single pool.
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			pool.beginTransaction();

			update(pool);

			pool.commitTransaction();

			pool.close();
		} catch (Exception e) {
			pool.rollbackTransaction();
			pool.close();
			throw e;
		} finally {
			pool.close();
		}

		return;
	}

	/**
	 * 查询记录
	 */
	public int getInfo(DbPool pool, String certiType, String certiNo, String serialNo, String payRefReason, String payRefTimes) throws Exception {
		// Returns 0 when a row is found and 100 when none is, so callers detect a missing record
		// by this value rather than by an exception.
		int intResult = 0;
		String strSQL = " Select * From PrpJreverseRec"
				+ " Where CertiType = ? " 
				+ " And CertiNo = ? " 
				+ " And SerialNo =? " 
				+ " And PayRefReason =? "
				+ " And PayRefTimes =?";
		pool.prepareStatement(strSQL);

		int index = 1;
		pool.setString(index++, certiType);
		pool.setString(index++, certiNo);
		pool.setString(index++, serialNo);
		pool.setString(index++, payRefReason);
		pool.setString(index++, payRefTimes);
		ResultSet srs = pool.executePreparedQuery();

		// Only the first matching row is copied into this object; on a miss, the fields keep
		// whatever values they held before the call.
		if (srs.next()) {
			// JDBC looks up column labels without regard to case, so these lower-case-first names
			// still match the table's columns.
			setCertiType(srs.getString("certiType"));
			setCertiNo(srs.getString("certiNo"));
			setPolicyNo(srs.getString("policyNo"));
			setSerialNo(srs.getString("serialNo"));
			setPayRefReason(srs.getString("payRefReason"));
			setPayRefTimes(srs.getString("payRefTimes"));
			setClaimNo(srs.getString("claimNo"));
			setClassCode(srs.getString("classCode"));
			setRiskCode(srs.getString("riskCode"));
			setContractNo(srs.getString("contractNo"));
			setAppliCode(srs.getString("appliCode"));
			setAppliName(srs.getString("appliName"));
			setInsuredCode(srs.getString("insuredCode"));
			setInsuredName(srs.getString("insuredName"));
			// Date columns are read with getDate and concatenated onto an empty string. This
			// yields the yyyy-mm-dd text of java.sql.Date, dropping any time part, and yields the
			// four-letter text null when the column is SQL NULL, so setStartDate receives that
			// text rather than a null reference.
			setStartDate("" + srs.getDate("startDate"));
			setEndDate("" + srs.getDate("endDate"));
			setValidDate("" + srs.getDate("validDate"));
			setPayNo(srs.getString("payNo"));
			setCurrency1(srs.getString("currency1"));
			setPlanFee(srs.getString("planFee"));
			setPlanDate("" + srs.getDate("planDate"));
			setComCode(srs.getString("comCode"));
			setMakeCom(srs.getString("makeCom"));
			setAgentCode(srs.getString("agentCode"));
			setHandler1Code(srs.getString("handler1Code"));
			setHandlerCode(srs.getString("handlerCode"));
			setUnderWriteDate("" + srs.getDate("underWriteDate"));
			setCoinsFlag(srs.getString("coinsFlag"));
			setCoinsCode(srs.getString("coinsCode"));
			setCoinsName(srs.getString("coinsName"));
			setCoinsType(srs.getString("coinsType"));
			setOperateDate("" + srs.getDate("operateDate"));
			setOperatorCode(srs.getString("operatorCode"));
			setOperateUnit(srs.getString("operateUnit"));
			setCurrency2(srs.getString("currency2"));
			setExchangeRate(srs.getString("exchangeRate"));
			setPayRefFee(srs.getString("payRefFee"));
			setVisaCode(srs.getString("visaCode"));
			setVisaName(srs.getString("visaName"));
			setVisaSerialNo(srs.getString("visaSerialNo"));
			setPrintDate("" + srs.getDate("printDate"));
			setPrinterCode(srs.getString("printerCode"));
			setVisaHandler(srs.getString("visaHandler"));
			setPayRefName(srs.getString("payRefName"));
			setIdentifyType(srs.getString("identifyType"));
			setIdentifyNumber(srs.getString("identifyNumber"));
			setRemark(srs.getString("remark"));
			setPayRefNo(srs.getString("payRefNo"));
			setPayRefDate("" + srs.getDate("payRefDate"));
			setFlag(srs.getString("flag"));
			setBusinessNautre(srs.getString("businessNautre"));
			setOthFlag(srs.getString("othFlag"));
			setTaxFee(srs.getString("taxFee"));
			setCarNatureCode(srs.getString("carNatureCode"));
			setUseNatureCode(srs.getString("useNatureCode"));
			setCarProperty(srs.getString("carProperty"));
			setRecFlag(srs.getString("recFlag"));

			intResult = 0;
		} else {
			intResult = 100;
		}

		// The result set and prepared statement are released here on the normal path, while the
		// pool stays open for the caller.
		srs.close();
		pool.closePreparedStatement();

		return intResult;
	}

	/**
	 * 查询记录
	 */
	public int getInfo(String certiType, String certiNo, String serialNo, String payRefReason, String payRefTimes) throws Exception {
		int intResult = 0;

		// A read-only lookup, so no transaction is started around it.
		DbPool pool = new DbPool();
		String strDataSource = SysConfig.getProperty("PAYMENTDATASOURCE");
		pool.open(strDataSource);

		try {
			// Passes the 0-or-100 result through unchanged; the finally block closes the pool
			// whether the lookup returns or throws.
			intResult = getInfo(pool, certiType, certiNo, serialNo, payRefReason, payRefTimes);
			pool.close();
		} catch (Exception e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}

		return intResult;
	}

	public void open(String strSQL) {

	}

	public void fetch(int intFetchCount) {

	}

	public void close() {

	}

	/**
	 * 查询记录数
	 */
	public int getCount(DbPool pool, String strWhere) throws Exception {
		int intCount = 0;

		// strWhere is appended verbatim after WHERE, so it must be a complete SQL condition
		// written by the caller, such as CertiType = 'Y' And CertiNo = 'Z'. This differs from
		// findByConditions, where the string is the whole statement.
		String strSQL = " SELECT COUNT(*) FROM PrpJreverseRec WHERE " + strWhere;
		ResultSet srs = pool.query(strSQL);
		// COUNT(*) yields one row even when nothing matches, so intCount becomes that row's value,
		// 0 for no matches; the initial 0 is returned only if no row comes back at all.
		if(srs.next()){
			intCount = srs.getInt(1);
			srs.close();
		}
		return intCount;
	}

	/**
	 * 查询记录数
	 */
	public int getCount(String strWhere) throws Exception {
		int intResult = 0;
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			// No transaction is opened because only a count is read; the pool is closed by finally
			// on every exit.
			intResult = getCount(pool, strWhere);
			pool.close();
		} catch (Exception e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}

		return intResult;
	}
	
	/**
	 * 查询记录
	 */
	public Vector findByConditions(String strWhere) throws Exception,SQLException,NamingException {
		// Despite the parameter name, the text goes unchanged to findByConditions(DbPool, String),
		// which runs it as the entire statement, so callers pass a full SELECT rather than a
		// condition.
		Vector vector = new Vector();
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		// Only SQLException and NamingException are caught explicitly; any other exception still
		// passes through finally, which closes the pool.
		try
		{
			vector = findByConditions(pool, strWhere);
			pool.close();
		}
		catch(SQLException sExp)
		{
			pool.close();
			throw sExp;
		}
		catch(NamingException nExp)
		{
			pool.close();
			throw nExp;
		}
		finally
		{
			pool.close();
		}

		return vector;
	}
	
	/**
	 * 查询记录
	 */
	public Vector findByConditions(DbPool pool, String strWhere) throws SQLException, NamingException 
	{
		// Returns an empty Vector when the query yields no rows. Otherwise it holds one
		// PrpJreverseRecSchema per row, in the order the database returns them.
		Vector vector = new Vector();
		PrpJreverseRecSchema tPrpJreverseRecSchema = null;

		// strWhere is executed as the complete SQL text, unlike getCount, which supplies its own
		// SELECT prefix. The query must return every column read below, or getString throws
		// SQLException for the missing label.
		ResultSet srs = pool.query(strWhere);

		while(srs.next()){
			// A fresh base-schema object is created for each row, so a search never changes this
			// instance's own fields.
			tPrpJreverseRecSchema = new PrpJreverseRecSchema();

			tPrpJreverseRecSchema.setCertiType(srs.getString("certiType"));
			tPrpJreverseRecSchema.setCertiNo(srs.getString("certiNo"));
			tPrpJreverseRecSchema.setPolicyNo(srs.getString("policyNo"));
			tPrpJreverseRecSchema.setSerialNo(srs.getString("serialNo"));
			tPrpJreverseRecSchema.setPayRefReason(srs.getString("payRefReason"));
			tPrpJreverseRecSchema.setPayRefTimes(srs.getString("payRefTimes"));
			tPrpJreverseRecSchema.setClaimNo(srs.getString("claimNo"));
			tPrpJreverseRecSchema.setClassCode(srs.getString("classCode"));
			tPrpJreverseRecSchema.setRiskCode(srs.getString("riskCode"));
			tPrpJreverseRecSchema.setContractNo(srs.getString("contractNo"));
			tPrpJreverseRecSchema.setAppliCode(srs.getString("appliCode"));
			tPrpJreverseRecSchema.setAppliName(srs.getString("appliName"));
			tPrpJreverseRecSchema.setInsuredCode(srs.getString("insuredCode"));
			tPrpJreverseRecSchema.setInsuredName(srs.getString("insuredName"));
			// Date columns go through the same getDate-plus-empty-string conversion as getInfo,
			// giving yyyy-mm-dd text or the text null.
			tPrpJreverseRecSchema.setStartDate("" + srs.getDate("startDate"));
			tPrpJreverseRecSchema.setEndDate("" + srs.getDate("endDate"));
			tPrpJreverseRecSchema.setValidDate("" + srs.getDate("validDate"));
			tPrpJreverseRecSchema.setPayNo(srs.getString("payNo"));
			tPrpJreverseRecSchema.setCurrency1(srs.getString("currency1"));
			tPrpJreverseRecSchema.setPlanFee(srs.getString("planFee"));
			tPrpJreverseRecSchema.setPlanDate("" + srs.getDate("planDate"));
			tPrpJreverseRecSchema.setComCode(srs.getString("comCode"));
			tPrpJreverseRecSchema.setMakeCom(srs.getString("makeCom"));
			tPrpJreverseRecSchema.setAgentCode(srs.getString("agentCode"));
			tPrpJreverseRecSchema.setHandler1Code(srs.getString("handler1Code"));
			tPrpJreverseRecSchema.setHandlerCode(srs.getString("handlerCode"));
			tPrpJreverseRecSchema.setUnderWriteDate("" + srs.getDate("underWriteDate"));
			tPrpJreverseRecSchema.setCoinsFlag(srs.getString("coinsFlag"));
			tPrpJreverseRecSchema.setCoinsCode(srs.getString("coinsCode"));
			tPrpJreverseRecSchema.setCoinsName(srs.getString("coinsName"));
			tPrpJreverseRecSchema.setCoinsType(srs.getString("coinsType"));
			tPrpJreverseRecSchema.setOperateDate("" + srs.getDate("operateDate"));
			tPrpJreverseRecSchema.setOperatorCode(srs.getString("operatorCode"));
			tPrpJreverseRecSchema.setOperateUnit(srs.getString("operateUnit"));
			tPrpJreverseRecSchema.setCurrency2(srs.getString("currency2"));
			tPrpJreverseRecSchema.setExchangeRate(srs.getString("exchangeRate"));
			tPrpJreverseRecSchema.setPayRefFee(srs.getString("payRefFee"));
			tPrpJreverseRecSchema.setVisaCode(srs.getString("visaCode"));
			tPrpJreverseRecSchema.setVisaName(srs.getString("visaName"));
			tPrpJreverseRecSchema.setVisaSerialNo(srs.getString("visaSerialNo"));
			tPrpJreverseRecSchema.setPrintDate("" + srs.getDate("printDate"));
			tPrpJreverseRecSchema.setPrinterCode(srs.getString("printerCode"));
			tPrpJreverseRecSchema.setVisaHandler(srs.getString("visaHandler"));
			tPrpJreverseRecSchema.setPayRefName(srs.getString("payRefName"));
			tPrpJreverseRecSchema.setIdentifyType(srs.getString("identifyType"));
			tPrpJreverseRecSchema.setIdentifyNumber(srs.getString("identifyNumber"));
			tPrpJreverseRecSchema.setRemark(srs.getString("remark"));
			tPrpJreverseRecSchema.setPayRefNo(srs.getString("payRefNo"));
			tPrpJreverseRecSchema.setPayRefDate("" + srs.getDate("payRefDate"));
			tPrpJreverseRecSchema.setFlag(srs.getString("flag"));
			tPrpJreverseRecSchema.setBusinessNautre(srs.getString("businessNautre"));
			tPrpJreverseRecSchema.setOthFlag(srs.getString("othFlag"));
			tPrpJreverseRecSchema.setTaxFee(srs.getString("taxFee"));
			tPrpJreverseRecSchema.setCarNatureCode(srs.getString("carNatureCode"));
			tPrpJreverseRecSchema.setUseNatureCode(srs.getString("useNatureCode"));
			tPrpJreverseRecSchema.setCarProperty(srs.getString("carProperty"));
			tPrpJreverseRecSchema.setRecFlag(srs.getString("recFlag"));

			// Elements are plain PrpJreverseRecSchema objects, not DBPrpJreverseRec, so they carry
			// data but none of this class's database methods.
			vector.add(tPrpJreverseRecSchema);
		}

		// Only the result set is closed here; the pool remains open, and the overload without a
		// pool argument is the one that closes it.
		srs.close();
		return vector;
	}


	public static void main(String[] args) {
	}

}
