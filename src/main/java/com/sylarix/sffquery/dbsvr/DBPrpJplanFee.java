/*
 * Maps rows of the PrpJplanFee table to and from the fields inherited from PrpJplanFeeSchema,
 * using a DbPool connection. Most operations come in pairs. The method that takes a DbPool works
 * on a connection and transaction the caller owns. The overload without it opens its own
 * connection, calls the first method, and closes the connection. Writes bind the object's getters
 * in column order. Keyed reads find a row by CertiType, CertiNo, SerialNo and PayRefReason and
 * copy its columns into this object through the setters. Other methods count rows, list matching
 * rows as new schema objects, compute the next serial number, or derive a two-character
 * payrefState value from the stored one.
 */
package com.sylarix.sffquery.dbsvr;

import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Record object for one PrpJplanFee row: the inherited schema fields hold the column values, and
 * the methods here move them between this object and the database.
 */
public class DBPrpJplanFee extends PrpJplanFeeSchema {
	private static final long serialVersionUID = 2768352555419905809L;

	/**
	 * Insert the current record using the given connection
	 */
	public void insert(DbPool dbpool) throws Exception {
		//**** Create a SQL to insert into the table *****
		String strSQL =" Insert Into PrpJplanFee("
				+" CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, ClaimNo,"
				+" ClassCode, RiskCode, ContractNo, AppliCode, AppliName, InsuredCode,"
				+" InsuredName, StartDate, EndDate, ValidDate, PayNo, Currency1,"
				+" PlanFee, PlanDate, ComCode, MakeCom, AgentCode, Handler1Code, HandlerCode,"
				+" UnderWriteDate, CoinsFlag, CoinsCode, CoinsName, CoinsType,"
				+" CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth,"
				+" VoucherNo, ExchangeRate, PlanFeeCNY, PayRefFee, RealPayRefFee, Flag,"
				+" BusinessNature, OthFlag, CarNatureCode, UseNatureCode, CarProperty,"
				+" PayComCode, BusinessType, BusinessType1, recoverySerialNo, "
				+" payrefState "
				+") values(?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ? )";
		//**** Construct a prepareStatement object ****
		dbpool.prepareStatement(strSQL);		

		// **** Set data to the prepareStatement object ****
		int index = 1;
		// The bind order must match the column list above one for one: 51 columns and 51
		// placeholders. SerialNo and PayNo are bound as ints and most amount fields as doubles, so
		// those getters hand back numbers even though the read methods fill them through string
		// setters.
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
		// payrefState holds a two-character status; the get...StateForUpdate methods below read
		// and rewrite its characters separately.
		dbpool.setString(index++, getPayrefState());
		
		//**** Execute the Insert Operation ****
		dbpool.executePreparedUpdate();	
		//**** Free the prepareStatement object ****
		dbpool.closePreparedStatement();
	}		
	/**
	 * Insert the current record in its own transaction
	 */
	public void insert() throws Exception {
		// Opens a connection from the data source named by the PAYMENTDATASOURCE configuration
		// property. This happens before the try, so a failure to open propagates with nothing to
		// roll back or close.
		DbPool dbpool = new DbPool();
		dbpool.open(com.sylarix.utility.SysConfig.getProperty("PAYMENTDATASOURCE"));		
		try {
			// The insert runs in its own transaction: it is committed on success, or rolled back
			// and rethrown on any exception. The finally block closes the connection again on
			// every path once open has succeeded.
			dbpool.beginTransaction();
			// Binding and execution happen inside insert(dbpool); the commit below runs only if
			// that call returned without an exception.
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
	 * Deletes by the same four key columns that getInfo and update match on, using the caller's
	 * connection, without starting or ending a transaction. Nothing here checks how many rows were
	 * removed.
	 */
	public void delete(DbPool dbpool,	String strCertiType, String strCertiNo, String strSerialNo,	String strPayRefReason)
		throws Exception {
		//**** Create a SQL to delete from the table *****
		String strSQL =" Delete From PrpJplanFee Where "
				+" CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		//**** Construct a prepareStatement object ****
		dbpool.prepareStatement(strSQL);
		
		//**** Set data to the prepareStatement object ****
		int index = 1;
		dbpool.setString(index++, strCertiType);
		dbpool.setString(index++, strCertiNo);
		// strSerialNo is parsed before the statement executes; a non-numeric or null value throws
		// NumberFormatException and nothing is deleted.
		dbpool.setInt(index++, Integer.parseInt(strSerialNo));
		dbpool.setString(index++, strPayRefReason);

		//**** Execute the Delete Operation ****
		dbpool.executePreparedUpdate();
		//**** Free the prepareStatement object ****
		dbpool.closePreparedStatement();
	}
	public void delete(String strCertiType, String strCertiNo, String strSerialNo, String strPayRefReason) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(com.sylarix.utility.SysConfig.getProperty("PAYMENTDATASOURCE"));
		
		try {
			// Same transaction pattern as insert(): commit on success, rollback and rethrow on
			// failure, and close in finally.
			dbpool.beginTransaction();
			delete(dbpool, strCertiType, strCertiNo, strSerialNo, strPayRefReason);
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
	 * Rewrites every column of the row whose key equals this object's current CertiType, CertiNo,
	 * SerialNo and PayRefReason. The key columns also appear in the SET list but are bound to the
	 * same values as the WHERE clause, so this method cannot change a record's key. If no row has
	 * that key, nothing changes and no error is raised here.
	 */
	public void update(DbPool dbpool) throws Exception {
		//**** Create a SQL to update the table *****
		String strSQL =" Update PrpJplanFee Set "
				+" CertiType = ?, CertiNo = ?, PolicyNo = ?, SerialNo = ?, PayRefReason = ?,"
				+" ClaimNo = ?, ClassCode = ?, RiskCode = ?, ContractNo = ?, AppliCode = ?,"
				+" AppliName = ?, InsuredCode = ?, InsuredName = ?, StartDate = ?, EndDate = ?,"
				+" ValidDate = ?, PayNo = ?, Currency1 = ?, PlanFee = ?, PlanDate = ?,"
				+" ComCode = ?, MakeCom = ?, AgentCode = ?, Handler1Code = ?, HandlerCode = ?,"
				+" UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, CoinsType = ?,"
				+" CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?,"
				+" VoucherNo = ?, ExchangeRate = ?, PlanFeeCNY = ?, PayRefFee = ?, RealPayRefFee = ?,"
				+" Flag = ?, BusinessNature = ?, OthFlag = ?, CarNatureCode = ?, UseNatureCode = ?,"
				+" CarProperty = ?, PayComCode = ?, BusinessType = ?, BusinessType1 = ?, recoverySerialNo =?, payrefState = ? "
				+" Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		//**** Construct a prepareStatement object ****
		dbpool.prepareStatement(strSQL);		

		// **** Set data to the prepareStatement object ****
		int index = 1;
		// 51 SET values in column order, then the four key values for the WHERE clause: 55
		// placeholders in all.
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
		// The WHERE key values come from the same getters used for those columns in the SET list.
		// That is why the key columns are rewritten with the values they already hold.
		dbpool.setString(index++, getCertiType());
		dbpool.setString(index++, getCertiNo());
		dbpool.setInt(index++, getSerialNo());	
		dbpool.setString(index++, getPayRefReason());
		//**** Execute the Update Operation ****
		dbpool.executePreparedUpdate();	
		//**** Free the prepareStatement object ****
		dbpool.closePreparedStatement();		
	}
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));		
		try {
			// Same transaction pattern as insert(): commit on success, rollback and rethrow on
			// failure.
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
	 * getInfo by primary keys
	 */
	public int getInfo(DbPool dbpool, String strCertiType, String strCertiNo, String strSerialNo, String strPayRefReason) throws Exception {
		// Returns 0 when a row with the four key values is found and its columns have been copied
		// into this object, and 100 when none is. With no match, this object's fields are left as
		// they were.
		int intResult = 0;

		//**** Create a SQL to select from the table *****
		String strSQL =" Select * From PrpJplanFee Where "
				+" CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		//**** Construct a prepareStatement object ****
		dbpool.prepareStatement(strSQL);
		// **** Set data to the prepareStatement object ****
		int index = 1;
		dbpool.setString(index++, strCertiType);
		dbpool.setString(index++, strCertiNo);
		// strSerialNo must parse as an int, as in delete, or NumberFormatException is thrown
		// before the query runs.
		dbpool.setInt(index++, Integer.parseInt(strSerialNo));
		dbpool.setString(index++, strPayRefReason);

		//**** Execute the Select Operation ****
		ResultSet resultSet = dbpool.executePreparedQuery();
		// Only the first row, if any, is read.
		if (resultSet.next()) {

			// Set the data to the Schema object
			this.setCertiType(resultSet.getString("certiType"));
			this.setCertiNo(resultSet.getString("certiNo"));
			this.setPolicyNo(resultSet.getString("policyNo"));
			// Integer columns are turned into text with + "" because the setters take strings. A
			// NULL SerialNo becomes "0", since getInt returns 0 for SQL NULL.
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
			// Dates are copied as java.sql.Date text in yyyy-mm-dd form, so any time of day is
			// dropped. A NULL date column becomes the four-letter text null through string
			// concatenation.
			this.setStartDate("" + resultSet.getDate("startDate"));
			this.setEndDate("" + resultSet.getDate("endDate"));		
			this.setValidDate("" + resultSet.getDate("validDate"));
			this.setPayNo(resultSet.getString("payNo"));
			this.setCurrency1(resultSet.getString("currency1"));
			// Amounts read with getDouble are stored as double text: 1250.5 becomes "1250.5", and
			// a NULL column becomes "0.0".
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
			// PlanFeeCNY is read with getString, unlike the neighbouring amounts, so it keeps the
			// driver's text form, and a NULL stays null.
			this.setPlanFeeCNY(resultSet.getString("planFeeCNY"));
			this.setPayRefFee(resultSet.getDouble("payRefFee")+ "");
			this.setRealPayRefFee(resultSet.getDouble("realPayRefFee")+ "");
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
			intResult = 0;
		} else {
			// **** 100 means no record found ****
			intResult = 100;
		}
		// **** Close the fetch and prepareStatement Object ****
		resultSet.close();
		dbpool.closePreparedStatement();

		return intResult;
	}
 
	/**
	 * Read-only lookup on its own connection, with no transaction. It opens a fixed data source
	 * name rather than the PAYMENTDATASOURCE property used by insert, update and delete. Reads
	 * therefore go to whatever database that name resolves to.
	 */
	public int getInfo(String strCertiType,	String strCertiNo, String strSerialNo, String strPayRefReason) throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open("ZaiBeiGyicDataSource");
		try {
			intResult = getInfo(dbpool, strCertiType, strCertiNo, strSerialNo, strPayRefReason);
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
     * getInfo for update (Based on the getInfo by primary keys)
     */
    public int getInfoForUpdate(DbPool dbpool, String strCertiType,String strCertiNo,String strSerialNo,String strPayRefReason) throws Exception
    {
      // Same keyed select, field copying and 0/100 return codes as getInfo(DbPool, ...). The
      // statement is a plain select; the caller owns the connection and any transaction around it.
      int intResult                = 0;
      ResultSet resultSet          = null;
      String strSQLSelect          = "";
      
      strSQLSelect = " Select * From PrpJplanFee"
		  	    + " Where CertiType = ?"
			    + " And CertiNo = ?"
			    + " And SerialNo = ?"
			    + " And PayRefReason = ?";    
      dbpool.prepareStatement(strSQLSelect);
      int index = 1;
      dbpool.setString(index++, strCertiType);
      dbpool.setString(index++, strCertiNo);
      // A non-numeric strSerialNo throws NumberFormatException here, before any row is read.
      dbpool.setInt(index++, Integer.parseInt(strSerialNo));
      dbpool.setString(index++, strPayRefReason);
      resultSet = dbpool.executePreparedQuery();	 
      
		if (resultSet.next()) {
	    	// Set the data to the Schema object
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
			this.setPayRefFee(resultSet.getDouble("payRefFee")+ "");
			this.setRealPayRefFee(resultSet.getDouble("realPayRefFee")+ "");	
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
			intResult = 0;
		} else {
			// 100 signals that no row has the four key values; this object's fields are left
			// untouched.
			intResult = 100;
		}
		resultSet.close();
		dbpool.closePreparedStatement();

	    return intResult; 
    }
	
	/**
	 * Open the cursor of PrpJplanFee
	 */
	public void open(String strSQL)
	{   
		
	}
	

	/**
	 * Fetch records of PrpJplanFee
	 */
	public void fetch(int index)
	{
	
	}	


	/**
	 * Close the cursor of PrpJplanFee
	 */
	public void close()
	{
	
	}	

	/**
	 * GetCount by conditions
	 * 
	 * 
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		// Counts rows matching a condition supplied by the caller. strWhere goes through
		// SqlUtils.getWherePartForGetCount and is then appended as text after WHERE. It must
		// therefore be SQL valid against PrpJplanFee, not a bound parameter.
		int intCount = 0;
		
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		
		String strSQL = " SELECT COUNT(1) FROM PrpJplanFee WHERE " + strWhere;
			
		// dbpool.query runs the finished string directly, without a prepared statement.
		ResultSet result = dbpool.query(strSQL);
			
		// COUNT returns one row even when nothing matches, so an empty match yields 0 from getInt.
		// intCount stays at its initial 0 only if no row comes back at all.
		if(result.next()){
			intCount =result.getInt(1);
			result.close();
		}
			
		return intCount;
	}    
	
	public int getCount(String strWhere) throws Exception 	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		// Uses the same fixed data source name as getInfo(String, ...), not the PAYMENTDATASOURCE
		// property.
		dbpool.open("ZaiBeiGyicDataSource");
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
	 * find Policy Count by conditions
	 * 
	 * 
	 */
	public int getPolicyCount(DbPool dbpool, String strWhere) throws Exception {
		// Counts distinct policy numbers among fee rows that join to a PrpCmain policy whose
		// OthFlag does not have '1' in its fourth position. SUBSTR is 1-based, so for OthFlag
		// 0001000 the fourth character is '1' and that policy is left out. strWhere follows a
		// trailing AND, so it must be a non-empty, complete condition.
		int intCount = 0;

		String strSQL = " SELECT count(distinct PrpJplanFee.PolicyNo) FROM PrpJplanFee ,PrpCmain " +
		" WHERE PrpJplanFee.PolicyNo=PrpCmain.PolicyNo " +
		"AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND " + strWhere;
		
		ResultSet result = dbpool.query(strSQL);

		if (result.next()) {
			intCount = result.getInt(1);
			result.close();
		}

		return intCount;
	}    
	
	/**
	 * Returns one more than the highest SerialNo stored for the schema's CertiType, CertiNo and
	 * PayRefReason: with serials 1, 2 and 3 present it returns 4. The number is only read, not
	 * reserved. The caller sets it on the record and then inserts it.
	 */
	public int getNextSerialNo(DbPool dbpool, PrpJplanFeeSchema iSchema) throws Exception {
		int intSerialNo = 0;
		// The maximum is taken per CertiType, CertiNo and PayRefReason. SerialNo is not part of
		// that match, since it is the value being computed.
		String strSQL = "SELECT MAX(SerialNo) FROM PrpJplanFee WHERE CertiType=? AND CertiNo=? AND PayRefReason=?";
		
		dbpool.prepareStatement(strSQL);
		
		int index =1;
		dbpool.setString(index++,iSchema.getCertiType());
		dbpool.setString(index++,iSchema.getCertiNo());
		dbpool.setString(index++,iSchema.getPayRefReason());
		
		ResultSet result = dbpool.executePreparedQuery();

		// MAX always yields one row, so this branch runs even when nothing matches. MAX is then
		// NULL, getInt reads it as 0, and the increment gives 1.
		if (result.next()) {
			intSerialNo = result.getInt(1);
			intSerialNo++;
		}
		result.close();
		dbpool.closePreparedStatement();
		return intSerialNo;
	}

	/**
	 * Same connection handling as getCount(String), except that it opens the PAYMENTDATASOURCE
	 * data source; no transaction is started for this count.
	 */
	public int getPolicyCount(String strWhere) throws Exception 	{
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
	 * Opens the PAYMENTDATASOURCE data source and delegates to the DbPool overload below, closing
	 * the connection in finally.
	 */
	public int getPolicyFeeCount(String strWhere,String strRecWhere) throws Exception 	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getPolicyFeeCount(dbpool, strWhere,strRecWhere);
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
	 * Counts distinct certificate numbers of fee rows that join both to a PrpCmain policy and to a
	 * PrpJpayRefRec row with the same certificate number. The PrpCmain join uses the same
	 * fourth-character OthFlag exclusion as getPolicyCount, and the PrpJpayRefRec row's CertiType
	 * must be P or E. strWhere sits between two AND clauses, so it must be one complete condition.
	 */
	public int getPolicyFeeCount(DbPool dbpool, String strWhere,String strRecWhere) throws Exception {
		int intCount = 0;
		String strSQL ="";
		strSQL = " SELECT COUNT(DISTINCT PrpJplanFee.CertiNo) FROM PrpJplanFee ,PrpCmain  ,PrpJpayRefRec "	
		+" WHERE PrpJplanFee.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND " + strWhere
		+" AND PrpJplanFee.CertiNo=PrpJPayRefRec.Certino" 
		+" AND PrpJpayRefRec.CertiType IN ('P','E')" ;
		
		// strRecWhere is appended with no separator, so a non-empty value must begin with its own
		// connector, such as " AND ...". An empty string adds nothing, and a null value fails at
		// equals with NullPointerException.
		if (!strRecWhere.equals("")) {
			strSQL =strSQL+ strRecWhere;
		}
		ResultSet result = dbpool.query(strSQL);

		if (result.next()) {
			intCount = result.getInt(1);
			result.close();
		}

		return intCount;
	}
	
	/**
	 * Find records by conditions
	 * 
	 * 
	 */
	public Vector findByConditions(String strSQL) throws Exception,SQLException,NamingException {
		// Opens the fixed data source name also used by getInfo(String, ...) and getCount(String).
		// Only SQLException and NamingException are caught explicitly, but finally still closes
		// the connection for any other exception.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open("ZaiBeiGyicDataSource");
		try {
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException e1) {
			dbpool.close();
			throw e1;
		} finally {
			dbpool.close();
		}
		return vector;
	}
	
	/**
	 * Runs strSQL exactly as given, so it must be a full select whose columns carry every label
	 * read below; a missing label makes getString throw SQLException. Each row becomes a new plain
	 * PrpJplanFeeSchema, added in result order. A query with no matching rows returns an empty
	 * Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)throws SQLException,NamingException {
		Vector vector = new Vector();
		
		PrpJplanFeeSchema prpJplanFeeSchema = null;

		ResultSet resultSet = dbpool.query(strSQL);

		while (resultSet.next()) {
			prpJplanFeeSchema = new PrpJplanFeeSchema();
			
			prpJplanFeeSchema.setCertiType(resultSet.getString("certiType"));
			prpJplanFeeSchema.setCertiNo(resultSet.getString("certiNo"));
			prpJplanFeeSchema.setPolicyNo(resultSet.getString("policyNo"));
			// Unlike getInfo, numeric columns here are copied in the driver's string form.
			// SerialNo and the amounts can therefore be formatted differently from getInfo's
			// getInt or getDouble text, and a NULL stays null instead of becoming 0 or 0.0.
			prpJplanFeeSchema.setSerialNo(resultSet.getString("serialNo"));			
			prpJplanFeeSchema.setPayRefReason(resultSet.getString("payRefReason"));
			prpJplanFeeSchema.setClaimNo(resultSet.getString("claimNo"));
			prpJplanFeeSchema.setClassCode(resultSet.getString("classCode"));
			prpJplanFeeSchema.setRiskCode(resultSet.getString("riskCode"));
			prpJplanFeeSchema.setContractNo(resultSet.getString("contractNo"));
			prpJplanFeeSchema.setAppliCode(resultSet.getString("appliCode"));
			prpJplanFeeSchema.setAppliName(resultSet.getString("appliName"));
			prpJplanFeeSchema.setInsuredCode(resultSet.getString("insuredCode"));
			prpJplanFeeSchema.setInsuredName(resultSet.getString("insuredName"));
			// Dates follow the same rule as in getInfo: yyyy-mm-dd text, or the text null for a
			// NULL column.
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
			prpJplanFeeSchema.setHandler1Code(resultSet.getString("handler1Code"));
			prpJplanFeeSchema.setHandlerCode(resultSet.getString("handlerCode"));
			prpJplanFeeSchema.setUnderWriteDate("" + resultSet.getDate("underWriteDate"));
			prpJplanFeeSchema.setCoinsFlag(resultSet.getString("coinsFlag"));
			prpJplanFeeSchema.setCoinsCode(resultSet.getString("coinsCode"));
			prpJplanFeeSchema.setCoinsName(resultSet.getString("coinsName"));
			prpJplanFeeSchema.setCoinsType(resultSet.getString("coinsType"));
			prpJplanFeeSchema.setCenterCode(resultSet.getString("centerCode"));
			prpJplanFeeSchema.setBranchCode(resultSet.getString("branchCode"));
			prpJplanFeeSchema.setAccBookType(resultSet.getString("accBookType"));
			prpJplanFeeSchema.setAccBookCode(resultSet.getString("accBookCode"));
			prpJplanFeeSchema.setYearMonth(resultSet.getString("yearMonth"));
			prpJplanFeeSchema.setVoucherNo(resultSet.getString("voucherNo"));
			prpJplanFeeSchema.setExchangeRate(resultSet.getString("exchangeRate"));
			prpJplanFeeSchema.setPlanFeeCNY(resultSet.getString("planFeeCNY"));
			prpJplanFeeSchema.setPayRefFee(resultSet.getString("payRefFee"));
			prpJplanFeeSchema.setRealPayRefFee(resultSet.getString("realPayRefFee"));
			prpJplanFeeSchema.setFlag(resultSet.getString("flag"));				
			prpJplanFeeSchema.setBusinessNature(resultSet.getString("BusinessNature"));
			prpJplanFeeSchema.setOthFlag(resultSet.getString("OthFlag"));
			prpJplanFeeSchema.setCarNatureCode(resultSet.getString("CarNatureCode"));
			prpJplanFeeSchema.setUseNatureCode(resultSet.getString("UseNatureCode"));
			prpJplanFeeSchema.setCarProperty(resultSet.getString("CarProperty"));
			prpJplanFeeSchema.setPayComCode(resultSet.getString("PayComCode"));
			prpJplanFeeSchema.setBusinessType(resultSet.getString("BusinessType"));
			prpJplanFeeSchema.setBusinessType1(resultSet.getString("BusinessType1"));			
			prpJplanFeeSchema.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
			prpJplanFeeSchema.setPayrefState(resultSet.getString("payrefState"));
			vector.add(prpJplanFeeSchema);
		}
		resultSet.close();
		return vector;
	}
	
	/**
	 * Returns the first value from the distinct agent codes recorded for this certificate type and
	 * number. The query has no ORDER BY, so if rows carry different codes, which one comes first
	 * is not fixed. No match returns the empty string; a NULL agent code returns null.
	 */
	public String getAgentCodeByCertiNo(DbPool dbpool, String strCertiType, String strCertiNo)throws Exception,SQLException,NamingException {
		String strSQL = "";
		strSQL = "SELECT distinct agentcode FROM PrpjplanFee WHERE CertiType=? AND CertiNo=?";
		
		dbpool.prepareStatement(strSQL);
		
		int index =1;
		
		dbpool.setString(index++,strCertiType);
		dbpool.setString(index++,strCertiNo);
		String agentCode="";
		ResultSet resultSet = dbpool.executePreparedQuery();
		if(resultSet.next()) {
			agentCode = resultSet.getString(1);
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		return agentCode;
	}
	
	public String getAgentCodeByCertiNo(String strCertiType, String strCertiNo)throws Exception,SQLException,NamingException {
		String agentCode = "";
		DbPool dbpool = new DbPool();
		// Uses the PAYMENTDATASOURCE data source with no transaction, closing the connection in
		// finally whatever exception escapes.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			agentCode = getAgentCodeByCertiNo(dbpool, strCertiType, strCertiNo);
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException e1) {
			dbpool.close();
			throw e1;
		} finally {
			dbpool.close();
		}
		return agentCode;
	}
	
    /**
     * 获取赔案明细数据表状态(for update)
     */
    public String getStateForUpdate(DbPool dbpool, String strCertiType,String strCertiNo,String strSerialNo,String strPayRefReason) throws Exception
    {
      // Starts as 00, so a missing row is treated like a stored state of 00. All three state
      // methods only return the derived value; nothing is written to the table here.
      String strState          = "00";
      ResultSet resultSet          = null;
      String strSQLSelect          = "";
      
      strSQLSelect = " Select * From PrpJplanFee"
		  	    + " Where CertiType = ?"
			    + " And CertiNo = ?"
			    + " And SerialNo = ?"
			    + " And PayRefReason = ?";    
      dbpool.prepareStatement(strSQLSelect);
      int index = 1;
      dbpool.setString(index++, strCertiType);
      dbpool.setString(index++, strCertiNo);
      // A non-numeric strSerialNo throws NumberFormatException before the query, as in the other
      // keyed lookups.
      dbpool.setInt(index++, Integer.parseInt(strSerialNo));
      dbpool.setString(index++, strPayRefReason);
      resultSet = dbpool.executePreparedQuery();	 
      
		if (resultSet.next()) {
			strState   = resultSet.getString("payrefState");
		} 
		resultSet.close();
		dbpool.closePreparedStatement();

	    // Sets the first character of the state to 1 and keeps the rest: a stored 02 gives 12,
	    // while no row or a NULL column gives 10.
	    return "1"+(strState == null ? "00" : strState).substring(1);   
    }
    public String getInivoceStateForUpdate(DbPool dbpool, String strCertiType,
    		String strCertiNo,String strSerialNo,String strPayRefReason) throws Exception
    {
      String strState          = "00";
      ResultSet resultSet          = null;
      String strSQLSelect          = "";
      
      strSQLSelect = " Select * From PrpJplanFee"
		  	    + " Where CertiType = ?"
			    + " And CertiNo = ?"
			    + " And SerialNo = ?"
			    + " And PayRefReason = ?";    
      dbpool.prepareStatement(strSQLSelect);
      int index = 1;
      dbpool.setString(index++, strCertiType);
      dbpool.setString(index++, strCertiNo);
      dbpool.setInt(index++, Integer.parseInt(strSerialNo));
      dbpool.setString(index++, strPayRefReason);
      resultSet = dbpool.executePreparedQuery();	 
      
		if (resultSet.next()) {
			strState   = resultSet.getString("payrefState");
		} 
		resultSet.close();
		dbpool.closePreparedStatement();

	    // Keeps the first character and sets the second to 1, dropping anything after it: 10 gives
	    // 11, a longer 102 also gives 11, and no row or NULL gives 01.
	    return (strState == null ? "00" : strState).substring(0,1)+"1";   
    }
    
    public String getReverseStateForUpdate(DbPool dbpool, String strCertiType,
    		String strCertiNo,String strSerialNo,String strPayRefReason) throws Exception
    {
      String strState          = "00";
      ResultSet resultSet          = null;
      String strSQLSelect          = "";
      
      strSQLSelect = " Select * From PrpJplanFee"
		  	    + " Where CertiType = ?"
			    + " And CertiNo = ?"
			    + " And SerialNo = ?"
			    + " And PayRefReason = ?";    
      dbpool.prepareStatement(strSQLSelect);
      int index = 1;
      dbpool.setString(index++, strCertiType);
      dbpool.setString(index++, strCertiNo);
      dbpool.setInt(index++, Integer.parseInt(strSerialNo));
      dbpool.setString(index++, strPayRefReason);
      resultSet = dbpool.executePreparedQuery();	 
      
		if (resultSet.next()) {
			strState   = resultSet.getString("payrefState");
		} 
		resultSet.close();
		dbpool.closePreparedStatement();

	    // Sets the first character to 0 and keeps the rest: 12 gives 02, while no row or NULL
	    // gives 00. This undoes what getStateForUpdate sets on the first character.
	    return "0"+(strState == null ? "00" : strState).substring(1);   
    }	
	/**
	 * GetCount of ThirdDetail by conditions
	 * 
	 * 
	 */
	public int getThirdDetailCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		// Uses the PAYMENTDATASOURCE data source and delegates to the DbPool overload below,
		// closing the connection in finally.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getThirdDetailCount(dbpool, strWhere);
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
	 * Counts rows of PrpJplanFee joined with prplpay (alias pl) and prpJpackDetail (alias pd). The
	 * statement itself has no join condition, so strWhere, after SqlUtils.getWherePartForGetCount,
	 * must link the three tables. Otherwise the count covers every combination of their rows.
	 */
	public int getThirdDetailCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		strWhere = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(1) FROM PrpJplanFee,prplpay pl,prpJpackDetail pd WHERE "
				+ strWhere;

		ResultSet result = dbpool.query(strSQL);

		if (result.next()) {
			intCount = result.getInt(1);
			result.close();
		}

		return intCount;
	}

	/**
	 * Same full-row rewrite as update, on the table aliased p, with two more WHERE conditions: a
	 * prplpay row must have compensateno equal to the stored CertiNo, and the stored PlanFee must
	 * be above 0. When either fails, no row changes. Nothing here reports how many rows were
	 * updated.
	 */
	public void updateThirdMainDetail(DbPool dbpool) throws Exception {
		// **** Create a SQL to update the table *****
		String strSQL = " Update PrpJplanFee p Set "
				+ " p.CertiType = ?, p.CertiNo = ?, p.PolicyNo = ?, p.SerialNo = ?, p.PayRefReason = ?,"
				+ " p.ClaimNo = ?, p.ClassCode = ?, p.RiskCode = ?, p.ContractNo = ?, p.AppliCode = ?,"
				+ " p.AppliName = ?, p.InsuredCode = ?, p.InsuredName = ?, p.StartDate = ?, p.EndDate = ?,"
				+ " p.ValidDate = ?, p.PayNo = ?, p.Currency1 = ?, p.PlanFee = ?, p.PlanDate = ?,"
				+ " p.ComCode = ?, p.MakeCom = ?, p.AgentCode = ?, p.Handler1Code = ?, p.HandlerCode = ?,"
				+ " p.UnderWriteDate = ?, p.CoinsFlag = ?, p.CoinsCode = ?, p.CoinsName = ?, p.CoinsType = ?,"
				+ " p.CenterCode = ?, p.BranchCode = ?, p.AccBookType = ?, p.AccBookCode = ?, p.YearMonth = ?,"
				+ " p.VoucherNo = ?, p.ExchangeRate = ?, p.PlanFeeCNY = ?, p.PayRefFee = ?, p.RealPayRefFee = ?,"
				+ " p.Flag = ?, p.BusinessNature = ?, p.OthFlag = ?, p.CarNatureCode = ?, p.UseNatureCode = ?,"
				+ " p.CarProperty = ?, p.PayComCode = ?, p.BusinessType = ?, p.BusinessType1 = ?, p.recoverySerialNo =?, p.payrefState = ? "
				+ " Where p.CertiType = ? And p.CertiNo = ? And p.SerialNo = ? And exists (Select 1 From prplpay l Where p.certiNo = l.compensateno) And p.planFee > 0 And p.PayRefReason = ?";
		// **** Construct a prepareStatement object ****
		dbpool.prepareStatement(strSQL);

		// **** Set data to the prepareStatement object ****
		int index = 1;
		// Binding order and count match update: 51 SET values, then four key values. The exists
		// clause and the PlanFee test take no parameters.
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
		// The last four binds fill the three key placeholders before the exists clause and then
		// the PayRefReason placeholder after it, in that order.
		dbpool.setString(index++, getCertiType());
		dbpool.setString(index++, getCertiNo());
		dbpool.setInt(index++, getSerialNo());
		dbpool.setString(index++, getPayRefReason());
		// **** Execute the Update Operation ****
		dbpool.executePreparedUpdate();
		// **** Free the prepareStatement object ****
		dbpool.closePreparedStatement();
	}
	/**
	 * Empty entry point: running the class directly does nothing.
	 */
	public static void main(String[] args) {
	}
}
