/*
 * Maps rows of the VsCancel table to VsCancelDto objects and back through the DBManager passed to
 * the constructor, which prepares, binds and executes each statement. Every method builds its SQL
 * in a StringBuffer and logs a readable form at debug level before handing the text to dbManager.
 * The key-based methods bind values to '?' placeholders in a fixed sequence: prepareStatement
 * first, then the setters, then execute. The condition-based methods append caller text after
 * WHERE and run it directly. All column lists name the same 25 columns in one order, and every
 * parameter and result index below depends on that order.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCancelDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps no per-call state; each method completes its own statement and result handling, so one
 * instance can serve any number of calls.
 */
public class DBVsCancelBase {
	/**
	 * Protected so subclasses can issue their own statements through it; only the constructor
	 * assigns it.
	 */
	protected DBManager dbManager = null;
	/**
	 * One static logger is shared by all instances; the debug text in each method is built only
	 * when debug logging is enabled.
	 */
	private static Log logger = LogFactory.getLog(DBVsCancelBase.class);

	public DBVsCancelBase(DBManager dbManager) {
		this.dbManager = dbManager;
	}

	/**
	 * Writes one row with all 25 columns taken from the DTO, including CancelID, so the caller
	 * supplies the key. Nothing is caught here, so any failure from dbManager propagates to the
	 * caller.
	 */
	public void insert(VsCancelDto vsCancelDto) throws Exception {
		StringBuffer buffer = new StringBuffer(200);
		buffer.append("INSERT INTO VsCancel (");
		buffer.append("CancelID,");
		buffer.append("VisaCode,");
		buffer.append("VisaName,");
		buffer.append("VisaKind,");
		buffer.append("PressBatchNo,");
		buffer.append("StartSerialNo,");
		buffer.append("EndSerialNo,");
		buffer.append("Quantity,");
		buffer.append("CancelerType,");
		buffer.append("CancelerCode,");
		buffer.append("CancelerName,");
		buffer.append("CancelerComCode,");
		buffer.append("CancelerComName,");
		buffer.append("AccepterType,");
		buffer.append("AccepterCode,");
		buffer.append("AccepterName,");
		buffer.append("AccepterComCode,");
		buffer.append("AccepterComName,");
		buffer.append("SubmitDate,");
		buffer.append("CancelExplain,");
		buffer.append("OperatorCode,");
		buffer.append("InputDate,");
		buffer.append("InputTime,");
		buffer.append("Remark,");
		buffer.append("Flag ");
		buffer.append(") ");

		// This branch runs before the placeholder VALUES list is appended, so its copy still ends
		// at the column list and gets literal values instead. Four times the column text is only
		// an initial capacity; StringBuffer grows as needed. Quantity is written without quotes
		// because it is an int. A null String field appears as null inside quotes. This text is
		// only logged and never executed.
		if (logger.isDebugEnabled()) {
			StringBuffer debugBuffer = new StringBuffer(buffer.length() * 4);
			debugBuffer.append(buffer);
			debugBuffer.append("VALUES(");
			debugBuffer.append("'").append(vsCancelDto.getCancelID())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getVisaCode()).append(
					"',");
			debugBuffer.append("'").append(vsCancelDto.getVisaName()).append(
					"',");
			debugBuffer.append("'").append(vsCancelDto.getVisaKind()).append(
					"',");
			debugBuffer.append("'").append(vsCancelDto.getPressBatchNo())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getStartSerialNo())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getEndSerialNo()).append(
					"',");
			debugBuffer.append("").append(vsCancelDto.getQuantity()).append(
					",");
			debugBuffer.append("'").append(vsCancelDto.getCancelerType())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getCancelerCode())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getCancelerName())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getCancelerComCode())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getCancelerComName())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getAccepterType())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getAccepterCode())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getAccepterName())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getAccepterComCode())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getAccepterComName())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getSubmitDate()).append(
					"',");
			debugBuffer.append("'").append(vsCancelDto.getCancelExplain())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getOperatorCode())
					.append("',");
			debugBuffer.append("'").append(vsCancelDto.getInputDate()).append(
					"',");
			debugBuffer.append("'").append(vsCancelDto.getInputTime()).append(
					"',");
			debugBuffer.append("'").append(vsCancelDto.getRemark()).append(
					"',");
			debugBuffer.append("'").append(vsCancelDto.getFlag()).append("')");
			logger.debug(debugBuffer.toString());
		}

		// There are 25 placeholders, one per listed column. The setter indexes must follow the
		// column order exactly: index 8 is Quantity, bound with setInt, and 19, 22 and 23 are the
		// date-time columns, bound with setDateTime.
		buffer.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		dbManager.prepareStatement(buffer.toString());
		dbManager.setString(1, vsCancelDto.getCancelID());
		dbManager.setString(2, vsCancelDto.getVisaCode());
		dbManager.setString(3, vsCancelDto.getVisaName());
		dbManager.setString(4, vsCancelDto.getVisaKind());
		dbManager.setString(5, vsCancelDto.getPressBatchNo());
		dbManager.setString(6, vsCancelDto.getStartSerialNo());
		dbManager.setString(7, vsCancelDto.getEndSerialNo());
		dbManager.setInt(8, vsCancelDto.getQuantity());
		dbManager.setString(9, vsCancelDto.getCancelerType());
		dbManager.setString(10, vsCancelDto.getCancelerCode());
		dbManager.setString(11, vsCancelDto.getCancelerName());
		dbManager.setString(12, vsCancelDto.getCancelerComCode());
		dbManager.setString(13, vsCancelDto.getCancelerComName());
		dbManager.setString(14, vsCancelDto.getAccepterType());
		dbManager.setString(15, vsCancelDto.getAccepterCode());
		dbManager.setString(16, vsCancelDto.getAccepterName());
		dbManager.setString(17, vsCancelDto.getAccepterComCode());
		dbManager.setString(18, vsCancelDto.getAccepterComName());
		dbManager.setDateTime(19, vsCancelDto.getSubmitDate());
		dbManager.setString(20, vsCancelDto.getCancelExplain());
		dbManager.setString(21, vsCancelDto.getOperatorCode());
		dbManager.setDateTime(22, vsCancelDto.getInputDate());
		dbManager.setDateTime(23, vsCancelDto.getInputTime());
		dbManager.setString(24, vsCancelDto.getRemark());
		dbManager.setString(25, vsCancelDto.getFlag());
		dbManager.executePreparedUpdate();
	}

	/**
	 * Inserts every element through one prepared statement. Each pass rebinds all 25 parameters
	 * and queues the row with addBatch, and the whole batch runs once after the loop. The per-row
	 * binding must stay identical to insert, or the two methods would store the same DTO
	 * differently.
	 */
	public void insertAll(Collection collection) throws Exception {
		StringBuffer buffer = new StringBuffer(200);

		buffer.append("INSERT INTO VsCancel (");
		buffer.append("CancelID,");
		buffer.append("VisaCode,");
		buffer.append("VisaName,");
		buffer.append("VisaKind,");
		buffer.append("PressBatchNo,");
		buffer.append("StartSerialNo,");
		buffer.append("EndSerialNo,");
		buffer.append("Quantity,");
		buffer.append("CancelerType,");
		buffer.append("CancelerCode,");
		buffer.append("CancelerName,");
		buffer.append("CancelerComCode,");
		buffer.append("CancelerComName,");
		buffer.append("AccepterType,");
		buffer.append("AccepterCode,");
		buffer.append("AccepterName,");
		buffer.append("AccepterComCode,");
		buffer.append("AccepterComName,");
		buffer.append("SubmitDate,");
		buffer.append("CancelExplain,");
		buffer.append("OperatorCode,");
		buffer.append("InputDate,");
		buffer.append("InputTime,");
		buffer.append("Remark,");
		buffer.append("Flag ");
		buffer.append(") ");
		buffer
				.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		// Only the placeholder form is logged, since the bound values change on every row.
		if (logger.isDebugEnabled()) {
			logger.debug(buffer.toString());
		}
		dbManager.prepareStatement(buffer.toString());

		Iterator i = collection.iterator();
		while (i.hasNext()) {
			// Every element must be a VsCancelDto. Any other type makes the cast throw
			// ClassCastException before the batch is executed, so the rows already queued are not
			// run by this method.
			VsCancelDto vsCancelDto = (VsCancelDto) i.next();

			dbManager.setString(1, vsCancelDto.getCancelID());
			dbManager.setString(2, vsCancelDto.getVisaCode());
			dbManager.setString(3, vsCancelDto.getVisaName());
			dbManager.setString(4, vsCancelDto.getVisaKind());
			dbManager.setString(5, vsCancelDto.getPressBatchNo());
			dbManager.setString(6, vsCancelDto.getStartSerialNo());
			dbManager.setString(7, vsCancelDto.getEndSerialNo());
			dbManager.setInt(8, vsCancelDto.getQuantity());
			dbManager.setString(9, vsCancelDto.getCancelerType());
			dbManager.setString(10, vsCancelDto.getCancelerCode());
			dbManager.setString(11, vsCancelDto.getCancelerName());
			dbManager.setString(12, vsCancelDto.getCancelerComCode());
			dbManager.setString(13, vsCancelDto.getCancelerComName());
			dbManager.setString(14, vsCancelDto.getAccepterType());
			dbManager.setString(15, vsCancelDto.getAccepterCode());
			dbManager.setString(16, vsCancelDto.getAccepterName());
			dbManager.setString(17, vsCancelDto.getAccepterComCode());
			dbManager.setString(18, vsCancelDto.getAccepterComName());
			dbManager.setDateTime(19, vsCancelDto.getSubmitDate());
			dbManager.setString(20, vsCancelDto.getCancelExplain());
			dbManager.setString(21, vsCancelDto.getOperatorCode());
			dbManager.setDateTime(22, vsCancelDto.getInputDate());
			dbManager.setDateTime(23, vsCancelDto.getInputTime());
			dbManager.setString(24, vsCancelDto.getRemark());
			dbManager.setString(25, vsCancelDto.getFlag());
			dbManager.addBatch();
		}
		// With an empty collection nothing has been queued, but this call is still made.
		dbManager.executePreparedUpdateBatch();
	}

	/**
	 * Removes the row whose CancelID equals the argument. The debug line shows the ID in quotes,
	 * while the executed statement binds it as parameter 1.
	 */
	public void delete(String cancelID) throws Exception {
		StringBuffer buffer = new StringBuffer(100);

		buffer.append("DELETE FROM VsCancel ");
		if (logger.isDebugEnabled()) {
			StringBuffer debugBuffer = new StringBuffer(buffer.length() * 4);
			debugBuffer.append(buffer);
			debugBuffer.append("WHERE ");
			debugBuffer.append("CancelID=").append("'").append(cancelID)
					.append("'");
			logger.debug(debugBuffer.toString());
		}

		buffer.append("WHERE ");
		buffer.append("CancelID = ?");

		dbManager.prepareStatement(buffer.toString());

		dbManager.setString(1, cancelID);

		dbManager.executePreparedUpdate();

	}

	/**
	 * Overwrites all 24 non-key columns of the row matched by CancelID with the DTO's current
	 * values, so fields the caller leaves unset replace what is stored. CancelID itself cannot be
	 * changed through this method.
	 */
	public void update(VsCancelDto vsCancelDto) throws Exception {
		StringBuffer buffer = new StringBuffer(200);

		buffer.append("UPDATE VsCancel SET ");
		buffer.append("VisaCode = ?, ");
		buffer.append("VisaName = ?, ");
		buffer.append("VisaKind = ?, ");
		buffer.append("PressBatchNo = ?, ");
		buffer.append("StartSerialNo = ?, ");
		buffer.append("EndSerialNo = ?, ");
		buffer.append("Quantity = ?, ");
		buffer.append("CancelerType = ?, ");
		buffer.append("CancelerCode = ?, ");
		buffer.append("CancelerName = ?, ");
		buffer.append("CancelerComCode = ?, ");
		buffer.append("CancelerComName = ?, ");
		buffer.append("AccepterType = ?, ");
		buffer.append("AccepterCode = ?, ");
		buffer.append("AccepterName = ?, ");
		buffer.append("AccepterComCode = ?, ");
		buffer.append("AccepterComName = ?, ");
		buffer.append("SubmitDate = ?, ");
		buffer.append("CancelExplain = ?, ");
		buffer.append("OperatorCode = ?, ");
		buffer.append("InputDate = ?, ");
		buffer.append("InputTime = ?, ");
		buffer.append("Remark = ?, ");
		buffer.append("Flag = ? ");

		if (logger.isDebugEnabled()) {
			StringBuffer debugBuffer = new StringBuffer(buffer.length() * 4);
			debugBuffer.append(buffer);
			debugBuffer.append("WHERE ");
			debugBuffer.append("CancelID=").append("'").append(
					vsCancelDto.getCancelID()).append("'");
			logger.debug(debugBuffer.toString());
		}

		buffer.append("WHERE ");
		buffer.append("CancelID = ?");

		dbManager.prepareStatement(buffer.toString());

		dbManager.setString(1, vsCancelDto.getVisaCode());
		dbManager.setString(2, vsCancelDto.getVisaName());
		dbManager.setString(3, vsCancelDto.getVisaKind());
		dbManager.setString(4, vsCancelDto.getPressBatchNo());
		dbManager.setString(5, vsCancelDto.getStartSerialNo());
		dbManager.setString(6, vsCancelDto.getEndSerialNo());
		dbManager.setInt(7, vsCancelDto.getQuantity());
		dbManager.setString(8, vsCancelDto.getCancelerType());
		dbManager.setString(9, vsCancelDto.getCancelerCode());
		dbManager.setString(10, vsCancelDto.getCancelerName());
		dbManager.setString(11, vsCancelDto.getCancelerComCode());
		dbManager.setString(12, vsCancelDto.getCancelerComName());
		dbManager.setString(13, vsCancelDto.getAccepterType());
		dbManager.setString(14, vsCancelDto.getAccepterCode());
		dbManager.setString(15, vsCancelDto.getAccepterName());
		dbManager.setString(16, vsCancelDto.getAccepterComCode());
		dbManager.setString(17, vsCancelDto.getAccepterComName());
		dbManager.setDateTime(18, vsCancelDto.getSubmitDate());
		dbManager.setString(19, vsCancelDto.getCancelExplain());
		dbManager.setString(20, vsCancelDto.getOperatorCode());
		dbManager.setDateTime(21, vsCancelDto.getInputDate());
		dbManager.setDateTime(22, vsCancelDto.getInputTime());
		dbManager.setString(23, vsCancelDto.getRemark());
		dbManager.setString(24, vsCancelDto.getFlag());
		// CancelID is bound last, as parameter 25, because its placeholder sits in the WHERE
		// clause after the 24 SET placeholders. The indexes here run one lower than in insert for
		// that reason.
		dbManager.setString(25, vsCancelDto.getCancelID());
		dbManager.executePreparedUpdate();

	}

	/**
	 * Returns the matching row as a new DTO, or null when no row matches; that case is logged at
	 * info level. Only the first row is read, and columns are read by position 1 to 25 in SELECT
	 * order.
	 */
	public VsCancelDto findByPrimaryKey(String cancelID) throws Exception {
		StringBuffer buffer = new StringBuffer(200);

		buffer.append("SELECT ");
		buffer.append("CancelID,");
		buffer.append("VisaCode,");
		buffer.append("VisaName,");
		buffer.append("VisaKind,");
		buffer.append("PressBatchNo,");
		buffer.append("StartSerialNo,");
		buffer.append("EndSerialNo,");
		buffer.append("Quantity,");
		buffer.append("CancelerType,");
		buffer.append("CancelerCode,");
		buffer.append("CancelerName,");
		buffer.append("CancelerComCode,");
		buffer.append("CancelerComName,");
		buffer.append("AccepterType,");
		buffer.append("AccepterCode,");
		buffer.append("AccepterName,");
		buffer.append("AccepterComCode,");
		buffer.append("AccepterComName,");
		buffer.append("SubmitDate,");
		buffer.append("CancelExplain,");
		buffer.append("OperatorCode,");
		buffer.append("InputDate,");
		buffer.append("InputTime,");
		buffer.append("Remark,");
		buffer.append("Flag ");
		buffer.append("FROM VsCancel ");

		if (logger.isDebugEnabled()) {
			StringBuffer debugBuffer = new StringBuffer(buffer.length() * 4);
			debugBuffer.append(buffer);
			debugBuffer.append("WHERE ");
			debugBuffer.append("CancelID=").append("'").append(cancelID)
					.append("'");
			logger.debug(debugBuffer.toString());
		}

		buffer.append("WHERE ");
		buffer.append("CancelID = ?");

		dbManager.prepareStatement(buffer.toString());

		dbManager.setString(1, cancelID);

		ResultSet resultSet = dbManager.executePreparedQuery();

		VsCancelDto vsCancelDto = null;
		if (resultSet.next()) {
			vsCancelDto = new VsCancelDto();
			vsCancelDto.setCancelID(dbManager.getString(resultSet, 1));
			vsCancelDto.setVisaCode(dbManager.getString(resultSet, 2));
			vsCancelDto.setVisaName(dbManager.getString(resultSet, 3));
			vsCancelDto.setVisaKind(dbManager.getString(resultSet, 4));
			vsCancelDto.setPressBatchNo(dbManager.getString(resultSet, 5));
			vsCancelDto.setStartSerialNo(dbManager.getString(resultSet, 6));
			vsCancelDto.setEndSerialNo(dbManager.getString(resultSet, 7));
			vsCancelDto.setQuantity(dbManager.getInt(resultSet, 8));
			vsCancelDto.setCancelerType(dbManager.getString(resultSet, 9));
			vsCancelDto.setCancelerCode(dbManager.getString(resultSet, 10));
			vsCancelDto.setCancelerName(dbManager.getString(resultSet, 11));
			vsCancelDto.setCancelerComCode(dbManager.getString(resultSet, 12));
			vsCancelDto.setCancelerComName(dbManager.getString(resultSet, 13));
			vsCancelDto.setAccepterType(dbManager.getString(resultSet, 14));
			vsCancelDto.setAccepterCode(dbManager.getString(resultSet, 15));
			vsCancelDto.setAccepterName(dbManager.getString(resultSet, 16));
			vsCancelDto.setAccepterComCode(dbManager.getString(resultSet, 17));
			vsCancelDto.setAccepterComName(dbManager.getString(resultSet, 18));
			vsCancelDto.setSubmitDate(dbManager.getDateTime(resultSet,
					13, 19));
			vsCancelDto.setCancelExplain(dbManager.getString(resultSet, 20));
			vsCancelDto.setOperatorCode(dbManager.getString(resultSet, 21));
			vsCancelDto.setInputDate(dbManager.getDateTime(resultSet,
					13, 22));
			vsCancelDto.setInputTime(dbManager.getDateTime(resultSet,
					13, 23));
			vsCancelDto.setRemark(dbManager.getString(resultSet, 24));
			vsCancelDto.setFlag(dbManager.getString(resultSet, 25));
		} else {
			logger.info("DBVsCancelBase.findByPrimaryKey() failure!");
		}
		// Closed before returning; every value needed is already in the DTO.
		resultSet.close();
		return vsCancelDto;
	}

	/**
	 * The conditions text becomes everything after WHERE, so it must be a complete predicate,
	 * optionally followed by ORDER BY. pageNo and rowsPerPage select one page. A pageNo of 0 or
	 * less returns every row.
	 */
	public Collection findByConditions(String conditions, int pageNo,
			int rowsPerPage) throws Exception {
		StringBuffer buffer = new StringBuffer(200);

		buffer.append("SELECT ");
		buffer.append("CancelID,");
		buffer.append("VisaCode,");
		buffer.append("VisaName,");
		buffer.append("VisaKind,");
		buffer.append("PressBatchNo,");
		buffer.append("StartSerialNo,");
		buffer.append("EndSerialNo,");
		buffer.append("Quantity,");
		buffer.append("CancelerType,");
		buffer.append("CancelerCode,");
		buffer.append("CancelerName,");
		buffer.append("CancelerComCode,");
		buffer.append("CancelerComName,");
		buffer.append("AccepterType,");
		buffer.append("AccepterCode,");
		buffer.append("AccepterName,");
		buffer.append("AccepterComCode,");
		buffer.append("AccepterComName,");
		buffer.append("SubmitDate,");
		buffer.append("CancelExplain,");
		buffer.append("OperatorCode,");
		buffer.append("InputDate,");
		buffer.append("InputTime,");
		buffer.append("Remark,");
		buffer.append("Flag ");
		buffer.append("FROM VsCancel WHERE ");
		buffer.append(conditions);

		if (logger.isDebugEnabled()) {
			logger.debug(buffer.toString());
		}

		// Runs the assembled text directly; no placeholders are bound in this method.
		ResultSet resultSet = dbManager.executeQuery(buffer.toString());

		// Counts rows read after any positioning, so it measures rows on the current page only.
		int count = 0;
		// Pages are 1-based. For pageNo 3 and rowsPerPage 10, locate receives 10 * 2 = 20, the
		// number of rows on pages 1 and 2. Page 1 needs no skip, so locate is not called.
		if (pageNo > 1) {
			dbManager.locate(resultSet, rowsPerPage * (pageNo - 1));
		}

		// The capacity is only a size hint, but a negative rowsPerPage makes the ArrayList
		// constructor throw IllegalArgumentException.
		Collection collection = new ArrayList(rowsPerPage);
		VsCancelDto vsCancelDto = null;
		while (resultSet.next()) {
			count++;
			// The row that pushes count past rowsPerPage ends the loop without being read; with
			// rowsPerPage 10 that is the eleventh row. When pageNo is 0 or less the test is false,
			// so every remaining row is read.
			if (pageNo > 0 && count > rowsPerPage) {
				break;
			}

			vsCancelDto = new VsCancelDto();
			vsCancelDto.setCancelID(dbManager.getString(resultSet, 1));
			vsCancelDto.setVisaCode(dbManager.getString(resultSet, 2));
			vsCancelDto.setVisaName(dbManager.getString(resultSet, 3));
			vsCancelDto.setVisaKind(dbManager.getString(resultSet, 4));
			vsCancelDto.setPressBatchNo(dbManager.getString(resultSet, 5));
			vsCancelDto.setStartSerialNo(dbManager.getString(resultSet, 6));
			vsCancelDto.setEndSerialNo(dbManager.getString(resultSet, 7));
			vsCancelDto.setQuantity(dbManager.getInt(resultSet, 8));
			vsCancelDto.setCancelerType(dbManager.getString(resultSet, 9));
			vsCancelDto.setCancelerCode(dbManager.getString(resultSet, 10));
			vsCancelDto.setCancelerName(dbManager.getString(resultSet, 11));
			vsCancelDto.setCancelerComCode(dbManager.getString(resultSet, 12));
			vsCancelDto.setCancelerComName(dbManager.getString(resultSet, 13));
			vsCancelDto.setAccepterType(dbManager.getString(resultSet, 14));
			vsCancelDto.setAccepterCode(dbManager.getString(resultSet, 15));
			vsCancelDto.setAccepterName(dbManager.getString(resultSet, 16));
			vsCancelDto.setAccepterComCode(dbManager.getString(resultSet, 17));
			vsCancelDto.setAccepterComName(dbManager.getString(resultSet, 18));
			vsCancelDto.setSubmitDate(dbManager.getDateTime(resultSet,
					13, 19));
			vsCancelDto.setCancelExplain(dbManager.getString(resultSet, 20));
			vsCancelDto.setOperatorCode(dbManager.getString(resultSet, 21));
			vsCancelDto.setInputDate(dbManager.getDateTime(resultSet,
					13, 22));
			vsCancelDto.setInputTime(dbManager.getDateTime(resultSet,
					13, 23));
			vsCancelDto.setRemark(dbManager.getString(resultSet, 24));
			vsCancelDto.setFlag(dbManager.getString(resultSet, 25));
			collection.add(vsCancelDto);
		}

		resultSet.close();
		return collection;
	}

	/**
	 * Passes pageNo 0 and rowsPerPage 0. That skips no rows, sets no limit and starts the list
	 * with capacity 0, so all matching rows are returned.
	 */
	public Collection findByConditions(String conditions) throws Exception {
		return findByConditions(conditions, 0, 0);
	}

	/**
	 * Deletes every row matching the caller's predicate text and returns the count that
	 * dbManager.executeUpdate reports. The text is run as given, with nothing bound.
	 */
	public int deleteByConditions(String conditions) throws Exception {
		StringBuffer buffer = new StringBuffer(100);

		buffer.append("DELETE FROM VsCancel WHERE ");
		buffer.append(conditions);

		if (logger.isDebugEnabled()) {
			logger.debug(buffer.toString());
		}

		int count = dbManager.executeUpdate(buffer.toString());
		return count;
	}

	/**
	 * Counts rows matching the predicate. A count(*) query without grouping yields exactly one
	 * row, so a single next() positions on it. The initial -1 is replaced whenever the query and
	 * read succeed.
	 */
	public int getCount(String conditions) throws Exception {
		int count = -1;

		StringBuffer buffer = new StringBuffer(100);

		buffer.append("SELECT count(*) FROM VsCancel WHERE ");
		buffer.append(conditions);

		if (logger.isDebugEnabled()) {
			logger.debug(buffer.toString());
		}

		ResultSet resultSet = dbManager.executeQuery(buffer.toString());

		resultSet.next();
		count = dbManager.getInt(resultSet, 1);
		resultSet.close();

		return count;
	}
}
