/*
 * Reads and writes rows of the PrpJaccountAdjust table, where the four columns thirdType,
 * centerCode, yearmonth and serialno together pick out one row. Methods come in pairs. The form
 * taking a DbPool only prepares, binds and runs one statement on the caller's connection. The form
 * without it opens a DbPool on the PAYMENTDATASOURCE data source, calls its partner and closes the
 * pool; for writes it wraps the call in a transaction that is rolled back on failure. Reads fill
 * schema setters with text, turning numeric and timestamp columns into strings by concatenation.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJaccountAdjustSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Title:DBPrpJaccountAdjust.java</p>
 *
 * <p>Description:财务对账表(PrpJaccountAdjust)的数据库操作</p>
 *
 */
public class DBPrpJaccountAdjust extends PrpJaccountAdjustSchema {

	/**
	 * 序列化所需
	 */
	private static final long serialVersionUID = 2768352555419905809L;
	/**
    * 插入操作
    * @param dbpool DbPool数据库连接
    * @throws Exception
    */
   public void insert(DbPool dbpool) throws Exception {
       // The twelve columns must line up with the twelve bind calls below. Here yearmonth comes
       // before centerCode, while delete, getInfo and the WHERE clause of update list centerCode
       // first, so each statement's bind order has to follow its own SQL.
       String strSQL = " Insert Into PrpJaccountAdjust( "
                     + " thirdType       , "
                     + " yearmonth       , "
                     + " centerCode      , "
                     + " serialno        , "
                     + " tradeNo         , "
                     + " resno           , "
                     + " reciverfullname , "
                     + " payamount       , "
                     + " QFYWFtradeNo       , "
                     + " QFYWFreciverfullname , "
                     + " QFYWFpayamount       , "
                     + " operatordate      "
                     + " ) values(?,?,?,?,?,?,?,?,?,?,?,?) ";
       dbpool.prepareStatement(strSQL);
       int index = 1;
       dbpool.setString(index++, this.getThirdType());
       dbpool.setString(index++, this.getYearmonth());
       dbpool.setString(index++, this.getCenterCode());
       // serialno is bound with setInt, the two amounts with setDouble and operatordate with
       // setDateTime. The remaining columns are bound as strings.
       dbpool.setInt(index++, this.getSerialno());
       dbpool.setString(index++, this.getTradeNo());
       dbpool.setString(index++, this.getResno());
       dbpool.setString(index++, this.getReciverfullname());
       dbpool.setDouble(index++, this.getPayamount());
       dbpool.setString(index++, this.getQFYWFtradeNo());
       dbpool.setString(index++, this.getQFYWFreciverfullname());
       dbpool.setDouble(index++, this.getQFYWFpayamount());
       dbpool.setDateTime(index++, this.getOperatorDate());
       dbpool.executePreparedUpdate();
       dbpool.closePreparedStatement();
   }

   /**
    * 插入操作
    * @throws Exception
    */
   public void insert() throws Exception {
       // Opens a connection used only by this insert. The insert is committed on success, and
       // rolled back and rethrown on failure; the finally block closes the pool.
       DbPool dbpool = new DbPool();
       dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
       try {
           dbpool.beginTransaction();
           this.insert(dbpool);
           dbpool.commitTransaction();
           dbpool.close();
       } catch (Exception e) {
           dbpool.rollbackTransaction();
           dbpool.close();
           throw e;
       } finally {
           dbpool.close();
       }
   }


   /**
    * 删除操作
    * @param dbpool DbPool数据库连接
    * @param thirdType、centerCode、yearMonth、serialno 共同构成唯一标识
    * @throws Exception
    */
   public void delete(DbPool dbpool, String thirdType, String centerCode,
		              String yearMonth, int serialno) throws
           Exception {
       // Deletes the row that matches all four key parts. The binds follow the WHERE order
       // thirdType, centerCode, yearmonth, serialno, so passing the two middle string arguments in
       // the other order would match a different row or none. The affected-row count is not read.
       String strSQL = " Delete From PrpJaccountAdjust Where thirdType = ? and centerCode = ? and yearmonth = ? and serialno = ?";
       dbpool.prepareStatement(strSQL);
       int index = 1;
       dbpool.setString(index++, thirdType);
       dbpool.setString(index++, centerCode);
       dbpool.setString(index++, yearMonth);
       dbpool.setInt(index++, serialno);
       dbpool.executePreparedUpdate();
       dbpool.closePreparedStatement();
   }

