/*
 * Reads and writes rows of the VsExhaust table as VsExhaustDto objects through the DBManager given
 * at construction. Each method builds its SQL in a StringBuffer. It then either prepares the SQL
 * on the DBManager and binds values by position before executing, or runs it as plain text.
 * Insert, select and update all use the same 22 columns in the same order, and every bind or read
 * index depends on that order, so a column added or moved must change all of them together. The
 * key-based methods bind ExhaustID as a parameter, while the condition-based methods put the
 * caller's text straight after WHERE. When debug logging is on, a readable copy of each statement
 * is also built and logged.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsExhaustDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>ClassName: DBVsExhaustBase </p>
 * <p>Description: 数据库层操作类文件 </p>
 */

public class DBVsExhaustBase {
	/**
	 * Set once by the constructor and used by every method to prepare, bind, execute and read
	 * results; each method prepares and executes its statement within the same call.
	 */
	protected DBManager dbManager = null;
	private static Log logger = LogFactory.getLog(DBVsExhaustBase.class);

	/**
	 * Keeps the given DBManager as is; it is not checked here, so a null one only fails when a
	 * method first uses it.
	 */
	public DBVsExhaustBase(DBManager pDBManager) {
		dbManager = pDBManager;
	}

	/**
	 * 插入一条VsExhaust表记录
	 * @param vsExhaustDto VsExhaustDto
	 * @throws Exception
	 */
	public void insert(VsExhaustDto vsExhaustDto) throws Exception {
		// Lists the 22 columns; the placeholder list and the bind indexes below must match this
		// order one to one.
		StringBuffer sqlBuffer = new StringBuffer(200);
		sqlBuffer.append("INSERT INTO VsExhaust (");
		sqlBuffer.append("ExhaustID,");
		sqlBuffer.append("OperateStatus,");
		sqlBuffer.append("VisaCode,");
		sqlBuffer.append("VisaName,");
		sqlBuffer.append("VisaKind,");
		sqlBuffer.append("StartSerialNo,");
		sqlBuffer.append("EndSerialNo,");
		sqlBuffer.append("Quantity,");
		sqlBuffer.append("UserType,");
		sqlBuffer.append("UserCode,");
		sqlBuffer.append("UserName,");
		sqlBuffer.append("ComCode,");
		sqlBuffer.append("ApproverCode,");
		sqlBuffer.append("ApproverName,");
		sqlBuffer.append("HandlerCode,");
		sqlBuffer.append("HandlerName,");
		sqlBuffer.append("OperateExplain,");
		sqlBuffer.append("OperatorCode,");
		sqlBuffer.append("InputDate,");
		sqlBuffer.append("InputTime,");
		sqlBuffer.append("Remark,");
		sqlBuffer.append("Flag ");
		sqlBuffer.append(") ");

		//	只在调试方式下，才拼写这个SQL，提高效率
		if (logger.isDebugEnabled()) {
			// Capacity is four times the column-list length to leave room for the inlined values;
			// StringBuffer grows by itself if that is too small.
			StringBuffer sqlDebug = new StringBuffer(sqlBuffer.length() * 4);
			sqlDebug.append(sqlBuffer);

			sqlDebug.append("VALUES(");
			// The debug copy quotes each value as text, so it is only for reading in the log and
			// is never executed.
			sqlDebug.append("'").append(vsExhaustDto.getExhaustID()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getOperateStatus())
					.append("',");
			sqlDebug.append("'").append(vsExhaustDto.getVisaCode()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getVisaName()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getVisaKind()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getStartSerialNo())
					.append("',");
			sqlDebug.append("'").append(vsExhaustDto.getEndSerialNo()).append(
					"',");
			// Quantity is written without quotes, matching its integer binding at index 8.
			sqlDebug.append("").append(vsExhaustDto.getQuantity()).append(",");
			sqlDebug.append("'").append(vsExhaustDto.getUserType()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getUserCode()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getUserName()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getComCode()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getApproverCode()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getApproverName()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getHandlerCode()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getHandlerName()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getOperateExplain())
					.append("',");
			sqlDebug.append("'").append(vsExhaustDto.getOperatorCode()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getInputDate()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getInputTime()).append(
					"',");
			sqlDebug.append("'").append(vsExhaustDto.getRemark()).append("',");
			sqlDebug.append("'").append(vsExhaustDto.getFlag()).append("')");

			logger.debug(sqlDebug.toString());
		}

		// Placeholders are appended only after the debug block, because the debug copy took the
		// column list before this point and added literal values instead.
		sqlBuffer
				.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		dbManager.prepareStatement(sqlBuffer.toString());

		// Index n binds the n-th listed column: 1 is ExhaustID, 8 is Quantity, 22 is Flag.
		dbManager.setString(1, vsExhaustDto.getExhaustID());
		dbManager.setString(2, vsExhaustDto.getOperateStatus());
		dbManager.setString(3, vsExhaustDto.getVisaCode());
		dbManager.setString(4, vsExhaustDto.getVisaName());
		dbManager.setString(5, vsExhaustDto.getVisaKind());
		dbManager.setString(6, vsExhaustDto.getStartSerialNo());
		dbManager.setString(7, vsExhaustDto.getEndSerialNo());
		dbManager.setInt(8, vsExhaustDto.getQuantity());
		dbManager.setString(9, vsExhaustDto.getUserType());
		dbManager.setString(10, vsExhaustDto.getUserCode());
		dbManager.setString(11, vsExhaustDto.getUserName());
		dbManager.setString(12, vsExhaustDto.getComCode());
		dbManager.setString(13, vsExhaustDto.getApproverCode());
		dbManager.setString(14, vsExhaustDto.getApproverName());
		dbManager.setString(15, vsExhaustDto.getHandlerCode());
		dbManager.setString(16, vsExhaustDto.getHandlerName());
		dbManager.setString(17, vsExhaustDto.getOperateExplain());
		dbManager.setString(18, vsExhaustDto.getOperatorCode());
		// InputDate and InputTime go through setDateTime rather than setString.
		dbManager.setDateTime(19, vsExhaustDto.getInputDate());
		dbManager.setDateTime(20, vsExhaustDto.getInputTime());
		dbManager.setString(21, vsExhaustDto.getRemark());
		dbManager.setString(22, vsExhaustDto.getFlag());
		// Runs the single-row insert; failures are not caught here and reach the caller through
		// the declared Exception.
		dbManager.executePreparedUpdate();
	}

