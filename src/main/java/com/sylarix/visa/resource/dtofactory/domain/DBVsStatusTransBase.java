/*
 * Reads and writes rows of the VsStatusTrans table through a shared DBManager, mapping each row to
 * and from a VsStatusTransDto of fifteen columns keyed by TransID. Single-row insert, update,
 * delete and key lookup bind values to ? placeholders. findByConditions, deleteByConditions and
 * getCount instead append caller-supplied where-clause text directly after Where. Each statement
 * method runs in the same order: build a readable SQL copy for the debug log if debug is on,
 * prepare or run the statement on dbManager, bind parameters by position, execute, then log
 * success. insertAll and the one-argument findByConditions reuse insert and the paged query.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsStatusTransDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p/>
 * 类名称： DBVsStatusTransBase.java
 * <p/>
 * 类描述： 数据访问类，对应签证状态转换表
 */
public class DBVsStatusTransBase {
	/** 数据连接池管理 */
	protected DBManager dbManager = null;

	/**
	 * 构造方法
	 */
	public DBVsStatusTransBase(DBManager dbManager) {
		// Stores the manager that every method calls without a null check, so a null here fails
		// with a NullPointerException at the first statement.
		this.dbManager = dbManager;
	}

	private static Log logger = LogFactory.getLog(DBVsStatusTransBase.class);

	/**
	 * 执行DML: Insert记录
	 */
	public void insert(VsStatusTransDto vsStatusTransDto) throws Exception {
		// Create sql and param
		String mainStatement = " Insert Into VsStatusTrans ( TransID, VisaCode, VisaName, VisaKind, StartSerialNo, EndSerialNo, Quantity, UserType, UserCode, UserName, UseDate, OldStatus, VisaStatus, Remark, Flag)";

		// The column order in mainStatement fixes the placeholder positions bound below: TransID
		// is 1, Quantity 7, UseDate 11 and Flag 15.
		String statement = mainStatement
				+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		// Record debug log
		if (logger.isDebugEnabled()) {
			// This quoted copy is only logged, never executed, and is built only when debug output
			// is on. Quantity is left unquoted because it is an int, and null string fields appear
			// as the text null.
			String debugStatement = mainStatement
					+ " values("
					+ "'"
					+ vsStatusTransDto.getTransID()
					+ "',"
					+ "'"
					+ vsStatusTransDto.getVisaCode()
					+ "',"
					+ "'"
					+ vsStatusTransDto.getVisaName()
					+ "',"
					+ "'"
					+ vsStatusTransDto.getVisaKind()
					+ "',"
					+ "'"
					+ vsStatusTransDto.getStartSerialNo()
					+ "',"
					+ "'"
					+ vsStatusTransDto.getEndSerialNo()
					+ "',"
					+ ""
					+ vsStatusTransDto.getQuantity()
					+ ","
					+ "'"
					+ vsStatusTransDto.getUserType()
					+ "',"
					+ "'"
					+ vsStatusTransDto.getUserCode()
					+ "',"
					+ "'"
					+ vsStatusTransDto.getUserName()
					+ "',"
					+ "'"
					+ vsStatusTransDto.getUseDate()
					+ "',"
					+ "'"
					+ vsStatusTransDto.getOldStatus()
					+ "',"
					+ "'"
					+ vsStatusTransDto.getVisaStatus()
					+ "',"
					+ "'"
					+ vsStatusTransDto.getRemark()
					+ "',"
					+ "'" + vsStatusTransDto.getFlag() + "')";
			logger.debug(debugStatement);
		}
		// Execute the sql
		dbManager.prepareStatement(statement);
		// prepareStatement returns nothing, so dbManager holds the current statement. These
		// setters must come after it and before executePreparedUpdate, and each index must match
		// the column list above.
		dbManager.setString(1, vsStatusTransDto.getTransID());
		dbManager.setString(2, vsStatusTransDto.getVisaCode());
		dbManager.setString(3, vsStatusTransDto.getVisaName());
		dbManager.setString(4, vsStatusTransDto.getVisaKind());
		dbManager.setString(5, vsStatusTransDto.getStartSerialNo());
		dbManager.setString(6, vsStatusTransDto.getEndSerialNo());
		// Quantity is bound with setInt and UseDate, at 11, with setDateTime. Every other column
		// is bound as a string.
		dbManager.setInt(7, vsStatusTransDto.getQuantity());
		dbManager.setString(8, vsStatusTransDto.getUserType());
		dbManager.setString(9, vsStatusTransDto.getUserCode());
		dbManager.setString(10, vsStatusTransDto.getUserName());
		dbManager.setDateTime(11, vsStatusTransDto.getUseDate());
		dbManager.setString(12, vsStatusTransDto.getOldStatus());
		dbManager.setString(13, vsStatusTransDto.getVisaStatus());
		dbManager.setString(14, vsStatusTransDto.getRemark());
		dbManager.setString(15, vsStatusTransDto.getFlag());
		dbManager.executePreparedUpdate();
		logger.info("DBVsStatusTransBase.insert() success!");
	}

