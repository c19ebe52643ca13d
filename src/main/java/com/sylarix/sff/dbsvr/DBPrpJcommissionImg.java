/*
 * Reads and writes rows of the prpjcommissionImg table, where each row is an image record keyed by
 * commissionNo and imgNo and optionally narrowed by nodeType. The class extends the DTO, so the
 * single-row insert, update and getInfo work on this object's own fields: writes read them through
 * getters, and reads fill them through setters. Most operations come in two forms. One form takes
 * a DbPool that the caller has opened and leaves it open without starting a transaction. The other
 * opens a pool on the PAYMENTDATASOURCE data source, runs the first form, then closes the pool;
 * for writes it also begins, commits or rolls back a transaction.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.payment.dto.domain.PrpJcommissionImgDto;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Instances act as both the row data and the access object: a caller sets fields and then calls
 * insert or update, or calls getInfo and reads the fields back.
 */
public class DBPrpJcommissionImg extends PrpJcommissionImgDto {

	private static final long serialVersionUID = -1684167946040631096L;
	/**
	 * insert PrpJcommissionImgDto
	 * 
	 * @param DbPool
	 *            dbpool
	 * @throws Exception
	 */
	public void insert(DbPool dbpool) throws Exception {

		// There are eighteen placeholders in column order, and the setters below must bind in
		// exactly this order; index runs from 1 to 18, and a swapped pair would put a value in the
		// wrong column or fail on its type.
		String strSQL = " Insert Into prpjcommissionImg("
				+ " commissionNo, imgNo, validStatus, uploadFileName, imgFileName, displayName, picPath, imgSize, operatorCode, operatorName, operatorTime, cancelerCode, cancelerName, cancelTime, comCode, flag, remark, "
				+ " nodeType )"
				+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		int index = 1;

		dbpool.setString(index++, getCommissionNo());
		dbpool.setInt(index++, getImgNo());
		dbpool.setString(index++, getValidStatus());
		dbpool.setString(index++, getUploadFileName());
		dbpool.setString(index++, getImgFileName());
		dbpool.setString(index++, getDisplayName());
		dbpool.setString(index++, getPicPath());
		// imgSize is bound as a long and imgNo as an int, matching the getLong and getInt reads in
		// getInfo and findByConditions.
		dbpool.setLong(index++, getImgSize());
		dbpool.setString(index++, getOperatorCode());
		dbpool.setString(index++, getOperatorName());
		dbpool.setString(index++, getOperatorTime());
		dbpool.setString(index++, getCancelerCode());
		dbpool.setString(index++, getCancelerName());
		dbpool.setString(index++, getCancelTime());
		dbpool.setString(index++, getComCode());
		dbpool.setString(index++, getFlag());
		dbpool.setString(index++, getRemark());
		dbpool.setString(index++, getNodeType());

		dbpool.executePreparedUpdate();

		// Only the statement is released here; the connection and any transaction stay with the
		// caller, who commits or rolls back.
		dbpool.closePreparedStatement();
	}