	/**
	 * 插入一组VsExhaustDto类型的对象到数据表
	 * @param vsExhaustDtoSet
	 * @throws Exception
	 */
	public void insertAll(Collection vsExhaustDtoSet) throws Exception {
		// Prepares the same INSERT once and reuses it for every element, queueing one row per
		// element with addBatch and sending them all in one executePreparedUpdateBatch call. With
		// an empty collection nothing is queued, but the batch call still runs.
		StringBuffer sqlBuffer = new StringBuffer(200);
		sqlBuffer.append("INSERT INTO VsExhaust (");
		sqlBuffer.append("ExhaustID,");
		sqlBuffer.append("OperateStatus,");
		sqlBuffer.append("VisaCode,");
		sqlBuffer.append("VisaName,");
		sqlBuffer.append("VisaKind,");
		sqlBuffer.append("StartSerialNo,");
		sqlBuffer.append("EndSerialNo,");
		sqlBuffer.append("Quantity,");
		sqlBuffer.append("UserType,");
		sqlBuffer.append("UserCode,");
		sqlBuffer.append("UserName,");
		sqlBuffer.append("ComCode,");
		sqlBuffer.append("ApproverCode,");
		sqlBuffer.append("ApproverName,");
		sqlBuffer.append("HandlerCode,");
		sqlBuffer.append("HandlerName,");
		sqlBuffer.append("OperateExplain,");
		sqlBuffer.append("OperatorCode,");
		sqlBuffer.append("InputDate,");
		sqlBuffer.append("InputTime,");
		sqlBuffer.append("Remark,");
		sqlBuffer.append("Flag ");
		sqlBuffer.append(") ");

		sqlBuffer
				.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		// Only the placeholder form is logged here; the values of each row are not written to the
		// debug log.
		if (logger.isDebugEnabled()) {
			logger.debug(sqlBuffer.toString());
		}

		dbManager.prepareStatement(sqlBuffer.toString());

		Iterator itr = vsExhaustDtoSet.iterator();
		while (itr.hasNext()) {
			// Every element must be a VsExhaustDto; any other type fails this cast with
			// ClassCastException, possibly after earlier rows were already queued.
			VsExhaustDto vsExhaustDto = (VsExhaustDto) itr.next();
			dbManager.setString(1, vsExhaustDto.getExhaustID());
			dbManager.setString(2, vsExhaustDto.getOperateStatus());
			dbManager.setString(3, vsExhaustDto.getVisaCode());
			dbManager.setString(4, vsExhaustDto.getVisaName());
			dbManager.setString(5, vsExhaustDto.getVisaKind());
			dbManager.setString(6, vsExhaustDto.getStartSerialNo());
			dbManager.setString(7, vsExhaustDto.getEndSerialNo());
			dbManager.setInt(8, vsExhaustDto.getQuantity());
			dbManager.setString(9, vsExhaustDto.getUserType());
			dbManager.setString(10, vsExhaustDto.getUserCode());
			dbManager.setString(11, vsExhaustDto.getUserName());
			dbManager.setString(12, vsExhaustDto.getComCode());
			dbManager.setString(13, vsExhaustDto.getApproverCode());
			dbManager.setString(14, vsExhaustDto.getApproverName());
			dbManager.setString(15, vsExhaustDto.getHandlerCode());
			dbManager.setString(16, vsExhaustDto.getHandlerName());
			dbManager.setString(17, vsExhaustDto.getOperateExplain());
			dbManager.setString(18, vsExhaustDto.getOperatorCode());
			dbManager.setDateTime(19, vsExhaustDto.getInputDate());
			dbManager.setDateTime(20, vsExhaustDto.getInputTime());
			dbManager.setString(21, vsExhaustDto.getRemark());
			dbManager.setString(22, vsExhaustDto.getFlag());
			// Queues the current bindings as one batch row; the next pass overwrites all 22
			// parameters, so nothing carries over between rows.
			dbManager.addBatch();
		}
		dbManager.executePreparedUpdateBatch();
	}

