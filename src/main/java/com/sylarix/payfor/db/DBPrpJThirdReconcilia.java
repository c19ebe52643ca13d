/*
 * Persists and loads rows of prpjthirdreconcilia, a reconciliation record whose twenty string
 * fields come from PrpJThirdReconciliaSchema. Each operation has two forms. One takes a caller's
 * DbPool and only prepares, binds and runs the statement, so it joins whatever transaction the
 * caller has open. The other opens the PAYMENTDATASOURCE pool itself, runs the first form between
 * begin and commit, rolls back and rethrows on failure, and closes the pool in finally. insert and
 * update read this object's fields, getInfo writes into them, and findByConditions returns new
 * schema objects without touching this one.
 */
package com.sylarix.payfor.db;

import com.sylarix.payfor.dto.PrpJThirdReconciliaSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJThirdReconcilia extends PrpJThirdReconciliaSchema {
	
//	类属性定义部分
    private static final long serialVersionUID = -7889066472846310172L;

    public DBPrpJThirdReconcilia() {
		
    }
//	数据操作部分
    public void insert(DbPool db) throws Exception {
        //产生insert语句
        String sql = " Insert Into prpjthirdreconcilia( "
        		   + "merSeqid,    serialNo,    voucherNo,   destAccount, oppaAccount, "
        		   + "tradeDate,   flag,        debitMoney,  creditMoney, oppoBank,    "
        		   + "remark,      purpose,     opponame,    residuel,    resiSource,  "
        		   + "packNo,      packLogno,   operatorCode,  operatorCom,   "
        		   + "operatorDate  ) values("
                   + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The twenty placeholders follow the column list order, so the binds below must stay in
        // exactly that order. Adding a column means adding a name, a ? and a setString call at the
        // same position.
        db.prepareStatement(sql);
        // Placeholder positions are counted from 1, so after the twentieth bind i is 21.
        int i = 1;
        db.setString(i++, getMerSeqid());
        db.setString(i++, getSerialNo());
        db.setString(i++, getVoucherNo());
        db.setString(i++, getDestAccount());
        db.setString(i++, getOppaAccount());
        db.setString(i++, getTradeDate());
        db.setString(i++, getFlag());
        db.setString(i++, getDebitMoney());
        db.setString(i++, getCreditMoney());
        db.setString(i++, getOppoBank());
        db.setString(i++, getRemark());
        db.setString(i++, getPurpose());
        db.setString(i++, getOpponame());
        db.setString(i++, getResiduel());
        db.setString(i++, getResiSource());
        db.setString(i++, getPackNo());
        db.setString(i++, getPackLogno());
        db.setString(i++, getOperatorCode());
        db.setString(i++, getOperatorCom());
        db.setString(i++, getOperatorDate());
        //执行Insert操作
        db.executePreparedUpdate();
        // Only the statement is closed here, not the pool, so a caller can run more statements in
        // the same transaction before committing.
        db.closePreparedStatement();
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal; for example
     * O'Neil becomes O''Neil. A null input returns null, which string concatenation in getInfo
     * turns into the text null between the quotes.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    public void insert() throws Exception {
        // The pool is opened before the try, so if opening throws, neither the rollback nor the
        // close below runs.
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
            // The original exception is rethrown after the rollback so the caller still sees why
            // the insert failed, and finally still closes the pool.
            throw ex;
        } finally {
            //数据操作完成后关闭数据源
            db.close();
        }
    }
    
    /**
     * Removes every row with this merseqid, whatever its serialno. update, by contrast, targets
     * one merseqid and serialno pair.
     */
    public void delete(DbPool db,String merseqid) throws Exception {
        //产生delete语句
        String strSql = " Delete From prpjthirdreconcilia Where merseqid = ?";
        db.prepareStatement(strSql);
        db.setString(1, merseqid);
        //执行Delete操作
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }
    
    public void delete(String merseqid) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConfig.getProperty ("PAYMENTDATASOURCE"));
        try {
            //开始事务
            db.beginTransaction();
            //执行数据操作
            delete(db, merseqid);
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
     * Rewrites all twenty columns of the row matched by this object's current merSeqid and
     * serialNo. The SET list and the WHERE clause read the same getters, so the two key columns
     * are written back with the values they were matched on.
     */
    public void update(DbPool db) throws Exception {
    	String strSql = " Update prpjthirdreconcilia Set " 
    			+ " merSeqid    = ?," 
    		    + " serialNo    = ?," 
    		    + " voucherNo   = ?," 
    		    + " destAccount = ?," 
    		    + " oppaAccount = ?," 
    		    + " tradeDate   = ?," 
    		    + " flag        = ?," 
    		    + " debitMoney  = ?,"
    		    + " creditMoney = ?,"
    		    + " oppoBank    = ?," 
    		    + " remark      = ?," 
    		    + " purpose     = ?," 
    		    + " opponame    = ?," 
    		    + " residuel    = ?,"
    		    + " resiSource  = ?,"
    		    + " packNo      = ?," 
    		    + " packLogno   = ?," 
    		    + " operatorCode = ?," 
    		    + " operatorCom  = ?," 
    		    + " operatorDate = ?" 
    		    + " Where merseqid = ? and serialno = ?";
        db.prepareStatement(strSql);
        // Twenty-two binds: positions 1 to 20 fill SET, and 21 and 22 repeat merSeqid and serialNo
        // for WHERE, leaving i at 23.
        int i = 1;
        db.setString(i++, getMerSeqid());
        db.setString(i++, getSerialNo());
        db.setString(i++, getVoucherNo());
        db.setString(i++, getDestAccount());
        db.setString(i++, getOppaAccount());
        db.setString(i++, getTradeDate());
        db.setString(i++, getFlag());
        db.setString(i++, getDebitMoney());
        db.setString(i++, getCreditMoney());
        db.setString(i++, getOppoBank());
        db.setString(i++, getRemark());
        db.setString(i++, getPurpose());
        db.setString(i++, getOpponame());
        db.setString(i++, getResiduel());
        db.setString(i++, getResiSource());
        db.setString(i++, getPackNo());
        db.setString(i++, getPackLogno());
        db.setString(i++, getOperatorCode());
        db.setString(i++, getOperatorCom());
        db.setString(i++, getOperatorDate());
        db.setString(i++, getMerSeqid());
        db.setString(i++, getSerialNo());
    	//执行update操作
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
     * Loads a row into this object's own fields and returns 0, or returns 100 and leaves the
     * fields as they were when no row matches. The key is spliced into the SQL inside single
     * quotes after escapeLiteral; with merseqid A'1 the statement ends in merseqid = 'A''1'.
     */
    public int getInfo(DbPool db,String merseqid) throws Exception {
        int ret = 0;
        ResultSet rs = null;
        //产生select语句
        String strSql = " Select * From prpjthirdreconcilia Where merseqid = '" + escapeLiteral(merseqid) + "'";
        //执行Select操作
        rs = db.query(strSql);
        //解出查询结果
        if (rs.next()) {
            // Columns are read by name, and only the first row is used, so if several rows share
            // this merseqid the others are ignored.
            setMerSeqid(rs.getString("merSeqid"));
            setSerialNo(rs.getString("serialNo"));
            setVoucherNo(rs.getString("voucherNo"));
            setDestAccount(rs.getString("destAccount"));
            setOppaAccount(rs.getString("oppaAccount"));
            setTradeDate(rs.getString("tradeDate"));
            setFlag(rs.getString("flag"));
            setDebitMoney(rs.getString("debitMoney"));
            setCreditMoney(rs.getString("creditMoney"));
            setOppoBank(rs.getString("oppoBank"));
            setRemark(rs.getString("remark"));
            setPurpose(rs.getString("purpose"));
            setOpponame(rs.getString("opponame"));
            setResiduel(rs.getString("residuel"));
            setResiSource(rs.getString("resiSource"));
            setPackNo(rs.getString("packNo"));
            setPackLogno(rs.getString("packLogno"));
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
    
    public int getInfo(String merseqid) throws Exception {
        int intResult = 0 ;
        DbPool db = new DbPool();
        db.open(SysConfig.getProperty ("PAYMENTDATASOURCE"));
        try {
            //开始事务
            db.beginTransaction();
            //查询
            intResult = getInfo(db,merseqid);
            //提交事务
            db.commitTransaction();
        } catch (Exception ex) {
            // The stack trace goes to standard error before the rollback, and the same exception
            // is still rethrown to the caller.
            ex.printStackTrace();
            //发生异常时回滚事务
            db.rollbackTransaction();
            throw ex;
        } finally {
            //数据操作完成后关闭数据源
            db.close();
        }
        // This is only the 0 or 100 status from getInfo(DbPool, String); the record itself is in
        // this object's fields.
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
        // strWhere is appended as is after WHERE, so it must be a complete condition; flag = '1'
        // gives SELECT COUNT(*) FROM prpjthirdreconcilia WHERE flag = '1'.
        String strSql = " SELECT COUNT(*) FROM prpjthirdreconcilia " + "WHERE " + strWhere;
        rs = db.query(strSql);

        //获得查询结果
        if (rs.next()) {
            // COUNT(*) returns a single row, and its first column holds the count.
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
            // A NamingException is rethrown without a rollback, and other exception types are not
            // caught here at all; finally closes the pool in every case.
            throw ex;
        } finally {
            //数据库操作完成后关闭数据源
            db.close();
        }
        return vResult;
    }
    
    public Vector findByConditions(DbPool db,String strSql) throws SQLException, NamingException {
        // Runs strSql, a complete SELECT supplied by the caller, and maps each row to a new schema
        // object; an empty result gives an empty Vector.
        Vector vResult = new Vector();
        PrpJThirdReconciliaSchema pp = null;
        ResultSet rs = null;
        //执行数据查询操作
        rs = db.query(strSql);
        //循环查询结果解出数据
        while (rs.next()) {
        	// A new object per row is needed because the Vector keeps references, and reusing one
        	// instance would make every element show the last row's values.
        	pp = new PrpJThirdReconciliaSchema();
            // All twenty columns are read by name, so the query must return each of them, as
            // Select * From prpjthirdreconcilia Where ... does.
            pp.setMerSeqid(rs.getString("merSeqid"));
            pp.setSerialNo(rs.getString("serialNo"));
            pp.setVoucherNo(rs.getString("voucherNo"));
            pp.setDestAccount(rs.getString("destAccount"));
            pp.setOppaAccount(rs.getString("oppaAccount"));
            pp.setTradeDate(rs.getString("tradeDate"));
            pp.setFlag(rs.getString("flag"));
            pp.setDebitMoney(rs.getString("debitMoney"));
            pp.setCreditMoney(rs.getString("creditMoney"));
            pp.setOppoBank(rs.getString("oppoBank"));
            pp.setRemark(rs.getString("remark"));
            pp.setPurpose(rs.getString("purpose"));
            pp.setOpponame(rs.getString("opponame"));
            pp.setResiduel(rs.getString("residuel"));
            pp.setResiSource(rs.getString("resiSource"));
            pp.setPackNo(rs.getString("packNo"));
            pp.setPackLogno(rs.getString("packLogno"));
            pp.setOperatorCode(rs.getString("operatorCode"));
            pp.setOperatorCom(rs.getString("operatorCom"));
            pp.setOperatorDate(rs.getString("operatorDate"));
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
