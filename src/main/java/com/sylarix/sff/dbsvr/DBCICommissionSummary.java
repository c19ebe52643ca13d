/*
 * Maps rows of the CICOMMISSIONSUMMARY table to and from the inherited schema fields, keyed by
 * PAYPRECONFIRMSEQUENCENO. Each operation comes in two forms. One takes a caller's DbPool and only
 * runs the SQL. The other opens its own pool on the data source named by the DDCCDATASOURCE
 * property, delegates to the first form, and closes the pool. Writes read this object's own
 * getters, so fields must be set before insert or update; getInfo fills this object from one row,
 * while findByConditions returns new schema objects and leaves this object untouched. The write
 * wrappers run inside a transaction and roll back before rethrowing.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.CICommissionSummarySchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Every column field and its getters and setters come from the schema class; this subclass adds
 * only the SQL that moves them to and from the table.
 */
public class DBCICommissionSummary extends CICommissionSummarySchema {

	public DBCICommissionSummary() {
	}
	
	
	// @Command
	public void insert(DbPool nDbPool) throws java.lang.Exception {
		// The column list and the placeholders must stay in step: 26 columns match 26 question
		// marks, grouped five at a time plus one, and the bind calls below follow the same column
		// order.
		String nStrSql = " INSERT INTO CICOMMISSIONSUMMARY" + "(" + "PAYPRECONFIRMSEQUENCENO,CENTERCODE,SETTLENO,PRODUCERCODE,AGENTTYPECODE,CERTIFICATENO,INDIVIDUALPRODUCERCODE,INDIVIDUALPRODUCERNAME,BANKCODE,BANKNAME,ACCOUNTNUMBER,ACCOUNTNAME,POLICYNUMBER,ENDORSEMENTNUMBER,TOTALORIGINPREMIUM,TOTALORIGINCOMMISSIONCHARGE,TOTALREBATEPREMIUM,TOTALREBATECOMMISSION,PAYCONFIRMSEQUENCENO,COMMISSIONPAYNO,TOTALPREMIUM,TOTALCOMMISSIONCHARGE,PAYCONFIRMDATE,PAYSTATUS,ACCOUNTINGDOCUMENTS,ACCOUNTINGDATE"
				+ ")" + " VALUES " + "(" + "?,?,?,?,?," + "?,?,?,?,?," + "?,?,?,?,?," + "?,?,?,?,?,"
				+ "?,?,?,?,?," + "?)";
		// tIndex++ hands out positions 1 through 26 in the order of the bind calls, so adding a
		// column means adding its bind at the matching spot rather than renumbering.
		int tIndex = 1;

		nDbPool.prepareStatement(nStrSql);

		nDbPool.setString(tIndex++, this.getPayPreConfirmSequenceNo());
		nDbPool.setString(tIndex++, this.getCentercode());
		nDbPool.setString(tIndex++, this.getSettleno());
		nDbPool.setString(tIndex++, this.getProducerCode());
		nDbPool.setString(tIndex++, this.getAgentTypeCode());
		nDbPool.setString(tIndex++, this.getCertificateNo());
		nDbPool.setString(tIndex++, this.getIndividualProducerCode());
		nDbPool.setString(tIndex++, this.getIndividualProducerName());
		nDbPool.setString(tIndex++, this.getBankCode());
		nDbPool.setString(tIndex++, this.getBankName());
		nDbPool.setString(tIndex++, this.getAccountNumber());
		nDbPool.setString(tIndex++, this.getAccountName());
		// Policy and endorsement numbers go in through setInt and the four totals through
		// setDouble, while the loaders below pass every column to the setters as a string.
		nDbPool.setInt(tIndex++, this.getPolicyNumber());
		nDbPool.setInt(tIndex++, this.getEndorsementNumber());
		nDbPool.setDouble(tIndex++, this.getTotalOriginPremium());
		nDbPool.setDouble(tIndex++, this.getTotalOriginCommissionCharge());
		nDbPool.setDouble(tIndex++, this.getTotalRebatePremium());
		nDbPool.setDouble(tIndex++, this.getTotalRebateCommission());
		nDbPool.setString(tIndex++, this.getPayConfirmSequenceNo());
		nDbPool.setString(tIndex++, this.getCommissionPayNo());
		nDbPool.setDouble(tIndex++, this.getTotalPremium());
		nDbPool.setDouble(tIndex++, this.getTotalCommissionCharge());
		nDbPool.setDateTime(tIndex++, this.getPayConfirmDate());
		nDbPool.setString(tIndex++, this.getPayStatus());
		nDbPool.setString(tIndex++, this.getAccountingDocuments());
		nDbPool.setDateTime(tIndex++, this.getAccountingDate());
		nDbPool.executePreparedUpdate();
		nDbPool.closePreparedStatement();
	}
	
	
	// @Command
	public void insert() throws java.lang.Exception {

		// Because this method owns its pool, the insert commits on its own and cannot join a
		// caller's transaction; use insert(DbPool) to do that.
		DbPool tDbPool = new DbPool();
		tDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			tDbPool.beginTransaction();
			this.insert(tDbPool);
			tDbPool.commitTransaction();
			tDbPool.close();
		} catch (Exception nException) {
			// Rollback runs before the pool is closed so a partial write is not kept, and then the
			// original exception is rethrown unchanged.
			tDbPool.rollbackTransaction();
			tDbPool.close();
			throw nException;
		} finally {
			tDbPool.close();
		}
	}
	
	
	// @Command
	public void delete(DbPool nDbPool, String strWhere) throws java.lang.Exception {
		// strWhere is only the condition, without the WHERE keyword, and it is appended verbatim,
		// so one call may remove many rows, or every row with a condition such as 1=1.
		String nStrSql = " DELETE FROM CICOMMISSIONSUMMARY WHERE " + strWhere;
		nDbPool.delete(nStrSql);
	}
	
	
	// @Command
	public void delete(String strWhere) throws java.lang.Exception {

		// Uses the same transaction pattern as insert(): a failure in the delete rolls back and
		// rethrows.
		DbPool tDbPool = new DbPool();
		tDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			tDbPool.beginTransaction();
			this.delete(tDbPool, strWhere);
			tDbPool.commitTransaction();
			tDbPool.close();
		} catch (Exception nException) {
			tDbPool.rollbackTransaction();
			tDbPool.close();
			throw nException;
		} finally {
			tDbPool.close();
		}
	}
	
	
	// @Command
	public void update(DbPool nDbPool) throws java.lang.Exception {
		// Every column, including the key, is rewritten from the current fields, so a field the
		// caller never set overwrites the stored value with whatever the object holds.
		String nStrSql = " UPDATE CICOMMISSIONSUMMARY" + " SET" + " PAYPRECONFIRMSEQUENCENO = ?,CENTERCODE = ?,SETTLENO = ?,"
				+ " PRODUCERCODE = ?,AGENTTYPECODE = ?,CERTIFICATENO = ?,INDIVIDUALPRODUCERCODE = ?,"
				+ " INDIVIDUALPRODUCERNAME = ?,BANKCODE = ?,BANKNAME = ?,ACCOUNTNUMBER = ?,"
				+ " ACCOUNTNAME = ?,POLICYNUMBER = ?,ENDORSEMENTNUMBER = ?,"
				+ " TOTALORIGINPREMIUM = ?,TOTALORIGINCOMMISSIONCHARGE = ?,TOTALREBATEPREMIUM = ?,"
				+ " TOTALREBATECOMMISSION = ?,PAYCONFIRMSEQUENCENO = ?,COMMISSIONPAYNO = ?,"
				+ " TOTALPREMIUM = ?,TOTALCOMMISSIONCHARGE = ?,PAYCONFIRMDATE = ?,"
				+ " PAYSTATUS = ?,ACCOUNTINGDOCUMENTS = ?,ACCOUNTINGDATE = ?" + " WHERE"
				+ " " + " PAYPRECONFIRMSEQUENCENO = ?";
		int tIndex = 1;

		nDbPool.prepareStatement(nStrSql);

		nDbPool.setString(tIndex++, this.getPayPreConfirmSequenceNo());
		nDbPool.setString(tIndex++, this.getCentercode());
		nDbPool.setString(tIndex++, this.getSettleno());
		nDbPool.setString(tIndex++, this.getProducerCode());
		nDbPool.setString(tIndex++, this.getAgentTypeCode());
		nDbPool.setString(tIndex++, this.getCertificateNo());
		nDbPool.setString(tIndex++, this.getIndividualProducerCode());
		nDbPool.setString(tIndex++, this.getIndividualProducerName());
		nDbPool.setString(tIndex++, this.getBankCode());
		nDbPool.setString(tIndex++, this.getBankName());
		nDbPool.setString(tIndex++, this.getAccountNumber());
		nDbPool.setString(tIndex++, this.getAccountName());
		nDbPool.setInt(tIndex++, this.getPolicyNumber());
		nDbPool.setInt(tIndex++, this.getEndorsementNumber());
		nDbPool.setDouble(tIndex++, this.getTotalOriginPremium());
		nDbPool.setDouble(tIndex++, this.getTotalOriginCommissionCharge());
		nDbPool.setDouble(tIndex++, this.getTotalRebatePremium());
		nDbPool.setDouble(tIndex++, this.getTotalRebateCommission());
		nDbPool.setString(tIndex++, this.getPayConfirmSequenceNo());
		nDbPool.setString(tIndex++, this.getCommissionPayNo());
		nDbPool.setDouble(tIndex++, this.getTotalPremium());
		nDbPool.setDouble(tIndex++, this.getTotalCommissionCharge());
		nDbPool.setDateTime(tIndex++, this.getPayConfirmDate());
		nDbPool.setString(tIndex++, this.getPayStatus());
		nDbPool.setString(tIndex++, this.getAccountingDocuments());
		nDbPool.setDateTime(tIndex++, this.getAccountingDate());

		// @PrimaryKey:DBCICommissionSummary.PayPreConfirmSequenceNo
		nDbPool.setString(tIndex++, this.getPayPreConfirmSequenceNo());

		// The update count is not read, so a key that matches no row returns normally without
		// changing anything.
		nDbPool.executePreparedUpdate();

		nDbPool.closePreparedStatement();
	}
	
	
	// @Command
	public void update() throws java.lang.Exception {

		// Wraps update(DbPool) in its own transaction, which is rolled back on any exception.
		DbPool tDbPool = new DbPool();
		tDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			tDbPool.beginTransaction();
			this.update(tDbPool);
			tDbPool.commitTransaction();
			tDbPool.close();
		} catch (Exception nException) {
			tDbPool.rollbackTransaction();
			tDbPool.close();
			throw nException;
		} finally {
			tDbPool.close();
		}
	}
	
	
	// @Command
	public int getInfo(DbPool nDbPool, String payPreConfirmSequenceNo) throws java.lang.Exception {
		int nResult = 0;
		// quotes are doubled so the key stays inside the SQL literal
		String nStrSql = " SELECT" + " *" + " FROM" + " CICOMMISSIONSUMMARY" + " WHERE" + " PAYPRECONFIRMSEQUENCENO = '"
				+ (payPreConfirmSequenceNo == null ? null : payPreConfirmSequenceNo.replace("'", "''")) + "'";

		// The key is embedded as a literal rather than bound: for example A'1 becomes 'A''1'. A
		// null key concatenates as the text null, so the query searches for the string 'null'
		// rather than a NULL key.
		ResultSet nResultSet = nDbPool.query(nStrSql);

		// @SingleFetch
		if (nResultSet.next()) {
			// @LoadByResultSet:DBCICommissionSummary(0).PayPreConfirmSequenceNo
			this.setPayPreConfirmSequenceNo(nResultSet.getString("payPreConfirmSequenceNo"));
			// @LoadByResultSet:DBCICommissionSummary(0).Centercode
			this.setCentercode(nResultSet.getString("centercode"));
			// @LoadByResultSet:DBCICommissionSummary(0).Settleno
			this.setSettleno(nResultSet.getString("Settleno"));
			// @LoadByResultSet:DBCICommissionSummary(0).ProducerCode
			this.setProducerCode(nResultSet.getString("producerCode"));
			// @LoadByResultSet:DBCICommissionSummary(0).AgentTypeCode
			this.setAgentTypeCode(nResultSet.getString("agentTypeCode"));
			// @LoadByResultSet:DBCICommissionSummary(0).CertificateNo
			this.setCertificateNo(nResultSet.getString("certificateNo"));
			// @LoadByResultSet:DBCICommissionSummary(0).IndividualProducerCode
			this.setIndividualProducerCode(nResultSet.getString("individualProducerCode"));
			// @LoadByResultSet:DBCICommissionSummary(0).IndividualProducerName
			this.setIndividualProducerName(nResultSet.getString("individualProducerName"));
			// @LoadByResultSet:DBCICommissionSummary(0).BankCode
			this.setBankCode(nResultSet.getString("bankCode"));
			// @LoadByResultSet:DBCICommissionSummary(0).BankName
			this.setBankName(nResultSet.getString("bankName"));
			// @LoadByResultSet:DBCICommissionSummary(0).AccountNumber
			this.setAccountNumber(nResultSet.getString("accountNumber"));
			// @LoadByResultSet:DBCICommissionSummary(0).AccountName
			this.setAccountName(nResultSet.getString("accountName"));
			// @LoadByResultSet:DBCICommissionSummary(0).PolicyNumber
			this.setPolicyNumber(nResultSet.getString("policyNumber"));
			// @LoadByResultSet:DBCICommissionSummary(0).EndorsementNumber
			this.setEndorsementNumber(nResultSet.getString("endorsementNumber"));
			// @LoadByResultSet:DBCICommissionSummary(0).TotalOriginPremium
			this.setTotalOriginPremium(nResultSet.getString("totalOriginPremium"));
			// @LoadByResultSet:DBCICommissionSummary(0).TotalOriginCommissionCharge
			this.setTotalOriginCommissionCharge(nResultSet.getString("totalOriginCommissionCharge"));
			// @LoadByResultSet:DBCICommissionSummary(0).TotalRebatePremium
			this.setTotalRebatePremium(nResultSet.getString("totalRebatePremium"));
			// @LoadByResultSet:DBCICommissionSummary(0).TotalRebateCommission
			this.setTotalRebateCommission(nResultSet.getString("totalRebateCommission"));
			// @LoadByResultSet:DBCICommissionSummary(0).PayConfirmSequenceNo
			this.setPayConfirmSequenceNo(nResultSet.getString("payConfirmSequenceNo"));
			// @LoadByResultSet:DBCICommissionSummary(0).CommissionPayNo
			this.setCommissionPayNo(nResultSet.getString("commissionPayNo"));
			// @LoadByResultSet:DBCICommissionSummary(0).TotalPremium
			this.setTotalPremium(nResultSet.getString("totalPremium"));
			// @LoadByResultSet:DBCICommissionSummary(0).TotalCommissionCharge
			this.setTotalCommissionCharge(nResultSet.getString("totalCommissionCharge"));
			// @LoadByResultSet:DBCICommissionSummary(0).PayConfirmDate
			this.setPayConfirmDate(nResultSet.getString("payConfirmDate"));
			// @LoadByResultSet:DBCICommissionSummary(0).PayStatus
			this.setPayStatus(nResultSet.getString("payStatus"));
			// @LoadByResultSet:DBCICommissionSummary(0).AccountingDocuments
			this.setAccountingDocuments(nResultSet.getString("accountingDocuments"));
			// @LoadByResultSet:DBCICommissionSummary(0).AccountingDate
			this.setAccountingDate(nResultSet.getString("accountingDate"));
			// Only the first matching row is loaded, and every field of this object is set from
			// its column; further rows are ignored. Numeric and date columns reach the setters as
			// strings from getString, and 0 tells the caller the load succeeded.
			nResult = 0;
		} else {
			// 100: no matching row
			nResult = 100;
		}
		// The result set is closed on both the found and not-found paths before the code is
		// returned.
		nResultSet.close();
		return nResult;
	}
	
	
	// @Command
	public int getInfo(String payPreConfirmSequenceNo) throws java.lang.Exception {

		int nResult = 0;

		// This is a read-only path, so unlike the write wrappers it opens no transaction; the pool
		// is closed and any exception rethrown.
		DbPool nDbPool = new DbPool();

		String nDataSource = SysConst.getProperty("DDCCDATASOURCE");

		nDbPool.open(nDataSource);

		try {
			nResult = this.getInfo(nDbPool,  payPreConfirmSequenceNo);
			nDbPool.close();
		} catch (Exception nException) {
			nDbPool.close();
			throw nException;
		} finally {
			nDbPool.close();
		}

		return nResult;
	}
	
	
	// @Command
	public void open(String strSQL) {

	}
	
	
	// @Command
	public void fetch(int index) {

	}
	
	
	// @Command
	public void close() {

	}
	
	
	// @Command
	public int getCount(DbPool nDbPool, String strWhere) throws java.lang.Exception {
		// Stays 0 when the query returns no row.
		int nCountRecord = 0;
		// strWhere is a bare condition appended after WHERE, the same contract as delete.
		String nStrSql = " SELECT COUNT(*) FROM CICOMMISSIONSUMMARY WHERE " + strWhere;

		// The assembled statement goes through SqlUtils.getWherePartForGetCount, and the string it
		// returns is what actually runs.
		nStrSql = SqlUtils.getWherePartForGetCount(nStrSql);
		ResultSet nResultSet = nDbPool.query(nStrSql);

		if (nResultSet.next()) {
			// COUNT(*) yields a single row, so column 1 holds the total.
			nCountRecord = nResultSet.getInt(1);
			nResultSet.close();
		}
		return nCountRecord;
	}
	
	
	//  @Command
	public int getCount(String strWhere) throws java.lang.Exception {

		int nCountRecord = 0;

		// Opens a pool without a transaction and delegates to getCount(DbPool, strWhere).
		DbPool nDbPool = new DbPool();
		nDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			nCountRecord = this.getCount(nDbPool, strWhere);
			nDbPool.close();
		} catch (Exception nException) {
			nDbPool.close();
			throw nException;
		} finally {
			nDbPool.close();
		}
		return nCountRecord;
	}
	
	
	// @Query
	public Vector findByConditions(String strSQL) throws java.lang.Exception,
			SQLException, NamingException {
		// The empty vector created here is replaced by the delegate's result on success.
		Vector nVectorSchema = new Vector<CICommissionSummarySchema>();
		DbPool nDbPool = new DbPool();
		nDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// strSQL is a complete SELECT statement, not a condition, and its result must include
			// every column label the loader reads.
			nVectorSchema = this.findByConditions(nDbPool, strSQL);
			nDbPool.close();
		} catch (SQLException nException) {
			nDbPool.close();
			throw nException;
		} catch (NamingException nException) {
			nDbPool.close();
			throw nException;
		} finally {
			nDbPool.close();
		}
		return nVectorSchema;
	}
	
	
	// @Query
	public Vector findByConditions(DbPool nDbPool, String strSQL)
			throws SQLException, NamingException, ParseException {
		// The elements of this raw Vector are plain CICommissionSummarySchema objects, not
		// DBCICommissionSummary, so they carry data but no database methods.
		Vector nVectorSchema = new Vector<CICommissionSummarySchema>();
		CICommissionSummarySchema nCICommissionSummarySchema = null;
		// Rows come back in whatever order strSQL imposes; an empty result gives an empty vector,
		// never null.
		ResultSet nResultSet = nDbPool.query(strSQL);
		while (nResultSet.next()) {
			// A fresh object per row keeps each vector entry independent. Columns are looked up by
			// label, which JDBC matches without regard to case, so the Settleno spelling still
			// finds its column.
			nCICommissionSummarySchema = new CICommissionSummarySchema();
			// @LoadByResultSet:DBCICommissionSummary(0).PayPreConfirmSequenceNo
			nCICommissionSummarySchema.setPayPreConfirmSequenceNo(nResultSet.getString("payPreConfirmSequenceNo"));
			// @LoadByResultSet:DBCICommissionSummary(0).Centercode
			nCICommissionSummarySchema.setCentercode(nResultSet.getString("centercode"));
			// @LoadByResultSet:DBCICommissionSummary(0).Settleno
			nCICommissionSummarySchema.setSettleno(nResultSet.getString("Settleno"));
			// @LoadByResultSet:DBCICommissionSummary(0).ProducerCode
			nCICommissionSummarySchema.setProducerCode(nResultSet.getString("producerCode"));
			// @LoadByResultSet:DBCICommissionSummary(0).AgentTypeCode
			nCICommissionSummarySchema.setAgentTypeCode(nResultSet.getString("agentTypeCode"));
			// @LoadByResultSet:DBCICommissionSummary(0).CertificateNo
			nCICommissionSummarySchema.setCertificateNo(nResultSet.getString("certificateNo"));
			// @LoadByResultSet:DBCICommissionSummary(0).IndividualProducerCode
			nCICommissionSummarySchema.setIndividualProducerCode(nResultSet.getString("individualProducerCode"));
			// @LoadByResultSet:DBCICommissionSummary(0).IndividualProducerName
			nCICommissionSummarySchema.setIndividualProducerName(nResultSet.getString("individualProducerName"));
			// @LoadByResultSet:DBCICommissionSummary(0).BankCode
			nCICommissionSummarySchema.setBankCode(nResultSet.getString("bankCode"));
			// @LoadByResultSet:DBCICommissionSummary(0).BankName
			nCICommissionSummarySchema.setBankName(nResultSet.getString("bankName"));
			// @LoadByResultSet:DBCICommissionSummary(0).AccountNumber
			nCICommissionSummarySchema.setAccountNumber(nResultSet.getString("accountNumber"));
			// @LoadByResultSet:DBCICommissionSummary(0).AccountName
			nCICommissionSummarySchema.setAccountName(nResultSet.getString("accountName"));
			// @LoadByResultSet:DBCICommissionSummary(0).PolicyNumber
			nCICommissionSummarySchema.setPolicyNumber(nResultSet.getString("policyNumber"));
			// @LoadByResultSet:DBCICommissionSummary(0).EndorsementNumber
			nCICommissionSummarySchema.setEndorsementNumber(nResultSet.getString("endorsementNumber"));
			// @LoadByResultSet:DBCICommissionSummary(0).TotalOriginPremium
			nCICommissionSummarySchema.setTotalOriginPremium(nResultSet.getString("totalOriginPremium"));
			// @LoadByResultSet:DBCICommissionSummary(0).TotalOriginCommissionCharge
			nCICommissionSummarySchema.setTotalOriginCommissionCharge(nResultSet.getString("totalOriginCommissionCharge"));
			// @LoadByResultSet:DBCICommissionSummary(0).TotalRebatePremium
			nCICommissionSummarySchema.setTotalRebatePremium(nResultSet.getString("totalRebatePremium"));
			// @LoadByResultSet:DBCICommissionSummary(0).TotalRebateCommission
			nCICommissionSummarySchema.setTotalRebateCommission(nResultSet.getString("totalRebateCommission"));
			// @LoadByResultSet:DBCICommissionSummary(0).PayConfirmSequenceNo
			nCICommissionSummarySchema.setPayConfirmSequenceNo(nResultSet.getString("payConfirmSequenceNo"));
			// @LoadByResultSet:DBCICommissionSummary(0).CommissionPayNo
			nCICommissionSummarySchema.setCommissionPayNo(nResultSet.getString("commissionPayNo"));
			// @LoadByResultSet:DBCICommissionSummary(0).TotalPremium
			nCICommissionSummarySchema.setTotalPremium(nResultSet.getString("totalPremium"));
			// @LoadByResultSet:DBCICommissionSummary(0).TotalCommissionCharge
			nCICommissionSummarySchema.setTotalCommissionCharge(nResultSet.getString("totalCommissionCharge"));
			// @LoadByResultSet:DBCICommissionSummary(0).PayConfirmDate
			if(nResultSet.getDate("payConfirmDate")==null){
				// A NULL date is stored as an empty string rather than null.
				nCICommissionSummarySchema.setPayConfirmDate("");
			}else{
				// Unlike getInfo, which passes getString, this keeps only the date part through
				// java.sql.Date.toString in yyyy-mm-dd form, so any time of day is dropped.
				nCICommissionSummarySchema.setPayConfirmDate(nResultSet.getDate("payConfirmDate")+"");
			}
			// @LoadByResultSet:DBCICommissionSummary(0).PayStatus
			nCICommissionSummarySchema.setPayStatus(nResultSet.getString("payStatus"));
			// @LoadByResultSet:DBCICommissionSummary(0).AccountingDocuments
			nCICommissionSummarySchema.setAccountingDocuments(nResultSet.getString("accountingDocuments"));
			
			// accountingDate is read twice, once for the date and once for the time, and the two
			// parts are joined so the stored time survives, giving yyyy-mm-dd hh:mm:ss.
			String accountingDate = null;
			String accountingTime = null;
			if(nResultSet.getDate("accountingDate")==null){
				accountingDate = "";
			}else{
				accountingDate = nResultSet.getDate("accountingDate")+"";
			}
			// When the column is NULL both reads return null, so both parts are empty and the
			// field is set to an empty string.
			if(nResultSet.getTime("accountingDate")==null){
				accountingTime = "";
			}else{
				// The leading space separates the time from the date part built above, for a
				// result such as yyyy-mm-dd hh:mm:ss.
				accountingTime = " " + nResultSet.getTime("accountingDate");
			}
			
			
			// @LoadByResultSet:DBCICommissionSummary(0).AccountingDate
			nCICommissionSummarySchema.setAccountingDate(accountingDate+accountingTime);
			nVectorSchema.add(nCICommissionSummarySchema);
		}
		// The result set is closed after the last row; the caller still owns nDbPool and must
		// close it.
		nResultSet.close();
		return nVectorSchema;
	}

}
