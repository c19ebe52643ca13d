/*
 * Maps rows of the VsCollate table to and from VsCollateDto objects through a DBManager that the
 * caller supplies. Each single-row method follows the same order: build the SQL with placeholders,
 * optionally log a readable copy with the values inlined, prepare the statement, bind the values
 * by position, then execute. The condition-based methods append a caller-supplied WHERE fragment
 * directly to the SQL text. The insertAll and findByConditions(String) methods delegate to insert
 * and to the paged findByConditions.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCollateDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
* Base DB Class 
*/
public class DBVsCollateBase
{

	/**
	* Handler for transactions.
	*/
	protected DBManager dbManager = null;

	/**
	 * Log factory
	 */
	private static Log logger = LogFactory.getLog(DBVsCollateBase.class);
    
    /**
    * Consructor
    */
	public DBVsCollateBase(DBManager dbMgr)
	{
		// The manager is stored as given; nothing here opens, commits or closes it.
		dbManager = dbMgr;
	}
    
    /**
    * Insert row in cluster's DB.
    */
	public void insert(VsCollateDto dto) throws Exception
	{
		// The thirteen listed columns must stay in the same order as the bind indexes 1 to 13
		// below.
		String strMainStatement = " Insert Into VsCollate"
			+ " ( CollateID, RecycleID, VisaCode, VisaName, StartSerialNo, EndSerialNo, Quantity, CollateUnitType, CollateUnitCode, CollateUnitName, CollateAmount, CollateDate, Flag)";

		String strStatement = strMainStatement
			+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?)";

		if (logger.isDebugEnabled())
		{
			// Built only when debug logging is on, so the string work is skipped otherwise; this
			// text is for reading and is never executed.
			String strExcuteStatement = strMainStatement + " values("
				+ "'" + dto.getCollateID() + "',"
				+ "'" + dto.getRecycleID() + "',"
				+ "'" + dto.getVisaCode() + "',"
				+ "'" + dto.getVisaName() + "',"
				+ "'" + dto.getStartSerialNo() + "',"
				+ "'" + dto.getEndSerialNo() + "',"
				+ "" + dto.getQuantity() + ","
				+ "'" + dto.getCollateUnitType() + "',"
				+ "'" + dto.getCollateUnitCode() + "',"
				+ "'" + dto.getCollateUnitName() + "',"
				+ "'" + dto.getCollateAmount() + "',"
				+ "'" + dto.getCollateDate() + "',"
				+ "'" + dto.getFlag() + "')";
			logger.debug(strExcuteStatement);
		}

		// Prepare comes first because the following setters bind values to the statement prepared
		// here, by 1-based position.
		dbManager.prepareStatement(strStatement);
		dbManager.setString(1, dto.getCollateID());
		dbManager.setString(2, dto.getRecycleID());
		dbManager.setString(3, dto.getVisaCode());
		dbManager.setString(4, dto.getVisaName());
		dbManager.setString(5, dto.getStartSerialNo());
		dbManager.setString(6, dto.getEndSerialNo());
		dbManager.setInt(7, dto.getQuantity());
		dbManager.setString(8, dto.getCollateUnitType());
		dbManager.setString(9, dto.getCollateUnitCode());
		dbManager.setString(10, dto.getCollateUnitName());
		// The amount binds as a double even though the debug text shows it quoted.
		dbManager.setDouble(11, dto.getCollateAmount());
		dbManager.setDateTime(12, dto.getCollateDate());
		dbManager.setString(13, dto.getFlag());

