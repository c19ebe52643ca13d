/*
 * Keeps PrpJPayExchSubSchema rows in a Vector that the query methods fill and save writes back
 * through DBPrpJPayExchSub. Queries check a row limit and then take the rows findByConditions
 * returns. The save overloads insert every element, either inside the caller's pool or in a
 * transaction of their own on the PAYMENTDATASOURCE setting.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJPayExchSub;
import com.sylarix.sff.schema.PrpJPayExchSubSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJPayExchSub {
    private Vector schemas = new Vector();

    /**
     *  初始化数组
     */
    public void initArr() throws Exception {
        // Replaces the container rather than clearing it, so a reference taken earlier keeps its
        // old rows.
        schemas = new Vector();
    }

    /**
     *  把Schema的值存入数组
     */
    public void setArr(PrpJPayExchSubSchema iPrpJPayExchSubSchema)throws Exception {
        try {
            schemas.add(iPrpJPayExchSubSchema);
        } catch(Exception e) {
            throw e;
        }
    }

    /**
     *  通过索引从容器中获取相应Schema
     */
    public PrpJPayExchSubSchema getArr(int index)throws Exception {
        PrpJPayExchSubSchema prpJPayExchSubSchema = null;
        try {
            prpJPayExchSubSchema = (PrpJPayExchSubSchema)schemas.get(index);
            return prpJPayExchSubSchema;
        } catch(Exception e) {
            throw e;
        }
    }

        /**
     * 删除指定索引的Schema
     */
    public void remove(int index) throws Exception {
        try {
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

    public BLPrpJPayExchSub() {
    }
    /**
     * 根据iWherePart作为查询条件,执行所有条件下的查询可能会导致用户机/服务器内存不够,因此要限制查询的个数。
     * 查询个数在程序里控制。iWherePart：查询条件
     */
    public void query(String iWherePart) throws UserException,Exception {
        // The limit is the trimmed QUERY_LIMIT_COUNT setting; a non-numeric value throws
        // NumberFormatException.
        query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart,int iLimitCount) throws UserException,Exception {
        String strSqlStatement = ""; //查询的SQL语句
        DBPrpJPayExchSub dbPrpJPayExchSub = new DBPrpJPayExchSub();
        // The count comes before initArr, so an over-limit result throws and the previous rows
        // stay; zero or less skips the check.
        if(iLimitCount>0 && dbPrpJPayExchSub.getCount(iWherePart)>iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJPayExchSub.query");
        }
        initArr();

        strSqlStatement = " SELECT * FROM PrpJPayExchSub WHERE " + iWherePart ;
        schemas = dbPrpJPayExchSub.findByConditions(strSqlStatement);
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
        DBPrpJPayExchSub dbPrpJPayExchSub = new DBPrpJPayExchSub();
        if(iLimitCount>0 && dbPrpJPayExchSub.getCount(iWherePart)>iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJPayExchSub.query");
        }
        initArr();

        strSqlStatement = " SELECT * FROM PrpJPayExchSub WHERE " + iWherePart ;
        // The fetch runs on the caller's pool, which is neither opened nor closed here.
        schemas = dbPrpJPayExchSub.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 保存所有的Schema对象，所有的Schema对象进行插入操作
     */
    public void save(DbPool dbpool) throws Exception {
        DBPrpJPayExchSub dbPrpJPayExchSub = new DBPrpJPayExchSub();
        int i=0;
        for(i = 0;i < schemas.size(); i++) {
            // One DB object is reused: each element is loaded with setSchema and inserted, and the
            // first failure stops the loop.
            dbPrpJPayExchSub.setSchema((PrpJPayExchSubSchema)schemas.get(i));
            dbPrpJPayExchSub.insert(dbpool);
        }
    }

    /**
     * 保存所有的Schema对象，所有的Schema对象进行插入操作
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
          // All inserts commit together; any exception rolls back and is rethrown, and the
          // connection is always closed.
          dbpool.beginTransaction();
          save(dbpool);
          dbpool.commitTransaction();
        } catch (Exception e) {
          dbpool.rollbackTransaction();
          throw e;
        } finally {
          dbpool.close();
        }
    }

    public static void main(String[] args) {
    }


}
