/*
 * Maps rows of the PrpJplanFeeCoins table to and from the inherited schema bean. insert and update
 * read every column value from the bean's getters, getInfo and getInfoForUpdate write a fetched
 * row back through its setters, and findByConditions builds a new bean for each result row. Most
 * operations come in pairs: the overload taking a DbPool runs on the caller's connection and
 * leaves commit to the caller, while the overload without one opens a connection from the
 * PAYMENTDATASOURCE setting, wraps the write methods in begin, commit or rollback, and closes it.
 * Single rows are addressed by CertiType, CertiNo, SerialNo and PayRefReason, bound as parameters,
 * while the count queries and findByConditions splice caller-written SQL text into the statement.
 * The three state methods read payrefState and return a two-position flag string with one position
 * overwritten, leaving the write to the caller.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJplanFeeCoinsSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Each instance is both the data holder and its own persistence: a caller fills the inherited
 * fields and calls insert or update, or calls getInfo to load a row into those same fields in
 * place. Calls on one instance therefore read and overwrite the same inherited state.
 */
public class DBPrpJplanFeeCoins extends PrpJplanFeeCoinsSchema  {
	private static final long serialVersionUID = 2768352555419905809L;
	public DBPrpJplanFeeCoins()
    {
    }

    /**
     * Writes the current field values as one new row on the caller's connection without
     * committing, so the caller owns the transaction. The 54 column names, the 54 placeholders and
     * the 54 bind calls below must stay in the same order, because binding is purely positional
     * through the incrementing index; adding a column means changing all three lists together.
     */
    public void insert(DbPool dbPool) throws Exception
    {
    	String strSQL = " Insert Into PrpJplanFeeCoins( " +
                        "CertiType, " +
                        "CertiNo, " +
                        "PolicyNo, " +
                        "SerialNo, " +
                        "PayRefReason, " +
                        "ClaimNo, " +
                        "ClassCode, " +
                        "RiskCode, " +
                        "ContractNo, " +
                        "AppliCode, " +
                        "AppliName, " +
                        "InsuredCode, " +
                        "InsuredName, " +
                        "StartDate, " +
                        "EndDate, " +
                        "ValidDate, " +
                        "PayNo, " +
                        "Currency1, " +
                        "PlanFee, " +
                        "PlanDate, " +
                        "ComCode, " +
                        "MakeCom, " +
                        "AgentCode, " +
                        "Handler1Code, " +
                        "HandlerCode, " +
                        "UnderWriteDate, " +
                        "CoinsFlag, " +
                        "CoinsCode, " +
                        "CoinsName, " +
                        "CoinsType, " +
                        "CenterCode, " +
                        "BranchCode, " +
                        "AccBookType, " +
                        "AccBookCode, " +
                        "YearMonth, " +
                        "VoucherNo, " +
                        "ExchangeRate, " +
                        "PlanFeeCNY, " +
                        "PayRefFee, " +
                        "RealPayRefFee, " +
                        "Flag ," +
                        "BusinessNature, " +
                        "OthFlag, " +
                        "CarNatureCode, " +
                        "UseNatureCode, " +
                        "CarProperty, " +
                        "PayComCode ," +
                        "BusinessType, " +
                        "BusinessType1, " +
                        "recoverySerialNo, " +
                        "payrefState, " +
                        "vatax, " +
                        "ntplanfee, " +
                        "dutyratio " +
                        " ) values(" +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?" +
                        ")";

    	dbPool.prepareStatement(strSQL);
        // JDBC parameter positions start at 1, and each index++ moves to the next placeholder, so
        // SerialNo lands at position 4 and dutyratio at position 54.
        int index = 1;
        dbPool.setString(index++, getCertiType());
        dbPool.setString(index++, getCertiNo());
        dbPool.setString(index++, getPolicyNo());
        dbPool.setInt(index++, getSerialNo());
        dbPool.setString(index++, getPayRefReason());
        dbPool.setString(index++, getClaimNo());
        dbPool.setString(index++, getClassCode());
        dbPool.setString(index++, getRiskCode());
        dbPool.setString(index++, getContractNo());
        dbPool.setString(index++, getAppliCode());
        dbPool.setString(index++, getAppliName());
        dbPool.setString(index++, getInsuredCode());
        dbPool.setString(index++, getInsuredName());
        dbPool.setDateTime(index++, getStartDate());
        dbPool.setDateTime(index++, getEndDate());
        dbPool.setDateTime(index++, getValidDate());
        dbPool.setInt(index++, getPayNo());
        dbPool.setString(index++, getCurrency1());
        dbPool.setDouble(index++, getPlanFee());
        dbPool.setDateTime(index++, getPlanDate());
        dbPool.setString(index++, getComCode());
        dbPool.setString(index++, getMakeCom());
        dbPool.setString(index++, getAgentCode());
        dbPool.setString(index++, getHandler1Code());
        dbPool.setString(index++, getHandlerCode());
        dbPool.setDateTime(index++, getUnderWriteDate());
        dbPool.setString(index++, getCoinsFlag());
        dbPool.setString(index++, getCoinsCode());
        dbPool.setString(index++, getCoinsName());
        dbPool.setString(index++, getCoinsType());
        dbPool.setString(index++, getCenterCode());
        dbPool.setString(index++, getBranchCode());
        dbPool.setString(index++, getAccBookType());
        dbPool.setString(index++, getAccBookCode());
        dbPool.setString(index++, getYearMonth());
        dbPool.setString(index++, getVoucherNo());
        dbPool.setDouble(index++, getExchangeRate());
        dbPool.setString(index++, getPlanFeeCNY());
        dbPool.setDouble(index++, getPayRefFee());
        dbPool.setDouble(index++, getRealPayRefFee());
        dbPool.setString(index++, getFlag());
        dbPool.setString(index++, getBusinessNature());
        dbPool.setString(index++, getOthFlag());
        dbPool.setString(index++, getCarNatureCode());
        dbPool.setString(index++, getUseNatureCode());
        dbPool.setDouble(index++, getCarProperty());
        dbPool.setString(index++, getPayComCode());
        dbPool.setString(index++, getBusinessType());
        dbPool.setString(index++, getBusinessType1());
        dbPool.setString(index++, getRecoverySerialNo());
        dbPool.setString(index++, getPayrefState());
        dbPool.setDouble(index++, getVatax());
        dbPool.setDouble(index++, getNtplanfee());
        dbPool.setDouble(index++, getDutyratio());
        
        dbPool.executePreparedUpdate();
        dbPool.closePreparedStatement();
    }

