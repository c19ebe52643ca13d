/*
 * Reads, writes and aggregates rows of the PrpJpayRefRecCoins table, using the inherited schema
 * properties both as the values it binds and as the place query results are loaded. Most
 * operations come in pairs: one takes the caller's DbPool and only prepares, binds, executes and
 * closes its statement, leaving the connection and any transaction to the caller. The other opens
 * its own DbPool on the data source named by the PAYMENTDATASOURCE property, delegates to the
 * first, and closes the pool on exit; the write wrappers also begin, commit and roll back. Rows
 * are addressed by five key columns: CertiType, CertiNo, SerialNo, PayRefReason and PayRefTimes.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpayRefRecCoinsSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema bean, so every getter used when binding and every setter used when loading is
 * an inherited property; an instance is the data-access object and the record it reads or writes.
 * The pool-taking methods share no state beyond those properties, so one instance can be reused
 * across calls on the same pool.
 */
public class DBPrpJpayRefRecCoins extends PrpJpayRefRecCoinsSchema {
	/**
	 * Fixed serial version for the serializable schema hierarchy, so serialized instances stay
	 * compatible as long as the field layout is unchanged.
	 */
	private static final long serialVersionUID = -1684167946040631096L;

	/**
	 * Runs the caller's complete SQL text as given, on its own connection, and returns column 1 of
	 * the first row. No row gives the empty string; a NULL in that column gives null. Any further
	 * rows and columns are ignored.
	 */
	public String queryLisceseno(String strSql)throws Exception{
		String strLisenseno = "";
		DbPool dbPool = new DbPool();
		try {
			// Opening inside the try means a failure to open also goes through the catch, which
			// rolls back and closes before rethrowing.
			dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); 
			ResultSet rs = dbPool.query(strSql);
			// Only the first row is consulted; the result set is closed explicitly only when a row
			// exists, and otherwise it is left to the pool's close.
			if (rs.next())
            {
				strLisenseno = rs.getString(1);
                rs.close();
            }
		} catch (Exception e) {
			// Rolls back and closes before rethrowing the same exception. The finally block then
			// calls close again, so the pool's close must tolerate being called more than once.
			dbPool.rollbackTransaction();
			dbPool.close();
			throw e;
		} finally {
			dbPool.close();
		}
		return strLisenseno;
	}
	/**
	 * Same pattern as queryLisceseno: executes the given SQL on a private connection and returns
	 * the first column of the first row, or the empty string when the query returns no rows.
	 */
	public String queryApplliName(String strSql)throws Exception{
		String strAppliName = "";
		DbPool dbPool = new DbPool();
		try {
			dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); 
			ResultSet rs = dbPool.query(strSql);
			// A single if rather than a loop, so with several matching rows the result depends on
			// the row order the query produces.
			if (rs.next())
            {
				strAppliName = rs.getString(1);
				rs.close();
            }
		} catch (Exception e) {
			dbPool.rollbackTransaction();
			dbPool.close();
			throw e;
		} finally {
			dbPool.close();
		}
		return strAppliName;
	}
	/**
	 * No initialisation here: every property starts with whatever default the schema superclass
	 * gives it until a setter or a getInfo call fills it.
	 */
	public DBPrpJpayRefRecCoins() {
    }


    /* Method name: insert */
    public void insert(DbPool pool) throws Exception {
        // Writes all 78 columns from this object's properties. The column list, the placeholder
        // list and the 78 set calls below must stay in the same order, because parameters are
        // bound by position, not by name.
        String strSQL = " Insert Into PrpJpayRefRecCoins( " +
                "" +
                "CertiType, " +
                "CertiNo, " +
                "PolicyNo, " +
                "SerialNo, " +
                "PayRefReason, " +
                "PayRefTimes, " +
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
                "OperateDate, " +
                "OperatorCode, " +
                "OperateUnit, " +
                "Currency2, " +
                "ExchangeRate, " +
                "PayRefFee, " +
                "VisaCode, " +
                "VisaName, " +
                "VisaSerialNo, " +
                "PrintDate, " +
                "PrinterCode, " +
                "VisaHandler, " +
                "PayRefName, " +
                "IdentifyType, " +
                "IdentifyNumber, " +
                "Remark, " +
                "PayRefNo, " +
                "PayRefDate, " +
                "HandlePayRefDate, " +
                "Flag, " +
                "BusinessNature, " +
                "OthFlag, " +
                "TaxFee, " +
                "CarNatureCode, " +
                "UseNatureCode, " +
                "CarProperty, " +
                "CenterCode, " +
                "BranchCode, " +
                "AccBookType, " +
                "AccBookCode, " +
                "YearMonth, " +
                "VoucherNo, " +
                "PayComCode, " +
                "BusinessType, " +
                "BusinessType1, " +
                "BusinessFee, " +
                "personalFee, " +
                "constructionFee, " +
                "educationFee, " +
                "payCommissionFlag, " +
                "recoverySerialNo, " +
                " payrefState, " +
                " ntplanfee, " +
                "vatax, " +
                " dutyratio, " +
                " localeducationfee, " +
                " coinstaxfee " +
                ")" +
                
                " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The pool holds the current prepared statement, so prepareStatement must come before the
        // set calls, and no other prepared statement may be started on this pool until
        // closePreparedStatement runs.
        pool.prepareStatement(strSQL);
        // Running 1-based JDBC parameter index; each call binds at i and then advances it, so
        // adding a column means adding exactly one set call at the matching position, with every
        // later index shifting by one.
        int i = 1;
        pool.setString(i++, this.getCertiType());
        pool.setString(i++, this.getCertiNo());
        pool.setString(i++, this.getPolicyNo());
        // The numeric columns are bound with setInt and setDouble directly from the getters; the
        // read paths store these properties as strings, so the conversion back to numbers is left
        // to DbPool.
        pool.setInt(i++, this.getSerialNo());
        pool.setString(i++, this.getPayRefReason());
        pool.setInt(i++, this.getPayRefTimes());
        pool.setString(i++, this.getClaimNo());
        pool.setString(i++, this.getClassCode());
        pool.setString(i++, this.getRiskCode());
        pool.setString(i++, this.getContractNo());
        pool.setString(i++, this.getAppliCode());
        pool.setString(i++, this.getAppliName());
        pool.setString(i++, this.getInsuredCode());
        pool.setString(i++, this.getInsuredName());
        // Date columns are bound with setDateTime. Because the read paths store dates as the text
        // form of java.sql.Date, a property loaded from a NULL date holds the text "null" and is
        // bound back in that form.
        pool.setDateTime(i++, this.getStartDate());
        pool.setDateTime(i++, this.getEndDate());
        pool.setDateTime(i++, this.getValidDate());
        pool.setInt(i++, this.getPayNo());
        pool.setString(i++, this.getCurrency1());
        pool.setDouble(i++, this.getPlanFee());
        pool.setDateTime(i++, this.getPlanDate());
        pool.setString(i++, this.getComCode());
        pool.setString(i++, this.getMakeCom());
        pool.setString(i++, this.getAgentCode());
        pool.setString(i++, this.getHandler1Code());
        pool.setString(i++, this.getHandlerCode());
        pool.setDateTime(i++, this.getUnderWriteDate());
        pool.setString(i++, this.getCoinsFlag());
        pool.setString(i++, this.getCoinsCode());
        pool.setString(i++, this.getCoinsName());
        pool.setString(i++, this.getCoinsType());
        pool.setDateTime(i++, this.getOperateDate());
        pool.setString(i++, this.getOperatorCode());
        pool.setString(i++, this.getOperateUnit());
        pool.setString(i++, this.getCurrency2());
        pool.setDouble(i++, this.getExchangeRate());
        pool.setDouble(i++, this.getPayRefFee());
        pool.setString(i++, this.getVisaCode());
        pool.setString(i++, this.getVisaName());
        pool.setString(i++, this.getVisaSerialNo());
        pool.setDateTime(i++, this.getPrintDate());
        pool.setString(i++, this.getPrinterCode());
        pool.setString(i++, this.getVisaHandler());
        pool.setString(i++, this.getPayRefName());
        pool.setString(i++, this.getIdentifyType());
        pool.setString(i++, this.getIdentifyNumber());
        pool.setString(i++, this.getRemark());
        pool.setString(i++, this.getPayRefNo());
        pool.setDateTime(i++, this.getPayRefDate());
        pool.setDateTime(i++, this.getHandlePayRefDate());
        pool.setString(i++, this.getFlag());
        pool.setString(i++, this.getBusinessNature());
        pool.setString(i++, this.getOthFlag());
        pool.setDouble(i++, this.getTaxFee());
        pool.setString(i++, this.getCarNatureCode());
        pool.setString(i++, this.getUseNatureCode());
        pool.setDouble(i++, this.getCarProperty());
        pool.setString(i++, this.getCenterCode());
        pool.setString(i++, this.getBranchCode());
        pool.setString(i++, this.getAccBookType());
        pool.setString(i++, this.getAccBookCode());
        pool.setString(i++, this.getYearMonth());
        pool.setString(i++, this.getVoucherNo());
        pool.setString(i++, this.getPayComCode());
        pool.setString(i++, this.getBusinessType());
        pool.setString(i++, this.getBusinessType1());
        pool.setDouble(i++, this.getBusinessFee());
        pool.setDouble(i++, this.getPersonalFee());
        pool.setDouble(i++, this.getConstructionFee());
        pool.setDouble(i++, this.getEducationFee());
        pool.setString(i++, this.getPayCommissionFlag());
        pool.setString(i++, this.getRecoverySerialNo());
        pool.setString(i++, this.getPayrefState());
        pool.setDouble(i++, this.getNtplanfee());
        pool.setDouble(i++, this.getVatax());
        pool.setDouble(i++, this.getDutyratio());
        pool.setDouble(i++, this.getLocalEducationFee());
        pool.setDouble(i++, this.getCoinstaxfee());
        // The affected-row count is not inspected; a failure shows up only as an exception, which
        // leaves the rollback decision to whoever owns the transaction.
        pool.executePreparedUpdate();
        // Releasing the statement here lets a caller run several inserts or other statements on
        // the same pool inside one transaction.
        pool.closePreparedStatement();
    }
    
    /* Method name: insert */
    public void insert() throws Exception {
        // The pool is opened outside the try, so if opening fails there is nothing to roll back or
        // close and the exception goes straight to the caller.
        DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The single insert is wrapped in its own transaction; callers that need several rows
            // written atomically should use the pool overload inside a transaction they control.
            pool.beginTransaction();
            this.insert(pool);
            // Commit comes before close; if commit throws, the catch rolls back and closes, and
            // finally closes once more.
            pool.commitTransaction();
            pool.close();
        } catch (Exception ee) {
            // Rollback runs before close so an insert that failed midway leaves no partial row;
            // the original exception is rethrown unchanged.
            pool.rollbackTransaction();
            pool.close();
            throw ee;
        } finally {
            pool.close();
        }
    }

    /* Method name: delete */
    public void delete(DbPool pool, String CertiType, String CertiNo, String SerialNo, String PayRefReason, String PayRefTimes) throws Exception {
        // Deletes the rows whose five key columns all equal the arguments. Nothing is returned, so
        // the caller cannot tell whether any row matched; an unmatched key does nothing unless
        // DbPool treats zero rows as an error.
        String strSQL = " Delete From PrpJpayRefRecCoins " +
                "Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?";
        pool.prepareStatement(strSQL);
        int i = 1;
        pool.setString(i++, CertiType);
        pool.setString(i++, CertiNo);
        // SerialNo and PayRefTimes arrive as String yet are bound with setInt, so this overload of
        // setInt accepts text and does the numeric conversion itself; a non-numeric value fails at
        // this step.
        pool.setInt(i++, SerialNo);
        pool.setString(i++, PayRefReason);
        pool.setInt(i++, PayRefTimes);
        // Runs inside the caller's transaction, so the deletion becomes permanent only when the
        // caller commits.
        pool.executePreparedUpdate();
        pool.closePreparedStatement();
    }
    
    /* Method name: delete */
    public void delete(String CertiType, String CertiNo, String SerialNo, String PayRefReason, String PayRefTimes) throws Exception {
        // Owns its connection and transaction: begin, delete, commit, and on any exception roll
        // back and close before rethrowing, the same shape as insert().
        DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            pool.beginTransaction();
            // Passes the key strings through unchanged; they are converted and bound by the pool
            // overload.
            this.delete(pool, CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes);
            pool.commitTransaction();
            pool.close();
        } catch (Exception ee) {
            pool.rollbackTransaction();
            pool.close();
            throw ee;
        } finally {
            pool.close();
        }
    }

    /* Method name: update */
    public void update(DbPool pool) throws Exception {
        // Rewrites all 78 columns, key columns included, then locates the row with a WHERE on the
        // five keys. Both the SET values and the WHERE values come from the same getters, so the
        // keys are rewritten with their own values; changing a key through this method is not
        // possible, and it needs a delete and an insert instead.
        String strSQL = " Update PrpJpayRefRecCoins Set " +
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
                "Handler1Code = ?, " +
                "HandlerCode = ?, " +
                "UnderWriteDate = ?, " +
                "CoinsFlag = ?, " +
                "CoinsCode = ?, " +
                "CoinsName = ?, " +
                "CoinsType = ?, " +
                "OperateDate = ?, " +
                "OperatorCode = ?, " +
                "OperateUnit = ?, " +
                "Currency2 = ?, " +
                "ExchangeRate = ?, " +
                "PayRefFee = ?, " +
                "VisaCode = ?, " +
                "VisaName = ?, " +
                "VisaSerialNo = ?, " +
                "PrintDate = ?, " +
                "PrinterCode = ?, " +
                "VisaHandler = ?, " +
                "PayRefName = ?, " +
                "IdentifyType = ?, " +
                "IdentifyNumber = ?, " +
                "Remark = ?, " +
                "PayRefNo = ?, " +
                "PayRefDate = ?, " +
                "HandlePayRefDate = ?, " +
                "Flag = ?, " +
                "BusinessNature = ?, " +
                "OthFlag = ?, " +
                "TaxFee = ?, " +
                "CarNatureCode = ?, " +
                "UseNatureCode = ?, " +
                "CarProperty = ?, " +
                "CenterCode = ?, " +
                "BranchCode = ?, " +
                "AccBookType = ?, " +
                "AccBookCode = ?, " +
                "YearMonth = ?, " +
                "VoucherNo = ?, " +
                "PayComCode = ?, " +
                "BusinessType = ?, " +
                "BusinessType1 = ?, " +
                "BusinessFee = ?, " +
                "PersonalFee = ?, " +
                "constructionFee = ?, " +
                "educationFee = ?, " +
                "payCommissionFlag = ?, " +                
                "recoverySerialNo = ?, " +
                " payrefState = ?, " +
                " ntplanfee = ?, " +
                "vatax =?, " +
                "dutyratio = ?, " +
                "localeducationfee = ?, " +
                "coinstaxfee = ? " +
                "Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ? ";
        // The statement has 83 parameters: 78 SET values followed by 5 WHERE keys; the set calls
        // below must match that order exactly.
        pool.prepareStatement(strSQL);
        int i = 1;
        // SET values, in the same column order as the insert statement.
        pool.setString(i++, this.getCertiType());
        pool.setString(i++, this.getCertiNo());
        pool.setString(i++, this.getPolicyNo());
        pool.setInt(i++, this.getSerialNo());
        pool.setString(i++, this.getPayRefReason());
        pool.setInt(i++, this.getPayRefTimes());
        pool.setString(i++, this.getClaimNo());
        pool.setString(i++, this.getClassCode());
        pool.setString(i++, this.getRiskCode());
        pool.setString(i++, this.getContractNo());
        pool.setString(i++, this.getAppliCode());
        pool.setString(i++, this.getAppliName());
        pool.setString(i++, this.getInsuredCode());
        pool.setString(i++, this.getInsuredName());
        pool.setDateTime(i++, this.getStartDate());
        pool.setDateTime(i++, this.getEndDate());
        pool.setDateTime(i++, this.getValidDate());
        pool.setInt(i++, this.getPayNo());
        pool.setString(i++, this.getCurrency1());
        pool.setDouble(i++, this.getPlanFee());
        pool.setDateTime(i++, this.getPlanDate());
        pool.setString(i++, this.getComCode());
        pool.setString(i++, this.getMakeCom());
        pool.setString(i++, this.getAgentCode());
        pool.setString(i++, this.getHandler1Code());
        pool.setString(i++, this.getHandlerCode());
        pool.setDateTime(i++, this.getUnderWriteDate());
        pool.setString(i++, this.getCoinsFlag());
        pool.setString(i++, this.getCoinsCode());
        pool.setString(i++, this.getCoinsName());
        pool.setString(i++, this.getCoinsType());
        pool.setDateTime(i++, this.getOperateDate());
        pool.setString(i++, this.getOperatorCode());
        pool.setString(i++, this.getOperateUnit());
        pool.setString(i++, this.getCurrency2());
        pool.setDouble(i++, this.getExchangeRate());
        pool.setDouble(i++, this.getPayRefFee());
        pool.setString(i++, this.getVisaCode());
        pool.setString(i++, this.getVisaName());
        pool.setString(i++, this.getVisaSerialNo());
        pool.setDateTime(i++, this.getPrintDate());
        pool.setString(i++, this.getPrinterCode());
        pool.setString(i++, this.getVisaHandler());
        pool.setString(i++, this.getPayRefName());
        pool.setString(i++, this.getIdentifyType());
        pool.setString(i++, this.getIdentifyNumber());
        pool.setString(i++, this.getRemark());
        pool.setString(i++, this.getPayRefNo());
        pool.setDateTime(i++,this.getPayRefDate());
        pool.setDateTime(i++,this.getHandlePayRefDate());
        pool.setString(i++, this.getFlag());
        pool.setString(i++, this.getBusinessNature());
        pool.setString(i++, this.getOthFlag());
        pool.setDouble(i++, this.getTaxFee());
        pool.setString(i++, this.getCarNatureCode());
        pool.setString(i++, this.getUseNatureCode());
        pool.setDouble(i++, this.getCarProperty());
        pool.setString(i++, this.getCenterCode());
        pool.setString(i++, this.getBranchCode());
        pool.setString(i++, this.getAccBookType());
        pool.setString(i++, this.getAccBookCode());
        pool.setString(i++, this.getYearMonth());
        pool.setString(i++, this.getVoucherNo());
        pool.setString(i++, this.getPayComCode());
        pool.setString(i++, this.getBusinessType());
        pool.setString(i++, this.getBusinessType1());
        pool.setDouble(i++, this.getBusinessFee());
        pool.setDouble(i++, this.getPersonalFee());
        pool.setDouble(i++, this.getConstructionFee());
        pool.setDouble(i++, this.getEducationFee());
        pool.setString(i++, this.getPayCommissionFlag());
        pool.setString(i++, this.getRecoverySerialNo());
        pool.setString(i++, this.getPayrefState());
        pool.setDouble(i++, this.getNtplanfee());
        pool.setDouble(i++, this.getVatax());
        pool.setDouble(i++, this.getDutyratio());
        pool.setDouble(i++, this.getLocalEducationFee());
        pool.setDouble(i++, this.getCoinstaxfee());
        // WHERE parameters start at index 79 and repeat the first five key getters, in the order
        // CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes.
        pool.setString(i++, this.getCertiType());
        pool.setString(i++, this.getCertiNo());
        pool.setInt(i++, this.getSerialNo());
        pool.setString(i++, this.getPayRefReason());
        pool.setInt(i++, this.getPayRefTimes());
        // A key that matches no row updates nothing, and no error is raised here; the count is not
        // checked.
        pool.executePreparedUpdate();
        pool.closePreparedStatement();
    }

    /* Method name: update */
    public void update() throws Exception {
        // Same open, begin, delegate, commit and rollback shape as insert(), so the update is
        // committed on its own.
        DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            pool.beginTransaction();
            // The row updated is chosen by the key properties currently held, so a getInfo call or
            // the setters must have filled them first.
            this.update(pool);
            pool.commitTransaction();
            pool.close();
        } catch (Exception ee) {
            pool.rollbackTransaction();
            pool.close();
            throw ee;
        } finally {
            pool.close();
        }
    }

    /**
     * Loads the row with the given five-part key into this object's properties and returns 0 when
     * it is found or 100 when it is not. On 100 no setter runs, so the object keeps whatever
     * values it already had.
     */
    public int getInfo(DbPool pool, String CertiType, String CertiNo, String SerialNo, String PayRefReason, String PayRefTimes) throws Exception {
        int intResult = 0;
        String strSQL = " Select * From PrpJpayRefRecCoins " +
                "Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ? ";
        pool.prepareStatement(strSQL);
        int i = 1;
        pool.setString(i++, CertiType);
        pool.setString(i++, CertiNo);
        // Same binding as delete: the String SerialNo and PayRefTimes are bound through setInt.
        pool.setInt(i++, SerialNo);
        pool.setString(i++, PayRefReason);
        pool.setInt(i++, PayRefTimes);
        ResultSet resultSet = pool.executePreparedQuery();
        // Only the first row is used; with a unique key there is at most one.
        if (resultSet.next()) {
            this.setCertiType(resultSet.getString("certiType"));
            this.setCertiNo(resultSet.getString("certiNo"));
            this.setPolicyNo(resultSet.getString("policyNo"));
            // Integer columns are read as int and concatenated with "", so 3 becomes "3" and a
            // NULL becomes "0", because getInt returns 0 for SQL NULL.
            this.setSerialNo(resultSet.getInt("serialNo")+"");
            this.setPayRefReason(resultSet.getString("payRefReason"));
            this.setPayRefTimes(resultSet.getInt("payRefTimes")+"");
            this.setClaimNo(resultSet.getString("claimNo"));
            this.setClassCode(resultSet.getString("classCode"));
            this.setRiskCode(resultSet.getString("riskCode"));
            this.setContractNo(resultSet.getString("contractNo"));
            this.setAppliCode(resultSet.getString("appliCode"));
            this.setAppliName(resultSet.getString("appliName"));
            this.setInsuredCode(resultSet.getString("insuredCode"));
            this.setInsuredName(resultSet.getString("insuredName"));
            // A java.sql.Date converts to text in yyyy-mm-dd form; a NULL date returns null, and
            // null plus "" is the four-character text "null", not a Java null.
            this.setStartDate(resultSet.getDate("startDate")+"");
            this.setEndDate(resultSet.getDate("endDate")+"");
            this.setValidDate(resultSet.getDate("validDate")+"");
            this.setPayNo(resultSet.getString("payNo"));
            this.setCurrency1(resultSet.getString("currency1"));
            // getDouble returns 0.0 for SQL NULL, so the property becomes "0.0" rather than null;
            // a stored value of 1250.5 becomes "1250.5".
            this.setPlanFee(resultSet.getDouble("planFee")+"");
            this.setPlanDate(resultSet.getDate("planDate")+"");
            this.setComCode(resultSet.getString("comCode"));
            this.setMakeCom(resultSet.getString("makeCom"));
            this.setAgentCode(resultSet.getString("agentCode"));
            this.setHandler1Code(resultSet.getString("handler1Code"));
            this.setHandlerCode(resultSet.getString("handlerCode"));
            this.setUnderWriteDate(resultSet.getDate("underWriteDate")+"");
            this.setCoinsFlag(resultSet.getString("coinsFlag"));
            this.setCoinsCode(resultSet.getString("coinsCode"));
            this.setCoinsName(resultSet.getString("coinsName"));
            this.setCoinsType(resultSet.getString("coinsType"));
            this.setOperateDate(resultSet.getDate("operateDate")+"");
            this.setOperatorCode(resultSet.getString("operatorCode"));
            this.setOperateUnit(resultSet.getString("operateUnit"));
            this.setCurrency2(resultSet.getString("currency2"));
            this.setExchangeRate(resultSet.getDouble("exchangeRate")+"");
            this.setPayRefFee(resultSet.getDouble("payRefFee")+"");
            this.setVisaCode(resultSet.getString("visaCode"));
            this.setVisaName(resultSet.getString("visaName"));
            this.setVisaSerialNo(resultSet.getString("visaSerialNo"));
            this.setPrintDate(resultSet.getDate("printDate")+"");
            this.setPrinterCode(resultSet.getString("printerCode"));
            this.setVisaHandler(resultSet.getString("visaHandler"));
            this.setPayRefName(resultSet.getString("payRefName"));
            this.setIdentifyType(resultSet.getString("identifyType"));
            this.setIdentifyNumber(resultSet.getString("identifyNumber"));
            this.setRemark(resultSet.getString("remark"));
            this.setPayRefNo(resultSet.getString("payRefNo"));
            this.setPayRefDate(resultSet.getDate("payRefDate")+"");
            this.setHandlePayRefDate(resultSet.getDate("HandlePayRefDate")+"");
            this.setFlag(resultSet.getString("flag"));
            this.setBusinessNature(resultSet.getString("BusinessNature"));
            this.setOthFlag(resultSet.getString("OthFlag"));
            this.setTaxFee(resultSet.getDouble("TaxFee")+"");
            this.setCarNatureCode(resultSet.getString("CarNatureCode"));
            this.setUseNatureCode(resultSet.getString("UseNatureCode"));
            // Unlike getInfoForUpdate and findByConditions, CarProperty is read with getString
            // here, so a NULL stays null instead of becoming "0.0", and the text keeps the
            // database's own number formatting.
            this.setCarProperty(resultSet.getString("CarProperty"));
            this.setCenterCode(resultSet.getString( "CenterCode"));
            this.setBranchCode(resultSet.getString( "BranchCode"));
            this.setAccBookType(resultSet.getString( "AccBookType"));
            this.setAccBookCode(resultSet.getString( "AccBookCode"));
            this.setYearMonth(resultSet.getString( "YearMonth"));
            this.setVoucherNo(resultSet.getString("VoucherNo"));
            this.setPayComCode(resultSet.getString("PayComCode"));
            this.setBusinessType(resultSet.getString("BusinessType"));
            this.setBusinessType1(resultSet.getString("BusinessType1"));
            // The fee columns from here on are read as text, so a NULL fee stays null; the earlier
            // fees read with getDouble become "0.0" instead.
            this.setBusinessFee(resultSet.getString("BusinessFee"));
            this.setPersonalFee(resultSet.getString("PersonalFee"));
            this.setConstructionFee(resultSet.getString("ConstructionFee"));
            this.setEducationFee(resultSet.getString("EducationFee"));
            this.setPayCommissionFlag(resultSet.getString("payCommissionFlag"));
            
            this.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
            this.setPayrefState(resultSet.getString("payrefState"));
            this.setNtplanfee(resultSet.getString("ntplanfee"));
            this.setVatax(resultSet.getString("vatax"));
            this.setDutyratio(resultSet.getString("dutyratio"));
            this.setLocalEducationFee(resultSet.getString("localEducationFee"));
            this.setCoinstaxfee(resultSet.getString("coinstaxfee"));
            // 0 signals a loaded row; callers distinguish it from the 100 set in the else branch.
            intResult = 0;
        } else {
            intResult = 100; //非法行
        }
        // The result set and the prepared statement are released before returning so the caller's
        // pool can prepare its next statement. These lines are not in a finally block, so if a
        // mapping step throws, both stay open until the pool itself is closed.
        resultSet.close();
        pool.closePreparedStatement();
        return intResult;
    }
    /**
     * Same key lookup, same 0 or 100 return and same property mapping as getInfo; the query
     * carries no locking clause. The one difference in mapping is CarProperty, which is read with
     * getDouble.
     */
    public int getInfoForUpdate(DbPool pool, String CertiType, String CertiNo, String SerialNo, String PayRefReason, String PayRefTimes) throws Exception {
        int intResult = 0;
        String strSQL = " Select * From PrpJpayRefRecCoins " +
                "Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?";
        pool.prepareStatement(strSQL);
        int i = 1;
        pool.setString(i++, CertiType);
        pool.setString(i++, CertiNo);
        pool.setInt(i++, SerialNo);
        pool.setString(i++, PayRefReason);
        pool.setInt(i++, PayRefTimes);
        ResultSet resultSet = pool.executePreparedQuery();
        // As in getInfo, a missing row leaves every property unchanged and only the return value
        // reports it.
        if (resultSet.next()) {
            this.setCertiType(resultSet.getString("certiType"));
            this.setCertiNo(resultSet.getString("certiNo"));
            this.setPolicyNo(resultSet.getString("policyNo"));
            this.setSerialNo(resultSet.getInt("serialNo")+"");
            this.setPayRefReason(resultSet.getString("payRefReason"));
            this.setPayRefTimes(resultSet.getInt("payRefTimes")+"");
            this.setClaimNo(resultSet.getString("claimNo"));
            this.setClassCode(resultSet.getString("classCode"));
            this.setRiskCode(resultSet.getString("riskCode"));
            this.setContractNo(resultSet.getString("contractNo"));
            this.setAppliCode(resultSet.getString("appliCode"));
            this.setAppliName(resultSet.getString("appliName"));
            this.setInsuredCode(resultSet.getString("insuredCode"));
            this.setInsuredName(resultSet.getString("insuredName"));
            this.setStartDate(resultSet.getDate("startDate")+"");
            this.setEndDate(resultSet.getDate("endDate")+"");
            this.setValidDate(resultSet.getDate("validDate")+"");
            this.setPayNo(resultSet.getString("payNo"));
            this.setCurrency1(resultSet.getString("currency1"));
            this.setPlanFee(resultSet.getDouble("planFee")+"");
            this.setPlanDate(resultSet.getDate("planDate")+"");
            this.setComCode(resultSet.getString("comCode"));
            this.setMakeCom(resultSet.getString("makeCom"));
            this.setAgentCode(resultSet.getString("agentCode"));
            this.setHandler1Code(resultSet.getString("handler1Code"));
            this.setHandlerCode(resultSet.getString("handlerCode"));
            this.setUnderWriteDate(resultSet.getDate("underWriteDate")+"");
            this.setCoinsFlag(resultSet.getString("coinsFlag"));
            this.setCoinsCode(resultSet.getString("coinsCode"));
            this.setCoinsName(resultSet.getString("coinsName"));
            this.setCoinsType(resultSet.getString("coinsType"));
            this.setOperateDate(resultSet.getDate("operateDate")+"");
            this.setOperatorCode(resultSet.getString("operatorCode"));
            this.setOperateUnit(resultSet.getString("operateUnit"));
            this.setCurrency2(resultSet.getString("currency2"));
            this.setExchangeRate(resultSet.getDouble("exchangeRate")+"");
            this.setPayRefFee(resultSet.getDouble("payRefFee")+"");
            this.setVisaCode(resultSet.getString("visaCode"));
            this.setVisaName(resultSet.getString("visaName"));
            this.setVisaSerialNo(resultSet.getString("visaSerialNo"));
            this.setPrintDate(resultSet.getDate("printDate")+"");
            this.setPrinterCode(resultSet.getString("printerCode"));
            this.setVisaHandler(resultSet.getString("visaHandler"));
            this.setPayRefName(resultSet.getString("payRefName"));
            this.setIdentifyType(resultSet.getString("identifyType"));
            this.setIdentifyNumber(resultSet.getString("identifyNumber"));
            this.setRemark(resultSet.getString("remark"));
            this.setPayRefNo(resultSet.getString("payRefNo"));
            this.setPayRefDate(resultSet.getDate("payRefDate")+"");
            this.setHandlePayRefDate(resultSet.getDate("HandlePayRefDate")+"");
            this.setFlag(resultSet.getString("flag"));
            this.setBusinessNature(resultSet.getString("BusinessNature"));
            this.setOthFlag(resultSet.getString("OthFlag"));
            this.setTaxFee(resultSet.getDouble("TaxFee")+"");
            this.setCarNatureCode(resultSet.getString("CarNatureCode"));
            this.setUseNatureCode(resultSet.getString("UseNatureCode"));
            // Read with getDouble, so a NULL CarProperty becomes "0.0" and 12 becomes "12.0".
            this.setCarProperty(resultSet.getDouble("CarProperty")+"");
            this.setCenterCode(resultSet.getString( "CenterCode"));
            this.setBranchCode(resultSet.getString( "BranchCode"));
            this.setAccBookType(resultSet.getString( "AccBookType"));
            this.setAccBookCode(resultSet.getString( "AccBookCode"));
            this.setYearMonth(resultSet.getString( "YearMonth"));
            this.setVoucherNo(resultSet.getString("VoucherNo"));
            this.setPayComCode(resultSet.getString("PayComCode"));
            this.setBusinessType(resultSet.getString("BusinessType"));
            this.setBusinessType1(resultSet.getString("BusinessType1"));
            this.setBusinessFee(resultSet.getString("BusinessFee"));
            this.setPersonalFee(resultSet.getString("PersonalFee"));
            this.setConstructionFee(resultSet.getString("ConstructionFee"));
            this.setEducationFee(resultSet.getString("EducationFee"));
            this.setPayCommissionFlag(resultSet.getString("payCommissionFlag"));
            this.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
            this.setPayrefState(resultSet.getString("payrefState"));
            this.setNtplanfee(resultSet.getString("ntplanfee"));
            this.setVatax(resultSet.getString("vatax"));
            this.setDutyratio(resultSet.getString("dutyratio"));
            this.setLocalEducationFee(resultSet.getString("localEducationFee"));
            this.setCoinstaxfee(resultSet.getString("coinstaxfee"));
            intResult = 0;
        } else {
            // Same not-found code as getInfo, so callers can treat both lookups alike.
            intResult = 100; //非法行
        }
        resultSet.close();
        pool.closePreparedStatement();
        return intResult;
    }

    /**
     * Read-only wrapper: it opens a pool, delegates to the pool overload and closes, with no
     * transaction begun, and returns that overload's 0 or 100.
     */
    public int getInfo(String CertiType, String CertiNo, String SerialNo, String PayRefReason, String PayRefTimes) throws Exception {
        int intResult = 0;
        DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The 0 or 100 result is passed through unchanged; only exceptions are handled here,
            // by closing and rethrowing.
            intResult = this.getInfo(pool, CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes);
            pool.close();
        } catch (Exception ee) {
            pool.close();
            throw ee;
        } finally {
            pool.close();
        }
        return intResult;
    }

    public void open(String strSQL) {}

    public void fetch(int intCount) {}

    public void close() {}

    public int getCount(DbPool pool, String iWherePart) throws Exception {
        int intCount = 0;
        // The caller's condition text is passed through SqlUtils.getWherePartForGetCount before it
        // is appended after WHERE; it is not bound as a parameter, so the caller supplies the
        // finished SQL condition.
        iWherePart = SqlUtils.getWherePartForGetCount(iWherePart);
        // The table is aliased PrpJpayRefRec here, so the condition may qualify columns with that
        // alias; getCountRec below has no alias.
        String strSQL = " SELECT COUNT(*) FROM PrpJpayRefRecCoins PrpJpayRefRec WHERE " + iWherePart;
        ResultSet resultSet = pool.query(strSQL);
        // COUNT(*) always produces one row, so in practice this branch always runs; a condition
        // matching nothing gives 0.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }
    public int getCountRec(DbPool pool, String iWherePart) throws Exception {
        int intCount = 0;
        iWherePart = SqlUtils.getWherePartForGetCount(iWherePart);
        // Same count as getCount, but without the table alias, so conditions written against the
        // alias PrpJpayRefRec will not resolve here.
        String strSQL = " SELECT COUNT(*) FROM PrpJpayRefRecCoins WHERE " + iWherePart;
        ResultSet resultSet = pool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }
    public int getCount(String iWherePart) throws Exception {
        int intCount = 0;
        // Opens and closes its own pool around getCount; there is no transaction because the count
        // only reads.
        DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = this.getCount(pool, iWherePart);
            pool.close();
        } catch (Exception ee) {
            pool.close();
            throw ee;
        } finally {
            pool.close();
        }
        return intCount;
    }
    public int getCountRec(String iWherePart) throws Exception {
        int intCount = 0;
        // Own-connection wrapper for getCountRec with the same open, delegate and close pattern.
        DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = this.getCountRec(pool, iWherePart);
            pool.close();
        } catch (Exception ee) {
            pool.close();
            throw ee;
        } finally {
            pool.close();
        }
        return intCount;
    }
    /**
     * 提交佣金个数统计
     */
    public int getCommCount(DbPool pool, String iWherePart) throws Exception {
        int intCount = 0;
        iWherePart = SqlUtils.getWherePartForGetCount(iWherePart);
        // Counts distinct visaSerialno values, not rows: rows whose values are A, A and B give 2,
        // and NULL values are not counted, by standard SQL COUNT DISTINCT rules.
        String strSQL = " SELECT COUNT(distinct visaSerialno) FROM PrpJpayRefRecCoins WHERE " + iWherePart;
        ResultSet resultSet = pool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }
    
    /**
     * 提交佣金个数统计
     */
    public int getCommCount(String iWherePart) throws Exception {
        int intCount = 0;
        // Own-connection wrapper around getCommCount, with the same open, delegate and close
        // pattern as the other counts.
        DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = this.getCommCount(pool, iWherePart);
            pool.close();
        } catch (Exception ee) {
            pool.close();
            throw ee;
        } finally {
            pool.close();
        }
        return intCount;
    }

    /**
     * Opens its own pool and returns the Vector built by the pool overload. Only SQLException and
     * NamingException have catch blocks, but any other exception still passes through finally, so
     * the pool is closed on every exit.
     */
    public Vector findByConditions(String iWherePart) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The wrapper's empty Vector is replaced by the delegate's result, so callers get an
            // empty Vector, never null, when nothing matches.
            vector = this.findByConditions(pool, iWherePart);
            pool.close();
        } catch (SQLException ee) {
            pool.close();
            throw ee;
        } catch (NamingException ee) {
            pool.close();
            throw ee;
        } finally {
            pool.close();
        }
        return vector;
    }

    /* Method name: findByConditions(DbPool pool, String iWherePart) */
    public Vector findByConditions(DbPool pool, String iWherePart) throws SQLException, NamingException {
        Vector vector = new Vector();
        PrpJpayRefRecCoinsSchema prpJpayRefRecSchema = null;
        // The argument is executed as a complete SQL statement, not a WHERE fragment, whatever its
        // name suggests. The query must return every column read below by name, or the first
        // getter naming a missing column throws.
        ResultSet resultSet = pool.query(iWherePart);
        while (resultSet.next()) {
            // Each row gets a new plain schema object rather than an instance of this class, so
            // the returned elements carry data only and have none of the database methods.
            prpJpayRefRecSchema = new PrpJpayRefRecCoinsSchema();
            prpJpayRefRecSchema.setCertiType(resultSet.getString("certiType"));
            prpJpayRefRecSchema.setCertiNo(resultSet.getString("certiNo"));
            prpJpayRefRecSchema.setPolicyNo(resultSet.getString("policyNo"));
            prpJpayRefRecSchema.setSerialNo(resultSet.getInt("serialNo")+"");
            prpJpayRefRecSchema.setPayRefReason(resultSet.getString("payRefReason"));
            prpJpayRefRecSchema.setPayRefTimes(resultSet.getInt("payRefTimes")+"");
            prpJpayRefRecSchema.setClaimNo(resultSet.getString("claimNo"));
            prpJpayRefRecSchema.setClassCode(resultSet.getString("classCode"));
            prpJpayRefRecSchema.setRiskCode(resultSet.getString("riskCode"));
            prpJpayRefRecSchema.setContractNo(resultSet.getString("contractNo"));
            prpJpayRefRecSchema.setAppliCode(resultSet.getString("appliCode"));
            prpJpayRefRecSchema.setAppliName(resultSet.getString("appliName"));
            prpJpayRefRecSchema.setInsuredCode(resultSet.getString("insuredCode"));
            prpJpayRefRecSchema.setInsuredName(resultSet.getString("insuredName"));
            prpJpayRefRecSchema.setStartDate(resultSet.getDate("startDate")+"");
            prpJpayRefRecSchema.setEndDate(resultSet.getDate("endDate")+"");
            prpJpayRefRecSchema.setValidDate(resultSet.getDate("validDate")+"");
            prpJpayRefRecSchema.setPayNo(resultSet.getString("payNo"));
            prpJpayRefRecSchema.setCurrency1(resultSet.getString("currency1"));
            // As in getInfo, numbers read with getDouble or getInt become text, with NULL mapped
            // to "0.0" or "0", while getDate on NULL yields the text "null".
            prpJpayRefRecSchema.setPlanFee(resultSet.getDouble("planFee")+"");
            prpJpayRefRecSchema.setPlanDate(resultSet.getDate("planDate")+"");
            prpJpayRefRecSchema.setComCode(resultSet.getString("comCode"));
            prpJpayRefRecSchema.setMakeCom(resultSet.getString("makeCom"));
            prpJpayRefRecSchema.setAgentCode(resultSet.getString("agentCode"));
            prpJpayRefRecSchema.setHandler1Code(resultSet.getString("handler1Code"));
            prpJpayRefRecSchema.setHandlerCode(resultSet.getString("handlerCode"));
            prpJpayRefRecSchema.setUnderWriteDate(resultSet.getDate("underWriteDate")+"");
            prpJpayRefRecSchema.setCoinsFlag(resultSet.getString("coinsFlag"));
            prpJpayRefRecSchema.setCoinsCode(resultSet.getString("coinsCode"));
            prpJpayRefRecSchema.setCoinsName(resultSet.getString("coinsName"));
            prpJpayRefRecSchema.setCoinsType(resultSet.getString("coinsType"));
            prpJpayRefRecSchema.setOperateDate(resultSet.getDate("operateDate")+"");
            prpJpayRefRecSchema.setOperatorCode(resultSet.getString("operatorCode"));
            prpJpayRefRecSchema.setOperateUnit(resultSet.getString("operateUnit"));
            prpJpayRefRecSchema.setCurrency2(resultSet.getString("currency2"));
            prpJpayRefRecSchema.setExchangeRate(resultSet.getDouble("exchangeRate")+"");
            prpJpayRefRecSchema.setPayRefFee(resultSet.getDouble("payRefFee")+"");
            prpJpayRefRecSchema.setVisaCode(resultSet.getString("visaCode"));
            prpJpayRefRecSchema.setVisaName(resultSet.getString("visaName"));
            prpJpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaSerialNo"));
            prpJpayRefRecSchema.setPrintDate(resultSet.getDate("printDate")+"");
            prpJpayRefRecSchema.setPrinterCode(resultSet.getString("printerCode"));
            prpJpayRefRecSchema.setVisaHandler(resultSet.getString("visaHandler"));
            prpJpayRefRecSchema.setPayRefName(resultSet.getString("payRefName"));
            prpJpayRefRecSchema.setIdentifyType(resultSet.getString("identifyType"));
            prpJpayRefRecSchema.setIdentifyNumber(resultSet.getString("identifyNumber"));
            prpJpayRefRecSchema.setRemark(resultSet.getString("remark"));
            prpJpayRefRecSchema.setPayRefNo(resultSet.getString("payRefNo"));
            prpJpayRefRecSchema.setPayRefDate(resultSet.getDate("payRefDate")+"");
            prpJpayRefRecSchema.setHandlePayRefDate(resultSet.getDate("HandlePayRefDate")+"");
            prpJpayRefRecSchema.setFlag(resultSet.getString("flag"));
            prpJpayRefRecSchema.setBusinessNature(resultSet.getString("BusinessNature"));
            prpJpayRefRecSchema.setOthFlag(resultSet.getString("OthFlag"));
            prpJpayRefRecSchema.setTaxFee(resultSet.getDouble("TaxFee")+"");
            prpJpayRefRecSchema.setCarNatureCode(resultSet.getString("CarNatureCode"));
            prpJpayRefRecSchema.setUseNatureCode(resultSet.getString("UseNatureCode"));
            // CarProperty is read with getDouble here, matching getInfoForUpdate: NULL gives
            // "0.0".
            prpJpayRefRecSchema.setCarProperty(resultSet.getDouble("CarProperty")+"");
            prpJpayRefRecSchema.setCenterCode(resultSet.getString( "CenterCode"));
            prpJpayRefRecSchema.setBranchCode(resultSet.getString( "BranchCode"));
            prpJpayRefRecSchema.setAccBookType(resultSet.getString( "AccBookType"));
            prpJpayRefRecSchema.setAccBookCode(resultSet.getString( "AccBookCode"));
            prpJpayRefRecSchema.setYearMonth(resultSet.getString( "YearMonth"));
            prpJpayRefRecSchema.setVoucherNo(resultSet.getString("VoucherNo"));
            prpJpayRefRecSchema.setPayComCode(resultSet.getString("PayComCode"));
            prpJpayRefRecSchema.setBusinessType(resultSet.getString("BusinessType"));
            prpJpayRefRecSchema.setBusinessType1(resultSet.getString("BusinessType1"));
            prpJpayRefRecSchema.setBusinessFee(resultSet.getString("BusinessFee"));
            prpJpayRefRecSchema.setPersonalFee(resultSet.getString("PersonalFee"));
            prpJpayRefRecSchema.setConstructionFee(resultSet.getString("ConstructionFee"));
            prpJpayRefRecSchema.setEducationFee(resultSet.getString("EducationFee"));
            prpJpayRefRecSchema.setPayCommissionFlag(resultSet.getString("payCommissionFlag"));
            prpJpayRefRecSchema.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
            prpJpayRefRecSchema.setPayrefState(resultSet.getString("payrefState"));
            prpJpayRefRecSchema.setVatax(resultSet.getString("vatax"));
            prpJpayRefRecSchema.setNtplanfee(resultSet.getString("ntplanfee"));
            prpJpayRefRecSchema.setDutyratio(resultSet.getString("dutyratio"));
            // localEducationFee is read with getDouble here, so a NULL becomes "0.0", while
            // getInfo and getInfoForUpdate read it as text and keep null.
            prpJpayRefRecSchema.setLocalEducationFee(resultSet.getDouble("localEducationFee")+"");
            prpJpayRefRecSchema.setCoinstaxfee(resultSet.getString("coinstaxfee"));
            vector.add(prpJpayRefRecSchema);
        }
        // The result set is closed only after the loop finishes; an exception while mapping a row
        // skips this close.
        resultSet.close();
        return vector;
    }
    /**
     * Returns the next PayRefTimes for a given CertiType, CertiNo, SerialNo and PayRefReason: the
     * highest existing value plus one. Existing batches 1 and 2 give 3.
     */
    public int getPayRefTimes(DbPool pool, PrpJpayRefRecCoinsSchema iSchema) throws Exception {
        String strSQL = "";
        strSQL = "SELECT MAX(PayRefTimes) FROM PrpJpayRefRecCoins " +
        		"WHERE " +
        		"CertiType=? AND " +
        		"CertiNo=? AND " +
        		"SerialNo=? AND " +
        		"PayRefReason=?";

        pool.prepareStatement(strSQL);
        int i = 1;
        pool.setString(i++, iSchema.getCertiType());
        pool.setString(i++, iSchema.getCertiNo());
        pool.setInt(i++, iSchema.getSerialNo());
        pool.setString(i++, iSchema.getPayRefReason());
        // With no existing rows, MAX still returns one row holding NULL, getInt turns it into 0,
        // and 0 + 1 gives 1, the same as this default.
        int intPayRefTimes = 1; //赔付批次（取最大值 + 1）
        ResultSet resultSet = pool.executePreparedQuery();
        // An aggregate without GROUP BY always returns exactly one row, so this branch runs
        // whenever the query succeeds.
        if (resultSet.next()) {
            intPayRefTimes = resultSet.getInt(1);
            intPayRefTimes += 1;
        }
        resultSet.close();
        pool.closePreparedStatement();
        return intPayRefTimes;
    }
    
    /**
     * Fills this object's fee properties with totals for one agent, inclusive print-date range and
     * operating unit. The inner union has two branches: the first sums the tax-related fees with
     * payreffee fixed at 0, and the second sums payreffee only, with the other fees fixed at 0.
     * The outer query adds the two rows together, so each total comes from exactly one branch.
     */
    public void getTaxFeeInfoByAgentCode(   DbPool pool
                                            ,String agentCode
                                            ,String strStartDate
                                            ,String strEndDate
                                            ,String strCenterCode)throws Exception, SQLException, NamingException {
    
        String strSQL = "";
           
        // The second branch also drops rows whose policy has a prpcmain record matching the fixed
        // contract and risk filter, so payreffee can total less than the tax figures' row set
        // covers. Both branches require the same fixed certificate type and visa code.
        strSQL = " Select sum(payreffee) as payreffee, "
	        + " sum(taxfee) as taxfee,"
	        + "sum(businessfee) as businessfee, "
	        + "sum(personalfee) as personalfee, "
	        + "sum(constructionfee) as constructionfee, "
	        + "sum(educationfee) as educationfee, "

	        + " sum(vatax) as vatax, "
	        + " sum(localEducationFee) as localEducationFee "

	        + " From ( Select 0 as payreffee, "
	        + " sum(taxfee) as taxfee,"
	        + "sum(businessfee) as businessfee, "
	        + "sum(personalfee) as personalfee, "
	        + "sum(constructionfee) as constructionfee, "
	        + "sum(educationfee) as educationfee, "

	        + " sum(vatax) as vatax, "
	        + " sum(localEducationFee) as localEducationFee "

	        + " From prpJpayRefRecCoins Where Agentcode = ? "
	        + " And certitype = 'S' And Printdate Between to_date(?,'YYYY-MM-DD')" 
	        + " And to_date(?,'YYYY-MM-DD') and visacode='COMMISSION' "
	        + " And operateunit=? "
	        + " union all "
	        + " Select sum(payreffee) as payreffee,"

	        + " 0 as taxfee,"
	        + " 0 as businessfee,"
	        + " 0 as personalfee,"
	        + " 0 as constructionfee,"
	        + " 0 as educationfee, "
	        + " 0 as vatax, "
	        + " 0 as localEducationFee "

	        + " From prpJpayRefRecCoins Where not exists("
	        + " 	select 1 from prpcmain cm where cm.policyno=prpJpayRefRecCoins.policyno"
	        + "		and substr(cm.contractno,2,4)='YAB1'"
	        + "		and cm.contractNo is not null"
	        + "		and cm.riskcode='0907'"
	        + " )"
	        + " And Agentcode = ? "
	        + " And certitype = 'S' And Printdate Between "
	        + "to_date(?,'YYYY-MM-DD') And to_date(?,'YYYY-MM-DD')"
	        + " and visacode='COMMISSION' "
	        + " And operateunit=?"
	        + " )";
        
        // The dates are compared with to_date(?, 'YYYY-MM-DD'), so strStartDate and strEndDate
        // must be in that text form; BETWEEN includes both end dates.
        pool.prepareStatement(strSQL);
        // Writes the SQL text, but not the bound values, to standard error on every call.
        System.err.println(strSQL);
        int i = 1;
        // Eight parameters: agent, start date, end date and operate unit for the first branch,
        // then the same four again, in the same order, for the second branch.
        pool.setString(i++,agentCode);
        pool.setString(i++,strStartDate);
        pool.setString(i++,strEndDate);
        pool.setString(i++,strCenterCode);
        pool.setString(i++,agentCode);
        pool.setString(i++,strStartDate);
        pool.setString(i++,strEndDate);
        pool.setString(i++,strCenterCode);
        ResultSet resultSet = pool.executePreparedQuery();
        // The outer SUM always yields one row; when nothing matches, each sum is NULL and
        // getString sets the property to null.
        if (resultSet.next()) {
            agentCode = resultSet.getString(1);
            this.setPayRefFee(resultSet.getString("payreffee"));
            this.setTaxFee(resultSet.getString("taxfee"));
            this.setBusinessFee(resultSet.getString("businessfee"));
            this.setPersonalFee(resultSet.getString("personalfee"));
            this.setConstructionFee(resultSet.getString("constructionfee"));
            this.setEducationFee(resultSet.getString("educationfee"));
        	// Only these eight totals are written; every other property of this object keeps its
        	// earlier value.
        	this.setVatax(resultSet.getString("vatax"));
        	this.setLocalEducationFee( resultSet.getString("localEducationFee"));
        }
        resultSet.close();
        pool.closePreparedStatement();
    }
    public void getTaxFeeInfoByAgentCode(   String agentCode
                                            ,String strStartDate
                                            ,String strEndDate
                                            ,String strCenterCode)throws Exception, SQLException, NamingException {
        // Own-connection wrapper with no transaction, since the aggregate only reads; every catch
        // closes the pool and rethrows the same exception.
        DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
        	// Results land in this object's properties, not in a return value, so the caller reads
        	// them through the getters afterwards.
        	this.getTaxFeeInfoByAgentCode(pool,agentCode
                                            ,strStartDate
                                            ,strEndDate
                                            ,strCenterCode);
            pool.close();
        } catch (SQLException ee) {
            pool.close();
            throw ee;
        } catch (NamingException ee) {
            pool.close();
            throw ee;
        } catch (Exception e) {
            pool.close();
            throw e;
        } finally {
            pool.close();
        }
    }
    /**
     * Sums PayRefFee over rows matching the caller's condition text, which is appended after WHERE
     * as-is with no parameters bound. No matching rows gives a NULL sum, which getDouble turns
     * into 0.0; rows with fees 100.0 and 25.5 give 125.5.
     */
    public double getPayRefFeeT(DbPool pool,String conditions)throws Exception{
    	String strSQL = "";
    	strSQL ="SELECT SUM(PayRefFee) from PrpJpayRefRecCoins " +
    			"Where "+conditions;
    		double payRefFeeT = 0.0;
  		// Prepared without any bound parameters, so the statement text must already be complete.
  		pool.prepareStatement(strSQL);
  		ResultSet resultSet = pool.executePreparedQuery();
  		if (resultSet.next()) {
  			payRefFeeT = resultSet.getDouble(1);
  		}
  		resultSet.close();
  		pool.closePreparedStatement();
    	return payRefFeeT;
    }
    
    /**
     * Copies every row matching the caller's condition into prpjpayrefrectrace in a single INSERT
     * ... SELECT on the caller's pool, so the copy is committed or rolled back with the caller's
     * transaction.
     */
    public void saveTrace(DbPool pool, String iWherePart)throws Exception, SQLException, NamingException {
        	StringBuffer strSQL = new StringBuffer();
        	// The INSERT names no target columns, so the SELECT list must line up position by
        	// position with the trace table's columns; it selects a subset of this table's columns
        	// in its own order.
        	strSQL.append(" insert into prpjpayrefrectrace "
        		+" select CERTITYPE,CERTINO,POLICYNO,SERIALNO,PAYREFREASON,PAYREFTIMES,CLAIMNO,CLASSCODE,RISKCODE,CONTRACTNO,APPLICODE,APPLINAME," 
        		+" INSUREDCODE,INSUREDNAME,STARTDATE,ENDDATE,VALIDDATE,PAYNO,CURRENCY1,PLANFEE,PLANDATE,COMCODE,MAKECOM,AGENTCODE,HANDLER1CODE," 
        		+" HANDLERCODE,UNDERWRITEDATE,COINSFLAG,COINSCODE,COINSNAME,COINSTYPE,OPERATEDATE,OPERATORCODE,OPERATEUNIT,CURRENCY2,EXCHANGERATE,PAYREFFEE,VISACODE," 
        		+" VISANAME,VISASERIALNO,PRINTDATE,PRINTERCODE,VISAHANDLER,PAYREFNAME,IDENTIFYTYPE,IDENTIFYNUMBER,REMARK,PAYREFNO," 
        		+" PAYREFDATE,FLAG,BUSINESSNATURE,OTHFLAG,TAXFEE,CARNATURECODE,USENATURECODE,CARPROPERTY,CENTERCODE,BRANCHCODE," 
        		+" ACCBOOKTYPE,ACCBOOKCODE,YEARMONTH,VOUCHERNO,PAYCOMCODE,BUSINESSTYPE,BUSINESSTYPE1,BUSINESSFEE," 
        		+" PERSONALFEE,CONSTRUCTIONFEE,EDUCATIONFEE,PAYCOMMISSIONFLAG,PAYREFSTATE,RECOVERYSERIALNO" 
        		+" FROM PrpJpayRefRecCoins WHERE "+iWherePart);
        	// Runs as a plain, unprepared update, so the condition text goes into the statement
        	// exactly as the caller wrote it.
        	pool.executeUpdate(strSQL.toString());
    }
    /*获取赔款特殊的任务状态*/
	public String getStateForUpdate(DbPool dbPool, String certiType,
			String certiNo, String serialNo, String payRefReason,
			String payRefTimes)throws Exception{
		// payrefState is handled as a two-character flag string. "00" is the starting value, kept
		// when no row matches; a matching row overwrites it, possibly with null.
		String strRecState = "00";
		ResultSet rs = null;
		
		String strSQLSelect = " Select * From prpjpayrefrecCoins "
			+ "Where CertiType = ?"
			+ " And CertiNo = ?"
			+ " And SerialNo = ?"
			+ " And PayRefReason = ?"
			+ " And PayRefTimes = ?";
		dbPool.prepareStatement(strSQLSelect);
		int i = 1;
		dbPool.setString(i++, certiType);
		dbPool.setString(i++, certiNo);
		// All five keys are bound with setString here, unlike getInfo, which binds SerialNo and
		// PayRefTimes with setInt; the database converts the text for comparison.
		dbPool.setString(i++, serialNo);
		dbPool.setString(i++, payRefReason);
		dbPool.setString(i++, payRefTimes);
		rs = dbPool.executePreparedQuery();
		if (rs.next()) {
			// Only the first matching row is read; the key selects at most one row when the key is
			// unique.
			strRecState = rs.getString("payrefState");
		}
		rs.close();
		dbPool.closePreparedStatement();
		// Forces the first character to "1" and keeps the rest: "01" becomes "11", "00" becomes
		// "10", and a NULL column or a missing row both become "10". Only the value is computed;
		// nothing here writes it back.
		return "1"+(strRecState == null ? "00" : strRecState).substring(1);
	}
	/*获取赔款发票回收特殊的任务状态*/
	public String getInvoiceStateForUpdate(DbPool dbPool, String certiType,
			String certiNo, String serialNo, String payRefReason,
			String payRefTimes)throws Exception{
		// Same key lookup as getStateForUpdate, with the same "00" default when no row matches.
		String strRecState = "00";
		ResultSet rs = null;
		
		String strSQLSelect = " Select * From prpjpayrefrecCoins "
			+ "Where CertiType = ?"
			+ " And CertiNo = ?"
			+ " And SerialNo = ?"
			+ " And PayRefReason = ?"
			+ " And PayRefTimes = ?";
		dbPool.prepareStatement(strSQLSelect);
		int i = 1;
		dbPool.setString(i++, certiType);
		dbPool.setString(i++, certiNo);
		dbPool.setString(i++, serialNo);
		dbPool.setString(i++, payRefReason);
		// Keys are bound as strings, as in the other state helpers.
		dbPool.setString(i++, payRefTimes);
		rs = dbPool.executePreparedQuery();
		if (rs.next()) {
			strRecState = rs.getString("payrefState");
		}
		rs.close();
		dbPool.closePreparedStatement();
		// Keeps the first character and forces the second to "1": "10" becomes "11", "00" becomes
		// "01", and a missing row or a NULL column gives "01".
		return (strRecState == null ? "00" : strRecState).substring(0,1)+"1";
	}
	/*获取赔款发票回收历史状态*/
	public String getInvoiceStateForNot(DbPool dbPool, String certiType,
			String certiNo, String serialNo, String payRefReason,
			String payRefTimes)throws Exception{
		// Same lookup again, with a "00" default; the three state helpers differ only in how they
		// rewrite the flag string.
		String strRecState = "00";
		ResultSet rs = null;
		
		String strSQLSelect = " Select * From prpjpayrefrecCoins "
			+ "Where CertiType = ?"
			+ " And CertiNo = ?"
			+ " And SerialNo = ?"
			+ " And PayRefReason = ?"
			+ " And PayRefTimes = ?";
		dbPool.prepareStatement(strSQLSelect);
		int i = 1;
		dbPool.setString(i++, certiType);
		dbPool.setString(i++, certiNo);
		dbPool.setString(i++, serialNo);
		dbPool.setString(i++, payRefReason);
		// Binding order matches the WHERE clause: CertiType, CertiNo, SerialNo, PayRefReason,
		// PayRefTimes.
		dbPool.setString(i++, payRefTimes);
		rs = dbPool.executePreparedQuery();
		if (rs.next()) {
			strRecState = rs.getString("payrefState");
		}
		rs.close();
		dbPool.closePreparedStatement();
		// Keeps the first character and forces the second to "0": "11" becomes "10", "01" becomes
		// "00", and a missing row or a NULL column gives "00".
		return (strRecState == null ? "00" : strRecState).substring(0,1)+"0";
	}
	 /**
	  * Like getPayRefTimes, but also filtered on coinscode, so each coinsurance code counts its
	  * own batches. If code A has times 1 and 2 and code B has time 1 under the same key, A's next
	  * value is 3 and B's is 2.
	  */
	 public int getPayRefTimes_coinscode(DbPool pool, PrpJpayRefRecCoinsSchema iSchema) throws Exception {
	        String strSQL = "";
	        strSQL = "SELECT MAX(PayRefTimes) FROM PrpJpayRefRecCoins " +
	        		"WHERE " +
	        		"CertiType=? AND " +
	        		"CertiNo=? AND " +
	        		"SerialNo=? AND " +
	        		"coinscode=? AND " +
	        		"PayRefReason=?";

	        pool.prepareStatement(strSQL);
	        int i = 1;
	        pool.setString(i++, iSchema.getCertiType());
	        pool.setString(i++, iSchema.getCertiNo());
	        pool.setInt(i++, iSchema.getSerialNo());
	        // The coinscode parameter comes before PayRefReason because that is the order of the
	        // placeholders in the WHERE clause.
	        pool.setString(i++, iSchema.getCoinsCode());
	        pool.setString(i++, iSchema.getPayRefReason());
	        int intPayRefTimes = 1; //赔付批次（取最大值 + 1）
	        ResultSet resultSet = pool.executePreparedQuery();
	        if (resultSet.next()) {
	            // As in getPayRefTimes, MAX over no rows yields NULL, read as 0, so the first
	            // batch for a new coinsurance code is 1.
	            intPayRefTimes = resultSet.getInt(1);
	            intPayRefTimes += 1;
	        }
	        resultSet.close();
	        pool.closePreparedStatement();
	        return intPayRefTimes;
	    }

    public static void main(String[] args) {

    }
}
