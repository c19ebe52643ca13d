/*
 * Maps VsInvoiceLevel rows to and from VsInvoiceLevelDto objects through a DBManager supplied at
 * construction. Insert, batch insert, update, delete by key and find by key build fixed SQL with
 * question-mark placeholders, prepare it on the shared manager, bind values by position and
 * execute it. Find by key then copies the thirteen columns back into a new DTO. The
 * condition-based methods append caller-given WHERE text to the SQL and run it directly, and
 * findByConditions also pages by skipping rows. With debug logging on, the key-based methods log a
 * copy of the statement with values written inline, while the others log the SQL as it is run.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.VsInvoiceLevelDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Title: DBVsInvoiceLevelBase
 * </P>
 */
public class DBVsInvoiceLevelBase {

	// Database Manager
	protected DBManager dbManager = null;

	// Log Service
	private static Log logger = LogFactory.getLog(DBVsInvoiceLevelBase.class);

	/**
	 * Construction Method
	 * 
	 * @param dbManager
	 */
	public DBVsInvoiceLevelBase(DBManager dbManager) {
		// Every method below dereferences this manager, so it must be non-null before any of them
		// is called; each method prepares, binds and executes on it in that order.
		this.dbManager = dbManager;
	}

	/**
	 * Insert sql
	 * 
	 * @param vsInvoiceLevelDto
	 */
	public void insert(com.sylarix.payment.dto.domain.VsInvoiceLevelDto vsInvoiceLevelDto) throws Exception {
		// The column list is built apart from the VALUES part, so the debug branch can reuse it
		// with literal values while the executed statement gets placeholders.
		StringBuffer sqlBuffer1 = new StringBuffer(200);
		sqlBuffer1.append("INSERT INTO VsInvoiceLevel (");
		sqlBuffer1.append("UnitType,");
		sqlBuffer1.append("UnitCode,");
		sqlBuffer1.append("UnitName,");
		sqlBuffer1.append("ComCode,");
		sqlBuffer1.append("ComName,");
		sqlBuffer1.append("LevelNo,");
		sqlBuffer1.append("ManageLevel,");
		sqlBuffer1.append("ValidStatus,");
		sqlBuffer1.append("Remark,");
		sqlBuffer1.append("Flag,");
		sqlBuffer1.append("StartCloseDate,");
		sqlBuffer1.append("InvalidDate,");
		sqlBuffer1.append("AccountCode ");
		sqlBuffer1.append(") ");
		// The debug text is only passed to the logger and never executed; strings and dates are
		// quoted for reading, and the two numeric columns LevelNo and ManageLevel are left
		// unquoted.
		if (logger.isDebugEnabled()) {
			// Capacity is four times the column-list length, leaving room for the inline values
			// that follow.
			StringBuffer sqlBuffer2 = new StringBuffer(sqlBuffer1.length() * 4);
			sqlBuffer2.append(sqlBuffer1.toString());
			sqlBuffer2.append("VALUES(");
			sqlBuffer2.append("'").append(vsInvoiceLevelDto.getUnitType()).append("',");
			sqlBuffer2.append("'").append(vsInvoiceLevelDto.getUnitCode()).append("',");
			sqlBuffer2.append("'").append(vsInvoiceLevelDto.getUnitName()).append("',");
			sqlBuffer2.append("'").append(vsInvoiceLevelDto.getComCode()).append("',");
			sqlBuffer2.append("'").append(vsInvoiceLevelDto.getComName()).append("',");
			sqlBuffer2.append("").append(vsInvoiceLevelDto.getLevelNo()).append(",");
			sqlBuffer2.append("").append(vsInvoiceLevelDto.getManageLevel()).append(",");
			sqlBuffer2.append("'").append(vsInvoiceLevelDto.getValidStatus()).append("',");
			sqlBuffer2.append("'").append(vsInvoiceLevelDto.getRemark()).append("',");
			sqlBuffer2.append("'").append(vsInvoiceLevelDto.getFlag()).append("',");
			sqlBuffer2.append("'").append(vsInvoiceLevelDto.getStartCloseDate()).append("',");
			sqlBuffer2.append("'").append(vsInvoiceLevelDto.getInvalidDate()).append("',");
			sqlBuffer2.append("'").append(vsInvoiceLevelDto.getAccountCode()).append("')");
			logger.debug(sqlBuffer2.toString());
		}
		// Thirteen placeholders, one per listed column; each setter's index below is that column's
		// position in the list, so adding or reordering a column means renumbering every setter
		// after it.
		sqlBuffer1.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
		dbManager.prepareStatement(sqlBuffer1.toString());
		dbManager.setString(1, vsInvoiceLevelDto.getUnitType());
		dbManager.setString(2, vsInvoiceLevelDto.getUnitCode());
		dbManager.setString(3, vsInvoiceLevelDto.getUnitName());
		dbManager.setString(4, vsInvoiceLevelDto.getComCode());
		dbManager.setString(5, vsInvoiceLevelDto.getComName());
		dbManager.setLong(6, vsInvoiceLevelDto.getLevelNo());
		dbManager.setLong(7, vsInvoiceLevelDto.getManageLevel());
		dbManager.setString(8, vsInvoiceLevelDto.getValidStatus());
		dbManager.setString(9, vsInvoiceLevelDto.getRemark());
		dbManager.setString(10, vsInvoiceLevelDto.getFlag());
		dbManager.setDateTime(11, vsInvoiceLevelDto.getStartCloseDate());
		dbManager.setDateTime(12, vsInvoiceLevelDto.getInvalidDate());
		dbManager.setString(13, vsInvoiceLevelDto.getAccountCode());
		// Runs the single-row insert on the statement prepared just above.
		dbManager.executePreparedUpdate();
	}
	/**
	 * Insert batch sql
	 * 
	 * @param vsInvoiceLevelDtos
	 */
	public void insertAll(Collection vsInvoiceLevelDtos) throws Exception {
		StringBuffer sqlBuffer1 = new StringBuffer(200);
		sqlBuffer1.append("INSERT INTO VsInvoiceLevel (");
		sqlBuffer1.append("UnitType,");
		sqlBuffer1.append("UnitCode,");
		sqlBuffer1.append("UnitName,");
		sqlBuffer1.append("ComCode,");
		sqlBuffer1.append("ComName,");
		sqlBuffer1.append("LevelNo,");
		sqlBuffer1.append("ManageLevel,");
		sqlBuffer1.append("ValidStatus,");
		sqlBuffer1.append("Remark,");
		sqlBuffer1.append("Flag,");
		sqlBuffer1.append("StartCloseDate,");
		sqlBuffer1.append("InvalidDate,");
		sqlBuffer1.append("AccountCode ");
		sqlBuffer1.append(") ");
		// Unlike insert, the logged text keeps its placeholders, because one statement serves
		// every element of the collection.
		sqlBuffer1.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
		if (logger.isDebugEnabled()) {
			logger.debug(sqlBuffer1.toString());
		}
		// Prepared once, outside the loop; each pass rebinds all thirteen positions, so no value
		// carries over from the previous DTO.
		dbManager.prepareStatement(sqlBuffer1.toString());
		com.sylarix.payment.dto.domain.VsInvoiceLevelDto vsInvoiceLevelDto = null;
		for (Iterator iterator = vsInvoiceLevelDtos.iterator(); iterator.hasNext();) {
			// Each element must be a VsInvoiceLevelDto or this cast throws ClassCastException; a
			// null collection fails earlier, at iterator().
			vsInvoiceLevelDto = (com.sylarix.payment.dto.domain.VsInvoiceLevelDto) iterator.next();
			dbManager.setString(1, vsInvoiceLevelDto.getUnitType());
			dbManager.setString(2, vsInvoiceLevelDto.getUnitCode());
			dbManager.setString(3, vsInvoiceLevelDto.getUnitName());
			dbManager.setString(4, vsInvoiceLevelDto.getComCode());
			dbManager.setString(5, vsInvoiceLevelDto.getComName());
			dbManager.setLong(6, vsInvoiceLevelDto.getLevelNo());
			dbManager.setLong(7, vsInvoiceLevelDto.getManageLevel());
			dbManager.setString(8, vsInvoiceLevelDto.getValidStatus());
			dbManager.setString(9, vsInvoiceLevelDto.getRemark());
			dbManager.setString(10, vsInvoiceLevelDto.getFlag());
			dbManager.setDateTime(11, vsInvoiceLevelDto.getStartCloseDate());
			dbManager.setDateTime(12, vsInvoiceLevelDto.getInvalidDate());
			dbManager.setString(13, vsInvoiceLevelDto.getAccountCode());
			// Queues the current bindings as one batch entry; nothing is sent to the database
			// until the call after the loop.
			dbManager.addBatch();
		}
		// Sends every queued row together, so a collection of three DTOs becomes three entries in
		// one batch.
		dbManager.executePreparedUpdateBatch();
	}
	/**
	 * Delete sql
	 * 
	 * @param unitType
	 * @param unitCode
	 * @param comCode
	 */
	public void delete(String unitType, String unitCode, String comCode) throws Exception {
		// Removes the row matching all three of unitType, unitCode and comCode, the same
		// three-column WHERE clause that update and findByPrimaryKey use to pick a row.
		StringBuffer sqlBuffer1 = new StringBuffer(100);
		sqlBuffer1.append("DELETE FROM VsInvoiceLevel ");
		if (logger.isDebugEnabled()) {
			StringBuffer sqlBuffer2 = new StringBuffer(sqlBuffer1.length() * 4);
			sqlBuffer2.append(sqlBuffer1.toString());
			sqlBuffer2.append("WHERE ");
			sqlBuffer2.append("UnitType=").append("'").append(unitType).append("' AND ");
			sqlBuffer2.append("UnitCode=").append("'").append(unitCode).append("' AND ");
			sqlBuffer2.append("ComCode=").append("'").append(comCode).append("'");
			logger.debug(sqlBuffer2.toString());
		}
		sqlBuffer1.append("WHERE ");
		sqlBuffer1.append("UnitType = ? And ");
		sqlBuffer1.append("UnitCode = ? And ");
		sqlBuffer1.append("ComCode = ?  ");
		// Parameters 1 to 3 follow the order of the WHERE clause: UnitType, UnitCode, ComCode.
		dbManager.prepareStatement(sqlBuffer1.toString());
		dbManager.setString(1, unitType);
		dbManager.setString(2, unitCode);
		dbManager.setString(3, comCode);
		dbManager.executePreparedUpdate();
	}