   /**
    * 删除操作
    * @param thirdType、centerCode、yearMonth、serialno 共同构成唯一标识
    * @throws Exception
    */
   public void delete(String thirdType, String centerCode,
		              String yearMonth, int serialno) throws Exception {
       // Same transaction pattern as insert(): the delete is committed on success, and rolled back
       // and rethrown on failure.
       DbPool dbpool = new DbPool();
       dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
       try {
           dbpool.beginTransaction();
           this.delete(dbpool, thirdType, centerCode, yearMonth, serialno);
           dbpool.commitTransaction();
           dbpool.close();
       } catch (Exception e) {
           dbpool.rollbackTransaction();
           dbpool.close();
           throw e;
       } finally {
           dbpool.close();
       }
   }

   /**
    * 修改操作(一般修改语句中不修改唯一标识，如果修改则删除的时候删不掉；具体情况，具体分析。)
    * @param dbpool DbPool数据库连接
    * @throws Exception
    */
   public void update(DbPool dbpool) throws Exception {
       // All twelve columns, the key columns included, are set from this object's fields. The
       // WHERE clause matches on the same four key values, so the key columns are written back
       // unchanged and only the other eight columns actually change.
       String strSQL = " Update PrpJaccountAdjust Set "
                     + " thirdType       = ? , "
                     + " yearmonth       = ? , "
                     + " centerCode      = ? , "
                     + " serialno        = ? , "
                     + " tradeNo         = ? , "
                     + " resno           = ? , "
                     + " reciverfullname = ? , "
                     + " payamount       = ? , "
                     + " QFYWFtradeNo    = ? , "
                     + " QFYWFreciverfullname = ? , "
                     + " QFYWFpayamount       = ? , "
                     + " operatordate    = ?   "
                     + " Where thirdType = ? and centerCode = ? and yearmonth = ? and serialno = ? ";

       dbpool.prepareStatement(strSQL);
       int index = 1;
       // Indexes 1 to 12 fill the SET list in its column order. Indexes 13 to 16 fill the WHERE
       // clause in key order, so index reaches 17 after the last bind.
       dbpool.setString(index++, this.getThirdType());
       dbpool.setString(index++, this.getYearmonth());
       dbpool.setString(index++, this.getCenterCode());
       dbpool.setInt(index++, this.getSerialno());
       dbpool.setString(index++, this.getTradeNo());
       dbpool.setString(index++, this.getResno());
       dbpool.setString(index++, this.getReciverfullname());
       dbpool.setDouble(index++, this.getPayamount());
       dbpool.setString(index++, this.getQFYWFtradeNo());
       dbpool.setString(index++, this.getQFYWFreciverfullname());
       dbpool.setDouble(index++, this.getQFYWFpayamount());
       dbpool.setDateTime(index++, this.getOperatorDate());
       dbpool.setString(index++, this.getThirdType());
       dbpool.setString(index++, this.getCenterCode());
       dbpool.setString(index++, this.getYearmonth());
       dbpool.setInt(index++, this.getSerialno());
       dbpool.executePreparedUpdate();
       dbpool.closePreparedStatement();
   }


   /**
    * 修改操作
    * @throws Exception
    */
   public void update() throws Exception {
       // Wraps update(dbpool) in its own connection and transaction, rolling back and rethrowing
       // if it fails.
       DbPool dbpool = new DbPool();
       dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
       try {
           dbpool.beginTransaction();
           this.update(dbpool);
           dbpool.commitTransaction();
           dbpool.close();
       } catch (Exception e) {
           dbpool.rollbackTransaction();
           dbpool.close();
           throw e;
       } finally {
           dbpool.close();
       }
   }


   /**
    * 根据主键查询表
    * @param dbpool DbPool数据库连接
    * @param thirdType、centerCode、yearMonth、serialno 共同构成唯一标识
    * @throws Exception
    */
   public int getInfo(DbPool dbpool, String thirdType, String centerCode,
		              String yearMonth, int serialno) throws
           Exception {
       // Returns 0 when a row matching all four key values is found and its columns are copied
       // onto this object. Returns 100 otherwise, and then leaves this object unchanged.
       int intResult = 0;
       String strSQL = " Select * From PrpJaccountAdjust Where thirdType = ? and centerCode = ? and yearmonth = ? and serialno = ?";
       dbpool.prepareStatement(strSQL);
       int index = 1;
       dbpool.setString(index++, thirdType);
       dbpool.setString(index++, centerCode);
       dbpool.setString(index++, yearMonth);
       dbpool.setInt(index++, serialno);
       ResultSet resultSet = dbpool.executePreparedQuery();
       // Only the first matching row is read, and its columns are copied onto this object.
       if (resultSet.next()) {
    	   this.setThirdType(resultSet.getString("thirdType"));
    	   this.setCenterCode(resultSet.getString("centerCode"));
    	   this.setYearmonth(resultSet.getString("yearmonth"));
    	   // Numeric columns are read with getInt or getDouble and concatenated into text before
    	   // being set. A serialno of 7 becomes "7", a payamount of 12.5 becomes "12.5", and SQL
    	   // NULL in these columns reads as 0 and 0.0. A NULL operatorDate becomes the text
    	   // "null".
    	   this.setSerialno(resultSet.getInt("serialno") + "");
    	   this.setTradeNo(resultSet.getString("tradeNo"));
    	   this.setResno(resultSet.getString("resno"));
    	   this.setReciverfullname(resultSet.getString("reciverfullname"));
    	   this.setPayamount(resultSet.getDouble("payamount") + "");
    	   this.setQFYWFtradeNo(resultSet.getString("QFYWFtradeNo"));
    	   this.setQFYWFreciverfullname(resultSet.getString("QFYWFreciverfullname"));
    	   this.setQFYWFpayamount(resultSet.getDouble("QFYWFpayamount") + "");
    	   this.setOperatorDate(resultSet.getTimestamp("operatorDate") + "");
           intResult = 0;
       } else {
           intResult = 100;
       }
       resultSet.close();
       dbpool.closePreparedStatement();
       return intResult;
   }