	/**
	 * 批量插入纪录
	 * 
	 * @param collection
	 *            Collection
	 * @exception Exception
	 *                插入数据出错
	 */
	public void insertAll(Collection collection) throws Exception {
		// Each element is cast to VsStatusTransDto, so any other type raises ClassCastException.
		// Elements before a failing one have already been executed on dbManager. An empty
		// collection runs no statement.
		Iterator i = collection.iterator();
		while (i.hasNext()) {
			VsStatusTransDto vsStatusTransDto = (VsStatusTransDto) i.next();
			this.insert(vsStatusTransDto);
		}
	}

	/**
	 * 执行DML: Delete1条记录
	 */
	public void delete(String transID) throws Exception {
		// Create sql and param
		String statement = " Delete From VsStatusTrans Where  TransID = ?";
		// Record debug log
		if (logger.isDebugEnabled()) {
			// Removes the rows whose TransID equals the argument. The method reports nothing about
			// how many rows matched, so a missing key passes without error.
			String debugStatement = "Delete From VsStatusTrans Where " + " TransID = '" + transID + "'";
			logger.debug(debugStatement);
		}
		// Execute the sql
		dbManager.prepareStatement(statement);
		dbManager.setString(1, transID);
		dbManager.executePreparedUpdate();
		logger.info("DBVsStatusTransBase.delete() success!");
	}

	/**
	 * 执行DML: Update1条记录
	 */
	public void update(VsStatusTransDto vsStatusTransDto) throws Exception {
		// Create sql and param
		String statement = " Update VsStatusTrans"
				+ " Set VisaCode = ?, VisaName = ?, VisaKind = ?, StartSerialNo = ?, EndSerialNo = ?, Quantity = ?, UserType = ?, UserCode = ?, UserName = ?, UseDate = ?, OldStatus = ?, VisaStatus = ?, Remark = ?, Flag = ? Where  TransID = ?";

		// Record debug log
		if (logger.isDebugEnabled()) {
			String debugStatement = "Update VsStatusTrans"
					+ " Set "
					+ " TransID = '"
					+ vsStatusTransDto.getTransID()
					+ "',"

					+ " VisaCode = '"
					+ vsStatusTransDto.getVisaCode()
					+ "',"

					+ " VisaName = '"
					+ vsStatusTransDto.getVisaName()
					+ "',"

					+ " VisaKind = '"
					+ vsStatusTransDto.getVisaKind()
					+ "',"

					+ " StartSerialNo = '"
					+ vsStatusTransDto.getStartSerialNo()
					+ "',"

					+ " EndSerialNo = '"
					+ vsStatusTransDto.getEndSerialNo()
					+ "',"

					+ " Quantity = " + vsStatusTransDto.getQuantity() + ","

					+ " UserType = '" + vsStatusTransDto.getUserType() + "',"

					+ " UserCode = '" + vsStatusTransDto.getUserCode() + "',"

					+ " UserName = '" + vsStatusTransDto.getUserName() + "',"

					+ " UseDate = '" + vsStatusTransDto.getUseDate() + "',"

					+ " OldStatus = '" + vsStatusTransDto.getOldStatus() + "',"

					+ " VisaStatus = '" + vsStatusTransDto.getVisaStatus()
					+ "'," + " Remark = '" + vsStatusTransDto.getRemark()
					+ "'," + " Flag = '" + vsStatusTransDto.getFlag() + "'"
					+ " Where " + " TransID = '" + vsStatusTransDto.getTransID()
					+ "'";
			logger.debug(debugStatement);
		}
		// Execute the sql
		dbManager.prepareStatement(statement);
		// The 14 Set values take positions 1 to 14 in Set-list order. That puts TransID, which
		// appears only in the Where clause, last at 15, and the key column itself is never
		// changed.
		dbManager.setString(1, vsStatusTransDto.getVisaCode());
		dbManager.setString(2, vsStatusTransDto.getVisaName());
		dbManager.setString(3, vsStatusTransDto.getVisaKind());
		dbManager.setString(4, vsStatusTransDto.getStartSerialNo());
		dbManager.setString(5, vsStatusTransDto.getEndSerialNo());
		dbManager.setInt(6, vsStatusTransDto.getQuantity());
		dbManager.setString(7, vsStatusTransDto.getUserType());
		dbManager.setString(8, vsStatusTransDto.getUserCode());
		dbManager.setString(9, vsStatusTransDto.getUserName());
		dbManager.setDateTime(10, vsStatusTransDto.getUseDate());
		dbManager.setString(11, vsStatusTransDto.getOldStatus());
		dbManager.setString(12, vsStatusTransDto.getVisaStatus());
		dbManager.setString(13, vsStatusTransDto.getRemark());
		dbManager.setString(14, vsStatusTransDto.getFlag());
		// TransID fills the Where placeholder, so a DTO whose key matches no row updates nothing
		// and raises no error.
		dbManager.setString(15, vsStatusTransDto.getTransID());
		dbManager.executePreparedUpdate();
		logger.info("DBVsStatusTransBase.update() success!");
	}

