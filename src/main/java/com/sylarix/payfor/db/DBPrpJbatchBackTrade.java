/*
 * Persists and reads rows of the prpjbatchBackTrade table through the schema fields this class
 * inherits, which act as the single current record. Each operation comes in two forms. One takes a
 * caller's DbPool, runs inside that caller's transaction and leaves commit and close to the
 * caller. The other opens its own pool on the PAYMENTDATASOURCE data source, delegates to the
 * first form, commits, and closes the pool in finally after any rollback. Rows are identified by
 * the composite key merseqid, cardno and usrname, and values are bound as strings through prepared
 * statements.
 */
package com.sylarix.payfor.db;

import com.sylarix.payfor.dto.PrpJbatchBackTradeSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * PrpJbatchBackTrade 表的数据库操作类
 */
public class DBPrpJbatchBackTrade extends PrpJbatchBackTradeSchema{

	//序列化标志
	private static final long serialVersionUID = -7889066472846310172L;

	public DBPrpJbatchBackTrade() {
	}

	/**
	 * 插入
	 */
	public void insert(DbPool dbpool) throws Exception{
		// The column order here must match the twelve setString calls below position for position,
		// since binding is purely positional.
		String strSQL = " Insert Into prpjbatchBackTrade("
						+ " merid, merdate, merseqid, cardno, "
						+ "usrname, transamt, backdate, infoback, stat, operatorCode, "
						+ " operatorCom,  operatorDate ) values(?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareInnerStatement(strSQL);
		// The counter advances after each bind, so a new column must be added at the same place in
		// both the SQL text and this sequence.
		int i = 1;
		dbpool.setString(i++, getMerid());
		dbpool.setString(i++, getMerdate());
		dbpool.setString(i++, getMerseqid());
		dbpool.setString(i++, getCardno());
		dbpool.setString(i++, getUsrname());
		dbpool.setString(i++, getTransamt());
		dbpool.setString(i++, getBackdate());
		dbpool.setString(i++, getInfoback());
		dbpool.setString(i++, getStat());
		dbpool.setString(i++, getOperatorCode());
		dbpool.setString(i++, getOperatorCom());
		dbpool.setString(i++, getOperatorDate());
		dbpool.executePreparedUpdate();
		// Only the statement is closed; the pool stays open so more calls can share the caller's
		// transaction.
		dbpool.closePreparedStatement();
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
    		// The same exception is rethrown after rollback, and the finally block closes the pool
    		// on both the success path and the failure path.
    		dbpool.rollbackTransaction();
    		throw e;
    	}finally{
    		dbpool.close();
    	}
	}

	/**
	 * 按 merseqid、cardno、usrname 删除
	 */
	public void delete(DbPool dbpool, String merseqid, String cardno, String usrname) throws Exception{
		// A row is removed only when all three key columns match; matching nothing is not an error
		// because the update count is never checked.
		String strSQL = " Delete From prpjbatchBackTrade Where merseqid = ?" 
							+ " And cardno = ?" 
		                    + " And usrname = ?" ;
		dbpool.prepareInnerStatement(strSQL);
		dbpool.setString(1, merseqid);
		dbpool.setString(2, cardno);
		dbpool.setString(3, usrname);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	/**
	 * 删除提交
	 */
	public void delete(String merseqid, String cardno, String usrname) throws Exception{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try{
            dbpool.beginTransaction();
     		delete(dbpool, merseqid, cardno, usrname);
     		dbpool.commitTransaction();
        }catch(Exception e){
    		dbpool.rollbackTransaction();
    		throw e;
    	}finally{
    		dbpool.close();
    	}
	}

	/**
	 * 修改（按 merseqid、cardno、usrname 定位记录）
	 */
	public void update(DbPool dbpool) throws Exception{
		// Fifteen placeholders: twelve for SET and three for WHERE. The WHERE values come from the
		// same getters that feed SET, so the key columns keep their values and a row cannot be
		// moved to a new key this way.
		String strSQL = " Update prpjbatchBackTrade Set"
							+" merid = ?,"
							+" merdate = ?,"
							+" merseqid = ?,"
							+" cardno = ?,"
							+" usrname = ?,"
							+" transamt = ?,"
							+" backdate = ?,"
							+" infoback = ?,"
							+" stat = ?,"
							+" operatorCode = ?,"
							+" operatorCom  = ?,"
							+" operatorDate = ?"
						    +" Where merseqid = ?"
					        +" And cardno = ?"
							+" And usrname = ?";
		dbpool.prepareInnerStatement(strSQL);
		int i = 1;
		dbpool.setString(i++, getMerid());
		dbpool.setString(i++, getMerdate());
		dbpool.setString(i++, getMerseqid());
		dbpool.setString(i++, getCardno());
		dbpool.setString(i++, getUsrname());
		dbpool.setString(i++, getTransamt());
		dbpool.setString(i++, getBackdate());
		dbpool.setString(i++, getInfoback());
		dbpool.setString(i++, getStat());
		dbpool.setString(i++, getOperatorCode());
		dbpool.setString(i++, getOperatorCom());
		dbpool.setString(i++, getOperatorDate());
		dbpool.setString(i++, getMerseqid());
		dbpool.setString(i++, getCardno());
		dbpool.setString(i++, getUsrname());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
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
	 * Copies the first matching row into this object's fields and returns 0; if no row matches it
	 * returns 100 and leaves the fields as they were.
	 */
	public int getInfo(DbPool dbpool, String merseqid, String cardno, String usrname) throws Exception {
		int intResult = 0;
		ResultSet rs = null;
		String strSQL = " Select * From prpjbatchBackTrade " 
						+ "Where merseqid = ?" 
						+ " And cardno = ?" 
	                    + " And usrname = ?" ;
		dbpool.prepareInnerStatement(strSQL);
		dbpool.setString(1, merseqid);
		dbpool.setString(2, cardno);
		dbpool.setString(3, usrname);
		rs = dbpool.executePreparedQuery();
		// Only the first row is read, even if more than one row shares the key.
		if (rs.next()) {
			//001	merid
			this.setMerid(rs.getString("merid"));
			//002	merdate
			this.setMerdate(rs.getString("merdate"));
			//003	merseqid
			this.setMerseqid(rs.getString("merseqid"));
			//004	cardno
			this.setCardno(rs.getString("cardno"));
			//005	usrname
			this.setUsrname(rs.getString("usrname"));
			//006	transamt
			this.setTransamt(rs.getString("transamt"));
			//007	backdate
			this.setBackdate(rs.getString("backdate"));
			//008	infoback
			this.setInfoback(rs.getString("infoback"));
			//009	stat
			this.setStat(rs.getString("stat"));
			//010	operatorCode
			this.setOperatorCode(rs.getString("operatorCode"));
			//011	operatorCom
			this.setOperatorCom(rs.getString("operatorCom"));
			//012	operatorDate
			this.setOperatorDate(rs.getString("operatorDate"));
			intResult = 0;  
		} else {
			intResult = 100;
		}
		rs.close();
		dbpool.closePreparedStatement();
		return intResult;
	}
	/**
	 * The lookup runs inside its own transaction; the stack trace is printed before rollback, and
	 * the exception is still rethrown to the caller.
	 */
	public int getInfo(String merseqid,String cardno,String usrname) throws Exception{
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try{
             dbpool.beginTransaction();
    		intResult = this.getInfo(dbpool,merseqid,cardno,usrname);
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
	 * strWhere is appended verbatim after WHERE, so the caller supplies a full condition; for
	 * example "stat = '1'" gives SELECT COUNT(*) FROM prpjbatchBackTrade WHERE stat = '1'. The
	 * result is 0 when the query yields no row.
	 */
	public int getCount(DbPool dbpool,String strWhere) throws Exception {

		int intCount = 0;
		ResultSet rs = null;
		String strSQL = " SELECT COUNT(*) FROM"+" prpjbatchBackTrade"+" WHERE "+strWhere;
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
     * strSQL is a complete query, not a condition. A SQLException triggers rollback before it is
     * rethrown, and the pool is closed in finally.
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
     * The query must return all twelve named columns. Each row becomes a new base
     * PrpJbatchBackTradeSchema, not a DB subclass, and an empty result gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool,String strSQL) throws SQLException, NamingException{
        Vector result = new Vector();
        PrpJbatchBackTradeSchema prpJbatchBackTradeSchema = null;
        ResultSet rs = null;
        rs = dbpool.query(strSQL);
        while(rs.next()){
        	prpJbatchBackTradeSchema = new PrpJbatchBackTradeSchema();
			//001	merid
			prpJbatchBackTradeSchema.setMerid(rs.getString("merid"));
			//002	merdate
			prpJbatchBackTradeSchema.setMerdate(rs.getString("merdate"));
			//003	merseqid
			prpJbatchBackTradeSchema.setMerseqid(rs.getString("merseqid"));
			//004	cardno
			prpJbatchBackTradeSchema.setCardno(rs.getString("cardno"));
			//005	usrname
			prpJbatchBackTradeSchema.setUsrname(rs.getString("usrname"));
			//006	transamt
			prpJbatchBackTradeSchema.setTransamt(rs.getString("transamt"));
			//007	backdate
			prpJbatchBackTradeSchema.setBackdate(rs.getString("backdate"));
			//008	infoback
			prpJbatchBackTradeSchema.setInfoback(rs.getString("infoback"));
			//009	stat
			prpJbatchBackTradeSchema.setStat(rs.getString("stat"));
			//010	operatorCode
			prpJbatchBackTradeSchema.setOperatorCode(rs.getString("operatorCode"));
			//011	operatorCom
			prpJbatchBackTradeSchema.setOperatorCom(rs.getString("operatorCom"));
			//012	operatorDate
			prpJbatchBackTradeSchema.setOperatorDate(rs.getString("operatorDate"));
            result.add(prpJbatchBackTradeSchema);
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
