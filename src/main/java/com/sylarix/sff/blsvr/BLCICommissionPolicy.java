/*
 * Keeps policy commission rows in a vector, loads them from CICOMMISSIONPOLICY under a where
 * clause and a row cap, and inserts them back one by one. It follows the same query, index-access
 * and save steps as the endorsement buffer.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBCICommissionPolicy;
import com.sylarix.sff.schema.CICommissionPolicySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLCICommissionPolicy {

	private Vector schemas = new Vector();

	// 初始化vector
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	// 将一对象加入vector中
	public void setArr(CICommissionPolicySchema iCICommissionPolicySchema) throws Exception {
		try {
			this.schemas.add(iCICommissionPolicySchema);
		} catch (Exception e) {
			throw e;
		}
	}

	// 获得一个vector元素
	public CICommissionPolicySchema getArr(int index) throws Exception {
		CICommissionPolicySchema iCICommissionPolicySchema = null;
		try {
			// An index outside 0 to size minus one throws ArrayIndexOutOfBoundsException, which
			// the catch passes on unchanged.
			iCICommissionPolicySchema = (CICommissionPolicySchema) schemas.get(index);
			return iCICommissionPolicySchema;
		} catch (Exception e) {
			throw e;
		}
	}

	// 删除vector第index个元素
	public void remove(int index) throws Exception {
		try {
			// Later rows shift down one place, so removing several rows by index works from the
			// highest index down.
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
		DBCICommissionPolicy dbCICommissionPolicy = new DBCICommissionPolicy();
		if (iLimitCount > 0 && dbCICommissionPolicy.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "CICommissionPolicy.query");
		}
		initArr();
		// The caller's text is appended after WHERE as is, so it must be a complete condition such
		// as "policyno = 'X'".
		strSqlStatement = " SELECT * FROM CICOMMISSIONPOLICY WHERE " + iWherePart;
		schemas = dbCICommissionPolicy.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception // 送出查询请求
	{
		String strSqlStatement = "";
		DBCICommissionPolicy dbCICommissionPolicy = new DBCICommissionPolicy();
		if (iLimitCount > 0 && dbCICommissionPolicy.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "CICommissionPolicy.query");
		}
		initArr();
		strSqlStatement = " SELECT * FROM CICOMMISSIONPOLICY WHERE " + iWherePart;
		// Only the row fetch uses the caller's pool; the count check above is made without it.
		schemas = dbCICommissionPolicy.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception {
		DBCICommissionPolicy dbCICommissionPolicy = new DBCICommissionPolicy();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			// The same DB object is reloaded for each row, so its state after the loop is that of
			// the last row.
			dbCICommissionPolicy.setSchema((CICommissionPolicySchema) schemas.get(i));
			dbCICommissionPolicy.insert(dbpool);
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

}