		dbManager.executePreparedUpdate();
		logger.info("DBVsCollateBase.insert() success!");
	} // End insert()
    
    /**
    * Insert Collection of data in cluster's DB.
    */
	public void insertAll(Collection dtoCol) throws Exception
	{
		// Rows are inserted one at a time in iteration order; an empty collection does nothing,
		// and an element that is not a VsCollateDto throws ClassCastException after any earlier
		// rows have already been written.
		Iterator it = dtoCol.iterator();
		while (it.hasNext())
		{
			VsCollateDto dto = (VsCollateDto) it.next();
			this.insert(dto);
		}
	}

	/**
	* Delete rows in cluster's DB.
	*/
	public void delete(String CollateID) throws Exception
	{
		// The key is bound as a parameter rather than concatenated into the SQL.
		String strStatement = " Delete From VsCollate"
			+ " Where  CollateID = ?";

		if (logger.isDebugEnabled())
		{
			String strExcuteStatement = "Delete From VsCollate Where  CollateID = '"
				+ CollateID + "'";
			logger.debug(strExcuteStatement);
		}

		dbManager.prepareStatement(strStatement);
		dbManager.setString(1, CollateID);
		dbManager.executePreparedUpdate();
		logger.info("DBVsCollateBase.delete() success!");
	} // End delete()
    
	/**
	* Update row in cluster's DB.
	*/
	public void update(VsCollateDto dto) throws Exception
	{
		// CollateID is left out of the SET list and used only as the key, so it binds last at
		// index 13, after the twelve other columns.
		String strStatement = " Update VsCollate Set"
			+ " RecycleID = ?, VisaCode = ?, VisaName = ?, StartSerialNo = ?, EndSerialNo = ?, Quantity = ?, CollateUnitType = ?, CollateUnitCode = ?, CollateUnitName = ?, CollateAmount = ?, CollateDate = ?, Flag = ?"
			+ " Where  CollateID = ?";

		if (logger.isDebugEnabled())
		{
			String strExcuteStatement = "Update VsCollate Set "
				+ " CollateID = '" + dto.getCollateID() + "',"
				+ " RecycleID = '" + dto.getRecycleID() + "',"
				+ " VisaCode = '" + dto.getVisaCode() + "',"
				+ " VisaName = '" + dto.getVisaName() + "',"
				+ " StartSerialNo = '" + dto.getStartSerialNo() + "',"
				+ " EndSerialNo = '" + dto.getEndSerialNo() + "',"
				+ " Quantity = " + dto.getQuantity() + ","
				+ " CollateUnitType = '" + dto.getCollateUnitType() + "',"
				+ " CollateUnitCode = '" + dto.getCollateUnitCode() + "',"
				+ " CollateUnitName = '" + dto.getCollateUnitName() + "',"
				+ " CollateAmount = '" + dto.getCollateAmount() + "',"
				+ " CollateDate = '" + dto.getCollateDate() + "',"
				+ " Flag = '" + dto.getFlag() + "'"
				+ " Where "
				+ " CollateID = '" + dto.getCollateID() + "'";
			logger.debug(strExcuteStatement);
		}

		// The bind order is shifted by one compared with insert, because CollateID moves from
		// index 1 to index 13.
		dbManager.prepareStatement(strStatement);
		dbManager.setString(1, dto.getRecycleID());
		dbManager.setString(2, dto.getVisaCode());
		dbManager.setString(3, dto.getVisaName());
		dbManager.setString(4, dto.getStartSerialNo());
		dbManager.setString(5, dto.getEndSerialNo());
		dbManager.setInt(6, dto.getQuantity());
		dbManager.setString(7, dto.getCollateUnitType());
		dbManager.setString(8, dto.getCollateUnitCode());
		dbManager.setString(9, dto.getCollateUnitName());
		dbManager.setDouble(10, dto.getCollateAmount());
		dbManager.setDateTime(11, dto.getCollateDate());
		dbManager.setString(12, dto.getFlag());
		dbManager.setString(13, dto.getCollateID());

		dbManager.executePreparedUpdate();
		logger.info("DBVsCollateBase.update() success!");
	} // End update()

	/**
	* Get row with CollateID
	* @return the matching VsCollateDto, or null if none
	*/
	public VsCollateDto findByPrimaryKey(String CollateID) throws Exception
	{
		String strMainStatement = " Select"
			+ " CollateID, RecycleID, VisaCode, VisaName, StartSerialNo, "
			+ "EndSerialNo, Quantity, CollateUnitType, CollateUnitCode, "
			+ "CollateUnitName, CollateAmount, CollateDate, Flag"
			+ " From VsCollate";

		String strStatement = strMainStatement + " Where "
			+ " CollateID = ?";

		// Stays null when no row matches, which is how callers detect a missing key.
		VsCollateDto retDto = null;

		if (logger.isDebugEnabled())
		{
			String strExcuteStatement = strMainStatement + " Where "
				+ " CollateID = '" + CollateID + "'";
			logger.debug(strExcuteStatement);
		}

		dbManager.prepareStatement(strStatement);
		dbManager.setString(1, CollateID);

		ResultSet rs = dbManager.executePreparedQuery();
		// Only the first row is read; any further rows with the same key are ignored.
		if (rs.next())
		{
			retDto = new VsCollateDto();
			retDto.setCollateID(dbManager.getString(rs, 1));
			retDto.setRecycleID(dbManager.getString(rs, 2));
			retDto.setVisaCode(dbManager.getString(rs, 3));
			retDto.setVisaName(dbManager.getString(rs, 4));
			retDto.setStartSerialNo(dbManager.getString(rs, 5));
			retDto.setEndSerialNo(dbManager.getString(rs, 6));
			retDto.setQuantity(dbManager.getInt(rs, 7));
			retDto.setCollateUnitType(dbManager.getString(rs, 8));
			retDto.setCollateUnitCode(dbManager.getString(rs, 9));
			retDto.setCollateUnitName(dbManager.getString(rs, 10));
			retDto.setCollateAmount(dbManager.getDouble(rs, 11));
			retDto.setCollateDate(dbManager.getDateTime(rs, 13, 12));
			retDto.setFlag(dbManager.getString(rs, 13));
		}
		// The result set is closed after reading whether or not a row was found.
		rs.close();

		logger.info("DBVsCollateBase.findByPrimaryKey() success!");
		return retDto;
	} // End findByPrimaryKey()
    
    /**
    * Find all rows that satifiy conditions.
    * @return Collection of VsCollateDto
    */
	public Collection findByConditions(String strConditions, int pageno,
		int row) throws Exception
	{
		// The condition text is placed after WHERE exactly as given, so it must be a complete,
		// valid expression.
		String strStatement =
			"Select CollateID, RecycleID, VisaCode, VisaName, StartSerialNo, EndSerialNo, Quantity, CollateUnitType, CollateUnitCode, CollateUnitName, CollateAmount, CollateDate, Flag"
				+ " From VsCollate Where "
				+ strConditions;
		logger.debug(strStatement);

		Collection arrCol = new ArrayList();
		VsCollateDto dto = null;

		ResultSet rs = dbManager.executeQuery(strStatement);
		// Counts rows read after any skip, so it is relative to the current page.
		int row_count = 0;
		//Skip the rows of the previous pages.
		if (pageno > 1)
		{
			// Example: pageno 3 with row 10 skips 10 × 2 = 20 rows, so reading starts at the 21st.
			dbManager.locate(rs, row * (pageno - 1));
		}

		while (rs.next())
		{
			//Check current line number.
			row_count++;

			//If over the rows, then break out.
			if (pageno > 0)
			{
				// With pageno greater than 0, at most row rows are kept; a row of 0 stops at the
				// first row and returns an empty collection. With pageno 0 or less this check is
				// skipped and every row is returned.
				if (row_count > row)
				{
					break;
				}
			}

			dto = new VsCollateDto();
			dto.setCollateID(dbManager.getString(rs, 1));
			dto.setRecycleID(dbManager.getString(rs, 2));
			dto.setVisaCode(dbManager.getString(rs, 3));
			dto.setVisaName(dbManager.getString(rs, 4));
			dto.setStartSerialNo(dbManager.getString(rs, 5));
			dto.setEndSerialNo(dbManager.getString(rs, 6));
			dto.setQuantity(dbManager.getInt(rs, 7));
			dto.setCollateUnitType(dbManager.getString(rs, 8));
			dto.setCollateUnitCode(dbManager.getString(rs, 9));
			dto.setCollateUnitName(dbManager.getString(rs, 10));
			dto.setCollateAmount(dbManager.getDouble(rs, 11));
			dto.setCollateDate(dbManager.getDateTime(rs, 13, 12));
			dto.setFlag(dbManager.getString(rs, 13));

			arrCol.add(dto);
		}
		rs.close();

		logger.info("DBVsCollateBase.findByConditions() success!");
		return arrCol;
	} // End findByConditions()

	/**
	 * Find all Rows that match conditions.
	 * @return Collection of VsCollateDto
	 */
	public Collection findByConditions(String strConditions) throws Exception
	{
		// Page number 0 turns off both the skip and the row limit, so all matching rows are
		// returned.
		return findByConditions(strConditions, 0, 0);
	} // End findByConditions()
    
    /**
    * Delete rows that satifiy conditions.
    */
	public int deleteByConditions(String strConditions) throws Exception
	{
		// No placeholders are used; the whole condition is concatenated into the DELETE.
		String strStatement = "Delete From VsCollate Where " + strConditions;
		logger.debug(strStatement);

		// Returns the value that executeUpdate reports for this statement.
		int result = dbManager.executeUpdate(strStatement);
		logger.info("DBVsCollateBase.deleteByConditions() success!");
		return result;
	} // End deleteByConditions()
	
	/**
	 * Get Rows count that match conditions.
	 * @return int
	 */
	public int getCount(String strConditions) throws Exception
	{
		// The initial -1 is always replaced once a count is read.
		int result = -1;
		String strStatement = "Select count(*) from VsCollate Where "
			+ strConditions;
		logger.debug(strStatement);
		ResultSet rs = dbManager.executeQuery(strStatement);
		// COUNT(*) always yields exactly one row, so the cursor is advanced once without testing
		// the result.
		rs.next();
		result = dbManager.getInt(rs, 1);
		rs.close();

		logger.info("DBVsCollateBase.getCount() success!");
		return result;
	} // End getCount()

} // End class
