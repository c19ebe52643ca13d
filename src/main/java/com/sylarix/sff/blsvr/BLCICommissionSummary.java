/*
 * Manages commission summary rows from CICOMMISSIONSUMMARY. A capped query fills the shared
 * vector, and callers can then change the rows by index. Save writes the rows as inserts and
 * update writes them as updates, each walking the vector in order through one reused
 * DBCICommissionSummary object. The forms taking a DbPool leave transaction control to the caller.
 * The forms without a pool open the DDCCDATASOURCE connection, wrap the whole loop in one
 * transaction and close it afterwards.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBCICommissionSummary;
import com.sylarix.sff.schema.CICommissionSummarySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLCICommissionSummary {

	private Vector schemas = new Vector();

	// 初始化vector
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	// 将一对象加入vector中
	public void setArr(CICommissionSummarySchema iCICommissionSummarySchema) throws Exception {
		try {
			this.schemas.add(iCICommissionSummarySchema);
		} catch (Exception e) {
			throw e;
		}
	}

	// 获得一个vector元素
	public CICommissionSummarySchema getArr(int index) throws Exception {
		CICommissionSummarySchema iCICommissionSummarySchema = null;
		try {
			// Returns the stored object itself, so changes to it show up in a later save or
			// update.
			iCICommissionSummarySchema = (CICommissionSummarySchema) schemas.get(index);
			return iCICommissionSummarySchema;
		} catch (Exception e) {
			throw e;
		}
	}

	// 删除vector第index个元素
	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception // 送出查询请求
	{
		String strSqlStatement = "";
		DBCICommissionSummary dbCICommissionSummary = new DBCICommissionSummary();
		if (iLimitCount > 0 && dbCICommissionSummary.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "CICommissionSummary.query");
		}
		initArr();
		strSqlStatement = " SELECT * FROM CICOMMISSIONSUMMARY WHERE " + iWherePart;
		schemas = dbCICommissionSummary.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception // 送出查询请求
	{
		String strSqlStatement = "";
		DBCICommissionSummary dbCICommissionSummary = new DBCICommissionSummary();
		// Exceeding the cap raises UserException with codes -98 and -1003 and the table name as
		// context, before any rows are fetched.
		if (iLimitCount > 0 && dbCICommissionSummary.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "CICommissionSummary.query");
		}
		initArr();
		strSqlStatement = " SELECT * FROM CICOMMISSIONSUMMARY WHERE " + iWherePart;
		// The fetched vector replaces the buffer outright, so rows added with setArr before this
		// call are dropped.
		schemas = dbCICommissionSummary.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception {
		DBCICommissionSummary dbCICommissionSummary = new DBCICommissionSummary();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbCICommissionSummary.setSchema((CICommissionSummarySchema) schemas.get(i));
			dbCICommissionSummary.insert(dbpool);
		}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Unlike save, this writes through update, so it suits rows first loaded by query and then
	 * edited. The loop stops at the first failure, leaving later rows unwritten.
	 */
	public void update(DbPool dbpool) throws Exception {
		DBCICommissionSummary dbCICommissionSummary = new DBCICommissionSummary();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbCICommissionSummary.setSchema((CICommissionSummarySchema) schemas.get(i));
			dbCICommissionSummary.update(dbpool);
		}
	}

	/**
	 * One transaction covers every row: if the third of five updates fails, the first two are
	 * rolled back too, and the exception reaches the caller after the pool is closed.
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.update(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

}
