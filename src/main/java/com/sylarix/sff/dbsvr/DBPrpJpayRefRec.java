/*
 * Reads and writes rows of the PrpJpayRefRec table in the payment data source. The inherited
 * schema fields of this object serve as the row buffer for single-record insert, update, delete
 * and key lookup, while multi-row queries return a Vector of fresh PrpJpayRefRecSchema objects.
 * Most operations come in pairs. The overload that takes a caller's DbPool only prepares, binds
 * and runs SQL. The overload without a pool opens one on the PAYMENTDATASOURCE property, wraps
 * writes in begin/commit with rollback on failure, and closes the pool. Many count and find
 * methods append caller-built WHERE text or run a caller's whole query, so the caller owns that
 * SQL.
 */
package com.sylarix.sff.dbsvr;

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
 * <p>Title: DBPrpJpayRefRec</p>
 */
public class DBPrpJpayRefRec extends PrpJpayRefRecSchema {
    
	private static final long serialVersionUID = -1684167946040631096L;
    
    /**
	 * 执行传入的SQL，取首行首列作为lisceseno
	 * @param strSql 完整的查询语句
	 * @return
	 * @throws Exception
	 */
	public String queryLisceseno(String strSql) throws Exception {		
		// Starts as the empty string, so a query that returns no rows yields "" rather than null;
		// a matched row whose first column is SQL NULL yields null, because ResultSet.getString
		// returns null for it.
		String linceseno = "";
		DbPool dbpool = new DbPool();
		try {
			// The method opens its own pool on the payment data source, so the query cannot see
			// uncommitted work held in a caller's DbPool.
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			ResultSet rs = dbpool.query(strSql);
			// Only the first row's first column is read; any further rows or columns the caller's
			// query returns are ignored.
			if (rs.next()) {
				linceseno = rs.getString(1);
				rs.close();
			}
		} catch (Exception e) {
			// On any failure the pool is rolled back and closed before the exception is rethrown
			// unchanged; the finally block closes it on the success path as well.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally{
			dbpool.close();
		}
		
		// The returned value is whatever the first column held as text, or "" when the result was
		// empty.
		return linceseno;
   }
	
