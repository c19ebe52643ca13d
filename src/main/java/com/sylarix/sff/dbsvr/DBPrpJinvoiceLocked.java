/*
 * Maps rows of the PrpJinvoiceLocked table to and from the fields this class inherits from
 * PrpJinvoiceLockedSchema: insert, update, delete, single-row load, count and list queries. Each
 * operation has two forms. One runs its SQL on a DbPool the caller has already opened. The other
 * opens its own DbPool on the data source named by the PAYMENTDATASOURCE property, delegates to
 * the first form and closes the pool. The insert, update and delete wrappers also begin a
 * transaction, commit on success, and roll back and rethrow on any exception. getInfo loads a row
 * into this object, while findByConditions builds a new schema object for each row.
 */
package com.sylarix.sff.dbsvr;

import org.apache.commons.lang.ObjectUtils;
import com.sylarix.sff.schema.PrpJinvoiceLockedSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJinvoiceLocked extends PrpJinvoiceLockedSchema {


	private static final long serialVersionUID = 8673197739147324198L;

	/**
	 * DBPrpJinvoiceLocked.
	 */
	public DBPrpJinvoiceLocked() {
	}

	/**
	 * Description: insert.
	 * 
	 * @param dbpool
	 *          DbPool
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public void insert(DbPool dbpool) throws Exception {
		// SerialNo is not bound as a parameter. The text returned by Str.getNextValString for
		// prpjinvoicelocked_sequence is spliced in as the first value, so this object's own
		// SerialNo is not used. The 15 placeholders start at SettleType and run through LimitDate.
		String strSQL = " Insert Into PrpJinvoiceLocked("
				+ " SerialNo, SettleType, Handler1Code, "
				+ " AgentCode, AgreementNo, SettleDate, "
				+ " TimeLimit, LockedStatus, LockedType, "
				+ " LockedDate, LockedCode, UnlockedType, "
				+ " UnlockedDate, UnlockedCode, Remark, "
				+ " LimitDate)"
				+ " values("
				+ Str.getNextValString("prpjinvoicelocked_sequence")
				+ ","
				+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		
		// JDBC placeholders count from 1. The setter calls below must follow the column order in
		// the SQL exactly, and index reaches 16 after the fifteenth bind.
		int index = 1;

		// create statement
		dbpool.setString(index++, getSettleType());
		dbpool.setString(index++, getHandler1Code());
		dbpool.setString(index++, getAgentCode());
		dbpool.setString(index++, getAgreementNo());
		dbpool.setString(index++, getSettleDate());
		// TimeLimit is the only value bound as an int. Every other column, the date columns
		// included, is bound as a string.
		dbpool.setInt(index++, getTimeLimit());
		dbpool.setString(index++, getLockedStatus());
		dbpool.setString(index++, getLockedType());
		dbpool.setString(index++, getLockedDate());
		dbpool.setString(index++, getLockedCode());
		dbpool.setString(index++, getUnlockedType());
		dbpool.setString(index++, getUnlockedDate());
		dbpool.setString(index++, getUnlockedCode());
		dbpool.setString(index++, getRemark());
		dbpool.setString(index++, getLimitDate());

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

	}

	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// The transaction begins before delegating, so if insert(dbpool) fails, the catch
			// block rolls back its partial work before rethrowing to the caller.
			dbpool.beginTransaction();
			this.insert(dbpool);
			dbpool.commitTransaction();

			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * Description: delete.
	 * 
	 * @param dbpool
	 *          DbPool
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public void delete(DbPool dbpool, String remark) throws Exception {

		// Rows are matched on Remark, not on SerialNo, so every row that shares the given remark
		// is removed in one call.
		String strSQL = " Delete From PrpJinvoiceLocked Where Remark = ?";
		dbpool.prepareStatement(strSQL);

		// create statement

		int index = 1;
		dbpool.setString(index++, remark);

		dbpool.executePreparedUpdate();

	}

	/**
	 * Description: delete.
	 * 
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public void delete(String remark) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.delete(dbpool, remark);
			dbpool.commitTransaction();

			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Description: update.
	 * 
	 * @param dbpool
	 *          DbPool
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public void update(DbPool dbpool) throws Exception {

		// Every column except SerialNo is overwritten from this object's current field values.
		// LimitDate alone is passed through SYLARIX_to_date with the pattern 'YYYY-MM-DD'.
		String strSQL = " Update PrpJinvoiceLocked Set "
				+ " SettleType   = ? ,"
				+ " Handler1Code = ? ,"
				+ " AgentCode    = ? ,"
				+ " AgreementNo  = ? ,"
				+ " SettleDate   = ? ,"
				+ " TimeLimit    = ? ,"
				+ " LockedStatus = ? ,"
				+ " LockedType   = ? ,"
				+ " LockedDate   = ? ,"
				+ " LockedCode   = ? ,"
				+ " UnlockedType = ? ,"
				+ " UnlockedDate = ? ,"
				+ " UnlockedCode = ? ,"
				+ " Remark       = ? ,"
				+ " LimitDate    = SYLARIX_to_date(?,'YYYY-MM-DD')"
				+ " Where SerialNo = ?";
		dbpool.prepareStatement(strSQL);

		// create statement
		int index = 1;

		dbpool.setString(index++, getSettleType());
		dbpool.setString(index++, getHandler1Code());
		dbpool.setString(index++, getAgentCode());
		dbpool.setString(index++, getAgreementNo());
		dbpool.setString(index++, getSettleDate());
		dbpool.setInt(index++, getTimeLimit());
		dbpool.setString(index++, getLockedStatus());
		dbpool.setString(index++, getLockedType());
		dbpool.setString(index++, getLockedDate());
		dbpool.setString(index++, getLockedCode());
		dbpool.setString(index++, getUnlockedType());
		dbpool.setString(index++, getUnlockedDate());
		dbpool.setString(index++, getUnlockedCode());
		dbpool.setString(index++, getRemark());
		dbpool.setString(index++, getLimitDate());
		// where条件
		dbpool.setString(index++, getSerialNo());

		// The sixteenth placeholder, bound just above from getSerialNo(), picks the row. The
		// update count is not checked, so an unknown SerialNo changes nothing and raises no error
		// here.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

	}

	/**
	 * Description: update
	 * 
	 * @throws Exception
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.update(dbpool);
			dbpool.commitTransaction();

			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * getInfo.
	 * 
	 * @param dbpool
	 *          DbPool
	 * @param serialNo
	 *          String
	 * @return int
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public int getInfo(DbPool dbpool, String serialNo) throws Exception {
		// Returns 0 when a row is found and copied into this object, and 100 when no row matches,
		// in which case the fields are left as they were. Only the first row of the result is
		// read.
		int intResult = 0;

		String strSQL = " Select * From PrpJinvoiceLocked Where serialNo = ?";
		dbpool.prepareStatement(strSQL);

		// create statement
		int index = 1;

		dbpool.setString(index++, serialNo);

		ResultSet rs = dbpool.executePreparedQuery();
		if (rs.next()) {

			this.setSerialNo(rs.getString("serialNo"));
			this.setSettleType(rs.getString("settleType"));
			this.setHandler1Code(rs.getString("handler1Code"));
			this.setAgentCode(rs.getString("agentCode"));
			this.setAgreementNo(rs.getString("agreementNo"));
			// Appending "" to rs.getDate turns a SQL null into the text "null", while a real date
			// becomes its yyyy-mm-dd form through java.sql.Date.toString.
			this.setSettleDate(rs.getDate("settleDate") + "");
			this.setTimeLimit(rs.getInt("timeLimit"));
			this.setLockedStatus(rs.getString("lockedStatus"));
			this.setLockedType(rs.getString("lockedType"));
			// ObjectUtils.toString returns an empty string for null, so a missing lockedDate is
			// stored as "" rather than "null".
			this.setLockedDate(ObjectUtils.toString(rs.getDate("lockedDate")));
			this.setLockedCode(rs.getString("lockedCode"));
			this.setUnlockedType(rs.getString("unlockedType"));
			this.setUnlockedDate(ObjectUtils.toString(rs.getDate("unlockedDate")));
			this.setUnlockedCode(rs.getString("unlockedCode"));
			this.setRemark(rs.getString("remark"));
			this.setLimitDate(ObjectUtils.toString(rs.getDate("limitDate")));

			intResult = 0;
		} else {
			intResult = 100;
		}

		rs.close();
		dbpool.closePreparedStatement();
		return intResult;

	}

	/**
	 * getInfo.
	 * 
	 * @param remark
	 *          String
	 * @return int
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public int getInfo(String remark) throws Exception {
		// The argument is passed on as the serialNo key, so it is compared with the serialNo
		// column, not with Remark. No transaction is opened because only a read takes place.
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = this.getInfo(dbpool, remark);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

		return intResult;
	}

	/**
	 * open, fetch and close return at once without touching the database. All data access goes
	 * through the DbPool-based methods.
	 */
	public void open(String strSQL) {
		return;
	}

	public void fetch(int startFirstPage) {
		return;
	}

	public void close() {
		return;
	}

	/**
	 * getCount.
	 * 
	 * @param dbpool
	 *          DbPool
	 * @param strWhere
	 *          String
	 * @return int
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		// strWhere is appended verbatim after WHERE, so it must be a complete condition. For
		// example, "LockedStatus='1'" produces SELECT COUNT(*) FROM PrpJinvoiceLocked WHERE
		// LockedStatus='1'.
		String strSQL = " SELECT COUNT(*) FROM PrpJinvoiceLocked WHERE "
				+ strWhere;

		ResultSet rs = dbpool.query(strSQL);
		// A COUNT(*) query returns one row, so intCount takes its value. The default of 0 remains
		// only if no row comes back.
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}

		return intCount;
	}

	/**
	 * getCount.
	 * 
	 * @param strWhere
	 *          String
	 * @return int
	 * @throws Exception
	 *           SQLException case(s) if error.
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

		return intCount;
	}

	/**
	 * findByConditions.
	 * 
	 * @param strSQL
	 *          String
	 * @return Vector
	 * @throws Exception
	 *           Exception if SQLException, NamingException case(s).
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			SQLException, NamingException {

		// Only SQLException and NamingException are caught explicitly. Any other exception still
		// passes through the finally block, which closes the pool before the exception propagates.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			vector = this.findByConditions(dbpool, strSQL);

			dbpool.close();
		} catch (SQLException sqlexc) {
			dbpool.close();
			throw sqlexc;
		} catch (NamingException ne) {
			dbpool.close();
			throw ne;
		} finally {
			dbpool.close();
		}

		return vector;

	}

	/**
	 * findByConditions.
	 * 
	 * @param dbpool
	 *          DbPool
	 * @param strSQL
	 *          String
	 * @return Vector
	 * @throws Exception
	 *           Exception if SQLException, NamingException case(s).
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {

		// strSQL must be a full query whose columns carry the names read below, because each row
		// is copied by column name into a new PrpJinvoiceLockedSchema. An empty result gives an
		// empty Vector, never null.
		Vector vector = new Vector();

		ResultSet rs = null;

		PrpJinvoiceLockedSchema prpbillobj = null;

		// 执行查询
		rs = dbpool.query(strSQL);

		while (rs.next()) {
			prpbillobj = new PrpJinvoiceLockedSchema();

			prpbillobj.setSerialNo(rs.getString("serialNo"));
			prpbillobj.setSettleType(rs.getString("settleType"));
			prpbillobj.setHandler1Code(rs.getString("handler1Code"));
			prpbillobj.setAgentCode(rs.getString("agentCode"));
			prpbillobj.setAgreementNo(rs.getString("agreementNo"));
			prpbillobj.setSettleDate(rs.getDate("settleDate") + "");
			prpbillobj.setTimeLimit(rs.getInt("timeLimit"));
			prpbillobj.setLockedStatus(rs.getString("lockedStatus"));
			prpbillobj.setLockedType(rs.getString("lockedType"));
			// lockedDate and unlockedDate use + "" here, so a SQL null becomes "null". getInfo
			// stores "" for the same null columns, and limitDate below also gives "".
			prpbillobj.setLockedDate(rs.getDate("lockedDate") + "");
			prpbillobj.setLockedCode(rs.getString("lockedCode"));
			prpbillobj.setUnlockedType(rs.getString("unlockedType"));
			prpbillobj.setUnlockedDate(rs.getDate("unlockedDate") + "");
			prpbillobj.setUnlockedCode(rs.getString("unlockedCode"));
			prpbillobj.setRemark(rs.getString("remark"));
			prpbillobj.setLimitDate(ObjectUtils.toString(rs.getDate("limitDate")));

			vector.add(prpbillobj);

		}

		rs.close();

		return vector;

	}

	public static void main(String[] args) {
		return;
	}

}
