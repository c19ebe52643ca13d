/*
 * Reads and writes rows of the PrpJplanFeeHis table through the DbPool wrapper, using the column
 * fields inherited from the schema class as the row's values. Most operations come in pairs: one
 * takes a caller's DbPool and only prepares, binds and runs SQL, leaving connection and
 * transaction control to the caller; the other opens its own pool on the PAYMENTDATASOURCE data
 * source, calls the first, and closes the pool. The write wrappers (insert, update, delete) also
 * begin and commit a transaction, rolling back on failure, while the read wrappers run without
 * one. A row is addressed by the four-column key CertiType, CertiNo, SerialNo and PayRefReason.
 * getInfo copies one row back into this object, whereas findByConditions builds a new schema
 * object for each row.
 */
package com.sylarix.sff.dbsvr;

import org.apache.commons.lang.ObjectUtils;
import com.sylarix.sff.schema.PrpJplanFeeHisSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * One instance stands for one PrpJplanFeeHis row: insert and update write its current field
 * values, and getInfo and getInfoForUpdate overwrite those fields from the database.
 */
public class DBPrpJplanFeeHis extends PrpJplanFeeHisSchema {

	private static final long serialVersionUID = 2768352555419905809L;

	/**
	 * Writes this object's fields as one new row on the caller's pool; it neither begins nor
	 * commits a transaction, so several calls can share the caller's transaction.
	 */
	public void insert(DbPool dbpool)
            throws Exception {

        // Lists 54 columns and builds 54 placeholders (25 + 25 + 4), so adding a column means
        // adding a name here, a "?" below and a setter call in the same position.
        String strSQL =
                " Insert Into PrpJplanFeeHis( " +
                         "CertiType," + 
                         "CertiNo," + 
                         "PolicyNo," + 
                         "SerialNo," + 
                         "PayRefReason," + 
                         "ClaimNo," + 
                         "ClassCode," + 
                         "RiskCode," + 
                         "ContractNo," + 
                         "AppliCode," + 
                         "AppliName," + 
                         "InsuredCode," + 
                         "InsuredName," + 
                         "StartDate," + 
                         "EndDate," + 
                         "ValidDate," + 
                         "PayNo," + 
                         "Currency1," + 
                         "PlanFee," + 
                         "PlanDate," + 
                         "ComCode," + 
                         "MakeCom," + 
                         "AgentCode," + 
                         "Handler1Code," + 
                         "HandlerCode," + 
                         "UnderWriteDate," + 
                         "CoinsFlag," + 
                         "CoinsCode," + 
                         "CoinsName," + 
                         "CoinsType," + 
                         "CenterCode," + 
                         "BranchCode," + 
                         "AccBookType," + 
                         "AccBookCode," + 
                         "YearMonth," + 
                         "VoucherNo," + 
                         "ExchangeRate," + 
                         "PlanFeeCNY," + 
                         "PayRefFee," + 
                         "RealPayRefFee," + 
                         "Flag," + 
                         "BusinessNature," + 
                         "OthFlag," + 
                         "CarNatureCode," + 
                         "UseNatureCode," + 
                         "CarProperty," + 
                         "PayComCode," + 
                         "BusinessType," + 
                         "BusinessType1," + 
                         "recoverySerialNo,"+ 
                         "payrefState,"+ 
                         "ntplanfee,"+ 
                         "vatax,"+ 
                         "dutyratio" + 
                         ") values(" + 
                        "?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?," +
                        "?,?,?,?" +
                        ")";

        // The prepared statement is kept inside the pool, and the set calls that follow bind
        // parameters on it by position.
        dbpool.prepareStatement(strSQL);

        // JDBC parameter positions start at 1; each call uses the current index and then advances
        // it, so the column list is the only thing that ties a value to its column.
        int index = 1;
        // The binding order must match the column order above exactly; swapping two lines would
        // store each value in the other's column without any error when the types agree.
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
        // StartDate, EndDate, ValidDate, PlanDate and UnderWriteDate go through setDateTime, while
        // SerialNo and PayNo go through setInt and the amount columns through setDouble.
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
        dbpool.setString(index++, this.getRecoverySerialNo());
        
        dbpool.setString(index++,this.getPayrefState());
        dbpool.setDouble(index++, this.getNtplanfee());
        dbpool.setDouble(index++, this.getVatax());
        // The 54th and last parameter; after this call index is 55, one past the placeholder
        // count.
        dbpool.setDouble(index++, this.getDutyratio());

        // Runs the insert on the pool's current connection; it becomes permanent only when the
        // caller commits.
        dbpool.executePreparedUpdate();

        // Releases the prepared statement but leaves the pool open for the caller's further work.
        dbpool.closePreparedStatement();

    }


