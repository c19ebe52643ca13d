/*
 * Reads and writes rows of the PrpJpayRefKind table, keyed by five columns: CertiType, CertiNo,
 * SerialNo, PayRefReason and ItemKindNo. Column values are copied to and from the inherited schema
 * fields. Every operation has a form that runs its statement on a caller's DbPool and a wrapper
 * that opens a pool on the PAYMENTDATASOURCE data source, calls that form and closes the pool. The
 * insert, update and delete wrappers add a transaction that is committed on success and rolled
 * back before the exception is rethrown. Reads run without a transaction.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpayRefKindSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 *<p> Title: DBPrpJpayRefKind.java</p> 
 *<p> Description: PrpJpayRefKind管理对象 </p>
 */

public class DBPrpJpayRefKind extends PrpJpayRefKindSchema{

    /**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -7495813322319804122L;

	/**
     * @param pool DbPool
     * @throws Exception
     */
    public void insert(DbPool pool) throws Exception{
        // There are sixteen placeholders, filled below in the listed column order through the
        // running index i. SerialNo and ItemKindNo are bound with setInt and the three amount
        // columns (KindFee, KindFeeRate, RealPayRefFee) with setDouble.
        String strSQL = " Insert Into PrpJpayRefKind( CertiType, CertiNo, PolicyNo, "
            + "SerialNo, PayRefReason, ItemKindNo, RiskCode, KindCode, ArticleCode, ClauseType, "
            + "KindFee, KindFeeRate, ComCode, LossType, RealPayRefFee, Flag) "
            + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";
        pool.prepareStatement(strSQL);
        int i =1;
		pool.setString(i++,getCertiType());
		pool.setString(i++,getCertiNo());
		pool.setString(i++, getPolicyNo());
		pool.setInt(i++, getSerialNo());
		pool.setString(i++, getPayRefReason());
		pool.setInt(i++,getItemKindNo());
		pool.setString(i++, getRiskCode());
		pool.setString(i++, getKindCode());
		pool.setString(i++, getArticleCode());
		pool.setString(i++, getClauseType());
		pool.setDouble(i++, getKindFee());
		pool.setDouble(i++, getKindFeeRate());
		pool.setString(i++, getComCode());
		pool.setString(i++, getLossType());
		pool.setDouble(i++, getRealPayRefFee());
		pool.setString(i++, getFlag());
        pool.executePreparedUpdate();
        // The statement is closed only after a successful update; if executePreparedUpdate throws,
        // closing is left to the wrapper's pool.close.
        pool.closePreparedStatement();
    }

	/**
	 * 进行基本操作
	 * @throws Exception
	 */
	public void insert() throws Exception {
		//得到数据库连接
		DbPool pool = new DbPool();
		// This is the same PAYMENTDATASOURCE property used by every wrapper in both classes.
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// insert(pool) does no transaction handling of its own, so this wrapper begins and
			// commits one around it.
			pool.beginTransaction();
			insert(pool);
			pool.commitTransaction();
			pool.close();
		} catch (Exception e) {
			// The rollback comes before the rethrow, so a failed insert leaves no row behind and
			// the caller sees the original exception.
			pool.rollbackTransaction();
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
	}

	/**
	 * @param pool DbPool
	 * @param CertiType String
	 * @param CertiNo String
	 * @param SerialNo String
	 * @param PayRefReason String
	 * @param ItemKindNo String
	 * @throws Exception
	 */
	public void delete(DbPool pool,String CertiType,String CertiNo,String SerialNo,String PayRefReason,String ItemKindNo) throws Exception	{
		// A row is removed only when all five key columns match. The values are bound in the WHERE
		// order, CertiType, CertiNo, SerialNo, PayRefReason, ItemKindNo, which is also this
		// method's parameter order.
		String strSQL = " Delete From PrpJpayRefKind Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And ItemKindNo = ?";
        pool.prepareStatement(strSQL);
        int i =1;
        pool.setString(i++,CertiType);
        pool.setString(i++,CertiNo);
		pool.setInt(i++,SerialNo);
		pool.setString(i++,PayRefReason);
		pool.setString(i++,ItemKindNo);
        pool.executePreparedUpdate();
		pool.closePreparedStatement();
	}
	/**
	 * 进行基本操作
	 * @param CertiType String
	 * @param CertiNo String
	 * @param SerialNo String
	 * @param PayRefReason String
	 * @param ItemKindNo String
	 * @throws Exception
	 */
	public void delete(String CertiType,String CertiNo,String SerialNo,String PayRefReason,String ItemKindNo) throws Exception {
		//得到数据库连接
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			pool.beginTransaction();
			// The arguments are passed in the same five-key order the pool overload binds them, so
			// swapping two of them would match a different row or none.
			delete(pool,CertiType,CertiNo,SerialNo,PayRefReason,ItemKindNo);
			pool.commitTransaction();
			pool.close();
		} catch (Exception e) {
			pool.rollbackTransaction();
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
	}

