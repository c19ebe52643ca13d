/*
 * Keeps a list of PrpJofflineTaskInfo schema records and moves it to and from the
 * PrpJofflineTaskInfo table. Queries replace the list with rows matching a caller-written WHERE
 * condition, under a row-count limit, with an added order clause, or as one page ordered by
 * packno. save inserts and update rewrites every held record through DBPrpJofflineTaskInfo, each
 * either on a caller's pool or in its own transaction on the PAYMENTDATASOURCE connection.
 * updatePayStatus bypasses the list and writes remind info straight to matching rows by SQL.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJofflineTaskInfo;
import com.sylarix.sff.schema.PrpJofflineTaskInfoSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJofflineTaskInfo {
	private Vector schemas = new Vector();
    private static Log logger = LogFactory.getLog(BLPrpJofflineTaskInfo.class);

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(PrpJofflineTaskInfoSchema iPrpJofflineTaskInfoSchema) throws Exception {
		try {
			schemas.add(iPrpJofflineTaskInfoSchema);
		} catch (Exception e) {
			throw e;
		}
		return;
	}

	public PrpJofflineTaskInfoSchema getArr(int index) throws Exception {
		PrpJofflineTaskInfoSchema prpJofflineTaskInfoSchema = null;

		try {
			prpJofflineTaskInfoSchema = (PrpJofflineTaskInfoSchema) schemas.get(index);
			return prpJofflineTaskInfoSchema;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 *
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getSchemas() throws Exception {
		// Returns the field itself, so changes made through it change the held list.
		return schemas;
	}

	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
		return;
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 *查询条件
	 * @param iWherePart
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// The limit comes from the QUERY_LIMIT_COUNT setting; a non-numeric value makes parseInt
		// throw.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 查询
	 * @param iWherePart
	 * @param iLimitCount
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJofflineTaskInfo dbPrpJofflineTaskInfo = new DBPrpJofflineTaskInfo();
		// A limit of zero or less skips the count; over the limit, a UserException carrying a
		// message is thrown and the list is left as it was.
		if(iLimitCount > 0 && dbPrpJofflineTaskInfo.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJofflineTaskInfo.query","查询结果个数超过系统限制");
		} else {
			initArr();
			strSqlStatement = " SELECT * FROM PrpJofflineTaskInfo WHERE " + iWherePart;
			schemas = dbPrpJofflineTaskInfo.findByConditions(strSqlStatement);
			return;
		}
	}
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJofflineTaskInfo dbPrpJofflineTaskInfo = new DBPrpJofflineTaskInfo();
		// The pool variants count through the same pool they select with.
		if(iLimitCount > 0 && dbPrpJofflineTaskInfo.getCount(dbpool, iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJofflineTaskInfo.query");
		} else {
			initArr();
			strSqlStatement = " SELECT * FROM PrpJofflineTaskInfo WHERE " + iWherePart;
			schemas = dbPrpJofflineTaskInfo.findByConditions(dbpool, strSqlStatement);
			return;
		}
	}


	public void query(String iWherePart,int intPageNum,int intPageCount) throws UserException,Exception{

		// Opens its own pool and closes it in finally; no transaction is begun for this read.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try{
			query(dbpool,iWherePart,intPageNum,intPageCount);
		}catch(Exception e){
			throw e;
		}finally{
			dbpool.close();
		}
	}


	public void query(DbPool dbpool,String iWherePart,int intPageNum,int intPageCount) throws UserException,Exception{
		String strSqlStatement = "";
		int intStartNum = 0;
        int intEndNum = 0;

        // Page numbers start at 1: page 3 of 20 rows gives a start of 40 and an end of 60, and
        // page 1 starts at 0.
        intStartNum = (intPageNum -1)*intPageCount ;
        intEndNum = intPageNum * intPageCount;


        DBPrpJofflineTaskInfo dbPrpJofflineTaskInfo = new DBPrpJofflineTaskInfo();

        initArr();
        strSqlStatement = "Select * From PrpJofflineTaskInfo Where " + iWherePart ;
        // The page window is cut from rows ordered by packno, and no count limit is applied to
        // this variant.
        strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(strSqlStatement,intStartNum,intEndNum,"packno");

        schemas = dbPrpJofflineTaskInfo.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 *保存
	 * @param dbpool
	 * @throws Exception
	 */
	public void save(DbPool dbpool) throws Exception {
		DBPrpJofflineTaskInfo dbPrpJofflineTaskInfo = new DBPrpJofflineTaskInfo();
		int i = 0;

			// One DB object is reused with its schema reset before each insert; a failure leaves
			// earlier inserts to the caller's transaction.
			for(i = 0;i <schemas.size();i++) {
				dbPrpJofflineTaskInfo.setSchema((PrpJofflineTaskInfoSchema)schemas.get(i));
				dbPrpJofflineTaskInfo.insert(dbpool);
			}
	}
	/**
	 *开启事务
	 * @throws Exception
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// Begin before inserting so a failure on any record rolls back all of them.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch(Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally{
			dbpool.close();
		}
		return;
	}

	
	public void query(DbPool dbpool, String iWherePart,String OrderByWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJofflineTaskInfo dbPrpJofflineTaskInfo = new DBPrpJofflineTaskInfo();
		if(iLimitCount > 0 && dbPrpJofflineTaskInfo.getCount(dbpool, iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJofflineTaskInfo.query");
		} else {
			initArr();
			// The order part follows a space and must be a full clause, such as "ORDER BY packno".
			strSqlStatement = " SELECT * FROM PrpJofflineTaskInfo WHERE " + iWherePart+" "+OrderByWherePart;
			schemas = dbPrpJofflineTaskInfo.findByConditions(dbpool, strSqlStatement);
			return;
		}
	}
	/** 修改
	 * @throws Exception
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// All record updates share one transaction and are rolled back together on any
			// failure.
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
		} catch(Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally{
			dbpool.close();
		}
		return;
	}
	public void update(DbPool dbpool) throws Exception {
		DBPrpJofflineTaskInfo dbPrpJofflineTaskInfo = new DBPrpJofflineTaskInfo();
		int i = 0;
		// Updates each held record in list order with the same reused DB object.
		for(i = 0;i <schemas.size();i++) {
			dbPrpJofflineTaskInfo.setSchema((PrpJofflineTaskInfoSchema)schemas.get(i));
			dbPrpJofflineTaskInfo.update(dbpool);
		}
	}
	public void updatePayStatus(DbPool dbpool,String centerCode,String userCode,String remindInfo) throws Exception{
		 // Only the remindInfo column changes, on every row matching both centerCode and userCode;
		 // a null argument becomes the text null inside the quotes.
		 String strSQL =" update prpjofflineTaskInfo s " +
		                "    set s.remindInfo = '"+escapeSql(remindInfo)+"'  "+
		                "	where s.centerCode = '"+escapeSql(centerCode)+"' "+
		                "  and s.userCode = '"+escapeSql(userCode)+"' "+
		                "     ";
            dbpool.executeUpdate(strSQL);
	}

	// Doubles single quotes so a value cannot end the SQL string literal; null stays null
	private static String escapeSql(String value) {
		// For example, "it's" becomes "it''s".
		return value == null ? null : value.replace("'", "''");
	}

	public static void main(String args[]) {
	}
}