	/**
	 * Update sql
	 * 
	 * @param vsInvoiceLevelDto
	 */
	public void update(com.sylarix.payment.dto.domain.VsInvoiceLevelDto vsInvoiceLevelDto) throws Exception {
		// SET covers every column except UnitType and UnitCode, which appear only in the WHERE
		// clause and so are never changed by this method.
		StringBuffer sqlBuffer1 = new StringBuffer(200);
		sqlBuffer1.append("UPDATE VsInvoiceLevel SET ");
		sqlBuffer1.append("UnitName = ?, ");
		sqlBuffer1.append("ComCode = ?, ");
		sqlBuffer1.append("ComName = ?, ");
		sqlBuffer1.append("LevelNo = ?, ");
		sqlBuffer1.append("ManageLevel = ?, ");
		sqlBuffer1.append("ValidStatus = ?, ");
		sqlBuffer1.append("Remark = ?, ");
		sqlBuffer1.append("Flag = ?, ");
		sqlBuffer1.append("StartCloseDate = ?, ");
		sqlBuffer1.append("InvalidDate = ?, ");
		sqlBuffer1.append("AccountCode = ? ");
		// The logged text is built from scratch rather than copied from sqlBuffer1, restating the
		// SET columns with inline values and then the three key columns.
		if (logger.isDebugEnabled()) {
			StringBuffer sqlBuffer2 = new StringBuffer(sqlBuffer1.length() * 4);
			sqlBuffer2.append("UPDATE VsInvoiceLevel SET ");
			sqlBuffer2.append("UnitName = '" + vsInvoiceLevelDto.getUnitName() + "', ");
			sqlBuffer2.append("ComCode = '" + vsInvoiceLevelDto.getComCode() + "', ");
			sqlBuffer2.append("ComName = '" + vsInvoiceLevelDto.getComName() + "', ");
			sqlBuffer2.append("LevelNo = " + vsInvoiceLevelDto.getLevelNo() + ", ");
			sqlBuffer2.append("ManageLevel = " + vsInvoiceLevelDto.getManageLevel() + ", ");
			sqlBuffer2.append("ValidStatus = '" + vsInvoiceLevelDto.getValidStatus() + "', ");
			sqlBuffer2.append("Remark = '" + vsInvoiceLevelDto.getRemark() + "', ");
			sqlBuffer2.append("Flag = '" + vsInvoiceLevelDto.getFlag() + "', ");
			sqlBuffer2.append("StartCloseDate = '" + vsInvoiceLevelDto.getStartCloseDate() + "', ");
			sqlBuffer2.append("InvalidDate = '" + vsInvoiceLevelDto.getInvalidDate() + "', ");
			sqlBuffer2.append("AccountCode = '" + vsInvoiceLevelDto.getAccountCode() + "' ");
			sqlBuffer2.append("WHERE ");
			sqlBuffer2.append("UnitType=").append("'").append(vsInvoiceLevelDto.getUnitType()).append("' AND ");
			sqlBuffer2.append("UnitCode=").append("'").append(vsInvoiceLevelDto.getUnitCode()).append("' AND ");
			sqlBuffer2.append("ComCode=").append("'").append(vsInvoiceLevelDto.getComCode()).append("'");
			logger.debug(sqlBuffer2.toString());
		}
		// The WHERE placeholders come after the eleven SET placeholders, so they are bound at
		// positions 12 to 14.
		sqlBuffer1.append("WHERE ");
		sqlBuffer1.append("UnitType = ? And ");
		sqlBuffer1.append("UnitCode = ? And ");
		sqlBuffer1.append("ComCode = ?");
		dbManager.prepareStatement(sqlBuffer1.toString());
		dbManager.setString(1, vsInvoiceLevelDto.getUnitName());
		// ComCode is bound from the same getter here and at position 14, so the value written
		// always equals the one matched; this method cannot move a row to another ComCode.
		dbManager.setString(2, vsInvoiceLevelDto.getComCode());
		dbManager.setString(3, vsInvoiceLevelDto.getComName());
		dbManager.setLong(4, vsInvoiceLevelDto.getLevelNo());
		dbManager.setLong(5, vsInvoiceLevelDto.getManageLevel());
		dbManager.setString(6, vsInvoiceLevelDto.getValidStatus());
		dbManager.setString(7, vsInvoiceLevelDto.getRemark());
		dbManager.setString(8, vsInvoiceLevelDto.getFlag());
		dbManager.setDateTime(9, vsInvoiceLevelDto.getStartCloseDate());
		dbManager.setDateTime(10, vsInvoiceLevelDto.getInvalidDate());
		dbManager.setString(11, vsInvoiceLevelDto.getAccountCode());
		dbManager.setString(12, vsInvoiceLevelDto.getUnitType());
		dbManager.setString(13, vsInvoiceLevelDto.getUnitCode());
		dbManager.setString(14, vsInvoiceLevelDto.getComCode());
		dbManager.executePreparedUpdate();
	}

