/*
 * Maps rows of the prpjcommissioncomdcode table, keyed by comCode and deptCode together, to and
 * from the inherited schema fields, with every column read and bound as a string. Each operation
 * has a form that works on a caller's DbPool and leaves transactions to the caller, and a form
 * that opens its own pool on the PAYMENTDATASOURCE property. Writes through the own-pool forms run
 * in a transaction that is rolled back on failure. A batch insert prepares one statement and
 * queues one bound parameter set per list item, so a whole list goes out in one execution.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJcommissionComdCodeSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inherits the six fields that every method here binds or fills.
 */
public class DBPrpJcommissionComdCode extends PrpJcommissionComdCodeSchema {

	/**
	 * Binds the six columns in the order listed and runs inside whatever transaction the caller's
	 * pool has open.
	 */
	public void insert(DbPool dbpool) throws Exception {
		String strSQL = " Insert Into prpjcommissioncomdcode( "
			+ " comCode, "
			+ " deptCode, "
			+ " deptName, "
			+ " comLevel, "
			+ " validStatus, "
			+ " flag) values(?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++,getComCode());
		dbpool.setString(index++,getDeptCode());
		dbpool.setString(index++,getDeptName());
		dbpool.setString(index++,getComLevel());
		dbpool.setString(index++,getValidStatus());
		dbpool.setString(index++,getFlag());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Same insert in its own transaction, rolled back and rethrown on failure.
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
	 * Prepares the insert once, then for each list element binds all six placeholders and queues
	 * the set with addBatch before sending the batch in one call. Each element must be a
	 * PrpJcommissionComdCodeSchema, or the cast throws before anything is executed; an empty list
	 * reaches executePreparedUpdateBatch with nothing queued.
	 */
	public void insertAll(DbPool dbpool,List flogList) throws Exception {
		String strSQL = " Insert Into prpjcommissioncomdcode( "
			+ " comCode, "
			+ " deptCode, "
			+ " deptName, "
			+ " comLevel, "
			+ " validStatus, "
			+ " flag) values(?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		for(int i=0;i<flogList.size();i++){ //设置值.
			// index restarts at 1 for each element because every batch entry needs its own full
			// set of parameters.
			int index = 1;
				PrpJcommissionComdCodeSchema item = (PrpJcommissionComdCodeSchema) flogList.get(i);
				dbpool.setString(index++,item.getComCode());
			    dbpool.setString(index++,item.getDeptCode());
				dbpool.setString(index++,item.getDeptName());
				dbpool.setString(index++,item.getComLevel());
				dbpool.setString(index++,item.getValidStatus());
				dbpool.setString(index++,item.getFlag());
				dbpool.addBatch();
        	}
		dbpool.executePreparedUpdateBatch(); //执行PreparedStatement
		dbpool.closePreparedStatement(); //关闭dbpool中的PreparedStatement 对象
		}

	/**
	 * All batched rows are committed together, or on any exception rolled back together before the
	 * exception is rethrown.
	 */
	public void insertAll(List imgList) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			insertAll(dbpool, imgList);
			dbpool.commitTransaction();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			throw ex;
		} finally {
		  if (null != dbpool)
			dbpool.close();
		}
	}

	/**
	 * Removes rows matching both key parts; no match simply removes nothing.
	 */
	public void delete(DbPool dbpool, String comCode, String deptCode) throws Exception {
		String strSQL = " Delete From prpjcommissioncomdcode " +
		" Where " +
		" comCode = ? " +
		" And deptCode = ? ";
	dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++,comCode);
		dbpool.setString(index++,deptCode);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	public void delete(String comCode, String deptCode) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, comCode, deptCode);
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
	 * The WHERE values come from the same getters as the SET values, so only a row whose comCode
	 * and deptCode already equal this object's is changed, and in effect only deptName, comLevel,
	 * validStatus and flag can change.
	 */
	public void update(DbPool dbpool) throws Exception {
		String strSQL = " Update prpjcommissioncomdcode Set "
			+ " comCode = ?, "
			+ " deptCode = ?, "
			+ " deptName = ?, "
			+ " comLevel = ?, "
			+ " validStatus = ?, "
			+ " flag = ? where comCode = ? and deptCode = ? ";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++,getComCode());
		dbpool.setString(index++,getDeptCode());
		dbpool.setString(index++,getDeptName());
		dbpool.setString(index++,getComLevel());
		dbpool.setString(index++,getValidStatus());
		dbpool.setString(index++,getFlag());

		// Placeholders 7 and 8 carry the key for the WHERE clause.
		dbpool.setString(index++,getComCode());
		dbpool.setString(index++,getDeptCode());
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
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			throw ex;
		} finally {
		  if (null != dbpool)
			dbpool.close();
		}
	}

	/**
	 * Copies the first matching row into this object and returns 0, or returns 100 with the fields
	 * left as they were when none matches.
	 */
	public int getInfo(DbPool dbpool, String comCode, String deptCode) throws Exception {
		int intResult = 0;
		String strSQL = " Select * From prpjcommissioncomdcode " +
		" Where " +
		" comCode = ? " +
		" And deptCode = ? ";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++,comCode);
		dbpool.setString(index++,deptCode);

		ResultSet Result = dbpool.executePreparedQuery();
		if (Result.next()) {
			setComCode(Result.getString("comCode"));
			setDeptCode(Result.getString("deptCode"));
			setDeptName(Result.getString("deptName"));
			setComLevel(Result.getString("comLevel"));
			setValidStatus(Result.getString("validStatus"));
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
	 * A read only, so no transaction; the pool is closed on success and on failure.
	 */
	public int getInfo(String comCode, String deptCode) throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(dbpool, comCode, deptCode);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

	public void open(String strSQL) {
	}

	public void fetch(int counts) {
	}

	public void close() {
	}

	/**
	 * strWhere goes through SqlUtils.getWherePartForGetCount and the result is appended after
	 * WHERE as raw SQL text. Returns 0 if the query yields no row.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(*) FROM prpjcommissioncomdcode WHERE " + strWhere1;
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
	 * through finally, which still closes the pool.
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
	 * Runs strSQL as a complete query and builds one new schema object per row in result order,
	 * without touching this object's fields. getString keeps a NULL column as null in the copied
	 * object, and no rows gives an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
		Vector vector = new Vector();
		PrpJcommissionComdCodeSchema dbpage = null;
		ResultSet results = dbpool.query(strSQL);
		while (results.next()) {
			dbpage = new PrpJcommissionComdCodeSchema();
			dbpage.setComCode(results.getString("comCode"));
			dbpage.setDeptCode(results.getString("deptCode"));
			dbpage.setDeptName(results.getString("deptName"));
			dbpage.setComLevel(results.getString("comLevel"));
			dbpage.setValidStatus(results.getString("validStatus"));
			dbpage.setFlag(results.getString("flag"));

			vector.add(dbpage);
		}
		results.close();
		return vector;
	}

	public static void main(String[] args) {
	}
}
