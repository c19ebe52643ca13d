/*
 * Reads and writes rows of the PrpJpremAlloc premium allocation table by turning the inherited
 * schema getters into SQL text and the result columns back into string setters. Insert, delete,
 * update, single-row read, count and query each have a form that takes the caller's DbPool and
 * only runs the statement. Each also has a form that opens its own pool from the PAYMENTDATASOURCE
 * configuration key, runs the first form and closes the pool. For insert, delete and update, that
 * second form also wraps the work in a transaction that commits on success and rolls back on an
 * exception.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpremAllocSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Description: 保费分摊数据字段映射文件</p> 
 */

public class DBPrpJpremAlloc extends PrpJpremAllocSchema
{	
	private static final long serialVersionUID = -2129686222948562040L;

	//不带参数,不带事务处理
	 /**
	  * 插入功能
	  * @param db  数据库连接
	  */
	 public void insert(DbPool db) throws Exception
	 {
	   	////////////////////////Begin 拼插入SQL语句/////////////////////////////////////////////////
	   	 String InsSQL = new StringBuilder().append(" Insert Into PrpJpremAlloc(").append("").append(" RiskCode").append(", AllocNo").append(", PolicyNo").append(", SerialNo").append(", PayReason").append(", Currency").append(", SumPremium").append(", PrePremium").append(", AllocPremium").append(", AllocFee").append(", AllocDate").append(", TransFlag").append(", ComCode").append(", MakeCom").append(", OperatorCode").append(", InputDate").append(", Flag").append(") values(").append("'").append(getRiskCode()).append("'").append(",").append("'").append(getAllocNo()).append("'").append(",").append("'").append(getPolicyNo()).append("'").append(",").append("'").append(getSerialNo()).append("'").append(",").append("'").append(getPayReason()).append("'").append(",").append("'").append(getCurrency()).append("'").append(",").append("'").append(getSumPremium()).append("'").append(",").append("'").append(getPrePremium()).append("'").append(",").append("'").append(getAllocPremium()).append("'").append(",").append("'").append(getAllocFee()).append("'").append(",").append("'").append(getAllocDate()).append("'").append(",").append("'").append(getTransFlag()).append("'").append(",").append("'").append(getComCode()).append("'").append(",").append("'").append(getMakeCom()).append("'").append(",").append("'").append(getOperatorCode()).append("'").append(",").append("'").append(getInputDate()).append("'").append(",").append("'").append(getFlag()).append("'").append(")").toString();
	  	//////////////////////////////End///////////////////////////////////////////////////////////
	  	db.insert(InsSQL);
	 	
	 }
	 
