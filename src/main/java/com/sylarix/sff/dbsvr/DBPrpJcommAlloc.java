/*
 * Reads and writes rows of the PrpJcommAlloc table through the inherited schema's string getters
 * and setters, using the data source named by the PAYMENTDATASOURCE property. Insert, delete,
 * update, single-row read, count and query each come in two forms. One takes a caller's DbPool and
 * only prepares, binds, runs and closes its statement, leaving transaction and connection to the
 * caller. The other opens its own DbPool, wraps writes in a transaction that is rolled back on
 * failure, and closes the pool in finally. A row is identified by AllocNo, PolicyNo and SerialNo
 * together, and reads turn numeric and date columns back into text so every field stays a string.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJcommAllocSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema so the getters bound in insert and update, and the setters filled in getInfo,
 * work on this object's own fields.
 */
public class DBPrpJcommAlloc extends com.sylarix.sff.schema.PrpJcommAllocSchema {
	private static final long serialVersionUID = -5531815506996476313L;

	/**
	 * Binds the sixteen fields in the same order as the column list, one string per placeholder;
	 * the position in index is the only link between a column and its value, so a column added to
	 * the SQL needs its setString at the same place. Nothing is committed here: the caller's pool
	 * owns the transaction.
	 */
	public void insert(DbPool dbpool) throws Exception {
		String strSQL = new StringBuilder()
			.append(" Insert Into PrpJcommAlloc( ").append(" RiskCode, ").append(" AllocNo, ")
            .append(" PolicyNo, ").append(" SerialNo, ").append(" PayReason, ").append(" Currency, ")
            .append(" Commission, ").append(" OwCommission, ").append(" AllocFee, ").append(" AllocDate, ")
            .append(" TransFlag, ").append(" ComCode, ").append(" MakeCom, ").append(" OperatorCode, ")
            .append(" InputDate, ").append(" Flag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, getRiskCode());
		dbpool.setString(index++, getAllocNo());
		dbpool.setString(index++, getPolicyNo());
		dbpool.setString(index++, getSerialNo());
		dbpool.setString(index++, getPayReason());
		dbpool.setString(index++, getCurrency());
		dbpool.setString(index++, getCommission());
		dbpool.setString(index++, getOwCommission());
		dbpool.setString(index++, getAllocFee());
		dbpool.setString(index++, getAllocDate());
		dbpool.setString(index++, getTransFlag());
		dbpool.setString(index++, getComCode());
		dbpool.setString(index++, getMakeCom());
		dbpool.setString(index++, getOperatorCode());
		dbpool.setString(index++, getInputDate());
		dbpool.setString(index++, getFlag());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Opens its own pool so the insert is committed on its own; on any exception it rolls back and
	 * rethrows the same exception.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			insert(dbpool);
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
	 * Removes rows matching all three key parts; when none match, the statement still runs and
	 * nothing is reported, since the update count is not read.
	 */
	public void delete(DbPool dbpool, String allocNo, String policyNo, String serialNo) throws Exception {
		String strSQL = new StringBuilder()
			.append(" Delete From PrpJcommAlloc Where")
            .append(" AllocNo = ?")
            .append(" And PolicyNo = ?")
            .append(" And SerialNo = ?").toString();
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, allocNo);
		dbpool.setString(index++, policyNo);
		dbpool.setString(index++, serialNo);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Same delete in its own transaction, rolled back and rethrown on failure.
	 */
	public void delete(String allocNo, String policyNo, String serialNo) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, allocNo, policyNo, serialNo);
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
	 * Sets every column, key columns included, and then selects the row with key values taken from
	 * the same getters, so only a row whose key already equals this object's key is rewritten and
	 * its key columns are set to what they already hold.
	 */
	public void update(DbPool dbpool) throws Exception {
		String strSQL = new StringBuilder()
			.append(" Update PrpJcommAlloc Set").append(" RiskCode = ?")
		    .append(",").append(" AllocNo = ?").append(",")
            .append(" PolicyNo = ?").append(",")
            .append(" SerialNo = ?").append(",")
            .append(" PayReason = ?").append(",")
            .append(" Currency = ?").append(",")
            .append(" Commission = ?").append(",")
            .append(" OwCommission = ?").append(",")
            .append(" AllocFee = ?").append(",")
            .append(" AllocDate = ?").append(",")
            .append(" TransFlag = ?").append(",")
            .append(" ComCode = ?").append(",")
            .append(" MakeCom = ?").append(",")
            .append(" OperatorCode = ?").append(",")
            .append(" InputDate = ?").append(",")
            .append(" Flag = ?")
            .append(" Where AllocNo = ?")
            .append(" And PolicyNo = ?")
            .append(" And SerialNo = ?").toString();
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, getRiskCode());
		dbpool.setString(index++, getAllocNo());
		dbpool.setString(index++, getPolicyNo());
		dbpool.setString(index++, getSerialNo());
		dbpool.setString(index++, getPayReason());
		dbpool.setString(index++, getCurrency());
		dbpool.setString(index++, getCommission());
		dbpool.setString(index++, getOwCommission());
		dbpool.setString(index++, getAllocFee());
		dbpool.setString(index++, getAllocDate());
		dbpool.setString(index++, getTransFlag());
		dbpool.setString(index++, getComCode());
		dbpool.setString(index++, getMakeCom());
		dbpool.setString(index++, getOperatorCode());
		dbpool.setString(index++, getInputDate());
		dbpool.setString(index++, getFlag());

		// Placeholders 17 to 19 fill the WHERE clause, after the 16 SET values at 1 to 16.
		dbpool.setString(index++, getAllocNo());
		dbpool.setString(index++, getPolicyNo());
		dbpool.setString(index++, getSerialNo());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	
	/**
	 * Same update in its own transaction, rolled back and rethrown on failure.
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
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
	 * Copies the first matching row into this object and returns 0, or returns 100 with the fields
	 * left as they were when no row matches.
	 */
	public int getInfo(DbPool dbpool, String allocNo, String policyNo, String serialNo) throws Exception {
		int intResult = 0;
		String strSQL = new StringBuilder()
		    .append(" Select * From PrpJcommAlloc Where")
			.append(" AllocNo = ?")
			.append(" And PolicyNo = ?")
			.append(" And SerialNo = ?").toString();
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, allocNo);
		dbpool.setString(index++, policyNo);
		dbpool.setString(index++, serialNo);
		ResultSet Result = dbpool.executePreparedQuery();
		if (Result.next()) {
			setRiskCode(Result.getString("riskCode"));
			setAllocNo(Result.getString("allocNo"));
			setPolicyNo(Result.getString("policyNo"));
			// getInt yields 0 for a NULL column, so a missing SerialNo reads back as "0"; a
			// SerialNo of 3 becomes "3".
			setSerialNo(""+Result.getInt("serialNo"));
			setPayReason(Result.getString("payReason"));
			setCurrency(Result.getString("currency"));
			// getDouble turns the amounts into Java double text: 12.5 becomes "12.5", 100 becomes
			// "100.0", and NULL becomes "0.0".
			setCommission(""+Result.getDouble("commission"));
			setOwCommission(""+Result.getDouble("owCommission"));
			setAllocFee(""+Result.getDouble("allocFee"));
			// A NULL date comes back from getDate as null, and concatenation turns it into the
			// text "null"; a set date prints in yyyy-mm-dd form.
			setAllocDate(Result.getDate("allocDate")+"");
			setTransFlag(Result.getString("transFlag"));
			setComCode(Result.getString("comCode"));
			setMakeCom(Result.getString("makeCom"));
			setOperatorCode(Result.getString("operatorCode"));
			setInputDate(Result.getDate("inputDate")+"");
			setFlag(Result.getString("flag"));
			
			intResult = 0;
		} else {
			intResult = 100;
		}
		Result.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * A read only, so no transaction is begun; the pool is closed whether or not the read fails.
	 */
	public int getInfo(String allocNo, String policyNo, String serialNo) throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(dbpool, allocNo, policyNo, serialNo);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intResult;
	}
	