	/**
	 * Find sql By Primary Key
	 * 
	 * @param unitType
	 * @param unitCode
	 * @param comCode
	 * @return the matching row, or null if none
	 */
	public com.sylarix.payment.dto.domain.VsInvoiceLevelDto findByPrimaryKey(String unitType, String unitCode, String comCode)
			throws Exception {
		// The WHERE clause is added only after the debug branch, so the logged copy carries
		// literal key values while the prepared text carries placeholders.
		StringBuffer sqlBuffer1 = new StringBuffer(200);
		sqlBuffer1.append("SELECT ");
		sqlBuffer1.append("UnitType,");
		sqlBuffer1.append("UnitCode,");
		sqlBuffer1.append("UnitName,");
		sqlBuffer1.append("ComCode,");
		sqlBuffer1.append("ComName,");
		sqlBuffer1.append("LevelNo,");
		sqlBuffer1.append("ManageLevel,");
		sqlBuffer1.append("ValidStatus,");
		sqlBuffer1.append("Remark,");
		sqlBuffer1.append("Flag,");
		sqlBuffer1.append("StartCloseDate,");
		sqlBuffer1.append("InvalidDate,");
		sqlBuffer1.append("AccountCode ");
		sqlBuffer1.append("FROM VsInvoiceLevel ");
		if (logger.isDebugEnabled()) {
			StringBuffer sqlBuffer2 = new StringBuffer(sqlBuffer1.length() * 4);
			sqlBuffer2.append(sqlBuffer1.toString());
			sqlBuffer2.append("WHERE ");
			sqlBuffer2.append("UnitType=").append("'").append(unitType).append("' AND ");
			sqlBuffer2.append("UnitCode=").append("'").append(unitCode).append("' AND ");
			sqlBuffer2.append("ComCode=").append("'").append(comCode).append("'");
			logger.debug(sqlBuffer2.toString());
		}
		sqlBuffer1.append("WHERE ");
        sqlBuffer1.append("UnitType = ? And ");
        sqlBuffer1.append("UnitCode = ? And ");
        sqlBuffer1.append("ComCode = ? ");
		dbManager.prepareStatement(sqlBuffer1.toString());
		dbManager.setString(1, unitType);
		dbManager.setString(2, unitCode);
		dbManager.setString(3, comCode);
		// Only the first row is read; if the query returns no row, vsInvoiceLevelDto stays null
		// and that null is returned.
		ResultSet resultSet = dbManager.executePreparedQuery();
		com.sylarix.payment.dto.domain.VsInvoiceLevelDto vsInvoiceLevelDto = null;
		if (resultSet.next()) {
			vsInvoiceLevelDto = new com.sylarix.payment.dto.domain.VsInvoiceLevelDto();
			// Getter indexes follow the SELECT column order above, from 1 for UnitType to 13 for
			// AccountCode.
			vsInvoiceLevelDto.setUnitType(dbManager.getString(resultSet, 1));
			vsInvoiceLevelDto.setUnitCode(dbManager.getString(resultSet, 2));
			vsInvoiceLevelDto.setUnitName(dbManager.getString(resultSet, 3));
			vsInvoiceLevelDto.setComCode(dbManager.getString(resultSet, 4));
			vsInvoiceLevelDto.setComName(dbManager.getString(resultSet, 5));
			vsInvoiceLevelDto.setLevelNo(dbManager.getLong(resultSet, 6));
			vsInvoiceLevelDto.setManageLevel(dbManager.getLong(resultSet, 7));
			vsInvoiceLevelDto.setValidStatus(dbManager.getString(resultSet, 8));
			vsInvoiceLevelDto.setRemark(dbManager.getString(resultSet, 9));
			vsInvoiceLevelDto.setFlag(dbManager.getString(resultSet, 10));
			vsInvoiceLevelDto.setStartCloseDate(dbManager.getDateTime(resultSet, 13, 11));
			vsInvoiceLevelDto.setInvalidDate(dbManager.getDateTime(resultSet, 13, 12));
			vsInvoiceLevelDto.setAccountCode(dbManager.getString(resultSet, 13));
		}
		// Closed after mapping, whether or not a row was found.
		resultSet.close();
		return vsInvoiceLevelDto;
	}

