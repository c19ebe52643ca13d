/*
 * Stores, changes and reports rows of the PrpJinvoiceLoan table, using this object's inherited
 * schema getters and setters as the record. Most write and lookup operations come in two forms.
 * One takes a DbPool and runs inside the caller's connection. The other opens its own connection
 * from the PAYMENTDATASOURCE property, wraps writes in a transaction, and closes the connection.
 * Reporting methods append caller-supplied condition text to fixed SQL and copy aggregate columns
 * into schema fields whose names do not match their contents. Across the listings, a NULL
 * PayRefDate marks a loan as still unpaid.
 */
package com.sylarix.sffquery.dbsvr;

import com.sylarix.sff.pub.PaymentCommon;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * DB class of PrpJinvoiceLoan
 */
public class DBPrpJinvoiceLoan extends PrpJinvoiceLoanSchema {

	/**
	 * Fixed serialization id; changing it stops instances serialized under the current value from
	 * being read back.
	 */
	private static final long serialVersionUID = -3764048678897899743L;

	/**
     * insert a new PrpJinvoiceLoan record
     * @param db
     * @throws Exception
     */
    public void insert(DbPool db) throws Exception {
        ChgDate chgdate = new ChgDate();
        // The 32 columns and 32 placeholders must stay in step with the setter sequence below,
        // because each value is bound at its column's position. Adding a column therefore means
        // adding its name, one more '?', and one setter at the matching place.
        String strSQL = " Insert Into PrpJinvoiceLoan( CertiType, CertiNo, PolicyNo, SerialNo, ClassCode, RiskCode, ContractNo, " + 
        		" AppliCode, AppliName, InsuredCode, InsuredName, ComCode, SettleType, AgentCode, AgreementNo, SettleDate, Handler1Code, HandlerCode, " +
        		" Currency2, PayRefFee, VisaCode, VisaName, VisaSerialNo, PrintDate, PrinterCode, PayRefDate, BusinessNature "+
        		", UNDERWRITECODE" + //核保人代码
        		", SETTLECYCLE" + //业务员结算周期
        		",BalanceTerm" + //结算期限
        		",PayRefName" +//打印中文名称
        		", PayRefTimes" +//赔款资金的追加次数
        		") " +
                " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // JDBC parameters start at 1. Each setter uses index and then increments it, so the order
        // of the calls below is the parameter order.
        int index = 1;
        db.prepareStatement(strSQL);
        db.setString(index++, this.getCertiType());
        db.setString(index++, this.getCertiNo());
        db.setString(index++, this.getPolicyNo());
        db.setInt(index++, this.getSerialNo());
        db.setString(index++, this.getClassCode());
        db.setString(index++, this.getRiskCode());
        db.setString(index++, this.getContractNo());
        db.setString(index++, this.getAppliCode());
        db.setString(index++, this.getAppliName());
        db.setString(index++, this.getInsuredCode());
        db.setString(index++, this.getInsuredName());
        db.setString(index++, this.getComCode());
        db.setString(index++, this.getSettleType());
        db.setString(index++, this.getAgentCode());
        db.setString(index++, this.getAgreementNo());
        // SettleDate is passed as text from the record and bound through setDateTime, so it must
        // be in a form DbPool.setDateTime accepts.
        db.setDateTime(index++, this.getSettleDate());
        db.setString(index++, this.getHandler1Code());
        db.setString(index++, this.getHandlerCode());
        db.setString(index++, this.getCurrency2());
        db.setDouble(index++, this.getPayRefFee());
        db.setString(index++, this.getVisaCode());
        db.setString(index++, this.getVisaName());
        db.setString(index++, this.getVisaSerialNo());
        // PrintDate is not taken from the record. It is always the current time in yyyy-MM-dd
        // HH:mm:ss, so any value set through setPrintDate is ignored on insert.
        SimpleDateFormat adf1= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        db.setDateTime(index++, adf1.format(new Date()));
        db.setString(index++, this.getPrinterCode());
        db.setDateTime(index++, this.getPayRefDate());
        db.setString(index++, this.getBusinessNature());
        db.setString(index++, this.getUnderWriteCode());
        db.setInt(index++, this.getSettleCycle());
        db.setInt(index++, this.getBalanceTerm());
        db.setString(index++, this.getPayRefName());
        // PayRefTimes is bound last. Together with CertiType, CertiNo and SerialNo it forms the
        // key that delete and the partial updates match on.
        db.setInt(index++, this.getPayRefTimes());
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }
    /**
     * insert a new PrpJinvoiceLoan record
     * @throws Exception
     */
    public void insert() throws Exception {
        DbPool db = null;
        // Connects to the data source named by the PAYMENTDATASOURCE property, so this variant
        // cannot join a caller's transaction; use insert(DbPool) for that.
        db = new DbPool();
        db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The transaction begins before insert(db), so a failed insert is rolled back rather
            // than left applied, and the original exception is then rethrown to the caller.
            db.beginTransaction();
            insert(db);
            db.commitTransaction();
            db.close();
        } catch(Exception e) {
            db.rollbackTransaction();
            db.close();
            throw e;
        }
        finally {
            db.close();
        }
    }
    /**
     * delete a record of PrpJinvoiceLoan： Delete
     * @param db
     * @throws Exception
     */
    public void delete(DbPool db, String CertiType, String CertiNo, String SerialNo , int payRefTimes) throws Exception {
        // Matches on all four key columns, so only one payment round (PayRefTimes) of a record is
        // removed. Other rounds sharing CertiType, CertiNo and SerialNo stay.
        String strSQL = " Delete From PrpJinvoiceLoan Where CertiType = ? And CertiNo = ? And SerialNo = ?" +
        		" And PayRefTimes = ?";
        db.prepareStatement(strSQL);
        db.setString(1, CertiType);
        db.setString(2, CertiNo);
        db.setInt(3, SerialNo);
        db.setInt(4, payRefTimes);
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }
    /**
     * delete a record of PrpJinvoiceLoan
     * @throws Exception
     */
    public void delete(String CertiType, String CertiNo, String SerialNo , int payRefTimes) throws Exception {
        DbPool db = null;
       
        db = new DbPool();
        // Own connection and transaction, as in insert(); delete(db, ...) does the work, and any
        // exception triggers a rollback before it is rethrown.
        db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            db.beginTransaction();
            delete(db, CertiType, CertiNo, SerialNo , payRefTimes);
            db.commitTransaction();
            db.close();
        } catch(Exception e) {
            db.rollbackTransaction();
            db.close();
            throw e;
        }
        finally {
            db.close();
        }
    }
    /**
     * update PrpJinvoiceLoan
     * @param db
     * @throws Exception
     */
    public void update(DbPool db) throws Exception {
        ChgDate chgdate = new ChgDate();
        // 31 SET placeholders are followed by 4 WHERE placeholders. The WHERE order is CertiType,
        // CertiNo, PayRefTimes, SerialNo, which differs from delete and the partial updates.
        // PayRefTimes is never in the SET list, so this method cannot change it. The key columns
        // are rewritten with the record's own values, so the object must still hold the key of the
        // row it represents.
        String strSQL = " Update PrpJinvoiceLoan Set CertiType = ? , " +
                        " CertiNo   = ? , " +
                        " PolicyNo  = ? , " +
                        " SerialNo  = ? , " +
                        " ClassCode = ? , " +
                        " RiskCode  = ? , " +
                        " ContractNo= ? , " +
                        " AppliCode = ? , " +
                        " AppliName = ? , " +
                        " InsuredCode = ? , " +
                        " InsuredName = ? , " +
                        " ComCode = ?, " +
                        " SettleType =?, " +
                        " AgentCode = ?, " +
                        " AgreementNo =?, " +
                        " SettleDate = ?, " +
                        " Handler1Code =?, " +
                        " HandlerCode = ?, " +
                        " Currency2 = ?, " +
                        " PayRefFee = ?, " +
                        " VisaCode = ?, " +
                        " VisaName = ?, " +
                        " VisaSerialNo = ?, " +
                        " PrintDate = ?, " +
                        " PrinterCode = ?, " +
                        " PayRefDate = ?, " +
                        " BusinessNature = ? " +
                        ", UNDERWRITECODE =?" +//核保人代码
                        ", SETTLECYCLE =?" + //业务员结算周期
                        ", BalanceTerm=?" + //结算期限
                        ", PayRefName=? " +
                        " Where CertiType = ? And CertiNo = ? " +
                        " And PayRefTimes = ? And SerialNo =?";

        db.prepareInnerStatement(strSQL);
        int index = 1;
        db.prepareStatement(strSQL);
        db.setString(index++, this.getCertiType());
        db.setString(index++, this.getCertiNo());
        db.setString(index++, this.getPolicyNo());
        db.setInt(index++, this.getSerialNo());
        db.setString(index++, this.getClassCode());
        db.setString(index++, this.getRiskCode());
        db.setString(index++, this.getContractNo());
        db.setString(index++, this.getAppliCode());
        db.setString(index++, this.getAppliName());
        db.setString(index++, this.getInsuredCode());
        db.setString(index++, this.getInsuredName());
        db.setString(index++, this.getComCode());
        db.setString(index++, this.getSettleType());
        db.setString(index++, this.getAgentCode());
        db.setString(index++, this.getAgreementNo());
        db.setDateTime(index++, this.getSettleDate());
        db.setString(index++, this.getHandler1Code());
        db.setString(index++, this.getHandlerCode());
        db.setString(index++, this.getCurrency2());
        db.setDouble(index++, this.getPayRefFee());
        db.setString(index++, this.getVisaCode());
        db.setString(index++, this.getVisaName());
        db.setString(index++, this.getVisaSerialNo());
        SimpleDateFormat adf1= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // As in insert, PrintDate is overwritten with the current time on every update, whatever
        // the record holds.
        db.setDateTime(index++, adf1.format(new Date()));
        db.setString(index++, this.getPrinterCode());
        db.setDateTime(index++, this.getPayRefDate());
        db.setString(index++, this.getBusinessNature());
        db.setString(index++, this.getUnderWriteCode());
        db.setInt(index++, this.getSettleCycle());
        db.setInt(index++, this.getBalanceTerm());
        db.setString(index++, this.getPayRefName());
        // WHERE binding starts here and reuses the record's own key fields in CertiType, CertiNo,
        // PayRefTimes, SerialNo order.
        db.setString(index++, this.getCertiType());
        db.setString(index++, this.getCertiNo());
        db.setInt(index++, this.getPayRefTimes());
        db.setString(index++, this.getSerialNo());
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }

    /**
     * update PrpJinvoiceLoan
     * @param db
     * @throws Exception
     */
    public void update(DbPool db, String CertiType, String CertiNo, String SerialNo , int payRefTimes, String VisaSerialNo) throws Exception {
        // Changes only VisaSerialNo. The other columns of the matched row are left as they are.
        String strSQL = " Update PrpJinvoiceLoan Set VisaSerialNo = ? " + 
                        " Where CertiType = ? And CertiNo = ? "+
                        " And SerialNo = ? " +
                        " And PayRefTimes = ?";
        // Five placeholders: the new visa serial first, then the key in CertiType, CertiNo,
        // SerialNo, PayRefTimes order.
        db.prepareInnerStatement(strSQL);
        int index = 1;
        db.setString(index++, VisaSerialNo);
        db.setString(index++, CertiType);
        db.setString(index++, CertiNo);
        db.setInt(index++, SerialNo);
        db.setInt(index++, payRefTimes);
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }
    /**
     * 功能:     update PrpJinvoiceLoan(update 赔款支付信息 还款时间)
     * @param db
     * @throws Exception
     */
    public void updatePayRefDate(DbPool db, String CertiType, String CertiNo, String SerialNo, int payRefTimes, String payRefDate) throws Exception {
        // Setting PayRefDate marks the loan as repaid. Every listing, count and distinct-value
        // lookup in this class filters on PayRefDate IS NULL, so after this call the row drops out
        // of all of them.
        String strSQL = " Update PrpJinvoiceLoan Set PayRefDate =? " + 
                        " Where CertiType =? And CertiNo =? "+
                        " And SerialNo =? " + 
                        " And PayRefTimes = ?";
        db.prepareInnerStatement(strSQL);
        int index = 1;
        // The repayment date is bound with setString, not with setDateTime as insert and update
        // do, so its text must be a form the column accepts directly.
        db.setString(index++, payRefDate);
        db.setString(index++, CertiType);
        db.setString(index++, CertiNo);
        db.setInt(index++, SerialNo);
        db.setInt(index++, payRefTimes);
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }
    /**
     * update PrpJinvoiceLoan
     * @throws Exception
     */
    public void update() throws Exception {
        DbPool db = null;
        db = new DbPool();
        // Own connection and transaction around update(db). The whole record is written, so fields
        // not loaded beforehand are written as whatever the object currently holds.
        db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            db.beginTransaction();
            update(db);
            db.commitTransaction();
            db.close();
        } catch(Exception e) {
            db.rollbackTransaction();
            db.close();
            throw e;
        }
        finally {
            db.close();
        }
    }

    /**
     * Get a record from PrpJinvoiceLoan
     * @param db
     * @throws Exception
     * @return 0 - get a record 100 - not records
     */
    public int getInfo(DbPool db, String CertiType, String CertiNo, String SerialNo) throws Exception {
        int intResult = 0;
        // Matches three key columns, without PayRefTimes. When several payment rounds share that
        // key, only the first row the database returns is loaded.
        String strSQL = " Select * From PrpJinvoiceLoan Where CertiType = ? And CertiNo = ? And SerialNo = ?";
        db.prepareInnerStatement(strSQL);
        int index = 1;
        db.setString(index++, CertiType);
        db.setString(index++, CertiNo);
        db.setString(index++, SerialNo);
        ResultSet rs = db.executePreparedQuery();
        // Result codes: 0 when a row was loaded into this object, 100 when none matched.
        if(rs.next()) {
             this.setCertiType(rs.getString("certiType"));
             this.setCertiNo(rs.getString("certiNo"));
             this.setPolicyNo(rs.getString("policyNo"));
             this.setSerialNo(rs.getString("serialNo"));
             this.setClassCode(rs.getString("classCode"));
             this.setRiskCode(rs.getString("riskCode"));
             this.setContractNo(rs.getString("contractNo"));
             this.setAppliCode(rs.getString("appliCode"));
             this.setAppliName(rs.getString("appliName"));
             this.setInsuredCode(rs.getString("insuredCode"));
             this.setInsuredName(rs.getString("insuredName"));
             this.setComCode(rs.getString("comCode"));
             this.setSettleType(rs.getString("settleType"));
             this.setAgentCode(rs.getString("agentCode"));
             this.setAgreementNo(rs.getString("agreementNo"));
             // Dates are read with getDate and turned to text by concatenation, so the time of day
             // is dropped and a NULL column becomes the text "null" rather than null. The same
             // happens for printDate and payRefDate below.
             this.setSettleDate("" + rs.getDate("settleDate"));
             this.setHandler1Code(rs.getString("handler1Code"));
             this.setHandlerCode(rs.getString("handlerCode"));
             this.setCurrency2(rs.getString("currency2"));
             // The fee is read as a string and handed to the schema's string setter, so its text
             // form is whatever the driver gives for the numeric column.
             this.setPayRefFee(rs.getString("payRefFee"));
             this.setVisaCode(rs.getString("visaCode"));
             this.setVisaName(rs.getString("visaName"));
             this.setVisaSerialNo(rs.getString("visaSerialNo"));
             this.setPrintDate("" + rs.getDate("printDate"));
             this.setPrinterCode(rs.getString("printerCode"));
             this.setPayRefDate("" + rs.getDate("payRefDate"));
             this.setBusinessNature(rs.getString("businessNature"));
             // getInt returns 0 for a NULL SettleCycle, BalanceTerm or PayRefTimes, so 0 cannot be
             // told apart from a missing value.
             this.setSettleCycle(rs.getInt("SettleCycle"));
             this.setUnderWriteCode(rs.getString("UNDERWRITECODE"));
             this.setBalanceTerm(rs.getInt("BalanceTerm"));
             this.setPayRefName(rs.getString("PayRefName"));
             this.setPayRefTimes(rs.getInt("PayRefTimes"));
             intResult = 0;
        }
        else {
            // On 100 no setter runs, so the object keeps whatever field values it had before the
            // call.
            intResult = 100;
        }
        rs.close();
        db.closePreparedStatement();
        return intResult;
    }

    /**
     * Get a record from PrpJinvoiceLoan using a new connection
     * @throws Exception
     * @return 0 - get a record 100 - not records
     */
    public int getInfo(String CertiType, String CertiNo, String SerialNo) throws Exception {
        DbPool db = null;
        int intResult = 0;
        db = new DbPool();
        // Read-only lookup: a connection is opened from PAYMENTDATASOURCE but no transaction is
        // started.
        db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intResult = getInfo(db, CertiType, CertiNo, SerialNo);
            db.close();
        } catch(Exception e) {
            db.close();
            throw e;
        }
        finally {
            db.close();
        }
        return intResult;
    }

    public void open(String strSQL) {}

    public void fetch(int p) {}

    public void close() {}
    
 
    /**
	 * 功能:     根据条件查询满足条件的记录数目
	 * @param db
	 *            连接对象
	 * @param strWhere
	 *            连接条件
	 * @throws Exception
	 * @return int  满足条件的记录数目
	 */
	public int getCount(DbPool db, String strWhere) throws Exception {
		int intCount = 0;
		// strWhere is passed through SqlUtils.getWherePartForGetCount, and that result is placed
		// after WHERE; the caller supplies only the condition.
		String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(*) FROM PrpJinvoiceLoan WHERE "
				+ strWhere1;
		ResultSet rs = db.query(strSQL);
		// COUNT(*) returns one row even when nothing matches, so intCount is the matched number,
		// for example 0 for no rows. The default only holds if no row comes back at all.
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * 功能:     根据条件查询满足条件的记录数目
	 * @param strWhere
	 *            查询条件
	 * @throws Exception
	 * @return int  满足条件的记录数目
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool db = null;
		db = new DbPool();
		// Opens its own PAYMENTDATASOURCE connection just for the count and closes it in finally.
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getCount(db, strWhere);
			db.close();
		} catch (Exception e) {
			db.close();
			throw e;
		} finally {
			db.close();
		}
		return intCount;
	}

    /**
     * 功能:     按查询语句取得记录列表
     * @param          strSQL
     */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException, NamingException {
        Vector vData = new Vector();
        DbPool db = null;
        db = new DbPool();
        // Opens the fixed data source name ZaiBeiGyicDataSource rather than the PAYMENTDATASOURCE
        // property used by the writes and getInfo.
        db.open("ZaiBeiGyicDataSource");
        try {
            vData = findByConditions(db, strSQL);
            db.close();
        } catch (SQLException ex) {
            db.close();
            throw ex;
        } catch (NamingException nex) {
            db.close();
            throw nex;
        } finally {
            db.close();
        }
        return vData;
    }

    /**
     * 功能:     按查询语句取得记录列表
     * @param          db
     * @param          strSQL
     */
    public Vector findByConditions(DbPool db, String strSQL)
            throws SQLException, NamingException {
        // strSQL is a complete statement run as given. It must select every column read below by
        // name, which a Select * on PrpJinvoiceLoan satisfies.
        PrpJinvoiceLoanSchema schema = null;
        Vector vData = new Vector();
        ResultSet resultSet = db.query(strSQL);
        
        while (resultSet.next()) {
            // Each row becomes a new plain PrpJinvoiceLoanSchema, not a DBPrpJinvoiceLoan, and
            // dates get the same getDate-and-concatenate handling as getInfo.
            schema = new PrpJinvoiceLoanSchema();
            schema.setCertiType(resultSet.getString("certiType"));
            schema.setCertiNo(resultSet.getString("certiNo"));
            schema.setPolicyNo(resultSet.getString("policyNo"));
            schema.setSerialNo(resultSet.getString("serialNo"));
            schema.setClassCode(resultSet.getString("classCode"));
            schema.setRiskCode(resultSet.getString("riskCode"));
            schema.setContractNo(resultSet.getString("contractNo"));
            schema.setAppliCode(resultSet.getString("appliCode"));
            schema.setAppliName(resultSet.getString("appliName"));
            schema.setInsuredCode(resultSet.getString("insuredCode"));
            schema.setInsuredName(resultSet.getString("insuredName"));
            schema.setComCode(resultSet.getString("comCode"));
            schema.setSettleType(resultSet.getString("settleType"));
            schema.setAgentCode(resultSet.getString("agentCode"));
            schema.setAgreementNo(resultSet.getString("agreementNo"));
            schema.setSettleDate("" + resultSet.getDate("settleDate"));
            schema.setHandler1Code(resultSet.getString("handler1Code"));
            schema.setHandlerCode(resultSet.getString("handlerCode"));
            schema.setCurrency2(resultSet.getString("currency2"));
            schema.setPayRefFee(resultSet.getString("payRefFee"));
            schema.setVisaCode(resultSet.getString("visaCode"));
            schema.setVisaName(resultSet.getString("visaName"));
            schema.setVisaSerialNo(resultSet.getString("visaSerialNo"));
            schema.setPrintDate("" + resultSet.getDate("printDate"));
            schema.setPrinterCode(resultSet.getString("printerCode"));
            schema.setPayRefDate("" + resultSet.getDate("payRefDate"));
            schema.setBusinessNature(resultSet.getString("businessNature"));
            schema.setSettleCycle(resultSet.getInt("SettleCycle"));
            schema.setUnderWriteCode(resultSet.getString("UNDERWRITECODE"));
            schema.setBalanceTerm(resultSet.getInt("BalanceTerm"));
            schema.setPayRefName(resultSet.getString("PayRefName"));
            schema.setPayRefTimes(resultSet.getInt("PayRefTimes"));
            vData.add(schema);
        }
        resultSet.close();
        return vData;
    }        
    
    
    /**
     * 功能:     查询预借单及其付款次数
     * @param          db
     * @param          strSQL
     */
    public Vector queryInvoiceLoan(DbPool db, String strSQL)
            throws SQLException, NamingException,Exception {
    	
   
    	Vector vData = new Vector();
        PrpJinvoiceLoanSchema schema = null;
        // The caller's query must return visa serial, print date and settle date as its first
        // three columns, which are read by position.
        ResultSet resultSet = db.query(strSQL);
        while (resultSet.next()) {
            schema = new PrpJinvoiceLoanSchema();
            schema.setVisaSerialNo(resultSet.getString(1)); 
            schema.setPrintDate(resultSet.getString(2)); 
            schema.setSettleDate(resultSet.getString(3)); 
            // Each row triggers one more count query: DBPrpJpayRefRec.getCount(String) is called
            // with a VisaSerialNo condition and is not given this db. A list of n vouchers
            // therefore runs n+1 queries.
            DBPrpJpayRefRec paySchema = new DBPrpJpayRefRec ();
            int count = paySchema.getCount("VisaSerialNo='" + resultSet.getString(1) + "'");
            // The payment count is stored as text in RiskCode, so callers must read RiskCode as
            // that count; for example, two matching payment records give "2".
            schema.setRiskCode(count + "");//付款次数			       
            vData.add(schema);
        }
        resultSet.close();
        return vData;
    }    
    
    
    
    /**
     * 功能:     取得逾期信息
     * @param          db
     * @param          strSQL
     */
    public PrpJinvoiceLoanSchema getOverdueInfo(DbPool db, String strSQL)
            throws SQLException {
    	PrpJinvoiceLoanSchema schema = null;
        ResultSet resultSet = db.query(strSQL);
         
        if (resultSet.next()) {
            schema = new PrpJinvoiceLoanSchema();
            // Only the first row is read. Its reday column goes into CertiNo and its payrefFee
            // column into AgreementNo.
            schema.setCertiNo(resultSet.getString("reday"));
            schema.setAgreementNo(resultSet.getString("payrefFee"));
        } else {
            // With no rows an empty schema is returned, never null, so callers must test fields
            // rather than the reference.
            schema = new PrpJinvoiceLoanSchema();
        }
        resultSet.close();
        return schema;
    }    
   
    
    
  
    public Vector queryArrInvoiceLoan(DbPool db, String condition) 
    	throws ClassNotFoundException, UserException, Exception {
    	
    	DateTime currentDate = new DateTime(new java.util.Date());
		// Today's date as text from DateTime, spliced into the DB2 SQL as a literal. The other
		// branch uses the database clock Sysdate instead.
		String tempCurrentDate = currentDate.toString(13);
    	
    	String strSQL = "";
    	String dbType = SysConfig.getProperty("DBTYPE");
    	// DBTYPE must be set: exactly "DB2" picks the first dialect, and any other value takes the
    	// Sysdate/to_date branch.
    	if (dbType.equals("DB2")){
    		// ReVisa and ReFee are the group's distinct voucher count and fee sum only when its
    		// settle date is before today, otherwise 0. For example, an earlier-settled group with
    		// 3 vouchers totalling 1500 gives ReVisa 3 and ReFee 1500, while one settling today
    		// gives 0 and 0.
    		strSQL = "Select ComCode,handler1code, settletype, visaname, " + 
    		"InsuredCode,InsuredName," + 
		    	"Count( distinct visaserialno) visaCount, " + 
		    	"Sum(payreffee)payreffee, " +
		    	" (Case When (sylarix_to_date('" + tempCurrentDate +"','YYYY-MM-DD') -settledate)>0 Then Count( distinct visaserialno) Else 0 End  ) ReVisa , " + 
		    	" (Case When (sylarix_to_date('" + tempCurrentDate +"','YYYY-MM-DD') -settledate)>0 Then Sum(payreffee) Else 0 End  ) ReFee " +
		    	" From prpjinvoiceloan " +  
		    	" Where  payrefdate IS NULL ";	
    	}else{
    		strSQL = "Select ComCode,handler1code, settletype, visaname," +
    		"InsuredCode,InsuredName," + 
		    	"Count( distinct visaserialno) visaCount, " + 
		    	"Sum(payreffee)payreffee, " +
		    	" (Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD') )>0" +
		    	" Then Count( distinct visaserialno) Else 0 End  ) ReVisa , " + 
		    	" (Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD') )>0" +
		    	" Then Sum(payreffee) Else 0 End  ) ReFee " +
		    	
		    	" From prpjinvoiceloan " +  
		    	" Where  payrefdate IS NULL ";		
    	}
    	
		// condition is appended straight after the IS NULL test, so it must be empty or begin with
		// " AND ", like the fragments built by getArrHandleCode, getArrAgentCode and
		// getArrComCode.
		strSQL += condition;
		// settledate is grouped but not selected, so one ComCode, handler, type, visa name and
		// insured combination yields one row per distinct settle date. That grouping is what lets
		// the Case tests above refer to settledate.
		strSQL += " Group By ComCode,handler1code,settletype, visaname," +
		"InsuredCode,InsuredName,settledate "+
		" Order by ComCode,handler1code,settletype ";
		
        Vector vData = new Vector();
        PrpJinvoiceLoanSchema schema = null;
        ResultSet resultSet = db.query(strSQL);
        while (resultSet.next()) {
            schema = new PrpJinvoiceLoanSchema();
            schema.setComCode(resultSet.getString("ComCode"));
            schema.setHandler1Code(resultSet.getString("HANDLER1CODE"));
            schema.setSettleType(resultSet.getString("SETTLETYPE"));
            schema.setVisaName(resultSet.getString("VISANAME"));
            // Aggregates go into fields with other names: visaCount into VisaSerialNo, ReVisa into
            // CertiNo and ReFee into AgreementNo. Readers of the Vector must use the same mapping.
            schema.setVisaSerialNo(resultSet.getString("visaCount"));
            schema.setPayRefFee(resultSet.getString("PAYREFFEE"));
            schema.setCertiNo(resultSet.getString("ReVisa"));
            schema.setAgreementNo(resultSet.getString("ReFee"));
            schema.setInsuredCode(resultSet.getString("InsuredCode"));
            schema.setInsuredName(resultSet.getString("InsuredName"));
            vData.add(schema);
        }
       
        resultSet.close();
        return vData;
    }
    
    public Vector queryAgentCodeInvoiceLoan(DbPool db, String strSQL)
		    throws SQLException, NamingException {
    	SimpleDateFormat  sdf = new SimpleDateFormat ("yyyy-MM-dd");
    	Vector vData = new Vector();
    	PrpJinvoiceLoanSchema schema = null;
        // The caller's query must return agentcode, printdate, settledate, visaserialno,
        // settlecycle and num.
        ResultSet resultSet = db.query(strSQL);
        while (resultSet.next()) {
            schema = new PrpJinvoiceLoanSchema();
            schema.setAgentCode(resultSet.getString("agentcode")); 
            // Both dates are formatted as yyyy-MM-dd, so printdate and settledate must not be
            // NULL, because SimpleDateFormat.format does not accept null.
            schema.setPrintDate(sdf.format(resultSet.getDate("printdate"))); 
            schema.setSettleDate(sdf.format(resultSet.getDate("settledate"))); 
            schema.setVisaSerialNo(resultSet.getString("visaserialno"));
            schema.setSettleCycle(resultSet.getInt("settlecycle"));
            // The num column is stored in BalanceTerm.
            schema.setBalanceTerm(resultSet.getInt("num"));
            vData.add(schema);
        }
        resultSet.close();
        return vData;
    }
    
    
    /**
     * 功能:     分页查询代理机构预借款列表
     * @param          db
     * @param          condition
     * @param          intPageNum
     * @param          intPageCount
     */
    public Vector queryAgentList(DbPool db, String condition, int intPageNum, int intPageCount)
    	throws Exception {
    	
    	DateTime currentDate = new DateTime(new java.util.Date());
		String tempCurrentDate = currentDate.toString(13);
    	
    	String strSQL = "";
    	String dbType = SysConfig.getProperty("DBTYPE");
    	if (dbType.equals("DB2")){
    		
    		// Only unpaid settletype 1 rows are included. date1 is the settle date moved back by
    		// settlecycle days. certiType is the days since the settle date minus balanceterm,
    		// which turns positive once the balance term has run out; for example, settling 40
    		// days ago with balanceterm 30 gives 10.
    		strSQL = "Select agentcode,comcode, businessnature, handler1code, char(settledate- settlecycle days) date1, char(settledate) settledate,  visaname,  Count( distinct visaserialno) visaSerialNo, " +
		    	"Sum(payreffee) payreffee, " +
		    	" SYLARIX_to_date('" + tempCurrentDate +"','YYYY-MM-DD')-settledate-balanceterm certiType," +
		    	" printercode " +
		    	"From prpjinvoiceloan " +
		    	" Where  settletype= '1' AND PayRefDate IS NULL ";
	    	strSQL += condition;
	    	strSQL += " Group By agentcode,comcode,businessnature,handler1code, settledate,visaname,printercode,settlecycle,balanceterm "+
	    	" Order by agentcode,businessnature,settledate desc";
    		
    	}else{
    		// Same columns as the DB2 branch, using to_char formatting and Sysdate. settletype is
    		// compared as the number 1 here but as the string '1' in DB2.
    		strSQL = "Select agentcode,comcode, businessnature, handler1code, to_char(settledate- settlecycle,'YYYY-MM-DD') date1, to_char(settledate,'YYYY-MM-DD') settledate,  visaname,  Count( distinct visaserialno) visaSerialNo, " +
	    	"Sum(payreffee) payreffee," +
			" SYLARIX_to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')-balanceterm certiType,"+
	    	" printercode From prpjinvoiceloan " +
	    	" Where  settletype=1 AND PayRefDate IS NULL ";
    		strSQL += condition;
    		strSQL += " Group By agentcode,comcode,businessnature,handler1code, settledate,visaname,printercode,settlecycle,balanceterm "+
   	    	" Order by agentcode,businessnature,settledate desc";
    	}

		// Paging wraps the grouped, ordered query, so page boundaries count grouped rows rather
		// than table rows.
		strSQL = getPageSQL(strSQL, intPageNum, intPageCount);

        Vector vcInvoiceItem = new Vector();
        PrpJinvoiceLoanSchema schInvoice = null;
        ResultSet rs = db.query(strSQL);
    	// OVERDUEDAYCOUNT must hold an integer. A missing or non-numeric value makes parseInt
    	// throw NumberFormatException after the query has run but before any row is read.
    	int overDueDayCount = Integer.parseInt( SysConfig.getProperty("OVERDUEDAYCOUNT"));//小于该天数不算逾期
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        while (rs.next()) {
            schInvoice = new PrpJinvoiceLoanSchema();
            schInvoice.setAgentCode(rs.getString("AGENTCODE"));
            schInvoice.setBusinessNature(rs.getString("BUSINESSNATURE"));//渠道
            schInvoice.setComCode(rs.getString("comcode"));
            schInvoice.setHandler1Code(rs.getString("HANDLER1CODE"));
            schInvoice.setCertiNo(rs.getString("DATE1"));
            schInvoice.setSettleDate(rs.getString("SETTLEDATE"));//借款时间
            // The parse expects SETTLEDATE as yyyy-MM-dd text. Any other text form makes parse
            // throw ParseException and ends the whole call.
            Date settletime = myFormatter.parse(schInvoice.getSettleDate());
            
            // ContractNo receives PaymentCommon.addDate applied to the settle date and the
            // OVERDUEDAYCOUNT value. CertiNo holds date1 and CertiType the overdue day count.
            String date= PaymentCommon.addDate(settletime, overDueDayCount);
            schInvoice.setContractNo(date);//最后应还时间

            schInvoice.setVisaName(rs.getString("VISANAME"));
            schInvoice.setVisaSerialNo(rs.getString("VISASERIALNO"));
            schInvoice.setPayRefFee(rs.getString("PAYREFFEE"));
            schInvoice.setCertiType(rs.getString("CERTITYPE"));//逾期天数
            schInvoice.setPrinterCode(rs.getString("PRINTERCODE"));
            
            vcInvoiceItem.add(schInvoice);
        }
        rs.close();
        
        return vcInvoiceItem;
    }

    /**
     * 功能:     查询未还款的预借款列表
     * @param          db
     * @param          condition
     */
    public Vector queryList(DbPool db, String condition) throws Exception {
    	
    	DateTime currentDate = new DateTime(new java.util.Date());
		String tempCurrentDate = currentDate.toString(13);
    	
    	
    	String strSQL = "";

    	
    	// There is no DBTYPE switch here: SYLARIX_to_date with today's text literal is used for
    	// every database. certiType is whole days since settledate, without subtracting
    	// balanceterm as getArrCount type 1 does. Because visaserialno is grouped, each row is one
    	// voucher, so the distinct count aliased businessNature is 1 for any non-null serial.
    	strSQL = "Select handler1code, comcode, underwritecode, " +
	    	"settletype,  visaname,  Count( distinct visaserialno) businessNature, " +
	    	"visaserialno, \n" +
	    	" agentcode, currency2, " +
	    	"Sum(payreffee) payRefFee, printdate," +
	    	"  (SYLARIX_to_date('" + tempCurrentDate +"','YYYY-MM-DD') - settledate)" + "certiType, \n" +
	    	" printercode,payrefname , \n" +
	    	" applicode,appliName,insuredcode,insuredName " +
	    	" From prpjinvoiceloan where  PayRefDate IS NULL "
	    	+ condition + " Group By  visaserialno," +
	    	"handler1code, comcode,underwritecode,settletype,visaname,payrefname,applicode,appliName,insuredcode,insuredName, " +
	    	" agentcode, printdate, settledate, printercode,  currency2,balanceterm "; 
		 
		strSQL = strSQL + "  Order By handler1code,settletype,visaname,printdate Desc";
    	
        Vector vcInvoiceItem = new Vector();
        PrpJinvoiceLoanSchema schInvoice = null;
        // condition is appended before GROUP BY, so it must be empty or start with " AND ".
        ResultSet rs = db.query(strSQL);

        while (rs.next()) {
            schInvoice = new PrpJinvoiceLoanSchema();
            schInvoice.setHandler1Code(rs.getString("handler1Code"));
            schInvoice.setComCode(rs.getString("comCode"));
            schInvoice.setUnderWriteCode(rs.getString("UNDERWRITECODE"));
            schInvoice.setVisaSerialNo(rs.getString("visaSerialNo")); 
            // settleType must not be NULL, because equals is called on it. For type 0, PayRefName
            // goes into AppliName and AgentCode stays unset. For any other type, AgentCode is set
            // and AppliName is filled from appliName below, so AppliName holds different data
            // depending on the row's type.
            if (rs.getString("settleType").equals("0") )
               schInvoice.setAppliName(rs.getString("PayRefName")); 
            else
               schInvoice.setAgentCode(rs.getString("agentCode")); 
            schInvoice.setVisaName(rs.getString("visaName")); 
            schInvoice.setBusinessNature(rs.getString("businessNature"));
            schInvoice.setSettleType(rs.getString("settleType"));
            schInvoice.setCurrency2(rs.getString("currency2"));
            schInvoice.setPayRefFee(rs.getString("payRefFee"));
            // As in getInfo, a NULL printDate becomes the text "null".
            schInvoice.setPrintDate(rs.getDate("printDate") + "");
            schInvoice.setCertiType(rs.getString("certiType"));
            schInvoice.setPrinterCode(rs.getString("printerCode"));
            schInvoice.setAppliCode(rs.getString("applicode"));
            if (!rs.getString("settleType").equals("0"))
               schInvoice.setAppliName(rs.getString("appliName"));
            schInvoice.setInsuredCode(rs.getString("insuredcode"));
            schInvoice.setInsuredName(rs.getString("insuredName"));
            
            vcInvoiceItem.add(schInvoice);
        }
        rs.close();
        return vcInvoiceItem;
    }

    /**
     * 功能:     生成分页查询语句
     * @param          SQL
     * @param          intPageNum
     * @param          intPageCount
     */
    private String getPageSQL(String SQL, int intPageNum, int intPageCount) {
        int intStartNum = 0;
        int intEndNum = 0;
        // Pages are 1-based: page 3 at 20 per page gives start 40 and end 60, and page 1 gives 0
        // and 20. How those bounds are applied is up to PagedStatementFactory.
        intStartNum = (intPageNum - 1) * intPageCount;
        intEndNum = intPageNum * intPageCount;
        return PagedStatementFactory.getInstance().getPagedStatement(
                SQL, intStartNum, intEndNum);
    }

    /**
     * 功能:     取查询结果的第一列，结果为"0"时返回空串
     * @param          db
     * @param          strSQL
     */
    public String getPreInvoice(DbPool db, String strSQL)
            throws SQLException {
        // The empty string is returned both when no row comes back and when the first column is
        // "0". The first column must not be NULL, because equals is called on it.
        String serialNo = "";
        ResultSet resultSet = db.query(strSQL);
         
        if (resultSet.next()) {
            serialNo = resultSet.getString(1);
            if (serialNo.equals("0"))
            	serialNo = "";
        }
        resultSet.close();
        
        return serialNo;
    }    
    
  //中介和业务员 整合查询
    /*
     * 通过传递的参数判断要按照那种列表结果进行查询
     * @param queryType 1为业务员/中介预借款逾期列表；2为业务员/中介预借款统计列表；3为
     *        业务员/中介预借款统计一览
     */
    public int getArrCount(DbPool db, String condition, String queryType)
    	throws Exception {
    	
    	DateTime currentDate = new DateTime(new java.util.Date());
		String tempCurrentDate = currentDate.toString(13);
    	
    	String strSQL = "";
    	String dbType = SysConfig.getProperty("DBTYPE");
    	// Type 1 is the per-voucher overdue list. Its certiType subtracts balanceterm, so it
    	// counts days past the balance term rather than days since settlement as queryList does.
    	if(queryType.equals("1")) {//获取逾期列表数据
    		if (dbType.equals("DB2")){
    			strSQL = " Select handler1code, comcode, underwritecode, " +
    		    	" settletype,  visaname,  Count( distinct visaserialno) businessNature,  " +
    		    	" visaserialno,  agentcode,currency2," +
    		    	"Sum(payreffee) payRefFee,printdate," +
    		    	"  (SYLARIX_to_date('" + tempCurrentDate +"','YYYY-MM-DD')-settledate-balanceterm)certiType, \n" +
    		    	" printercode,payrefname  From prpjinvoiceloan where  PayRefDate IS NULL "
    		    	+ condition + " Group By  visaserialno," +
    		    	" handler1code, comcode,underwritecode, " +
    		    	"settletype,visaname,payrefname, visaserialno," +
    		    	" agentcode, printdate,settledate," +
    		    	"printercode," +
    		    	" currency2,balanceterm "; 
    			strSQL = strSQL + "  Order By printdate,handler1code,settletype,visaname Desc";
    			
    			
    		}else{
	    		strSQL = " Select handler1code, comcode, underwritecode, " +
	    		    	" settletype,  visaname,  Count( distinct visaserialno) businessNature,  " +
	    		    	" visaserialno,  agentcode,currency2," +
	    		    	"Sum(payreffee) payRefFee,printdate," +
	    		    	"  (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')-balanceterm )certiType, " +
	    		    	" printercode,payrefname  From prpjinvoiceloan where  PayRefDate IS NULL "
	    		    	+ condition + " Group By  visaserialno," +
	    		    	" handler1code, comcode,underwritecode, " +
	    		    	"settletype,visaname,payrefname, visaserialno," +
	    		    	" agentcode, printdate,settledate," +
	    		    	"printercode," +
	    		    	" currency2,balanceterm "; 
	    			strSQL = strSQL + "  Order By printdate,handler1code,settletype,visaname Desc";
    		}
    	}
    	
    	// Type 2 groups like queryAgentList but with underwritecode in place of comcode, so the
    	// two row counts can differ for the same condition.
    	if(queryType.equals("2")) {//获取业务员/中介预借款统计列表
    		if (dbType.equals("DB2")){
    			strSQL = "Select agentcode, businessnature, handler1code, underwritecode,  char(settledate- settlecycle days) date1, char(settledate) settledate,  visaname,  Count( distinct visaserialno) visaSerialNo, " +
    			"Sum(payreffee) payreffee,  " +
    			"SYLARIX_to_date('" + tempCurrentDate + "','YYYY-MM-DD')-settledate-balanceterm certiType," +
    			" printercode From prpjinvoiceloan " +
    			" Where  settletype='1' AND PayRefDate IS NULL ";
		    	strSQL += condition;
		    	strSQL += " Group By agentcode,businessnature,handler1code,underwritecode, settledate,visaname,printercode,settlecycle,balanceterm "+
		    	" Order by agentcode,businessnature,settledate";
    		}else{
		    	strSQL = "Select agentcode, businessnature, handler1code, underwritecode,  to_char(settledate- settlecycle,'YYYY-MM-DD') date1, to_char(settledate,'YYYY-MM-DD') settledate,  visaname,  Count( distinct visaserialno) visaSerialNo, " +
		    	"Sum(payreffee) payreffee,  " +
		    	"to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')-balanceterm certiType," +
		    	" printercode From prpjinvoiceloan " +
		    	" Where  settletype=1 AND PayRefDate IS NULL ";
		    	strSQL += condition;
		    	strSQL += " Group By agentcode,businessnature,handler1code,underwritecode, settledate,visaname,printercode,settlecycle,balanceterm "+
		    	" Order by agentcode,businessnature,settledate";
    		}
    	}
    	
    	// Type 3 groups unpaid rows by agent, handler, settle type and visa name, with no DBTYPE
    	// switch. A queryType other than 1, 2 or 3 leaves strSQL empty.
    	if(queryType.equals("3")) {//获取业务员/中介预借款统计一览
    		strSQL = "Select agentcode,handler1code, settletype, visaname, " +
    		    	"Count( distinct visaserialno) visaCount, " + 
    		    	"Sum(payreffee)payreffee " +		    	
    		    	"From prpjinvoiceloan " +
    		    	"Where ";    				
    		strSQL += "payrefdate IS NULL " + condition;
    		strSQL += " Group By agentcode,handler1code,settletype, visaname";
    	}
    
    	int count = 0;
        ResultSet rs = null;
        String strSql = "";
        // The list query is wrapped as a subquery and counted, so the result is the number of
        // grouped rows the list would show, not the number of table rows. The DB2 form names the
        // derived table A and numbers rows with row_number(); the other uses RowNum. The line
        // number is not used by the count.
        if (dbType.equals("DB2")){
    	 	strSql = "SELECT count(*) as count FROM (Select row_number() over() as LineNum ,T.* From ("+ strSQL +") T ) A ";
    	 }else{
    	 	strSql = "SELECT count(*) as count FROM (Select RowNum As LineNum,T.* From ("+ strSQL +") T ) ";
    	 }	     	 
    	 rs = db.executeQuery(strSql);
    	 // The count query returns one row. count stays 0 only if nothing comes back.
    	 if(rs.next()) {
    	 	count = rs.getInt("count");
    	 }
    	 rs.close();    	 
         return count;      
    }
    
    
    
    /**
     * 功能:     按机构统计未还预借款
     * @param          db
     * @param          condition
     */
    public Vector queryComDetail(DbPool db,String condition)throws SQLException{
 
       PrpJinvoiceLoanSchema schema = null;
       	
         
       // Count(visaserialNo) is not distinct here, unlike the other summaries, so a voucher with
       // several unpaid rows is counted once per row. condition follows IS NULL directly.
       String strSQL ="Select  ComCode,Count(visaserialNo) visaserialNo,Sum(payrefFee) ,settletype From prpjinvoiceloan Where payrefdate Is Null";
       strSQL += condition;
       strSQL += " Group By comcode,settletype ";
        Vector vc = new Vector();
        ResultSet rs = db.query(strSQL);
        while(rs.next()){
        	schema = new PrpJinvoiceLoanSchema();
        	schema.setComCode(rs.getString(1));
        	schema.setVisaSerialNo(rs.getString(2));
        	schema.setPayRefFee(rs.getString(3));
        	// Settle type "1" gets the intermediary-loan label and any other value gets the
        	// salesperson-loan label, so the code is replaced by display text. A NULL type makes
        	// equals throw.
        	if (rs.getString(4).equals("1"))
        	   schema.setSettleType("中介机构预借");
        	else 
        	   schema.setSettleType("业务员预借");
        	   
        	vc.add(schema);
        }        
        rs.close();
        return vc;
   
    }
 
    /**
     * 功能:     中介业务员明细统计
     * @param          db
     * @param          condition
     */
    public Vector queyDetail(DbPool db,String condition)throws SQLException{

        // Groups unpaid rows by settle type, handler and agent. Columns are read by position, so
        // their order must not change.
        String  strSQL = " Select settleType, Handler1Code,agentCode,Count(visaserialNo),Sum(payrefFee)  From prpjinvoiceloan Where payrefdate IS NULL "+
           condition + " Group By settleType,Handler1Code,agentCode";
       
        Vector vc = new Vector();

        PrpJinvoiceLoanSchema schema = null;
        ResultSet rs = db.query(strSQL);
        
        while(rs.next()){
        	schema = new PrpJinvoiceLoanSchema();
        	if (rs.getString(1).equals("1"))
        		schema.setSettleType("中介机构预借");
        	else 
        		schema.setSettleType("业务员预借");
        	schema.setHandler1Code(rs.getString(2));
        	schema.setAgentCode(rs.getString(3));
        	schema.setVisaSerialNo(rs.getString(4));
        	// getDouble gives the sum as a double, and concatenation turns it into text such as
        	// "1500.0". A NULL sum reads as 0 and gives "0.0".
        	schema.setPayRefFee("" + rs.getDouble(5));
        	vc.add(schema);
        }        
        rs.close();
        return vc;
    }
    
    public Vector query() {
        return null;
    }

  
    /**
     * 功能:     获取结算总金额
     * @param          db
     * @param          conditions
     * @throws Exception
     */
    public double getPayRefFeeT(DbPool db, String conditions)
            throws Exception {
        double payRefFeeT=0;
        String  strSQL = "";
        // Sums PayRefFee in PrpJpayRefRec, a different table from this class's own, unlike
        // getInvoicePayRefFeeT. conditions follows WHERE directly and must be non-empty.
        strSQL = "SELECT SUM(PayRefFee) from PrpJpayRefRec Where "+conditions;
        // Prepared with no bound parameters, so every value must already be inside conditions.
        db.prepareStatement(strSQL);
        ResultSet resultSet = db.executePreparedQuery();
         
        // SUM over no matching rows gives NULL, which getDouble reads as 0, so 0 can mean either
        // no rows or a zero total.
        if (resultSet.next()) {
        	payRefFeeT = resultSet.getDouble(1);
        }
        resultSet.close();
        db.closePreparedStatement();
        return payRefFeeT;
    }

    /**
     * 功能:     取得中介人列表
     * @param          condition
     */
    public ArrayList getArrHandleCode(String condition)
        throws SQLException, ClassNotFoundException,
            UserException, Exception {
    	ArrayList arr = new ArrayList();
   
        DbPool db = new DbPool();
        try{
	  	  
	   	    // Uses the fixed ZaiBeiGyicDataSource name and closes the connection in finally
	   	    // whether or not the query succeeds.
	   	    db.open("ZaiBeiGyicDataSource");
		    // Collects the distinct handler and company pairs among unpaid rows. condition follows
		    // IS NULL, so it must be empty or start with " AND ".
		    String strSQL = "Select Distinct Handler1Code,comcode From prpjinvoiceloan Where  payrefDate Is Null " + condition;
		    ResultSet rs = db.query(strSQL);
	
		    while(rs.next()){
		        // Each pair becomes a fragment that starts with " AND ", ready to append to the
		        // condition argument of the listing and count methods in this class.
		        String strInfo = " AND Handler1Code='" + rs.getString(1) + 
		                            "' AND ComCode='" + rs.getString(2) + "'";
		        arr.add(strInfo);
		    }
		    rs.close();
	    }catch(Exception e){
		    throw e;
	    }finally{
	    	db.close();
	    }
        return arr;
    }  

     /**
     * 功能:     取得代理机构业务员列表
     * @param          condition
     */
    public ArrayList getArrAgentCode(String condition)
        throws SQLException, ClassNotFoundException,
            UserException, Exception {
    	ArrayList arr = new ArrayList();
   
        DbPool db = new DbPool();
        try{
	  	  
	   	    db.open("ZaiBeiGyicDataSource");
		    // Only settletype '1' rows are read, so only agents of intermediary loans appear.
		    String strSQL = "Select Distinct AgentCode From prpjinvoiceloan Where  payrefDate Is Null AND settletype='1' " + condition;
		    ResultSet rs = db.query(strSQL);
	
		    while(rs.next()){
		        // Each agent becomes a fragment of the form " AND AgentCode='...'", for appending
		        // to another method's condition.
		        String strInfo = " AND AgentCode='" + rs.getString(1) + "'";
		        arr.add(strInfo);
		    }
		    rs.close();
	    }catch(Exception e){
		    throw e;
	    }finally{
	    	db.close();
	    }
        return arr;
    }    


    
    /**
     * 功能:     取得机构列表
     * @param          condition
     */
    public ArrayList getArrComCode(String condition)
           	
    	throws  ClassNotFoundException, UserException, Exception {
    	ArrayList arr = new ArrayList();
   
        DbPool db = new DbPool();
        try{
	  	  
	   	    db.open("ZaiBeiGyicDataSource");
		    // Distinct companies among unpaid rows, each turned into a " AND ComCode='...'"
		    // fragment.
		    String strSQL = "Select Distinct comcode From prpjinvoiceloan Where  payrefDate Is Null " + condition ;
		    ResultSet rs = db.query(strSQL);
	
		    while(rs.next()){
		        String strInfo = " AND ComCode='" + rs.getString(1) + "'";
		        arr.add(strInfo);
		    }
		    rs.close();
	    }catch(Exception e){
		    throw e;
	    }finally{
	    	db.close();
	    }
        return arr;
    } 
    
    /**
     * 功能:     预借款明细列表
     * @param          db
     * @param          condition
     */
    public Vector queryAgentDetail(DbPool db, String condition)
    	throws ClassNotFoundException, UserException, Exception {
    	
    	DateTime currentDate = new DateTime(new java.util.Date());
		String tempCurrentDate = currentDate.toString(13);
    	
    	String strSQL = "";
    	String dbType = SysConfig.getProperty("DBTYPE");
    	if (dbType.equals("DB2")){
    		// Columns are read by position below, so their order must not change. Column 3 is the
    		// settle date text, column 4 the settle date plus settlecycle days, and columns 9 and
    		// 10 the count and fee of groups whose settle date is before today, otherwise 0. Both
    		// branches use today's text literal; they differ in formatting functions and in
    		// quoting settletype.
    		strSQL = " Select   settleType, AgentCode, char(settleDate),  char(settleDate + settlecycle days), Count( Distinct visaserialNo), Sum(payrefFee), VisaName, currency2 , " +
		    	" (Case When (SYLARIX_to_date('" + tempCurrentDate +"','YYYY-MM-DD')-settledate )>0 Then Count( distinct visaserialno) Else 0 End  )certiType, " +
		    	" (Case When (SYLARIX_to_date('" + tempCurrentDate +"','YYYY-MM-DD')-settledate )>0 Then Sum(payreffee) Else 0 End ) RefFee, " + 
				" ComCode " +
		    	" From prpjinvoiceloan Where payrefdate IS NULL And SettleType='1' "+
		    	condition + " Group By AgentCode,settleType,ComCode,VisaName,currency2,settleDate,settlecycle";
    	}else{
    		strSQL = " Select   settleType, AgentCode, to_char(settleDate,'YYYY-MM-DD'),  to_char(settleDate+settlecycle,'YYYY-MM-DD'), Count( Distinct visaserialNo), Sum(payrefFee), VisaName, currency2 , " +
		    	" (Case When (SYLARIX_to_date('" + tempCurrentDate +"','YYYY-MM-DD')-settledate )>0 Then Count( distinct visaserialno) Else 0 End  )certiType, " +
		    	" (Case When (SYLARIX_to_date('" + tempCurrentDate +"','YYYY-MM-DD')-settledate )>0 Then Sum(payreffee) Else 0 End ) RefFee, " + 
				" ComCode " +
		    	" From prpjinvoiceloan Where payrefdate IS NULL And SettleType=1 "+
		    	condition + " Group By AgentCode,settleType,ComCode,VisaName,currency2,settleDate,settlecycle";
    	}


        Vector vcInvoiceItem = new Vector();
        PrpJinvoiceLoanSchema schInvoiceItem = null;
        ResultSet rs = db.query(strSQL);
        while (rs.next()) {
            schInvoiceItem = new PrpJinvoiceLoanSchema();
            schInvoiceItem.setSettleType(rs.getString(1));
            schInvoiceItem.setAgentCode(rs.getString(2));            
            schInvoiceItem.setSettleDate(rs.getString(3));//预借时间
            // The due date (column 4) is stored in AppliCode.
            schInvoiceItem.setAppliCode(rs.getString(4));
            schInvoiceItem.setVisaSerialNo(rs.getString(5));
            // The fee total becomes text through getDouble, for example "1500.0", and a NULL sum
            // gives "0.0".
            schInvoiceItem.setPayRefFee( rs.getDouble(6) + "");//总预借款
            schInvoiceItem.setVisaName(rs.getString(7));//险种
            schInvoiceItem.setCurrency2(rs.getString(8));
            // The overdue voucher count goes into CertiNo and the overdue fee (column 10) into
            // AgreementNo.
            schInvoiceItem.setCertiNo(rs.getString(9));
            schInvoiceItem.setAgreementNo(rs.getString(10));
            schInvoiceItem.setComCode( rs.getString(11));
            vcInvoiceItem.add(schInvoiceItem);
        }
        rs.close();
        return vcInvoiceItem;
    }      

    /**
     * 功能:     按条件删除记录
     * @param          iWherePart
     */
    public void deleteAll(String iWherePart)
        throws UserException, Exception {
        DbPool db = null;
        
        db = new DbPool();
        // Own connection and transaction around deleteAll(db, ...). A failed delete is rolled back
        // before the exception is rethrown.
        db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            db.beginTransaction();
            deleteAll(db, iWherePart);
            db.commitTransaction();
            db.close();
        } catch(Exception e) {
            db.rollbackTransaction();
            db.close();
            throw e;
        }
        finally {
            db.close();
        }

    }
    
    /**
     * 功能:     按条件删除记录
     * @param          db，iWherePart
     */
    public void deleteAll(DbPool db,String iWherePart)
        throws UserException, Exception {
        // iWherePart is appended verbatim after WHERE with nothing bound. An empty string gives an
        // incomplete statement, and a condition true for every row deletes the whole table.
        String strSQL = " Delete From PrpJinvoiceLoan Where " + iWherePart;
        db.prepareStatement(strSQL);
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }


    //查询所有借款金额合计
    public double getInvoicePayRefFeeT(DbPool db, String conditions)
            throws Exception {
        double payRefFeeT=0;
        String  strSQL = "";
        // Same as getPayRefFeeT but over this class's own PrpJInvoiceLoan table, so it totals loan
        // amounts rather than PrpJpayRefRec amounts. conditions must be non-empty.
        strSQL = "SELECT SUM(PayRefFee) from PrpJInvoiceLoan Where "+conditions;
        db.prepareStatement(strSQL);
        ResultSet resultSet = db.executePreparedQuery();
        // A NULL sum from no matching rows reads as 0.
        if (resultSet.next()) {
            payRefFeeT = resultSet.getDouble(1);
        }
        resultSet.close();
        db.closePreparedStatement();
        return payRefFeeT;
    }
    
	public static void main(String[] args) {

    }
	

 }
