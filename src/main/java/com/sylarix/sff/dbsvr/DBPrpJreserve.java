/*
 * Maps one row of the PrpJreserve table to the inherited schema fields and back, building SQL text
 * from those fields and running it through a DbPool. Each operation has a form that takes a
 * caller's DbPool, so it can join a larger transaction. A second form opens its own pool on the
 * PAYMENTDATASOURCE configuration, commits or rolls back writes and closes the pool. Rows are
 * identified by RiskCode, LimitYear, ReserveTerm, Currency and ComCode; ClassCode is stored but is
 * not part of that key.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJreserveSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJreserve extends PrpJreserveSchema

{	

	private static final long serialVersionUID = 3974023364817333092L;

	public DBPrpJreserve ()
	{		
	}

	/**
	 * Every field, the numeric ReserveMoney and Profit included, is written as a quoted string
	 * literal with its quotes escaped. A null field is appended as the text null between quotes,
	 * not as SQL NULL. No transaction is begun, so the caller's pool decides when the row is
	 * committed.
	 */
	public void insert(DbPool DbPl) throws Exception

	{
		String strSQL = new StringBuilder()
				.append(" Insert Into PrpJreserve( ")
				.append(
										"ClassCode, RiskCode, LimitYear, ReserveTerm, Currency, ReserveMoney, Profit, ComCode, Flag")
				.append(") values(").append("'")
				.append(escape(this.getClassCode())).append("'").append(",")
				.append("'").append(escape(this.getRiskCode())).append("'").append(
						",").append("'").append(escape(this.getLimitYear())).append(
						"'").append(",").append("'").append(
						escape(this.getReserveTerm())).append("'").append(",")
				.append("'").append(escape(this.getCurrency())).append("'").append(
						",").append("'").append(escape(this.getReserveMoney()))
				.append("'").append(",").append("'").append(
						escape(this.getProfit())).append("'").append(",")
				.append("'").append(escape(this.getComCode())).append("'").append(
						",").append("'").append(escape(this.getFlag())).append(
						"'").append(")").toString();

		DbPl.insert(strSQL);

	}			

	/**
	 * Wraps insert(DbPool) in a transaction of its own: begin, insert, commit. Any exception
	 * triggers a rollback and is rethrown as is, and the pool is closed in finally.
	 */
	public void insert() throws Exception
	{
		DbPool DbPl = new DbPool();
		DbPl.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			DbPl.beginTransaction();
			insert(DbPl);
			DbPl.commitTransaction();
			DbPl.close();
		} catch (Exception e) {
			DbPl.rollbackTransaction();
			DbPl.close();
			throw e;
		} finally {
			DbPl.close();
		}
	}
		
	/**
	 * Removes the rows that match all five key values at once; ClassCode, ReserveMoney, Profit and
	 * Flag play no part in the match.
	 */
	public void delete(DbPool DbPl,String i_RiskCode,String i_LimitYear,String i_ReserveTerm,String i_Currency,String i_ComCode) throws Exception

	{
		String strSQL = new StringBuilder().append(
				" Delete From PrpJreserve Where RiskCode = ").append("'")
				.append(escape(i_RiskCode)).append("'").append(" And LimitYear = ")
				.append("'").append(escape(i_LimitYear)).append("'").append(
						" And ReserveTerm = ").append("'").append(
						escape(i_ReserveTerm)).append("'").append(" And Currency = ")
				.append("'").append(escape(i_Currency)).append("'").append(
						" And ComCode = ").append("'").append(escape(i_ComCode))
				.append("'").toString();

		DbPl.delete(strSQL);

	}
		
	/**
	 * Commits the deletion only when delete(DbPool, ...) returns normally; otherwise it rolls back
	 * and rethrows.
	 */
	public void delete(String i_RiskCode,String i_LimitYear,String i_ReserveTerm,String i_Currency,String i_ComCode) throws Exception	{
		DbPool DbPl = new DbPool();
		DbPl.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			DbPl.beginTransaction();
			delete(DbPl,i_RiskCode,i_LimitYear,i_ReserveTerm,i_Currency,i_ComCode);
			DbPl.commitTransaction();
			DbPl.close();
		} catch (Exception e) {
			DbPl.rollbackTransaction();
			DbPl.close();
			throw e;
		} finally {
			DbPl.close();
		}
	}
		
	/**
	 * All nine columns are rewritten from the fields, and the WHERE clause uses those same fields
	 * for the five key columns, so each key column is set to the value it is matched on. A key
	 * field changed on this object before the call targets the row with the new key, not the one
	 * first loaded.
	 */
	public void update(DbPool DbPl) throws Exception

	{
		String strSQL = new StringBuilder().append(
				" Update PrpJreserve Set").append(" ClassCode = ").append(
				"'").append(escape(this.getClassCode())).append("'").append(",")
				.append(" RiskCode = ").append("'").append(
						escape(this.getRiskCode())).append("'").append(",").append(
						" LimitYear = ").append("'").append(
						escape(this.getLimitYear())).append("'").append(",").append(
						" ReserveTerm = ").append("'").append(
						escape(this.getReserveTerm())).append("'").append(",")
				.append(" Currency = ").append("'").append(
						escape(this.getCurrency())).append("'").append(",").append(
						" ReserveMoney = ").append("'").append(
						escape(this.getReserveMoney())).append("'").append(",")
				.append(" Profit = ").append("'").append(
						escape(this.getProfit())).append("'").append(",").append(
						" ComCode = ").append("'").append(
						escape(this.getComCode())).append("'").append(",").append(
						" Flag = ").append("'").append(escape(this.getFlag()))
				.append("'").append(" Where RiskCode = ").append("'").append(
						escape(this.getRiskCode())).append("'").append(
						" And LimitYear = ").append("'").append(
						escape(this.getLimitYear())).append("'").append(
						" And ReserveTerm = ").append("'").append(
						escape(this.getReserveTerm())).append("'").append(
						" And Currency = ").append("'").append(
						escape(this.getCurrency())).append("'").append(
						" And ComCode = ").append("'").append(
						escape(this.getComCode())).append("'").toString();


		DbPl.update(strSQL);

	}
		
	/**
	 * Same begin, commit, rollback-and-rethrow sequence as insert(), with the pool closed in
	 * finally.
	 */
	public void update() throws Exception
	{
		DbPool DbPl = new DbPool();
		DbPl.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			DbPl.beginTransaction();
			update(DbPl);
			DbPl.commitTransaction();
			DbPl.close();
		} catch (Exception e) {
			DbPl.rollbackTransaction();
			DbPl.close();
			throw e;
		} finally {
			DbPl.close();
		}
	}

	/**
	 * Fills this object from the first row matching the five keys and returns 0. When no row
	 * matches it returns 100 and leaves the fields as they were.
	 */
	public int getInfo(DbPool DbPl,String i_RiskCode,String i_LimitYear,String i_ReserveTerm,String i_Currency,String i_ComCode) throws Exception

	{
		int intResult = 0;
		String strSQL = new StringBuilder()
				.append(" Select * From PrpJreserve Where RiskCode = ")
				.append("'").append(escape(i_RiskCode)).append("'").append(
						" And LimitYear = ").append("'").append(escape(i_LimitYear))
				.append("'").append(" And ReserveTerm = ").append("'").append(
						escape(i_ReserveTerm)).append("'").append(" And Currency = ")
				.append("'").append(escape(i_Currency)).append("'").append(
						" And ComCode = ").append("'").append(escape(i_ComCode))
				.append("'").toString();

		ResultSet rs_DBPrpJreserve = DbPl.query(strSQL);
		if (rs_DBPrpJreserve.next()) {
			this.setClassCode(rs_DBPrpJreserve.getString("classCode"));
			this.setRiskCode(rs_DBPrpJreserve.getString("riskCode"));
			// LimitYear is read as an int, so a stored 5 comes back as "5" and a NULL as "0".
			this.setLimitYear("" + rs_DBPrpJreserve.getInt("limitYear"));
			this.setReserveTerm(rs_DBPrpJreserve.getString("reserveTerm"));
			this.setCurrency(rs_DBPrpJreserve.getString("currency"));
			// ReserveMoney and Profit pass through getDouble, so a stored 1500 becomes "1500.0"
			// and a NULL becomes "0.0".
			this.setReserveMoney("" + rs_DBPrpJreserve.getDouble("reserveMoney"));
			this.setProfit(""
					+ rs_DBPrpJreserve.getDouble("profit"));
			this.setComCode(rs_DBPrpJreserve.getString("comCode"));
			this.setFlag(rs_DBPrpJreserve.getString("flag"));
			intResult = 0;

		} else {
			intResult = 100;
		}

		rs_DBPrpJreserve.close();

		return intResult;
	}
		
	/**
	 * No transaction for this read: the pool is opened here, the 0 or 100 result is returned, and
	 * the pool is closed in finally.
	 */
	public int getInfo(String i_RiskCode,String i_LimitYear,String i_ReserveTerm,String i_Currency,String i_ComCode) throws Exception

	{
		int intResult = 0;
		DbPool DbPl = new DbPool();
		DbPl.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(DbPl,i_RiskCode,i_LimitYear,i_ReserveTerm,i_Currency,i_ComCode);
			DbPl.close();
		} catch (Exception e) {
			DbPl.close();
			throw e;
		} finally {
			DbPl.close();
		}
		return intResult;
	}


	public void open(String strSQL)
	{

	}



	public void fetch(int count)
	{

	}

	public void close()
	{

	}

	/**
	 * Counts rows for a condition the caller writes, appended verbatim after WHERE, for example
	 * ComCode = 'C1' And Flag = '1'. Returns 0 when the query yields no row.
	 */
	public int getCount(DbPool DbPl, String strWhere)
			throws Exception
	{
		int intCount = 0;
		String strSQL = " SELECT COUNT(*) FROM PrpJreserve WHERE "
				+ strWhere;
		ResultSet rs = DbPl.query(strSQL);

		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * Opens its own pool for the count, rethrows any failure unchanged and closes the pool in
	 * finally.
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool DbPl = new DbPool();
		DbPl.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getCount(DbPl, strWhere);
			DbPl.close();
		} catch (Exception e) {
			DbPl.close();
			throw e;
		} finally {
			DbPl.close();
		}
		return intCount;
	}

	/**
	 * Runs the full query strSQL on a pool of its own and returns the rows as PrpJreserveSchema
	 * objects. The two checked exceptions are caught only to be rethrown, and the pool is closed
	 * in finally.
	 */
	public Vector findByConditions(String strSQL) throws
			Exception, SQLException, NamingException {
		Vector v = new Vector();
		DbPool DbPl = new DbPool();
		DbPl.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			v = findByConditions(DbPl, strSQL);
			DbPl.close();
		}
		catch (SQLException e) {
			DbPl.close();
			throw e;
		}
		catch (NamingException e) {
			DbPl.close();
			throw e;
		}
		finally {
			DbPl.close();
		}


		return v;
	}

	/**
	 * strSQL must select the nine columns read by name below. Each row yields a fresh
	 * PrpJreserveSchema, added in result order; an empty Vector means no match.
	 */
	public Vector findByConditions(DbPool DbPl,
			String strSQL) throws SQLException, NamingException
	{
		Vector v = new Vector();
		PrpJreserveSchema dBSchema = null;
		ResultSet rs = DbPl.query(strSQL);
		while (rs.next()) {
			dBSchema = new PrpJreserveSchema();
			dBSchema.setClassCode(rs.getString("classCode"));
			dBSchema.setRiskCode(rs.getString("riskCode"));
			dBSchema.setLimitYear("" + rs.getInt("limitYear"));
			dBSchema.setReserveTerm(rs.getString("reserveTerm"));
			dBSchema.setCurrency(rs.getString("currency"));
			dBSchema.setReserveMoney("" + rs.getDouble("reserveMoney"));
			dBSchema.setProfit(""
					+ rs.getDouble("profit"));
			dBSchema.setComCode(rs.getString("comCode"));
			dBSchema.setFlag(rs.getString("flag"));
			v.add(dBSchema);
		}
		rs.close();
		return v;
	}
	
	/**
	 * Doubles single quotes, so A'B becomes A''B inside its literal. A null stays null, and
	 * StringBuilder then appends it as the four letters null.
	 */
	private static String escape(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	public static void main(String[] args)
	{


	}

}
