/*
 * Keeps PrpJcommissionComdCode schema rows in an in-memory Vector and moves them to and from the
 * prpjcommissioncomdcode table through DBPrpJcommissionComdCode. Queries replace the list, either
 * capped by QUERY_LIMIT_COUNT or cut to a page ordered by comCode. save, update and insertAll
 * write rows, cancel deletes by flowId, and getCount and getMaxNo return single values.
 * getApplyVerify combines this table with the company table via BLPrpDcompany to find approval
 * companies for a company code, walking up the company hierarchy when none are configured. Wrapper
 * overloads that open their own pool on PAYMENTDATASOURCE close it in finally, and they put a
 * transaction around save, update and cancel.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJcommissionComdCode;
import com.sylarix.sff.dbsvr.DBPrpJcommissionFlog;
import com.sylarix.sff.schema.PrpJcommissionComdCodeSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BLPrpJcommissionComdCode {

  public BLPrpJcommissionComdCode() {
  }

  /**
   * Shared by all methods; each query replaces it, including the queries run inside
   * getApplyVerify.
   */
  private Vector schemas = new Vector();


  public void initArr() throws Exception {
    schemas = new Vector();
  }


  public void setArr(PrpJcommissionComdCodeSchema prpJcommissionComdCodeSchema) throws Exception {
    try {
      schemas.add(prpJcommissionComdCodeSchema);
    }
    catch (Exception e) {
      throw e;
    }

  }


  public PrpJcommissionComdCodeSchema getArr(int index) throws Exception {
    PrpJcommissionComdCodeSchema prpJcommissionComdCodeSchema = null;
    try {
      prpJcommissionComdCodeSchema = (PrpJcommissionComdCodeSchema) schemas.get(index);
    }
    catch (Exception e) {
      throw e;
    }
    return prpJcommissionComdCodeSchema;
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
    // Capped by QUERY_LIMIT_COUNT. getApplyVerify calls this form, so it throws a UserException
    // when a company code matches more rows than that.
    query(iWherePart,Integer.parseInt(SysConfig.getProperty("QUERY_LIMIT_COUNT").trim()));
  }


  public void query(String iWherePart, int iLimitCount) throws UserException,
      Exception {
    String strSqlStatement = "";
    DBPrpJcommissionComdCode dbPrpJcommissionComdCode = new DBPrpJcommissionComdCode();

    // Counting is skipped for a limit of 0 or less. With a limit of 50 and 51 matching rows,
    // nothing is loaded and the old list remains.
    if (iLimitCount > 0) {
      if (dbPrpJcommissionComdCode.getCount(iWherePart) > iLimitCount) {
        throw new UserException(-98, -1003, "BLPrpJcommissionFlog.query");
      }
    }

    initArr();
    strSqlStatement = " SELECT * FROM prpjcommissionComdcode WHERE "
              + iWherePart;
    schemas = dbPrpJcommissionComdCode.findByConditions(strSqlStatement);
  }


  public void query(DbPool dbpool, String iWherePart) throws UserException,
      Exception {
    query(dbpool, iWherePart,Integer.parseInt(SysConfig.getProperty("QUERY_LIMIT_COUNT").trim()));
  }


  public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,
      Exception {
    String strSqlStatement = "";
    DBPrpJcommissionComdCode dbPrpJcommissionComdCode = new DBPrpJcommissionComdCode();

    if (iLimitCount > 0) {
      if (dbPrpJcommissionComdCode.getCount(iWherePart) > iLimitCount) {
        throw new UserException(-98, -1003, "BLPrpJcommissionComdCode.query");
      }
    }

    initArr();
    strSqlStatement = " SELECT * FROM prpjcommissioncomdcode WHERE "
              + iWherePart;
    schemas = dbPrpJcommissionComdCode.findByConditions(dbpool, strSqlStatement);
  }


  public void query(DbPool dbpool, String iWherePart, int intPageNum,
      int intPageCount) throws UserException, Exception {
    String strSqlStatement = "";
    int intStartNum = 0;
    int intEndNum = 0;
    // Pages start at 1: page 2 of 10 rows gives bounds 10 and 20, passed with comCode as the
    // ordering column.
    intStartNum = (intPageNum - 1) * intPageCount;
    intEndNum = intPageNum * intPageCount;
    DBPrpJcommissionComdCode dbPrpJcommissionComdCode = new DBPrpJcommissionComdCode();
    this.initArr();
    strSqlStatement = "Select * From prpjcommissioncomdcode Where "
              + iWherePart;
    strSqlStatement = PagedStatementFactory.getInstance()
        .getPagedStatementWithOrderBy(strSqlStatement, intStartNum, intEndNum,
        							  "comCode");
    schemas = dbPrpJcommissionComdCode.findByConditions(dbpool, strSqlStatement);
  }


  public void query(String iWherePart, int intPageNum, int intPageCount) throws
      UserException, Exception {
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


  /**
   * Inserts each row in list order using one reused DB object; an empty list writes nothing.
   */
  public void save(DbPool dbpool) throws Exception {
    DBPrpJcommissionComdCode dbPrpJcommissionComdCode = new DBPrpJcommissionComdCode();
    int i = 0;
    for (i = 0; i < schemas.size(); i++) {
      dbPrpJcommissionComdCode.setSchema((PrpJcommissionComdCodeSchema) schemas.get(i));
      dbPrpJcommissionComdCode.insert(dbpool);
    }
  }


  /**
   * All inserts share one transaction and roll back together on any failure, after which the
   * exception is rethrown.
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


  /**
   * Updates the listed rows one by one; which columns identify a row is decided inside
   * DBPrpJcommissionComdCode.
   */
  public void update(DbPool dbpool) throws Exception {
    DBPrpJcommissionComdCode dbPrpJcommissionComdCode = new DBPrpJcommissionComdCode();
    int i = 0;
    for (i = 0; i < schemas.size(); i++) {
      dbPrpJcommissionComdCode.setSchema((PrpJcommissionComdCodeSchema) schemas.get(i));
      dbPrpJcommissionComdCode.update(dbpool);
    }
  }


  public void update() throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try {
      dbpool.beginTransaction();

      update(dbpool);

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


  public void cancel(DbPool dbpool, String flowId) throws Exception {
    String strSqlStatement = "";
    // 单引号转义，防止SQL注入
    String escapedFlowId = (flowId == null ? null : flowId.replace("'", "''"));

    // Quote doubling keeps the flowId inside the literal, so a'b is sent as a''b. A null flowId
    // becomes the text null.
    strSqlStatement = " DELETE FROM prpjcommissioncomdcode WHERE flowId= '" + escapedFlowId
                      + "'";
    dbpool.delete(strSqlStatement);
  }


  /**
   * The argument is passed straight through as the flowId to delete by, inside a transaction that
   * rolls back on failure.
   */
  public void cancel(String commissionNo) throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try {
      dbpool.beginTransaction();
      cancel(dbpool, commissionNo);
      dbpool.commitTransaction();
    } catch (Exception e) {
      dbpool.rollbackTransaction();
      throw e;
    } finally {
      dbpool.close();
    }
  }


  public void getData(String conditions) throws Exception {
    DbPool dbpool = new DbPool();
    try {
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      getData(dbpool, conditions);
    } catch (Exception e) {
      throw e;
    } finally {
      dbpool.close();
    }
  }


  /**
   * conditions is a full WHERE fragment, and the limit of 0 turns off the row-count cap.
   */
  public void getData(DbPool dbpool, String conditions) throws Exception {
    query(dbpool, conditions, 0);
  }


  /**
   * Replaces the element at an existing position; Vector.setElementAt throws
   * ArrayIndexOutOfBoundsException when index is not below getSize().
   */
  public void setArr(PrpJcommissionComdCodeSchema PrpJcommissionComdCodeSchema,int index) throws Exception {
    try {
       schemas.setElementAt(PrpJcommissionComdCodeSchema,index);
    }
    catch (Exception e) {
      throw e;
    }

  }


  /**
   * Opens and closes a pool just for this count; no transaction is begun.
   */
  public int getCount(String conditions) throws Exception {
    DbPool dbpool = new DbPool();
    int count = 0;
    try {
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      count = getCount(dbpool, conditions);
    } catch (Exception e) {
      throw e;
    } finally {
      dbpool.close();
    }

    return count;
  }


  public int getCount(DbPool dbpool, String conditions) throws Exception {
    int count = 0;
    DBPrpJcommissionComdCode dbPrpJcommissionComdCode = new DBPrpJcommissionComdCode();

    count = dbPrpJcommissionComdCode.getCount(dbpool, conditions);

    return count;
  }


  public String getMaxNo(String conditions) throws Exception {
    DbPool dbpool = new DbPool();
    String maxNo = "";
    try {
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      maxNo = getMaxNo(dbpool, conditions);
    } catch (Exception e) {
      throw e;
    } finally {
      dbpool.close();
    }

    return maxNo;
  }


  /**
   * Delegates to DBPrpJcommissionFlog rather than the comdcode data class, so the maximum number
   * comes from that class's lookup.
   */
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
      insertAll(dbpool, dtoList);
    } catch (Exception e) {
      throw e;
    } finally {
      dbpool.close();
    }
  }


  /**
   * Hands the whole list to DBPrpJcommissionComdCode.insertAll on the caller's pool. No
   * transaction is begun here, and insertAll(List) opens its pool without one.
   */
  public void insertAll(DbPool dbpool, List flogList) throws Exception {
    DBPrpJcommissionComdCode dbPrpJcommissionComdCode = new DBPrpJcommissionComdCode();

    dbPrpJcommissionComdCode.insertAll(dbpool, flogList);
  }


  /**
   * Fills and returns prpDcompanyList with the approval companies for comCode. If this table has
   * rows for comCode, their deptCode values are looked up in the company table. Otherwise the
   * company itself is looked up and, unless it is level 1, the search repeats with its upper
   * company code. Each step overwrites this object's list.
   */
  public ArrayList getApplyVerify(ArrayList<PrpDcompanySchema> prpDcompanyList, String comCode)
      throws UserException, Exception {

    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    // 单引号转义，防止SQL注入
    String escapedComCode = (comCode == null ? null : comCode.replace("'", "''"));
    // The same condition, including its order by comlevel desc, is used against both this table
    // and the company table.
    String conditions = "comCode = '" + escapedComCode + "' order by comlevel desc";
    this.query(conditions);
    // Example: C3 has no rows here, and its company has level 2 and upper code C2, so the call
    // recurses with C2. If C2 has rows with deptCode A and B, companies A and B are added.
    if (getSize() == 0) {
      //comCode未配置审批机构时，查询该机构并沿其上级机构继续查找
      blPrpDcompany.query(conditions);
      // If the company is not found either, nothing is added and the list is returned unchanged.
      if (blPrpDcompany.getSize() > 0) {
        //如果是1级机构则直接返回
        if ("1".equals(blPrpDcompany.getArr(0).getComLevel())) {
          prpDcompanyList.add(blPrpDcompany.getArr(0));
          return prpDcompanyList;
        } else {
          comCode = blPrpDcompany.getArr(0).getUpperComCode();
          blPrpDcompany = new BLPrpDcompany();
          // The recursive result is not assigned, but the call adds to the same list object, which
          // is returned below.
          getApplyVerify(prpDcompanyList, comCode);
        }
      }
    } else {
      // The 1 = 1 prefix lets the IN list follow with and. For deptCodes A and B, the loop builds
      // 1 = 1 and comCode in ('A','B') order by comlevel desc.
      String iWherePart =" 1 = 1 and comCode in (";
      //comCode已配置时，查询其配置的审批机构
      for (int i = 0; i < this.getSize(); i++) {
        if (i == getSize() - 1) {
          iWherePart += "'" + this.getArr(i).getDeptCode() +
              "') order by comlevel desc";
        } else {
          iWherePart += "'" + this.getArr(i).getDeptCode() + "',";
        }
      }

      // Every company whose code matches a configured deptCode is appended, with the highest
      // comlevel value first.
      blPrpDcompany.query(iWherePart);
      for (int i = 0; i < blPrpDcompany.getSize(); i++) {
        prpDcompanyList.add(blPrpDcompany.getArr(i));
      }

    }
    return prpDcompanyList;

  }


  public static void main(String args[]) {




  }
}
