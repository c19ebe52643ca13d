/*
 * Reads and writes VsMarkHis table rows as VsMarkHisDto objects through a shared DBManager. The
 * keyed operations (delete, update, findByPrimaryKey) find a row by VisaSerialNo plus VisaCode and
 * bind every value as a parameter. The ...ByConditions methods and getCount append the caller's
 * text after Where unchanged. Each method follows the same order: build the SQL, log a readable
 * form of it when debug is on, run it on dbManager, then copy result columns 1 to 19 onto the DTO
 * in select-list order. insertAll and the one-argument findByConditions delegate to insert and the
 * paged finder.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkHisDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsMarkHisBase {


	/**
	 * Supplied by the constructor and used by every method. In each keyed method the statement is
	 * prepared first, then its parameters are bound, then it is executed, so those calls must stay
	 * in that order.
	 */
	protected DBManager dbManager = null;

	private static Log logger = LogFactory.getLog(DBVsMarkHisBase.class);

	public DBVsMarkHisBase(DBManager dbManager) {
		this.dbManager = dbManager;
	}

	public void insert(final VsMarkHisDto vsMarkHisDto) throws
			Exception {

		// The column order here fixes the placeholder indices used below, from VisaPre as 1 to
		// ComCode as 19, so the nineteen question marks and the setter indices must change
		// together with this list.
		final String mainStatement =
				" Insert Into VsMarkHis ( VisaPre, VisaSerialNo, VisaCode, VisaName, PressBatchNo, BusinessNo, VisaAmount, UseDate, UserType, UserCode, UserName, VisaStatus, ProvideTimes, RecycleTimes, VerifiedCancelFlag, BeforeStatus, Remark, Flag, ComCode)";
		final String statement =
				mainStatement + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		// The readable copy is only built when debug logging is on, so normal runs skip the string
		// concatenation. The quotes around values are only for display. ProvideTimes and
		// RecycleTimes are printed without quotes because they are numbers.
		if (logger.isDebugEnabled()) {
			String debugStatement =
					mainStatement + " values(" +
							"'" + vsMarkHisDto.getVisaPre() + "'," +
							"'" + vsMarkHisDto.getVisaSerialNo() +
							"'," +
							"'" + vsMarkHisDto.getVisaCode() + "'," +
							"'" + vsMarkHisDto.getVisaName() + "'," +
							"'" + vsMarkHisDto.getPressBatchNo() +
							"'," +
							"'" + vsMarkHisDto.getBusinessNo() + "'," +
							"'" + vsMarkHisDto.getVisaAmount() +
							"'," +
							"'" + vsMarkHisDto.getUseDate() + "'," +
							"'" + vsMarkHisDto.getUserType() + "'," +
							"'" + vsMarkHisDto.getUserCode() + "'," +
							"'" + vsMarkHisDto.getUserName() + "'," +
							"'" + vsMarkHisDto.getVisaStatus() + "'," +
							"" + vsMarkHisDto.getProvideTimes()+"," +
							"" + vsMarkHisDto.getRecycleTimes()+"," +
							"'" + vsMarkHisDto.getVerifiedCancelFlag() + "'," +
							"'" + vsMarkHisDto.getBeforeStatus() + "'," +
							"'" + vsMarkHisDto.getRemark() + "'," +
                            "'" + vsMarkHisDto.getFlag() + "'," +
                            "'" + vsMarkHisDto.getComCode() + "')";
			logger.debug(debugStatement);
		}

		dbManager.prepareStatement(statement);

		// Each index matches the position of its column in the list above. For example, UseDate is
		// the eighth column, so it is bound at 8 with setDateTime.
		dbManager.setString(1, vsMarkHisDto.getVisaPre());
		dbManager.setString(2, vsMarkHisDto.getVisaSerialNo());
		dbManager.setString(3, vsMarkHisDto.getVisaCode());
		dbManager.setString(4, vsMarkHisDto.getVisaName());
		dbManager.setString(5, vsMarkHisDto.getPressBatchNo());
		dbManager.setString(6, vsMarkHisDto.getBusinessNo());
		dbManager.setDouble(7, vsMarkHisDto.getVisaAmount());
		dbManager.setDateTime(8, vsMarkHisDto.getUseDate());
		dbManager.setString(9, vsMarkHisDto.getUserType());
		dbManager.setString(10, vsMarkHisDto.getUserCode());
		dbManager.setString(11, vsMarkHisDto.getUserName());
		dbManager.setString(12, vsMarkHisDto.getVisaStatus());
		dbManager.setDouble(13, vsMarkHisDto.getProvideTimes());
		dbManager.setDouble(14, vsMarkHisDto.getRecycleTimes());
		dbManager.setString(15, vsMarkHisDto.getVerifiedCancelFlag());
		dbManager.setString(16, vsMarkHisDto.getBeforeStatus());
		dbManager.setString(17, vsMarkHisDto.getRemark());
        dbManager.setString(18, vsMarkHisDto.getFlag());
        dbManager.setString(19, vsMarkHisDto.getComCode());
		dbManager.executePreparedUpdate();

		logger.info("DBVsMarkHisBase.insert() success!");
	}

	/**
	 * Inserts the elements one by one in iterator order, each through its own insert call. An
	 * empty collection does nothing. An element that is not a VsMarkHisDto fails the cast. The
	 * first exception ends the loop, and rows already inserted are not undone here.
	 */
	public void insertAll(final Collection collection) throws Exception {

		Iterator iterator = collection.iterator();

		while (iterator.hasNext()) {

			VsMarkHisDto vsMarkHisDto = (VsMarkHisDto) iterator.next();

			insert(vsMarkHisDto);
		}
	}

	/**
	 * Removes the row or rows whose VisaSerialNo and VisaCode both equal the arguments. The code
	 * does not look at how many rows were removed.
	 */
	public void delete(final String visaSerialNo, final String visaCode) throws
			Exception {

		final String statement =
				" Delete From VsMarkHis Where " +
				" VisaSerialNo = ?" +
				" And " +
				" VisaCode = ?";

		if (logger.isDebugEnabled()) {
			String debugStatement =
					"Delete From VsMarkHis Where " +
					" VisaSerialNo = '" + visaSerialNo + "'" +
					" And " +
					" VisaCode = '" + visaCode + "'";
			logger.debug(debugStatement);
		}

		dbManager.prepareStatement(statement);

		dbManager.setString(1, visaSerialNo);
		dbManager.setString(2, visaCode);
		dbManager.executePreparedUpdate();

		logger.info("DBVsMarkHisBase.delete() success!");
	}

	public void update(final VsMarkHisDto vsMarkHisDto) throws Exception {

		// VisaSerialNo and VisaCode are left out of the Set list and appear only in Where, so this
		// method can never change a row's key. It overwrites every other column with the DTO's
		// values, including nulls.
		final String statement =
				" Update VsMarkHis Set" +
				" VisaPre = ?," +
				" VisaName = ?," +
				" PressBatchNo = ?," +
				" BusinessNo = ?," +
				" VisaAmount = ?," +
				" UseDate = ?," +
				" UserType = ?," +
				" UserCode = ?," +
				" UserName = ?," +
				" VisaStatus = ?," +
				" ProvideTimes = ?," +
				" RecycleTimes = ?," +
				" VerifiedCancelFlag = ?," +
				" BeforeStatus = ?," +
				" Remark = ?," +
                " Flag = ?," +
                " ComCode = ?" +
				" Where " +
				" VisaSerialNo = ?" +
				" And " +
				" VisaCode = ?";



		if (logger.isDebugEnabled()) {
			String debugStatement =
					"Update VsMarkHis Set " +
					" VisaPre = '" + vsMarkHisDto.getVisaPre() + "'," +
					" VisaSerialNo = '" + vsMarkHisDto.getVisaSerialNo() +
					"'," +
					" VisaCode = '" + vsMarkHisDto.getVisaCode() + "'," +
					" VisaName = '" + vsMarkHisDto.getVisaName() + "'," +
					" PressBatchNo = '" + vsMarkHisDto.getPressBatchNo() +
					"'," +
					" BusinessNo = '" + vsMarkHisDto.getBusinessNo() + "'," +
					" VisaAmount = '" + vsMarkHisDto.getVisaAmount() +
					"'," +
					" UseDate = '" + vsMarkHisDto.getUseDate() + "'," +
					" UserType = '" + vsMarkHisDto.getUserType() + "'," +
					" UserCode = '" + vsMarkHisDto.getUserCode() + "'," +
					" UserName = '" + vsMarkHisDto.getUserName() + "'," +
					" VisaStatus = '" + vsMarkHisDto.getVisaStatus() + "'," +
					" ProvideTimes = "  + vsMarkHisDto.getProvideTimes()+"," +
					" RecycleTimes = "  + vsMarkHisDto.getRecycleTimes()+"," +
					" VerifiedCancelFlag = '" +
					vsMarkHisDto.getVerifiedCancelFlag() + "'," +
					" BeforeStatus = '" + vsMarkHisDto.getBeforeStatus() +
					"'," +
					" Remark = '" + vsMarkHisDto.getRemark() + "'," +
					" Flag = '" + vsMarkHisDto.getFlag() + "'" +
                    " ComCode = '" + vsMarkHisDto.getComCode() + "'" +
                    " Where " +
					" VisaSerialNo = '" + vsMarkHisDto.getVisaSerialNo() +
					"' And " +
					" VisaCode = '" + vsMarkHisDto.getVisaCode() + "'";
			logger.debug(debugStatement);
		}

		dbManager.prepareStatement(statement);

		dbManager.setString(1, vsMarkHisDto.getVisaPre());
		dbManager.setString(2, vsMarkHisDto.getVisaName());
		dbManager.setString(3, vsMarkHisDto.getPressBatchNo());
		dbManager.setString(4, vsMarkHisDto.getBusinessNo());
		dbManager.setDouble(5, vsMarkHisDto.getVisaAmount());
		dbManager.setDateTime(6, vsMarkHisDto.getUseDate());
		dbManager.setString(7, vsMarkHisDto.getUserType());
		dbManager.setString(8, vsMarkHisDto.getUserCode());
		dbManager.setString(9, vsMarkHisDto.getUserName());
		dbManager.setString(10, vsMarkHisDto.getVisaStatus());
		dbManager.setDouble(11, vsMarkHisDto.getProvideTimes());
		dbManager.setDouble(12, vsMarkHisDto.getRecycleTimes());
		dbManager.setString(13, vsMarkHisDto.getVerifiedCancelFlag());
		dbManager.setString(14, vsMarkHisDto.getBeforeStatus());
		dbManager.setString(15, vsMarkHisDto.getRemark());
		dbManager.setString(16, vsMarkHisDto.getFlag());
        dbManager.setString(17, vsMarkHisDto.getComCode());
		// The key is bound last, at 18 and 19, because the two Where placeholders come after the
		// seventeen Set placeholders.
		dbManager.setString(18, vsMarkHisDto.getVisaSerialNo());
		dbManager.setString(19, vsMarkHisDto.getVisaCode());

		dbManager.executePreparedUpdate();

		logger.info("DBVsMarkHisBase.update() success!");
	}

	/**
	 * Returns null when no row has this VisaSerialNo and VisaCode pair. Otherwise it returns a new
	 * DTO filled from the first matching row.
	 */
	public VsMarkHisDto findByPrimaryKey(final String visaSerialNo,final String visaCode) throws Exception {

		final String mainStatement =
				" Select VisaPre, VisaSerialNo, VisaCode, VisaName," +
				" PressBatchNo, BusinessNo, VisaAmount, UseDate, UserType, UserCode, UserName," +
				" VisaStatus, ProvideTimes, RecycleTimes, VerifiedCancelFlag, BeforeStatus," +
				" Remark, Flag, ComCode From VsMarkHis";
		final String statement =
				mainStatement +
				" Where " +
				" VisaSerialNo = ?" +
				" And " +
				" VisaCode = ?";

		VsMarkHisDto vsMarkHisDto = null;

		if (logger.isDebugEnabled()) {
			String debugStatement =
					mainStatement +
					" Where " +
					" VisaSerialNo = '" + visaSerialNo + "'" +
					" And " +
					" VisaCode = '" + visaCode + "'";
			logger.debug(debugStatement);
		}

		dbManager.prepareStatement(statement);

		dbManager.setString(1, visaSerialNo);
		dbManager.setString(2, visaCode);
		ResultSet resultSet = dbManager.executePreparedQuery();

		// Only one row is read, so any further rows with the same key pair would be ignored.
		if (resultSet.next()) {
			  vsMarkHisDto = new VsMarkHisDto();

			  vsMarkHisDto.setVisaPre(dbManager.getString(resultSet, 1));
			  vsMarkHisDto.setVisaSerialNo(dbManager.getString(resultSet, 2));
			  vsMarkHisDto.setVisaCode(dbManager.getString(resultSet, 3));
			  vsMarkHisDto.setVisaName(dbManager.getString(resultSet, 4));
			  vsMarkHisDto.setPressBatchNo(dbManager.getString(resultSet, 5));
			  vsMarkHisDto.setBusinessNo(dbManager.getString(resultSet, 6));
			  vsMarkHisDto.setVisaAmount(dbManager.getDouble(resultSet, 7));
			  vsMarkHisDto.setUseDate(dbManager.getDateTime(resultSet, 13, 8));
			  vsMarkHisDto.setUserType(dbManager.getString(resultSet, 9));
			  vsMarkHisDto.setUserCode(dbManager.getString(resultSet, 10));
			  vsMarkHisDto.setUserName(dbManager.getString(resultSet, 11));
			  vsMarkHisDto.setVisaStatus(dbManager.getString(resultSet, 12));
			  vsMarkHisDto.setProvideTimes(dbManager.getInt(resultSet, 13));
			  vsMarkHisDto.setRecycleTimes(dbManager.getInt(resultSet, 14));
			  vsMarkHisDto.setVerifiedCancelFlag(dbManager.getString(resultSet, 15));
			  vsMarkHisDto.setBeforeStatus(dbManager.getString(resultSet, 16));
			  vsMarkHisDto.setRemark(dbManager.getString(resultSet, 17));
              vsMarkHisDto.setFlag(dbManager.getString(resultSet, 18));
              vsMarkHisDto.setComCode(dbManager.getString(resultSet, 19));

		}

		resultSet.close();

		logger.info("DBVsMarkHisBase.findByPrimaryKey() success!");

		return vsMarkHisDto;
	}

	/**
	 * Returns the matching rows as VsMarkHisDto objects, paged by pageNo and rowsPerPage. pageNo 0
	 * or less returns every row. pageNo 1 returns the first rowsPerPage rows, and a higher pageNo
	 * skips the pages before it. The conditions text is placed after Where unchanged, so it must
	 * be a complete predicate.
	 */
	public Collection findByConditions(final String conditions, int pageNo,
			int rowsPerPage) throws Exception {

		String statement =
				"Select VisaPre, VisaSerialNo, VisaCode, VisaName," +
				" PressBatchNo, BusinessNo, VisaAmount, UseDate, UserType, UserCode, UserName," +
				" VisaStatus, ProvideTimes, RecycleTimes, VerifiedCancelFlag, BeforeStatus," +
				" Remark, Flag, ComCode From VsMarkHis Where " + conditions;

		logger.debug(statement);

		Collection collection = new ArrayList();

		VsMarkHisDto vsMarkHisDto = null;

		ResultSet resultSet = dbManager.executeQuery(statement);
		try {

		int currentIndex = 0;

		// skip the rows of the preceding pages
		if (pageNo > 1) {
			// Skips rowsPerPage * (pageNo - 1) rows before reading. For example, pageNo 3 with
			// rowsPerPage 10 skips 20 rows, and the loop then collects rows 21 to 30.
			dbManager.locate(resultSet, rowsPerPage * (pageNo - 1));
		}

		while (resultSet.next()) {

			currentIndex++;

			// currentIndex counts only the rows read after the skip. With rowsPerPage 10 it
			// reaches 11 on the eleventh row, and the loop stops before mapping that row. When
			// pageNo is 0 or less there is no limit.
			if (pageNo > 0 && currentIndex > rowsPerPage) {
				break;
			}

			vsMarkHisDto = new VsMarkHisDto();

			// Result indices follow the select list above, from VisaPre at 1 to ComCode at 19.
			// ProvideTimes and RecycleTimes are read with getInt.
			vsMarkHisDto.setVisaPre(dbManager.getString(resultSet, 1));
			vsMarkHisDto.setVisaSerialNo(dbManager.getString(resultSet, 2));
			vsMarkHisDto.setVisaCode(dbManager.getString(resultSet, 3));
			vsMarkHisDto.setVisaName(dbManager.getString(resultSet, 4));
			vsMarkHisDto.setPressBatchNo(dbManager.getString(resultSet, 5));
			vsMarkHisDto.setBusinessNo(dbManager.getString(resultSet, 6));
			vsMarkHisDto.setVisaAmount(dbManager.getDouble(resultSet, 7));
			vsMarkHisDto.setUseDate(dbManager.getDateTime(resultSet, 13, 8));
			vsMarkHisDto.setUserType(dbManager.getString(resultSet, 9));
			vsMarkHisDto.setUserCode(dbManager.getString(resultSet, 10));
			vsMarkHisDto.setUserName(dbManager.getString(resultSet, 11));
			vsMarkHisDto.setVisaStatus(dbManager.getString(resultSet, 12));
			vsMarkHisDto.setProvideTimes(dbManager.getInt(resultSet, 13));
			vsMarkHisDto.setRecycleTimes(dbManager.getInt(resultSet, 14));
			vsMarkHisDto.setVerifiedCancelFlag(dbManager.getString(resultSet, 15));
			vsMarkHisDto.setBeforeStatus(dbManager.getString(resultSet, 16));
			vsMarkHisDto.setRemark(dbManager.getString(resultSet, 17));
            vsMarkHisDto.setFlag(dbManager.getString(resultSet, 18));
            vsMarkHisDto.setComCode(dbManager.getString(resultSet, 19));

			collection.add(vsMarkHisDto);
		}

		} finally {
			// The finally block closes the result set even if locating or mapping a row throws.
			resultSet.close();
		}

		logger.info("DBVsMarkHisBase.findByConditions() success!");

		return collection;
	}

	public Collection findByConditions(final String conditions) throws
			Exception {

		// pageNo 0 turns off both the skip and the row limit, so every row matching the conditions
		// is returned.
		return findByConditions(conditions, 0, 0);
	}

	/**
	 * Deletes every row matching the caller's predicate text and returns the count reported by
	 * executeUpdate.
	 */
	public int deleteByConditions(final String conditions) throws Exception {

		int rowsDeleted = 0;

		String statement = "Delete From VsMarkHis Where " + conditions;

		logger.debug(statement);

		rowsDeleted = dbManager.executeUpdate(statement);

		logger.info("DBVsMarkHisBase.deleteByConditions() success!");

		return rowsDeleted;
	}

	public int getCount(final String conditions) throws Exception {

		// Starts at -1, but the value is always replaced by the count read below before it is
		// returned.
		int rowsCounted = -1;

		String statement = "Select count(*) from VsMarkHis Where " + conditions;

		logger.debug(statement);

		ResultSet resultSet = dbManager.executeQuery(statement);
		// A count(*) query returns exactly one row, so the result of next() is not checked before
		// column 1 is read.
		resultSet.next();
		rowsCounted = dbManager.getInt(resultSet, 1);

		resultSet.close();

		logger.info("DBVsMarkHisBase.getCount() success!");

		return rowsCounted;
	}

}
