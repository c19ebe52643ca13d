/*
 * Maps rows of the PrpJallocMid table to and from the fields inherited from PrpJallocMidSchema,
 * through DbPool and the data source named by the PAYMENTDATASOURCE property. Most operations come
 * in two forms: one takes an open DbPool and only prepares, binds and runs its statement, leaving
 * transaction control to the caller; the other opens its own pool, calls the first, and closes the
 * pool afterwards. The write wrappers also begin, commit or roll back a transaction. Delete,
 * update and getInfo find rows by the pair PolicyNo and SerialNo. Every value is bound as a
 * string, and reads turn numeric and date columns back into text.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJallocMidSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJallocMid extends PrpJallocMidSchema {
	private static final long serialVersionUID = -8108234854557372945L;

	public DBPrpJallocMid() {
	}

	/**
	 * Writes the current field values as one new row on the caller's pool without beginning or
	 * committing a transaction, so several calls can share one transaction that the caller
	 * commits. The 32 placeholders must match the column list one for one and in order.
	 */
	public void insert( DbPool dbpool ) throws Exception {
		String strSQL = " Insert Into PrpJallocMid( RiskCode, PolicyNo, AllocNo, CertiNo, SerialNo, AllocSerialNo, "
				+ "StartDate, EndDate, ComCode, MakeCom, InsuredCode, InsuredName, AgentCode, HandlerCode, "
				+ "OperatorCode, Currency, AllocType, EndorType, LimitYear, PassYear, AllocYear, SumFee, "
				+ "Prefee, AllocFee, ValueFee, AllocDate, InputDate, OldDate, DealFlag, Tcol1, Tcol2, Tcol3"
				+ ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareInnerStatement(strSQL);
		// The counter is the JDBC parameter index and starts at 1. Each setString advances it, so
		// a new column needs its getter at the same position here as in the column list.
		int i = 1;
		dbpool.setString(i++, this.getRiskCode());
		dbpool.setString(i++, this.getPolicyNo());
		dbpool.setString(i++, this.getAllocNo());
		dbpool.setString(i++, this.getCertiNo());
		dbpool.setString(i++, this.getSerialNo());
		dbpool.setString(i++, this.getAllocSerialNo());
		dbpool.setString(i++, this.getStartDate());
		dbpool.setString(i++, this.getEndDate());
		dbpool.setString(i++, this.getComCode());
		dbpool.setString(i++, this.getMakeCom());
		dbpool.setString(i++, this.getInsuredCode());
		dbpool.setString(i++, this.getInsuredName());
		dbpool.setString(i++, this.getAgentCode());
		dbpool.setString(i++, this.getHandlerCode());
		dbpool.setString(i++, this.getOperatorCode());
		dbpool.setString(i++, this.getCurrency());
		dbpool.setString(i++, this.getAllocType());
		dbpool.setString(i++, this.getEndorType());
		dbpool.setString(i++, this.getLimitYear());
		dbpool.setString(i++, this.getPassYear());
		dbpool.setString(i++, this.getAllocYear());
		dbpool.setString(i++, this.getSumFee());
		dbpool.setString(i++, this.getPrefee());
		dbpool.setString(i++, this.getAllocFee());
		dbpool.setString(i++, this.getValueFee());
		dbpool.setString(i++, this.getAllocDate());
		dbpool.setString(i++, this.getInputDate());
		dbpool.setString(i++, this.getOldDate());
		dbpool.setString(i++, this.getDealFlag());
		dbpool.setString(i++, this.getTcol1());
		dbpool.setString(i++, this.getTcol2());
		dbpool.setString(i++, this.getTcol3());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Opens a pool on the configured payment data source and runs insert(dbpool) inside its own
	 * transaction. On any exception it rolls back and rethrows the same exception to the caller.
	 */
	public void insert() throws Exception {
		String tBaseInfo = SysConfig.getProperty("PAYMENTDATASOURCE");
		DbPool dbpool = new DbPool();
		dbpool.open(tBaseInfo);
		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			// The rollback happens before the pool is closed, so a failed insert leaves no row
			// behind.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			// The finally block closes the pool again whichever branch ran.
			dbpool.close();
		}
	}

	/**
	 * Removes every row whose PolicyNo and SerialNo both equal the arguments. The affected-row
	 * count is not checked, so a key with no rows finishes without error.
	 */
	public void delete( DbPool dbpool, String PolicyNo, String SerialNo )
			throws Exception {
		String strSQL = " Delete From PrpJallocMid Where PolicyNo = ? And SerialNo = ?";
		dbpool.prepareInnerStatement(strSQL);
		dbpool.setString(1, PolicyNo);
		dbpool.setString(2, SerialNo);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * This is the self-contained form of delete, with its own pool and transaction. A failure
	 * rolls back and is rethrown.
	 */
	public void delete( String PolicyNo, String SerialNo ) throws Exception {
		String tBaseInfo = SysConfig.getProperty("PAYMENTDATASOURCE");
		DbPool dbpool = new DbPool();
		dbpool.open(tBaseInfo);
		try {
			dbpool.beginTransaction();

			delete(dbpool, PolicyNo, SerialNo);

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
	 * Overwrites all 32 columns, key columns included, of the rows matching this object's current
	 * PolicyNo and SerialNo. The WHERE keys come from the same getters as the SET values. If
	 * PolicyNo is changed on the object before the call, the statement targets rows with the new
	 * key, not the old one.
	 */
	public void update( DbPool dbpool ) throws Exception {
		String strSQL = " Update PrpJallocMid Set RiskCode = ?, PolicyNo = ?, AllocNo = ?, CertiNo = ?, SerialNo = ?, "
				+ "AllocSerialNo = ?, StartDate = ?, EndDate = ?, ComCode = ?, MakeCom = ?, InsuredCode = ?, "
				+ "InsuredName = ?, AgentCode = ?, HandlerCode = ?, OperatorCode = ?, Currency = ?, AllocType = ?, "
				+ "EndorType = ?, LimitYear = ?, PassYear = ?, AllocYear = ?, SumFee = ?, Prefee = ?, AllocFee = ?, "
				+ "ValueFee = ?, AllocDate = ?, InputDate = ?, OldDate = ?, DealFlag = ?, Tcol1 = ?, Tcol2 = ?, "
				+ "Tcol3 = ? Where PolicyNo = ? And SerialNo = ?";
		dbpool.prepareInnerStatement(strSQL);
		int i = 1;
		dbpool.setString(i++, this.getRiskCode());
		dbpool.setString(i++, this.getPolicyNo());
		dbpool.setString(i++, this.getAllocNo());
		dbpool.setString(i++, this.getCertiNo());
		dbpool.setString(i++, this.getSerialNo());
		dbpool.setString(i++, this.getAllocSerialNo());
		dbpool.setString(i++, this.getStartDate());
		dbpool.setString(i++, this.getEndDate());
		dbpool.setString(i++, this.getComCode());
		dbpool.setString(i++, this.getMakeCom());
		dbpool.setString(i++, this.getInsuredCode());
		dbpool.setString(i++, this.getInsuredName());
		dbpool.setString(i++, this.getAgentCode());
		dbpool.setString(i++, this.getHandlerCode());
		dbpool.setString(i++, this.getOperatorCode());
		dbpool.setString(i++, this.getCurrency());
		dbpool.setString(i++, this.getAllocType());
		dbpool.setString(i++, this.getEndorType());
		dbpool.setString(i++, this.getLimitYear());
		dbpool.setString(i++, this.getPassYear());
		dbpool.setString(i++, this.getAllocYear());
		dbpool.setString(i++, this.getSumFee());
		dbpool.setString(i++, this.getPrefee());
		dbpool.setString(i++, this.getAllocFee());
		dbpool.setString(i++, this.getValueFee());
		dbpool.setString(i++, this.getAllocDate());
		dbpool.setString(i++, this.getInputDate());
		dbpool.setString(i++, this.getOldDate());
		dbpool.setString(i++, this.getDealFlag());
		dbpool.setString(i++, this.getTcol1());
		dbpool.setString(i++, this.getTcol2());
		dbpool.setString(i++, this.getTcol3());
		// Parameters 33 and 34 bind the WHERE keys after the 32 SET values.
		dbpool.setString(i++, this.getPolicyNo());
		dbpool.setString(i++, this.getSerialNo());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * This is the self-contained form of update, with the same open, transaction,
	 * rollback-and-rethrow pattern as insert().
	 */
	public void update() throws Exception {
		String tBaseInfo = SysConfig.getProperty("PAYMENTDATASOURCE");
		DbPool dbpool = new DbPool();
		dbpool.open(tBaseInfo);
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
	 * Loads the row into this object; returns 0 if found, 100 if not.
	 */
	public int getInfo( DbPool dbpool, String PolicyNo, String SerialNo )
			throws Exception {
		int intResult = 0;
		String strSQL = " Select * From PrpJallocMid Where PolicyNo = ? And SerialNo = ?";
		dbpool.prepareInnerStatement(strSQL);
		dbpool.setString(1, PolicyNo);
		dbpool.setString(2, SerialNo);
		ResultSet rs = dbpool.executePreparedQuery();
		// Only the first matching row is read into this object's own fields. Any further rows with
		// the same key are ignored.
		if (rs.next()) {
			setRiskCode(rs.getString("riskCode"));
			setPolicyNo(rs.getString("policyNo"));
			setAllocNo(rs.getString("allocNo"));
			setCertiNo(rs.getString("certiNo"));
			// getInt returns 0 for a SQL NULL, so a missing serial number reads back as the text
			// "0".
			setSerialNo(rs.getInt("serialNo") + "");
			setAllocSerialNo(rs.getInt("allocSerialNo") + "");
			// A non-null java.sql.Date converts to year-month-day text. A SQL NULL gives null,
			// which string concatenation turns into the text "null".
			setStartDate(rs.getDate("startDate") + "");
			setEndDate(rs.getDate("endDate") + "");
			setComCode(rs.getString("comCode"));
			setMakeCom(rs.getString("makeCom"));
			setInsuredCode(rs.getString("insuredCode"));
			setInsuredName(rs.getString("insuredName"));
			setAgentCode(rs.getString("agentCode"));
			setHandlerCode(rs.getString("handlerCode"));
			setOperatorCode(rs.getString("operatorCode"));
			setCurrency(rs.getString("currency"));
			setAllocType(rs.getString("allocType"));
			setEndorType(rs.getString("endorType"));
			setLimitYear(rs.getInt("limitYear") + "");
			setPassYear(rs.getInt("passYear") + "");
			setAllocYear(rs.getInt("allocYear") + "");
			// A stored fee of 1500 comes back from getDouble as 1500.0 and is kept as "1500.0". A
			// SQL NULL becomes "0.0".
			setSumFee(rs.getDouble("sumFee") + "");
			setPrefee(rs.getDouble("prefee") + "");
			setAllocFee(rs.getDouble("allocFee") + "");
			setValueFee(rs.getDouble("valueFee") + "");
			setAllocDate(rs.getDate("allocDate") + "");
			setInputDate(rs.getDate("inputDate") + "");
			setOldDate(rs.getDate("oldDate") + "");
			setDealFlag(rs.getString("dealFlag"));
			setTcol1(rs.getString("tcol1"));
			setTcol2(rs.getInt("tcol2") + "");
			setTcol3(rs.getInt("tcol3") + "");

			intResult = 0;
		} else {
			// When no row matches, the method returns 100 and no setter runs, so the fields keep
			// the values they had before the call.
			intResult = 100;
		}
		rs.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * Reads through its own pool without a transaction, because it only queries. Exceptions from
	 * getInfo(dbpool, ...) are rethrown after the pool is closed.
	 */
	public int getInfo( String PolicyNo, String SerialNo ) throws Exception {
		int intResult = 0;
		String tBaseInfo = SysConfig.getProperty("PAYMENTDATASOURCE");
		DbPool dbpool = new DbPool();
		dbpool.open(tBaseInfo);
		try {
			intResult = getInfo(dbpool, PolicyNo, SerialNo);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

	public void open( String strSQL ) {
	}

	public void fetch( int intFetchCount ) {
	}

	public void close() {
	}

	/**
	 * strWhere is appended verbatim after WHERE, so it must be a complete condition such as
	 * PolicyNo = 'P1' And SerialNo = 2. The method returns 0 when the query yields no row.
	 */
	public int getCount( DbPool dbpool, String strWhere ) throws Exception {
		int intCount = 0;
		String strSQL = " SELECT COUNT(*) FROM PrpJallocMid WHERE " + strWhere;
		ResultSet rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * Opens a pool, counts through getCount(dbpool, strWhere), and closes the pool on success, on
	 * failure and again in finally.
	 */
	public int getCount( String strWhere ) throws Exception {
		int intCount = 0;
		String tBaseInfo = SysConfig.getProperty("PAYMENTDATASOURCE");
		DbPool dbpool = new DbPool();
		dbpool.open(tBaseInfo);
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
	 * strSQL is a complete query that runs unchanged. SQLException and NamingException are caught
	 * by name to close the pool and rethrow, and the finally block also closes the pool for any
	 * other exception.
	 */
	public Vector findByConditions( String strSQL ) throws Exception,
			SQLException, NamingException {
		Vector v = new Vector();
		String tBaseInfo = SysConfig.getProperty("PAYMENTDATASOURCE");
		DbPool dbpool = new DbPool();
		dbpool.open(tBaseInfo);
		try {
			v = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException ex1) {
			dbpool.close();
			throw ex1;
		} catch (NamingException ex2) {
			dbpool.close();
			throw ex2;
		} finally {
			dbpool.close();
		}
		return v;
	}

	/**
	 * Builds one plain PrpJallocMidSchema per result row, in the order the query returns them, and
	 * returns an empty Vector when no row matches. The query must supply every column read below
	 * by name, or the first missing name throws SQLException.
	 */
	public Vector findByConditions( DbPool dbpool, String strSQL )
			throws SQLException, NamingException {
		Vector v = new Vector();
		PrpJallocMidSchema tSchema = null;
		ResultSet rs = dbpool.query(strSQL);
		while (rs.next()) {
			// A fresh object for each row keeps the Vector entries from sharing field values.
			tSchema = new PrpJallocMidSchema();
			tSchema.setRiskCode(rs.getString("riskCode"));
			tSchema.setPolicyNo(rs.getString("policyNo"));
			tSchema.setAllocNo(rs.getString("allocNo"));
			tSchema.setCertiNo(rs.getString("certiNo"));
			tSchema.setSerialNo(rs.getInt("serialNo") + "");
			tSchema.setAllocSerialNo(rs.getInt("allocSerialNo") + "");
			tSchema.setStartDate(rs.getDate("startDate") + "");
			tSchema.setEndDate(rs.getDate("endDate") + "");
			tSchema.setComCode(rs.getString("comCode"));
			tSchema.setMakeCom(rs.getString("makeCom"));
			tSchema.setInsuredCode(rs.getString("insuredCode"));
			tSchema.setInsuredName(rs.getString("insuredName"));
			tSchema.setAgentCode(rs.getString("agentCode"));
			tSchema.setHandlerCode(rs.getString("handlerCode"));
			tSchema.setOperatorCode(rs.getString("operatorCode"));
			tSchema.setCurrency(rs.getString("currency"));
			tSchema.setAllocType(rs.getString("allocType"));
			tSchema.setEndorType(rs.getString("endorType"));
			tSchema.setLimitYear(rs.getInt("limitYear") + "");
			tSchema.setPassYear(rs.getInt("passYear") + "");
			tSchema.setAllocYear(rs.getInt("allocYear") + "");
			tSchema.setSumFee(rs.getDouble("sumFee") + "");
			tSchema.setPrefee(rs.getDouble("prefee") + "");
			tSchema.setAllocFee(rs.getDouble("allocFee") + "");
			tSchema.setValueFee(rs.getDouble("valueFee") + "");
			tSchema.setAllocDate(rs.getDate("allocDate") + "");
			tSchema.setInputDate(rs.getDate("inputDate") + "");
			tSchema.setOldDate(rs.getDate("oldDate") + "");
			tSchema.setDealFlag(rs.getString("dealFlag"));
			tSchema.setTcol1(rs.getString("tcol1"));
			tSchema.setTcol2(rs.getInt("tcol2") + "");
			tSchema.setTcol3(rs.getInt("tcol3") + "");
			// Entries are added as PrpJallocMidSchema objects, not DBPrpJallocMid. To use the
			// persistence methods on one, its values must first be copied into a DBPrpJallocMid.
			v.add(tSchema);
		}
		rs.close();
		return v;
	}

	public static void main( String[] args ) {
	}

}
