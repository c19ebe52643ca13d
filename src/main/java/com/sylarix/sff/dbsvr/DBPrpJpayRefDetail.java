/*
 * Reads and writes rows of the PrpJpayRefDetail table, keyed by the pair PayRefNo and SerialNo, by
 * copying column values to and from the inherited schema fields. Every operation comes in two
 * forms. The form that takes a DbPool only prepares, binds and runs its statement. The form
 * without a pool opens one on the PAYMENTDATASOURCE data source, calls the first form and closes
 * the pool. The insert, update and delete wrappers also run the call inside a transaction, so a
 * caller that passes one open DbPool to several pool-taking methods can group them in a
 * transaction it controls.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 *<p> Title: DBPrpJpayRefDetail.java</p> 
 *<p> Description: PrpJpayRefDetail管理对象 </p>
 */

public class DBPrpJpayRefDetail extends PrpJpayRefDetailSchema{

    /**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 8728620449471308282L;

	/**
     * @param pool DbPool
     * @throws Exception
     */
    public void insert(DbPool pool) throws Exception{
        // There are fifteen placeholders, and the setters below fill them in exactly this column
        // order through the running index i, so adding or moving a column needs the same change in
        // both places.
        String strSQL = " Insert Into PrpJpayRefDetail( PayRefNo, SerialNo, PayWay, "
            + "CheckType, CheckNo, BankCode, BankName, AccountNo, AccountName, Currency2, "
            + "PayRefFee, PayRefDate, Flag,Remark,payRefDatetime) values(?,?,?,?,?,?,?,?,?,?"
            + ",?,?,?,?,?)";
        pool.prepareStatement(strSQL);
        int i = 1;
		pool.setString(i++, getPayRefNo());
		pool.setInt(i++, getSerialNo());
		pool.setString(i++, getPayWay());
		pool.setString(i++, getCheckType());
		pool.setString(i++, getCheckNo());
		pool.setString(i++, getBankCode());
		pool.setString(i++, getBankName());
		pool.setString(i++, getAccountNo());
		pool.setString(i++, getAccountName());
		pool.setString(i++, getCurrency2());
		pool.setDouble(i++, getPayRefFee());		
		pool.setDateTime(i++, getPayRefDate());
		pool.setString(i++, getFlag());
		pool.setString(i++, getRemark());
		pool.setDateTime(i++, getPayRefDatetime());
        pool.executePreparedUpdate();
        // The statement is closed only after a successful update; if executePreparedUpdate throws,
        // this line is skipped and cleanup is left to whoever closes the pool.
        pool.closePreparedStatement();
    }