	/**
	 * 执行传入的SQL，取首行首列作为名称
	 * @param strSql 完整的查询语句
	 * @return
	 * @throws Exception
	 */
	public String queryApplliName(String strSql) throws Exception {		
		// Starts as the empty string, so no matching row gives "", while a NULL first column gives
		// null from getString.
		String appliName = "";
		DbPool dbpool = new DbPool();
		try {
			// Same connection handling as queryLisceseno: a private pool on PAYMENTDATASOURCE,
			// independent of any transaction a caller has open.
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			ResultSet rs = dbpool.query(strSql);
			// Only the first row and first column matter; the SQL passed in decides what that
			// column is.
			if (rs.next()) {
				appliName = rs.getString(1);
				rs.close();
			}			
		} catch (Exception e) {
			// Failure path rolls back, closes and rethrows; finally closes again on both paths.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally{
			dbpool.close();
		}
		
		return appliName;
   }
    
    
    /**
     * 向实体表 Insert新纪录
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @exception Exception SQL操作抛出的异常
     * <br>如遇数据库升级使用本方法
     */
    public void insert(DbPool dbpool) throws Exception {
        
        // The column list and the placeholder block must stay in the same order and count: there
        // are 78 columns and 78 question marks (seven rows of ten plus one of eight), and each
        // bind below fills the next position.
        String strSQL = ""
                + " Insert Into PrpJpayRefRec( "
                + " CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PayRefTimes, "
                + " ClaimNo, ClassCode, RiskCode, ContractNo, AppliCode, AppliName, "
                + " InsuredCode, InsuredName, StartDate, EndDate, ValidDate, PayNo, "
                + " Currency1, PlanFee, PlanDate, ComCode, MakeCom, AgentCode, Handler1Code, "
                + " HandlerCode, UnderWriteDate, CoinsFlag, CoinsCode, CoinsName, CoinsType, "
                + " OperateDate, OperatorCode, OperateUnit, Currency2, ExchangeRate, PayRefFee, "
                + " VisaCode, VisaName, VisaSerialNo, PrintDate, PrinterCode, VisaHandler, "
                + " PayRefName, IdentifyType, IdentifyNumber, Remark, PayRefNo, PayRefDate, "
                + " HandlePayRefDate, Flag, BusinessNature, OthFlag, TaxFee, CarNatureCode, "
                + " UseNatureCode, CarProperty, CenterCode, BranchCode, AccBookType, "
                + " AccBookCode, YearMonth, VoucherNo, PayComCode, BusinessType, BusinessType1, BusinessFee, "
                + " personalFee, constructionFee, educationFee, payCommissionFlag, " 
                + " recoverySerialNo,  payrefState, "
                + " payrefdatetime, "
                + " ntplanfee, "
                + " vatax, "
                + " dutyratio"
                + ", localeducationfee "
                + " ) values("
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?"
                + ")";
        // The statement is prepared on the caller's pool, which must already be open; this
        // overload neither begins nor commits a transaction, so the insert becomes part of
        // whatever the caller is doing.
        dbpool.prepareStatement(strSQL);            
        // JDBC parameters are numbered from 1, and index advances after every bind, so adding a
        // column means adding a setter at exactly the matching position in this list.
        int index = 1;        
        // Each column is bound with the DbPool setter matching its SQL type (setString, setInt,
        // setDouble or setDateTime), and the value comes from the corresponding getter on this
        // object.
        dbpool.setString(index++, this.getCertiType());
        dbpool.setString(index++, this.getCertiNo());
        dbpool.setString(index++, this.getPolicyNo());
        // SerialNo is bound through setInt; the key columns SerialNo and PayRefTimes are numeric
        // in every statement of this class that binds them with setInt.
        dbpool.setInt(index++, this.getSerialNo());
        dbpool.setString(index++, this.getPayRefReason());
        dbpool.setInt(index++, this.getPayRefTimes());
        dbpool.setString(index++, this.getClaimNo());
        dbpool.setString(index++, this.getClassCode());
        dbpool.setString(index++, this.getRiskCode());
        dbpool.setString(index++, this.getContractNo());
        dbpool.setString(index++, this.getAppliCode());
        dbpool.setString(index++, this.getAppliName());
        dbpool.setString(index++, this.getInsuredCode());
        dbpool.setString(index++, this.getInsuredName());
        // Date columns go through setDateTime, so the text held in the schema fields must be in a
        // form DbPool can convert.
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
        dbpool.setDateTime(index++, this.getOperateDate());
        dbpool.setString(index++, this.getOperatorCode());
        dbpool.setString(index++, this.getOperateUnit());
        dbpool.setString(index++, this.getCurrency2());
        dbpool.setDouble(index++, this.getExchangeRate());
        dbpool.setDouble(index++, this.getPayRefFee());
        dbpool.setString(index++, this.getVisaCode());
        dbpool.setString(index++, this.getVisaName());
        dbpool.setString(index++, this.getVisaSerialNo());
        dbpool.setDateTime(index++, this.getPrintDate());
        dbpool.setString(index++, this.getPrinterCode());
        dbpool.setString(index++, this.getVisaHandler());
        dbpool.setString(index++, this.getPayRefName());
        dbpool.setString(index++, this.getIdentifyType());
        dbpool.setString(index++, this.getIdentifyNumber());
        dbpool.setString(index++, this.getRemark());
        dbpool.setString(index++, this.getPayRefNo());
        dbpool.setDateTime(index++, this.getPayRefDate());
        dbpool.setDateTime(index++, this.getHandlePayRefDate());
        dbpool.setString(index++, this.getFlag());
        dbpool.setString(index++, this.getBusinessNature());
        dbpool.setString(index++, this.getOthFlag());
        dbpool.setDouble(index++, this.getTaxFee());
        dbpool.setString(index++, this.getCarNatureCode());
        dbpool.setString(index++, this.getUseNatureCode());  
        dbpool.setDouble(index++, this.getCarProperty());
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getBranchCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getVoucherNo());
        dbpool.setString(index++, this.getPayComCode());
        dbpool.setString(index++, this.getBusinessType());
        dbpool.setString(index++, this.getBusinessType1());
        dbpool.setDouble(index++, this.getBusinessFee());
        dbpool.setDouble(index++, this.getPersonalFee());
        dbpool.setDouble(index++, this.getConstructionFee());
        dbpool.setDouble(index++, this.getEducationFee());
        dbpool.setString(index++, this.getPayCommissionFlag());
        dbpool.setString(index++, this.getRecoverySerialNo());
        dbpool.setString(index++, this.getPayrefState());
        // PayRefDatetime is a datetime column; the read methods fetch it back with getTimestamp,
        // so it keeps its time of day.
        dbpool.setDateTime(index++,this.getPayRefDatetime());
        dbpool.setDouble(index++, this.getNtplanfee());
        dbpool.setDouble(index++, this.getVatax());
        dbpool.setDouble(index++, this.getDutyratio());
        // localeducationfee is the 78th and last parameter, matching the final column in the list
        // above.
        dbpool.setDouble(index++, this.getLocalEducationFee());
        // The insert runs here; if it throws, closePreparedStatement is not reached and cleanup
        // falls to whoever closes the pool.
        dbpool.executePreparedUpdate();
        // Releases the prepared statement so the same pool can prepare the next statement.
        dbpool.closePreparedStatement();
        
    }
    
    /**
     * 向实体表 Insert新纪录
     * @exception Exception SQL操作抛出的异常
     */
    public void insert() throws Exception {
        // The pool is opened before the try, so a failure to open propagates directly without
        // reaching rollback or close.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
             // The single insert runs in its own transaction, committed only after insert(dbpool)
             // returns without error.
             dbpool.beginTransaction();
             insert(dbpool);
             dbpool.commitTransaction();
             dbpool.close();
        } catch (Exception e) {
            // Rolls back the uncommitted insert before rethrowing; the finally block closes the
            // pool again on both paths.
            dbpool.rollbackTransaction();
            dbpool.close();
	    	throw e;
        }
        finally{
            dbpool.close();
        }
    }

    /**
     * 从实体表 Delete纪录
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @param CertiType
     * @param CertiNo
     * @param SerialNo
     * @param PayRefReason
     * @param PayRefTimes
     * @exception Exception SQL操作抛出的异常
     */
    public void delete(DbPool dbpool, String certiType, String certiNo, String serialNo, String payRefReason, String payRefTimes) throws Exception {
        // The five columns CertiType, CertiNo, SerialNo, PayRefReason and PayRefTimes form the key
        // that delete, update, getInfo and getInfoForUpdate all match on.
        String strSQL = ""
                + " Delete From PrpJpayRefRec Where CertiType = ? And CertiNo = ?"
                + " And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, certiType);
        dbpool.setString(index++, certiNo);
        // SerialNo arrives as a String but is bound with setInt, so DbPool converts the text to a
        // number; text that is not numeric makes the bind fail.
        dbpool.setInt(index++, serialNo);
        dbpool.setString(index++, payRefReason);
        // PayRefTimes is bound the same numeric way as SerialNo.
        dbpool.setInt(index++, payRefTimes);
        // The count of deleted rows is not examined, so a key that matches nothing completes
        // without error.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }
    /**
     * 从实体表 Delete纪录
     * @param CertiType
     * @param CertiNo
     * @param SerialNo
     * @param PayRefReason
     * @param PayRefTimes
     * @exception Exception SQL操作抛出的异常
     */
    public void delete(String certiType, String certiNo, String serialNo, String payRefReason, String payRefTimes) throws Exception {
        // Opens a private pool and runs the delete inside one transaction, committing on success.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
             dbpool.beginTransaction();
                // All five key values are forwarded unchanged to the pool-based delete.
                delete(dbpool, certiType, certiNo, serialNo, payRefReason, payRefTimes);
                dbpool.commitTransaction();
                dbpool.close();
        } catch (Exception e) {
            // Any failure rolls back before the pool is closed and the exception is rethrown.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally{
            dbpool.close();
        }
    }
    
    /**
     * 向实体表 Update新纪录
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @exception Exception SQL操作抛出的异常
     */
    public void update(DbPool dbpool) throws Exception {        
        // Every column, including the five key columns, is rewritten from this object. The WHERE
        // clause reads the same key getters, so the row found is the one matching the current key,
        // and its key values are written back unchanged; update cannot move a row to a different
        // key.
        String strSQL = ""
                + " Update PrpJpayRefRec Set "
                + " CertiType =?, CertiNo = ?, PolicyNo = ?, SerialNo = ?, PayRefReason = ?,"
                + " PayRefTimes = ?, ClaimNo = ?, ClassCode = ?, RiskCode = ?, ContractNo = ?,"
                + " AppliCode = ?, AppliName = ?, InsuredCode = ?, InsuredName = ?,"
                + " StartDate = ?, EndDate = ?, ValidDate = ?, PayNo = ?, Currency1 = ?,"
                + " PlanFee = ?, PlanDate = ?, ComCode = ?, MakeCom = ?, AgentCode = ?,"
                + " Handler1Code = ?, HandlerCode = ?, UnderWriteDate = ?, CoinsFlag = ?,"
                + " CoinsCode = ?, CoinsName = ?, CoinsType = ?, OperateDate = ?,"
                + " OperatorCode = ?, OperateUnit = ?, Currency2 = ?, ExchangeRate = ?,"
                + " PayRefFee = ?, VisaCode = ?, VisaName = ?, VisaSerialNo = ?, PrintDate = ?,"
                + " PrinterCode = ?, VisaHandler = ?, PayRefName = ?, IdentifyType = ?,"
                + " IdentifyNumber = ?, Remark = ?, PayRefNo = ?, PayRefDate = ?,"
                + " HandlePayRefDate = ?, Flag = ?, BusinessNature = ?, OthFlag = ?,"
                + " TaxFee = ?, CarNatureCode = ?, UseNatureCode = ?, CarProperty = ?,"
                + " CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?,"
                + " YearMonth = ?, VoucherNo = ?, PayComCode = ?, BusinessType = ?,"
                + " BusinessType1 = ?, BusinessFee = ?,"
                + " PersonalFee = ?,"
                + " constructionFee = ?, educationFee = ?, payCommissionFlag = ?,"
                + " recoverySerialNo = ?,  payrefState = ?,"
                + " payrefdatetime = ?,"
                + " ntplanfee = ?,"
                + " vatax = ?,"
                + " dutyratio = ?, "
                + " localEducationFee = ? "
                + " Where CertiType = ? And CertiNo = ?"
                + " And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?";

        // Prepared on the caller's pool; as with insert, transaction control belongs to the
        // caller.
        dbpool.prepareStatement(strSQL);
        
        // There are 83 parameters in all: 78 SET values first, then the 5 WHERE key values,
        // because placeholders are numbered left to right through the whole statement.
        int index = 1;
        // The SET binds follow exactly the column order of the SET clause, which matches the
        // insert order.
        dbpool.setString(index++, this.getCertiType());
        dbpool.setString(index++, this.getCertiNo());
        dbpool.setString(index++, this.getPolicyNo());
        dbpool.setInt(index++, this.getSerialNo());
        dbpool.setString(index++, this.getPayRefReason());
        dbpool.setInt(index++, this.getPayRefTimes());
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
        dbpool.setDateTime(index++, this.getOperateDate());
        dbpool.setString(index++, this.getOperatorCode());
        dbpool.setString(index++, this.getOperateUnit());
        dbpool.setString(index++, this.getCurrency2());
        dbpool.setDouble(index++, this.getExchangeRate());
        dbpool.setDouble(index++, this.getPayRefFee());
        dbpool.setString(index++, this.getVisaCode());
        dbpool.setString(index++, this.getVisaName());
        dbpool.setString(index++, this.getVisaSerialNo());
        dbpool.setDateTime(index++, this.getPrintDate());
        dbpool.setString(index++, this.getPrinterCode());
        dbpool.setString(index++, this.getVisaHandler());
        dbpool.setString(index++, this.getPayRefName());
        dbpool.setString(index++, this.getIdentifyType());
        dbpool.setString(index++, this.getIdentifyNumber());
        dbpool.setString(index++, this.getRemark());
        dbpool.setString(index++, this.getPayRefNo());
        dbpool.setDateTime(index++, this.getPayRefDate());
        dbpool.setDateTime(index++, this.getHandlePayRefDate());
        dbpool.setString(index++, this.getFlag());
        dbpool.setString(index++, this.getBusinessNature());
        dbpool.setString(index++, this.getOthFlag());
        dbpool.setDouble(index++, this.getTaxFee());
        dbpool.setString(index++, this.getCarNatureCode());
        dbpool.setString(index++, this.getUseNatureCode()); 
        dbpool.setDouble(index++, this.getCarProperty());
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getBranchCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getVoucherNo());
        dbpool.setString(index++, this.getPayComCode());
        dbpool.setString(index++, this.getBusinessType());
        dbpool.setString(index++, this.getBusinessType1());
        dbpool.setDouble(index++, this.getBusinessFee());
        dbpool.setDouble(index++, this.getPersonalFee());
        dbpool.setDouble(index++, this.getConstructionFee());
        dbpool.setDouble(index++, this.getEducationFee());
        dbpool.setString(index++, this.getPayCommissionFlag());
        dbpool.setString(index++, this.getRecoverySerialNo());
        dbpool.setString(index++, this.getPayrefState());
        dbpool.setDateTime(index++,this.getPayRefDatetime());
        dbpool.setDouble(index++, this.getNtplanfee());
        dbpool.setDouble(index++, this.getVatax());
        dbpool.setDouble(index++, this.getDutyratio());
        dbpool.setDouble(index++, this.getLocalEducationFee());
        // The WHERE binds repeat the five key getters after all SET values, in the order
        // CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes.
        dbpool.setString(index++, this.getCertiType());
        dbpool.setString(index++, this.getCertiNo());
        dbpool.setInt(index++, this.getSerialNo());
        dbpool.setString(index++, this.getPayRefReason());
        dbpool.setInt(index++, this.getPayRefTimes());
        // The update count is not checked, so an update whose key matches no row finishes quietly
        // with nothing changed.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();

    }
        
    /**
     * 向实体表 Update新纪录
     * @exception Exception SQL操作抛出的异常
     */
    public void update() throws Exception {
        // Opens a private pool and wraps update(dbpool) in its own transaction.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
             dbpool.beginTransaction();
                // Runs the single-row update; commit follows only if it returns normally.
                update(dbpool);
                dbpool.commitTransaction();
                dbpool.close();
        } catch (Exception e) {
            // A failure rolls back, closes and rethrows; the finally block closes again.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally{
            dbpool.close();
        }
    }   

    /**
     * 取数据库连接池、PrpJpayRefRec实体表中主键信息到实体对象
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @param CertiType
     * @param CertiNo
     * @param SerialNo
     * @param PayRefReason
     * @param PayRefTimes
     * @return int 返回操作成功或失败的标志
     * <br>如遇数据库升级使用本方法
     * @exception Exception SQL操作抛出的异常
     */
    public int getInfo(DbPool dbpool, String certiType, String certiNo, String serialNo, String payRefReason, String payRefTimes) throws Exception {
        // Returns 0 when a row is found and copied into this object, and 100 when none matches; in
        // the not-found case this object's fields are left as they were.
        int intResult = 0;
        String strSQL = ""
            + " Select * From PrpJpayRefRec Where CertiType = ? And CertiNo = ?"
            + " And SerialNo = ? And PayRefReason = ? And PayRefTimes = ? ";
        // The keyed SELECT * runs as a prepared statement on the caller's pool, with SerialNo and
        // PayRefTimes bound numerically.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, certiType);
        dbpool.setString(index++, certiNo);
        dbpool.setInt(index++, serialNo);
        dbpool.setString(index++, payRefReason);
        dbpool.setInt(index++, payRefTimes);
        ResultSet rs = dbpool.executePreparedQuery();
        // Only the first row is read; the five-column key is expected to select at most one.
        if(rs.next()) {
            this.setCertiType(rs.getString("certiType"));
            this.setCertiNo(rs.getString("certiNo"));
            this.setPolicyNo(rs.getString("policyNo"));
            // Numeric columns are read as numbers and turned into text. A SQL NULL reads as 0, so
            // a NULL SerialNo becomes "0".
            this.setSerialNo(rs.getInt("serialNo")+"");
            this.setPayRefReason(rs.getString("payRefReason"));
            this.setPayRefTimes(rs.getInt("payRefTimes")+"");
            this.setClaimNo(rs.getString("claimNo"));
            this.setClassCode(rs.getString("classCode"));
            this.setRiskCode(rs.getString("riskCode"));
            this.setContractNo(rs.getString("contractNo"));
            this.setAppliCode(rs.getString("appliCode"));
            this.setAppliName(rs.getString("appliName"));
            this.setInsuredCode(rs.getString("insuredCode"));
            this.setInsuredName(rs.getString("insuredName"));
            // Dates are turned into text by string concatenation. A present date gives
            // java.sql.Date's yyyy-mm-dd form, while a NULL gives the four-letter string "null",
            // not a Java null.
            this.setStartDate(""+rs.getDate("startDate"));
            this.setEndDate(""+rs.getDate("endDate"));
            this.setValidDate(""+rs.getDate("validDate"));
            this.setPayNo(rs.getString("payNo"));
            this.setCurrency1(rs.getString("currency1"));
            // Doubles are rendered with Java's default formatting, so a fee of 100 becomes "100.0"
            // and 12.5 becomes "12.5"; NULL becomes "0.0".
            this.setPlanFee(rs.getDouble("planFee")+"");
            this.setPlanDate(""+rs.getDate("planDate"));
            this.setComCode(rs.getString("comCode"));
            this.setMakeCom(rs.getString("makeCom"));
            this.setAgentCode(rs.getString("agentCode"));
            this.setHandler1Code(rs.getString("handler1Code"));
            this.setHandlerCode(rs.getString("handlerCode"));
            this.setUnderWriteDate(""+rs.getDate("underWriteDate"));
            this.setCoinsFlag(rs.getString("coinsFlag"));
            this.setCoinsCode(rs.getString("coinsCode"));
            this.setCoinsName(rs.getString("coinsName"));
            this.setCoinsType(rs.getString("coinsType"));
            this.setOperateDate(""+rs.getDate("operateDate"));
            this.setOperatorCode(rs.getString("operatorCode"));
            this.setOperateUnit(rs.getString("operateUnit"));
            this.setCurrency2(rs.getString("currency2"));
            this.setExchangeRate(rs.getDouble("exchangeRate")+"");
            this.setPayRefFee(rs.getDouble("payRefFee")+"");
            this.setVisaCode(rs.getString("visaCode"));
            this.setVisaName(rs.getString("visaName"));
            this.setVisaSerialNo(rs.getString("visaSerialNo"));
            this.setPrintDate(""+rs.getDate("printDate"));
            this.setPrinterCode(rs.getString("printerCode"));
            this.setVisaHandler(rs.getString("visaHandler"));
            this.setPayRefName(rs.getString("payRefName"));
            this.setIdentifyType(rs.getString("identifyType"));
            this.setIdentifyNumber(rs.getString("identifyNumber"));
            this.setRemark(rs.getString("remark"));
            this.setPayRefNo(rs.getString("payRefNo"));
            this.setPayRefDate(""+rs.getDate("payRefDate"));
            this.setHandlePayRefDate(""+rs.getDate("HandlePayRefDate"));
            this.setFlag(rs.getString("flag"));
            this.setBusinessNature(rs.getString("BusinessNature"));
            this.setOthFlag(rs.getString("OthFlag"));
            this.setTaxFee(rs.getDouble("TaxFee")+"");
            this.setCarNatureCode(rs.getString("CarNatureCode"));
            this.setUseNatureCode(rs.getString("UseNatureCode"));
            // CarProperty is read here with getString, so it holds the driver's text for the
            // value. getInfoForUpdate and findByConditions read it with getDouble, which gives a
            // form such as "3.0".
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
            // PayRefDatetime comes back through getTimestamp, so the text includes the time of day
            // and fractional seconds, or "null" when the column is empty.
            this.setPayRefDatetime(""+rs.getTimestamp("PayRefDatetime"));
            this.setNtplanfee(""+rs.getDouble("ntplanfee"));
            this.setVatax(""+rs.getDouble("vatax"));
            this.setDutyratio(""+rs.getDouble("dutyratio"));
            // localEducationFee is read as a double, giving for example "0.0" when NULL.
            this.setLocalEducationFee(""+rs.getDouble("localEducationFee"));
            intResult = 0;
        }
        else {
            // 100 is the not-found code returned to callers in place of an exception.
            intResult = 100;
        }
        // The result set is closed before the statement it came from.
        rs.close();
        dbpool.closePreparedStatement();
        
        return intResult; 
    }

    /**
     * 取数据库连接池、PrpJpayRefRec实体表中主键信息到实体对象
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @param CertiType
     * @param CertiNo
     * @param SerialNo
     * @param PayRefReason
     * @param PayRefTimes
     * @return int 返回操作成功或失败的标志
     * @exception Exception SQL操作抛出的异常
     * <br>如遇数据库升级使用本方法
     */
    public int getInfoForUpdate(DbPool dbpool, String certiType, String certiNo, String serialNo, String payRefReason, String payRefTimes) throws Exception {
        // The SQL is the same keyed SELECT as getInfo, with no row-locking clause in its text. It
        // returns 0 when the row is found and 100 when it is not, and on a miss it leaves this
        // object untouched.
        int intResult = 0;
        String strSQL = ""
            + " Select * From PrpJpayRefRec Where CertiType = ? And CertiNo = ?"
            + " And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, certiType);
        dbpool.setString(index++, certiNo);
        dbpool.setInt(index++, serialNo);
        dbpool.setString(index++, payRefReason);
        dbpool.setInt(index++, payRefTimes);
        // Runs the prepared query on the caller's pool, so it sees that pool's uncommitted
        // changes.
        ResultSet rs = dbpool.executePreparedQuery();
        // Field mapping follows getInfo except where noted below.
        if(rs.next()) {
            this.setCertiType(rs.getString("certiType"));
            this.setCertiNo(rs.getString("certiNo"));
            this.setPolicyNo(rs.getString("policyNo"));
            this.setSerialNo(rs.getInt("serialNo")+"");
            this.setPayRefReason(rs.getString("payRefReason"));
            this.setPayRefTimes(rs.getInt("payRefTimes")+"");
            this.setClaimNo(rs.getString("claimNo"));
            this.setClassCode(rs.getString("classCode"));
            this.setRiskCode(rs.getString("riskCode"));
            this.setContractNo(rs.getString("contractNo"));
            this.setAppliCode(rs.getString("appliCode"));
            this.setAppliName(rs.getString("appliName"));
            this.setInsuredCode(rs.getString("insuredCode"));
            this.setInsuredName(rs.getString("insuredName"));
            this.setStartDate(""+rs.getDate("startDate"));
            this.setEndDate(""+rs.getDate("endDate"));
            this.setValidDate(""+rs.getDate("validDate"));
            this.setPayNo(rs.getString("payNo"));
            this.setCurrency1(rs.getString("currency1"));
            this.setPlanFee(rs.getDouble("planFee")+"");
            this.setPlanDate(""+rs.getDate("planDate"));
            this.setComCode(rs.getString("comCode"));
            this.setMakeCom(rs.getString("makeCom"));
            this.setAgentCode(rs.getString("agentCode"));
            this.setHandler1Code(rs.getString("handler1Code"));
            this.setHandlerCode(rs.getString("handlerCode"));
            this.setUnderWriteDate(""+rs.getDate("underWriteDate"));
            this.setCoinsFlag(rs.getString("coinsFlag"));
            this.setCoinsCode(rs.getString("coinsCode"));
            this.setCoinsName(rs.getString("coinsName"));
            this.setCoinsType(rs.getString("coinsType"));
            this.setOperateDate(""+rs.getDate("operateDate"));
            this.setOperatorCode(rs.getString("operatorCode"));
            this.setOperateUnit(rs.getString("operateUnit"));
            this.setCurrency2(rs.getString("currency2"));
            this.setExchangeRate(rs.getDouble("exchangeRate")+"");
            this.setPayRefFee(rs.getDouble("payRefFee")+"");
            this.setVisaCode(rs.getString("visaCode"));
            this.setVisaName(rs.getString("visaName"));
            this.setVisaSerialNo(rs.getString("visaSerialNo"));
            this.setPrintDate(""+rs.getDate("printDate"));
            this.setPrinterCode(rs.getString("printerCode"));
            this.setVisaHandler(rs.getString("visaHandler"));
            this.setPayRefName(rs.getString("payRefName"));
            this.setIdentifyType(rs.getString("identifyType"));
            this.setIdentifyNumber(rs.getString("identifyNumber"));
            this.setRemark(rs.getString("remark"));
            this.setPayRefNo(rs.getString("payRefNo"));
            this.setPayRefDate(""+rs.getDate("payRefDate"));
            this.setHandlePayRefDate(""+rs.getDate("HandlePayRefDate"));
            this.setFlag(rs.getString("flag"));
            this.setBusinessNature(rs.getString("BusinessNature"));
            this.setOthFlag(rs.getString("OthFlag"));
            this.setTaxFee(rs.getDouble("TaxFee")+"");
            this.setCarNatureCode(rs.getString("CarNatureCode"));
            this.setUseNatureCode(rs.getString("UseNatureCode"));
            // Unlike getInfo, CarProperty is read as a double here, so a value of 3 becomes "3.0"
            // and NULL becomes "0.0".
            this.setCarProperty(rs.getDouble("CarProperty")+"");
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
            // PayRefDatetime keeps its time component via getTimestamp.
            this.setPayRefDatetime(""+rs.getTimestamp("PayRefDatetime"));
            this.setVatax(rs.getDouble("vatax")+"");
            this.setNtplanfee(rs.getDouble("ntplanfee")+"");
            // The mapping ends with dutyratio. localEducationFee is not set by this method, so it
            // keeps whatever value this object held before the call.
            this.setDutyratio(""+rs.getDouble("dutyratio"));
            intResult = 0;
        }
        else {
            // 100 marks a missing row, as in getInfo.
            intResult = 100;
        }
        rs.close();
        dbpool.closePreparedStatement();
        
        return intResult; 
    }
    
    /**
     * 取数据库连接池、PrpJpayRefRec实体表中主键信息到实体对象
     * @param CertiType
     * @param CertiNo
     * @param SerialNo
     * @param PayRefReason
     * @param PayRefTimes
     * @return int 返回操作成功或失败的标志
     * @exception Exception SQL操作抛出的异常
     */
    public int getInfo(String certiType, String certiNo, String serialNo, String payRefReason, String payRefTimes) throws Exception {
        // Without a pool: opens one on PAYMENTDATASOURCE, runs the read without a transaction, and
        // passes the 0 or 100 code through.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // Delegates to the pool-based getInfo, which fills this object's fields on a hit.
            intResult = getInfo(dbpool, certiType, certiNo, serialNo, payRefReason, payRefTimes);
            dbpool.close();
        } catch (Exception e) {
            // On failure the pool is closed and the exception rethrown; no rollback is needed
            // because nothing was written.
            dbpool.close();
            throw e;
        }
        finally{
            dbpool.close();
        }
        return intResult;
    }
    
    /** 空实现
     * @param strSQL String SQL 命令
     */
    public void open(String strSQL) {
        
    }
    
    /** 空实现
     * @param inRow int 记录序号
     */
    public void fetch(int inRow) {
        
    }
    
    /** 空实现 */
    public void close() {
        
    }
    
    /**
     * 取符合条件的记录总数
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @param strWhere 查询条件，不带"where",SQL操作抛出的异常
     * @return int 符合条件的记录总数
     * @exception Exception SQL操作抛出的异常
     * <br>如遇数据库升级使用本方法
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        // The condition text goes through SqlUtils.getWherePartForGetCount first. Its result is
        // appended verbatim after WHERE, so the caller supplies the condition without the keyword
        // "where" and is responsible for its content.
        int intCount = 0;
        strWhere = SqlUtils.getWherePartForGetCount(strWhere);
        String strSQL = " SELECT COUNT(1) FROM PrpJpayRefRec WHERE " + strWhere;        
        // The condition is part of the SQL text itself and runs through query(), not as a prepared
        // statement with parameters.
        ResultSet rs = dbpool.query(strSQL);                
        // COUNT without GROUP BY returns exactly one row, so this branch is taken whenever the
        // query succeeds; an empty match yields 0.
        if(rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }        
        return intCount;
    }

    /**
     * 取符合条件的记录总数
     * @param strWhere 查询条件，不带"where" 
     * @return int 符合条件的记录总数
     * @exception Exception SQL操作抛出的异常
     */
    public int getCount(String strWhere) throws Exception {
        // Opens a private pool, counts through the pool-based overload, and closes the pool on
        // every path.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
        }
        finally{
            dbpool.close();
        }
        return intCount;
    }
    
	/**
	 * 查询拼单的交费条数限制
	 * @return
	 * @throws Exception
	 */
	public String getPayCountLimit() throws Exception {
		// Defaults to "10000" and is returned as text, so when no configuration row exists the
		// caller receives that default and must parse it itself.
		String payCountLimit = "10000";
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			// A fixed query with no parameters; it looks up the rule value stored under systemcode
			// 'payment' and paramcode 'PAYCOUNTLIMIT'.
			String strSQL = " select t.rule from utiplatconfigrule t where t.systemcode = 'payment' and t.paramcode = 'PAYCOUNTLIMIT' ";
			ResultSet rs = dbpool.query(strSQL);
			if (rs.next()) {
				// A found row replaces the default even if its rule column is NULL, in which case
				// null is returned.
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
	 * 查询拼单的交费条数限制(PAYCOUNTLIMIT210)
	 * @return
	 * @throws Exception
	 */
	public String getPayCountLimit210() throws Exception {
		// Same lookup as getPayCountLimit but for paramcode 'PAYCOUNTLIMIT210', with the same
		// "10000" default.
		String payCountLimit = "10000";
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			// Only the paramcode literal differs from the other limit query.
			String strSQL = " select t.rule from utiplatconfigrule t where t.systemcode = 'payment' and t.paramcode = 'PAYCOUNTLIMIT210' ";
			ResultSet rs = dbpool.query(strSQL);
			if (rs.next()) {
				// If the configuration row exists, its rule text replaces the default, whatever it
				// contains.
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
     * 取符合条件的拼单的记录总数
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @param strWhere 查询条件，不带"where",SQL操作抛出的异常
     * @return int 符合条件的记录总数
     * @exception Exception SQL操作抛出的异常
     * <br>如遇数据库升级使用本方法
     */
    public int getCommCount(DbPool dbpool, String strWhere) throws Exception {
        // Counts distinct visaSerialno values rather than rows. For example, five matching rows
        // that share two settlement numbers give 2, and rows with NULL visaSerialno are not
        // counted.
        int intCount = 0;
        strWhere = SqlUtils.getWherePartForGetCount(strWhere);
        // The condition is normalised by SqlUtils and appended after WHERE, just as in getCount.
        String strSQL = " SELECT COUNT(distinct visaSerialno) FROM PrpJpayRefRec WHERE " + strWhere;        
        ResultSet rs = dbpool.query(strSQL);                
        if(rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }        
        return intCount;
    }

    /**
     * 取符合条件的拼单的记录总数
     * @param strWhere 查询条件，不带"where" 
     * @return int 符合条件的记录总数
     * @exception Exception SQL操作抛出的异常
     */
    public int getCommCount(String strWhere) throws Exception {
        // Opens a private pool, delegates to the pool-based getCommCount, and closes the pool.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = getCommCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
        }
        finally{
            dbpool.close();
        }
        return intCount;
    }
    
    /** <p><b>业务逻辑: </b></p>
     * <blockquote><pre>
     *
     * 获取符合条件的记录; 条件为实体表中的所有字段，之间使用 AND 操作，其合法性，由调用者负责
     * </pre></blockquote>
     * @param strSQL 条件的 SQL 语句
     * @return Vector 操作成功返回带符合条件的记录对象
     * @exception Exception,SQLException,NamingException SQL操作抛出的异常
     */
    public Vector findByConditions(String strSQL) throws Exception,SQLException,NamingException {
        // Only SQLException and NamingException are caught explicitly; any other exception still
        // propagates, and the finally block closes the pool in every case.
        Vector vector= new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // strSQL is a complete query, not a condition, and is passed straight to the
            // pool-based overload.
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch(SQLException ex) {
            dbpool.close();
            throw ex;
        } catch(NamingException ex) {
            dbpool.close();
            throw ex;
        }
        finally{
            dbpool.close();
        }
        return vector;
    }

    /** <p><b>业务逻辑: </b></p>
     * <blockquote><pre>
     *
     * 获取符合条件的记录; 条件为实体表中的所有字段，之间使用 AND 操作，其合法性，由调用者负责
     * </pre></blockquote>
     * @param strSQL 条件的 SQL 语句
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @return Vector 操作成功返回带符合条件的记录对象
     * @exception Exception,SQLException,NamingException SQL操作抛出的异常
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,NamingException {
        // Runs the caller's full query as given. The result set must contain every column read by
        // name below, otherwise getString throws SQLException for the missing label.
        Vector vector = new Vector();        
        PrpJpayRefRecSchema tPrpJpayRefRecSchema = null;
        ResultSet rs = dbpool.query(strSQL);                
        while(rs.next()) {
            // A new schema object per row means the Vector's elements are independent and this
            // object's own fields are never touched.
            tPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
            tPrpJpayRefRecSchema.setCertiType(rs.getString("certiType"));
            tPrpJpayRefRecSchema.setCertiNo(rs.getString("certiNo"));
            tPrpJpayRefRecSchema.setPolicyNo(rs.getString("policyNo"));
            // SerialNo and PayRefTimes are read as ints and converted to text, so NULL becomes
            // "0".
            tPrpJpayRefRecSchema.setSerialNo(rs.getInt("serialNo")+"");
            tPrpJpayRefRecSchema.setPayRefReason(rs.getString("payRefReason"));
            tPrpJpayRefRecSchema.setPayRefTimes(rs.getInt("payRefTimes")+"");
            tPrpJpayRefRecSchema.setClaimNo(rs.getString("claimNo"));
            tPrpJpayRefRecSchema.setClassCode(rs.getString("classCode"));
            tPrpJpayRefRecSchema.setRiskCode(rs.getString("riskCode"));
            tPrpJpayRefRecSchema.setContractNo(rs.getString("contractNo"));
            tPrpJpayRefRecSchema.setAppliCode(rs.getString("appliCode"));
            tPrpJpayRefRecSchema.setAppliName(rs.getString("appliName"));
            tPrpJpayRefRecSchema.setInsuredCode(rs.getString("insuredCode"));
            tPrpJpayRefRecSchema.setInsuredName(rs.getString("insuredName"));
            // Date columns become yyyy-mm-dd text, or the string "null" when empty.
            tPrpJpayRefRecSchema.setStartDate(""+rs.getDate("startDate"));
            tPrpJpayRefRecSchema.setEndDate(""+rs.getDate("endDate"));
            tPrpJpayRefRecSchema.setValidDate(""+rs.getDate("validDate"));
            tPrpJpayRefRecSchema.setPayNo(rs.getString("payNo"));
            tPrpJpayRefRecSchema.setCurrency1(rs.getString("currency1"));
            tPrpJpayRefRecSchema.setPlanFee(rs.getDouble("planFee")+"");
            tPrpJpayRefRecSchema.setPlanDate(""+rs.getDate("planDate"));
            tPrpJpayRefRecSchema.setComCode(rs.getString("comCode"));
            tPrpJpayRefRecSchema.setMakeCom(rs.getString("makeCom"));
            tPrpJpayRefRecSchema.setAgentCode(rs.getString("agentCode"));
            tPrpJpayRefRecSchema.setHandler1Code(rs.getString("handler1Code"));
            tPrpJpayRefRecSchema.setHandlerCode(rs.getString("handlerCode"));
            tPrpJpayRefRecSchema.setUnderWriteDate(""+rs.getDate("underWriteDate"));
            tPrpJpayRefRecSchema.setCoinsFlag(rs.getString("coinsFlag"));
            tPrpJpayRefRecSchema.setCoinsCode(rs.getString("coinsCode"));
            tPrpJpayRefRecSchema.setCoinsName(rs.getString("coinsName"));
            tPrpJpayRefRecSchema.setCoinsType(rs.getString("coinsType"));
            tPrpJpayRefRecSchema.setOperateDate(""+rs.getDate("operateDate"));
            tPrpJpayRefRecSchema.setOperatorCode(rs.getString("operatorCode"));
            tPrpJpayRefRecSchema.setOperateUnit(rs.getString("operateUnit"));
            tPrpJpayRefRecSchema.setCurrency2(rs.getString("currency2"));
            tPrpJpayRefRecSchema.setExchangeRate(rs.getDouble("exchangeRate")+"");
            tPrpJpayRefRecSchema.setPayRefFee(rs.getDouble("payRefFee")+"");
            tPrpJpayRefRecSchema.setVisaCode(rs.getString("visaCode"));
            tPrpJpayRefRecSchema.setVisaName(rs.getString("visaName"));
            tPrpJpayRefRecSchema.setVisaSerialNo(rs.getString("visaSerialNo"));
            tPrpJpayRefRecSchema.setPrintDate(""+rs.getDate("printDate"));
            tPrpJpayRefRecSchema.setPrinterCode(rs.getString("printerCode"));
            tPrpJpayRefRecSchema.setVisaHandler(rs.getString("visaHandler"));
            tPrpJpayRefRecSchema.setPayRefName(rs.getString("payRefName"));
            tPrpJpayRefRecSchema.setIdentifyType(rs.getString("identifyType"));
            tPrpJpayRefRecSchema.setIdentifyNumber(rs.getString("identifyNumber"));
            tPrpJpayRefRecSchema.setRemark(rs.getString("remark"));
            tPrpJpayRefRecSchema.setPayRefNo(rs.getString("payRefNo"));
            tPrpJpayRefRecSchema.setPayRefDate(""+rs.getDate("payRefDate"));
            tPrpJpayRefRecSchema.setHandlePayRefDate(""+rs.getDate("HandlePayRefDate"));
            tPrpJpayRefRecSchema.setFlag(rs.getString("flag"));
            tPrpJpayRefRecSchema.setBusinessNature(rs.getString("BusinessNature"));
            tPrpJpayRefRecSchema.setOthFlag(rs.getString("OthFlag"));
            tPrpJpayRefRecSchema.setTaxFee(rs.getDouble("TaxFee")+"");
            tPrpJpayRefRecSchema.setCarNatureCode(rs.getString("CarNatureCode"));
            tPrpJpayRefRecSchema.setUseNatureCode(rs.getString("UseNatureCode"));
            // CarProperty is read as a double here, giving text such as "3.0".
            tPrpJpayRefRecSchema.setCarProperty(rs.getDouble("CarProperty")+"");
            tPrpJpayRefRecSchema.setCenterCode(rs.getString("CenterCode"));
            tPrpJpayRefRecSchema.setBranchCode(rs.getString("BranchCode"));
            tPrpJpayRefRecSchema.setAccBookType(rs.getString("AccBookType"));
            tPrpJpayRefRecSchema.setAccBookCode(rs.getString("AccBookCode"));
            tPrpJpayRefRecSchema.setYearMonth(rs.getString("YearMonth"));
            tPrpJpayRefRecSchema.setVoucherNo(rs.getString("VoucherNo"));
            tPrpJpayRefRecSchema.setPayComCode(rs.getString("PayComCode"));
            tPrpJpayRefRecSchema.setBusinessType(rs.getString("BusinessType"));
            tPrpJpayRefRecSchema.setBusinessType1(rs.getString("BusinessType1"));
            tPrpJpayRefRecSchema.setBusinessFee(rs.getString("BusinessFee"));
            tPrpJpayRefRecSchema.setPersonalFee(rs.getString("PersonalFee"));
            tPrpJpayRefRecSchema.setConstructionFee(rs.getString("ConstructionFee"));
            tPrpJpayRefRecSchema.setEducationFee(rs.getString("EducationFee"));
            tPrpJpayRefRecSchema.setPayCommissionFlag(rs.getString("payCommissionFlag"));
            tPrpJpayRefRecSchema.setRecoverySerialNo(rs.getString("recoverySerialNo"));
            tPrpJpayRefRecSchema.setPayrefState(rs.getString("payrefState"));
            // PayRefDatetime is rendered from a Timestamp, keeping its time of day.
            tPrpJpayRefRecSchema.setPayRefDatetime(""+rs.getTimestamp("PayRefDatetime"));
            tPrpJpayRefRecSchema.setVatax(rs.getDouble("vatax")+"");
            tPrpJpayRefRecSchema.setNtplanfee(rs.getDouble("ntplanfee")+"");
            tPrpJpayRefRecSchema.setDutyratio(rs.getDouble("dutyratio")+"");
            // This mapping includes localEducationFee, which getInfoForUpdate and
            // findRefrecByThirdPayment omit.
            tPrpJpayRefRecSchema.setLocalEducationFee(rs.getDouble("localEducationFee")+"");
            vector.add(tPrpJpayRefRecSchema);
        }
        // Rows are added in the order the caller's query returns them; an empty result gives an
        // empty Vector.
        rs.close();
        return vector;
    }
		
    /**
     * 获取本次实付序号
     * <br>此方法依赖于输入对象
     * <br>结果记录是否存在
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @param inPrpJpayRefRec 输入的本实体对象,登录共享对象也作为输入传递
     * @return 返回本次实付序号（若有）
     * @exception Exception SQL操作抛出的异常
     */
    public int getPayRefTimes(DbPool dbpool, PrpJpayRefRecSchema inPrpJpayRefRec) throws Exception {
        // Computes the next PayRefTimes for the group identified by CertiType, CertiNo, SerialNo
        // and PayRefReason taken from the input schema.
        String strSQL = "";
        strSQL = "SELECT MAX(PayRefTimes) FROM PrpJpayRefRec"
                + " WHERE CertiType=?"
                + " AND CertiNo=?"
                + " AND SerialNo=?"
                + " AND PayRefReason=?";
        // The caller's pool is used, so the maximum includes rows that pool has inserted but not
        // yet committed.
        dbpool.prepareStatement(strSQL);            
        int index = 1;        
        dbpool.setString(index++, inPrpJpayRefRec.getCertiType());
        dbpool.setString(index++, inPrpJpayRefRec.getCertiNo());
        dbpool.setInt(index++, inPrpJpayRefRec.getSerialNo());
        dbpool.setString(index++, inPrpJpayRefRec.getPayRefReason());
        // The initial 1 is only a fallback. An aggregate without GROUP BY always returns one row,
        // so the next branch decides the result.
        int intPayRefTimes = 1;
        ResultSet rs = dbpool.executePreparedQuery();        
        // Existing times 1, 2 and 3 give MAX 3, and the method returns 4. With no rows, MAX is
        // NULL, getInt reads 0, and the result is 1.
        if(rs.next()){
            intPayRefTimes = rs.getInt(1);
            intPayRefTimes ++;
        }
        rs.close();
        dbpool.closePreparedStatement();
        return intPayRefTimes;
    }
    
    /**
     * 获得某客户的实付金额合计和应代售手续费合计
     * <br>此方法依赖于输入对象
     * <br>结果记录是否存在
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @param agentCode 代理人代码
     * @param strStartDate 起始时间
     * @param strEndDate 终止时间
     * @param strCenterCode 操作单位
     * @exception Exception SQL操作抛出的异常
     */
	public void getTaxFeeInfoByAgentCode(DbPool dbpool, String agentCode, 
		String strStartDate, String strEndDate, String strCenterCode)
		throws Exception, SQLException,NamingException{
       // Builds a two-branch UNION ALL under an outer SUM. The first branch sums the tax and fee
       // columns and contributes 0 for payreffee. The second sums only payreffee and contributes 0
       // for the others. Both branches filter on agent code, certitype 'S', a printdate range,
       // visacode 'COMMISSION' and operateunit.
       String strSQL = "";
       // In the payreffee branch only, rows are excluded when their policy has a prpcmain row
       // whose contractno has 'YAB1' at characters two to five and whose riskcode is '0907'. The
       // payreffee total therefore leaves those rows out, while the other fee totals keep them.
       strSQL = " Select sum(payreffee) as payreffee, sum(taxfee) as taxfee,sum(businessfee) as businessfee, sum(personalfee) as personalfee, sum(constructionfee) as constructionfee, sum(educationfee) as educationfee,  sum(vatax) as vatax,  sum(localEducationFee) as localEducationFee " +
       		" From ( Select 0 as payreffee, sum(taxfee) as taxfee,sum(businessfee) as businessfee, sum(personalfee) as personalfee, sum(constructionfee) as constructionfee, sum(educationfee) as educationfee,  sum(vatax) as vatax,  sum(localEducationFee) as localEducationFee " +
       		" From Prpjpayrefrec Where Agentcode = ? "+
       		" And certitype = 'S' And Printdate Between to_date(?, 'yyyy-mm-dd')"
			+" And to_date(?, 'yyyy-mm-dd')"
			+" and visacode='COMMISSION' "+
			" And operateunit=? "+

			" union all "+
			" Select sum(payreffee) as payreffee,"+ 
			" 0 as taxfee,"+
			" 0 as businessfee,"+
			" 0 as personalfee,"+
			" 0 as constructionfee,"+
			" 0 as educationfee, "+
			" 0 as vatax, "+ 
			" 0 as localEducationFee "+

			" From Prpjpayrefrec"+
			" Where not exists("+
			" 	select 1 from prpcmain cm where cm.policyno=Prpjpayrefrec.policyno"+
			"		and substr(cm.contractno,2,4)='YAB1'"+
			"		and cm.contractNo is not null"+
			"		and cm.riskcode='0907'"+
			" )"+
			" And Agentcode = ? "+
			" And certitype = 'S' And Printdate Between to_date(?, 'yyyy-mm-dd')"
			+" And to_date(?, 'yyyy-mm-dd')"
			+" and visacode='COMMISSION' "+
			" And operateunit=?"+
			" )";

        dbpool.prepareStatement(strSQL);
		// The SQL text, without the bound values, is written to standard error on every call.
		System.err.println(strSQL);            
        // There are eight placeholders: the same four values are bound twice, once per UNION
        // branch, in the order agent code, start date, end date, operate unit.
        int index = 1;        
        dbpool.setString(index++, agentCode);
        // Start and end dates are bound as text and converted by to_date with the pattern
        // 'yyyy-mm-dd', so callers must pass that format; the BETWEEN includes both ends.
        dbpool.setString(index++, strStartDate);
        dbpool.setString(index++, strEndDate);
        dbpool.setString(index++, strCenterCode);
        dbpool.setString(index++, agentCode);
        dbpool.setString(index++, strStartDate);
        dbpool.setString(index++, strEndDate);
        dbpool.setString(index++, strCenterCode);
        ResultSet rs = dbpool.executePreparedQuery(); 
        // The outer aggregate returns one row. When nothing matches, every SUM is NULL and each
        // setter below receives null.
        if(rs.next()){
            agentCode = rs.getString(1);
            // The totals are stored into this object's own fee fields, and the caller reads them
            // back through the getters after the call.
            setPayRefFee(rs.getString("payreffee"));
            setTaxFee(rs.getString("taxfee"));
            setBusinessFee(rs.getString("businessfee"));
            setPersonalFee(rs.getString("personalfee"));
            setConstructionFee(rs.getString("constructionfee"));
            setEducationFee(rs.getString("educationfee"));
            setVatax(rs.getString("vatax"));
			setLocalEducationFee(rs.getString("localEducationFee"));
            
        }
        rs.close();
        dbpool.closePreparedStatement();					
}

	
	
	/**
     * 获得某客户的实付金额合计和应代售手续费合计
     * <br>此方法依赖于输入对象
     * <br>结果记录是否存在
     * @param agentCode 代理人代码
     * @param strStartDate 起始时间
     * @param strEndDate 终止时间
     * @param strCenterCode 操作单位
     * @exception Exception SQL操作抛出的异常
     */
    public void getTaxFeeInfoByAgentCode(
        String agentCode, String strStartDate, String strEndDate, String strCenterCode)
            throws Exception, SQLException, NamingException{
        // Opens a private pool and runs the aggregate without a transaction, since nothing is
        // written.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The results land on this object through the pool-based overload.
            getTaxFeeInfoByAgentCode(dbpool, agentCode, strStartDate, strEndDate, strCenterCode);
            dbpool.close();
        } catch(SQLException ex) {
            dbpool.close();
            throw ex;
        } catch(NamingException ex) {
            dbpool.close();
            throw ex;
        }catch (Exception e) {
			dbpool.close();
			throw e;
		}
        finally {
            dbpool.close();
        }
    }
	
	
    
	/**
     * 批量交费条件下，获得总实付金额
     * <br>此方法依赖于输入对象
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @param strWhere 交费条件
     * @return 返回结果(若有)
     * @exception Exception SQL操作抛出的异常
     */
    public double getPayRefFeeT(DbPool dbpool, String strWhere) throws Exception{
        // The condition is appended verbatim, without the SqlUtils normalisation the count methods
        // use, so strWhere must be a complete condition with literal values.
        String strSQL = "";
        strSQL = "SELECT SUM(PayRefFee) from PrpJpayRefRec Where " + strWhere;
        double dblPayRefFeeAt = 0;
        // The statement is prepared but no parameters are bound, so the condition must contain no
        // placeholders.
        dbpool.prepareStatement(strSQL);
        ResultSet rs = dbpool.executePreparedQuery();
        // SUM over no rows is NULL, and getDouble reads it as 0, so no match returns 0.0.
        if(rs.next()){
            dblPayRefFeeAt = rs.getDouble(1);
        }
        rs.close();
        dbpool.closePreparedStatement();
        return dblPayRefFeeAt;
    }
    
	/**
	 * 判断是否存在yab1的关联业务
	 * @param certiNo   单证号
	 * @return true:存在yab1   false： 不存在yab1
	 * @throws Exception
	 */
	public boolean isRelatedYAB1(String certiNo)
	    throws Exception {
	   // Opens a private pool, delegates to the pool-based check, and closes the pool on every
	   // path.
	   boolean isRelated=false;
	   DbPool dbpool = new DbPool();
	   dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	   try {
	       // A true result needs at least one joined row as defined in the pool-based overload.
	       isRelated = isRelatedYAB1(dbpool,certiNo);
	   } catch (SQLException ex) {
	       dbpool.close();
	       throw ex;
	   } catch (NamingException ex) {
	       dbpool.close();
	       throw ex;
	   }catch(Exception e){
	       dbpool.close();
	       throw e;
	   }finally {
	       dbpool.close();
	   }
	   return isRelated;
	}

	/**
	 * 判断是否存在yab1的关联业务
	 * @param <CODE>DbPool</CODE>数据库连接池 Bean
	 * @param certiNo   单证号
	 * @return true:存在yab1   false： 不存在yab1
	 * @throws Exception
	 */
	public boolean isRelatedYAB1(DbPool dbpool,String certiNo)
			throws Exception {
		// Joins prpcmain and prpjpayrefrec on policyno for the given certiNo. It reports true if
		// any such policy has a non-null contractno with 'YAB1' at characters two to five;
		// riskcode is not part of this condition.
		boolean isRelated=false;
		String strSQL =
		        	"select 1" +
					" From prpcmain cm," +
					" 	prpjpayrefrec cc " +    
					" Where cm.policyno=cc.policyno " +     
					" And substr(cm.contractno,2,4)='YAB1' " +  
					" And cm.contractno Is Not Null " +  
					" And cc.certino=?";

		// certiNo is the single bound parameter.
		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, certiNo);
		ResultSet rs = dbpool.executePreparedQuery();
		// Existence alone decides the result; one matching row is enough.
		if (rs.next()) {
			isRelated=true;
		}
		if (rs != null) {
			rs.close();
		}
		dbpool.closePreparedStatement();
		return isRelated;
	}
  
	/**
	 * 按结算号码取YAB1关联业务的实付金额合计
	 * @param visaSerialNo   结算号码
	 * @return
	 * @throws Exception
	 */
	public double getPayRefFee0907(String visaSerialNo)
    throws Exception {
   // Opens a private pool, sums through the pool-based overload, and closes the pool.
   double dblPayRefFee=0;
   DbPool dbpool = new DbPool();
   dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
   try {
	   // Returns 0.0 when nothing matches, as the pool-based method does.
	   dblPayRefFee = getPayRefFee0907(dbpool,visaSerialNo);
   } catch (SQLException ex) {
       dbpool.close();
       throw ex;
   } catch (NamingException ex) {
       dbpool.close();
       throw ex;
   }catch(Exception e){
       dbpool.close();
       throw e;
   }finally {
       dbpool.close();
   }
   return dblPayRefFee;
} 	
	
	
	/**
	 * 按结算号码取YAB1关联业务的实付金额合计
	 * @param <CODE>DbPool</CODE>数据库连接池 Bean
	 * @param visaSerialNo   结算号码
	 * @return
	 * @throws Exception
	 */
	public double getPayRefFee0907(DbPool dbpool,String visaSerialNo)
			throws Exception {
		// Sums payreffee over records with the given visaSerialNo whose policy's contractno has
		// 'YAB1' at characters two to five. The SQL filters on contractno only, with no riskcode
		// condition.
		double dblPayRefFee=0;
		String strSQL =
		        	"select Sum(cc.payreffee)" +
					" From prpcmain cm," +
					" 	prpjpayrefrec cc " +    
					" Where cm.policyno=cc.policyno " +     
					" And substr(cm.contractno,2,4)='YAB1' " +  
					" And cm.contractno Is Not Null " +  
					" And cc.visaserialno=?";

		// visaSerialNo is the only bound parameter.
		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, visaSerialNo);
		ResultSet rs = dbpool.executePreparedQuery();
		// A SUM with no matching rows is NULL, and getDouble reads it as 0, so no match yields
		// 0.0.
		if (rs.next()) {
			dblPayRefFee=rs.getDouble(1);
		}
		if (rs != null) {
			rs.close();
		}
		dbpool.closePreparedStatement();
		return dblPayRefFee;
	}
   /**
	 * 将支付子表的数据放入支付历史子表中
	 * @param <CODE>DbPool</CODE>数据库连接池 Bean
	 * @param iWherePart 组合where条件
	 * @exception Exception SQL操作抛出的异常
	 */
	public void saveTrace(DbPool dbpool, String iWherePart) throws Exception,SQLException,NamingException{
	
		// Copies matching rows into prpjpayrefrectrace with INSERT ... SELECT. No target column
		// list is given, so the 72 selected columns are matched by position to the trace table's
		// columns. Note that PAYREFSTATE comes before RECOVERYSERIALNO here, which differs from
		// the insert order above.
		StringBuffer strSQL=new StringBuffer();
		strSQL
			  .append(" insert into prpjpayrefrectrace")
			  .append(" select")
			  .append(" CERTITYPE,CERTINO,POLICYNO,SERIALNO,PAYREFREASON,PAYREFTIMES,CLAIMNO,CLASSCODE,RISKCODE,CONTRACTNO,APPLICODE,APPLINAME,INSUREDCODE,INSUREDNAME,STARTDATE,ENDDATE,VALIDDATE,PAYNO,CURRENCY1,PLANFEE,PLANDATE,COMCODE,MAKECOM,AGENTCODE,HANDLER1CODE,HANDLERCODE,UNDERWRITEDATE,COINSFLAG,COINSCODE,COINSNAME,COINSTYPE,OPERATEDATE,OPERATORCODE,OPERATEUNIT,CURRENCY2,EXCHANGERATE,PAYREFFEE,VISACODE,VISANAME,VISASERIALNO,PRINTDATE,PRINTERCODE,VISAHANDLER,PAYREFNAME,IDENTIFYTYPE,IDENTIFYNUMBER,REMARK,PAYREFNO,PAYREFDATE,FLAG,BUSINESSNATURE,OTHFLAG,TAXFEE,CARNATURECODE,USENATURECODE,CARPROPERTY,CENTERCODE,BRANCHCODE,ACCBOOKTYPE,ACCBOOKCODE,YEARMONTH,VOUCHERNO,PAYCOMCODE,BUSINESSTYPE,BUSINESSTYPE1,BUSINESSFEE,PERSONALFEE,CONSTRUCTIONFEE,EDUCATIONFEE,PAYCOMMISSIONFLAG,PAYREFSTATE,RECOVERYSERIALNO")
			  .append(" FROM PrpJpayRefRec")
			  .append(" WHERE "+iWherePart);
			  
		// Runs as a plain update on the caller's pool, with no transaction control of its own. A
		// condition matching nothing copies no rows.
		dbpool.executeUpdate(strSQL.toString());
	
	}
	
	/**
	 * 查询抽取调查费信息
	 * @return 调查费信息
	 * @throws Exception
	 */
	public Vector fetchSurveyByConditions(String strConditon) throws Exception {
		// Opens a private pool, catches any exception to close the pool before rethrowing, and
		// closes it again in finally.
		Vector vector= new Vector();
		DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
        	// strConditon is a WHERE condition, not a whole query, and is passed through
        	// unchanged.
        	vector = fetchSurveyByConditions(dbpool,strConditon);
        } catch(Exception ex) {
		dbpool.close();
		throw ex;
        }
		finally{
		    dbpool.close();
        }
		return vector;
   }
	
	/**
	 * 查询抽取调查费信息
	 * @return 调查费信息
	 * @throws Exception
	 */
	public Vector fetchSurveyByConditions(DbPool dbpool,String strConditon) throws SQLException,NamingException {
		Vector vector= new Vector();
		PrpJpayRefRecSchema tPrpJpayRefRecSchema=null;
		// For each matching row, the inner select keeps paycomcode when it ends in '9900' or
		// '0000' and otherwise replaces it with that company's uppercomcode from prpdcompany.
		// comcode is mapped to centercode the same way. voucherno is the largest voucherno in
		// prpjpayrefmain for the row's payrefno.
		String strSql=
		" select tt.visaserialno as visaserialno, tt.paycomcode,tt.centercode as centercode,tt.currency2 as currency2 ,tt.voucherno as voucherno," +
		" tt.printercode as printercode,tt.printdate as printdate,tt.settleStatus as settleStatus, sum(tt.payreffee) as payreffee " +
		"   from (select prpjpayrefrec.visaserialno, " +
		"   case" +
		"		when (Prpjpayrefrec.Paycomcode Like '%9900' Or Prpjpayrefrec.Paycomcode Like '%0000') then" +
		"		 prpjpayrefrec.paycomcode" +
		"		else " +
		"		(select y.uppercomcode" +
		"		   from prpdcompany y " +
		"		 where y.comcode = prpjpayrefrec.paycomcode) " +
		"	 end as paycomcode,          " +
		" case" +                          
		"	when (Prpjpayrefrec.Comcode Like '%9900' Or Prpjpayrefrec.Comcode Like '%0000') then" +
		" prpjpayrefrec.comcode" +
		"	else" +
		" (select y.uppercomcode" +
		"		 from prpdcompany y" +
		"	 where y.comcode = prpjpayrefrec.comcode) " +
		"	 end as centercode," +
		"          prpjpayrefrec.payreffee," +
		"          prpjpayrefrec.currency2," +
		"          (select max(f.voucherno) from prpjpayrefmain f where f.payrefno = prpjpayrefrec.payrefno) as voucherno," +
		"          prpjpayrefrec.printercode," +
		"          prpjpayrefrec.printdate," +
		"          decode((select 1 from prpjpayrefmaindc dc where dc.settleno =prpjpayrefrec.visaserialno),'1','1','0') as settleStatus" +       
		"         from prpjpayrefrec" +
		"         where "+strConditon+") tt" +
		"         group by tt.visaserialno,tt.paycomcode, tt.centercode,tt.currency2,tt.voucherno,tt.printercode,tt.printdate,tt.settleStatus";
		// The full SQL, including the caller's condition, is printed to standard output on every
		// call.
		System.out.println("----strSql-----------------"+strSql);
		ResultSet rs = dbpool.query(strSql);    
		 
		// Each grouped row becomes a new schema object holding only the nine fields set below.
		while(rs.next()) {
			tPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
			tPrpJpayRefRecSchema.setVisaSerialNo(rs.getString("visaserialno"));//结算号码
			tPrpJpayRefRecSchema.setPayComCode(rs.getString("paycomcode"));//支付单位
			tPrpJpayRefRecSchema.setCenterCode(rs.getString("centercode"));//归属单位
			tPrpJpayRefRecSchema.setVoucherNo(rs.getString("voucherno"));//凭证号
			tPrpJpayRefRecSchema.setCurrency2(rs.getString("currency2"));//币种
			// The summed fee is a double, so a total of 250 becomes "250.0".
			tPrpJpayRefRecSchema.setPayRefFee(rs.getDouble("payreffee")+"");//金额
			tPrpJpayRefRecSchema.setPrinterCode(rs.getString("printercode"));//打印人
			// An empty printdate becomes the string "null".
			tPrpJpayRefRecSchema.setPrintDate(rs.getDate("printdate")+""); //打印日期
			// The settlement status '1' or '0' is carried in the Flag field, not in PayrefState.
			tPrpJpayRefRecSchema.setFlag(rs.getString("settleStatus")); //结算状态
			vector.add(tPrpJpayRefRecSchema);
		}
		rs.close();
		return vector;
   }
	 /**
     * 查询支付状态，并返回首位置为1后的状态
     * <br>此方法依赖于输入对象
     * <br>结果记录是否存在
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @param certiType 单证类型
     * @param certiNo 单证号
     * @return 返回结果（若有）
     * @exception Exception SQL操作抛出的异常
     */
    public String getStateForUpdate(DbPool dbpool,
			String certiType, String certiNo, String serialNo,
			String payRefReason, String payRefTimes) throws Exception {
        // Looks up payrefState for the five-part key and returns it with its first character
        // replaced by '1'. For example, "02" becomes "12", and "0" becomes "1".
        String strRecState = "00";
		ResultSet rs = null;
		String strSQLSelect = " Select * From prpjpayrefrec" + " Where CertiType = ?"
				+ " And CertiNo = ?" + " And SerialNo = ?"
				+ " And PayRefReason = ?" + " And PayRefTimes = ?";
		dbpool.prepareStatement(strSQLSelect);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		// All five key values are bound with setString here, unlike getInfo, which binds SerialNo
		// and PayRefTimes numerically.
		dbpool.setString(index++, serialNo);
		dbpool.setString(index++, payRefReason);
		dbpool.setString(index++, payRefTimes);
		rs = dbpool.executePreparedQuery();
		// When no row matches, the "00" default stays in place.
		if (rs.next()) {
			strRecState = rs.getString("payrefState");
		}
        rs.close();
        dbpool.closePreparedStatement();
        // A null or empty state is treated as "00", so a missing row, a NULL column and an empty
        // column all produce "10".
        if (strRecState == null || strRecState.length() == 0) {
            strRecState = "00";
        }
        // substring(1) keeps everything after the first character, so a longer state such as "023"
        // becomes "123".
        return "1"+strRecState.substring(1);
    }	
 
    /**
     * 查询支付状态，并返回末位置为1后的状态
     * <br>此方法依赖于输入对象
     * <br>结果记录是否存在
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @param certiType 单证类型
     * @param certiNo 单证号
     * @return 返回结果（若有）
     * @exception Exception SQL操作抛出的异常
     */
    public String getInvoiceStateForUpdate(DbPool dbpool,
			String certiType, String certiNo, String serialNo,
			String payRefReason, String payRefTimes) throws Exception {
        // Reads payrefState for the key and returns a two-character string: its first character
        // followed by '1'. For example, "02" becomes "01", and "123" becomes "11".
        String strRecState = "00";
		ResultSet rs = null;
		String strSQLSelect = " Select * From prpjpayrefrec" + " Where CertiType = ?"
				+ " And CertiNo = ?" + " And SerialNo = ?"
				+ " And PayRefReason = ?" + " And PayRefTimes = ?";
		// The same keyed SELECT as getStateForUpdate, with every key value bound as text.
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
        // A null or empty state falls back to "00", giving "01".
        if (strRecState == null || strRecState.length() == 0) {
            strRecState = "00";
        }
        // Characters beyond the first are dropped, so the result is always exactly two characters.
        return strRecState.substring(0,1)+"1";
    }	

    /**
     * 查询支付状态，并返回末位置为0后的状态
     * <br>此方法依赖于输入对象
     * <br>结果记录是否存在
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @param certiType 单证类型
     * @param certiNo 单证号
     * @return 返回结果（若有）
     * @exception Exception SQL操作抛出的异常
     */
    public String getInvoiceStateForNot(DbPool dbpool,
			String certiType, String certiNo, String serialNo,
			String payRefReason, String payRefTimes) throws Exception {
        // Reads payrefState for the key and returns its first character followed by '0'. For
        // example, "11" becomes "10".
        String strRecState = "00";
		ResultSet rs = null;
		String strSQLSelect = " Select * From prpjpayrefrec" + " Where CertiType = ?"
				+ " And CertiNo = ?" + " And SerialNo = ?"
				+ " And PayRefReason = ?" + " And PayRefTimes = ?";
		// The key query and its string binds are identical to the other two state methods.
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
        // A missing row or a null or empty state gives "00".
        if (strRecState == null || strRecState.length() == 0) {
            strRecState = "00";
        }
        // The output has exactly two characters whatever the length of the stored state.
        return strRecState.substring(0,1)+"0";
    }	
    
    /**
     * The entry point has an empty body, so running the class directly does nothing.
     */
    public static void main(String[] args) {
    	
    }
    
	/**
	 * 取符合条件的记录总数
	 * @param <CODE>DbPool</CODE>数据库连接池 Bean
	 * @param strWhere 查询条件，不带"where",SQL操作抛出的异常
	 * @return int 符合条件的记录总数
	 * @exception Exception SQL操作抛出的异常
	 * <br>如遇数据库升级使用本方法
	 */
	public int getCountByMerSeqId(DbPool dbpool, String strWhere) throws Exception {
	    // Counts over prpjpayrefrec, PrpJpackDetail and prplpay, aliased pj, pjd and l.
	    int intCount = 0;
	    strWhere = SqlUtils.getWherePartForGetCount(strWhere);
	    // The FROM list carries no join condition, so the caller's text must relate the three
	    // tables; otherwise every row combination is counted.
	    String strSQL = " SELECT COUNT(1) FROM PrpJpayRefRec pj ,PrpJpackDetail pjd , prplpay l WHERE " + strWhere;        
	    ResultSet rs = dbpool.query(strSQL);                
	    // A COUNT always yields one row, so the branch runs on success and 0 means nothing
	    // matched.
	    if(rs.next()) {
	        intCount = rs.getInt(1);
	        rs.close();
	    }        
	    return intCount;
	}
	
	/**
	 * 取符合条件的记录总数
	 * @param strWhere 查询条件，不带"where" 
	 * @return int 符合条件的记录总数
	 * @exception Exception SQL操作抛出的异常
	 */
	public int getCountByMerSeqId(String strWhere) throws Exception {
	    // Opens a private pool, delegates to the pool-based count, and closes the pool on every
	    // path.
	    int intCount = 0;
	    DbPool dbpool = new DbPool();
	    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	    try {
	        intCount = getCountByMerSeqId(dbpool, strWhere);
	        dbpool.close();
	    } catch (Exception e) {
	        dbpool.close();
	        throw e;
	    }
	    finally{
	        dbpool.close();
	    }
	    return intCount;
	}
	
	/**
	 * 取符合条件的记录总数
	 * @param strWhere 查询条件，不带"where" 
	 * @return int 符合条件的记录总数
	 * @exception Exception SQL操作抛出的异常
	 */
	public int getThirdCount(String strWhere) throws Exception {
	    // Opens a private pool and counts through the pool-based getThirdCount.
	    int intCount = 0;
	    DbPool dbpool = new DbPool();
	    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	    try {
	        // Failure handling closes the pool and rethrows; finally closes it again.
	        intCount = getThirdCount(dbpool, strWhere);
	        dbpool.close();
	    } catch (Exception e) {
	        dbpool.close();
	        throw e;
	    }
	    finally{
	        dbpool.close();
	    }
	    return intCount;
	}
	
	/**
	 * 取符合条件的记录总数
	 * @param strWhere 查询条件，不带"where" 
	 * @return int 符合条件的记录总数
	 * @exception Exception SQL操作抛出的异常
	 */
	public int getThirdCount(DbPool dbPool , String strWhere) throws Exception {
	    // Counts across prpjpayrefrec, prpjcommissionflog, prplpay aliased pl, and prplpaymain
	    // aliased pm.
	    int intCount = 0;
	    strWhere = SqlUtils.getWherePartForGetCount(strWhere);
	    // The first two tables have no alias and must be referenced by table name in the caller's
	    // condition, which also has to supply every join.
	    String strSQL = " SELECT COUNT(1) FROM prpjpayrefrec ,prpjcommissionflog,prplpay pl,prplpaymain pm WHERE " + strWhere;        
	    ResultSet rs = dbPool.query(strSQL);                
	    if(rs.next()) {
	        intCount = rs.getInt(1);
	        rs.close();
	    }        
	    return intCount;
	}
	
	/**
	 * 取符合条件的记录总数
	 * @param strWhere 查询条件，不带"where" 
	 * @return int 符合条件的记录总数
	 * @exception Exception SQL操作抛出的异常
	 */
	public int getThirdBillCount(String strWhere) throws Exception {
	    // Opens a private pool and delegates to the pool-based getThirdBillCount.
	    int intCount = 0;
	    DbPool dbpool = new DbPool();
	    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	    try {
	        intCount = getThirdBillCount(dbpool , strWhere);
	        dbpool.close();
	    } catch (Exception e) {
	        dbpool.close();
	        throw e;
	    }
	    finally{
	        dbpool.close();
	    }
	    return intCount;
	}
	
	/**
	 * 取符合条件的记录总数
	 * @param strWhere 查询条件，不带"where" 
	 * @return int 符合条件的记录总数
	 * @exception Exception SQL操作抛出的异常
	 */
	public int getThirdBillCount(DbPool dbPool , String strWhere) throws Exception {
	    // Extends getThirdCount's tables with prplpaybill ll and an inline view kk that totals
	    // payAmount per billno.
	    int intCount = 0;
	    strWhere = SqlUtils.getWherePartForGetCount(strWhere);
	    // kk has one row per billno, with payAmount summed over that bill's rows, so the caller
	    // can compare totals against individual bill lines.
	    String strSQL = " SELECT COUNT(1) FROM prpjpayrefrec ,prpjcommissionflog,prplpay pl,prplpaymain pm," +
	    		"prplpaybill ll,(select billno,sum(payAmount) as payAmount from prplpaybill group by billno) kk WHERE " + strWhere;        
	    ResultSet rs = dbPool.query(strSQL);                
	    if(rs.next()) {
	        intCount = rs.getInt(1);
	        rs.close();
	    }        
	    return intCount;
	}
	
	/**
     * 取符合条件的记录总数
     * @param strWhere 查询条件，不带"where" 
     * @return int 符合条件的记录总数
     * @exception Exception SQL操作抛出的异常
     */
    public int getBackCompeCount(String strWhere) throws Exception {
        // Opens a private pool and delegates to the pool-based getBackCompeCount.
        int intCount = 0;
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // Any exception closes the pool and is rethrown to the caller.
            intCount = getBackCompeCount(dbPool, strWhere);
            dbPool.close();
        } catch (Exception e) {
            dbPool.close();
            throw e;
        }
        finally{
            dbPool.close();
        }
        return intCount;
    }
    
    /**
	 * 取符合条件的记录总数
	 * @param strWhere 查询条件，不带"where" 
	 * @return int 符合条件的记录总数
	 * @exception Exception SQL操作抛出的异常
	 */
	public int getBackCompeCount(DbPool dbpool , String strWhere) throws Exception {
	    // Counts over prpjpayrefrec p, prplpay pl and prplpaymain pm, and the caller's condition
	    // must use those aliases.
	    int intCount = 0;
	    strWhere = SqlUtils.getWherePartForGetCount(strWhere);
	    // No join is built in; all relations between the three tables come from strWhere.
	    String strSQL = " SELECT COUNT(1) FROM prpjpayrefrec p,prplpay pl,prplpaymain pm WHERE " + strWhere;
	    ResultSet rs = dbpool.query(strSQL);                
	    if(rs.next()) {
	        intCount = rs.getInt(1);
	        rs.close();
	    }        
	    return intCount;
	}

    /**
     * 取符合条件的记录总数
     * @param strWhere 查询条件，不带"where" 
     * @return int 符合条件的记录总数
     * @exception Exception SQL操作抛出的异常
     */
    public int getBackCompeCountBill(String strWhere) throws Exception {
        // Opens a private pool and delegates to the pool-based getBackCompeCountBill.
        int intCount = 0;
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = getBackCompeCountBill(dbPool, strWhere);
            dbPool.close();
        } catch (Exception e) {
            dbPool.close();
            throw e;
        }
        finally{
            dbPool.close();
        }
        return intCount;
    }
    
    /**
	 * 取符合条件的记录总数
	 * @param strWhere 查询条件，不带"where" 
	 * @return int 符合条件的记录总数
	 * @exception Exception SQL操作抛出的异常
	 */
	public int getBackCompeCountBill(DbPool dbpool , String strWhere) throws Exception {
	    // Adds prplpaybill ll and the per-billno total view kk to the getBackCompeCount tables.
	    int intCount = 0;
	    strWhere = SqlUtils.getWherePartForGetCount(strWhere);
	    // kk sums payAmount per billno across prplpaybill.
	    String strSQL = " SELECT COUNT(1) FROM prpjpayrefrec p,prplpay pl,prplpaymain pm,prplpaybill ll," +
	    		"(select billno, sum(payAmount) as payAmount from prplpaybill group by billno) kk WHERE " + strWhere;
	    ResultSet rs = dbpool.query(strSQL);                
	    if(rs.next()) {
	        intCount = rs.getInt(1);
	        rs.close();
	    }        
	    return intCount;
	}

	/** <p><b>业务逻辑: </b></p>
	 * <blockquote><pre>
	 *
	 * 获取符合条件的记录; 条件为实体表中的所有字段，之间使用 AND 操作，其合法性，由调用者负责
	 * </pre></blockquote>
	 * @param strSQL 条件的 SQL 语句
	 * @return Vector 操作成功返回带符合条件的记录对象
	 * @exception Exception,SQLException,NamingException SQL操作抛出的异常
	 */
	public Vector findByThirdConditions(String strSQL) throws Exception,SQLException,NamingException {
	    // Opens a private pool for the query. Only SQLException and NamingException are caught
	    // explicitly, while finally closes the pool for every outcome.
	    Vector vector= new Vector();
	    DbPool dbpool = new DbPool();
	    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	    try {
	        // strSQL is the caller's whole query.
	        vector = findByThirdConditions(dbpool, strSQL);
	        dbpool.close();
	    } catch(SQLException ex) {
	        dbpool.close();
	        throw ex;
	    } catch(NamingException ex) {
	        dbpool.close();
	        throw ex;
	    }
	    finally{
	        dbpool.close();
	    }
	    return vector;
	}
	
	/** <p><b>业务逻辑: </b></p>
     * <blockquote><pre>
     *
     * 获取符合条件的记录; 条件为实体表中的所有字段，之间使用 AND 操作，其合法性，由调用者负责
     * </pre></blockquote>
     * @param strSQL 条件的 SQL 语句
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @return Vector 操作成功返回带符合条件的记录对象
     * @exception Exception,SQLException,NamingException SQL操作抛出的异常
     */
    public Vector findByThirdConditions(DbPool dbpool, String strSQL) throws SQLException,NamingException {
        // The caller's query must return payee and bank columns such as receiverfullname,
        // bankAccount, bankType, bank, payAmount, provinceCode and cityCode alongside the record
        // columns, or the lookup by label fails.
        Vector vector = new Vector();        
        PrpJpayRefRecSchema tPrpJpayRefRecSchema = null;
        ResultSet rs = dbpool.query(strSQL);                
        while(rs.next()) {
            tPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
            tPrpJpayRefRecSchema.setCertiType(rs.getString("certiType"));
            tPrpJpayRefRecSchema.setCertiNo(rs.getString("certiNo"));
            tPrpJpayRefRecSchema.setPolicyNo(rs.getString("policyNo"));
            // SerialNo and PayRefTimes are read here with getString, so they carry the driver's
            // text, and NULL stays null instead of becoming "0".
            tPrpJpayRefRecSchema.setSerialNo(rs.getString("serialNo"));
            tPrpJpayRefRecSchema.setPayRefTimes(rs.getString("payRefTimes"));
            tPrpJpayRefRecSchema.setVisaSerialNo(rs.getString("visaSerialNo"));
            tPrpJpayRefRecSchema.setPayRefReason(rs.getString("payRefReason"));
            tPrpJpayRefRecSchema.setClaimNo(rs.getString("claimNo"));
            tPrpJpayRefRecSchema.setClassCode(rs.getString("classCode"));
            tPrpJpayRefRecSchema.setRiskCode(rs.getString("riskCode"));
            tPrpJpayRefRecSchema.setContractNo(rs.getString("contractNo"));
            tPrpJpayRefRecSchema.setAppliCode(rs.getString("appliCode"));
            tPrpJpayRefRecSchema.setAppliName(rs.getString("appliName"));
            tPrpJpayRefRecSchema.setInsuredCode(rs.getString("insuredCode"));
            tPrpJpayRefRecSchema.setInsuredName(rs.getString("insuredName"));
            tPrpJpayRefRecSchema.setStartDate(""+rs.getDate("startDate"));
            tPrpJpayRefRecSchema.setEndDate(""+rs.getDate("endDate"));
            tPrpJpayRefRecSchema.setValidDate(""+rs.getDate("validDate"));
            tPrpJpayRefRecSchema.setPayNo(rs.getString("payNo"));
            tPrpJpayRefRecSchema.setCurrency1(rs.getString("currency1"));
            // Fees and rates in this method are also read as raw strings rather than formatted
            // doubles.
            tPrpJpayRefRecSchema.setPlanFee(rs.getString("planFee"));
            tPrpJpayRefRecSchema.setPlanDate(""+rs.getDate("planDate"));
            tPrpJpayRefRecSchema.setComCode(rs.getString("comCode"));
            tPrpJpayRefRecSchema.setMakeCom(rs.getString("makeCom"));
            tPrpJpayRefRecSchema.setAgentCode(rs.getString("agentCode"));
            tPrpJpayRefRecSchema.setHandler1Code(rs.getString("handler1Code"));
            tPrpJpayRefRecSchema.setHandlerCode(rs.getString("handlerCode"));
            tPrpJpayRefRecSchema.setUnderWriteDate(""+rs.getDate("underWriteDate"));
            tPrpJpayRefRecSchema.setCoinsFlag(rs.getString("coinsFlag"));
            tPrpJpayRefRecSchema.setCoinsCode(rs.getString("coinsCode"));
            tPrpJpayRefRecSchema.setCoinsName(rs.getString("coinsName"));
            tPrpJpayRefRecSchema.setCoinsType(rs.getString("coinsType"));
            tPrpJpayRefRecSchema.setCenterCode(rs.getString("centerCode"));
            tPrpJpayRefRecSchema.setBranchCode(rs.getString("branchCode"));
            tPrpJpayRefRecSchema.setAccBookType(rs.getString("accBookType"));
            tPrpJpayRefRecSchema.setAccBookCode(rs.getString("accBookCode"));
            tPrpJpayRefRecSchema.setYearMonth(rs.getString("yearMonth"));
            tPrpJpayRefRecSchema.setVoucherNo(rs.getString("voucherNo"));
            tPrpJpayRefRecSchema.setExchangeRate(rs.getString("exchangeRate"));
            tPrpJpayRefRecSchema.setPayRefFee(rs.getString("payRefFee"));
            tPrpJpayRefRecSchema.setFlag(rs.getString("flag"));
            tPrpJpayRefRecSchema.setBusinessNature(rs.getString("BusinessNature"));
            tPrpJpayRefRecSchema.setOthFlag(rs.getString("OthFlag"));
            tPrpJpayRefRecSchema.setCarNatureCode(rs.getString("CarNatureCode"));
            tPrpJpayRefRecSchema.setUseNatureCode(rs.getString("UseNatureCode"));
            tPrpJpayRefRecSchema.setCarProperty(rs.getString("CarProperty"));
            tPrpJpayRefRecSchema.setPayComCode(rs.getString("PayComCode"));
            tPrpJpayRefRecSchema.setBusinessType(rs.getString("BusinessType"));
            tPrpJpayRefRecSchema.setBusinessType1(rs.getString("BusinessType1"));
            tPrpJpayRefRecSchema.setRecoverySerialNo(rs.getString("recoverySerialNo"));
            tPrpJpayRefRecSchema.setPayrefState(rs.getString("payrefState"));
            tPrpJpayRefRecSchema.setReceiverfullname(rs.getString("receiverfullname"));
            tPrpJpayRefRecSchema.setBankAccount(rs.getString("bankAccount"));
            tPrpJpayRefRecSchema.setBankType(rs.getString("bankType"));
            tPrpJpayRefRecSchema.setBank(rs.getString("bank"));
            tPrpJpayRefRecSchema.setPayAmount(rs.getString("payAmount"));
            // provinceCode is stored as BankProv and cityCode as BankCity.
            tPrpJpayRefRecSchema.setBankProv(rs.getString("provinceCode"));
            tPrpJpayRefRecSchema.setBankCity(rs.getString("cityCode"));
            vector.add(tPrpJpayRefRecSchema);
        }
        rs.close();
        return vector;
    }
    
    /** 
     * 第三方支付
     * <br>此方法依赖于输入对象
     * @param strSQL 条件的 SQL 语句
     * @return Vector 操作成功返回带符合条件的记录对象
     * @exception Exception,SQLException,NamingException SQL操作抛出的异常
     */
    public Vector findByThirdPayment(String strSQL) throws Exception,SQLException,NamingException {
        // Opens a private pool and runs findByThirdPayment with the caller's full query.
        Vector vector= new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The Vector holds one schema object per returned row.
            vector = findByThirdPayment(dbpool, strSQL);
            dbpool.close();
        } catch(SQLException ex) {
            dbpool.close();
            throw ex;
        } catch(NamingException ex) {
            dbpool.close();
            throw ex;
        }
        finally{
            dbpool.close();
        }
        return vector;
    }
    
    /** 
     * 第三方支付
     * <br>此方法依赖于输入对象
     * @param strSQL 条件的 SQL 语句
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @return Vector 操作成功返回带符合条件的记录对象
     * @exception Exception,SQLException,NamingException SQL操作抛出的异常
     */
    public Vector findByThirdPayment(DbPool dbpool, String strSQL) throws SQLException,NamingException {
        // Maps payee, bank and payment-number columns from the caller's query into new schema
        // objects; the record-table fields are left unset except CertiType and the printer fields.
        Vector vector = new Vector();        
        PrpJpayRefRecSchema tPrpJpayRefRecSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        // The formatter is created per call, so it is not shared between threads; it renders dates
        // as four-digit year, month and day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        while(rs.next()) {
            tPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
            tPrpJpayRefRecSchema.setReceiverfullname(rs.getString("receiverfullname"));
            tPrpJpayRefRecSchema.setBankAccount(rs.getString("bankAccount"));
            tPrpJpayRefRecSchema.setBankType(rs.getString("bankType"));
            tPrpJpayRefRecSchema.setBank(rs.getString("bank"));
            tPrpJpayRefRecSchema.setPayAmount(rs.getString("payAmount"));
            tPrpJpayRefRecSchema.setBankProv(rs.getString("provinceCode"));
            tPrpJpayRefRecSchema.setBankCity(rs.getString("cityCode"));
            tPrpJpayRefRecSchema.setPaymentNo(rs.getString("paymentNo"));
            // The operatorcode column is stored in PrinterCode.
            tPrpJpayRefRecSchema.setPrinterCode(rs.getString("operatorcode"));
            Date inputdate = rs.getDate("inputdate");
            // A NULL inputdate is stored as "", unlike the "null" text that string concatenation
            // of dates produces elsewhere in this class.
            if(null!=inputdate){
            	tPrpJpayRefRecSchema.setPrintDate(sdf.format(inputdate));
            }else{
            	tPrpJpayRefRecSchema.setPrintDate("");
            }
            tPrpJpayRefRecSchema.setCertiType(rs.getString("certiType"));
            // accountType, accountFlag and routeNum must also be present in the caller's result
            // set.
            tPrpJpayRefRecSchema.setAccountType(rs.getString("accountType"));
            tPrpJpayRefRecSchema.setAccountFlag(rs.getString("accountFlag"));
            tPrpJpayRefRecSchema.setRouteNum(rs.getString("routeNum"));
            vector.add(tPrpJpayRefRecSchema);
        }
        rs.close();
        return vector;
    }
	
    /** 
     * 第三方支付竞合退赔
     * <br>此方法依赖于输入对象
     * @param strSQL 条件的 SQL 语句
     * @return Vector 操作成功返回带符合条件的记录对象
     * @exception Exception,SQLException,NamingException SQL操作抛出的异常
     */
    public Vector findByThirdPaymentCompe(String strSQL) throws Exception,SQLException,NamingException {
        // Opens a private pool and delegates to the pool-based findByThirdPaymentCompe.
        Vector vector= new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The caller's SQL is passed through unchanged.
            vector = findByThirdPaymentCompe(dbpool, strSQL);
            dbpool.close();
        } catch(SQLException ex) {
            dbpool.close();
            throw ex;
        } catch(NamingException ex) {
            dbpool.close();
            throw ex;
        }
        finally{
            dbpool.close();
        }
        return vector;
    }
    
    /** 
     * 第三方支付竞合退赔
     * <br>此方法依赖于输入对象
     * @param strSQL 条件的 SQL 语句
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @return Vector 操作成功返回带符合条件的记录对象
     * @exception Exception,SQLException,NamingException SQL操作抛出的异常
     */
    public Vector findByThirdPaymentCompe(DbPool dbpool, String strSQL) throws SQLException,NamingException {
        // Maps payee and bank columns into schema objects, reusing record fields for payment data.
        Vector vector = new Vector();        
        PrpJpayRefRecSchema tPrpJpayRefRecSchema = null;
        ResultSet rs = dbpool.query(strSQL);                
        while(rs.next()) {
            tPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
            tPrpJpayRefRecSchema.setReceiverfullname(rs.getString("receiverfullname"));
            tPrpJpayRefRecSchema.setBankAccount(rs.getString("bankAccount"));
            tPrpJpayRefRecSchema.setBankType(rs.getString("bankType"));
            tPrpJpayRefRecSchema.setBank(rs.getString("bank"));
            tPrpJpayRefRecSchema.setBankProv(rs.getString("provinceCode"));
            tPrpJpayRefRecSchema.setBankCity(rs.getString("cityCode"));
            tPrpJpayRefRecSchema.setPaymentNo(rs.getString("paymentNo"));
            // compensateNo goes into CertiNo, paymenttype into PayRefReason, and payAmount into
            // PayRefFee, so readers of these objects must interpret those fields accordingly.
            tPrpJpayRefRecSchema.setCertiNo(rs.getString("compensateNo"));
            tPrpJpayRefRecSchema.setPayRefReason(rs.getString("paymenttype"));
            tPrpJpayRefRecSchema.setPayRefFee(rs.getString("payAmount"));
            tPrpJpayRefRecSchema.setAccountType(rs.getString("accountType"));
            tPrpJpayRefRecSchema.setAccountFlag(rs.getString("accountFlag"));
            tPrpJpayRefRecSchema.setRouteNum(rs.getString("routeNum"));
            vector.add(tPrpJpayRefRecSchema);
        }
        // An empty result gives an empty Vector.
        rs.close();
        return vector;
    }
	
    /**
	 * 取符合条件的记录总数
	 * @param <CODE>DbPool</CODE>数据库连接池 Bean
	 * @param strWhere 查询条件，不带"where",SQL操作抛出的异常
	 * @return int 符合条件的记录总数
	 * @exception Exception SQL操作抛出的异常
	 * <br>如遇数据库升级使用本方法
	 */
	public int getCountByPayMentNo(DbPool dbpool, String strWhere) throws Exception {
	    // The inline view p combines coinsurance rows from Prpjpayrefreccoins with certitype 'C'
	    // and payrefreason 'GS60', and main-table rows with certitype 'C', 'Y' or 'Z'. p is then
	    // listed with Prplpay l before the caller's condition.
	    int intCount = 0;
	    strWhere = SqlUtils.getWherePartForGetCount(strWhere);
	    // Both UNION ALL branches must list the same columns in the same order. UNION ALL keeps
	    // duplicates, so a row present in both tables is counted twice.
	    String strSQL = " SELECT COUNT(1) FROM " +
	    		" (" +
	    		" Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno," +                     
	    		" Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname," +                
	    		" Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode," +                     
	    		" Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag," +                      
	    		" Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit," +                       
	    		" Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate," +                
	    		" Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark," +                    
	    		" Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode," +                     
	    		" Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode," +                  
	    		" Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee," +                    
	    		" Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate," +                   
	    		" Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax," +                            
	    		" Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefreccoins" +                                  
	    		" Where Certitype = 'C' And Payrefreason = 'GS60'" +                                             
	    		" Union All" +                                                                                  
	    		" Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno," +              
	    		" Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname," +                
	    		" Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode," +                     
	    		" Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag," +                      
	    		" Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit," +                       
	    		" Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate," +                
	    		" Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark," +                    
	    		" Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode," +                     
	    		" Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode," +                  
	    		" Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee," +                    
	    		" Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate," +                   
	    		" Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax," +                            
	    		" Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefrec" +                                        
	    		" Where Certitype In ('C', 'Y', 'Z')) p," +                                        
	    		" Prplpay l WHERE " + strWhere; 
	    // The caller's condition must join p to l; the FROM list alone relates nothing.
	    ResultSet rs = dbpool.query(strSQL);                
	    if(rs.next()) {
	        intCount = rs.getInt(1);
	        rs.close();
	    }        
	    return intCount;
	}
	
	/**
	 * 取符合条件的记录总数
	 * @param strWhere 查询条件，不带"where" 
	 * @return int 符合条件的记录总数
	 * @exception Exception SQL操作抛出的异常
	 */
	public int getCountByPayMentNo(String strWhere) throws Exception {
	    // Opens a private pool and delegates to the pool-based getCountByPayMentNo.
	    int intCount = 0;
	    DbPool dbpool = new DbPool();
	    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	    try {
	        // The count returned is whatever the pool-based overload reports.
	        intCount = getCountByPayMentNo(dbpool, strWhere);
	        dbpool.close();
	    } catch (Exception e) {
	        dbpool.close();
	        throw e;
	    }
	    finally{
	        dbpool.close();
	    }
	    return intCount;
	}
	
	/** 
     * 第三方支付
     * <br>此方法依赖于输入对象
     * @param strSQL 条件的 SQL 语句
     * @return Vector 操作成功返回带符合条件的记录对象
     * @exception Exception,SQLException,NamingException SQL操作抛出的异常
     */
    public Vector findRefrecByThirdPayment(String strSQL) throws Exception,SQLException,NamingException {
        // Opens a private pool and runs findRefrecByThirdPayment, with the same explicit catches
        // as the other find methods.
        Vector vector= new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The caller supplies the complete query.
            vector = findRefrecByThirdPayment(dbpool, strSQL);
            dbpool.close();
        } catch(SQLException ex) {
            dbpool.close();
            throw ex;
        } catch(NamingException ex) {
            dbpool.close();
            throw ex;
        }
        finally{
            dbpool.close();
        }
        return vector;
    }
    
    /** 
     * 第三方支付
     * <br>此方法依赖于输入对象
     * @param strSQL 条件的 SQL 语句
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @return Vector 操作成功返回带符合条件的记录对象
     * @exception Exception,SQLException,NamingException SQL操作抛出的异常
     */
    public Vector findRefrecByThirdPayment(DbPool dbpool, String strSQL) throws SQLException,NamingException {
        // Maps a full record row plus payAmount from the caller's query, so its result set must
        // include payAmount along with the record columns.
        Vector vector = new Vector();        
        PrpJpayRefRecSchema tPrpJpayRefRecSchema = null;
        ResultSet rs = dbpool.query(strSQL);                
        while(rs.next()) {
        	tPrpJpayRefRecSchema = new PrpJpayRefRecSchema();                                                                                 
        	tPrpJpayRefRecSchema.setCertiType(rs.getString("certiType"));                                                                                                  
        	tPrpJpayRefRecSchema.setCertiNo(rs.getString("certiNo"));                                                                                                      
        	tPrpJpayRefRecSchema.setPolicyNo(rs.getString("policyNo"));                                                                                                    
        	// SerialNo and PayRefTimes are read as ints here, so NULL becomes "0".
        	tPrpJpayRefRecSchema.setSerialNo(rs.getInt("serialNo")+"");                                                                                             
        	tPrpJpayRefRecSchema.setPayRefReason(rs.getString("payRefReason"));                                                                                            
        	tPrpJpayRefRecSchema.setPayRefTimes(rs.getInt("payRefTimes")+"");                                                                                       
        	tPrpJpayRefRecSchema.setClaimNo(rs.getString("claimNo"));                                                                                                      
        	tPrpJpayRefRecSchema.setClassCode(rs.getString("classCode"));                                                                                                  
        	tPrpJpayRefRecSchema.setRiskCode(rs.getString("riskCode"));                                                                                                    
        	tPrpJpayRefRecSchema.setContractNo(rs.getString("contractNo"));
        	tPrpJpayRefRecSchema.setAppliCode(rs.getString("appliCode"));                                                                                                  
        	tPrpJpayRefRecSchema.setAppliName(rs.getString("appliName"));                                                                                                  
        	tPrpJpayRefRecSchema.setInsuredCode(rs.getString("insuredCode"));                                                                                              
        	tPrpJpayRefRecSchema.setInsuredName(rs.getString("insuredName"));                                                                                              
        	// Dates become yyyy-mm-dd text, or "null" when empty.
        	tPrpJpayRefRecSchema.setStartDate(rs.getDate("startDate")+"");                                                                                                 
        	tPrpJpayRefRecSchema.setEndDate(rs.getDate("endDate")+"");                                                                                                     
        	tPrpJpayRefRecSchema.setValidDate(rs.getDate("validDate")+"");                                                                                                 
        	tPrpJpayRefRecSchema.setPayNo(rs.getString("payNo"));                                                                                                          
        	tPrpJpayRefRecSchema.setCurrency1(rs.getString("currency1"));                                                                                                  
        	tPrpJpayRefRecSchema.setPlanFee(rs.getDouble("planFee")+"");                                                                                                   
        	tPrpJpayRefRecSchema.setPlanDate(rs.getDate("planDate")+"");                                                                                                   
        	tPrpJpayRefRecSchema.setComCode(rs.getString("comCode"));                                                                                                      
        	tPrpJpayRefRecSchema.setMakeCom(rs.getString("makeCom"));                                                                                                      
        	tPrpJpayRefRecSchema.setAgentCode(rs.getString("agentCode"));
        	tPrpJpayRefRecSchema.setHandler1Code(rs.getString("handler1Code"));                                                                                            
        	tPrpJpayRefRecSchema.setHandlerCode(rs.getString("handlerCode"));                                                                                              
        	tPrpJpayRefRecSchema.setUnderWriteDate(rs.getDate("underWriteDate")+"");                                                                                       
        	tPrpJpayRefRecSchema.setCoinsFlag(rs.getString("coinsFlag"));                                                                                                  
        	tPrpJpayRefRecSchema.setCoinsCode(rs.getString("coinsCode"));                                                                                                  
        	tPrpJpayRefRecSchema.setCoinsName(rs.getString("coinsName"));                                                                                                  
        	tPrpJpayRefRecSchema.setCoinsType(rs.getString("coinsType"));                                                                                                  
        	tPrpJpayRefRecSchema.setOperateDate(rs.getDate("operateDate")+"");                                                                                             
        	tPrpJpayRefRecSchema.setOperatorCode(rs.getString("operatorCode"));                                                                                            
        	tPrpJpayRefRecSchema.setOperateUnit(rs.getString("operateUnit"));                                                                                              
        	tPrpJpayRefRecSchema.setCurrency2(rs.getString("currency2"));                                                                                                  
        	tPrpJpayRefRecSchema.setExchangeRate(rs.getDouble("exchangeRate")+"");                                                                                         
        	tPrpJpayRefRecSchema.setPayRefFee(rs.getDouble("payRefFee")+"");                                                                                               
        	tPrpJpayRefRecSchema.setVisaCode(rs.getString("visaCode"));                                                                                                    
        	tPrpJpayRefRecSchema.setVisaName(rs.getString("visaName"));                                                                                                    
        	tPrpJpayRefRecSchema.setVisaSerialNo(rs.getString("visaSerialNo"));                                                                                            
        	tPrpJpayRefRecSchema.setPrintDate(rs.getDate("printDate")+"");                                                                                                 
        	tPrpJpayRefRecSchema.setPrinterCode(rs.getString("printerCode"));                                                                                              
        	tPrpJpayRefRecSchema.setVisaHandler(rs.getString("visaHandler"));                                                                                              
        	tPrpJpayRefRecSchema.setPayRefName(rs.getString("payRefName"));                                                                                                
        	tPrpJpayRefRecSchema.setIdentifyType(rs.getString("identifyType"));                                                                                            
        	tPrpJpayRefRecSchema.setIdentifyNumber(rs.getString("identifyNumber"));                                                                                        
        	tPrpJpayRefRecSchema.setRemark(rs.getString("remark"));                                                                                                        
        	tPrpJpayRefRecSchema.setPayRefNo(rs.getString("payRefNo"));                                                                                                    
        	tPrpJpayRefRecSchema.setPayRefDate(rs.getDate("payRefDate")+"");                                                                                               
        	tPrpJpayRefRecSchema.setHandlePayRefDate(rs.getDate("HandlePayRefDate")+"");                                                                                   
        	tPrpJpayRefRecSchema.setFlag(rs.getString("flag"));                                                                                                            
        	tPrpJpayRefRecSchema.setBusinessNature(rs.getString("BusinessNature"));                                                                                        
        	tPrpJpayRefRecSchema.setOthFlag(rs.getString("OthFlag"));                                                                                                      
        	tPrpJpayRefRecSchema.setTaxFee(rs.getDouble("TaxFee")+"");                                                                                                     
        	tPrpJpayRefRecSchema.setCarNatureCode(rs.getString("CarNatureCode"));                                                                                          
        	tPrpJpayRefRecSchema.setUseNatureCode(rs.getString("UseNatureCode"));                                                                                          
        	// CarProperty is read as a double, giving text such as "3.0".
        	tPrpJpayRefRecSchema.setCarProperty(rs.getDouble("CarProperty")+"");                                                                                            
        	tPrpJpayRefRecSchema.setCenterCode(rs.getString("CenterCode"));                                                                                                
        	tPrpJpayRefRecSchema.setBranchCode(rs.getString("BranchCode"));                                                                                                
        	tPrpJpayRefRecSchema.setAccBookType(rs.getString("AccBookType"));                                                                                              
        	tPrpJpayRefRecSchema.setAccBookCode(rs.getString("AccBookCode"));                                                                                              
        	tPrpJpayRefRecSchema.setYearMonth(rs.getString("YearMonth"));                                                                                                  
        	tPrpJpayRefRecSchema.setVoucherNo(rs.getString("VoucherNo"));                                                                                                   
        	tPrpJpayRefRecSchema.setPayComCode(rs.getString("PayComCode"));                                                                                                
        	tPrpJpayRefRecSchema.setBusinessType(rs.getString("BusinessType"));                                                                                            
        	tPrpJpayRefRecSchema.setBusinessType1(rs.getString("BusinessType1"));                                                                                          
        	tPrpJpayRefRecSchema.setBusinessFee(rs.getString("BusinessFee"));                                                                                              
        	tPrpJpayRefRecSchema.setPersonalFee(rs.getString("PersonalFee"));                                                                                              
        	tPrpJpayRefRecSchema.setConstructionFee(rs.getString("ConstructionFee"));                                                                                      
        	tPrpJpayRefRecSchema.setEducationFee(rs.getString("EducationFee"));                                                                                            
        	tPrpJpayRefRecSchema.setPayCommissionFlag(rs.getString("payCommissionFlag"));                                                                                  
        	tPrpJpayRefRecSchema.setRecoverySerialNo(rs.getString("recoverySerialNo"));                                                                                    
        	tPrpJpayRefRecSchema.setPayrefState(rs.getString("payrefState"));
        	// payAmount is stored alongside the record fields on the same object.
        	tPrpJpayRefRecSchema.setPayAmount(rs.getString("payAmount"));                                                                                                
        	tPrpJpayRefRecSchema.setPayRefDatetime(""+rs.getTimestamp("PayRefDatetime"));                                                                                  
        	tPrpJpayRefRecSchema.setVatax(rs.getDouble("vatax")+"");                                                                                                       
        	tPrpJpayRefRecSchema.setNtplanfee(rs.getDouble("ntplanfee")+"");                                                                                               
        	// The mapping stops at dutyratio; localEducationFee is not read here.
        	tPrpJpayRefRecSchema.setDutyratio(rs.getDouble("dutyratio")+"");
        	vector.add(tPrpJpayRefRecSchema);
        }
        rs.close();
        return vector;
    }
    
    /* 
     * 查询支付项目及金额
     * <br>此方法依赖于输入对象
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @exception SQLException NamingException 异常
     */
    public Vector findRefrecReasonAndCertino(DbPool dbPool, String sql)throws SQLException,NamingException {
        // Keeps only certiNo, payRefReason and payAmount from each row of the caller's query.
        Vector vector = new Vector();        
        PrpJpayRefRecSchema tPrpJpayRefRecSchema = null;
        ResultSet rs = dbPool.query(sql);                
        // One schema object per row, in query order.
        while(rs.next()) {
            tPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
            tPrpJpayRefRecSchema.setCertiNo(rs.getString("certiNo"));//赔案号
            tPrpJpayRefRecSchema.setPayRefReason(rs.getString("payRefReason"));// 支付项目
            tPrpJpayRefRecSchema.setPayAmount(rs.getString("payAmount"));// 赔付金额
            vector.add(tPrpJpayRefRecSchema);
        }
        // The result set is closed here; the pool stays open for the caller.
        rs.close();
        return vector;              
    }  
    
    /**
     * 查询出最大次数的支付内容
     * <br>此方法依赖于输入对象
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @exception SQLException NamingException 异常
     */
    public Vector findMaxRefRecByPayment(DbPool dbPool, String sql)throws SQLException,NamingException {
        // Maps each row of the caller's query into six record fields. Any selection of the highest
        // PayRefTimes has to be done by the caller's SQL, because this method filters nothing.
        Vector vector = new Vector();        
        PrpJpayRefRecSchema tPrpJpayRefRecSchema = null;
        ResultSet rs = dbPool.query(sql);                
        while(rs.next()) {
            tPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
            tPrpJpayRefRecSchema.setCertiType(rs.getString("certiType"));//单证类型
            tPrpJpayRefRecSchema.setCertiNo(rs.getString("certiNo"));//赔案号 
            // SerialNo and PayRefTimes are read as ints, so NULL becomes "0".
            tPrpJpayRefRecSchema.setSerialNo(rs.getInt("serialNo")+"");//序号
            tPrpJpayRefRecSchema.setPayRefReason(rs.getString("payRefReason"));// 支付项目
            tPrpJpayRefRecSchema.setPayRefTimes(rs.getInt("payRefTimes")+"");//本次实付次数
            // planFee is read as a double and rendered as text such as "100.0".
            tPrpJpayRefRecSchema.setPlanFee(rs.getDouble("planFee")+"");//计划赔款
            vector.add(tPrpJpayRefRecSchema);
        }
        rs.close();
        return vector;              
    }  
    
    /**
     * 查询支付对应的实付记录
     * <br>此方法依赖于输入对象
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @exception SQLException NamingException 异常
     */
    public Vector findPaymentToRef(DbPool dbPool, String sql)throws SQLException,NamingException {
        // Maps the same fields as findMaxRefRecByPayment, plus paymentno and coinsCode.
        Vector vector = new Vector();        
        PrpJpayRefRecSchema tPrpJpayRefRecSchema = null;
        ResultSet rs = dbPool.query(sql);                
        while(rs.next()) {
        	tPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
        	tPrpJpayRefRecSchema.setCertiType(rs.getString("certiType"));//单证类型
        	tPrpJpayRefRecSchema.setCertiNo(rs.getString("certiNo"));//赔案号 
        	tPrpJpayRefRecSchema.setSerialNo(rs.getInt("serialNo")+"");//序号
        	tPrpJpayRefRecSchema.setPayRefReason(rs.getString("payRefReason"));// 支付项目
        	tPrpJpayRefRecSchema.setPayRefTimes(rs.getInt("payRefTimes")+"");//本次实付次数
        	tPrpJpayRefRecSchema.setPlanFee(rs.getDouble("planFee")+"");//计划赔款
        	// paymentno from the caller's query is stored in PaymentNo.
        	tPrpJpayRefRecSchema.setPaymentNo(rs.getString("paymentno"));//理算单号
        	tPrpJpayRefRecSchema.setCoinsCode(rs.getString("coinsCode"));//共保协议号
            vector.add(tPrpJpayRefRecSchema);
        }
        // Closing the result set leaves the caller's pool open.
        rs.close();
        return vector;              
    }  

	/**
     * 查询支付项目及金额
     * <br>此方法依赖于输入对象
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @exception SQLException NamingException 异常
     */
    public Vector findPayMentTypeAndFee(DbPool dbPool, String sql)throws SQLException,NamingException {
        // Keeps only payRefReason and payamount from each row, so the caller's query typically
        // groups by reason.
        Vector vector = new Vector();        
        PrpJpayRefRecSchema tPrpJpayRefRecSchema = null;
        ResultSet rs = dbPool.query(sql);                
        while(rs.next()) {
        	tPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
        	tPrpJpayRefRecSchema.setPayRefReason(rs.getString("payRefReason"));//缴费类型
        	// The column label is payamount; because label lookup is case-insensitive in JDBC,
        	// payAmount matches too.
        	tPrpJpayRefRecSchema.setPayAmount(rs.getString("payamount"));//赔付合计
            vector.add(tPrpJpayRefRecSchema);
        }
        rs.close();
        return vector;              
    }  
    
    /** 
     * 第三方支付信息
     * <br>此方法依赖于输入对象
     * @param strSQL 条件的 SQL 语句
     * @exception Exception,SQLException,NamingException SQL操作抛出的异常
     */
    public Vector findByFmoneyPayment(String strSQL) throws Exception,SQLException,NamingException {
        // Opens a private pool and delegates to the pool-based findByFmoneyPayment.
        Vector vector= new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The caller's full query is forwarded as is.
            vector = findByFmoneyPayment(dbpool, strSQL);
            dbpool.close();
        } catch(SQLException ex) {
            dbpool.close();
            throw ex;
        } catch(NamingException ex) {
            dbpool.close();
            throw ex;
        }
        finally{
            dbpool.close();
        }
        return vector;
    }
    
    /** 
     * 第三方支付
     * <br>此方法依赖于输入对象
     * @param strSQL 条件的 SQL 语句
     * @param <CODE>DbPool</CODE>数据库连接池 Bean
     * @return Vector 操作成功返回带符合条件的记录对象
     * @exception Exception,SQLException,NamingException SQL操作抛出的异常
     */
    public Vector findByFmoneyPayment(DbPool dbpool, String strSQL) throws SQLException,NamingException {
        // Maps payee and bank columns plus a third-party payment flag into new schema objects.
        Vector vector = new Vector();        
        PrpJpayRefRecSchema tPrpJpayRefRecSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        while(rs.next()) {
            tPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
            tPrpJpayRefRecSchema.setReceiverfullname(rs.getString("receiverfullname"));
            tPrpJpayRefRecSchema.setBankAccount(rs.getString("bankAccount"));
            tPrpJpayRefRecSchema.setBankType(rs.getString("bankType"));
            tPrpJpayRefRecSchema.setBank(rs.getString("bank"));
            tPrpJpayRefRecSchema.setPayAmount(rs.getString("payAmount"));
            tPrpJpayRefRecSchema.setBankProv(rs.getString("provinceCode"));
            tPrpJpayRefRecSchema.setBankCity(rs.getString("cityCode"));
            tPrpJpayRefRecSchema.setPaymentNo(rs.getString("paymentNo"));
            // operatorcode is stored in PrinterCode.
            tPrpJpayRefRecSchema.setPrinterCode(rs.getString("operatorcode"));
            // inputdate is read with getString, so its text is whatever the driver gives, not the
            // formatted date used in findByThirdPayment.
            tPrpJpayRefRecSchema.setPrintDate(rs.getString("inputdate"));
            // thirdPayFlag is carried in PayCommissionFlag.
            tPrpJpayRefRecSchema.setPayCommissionFlag(rs.getString("thirdPayFlag"));
            vector.add(tPrpJpayRefRecSchema);
        }
        rs.close();
        return vector;
    }
    
    /**
	 * 取符合条件的记录总数
	 * @param strWhere 查询条件，不带"where" 
	 * @return int 符合条件的记录总数
	 * @exception Exception SQL操作抛出的异常
	 */
	public int getBackCompeCountBillNo(String strWhere) throws Exception {
	    // Opens a private pool and delegates to the pool-based getBackCompeCountBillNo.
	    int intCount = 0;
	    DbPool dbPool = new DbPool();
	    dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	    try {
	        // The pool is closed on every path before the count returns.
	        intCount = getBackCompeCountBillNo(dbPool, strWhere);
	        dbPool.close();
	    } catch (Exception e) {
	        dbPool.close();
	        throw e;
	    }
	    finally{
	        dbPool.close();
	    }
	    return intCount;
	}
    
    /**
	 * 取符合条件的记录总数
	 * @param strWhere 查询条件，不带"where" 
	 * @return int 符合条件的记录总数
	 * @exception Exception SQL操作抛出的异常
	 */
	public int getBackCompeCountBillNo(DbPool dbpool , String strWhere) throws Exception {
	    // Counts over p, pl, pm and prplpaybill ll without the per-bill total view that
	    // getBackCompeCountBill adds.
	    int intCount = 0;
	    strWhere = SqlUtils.getWherePartForGetCount(strWhere);
	    // All joins among the four tables must come from the caller's condition.
	    String strSQL = " SELECT COUNT(1) FROM prpjpayrefrec p,prplpay pl,prplpaymain pm,prplpaybill ll WHERE " +
	    		strWhere;
	    ResultSet rs = dbpool.query(strSQL);                
	    if(rs.next()) {
	        intCount = rs.getInt(1);
	        rs.close();
	    }        
	    return intCount;
	}
	
	
	 /**
	  * 取传入查询语句的结果记录总数
	  * @param strWhere 完整的查询语句
	  * @return int 记录总数
	  * @exception Exception SQL操作抛出的异常
	  */
	 public int getThirdPackCount(String strWhere) throws Exception {
	        // The argument here is a complete query, not a condition. After SqlUtils processing it
	        // is wrapped as a subquery and its rows are counted, so the count equals the number of
	        // rows that query returns.
	        int intCount = 0;
	        DbPool dbpool = new DbPool();
	        // There is no pool-based overload, so the count always runs on a freshly opened pool.
	        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	        try {
	            strWhere = SqlUtils.getWherePartForGetCount(strWhere);
	            
	            // The subquery has no alias; the COUNT covers every row the inner query produces.
	            String strSQL = " SELECT COUNT(1) FROM ("+strWhere+")";        
	            ResultSet rs = dbpool.query(strSQL);                
	            // COUNT returns one row on success, so zero rows from the inner query give 0.
	            if(rs.next()) {
	                intCount = rs.getInt(1);
	                rs.close();
	            }        
	            dbpool.close();
	        } catch (Exception e) {
	            dbpool.close();
	            throw e;
	        }
	        finally{
	            dbpool.close();
	        }
	        return intCount;
	    }
}