    /**
     * @param pool DbPool
     * @throws Exception
     */
    public void update(DbPool pool) throws Exception{
        // Sixteen SET placeholders are followed by five WHERE placeholders at positions 17 to 21,
        // bound from the same getters as the SET values. The statement therefore targets the row
        // whose five-column key equals the object's current key and cannot change that key.
        String strSQL = " Update PrpJpayRefKind Set CertiType = ?, CertiNo = ?, PolicyNo = ?, SerialNo = ?, "
        	+ "PayRefReason = ?, ItemKindNo = ?, RiskCode = ?, KindCode = ?, ArticleCode = ?,"
        	+ " ClauseType = ?, KindFee = ?, KindFeeRate = ?, ComCode = ?, LossType = ?, "
        	+ "RealPayRefFee = ?, Flag = ?  Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And ItemKindNo = ? ";
        pool.prepareStatement(strSQL);
        int i = 1;
		pool.setString(i++,getCertiType());
		pool.setString(i++,getCertiNo());
		pool.setString(i++, getPolicyNo());
		pool.setInt(i++, getSerialNo());
		pool.setString(i++, getPayRefReason());
		pool.setInt(i++,getItemKindNo());
		pool.setString(i++, getRiskCode());
		pool.setString(i++, getKindCode());
		pool.setString(i++, getArticleCode());
		pool.setString(i++, getClauseType());
		pool.setDouble(i++, getKindFee());
		pool.setDouble(i++, getKindFeeRate());
		pool.setString(i++, getComCode());
		pool.setString(i++, getLossType());
		pool.setDouble(i++, getRealPayRefFee());
		pool.setString(i++, getFlag());
		// These five binds must follow the WHERE clause order, not the SET order; the SET list
		// places PolicyNo between CertiNo and SerialNo, but the WHERE clause does not.
		pool.setString(i++,getCertiType());
		pool.setString(i++,getCertiNo());
		pool.setInt(i++,getSerialNo());
		pool.setString(i++,getPayRefReason());
		pool.setString(i++,getItemKindNo());
        pool.executePreparedUpdate();
        pool.closePreparedStatement();
    }

	/**
	 * 进行基本操作
	 * @throws Exception
	 */
	public void update() throws Exception {
		//得到数据库连接
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			pool.beginTransaction();
			update(pool);
			pool.commitTransaction();
			pool.close();
		} catch (Exception e) {
			pool.rollbackTransaction();
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
	}

