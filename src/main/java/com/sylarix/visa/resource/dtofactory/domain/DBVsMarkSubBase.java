/*
 * Maps VsMarkSub table rows to and from VsMarkSubDto objects through a shared DBManager. It covers
 * insert, update, delete and lookup by the VisaSerialNo plus VisaCode pair, and queries, deletes
 * and counts by free-form conditions. Each keyed method prepares a statement on dbManager, binds
 * its parameters by position, then executes, so those three calls must stay in that order. Query
 * methods copy the fifteen columns into a new DTO per row by column position and close the result
 * set before returning. Condition methods append the caller's text after Where unchanged.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkSubDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsMarkSubBase
{

	/**
	 * Connection helper shared by every method. The setter and execute calls pass no statement
	 * handle, so dbManager keeps the prepared statement between prepareStatement and the execute
	 * call.
	 */
	protected DBManager dbManager = null;
	private static Log logger = LogFactory.getLog(DBVsMarkSubBase.class);
	/** 构造方法 */
	public DBVsMarkSubBase(DBManager dbManager)
	{
		this.dbManager = dbManager;
	}

	/**
	 * 新增VsMarkSub记录
	 */
	public void insert(VsMarkSubDto vsMarkSubDto) throws Exception
	{
        String mainStatement = " Insert Into VsMarkSub ( VisaPre, VisaSerialNo, Codepassword, StartDate, EndDate, ConfirmTime, LowPrice, UpPrice, AgentType, AgentCode, AgentName, CollateFlag, TransFlag, VisaCode, Flag)";
        String statement = mainStatement + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ;
        // The SQL with literal values is built only when debug logging is on, so the getter calls
        // and string concatenation cost nothing otherwise; it is log text only and is never
        // executed.
        if(logger.isDebugEnabled())
        {
            String debugStatement = mainStatement + " values(" + "'" + vsMarkSubDto.getVisaPre() + "'," + "'" + vsMarkSubDto.getVisaSerialNo() + "'," + "'" + vsMarkSubDto.getCodepassword() + "'," + "'" + vsMarkSubDto.getStartDate() + "'," + "'" + vsMarkSubDto.getEndDate() + "'," + "'" + vsMarkSubDto.getConfirmTime() + "'," + "'" + vsMarkSubDto.getLowPrice() + "'," + "'" + vsMarkSubDto.getUpPrice() + "'," + "'" + vsMarkSubDto.getAgentType() + "'," + "'" + vsMarkSubDto.getAgentCode() + "'," + "'" + vsMarkSubDto.getAgentName() + "'," + "'" + vsMarkSubDto.getCollateFlag() + "'," + "'" + vsMarkSubDto.getTransFlag() + "'," + "'" + vsMarkSubDto.getVisaCode() + "'," + "'" + vsMarkSubDto.getFlag() + "')";
            logger.debug(debugStatement);
        }
        dbManager.prepareStatement(statement);        dbManager.setString(1, vsMarkSubDto.getVisaPre());        dbManager.setString(2, vsMarkSubDto.getVisaSerialNo());        dbManager.setString(3, vsMarkSubDto.getCodepassword());        dbManager.setDateTime(4, vsMarkSubDto.getStartDate());        dbManager.setDateTime(5, vsMarkSubDto.getEndDate());        dbManager.setDateTime(6, vsMarkSubDto.getConfirmTime());        dbManager.setDouble(7, vsMarkSubDto.getLowPrice());        dbManager.setDouble(8, vsMarkSubDto.getUpPrice());        dbManager.setString(9, vsMarkSubDto.getAgentType());        dbManager.setString(10, vsMarkSubDto.getAgentCode());        dbManager.setString(11, vsMarkSubDto.getAgentName());        dbManager.setString(12, vsMarkSubDto.getCollateFlag());        dbManager.setString(13, vsMarkSubDto.getTransFlag());        dbManager.setString(14, vsMarkSubDto.getVisaCode());        dbManager.setString(15, vsMarkSubDto.getFlag());        dbManager.executePreparedUpdate();
        logger.info("DBVsMarkSubBase.insert() success!");
	}

	/**
	 * 新增VsMarkSub记录，通过循环调用单笔INSERT操作实现
	 */
	public void insertAll(Collection vsMarkSubDtoSet) throws Exception
	{
		// The raw Collection is read as VsMarkSubDto elements, so any other element type fails
		// with a ClassCastException at next(); an empty collection inserts nothing.
		Iterator<VsMarkSubDto> t = vsMarkSubDtoSet.iterator() ;
		while ( t.hasNext() ) {
			VsMarkSubDto vsMarkSubDto = t.next() ;
			// Each element is a separate insert; if one throws, the loop stops and the rows before
			// it have already been executed.
			insert(vsMarkSubDto);
		}
	}

	/**
	 * 根据主键删除VsMarkSub记录
	 */
	public void delete(String visaSerialNo, String visaCode) throws Exception
	{
        String statement = " Delete From VsMarkSub Where  VisaSerialNo = ? And  VisaCode = ?" ;
		if(logger.isDebugEnabled())
		{
            String debugStatement = "Delete From VsMarkSub Where  VisaSerialNo = '" + visaSerialNo + "' And " + " VisaCode = '" + visaCode + "'";
            logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		// Both key columns are bound, so only rows matching the pair of values are removed.
		dbManager.setString(1,visaSerialNo);        dbManager.setString(2,visaCode);        dbManager.executePreparedUpdate();
		logger.info("DBVsMarkSubBase.delete() success!");
	}

	/**
	 * 根据主键更新VsMarkSub记录
	 */
	public void update(VsMarkSubDto vsMarkSubDto) throws Exception
	{
        String statement = " Update VsMarkSub Set VisaPre = ?, Codepassword = ?, StartDate = ?, EndDate = ?, ConfirmTime = ?, LowPrice = ?, UpPrice = ?, AgentType = ?, AgentCode = ?, AgentName = ?, CollateFlag = ?, TransFlag = ?, Flag = ? Where  VisaSerialNo = ? And  VisaCode = ?" ;
		if(logger.isDebugEnabled())
		{
            String debugStatement = "Update VsMarkSub Set " + " VisaPre = '" + vsMarkSubDto.getVisaPre() + "'," + " VisaSerialNo = '" + vsMarkSubDto.getVisaSerialNo() + "'," + " Codepassword = '" + vsMarkSubDto.getCodepassword() + "'," + " StartDate = '" + vsMarkSubDto.getStartDate() + "'," + " EndDate = '" + vsMarkSubDto.getEndDate() + "'," + " ConfirmTime = '" + vsMarkSubDto.getConfirmTime() + "'," + " LowPrice = '" + vsMarkSubDto.getLowPrice() + "'," + " UpPrice = '" + vsMarkSubDto.getUpPrice() + "'," + " AgentType = '" + vsMarkSubDto.getAgentType() + "'," + " AgentCode = '" + vsMarkSubDto.getAgentCode() + "'," + " AgentName = '" + vsMarkSubDto.getAgentName() + "'," + " CollateFlag = '" + vsMarkSubDto.getCollateFlag() + "'," + " TransFlag = '" + vsMarkSubDto.getTransFlag() + "'," + " VisaCode = '" + vsMarkSubDto.getVisaCode() + "'," + " Flag = '" + vsMarkSubDto.getFlag() + "'" + " Where " + " VisaSerialNo = '" + vsMarkSubDto.getVisaSerialNo() + "' And " + " VisaCode = '" + vsMarkSubDto.getVisaCode() + "'";
            logger.debug(debugStatement);
		}
		// The key columns appear only in the Where clause and bind last, at 14 and 15, after the
		// thirteen Set columns at 1 to 13; the key itself cannot be changed through this method.
		dbManager.prepareStatement(statement);        dbManager.setString(1, vsMarkSubDto.getVisaPre());        dbManager.setString(2, vsMarkSubDto.getCodepassword());        dbManager.setDateTime(3, vsMarkSubDto.getStartDate());        dbManager.setDateTime(4, vsMarkSubDto.getEndDate());        dbManager.setDateTime(5, vsMarkSubDto.getConfirmTime());        dbManager.setDouble(6, vsMarkSubDto.getLowPrice());        dbManager.setDouble(7, vsMarkSubDto.getUpPrice());        dbManager.setString(8, vsMarkSubDto.getAgentType());        dbManager.setString(9, vsMarkSubDto.getAgentCode());        dbManager.setString(10, vsMarkSubDto.getAgentName());        dbManager.setString(11, vsMarkSubDto.getCollateFlag());        dbManager.setString(12, vsMarkSubDto.getTransFlag());        dbManager.setString(13, vsMarkSubDto.getFlag());        dbManager.setString(14, vsMarkSubDto.getVisaSerialNo());        dbManager.setString(15, vsMarkSubDto.getVisaCode());        dbManager.executePreparedUpdate();
		logger.info("DBVsMarkSubBase.update() success!");
	}

	/**
	 * 根据主键查询VsMarkSub记录
	 */
	public VsMarkSubDto findByPrimaryKey(String visaSerialNo, String visaCode) throws Exception
	{
	    String mainStatement = " Select VisaPre, VisaSerialNo, Codepassword, StartDate, EndDate, ConfirmTime, LowPrice, UpPrice, AgentType, AgentCode, AgentName, CollateFlag, TransFlag, VisaCode, Flag From VsMarkSub";
	    String statement = mainStatement + " Where " + " VisaSerialNo = ? And " + " VisaCode = ?" ;
		ResultSet rs = null;
		VsMarkSubDto DBVsMarkSub = null;
		if(logger.isDebugEnabled())
		{
            String debugStatement = mainStatement + " Where " + " VisaSerialNo = '" + visaSerialNo + "' And " + " VisaCode = '" + visaCode + "'";
            logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		// Only the first row is read; when no row matches, the method returns null rather than an
		// empty DTO.
		dbManager.setString(1, visaSerialNo);        dbManager.setString(2, visaCode);        rs = dbManager.executePreparedQuery();
		if(rs.next())
		{
			DBVsMarkSub = new VsMarkSubDto();
			// The column indices here and in findByConditions mirror the select list, so a change
			// to that list must be made in both places.
			DBVsMarkSub.setVisaPre(dbManager.getString(rs, 1));
			DBVsMarkSub.setVisaSerialNo(dbManager.getString(rs, 2));
			DBVsMarkSub.setCodepassword(dbManager.getString(rs, 3));
			DBVsMarkSub.setStartDate(dbManager.getDateTime(rs, 13, 4));
			DBVsMarkSub.setEndDate(dbManager.getDateTime(rs, 13, 5));
			DBVsMarkSub.setConfirmTime(dbManager.getDateTime(rs, 13, 6));
			DBVsMarkSub.setLowPrice(dbManager.getDouble(rs, 7));
			DBVsMarkSub.setUpPrice(dbManager.getDouble(rs, 8));
			DBVsMarkSub.setAgentType(dbManager.getString(rs, 9));
			DBVsMarkSub.setAgentCode(dbManager.getString(rs, 10));
			DBVsMarkSub.setAgentName(dbManager.getString(rs, 11));
			DBVsMarkSub.setCollateFlag(dbManager.getString(rs, 12));
			DBVsMarkSub.setTransFlag(dbManager.getString(rs, 13));
			DBVsMarkSub.setVisaCode(dbManager.getString(rs, 14));
			DBVsMarkSub.setFlag(dbManager.getString(rs, 15));

		}
		rs.close();
		logger.info("DBVsMarkSubBase.findByPrimaryKey() success!");
		return DBVsMarkSub;
	}

	/**
	 * 根据条件查询VsMarkSub记录
	 */
	public Collection findByConditions(String conditions, int iCurrentPage, int iPageSize) throws Exception {
		// conditions is inserted verbatim after Where, so it must be a complete SQL predicate, for
		// example "1=1" to take all rows.
		String statement = "Select VisaPre, VisaSerialNo, Codepassword, StartDate, EndDate, ConfirmTime, LowPrice, UpPrice, AgentType, AgentCode, AgentName, CollateFlag, TransFlag, VisaCode, Flag From VsMarkSub Where " + conditions ;		logger.debug(statement);
		Collection c = new ArrayList();
		VsMarkSubDto DBVsMarkSub = null;
		ResultSet rs =  dbManager.executeQuery(statement);
		int iCount = 0 ;
		// For page 3 with size 10, the value passed to locate is 10 * (3 - 1) = 20, the number of
		// rows on earlier pages. Pages 0 and 1 start at the first row without a locate call.
		if (iCurrentPage > 1)
			dbManager.locate(rs,iPageSize * (iCurrentPage - 1)) ;
		while (rs.next()) {
			iCount++ ;
			// With a positive page number the loop stops after iPageSize rows, while a page of 0
			// or below reads every remaining row. A positive page with a size of 0 returns an
			// empty collection.
			if (iCurrentPage > 0 && iCount > iPageSize)
				break ;
			DBVsMarkSub = new VsMarkSubDto();
			DBVsMarkSub.setVisaPre(dbManager.getString(rs, 1));
			DBVsMarkSub.setVisaSerialNo(dbManager.getString(rs, 2));
			DBVsMarkSub.setCodepassword(dbManager.getString(rs, 3));
			DBVsMarkSub.setStartDate(dbManager.getDateTime(rs, 13, 4));
			DBVsMarkSub.setEndDate(dbManager.getDateTime(rs, 13, 5));
			DBVsMarkSub.setConfirmTime(dbManager.getDateTime(rs, 13, 6));
			DBVsMarkSub.setLowPrice(dbManager.getDouble(rs, 7));
			DBVsMarkSub.setUpPrice(dbManager.getDouble(rs, 8));
			DBVsMarkSub.setAgentType(dbManager.getString(rs, 9));
			DBVsMarkSub.setAgentCode(dbManager.getString(rs, 10));
			DBVsMarkSub.setAgentName(dbManager.getString(rs, 11));
			DBVsMarkSub.setCollateFlag(dbManager.getString(rs, 12));
			DBVsMarkSub.setTransFlag(dbManager.getString(rs, 13));
			DBVsMarkSub.setVisaCode(dbManager.getString(rs, 14));
			DBVsMarkSub.setFlag(dbManager.getString(rs, 15));
 
			c.add(DBVsMarkSub);
		}
		rs.close();
		logger.info("DBVsMarkSubBase.findByConditions() success!");
		return c;

	}

	/**
	 * 根据条件查询VsMarkSub记录
	 */
	public Collection findByConditions(String conditions) throws Exception
	{
		// Page 0 turns off both the locate step and the row limit, so all matching rows come back
		// in one collection.
		return findByConditions(conditions, 0, 0);
	}

	/**
	 * 根据条件删除VsMarkSub记录
	 */
	public int deleteByConditions(String conditions) throws Exception
	{
		// Returns the affected row count from executeUpdate; conditions is appended after Where as
		// given.
		String statement = "Delete From VsMarkSub Where " + conditions ;
		logger.debug(statement);
		int iCount = dbManager.executeUpdate(statement);
		logger.info("DBVsMarkSubBase.deleteByConditions() success!");
		return iCount;
	}

	/**
	 * 根据条件查询VsMarkSub记录数
	 */
	public int getCount(String conditions) throws Exception {		int iCount = -1;
		String statement = "Select count(*) from VsMarkSub Where " + conditions ;
		logger.debug(statement);
		// A count(*) query yields exactly one row, so the result of next() is not checked. The
		// initial -1 is replaced by the value in column 1 before the method returns.
		ResultSet rs = dbManager.executeQuery(statement);		rs.next();
		iCount = dbManager.getInt(rs, 1);		rs.close();
		logger.info("DBVsMarkSubBase.getCount() success!");
		return iCount;

	}
}
