/*
 * Buffers PrpJvoucherNoSchema records for the PrpJvoucherNo table in a Vector and connects it to
 * DBPrpJvoucherNo. The query variants check the matching row count against a limit and then
 * replace the vector with the fetched rows. When no limit is passed, it is taken from the
 * QUERY_LIMIT_COUNT setting. save inserts every buffered record in order, either on the caller's
 * pool or in its own transaction on the PAYMENTDATASOURCE pool.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJvoucherNo;
import com.sylarix.sff.schema.PrpJvoucherNoSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJvoucherNo {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        // Drops held records by swapping in a new Vector. Every query calls this after the limit
        // check, so a rejected query keeps the previous rows.
        schemas = new Vector();
    }

    /**
     * 设置某一记录.
     * 
     * @return: void
     */
    public void setArr(PrpJvoucherNoSchema iPrpJvoucherNoSchema) throws Exception {
      try{
        schemas.add(iPrpJvoucherNoSchema);
      }catch(Exception e){
        throw e;
      }
    }

    /**
     * 获取某一记录.
     * 
     * @return: PrpJvoucherNoSchema
     */
    public PrpJvoucherNoSchema getArr(int index) throws Exception {
    	PrpJvoucherNoSchema prpJvoucherNoSchema = null;
      try{
    	  prpJvoucherNoSchema = (PrpJvoucherNoSchema) schemas.get(index);
        return prpJvoucherNoSchema;
      }catch(Exception e){
        throw e;
      }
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
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
    	String strSqlStatement = "";
      DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo();
      // A positive limit triggers a count first. With limit 500, a condition matching 500 rows
      // proceeds and one matching 501 throws UserException. Zero or a negative limit skips the
      // count.
      if (iLimitCount > 0) {
        if (dbPrpJvoucherNo.getCount(iWherePart) > iLimitCount) {
          throw new UserException(-98, -1003, "BLPrpJvoucherNo.query");
        }
      }
      initArr();
      strSqlStatement = " SELECT * FROM PrpJvoucherNo WHERE " + iWherePart;
      schemas = dbPrpJvoucherNo.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
    	String strSqlStatement = "";
      DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo();
      if (iLimitCount > 0) {
        if (dbPrpJvoucherNo.getCount(iWherePart) > iLimitCount) {
          throw new UserException(-98, -1003, "BLPrpJvoucherNo.query");
        }
      }
      initArr();
      strSqlStatement = " SELECT * FROM PrpJvoucherNo WHERE " + iWherePart;
      schemas = dbPrpJvoucherNo.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception {
      int i = 0;
      DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo();
      // One access object is reused with setSchema for each record. The loop stops at the first
      // failing insert and leaves commit or rollback to whoever owns dbpool.
      for (i = 0; i < schemas.size(); i++) {
        dbPrpJvoucherNo.setSchema((PrpJvoucherNoSchema) schemas.get(i));
        dbPrpJvoucherNo.insert(dbpool);
      }
    }

    public void save() throws Exception {
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      try{
        // All inserts run in one transaction. Any exception rolls back the earlier inserts and is
        // rethrown, and the pool is closed in finally.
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

    public static void main(String[] args) {
    }

}