    /**
     * Standalone insert: opens a pool on the configured payment data source, runs the pool-taking
     * insert inside its own transaction, and commits.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        // The data source name is read from the PAYMENTDATASOURCE configuration property; opening
        // happens before the try, so a failure here propagates with nothing to roll back.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
        	
            // A transaction is opened so that the insert is committed or rolled back as a single
            // unit.
            dbpool.beginTransaction();
            this.insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception ex) {
            // On any failure the transaction is rolled back and the pool closed before the
            // original exception is rethrown to the caller.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally {
            // Runs on every path out of the try, so the pool is closed even when commit or
            // rollback itself throws.
            dbpool.close();
        }
    }


    /**
     * Deletes the row matching the four key values on the caller's pool; if no row matches, the
     * statement changes nothing.
     */
    public void delete(DbPool dbpool, String certiType , String certiNo ,String serialNo, String payRefReason)
            throws Exception {

        String strSQL = " Delete From PrpJplanFeeHis " +
                " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, certiType);
        dbpool.setString(index++, certiNo);
        // serialNo arrives as text and is parsed here, e.g. "3" becomes 3; a null or non-numeric
        // value throws NumberFormatException before the delete runs.
        dbpool.setInt(index++, Integer.parseInt(serialNo));
        dbpool.setString(index++, payRefReason);

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }


    /**
     * Standalone delete: wraps the pool-taking delete in its own pool and transaction, rolling
     * back and rethrowing on failure.
     */
    public void delete(String certiType , String certiNo ,String serialNo, String payRefReason) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {

            dbpool.beginTransaction();
            this.delete(dbpool, certiType , certiNo , serialNo, payRefReason);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }


    /**
     * Overwrites every column of the row whose key equals this object's current key fields, using
     * this object's values, on the caller's pool.
     */
    public void update(DbPool dbpool)
            throws Exception {

        // The SET list has 54 placeholders in the same column order as insert, followed by 4 key
        // placeholders in the WHERE clause, 58 in total.
        String strSQL =
                " Update PrpJplanFeeHis Set " +
                         "CertiType = ?," + 
                         "CertiNo = ?," + 
                         "PolicyNo = ?," + 
                         "SerialNo = ?," + 
                         "PayRefReason = ?," + 
                         "ClaimNo = ?," + 
                         "ClassCode = ?," + 
                         "RiskCode = ?," + 
                         "ContractNo = ?," + 
                         "AppliCode = ?," + 
                         "AppliName = ?," + 
                         "InsuredCode = ?," + 
                         "InsuredName = ?," + 
                         "StartDate = ?," + 
                         "EndDate = ?," + 
                         "ValidDate = ?," + 
                         "PayNo = ?," + 
                         "Currency1 = ?," + 
                         "PlanFee = ?," + 
                         "PlanDate = ?," + 
                         "ComCode = ?," + 
                         "MakeCom = ?," + 
                         "AgentCode = ?," + 
                         "Handler1Code = ?," + 
                         "HandlerCode = ?," + 
                         "UnderWriteDate = ?," + 
                         "CoinsFlag = ?," + 
                         "CoinsCode = ?," + 
                         "CoinsName = ?," + 
                         "CoinsType = ?," + 
                         "CenterCode = ?," + 
                         "BranchCode = ?," + 
                         "AccBookType = ?," + 
                         "AccBookCode = ?," + 
                         "YearMonth = ?," + 
                         "VoucherNo = ?," + 
                         "ExchangeRate = ?," + 
                         "PlanFeeCNY = ?," + 
                         "PayRefFee = ?," + 
                         "RealPayRefFee = ?," + 
                         "Flag = ?," + 
                         "BusinessNature = ?," + 
                         "OthFlag = ?," + 
                         "CarNatureCode = ?," + 
                         "UseNatureCode = ?," + 
                         "CarProperty = ?," + 
                         "PayComCode = ?," + 
                         "BusinessType = ?," + 
                         "BusinessType1 = ?," +
                         "recoverySerialNo =?,"+
                         "payrefState = ?," +
                         "Ntplanfee = ?," +
                         "Vatax =?," +
                         "Dutyratio = ? " +
                         " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";


        dbpool.prepareStatement(strSQL);

        int index = 1;
        // The first 54 bindings follow the SET list; the key columns are among them, so each key
        // column is rewritten with the same value that selects the row.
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
        dbpool.setString(index++, this.getRecoverySerialNo());
        dbpool.setString(index++,this.getPayrefState());
        dbpool.setDouble(index++,this.getNtplanfee());
        dbpool.setDouble(index++,this.getVatax());
        dbpool.setDouble(index++,this.getDutyratio());

        // Parameters 55 to 58 fill the WHERE clause from the same getters as the SET list, so the
        // row is located by the object's current key; moving a row to a different key cannot be
        // done with this method.
        dbpool.setString(index++, this.getCertiType());
        dbpool.setString(index++, this.getCertiNo());
        dbpool.setInt(index++, this.getSerialNo());
        dbpool.setString(index++, this.getPayRefReason());

        // The update's result is not checked here, so a key matching no row completes without any
        // exception.
        dbpool.executePreparedUpdate();

        dbpool.closePreparedStatement();
    }


