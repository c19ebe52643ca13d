/*
 * Maps one row of the PrpJrefRecDetail table to the inherited schema fields and back, by building
 * SQL text from those fields and running it through a DbPool. Each data operation has two forms.
 * One takes a caller's DbPool, so several calls can share a transaction. The other opens its own
 * pool on the PAYMENTDATASOURCE configuration, wraps writes in a transaction and closes the pool.
 * Rows are identified by CertiNo, SerialNo and ItemKindNo.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJrefRecDetailSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJrefRecDetail extends PrpJrefRecDetailSchema

{	

	private static final long serialVersionUID = -7889066472846310172L;

	public DBPrpJrefRecDetail ()
	{		
	}

	/**
	 * Writes every schema field as one new row on the caller's pool without beginning or
	 * committing a transaction. Each value goes through quote, so a null field is stored as SQL
	 * NULL rather than as text.
	 */
	public void insert(DbPool DbPl) throws Exception

	{
		String strSQL = new StringBuilder()
				.append(" Insert Into PrpJrefRecDetail( ")
				.append(
										"PolicyNo, CertiType, CertiNo, SerialNo, ItemKindNo, KindCode, ItemCode, Currency1, RefundFee")
				.append(") values(").append(quote(this.getPolicyNo()))
				.append(",")
				.append(quote(this.getCertiType())).append(",")
				.append(quote(this.getCertiNo())).append(",")
				.append(quote(this.getSerialNo())).append(",")
				.append(quote(this.getItemKindNo())).append(",")
				.append(quote(this.getKindCode())).append(",")
				.append(quote(this.getItemCode())).append(",")
				.append(quote(this.getCurrency1())).append(",")
				.append(quote(this.getRefundFee())).append(")").toString();

		DbPl.insert(strSQL);

	}			

	/**
	 * Runs insert(DbPool) in a transaction of its own: begin, insert, commit. On any exception it
	 * rolls back and rethrows the original exception. The pool is closed in finally whether or not
	 * the insert succeeded.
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
	 * Deletes the rows matching all three key values. Here the quotes are written around escape's
	 * result rather than by quote, so a null argument becomes the quoted text null, not SQL NULL.
	 */
	public void delete(DbPool DbPl,String i_CertiNo,String i_SerialNo,String i_ItemKindNo) throws Exception

	{
		String strSQL = new StringBuilder().append(
				" Delete From PrpJrefRecDetail Where CertiNo = ").append(
				"'").append(escape(i_CertiNo)).append("'").append(" And SerialNo = ")
				.append("'").append(escape(i_SerialNo)).append("'").append(
						" And ItemKindNo = ").append("'").append(
						escape(i_ItemKindNo)).append("'").toString();
		DbPl.delete(strSQL);

	}
		
	public void delete(String i_CertiNo,String i_SerialNo,String i_ItemKindNo) throws Exception
	{
		DbPool DbPl = new DbPool();
		DbPl.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			DbPl.beginTransaction();
			delete(DbPl,i_CertiNo,i_SerialNo,i_ItemKindNo);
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
	 * Sets every column, the three key columns included, from the current fields, and picks the
	 * target row by those same fields. A key field changed on this object before the call
	 * therefore points the update at the row with the new key, not the one first loaded.
	 */
	public void update(DbPool DbPl) throws Exception

	{
		String strSQL = new StringBuilder().append(
				" Update PrpJrefRecDetail Set").append(" PolicyNo = ").append(
				quote(this.getPolicyNo())).append(",").append(
				" CertiType = ").append(quote(this.getCertiType()))
				.append(",").append(" CertiNo = ")
				.append(quote(this.getCertiNo())).append(",").append(
						" SerialNo = ").append(
						quote(this.getSerialNo())).append(",").append(
						" ItemKindNo = ").append(
						quote(this.getItemKindNo())).append(",").append(
						" KindCode = ").append(
						quote(this.getKindCode())).append(",")
				.append(" ItemCode = ").append(
						quote(this.getItemCode())).append(",").append(
						" Currency1 = ").append(
						quote(this.getCurrency1())).append(",").append(
						" RefundFee = ").append(
						quote(this.getRefundFee())).append(
						" Where CertiNo = ").append("'").append(
						escape(this.getCertiNo())).append("'").append(
						" And SerialNo = ").append("'").append(
						escape(this.getSerialNo())).append("'").append(
						" And ItemKindNo = ").append("'").append(
						escape(this.getItemKindNo())).append("'").toString();

		DbPl.update(strSQL);

	}
		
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
	 * Loads the first row with the given key into this object's fields and returns 0. When no row
	 * matches it returns 100 and leaves the fields as they were.
	 */
	public int getInfo(DbPool DbPl,String i_CertiNo,String i_SerialNo,String i_ItemKindNo) throws Exception

	{
		int intResult = 0;
		String strSQL = new StringBuilder()
				.append(" Select * From PrpJrefRecDetail Where CertiNo = ")
				.append("'").append(escape(i_CertiNo)).append("'").append(
						" And SerialNo = ").append("'").append(escape(i_SerialNo))
				.append("'").append(" And ItemKindNo = ").append("'").append(
						escape(i_ItemKindNo)).append("'").toString();

		ResultSet rs_DBPrpJrefRecDetail = DbPl.query(strSQL);
		if (rs_DBPrpJrefRecDetail.next()) {
			this.setPolicyNo(rs_DBPrpJrefRecDetail.getString("policyNo"));
			this.setCertiType(rs_DBPrpJrefRecDetail.getString("certiType"));
			this.setCertiNo(rs_DBPrpJrefRecDetail.getString("certiNo"));
			// SerialNo and ItemKindNo are read as integers and turned back into text, so a stored
			// 7 comes back as "7" and a SQL NULL as "0".
			this.setSerialNo(""
					+ rs_DBPrpJrefRecDetail.getInt("serialNo"));
			this.setItemKindNo(""
					+ rs_DBPrpJrefRecDetail.getInt("itemKindNo"));
			this.setKindCode(rs_DBPrpJrefRecDetail.getString("kindCode"));
			this.setItemCode(rs_DBPrpJrefRecDetail.getString("itemCode"));
			this.setCurrency1(rs_DBPrpJrefRecDetail.getString("currency1"));
			// getDouble followed by concatenation gives Java's double text: a stored 100 comes
			// back as "100.0", a NULL as "0.0".
			this.setRefundFee(""
					+ rs_DBPrpJrefRecDetail.getDouble("refundFee"));
			intResult = 0;

		} else {
			intResult = 100;
		}

		rs_DBPrpJrefRecDetail.close();

		return intResult;
	}
		
	/**
	 * Read-only, so no transaction is begun; the 0 or 100 code from getInfo(DbPool, ...) is passed
	 * through and the pool is closed in finally.
	 */
	public int getInfo(String i_CertiNo,String i_SerialNo,String i_ItemKindNo) throws Exception

	{
		int intResult = 0;
		DbPool DbPl = new DbPool();
		DbPl.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(DbPl,i_CertiNo,i_SerialNo,i_ItemKindNo);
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
	 * strWhere is appended verbatim after WHERE, so the caller supplies complete condition text
	 * with its own quoting, for example CertiNo = 'A1'. The result is the single COUNT(*) value,
	 * or 0 if the query returns no row.
	 */
	public int getCount(DbPool DbPl, String strWhere)
			throws Exception
	{
		int intCount = 0;
		String strSQL = " SELECT COUNT(*) FROM PrpJrefRecDetail WHERE "
				+ strWhere;
		ResultSet rs = DbPl.query(strSQL);

		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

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
	 * Opens a pool, delegates to findByConditions(DbPool, String) and closes the pool in finally;
	 * the caught SQLException and NamingException are rethrown unchanged.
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
	 * strSQL must be a complete query whose result has the columns read below by name. Each row
	 * becomes a new PrpJrefRecDetailSchema, not this object, kept in the query's order; an empty
	 * Vector means nothing matched.
	 */
	public Vector findByConditions(DbPool DbPl,
			String strSQL) throws SQLException, NamingException
	{
		Vector v = new Vector();
		PrpJrefRecDetailSchema dBSchema = null;
		ResultSet rs = DbPl.query(strSQL);
		while (rs.next()) {
			dBSchema = new PrpJrefRecDetailSchema();
			dBSchema.setPolicyNo(rs.getString("policyNo"));
			dBSchema.setCertiType(rs.getString("certiType"));
			dBSchema.setCertiNo(rs.getString("certiNo"));
			dBSchema.setSerialNo("" + rs.getInt("serialNo"));
			dBSchema.setItemKindNo("" + rs.getInt("itemKindNo"));
			dBSchema.setKindCode(rs.getString("kindCode"));
			dBSchema.setItemCode(rs.getString("itemCode"));
			dBSchema.setCurrency1(rs.getString("currency1"));
			dBSchema.setRefundFee("" + rs.getDouble("refundFee"));
			v.add(dBSchema);
		}
		rs.close();
		return v;
	}
	
	/**
	 * Doubles each single quote so the value can sit inside a SQL string literal, for example
	 * O'Neil becomes O''Neil; null passes through as null.
	 */
	private static String escape(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns a complete SQL literal: the escaped text between quotes, or the bare keyword NULL
	 * for a null value.
	 */
	private static String quote(String value)
	{
		return value == null ? "NULL" : "'" + escape(value) + "'";
	}

	public static void main(String[] args)
	{


	}

}
