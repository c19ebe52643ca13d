/*
 * Reads and writes rows of the prpJMerseqidProRes table, keyed by merseqid together with serialNo,
 * using the inherited schema fields as the row values. insert and update take their parameters
 * from the inherited getters, while getInfo copies a fetched row back through the setters;
 * findByConditions and findStatTCondition instead build a new schema object per result row. Each
 * method taking a DbPool runs on the caller's connection and leaves the transaction to the caller.
 * Its overload without a pool opens the PAYMENTDATASOURCE connection, begins a transaction, calls
 * the pool version, commits, and closes the pool in finally. Single-row delete and lookup build
 * literal SQL with quotes doubled by escapeSql, and insert and update use bound parameters.
 */
package com.sylarix.payfor.db;

import com.sylarix.payfor.dto.PrpJMerseqidProResSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * An instance is both the row and its data-access object: set fields first, then call insert or
 * update, or call getInfo to load them.
 */
public class DBPrpJMerseqidProRes extends PrpJMerseqidProResSchema
{
	
	private static final long serialVersionUID = -7889066472846310172L;

	///插入信息
    public void insert(DbPool dbpool)  throws Exception
    {
        // The sixteen columns are listed in the same order as the setString calls below; adding a
        // column means changing this list, the placeholder count and the binds together.
        String strSQL = " Insert Into " +
                       "prpJMerseqidProRes( " +
                       "merseqid"+
                       ",serialNo"+
                       ",visaSerialNo"+
                       ",merdate"+
                       ",cardNo"+
                       ",bankName"+
                       ",UsrName"+
                       ",tranSamt"+
                       ",backDate"+
                       ",stat"+
                       ",pro"+
                       ",city"+
                       ",purpose"+
                       ",operatorCode"+
                       ",operatorCom"+
                       ",operatorDate"+      
                       ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement( strSQL );
        // Parameter numbering starts at 1, as JDBC requires, and i ends at 17 after the last bind.
        int i = 1;      
        dbpool.setString( i++, getMerseqid());      
        dbpool.setString( i++, getSerialNo());
        dbpool.setString( i++, getVisaSerialNo());
        dbpool.setString( i++, getMerdate());
        dbpool.setString( i++, getCardNo());
        dbpool.setString( i++, getBankName());
        dbpool.setString( i++, getUsrName());
        dbpool.setString( i++, getTranSamt());   
        dbpool.setString( i++, getBackDate());   
        dbpool.setString( i++, getStat() );
        dbpool.setString( i++, getPro() );
        dbpool.setString( i++, getCity() );
        dbpool.setString( i++, getPurpose() );
        dbpool.setString( i++, getOperatorCode() );
        dbpool.setString( i++, getOperatorCom() );
        dbpool.setString( i++, getOperatorDate() );
        dbpool.executePreparedUpdate();
        //关闭state
        dbpool.closePreparedStatement();
    }
    ///插入信息
    public void insert() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // Wraps the single insert in its own transaction, so a failure leaves no partial row
            // and the connection is still closed.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
        }catch(Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }finally
        {
            dbpool.close();
        }
    }
    ///删除信息明细
    public void delete(DbPool dbpool,String merseqid,String serialno) throws Exception
    {
        String strSQL = "";
        //定义执行语句
    	strSQL = " Delete From prpJMerseqidProRes" +
                 " Where merseqid = '" + escapeSql(merseqid) + "'" +               
                 " And serialno = " + "'" + escapeSql(serialno)+"'";
        dbpool.delete( strSQL );
    }

    ///删除信息
    public void delete(String merseqid,String serialno) throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            delete(dbpool,merseqid,serialno);
            dbpool.commitTransaction();
        }catch(Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }finally
        {
            dbpool.close();
        }
    }
    
    ///更新信息
    public void update(DbPool dbpool) throws Exception
    {
        // SET and WHERE take merseqid and serialNo from the same getters, so this cannot change a
        // row's key: changing them on the object makes the update target the row with the new key.
        String strSQL = " Update " +
        	           "prpJMerseqidProRes "+
                       " Set " +
                       "merseqid = ?"+
                       ",serialNo = ?"+
                       ",visaSerialNo = ?"+
                       ",merdate = ?"+
                       ",cardNo = ?"+
                       ",bankName = ?"+
                       ",UsrName = ?"+
                       ",tranSamt = ?"+
                       ",backDate = ?"+
                       ",stat = ?"+
                       ",pro = ?"+
                       ",city = ?"+
                       ",purpose = ?"+
                       ",operatorCode = ?"+
                       ",operatorCom = ?"+
                       ",operatorDate = ?"+
                       " Where merseqid = ?"+
                       " And serialNo = ? ";
        dbpool.prepareStatement( strSQL );
        int i = 1;      
        dbpool.setString( i++, getMerseqid());      
        dbpool.setString( i++, getSerialNo());
        dbpool.setString( i++, getVisaSerialNo());
        dbpool.setString( i++, getMerdate());
        dbpool.setString( i++, getCardNo());
        dbpool.setString( i++, getBankName());
        dbpool.setString( i++, getUsrName());
        dbpool.setString( i++, getTranSamt());
        dbpool.setString( i++, getBackDate());   
        dbpool.setString( i++, getStat() );
        dbpool.setString( i++, getPro() );
        dbpool.setString( i++, getCity() );
        dbpool.setString( i++, getPurpose() );
        dbpool.setString( i++, getOperatorCode() );
        dbpool.setString( i++, getOperatorCom() );
        dbpool.setString( i++, getOperatorDate() );
        // Parameters 17 and 18 bind the WHERE clause and must follow the sixteen SET values.
        dbpool.setString( i++, getMerseqid());   
        dbpool.setString( i++, getSerialNo());
        dbpool.executePreparedUpdate();
        //关闭state
        dbpool.closePreparedStatement();
    }

    
    ///更新信息
    public void update() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
        }catch(Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }finally
        {
            dbpool.close();
        }
    }
    
   
    ///取得信息
    public int getInfo(DbPool dbpool,String merseqid,String serialno) throws Exception
    {
        int intResult = 0;
        String strSQL = "";
        ResultSet rs = null;
        strSQL = " Select * From prpJMerseqidProRes" +
	                 " Where merseqid = '" + escapeSql(merseqid) + "'" +               
	                 " And serialno = " + "'" + escapeSql(serialno)+"'";
        rs = dbpool.query( strSQL );
        // Only the first matching row is copied into this object; when nothing matches, the fields
        // are left as they were.
        if ( rs.next() )
        {
        	setMerseqid(rs.getString("merseqid"));
        	setSerialNo(rs.getString("serialNo"));
        	setVisaSerialNo(rs.getString("visaSerialNo"));
        	setMerdate(rs.getString("merdate"));
        	setCardNo(rs.getString("cardNo"));
        	setBankName(rs.getString("bankName"));
        	setUsrName(rs.getString("UsrName"));
        	setTranSamt(rs.getString("tranSamt"));
        	setBackDate(rs.getString("backDate"));
        	setStat(rs.getString("stat"));
        	setPro(rs.getString("pro"));
        	setCity(rs.getString("city"));
        	setPurpose(rs.getString("purpose"));
        	setOperatorCode(rs.getString("operatorCode"));
        	setOperatorCom(rs.getString("operatorCom"));
        	setOperatorDate(rs.getString("operatorDate"));
        	intResult = 0;
        }
        else
            intResult = 100;
        rs.close();
       return intResult;
    }
    ///取得信息
    public int getInfo(String merseqid,String serialno) throws Exception
    {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // Wraps the read in a transaction; on failure the stack trace is printed, the
            // transaction rolled back and the exception rethrown.
            dbpool.beginTransaction();
            intResult = getInfo(dbpool,merseqid,serialno);
            dbpool.commitTransaction();
        } catch (Exception e) {
        	e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        }finally
        {
            dbpool.close();
        }
        return intResult;
    }
    public void open(String strSQL)
    {
    }
    public void fetch(int fetchCount)
    {
    }
    public void close()
    {
    }
    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
		int intCount = 0;
		// strWhere is appended unchanged after WHERE; COUNT(*) always yields one row, so the
		// result is 0 when nothing matches rather than a missing row.
		String strSQL = " SELECT COUNT(*) FROM prpJMerseqidProRes WHERE " + strWhere;
		ResultSet rs = dbpool.query( strSQL );
		if ( rs.next() )
		{
		    intCount = rs.getInt(1);
		    rs.close();
	}
	    return intCount;
    }

    public int getCount(String strWhere) throws Exception
    {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            intCount = getCount(dbpool,strWhere);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }finally
        {
            dbpool.close();
        }
		    return intCount;
		}

	public Vector findByConditions(String strSQL) throws Exception, SQLException,NamingException
	{
	    Vector v = new Vector();
	    DbPool dbpool = new DbPool();
	    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	    try
	    {
		// The whole query runs in one transaction on a connection opened just for this call.
		dbpool.beginTransaction();
		v = findByConditions(dbpool,strSQL);
		dbpool.commitTransaction();
	    }
	    catch (SQLException sqe)
	    {
		dbpool.rollbackTransaction();
		throw sqe;
	    }
	    catch(NamingException ne)
	    {
		// A NamingException is rethrown without rollback, and other runtime exceptions also pass
		// without rollback, though finally still closes the pool.
		throw ne;
	    }
	    finally
	    {
		dbpool.close();
	    }
	    return v;
	}
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,NamingException
	{
	    // strSQL must be a complete SELECT returning all sixteen columns by these names, since
	    // each is read by name; rows are added in result order, and an empty result gives an empty
	    // vector.
	    Vector v = new Vector();
		PrpJMerseqidProResSchema schema = null;
		ResultSet rs = dbpool.query( strSQL );
		while ( rs.next() )
		{
		    schema=new PrpJMerseqidProResSchema();
	    	schema.setMerseqid(rs.getString("merseqid"));
        	schema.setSerialNo(rs.getString("serialNo"));
        	schema.setVisaSerialNo(rs.getString("visaSerialNo"));
        	schema.setMerdate(rs.getString("merdate"));
        	schema.setCardNo(rs.getString("cardNo"));
        	schema.setBankName(rs.getString("bankName"));
        	schema.setUsrName(rs.getString("UsrName"));
        	schema.setTranSamt(rs.getString("tranSamt"));
        	schema.setBackDate(rs.getString("backDate"));
        	schema.setStat(rs.getString("stat"));
        	schema.setPro(rs.getString("pro"));
        	schema.setCity(rs.getString("city"));
        	schema.setPurpose(rs.getString("purpose"));
        	schema.setOperatorCode(rs.getString("operatorCode"));
        	schema.setOperatorCom(rs.getString("operatorCom"));
        	schema.setOperatorDate(rs.getString("operatorDate"));
		    v.add(schema);
		}
		rs.close();
		return v;
    }
    //查询对账状日志相关查询
    public Vector findStatTCondition(DbPool dbpool, String strSQL) throws SQLException,NamingException
	{
	    // Only stat, tranSamt and visaserialno are read, so the query need select just those
	    // three; every other field of the returned objects stays unset.
	    Vector v = new Vector();
		PrpJMerseqidProResSchema schema = null;
		ResultSet rs = dbpool.query( strSQL );
		while ( rs.next() )
		{
		    schema=new PrpJMerseqidProResSchema();
		    schema.setStat(rs.getString("stat"));//对账状态
		    schema.setTranSamt(rs.getString("tranSamt"));//对账金额
		    schema.setVisaSerialNo(rs.getString("visaserialno"));//流水号
		    v.add(schema);
		}
		rs.close();
		return v;
    }

    //转义字符串中的单引号，用于拼接SQL字面量
    private static String escapeSql(String value)
    {
        // Doubles each single quote, the SQL way to put a quote inside a string literal; null is
        // returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }
    
	public static void main(String[] args)
	{
	}
}
