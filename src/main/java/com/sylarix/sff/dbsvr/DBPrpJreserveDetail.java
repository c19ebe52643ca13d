/*
 * Moves rows of the PrpJreserveDetail table to and from the field values inherited from the schema
 * class. Each operation has two forms. One takes a caller's DbPool and runs on that connection
 * without opening, committing or closing it. The other opens its own DbPool on the data source
 * named by the PAYMENTDATASOURCE property, delegates to the first form and closes the pool;
 * insert, delete and update also wrap that call in a transaction. Insert and update send the
 * object's own fields, getInfo copies one row back into them, and findByConditions builds a fresh
 * schema object for every row of a caller-written query.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJreserveDetailSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Row object for PrpJreserveDetail: the inherited schema fields hold the values, and the methods
 * below read or write them against the database.
 */
public class DBPrpJreserveDetail extends PrpJreserveDetailSchema {
	
	private static final long serialVersionUID = -2994825469193671281L;

	public DBPrpJreserveDetail()
    {
    }

    /**
     * Runs on the caller's connection and transaction and does not commit. The setString calls
     * must follow the exact order of the column list, because the index counter maps the first
     * getter to the first ?, and so on through all 21. Adding a column therefore means adding a
     * name, a ? and a setString at the same position. Every value is bound as a string, including
     * dates and amounts, so the database does the type conversion.
     */
    public void insert(DbPool dbpool)
        throws Exception
    {
        String strSQL = new StringBuilder().append(" Insert Into PrpJreserveDetail")
            .append("( PolicyNo, ClassCode, RiskCode, InsuredCode, InsuredName,")
            .append(" StartDate, EndDate, LimitYear, HandleDate, ReserveTerm,")
            .append(" Currency, SumPremium, ThisRealPremium, TotalRealPremium, RetentionRate,")
            .append(" ThisRealPayFee, TotalRealPayFee, ThisFee, TotalFee, ComCode,")
            .append(" Flag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
            .toString();
        dbpool.prepareInnerStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getPolicyNo());
        dbpool.setString(index++, getClassCode());
        dbpool.setString(index++, getRiskCode());
        dbpool.setString(index++, getInsuredCode());
        dbpool.setString(index++, getInsuredName());
        dbpool.setString(index++, getStartDate());
        dbpool.setString(index++, getEndDate());
        dbpool.setString(index++, getLimitYear());
        dbpool.setString(index++, getHandleDate());
        dbpool.setString(index++, getReserveTerm());
        dbpool.setString(index++, getCurrency());
        dbpool.setString(index++, getSumPremium());
        dbpool.setString(index++, getThisRealPremium());
        dbpool.setString(index++, getTotalRealPremium());
        dbpool.setString(index++, getRetentionRate());
        dbpool.setString(index++, getThisRealPayFee());
        dbpool.setString(index++, getTotalRealPayFee());
        dbpool.setString(index++, getThisFee());
        dbpool.setString(index++, getTotalFee());
        dbpool.setString(index++, getComCode());
        dbpool.setString(index++, getFlag());
        
        // The catch rethrows the same exception, so the caller sees the database error unchanged.
        try {
            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
        } catch(Exception e) {
            throw e;
        }
    }