	/**
	 * 删除ExhaustID为指定值的记录
	 * @param exhaustID String
	 * @throws Exception
	 */
	public void delete(String exhaustID) throws Exception {
		// Removes the row whose ExhaustID equals the argument, bound as parameter 1 so the value
		// is not placed into the SQL text.
		StringBuffer sqlBuffer = new StringBuffer(100);
		sqlBuffer.append("DELETE FROM VsExhaust ");

		//	只在调试方式下，才拼写这个SQL，提高效率
		if (logger.isDebugEnabled()) {
			StringBuffer sqlDebug = new StringBuffer(sqlBuffer.length() * 4);
			sqlDebug.append(sqlBuffer);
			sqlDebug.append("WHERE ");
			sqlDebug.append("ExhaustID=").append("'").append(exhaustID).append(
					"'");

			logger.debug(sqlDebug.toString());
		}

		sqlBuffer.append("WHERE ");
		sqlBuffer.append("ExhaustID = ?");

		dbManager.prepareStatement(sqlBuffer.toString());

		dbManager.setString(1, exhaustID);

		dbManager.executePreparedUpdate();
	}

	/**
	 * 更新一条VsExhaust表记录
	 * @param vsExhaustDto VsExhaustDto
	 * @throws Exception
	 */
	public void update(VsExhaustDto vsExhaustDto) throws Exception {
		// SET lists the 21 non-key columns, so each bind index here is one less than in insert
		// (OperateStatus is 1 here, 2 there), and ExhaustID moves to the end as the WHERE value.
		StringBuffer sqlBuffer = new StringBuffer(200);
		sqlBuffer.append("UPDATE VsExhaust SET ");
		sqlBuffer.append("OperateStatus = ?, ");
		sqlBuffer.append("VisaCode = ?, ");
		sqlBuffer.append("VisaName = ?, ");
		sqlBuffer.append("VisaKind = ?, ");
		sqlBuffer.append("StartSerialNo = ?, ");
		sqlBuffer.append("EndSerialNo = ?, ");
		sqlBuffer.append("Quantity = ?, ");
		sqlBuffer.append("UserType = ?, ");
		sqlBuffer.append("UserCode = ?, ");
		sqlBuffer.append("UserName = ?, ");
		sqlBuffer.append("ComCode = ?, ");
		sqlBuffer.append("ApproverCode = ?, ");
		sqlBuffer.append("ApproverName = ?, ");
		sqlBuffer.append("HandlerCode = ?, ");
		sqlBuffer.append("HandlerName = ?, ");
		sqlBuffer.append("OperateExplain = ?, ");
		sqlBuffer.append("OperatorCode = ?, ");
		sqlBuffer.append("InputDate = ?, ");
		sqlBuffer.append("InputTime = ?, ");
		sqlBuffer.append("Remark = ?, ");
		sqlBuffer.append("Flag = ? ");

		//	只在调试方式下，才拼写这个SQL，提高效率
		if (logger.isDebugEnabled()) {
			StringBuffer sqlDebug = new StringBuffer(sqlBuffer.length() * 4);
			sqlDebug.append(sqlBuffer);

			sqlDebug.append("WHERE ");
			sqlDebug.append("ExhaustID=").append("'").append(
					vsExhaustDto.getExhaustID()).append("'");

			logger.debug(sqlDebug.toString());
		}

		sqlBuffer.append("WHERE ");
		sqlBuffer.append("ExhaustID = ?");

		dbManager.prepareStatement(sqlBuffer.toString());

		dbManager.setString(1, vsExhaustDto.getOperateStatus());
		dbManager.setString(2, vsExhaustDto.getVisaCode());
		dbManager.setString(3, vsExhaustDto.getVisaName());
		dbManager.setString(4, vsExhaustDto.getVisaKind());
		dbManager.setString(5, vsExhaustDto.getStartSerialNo());
		dbManager.setString(6, vsExhaustDto.getEndSerialNo());
		dbManager.setInt(7, vsExhaustDto.getQuantity());
		dbManager.setString(8, vsExhaustDto.getUserType());
		dbManager.setString(9, vsExhaustDto.getUserCode());
		dbManager.setString(10, vsExhaustDto.getUserName());
		dbManager.setString(11, vsExhaustDto.getComCode());
		dbManager.setString(12, vsExhaustDto.getApproverCode());
		dbManager.setString(13, vsExhaustDto.getApproverName());
		dbManager.setString(14, vsExhaustDto.getHandlerCode());
		dbManager.setString(15, vsExhaustDto.getHandlerName());
		dbManager.setString(16, vsExhaustDto.getOperateExplain());
		dbManager.setString(17, vsExhaustDto.getOperatorCode());
		dbManager.setDateTime(18, vsExhaustDto.getInputDate());
		dbManager.setDateTime(19, vsExhaustDto.getInputTime());
		dbManager.setString(20, vsExhaustDto.getRemark());
		dbManager.setString(21, vsExhaustDto.getFlag());
		// Parameter 22 is the WHERE key; all other columns of the matching row are overwritten
		// with whatever the getters return, including fields the caller never set.
		dbManager.setString(22, vsExhaustDto.getExhaustID());

		dbManager.executePreparedUpdate();
	}