    /**
     * Standalone update: wraps the pool-taking update in its own pool and transaction, rolling
     * back and rethrowing on failure.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            dbpool.beginTransaction();
            this.update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }


    /**
     * Loads the row matching the four key values into this object's fields and returns 0 when a
     * row was found or 100 when none was, leaving the fields untouched in that case.
     */
    public int getInfo(DbPool dbpool, String certiType , String certiNo ,String serialNo, String payRefReason)
            throws Exception {
        int intResult = 0;

        String strSQL = " Select * From PrpJplanFeeHis " +
                " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";


        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, certiType);
        dbpool.setString(index++, certiNo);
        // serialNo is parsed to an int for binding; a null or non-numeric value throws
        // NumberFormatException before the query runs.
        dbpool.setInt(index++, Integer.parseInt(serialNo));
        dbpool.setString(index++, payRefReason);

        ResultSet resultSet = dbpool.executePreparedQuery();
        // Only the first row returned is read; any further rows are ignored.
        if (resultSet.next()) {
            this.setCertiType(resultSet.getString("certiType"));
            this.setCertiNo(resultSet.getString("certiNo"));
            this.setPolicyNo(resultSet.getString("policyNo"));
            // The integer column is turned back into text, e.g. 7 becomes "7"; a SQL NULL reads as
            // 0 and becomes "0".
            this.setSerialNo(resultSet.getInt("serialNo")+"");
            this.setPayRefReason(resultSet.getString("payRefReason"));
            this.setClaimNo(resultSet.getString("claimNo"));
            this.setClassCode(resultSet.getString("classCode"));
            this.setRiskCode(resultSet.getString("riskCode"));
            this.setContractNo(resultSet.getString("contractNo"));
            this.setAppliCode(resultSet.getString("appliCode"));
            this.setAppliName(resultSet.getString("appliName"));
            this.setInsuredCode(resultSet.getString("insuredCode"));
            this.setInsuredName(resultSet.getString("insuredName"));
            // Commons-lang ObjectUtils.toString gives "" for a null date and otherwise
            // java.sql.Date's yyyy-mm-dd text, so a missing date becomes an empty string rather
            // than null.
            this.setStartDate(ObjectUtils.toString(resultSet.getDate("startDate")));
            this.setEndDate(ObjectUtils.toString(resultSet.getDate("endDate")));
            this.setValidDate(ObjectUtils.toString(resultSet.getDate("validDate")));
            // PayNo is read as a string here, although insert and update bind it with setInt.
            this.setPayNo(resultSet.getString("payNo"));
            this.setCurrency1(resultSet.getString("currency1"));
            // Amounts read with getDouble and concatenated, e.g. 1500 becomes "1500.0" and a SQL
            // NULL becomes "0.0"; the same applies to exchangeRate, payRefFee and realPayRefFee
            // below.
            this.setPlanFee(resultSet.getDouble("planFee")+"");
            this.setPlanDate(ObjectUtils.toString(resultSet.getDate("planDate")));
            this.setComCode(resultSet.getString("comCode"));
            this.setMakeCom(resultSet.getString("makeCom"));
            this.setAgentCode(resultSet.getString("agentCode"));
            this.setHandler1Code(resultSet.getString("handler1Code"));
            this.setHandlerCode(resultSet.getString("handlerCode"));
            this.setUnderWriteDate(ObjectUtils.toString(resultSet.getDate("underWriteDate")));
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
            this.setExchangeRate(resultSet.getDouble("exchangeRate")+"");
            // planFeeCNY, CarProperty, ntplanfee, vatax and dutyratio are read with getString, so
            // a SQL NULL in those columns stays null instead of becoming "0.0".
            this.setPlanFeeCNY(resultSet.getString("planFeeCNY"));
            this.setPayRefFee(resultSet.getDouble("payRefFee")+"");
            this.setRealPayRefFee(resultSet.getDouble("realPayRefFee")+"");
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
            this.setNtplanfee(resultSet.getString("ntplanfee"));
            this.setVatax(resultSet.getString("vatax"));
            this.setDutyratio(resultSet.getString("dutyratio"));
            intResult = 0;
        }
        else {
            // 100 is the not-found code that callers test for; 0 means a row was loaded.
            intResult = 100;
        }
        // Closes the result set before the statement so both are released on the found and
        // not-found paths alike.
        resultSet.close();