	/**
	 * Find sql By Conditions
	 * 
	 * @param condition
	 * @param startPage
	 * @param pageSize
	 * @return Collection
	 */
	public Collection findByConditions(String condition, int startPage, int pageSize) throws Exception {
		// condition is appended verbatim after WHERE, so it must be a complete SQL boolean
		// expression without the WHERE keyword, such as 1=1 to select every row.
		StringBuffer sqlBuffer1 = new StringBuffer(200);
		sqlBuffer1.append("SELECT ");
		sqlBuffer1.append("UnitType,");
		sqlBuffer1.append("UnitCode,");
		sqlBuffer1.append("UnitName,");
		sqlBuffer1.append("ComCode,");
		sqlBuffer1.append("ComName,");
		sqlBuffer1.append("LevelNo,");
		sqlBuffer1.append("ManageLevel,");
		sqlBuffer1.append("ValidStatus,");
		sqlBuffer1.append("Remark,");
		sqlBuffer1.append("Flag,");
		sqlBuffer1.append("StartCloseDate,");
		sqlBuffer1.append("InvalidDate,");
		sqlBuffer1.append("AccountCode ");
		sqlBuffer1.append("FROM VsInvoiceLevel WHERE ");
		sqlBuffer1.append(condition);
		if (logger.isDebugEnabled()) {
			logger.debug(sqlBuffer1.toString());
		}
		// Run as plain text rather than prepared, since the condition is already part of the SQL
		// string.
		ResultSet resultSet = dbManager.executeQuery(sqlBuffer1.toString());
		int i = 0;
		// Skips earlier pages: startPage 3 with pageSize 20 locates past 20 * (3 - 1) = 40 rows,
		// so the loop begins at row 41. A startPage of 0 or 1 skips nothing.
		if (startPage > 1) {
			dbManager.locate(resultSet, pageSize * (startPage - 1));
		}
		// pageSize only sets the initial list capacity here; a negative value makes the ArrayList
		// constructor throw IllegalArgumentException.
		Collection vsInvoiceLevelDtos = new ArrayList(pageSize);
		com.sylarix.payment.dto.domain.VsInvoiceLevelDto vsInvoiceLevelDto = null;
		// i counts rows read after the skip. With startPage above zero the loop stops when i
		// reaches pageSize + 1, so at most pageSize DTOs are added, and startPage 1 with pageSize
		// 0 gives an empty list. With startPage 0 the check never fires and every remaining row is
		// returned.
		while (resultSet.next()) {
			i++;
			if ((startPage > 0) && (i > pageSize)) {
				break;
			}
			vsInvoiceLevelDto = new com.sylarix.payment.dto.domain.VsInvoiceLevelDto();

			vsInvoiceLevelDto.setUnitType(dbManager.getString(resultSet, 1));
			vsInvoiceLevelDto.setUnitCode(dbManager.getString(resultSet, 2));
			vsInvoiceLevelDto.setUnitName(dbManager.getString(resultSet, 3));
			vsInvoiceLevelDto.setComCode(dbManager.getString(resultSet, 4));
			vsInvoiceLevelDto.setComName(dbManager.getString(resultSet, 5));
			vsInvoiceLevelDto.setLevelNo(dbManager.getLong(resultSet, 6));
			vsInvoiceLevelDto.setManageLevel(dbManager.getLong(resultSet, 7));
			vsInvoiceLevelDto.setValidStatus(dbManager.getString(resultSet, 8));
			vsInvoiceLevelDto.setRemark(dbManager.getString(resultSet, 9));
			vsInvoiceLevelDto.setFlag(dbManager.getString(resultSet, 10));
			vsInvoiceLevelDto.setStartCloseDate(dbManager.getDateTime(resultSet, 13, 11));
			vsInvoiceLevelDto.setInvalidDate(dbManager.getDateTime(resultSet, 13, 12));
			vsInvoiceLevelDto.setAccountCode(dbManager.getString(resultSet, 13));
			vsInvoiceLevelDtos.add(vsInvoiceLevelDto);
		}
		// Closed only after the loop ends, either by running out of rows or by the page-size
		// break.
		resultSet.close();
		return vsInvoiceLevelDtos;
	}