	/**
	 * open, fetch and close have empty bodies and do nothing when called.
	 */
	public void open(String strSQL) {}
	
	public void fetch(int counts) {}
	
	public void close() {}
	
	/**
	 * strWhere is pasted after WHERE as raw SQL text, so it must be a complete condition with any
	 * values quoted inside it. Returns 0 if the query yields no row.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		String strSQL = " SELECT COUNT(*) FROM PrpJcommAlloc WHERE " + strWhere;
		ResultSet Result = dbpool.query(strSQL);
		if (Result.next()) {
			intCount = Result.getInt(1);
			Result.close();
		}
		return intCount;
	}
	
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intCount;
	}
	
	/**
	 * Only SQLException and NamingException have their own handlers; any other exception leaves
	 * through finally, which closes the pool in every case.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		}  catch (SQLException e) {
			dbpool.close();
			throw e;
		} catch (NamingException e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return vector;
	}
	
	/**
	 * strSQL is the whole query, not only a condition, and must return the column names read
	 * below. Each row becomes a new PrpJcommAllocSchema, so the Vector holds plain schema objects
	 * in result order and this object's fields are not touched; no rows gives an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
		Vector vector = new Vector();
		PrpJcommAllocSchema dbpage = null;
		ResultSet results = dbpool.query(strSQL);
		while (results.next()) {
			dbpage = new PrpJcommAllocSchema();
			dbpage.setRiskCode(results.getString("riskCode"));
			dbpage.setAllocNo(results.getString("allocNo"));
			dbpage.setPolicyNo(results.getString("policyNo"));
			dbpage.setSerialNo(""+results.getInt("serialNo"));
			dbpage.setPayReason(results.getString("payReason"));
			dbpage.setCurrency(results.getString("currency"));
			dbpage.setCommission(""+results.getDouble("commission"));
			dbpage.setOwCommission(""+results.getDouble("owCommission"));
			dbpage.setAllocFee(""+results.getDouble("allocFee"));
			dbpage.setAllocDate(results.getDate("allocDate")+"");
			dbpage.setTransFlag(results.getString("transFlag"));
			dbpage.setComCode(results.getString("comCode"));
			dbpage.setMakeCom(results.getString("makeCom"));
			dbpage.setOperatorCode(results.getString("operatorCode"));
			dbpage.setInputDate(results.getDate("inputDate")+"");
			dbpage.setFlag(results.getString("flag"));
			
			vector.add(dbpage);
		}
		results.close();
		return vector;
	}

	public static void main(String[] args) {}
}
