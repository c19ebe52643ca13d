/*
 * Persists and reads rows of the SARurCCBank table through the inherited schema fields, using the
 * same pairs of pool-taking methods and self-transacting wrappers on the PAYMENTDATASOURCE data
 * source. Statements are built as text, with each value placed inside single quotes, and are run
 * through DbPool's insert, delete, update and query calls. update and getInfo locate a row by
 * bankBranchCName, while delete matches merseqid.
 */
package com.sylarix.payfor.db;

import com.sylarix.payfor.dto.SARurCCBankSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * SARurCCBank 表的数据库操作类
 */
public class DBSARurCCBank extends SARurCCBankSchema{

	//序列化标志
	private static final long serialVersionUID = -7889066472846310172L;

	public DBSARurCCBank() {
	}

	/**
	 * Doubles each apostrophe so the value stays inside its literal; for example O'Neil becomes
	 * O''Neil. A null input returns null, and string concatenation then writes the text null
	 * between the quotes, producing the literal 'null' rather than SQL NULL.
	 */
	private static String quote(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 插入
	 */
	public void insert(DbPool dbpool) throws Exception{
		// The seven values are written in the order the columns are listed, each wrapped in quotes
		// and separated by commas.
		String strSQL = " Insert Into SARurCCBank("
						+ " bankCode,    bankCName,    bankBranchCode,   bankBranchCName, "
						+ "thirdType, validstatus,   Flag ) values('"
						+quote(getBankCode())+"'"+","+"'"
						+quote(getBankCName())+"'"+","+"'"
						+quote(getBankBranchCode())+"'"+","+"'"
						+quote(getBankBranchCName())+"'"+","+"'"
						+quote(getThirdType()) +"'"+","+"'"
						+quote(getValidstatus())+"'"+","+"'"
						+quote(getFlag()) +"'"+")";
		dbpool.insert(strSQL);
	}
	/**
	 * 插入提交
	 */
	public void insert() throws Exception{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try{
            dbpool.beginTransaction();
     		insert(dbpool);
     		dbpool.commitTransaction();
        }catch(Exception e){
    		dbpool.rollbackTransaction();
    		throw e;
    	}finally{
    		dbpool.close();
    	}
	}

	/**
	 * 按 merseqid 删除
	 */
	public void delete(DbPool dbpool, String merseqid) throws Exception{
		// Removes every row whose merseqid equals the given text.
		String strSQL = " Delete From SARurCCBank Where merseqid = " + "'" +merseqid+ "'" ;
		dbpool.delete(strSQL);
	}
	/**
	 * 删除提交
	 */
	public void delete(String merseqid) throws Exception{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try{
            dbpool.beginTransaction();
     		delete(dbpool, merseqid);
     		dbpool.commitTransaction();
        }catch(Exception e){
    		dbpool.rollbackTransaction();
    		throw e;
    	}finally{
    		dbpool.close();
    	}
	}

	/**
	 * 修改（按 bankBranchCName 定位记录）
	 */
	public void update(DbPool dbpool) throws Exception{
		// Every column is rewritten, and the row is located by the same bankBranchCName value it
		// is set to, so the branch name itself cannot be changed here. All rows sharing that name
		// receive the new values.
		String strSQL = " Update SARurCCBank Set "
							+" bankCode  = " +"'"+quote(getBankCode())+      "',"
							+" bankCName  = " +"'"+quote(getBankCName())+     "',"
							+" bankBranchCode   = " +"'"+quote(getBankBranchCode())+"',"
							+" bankBranchCName = " +"'"+quote(getBankBranchCName())+"',"
							+" thirdType = " +"'"+quote(getThirdType())+"',"
							+" validstatus  = " +"'"+quote(getValidstatus())+ "',"
							+" flag   = " +"'"+quote(getFlag())+      "'"

						    +" Where bankBranchCName = " + "'" +quote(getBankBranchCName())+ "'" ;
		dbpool.update(strSQL);
	}
	/**
	 * 修改提交
	 */
	public void update() throws Exception{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try{
            dbpool.beginTransaction();
     		update(dbpool);
     		dbpool.commitTransaction();
        }catch(Exception e){
    		dbpool.rollbackTransaction();
    		throw e;
    	}finally{
    		dbpool.close();
    	}
	}
	/**
	 * Returns 0 after copying the first match into this object, or 100 when nothing matches. Only
	 * the result set is closed here.
	 */
	public int getInfo(DbPool dbpool, String bankBranchCName) throws Exception {
		int intResult = 0;
		ResultSet rs = null;
		String strSQL = " Select * From SARurCCBank " 
						+ "Where bankBranchCName = " + "'" +quote(bankBranchCName)+ "'" ;
		rs = dbpool.query(strSQL);
		if (rs.next()) {
			//001	bankCode
			this.setBankCode(rs.getString("bankCode"));
			//002	bankCName
			this.setBankCName(rs.getString("bankCName"));
			//003	bankBranchCode
			this.setBankBranchCode(rs.getString("bankBranchCode"));
			//004	bankBranchCName
			this.setBankBranchCName(rs.getString("bankBranchCName"));
			//005	thirdType
			this.setThirdType(rs.getString("thirdType"));
			//006	validstatus
			this.setValidstatus(rs.getString("validstatus"));
			//007	flag
			this.setFlag(rs.getString("flag"));
		
			intResult = 0;  
		} else {
			intResult = 100;
		}
		rs.close();
		return intResult;
	}
	/**
	 * Wraps the lookup in its own transaction; the stack trace is printed before rollback and the
	 * exception is rethrown.
	 */
	public int getInfo(String bankBranchCName) throws Exception{
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try{
             dbpool.beginTransaction();
    		intResult = this.getInfo(dbpool,bankBranchCName);
    		dbpool.commitTransaction();
    		}catch(Exception e){
    		e.printStackTrace();
    		dbpool.rollbackTransaction();
    		throw e;
    		}finally{
    		dbpool.close();
    		}
		return intResult;
	}
    /**
     * These three methods do nothing and are separate from DbPool's own open and close.
     */
    public void open(String strSql){
	    
    }
    public void fetch(int n){

    }
    public void close(){
	    
    }
	/**
	 * The caller's condition follows WHERE unchanged, and the count is 0 when no row comes back.
	 */
	public int getCount(DbPool dbpool,String strWhere) throws Exception {

		int intCount = 0;
		ResultSet rs = null;
		String strSQL = " SELECT COUNT(*) FROM"+" SARurCCBank"+" WHERE "+strWhere;
		rs = dbpool.query(strSQL);
		if(rs.next()){
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}
    public int getCount(String strWhere) throws Exception{
		int intCount = 0;
    	DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try{
             dbpool.beginTransaction();
             intCount = getCount(dbpool,strWhere);
    		 dbpool.commitTransaction();
    		}catch(Exception e){
    		dbpool.rollbackTransaction();
    		throw e;
    		}finally{
    		dbpool.close();
    		}
		return intCount;
	}
    /**
     * Takes a full query. A SQLException causes rollback before rethrow, and the pool is closed in
     * finally.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException{
		Vector result = new Vector();
        DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try{
            dbpool.beginTransaction();
            result = findByConditions(dbpool,strSQL);
            dbpool.commitTransaction();
        }catch(SQLException sqle){
        	dbpool.rollbackTransaction();
        	throw sqle;
        }catch(NamingException ne){
        	throw ne;
        }finally{
        	dbpool.close();
        }
        return result;
    }
    /**
     * Each row must expose all seven named columns and becomes a new base SARurCCBankSchema; no
     * rows yields an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool,String strSQL) throws SQLException, NamingException{
        Vector result = new Vector();
        SARurCCBankSchema sArurCCBank = null;
        ResultSet rs = null;
        rs = dbpool.query(strSQL);
        while(rs.next()){
        	sArurCCBank = new SARurCCBankSchema();
			//001	bankCode
			sArurCCBank.setBankCode(rs.getString("bankCode"));
			//002	bankCName
			sArurCCBank.setBankCName(rs.getString("bankCName"));
			//003	bankBranchCode
			sArurCCBank.setBankBranchCode(rs.getString("bankBranchCode"));
			//004	bankBranchCName
			sArurCCBank.setBankBranchCName(rs.getString("bankBranchCName"));
			//005	thirdType
			sArurCCBank.setThirdType(rs.getString("thirdType"));
			//006	validstatus
			sArurCCBank.setValidstatus(rs.getString("validstatus"));
			//007	flag
			sArurCCBank.setFlag(rs.getString("flag"));
			
            result.add(sArurCCBank);
        }
        rs.close();
        return result;
    }
	/**
	 * The entry point does nothing.
	 */
	public static void main(String[] args) {
	}

}
