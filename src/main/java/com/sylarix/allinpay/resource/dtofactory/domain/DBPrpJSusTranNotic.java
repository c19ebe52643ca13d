/*
 * Stores and reads rows of the PrpJSusTranNotic table. Inserts take their values from the
 * inherited schema getters. Each operation has a form that takes a caller's DbPool and runs inside
 * that caller's transaction. A no-argument-pool wrapper opens the PAYMENTDATASOURCE pool, begins a
 * transaction, delegates, commits, rolls back and rethrows on failure, and always closes the pool.
 * Reads map each result row into a new PrpJSusTranNoticSchema gathered in a Vector.
 */
package com.sylarix.allinpay.resource.dtofactory.domain;

import com.sylarix.allinpay.dto.domain.PrpJSusTranNoticSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * 可疑交易通知
 *
 */

public class DBPrpJSusTranNotic extends PrpJSusTranNoticSchema {
	/**
	 * 版本号
	 */
	private static final long serialVersionUID = -7889066472846310172L;
	
	public DBPrpJSusTranNotic() {
		super();
	}
	
	/**
	 * 转义单引号，防止拼接SQL时被注入
	 */
	private static String escapeSql(Object value) {
		// Doubling each quote keeps a value inside its quoted literal, so O'Neil becomes
		// 'O''Neil'. A null becomes an empty quoted literal, and non-string objects go through
		// String.valueOf.
		return value == null ? "" : String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * 插入数据
	 * @param dbpool
	 * @throws Exception 
	 */
	public void insert(DbPool dbpool) throws Exception {
		// The twelve columns and twelve values must stay in the same order. Every value, amount
		// and poundage included, is written as a quoted string literal. This method does not
		// commit, so the caller's transaction decides whether the row persists.
		String strSQL = " Insert Into PrpJSusTranNotic"
			+ "( accountNo, mobile, amount, settDay, finTime, submitTime, "
			+ " batchId, "
			+ " sN, "
			+ " userCode, "
			+ " poundage, "
			+ " sign, "
			+ " NoticTime "
			+ ") values("
			+"'"+escapeSql(this.getAccountNo())+"'"
			+","+"'"+escapeSql(this.getMobile())+"'"
			+","+"'"+escapeSql(this.getAmount())+"'"
			+","+"'"+escapeSql(this.getSettday())+"'"
			+","+"'"+escapeSql(this.getFinTime())+"'"
			+","+"'"+escapeSql(this.getSubmittime())+"'"
			+","+"'"+escapeSql(this.getBatchid())+"'"
			+","+"'"+escapeSql(this.getSN())+"'"
			+","+"'"+escapeSql(this.getUserCode())+"'"
			+","+"'"+escapeSql(this.getPoundage())+"'"
			+","+"'"+escapeSql(this.getSign())+"'"
			+","+"'"+escapeSql(this.getNoticTime())+"'"
			+")";
		dbpool.insert(strSQL);
	}
	
	/**
	 * Commits the single insert on its own connection. On any exception it rolls back, closes the
	 * pool and rethrows the original exception.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		
		try {
			dbpool.beginTransaction();
			this.insert(dbpool);
			dbpool.commitTransaction();
		} catch(Exception ex){
			dbpool.rollbackTransaction();
			throw ex;
		} finally {
			dbpool.close();
		}
	}
	
	
	/**
	 * 删除数据
	 * @param dbpool
	 * @throws Exception 
	 */
	public void delete(DbPool dbpool,String batchId,String SN) throws Exception {
		// Removes every row matching both batchId and SN, which may be zero, one or several rows.
		// It does not commit.
		String strSQL = " Delete From PrpJSusTranNotic Where batchId = '"
			+ escapeSql(batchId)+"'" 
			+ " And SN = "+"'"+escapeSql(SN)+"'";
		dbpool.delete(strSQL);
	}
	
	/**
	 * 删除数据
	 * @throws Exception 
	 */
	public void delete(String batchId,String SN) throws Exception {
		// A standalone delete with its own transaction. A failure rolls back and is rethrown after
		// the pool is closed.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		
		try {
			dbpool.beginTransaction();
			this.delete(dbpool,batchId,SN);
			dbpool.commitTransaction();
		} catch(Exception ex){
			dbpool.rollbackTransaction();
			throw ex;
		} finally {
			dbpool.close();
		}
	}
	
	public void open(String strSQL) {
		
	}
	
	public void fetch(int iCount) {
		
	}
	
	public void close() {
		
	}
	/**
	 * strWhere is appended after WHERE exactly as given, so it must be a complete condition such
	 * as batchId = 'B1'. If the query yields no row, the count stays 0.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		String strSQL = " SELECT COUNT(*) FROM  PrpJSusTranNotic WHERE " + strWhere;

		ResultSet rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}
	
	/**
	 * Even this read-only count runs inside a begin/commit pair. Any exception rolls back and is
	 * rethrown.
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			intCount = getCount(dbpool, strWhere);
			dbpool.commitTransaction();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intCount;
	}
	
	/**
	 * strSQL must be a full query. Only SQLException triggers a rollback, while NamingException is
	 * rethrown without one. The pool is closed in both cases.
	 */
	public Vector findByConditions(String strSQL) throws Exception,
	SQLException, NamingException {
		Vector tVector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			tVector = findByConditions(dbpool, strSQL);
			dbpool.commitTransaction();
		} catch (SQLException ex) {
			dbpool.rollbackTransaction();
			throw ex;
		} catch (NamingException ex) {
			throw ex;
		} finally {
			dbpool.close();
		}
		return tVector;
	}
	
	/**
	 * Columns are read by name, so the query must select all twelve, for example with SELECT *.
	 * Each row becomes a fresh base schema object. No match yields an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
	throws SQLException, NamingException {
		Vector tVector = new Vector();
		PrpJSusTranNoticSchema tschema = null;
		ResultSet rs = dbpool.query(strSQL);
		while (rs.next()) {
			tschema = new PrpJSusTranNoticSchema();
			//1
			tschema.setAccountNo(rs.getString("accountNo"));
			tschema.setMobile(rs.getString("mobile"));
			tschema.setAmount(rs.getString("amount"));
			tschema.setSettday(rs.getString("settDay"));
			tschema.setFinTime(rs.getString("finTime"));
			//6
			tschema.setSubmittime(rs.getString("submitTime"));
			tschema.setBatchid(rs.getString("batchId"));
			tschema.setSN(rs.getString("SN"));
			tschema.setPoundage(rs.getString("poundage"));
			tschema.setUserCode(rs.getString("userCode"));
			tschema.setSign(rs.getString("sign"));
			tschema.setNoticTime(rs.getString("NoticTime"));
			
			tVector.add(tschema);
		}
		rs.close();
		return tVector;
	}
}