	/**
	 * 执行DQL: 根据主键取得1条记录，返回1个DTO
	 */
	public VsStatusTransDto findByPrimaryKey(String transID) throws Exception {
		String mainStatement = " Select TransID, VisaCode, VisaName, VisaKind, StartSerialNo, EndSerialNo, Quantity, UserType, UserCode, UserName, UseDate, OldStatus, VisaStatus, Remark, Flag From VsStatusTrans";
		// Create sql and param
		String statement = mainStatement + " Where " + " TransID = ?";
		// Stays null when no row matches, so callers must check for null.
		VsStatusTransDto vsStatusTransDto = null;
		if (logger.isDebugEnabled()) {
			String debugStatement = mainStatement + " Where " + " TransID = '"
					+ transID + "'";
			logger.debug(debugStatement);
		}
		// Execute the sql
		dbManager.prepareStatement(statement);
		dbManager.setString(1, transID);
		// The ResultSet is owned and closed by this method once the single row has been read.
		ResultSet resultSet = dbManager.executePreparedQuery();
		// Only the first row is read, since a primary-key lookup yields at most one.
		if (resultSet.next()) {
			vsStatusTransDto = new VsStatusTransDto();
			vsStatusTransDto.setTransID(dbManager.getString(resultSet, 1));
			vsStatusTransDto.setVisaCode(dbManager.getString(resultSet, 2));
			vsStatusTransDto.setVisaName(dbManager.getString(resultSet, 3));
			vsStatusTransDto.setVisaKind(dbManager.getString(resultSet, 4));
			vsStatusTransDto.setStartSerialNo(dbManager.getString(resultSet, 5));
			vsStatusTransDto.setEndSerialNo(dbManager.getString(resultSet, 6));
			vsStatusTransDto.setQuantity(dbManager.getInt(resultSet, 7));
			vsStatusTransDto.setUserType(dbManager.getString(resultSet, 8));
			vsStatusTransDto.setUserCode(dbManager.getString(resultSet, 9));
			vsStatusTransDto.setUserName(dbManager.getString(resultSet, 10));
			vsStatusTransDto.setUseDate(dbManager.getDateTime(resultSet, 13, 11));
			vsStatusTransDto.setOldStatus(dbManager.getString(resultSet, 12));
			vsStatusTransDto.setVisaStatus(dbManager.getString(resultSet, 13));
			vsStatusTransDto.setRemark(dbManager.getString(resultSet, 14));
			vsStatusTransDto.setFlag(dbManager.getString(resultSet, 15));
		}
		resultSet.close();
		logger.info("DBVsStatusTransBase.findByPrimaryKey() success!");
		return vsStatusTransDto;
	}

