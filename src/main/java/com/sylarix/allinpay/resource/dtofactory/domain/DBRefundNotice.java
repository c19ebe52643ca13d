/*
 * Stores and reads refund-notice rows in the payment data source, and extends the schema DTO so
 * its own getters supply the insert values. Each operation comes in two forms. One takes the
 * caller's DbPool and runs a single SQL statement inside whatever transaction the caller holds.
 * The other opens its own pool from the PAYMENTDATASOURCE setting, begins a transaction, delegates
 * to the first form, commits, and closes the pool in a finally block. Insert and delete build
 * their SQL by concatenation and pass each value through quote, while the query methods take
 * caller-written SQL text.
 */
package com.sylarix.allinpay.resource.dtofactory.domain;

import com.sylarix.allinpay.dto.domain.PrpJRefundNoticeSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/*
 * Database access for table PrpJRefundNotice.
 */
public class DBRefundNotice extends PrpJRefundNoticeSchema{

	private static final long serialVersionUID = -7889066472846310172L;

	/**
	* 无连接池新增数据
	*
	*/
	public void insert(DbPool dbpool)
	throws Exception
	{

		// Every value, including the numeric amount and poundage, is wrapped in single quotes. A
		// null getter result becomes an empty quoted literal rather than SQL NULL.
		String strSQL = " Insert Into PrpJRefundNotice( accountNo, mobile, amount, settDay, finTime, submitTime, batchId, sN, userCode, retCName,  sign,  NoticTime, poundage ) " +
			" values('" + quote(this.getAccountNo()) + "'" +","+ "'" + quote(this.getMobile()) + "'" +","+ "'" + quote(this.getAmount()) + "'"
			 +","+ "'" + quote(this.getSettDay()) + "'" +","+ "'" + quote(this.getFinTime()) + "'" +","+ "'" + quote(this.getSubmitTime()) + "'"
			 +","+ "'" + quote(this.getBatchId()) + "'" +","+ "'" + quote(this.getsN()) + "'" +","+ "'" + quote(this.getUserCode()) + "'"
			 +","+ "'" + quote(this.getRetCName()) + "', " + "'" + quote(this.getSign()) + "', "+ "'" + quote(this.getNoticTime()) + "'"
			 +","+ "'" + quote(this.getPoundage()) + "'" + ")";
		dbpool.insert(strSQL);
	}

	/**
	* 转义SQL字符串常量中的单引号
	*/
	private static String quote(Object value)
	{
		// Doubling each quote keeps the value inside its literal, so "a'b" becomes "a''b".
		// Non-strings go through String.valueOf, so an amount of 12.5 becomes "12.5".
		return value == null ? "" : String.valueOf(value).replace("'", "''");
	}


	/**
	* 有连接池新增数据
	 *
	 */
	public void insert() throws Exception
	{
		// The pool opened here is owned by this method and is closed in finally on both success
		// and failure.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //需要连接池

		try
		{
			dbpool.beginTransaction();
			this.insert(dbpool);
			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			// The exception is rethrown after rollback, so the caller still sees the failure.
			dbpool.rollbackTransaction();
			throw e;

		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	* 无连接池删除数据
	* @param dbpool
	* @param batchId
	* @param SN
 	* @throws Exception
	 */
	public void delete(DbPool dbpool,String batchId,String SN)
	throws Exception{

		// Rows are matched on both batchId and SN, and the number of rows removed is not checked.
		String strSQL = " Delete From PrpJRefundNotice" +
						" Where batchId = '" + quote(batchId) + "'" +
						" And SN = " + "'" + quote(SN) + "'";
		dbpool.delete(strSQL);
	}

	/**
	* 有连接池删除数据
	* @param batchId
	* @param SN
 	* @throws Exception
	 */
	public void delete(String batchId,String SN) throws Exception
	{

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //需要连接池

		try
		{
			dbpool.beginTransaction();
			this.delete(dbpool,batchId,SN);
			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void open(String strSQL)
	{
	}

	public void fetch(int intPos)
	{
	}

	public void close()
	{
	}

	/**
	* 无连接池获取信息
	 * @param dbpool
	 * @param strWhere
	 * @return
 	* @throws Exception
	 */
	public int getCount(DbPool dbpool, String strWhere)
	throws Exception
	{
		int intCount = 0;
		// strWhere is appended as-is without quoting, so the caller must supply a complete
		// condition. An empty string leaves a bare WHERE, which the database rejects.
		String strSQL = " SELECT COUNT(*) FROM PrpJRefundNotice WHERE " + strWhere;

		ResultSet rs = dbpool.query(strSQL);
		// COUNT(*) returns one row, so intCount takes its value. It stays 0 only if no row comes
		// back.
		if (rs.next())
		{
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	* 有连接池获取信息
	 * @param strWhere
	 * @return
 	* @throws Exception
	 */
	public int getCount(String strWhere) throws Exception
	{
		int intCount = 0;

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //需要连接池

		try
		{
			// Even this read-only count runs inside a transaction that is committed on success.
			dbpool.beginTransaction();
			intCount = this.getCount(dbpool, strWhere);
			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;

		}
		finally
		{
			dbpool.close();
		}

		return intCount;
	}

	/**
	* 有连接池查询数据
	 * @param strSQL
	 * @return
 	* @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public Vector findByConditions(String strSQL)
	throws Exception,SQLException, NamingException
	{
		Vector v = new Vector();

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //需要连接池

		try
		{
			// Only a SQLException causes a rollback here. A NamingException is rethrown without
			// one, and the pool is closed on every path.
			dbpool.beginTransaction();
			v = findByConditions(dbpool, strSQL);
			dbpool.commitTransaction();
		}
		catch (SQLException e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		catch (NamingException e)
		{

			throw e;
		}
		finally
		{
			dbpool.close();
		}

		return v;
	}


	/**
	*无连接池查询数据
	 * @param dbpool
	 * @param strSQL
	 * @return
 	* @throws SQLException
	 * @throws NamingException
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
	throws SQLException, NamingException
	{

		// strSQL must be a full SELECT that returns every column read below. A missing column
		// makes the matching getter throw SQLException.
		Vector v = new Vector();

		PrpJRefundNoticeSchema dto = null;

		ResultSet rs = dbpool.query(strSQL);
		while (rs.next())
		{
			dto = new PrpJRefundNoticeSchema();
			dto.setAccountNo(rs.getString("accountNo"));
			dto.setMobile(rs.getString("mobile"));
			// For SQL NULL, getDouble returns 0, and getLong does the same for poundage, so a null
			// amount reads back as 0.
			dto.setAmount(rs.getDouble("amount"));
			dto.setSettDay(rs.getString("settDay"));
			dto.setFinTime(rs.getString("finTime"));
			dto.setSubmitTime(rs.getString("submitTime"));
			dto.setBatchId(rs.getString("batchId"));
			dto.setsN(rs.getString("sN"));
			dto.setUserCode(rs.getString("userCode"));
			dto.setPoundage(rs.getLong("poundage"));
			dto.setRetCName(rs.getString("RetCName"));
			dto.setSign(rs.getString("sign"));
			dto.setNoticTime(rs.getString("NoticTime"));
			v.add(dto);
		}
		// If the query matches nothing, the loop never runs and an empty Vector is returned.
		rs.close();

		return v;
	}



}
