/*
 * Maps PrpJvoucherNo rows, keyed by PayRefNo and SerialNo, to and from the inherited schema
 * fields. insert and update bind every field, delete removes a row by key, getInfo loads one row
 * into this object, getCount counts rows, and findByConditions builds a list of new schema
 * objects. Each of these has two forms. The DbPool form runs on a pool the caller has already
 * opened and leaves transactions to the caller. The other form opens the PAYMENTDATASOURCE pool
 * itself, wraps writes in a transaction that commits or rolls back, and closes the pool in
 * finally.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJvoucherNoSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJvoucherNo extends PrpJvoucherNoSchema {

	private static final long serialVersionUID = 2611864167582428336L;

	public void insert(DbPool pool) throws Exception {
		// The 20 placeholders are bound in the same order as the column list, so adding or moving
		// a column means changing the list and the setter calls together.
		String strSQL = " Insert Into PrpJvoucherNo( PayRefNo, SerialNo, PayRefNoType, PayRefCode, PayRefUnit, PayRefDate, Currency2, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, VoucherType, DiffVoucherNo, ReverseFlag, ReVoucherNo, RePayRefDate, Remark, OperateDate) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// A byte index is enough here, since it only counts from 1 to 21.
		byte nIdx;
		nIdx = 1;
		pool.prepareStatement(strSQL);

		pool.setString(nIdx++, getPayRefNo());

		pool.setInt(nIdx++, getSerialNo());

		pool.setString(nIdx++, getPayRefNoType());

		pool.setString(nIdx++, getPayRefCode());

		pool.setString(nIdx++, getPayRefUnit());

		pool.setDateTime(nIdx++, getPayRefDate());

		pool.setString(nIdx++, getCurrency2());

		pool.setString(nIdx++, getCenterCode());

		pool.setString(nIdx++, getBranchCode());

		pool.setString(nIdx++, getAccBookType());

		pool.setString(nIdx++, getAccBookCode());

		pool.setString(nIdx++, getYearMonth());

		pool.setString(nIdx++, getVoucherNo());

		pool.setString(nIdx++, getVoucherType());

		pool.setString(nIdx++, getDiffVoucherNo());

		pool.setString(nIdx++, getReverseFlag());

		pool.setString(nIdx++, getReVoucherNo());

		pool.setDateTime(nIdx++, getRePayRefDate());

		pool.setString(nIdx++, getRemark());

		pool.setDateTime(nIdx++, getOperateDate());

		pool.executePreparedUpdate();
		// Only the statement is closed; the pool and any open transaction stay with the caller.
		pool.closePreparedStatement();
	}

	/**
	 * Opens its own pool and runs insert(pool) inside a transaction: a failure rolls back and
	 * rethrows the original exception, and finally closes the pool on every path.
	 */
	public void insert() throws Exception {
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			pool.beginTransaction();
			insert(pool);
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
	 * The row count from executePreparedUpdate is not used, so a key that matches no row completes
	 * without error.
	 */
	public void delete(DbPool pool, String prmPayRefNo1, String prmSerialNo2)
			throws Exception {
		String strSQL = " Delete From PrpJvoucherNo Where PayRefNo = ? And SerialNo = ?";
		int nIdx;
		nIdx = 1;
		pool.prepareStatement(strSQL);

		pool.setString(nIdx++, prmPayRefNo1);

		pool.setString(nIdx++, prmSerialNo2);

		pool.executePreparedUpdate();
		pool.closePreparedStatement();

	}

	/**
	 * Commits on success, and rolls back and rethrows on any exception.
	 */
	public void delete(String prmPayRefNo1, String prmSerialNo2)
			throws Exception {
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			pool.beginTransaction();
			delete(pool, prmPayRefNo1, prmSerialNo2);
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

	public void update(DbPool pool) throws Exception {
		// PayRefNo and SerialNo appear twice: placeholders 1 and 2 set the key columns and 21 and
		// 22 find the row. Both pairs come from the same getters, so the key is rewritten to the
		// value it already has and cannot be changed through this method.
		String strSQL = " Update PrpJvoucherNo Set PayRefNo = ?, SerialNo = ?, PayRefNoType = ?, PayRefCode = ?, PayRefUnit = ?, PayRefDate = ?, Currency2 = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, VoucherNo = ?, VoucherType = ?, DiffVoucherNo = ?, ReverseFlag = ?, ReVoucherNo = ?, RePayRefDate = ?, Remark = ?, OperateDate = ? Where PayRefNo = ? And SerialNo = ?";
		byte nIdx;
		nIdx = 1;
		pool.prepareStatement(strSQL);

		pool.setString(nIdx++, getPayRefNo());

		pool.setInt(nIdx++, getSerialNo());

		pool.setString(nIdx++, getPayRefNoType());

		pool.setString(nIdx++, getPayRefCode());

		pool.setString(nIdx++, getPayRefUnit());

		pool.setDateTime(nIdx++, getPayRefDate());

		pool.setString(nIdx++, getCurrency2());

		pool.setString(nIdx++, getCenterCode());

		pool.setString(nIdx++, getBranchCode());

		pool.setString(nIdx++, getAccBookType());

		pool.setString(nIdx++, getAccBookCode());

		pool.setString(nIdx++, getYearMonth());

		pool.setString(nIdx++, getVoucherNo());

		pool.setString(nIdx++, getVoucherType());

		pool.setString(nIdx++, getDiffVoucherNo());

		pool.setString(nIdx++, getReverseFlag());

		pool.setString(nIdx++, getReVoucherNo());

		pool.setDateTime(nIdx++, getRePayRefDate());

		pool.setString(nIdx++, getRemark());

		pool.setDateTime(nIdx++, getOperateDate());

		pool.setString(nIdx++, getPayRefNo());

		pool.setInt(nIdx++, getSerialNo());

		pool.executePreparedUpdate();
		pool.closePreparedStatement();
	}

	/**
	 * Wraps update(pool) in its own pool and transaction, rolling back on failure.
	 */
	public void update() throws Exception {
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
	 * Loads the matching row into this object's own fields, not into a new object, and returns 0
	 * when a row was found or 100 when none matched; on 100 the fields keep their previous values.
	 */
	public int getInfo(DbPool pool, String prmPayRefNo1, String prmSerialNo2)
			throws Exception {
		int nResult;
		nResult = 0;
		String strSQL = " Select * From PrpJvoucherNo Where PayRefNo = ? And SerialNo = ?";
		int nIdx;
		nIdx = 1;
		pool.prepareStatement(strSQL);
		
		pool.setString(nIdx++, prmPayRefNo1);

		pool.setInt(nIdx++, prmSerialNo2);

		ResultSet rs = pool.executePreparedQuery();
		if (rs.next()) {
			setPayRefNo(rs.getString("payRefNo"));
			setSerialNo(rs.getString("serialNo"));
			setPayRefNoType(rs.getString("payRefNoType"));
			setPayRefCode(rs.getString("payRefCode"));
			setPayRefUnit(rs.getString("payRefUnit"));
			// String concatenation turns a SQL NULL date into the text "null", and a present date
			// into its yyyy-mm-dd form.
			setPayRefDate("" + rs.getDate("payRefDate"));
			setCurrency2(rs.getString("currency2"));
			setCenterCode(rs.getString("centerCode"));
			setBranchCode(rs.getString("branchCode"));
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setYearMonth(rs.getString("yearMonth"));
			setVoucherNo(rs.getString("voucherNo"));
			setVoucherType(rs.getString("voucherType"));
			setDiffVoucherNo(rs.getString("diffVoucherNo"));
			setReverseFlag(rs.getString("reverseFlag"));
			setReVoucherNo(rs.getString("reVoucherNo"));
			setRePayRefDate("" + rs.getDate("rePayRefDate"));
			setRemark(rs.getString("remark"));
			setOperateDate("" + rs.getDate("operateDate"));
			nResult = 0;
		} else {
			nResult = 100;
		}
		rs.close();
		pool.closePreparedStatement();
		return nResult;
	}

	/**
	 * Opens its own pool for the read; no transaction is begun because nothing is written.
	 */
	public int getInfo(String prmPayRefNo1, String prmSerialNo2)
			throws Exception {
		int nResult;
		nResult = 0;
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			nResult = getInfo(pool, prmPayRefNo1, prmSerialNo2);
			pool.close();
		} catch (Exception e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
		return nResult;

	}

	public void open(String strSQL) {}

	public void fetch(int prmCount) {}

	public void close() {}

	/**
	 * strWhere is appended after WHERE unchanged, so it must be a complete condition; for example
	 * "PayRefNo = 'P1'" gives SELECT COUNT(*) FROM PrpJvoucherNo WHERE PayRefNo = 'P1'.
	 */
	public int getCount(DbPool pool, String strWhere) throws Exception {
		int nCount = 0;
		String strSQL = " SELECT COUNT(*) FROM PrpJvoucherNo WHERE ";
		strSQL += strWhere;
		ResultSet rs = pool.query(strSQL);
		// COUNT(*) yields one row whose first column is the count; nCount stays 0 only if no row
		// comes back.
		if (rs.next()) {
			nCount = rs.getInt(1);
			rs.close();
		}
		return (nCount);
	}

	public int getCount(String strWhere) throws Exception {
		int nCount = 0;
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			nCount = getCount(pool, strWhere);
			pool.close();
		} catch (Exception e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
		return (nCount);

	}

	/**
	 * strSQL is a complete query run as given; the pool is closed in finally whether the read
	 * succeeds or throws.
	 */
	public Vector findByConditions(String strSQL) throws Exception,SQLException, NamingException {
		Vector v = new Vector();
		DbPool pool = new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			v = findByConditions(pool, strSQL);
			pool.close();
		} catch (SQLException e) {
			pool.close();
			throw e;
		} catch (NamingException ne) {
			pool.close();
			throw ne;
		} finally {
			pool.close();
		}

		return v;
	}

	/**
	 * Each row becomes a new PrpJvoucherNoSchema, leaving this object untouched; the query must
	 * return every column read below by name, and a query with no rows yields an empty Vector.
	 */
	public Vector findByConditions(DbPool pool, String strSQL)
			throws SQLException, NamingException {
		Vector v = new Vector();

		PrpJvoucherNoSchema s = null;
		ResultSet rs = pool.query(strSQL);

		while (rs.next()) {
			s = new PrpJvoucherNoSchema();
			
			s.setPayRefNo(rs.getString("payRefNo"));
			s.setSerialNo(rs.getString("serialNo"));
			s.setPayRefNoType(rs.getString("payRefNoType"));
			s.setPayRefCode(rs.getString("payRefCode"));
			s.setPayRefUnit(rs.getString("payRefUnit"));
			// Dates use the same concatenation as getInfo, so a NULL date is stored as "null".
			s.setPayRefDate("" + rs.getDate("payRefDate"));
			s.setCurrency2(rs.getString("currency2"));
			s.setCenterCode(rs.getString("centerCode"));
			s.setBranchCode(rs.getString("branchCode"));
			s.setAccBookType(rs.getString("accBookType"));
			s.setAccBookCode(rs.getString("accBookCode"));
			s.setYearMonth(rs.getString("yearMonth"));
			s.setVoucherNo(rs.getString("voucherNo"));
			s.setVoucherType(rs.getString("voucherType"));
			s.setDiffVoucherNo(rs.getString("diffVoucherNo"));
			s.setReverseFlag(rs.getString("reverseFlag"));
			s.setReVoucherNo(rs.getString("reVoucherNo"));
			s.setRePayRefDate("" + rs.getDate("rePayRefDate"));
			s.setRemark(rs.getString("remark"));
			s.setOperateDate("" + rs.getDate("operateDate"));
			v.add(s);
		}
		rs.close();
		return v;
	}

	public static void main(String[] args) {
		
	}
	
}
