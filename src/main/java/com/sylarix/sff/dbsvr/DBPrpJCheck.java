/*
 * Persists and reads rows of the PrpJCheck table using the record fields inherited from
 * PrpJCheckSchema. Most operations come in pairs. One version takes a caller's DbPool and runs one
 * statement on it, leaving the connection and transaction to the caller. The other opens its own
 * pool on the data source named by the PAYMENTDATASOURCE setting, wraps writes in a transaction,
 * and closes the pool. Rows are keyed by CheckType plus CheckNo. Single-row reads fill this
 * object's own fields, while condition queries return new PrpJCheckSchema objects in a Vector.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJCheckSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema bean, so the getters used for binding and the setters used when reading come
 * from the record itself; an instance is both the data holder and its own table accessor.
 */
public class DBPrpJCheck  extends PrpJCheckSchema   {

	private static final long serialVersionUID = -3764048678897899744L;

	/**
	 * Writes this object's current field values as one new row on the caller's connection, without
	 * beginning or committing a transaction. The 21 binds follow the column list in order, so
	 * adding or moving a column means changing the column list, the placeholder count and the set
	 * calls together. Date fields are bound with setDateTime and all others as strings, including
	 * the two fee amounts.
	 */
	public void insert(DbPool db) throws Exception {
	        int j = 1;
	        ChgDate tChgDate = new ChgDate();
	        String sql =
	            " Insert Into PrpJCheck(CheckType, CheckNo, CheckBankCode, CheckBankName, AccBankCode, AccBankName, PayerName," +
	            "CheckDate, CheckSumFee, CheckBalanceSumFee, InputDate, OperateCode, OperateName, RegistCode, RegistDate, ConfirmCode, ConfirmDate, CancelCode, CancelDate, CheckStatus, Flag) " +
	            "  values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	        j = 1;
	        // The statement must be prepared before the set calls, which bind into it by position
	        // starting at 1.
	        db.prepareStatement(sql);
	        db.setString(j++, getCheckType());
	        db.setString(j++, getCheckNo());
	        db.setString(j++, getCheckBankCode());
	        db.setString(j++, getCheckBankName());
	        db.setString(j++, getAccBankCode());
	        db.setString(j++, getAccBankName());
	        db.setString(j++, getPayerName());
	        db.setDateTime(j++, getCheckDate());
	        db.setString(j++, getCheckSumFee());
	        db.setString(j++, getCheckBalanceSumFee());
	        db.setDateTime(j++, getInputDate());
	        db.setString(j++, getOperateCode());
	        db.setString(j++, getOperateName());
	        db.setString(j++, getRegistCode());
	        db.setDateTime(j++, getRegistDate());
	        db.setString(j++, getConfirmCode());
	        db.setDateTime(j++, getConfirmDate());
	        db.setString(j++, getCancelCode());
	        db.setDateTime(j++, getCancelDate());
	        db.setString(j++, getCheckStatus());
	        db.setString(j++, getFlag());
	        // Echoes the statement to standard output with each value quoted inline for reading;
	        // the database receives only the parameterised statement prepared above.
	        System.out.println(" Insert Into PrpJCheck(CheckType, CheckNo, CheckBankCode, CheckBankName, AccBankCode, AccBankName, PayerName," +
	            "CheckDate, CheckSumFee, CheckBalanceSumFee, InputDate, OperateCode, OperateName, RegistCode, RegistDate, ConfirmCode, ConfirmDate, CancelCode, CancelDate, CheckStatus, Flag) " +
	            "  values('" + getCheckType() + "','" + getCheckNo() + "','" + getCheckBankCode() + "','" + getCheckBankName() + "','" + getAccBankCode() + "','" + getAccBankName() + "','" + getPayerName() + "','" + getCheckDate() +
	            "','" + getCheckSumFee() +
	            "','" + getCheckBalanceSumFee() + "','" + getInputDate() + "','" + getOperateCode() + "','" + getOperateName() + "','" + getRegistCode() + "','" + getRegistDate() + "','" + getConfirmCode() + "','" + getConfirmDate() + "','" + getCancelCode() + "','" + getCancelDate() + "','" + getCheckStatus() + "','" + getFlag() + "')");
	        // An exception from executing passes straight to the caller, who owns any rollback.
	        db.executePreparedUpdate();
	        db.closePreparedStatement();
	    }