	/**
	 * 查询ExhaustID为指定值的记录
	 * @param exhaustID String
	 * @return VsExhaustDto
	 * @throws Exception
	 */
	public VsExhaustDto findByPrimaryKey(String exhaustID) throws Exception {
		// Selects the same 22 columns in insert order, so the read indexes below line up with the
		// bind indexes in insert.
		StringBuffer sqlBuffer = new StringBuffer(200);
		sqlBuffer.append("SELECT ");
		sqlBuffer.append("ExhaustID,");
		sqlBuffer.append("OperateStatus,");
		sqlBuffer.append("VisaCode,");
		sqlBuffer.append("VisaName,");
		sqlBuffer.append("VisaKind,");
		sqlBuffer.append("StartSerialNo,");
		sqlBuffer.append("EndSerialNo,");
		sqlBuffer.append("Quantity,");
		sqlBuffer.append("UserType,");
		sqlBuffer.append("UserCode,");
		sqlBuffer.append("UserName,");
		sqlBuffer.append("ComCode,");
		sqlBuffer.append("ApproverCode,");
		sqlBuffer.append("ApproverName,");
		sqlBuffer.append("HandlerCode,");
		sqlBuffer.append("HandlerName,");
		sqlBuffer.append("OperateExplain,");
		sqlBuffer.append("OperatorCode,");
		sqlBuffer.append("InputDate,");
		sqlBuffer.append("InputTime,");
		sqlBuffer.append("Remark,");
		sqlBuffer.append("Flag ");
		sqlBuffer.append("FROM VsExhaust ");

		//	只在调试方式下，才拼写这个SQL，提高效率
		if (logger.isDebugEnabled()) {
			StringBuffer sqlDebug = new StringBuffer(sqlBuffer.length() * 4);
			sqlDebug.append(sqlBuffer);
			sqlDebug.append("WHERE ");
			sqlDebug.append("ExhaustID=").append("'").append(exhaustID).append(
					"'");

			logger.debug(sqlDebug.toString());
		}

		sqlBuffer.append("WHERE ");
		sqlBuffer.append("ExhaustID = ?");

		dbManager.prepareStatement(sqlBuffer.toString());
		dbManager.setString(1, exhaustID);

		ResultSet rs = dbManager.executePreparedQuery();

		// Stays null when no row matches; the caller then gets null, and only an info message is
		// logged.
		VsExhaustDto vsExhaustDto = null;
		// Only the first row is read; any further matching rows are ignored.
		if (rs.next()) {
			vsExhaustDto = new VsExhaustDto();

			vsExhaustDto.setExhaustID(dbManager.getString(rs, 1));
			vsExhaustDto.setOperateStatus(dbManager.getString(rs, 2));
			vsExhaustDto.setVisaCode(dbManager.getString(rs, 3));
			vsExhaustDto.setVisaName(dbManager.getString(rs, 4));
			vsExhaustDto.setVisaKind(dbManager.getString(rs, 5));
			vsExhaustDto.setStartSerialNo(dbManager.getString(rs, 6));
			vsExhaustDto.setEndSerialNo(dbManager.getString(rs, 7));
			vsExhaustDto.setQuantity(dbManager.getInt(rs, 8));
			vsExhaustDto.setUserType(dbManager.getString(rs, 9));
			vsExhaustDto.setUserCode(dbManager.getString(rs, 10));
			vsExhaustDto.setUserName(dbManager.getString(rs, 11));
			vsExhaustDto.setComCode(dbManager.getString(rs, 12));
			vsExhaustDto.setApproverCode(dbManager.getString(rs, 13));
			vsExhaustDto.setApproverName(dbManager.getString(rs, 14));
			vsExhaustDto.setHandlerCode(dbManager.getString(rs, 15));
			vsExhaustDto.setHandlerName(dbManager.getString(rs, 16));
			vsExhaustDto.setOperateExplain(dbManager.getString(rs, 17));
			vsExhaustDto.setOperatorCode(dbManager.getString(rs, 18));
			vsExhaustDto.setInputDate(dbManager.getDateTime(rs, 13, 19));
			vsExhaustDto.setInputTime(dbManager.getDateTime(rs, 13, 20));
			vsExhaustDto.setRemark(dbManager.getString(rs, 21));
			vsExhaustDto.setFlag(dbManager.getString(rs, 22));

		} else {
			logger.info("DBVsExhaustBase.findByPrimaryKey() failure!");
		}
		// The result set is closed before returning, whether or not a row was found.
		rs.close();
		return vsExhaustDto;
	}

