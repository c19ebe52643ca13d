/*
 * Keeps PrpJJXPayHisSchema rows for the PrpJJXPayHis table in one Vector that the query, save and
 * update methods share. Each query first checks how many rows match, unless the limit is zero or
 * less. It then replaces the container with the rows DBPrpJJXPayHis.findByConditions returns.
 * Callers can also fill the container with setArr and then call save or update, which write each
 * element in order through a single DBPrpJJXPayHis object. Overloads without a DbPool open their
 * own connection on the PAYMENTDATASOURCE setting, and those with one leave it to the caller.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJJXPayHis;
import com.sylarix.sff.schema.PrpJJXPayHisSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJJXPayHis {
    /**
     * 保存查询结果的容器
     */
    private Vector schemas = new Vector();

    /**
     * 日志文件
     */
    private static Log logger = LogFactory.getLog(BLPrpJJXPayHis.class);

    /**
     *  初始化数组
     */
    public void initArr() throws Exception {
        // Replaces the container rather than clearing it, so a Vector handed out earlier by
        // getSchemas keeps its old rows.
        schemas = new Vector();
    }

    /**
     *  把Schema的值存入数组
     */
    public void setArr(PrpJJXPayHisSchema iPrpJJXPayHisSchema)throws Exception {
        try {
            schemas.add(iPrpJJXPayHisSchema);
        } catch(Exception e) {
            throw e;
        }
    }

    /**
     *  通过索引从容器中获取相应Schema
     */
    public PrpJJXPayHisSchema getArr(int index)throws Exception {
        PrpJJXPayHisSchema prpJJXPayHisSchema = null;
        try {
            // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1, and
            // the cast fails with ClassCastException if some other type was stored.
            prpJJXPayHisSchema = (PrpJJXPayHisSchema)schemas.get(index);
            return prpJJXPayHisSchema;
        } catch(Exception e) {
            throw e;
        }
    }

    public Vector getSchemas()throws Exception {
        // Returns the live container itself, so a caller's add or remove changes what save and
        // update will write.
        return schemas;
    }

    /**
     * 删除指定索引的Schema
     */
    public void remove(int index) throws Exception {
        try {
            // Later elements shift down by one: removing index 0 of three rows moves the old index
            // 1 to index 0.
            schemas.remove(index);
        } catch(Exception e) {
            throw e;
        }
    }

    /**
     * 获取容器大小
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    public BLPrpJJXPayHis() {
    }

    /**
     * 根据iWherePart作为查询条件,执行所有条件下的查询可能会导致用户机/服务器内存不够,因此要限制查询的个数。
     * 查询个数在程序里控制。iWherePart：查询条件
     */
    public void query(String iWherePart) throws UserException,Exception {
        // The limit comes from the trimmed QUERY_LIMIT_COUNT setting; a non-numeric value makes
        // parseInt throw NumberFormatException before any database work.
        query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart,int iLimitCount) throws UserException,Exception {
        String strSqlStatement = ""; //查询的SQL语句
        DBPrpJJXPayHis dbPrpJJXPayHis = new DBPrpJJXPayHis();
        // The count runs before initArr, so an over-limit result throws and the previous rows stay
        // in the container. A limit of zero or less skips the count. Example: limit 500 with 501
        // matching rows throws error -1003.
        if(iLimitCount>0 && dbPrpJJXPayHis.getCount(iWherePart)>iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJJXPayHis.query", "查询结果个数超过系统限制");
        }
        initArr();

        strSqlStatement = " SELECT * FROM PrpJJXPayHis WHERE " + iWherePart ;
        // The Vector returned by findByConditions becomes the new container, replacing the empty
        // one initArr created.
        schemas = dbPrpJJXPayHis.findByConditions(strSqlStatement);
    }


    /**
     * 根据iWherePart作为查询条件,执行所有条件下的查询可能会导致用户机/服务器内存不够,因此要限制查询的个数。
     * 查询个数在程序里控制。iWherePart：查询条件
     */
    public void query(DbPool dbpool,String iWherePart) throws UserException,Exception {
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception {
        String strSqlStatement = ""; //查询的SQL语句
        DBPrpJJXPayHis dbPrpJJXPayHis = new DBPrpJJXPayHis();
        // Both the count and the fetch run on the caller's pool, which this method neither opens
        // nor closes.
        if(iLimitCount>0 && dbPrpJJXPayHis.getCount(dbpool,iWherePart)>iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJJXPayHis.query");
        }
        initArr();

        strSqlStatement = " SELECT * FROM PrpJJXPayHis WHERE " + iWherePart ;
        schemas = dbPrpJJXPayHis.findByConditions(dbpool,strSqlStatement);
        
    }

    /**
     * 分页查询 iWherePart：查询条件 intPageNum：当前页数 intPageCount: 每页数量
     */
    public void query(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        // Opens its own connection and closes it in finally, whether the paged query succeeds or
        // throws.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
          query(dbpool, iWherePart, intPageNum, intPageCount);
        } catch (Exception e) {
          throw e;
        } finally {
          dbpool.close();
        }
      }

      public void query(DbPool dbpool, String iWherePart, int intPageNum,
                        int intPageCount) throws UserException, Exception {
        String strSqlStatement = ""; //查询的SQL语句
        int intStartNum = 0; //起始个数
        int intEndNum = 0; //结束个数
        // Turns the 1-based page number into row bounds: page 3 with 20 per page gives start 40
        // and end 60, and page 1 gives 0 and 20. No total-count limit is checked on this path.
        intStartNum = (intPageNum - 1) * intPageCount;
        intEndNum = intPageNum * intPageCount;
        DBPrpJJXPayHis dbPrpJJXPayHis = new DBPrpJJXPayHis();
        initArr();

        strSqlStatement = "Select * From PrpJJXPayHis Where " + iWherePart;
        // The factory wraps the plain select into a paged statement ordered by packno, so rows
        // keep a stable place across pages only as far as packno orders them.
        strSqlStatement = PagedStatementFactory.getInstance().
            getPagedStatementWithOrderBy(strSqlStatement, intStartNum, intEndNum, "packno");
        schemas = dbPrpJJXPayHis.findByConditions(dbpool, strSqlStatement);

      }


    /**
     * 保存所有的Schema对象，所有的Schema对象进行插入操作
     */
    public void save(DbPool dbpool) throws Exception {
        DBPrpJJXPayHis dbPrpJJXPayHis = new DBPrpJJXPayHis();
        // One DB object is reused: setSchema loads each element in turn and insert writes it. The
        // first failing insert stops the loop, and the caller handles the transaction.
        for(int i = 0;i < schemas.size(); i++) {
            dbPrpJJXPayHis.setSchema((PrpJJXPayHisSchema)schemas.get(i));
            dbPrpJJXPayHis.insert(dbpool);
        }
    }

    /**
     * 保存所有的Schema对象，所有的Schema对象进行插入操作
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
          // All inserts share one transaction, so any exception rolls back every row inserted in
          // this call and is rethrown. The connection is always closed. An empty container commits
          // nothing.
          dbpool.beginTransaction();
          save(dbpool);
          dbpool.commitTransaction();
        } catch (Exception e) {
          dbpool.rollbackTransaction();
          throw e;
        }
        finally {
          dbpool.close();
        }
    }

    /**
     * 根据iWherePart,OrderByWherePart作为查询条件,执行所有条件下的查询可能会导致用户机/服务器内存不够,因此要限制查询的个数。
     * 查询个数在程序里控制。iWherePart：查询条件OrderByWherePart：排序字段iLimitCount：最多条数
     */
    public void query(DbPool dbpool,String iWherePart, String OrderByWherePart,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = ""; //查询的SQL语句
        DBPrpJJXPayHis dbPrpJJXPayHis = new DBPrpJJXPayHis();
        if (iLimitCount > 0 && dbPrpJJXPayHis.getCount(dbpool, iWherePart) > iLimitCount) {
          throw new UserException(-98, -1003, "BLPrpJJXPayHis.query");
        }
        initArr();

        // OrderByWherePart is appended after a single space, so it must carry its own ORDER BY
        // keyword or be empty.
        strSqlStatement = " SELECT * FROM PrpJJXPayHis WHERE " + iWherePart + " " + OrderByWherePart ;
        schemas = dbPrpJJXPayHis.findByConditions(dbpool, strSqlStatement);
      }

    /**
     * 封装的update　Schema对象，所有的Schema封装对象进行更新操作
     */
    public void update() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
       try
       {
         // As in save(), all updates commit together or are rolled back together.
         dbpool.beginTransaction();
         update(dbpool);
         dbpool.commitTransaction();
       }
       catch(Exception e){
         dbpool.rollbackTransaction();
         throw e;
       }
       finally
       {
         dbpool.close();
       }
    }

    /**
     * 封装的update　Schema对象，所有的Schema封装对象进行更新操作
     */
    public void update(DbPool dbpool) throws Exception
    {
       DBPrpJJXPayHis dbPrpJJXPayHis = new DBPrpJJXPayHis();
       int i;
       for(i=0;i<schemas.size();i++)
       {
         // Each element is loaded into the shared DB object and updated in container order; the
         // first failure stops the remaining updates.
         dbPrpJJXPayHis.setSchema((PrpJJXPayHisSchema)schemas.get(i));
         dbPrpJJXPayHis.update(dbpool);
       }
    }

    public void queryJXUpdate(String iWherePart) throws UserException,Exception {
        queryJXUpdate(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void queryJXUpdate(String iWherePart,int iLimitCount) throws UserException,Exception {
        String strSqlStatement = ""; //查询的SQL语句
        DBPrpJJXPayHis dbPrpJJXPayHis = new DBPrpJJXPayHis();
        // Counts with getJXUpdateCount rather than getCount, to match the two-table select below.
        if(iLimitCount>0 && dbPrpJJXPayHis.getJXUpdateCount(iWherePart)>iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJJXPayHis.queryJXUpdate", "查询结果个数超过系统限制");
        }
        initArr();

        // FROM lists two tables with no join, so iWherePart has to supply the condition linking
        // PrpJJXPayHis to PrpJcommissionFlog, or every row pairs with every row. Only PrpJJXPayHis
        // columns are selected, so each row fits the same schema.
        strSqlStatement = " SELECT PrpJJXPayHis.* FROM PrpJJXPayHis,PrpJcommissionFlog WHERE " + iWherePart ;
        schemas = dbPrpJJXPayHis.findByConditions(strSqlStatement);
    }


    public static void main(String[] args) {
    }

}
