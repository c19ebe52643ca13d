/*
 * Persists and loads rows of prpJallinPayTradeResult, a trade result with eighteen string fields
 * from PrpJallinPayTradeResultSchema, addressed by the pair batchNo and resNo. Each operation
 * except findStatTCondition has a form that takes a caller's DbPool and only runs its statement
 * inside the caller's transaction. It also has a wrapper that opens the PAYMENTDATASOURCE pool,
 * runs that form between begin and commit, rolls back and rethrows on failure, and closes the pool
 * in finally. insert and update read this object's fields and getInfo writes them, while the two
 * finders build a new schema object per row, findStatTCondition filling only three fields.
 */
package com.sylarix.payfor.db;

import com.sylarix.payfor.dto.PrpJallinPayTradeResultSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJallinPayTradeResult extends PrpJallinPayTradeResultSchema {
	
//	类属性定义部分
    private static final long serialVersionUID = -7889066472846310172L;

    public DBPrpJallinPayTradeResult() {
		
    }
//	数据操作部分
    public void insert(DbPool db) throws Exception {
        //产生insert语句

    	String sql = " Insert Into prpJallinPayTradeResult( "
     		   + "payWay       , batchNo      , resNo        , trxDir       , visaSerialNo , "
          		   + "merdate      , accountNo    , bankName     , accountName  , amount       , "
          		   + "backDate     , stat         , pro          , city         , purpose      , "
          		   + "operatorCode , operatorCom  , operatorDate  ) values("
     		       + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    	// Eighteen placeholders in column-list order; the binds below must follow that order
    	// exactly.
    	db.prepareStatement(sql);
    	// Positions start at 1, so i is 19 after the last bind.
    	int i =1;
        db.setString(i++, getPayWay());
        db.setString(i++, getBatchNo());
        db.setString(i++, getResNo());
        db.setString(i++, getTrxDir());
        db.setString(i++, getVisaSerialNo());
        db.setString(i++, getMerdate());
        db.setString(i++, getAccountNo());
        db.setString(i++, getBankName());
        db.setString(i++, getAccountName());
        db.setString(i++, getAmount());
        db.setString(i++, getBackDate());
        db.setString(i++, getStat());
        db.setString(i++, getPro());
        db.setString(i++, getCity());
        db.setString(i++, getPurpose());
        db.setString(i++, getOperatorCode());
        db.setString(i++, getOperatorCom());
        db.setString(i++, getOperatorDate());
        
        //执行Insert操作
        db.executePreparedUpdate();
        
        // Only the statement is closed, leaving the pool and its transaction open for the caller
        // to commit or roll back.
        db.closePreparedStatement();
    }
    
    public void insert() throws Exception {
        DbPool db = new DbPool();
        //获得数据源
        db.open(SysConfig.getProperty ("PAYMENTDATASOURCE"));
        try {
            //开始事务
            db.beginTransaction();
            //执行数据操作
            insert(db);
            //提交事务
            db.commitTransaction();
        } catch (Exception ex) {
            //发生异常时回滚事务
            db.rollbackTransaction();
            // The rollback undoes the insert, and the same exception then reaches the caller while
            // finally closes the pool.
            throw ex;
        } finally {
            //数据操作完成后关闭数据源
            db.close();
        }
    }
    
    /**
     * The first argument is bound to batchno and the second to resno, whatever the parameter names
     * say, so callers pass the batch number first and the result number second.
     */
    public void delete(DbPool db,String merseqid,String serialno) throws Exception {
        //产生delete语句
    	String strSql = " Delete From prpJallinPayTradeResult Where batchno = ? And resno = ?";
        db.prepareStatement(strSql);
        db.setString(1, merseqid);
        db.setString(2, serialno);
        //执行Delete操作
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }

    /**
     * Doubles each single quote for use inside a quoted SQL literal, so R'2 becomes R''2. Null
     * comes back as null and concatenates as the text null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Passes both arguments on in the same order, so they are again matched as batchno then resno.
     */
    public void delete(String merseqid,String serialno) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConfig.getProperty ("PAYMENTDATASOURCE"));
        try {
            //开始事务
            db.beginTransaction();
            //执行数据操作
            delete(db, merseqid,serialno);
            //提交事务
            db.commitTransaction();
        } catch (Exception ex) {
            //发生异常时回滚事务
            db.rollbackTransaction();
            throw ex;
        } finally {
            //数据操作完成后关闭数据源
            db.close();
        }
    }
    
    /**
     * Updates the row whose batchNo and resNo equal this object's current values. Those two
     * columns are also in SET with the same getters, so the key is rewritten unchanged.
     */
    public void update(DbPool db) throws Exception {
    	String strSql = " Update prpJallinPayTradeResult Set "
    		        + "payWay       = ? , "
    		        + "batchNo      = ? , "
    		        + "resNo        = ? , "
    		        + "trxDir       = ? , "
    		        + "visaSerialNo = ? , "
    		        + "merdate      = ? , "
    		        + "accountNo    = ? , "
    		        + "bankName     = ? , "
    		        + "accountName  = ? , "
    		        + "amount     \t = ? , "
    		        + "backDate     = ? , "
    		        + "stat         = ? , "
    		        + "pro          = ? , "
    		        + "city         = ? , "
    		        + "purpose      = ? , "
    		        + "operatorCode = ? , "
    		        + "operatorCom  = ? , "
    		        + "operatorDate = ?   "
     		        + "Where batchNo = ? And resNo = ?";
       
        db.prepareStatement(strSql);
    	// Twenty binds: 1 to 18 fill SET, and 19 and 20 repeat batchNo and resNo for WHERE, so i
    	// ends at 21.
    	int i = 1;
        db.setString(i++, getPayWay());
        db.setString(i++, getBatchNo());
        db.setString(i++, getResNo());
        db.setString(i++, getTrxDir());
        db.setString(i++, getVisaSerialNo());
        db.setString(i++, getMerdate());
        db.setString(i++, getAccountNo());
        db.setString(i++, getBankName());
        db.setString(i++, getAccountName());
        db.setString(i++, getAmount());
        db.setString(i++, getBackDate());
        db.setString(i++, getStat());
        db.setString(i++, getPro());
        db.setString(i++, getCity());
        db.setString(i++, getPurpose());
        db.setString(i++, getOperatorCode());
        db.setString(i++, getOperatorCom());
        db.setString(i++, getOperatorDate());
        db.setString(i++, getBatchNo());
        db.setString(i++, getResNo());
        
        //执行Update操作
        db.executePreparedUpdate();
        
        db.closePreparedStatement();
    }
	
    public void update() throws Exception {
        DbPool db = new DbPool();
        db.open(SysConfig.getProperty ("PAYMENTDATASOURCE"));
        try {
            //开始事务
            db.beginTransaction();
            //执行数据操作
            update(db); 
            //提交事务
            db.commitTransaction();
        } catch (Exception ex) {
            //发生异常时回滚事务
            db.rollbackTransaction();
            throw ex;
        } finally {
            //数据操作完成后关闭数据源
            db.close();
        }
    }
    
    /**
     * Fills this object from the row matching both keys and returns 0, or returns 100 with the
     * fields unchanged if no row matches. Each key is quoted after escapeLiteral, so batchno B1
     * and resno R'2 give Where batchNo = 'B1' And resNo = 'R''2'.
     */
    public int getInfo(DbPool db,String batchno,String resno) throws Exception {
        int ret = 0;
        ResultSet rs = null;
        //产生select语句
        String strSql = " Select * From prpJallinPayTradeResult Where batchNo = " 
                      + "'" + escapeLiteral(batchno) + "'" + " And resNo = " + "'"
                      + escapeLiteral(resno) + "'";
        //执行Select操作
        rs = db.query(strSql);
        //解出查询结果
        if (rs.next()) {
        	// Columns are read by name; if more than one row matches, only the first is copied.
        	setPayWay(rs.getString("payWay"));
        	setBatchNo(rs.getString("batchNo"));
        	setResNo(rs.getString("resNo"));
        	setTrxDir(rs.getString("trxDir"));
        	setVisaSerialNo(rs.getString("visaSerialNo"));
        	setMerdate(rs.getString("merdate"));
        	setAccountNo(rs.getString("accountNo"));
        	setBankName(rs.getString("bankName"));
        	setAccountName(rs.getString("accountName"));
        	setAmount(rs.getString("amount"));
        	setBackDate(rs.getString("backDate"));
        	setStat(rs.getString("stat"));
        	setPro(rs.getString("pro"));
        	setCity(rs.getString("city"));
        	setPurpose(rs.getString("purpose"));
        	setOperatorCode(rs.getString("operatorCode"));
        	setOperatorCom(rs.getString("operatorCom"));
        	setOperatorDate(rs.getString("operatorDate"));
            ret = 0;
        } else {
            ret = 100;
        }
        rs.close();
        return ret;
    }
    
    /**
     * The two parameters are passed on as batchno and resno respectively, whatever they are named
     * here.
     */
    public int getInfo(String merseqid,String serialno) throws Exception {
        int intResult = 0 ;
        DbPool db = new DbPool();
        db.open(SysConfig.getProperty ("PAYMENTDATASOURCE"));
        try {
            //开始事务
            db.beginTransaction();
            //查询
            intResult = getInfo(db,merseqid,serialno);
            //提交事务
            db.commitTransaction();
        } catch (Exception ex) {
            // The trace is printed to standard error before the rollback, and the exception is
            // still rethrown to the caller.
            ex.printStackTrace();
            //发生异常时回滚事务
            db.rollbackTransaction();
            throw ex;
        } finally {
            //数据操作完成后关闭数据源
            db.close();
        }
        // This is the 0 or 100 status only; the loaded values are in this object's fields.
        return intResult;
    }
    
    //    数据查询部分
    //strSql:查询语句
    public void open(String strSql) {
    }

    //nFetchCount:要读取的行数
    public void fetch(int nFetchCount) {
    }

    public void close() {
    }

    //    统计符合指定条件的记录数
    public int getCount(DbPool db,String strWhere) throws Exception {
        int intCount = 0;
        ResultSet rs = null;
        // strWhere is appended as is after WHERE, so stat = '1' gives SELECT COUNT(*) FROM
        // prpJallinPayTradeResult WHERE stat = '1'.
        String strSql = " SELECT COUNT(*) FROM prpJallinPayTradeResult " + "WHERE " + strWhere;
        rs = db.query(strSql);

        //获得查询结果
        if (rs.next()) {
            // The single COUNT(*) row carries the count in its first column.
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    //封装方法，自行打开数据源进行统计
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool db = new DbPool();
        db.open(SysConfig.getProperty ("PAYMENTDATASOURCE"));
        try {
            //开始事务
            db.beginTransaction();
            //执行数据查询操作
            intCount = getCount(db, strWhere);
            //提交事务
            db.commitTransaction();
        } catch (Exception ex) {
            //发生异常时回滚事务
            db.rollbackTransaction();
            throw ex;
        } finally {
            //数据操作完成后关闭数据源
            db.close();
        }
        return intCount;
    }
    
    public Vector findByConditions(String strSql) throws Exception, SQLException, NamingException {
        Vector vResult = new Vector();
        DbPool db = new DbPool();
        db.open(SysConfig.getProperty ("PAYMENTDATASOURCE"));
        try {
            //事务开始
            db.beginTransaction();
            //调用findByConditions()方法进行数据查询操作
            vResult = findByConditions(db, strSql);
            //事务提交
            db.commitTransaction();
        } catch (SQLException ex) {
            //事务回滚
            db.rollbackTransaction();
            throw ex;
        } catch (NamingException ex) {
            // NamingException is rethrown without a rollback, and other exception types are not
            // caught here; the pool is closed in finally either way.
            throw ex;
        } finally {
            //数据库操作完成后关闭数据源
            db.close();
        }
        return vResult;
    }
    
    public Vector findByConditions(DbPool db,String strSql) throws SQLException, NamingException {
        // strSql is a complete SELECT supplied by the caller. Every row becomes a new schema
        // object, and an empty result yields an empty Vector.
        Vector vResult = new Vector();
        PrpJallinPayTradeResultSchema pp = null;
        ResultSet rs = null;
        //执行数据查询操作
        rs = db.query(strSql);
        //循环查询结果解出数据
        while (rs.next()) {
        	// One object per row, since the Vector stores references and a shared instance would
        	// end up holding only the last row.
        	pp = new PrpJallinPayTradeResultSchema();
        	// All eighteen columns are read by name, so the query must return each one, as Select
        	// * does.
        	pp.setPayWay(rs.getString("payWay"));
        	pp.setBatchNo(rs.getString("batchNo"));
        	pp.setResNo(rs.getString("resNo"));
        	pp.setTrxDir(rs.getString("trxDir"));
        	pp.setVisaSerialNo(rs.getString("visaSerialNo"));
        	pp.setMerdate(rs.getString("merdate"));
        	pp.setAccountNo(rs.getString("accountNo"));
        	pp.setBankName(rs.getString("bankName"));
        	pp.setAccountName(rs.getString("accountName"));
        	pp.setAmount(rs.getString("amount"));
        	pp.setBackDate(rs.getString("backDate"));
        	pp.setStat(rs.getString("stat"));
        	pp.setPro(rs.getString("pro"));
        	pp.setCity(rs.getString("city"));
        	pp.setPurpose(rs.getString("purpose"));
        	pp.setOperatorCode(rs.getString("operatorCode"));
        	pp.setOperatorCom(rs.getString("operatorCom"));
        	pp.setOperatorDate(rs.getString("operatorDate"));
            vResult.add(pp);
        }
        //清除查询结果
        rs.close();
        return vResult;
    }
    
    //只解出stat、amount、visaserialno三列
     public Vector findStatTCondition(DbPool db,String strSql) throws SQLException, NamingException {
            // Takes an open DbPool from the caller, and this class has no wrapper that opens one
            // for it. The query may return more columns, but the other fields of each new object
            // keep whatever a freshly constructed schema holds.
            Vector vResult = new Vector();
            PrpJallinPayTradeResultSchema pp = null;
            ResultSet rs = null;
            //执行数据查询操作
            rs = db.query(strSql);
            //循环查询结果解出数据
            while (rs.next()) {
            	// An empty result set leaves the Vector empty.
            	pp = new PrpJallinPayTradeResultSchema();
            	pp.setStat(rs.getString("stat"));
            	pp.setAmount(rs.getString("amount"));
            	// JDBC matches column labels without regard to case, so visaserialno reads the
            	// same column that findByConditions reads as visaSerialNo.
            	pp.setVisaSerialNo(rs.getString("visaserialno"));
                vResult.add(pp);
            }
            //清除查询结果
            rs.close();
            return vResult;
        }
    
    //   测试方法
    public static void main(String[] aa){
    	
    }

}
