/*
 * Stores and reads rows of the PrpJTransNotic table. Inserts use this object's inherited schema
 * getters. Each operation pairs a method that takes a caller's DbPool with a wrapper that opens
 * the PAYMENTDATASOURCE pool, begins a transaction, delegates, commits, rolls back and rethrows on
 * failure, and closes the pool in finally. Queries turn each row into a new PrpJTransNoticSchema
 * collected in a Vector.
 */
package com.sylarix.allinpay.resource.dtofactory.domain;

import com.sylarix.allinpay.dto.domain.PrpJTransNoticSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * 交易结果通知
 *
 */

public class DBPrpJTransNotic extends PrpJTransNoticSchema {
	/**
	 * 版本号
	 */
	private static final long serialVersionUID = -7889066472846310172L;
	
	public DBPrpJTransNotic() {
		super();
	}
	
	/**
	 * 转义单引号，防止拼接SQL时被注入
	 */
	private static String escapeSql(Object value) {
		// Doubling each quote keeps a value inside its quoted literal, so it's becomes 'it''s'. A
		// null becomes an empty literal.
		return value == null ? "" : String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * 插入数据
	 * @param dbpool
	 * @throws Exception 
	 */
	public void insert(DbPool dbpool) throws Exception {
		// The seven columns and values must stay in matching order, and every value is quoted as a
		// string. Committing is left to the caller that owns the DbPool.
		String strSQL = " Insert Into PrpJTransNotic"
			+ "( trxCode, version, dataType, reqSN, signedMsg, notifySN, "
			+ " NoticTime "
			+ ") values("
			+"'"+escapeSql(this.getTrxCode())+"'"
			+","+"'"+escapeSql(this.getVersion())+"'"
			+","+"'"+escapeSql(this.getDataType())+"'"
			+","+"'"+escapeSql(this.getReqSN())+"'"
			+","+"'"+escapeSql(this.getSignedMsg())+"'"
			+","+"'"+escapeSql(this.getNotifySN())+"'"
			+","+"'"+escapeSql(this.getNoticTime())+"'"
			+")";
		dbpool.insert(strSQL);
	}
	
	/**
	 * Runs the insert in its own transaction. Any exception rolls back and propagates after the
	 * pool is closed.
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
	public void delete(DbPool dbpool,String reqSN,String notifySN) throws Exception {
		// Matches on both reqSN and notifySN together, so zero, one or several rows may go. It
		// does not commit.
		String strSQL = " Delete From PrpJTransNotic Where reqSN = '"
			+ escapeSql(reqSN)+"'" 
			+ " And notifySN = "+"'"+escapeSql(notifySN)+"'";
		dbpool.delete(strSQL);
	}
	
	/**
	 * 删除数据
	 * @throws Exception 
	 */
	public void delete(String batchId,String SN) throws Exception {
		// Its two arguments are passed on by position, the first as reqSN and the second as
		// notifySN.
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
	 * strWhere goes after WHERE as written, so it must be a full condition such as reqSN = 'R1'.
	 * The result is 0 if no row comes back.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		String strSQL = " SELECT COUNT(*) FROM PrpJTransNotic WHERE " + strWhere;

		ResultSet rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}
	
	/**
	 * Wraps the count in begin/commit on a fresh pool. An exception rolls back and is rethrown.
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
	 * Takes a complete query. A SQLException rolls back before rethrowing, a NamingException is
	 * rethrown as is, and the pool is always closed.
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
	 * All seven columns are read by name, so the query must select each of them. Every row yields
	 * a new base schema object, and no rows give an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
	throws SQLException, NamingException {
		Vector tVector = new Vector();
		PrpJTransNoticSchema tschema = null;
		ResultSet rs = dbpool.query(strSQL);
		while (rs.next()) {
			tschema = new PrpJTransNoticSchema();
			//1
			tschema.setTrxCode(rs.getString("trxCode"));
			tschema.setVersion(rs.getString("version"));
			tschema.setDataType(rs.getString("dataType"));
			tschema.setReqSN(rs.getString("reqSN"));
			tschema.setSignedMsg(rs.getString("signedMsg"));
			//6
			tschema.setNotifySN(rs.getString("notifySN"));
			tschema.setNoticTime(rs.getString("NoticTime"));
			
			tVector.add(tschema);
		}
		rs.close();
		return tVector;
	}
}
