/*
 * Reads and writes single rows of vsCoinsInvoicePrint, whose key is visaPre, visaSerialNo and
 * visaCode. The object itself carries the field values that insert and update write and that
 * getInfo fills. Each operation comes in two forms. One form takes a caller's DbPool and only runs
 * the statement, leaving transactions to the caller. The other opens its own DbPool on the
 * PAYMENTDATASOURCE setting, wraps insert, update and delete in a transaction, and closes the
 * pool. Insert and update build SQL text from quoted getter values, delete and getInfo bind the
 * key values, and getCount and findByConditions append a caller-written WHERE condition.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.visa.dto.custom.VsCoinsInvoicePrintDto;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Title:发票打印库存管理</p>
 * <p>Description: DBVsCoinsInvoicePrint继承自其自身的数据库表模式</p>
 */

public class DBVsCoinsInvoicePrint extends VsCoinsInvoicePrintDto
{
	private static final long serialVersionUID = 1640078230399401209L;

	public DBVsCoinsInvoicePrint()
  {
  }

  /**
   * Doubles each single quote so the value stays inside one SQL literal, e.g. O'Neil becomes
   * O''Neil. String.valueOf turns a null field into the text null, so a null field is written as
   * that word.
   */
  private static String sqlText(Object value)
  {
    return String.valueOf(value).replace("'", "''");
  }

  /////////////////////插入操作/////////////////////////////
  /**
  * 插入数据
  * @param dbpool DbPool
  */
  public void insert(DbPool dbpool) throws Exception
  {
    String strSQL;

    // The column list and the values list must stay in the same order. operateDate is written as a
    // date literal, so it must hold text the database reads as a date, such as the yyyy-mm-dd form
    // that getInfo stores.
    strSQL = " Insert Into vsCoinsInvoicePrint( " +
             "visaPre, " +
             "visaSerialNo, " +
             "visaCode, " +
             "visaName, " +
             "coinsVisaPre, " +
             "coinsVisaSerialNo, " +
             "coinsVisaCode, " +
             "coinsVisaName, " +
             "operateDate, " +
             "operatorCode, " +
             "operatorName, " +
             "comCode, " +
             "comName, " +
             "remark " +
             ") values" +
             "(" +
             "'" + sqlText(this.getVisaPre()) + "'" + "," +
             "'" + sqlText(this.getVisaSerialNo()) + "'" + "," +
             "'" + sqlText(this.getVisaCode()) + "'" + "," +
             "'" + sqlText(this.getVisaName()) + "'" + "," +
             "'" + sqlText(this.getCoinsVisaPre()) + "'" + "," +
             "'" + sqlText(this.getCoinsVisaSerialNo()) + "'" + "," +
             "'" + sqlText(this.getCoinsVisaCode()) + "'" + "," +
             "'" + sqlText(this.getCoinsVisaName()) + "'" + "," +
             " date '" + sqlText(this.getOperateDate()) + "'" + "," +
             "'" + sqlText(this.getOperatorCode()) + "'" + "," +
             "'" + sqlText(this.getOperatorName()) + "'" + "," +
             "'" + sqlText(this.getComCode()) + "'" + "," +
             "'" + sqlText(this.getComName()) + "'" + "," +
             "'" + sqlText(this.getRemark()) + "'" +
             ")";

     // Runs on the caller's pool with no commit here, so this insert can join a larger
     // transaction.
     dbpool.insert(strSQL);
  }