   /**
    * 根据主键查询表
    * @param thirdType、centerCode、yearMonth、serialno 共同构成唯一标识
    * @throws Exception
    */
   public int getInfo( String thirdType, String centerCode, String yearMonth, int serialno) throws Exception {
       // Opens a connection just for this lookup, without a transaction, and passes on the 0 or
       // 100 result unchanged.
       int intResult = 0;
       DbPool dbpool = new DbPool();
       dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
       try {
           intResult = getInfo(dbpool, thirdType, centerCode, yearMonth, serialno);
           dbpool.close();
       } catch (Exception e) {
           dbpool.close();
           throw e;
       } finally {
           dbpool.close();
       }
       return intResult;
   }

   /**
    * 暂未用到
    * @param strSQL String
    */
   public void open(String strSQL) {}
   /**
    * 暂未用到
    * @param index int
    */
   public void fetch(int index) {}
   /**
    * 暂未用到
    */
   public void close() {}

   /**
    * 取存在记录数(分页），但它的意义不大。
    * @param dbpool DbPool
    * @param strWhere String
    * @return int
    * @throws Exception
    */
   public int getCount(DbPool dbpool, String strWhere) throws Exception {
        // strWhere is reshaped by SqlUtils.getWherePartForGetCount, and the result is appended
        // after WHERE as SQL text. The method returns 0 when the query gives back no row.
        int intCount = 0;
        strWhere = SqlUtils.getWherePartForGetCount(strWhere);
        String strSQL = " SELECT COUNT(*) FROM PrpJaccountAdjust WHERE "
                         + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

   /**
    * 取存在记录数(分页），但它的意义不大。
    * @param strWhere String
    * @return int
    * @throws Exception
    */
   public int getCount(String strWhere) throws Exception {
       // Opens a connection only for the count, with no transaction, and closes it in the finally
       // block.
       int intCount = 0;
       DbPool dbpool = new DbPool();
       dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
       try {
           intCount = getCount(dbpool, strWhere);
           dbpool.close();
       } catch (Exception e) {
           dbpool.close();
           throw e;
       } finally {
           dbpool.close();
       }
       return intCount;
   }

   /**
    * 取符合条件的记录集
    * @param strSQL String    查询SQL条件
    * @return Vector          查询结果集
    * @throws Exception
    * @throws SQLException
    * @throws NamingException
    */
   public Vector findByConditions(String strSQL) throws
           Exception, SQLException, NamingException {
       // Only SQLException and NamingException have their own catch blocks, but the finally block
       // closes the pool whatever is thrown.
       Vector vector = new Vector();
       DbPool dbpool = new DbPool();
       dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
       try {
           vector = findByConditions(dbpool, strSQL);
           dbpool.close();
       } catch (SQLException e) {
           dbpool.close();
           throw e;
       } catch (NamingException e) {
           dbpool.close();
           throw e;
       } finally {
           dbpool.close();
       }
       return vector;
   }


   /**
    * 取符合条件的记录集
    * @param strSQL String    查询SQL条件
    * @return Vector          查询结果集
    * @throws Exception
    * @throws SQLException
    * @throws NamingException
    */
   public Vector findByConditionsBack(String strSQL) throws
           Exception, SQLException, NamingException {
       // Follows the same open, call and close steps as findByConditions(String), but delegates to
       // findByConditionsBack(dbpool, strSQL).
       Vector vector = new Vector();
       DbPool dbpool = new DbPool();
       dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
       try {
           vector = findByConditionsBack(dbpool, strSQL);
           dbpool.close();
       } catch (SQLException e) {
           dbpool.close();
           throw e;
       } catch (NamingException e) {
           dbpool.close();
           throw e;
       } finally {
           dbpool.close();
       }
       return vector;
   }

   /**
    * 取符合条件的记录集
    * @param dbpool DbPool数据库连接
    * @param strSQL String    查询SQL条件
    * @return Vector           查询结果集
    * @throws SQLException
    * @throws NamingException
    */
   public Vector findByConditions(DbPool dbpool, String strSQL) throws
           SQLException, NamingException {
       // strSQL is executed as given and must return every column read below by name. Each row
       // becomes a new PrpJaccountAdjustSchema, added in result order, and a query with no rows
       // yields an empty Vector.
       PrpJaccountAdjustSchema tPrpJaccountAdjustSchema = null;
       Vector vector = new Vector();
       ResultSet resultSet = dbpool.query(strSQL);
       while (resultSet.next()) {
    	   tPrpJaccountAdjustSchema = new PrpJaccountAdjustSchema();
    	   tPrpJaccountAdjustSchema.setThirdType(resultSet.getString("thirdType"));
    	   tPrpJaccountAdjustSchema.setCenterCode(resultSet.getString("centerCode"));
    	   tPrpJaccountAdjustSchema.setYearmonth(resultSet.getString("yearmonth"));
    	   tPrpJaccountAdjustSchema.setSerialno(resultSet.getInt("serialno") + "");
    	   tPrpJaccountAdjustSchema.setTradeNo(resultSet.getString("tradeNo"));
    	   tPrpJaccountAdjustSchema.setResno(resultSet.getString("resno"));
    	   tPrpJaccountAdjustSchema.setReciverfullname(resultSet.getString("reciverfullname"));
    	   tPrpJaccountAdjustSchema.setPayamount(resultSet.getDouble("payamount") + "");
    	   tPrpJaccountAdjustSchema.setQFYWFtradeNo(resultSet.getString("QFYWFtradeNo"));
    	   tPrpJaccountAdjustSchema.setQFYWFreciverfullname(resultSet.getString("QFYWFreciverfullname"));
    	   tPrpJaccountAdjustSchema.setQFYWFpayamount(resultSet.getDouble("QFYWFpayamount") + "");
    	   tPrpJaccountAdjustSchema.setOperatorDate(resultSet.getTimestamp("operatorDate") + "");
           vector.add(tPrpJaccountAdjustSchema);
       }
       resultSet.close();
       return vector;
   }

   /**
    * 取符合条件的记录集
    * @param dbpool DbPool数据库连接
    * @param strSQL String    查询SQL条件
    * @return Vector           查询结果集
    * @throws SQLException
    * @throws NamingException
    */
   public Vector findByConditionsBack(DbPool dbpool, String strSQL) throws
           SQLException, NamingException {
       // Builds its Vector exactly as findByConditions(dbpool, strSQL) does, reading the same
       // columns with the same int, double and timestamp conversions to text.
       PrpJaccountAdjustSchema tPrpJaccountAdjustSchema = null;
       Vector vector = new Vector();
       ResultSet resultSet = dbpool.query(strSQL);
       while (resultSet.next()) {
    	   tPrpJaccountAdjustSchema = new PrpJaccountAdjustSchema();
    	   tPrpJaccountAdjustSchema.setThirdType(resultSet.getString("thirdType"));
    	   tPrpJaccountAdjustSchema.setCenterCode(resultSet.getString("centerCode"));
    	   tPrpJaccountAdjustSchema.setYearmonth(resultSet.getString("yearmonth"));
    	   tPrpJaccountAdjustSchema.setSerialno(resultSet.getInt("serialno") + "");
    	   tPrpJaccountAdjustSchema.setTradeNo(resultSet.getString("tradeNo"));
    	   tPrpJaccountAdjustSchema.setResno(resultSet.getString("resno"));
    	   tPrpJaccountAdjustSchema.setReciverfullname(resultSet.getString("reciverfullname"));
    	   tPrpJaccountAdjustSchema.setPayamount(resultSet.getDouble("payamount") + "");
    	   tPrpJaccountAdjustSchema.setQFYWFtradeNo(resultSet.getString("QFYWFtradeNo"));
    	   tPrpJaccountAdjustSchema.setQFYWFreciverfullname(resultSet.getString("QFYWFreciverfullname"));
    	   tPrpJaccountAdjustSchema.setQFYWFpayamount(resultSet.getDouble("QFYWFpayamount") + "");
    	   tPrpJaccountAdjustSchema.setOperatorDate(resultSet.getTimestamp("operatorDate") + "");
           vector.add(tPrpJaccountAdjustSchema);
       }
       resultSet.close();
       return vector;
   }

    public static void main(String[] args) {}
}