	    /**
	     * Opens a pool on the configured payment data source and runs insert(db) inside a
	     * transaction, committing on success. On any exception it rolls back and rethrows the same
	     * exception. The finally block closes the pool on every path.
	     */
	    public void insert() throws Exception {
	        DbPool db = new DbPool();
	        db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	        try {
	            db.beginTransaction();
	             insert(db);
	            db.commitTransaction();
	            db.close();
	        } catch (Exception ex) {
	            db.rollbackTransaction();
	            db.close();
	            throw ex;
	        } finally {
	            db.close();
	        }
	    }

	    /**
	     * Removes the rows whose CheckType and CheckNo equal the arguments, binding type first and
	     * then number, matching the order in the Where clause.
	     */
	    public void delete(DbPool db,String checktype, String checkno) throws Exception {
	        int j = 1;
	        String sql = " Delete From PrpJCheck Where CheckType=? and CheckNo = ? ";
	        db.prepareStatement(sql);
	        j = 1;
	        db.setString(j++, checktype);
	        db.setString(j++, checkno);
	        db.executePreparedUpdate();
	        db.closePreparedStatement();
	    }

	    /**
	     * Takes only the check number. The type comes from this object's current CheckType field,
	     * so that field must be set, for example by getInfo, before calling. Runs in its own
	     * transaction with the same commit and rollback pattern as insert().
	     */
	    public void delete(String checkno) throws Exception {
	        DbPool db = new DbPool();
	        db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	        try {
	            db.beginTransaction();
	            delete(db, getCheckType(), checkno);
	            db.commitTransaction();
	            db.close();
	        } catch (Exception ex) {
	            db.rollbackTransaction();
	            db.close();
	            throw ex;
	        } finally {
	            db.close();
	        }
	    }

	    /**
	     * Overwrites every non-key column of the row identified by this object's CheckType and
	     * CheckNo with the current field values. Nineteen Set values are bound first, then the two
	     * key values, 21 in all, so their order must track the SQL text. If no row has that key,
	     * the update matches nothing.
	     */
	    public void update(DbPool db) throws Exception {
	        int j = 1;
	        ChgDate tChgDate = new ChgDate();
	        String sql = " Update PrpJCheck Set CheckBankCode=? , CheckBankName=? , AccBankCode=? , AccBankName=? , PayerName=? , CheckDate=? , CheckSumFee=? , CheckBalanceSumFee=? , InputDate=? , OperateCode=? , OperateName=? , RegistCode=? , RegistDate=? , ConfirmCode=? , ConfirmDate=? , CancelCode=? , CancelDate=? , CheckStatus=? , Flag=? ";
	        sql = sql + " Where CheckType=? and CheckNo = ? ";
	        db.prepareInnerStatement(sql);
	        j = 1;
	        db.prepareStatement(sql);
	        db.setString(j++, getCheckBankCode());
	        db.setString(j++, getCheckBankName());
	        db.setString(j++, getAccBankCode());
	        db.setString(j++, getAccBankName());
	        db.setString(j++, getPayerName());
	        db.setDateTime(j++, getCheckDate());
	        db.setString(j++, getCheckSumFee());
	        db.setString(j++, getCheckBalanceSumFee());
	        db.setDateTime(j++, getInputDate());
	        db.setString(j++, getOperateCode());
	        db.setString(j++, getOperateName());
	        db.setString(j++, getRegistCode());
	        db.setDateTime(j++, getRegistDate());
	        db.setString(j++, getConfirmCode());
	        db.setDateTime(j++, getConfirmDate());
	        db.setString(j++, getCancelCode());
	        db.setDateTime(j++, getCancelDate());
	        db.setString(j++, getCheckStatus());
	        db.setString(j++, getFlag());

	        // The key parameters come last because the Where clause follows the Set list in the
	        // SQL.
	        db.setString(j++, getCheckType());
	        db.setString(j++, getCheckNo());
	        db.executePreparedUpdate();
	        db.closePreparedStatement();
	    }

	    /**
	     * Transactional wrapper around update(db) that opens, commits, rolls back and rethrows the
	     * same way insert() does.
	     */
	    public void update() throws Exception {
	        DbPool db = new DbPool();
	        db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	        try {
	            db.beginTransaction();
	            update(db);
	            db.commitTransaction();
	            db.close();
	        } catch (Exception ex) {
	            db.rollbackTransaction();
	            db.close();
	            throw ex;
	        } finally {
	            db.close();
	        }
	    }