        dbpool.closePreparedStatement();

        return intResult;
    }



    /**
     * Standalone lookup: opens its own pool, runs the pool-taking getInfo without a transaction,
     * and returns the same 0 or 100 code.
     */
    public int getInfo(String certiType , String certiNo ,String serialNo, String payRefReason)
            throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intResult = this.getInfo(dbpool, certiType , certiNo , serialNo, payRefReason);
            dbpool.close();
        }
        catch (Exception ex) {
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
        return intResult;
    }

    /**
     * Runs the same select as getInfo with no row-locking clause in its SQL, and fills this object
     * the same way, returning 0 when a row is found and 100 otherwise.
     */
    public int getInfoForUpdate(DbPool dbpool, String certiType , String certiNo ,String serialNo, String payRefReason)
            throws Exception {
        int intResult = 0;
        ResultSet resultSet = null;


        String strSQLSelect = " Select * From PrpJplanFeeHis " +
                " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";

        dbpool.prepareStatement(strSQLSelect);
        int index = 1;
        dbpool.setString(index++, certiType);
        dbpool.setString(index++, certiNo);
        // serialNo is bound as a string here rather than parsed to an int, so a non-numeric value
        // does not throw NumberFormatException at this point.
        dbpool.setString(index++, serialNo);
        dbpool.setString(index++, payRefReason);

        resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {
        	this.setCertiType(resultSet.getString("certiType"));
            this.setCertiNo(resultSet.getString("certiNo"));
            this.setPolicyNo(resultSet.getString("policyNo"));
            this.setSerialNo(resultSet.getInt("serialNo")+"");
            this.setPayRefReason(resultSet.getString("payRefReason"));
            this.setClaimNo(resultSet.getString("claimNo"));
            this.setClassCode(resultSet.getString("classCode"));
            this.setRiskCode(resultSet.getString("riskCode"));
            this.setContractNo(resultSet.getString("contractNo"));
            this.setAppliCode(resultSet.getString("appliCode"));
            this.setAppliName(resultSet.getString("appliName"));
            this.setInsuredCode(resultSet.getString("insuredCode"));
            this.setInsuredName(resultSet.getString("insuredName"));
            this.setStartDate(ObjectUtils.toString(resultSet.getDate("startDate")));
            this.setEndDate(ObjectUtils.toString(resultSet.getDate("endDate")));
            this.setValidDate(ObjectUtils.toString(resultSet.getDate("validDate")));
            this.setPayNo(resultSet.getString("payNo"));
            this.setCurrency1(resultSet.getString("currency1"));
            this.setPlanFee(resultSet.getDouble("planFee")+"");
            this.setPlanDate(ObjectUtils.toString(resultSet.getDate("planDate")));
            this.setComCode(resultSet.getString("comCode"));
            this.setMakeCom(resultSet.getString("makeCom"));
            this.setAgentCode(resultSet.getString("agentCode"));
            this.setHandler1Code(resultSet.getString("handler1Code"));
            this.setHandlerCode(resultSet.getString("handlerCode"));
            this.setUnderWriteDate(ObjectUtils.toString(resultSet.getDate("underWriteDate")));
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
            this.setExchangeRate(resultSet.getDouble("exchangeRate")+"");
            this.setPlanFeeCNY(resultSet.getString("planFeeCNY"));
            this.setPayRefFee(resultSet.getDouble("payRefFee")+"");
            this.setRealPayRefFee(resultSet.getDouble("realPayRefFee")+"");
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
            this.setNtplanfee(resultSet.getString("ntplanfee"));
            this.setVatax(resultSet.getString("vatax"));
            this.setDutyratio(resultSet.getString("dutyratio"));
            
            intResult = 0;
        }
        else {
            intResult = 100;
        }
        resultSet.close();

        dbpool.closePreparedStatement();

        return intResult;
    }

    /**
     * Has an empty body; calling it does nothing.
     */
    public void open(String strSQL){

    }

    /**
     * Has an empty body; calling it does nothing.
     */
    public void fetch(int index){

    }

    /**
     * Has an empty body; calling it does nothing and does not touch any DbPool.
     */
    public void close(){

    }
    /**
     * Counts rows matching a caller-supplied condition on the caller's pool and returns 0 when the
     * query yields no row.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception{
        int intCount = 0;
        // The caller's text is passed through SqlUtils.getWherePartForGetCount, and its result is
        // what is placed after WHERE.
        strWhere = SqlUtils.getWherePartForGetCount(strWhere);
        // The condition is concatenated into the SQL text rather than bound as parameters, so it
        // must be complete SQL valid for this table.
        String strSQL = " SELECT COUNT(*) FROM PrpJplanFeeHis WHERE " +strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) always yields one row, so this branch is normally taken and reads the count
        // from the first column.
        if(resultSet.next()){
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Standalone count: opens its own pool, calls the pool-taking getCount, and closes the pool on
     * both success and failure.
     */
    public int getCount(String strWhere) throws Exception{
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            intCount = this.getCount(dbpool, strWhere);
            dbpool.close();
         }
        catch (Exception ex)
        {
          dbpool.close();
          throw ex;
        }
        finally
            {
          dbpool.close();
          }
        return intCount;
    }

    /**
     * Counts distinct policy numbers among fee-history rows that join to a PrpCmain row and meet
     * the caller's condition, e.g. three fee rows on one policy count once.
     */
    public int getPolicyCount(DbPool dbpool, String strWhere) throws Exception{
        int intCount = 0;
        // The fourth character of PrpCmain.OthFlag must not be '1'; a NULL OthFlag makes the
        // comparison unknown, so such policies are left out as well. strWhere follows an AND and
        // must be a non-empty condition, with columns qualified where both tables share a name.
        String strSQL = " SELECT count(distinct PrpJplanFeeHis.PolicyNo) FROM PrpJplanFeeHis ,PrpCmain" +
                " WHERE PrpJplanFeeHis.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND " +
                strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if(resultSet.next()){
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

   /**
    * Returns one more than the highest SerialNo already stored for the schema's CertiType, CertiNo
    * and PayRefReason, for use as the next row's serial number.
    */
   public int getNextSerialNo(DbPool dbpool, PrpJplanFeeHisSchema iSchema) throws Exception{
                      
        int intSerialNo=0;
        String strSQL="" ;

       // MAX over no rows gives a single row holding NULL, so the query always returns exactly one
       // row.
       strSQL="SELECT MAX(SerialNo) FROM PrpJplanFeeHis " +
       " WHERE CertiType=? AND CertiNo=?" +
        " AND PayRefReason=?";
      dbpool.prepareStatement(strSQL);
      
      int index=1;
    
      dbpool.setString(index++,iSchema.getCertiType());
      dbpool.setString(index++,iSchema.getCertiNo());
      dbpool.setString(index++,iSchema.getPayRefReason());
     
      ResultSet result=dbpool.executePreparedQuery();
    
      // getInt reads a SQL NULL as 0, so with no earlier rows the result is 1; with serial numbers
      // 1, 2 and 5 stored, MAX is 5 and the result is 6.
      if(result.next()){
          intSerialNo=result.getInt(1);
          intSerialNo++;
                  
      }
      result.close();
      dbpool.closePreparedStatement();
      return intSerialNo;
    }   

    /**
     * Standalone policy count: opens its own pool, calls the pool-taking getPolicyCount, and
     * closes the pool whether or not it throws.
     */
    public int getPolicyCount(String strWhere) throws Exception{
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            intCount = this.getPolicyCount(dbpool, strWhere);
            dbpool.close();
        }
        catch (Exception ex)
        {
          dbpool.close();
          throw ex;
        }
        finally
        {
          dbpool.close();
        }
        return intCount;

    }

    /**
     * Standalone fee count: opens its own pool, calls the pool-taking getPolicyFeeCount with both
     * condition strings, and closes the pool afterwards.
     */
    public int getPolicyFeeCount( String strWhere,String strRecWhere) throws Exception{
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            intCount = this.getPolicyFeeCount(dbpool, strWhere,strRecWhere);
            dbpool.close();
        }
        catch (Exception ex)
        {
          dbpool.close();
          throw ex;
        }
        finally
        {
          dbpool.close();
        }
        return intCount;
    }

    /**
     * Counts distinct CertiNo values of fee-history rows that join to PrpCmain under the same
     * OthFlag rule as getPolicyCount and that also appear in PrpJpayRefRecHis under certificate
     * type P or E.
     */
    public int getPolicyFeeCount(DbPool dbpool, String strWhere,String strRecWhere) throws Exception{
        int intCount = 0;
				String strSQL = "";
        // strWhere sits between two AND clauses, so it must be a complete non-empty condition; the
        // join to PrpJpayRefRecHis is by CertiNo alone, and the DISTINCT stops one certificate
        // that matches several records from being counted more than once.
        strSQL = " SELECT COUNT(DISTINCT PrpJplanFeeHis.CertiNo) FROM PrpJplanFeeHis ,PrpCmain" +
                " ,PrpJpayRefRecHis WHERE PrpJplanFeeHis.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND " +
                strWhere +
                " AND PrpJplanFeeHis.CertiNo=PrpJpayRefRecHis.Certino AND PrpJpayRefRecHis.CertiType IN ('P','E')";
        // strRecWhere is appended directly after the closing parenthesis with no separator added,
        // so it must start with its own space and AND; pass "" to add nothing, since a null here
        // throws NullPointerException.
        if( !strRecWhere.equals( "" ) )
        {
					strSQL += strRecWhere;
				}
        ResultSet resultSet = dbpool.query(strSQL);
        if(resultSet.next()){
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Runs a complete caller-written query on a pool of its own and returns one new schema object
     * per row; SQLException and NamingException are rethrown after closing, and the finally block
     * closes the pool for any other exception too.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException,NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            vector = this.findByConditions(dbpool,strSQL);
            dbpool.close();
        }
        catch (SQLException ex)
        {
          dbpool.close();
          throw ex;
        }
        catch (NamingException ex)
         {
          dbpool.close();
          throw ex;
        }
        finally
        {
          dbpool.close();
        }
        return vector;
    }

    /**
     * Runs strSQL unchanged on the caller's pool and maps every row to a new PrpJplanFeeHisSchema,
     * so the query must return all the column names read below; an empty result gives an empty
     * Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,NamingException{
        Vector vector = new Vector();
        PrpJplanFeeHisSchema prpJplanFeeHisSchema = null;
        // strSQL is a whole statement, not a condition, and is executed as given without bound
        // parameters.
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            prpJplanFeeHisSchema = new PrpJplanFeeHisSchema();
            prpJplanFeeHisSchema.setCertiType(resultSet.getString("certiType"));
            prpJplanFeeHisSchema.setCertiNo(resultSet.getString("certiNo"));
            prpJplanFeeHisSchema.setPolicyNo(resultSet.getString("policyNo"));
            // Unlike getInfo, every column here is read with getString, so serialNo and the amount
            // columns keep the driver's own text and a SQL NULL stays null instead of becoming "0"
            // or "0.0".
            prpJplanFeeHisSchema.setSerialNo(resultSet.getString("serialNo"));
            prpJplanFeeHisSchema.setPayRefReason(resultSet.getString("payRefReason"));
            prpJplanFeeHisSchema.setClaimNo(resultSet.getString("claimNo"));
            prpJplanFeeHisSchema.setClassCode(resultSet.getString("classCode"));
            prpJplanFeeHisSchema.setRiskCode(resultSet.getString("riskCode"));
            prpJplanFeeHisSchema.setContractNo(resultSet.getString("contractNo"));
            prpJplanFeeHisSchema.setAppliCode(resultSet.getString("appliCode"));
            prpJplanFeeHisSchema.setAppliName(resultSet.getString("appliName"));
            prpJplanFeeHisSchema.setInsuredCode(resultSet.getString("insuredCode"));
            prpJplanFeeHisSchema.setInsuredName(resultSet.getString("insuredName"));
            // Dates still pass through ObjectUtils.toString, so a NULL date becomes "" here just
            // as in getInfo.
            prpJplanFeeHisSchema.setStartDate(ObjectUtils.toString(resultSet.getDate("startDate")));
            prpJplanFeeHisSchema.setEndDate(ObjectUtils.toString(resultSet.getDate("endDate")));
            prpJplanFeeHisSchema.setValidDate(ObjectUtils.toString(resultSet.getDate("validDate")));
            prpJplanFeeHisSchema.setPayNo(resultSet.getString("payNo"));
            prpJplanFeeHisSchema.setCurrency1(resultSet.getString("currency1"));
            prpJplanFeeHisSchema.setPlanFee(resultSet.getString("planFee"));
            prpJplanFeeHisSchema.setPlanDate(ObjectUtils.toString(resultSet.getDate("planDate")));
            prpJplanFeeHisSchema.setComCode(resultSet.getString("comCode"));
            prpJplanFeeHisSchema.setMakeCom(resultSet.getString("makeCom"));
            prpJplanFeeHisSchema.setAgentCode(resultSet.getString("agentCode"));
            prpJplanFeeHisSchema.setHandler1Code(resultSet.getString("handler1Code"));
            prpJplanFeeHisSchema.setHandlerCode(resultSet.getString("handlerCode"));
            prpJplanFeeHisSchema.setUnderWriteDate(ObjectUtils.toString(resultSet.getDate("underWriteDate")));
            prpJplanFeeHisSchema.setCoinsFlag(resultSet.getString("coinsFlag"));
            prpJplanFeeHisSchema.setCoinsCode(resultSet.getString("coinsCode"));
            prpJplanFeeHisSchema.setCoinsName(resultSet.getString("coinsName"));
            prpJplanFeeHisSchema.setCoinsType(resultSet.getString("coinsType"));
            prpJplanFeeHisSchema.setCenterCode(resultSet.getString("centerCode"));
            prpJplanFeeHisSchema.setBranchCode(resultSet.getString("branchCode"));
            prpJplanFeeHisSchema.setAccBookType(resultSet.getString("accBookType"));
            prpJplanFeeHisSchema.setAccBookCode(resultSet.getString("accBookCode"));
            prpJplanFeeHisSchema.setYearMonth(resultSet.getString("yearMonth"));
            prpJplanFeeHisSchema.setVoucherNo(resultSet.getString("voucherNo"));
            prpJplanFeeHisSchema.setExchangeRate(resultSet.getString("exchangeRate"));
            prpJplanFeeHisSchema.setPlanFeeCNY(resultSet.getString("planFeeCNY"));
            prpJplanFeeHisSchema.setPayRefFee(resultSet.getString("payRefFee"));
            prpJplanFeeHisSchema.setRealPayRefFee(resultSet.getString("realPayRefFee"));
            prpJplanFeeHisSchema.setFlag(resultSet.getString("flag"));
            prpJplanFeeHisSchema.setBusinessNature(resultSet.getString("BusinessNature"));
            prpJplanFeeHisSchema.setOthFlag(resultSet.getString("OthFlag"));
            prpJplanFeeHisSchema.setCarNatureCode(resultSet.getString("CarNatureCode"));
            prpJplanFeeHisSchema.setUseNatureCode(resultSet.getString("UseNatureCode"));
            prpJplanFeeHisSchema.setCarProperty(resultSet.getString("CarProperty"));
            prpJplanFeeHisSchema.setPayComCode(resultSet.getString("PayComCode"));
            prpJplanFeeHisSchema.setBusinessType(resultSet.getString("BusinessType"));
            prpJplanFeeHisSchema.setBusinessType1(resultSet.getString("BusinessType1"));
            prpJplanFeeHisSchema.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
            prpJplanFeeHisSchema.setPayrefState(resultSet.getString("payrefState"));
            prpJplanFeeHisSchema.setVatax(resultSet.getString("vatax"));
            prpJplanFeeHisSchema.setNtplanfee(resultSet.getString("ntplanfee"));
            prpJplanFeeHisSchema.setDutyratio(resultSet.getString("dutyratio"));
            // Each row gets its own schema object, so later changes to one element do not affect
            // the others.
            vector.add(prpJplanFeeHisSchema);
        }
        // The result set is closed, but the pool and its connection are left to the caller.
        resultSet.close();

        return vector;
    }

    /**
     * Returns the agent code of the first row found for the given certificate type and number, or
     * "" when there is none; a row holding NULL gives null.
     */
    public String getAgentCodeByCertiNo(DbPool dbpool, String certiType, String certiNo) throws Exception, SQLException,NamingException{
    	String strSQL = "";
    	// DISTINCT collapses repeated codes; with no ORDER BY, when several different codes exist,
    	// which one comes first is up to the database.
    	strSQL = "SELECT distinct agentcode FROM PrpjplanFeeHis WHERE CertiType=? AND CertiNo=?";
    	dbpool.prepareStatement(strSQL);
    	int index = 1;
    	dbpool.setString(index++,certiType);
    	dbpool.setString(index++,certiNo);
    	// "" is the not-found value, which lets callers tell no row apart from a row whose agent
    	// code is NULL.
    	String agentCode = "";
    	ResultSet resultSet = dbpool.executePreparedQuery();
    	if(resultSet.next()){
    		agentCode = resultSet.getString(1);
    	}

    	resultSet.close();
    	dbpool.closePreparedStatement();

    	return agentCode;
    }

    /**
     * Standalone agent-code lookup: opens its own pool, calls the pool-taking variant, and closes
     * the pool on success, on SQLException or NamingException, and in the finally block.
     */
    public String getAgentCodeByCertiNo(String certiType, String certiNo) throws Exception, SQLException,NamingException {
    	String agentCode = "";
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    	try{
    		agentCode = this.getAgentCodeByCertiNo(dbpool,certiType,certiNo);
    		dbpool.close();
    	}catch (SQLException ex){
    		dbpool.close();
    		throw ex;
    	}catch (NamingException ex){
    		dbpool.close();
    		throw ex;
    	}finally{
			dbpool.close();
		}
    	return agentCode;
    }

    /**
     * Has an empty body, so running this class directly does nothing.
     */
    public static void main(String[] args) {

    }
}