    /**
     * Runs insert(DbPool) in its own transaction on a fresh connection from the PAYMENTDATASOURCE
     * setting. On success it commits; on any exception it rolls back and rethrows the same
     * exception, so a failed insert leaves no row behind. The finally block closes the connection
     * whichever way the try block exits.
     */
    public void insert() throws Exception
    {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // The transaction has to begin before the write so that the commit or the rollback
            // below covers it.
            dbPool.beginTransaction();
            insert(dbPool);
            dbPool.commitTransaction();
            dbPool.close();
        }
        catch(Exception ConnException)
        {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw ConnException;
        }
        finally
        {
        	dbPool.close();
        }
    }

    /**
     * Removes the rows matching all four key values on the caller's connection, without
     * committing. serialNo arrives as text and is parsed to int, so it must be a decimal integer
     * such as "3"; null or "3a" makes Integer.parseInt throw NumberFormatException before anything
     * is deleted. The affected-row count is not read, so deleting a key that has no row completes
     * silently.
     */
    public void delete(DbPool dbPool,String certiType,String certiNo, String serialNo, String payRefReason ) throws Exception
    {
    	String strSQL = " Delete From PrpJplanFeeCoins Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
    	dbPool.prepareStatement(strSQL);
        int index = 1;
        dbPool.setString(index++, certiType);
        dbPool.setString(index++, certiNo);
        dbPool.setInt(index++, Integer.parseInt(serialNo));
        dbPool.setString(index++, payRefReason);
        dbPool.executePreparedUpdate();
        dbPool.closePreparedStatement();
    }

    /**
     * Same transaction pattern as insert(): a fresh PAYMENTDATASOURCE connection, begin, delegate,
     * then commit. Because the catch takes any Exception, a NumberFormatException from a bad
     * serial number also goes through rollback and is rethrown.
     */
    public void delete(String CertiType,String CertiNo, String sSerialNo, String sPayRefReason ) throws Exception
    {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            dbPool.beginTransaction();
            delete(dbPool, CertiType, CertiNo, sSerialNo, sPayRefReason );
            dbPool.commitTransaction();
            dbPool.close();
        }
        catch(Exception ConnException)
        {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw ConnException;
        }
        finally
        {
        	dbPool.close();
        }
    }

    /**
     * Rewrites every column of the row whose key matches the bean's current CertiType, CertiNo,
     * SerialNo and PayRefReason. The SET list and the WHERE clause take the key from the same
     * getters, so the key columns are rewritten with their own values and this method cannot move
     * a row to a new key. It runs on the caller's connection and does not commit.
     */
    public void update(DbPool dbPool) throws Exception
    {
        String strSQL = " Update PrpJplanFeeCoins Set " +
                        "CertiType = ?, " +
                        "CertiNo = ?, " +
                        "PolicyNo = ?, " +
                        "SerialNo = ?, " +
                        "PayRefReason = ?, " +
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
                        "Handler1Code = ?, " +
                        "HandlerCode = ?, " +
                        "UnderWriteDate = ?, " +
                        "CoinsFlag = ?, " +
                        "CoinsCode = ?, " +
                        "CoinsName = ?, " +
                        "CoinsType = ?, " +
                        "CenterCode = ?, " +
                        "BranchCode = ?, " +
                        "AccBookType = ?, " +
                        "AccBookCode = ?, " +
                        "YearMonth = ?, " +
                        "VoucherNo = ?, " +
                        "ExchangeRate = ?, " +
                        "PlanFeeCNY = ?, " +
                        "PayRefFee = ?, " +
                        "RealPayRefFee = ?, " +
                        "Flag = ?," +
                        "BusinessNature = ?, " +
                        "OthFlag = ?, " +
                        "CarNatureCode = ?, " +
                        "UseNatureCode = ?, " +
                        "CarProperty = ?, " +
                        "PayComCode = ?," +
                        "BusinessType = ?, " +
                        "BusinessType1 = ?, " +
                        "recoverySerialNo =? , " +
                        "payrefState = ?, " +
                        "vatax = ?, " +
                        "ntplanfee = ?, " +
                        "dutyratio = ? " +
                        " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";

        // There are 54 SET placeholders plus 4 WHERE placeholders, 58 positions in all. The first
        // 54 bind calls below follow the insert order exactly.
        dbPool.prepareStatement(strSQL);

        int index = 1;
        dbPool.setString(index++, getCertiType());
        dbPool.setString(index++, getCertiNo());
        dbPool.setString(index++, getPolicyNo());
        dbPool.setInt(index++, getSerialNo());
        dbPool.setString(index++, getPayRefReason());
        dbPool.setString(index++, getClaimNo());
        dbPool.setString(index++, getClassCode());
        dbPool.setString(index++, getRiskCode());
        dbPool.setString(index++, getContractNo());
        dbPool.setString(index++, getAppliCode());
        dbPool.setString(index++, getAppliName());
        dbPool.setString(index++, getInsuredCode());
        dbPool.setString(index++, getInsuredName());
        dbPool.setDateTime(index++, getStartDate());
        dbPool.setDateTime(index++, getEndDate());
        dbPool.setDateTime(index++, getValidDate());
        dbPool.setInt(index++, getPayNo());
        dbPool.setString(index++, getCurrency1());
        dbPool.setDouble(index++, getPlanFee());
        dbPool.setDateTime(index++, getPlanDate());
        dbPool.setString(index++, getComCode());
        dbPool.setString(index++, getMakeCom());
        dbPool.setString(index++, getAgentCode());
        dbPool.setString(index++, getHandler1Code());
        dbPool.setString(index++, getHandlerCode());
        dbPool.setDateTime(index++, getUnderWriteDate());
        dbPool.setString(index++, getCoinsFlag());
        dbPool.setString(index++, getCoinsCode());
        dbPool.setString(index++, getCoinsName());
        dbPool.setString(index++, getCoinsType());
        dbPool.setString(index++, getCenterCode());
        dbPool.setString(index++, getBranchCode());
        dbPool.setString(index++, getAccBookType());
        dbPool.setString(index++, getAccBookCode());
        dbPool.setString(index++, getYearMonth());
        dbPool.setString(index++, getVoucherNo());
        dbPool.setDouble(index++, getExchangeRate());
        dbPool.setDouble(index++, getPlanFeeCNY());
        dbPool.setDouble(index++, getPayRefFee());
        dbPool.setDouble(index++, getRealPayRefFee());
        dbPool.setString(index++, getFlag());
        dbPool.setString(index++, getBusinessNature());
        dbPool.setString(index++, getOthFlag());
        dbPool.setString(index++, getCarNatureCode());
        dbPool.setString(index++, getUseNatureCode());
        dbPool.setDouble(index++, getCarProperty());
        dbPool.setString(index++, getPayComCode());
        dbPool.setString(index++, getBusinessType());
        dbPool.setString(index++, getBusinessType1());
        dbPool.setString(index++, getRecoverySerialNo());
        dbPool.setString(index++, getPayrefState());
        dbPool.setDouble(index++, getVatax());
        dbPool.setDouble(index++, getNtplanfee());
        dbPool.setDouble(index++, getDutyratio());
        // Positions 55 to 58 bind the WHERE key in the same order as the clause: CertiType,
        // CertiNo, SerialNo, PayRefReason.
        dbPool.setString(index++, getCertiType());
        dbPool.setString(index++, getCertiNo());
        dbPool.setInt(index++, getSerialNo());
        dbPool.setString(index++, getPayRefReason());

        // The affected-row count is not read, so updating a key that has no row completes with no
        // error and changes nothing.
        dbPool.executePreparedUpdate();
        dbPool.closePreparedStatement();
    }

    /**
     * Transactional wrapper with the same shape as insert(): commit on success, rollback and
     * rethrow on any exception, and the connection closed in every case.
     */
    public void update() throws Exception
    {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            dbPool.beginTransaction();
            update(dbPool);
            dbPool.commitTransaction();
            dbPool.close();
        }
        catch(Exception ConnException)
        {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw ConnException;
        }
        finally
        {
        	dbPool.close();
        }
    }

    /**
     * Loads one row by its four key values into this object's own fields. Returns 0 when a row was
     * found and 100 when none was; in the second case the fields keep whatever they held before.
     * Only the first row is read if several match. serialNo is parsed with Integer.parseInt, so it
     * must be a decimal integer string.
     */
    public int getInfo(DbPool dbPool,String certiType,String certiNo, String serialNo, String payRefReason) throws Exception
    {
        int intResult = 0;

        String strSQL = " Select * From PrpJplanFeeCoins Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";

        dbPool.prepareStatement(strSQL);
        int index = 1;
        dbPool.setString(index++, certiType);
        dbPool.setString(index++, certiNo);
        dbPool.setInt(index++, Integer.parseInt(serialNo));
        dbPool.setString(index++, payRefReason);
        ResultSet resultSet = dbPool.executePreparedQuery();

        if(resultSet.next())
        {
            setCertiType(resultSet.getString("certiType"));
            setCertiNo(resultSet.getString("certiNo"));
            setPolicyNo(resultSet.getString("policyNo"));
            // Numeric columns are read as int or double and turned into text by appending "". A
            // serial number 7 is stored as "7", and a SQL NULL in planFee comes back from
            // getDouble as 0 and is stored as "0.0", not null.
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
            // Date columns are prefixed with "", so a non-null value becomes java.sql.Date text in
            // yyyy-mm-dd form. A NULL date becomes the four-letter string "null" rather than a
            // null reference.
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
            // planFeeCNY and payNo, along with the columns from BusinessNature on, are read with
            // getString. They keep the database's own text form and stay null for NULL columns,
            // unlike the ""-appended columns above.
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
            setVatax(resultSet.getString("vatax"));
            setNtplanfee(resultSet.getString("ntplanfee"));
            setDutyratio(resultSet.getString("dutyratio"));

intResult = 0;
        }
        else
        {
            /* no data */
            intResult = 100;
        }

        resultSet.close();
        dbPool.closePreparedStatement();

        return intResult;
    }

    /**
     * Opens a PAYMENTDATASOURCE connection, loads the row into this object through getInfo(DbPool,
     * ...) and returns its 0 or 100 code. No transaction is started because the lookup only reads.
     * Any exception is rethrown after the connection is closed.
     */
    public int getInfo(String certiType,String certiNo, String serialNo, String payRefReason ) throws Exception
    {
        int intResult = 0;
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            intResult = getInfo(dbPool, certiType, certiNo, serialNo, payRefReason);
            dbPool.close();
        }
        catch(Exception ConnException)
        {
            dbPool.close();
            throw ConnException;
        }
        finally
        {
        	dbPool.close();
        }

        return intResult;
    }

	/**
	 * Fills this object from the matching row exactly as getInfo does and returns the same 0 or
	 * 100 code. It binds serialNo with setString instead of parsing it, so a non-numeric value
	 * reaches the database instead of failing in Java. The SELECT text is the same as getInfo's,
	 * with no locking clause, and it runs on the caller's connection.
	 */
	public int getInfoForUpdate(DbPool dbPool,String certiType,String certiNo, String serialNo, String payRefReason) throws Exception {
		int intResult = 0;
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJplanFeeCoins Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbPool.prepareStatement(strSQLSelect);
		int index = 1;
		dbPool.setString(index++, certiType);
		dbPool.setString(index++, certiNo);
		dbPool.setString(index++, serialNo);
		dbPool.setString(index++, payRefReason);
		resultSet = dbPool.executePreparedQuery();
		if (resultSet.next()) {
			setCertiType(resultSet.getString("certiType"));
			setCertiNo(resultSet.getString("certiNo"));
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
			setVatax(resultSet.getString("vatax"));
			setNtplanfee(resultSet.getString("ntplanfee"));
			setDutyratio(resultSet.getString("dutyratio"));

			intResult = 0;
		} else {
			/* no data */
			intResult = 100;
		}
		resultSet.close();
		dbPool.closePreparedStatement();
		return intResult;
	}

    public void open(String strCondition)
    {
        //not supported yet;
    }

    public void fetch(int intNumofRow)
    {
        //not supported yet;
    }

    public void close()
    {
        //not supported yet;
    }
    
    /**
     * Counts rows matching a caller-written condition. The text is passed through
     * SqlUtils.getWherePartForGetCount and then appended after WHERE unescaped, so it must be
     * valid SQL. The table is aliased prpJplanFee, which lets the condition qualify columns as
     * prpJplanFee.Column. Returns 0 if the query yields no row.
     */
    public int getCountFee(DbPool dbPool, String strCondition) throws Exception
    {
        int intCount = 0;
        strCondition = SqlUtils.getWherePartForGetCount(strCondition);
        String strSQL = " SELECT COUNT(*) FROM PrpJplanFeeCoins prpJplanFee WHERE " + strCondition;
        ResultSet resultSet =  dbPool.query(strSQL);
        if(resultSet.next())
        {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }
    
    /**
     * Same as getCountFee but without the table alias. A condition that qualifies columns with
     * prpJplanFee would not resolve here; it must use PrpJplanFeeCoins or bare column names.
     */
    public int getCount(DbPool dbPool, String strCondition) throws Exception
    {
        int intCount = 0;
        strCondition = SqlUtils.getWherePartForGetCount(strCondition);
        String strSQL = " SELECT COUNT(*) FROM PrpJplanFeeCoins WHERE " + strCondition;

        ResultSet resultSet = dbPool.query(strSQL);
        if(resultSet.next())
        {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Opens its own PAYMENTDATASOURCE connection for getCount(DbPool, ...), closes it, and
     * rethrows any failure. No transaction is used because it only reads.
     */
    public int getCount(String strCondition) throws Exception
    {
        int intCount = 0;
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            intCount = getCount(dbPool, strCondition);
            dbPool.close();
        }
        catch(Exception ConnException)
        {
            dbPool.close();
            throw ConnException;
        }
        finally
        {
        	dbPool.close();
        }

        return intCount;
    }

    /**
     * Connection-owning wrapper for getCountFee(DbPool, ...), with the same open, close and
     * rethrow handling as getCount(String).
     */
    public int getCountFee(String strCondition) throws Exception
    {
        int intCount = 0;
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            intCount = getCountFee(dbPool, strCondition);
            dbPool.close();
        }
        catch(Exception ConnException)
        {
            dbPool.close();
            throw ConnException;
        }
        finally
        {
        	dbPool.close();
        }

        return intCount;
    }
    
    /**
     * Counts distinct policy numbers that have rows here and a matching PrpCmain row whose OthFlag
     * does not have '1' as its fourth character. SUBSTR is 1-based, so OthFlag "0001000" has '1'
     * fourth and that policy is excluded. A NULL OthFlag also drops out, because a comparison with
     * NULL is not true. strCondition is appended after AND as raw SQL and, unlike getCount, skips
     * SqlUtils, so it must be a complete boolean expression. Columns both tables share, such as
     * PolicyNo or OthFlag, must be qualified.
     */
    public int getPolicyCount(DbPool dbPool, String strCondition) throws Exception
    {
        int intCount = 0;
        String strSQL = " SELECT count(distinct PrpJplanFeeCoins.PolicyNo) FROM PrpJplanFeeCoins ,PrpCmain WHERE "
                        + "PrpJplanFeeCoins.PolicyNo=PrpCmain.PolicyNo "
                        + "AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND "
                        + strCondition;
        ResultSet resultSet = dbPool.query(strSQL);
        if(resultSet.next())
        {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }
    
    /**
     * Returns one more than the highest SerialNo among rows that share the schema's CertiType,
     * CertiNo and PayRefReason. With no such row, MAX yields NULL, getInt turns it into 0, and the
     * result is 1. With existing serials 1 and 3 it returns 4. The number is only read here, not
     * reserved: it stays unused only until an insert with the same three values takes it.
     */
    public int getNextSerialNo(DbPool pool, PrpJplanFeeCoinsSchema iSchema) throws Exception
	{
		int intSerialNo = 0;
		String strSQL = "SELECT MAX(SerialNo) FROM PrpJplanFeeCoins WHERE CertiType=? AND CertiNo=? AND PayRefReason=?";
		pool.prepareStatement(strSQL);
		int index = 1;
		pool.setString(index++, iSchema.getCertiType());
		pool.setString(index++, iSchema.getCertiNo());
		pool.setString(index++, iSchema.getPayRefReason());
		ResultSet result = pool.executePreparedQuery();
		if(result.next()){
			intSerialNo = result.getInt(1);
			intSerialNo++;
		}
		result.close();
		pool.closePreparedStatement();
		return intSerialNo;
	}

    /**
     * Connection-owning wrapper for getPolicyCount(DbPool, ...). It closes the connection on every
     * path and rethrows failures.
     */
    public int getPolicyCount(String strCondition) throws Exception
    {
        int intCount = 0;
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            intCount = getPolicyCount(dbPool, strCondition);
            dbPool.close();
        }
        catch(Exception ConnException)
        {
            dbPool.close();
            throw ConnException;
        }
        finally
        {
        	dbPool.close();
        }

        return intCount;
    }

    /**
     * Connection-owning wrapper for getPolicyFeeCount(DbPool, ...). Both strings are forwarded
     * unchanged.
     */
    public int getPolicyFeeCount(String strCondition, String strWhere) throws Exception
    {
        int intCount = 0;
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            intCount = getPolicyFeeCount(dbPool, strCondition, strWhere);
            dbPool.close();
        }
        catch(Exception ConnException)
        {
            dbPool.close();
            throw ConnException;
        }
        finally
        {
        	dbPool.close();
        }

        return intCount;
    }

    /**
     * Counts distinct CertiNo values here that meet three conditions: they join to PrpCmain by
     * policy number, they pass the same fourth-character OthFlag filter as getPolicyCount, and
     * they match a PrpJpayRefRecCoins row by certificate number whose CertiType is 'P' or 'E'.
     * strCondition sits between two fixed ANDs as raw SQL.
     */
    public int getPolicyFeeCount(DbPool dbPool, String strCondition, String strWhere) throws Exception
    {
        int intCount = 0;
        String strSQL = "";
        strSQL =" SELECT COUNT(DISTINCT PrpJplanFeeCoins.CertiNo) FROM PrpJplanFeeCoins ,PrpCmain ,PrpJpayRefRecCoins WHERE "
                        + "PrpJplanFeeCoins.PolicyNo=PrpCmain.PolicyNo "
                        + "AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND "
                        + strCondition
                        + " AND PrpJplanFeeCoins.CertiNo=PrpJPayRefRecCoins.Certino "
                        + "AND PrpJpayRefRecCoins.CertiType IN ('P','E')";
                // strWhere is appended straight after the closing parenthesis of the IN list with
                // no separator. A non-empty value must therefore start with its own space and
                // connective, as in " AND PrpJplanFeeCoins.ComCode='01'". An empty string adds
                // nothing, and null fails at equals.
                if(!strWhere.equals("")){
                    strSQL += strWhere;
                }
        ResultSet resultSet = dbPool.query(strSQL);
        if(resultSet.next())
        {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    //查询方法(任意条件)
    public Vector findByConditions(String strCondition) throws Exception, SQLException, NamingException
    {
        // Opens a PAYMENTDATASOURCE connection and returns the beans built by
        // findByConditions(DbPool, ...). Only SQLException and NamingException have explicit
        // catches, but the finally block closes the connection for any other exception too.
        Vector vect = new Vector();
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            vect = findByConditions(dbPool, strCondition);
            dbPool.close();
        }
        catch(SQLException sqlException)
        {
            dbPool.close();
            throw sqlException;
        }
        catch(NamingException namingException)
        {
            dbPool.close();
            throw namingException;
        }
        finally
        {
        	dbPool.close();
        }

        return vect;
    }

    //查询方法(任意条件)
    public Vector findByConditions(DbPool dbPool, String strCondition) throws SQLException, NamingException
    {
        // strCondition is executed as the complete SQL statement, so the caller must pass a full
        // SELECT, not just a WHERE condition. Its result must include every column name read
        // below, or the getter throws SQLException. Each row becomes a new PrpJplanFeeCoinsSchema
        // in result order, and an empty result gives an empty Vector. This object's own fields are
        // not touched.
        Vector vect = new Vector();
        PrpJplanFeeCoinsSchema prpJplanFeeSchema = null;

        ResultSet resultSet = dbPool.query(strCondition);

        while(resultSet.next())
        {
            prpJplanFeeSchema = new PrpJplanFeeCoinsSchema();
            prpJplanFeeSchema.setCertiType(resultSet.getString("certiType"));
            prpJplanFeeSchema.setCertiNo(resultSet.getString("certiNo"));
            prpJplanFeeSchema.setPolicyNo(resultSet.getString("policyNo"));
            // Here serialNo and the numeric columns are read with getString, unlike getInfo. The
            // beans hold the database's text form and null for NULL columns; only the dates are
            // prefixed with "" and become "null" when NULL.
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
            prpJplanFeeSchema.setVatax(resultSet.getString("vatax"));
            prpJplanFeeSchema.setNtplanfee(resultSet.getString("ntplanfee"));
            prpJplanFeeSchema.setDutyratio(resultSet.getString("dutyratio"));
            

            vect.add(prpJplanFeeSchema);
        }
        resultSet.close();
        return vect;
    }
    
    //根据CertiType和CertiNo到AgentCode
    public String getAgentCodeByCertiNo(DbPool dbPool, String certiType, String certiNo) throws Exception, SQLException, NamingException
    {
        // Returns the agent code from the first row of a DISTINCT query over all rows with the
        // given CertiType and CertiNo. There is no ORDER BY, so when those rows carry more than
        // one agent code, which one comes first is up to the database. Returns "" when no row
        // matches and null when the first value is NULL.
        String strSQL = "";
        strSQL = "SELECT distinct agentcode FROM PrpjplanFeeCoins" + " WHERE CertiType=?" + " AND CertiNo=?";
        dbPool.prepareStatement(strSQL);
        int index = 1;
        dbPool.setString(index++, certiType);
        dbPool.setString(index++, certiNo);

        String agentCode = "";
        ResultSet resultSet = dbPool.executePreparedQuery();

        if(resultSet.next())
        {
            agentCode = resultSet.getString(1);
        }
        resultSet.close();
        dbPool.closePreparedStatement();
        return agentCode;
    }
    
    //根据CertiType和CertiNo到AgentCode
    public String getAgentCodeByCertiNo(String certiType, String certiNo) throws Exception, SQLException, NamingException
    {
        // Connection-owning wrapper for getAgentCodeByCertiNo(DbPool, ...). It closes the
        // connection on every path and rethrows failures.
        String agentCode = "";
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            agentCode = getAgentCodeByCertiNo(dbPool, certiType, certiNo);
            dbPool.close();
        }
        catch(SQLException sqlException)
        {
            dbPool.close();
            throw sqlException;
        }
        catch(NamingException namingException)
        {
            dbPool.close();
            throw namingException;
        }
        finally
        {
        	dbPool.close();
        }

        return agentCode;
    }
	// payrefState with its first flag set to 1
	public String getStateForUpdate(DbPool dbPool, String certiType, String certiNo, String serialNo, String payRefReason) throws Exception
	{
		// Reads the row's payrefState and keeps everything after the first character behind a new
		// leading "1": "02" gives "12" and "1" gives "1". With no matching row, or a NULL state,
		// the default "00" is used and the result is "10". Nothing is written; storing the value
		// is left to the caller, and serialNo is bound as a string.
		String strState = "00";
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJplanFeeCoins Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbPool.prepareStatement(strSQLSelect);
		int index = 1;
		dbPool.setString(index++, certiType);
		dbPool.setString(index++, certiNo);
		dbPool.setString(index++, serialNo);
		dbPool.setString(index++, payRefReason);
		resultSet = dbPool.executePreparedQuery();
		if (resultSet.next())
		{
			strState = resultSet.getString("payrefState");
		} 
		resultSet.close();
		dbPool.closePreparedStatement();
		// The null check matters only when a row exists with a NULL payrefState; with no row,
		// strState still holds the initial "00".
		return "1" + (strState == null ? "00" : strState).substring(1);
	}

	// first flag of payrefState followed by 1
	public String getInivoceStateForUpdate(DbPool dbPool, String certiType, String certiNo, String serialNo, String payRefReason) throws Exception
	{
		// Keeps only the first character of the row's payrefState and appends "1", dropping
		// anything after the second position: "10" gives "11" and "123" gives "11". A missing row
		// or a NULL state yields "01".
		String strState = "00";
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJplanFeeCoins Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbPool.prepareStatement(strSQLSelect);
		int index = 1;
		dbPool.setString(index++, certiType);
		dbPool.setString(index++, certiNo);
		dbPool.setString(index++, serialNo);
		dbPool.setString(index++, payRefReason);
		resultSet = dbPool.executePreparedQuery();
		if (resultSet.next())
		{
			strState = resultSet.getString("payrefState");
		} 
		resultSet.close();
		dbPool.closePreparedStatement();
		return (strState == null ? "00" : strState).substring(0,1) + "1";
	}
	// payrefState with its first flag set to 0
	public String getReverseStateForUpdate(DbPool dbPool, String certiType, String certiNo, String serialNo, String payRefReason) throws Exception
	{
		// Mirrors getStateForUpdate for the first position: "0" plus everything after the first
		// character. "12" gives "02", and a missing row or a NULL state gives "00".
		String strState = "00";
		ResultSet resultSet = null;
		String strSQLSelect = " Select * From PrpJplanFeeCoins Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
		dbPool.prepareStatement(strSQLSelect);
		int index = 1;
		dbPool.setString(index++, certiType);
		dbPool.setString(index++, certiNo);
		dbPool.setString(index++, serialNo);
		dbPool.setString(index++, payRefReason);
		resultSet = dbPool.executePreparedQuery();
		if (resultSet.next())
		{
			strState = resultSet.getString("payrefState");
		} 
		resultSet.close();
		dbPool.closePreparedStatement();
		return "0" + (strState == null ? "00" : strState).substring(1);
	}
	
    public static void main(String[] args)
    {
    	
    }

    
}