	/**
	 * 执行DQL: 根据组合条件查询取得多条记录，返回多个DTO, <br>组合条件由where间语句构成， <br>
	 * 返回多条记录，使用分页器
	 * 
	 * @param conditions
	 *            组合条件
	 * @param pageNo
	 *            当前页码
	 * @param rowsPerPage
	 *            每页行数
	 * @return Collection
	 * @exception Exception
	 *                查询数据出错
	 */
	public Collection findByConditions(String conditions, int pageNo,
			int rowsPerPage) throws Exception {
		// conditions is inserted verbatim as SQL after Where and must be a complete boolean
		// expression, such as VisaCode = 'X'. This statement is run directly rather than prepared.
		String statement = "Select TransID, VisaCode, VisaName, VisaKind, StartSerialNo, EndSerialNo, Quantity, UserType, UserCode, UserName, UseDate, OldStatus, VisaStatus, Remark, Flag From VsStatusTrans Where "
				+ conditions;
		logger.debug(statement);
		Collection collection = new ArrayList();
		VsStatusTransDto vsStatusTransDto = null;
		ResultSet resultSet = dbManager.executeQuery(statement);
		int count = 0;
		// For pages after the first, the offset passed to locate is rowsPerPage*(pageNo-1). For
		// example, page 3 with 10 rows per page passes 20. Pages 0 and 1 start at the first row.
		if (pageNo > 1) {
			dbManager.locate(resultSet, rowsPerPage * (pageNo - 1));
		}
		while (resultSet.next()) {
			count++;
			// count tracks rows read after the offset. With rowsPerPage 10, the 11th row read ends
			// the loop, so at most 10 DTOs are returned. pageNo 0 or below disables the limit,
			// while pageNo 1 with rowsPerPage 0 returns an empty collection.
			if (pageNo > 0 && count > rowsPerPage)
				break;
			vsStatusTransDto = new VsStatusTransDto();
			vsStatusTransDto.setTransID(dbManager.getString(resultSet, 1));
			vsStatusTransDto.setVisaCode(dbManager.getString(resultSet, 2));
			vsStatusTransDto.setVisaName(dbManager.getString(resultSet, 3));
			vsStatusTransDto.setVisaKind(dbManager.getString(resultSet, 4));
			vsStatusTransDto.setStartSerialNo(dbManager.getString(resultSet, 5));
			vsStatusTransDto.setEndSerialNo(dbManager.getString(resultSet, 6));
			vsStatusTransDto.setQuantity(dbManager.getInt(resultSet, 7));
			vsStatusTransDto.setUserType(dbManager.getString(resultSet, 8));
			vsStatusTransDto.setUserCode(dbManager.getString(resultSet, 9));
			vsStatusTransDto.setUserName(dbManager.getString(resultSet, 10));
			vsStatusTransDto.setUseDate(dbManager.getDateTime(resultSet, 13, 11));
			vsStatusTransDto.setOldStatus(dbManager.getString(resultSet, 12));
			vsStatusTransDto.setVisaStatus(dbManager.getString(resultSet, 13));
			vsStatusTransDto.setRemark(dbManager.getString(resultSet, 14));
			vsStatusTransDto.setFlag(dbManager.getString(resultSet, 15));
			collection.add(vsStatusTransDto);
		}
		// The result set is closed before returning, so the returned DTOs hold copies of the
		// values and no open cursor.
		resultSet.close();
		logger.info("DBVsStatusTransBase.findByConditions() success!");
		return collection;
	}

	/**
	 * 执行DQL: 根据组合条件查询取得多条记录，返回多个DTO, <br>组合条件由where间语句构成， <br>
	 * 返回多条记录，不使用分页器
	 * 
	 * @param conditions
	 *            组合条件
	 * @return Collection
	 * @exception Exception
	 *                查询数据出错
	 */
	public Collection findByConditions(String conditions) throws Exception {
		// pageNo 0 skips both the offset and the row limit, so every matching row is returned.
		return findByConditions(conditions, 0, 0);
	}

	/**
	 * 执行DML: Delete多条记录
	 * 
	 * @param conditions
	 *            组合条件
	 * @return 删除记录的条目数
	 * @exception Exception
	 *                删除数据出错
	 */
	public int deleteByConditions(String conditions) throws Exception {
		// conditions is appended as raw SQL, so a condition that matches every row deletes the
		// whole table. The returned value is the count from executeUpdate.
		String statement = "Delete From VsStatusTrans Where " + conditions;
		logger.debug(statement);
		int vcount = dbManager.executeUpdate(statement);
		logger.info("DBVsStatusTransBase.deleteByConditions() success!");
		return vcount;
	}

	/**
	 * 执行DQL: 查询记录条数
	 * 
	 * @param conditions
	 *            组合条件
	 * @return int
	 * @exception Exception
	 *                查询数据出错
	 */
	public int getCount(String conditions) throws Exception {
		// The -1 is overwritten by the value read. count(*) without GROUP BY always yields exactly
		// one row, so the unchecked rs.next() lands on it.
		int vcount = -1;
		String statement = "Select count(*) from VsStatusTrans Where "
				+ conditions;
		logger.debug(statement);
		ResultSet rs = dbManager.executeQuery(statement);
		rs.next();
		vcount = dbManager.getInt(rs, 1);
		rs.close();
		logger.info("DBVsStatusTransBase.getCount() success!");
		return vcount;
	}

}