  public void insert() throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try{
       // The insert commits only on success. Any exception rolls the transaction back and is
       // rethrown, and the finally block closes the pool on every path.
       dbpool.beginTransaction();
       this.insert(dbpool);

       dbpool.commitTransaction();
       dbpool.close();
    }catch(Exception ex) {
        dbpool.rollbackTransaction();
        dbpool.close();
        throw ex;
      } finally {
        dbpool.close();
    }
  }


  //////////////////////删除操作//////////////////////////////////
  /**
   * 删除数据
   * @param dbpool DbPool
   */
  public void delete(DbPool dbpool, String visaPre,String visaSerialNo,
                     String visaCode) throws Exception
  {
    String strSQL;
    strSQL = " Delete From vsCoinsInvoicePrint " +
             "Where visaPre = ? "+
             "and visaSerialNo = ? "+
             "and visaCode = ?";

    // The key values are bound as parameters rather than joined into the text. The prepared
    // statement is closed after the update runs.
    dbpool.prepareInnerStatement(strSQL);
    dbpool.setString(1, visaPre);
    dbpool.setString(2, visaSerialNo);
    dbpool.setString(3, visaCode);
    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();
  }


  /**
   * Deletes the row matching the three key values inside its own transaction, with the same
   * rollback, rethrow and close handling as insert.
   */
  public void delete(String visaPre,String visaSerialNo,String visaCode) throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try{
       dbpool.beginTransaction();
       this.delete(dbpool, visaPre, visaSerialNo, visaCode);

       dbpool.commitTransaction();
       dbpool.close();
    } catch (Exception ex) {
        dbpool.rollbackTransaction();
        dbpool.close();
        throw ex;
    } finally {
        dbpool.close();
    }
  }


  ////////////////////更新操作/////////////////////////////////////////////
  /**
   * 更新数据
   * @param dbpool DbPool
   */
  public void update(DbPool dbpool) throws Exception
  {
    String strSQL;
    // Every column, key columns included, is set from the getters, and the row is found by the
    // same key getters. The key stays the same while every other column is overwritten, so fields
    // left unset are written too.
    strSQL = " Update vsCoinsInvoicePrint Set" +
             " visaPre = " + "'" + sqlText(this.getVisaPre()) + "'" +
             "," + " visaSerialNo = " + "'" +
                sqlText(this.getVisaSerialNo()) + "'" +
             "," + " visaCode = " + "'" + sqlText(this.getVisaCode()) + "'" +
             "," + " visaName = " + "'" + sqlText(this.getVisaName()) + "'" +
             "," + " coinsVisaPre = " + "'" + sqlText(this.getCoinsVisaPre()) + "'" +
             "," + " coinsVisaSerialNo = " + "'" + sqlText(this.getCoinsVisaSerialNo()) + "'" +
             "," + " coinsVisaCode = " + "'" + sqlText(this.getCoinsVisaCode()) + "'" +
             "," + " coinsVisaName = " + "'" + sqlText(this.getCoinsVisaName()) + "'" +
             "," + " operateDate = " + " date '" + sqlText(this.getOperateDate()) + "'" +
             "," + " operatorCode = " + "'" + sqlText(this.getOperatorCode()) + "'" +
             "," + " operatorName = " + "'" + sqlText(this.getOperatorName()) + "'" +
             "," + " comCode = " + "'" + sqlText(this.getComCode()) + "'" +
             "," + " comName = " + "'" + sqlText(this.getComName()) + "'" +
             "," + " remark = " + "'" + sqlText(this.getRemark()) + "'" +
             " Where visaSerialNo = " + "'" + sqlText(this.getVisaSerialNo()) + "'" +
             " and visaPre = '" + sqlText(this.getVisaPre()) + "' " +
             " and visaCode = '" + sqlText(this.getVisaCode()) + "' ";


    dbpool.update(strSQL);
  }


  public void update() throws Exception
  {
    // Same pattern as insert: the update commits on success, rolls back and rethrows on failure,
    // and the pool is closed in finally.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try{
       dbpool.beginTransaction();
       this.update(dbpool);

       dbpool.commitTransaction();
       dbpool.close();
    }catch (Exception ee) {
        dbpool.rollbackTransaction();
        dbpool.close();
        throw ee;
    }finally {
        dbpool.close();
    }
  }


  /////////////////////查询操作/////////////////////////////////
  /**
   * 根据联合主键查询数据
   * @param dbpool DbPool
   */
  public int getInfo(DbPool dbpool, String visaPre, String visaSerialNo, String visaCode) throws Exception
  {

    int intResult=0;
    String strSQL;

    // Returns 0 and loads the found row into this object, or returns 100 when no row matches,
    // leaving the fields unchanged. Only the first row is read.
    strSQL = " Select * From vsCoinsInvoicePrint " +
             "Where visaPre = ? "+
             "and visaSerialNo = ? "+
             "and visaCode = ?";

    dbpool.prepareInnerStatement(strSQL);
    dbpool.setString(1, visaPre);
    dbpool.setString(2, visaSerialNo);
    dbpool.setString(3, visaCode);
    ResultSet resultSet = dbpool.executePreparedQuery();

    if (resultSet.next()){
       this.setVisaPre(resultSet.getString("visaPre"));
       this.setVisaSerialNo(resultSet.getString("visaSerialNo"));
       this.setVisaCode(resultSet.getString("visaCode"));
       this.setVisaName(resultSet.getString("visaName"));
       this.setCoinsVisaPre(resultSet.getString("coinsVisaPre"));
       this.setCoinsVisaSerialNo(resultSet.getString("coinsVisaSerialNo"));
       this.setCoinsVisaCode(resultSet.getString("coinsVisaCode"));
       this.setCoinsVisaName(resultSet.getString("coinsVisaName"));
       // Joining getDate to an empty string gives yyyy-mm-dd text, or the text null when the
       // column is null.
       this.setOperateDate("" + resultSet.getDate("operateDate"));
       this.setOperatorCode(resultSet.getString("operatorCode"));
       this.setOperatorName(resultSet.getString("operatorName"));
       this.setComCode(resultSet.getString("comCode"));
       this.setComName(resultSet.getString("comName"));
       this.setRemark(resultSet.getString("remark"));

       intResult = 0;
    }else{
       intResult = 100;
    }
    resultSet.close();
    dbpool.closePreparedStatement();
    return intResult;
  }


  /**
   * Read-only, so no transaction is opened; the pool is still closed whether the lookup succeeds
   * or throws.
   */
  public int getInfo(String visaPre,String visaSerialNo,String visaCode) throws Exception
  {
    int intResult=0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try{
      intResult = getInfo(dbpool,visaPre,visaSerialNo,visaCode);

      dbpool.close();
    } catch (Exception ex){
        dbpool.close();
        throw ex;
    } finally {
        dbpool.close();
    }

    return intResult;
  }



  /**
   * 查询记录的个数
   * @param dbpool DbPool
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception
  {
    int intCount = 0;
    String strSQL;
    // strWhere is joined after WHERE, so it must be a non-empty condition.
    strSQL = " SELECT COUNT(*) FROM vsCoinsInvoicePrint WHERE " + strWhere;

    ResultSet resultSet = dbpool.query(strSQL);
    // COUNT(*) yields one row; intCount stays 0 only if no row comes back at all.
    if (resultSet.next()){
       intCount = resultSet.getInt(1);
       resultSet.close();
    }

    return intCount;
  }


  /**
   * Opens its own pool for the count and closes it on every path.
   */
  public int getCount(String strWhere) throws Exception
  {
      int intCount = 0;
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

      try{
        intCount = getCount(dbpool,strWhere);
          dbpool.close();
      } catch (Exception ex){
          dbpool.close();
          throw ex;
      } finally {
          dbpool.close();
      }

      return intCount;
  }


  //////////////////以向量的形式返回多条记录/////////////////////////////
  /**
  * 查询符合条件的记录
  * @param strSQL String
  * @return Vector
  * @throws Exception
  * @throws SQLException
  * @throws NamingException
  */
  public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
  {
    // SQLException and NamingException are caught and rethrown after closing. Other exceptions
    // still pass through the finally block, which closes the pool.
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try  {
       vector = findByConditions(dbpool, strSQL);

       dbpool.close();
    }catch (SQLException sqlEx) {
        dbpool.close();
        throw sqlEx;
    } catch (NamingException namingEx) {
        dbpool.close();
        throw namingEx;
    } finally {
        dbpool.close();
    }

     return vector;
  }


  /**
   * 查询符合条件的记录
   * @param strSQL String
   * @return Vector
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
  {
    Vector vector = new Vector();

    VsCoinsInvoicePrintDto  vsCoinsInvoicePrintDto;

    // Each row becomes a new VsCoinsInvoicePrintDto rather than filling this object. The Vector
    // keeps the database's row order, which is undefined unless strSQL ends with ORDER BY.
    strSQL = " SELECT * FROM vsCoinsInvoicePrint " +
             "WHERE " + strSQL;

    ResultSet resultSet = dbpool.query(strSQL);
    while(resultSet.next()){
        vsCoinsInvoicePrintDto = new VsCoinsInvoicePrintDto();
        vsCoinsInvoicePrintDto.setVisaPre(resultSet.getString("visaPre"));
        vsCoinsInvoicePrintDto.setVisaSerialNo(resultSet.getString("visaSerialNo"));
        vsCoinsInvoicePrintDto.setVisaCode(resultSet.getString("visaCode"));
        vsCoinsInvoicePrintDto.setVisaName(resultSet.getString("visaName"));
        vsCoinsInvoicePrintDto.setCoinsVisaPre(resultSet.getString("coinsVisaPre"));
        vsCoinsInvoicePrintDto.setCoinsVisaSerialNo(resultSet.getString("coinsVisaSerialNo"));
        vsCoinsInvoicePrintDto.setCoinsVisaCode(resultSet.getString("coinsVisaCode"));
        vsCoinsInvoicePrintDto.setCoinsVisaName(resultSet.getString("coinsVisaName"));
        vsCoinsInvoicePrintDto.setOperateDate("" + resultSet.getDate("operateDate"));
        vsCoinsInvoicePrintDto.setOperatorCode(resultSet.getString("operatorCode"));
        vsCoinsInvoicePrintDto.setOperatorName(resultSet.getString("operatorName"));
        vsCoinsInvoicePrintDto.setComCode(resultSet.getString("comCode"));
        vsCoinsInvoicePrintDto.setComName(resultSet.getString("comName"));
        vsCoinsInvoicePrintDto.setRemark(resultSet.getString("remark"));

        vector.add(vsCoinsInvoicePrintDto);
    }

    resultSet.close();
    return vector;
  }
}