	/**
	 * 进行基本操作
	 * @throws Exception
	 */
	public void insert() throws Exception {
		//得到数据库连接
		DbPool pool = new DbPool();
		// Every wrapper in this class takes its connection from the data source named by the
		// PAYMENTDATASOURCE property.
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// insert(pool) neither begins nor commits a transaction, so this wrapper supplies one
			// around the single insert.
			pool.beginTransaction();
			insert(pool);
			pool.commitTransaction();
			pool.close();
		} catch (Exception e) {
			// Rollback runs before the exception is rethrown, so a failed insert leaves no partial
			// row and the caller still receives the original exception.
			pool.rollbackTransaction();
			pool.close();
			throw e;
		} finally {
			// The finally block closes the pool on every path, after the close already made in the
			// try or catch block.
			pool.close();
		}
	}

	/**
	 * @param pool DbPool
	 * @param PayRefNo String
	 * @param SerialNo String
	 * @throws Exception
	 */
	public void delete(DbPool pool,String PayRefNo,String SerialNo) throws Exception	{
		// A row is removed only when both key columns match, so at most the rows with this exact
		// PayRefNo and SerialNo pair go; a key with no match deletes zero rows.
		String strSQL = " Delete From PrpJpayRefDetail Where PayRefNo = ? And SerialNo = ?";
        pool.prepareStatement(strSQL);
        pool.setString(1,PayRefNo);
		pool.setInt(2,SerialNo);
        pool.executePreparedUpdate();
		pool.closePreparedStatement();
	}
	/**
	 * 进行基本操作
	 * @param PayRefNo String
	 * @param SerialNo String
	 * @throws Exception
	 */
	public void delete(String PayRefNo,String SerialNo) throws Exception {
		//得到数据库连接
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			pool.beginTransaction();
			delete(pool,PayRefNo,SerialNo);
			pool.commitTransaction();
			pool.close();
		} catch (Exception e) {
			pool.rollbackTransaction();
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
	}

    /**
     * @param pool DbPool
     * @throws Exception
     */
    public void update(DbPool pool) throws Exception{
        // The SET list rewrites every column, the two key columns included. Positions 16 and 17 in
        // the WHERE clause are bound from the same getters, so the statement hits the row whose
        // key equals the object's current key and cannot move a row to a different key.
        String strSQL = " Update PrpJpayRefDetail Set PayRefNo = ?, SerialNo = ?, PayWay = ?, "
            + "CheckType = ?, CheckNo = ?, BankCode = ?, BankName = ?, AccountNo = ?, "
            + "AccountName = ?, Currency2 = ?, PayRefFee = ?, PayRefDate = ?, Flag = ? , "
            + "Remark = ?,  PayRefDatetime = ? Where PayRefNo = ? And SerialNo = ?";
        pool.prepareStatement(strSQL);
        int i = 1;
		pool.setString(i++, getPayRefNo());
		pool.setInt(i++, getSerialNo());
		pool.setString(i++, getPayWay());
		pool.setString(i++, getCheckType());
		pool.setString(i++, getCheckNo());
		pool.setString(i++, getBankCode());
		pool.setString(i++, getBankName());
		pool.setString(i++, getAccountNo());
		pool.setString(i++, getAccountName());
		pool.setString(i++, getCurrency2());
		pool.setDouble(i++, getPayRefFee());
		pool.setDateTime(i++, getPayRefDate());
		pool.setString(i++, getFlag());
		pool.setString(i++, getRemark());
		pool.setDateTime(i++, getPayRefDatetime());
		pool.setString(i++,getPayRefNo());
		pool.setString(i++,getSerialNo());
        pool.executePreparedUpdate();
        pool.closePreparedStatement();
    }

	/**
	 * 进行基本操作
	 * @throws Exception
	 */
	public void update() throws Exception {
		//得到数据库连接
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			pool.beginTransaction();
			update(pool);
			pool.commitTransaction();
			pool.close();
		} catch (Exception e) {
			pool.rollbackTransaction();
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
	}

	/**
	 * @param pool DbPool
	 * @param PayRefNo String
	 * @param SerialNo String
	 * @return int
	 * @throws Exception
	 */
	public int getInfo(DbPool pool,String PayRefNo,String SerialNo ) throws Exception
	{
		int intResult = 0;
        String strSQL =" Select * From PrpJpayRefDetail Where PayRefNo = ? And SerialNo = ?";
        pool.prepareStatement(strSQL);
        pool.setString(1,PayRefNo);
		pool.setInt(2,SerialNo);
         ResultSet Rs = pool.executePreparedQuery();
        // Only the first matching row is read. The method returns 0 when a row is found and copied
        // into this object, and 100 when none matches, in which case the fields keep whatever
        // values they held before.
        if (Rs.next()) {
      setPayRefNo(Rs.getString("payRefNo"));
	  setSerialNo(Rs.getString("serialNo"));
	  setPayWay(Rs.getString("payWay"));
	  setCheckType(Rs.getString("checkType"));
	  setCheckNo(Rs.getString("checkNo"));
	  setBankCode(Rs.getString("bankCode"));
	  setBankName(Rs.getString("bankName"));
	  setAccountNo(Rs.getString("accountNo"));
	  setAccountName(Rs.getString("accountName"));
	  setCurrency2(Rs.getString("currency2"));
	  setPayRefFee(Rs.getString("payRefFee"));
	  // A null date becomes the empty string; otherwise java.sql.Date.toString gives the
	  // yyyy-mm-dd form, with no time part.
	  setPayRefDate(Rs.getDate("payRefDate")==null?"":""+Rs.getDate("payRefDate"));
	  setFlag(Rs.getString("flag"));
	  setRemark(Rs.getString("Remark"));
	  // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff, so this string keeps the time of
	  // day and fractional seconds, unlike PayRefDate.
	  setPayRefDatetime(Rs.getTimestamp("payRefDatetime")==null?"":""+Rs.getTimestamp("payRefDatetime"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		// The ResultSet and the statement are closed here only on the normal path.
		Rs.close();
		pool.closePreparedStatement();
		return intResult;
	}

	/**
	 * 进行基本操作
	 * @param PayRefNo String
	 * @param SerialNo String
	 * @return int
	 * @throws Exception
	 */
	public int getInfo(String PayRefNo,String SerialNo) throws Exception {
		int intResult = 0;
		//得到数据库连接
		 DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// A read needs no transaction, so the 0 or 100 result from getInfo(pool, ...) is
			// passed straight back.
			intResult = getInfo(pool,PayRefNo,SerialNo);
			pool.close();
		} catch (Exception e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
		return intResult;
	}

	public void open(String SQL){
	}

	public void fetch(int iEnd){
	}

	/**
	 * The body is empty; the database connection is closed by DbPool.close in the wrapper methods,
	 * not by this method.
	 */
	public void close(){
	}
	/**
	 * @param strWhere String
	 * @throws Exception
	 * @return int
	 */
	public int getCount(DbPool pool,String strWhere) throws Exception {
		int intCount=0;
		// strWhere is appended as raw SQL after WHERE with no parameter binding, so it must be a
		// complete condition, for example PayRefNo = 'A1'.
		String strSQL=" SELECT COUNT(*) FROM PrpJpayRefDetail WHERE "+strWhere;
		ResultSet RsCount = pool.query(strSQL);
		// COUNT(*) returns a single row even when nothing matches, in which case the count is 0;
		// intCount starts at 0 for the case where no row is read.
		if (RsCount.next()) {
			intCount = RsCount.getInt(1);
			RsCount.close();
		}
		return intCount;
    }
	/**
	 * @param strWhere String
	 * @throws Exception
	 * @return int
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount=0;
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount=getCount(pool,strWhere);
			pool.close();
		} catch (Exception e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
		return intCount;
	}
	/**
	 * @param Sql String
	 * @throws Exception
	 * @return Vector
	 * @throws SQLException
	 * @throws NamingException
	 */

	public Vector findByConditions(String Sql) throws Exception,SQLException, NamingException {
		Vector vec = new Vector();
		DbPool pool  = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try{
			// Sql is a complete SELECT statement, not a condition, and its result must hold every
			// column that the pool overload reads by name.
			vec = findByConditions(pool,Sql);
		    pool.close();
		}catch(SQLException e){
			pool.close();
			throw e;
		}catch(NamingException e){
			pool.close();
			throw e;
		}finally{
			pool.close();
		}
      return vec;
	}
	
    /**
     * Builds one new PrpJpayRefDetailSchema per row, in result-set order, so a query with no rows
     * returns an empty Vector. The elements are plain schema objects, not DBPrpJpayRefDetail, and
     * carry none of the database methods.
     */
    public Vector findByConditions(DbPool pool,String strSQL) throws SQLException, NamingException {
    	Vector vAll = new Vector();
    	PrpJpayRefDetailSchema tPrpJpayRefDetailSchema = null;
        ResultSet Rs = pool.query(strSQL);
        while (Rs.next()) {
            tPrpJpayRefDetailSchema = new PrpJpayRefDetailSchema();
      tPrpJpayRefDetailSchema.setPayRefNo(Rs.getString("payRefNo"));
	  tPrpJpayRefDetailSchema.setSerialNo(Rs.getString("serialNo"));
	  tPrpJpayRefDetailSchema.setPayWay(Rs.getString("payWay"));
	  tPrpJpayRefDetailSchema.setCheckType(Rs.getString("checkType"));
	  tPrpJpayRefDetailSchema.setCheckNo(Rs.getString("checkNo"));
	  tPrpJpayRefDetailSchema.setBankCode(Rs.getString("bankCode"));
	  tPrpJpayRefDetailSchema.setBankName(Rs.getString("bankName"));
	  tPrpJpayRefDetailSchema.setAccountNo(Rs.getString("accountNo"));
	  tPrpJpayRefDetailSchema.setAccountName(Rs.getString("accountName"));
	  tPrpJpayRefDetailSchema.setCurrency2(Rs.getString("currency2"));
	  tPrpJpayRefDetailSchema.setPayRefFee(Rs.getString("payRefFee"));
	  // Dates are turned into strings the same way as in getInfo: empty for null, otherwise their
	  // toString form.
	  tPrpJpayRefDetailSchema.setPayRefDate(Rs.getDate("payRefDate")==null?"":""+Rs.getDate("payRefDate"));
	  tPrpJpayRefDetailSchema.setFlag(Rs.getString("flag"));
	  tPrpJpayRefDetailSchema.setRemark(Rs.getString("Remark"));
	  tPrpJpayRefDetailSchema.setPayRefDatetime(Rs.getTimestamp("payRefDatetime")==null?"":""+Rs.getTimestamp("payRefDatetime"));
         vAll.add(tPrpJpayRefDetailSchema);
        }  
        // Only the ResultSet is closed here; the pool stays open for the caller.
        Rs.close();
        return vAll;
    }
	public static void main(String[] args) {
	}
}
