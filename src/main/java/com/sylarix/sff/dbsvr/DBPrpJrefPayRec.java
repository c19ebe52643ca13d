/*
 * Reads and writes rows of the PrpJrefPayRec table, using the five fields this class inherits from
 * its schema parent. Each operation has two forms. One takes a caller's DbPool and only builds and
 * runs the SQL. The other opens its own pool on the data source named by the PAYMENTDATASOURCE
 * property, runs the first form, and closes the pool. CertiNo and SerialNo together pick the row
 * for delete, update and getInfo. String values go into the SQL as quoted literals, and reads turn
 * the serialNo, order02No and payTimes columns from integers into strings.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJrefPayRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJrefPayRec extends PrpJrefPayRecSchema {


	private static final long serialVersionUID = -5958749844002937813L;

    /**
     * Doubles each single quote so the value stays inside its quotes, for example O'Brien becomes
     * O''Brien. A null comes back as null, and the callers' string concatenation then writes it as
     * the text null between the quotes.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     *--------------------------------------------------------
     * Insert Operation
     */
    public void insert(DbPool dbPool) throws Exception {
        // Every field is written as a quoted literal, including the three that the read methods
        // take back as integers.
        String strSQL = " Insert Into PrpJrefPayRec(" +
                        " CertiNo, SerialNo, PayFlag," +
                        " Order02No, PayTimes)" +
                        " values(" +
                        "'" + escapeSql(getCertiNo()) + "'" +
                        "," +
                        "'" + escapeSql(getSerialNo()) + "'" +
                        "," +
                        "'" + escapeSql(getPayFlag()) + "'" +
                        "," +
                        "'" + escapeSql(getOrder02No()) + "'" +
                        "," +
                        "'" + escapeSql(getPayTimes()) + "'" +
                        ")";
        dbPool.insert(strSQL);
    }

    /**
     * The write runs inside its own transaction, so a caller who needs several writes committed
     * together should use the DbPool overload inside one shared transaction.
     */
    public void insert() throws Exception {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbPool.beginTransaction();
            this.insert(dbPool);
            dbPool.commitTransaction();
            dbPool.close();
        } catch (Exception e) {
            // Rolling back before the exception is rethrown keeps a failed insert from being
            // committed.
            dbPool.rollbackTransaction();
            dbPool.close();
            throw e;
        }finally{
        	dbPool.close();
        }

    }

    /**
     *--------------------------------------------------------
     * delete Operation
     */
    public void delete(DbPool dbPool, String sCertiNo, String sSerialNo) throws Exception {
        // Removes every row that matches both keys, or none if nothing matches.
        String strSQL = " Delete From PrpJrefPayRec" +
                        " Where CertiNo = " + "'" + escapeSql(sCertiNo) + "'" +
                        " And SerialNo = " + "'" + escapeSql(sSerialNo) + "'";
        dbPool.delete(strSQL);
    }

    public void delete(String sCertiNo, String sSerialNo) throws Exception {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbPool.beginTransaction();
            this.delete(dbPool, sCertiNo, sSerialNo);
            dbPool.commitTransaction();
            dbPool.close();
        } catch (Exception e) {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw e;
        }finally{
        	dbPool.close();
        }

    }

    /**
     *--------------------------------------------------------
     * update Operation
     */
    public void update(DbPool dbPool) throws Exception {
        // Sets all five columns from this object, and the WHERE clause uses the same current
        // CertiNo and SerialNo. Changing a key on the object therefore points the update at a
        // different row; it does not rename the old one.
        String strSQL = " Update PrpJrefPayRec Set" +
                        " CertiNo = " +
                        "'" + escapeSql(getCertiNo()) + "'" +
                        "," +
                        " SerialNo = " +
                        "'" + escapeSql(getSerialNo()) + "'" +
                        "," +
                        " PayFlag = " +
                        "'" + escapeSql(getPayFlag()) + "'" +
                        "," +
                        " Order02No = " +
                        "'" + escapeSql(getOrder02No()) + "'" +
                        "," +
                        " PayTimes = " +
                        "'" + escapeSql(getPayTimes()) + "'" +
                        " Where CertiNo = " +
                        "'" + escapeSql(getCertiNo()) + "'" +
                        " And SerialNo = " +
                        "'" + escapeSql(getSerialNo()) + "'";
        dbPool.update(strSQL);
    }

    public void update() throws Exception {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbPool.beginTransaction();
            this.update(dbPool);
            dbPool.commitTransaction();
            dbPool.close();
        } catch (Exception e) {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw e;
        }finally{
        	dbPool.close();
        }

    }

    /**
     *--------------------------------------------------------
     * getInfo Operation
     */
    public int getInfo(DbPool dbPool, String sCertiNo, String sSerialNo) throws Exception {
        int intResult = 0;

        String strSQL = " Select * From PrpJrefPayRec" +
                        " Where CertiNo = " + "'" + escapeSql(sCertiNo) + "'" +
                        " And SerialNo = " + "'" + escapeSql(sSerialNo) + "'";
        ResultSet rs = dbPool.query(strSQL);
        if (rs.next()) {
            this.setCertiNo(rs.getString("certiNo"));
            // getInt gives 0 for a SQL NULL, so a null serialNo is stored here as "0".
            this.setSerialNo(rs.getInt("serialNo") + "");
            this.setPayFlag(rs.getString("payFlag"));
            this.setOrder02No(rs.getInt("order02No") + "");
            this.setPayTimes(rs.getInt("payTimes") + "");
            intResult = 0;
        } else {
            intResult = 100;
        }
        rs.close();
        return intResult;
    }

    /**
     * Reads get no transaction; the pool is only opened, queried and closed.
     */
    public int getInfo(String sCertiNo, String sSerialNo) throws Exception {
        int intResult = 0;

        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intResult = this.getInfo(dbPool, sCertiNo, sSerialNo);
            dbPool.close();
        } catch (Exception e) {
            dbPool.close();
            throw e;
        }finally{
        	dbPool.close();
        }

        return intResult;
    }

    /**
     * 打开指针，带条件
     * @param strSQL String 条件，可以为“”
     */
    public void open(String strSQL){}

    /**
     * 移动指针到给定页面
     * @param pageSize int 页面大小
     */
    public void fetch(int pageSize){}

    /**
     * 关闭指针
     */
    public void close(){}

    /**
     *--------------------------------------------------------
     *getCount Operation
     */
    public int getCount(DbPool dbPool, String where) throws Exception {
        int intCount = 0;

        // The where text follows WHERE unchanged and is not escaped, so the caller must pass a
        // complete, non-empty condition such as PayFlag = '1' and quote its own values.
        String strSQL = " SELECT COUNT(*) FROM PrpJrefPayRec WHERE " + where;
        ResultSet rs = dbPool.query(strSQL);
        // COUNT(*) returns one row even when nothing matches, so an empty match gives 0 through
        // getInt.
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }

        return intCount;
    }

    public int getCount(String where) throws Exception {
        int intCount = 0;

        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = this.getCount(dbPool, where);
            dbPool.close();
        } catch (Exception e) {
            dbPool.close();
            throw e;
        }finally{
        	dbPool.close();
        }

        return intCount;
    }

    /**
     * findByConditions
     * @param strSQL String
     * @return Vector
     */
    public Vector findByConditions(String strSQL) throws
            Exception,
            java.sql.SQLException,
            javax.naming.NamingException {
        Vector vector = new Vector();
        DbPool dbPool = new DbPool();
        dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // Any SQLException or NamingException from the query is rethrown after the pool is
            // closed.
            vector = this.findByConditions(dbPool,strSQL);
	        dbPool.close();
        } catch (java.sql.SQLException ex) {
	        dbPool.close();
	        throw ex;
        } catch (javax.naming.NamingException ex) {
	        dbPool.close();
	        throw ex;
        }finally{
        	dbPool.close();
        }

        return vector;
    }

    /**
     * findByConditions
     * @param dbPool DbPool
     * @param strSQL String
     * @return Vector
     */
    public Vector findByConditions(DbPool dbPool, String strSQL) throws
            java.sql.SQLException,
            javax.naming.NamingException {
        // Here strSQL is a whole query, not just a condition. It must return the columns certiNo,
        // serialNo, payFlag, order02No and payTimes, because each one is read by name.
        Vector vector = new Vector();
        PrpJrefPayRecSchema prpJrefPayRecSchema = null;
        // A query with no rows returns an empty Vector, not null.
        ResultSet rs = dbPool.query(strSQL);
        while (rs.next()) {
        	// Each row gets a new schema object, so entries in the Vector never share state with
        	// each other or with this object.
        	prpJrefPayRecSchema = new PrpJrefPayRecSchema();
        	prpJrefPayRecSchema.setCertiNo(rs.getString("certiNo"));
        	prpJrefPayRecSchema.setSerialNo(rs.getInt("serialNo") + "");
        	prpJrefPayRecSchema.setPayFlag(rs.getString("payFlag"));
        	prpJrefPayRecSchema.setOrder02No(rs.getInt("order02No") + "");
        	// As in getInfo, a NULL in serialNo, order02No or payTimes becomes "0" in the record.
        	prpJrefPayRecSchema.setPayTimes(rs.getInt("payTimes") + "");
        	vector.add(prpJrefPayRecSchema);
        }
        rs.close();
        return vector;
    }


    public static void main(String[] args) {
    }

}
