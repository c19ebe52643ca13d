/*
 * Keeps an in-memory Vector of PrpJtaskPoolFastChannelSchema records for the
 * PrpJtaskPoolFastChannel table and passes them to and from a DBPrpJtaskPoolFastChannel access
 * object. Each query variant builds a SELECT from a condition the caller supplies. Most variants
 * first count the matching rows against a limit, and every variant then replaces the vector with
 * the fetched rows. save and update walk the vector in order and insert or update each record.
 * Methods that take a DbPool run on the caller's connection, while save(), update(), getList and
 * the unpooled paged query open their own pool on PAYMENTDATASOURCE and close it before returning.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJtaskPoolFastChannel;
import com.sylarix.sff.schema.PrpJtaskPoolFastChannelSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJtaskPoolFastChannel {

    /**
     * Every method shares this vector. Queries and initArr replace it with a new Vector, so a
     * reference taken earlier from getSchemas keeps the old rows and does not follow later loads.
     */
    private Vector schemas = new Vector();
    // Log 日志
    private static Log logger = LogFactory.getLog(BLPrpJtaskPoolFastChannel.class);
    public void initArr() throws Exception {
    	schemas = new Vector();
    }

    /**
     * 设置某一记录.
     * 
     * @return: void
     */
    public void setArr(PrpJtaskPoolFastChannelSchema iPrpJtaskPoolSchema) throws Exception {
      try{
    	  schemas.add(iPrpJtaskPoolSchema);
      }catch(Exception e){
        throw e;
      }
    }

    /**
     * 获取某一记录.
     * 
     * @return: PrpJtaskPoolFastChannelSchema
     */
    public PrpJtaskPoolFastChannelSchema getArr(int index) throws Exception {
    	PrpJtaskPoolFastChannelSchema prpJtaskPoolSchema = null;
      try{
    	  prpJtaskPoolSchema = (PrpJtaskPoolFastChannelSchema) schemas.get(index);
        return prpJtaskPoolSchema;
      }catch(Exception e){
        throw e;
      }
    }

    /**
     * 获取所有记录.
     * 
     * @return: Vector
     */
    public Vector getSchemas() throws Exception {
      // Returns the live vector itself, so adding to or removing from the result changes what save
      // and update will write.
      return schemas;
    }

    /**
     * 删除某一记录.
     * 
     * @return: void
     */
    public void remove(int index) throws Exception {
      try{
    	  schemas.remove(index);
      }catch(Exception e){
        throw e;
      }
    }

    /**
     * 获取查询个数.
     * 
     * @return: int
     */
    public int getSize() throws Exception {
      return schemas.size();
    }


    public void query(String iWherePart) throws UserException, Exception {
        // The limit comes from the trimmed QUERY_LIMIT_COUNT setting. A non-numeric value makes
        // parseInt throw before any database work starts.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
    	String strSqlStatement = "";
      DBPrpJtaskPoolFastChannel dbPrpJtaskPool = new DBPrpJtaskPoolFastChannel();
      // A limit of zero or less skips the count and loads the whole result. Otherwise a count
      // above the limit, for example 501 rows against 500, aborts before the vector is touched.
      if (iLimitCount > 0) {
        if (dbPrpJtaskPool.getCount(iWherePart) > iLimitCount) {
          throw new UserException(-98, -1003, "BLPrpJtaskPoolFastChannel.query", "查询结果个数超过系统限制");
        }
      }
      initArr();
      // The condition is appended verbatim after WHERE, so it must be a complete SQL boolean
      // expression with any values already quoted.
      strSqlStatement = " SELECT * FROM PrpJtaskPoolFastChannel WHERE " + iWherePart;
      schemas = dbPrpJtaskPool.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
    	String strSqlStatement = "";
      DBPrpJtaskPoolFastChannel dbPrpJtaskPool = new DBPrpJtaskPoolFastChannel();
      if (iLimitCount > 0) {
        if (dbPrpJtaskPool.getCount(dbpool, iWherePart) > iLimitCount) {
          throw new UserException(-98, -1003, "BLPrpJtaskPoolFastChannel.query");
        }
      }
      initArr();
      strSqlStatement = " SELECT * FROM PrpJtaskPoolFastChannel WHERE " + iWherePart;
      schemas = dbPrpJtaskPool.findByConditions(dbpool, strSqlStatement);
    }
    
    public void query(String iWherePart,int intPageNum,int intPageCount) throws UserException, Exception {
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
    
    public void query(DbPool dbpool, String iWherePart,int intPageNum,int intPageCount) throws UserException, Exception {
        String strSqlStatement = "";
        //返回列表的起止页面
        int intStartNum = 0;
        int intEndNum = 0;
        // Converts a 1-based page number into bounds. Page 3 with size 20 gives start 40 and end
        // 60, and page 1 gives 0 and 20. No row-count limit is checked in this variant.
        intStartNum = (intPageNum - 1) * intPageCount;
        intEndNum = intPageNum * intPageCount;
        DBPrpJtaskPoolFastChannel dbPrpJtaskPool = new DBPrpJtaskPoolFastChannel();
        initArr();
        strSqlStatement = "Select * From PrpJtaskPoolFastChannel Where " + iWherePart;
        strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(strSqlStatement, intStartNum, intEndNum,"taskpackno");
        schemas = dbPrpJtaskPool.findByConditions(dbpool,strSqlStatement);
      }

    public void save(DbPool dbpool) throws Exception {
      int i = 0;
      DBPrpJtaskPoolFastChannel dbPrpJtaskPool = new DBPrpJtaskPoolFastChannel();
      // One access object is reused by resetting its schema for each record, so rows are inserted
      // in vector order. An exception stops the loop and leaves later records unwritten, and any
      // rollback on this pool is the caller's job.
      for (i = 0; i < schemas.size(); i++) {
        dbPrpJtaskPool.setSchema((PrpJtaskPoolFastChannelSchema) schemas.get(i));
        dbPrpJtaskPool.insert(dbpool);
      }
    }

    public void save() throws Exception {
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      try{
        // The transaction makes the inserts from save(dbpool) commit together. Any exception rolls
        // all of them back and is rethrown, and finally closes the pool either way.
        dbpool.beginTransaction();
        save(dbpool);
        dbpool.commitTransaction();
      }
      catch(Exception e){
        dbpool.rollbackTransaction();
        throw e;
      }finally{
        dbpool.close();
      }
    }
    public void query(DbPool dbpool,String iWherePart,String OrderByWherePart,int iLimitCount) throws UserException,
    	    Exception{
    	String strSqlStatement = "";
        DBPrpJtaskPoolFastChannel dbPrpJtaskPool = new DBPrpJtaskPoolFastChannel();
        if (iLimitCount > 0) {
          if (dbPrpJtaskPool.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJtaskPoolFastChannel.query");
          }
        }
        initArr();
        // The count check above uses only iWherePart. OrderByWherePart is appended after a space,
        // so it must carry its own ORDER BY keyword.
        strSqlStatement = " SELECT * FROM PrpJtaskPoolFastChannel WHERE " + iWherePart + " " + OrderByWherePart;
        schemas = dbPrpJtaskPool.findByConditions(dbpool, strSqlStatement);
    }
    
    /**
     * 数据更新操作（独立事务）
     * **/
    public void update() throws Exception {
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      try{
        dbpool.beginTransaction();
        update(dbpool);
        dbpool.commitTransaction();
      }
      catch(Exception e){
        dbpool.rollbackTransaction();
        throw e;
      }finally{
        dbpool.close();
      }
    }

    public void update(DbPool dbpool) throws Exception {
      DBPrpJtaskPoolFastChannel dbPrpJtaskPool = new DBPrpJtaskPoolFastChannel();
      int i = 0;
      // Like save(dbpool), this issues one update per held record in order on the caller's pool
      // and leaves commit or rollback to the caller.
      for (i = 0; i < schemas.size(); i++) {
        dbPrpJtaskPool.setSchema((PrpJtaskPoolFastChannelSchema) schemas.get(i));
        dbPrpJtaskPool.update(dbpool);
      }
    }
    public void getList(String iWherePart) throws Exception {
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    	try {
	    	DBPrpJtaskPoolFastChannel dbPrpJtaskPool = new DBPrpJtaskPoolFastChannel();
	        initArr();
	        // Unlike query, the argument follows FROM directly, so it must begin with the table
	        // name and carry any WHERE clause itself. The statement is printed to standard error
	        // before it runs.
	        String strSqlStatement = " SELECT * FROM " + iWherePart;
	        System.err.println("获取任务池查询条件："+strSqlStatement);
	        schemas = dbPrpJtaskPool.findByConditions(dbpool, strSqlStatement);
    	}catch(Exception e) {
    		throw e;
    	}finally{
    		dbpool.close();
    	}
    }

    public static void main(String[] args) {

    }

}