	/**
	 * 按照指定条件和查询位置查询出记录的集合
	 * @param queryString String
	 * @param startRow int
	 * @param numberPerPage int
	 * @throws Exception
	 * @return Collection
	 */
	public Collection findByConditions(String queryString, int startRow,
			int numberPerPage) throws Exception {
		// queryString is placed right after WHERE unchanged, so it must be a complete condition,
		// and anything it adds after the condition becomes part of the statement.
		StringBuffer sqlBuffer = new StringBuffer(200);
		sqlBuffer.append("SELECT ");
		sqlBuffer.append("ExhaustID,");
		sqlBuffer.append("OperateStatus,");
		sqlBuffer.append("VisaCode,");
		sqlBuffer.append("VisaName,");
		sqlBuffer.append("VisaKind,");
		sqlBuffer.append("StartSerialNo,");
		sqlBuffer.append("EndSerialNo,");
		sqlBuffer.append("Quantity,");
		sqlBuffer.append("UserType,");
		sqlBuffer.append("UserCode,");
		sqlBuffer.append("UserName,");
		sqlBuffer.append("ComCode,");
		sqlBuffer.append("ApproverCode,");
		sqlBuffer.append("ApproverName,");
		sqlBuffer.append("HandlerCode,");
		sqlBuffer.append("HandlerName,");
		sqlBuffer.append("OperateExplain,");
		sqlBuffer.append("OperatorCode,");
		sqlBuffer.append("InputDate,");
		sqlBuffer.append("InputTime,");
		sqlBuffer.append("Remark,");
		sqlBuffer.append("Flag ");
		sqlBuffer.append("FROM VsExhaust WHERE ");
		sqlBuffer.append(queryString);

		if (logger.isDebugEnabled()) {
			logger.debug(sqlBuffer.toString());
		}

		// Runs as a plain statement with no bound parameters, since the condition arrives already
		// written as SQL text.
		ResultSet rs = dbManager.executeQuery(sqlBuffer.toString());

		int rowCount = 0;
		// startRow is a page number counted from 1: for startRow 3 and numberPerPage 10 the cursor
		// is moved past 20 rows, so rows 21 to 30 are read; startRow 1 needs no move.
		if (startRow > 1) {
			dbManager.locate(rs, numberPerPage * (startRow - 1)); //定位到 (startRow - 1) 页面的最后一行
		}

		//	如果startRow小于等于0，表示不分页查询
		Collection vsExhaustDtoSet = new ArrayList(numberPerPage);

		VsExhaustDto vsExhaustDto = null;
		while (rs.next()) {
			rowCount++;
			// rowCount counts rows read after the move; with paging on, the loop stops on row
			// numberPerPage + 1 without converting it. With startRow 0 or below nothing limits the
			// loop, and with startRow above 0 but numberPerPage 0 the first row triggers the break
			// and an empty list comes back.
			if (startRow > 0 && rowCount > numberPerPage) {
				break;
			}
			vsExhaustDto = new VsExhaustDto();

			vsExhaustDto.setExhaustID(dbManager.getString(rs, 1));
			vsExhaustDto.setOperateStatus(dbManager.getString(rs, 2));
			vsExhaustDto.setVisaCode(dbManager.getString(rs, 3));
			vsExhaustDto.setVisaName(dbManager.getString(rs, 4));
			vsExhaustDto.setVisaKind(dbManager.getString(rs, 5));
			vsExhaustDto.setStartSerialNo(dbManager.getString(rs, 6));
			vsExhaustDto.setEndSerialNo(dbManager.getString(rs, 7));
			vsExhaustDto.setQuantity(dbManager.getInt(rs, 8));
			vsExhaustDto.setUserType(dbManager.getString(rs, 9));
			vsExhaustDto.setUserCode(dbManager.getString(rs, 10));
			vsExhaustDto.setUserName(dbManager.getString(rs, 11));
			vsExhaustDto.setComCode(dbManager.getString(rs, 12));
			vsExhaustDto.setApproverCode(dbManager.getString(rs, 13));
			vsExhaustDto.setApproverName(dbManager.getString(rs, 14));
			vsExhaustDto.setHandlerCode(dbManager.getString(rs, 15));
			vsExhaustDto.setHandlerName(dbManager.getString(rs, 16));
			vsExhaustDto.setOperateExplain(dbManager.getString(rs, 17));
			vsExhaustDto.setOperatorCode(dbManager.getString(rs, 18));
			vsExhaustDto.setInputDate(dbManager.getDateTime(rs, 13, 19));
			vsExhaustDto.setInputTime(dbManager.getDateTime(rs, 13, 20));
			vsExhaustDto.setRemark(dbManager.getString(rs, 21));
			vsExhaustDto.setFlag(dbManager.getString(rs, 22));

			vsExhaustDtoSet.add(vsExhaustDto);
		}

		rs.close();
		return vsExhaustDtoSet;
	}