	/**
	 * @param pool DbPool
	 * @param CertiType String
	 * @param CertiNo String
	 * @param SerialNo String
	 * @param PayRefReason String
	 * @param ItemKindNo String
	 * @return int
	 * @throws Exception
	 */
	public int getInfo(DbPool pool,String CertiType,String CertiNo,String SerialNo,String PayRefReason,String ItemKindNo ) throws Exception
	{
		int intResult = 0;
        String strSQL =" Select * From PrpJpayRefKind Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And ItemKindNo = ?";
        pool.prepareStatement(strSQL);
        int i = 1;
        pool.setString(i++,CertiType);
        pool.setString(i++,CertiNo);
		pool.setInt(i++,SerialNo);
		pool.setString(i++,PayRefReason);
		pool.setString(i++,ItemKindNo);
         ResultSet Rs = pool.executePreparedQuery();
        // Only the first matching row is read. The method returns 0 after copying that row into
        // this object, and 100 when nothing matches, leaving the fields as they were.
        if (Rs.next()) {
		  setCertiType(Rs.getString("certiType"));
	  setCertiNo(Rs.getString("certiNo"));
	  setPolicyNo(Rs.getString("policyNo"));
	  setSerialNo(Rs.getString("serialNo"));
	  setPayRefReason(Rs.getString("payRefReason"));
	  setItemKindNo(Rs.getString("itemKindNo"));
	  setRiskCode(Rs.getString("riskCode"));
	  setKindCode(Rs.getString("kindCode"));
	  setArticleCode(Rs.getString("articleCode"));
	  setClauseType(Rs.getString("clauseType"));
	  // KindFee, KindFeeRate and RealPayRefFee are read with getString and handed to the setters
	  // as text, although insert and update bind them as doubles.
	  setKindFee(Rs.getString("kindFee"));
	  setKindFeeRate(Rs.getString("kindFeeRate"));
	  setComCode(Rs.getString("comCode"));
	  setLossType(Rs.getString("lossType"));
	  setRealPayRefFee(Rs.getString("realPayRefFee"));
	  setFlag(Rs.getString("flag"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		// The ResultSet and statement are closed only on the normal path.
		Rs.close();
		pool.closePreparedStatement();
		return intResult;
	}

	/**
	 * 进行基本操作
	 * @param CertiType String
	 * @param CertiNo String
	 * @param SerialNo String
	 * @param PayRefReason String
	 * @param ItemKindNo String
	 * @return int
	 * @throws Exception
	 */
	public int getInfo(String CertiType,String CertiNo,String SerialNo,String PayRefReason,String ItemKindNo) throws Exception {
		int intResult = 0;
		//得到数据库连接
		 DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// A read needs no transaction, so the 0 or 100 result is returned unchanged.
			intResult = getInfo(pool,CertiType,CertiNo,SerialNo,PayRefReason,ItemKindNo);
			pool.close();
		} catch (Exception e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
		return intResult;
	}

	public void open(String SQL){
	}

	public void fetch(int iEnd){
	}

	/**
	 * The body is empty; the connection is released by DbPool.close in the wrappers, not here.
	 */
	public void close(){
	}
	/**
	 * @param strWhere String
	 * @throws Exception
	 * @return int
	 */
	public int getCount(DbPool pool,String strWhere) throws Exception {
		int intCount=0;
		// strWhere is appended as raw SQL after WHERE without binding, so it must be a full
		// condition, for example CertiNo = 'C1' And SerialNo = 1.
		String strSQL=" SELECT COUNT(*) FROM PrpJpayRefKind WHERE "+strWhere;
		ResultSet RsCount = pool.query(strSQL);
		// COUNT(*) always returns one row, giving 0 when nothing matches; intCount starts at 0 for
		// the case where no row is read.
		if (RsCount.next()) {
			intCount = RsCount.getInt(1);
			RsCount.close();
		}
		return intCount;
    }
	/**
	 * @param strWhere String
	 * @throws Exception
	 * @return int
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount=0;
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount=getCount(pool,strWhere);
			pool.close();
		} catch (Exception e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
		return intCount;
	}
	/**
	 * @param Sql String
	 * @throws Exception
	 * @return Vector
	 * @throws SQLException
	 * @throws NamingException
	 */

	public Vector findByConditions(String Sql) throws Exception,SQLException, NamingException {
		Vector vec = new Vector();
		DbPool pool  = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try{
			// Sql must be a full SELECT whose result includes every column the pool overload reads
			// by name, such as certiType, kindFee and flag.
			vec = findByConditions(pool,Sql);
		    pool.close();
		}catch(SQLException e){
			pool.close();
			throw e;
		}catch(NamingException e){
			pool.close();
			throw e;
		}finally{
			pool.close();
		}
      return vec;
	}
	
    /**
     * Creates a new PrpJpayRefKindSchema for each row, in result-set order, so a query with no
     * rows gives an empty Vector. The elements are base schema objects without the insert, update
     * or delete methods of this class.
     */
    public Vector findByConditions(DbPool pool,String strSQL) throws SQLException, NamingException {
    	Vector vAll = new Vector();
    	PrpJpayRefKindSchema tPrpJpayRefKindSchema = null;
        ResultSet Rs = pool.query(strSQL);
        while (Rs.next()) {
            tPrpJpayRefKindSchema = new PrpJpayRefKindSchema();
		  tPrpJpayRefKindSchema.setCertiType(Rs.getString("certiType"));
	  tPrpJpayRefKindSchema.setCertiNo(Rs.getString("certiNo"));
	  tPrpJpayRefKindSchema.setPolicyNo(Rs.getString("policyNo"));
	  tPrpJpayRefKindSchema.setSerialNo(Rs.getString("serialNo"));
	  tPrpJpayRefKindSchema.setPayRefReason(Rs.getString("payRefReason"));
	  tPrpJpayRefKindSchema.setItemKindNo(Rs.getString("itemKindNo"));
	  tPrpJpayRefKindSchema.setRiskCode(Rs.getString("riskCode"));
	  tPrpJpayRefKindSchema.setKindCode(Rs.getString("kindCode"));
	  tPrpJpayRefKindSchema.setArticleCode(Rs.getString("articleCode"));
	  tPrpJpayRefKindSchema.setClauseType(Rs.getString("clauseType"));
	  // As in getInfo, the amount columns are read as strings, so their text form depends on how
	  // the driver renders the stored number.
	  tPrpJpayRefKindSchema.setKindFee(Rs.getString("kindFee"));
	  tPrpJpayRefKindSchema.setKindFeeRate(Rs.getString("kindFeeRate"));
	  tPrpJpayRefKindSchema.setComCode(Rs.getString("comCode"));
	  tPrpJpayRefKindSchema.setLossType(Rs.getString("lossType"));
	  tPrpJpayRefKindSchema.setRealPayRefFee(Rs.getString("realPayRefFee"));
	  tPrpJpayRefKindSchema.setFlag(Rs.getString("flag"));
         vAll.add(tPrpJpayRefKindSchema);
        }  
        // Only the ResultSet is closed; the pool stays open for the caller to reuse or close.
        Rs.close();
        return vAll;
    }
	public static void main(String[] args) {
	}
}