	 	//不带参数,带事务处理
	 	 /**
	 	  * 插入功能
	 	  */
	 public void insert() throws Exception
	 {
	 	// A new pool is opened on every call, so this insert never joins a caller's transaction;
	 	// to group it with other statements, call insert(DbPool) on the caller's own pool inside
	 	// its transaction.
	 	DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			// The transaction begins before delegating so that the single INSERT is either
			// committed or rolled back as one unit.
			db.beginTransaction();			
			this.insert(db);
			db.commitTransaction();
			db.close();
		}
		catch(Exception ex)
		{
			// On any failure the insert is rolled back first, and then the same exception is
			// rethrown unchanged to the caller.
			db.rollbackTransaction();
			db.close();
			throw ex;
		}
		finally
		{
			db.close();
		}
		 
	 }
	 
	 //带参数,不带事务处理
	 public void delete(DbPool db,String PolicyNo,String SerialNo) throws Exception
	 {
	  	////////////////////////Begin 拼删除SQL语句/////////////////////////////////////////////////
	   	 String InsSQL = new StringBuilder().append(" Delete From PrpJpremAlloc").append(" Where PolicyNo = ").append("'").append(PolicyNo).append("'").append(" And SerialNo = ").append("'").append(SerialNo).append("'").toString();
	  	//////////////////////////////End///////////////////////////////////////////////////////////
	  	db.delete(InsSQL);
	 }
	 
	 	//带参数,带事务处理
	 	 /**
	 	  * 删除功能
		  * @param   主键PolicyNo,SerialNo
	 	  */
	public void delete(String PolicyNo,String SerialNo) throws Exception
	 {
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			db.beginTransaction();
			// Both key values are written as quoted literals, so only rows matching the PolicyNo
			// and SerialNo pair are removed; the commit happens only if the delegate returns
			// normally.
			this.delete(db,PolicyNo,SerialNo);
			db.commitTransaction();
			db.close();
		}
		catch(Exception ex)
		{
			db.rollbackTransaction();
			db.close();
			throw ex;
		}
		finally
		{
			db.close();
		}
	 }
	 
	 	//不带参数,不带事务处理
	 	 /**
	 	  * 更新功能
	 	  */
	 	 public void update(DbPool db) throws Exception
	 	 {
    	////////////////////////Begin 拼更新SQL语句/////////////////////////////////////////////////
    	 String updSQL = 
    		 new StringBuilder().append(" Update PrpJpremAlloc Set").append(" RiskCode = ").append("'").append(getRiskCode()).append("'").append(",").append(" AllocNo = ").append("'").append(getAllocNo()).append("'").append(",").append(" PolicyNo = ").append("'").append(getPolicyNo()).append("'").append(",").append(" SerialNo = ").append("'").append(getSerialNo()).append("'").append(",").append(" PayReason = ").append("'").append(getPayReason()).append("'").append(",").append(" Currency = ").append("'").append(getCurrency()).append("'").append(",").append(" SumPremium = ").append("'").append(getSumPremium()).append("'").append(",").append(" PrePremium = ").append("'").append(getPrePremium()).append("'").append(",").append(" AllocPremium = ").append("'").append(getAllocPremium()).append("'").append(",").append(" AllocFee = ").append("'").append(getAllocFee()).append("'").append(",").append(" AllocDate = ").append("'").append(getAllocDate()).append("'").append(",").append(" TransFlag = ").append("'").append(getTransFlag()).append("'").append(",").append(" ComCode = ").append("'").append(getComCode()).append("'").append(",").append(" MakeCom = ").append("'").append(getMakeCom()).append("'").append(",").append(" OperatorCode = ").append("'").append(getOperatorCode()).append("'").append(",").append(" InputDate = ").append("'").append(getInputDate()).append("'").append(",").append(" Flag = ").append("'").append(getFlag()).append("'").append(" Where PolicyNo = ").append("'").append(getPolicyNo()).append("'").append(" And SerialNo = ").append("'").append(getSerialNo()).append("'").toString();
    	//////////////////////////////End///////////////////////////////////////////////////////////
    	db.update(updSQL);
	 	 }
	 
	 	//不带参数,带事务处理
	 	 /**
	 	  * 更新功能
	 	  */
	public void update() throws Exception
	{
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			db.beginTransaction();
			// update(DbPool) sets every column, the key columns included, on the row found by the
			// current getPolicyNo and getSerialNo. The SET clause writes those same values back,
			// so this path cannot move a record to a new key.
			this.update(db);
			db.commitTransaction();
			db.close();
		}
		catch(Exception ex)
		{
			db.rollbackTransaction();
			db.close();
			throw ex;
		}
		finally
		{
			db.close();
		}
	}
	 
	 	//带参数
	 	 /**
	 	  * 从数据库读取一条记录到Schema中
		  * @param   主键PolicyNo,SerialNo
	 	  * @return int   0  成功
	 	  *              100 数据库无此记录
	 	  */
	//带参数,不带事务处理
	public int getInfo(DbPool db,String PolicyNo,String SerialNo) throws Exception
	{
		// The code follows the javadoc: it stays 0 when a row is found and becomes 100 when none
		// matches.
		int intResult=0;
		String strSQL= new StringBuilder().append(" Select * From PrpJpremAlloc").append(" Where PolicyNo = ").append("'").append(PolicyNo).append("'").append(" And SerialNo = ").append("'").append(SerialNo).append("'").toString();

		//执行数据查询操作
		ResultSet rs=db.query(strSQL);
		
		//记录存在，获取查询结果
		if(rs.next())
		{
			// Only the first matching row is copied into this object; any further rows with the
			// same key are ignored.
			setRiskCode(rs.getString("riskCode"));
			setAllocNo(rs.getString("allocNo"));
			setPolicyNo(rs.getString("policyNo"));
			// serialNo is read as an int and turned into text, so a stored 3 becomes "3", and a
			// SQL NULL reads as 0 and becomes "0".
			setSerialNo(rs.getInt("serialNo")+"");
			setPayReason(rs.getString("payReason"));
			setCurrency(rs.getString("currency"));
			// Amount columns go through getDouble, so a stored 100 becomes "100.0" and a NULL
			// becomes "0.0".
			setSumPremium(rs.getDouble("sumPremium")+"");
			setPrePremium(rs.getDouble("prePremium")+"");
			setAllocPremium(rs.getDouble("allocPremium")+"");
			setAllocFee(rs.getDouble("allocFee")+"");
			// A java.sql.Date joined with "" gives the yyyy-mm-dd form; a NULL date becomes the
			// text "null".
			setAllocDate(rs.getDate("allocDate")+"");
			setTransFlag(rs.getString("transFlag"));
			setComCode(rs.getString("comCode"));
			setMakeCom(rs.getString("makeCom"));
			setOperatorCode(rs.getString("operatorCode"));
			setInputDate(rs.getDate("inputDate")+"");
			setFlag(rs.getString("flag"));
			intResult=0;
			
		}
		else
		{
			// When no row matches, the fields of this object are left untouched, so callers must
			// test for 100 before trusting the getters.
			intResult = 100;
		}
		//释放资源
		rs.close();
		return intResult;
	}
	 	//带参数,带事务处理
	 	 /**
	 	  * 从数据库读取一条记录到Schema中
		  * @param   主键PolicyNo,SerialNo
	 	  * @return int   0  成功
	 	  *              100 数据库无此记录
	 	  */
	public int getInfo(String PolicyNo,String SerialNo) throws Exception
	{
		int intResult=0;
		// This read-only path opens its own pool without a transaction and passes the delegate's
		// result code through unchanged.
		DbPool db  = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			//执行数据查询操作
			intResult = this.getInfo(db,PolicyNo,SerialNo);
			db.close();
		}
		catch(Exception ex)
		{
			db.close();
			throw ex;
		}
		finally
		{
			db.close();
		}
		return intResult;
	}

    public void open(String s)
    {}

    public void fetch(int fetchCount)
    {}

    public void close()
    {}
   
    public int getCount(DbPool db,String cWhere) throws Exception
    {
	    // cWhere is appended verbatim after WHERE, so it must be a complete, non-empty condition;
	    // for example "PolicyNo = 'P1'" yields SELECT COUNT(*) FROM PrpJpremAlloc WHERE PolicyNo =
	    // 'P1'.
	    String sql = " SELECT COUNT(*) FROM PrpJpremAlloc WHERE " + cWhere;
	    int count  = 0;
	    ResultSet rs = db.query(sql);
	    // COUNT(*) returns a single row, and its first column holds the total; if no row comes
	    // back, count stays 0.
	    if(rs.next())
	    {
	    	count  = rs.getInt(1);
	    	rs.close();
	    }
	    return count;
    }

    public int getCount(String cWhere) throws Exception
    {
    	int count=0;
    	// Opens a separate pool for the count and returns whatever getCount(DbPool, String)
    	// computes.
    	DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			count= getCount(db,cWhere);
			db.close();
		}
    	catch(Exception ex)
    	{
    		db.close();
    		throw ex;
    	}
		finally
		{
			db.close();
		}
    	return count;
    }
    
    /**
     * Unlike getCount, sqlc is a whole query rather than a condition, and it is run exactly as
     * given.
     */
    public Vector findByConditions(String sqlc) throws Exception, SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool db = new DbPool();
        db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
        	// This replaces the empty Vector made above; if the delegate throws, that exception is
        	// rethrown after the pool is closed.
        	vector = findByConditions(db,sqlc);
            db.close();
        } catch(SQLException e) {
            db.close();
            throw e;
        } catch(NamingException e) {
            db.close();
            throw e;
        }
        finally
        {
        	db.close();
        }
        return vector;
	}

    public Vector findByConditions(DbPool db, String sqlc)  throws SQLException,NamingException
    {
        Vector vector = new Vector();
        PrpJpremAllocSchema schema = null;
        ResultSet rs = null;
	        // The query must return columns named as read below, riskCode through flag; for
	        // example Select * From PrpJpremAlloc Where PolicyNo = 'P1' works, while a result
	        // lacking one of them makes the getter throw SQLException.
	        rs = db.query(sqlc);
	        while(rs.next()) {
	        	// Each row gets a fresh plain PrpJpremAllocSchema rather than a DBPrpJpremAlloc,
	        	// so the elements hold data only. The Vector keeps the query's row order and is
	        	// empty when nothing matches.
	        	schema = new PrpJpremAllocSchema();
	        	schema.setRiskCode(rs.getString("riskCode"));
	        	schema.setAllocNo(rs.getString("allocNo"));
	        	schema.setPolicyNo(rs.getString("policyNo"));
	        	// The text conversions are the same as in getInfo: int and double values are
	        	// written as their decimal text, and dates as yyyy-mm-dd or "null".
	        	schema.setSerialNo(rs.getInt("serialNo")+"");
	        	schema.setPayReason(rs.getString("payReason"));
	        	schema.setCurrency(rs.getString("currency"));
	        	schema.setSumPremium(rs.getDouble("sumPremium")+"");
	        	schema.setPrePremium(rs.getDouble("prePremium")+"");
	        	schema.setAllocPremium(rs.getDouble("allocPremium")+"");
	        	schema.setAllocFee(rs.getDouble("allocFee")+"");
	        	schema.setAllocDate(rs.getDate("allocDate")+"");
	        	schema.setTransFlag(rs.getString("transFlag"));
	        	schema.setComCode(rs.getString("comCode"));
	        	schema.setMakeCom(rs.getString("makeCom"));
	        	schema.setOperatorCode(rs.getString("operatorCode"));
	        	schema.setInputDate(rs.getDate("inputDate")+"");
	        	schema.setFlag(rs.getString("flag"));
	            vector.add(schema);
	        }
	        rs.close();
        return vector;
    }
    
    /**
	  *测试程序
	  *
	  */
	public static void main(String args[]) {
	}
}