    /**
     * Self-contained insert: it commits on success, and on any exception it rolls back and
     * rethrows. Close is called in the branch and again in finally, so every path ends with the
     * pool closed.
     */
    public void insert()
        throws Exception
    {
        DbPool dbpool = new DbPool();
        // Open happens before the try, so if opening the data source fails, neither rollback nor
        // close is attempted.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
        	dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch(Exception exception) {
        	dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
    }
    
    /**
     * Removes every row with this policy number, whether that is none, one or many, and does not
     * report how many were affected. It does not commit, so the caller's transaction decides
     * whether the delete sticks.
     */
    public void delete(DbPool dbpool,String policyNo) throws Exception{
    	String strSQL=" Delete From PrpJreserveDetail Where PolicyNo = ?";
    	dbpool.prepareInnerStatement(strSQL);
    	dbpool.setString(1, policyNo);
    	dbpool.executePreparedUpdate();
    	dbpool.closePreparedStatement();
    }
    
    
    /**
     * Same open, transaction, rollback-and-rethrow pattern as insert(), applied to a delete by
     * policy number.
     */
    public void delete(String policyNo) throws Exception
    { 
    	DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
        	dbpool.beginTransaction();
        	delete(dbpool, policyNo);
            dbpool.commitTransaction();
            dbpool.close();
        } catch(Exception exception) {
        	dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Binds 22 parameters: the 21 SET values in column order, then the policy number again for the
     * WHERE clause. Both PolicyNo values come from the same getter, so this cannot move a row to a
     * new policy number. It overwrites every row sharing that number; for example, two rows for
     * one policy both end up with identical values.
     */
    public void update(DbPool dbpool)
        throws Exception
    {
        String strSQL = new StringBuilder().append(" Update PrpJreserveDetail Set")
            .append(" PolicyNo = ?")
            .append(",").append(" ClassCode = ?")
            .append(",").append(" RiskCode = ?")
            .append(",").append(" InsuredCode = ?")
            .append(",").append(" InsuredName = ?")
            .append(",").append(" StartDate = ?")
            .append(",").append(" EndDate = ?")
            .append(",").append(" LimitYear = ?")
            .append(",").append(" HandleDate = ?")
            .append(",").append(" ReserveTerm = ?")
            .append(",").append(" Currency = ?")
            .append(",").append(" SumPremium = ?")
            .append(",").append(" ThisRealPremium = ?")
            .append(",").append(" TotalRealPremium = ?")
            .append(",").append(" RetentionRate = ?")
            .append(",").append(" ThisRealPayFee = ?")
            .append(",").append(" TotalRealPayFee = ?")
            .append(",").append(" ThisFee = ?")
            .append(",").append(" TotalFee = ?")
            .append(",").append(" ComCode = ?")
            .append(",").append(" Flag = ?")
            .append(" Where PolicyNo = ?")
            .toString();
        
        dbpool.prepareInnerStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getPolicyNo());
        dbpool.setString(index++, getClassCode());
        dbpool.setString(index++, getRiskCode());
        dbpool.setString(index++, getInsuredCode());
        dbpool.setString(index++, getInsuredName());
        dbpool.setString(index++, getStartDate());
        dbpool.setString(index++, getEndDate());
        dbpool.setString(index++, getLimitYear());
        dbpool.setString(index++, getHandleDate());
        dbpool.setString(index++, getReserveTerm());
        dbpool.setString(index++, getCurrency());
        dbpool.setString(index++, getSumPremium());
        dbpool.setString(index++, getThisRealPremium());
        dbpool.setString(index++, getTotalRealPremium());
        dbpool.setString(index++, getRetentionRate());
        dbpool.setString(index++, getThisRealPayFee());
        dbpool.setString(index++, getTotalRealPayFee());
        dbpool.setString(index++, getThisFee());
        dbpool.setString(index++, getTotalFee());
        dbpool.setString(index++, getComCode());
        dbpool.setString(index++, getFlag());
        // The 22nd placeholder is the WHERE key, not a SET column.
        dbpool.setString(index++, getPolicyNo());
      	dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Transactional wrapper for update(DbPool); a failure rolls back, so no matching row is left
     * partly updated.
     */
    public void update()
        throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
        	dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch(Exception exception) {
        	dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Returns 0 and fills this object from the first matching row, or returns 100 when no row
     * matches. On a miss the fields are not cleared, so earlier values remain. When several rows
     * share the policy number, only the first row the query returns is read.
     */
    public int getInfo(DbPool dbpool, String policyNo)
        throws Exception
    {
        int intResult = 0;
        String strSQL = " Select * From PrpJreserveDetail Where PolicyNo = ?";
        dbpool.prepareInnerStatement(strSQL);
        dbpool.setString(1, policyNo);
        ResultSet resultSet = dbpool.executePreparedQuery();
        if(resultSet.next()) {
        	setPolicyNo(resultSet.getString("policyNo"));
        	setClassCode(resultSet.getString("classCode"));
        	setRiskCode(resultSet.getString("riskCode"));
        	setInsuredCode(resultSet.getString("insuredCode"));
        	setInsuredName(resultSet.getString("insuredName"));
        	// Concatenating a java.sql.Date gives the form yyyy-mm-dd; a SQL NULL becomes the
        	// four-letter text null.
        	setStartDate(""+resultSet.getDate("startDate"));
        	setEndDate(""+resultSet.getDate("endDate"));
        	// getInt returns 0 for SQL NULL, so a missing year is stored as "0".
        	setLimitYear(""+resultSet.getInt("limitYear"));
        	setHandleDate(""+resultSet.getDate("handleDate"));
        	setReserveTerm(resultSet.getString("reserveTerm"));
        	setCurrency(resultSet.getString("currency"));
        	// Amounts pass through Double.toString, so 1500 becomes "1500.0", large values such as
        	// ten million come out as "1.0E7", and NULL becomes "0.0".
        	setSumPremium(""+resultSet.getDouble("sumPremium"));
        	setThisRealPremium(""+resultSet.getDouble("thisRealPremium"));
        	setTotalRealPremium(""+resultSet.getDouble("totalRealPremium"));
        	setRetentionRate(""+resultSet.getDouble("retentionRate"));
        	setThisRealPayFee(""+resultSet.getDouble("thisRealPayFee"));
        	setTotalRealPayFee(""+resultSet.getDouble("totalRealPayFee"));
        	setThisFee(""+resultSet.getDouble("thisFee"));
        	setTotalFee(""+resultSet.getDouble("totalFee"));
        	setComCode(resultSet.getString("comCode"));
        	setFlag(resultSet.getString("flag"));
            intResult = 0;
        } else {
            intResult = 100;
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Read-only, so no transaction is opened; the pool is closed on every path before the status
     * code is returned.
     */
    public int getInfo(String policyNo)
        throws Exception
    {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intResult = getInfo(dbpool, policyNo);
            dbpool.close();
        } catch(Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }

        return intResult;
    }

    public void open(String strSQL)
    {
    }

    public void fetch(int index)
    {
    }

    public void close()
    {
    }

    /**
     * strWhere is pasted verbatim after WHERE, so it must be a complete condition; an empty string
     * leaves a bare WHERE and the query fails. COUNT(*) always returns one row, so the result is 0
     * only when nothing matches.
     */
    public int getCount(DbPool dbpool, String strWhere)
        throws Exception
    {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM PrpJreserveDetail WHERE " + strWhere;
        // Unlike the other methods, this runs the text directly instead of through a prepared
        // statement.
        ResultSet resultSet = dbpool.query(strSQL);
        if(resultSet.next()) {
           	intCount =resultSet.getInt(1);
            resultSet.close();
        }

        return intCount;
    }

    /**
     * Opens its own pool for a single count, without a transaction, and closes it on every path.
     */
    public int getCount(String strWhere)
        throws Exception
    {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch(Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }

        return intCount;
    }

    /**
     * Only SQLException and NamingException are caught by name. Any other exception still
     * propagates, and finally still closes the pool.
     */
    public Vector findByConditions(String strSQL)
        throws Exception, SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch(SQLException sqlexception) {
            dbpool.close();
            throw sqlexception;
        } catch(NamingException namingexception) {
            dbpool.close();
            throw namingexception;
        } finally {
            dbpool.close();
        }

        return vector;
    }

    /**
     * strSQL is a full statement run as given, and each column is read by name. The select must
     * therefore return all 21 columns, for example with select *. If there are no rows, the method
     * returns an empty Vector rather than null.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL)
        throws SQLException, NamingException
    {
        Vector vector = new Vector();
        PrpJreserveDetailSchema prpJreserveDetailSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()) {
            // A new plain schema object is created for every row, so the Vector entries do not
            // share state and carry only data, not these database methods.
            prpJreserveDetailSchema = new PrpJreserveDetailSchema();
        	
            prpJreserveDetailSchema.setPolicyNo(resultSet.getString("policyNo"));
        	prpJreserveDetailSchema.setClassCode(resultSet.getString("classCode"));
        	prpJreserveDetailSchema.setRiskCode(resultSet.getString("riskCode"));
        	prpJreserveDetailSchema.setInsuredCode(resultSet.getString("insuredCode"));
        	prpJreserveDetailSchema.setInsuredName(resultSet.getString("insuredName"));
        	prpJreserveDetailSchema.setStartDate(""+resultSet.getDate("startDate"));
        	prpJreserveDetailSchema.setEndDate(""+resultSet.getDate("endDate"));
        	prpJreserveDetailSchema.setLimitYear(""+resultSet.getInt("limitYear"));
        	prpJreserveDetailSchema.setHandleDate(""+resultSet.getDate("handleDate"));
        	prpJreserveDetailSchema.setReserveTerm(resultSet.getString("reserveTerm"));
        	prpJreserveDetailSchema.setCurrency(resultSet.getString("currency"));
        	prpJreserveDetailSchema.setSumPremium(""+resultSet.getDouble("sumPremium"));
        	prpJreserveDetailSchema.setThisRealPremium(""+resultSet.getDouble("thisRealPremium"));
        	prpJreserveDetailSchema.setTotalRealPremium(""+resultSet.getDouble("totalRealPremium"));
        	prpJreserveDetailSchema.setRetentionRate(""+resultSet.getDouble("retentionRate"));
        	prpJreserveDetailSchema.setThisRealPayFee(""+resultSet.getDouble("thisRealPayFee"));
        	prpJreserveDetailSchema.setTotalRealPayFee(""+resultSet.getDouble("totalRealPayFee"));
        	prpJreserveDetailSchema.setThisFee(""+resultSet.getDouble("thisFee"));
        	prpJreserveDetailSchema.setTotalFee(""+resultSet.getDouble("totalFee"));
        	prpJreserveDetailSchema.setComCode(resultSet.getString("comCode"));
        	prpJreserveDetailSchema.setFlag(resultSet.getString("flag"));
        	
            vector.add(prpJreserveDetailSchema);
        }
        resultSet.close();
        return vector;
    }


    public static void main(String args[])
    {}
}
