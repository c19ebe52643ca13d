/*
 * Holds a list of PrpJcommissionFlogDto records and moves it to and from the prpjcommissionflog
 * table through DBPrpJcommissionFlog. A query replaces the list with the rows found, and callers
 * then read it by index; callers can also build the list with setArr and write it with save or
 * update. Most database operations come in two forms: one runs on a caller's DbPool and joins its
 * transaction, the other opens a pool on the PAYMENTDATASOURCE setting and closes it in finally.
 * save, update and cancel also begin a transaction, commit it and roll it back on failure.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sff.dbsvr.DBPrpJcommissionFlog;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.List;
import java.util.Vector;

public class BLPrpJcommissionFlog {
    /**
     * Working list shared by the methods: query replaces it, setArr and remove edit it, save and
     * update write each element in order; getArr, save and update cast elements to
     * PrpJcommissionFlogDto.
     */
    private Vector schemas = new Vector();

    public void initArr() throws Exception {        //初始化序列
        schemas = new Vector();
    }

    public void setArr(PrpJcommissionFlogDto prpJcommissionFlogDto) throws Exception { // 往序列中添加一个值
        try {
            schemas.add(prpJcommissionFlogDto);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Index must lie in 0..getSize()-1; outside that range Vector.get throws
     * ArrayIndexOutOfBoundsException, which the catch passes on unchanged.
     */
    public PrpJcommissionFlogDto getArr(int index) throws Exception {
        PrpJcommissionFlogDto prpJcommissionFlogDto = null;
        try {
            prpJcommissionFlogDto = (PrpJcommissionFlogDto) schemas.get(index);//再根据索引取得原值
        } catch (Exception e) {
            throw e;
        }
        return prpJcommissionFlogDto;
    }

    public void remove(int index) throws Exception {
        try {
            // Later elements shift down by one: removing index 1 from a three-element list moves
            // the old index 2 to index 1.
            schemas.remove(index);
        } catch (Exception e) {  //如果是要删除的值并不存在，让系统自动抛错
            throw e;
        }
    }

    public int getSize() throws Exception { // 返回序列的大小
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        // The row cap comes from QUERY_LIMIT_COUNT; trim lets a padded value parse, and a
        // non-numeric value makes parseInt throw before any database work.
        query(iWherePart, Integer.parseInt(SysConfig.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBPrpJcommissionFlog dbPrpJcommissionFlog = new DBPrpJcommissionFlog();
        // Counts matching rows before selecting: with a cap of 500 and 501 matches the query is
        // refused with UserException, and a cap of 0 or less skips the count.
        if (iLimitCount > 0 && dbPrpJcommissionFlog.getCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJcommissionFlog.query"); // 返回的查询结果数量超过最大值
        }
        // Emptied before the select so that if findByConditions throws, the list holds nothing
        // rather than the previous result.
        initArr();
        // iWherePart is appended as raw SQL and must be a complete condition; this overload adds
        // no ORDER BY, so row order is left to the database.
        strSqlStatement = " SELECT * FROM prpjcommissionflog WHERE " + iWherePart;
        schemas = dbPrpJcommissionFlog.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {

        query(dbpool, iWherePart, Integer.parseInt(SysConfig.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBPrpJcommissionFlog dbPrpJcommissionFlog = new DBPrpJcommissionFlog();
        // The count check calls the one-argument getCount, so it does not run on the dbpool passed
        // in.
        if (iLimitCount > 0 && dbPrpJcommissionFlog.getCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJcommissionFlog.query"); // 返回的查询结果数量超过最大值
        }
        initArr();
        // Rows come back sorted by flowId and then logNo, which is also the order getData yields.
        strSqlStatement = " SELECT * FROM prpjcommissionflog WHERE " + iWherePart + " order by flowId,logNo asc ";
        schemas = dbPrpJcommissionFlog.findByConditions(dbpool, strSqlStatement);
    }


    /**
     * No row cap is checked in this overload; the page size alone bounds the result.
     */
    public void query(DbPool dbpool, String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception {
        String strSqlStatement = "";
        int intStartNum = 0;
        int intEndNum = 0;
        // Pages are numbered from 1: page 3 with 20 rows per page gives start 40 and end 60, which
        // PagedStatementFactory turns into a window over the statement ordered by flowId.
        intStartNum = (intPageNum - 1) * intPageCount;
        intEndNum = intPageNum * intPageCount;
        DBPrpJcommissionFlog dbPrpJcommissionFlog = new DBPrpJcommissionFlog();
        initArr();
        strSqlStatement = "Select * From prpjcommissionflog Where " + iWherePart;
        strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(strSqlStatement, intStartNum, intEndNum, "flowId");
        schemas = dbPrpJcommissionFlog.findByConditions(dbpool, strSqlStatement);
    }

    public void query(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            query(dbpool, iWherePart, intPageNum, intPageCount);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public void save(DbPool dbpool) throws Exception {
        DBPrpJcommissionFlog dbPrpJcommissionFlog = new DBPrpJcommissionFlog();
        int i = 0;
        // Inserts in list order through one reused DB object and starts no transaction of its own,
        // so commit or rollback belongs to the caller's pool; an empty list inserts nothing.
        for (i = 0; i < schemas.size(); i++) {
            dbPrpJcommissionFlog.setSchema((PrpJcommissionFlogDto) schemas.get(i));
            dbPrpJcommissionFlog.insert(dbpool);
        }
    }

    /**
     * 此处完成事务处理，表明一个完整拟业务逻辑单元的完成
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The transaction begins before the first insert, so a failure partway rolls back this
            // call's earlier inserts before the exception is rethrown.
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


    public void update(DbPool dbpool) throws Exception {
        DBPrpJcommissionFlog dbPrpJcommissionFlog = new DBPrpJcommissionFlog();
        int i = 0;
        // Writes each list element in order through the caller's pool, setting it on the DB object
        // before each update call.
        for (i = 0; i < schemas.size(); i++) {
            dbPrpJcommissionFlog.setSchema((PrpJcommissionFlogDto) schemas.get(i));
            dbPrpJcommissionFlog.update(dbpool);
        }
    }

    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();

        } catch (Exception e1) {
            dbpool.rollbackTransaction();
            throw e1;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 根据flowId 删除数据
     *
     * @param dbpool
     * @param flowId
     * @throws Exception
     */
    public void cancel(DbPool dbpool, String flowId) throws Exception {
        String strSqlStatement = "";
        // Single quotes are doubled, so a'b becomes a''b inside the literal; a null flowId is
        // concatenated as the text null, giving flowId= 'null'.
        strSqlStatement = " DELETE FROM prpjcommissionflog WHERE flowId= '" + (flowId == null ? null : flowId.replace("'", "''")) + "'";
        dbpool.delete(strSqlStatement);
    }

    /**
     * 根据条件 删除数据
     *
     * @param commissionNo
     * @throws Exception
     */
    public void cancel(String commissionNo) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            // The argument is passed on as the flowId for the delete above.
            cancel(dbpool, commissionNo);
            dbpool.commitTransaction();
        } catch (Exception e1) {
            dbpool.rollbackTransaction();
            throw e1;
        } finally {
            dbpool.close();
        }
    }


    public void getData(String conditions) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            this.getData(dbpool, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public void getData(DbPool dbpool, String conditions) throws Exception {
        // A limit of 0 skips the count check, so getData loads every matching row, ordered by
        // flowId and logNo, however many there are.
        this.query(dbpool, conditions, 0);
    }

    public void setArr(PrpJcommissionFlogDto prpJcommissionFlogDto, int index) throws Exception {
        try {
            // Replaces the element at index in place; an index at or beyond getSize() makes
            // Vector.setElementAt throw ArrayIndexOutOfBoundsException.
            schemas.setElementAt(prpJcommissionFlogDto, index);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getCount(String conditions) throws Exception {
        DbPool dbpool = new DbPool();
        int count = 0;
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            count = this.getCount(dbpool, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return count;
    }

    public int getCount(DbPool dbpool, String conditions) throws Exception {
        int count = 0;
        DBPrpJcommissionFlog dbPrpJcommissionFlog = new DBPrpJcommissionFlog();
        // This count runs on the pool passed in and returns the DB object's result unchanged.
        count = dbPrpJcommissionFlog.getCount(dbpool, conditions);
        return count;
    }


    public String getMaxNo(String conditions) throws Exception {
        DbPool dbpool = new DbPool();
        String maxNo = "";
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            maxNo = this.getMaxNo(dbpool, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return maxNo;
    }

    public String getMaxNo(DbPool dbpool, String conditions) throws Exception {
        String maxNo = "";
        DBPrpJcommissionFlog dbPrpJcommissionFlog = new DBPrpJcommissionFlog();
        maxNo = dbPrpJcommissionFlog.getMaxNo(dbpool, conditions);
        return maxNo;
    }


    public void insertAll(List dtoList) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // Unlike save, no transaction is begun or committed here; the pool is only opened,
            // used by DBPrpJcommissionFlog.insertAll and closed.
            this.insertAll(dbpool, dtoList);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public void insertAll(DbPool dbpool, List flogList) throws Exception {
        DBPrpJcommissionFlog dbPrpJcommissionFlog = new DBPrpJcommissionFlog();
        // Inserts the given list directly; the schemas list is neither read nor changed.
        dbPrpJcommissionFlog.insertAll(dbpool, flogList);
    }

    public static void main(String args[]) {

    }

}
