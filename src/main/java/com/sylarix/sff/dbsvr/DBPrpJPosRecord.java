/*
 * Reads and writes rows of the PrpJPosRecord table, using the values held in this object's
 * inherited schema fields. Most operations come in two forms. The form that takes a DbPool only
 * prepares, binds and runs one statement, and leaves the transaction and closing to the caller.
 * The form without it opens its own DbPool on the data source named by the PAYMENTDATASOURCE
 * property, calls its partner and closes the pool; for writes it also commits, or rolls back
 * before rethrowing. Reads copy every column into setters as text, either onto this object or onto
 * new schema objects gathered in a Vector.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJPosRecordSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Title:DBPrpJPosRecord.java</p>
 *
 * <p>Description:POS机交易流水表类PrpJPosRecord.java 的数据库操作</p>
 *
 */
public class DBPrpJPosRecord extends PrpJPosRecordSchema {

    /**
	 * 序列化所需
	 */
	private static final long serialVersionUID = -3764048678897899745L;
/**
     * 插入操作
     * @param dbpool DbPool数据库连接
     * @throws Exception
     */
    public void insert(DbPool dbpool) throws Exception {
        // Runs on the caller's connection and leaves commit or rollback to the caller, so several
        // calls can share one transaction. The fourteen columns and fourteen placeholders must
        // stay in the same order as the bind calls below, because index rises by one per call,
        // from 1 to 14.
        String strSQL = " Insert Into PrpJPosRecord(PosRecordNo,PosNo,SumFee,PosType,CardType,CardNo,OperatorCode,AccountNo,AccountName,RefNo,ExchDate,ExchFlag,ExchInfo,Flag)"
                        + " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        int index = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(index++, this.getPosRecordNo());
        dbpool.setString(index++, this.getPosNo());
        // SumFee goes through setDouble and ExchDate through setDateTime, while every other column
        // is bound with setString.
        dbpool.setDouble(index++, this.getSumFee());
        dbpool.setString(index++, this.getPosType());
        dbpool.setString(index++, this.getCardType());
        dbpool.setString(index++, this.getCardNo());
        dbpool.setString(index++, this.getOperatorCode());
        dbpool.setString(index++, this.getAccountNo());
        dbpool.setString(index++, this.getAccountName());
        dbpool.setString(index++, this.getRefNo());
        dbpool.setDateTime(index++, this.getExchDate());
        dbpool.setString(index++, this.getExchFlag());
        dbpool.setString(index++, this.getExchInfo());
        dbpool.setString(index++, this.getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 插入操作
     * @throws Exception
     */
    public void insert() throws Exception {
        // Opens a connection used only by this insert. The insert runs in one transaction that is
        // committed when insert(dbpool) returns normally, and rolled back before the exception is
        // rethrown when it does not; the finally block closes the pool in both cases.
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
     * @param PrpJPosRecord_PosRecordNo 唯一标识
     * @throws Exception
     */
    public void delete(DbPool dbpool, String PrpJPosRecord_PosRecordNo) throws
            Exception {
        // Removes the row whose PosRecordNo equals the argument. The count of affected rows is not
        // read, so a key that matches nothing returns without error.
        String strSQL = " Delete From PrpJPosRecord Where PosRecordNo = ?  ";
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, PrpJPosRecord_PosRecordNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 删除操作
     * @param PrpJPosRecord_PosRecordNo  唯一标识
     * @throws Exception
     */
    public void delete(String PrpJPosRecord_PosRecordNo) throws Exception {
        // Same transaction pattern as insert(): the delete is committed on success, and rolled
        // back and rethrown on failure.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.delete(dbpool, PrpJPosRecord_PosRecordNo);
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
        // Every column except PosRecordNo is overwritten from this object's fields. PosRecordNo
        // appears only in the WHERE clause, so the row changed is the one whose key equals this
        // object's current PosRecordNo.
        String strSQL = " Update PrpJPosRecord Set "
                        + " PosNo=? ,"
                        + " SumFee=? ,"
                        + " PosType=? ,"
                        + " CardType=? ,"
                        + " CardNo=? ,"
                        + " OperatorCode=? ,"
                        + " AccountNo=? ,"
                        + " AccountName=? ,"
                        + " RefNo=? ,"
                        + " ExchDate=? ,"
                        + " ExchFlag=? ,"
                        + " ExchInfo=? ,"
                        + " Flag=? "
                        + " Where PosRecordNo = ?";

        dbpool.prepareInnerStatement(strSQL);
        int index = 1;
        // The thirteen SET values are bound first, in column order. The key is bound last, at
        // index 14, to fill the trailing WHERE placeholder.
        dbpool.prepareStatement(strSQL);
        dbpool.setString(index++, this.getPosNo());
        dbpool.setDouble(index++, this.getSumFee());
        dbpool.setString(index++, this.getPosType());
        dbpool.setString(index++, this.getCardType());
        dbpool.setString(index++, this.getCardNo());
        dbpool.setString(index++, this.getOperatorCode());
        dbpool.setString(index++, this.getAccountNo());
        dbpool.setString(index++, this.getAccountName());
        dbpool.setString(index++, this.getRefNo());
        dbpool.setDateTime(index++, this.getExchDate());
        dbpool.setString(index++, this.getExchFlag());
        dbpool.setString(index++, this.getExchInfo());
        dbpool.setString(index++, this.getFlag());
        dbpool.setString(index++, this.getPosRecordNo());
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
     * @param PrpJPosRecord_PosRecordNo  唯一标识
     * @throws Exception
     */
    public int getInfo(DbPool dbpool, String PrpJPosRecord_PosRecordNo) throws
            Exception {
        // Returns 0 when a row with the given key is found and copied onto this object. Returns
        // 100 when none is, and in that case leaves this object's fields as they were.
        int intResult = 0;
        String strSQL = " Select * From PrpJPosRecord Where PosRecordNo = ? ";
        dbpool.prepareInnerStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, PrpJPosRecord_PosRecordNo);
        ResultSet resultset = dbpool.executePreparedQuery();
        // Only the first row is read. Each column, SumFee included, is handed to its setter as a
        // string.
        if (resultset.next()) {
            this.setPosRecordNo(resultset.getString("PosRecordNo"));
            this.setPosNo(resultset.getString("PosNo"));
            this.setSumFee(resultset.getString("SumFee"));
            this.setPosType(resultset.getString("PosType"));
            this.setCardType(resultset.getString("CardType"));
            this.setCardNo(resultset.getString("CardNo"));
            this.setOperatorCode(resultset.getString("OperatorCode"));
            this.setAccountNo(resultset.getString("AccountNo"));
            this.setAccountName(resultset.getString("AccountName"));
            this.setRefNo(resultset.getString("RefNo"));
            // Concatenating with an empty string turns the Timestamp into its text form, and turns
            // a NULL column into the text "null".
            this.setExchDate(resultset.getTimestamp("ExchDate") + "");
            this.setExchFlag(resultset.getString("ExchFlag"));
            this.setExchInfo(resultset.getString("ExchInfo"));
            this.setFlag(resultset.getString("Flag"));
            intResult = 0;
        } else {
            intResult = 100;
        }
        resultset.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * 根据主键查询表
     * @param PrpJPosRecord_PosRecordNo  唯一标识
     * @throws Exception
     */
    public int getInfo(String PrpJPosRecord_PosRecordNo) throws Exception {
        // Opens a connection just for this lookup, without a transaction, and passes on the 0 or
        // 100 result unchanged.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intResult = getInfo(dbpool, PrpJPosRecord_PosRecordNo);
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
        // strWhere is SQL text, not a bound value: it is first reshaped by
        // SqlUtils.getWherePartForGetCount, and the result is appended after WHERE.
        int intCount = 0;
        String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
        String strSQL = " SELECT COUNT(*) FROM PrpJPosRecord WHERE " +
                        strWhere1;
        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) returns a single row, so the result is that row's first column; it stays 0 only
        // if no row comes back.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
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
     * @param dbpool DbPool数据库连接
     * @param strSQL String    查询SQL条件
     * @return Vector           查询结果集
     * @throws SQLException
     * @throws NamingException
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        // strSQL is run as a complete query and must return every column read below by name. Each
        // row becomes a new PrpJPosRecordSchema, added in result-set order, and an empty result
        // gives an empty Vector.
        PrpJPosRecordSchema tPrpJPosRecordSchema = null;
        Vector vector = new Vector();
        ResultSet resultset = dbpool.query(strSQL);
        while (resultset.next()) {
            tPrpJPosRecordSchema = new PrpJPosRecordSchema();
            tPrpJPosRecordSchema.setPosRecordNo(resultset.getString("PosRecordNo"));
            tPrpJPosRecordSchema.setPosNo(resultset.getString("PosNo"));
            tPrpJPosRecordSchema.setSumFee(resultset.getString("SumFee"));
            tPrpJPosRecordSchema.setPosType(resultset.getString("PosType"));
            tPrpJPosRecordSchema.setCardType(resultset.getString("CardType"));
            tPrpJPosRecordSchema.setCardNo(resultset.getString("CardNo"));
            tPrpJPosRecordSchema.setOperatorCode(resultset.getString("OperatorCode"));
            tPrpJPosRecordSchema.setAccountNo(resultset.getString("AccountNo"));
            tPrpJPosRecordSchema.setAccountName(resultset.getString("AccountName"));
            tPrpJPosRecordSchema.setRefNo(resultset.getString("RefNo"));
            tPrpJPosRecordSchema.setExchDate(resultset.getTimestamp("ExchDate") +"");
            tPrpJPosRecordSchema.setExchFlag(resultset.getString("ExchFlag"));
            tPrpJPosRecordSchema.setExchInfo(resultset.getString("ExchInfo"));
            tPrpJPosRecordSchema.setFlag(resultset.getString("Flag"));
            vector.add(tPrpJPosRecordSchema);
        }
        resultset.close();
        return vector;
    }
    /**
     * 得到分页的语句
     */

    private String getPageSQL(String strSQL,int intPageNum,int intPageCount){
        // Turns a 1-based page number and a page size into row bounds. For example, page 3 with 20
        // rows per page gives start (3-1)*20 = 40 and end 3*20 = 60, and page 1 gives 0 and 20.
        // Both bounds are passed, with the query, to the PagedStatementFactory instance, which
        // builds the paged statement.
        int intStartNum=0;
        int intEndNum=0;
        intStartNum=(intPageNum-1)*intPageCount;
        intEndNum=intPageNum*intPageCount;
        return PagedStatementFactory.getInstance().getPagedStatement(strSQL, intStartNum, intEndNum);

    }
    /**
       *
       * @param iWherePart String
       * @throws UserException
       * @throws Exception
       */
      public void deleteAll(String iWherePart) throws
       UserException, Exception {
       // Runs deleteAll(dbpool, iWherePart) in its own transaction, so either every matching row
       // is removed or, on an exception, the rollback undoes the delete.
       DbPool dbpool = new DbPool();
       dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
       try {
           dbpool.beginTransaction();
           this.deleteAll(dbpool, iWherePart);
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

      public void deleteAll(DbPool dbpool, String iWherePart) throws
             UserException, Exception {
         // iWherePart is appended to the DELETE unchanged and nothing is bound, so it must be a
         // complete SQL condition; every row it matches is removed.
         String sql = " Delete From PrpJPosRecord Where " + iWherePart;
         dbpool.prepareStatement(sql);
         dbpool.executePreparedUpdate();
         dbpool.closePreparedStatement();
     }

   public static void main(String[] args) {}
}
