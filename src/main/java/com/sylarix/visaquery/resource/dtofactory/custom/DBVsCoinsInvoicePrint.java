/*
 * Reads and writes rows of the vsCoinsInvoicePrint table using the DTO fields this class inherits,
 * with each row keyed by visaPre, visaSerialNo and visaCode together. Each operation has two
 * forms. One takes the caller's DbPool and only runs the SQL. The other opens its own pool on the
 * data source named by the PAYMENTDATASOURCE setting, wraps writes in a transaction and closes the
 * pool. Insert and update build literal SQL through sqlText, delete and getInfo bind the keys as
 * prepared-statement parameters, and getCount and findByConditions append the caller's WHERE
 * fragment exactly as given.
 */
package com.sylarix.visaquery.resource.dtofactory.custom;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.visa.dto.custom.VsCoinsInvoicePrintDto;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBVsCoinsInvoicePrint extends VsCoinsInvoicePrintDto {
	private static final long serialVersionUID = 1640078230399401209L;

	/**
	 * Makes SQL string-literal text by doubling each single quote, so O'Neil becomes O''Neil
	 * inside the surrounding quotes. String.valueOf turns a null field into the four-letter text
	 * null, so a null getter is stored as that word rather than as SQL NULL.
	 */
	private static String sqlText(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 重载数据插入方法.
	 * 
	 * @param dbpool
	 *            数据库连接池.
	 * @exception Exception
	 *                抛出异常.
	 */
	public void insert(DbPool dbpool) throws Exception {

		// The column list and the value list each have fourteen entries and must stay in the same
		// order. operateDate is written after the date keyword, so its getter must give text in
		// the form the database accepts for a date literal.
		String strSQL = " Insert Into vsCoinsInvoicePrint( "+ 
				"visaPre, visaSerialNo, visaCode, visaName, "+
				"coinsVisaPre, coinsVisaSerialNo, coinsVisaCode, coinsVisaName, "+ 
				"operateDate, operatorCode, operatorName, comCode, comName, remark ) values(" 
				+ "'" + sqlText(this.getVisaPre()) + "'" 
				+ "," + "'" + sqlText(this.getVisaSerialNo()) + "'"
				+ "," + "'" + sqlText(this.getVisaCode()) + "'"
				+ "," + "'" + sqlText(this.getVisaName()) + "'"
				+ "," + "'" + sqlText(this.getCoinsVisaPre()) + "'"
				+ "," + "'" + sqlText(this.getCoinsVisaSerialNo()) + "'"
				+ "," + "'" + sqlText(this.getCoinsVisaCode()) + "'"
				+ "," + "'" + sqlText(this.getCoinsVisaName()) + "'"
				+ "," + " date '" + sqlText(this.getOperateDate()) + "'"
				+ "," + "'" + sqlText(this.getOperatorCode()) + "'"
				+ "," + "'" + sqlText(this.getOperatorName()) + "'"
				+ "," + "'" + sqlText(this.getComCode()) + "'"
				+ "," + "'" + sqlText(this.getComName()) + "'"
				+ "," + "'" + sqlText(this.getRemark()) + "'" + ")";
		
		// Runs inside whatever transaction the caller's pool has open; committing is left to the
		// caller, as the no-argument insert does.
		dbpool.insert(strSQL);
	}

	/**
	 * 重载数据插入方法.
	 * 
	 * @exception Exception
	 *                抛出异常.
	 */
	public void insert() throws Exception {
		// Uses a new pool for each call, so this insert commits on its own, apart from any other
		// work.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception exception) {
			// Undoes the partial insert, then rethrows the same exception to the caller.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 数据删除方法,必须给定主键.
	 * 
	 * @param dbpool
	 *            数据库连接池.
	 * @param visaPre String,主键
	 * @param visaSerialNo String,主键
	 * @param visaCode String,主键
	 * @exception Exception
	 *                抛出异常.
	 */
	
	public void delete(DbPool dbpool, String visaPre, String visaSerialNo, String visaCode) throws Exception {
		// Removes only rows that match all three key values; because the keys are bound as
		// parameters, quotes in them need no escaping.
		String strSQL = " Delete From vsCoinsInvoicePrint Where " 
			+ "visaPre = ?" 
			+" and visaSerialNo = ?"
			+" and visaCode = ?" ;
		dbpool.prepareInnerStatement(strSQL);
		dbpool.setString(1, visaPre);
		dbpool.setString(2, visaSerialNo);
		dbpool.setString(3, visaCode);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

	}
	

	/**
	 * 重载数据删除方法,必须给定主键.
	 * 
	 * @param visaPre String,主键
	 * @param visaSerialNo String,主键
	 * @param visaCode String,主键
	 * @exception Exception
	 *                抛出异常.
	 */
	public void delete(String visaPre, String visaSerialNo, String visaCode) throws Exception {
		// Follows the same open, begin, commit-or-rollback pattern as insert(), around the pooled
		// delete.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, visaPre, visaSerialNo, visaCode);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception exception) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
	}

	public void update(DbPool dbpool) throws Exception {
		// The key columns appear in both SET and WHERE with the same getter values, so this
		// changes every non-key column but never moves a row to a new key. For keys A, 001 and X
		// it sets visaPre = 'A' where visaPre = 'A'.
		String strSQL = " Update vsCoinsInvoicePrint Set visaPre = "
				+ "'" + sqlText(this.getVisaPre()) + "'"
				+ "," + " visaSerialNo = " 
				+ "'" + sqlText(this.getVisaSerialNo()) + "'" 
				+ "," + " visaCode = " 
				+ "'" + sqlText(this.getVisaCode()) + "'" 
				
				+ "," + " visaName = " 
				+ "'" + sqlText(this.getVisaName()) + "'" 
				+ "," + " coinsVisaPre = " 
				+ "'" + sqlText(this.getCoinsVisaPre()) + "'" 
				+ "," + " coinsVisaSerialNo = " 
				+ "'" + sqlText(this.getCoinsVisaSerialNo()) + "'"
				+ "," + " coinsVisaCode = " 
				+ "'" + sqlText(this.getCoinsVisaCode()) + "'"
				+ "," + " coinsVisaName = " 
				+ "'" + sqlText(this.getCoinsVisaName()) + "'"
								
				+ "," + " operateDate = "
				+ " date '" + sqlText(this.getOperateDate()) + "'" 
				+ "," + " operatorCode = " 
				+ "'" + sqlText(this.getOperatorCode()) + "'" 
				+ "," + " operatorName = " 
				+ "'" + sqlText(this.getOperatorName()) + "'" 
				
				+ "," + " comCode = " 
				+ "'" + sqlText(this.getComCode()) + "'" 
				+ "," + " comName = " 
				+ "'" + sqlText(this.getComName()) + "'" 
				+ "," + " remark = " 
				+ "'" + sqlText(this.getRemark()) + "'" 
				+ " Where visaSerialNo = " 
				+ "'" + sqlText(this.getVisaSerialNo()) + "'"
				+ " and visaPre = " 
				+ "'" + sqlText(this.getVisaPre())  + "' "
				+ " and visaCode = " 
				+ "'" + sqlText(this.getVisaCode())  + "' ";
		// Runs inside the caller's transaction, as insert(DbPool) does.
		dbpool.update(strSQL);
	}

	/**
	 * 重载修改:必须给定主键值.
	 * 
	 * @exception Exception
	 *                抛出异常
	 */
	public void update() throws Exception {
		// Wraps the pooled update in its own transaction and rolls back if it throws.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception exception) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
	}

	
	/**
	 * 获取信息，必须给定主键.
	 * @param dbpool 数据库连接池
	 * @param visaPre String,主键
	 * @param visaSerialNo String,主键
	 * @param visaCode String,主键
	 * @return int,0:正常退出;100:无数据 
	 * @exception Exception，抛出异常.
	 */
	public int getInfo(DbPool dbpool, String visaPre, String visaSerialNo, String visaCode) throws Exception {
		// Returns 0 after copying a matching row into this object, and 100 when nothing matched,
		// in which case the fields are left unchanged.
		int intResult = 0;
		String strSQL = " Select * From vsCoinsInvoicePrint Where " 
			+ "visaPre = ?" 
			+ " and visaSerialNo = ?" 
			+ " and visaCode = ?" ;
		dbpool.prepareInnerStatement(strSQL);
		dbpool.setString(1, visaPre);
		dbpool.setString(2, visaSerialNo);
		dbpool.setString(3, visaCode);
		ResultSet resultSet = dbpool.executePreparedQuery();
		// Copies only the first row returned.
		if (resultSet.next()) {
			this.setVisaPre(resultSet.getString("visaPre"));
			this.setVisaSerialNo(resultSet.getString("visaSerialNo"));
			this.setVisaCode(resultSet.getString("visaCode"));
			
			this.setVisaName(resultSet.getString("visaName"));
			this.setCoinsVisaPre(resultSet.getString("coinsVisaPre"));
			this.setCoinsVisaSerialNo(resultSet.getString("coinsVisaSerialNo"));
			this.setCoinsVisaCode(resultSet.getString("coinsVisaCode"));
			this.setCoinsVisaName(resultSet.getString("coinsVisaName"));
			// java.sql.Date.toString gives yyyy-mm-dd text, the form insert and update write back
			// after the date keyword; a NULL column becomes the text null.
			this.setOperateDate("" + resultSet.getDate("operateDate"));
			this.setOperatorCode(resultSet.getString("operatorCode"));
			
			this.setOperatorName(resultSet.getString("operatorName"));
			this.setComCode(resultSet.getString("comCode"));
			this.setComName(resultSet.getString("comName"));
			this.setRemark(resultSet.getString("remark"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * 获取信息，必须给定主键.
	 * @param visaPre String,主键
	 * @param visaSerialNo String,主键
	 * @param visaCode String,主键
	 * @return int,0:正常退出;100:无数据 
	 * @exception Exception，抛出异常.
	 */
	public int getInfo(String visaPre, String visaSerialNo, String visaCode) throws Exception {
		// Opens no transaction because it only reads; the pool is closed whether the lookup
		// succeeds or throws.
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(dbpool, visaPre, visaSerialNo, visaCode);
			dbpool.close();
		} catch (Exception exception) {
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
		return intResult;
	}


	

	/**
	 * 根据条件计算数据的行数.
	 * 
	 * @param dbpool
	 *            数据库连接池.
	 * @param strWhere
	 *            条件语句.
	 * @return 返回符合条件数据的条数；
	 * @exception Exception
	 *                .
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		// strWhere is appended after WHERE as given, so it must be a complete, non-empty condition
		// such as visaCode = 'X'.
		String strSQL = " SELECT COUNT(*) FROM vsCoinsInvoicePrint WHERE " + strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		// COUNT(*) yields one row, so the default of 0 applies only if no row comes back.
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * 根据条件计算数据的行数.
	 * 
	 * @param strWhere
	 *            条件语句.
	 * @return 返回符合条件数据的条数；
	 * @exception Exception
	 *                .
	 */
	public int getCount(String strWhere) throws Exception {
		// Opens its own pool on the PAYMENTDATASOURCE source and closes it on success or failure.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception exception) {
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
		return intCount;
	}


	/**
	 * 根据条件进行数据查询的方法.
	 * @param strSQL
	 *            = 查询sql 语句 .
	 * @return 返回一个VsCoinsInvoicePrintDto 类型为Vector类型 .
	 * @exception SQLException
	 *                抛出异常 SQL异常.
	 * @exception NamingException
	 *                抛出异常 命名异常 .
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		// Unlike the other wrappers, this opens the pool by the fixed name ZaiBeiGyicDataSource
		// rather than the PAYMENTDATASOURCE setting.
		dbpool.open("ZaiBeiGyicDataSource");
		try {
			vector = this.findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException sqlException) {
			dbpool.close();
			throw sqlException;
		} catch (NamingException namingException) {
			dbpool.close();
			throw namingException;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * 根据条件进行数据查询的方法.
	 * 
	 * @param dbpool
	 *            数据库连接这个类.
	 * @param strSQL
	 *            = 查询sql 语句 .
	 * @return 返回一个VsCoinsInvoicePrintDto 列表为Vector类型 .
	 * @exception SQLException
	 *                SQL异常.
	 * @exception NamingException
	 *                命名异常 .
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
		Vector vector = new Vector();
		VsCoinsInvoicePrintDto vsCoinsInvoicePrintDto = null;
		// The parameter is a WHERE fragment, not a full statement. It gets SELECT * ... WHERE in
		// front, so a fragment like visaCode = 'X' ORDER BY visaSerialNo works.
		strSQL = " SELECT * FROM vsCoinsInvoicePrint WHERE " + strSQL;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			// Builds a new plain VsCoinsInvoicePrintDto for each row, so the list holds data
			// objects that lack this class's database methods.
			vsCoinsInvoicePrintDto = new VsCoinsInvoicePrintDto();
			vsCoinsInvoicePrintDto.setVisaPre(resultSet.getString("visaPre"));
			vsCoinsInvoicePrintDto.setVisaSerialNo(resultSet.getString("visaSerialNo"));
			vsCoinsInvoicePrintDto.setVisaCode(resultSet.getString("visaCode"));
			vsCoinsInvoicePrintDto.setVisaName(resultSet.getString("visaName"));
			vsCoinsInvoicePrintDto.setCoinsVisaPre(resultSet.getString("coinsVisaPre"));
			vsCoinsInvoicePrintDto.setCoinsVisaSerialNo(resultSet.getString("coinsVisaSerialNo"));
			vsCoinsInvoicePrintDto.setCoinsVisaCode(resultSet.getString("coinsVisaCode"));
			vsCoinsInvoicePrintDto.setCoinsVisaName(resultSet.getString("coinsVisaName"));
			
			// Converts the date the same way getInfo does; a NULL date becomes the text null.
			vsCoinsInvoicePrintDto.setOperateDate(""+resultSet.getDate("operateDate"));
			vsCoinsInvoicePrintDto.setOperatorCode(resultSet.getString("operatorCode"));
			vsCoinsInvoicePrintDto.setOperatorName(resultSet.getString("operatorName"));
			vsCoinsInvoicePrintDto.setComCode(resultSet.getString("comCode"));
			vsCoinsInvoicePrintDto.setComName(resultSet.getString("comName"));
			vsCoinsInvoicePrintDto.setRemark(resultSet.getString("remark"));
			
			vector.add(vsCoinsInvoicePrintDto);
		}
		resultSet.close();
		return vector;
	}


}