	    /**
	     * Loads the row with the given key into this object's fields and returns 0. If no row
	     * matches, it returns 100 and leaves the fields unchanged. Only the first row of the
	     * result is read.
	     */
	    public int getInfo(DbPool db,String checkType, String checkNo) throws Exception {
	        int intReturn = 0;
	        int j = 1;
	        String sql = " Select * From PrpJCheck Where CheckType=? and CheckNo = ? ";
	        db.prepareInnerStatement(sql);
	        j = 1;
	        db.setString(j++, checkType);
	        db.setString(j++, checkNo);
	        ResultSet rs = db.executePreparedQuery();
	        if (rs.next()) {
	            setCheckType(rs.getString("CheckType"));
	            setCheckNo(rs.getString("CheckNo"));
	            setCheckBankCode(rs.getString("CheckBankCode"));
	            setCheckBankName(rs.getString("CheckBankName"));
	            setAccBankCode(rs.getString("AccBankCode"));
	            setAccBankName(rs.getString("AccBankName"));
	            setPayerName(rs.getString("PayerName"));
	            // Dates are read with getDate and concatenated with an empty string, giving the
	            // java.sql.Date text form yyyy-mm-dd. A SQL NULL becomes the four-letter string
	            // null, not a Java null.
	            setCheckDate(rs.getDate("CheckDate") + "");
	            setCheckSumFee(rs.getString("CheckSumFee"));
	            setCheckBalanceSumFee(rs.getString("CheckBalanceSumFee"));
	            setInputDate(rs.getDate("InputDate") + "");
	            setOperateCode(rs.getString("OperateCode"));
	            setOperateName(rs.getString("OperateName"));
	            setRegistCode(rs.getString("RegistCode"));
	            setRegistDate(rs.getDate("RegistDate") + "");
	            setConfirmCode(rs.getString("ConfirmCode"));
	            setConfirmDate(rs.getDate("ConfirmDate") + "");
	            setCancelCode(rs.getString("CancelCode"));
	            setCancelDate(rs.getDate("CancelDate") + "");
	            setCheckStatus(rs.getString("CheckStatus"));
	            setFlag(rs.getString("Flag"));

	            intReturn = 0;
	        } else {
	            intReturn = 100;
	        }
	        rs.close();
	        db.closePreparedStatement();
	        return intReturn;
	    }

	    /**
	     * Reads on its own pool without a transaction, since it only queries. The status from
	     * getInfo(db, ...) is passed through, so callers test for 100 to detect a missing row.
	     */
	    public int getInfo(String checkType, String checkNo) throws Exception {
	        int intReturn = 0;
	        DbPool db = new DbPool();
	        db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	        try {
	            intReturn = getInfo( db,checkType, checkNo);
	            db.close();
	        } catch (Exception ex) {
	            db.close();
	            throw ex;
	        } finally {
	            db.close();
	        }
	        return intReturn;
	    }

	    public void open(String iWherePart) {
	    }

	    public void fetch(int iFetchCount) {
	    }

	    public void close() {
	    }

	    /**
	     * Counts the rows matching a caller-supplied condition. The condition first goes through
	     * SqlUtils.getWherePartForGetCount, and the result is appended after WHERE as raw SQL
	     * text, so it must be a valid condition on PrpJCheck columns. Returns 0 if the query
	     * yields no row.
	     */
	    public int getCount(DbPool db, String iWherePart) throws Exception {
	        int iCount = 0;
	        iWherePart = SqlUtils.getWherePartForGetCount(iWherePart);
	        String sql =
	            " SELECT COUNT(*) FROM PrpJCheck WHERE " + iWherePart;
	        ResultSet rs = db.query(sql);
	        if (rs.next()) {
	            iCount = rs.getInt(1);
	        }
	        rs.close();

	        return iCount;
	    }

	    /**
	     * Opens its own pool, counts, and closes the pool; no transaction is started for this
	     * read.
	     */
	    public int getCount(String iWherePart) throws Exception {
	        int iCount = 0;
	        DbPool db = new DbPool();
	        db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	        try {
	            iCount = getCount( db,iWherePart);
	            db.close();
	        } catch (Exception ex) {
	            db.close();
	            throw ex;
	        } finally {
	            db.close();
	        }
	        return iCount;
	    }

	    /**
	     * Runs a complete query on a fresh pool and returns its rows. Only SQLException and
	     * NamingException have catch blocks, but any other exception still reaches the caller, and
	     * the finally block closes the pool either way.
	     */
	    public Vector findByConditions(String strSQL) throws Exception, SQLException,
	        NamingException {
	        Vector vData = new Vector();
	        DbPool db = new DbPool();
	        db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	        try {
	            vData = findByConditions( db,strSQL);
	            db.close();
	        } catch (SQLException ex) {
	            db.close();
	            throw ex;
	        } catch (NamingException ex) {
	            db.close();
	            throw ex;
	        } finally {
	            db.close();
	        }
	        return vData;

	    }

