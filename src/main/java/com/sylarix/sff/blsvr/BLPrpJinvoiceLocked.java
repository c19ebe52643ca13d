/*
 * Keeps a list of PrpJinvoiceLockedSchema records, filled by querying the PrpJinvoiceLocked table
 * through DBPrpJinvoiceLocked or built with setArr, and inserts that list with save. Query row
 * caps are read from SysConst, while save opens its pool on the PAYMENTDATASOURCE setting from
 * SysConfig. save() wraps the inserts in one transaction that rolls back on any failure.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJinvoiceLocked;
import com.sylarix.sff.schema.PrpJinvoiceLockedSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJinvoiceLocked {
	private Vector schemas = new Vector();

	public void initArr() throws Exception {		//初始化序列
		schemas = new Vector();
	}

	public void setArr(PrpJinvoiceLockedSchema iPrpJinvoiceLockedSchema) throws Exception { // 往序列中添加一个值
		try {
			schemas.add(iPrpJinvoiceLockedSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public PrpJinvoiceLockedSchema getArr(int index) throws Exception {
		PrpJinvoiceLockedSchema prpJinvoiceLockedSchema = null;
		try {
			prpJinvoiceLockedSchema = (PrpJinvoiceLockedSchema) schemas.get(index);//再根据索引取得原值
		} catch (Exception e) {
			throw e;
		}
		return prpJinvoiceLockedSchema;
	}


	public void remove(int index) throws Exception {
	    try {
	      schemas.remove(index);
	    } catch (Exception e) {	//如果是要删除的值并不存在，让系统自动抛错
	      throw e;
	    }
	  }

	public int getSize() throws Exception {	// 返回序列的大小
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
	    // The cap is parsed from QUERY_LIMIT_COUNT as returned by SysConst, trimmed first; a
	    // non-numeric value throws before any query.
	    query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked();
		// With a cap of 100 and 101 matching rows, UserException is thrown and the list is not
		// touched; a cap of 0 or below skips the count.
		if (iLimitCount > 0 && dbPrpJinvoiceLocked.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJinvoiceLocked.query"); // 返回的查询结果数量超过最大值
		}
		// Emptied first, so a failing select leaves no stale rows behind.
		initArr();
		strSqlStatement = " SELECT * FROM PrpJinvoiceLocked WHERE " + iWherePart;
		schemas = dbPrpJinvoiceLocked.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
	    query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked();
		if (iLimitCount > 0 && dbPrpJinvoiceLocked.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJinvoiceLocked.query"); // 返回的查询结果数量超过最大值
		}
		initArr();
		// No ORDER BY is added, so the order of rows in the list is up to the database.
		strSqlStatement = " SELECT * FROM PrpJinvoiceLocked WHERE " + iWherePart;
		schemas = dbPrpJinvoiceLocked.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception {
		DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked();
		int i = 0;
		// Inserts each element in list order on the caller's pool without its own transaction.
		for (i = 0; i < schemas.size(); i++) {
			dbPrpJinvoiceLocked.setSchema((PrpJinvoiceLockedSchema) schemas.get(i));
			dbPrpJinvoiceLocked.insert(dbpool);
		}
	}

	/**
	 * 此处完成事务处理，表明一个完整拟业务逻辑单元的完成
	 * @throws Exception
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// The transaction spans all inserts, so one failing insert rolls back the rest of this
			// call before the exception is rethrown.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e1) {
			dbpool.rollbackTransaction();
			throw e1;
		} finally {
			dbpool.close();
		}
	}

	public static void main(String args[]) {
	}

}