	/**
	 * Complete Find sql By Conditions
	 * 
	 * @param conditions
	 * @return Collection
	 */
	public Collection findByConditions(String conditions) throws Exception {
		// A startPage of 0 turns paging off, so every row matching conditions is returned; the
		// pageSize of 0 only sizes the initial list.
		return findByConditions(conditions, 0, 0);
	}
	/**
	 * Delete sql By Conditions
	 * 
	 * @param conditions
	 * @return number of deleted rows
	 */
	public int deleteByConditions(String conditions) throws Exception {
		// Deletes every row matching the appended conditions text and returns the count reported
		// by executeUpdate; a condition that is always true, such as 1=1, empties the table.
		StringBuffer sqlBuffer1 = new StringBuffer(100);
		sqlBuffer1.append("DELETE FROM VsInvoiceLevel WHERE ");
		sqlBuffer1.append(conditions);
		if (logger.isDebugEnabled()) {
			logger.debug(sqlBuffer1.toString());
		}
		int iUpdated = dbManager.executeUpdate(sqlBuffer1.toString());
		return iUpdated;
	}
	/**
	 * find count
	 * 
	 * @param conditions
	 * @return count
	 */
	public int getCount(String conditions) throws Exception {
		// The -1 is replaced by the value read from the result below before the method returns
		// normally.
		int iCount = -1;
		StringBuffer sqlBuffer1 = new StringBuffer(100);
		sqlBuffer1.append("SELECT count(*) FROM VsInvoiceLevel WHERE ");
		sqlBuffer1.append(conditions);
		if (logger.isDebugEnabled()) {
			logger.debug(sqlBuffer1.toString());
		}
		ResultSet resultSet = dbManager.executeQuery(sqlBuffer1.toString());
		// A count(*) query without GROUP BY yields exactly one row, so next() is called once and
		// its result is not checked before column 1 is read.
		resultSet.next();
		iCount = dbManager.getInt(resultSet, 1);
		resultSet.close();
		return iCount;
	}
}