	/**
	 * 按照指定条件查询出的记录集合
	 * @param queryString String
	 * @throws Exception
	 * @return Collection
	 */
	public Collection findByConditions(String queryString) throws Exception {
		// Passes 0 for both startRow and numberPerPage, so the cursor is never moved and the loop
		// never breaks: every matching row is returned.
		return findByConditions(queryString, 0, 0);
	}

	/**
	 * 按照指定条件删除出记录
	 * @param queryString String
	 * @throws Exception
	 * @return int
	 */
	public int deleteByConditions(String queryString) throws Exception {
		// Deletes every row matching the caller's condition text and returns the affected row
		// count reported by executeUpdate.
		StringBuffer sqlBuffer = new StringBuffer(100);
		sqlBuffer.append("DELETE FROM VsExhaust WHERE ");
		sqlBuffer.append(queryString);

		if (logger.isDebugEnabled()) {
			logger.debug(sqlBuffer.toString());
		}

		int updatedRow = dbManager.executeUpdate(sqlBuffer.toString());
		return updatedRow;
	}

	/**
	 * 获取指定查询条件得到的记录数
	 * @param queryString String
	 * @throws Exception
	 * @return int
	 */
	public int getCount(String queryString) throws Exception {
		// -1 is only a starting value; it is replaced by the count read below.
		int rowCount = -1;
		StringBuffer sqlBuffer = new StringBuffer(100);
		sqlBuffer.append("SELECT count(*) FROM VsExhaust WHERE ");
		sqlBuffer.append(queryString);

		if (logger.isDebugEnabled()) {
			logger.debug(sqlBuffer.toString());
		}

		ResultSet rs = dbManager.executeQuery(sqlBuffer.toString());
		// count(*) yields one row for a plain condition, so the result of next() is not checked
		// before column 1 is read.
		rs.next();
		rowCount = dbManager.getInt(rs, 1);

		rs.close();
		return rowCount;
	}
}