	    // strSQL is a complete query, run as given
	    public Vector findByConditions(DbPool db,String strSQL) throws SQLException,
	        NamingException {
	        // Each row becomes a new PrpJCheckSchema, not this object. The query's select list
	        // must therefore include every column read below by name, or the JDBC getter throws
	        // SQLException. An empty result gives an empty Vector.
	        Vector vData = new Vector();
	        PrpJCheckSchema tPrpJCheckSchema = null;
	        ResultSet rs = db.query(strSQL);
	        while (rs.next()) {
	            tPrpJCheckSchema = new PrpJCheckSchema();
	            tPrpJCheckSchema.setCheckType(rs.getString("CheckType"));
	            tPrpJCheckSchema.setCheckNo(rs.getString("CheckNo"));
	            tPrpJCheckSchema.setCheckBankCode(rs.getString("CheckBankCode"));
	            tPrpJCheckSchema.setCheckBankName(rs.getString("CheckBankName"));
	            tPrpJCheckSchema.setAccBankCode(rs.getString("AccBankCode"));
	            tPrpJCheckSchema.setAccBankName(rs.getString("AccBankName"));
	            tPrpJCheckSchema.setPayerName(rs.getString("PayerName"));
	            // Date columns are converted to text the same way as in getInfo, so a NULL date
	            // arrives as the string null.
	            tPrpJCheckSchema.setCheckDate(rs.getDate("CheckDate") + "");
	            tPrpJCheckSchema.setCheckSumFee(rs.getString("CheckSumFee"));
	            tPrpJCheckSchema.setCheckBalanceSumFee(rs.getString(
	                "CheckBalanceSumFee"));
	            tPrpJCheckSchema.setInputDate(rs.getDate("InputDate") + "");
	            tPrpJCheckSchema.setOperateCode(rs.getString("OperateCode"));
	            tPrpJCheckSchema.setOperateName(rs.getString("OperateName"));
	            tPrpJCheckSchema.setRegistCode(rs.getString("RegistCode"));
	            tPrpJCheckSchema.

	                      setRegistDate(rs.getDate("RegistDate") + "");
	            tPrpJCheckSchema.setConfirmCode(rs.getString("ConfirmCode"));
	            tPrpJCheckSchema.setConfirmDate(rs.getDate("ConfirmDate") + "");
	            tPrpJCheckSchema.setCancelCode(rs.getString("CancelCode"));
	            tPrpJCheckSchema.

	                      setCancelDate(rs.getDate("CancelDate") + "");
	            tPrpJCheckSchema.setCheckStatus(rs.getString("CheckStatus"));
	            tPrpJCheckSchema.setFlag(rs.getString("Flag"));

	            vData.add(tPrpJCheckSchema);
	        }
	        rs.close();
	        return vData;
	    }

	    /**
	     * Turns a page number counted from 1 and a page size into start and end offsets for
	     * PagedStatementFactory. For page 3 with 20 rows per page, start = (3-1)*20 = 40 and end =
	     * 3*20 = 60. The factory's statement decides how those bounds are applied.
	     */
	    private String getPageSQL(String SQL, int intPageNum, int intPageCount) {
	        int intStartNum = 0;
	        int intEndNum = 0;
	        intStartNum = (intPageNum - 1) * intPageCount;
	        intEndNum = intPageNum * intPageCount;
	        return PagedStatementFactory.getInstance().getPagedStatement(SQL,
	            intStartNum, intEndNum);
	    }

	    /**
	     * Deletes all rows matching a condition in its own transaction, rolling back and
	     * rethrowing if deleteAll(db, ...) fails.
	     */
	    public void deleteAll(String iWherePart) throws UserException,
	        Exception {
	        DbPool db = new DbPool();
	        db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	        try {
	            db.beginTransaction();
	            deleteAll( db,iWherePart);
	            db.commitTransaction();
	            db.close();
	        } catch (Exception ex) {
	            db.rollbackTransaction();
	            db.close();
	            throw ex;
	        } finally {
	            db.close();
	        }

	    }

	    /**
	     * Appends iWherePart unchanged after Where with no parameters bound, so that text is the
	     * whole condition. It runs on the caller's connection and within the caller's transaction.
	     */
	    public void deleteAll(DbPool db,String iWherePart) throws UserException, Exception {
	        String sql = " Delete From PrpJCheck Where " + iWherePart;
	        db.prepareStatement(sql);
	        db.executePreparedUpdate();
	        db.closePreparedStatement();

	    }

	    public static void main(String[] args) {
	    	
	    }
}
