/*
 * Keeps PrpJallocMid schema rows in an in-memory Vector and loads, inserts or deletes PrpJallocMid
 * table rows through DBPrpJallocMid and DbPool. Queries replace the list with the rows matching a
 * WHERE fragment, by default capped by the QUERY_LIMIT_COUNT setting. getData loads all rows for
 * one certino without that cap, and cancel deletes them. The save, cancel and getData forms
 * without a DbPool open one on PAYMENTDATASOURCE and close it, wrapping the writes in a
 * transaction.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJallocMid;
import com.sylarix.sff.schema.PrpJallocMidSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJallocMid {
  public BLPrpJallocMid() {
  }

  /**
   * Each query replaces this list, and save reads it in order.
   */
  private Vector schemas = new Vector();

  public void initArr() throws Exception {
    schemas = new Vector();
  }

  public void setArr(PrpJallocMidSchema iPrpJallocMidSchema) throws Exception {
    try {
      schemas.add(iPrpJallocMidSchema);
    }
    catch (Exception e) {
      throw e;
    }

  }

  public PrpJallocMidSchema getArr(int index) throws Exception {
    PrpJallocMidSchema prpJallocMidSchema = null;
    try {
      prpJallocMidSchema = (PrpJallocMidSchema) schemas.get(index);
    }
    catch (Exception e) {
      throw e;
    }
    return prpJallocMidSchema;
  }

  public void remove(int index) throws Exception {
    try {
      schemas.remove(index);
    }
    catch (Exception e) {
      throw e;
    }
  }

  public int getSize() throws Exception {
    return schemas.size();
  }

  public void query(String iWherePart) throws UserException, Exception {
    // The default cap comes from QUERY_LIMIT_COUNT, trimmed and then parsed; a value that is not
    // an integer makes parseInt throw before any database work.
    query(iWherePart,Integer.parseInt(SysConfig.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  public void query(String iWherePart, int iLimitCount) throws UserException,
      Exception {
    String strSqlStatement = "";
    DBPrpJallocMid dbPrpJallocMid = new DBPrpJallocMid();

    // A limit of 0 or less skips counting. When the count is over the limit, a UserException is
    // thrown and the current list is left as it was.
    if (iLimitCount > 0) {
      if (dbPrpJallocMid.getCount(iWherePart) > iLimitCount) {
	  	  throw new UserException(-98,-1003,"BLPrpJallocMid.query");
      }
    }

    initArr();
    strSqlStatement = " SELECT * FROM PrpJallocMid WHERE "
		      + iWherePart;
    schemas = dbPrpJallocMid.findByConditions(strSqlStatement);
  }

  public void query(DbPool dbpool, String iWherePart) throws UserException,
      Exception {
    query(dbpool, iWherePart,Integer.parseInt(SysConfig.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,
      Exception {
    String strSqlStatement = "";
    DBPrpJallocMid dbPrpJallocMid = new DBPrpJallocMid();

    if (iLimitCount > 0) {
      if (dbPrpJallocMid.getCount(iWherePart) > iLimitCount) {
      	  throw new UserException(-98,-1003,"BLPrpJallocMid.query");
      }
    }

    initArr();
    strSqlStatement = " SELECT * FROM PrpJallocMid WHERE "
		      + iWherePart;
    schemas = dbPrpJallocMid.findByConditions(dbpool, strSqlStatement);
  }

  public void save(DbPool dbpool) throws Exception {
    DBPrpJallocMid dbPrpJallocMid = new DBPrpJallocMid();
    int i = 0;
    for (i = 0; i < schemas.size(); i++) {
      dbPrpJallocMid.setSchema((PrpJallocMidSchema) schemas.get(i));
      dbPrpJallocMid.insert(dbpool);
    }
  }

  /**
   * Inserts all listed rows in one transaction. A failed insert rolls back the earlier ones and
   * the exception is rethrown; the pool is closed in either case.
   */
  public void save() throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try {
      dbpool.beginTransaction();

      save(dbpool);

      dbpool.commitTransaction();
    }
    catch (Exception e) {
      dbpool.rollbackTransaction();
      throw e;
    }
    finally {
      dbpool.close();
    }
  }


  public void cancel(DbPool dbpool, String strcertino) throws Exception {
	  String strSqlStatement = "";
	  // 单引号转义，防止SQL注入
	  String escapedCertino = (strcertino == null ? null : strcertino.replace("'", "''"));
	  // Doubling each single quote keeps the value inside the string literal, so a'b is sent as
	  // a''b. A null certino is concatenated as the text null.
	  strSqlStatement = " DELETE FROM PrpJallocMid WHERE certino= '"+escapedCertino+"'";
      dbpool.delete(strSqlStatement);
   }

   /**
    * Deletes every row with the given certino inside its own transaction, rolling back on failure.
    */
   public void cancel(String strcertino) throws Exception {
     DbPool dbpool = new DbPool();
     dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

     try {
       dbpool.beginTransaction();

       cancel(dbpool,strcertino);

       dbpool.commitTransaction();
     }
     catch (Exception e) {
       dbpool.rollbackTransaction();
       throw e;
     }
     finally {
       dbpool.close();
     }
   }

  public void getData(String strcertino) throws Exception {
 	    DbPool dbpool =new  DbPool();
	    try{
        // The pool is opened inside the try, unlike in save and cancel, so the finally close also
        // runs when open throws.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	      	  getData(dbpool,strcertino);
	    } catch (Exception e){
	      throw e;
        }finally{
          dbpool.close();
        }
  }

  public void getData(DbPool dbpool,String strcertino) throws Exception {
          String strWherePart = "";
          // Builds the same quote-doubled certino condition as cancel and passes a limit of 0, so
          // all matching rows load regardless of QUERY_LIMIT_COUNT.
          strWherePart = " certino= '" + (strcertino == null ? null : strcertino.replace("'", "''")) + "'";
          query(dbpool,strWherePart,0);
   }

  public static void main(String args[]) {
  }
}