	/**
	 * insert the object:PrpJcommissionImg
	 * 
	 * @throws Exception
	 */
	public void insert() throws Exception {

		DbPool dbpool = new DbPool();

		// The pool is opened before the try, so a failure to open propagates with no rollback or
		// close attempt.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			// Rolling back before rethrowing keeps a failed insert from being committed; the
			// exception reaches the caller unchanged.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 分批incert
	 * 
	 * @param DbPool
	 *            dbpool
	 * @throws Exception
	 */
	public void insertAll(DbPool dbpool, List imgList) throws Exception {

		String strSQL = " Insert Into prpjcommissionImg("
				+ " commissionNo, imgNo, validStatus, uploadFileName, imgFileName, displayName, picPath, imgSize, operatorCode, operatorName, operatorTime, cancelerCode, cancelerName, cancelTime, comCode, flag, remark, "
				+ " nodeType )"
				+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);

		// Every list element must be a PrpJcommissionImgDto, or the cast throws ClassCastException
		// before the batch is executed. One prepared statement is reused and each element adds one
		// batch entry, so a list of three items sends three rows in a single batch call.
		for (int i = 0; i < imgList.size(); i++) {

			// index restarts at 1 for each element because every batch entry binds the same 18
			// placeholders.
			int index = 1;

			PrpJcommissionImgDto prpJcommissionImgDto = (PrpJcommissionImgDto) imgList
					.get(i);

			dbpool.setString(index++, prpJcommissionImgDto.getCommissionNo());
			dbpool.setInt(index++, prpJcommissionImgDto.getImgNo());
			dbpool.setString(index++, prpJcommissionImgDto.getValidStatus());
			dbpool.setString(index++, prpJcommissionImgDto.getUploadFileName());
			dbpool.setString(index++, prpJcommissionImgDto.getImgFileName());
			dbpool.setString(index++, prpJcommissionImgDto.getDisplayName());
			dbpool.setString(index++, prpJcommissionImgDto.getPicPath());
			dbpool.setLong(index++, prpJcommissionImgDto.getImgSize());
			dbpool.setString(index++, prpJcommissionImgDto.getOperatorCode());
			dbpool.setString(index++, prpJcommissionImgDto.getOperatorName());
			dbpool.setString(index++, prpJcommissionImgDto.getOperatorTime());
			dbpool.setString(index++, prpJcommissionImgDto.getCancelerCode());
			dbpool.setString(index++, prpJcommissionImgDto.getCancelerName());
			dbpool.setString(index++, prpJcommissionImgDto.getCancelTime());
			dbpool.setString(index++, prpJcommissionImgDto.getComCode());
			dbpool.setString(index++, prpJcommissionImgDto.getFlag());
			dbpool.setString(index++, prpJcommissionImgDto.getRemark());
			dbpool.setString(index++, prpJcommissionImgDto.getNodeType());

			dbpool.addBatch();
		}
		// With an empty list the loop adds no entries, so the batch holds nothing to insert.
		dbpool.executePreparedUpdateBatch();

		dbpool.closePreparedStatement();
	}

	/**
	 * 分批incert
	 * 
	 * @throws Exception
	 */
	public void insertAll(List imgList) throws Exception {

		DbPool dbpool = new DbPool();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		// The whole batch runs inside one transaction, so all its rows commit or roll back
		// together.
		try {
			dbpool.beginTransaction();
			insertAll(dbpool, imgList);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			if (dbpool != null) {
				dbpool.close();
			}
		}
	}

	/**
	 * delete the object PrpJcommissionImg
	 * 
	 * @param DbPool
	 *            dbpool
	 * @throws Exception
	 */
	public void delete(DbPool dbpool, String commissionNo, int imgNo)
			throws Exception {

		// The match uses only commissionNo and imgNo, so every row with that pair is removed
		// whatever its nodeType; the overloads that take nodeType narrow the match.
		String strSQL = " Delete From prpjcommissionImg "
				+ " Where commissionNo = ? " + " And imgNo = ? ";
		dbpool.prepareStatement(strSQL);
		int index = 1;

		dbpool.setString(index++, commissionNo);
		dbpool.setInt(index++, imgNo);

		dbpool.executePreparedUpdate();

		dbpool.closePreparedStatement();
	}

	/**
	 * delete the object PrpJcommissionImg throws Exception
	 * 
	 */
	public void delete(String commissionNo, int imgNo) throws Exception {

		DbPool dbpool = new DbPool();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		// The commit happens only after the delete returns; any failure before it leads to a
		// rollback and a rethrow.
		try {
			dbpool.beginTransaction();
			delete(dbpool, commissionNo, imgNo);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * update the object:PrpJcommissionImg
	 * 
	 * @param DbPool
	 *            dbpool
	 * @throws Exception
	 */
	public void update(DbPool dbpool) throws Exception {

		// The SET list writes all 18 columns, key columns included, and the WHERE clause binds
		// commissionNo, imgNo and nodeType from the same getters. So the matched row is the one
		// whose key already equals this object's values, and its key columns are rewritten with
		// those same values, which means this statement cannot move a row to a new key.
		String strSQL = " Update prpjcommissionImg Set" + " commissionNo =?,"
				+ " imgNo = ?," + " validStatus = ?,"
				+ " uploadFileName = ?," + " imgFileName = ?,"
				+ " displayName = ?," + " picPath = ?," + " imgSize = ?,"
				+ " operatorCode = ?," + " operatorName = ?,"
				+ " operatorTime = ?," + " cancelerCode = ?,"
				+ " cancelerName = ?," + " cancelTime = ?," + " comCode = ?,"
				+ " flag = ?," + " remark = ?, " + " nodeType = ? "
				+ " where commissionNo = ? " + " and imgNo = ? "
				+ " and nodeType = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;

		dbpool.setString(index++, getCommissionNo());
		dbpool.setInt(index++, getImgNo());
		dbpool.setString(index++, getValidStatus());
		dbpool.setString(index++, getUploadFileName());
		dbpool.setString(index++, getImgFileName());
		dbpool.setString(index++, getDisplayName());
		dbpool.setString(index++, getPicPath());
		dbpool.setLong(index++, getImgSize());
		dbpool.setString(index++, getOperatorCode());
		dbpool.setString(index++, getOperatorName());
		dbpool.setString(index++, getOperatorTime());
		dbpool.setString(index++, getCancelerCode());
		dbpool.setString(index++, getCancelerName());
		dbpool.setString(index++, getCancelTime());
		dbpool.setString(index++, getComCode());
		dbpool.setString(index++, getFlag());
		dbpool.setString(index++, getRemark());
		dbpool.setString(index++, getNodeType());
		// Parameters 19 to 21 fill the WHERE clause with commissionNo, imgNo and nodeType, for 21
		// bindings in total.
		dbpool.setString(index++, getCommissionNo());
		dbpool.setInt(index++, getImgNo());
		dbpool.setString(index++, getNodeType());

		dbpool.executePreparedUpdate();

		dbpool.closePreparedStatement();
	}

	/**
	 * update the object:PrpJcommissionImg
	 * 
	 * @throws Exception
	 */
	public void update() throws Exception {

		DbPool dbpool = new DbPool();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			if (dbpool != null) {
				dbpool.close();
			}
		}
	}

	/**
	 * get the object:PrpJcommissionImg throws Exception
	 * 
	 */
	public int getInfo(DbPool dbpool, String commissionNo, int imgNo)
			throws Exception {
		int intResult = 0;

		// Select * is read by column name below, so the table's column order does not matter, but
		// each named column must exist.
		String strSQL = " Select * From prpjcommissionImg"
				+ " Where commissionNo = ? " + " And imgNo = ? ";
		dbpool.prepareStatement(strSQL);
		int index = 1;

		dbpool.setString(index++, commissionNo);
		dbpool.setInt(index++, imgNo);

		ResultSet resultSet = dbpool.executePreparedQuery();

		// Only the first row is copied; with no ORDER BY, which row comes first is not fixed when
		// several nodeType values share this commissionNo and imgNo.
		if (resultSet.next()) {

			setCommissionNo(resultSet.getString("commissionNo"));

			setImgNo(resultSet.getInt("imgNo"));

			setValidStatus(resultSet.getString("validStatus"));

			setUploadFileName(resultSet.getString("uploadFileName"));

			setImgFileName(resultSet.getString("imgFileName"));

			setDisplayName(resultSet.getString("displayName"));

			setPicPath(resultSet.getString("picPath"));

			setImgSize(resultSet.getLong("imgSize"));

			setOperatorCode(resultSet.getString("operatorCode"));

			setOperatorName(resultSet.getString("operatorName"));

			setOperatorTime(resultSet.getString("operatorTime"));

			setCancelerCode(resultSet.getString("cancelerCode"));

			setCancelerName(resultSet.getString("cancelerName"));

			setCancelTime(resultSet.getString("cancelTime"));

			setComCode(resultSet.getString("comCode"));

			setFlag(resultSet.getString("flag"));

			setRemark(resultSet.getString("remark"));

			setNodeType(resultSet.getString("nodeType"));

			intResult = 0;
		} else {

			// 100 means not found and leaves this object's fields as they were; callers test for 0
			// versus 100 instead of catching an exception, so a missing imgNo 5 returns 100.
			intResult = 100;
		}

		resultSet.close();

		dbpool.closePreparedStatement();

		return intResult;
	}

	/**
	 * get the object:PrpJcommissionImg throws Exception
	 * 
	 */
	public int getInfo(String commissionNo, int serialNo) throws Exception {

		int intResult = 0;

		DbPool dbpool = new DbPool();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			// serialNo is passed as the imgNo argument, and no transaction is opened because this
			// only reads.
			intResult = getInfo(dbpool, commissionNo, serialNo);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

	// cursor-style methods, no-ops here

	public void open(String strSQL) {
	}

	public void fetch(int intRecords) {
	}

	public void close() {
	}

	// getCount
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;

		// The caller's condition passes through SqlUtils.getWherePartForGetCount and the result is
		// appended as SQL text after WHERE, not bound as a parameter, so strWhere must be a
		// condition expression rather than a full statement.
		String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
		String strSQL = " SELECT COUNT(*)"
				+ " FROM prpjcommissionImg" + " WHERE " + strWhere1;

		ResultSet resultSet = dbpool.query(strSQL);

		// COUNT(*) yields one row even when nothing matches, so an empty match returns 0.
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * This is read-only, so no transaction is opened; the finally closes the pool on success and
	 * on failure.
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;

		DbPool dbpool = new DbPool();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return intCount;
	}

	// getMaxNo
	public String getMaxNo(DbPool dbpool, String strWhere) throws Exception {
		String maxNo = "";

		String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
		// Returns the largest imgNo as text, for example "7" when rows with imgNo 3 and 7 match.
		// When no row matches, MAX still yields one row holding SQL NULL, so getString returns
		// null rather than the initial empty string, and callers must handle null.
		String strSQL = " SELECT max(imgNo)"
				+ " FROM prpjcommissionImg" + " WHERE " + strWhere1;

		ResultSet resultSet = dbpool.query(strSQL);

		if (resultSet.next()) {
			maxNo = resultSet.getString(1);
			resultSet.close();
		}
		return maxNo;
	}

	/**
	 * The result may be null, as in the two-argument getMaxNo, and is passed through unchanged.
	 */
	public String getMaxNo(String strWhere) throws Exception {
		String maxNo = "";

		DbPool dbpool = new DbPool();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			maxNo = getMaxNo(dbpool, strWhere);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return maxNo;
	}

	// getCommCount
	public int getCommCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;

		String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
		// Counts distinct commissionNo values, so two images under one commission count once here,
		// while getCount on the same condition would give 2.
		String strSQL = " SELECT COUNT(distinct commissionNo)"
				+ " FROM prpjcommissionImg" + " WHERE " + strWhere1;

		ResultSet resultSet = dbpool.query(strSQL);

		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	public int getCommCount(String strWhere) throws Exception {
		int intCount = 0;

		DbPool dbpool = new DbPool();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			intCount = getCommCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return intCount;

	}

	/**
	 * Only SQLException and NamingException have their own catch blocks; any other exception still
	 * leaves through the finally, which closes the pool.
	 */
	public Vector findByConditions(String conditions) throws Exception,
			SQLException, NamingException {

		Vector vector = new Vector();

		DbPool dbpool = new DbPool();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			// The conditions string is handed on unchanged as strSQL and run as the entire query,
			// so despite its name it must be a complete SELECT, not a bare condition.
			vector = findByConditions(dbpool, conditions);
			dbpool.close();
		} catch (SQLException e) {
			dbpool.close();
			throw e;
		} catch (NamingException e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {

		Vector vector = new Vector();

		PrpJcommissionImgDto prpJcommissionImgDto = null;

		// strSQL runs as given, so each result row must contain all eighteen columns read by name
		// below, or the column lookup throws SQLException.
		ResultSet resultSet = dbpool.query(strSQL);

		while (resultSet.next()) {
			// A fresh DTO is made per row, so the Vector holds separate objects in result order;
			// an empty result gives an empty Vector, never null.
			prpJcommissionImgDto = new PrpJcommissionImgDto();

			prpJcommissionImgDto.setCommissionNo(resultSet
					.getString("commissionNo"));
			prpJcommissionImgDto.setImgNo(resultSet.getInt("imgNo"));
			prpJcommissionImgDto
					.setValidStatus(resultSet.getString("validStatus"));
			prpJcommissionImgDto.setUploadFileName(resultSet
					.getString("uploadFileName"));
			prpJcommissionImgDto.setImgFileName(resultSet
					.getString("imgFileName"));
			prpJcommissionImgDto.setDisplayName(resultSet
					.getString("displayName"));
			prpJcommissionImgDto.setPicPath(resultSet.getString("picPath"));
			prpJcommissionImgDto.setImgSize(resultSet.getLong("imgSize"));
			prpJcommissionImgDto.setOperatorCode(resultSet
					.getString("operatorCode"));
			prpJcommissionImgDto.setOperatorName(resultSet
					.getString("operatorName"));
			prpJcommissionImgDto.setOperatorTime(resultSet
					.getString("operatorTime"));
			prpJcommissionImgDto.setCancelerCode(resultSet
					.getString("cancelerCode"));
			prpJcommissionImgDto.setCancelerName(resultSet
					.getString("cancelerName"));
			prpJcommissionImgDto.setCancelTime(resultSet
					.getString("cancelTime"));
			prpJcommissionImgDto.setComCode(resultSet.getString("comCode"));
			prpJcommissionImgDto.setFlag(resultSet.getString("flag"));
			prpJcommissionImgDto.setRemark(resultSet.getString("remark"));
			prpJcommissionImgDto.setNodeType(resultSet.getString("nodeType"));

			vector.add(prpJcommissionImgDto);

		}

		resultSet.close();

		return vector;
	}

	public void delete(DbPool dbpool, String commissionNo, int imgNo,
			String nodeType) throws Exception {
		// nodeType is part of the match, so only that node's row is removed, and rows with the
		// same commissionNo and imgNo under other nodeType values stay.
		String strSQL = " Delete From prpjcommissionImg "
				+ " Where commissionNo = ? " + " And imgNo = ? "
				+ " And nodeType = ? ";
		dbpool.prepareStatement(strSQL);
		int index = 1;

		dbpool.setString(index++, commissionNo);
		dbpool.setInt(index++, imgNo);
		dbpool.setString(index++, nodeType);

		dbpool.executePreparedUpdate();

		dbpool.closePreparedStatement();

	}

	/**
	 * delete the object PrpJcommissionImg throws Exception
	 * 
	 */
	public void delete(String commissionNo, int imgNo, String nodeType)
			throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// The delete, the commit and any rollback all run on this one pool, so a failed delete
			// is rolled back before the exception is rethrown.
			dbpool.beginTransaction();
			delete(dbpool, commissionNo, imgNo, nodeType);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public int getInfo(DbPool dbpool, String commissionNo, int imgNo,
			String nodeType) throws Exception {
		int intResult = 0;
		String strSQL = " Select * From prpjcommissionImg"
				+ " Where commissionNo = ? " + " And imgNo = ?"
				+ " And nodeType = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, commissionNo);
		dbpool.setInt(index++, imgNo);
		dbpool.setString(index++, nodeType);
		ResultSet resultSet = dbpool.executePreparedQuery();

		// Same contract as the two-key getInfo, 0 when found and 100 when not, with nodeType added
		// to the match; only the first matching row fills this object.
		if (resultSet.next()) {
			setCommissionNo(resultSet.getString("commissionNo"));
			setImgNo(resultSet.getInt("imgNo"));
			setValidStatus(resultSet.getString("validStatus"));
			setUploadFileName(resultSet.getString("uploadFileName"));
			setImgFileName(resultSet.getString("imgFileName"));
			setDisplayName(resultSet.getString("displayName"));
			setPicPath(resultSet.getString("picPath"));

			setImgSize(resultSet.getLong("imgSize"));
			setOperatorCode(resultSet.getString("operatorCode"));
			setOperatorName(resultSet.getString("operatorName"));
			setOperatorTime(resultSet.getString("operatorTime"));
			setCancelerCode(resultSet.getString("cancelerCode"));
			setCancelerName(resultSet.getString("cancelerName"));
			setCancelTime(resultSet.getString("cancelTime"));
			setComCode(resultSet.getString("comCode"));
			setFlag(resultSet.getString("flag"));
			setRemark(resultSet.getString("remark"));
			setNodeType(resultSet.getString("nodeType"));

			intResult = 0;
		} else {

			intResult = 100;
		}
		resultSet.close();
		dbpool.closePreparedStatement();

		return intResult;
	}

	public int getInfo(String commissionNo, int serialNo, String nodeType)
			throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// serialNo supplies the imgNo parameter, and no transaction is opened because this
			// only reads.
			intResult = getInfo(dbpool, commissionNo, serialNo, nodeType);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

	public static void main(String[] args) {
	}
}
