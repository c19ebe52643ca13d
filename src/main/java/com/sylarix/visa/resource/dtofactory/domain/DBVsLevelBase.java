/*
 * Maps rows of the VsInvoiceLevel table to and from VsLevelDto objects through one shared
 * DBManager. Each method works the same way: build the SQL, optionally log a readable copy,
 * prepare, bind parameters by position, then execute. The single-row insert, update, delete and
 * lookup use the UnitType and UnitCode pair as the key. The condition-based methods append a
 * caller-supplied SQL fragment after Where. No method catches anything, so any exception from
 * DBManager or the result set reaches the caller.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsLevelDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data access for the VsInvoiceLevel table.
 */
public class DBVsLevelBase {

	/**
	 * Set only by the constructor and shared by every method; subclasses can also reach it because
	 * it is protected.
	 */
	protected DBManager dbManager = null;
	public DBVsLevelBase(DBManager dbManager){this.dbManager =dbManager;}
	private static Log logger = LogFactory.getLog(DBVsLevelBase.class);

	
	/**
	 * Binds twelve values in the same order as the column list, then runs one insert, so the
	 * column list and the setter positions must change together.
	 */
	public void insert(VsLevelDto vsLevelDto) throws Exception
	{
		String mainStatement = 
			" Insert Into VsInvoiceLevel ( UnitType, UnitCode, UnitName, ComCode, ComName, LevelNo, ManageLevel, ValidStatus, Remark, Flag, StartCloseDate, InvalidDate)";
		String statement = mainStatement + " values(?,?,?,?,?,?,?,?,?,?,?,?)";
		
		if (logger.isDebugEnabled())
		{
			// Builds a copy of the SQL with the values quoted inline, only for the debug log; the
			// statement that runs still uses bound parameters.
			String debugStatement =mainStatement +" values("+"'"+vsLevelDto.getUnitType()+"',"+"'"+vsLevelDto.getUnitCode()+"',"+"'"+vsLevelDto.getUnitName()+"',"+"'"+vsLevelDto.getComCode()+"',"+"'"+vsLevelDto.getComName()+"',"+""+vsLevelDto.getLevelNo()+","+""+vsLevelDto.getManageLevel()+","+"'"+vsLevelDto.getValidStatus()+"',"+"'"+vsLevelDto.getRemark()+"',"+"'"+vsLevelDto.getFlag()+"',"+""+new DateTime(vsLevelDto.getStartCloseDate())+","+""+new DateTime(vsLevelDto.getInvalidDate())+")";
			logger.debug(debugStatement); 		
		}
		
 		// Prepared before the setter calls, which bind values by placeholder position.
 		dbManager.prepareStatement(statement);
		
		dbManager.setString(1,vsLevelDto.getUnitType());
		dbManager.setString(2,vsLevelDto.getUnitCode());
		dbManager.setString(3,vsLevelDto.getUnitName());
		dbManager.setString(4,vsLevelDto.getComCode());
		dbManager.setString(5,vsLevelDto.getComName());
		// LevelNo and ManageLevel are bound as ints at positions 6 and 7, unlike the string
		// columns around them.
		dbManager.setInt(6,vsLevelDto.getLevelNo());
		dbManager.setInt(7,vsLevelDto.getManageLevel());
		dbManager.setString(8,vsLevelDto.getValidStatus());
		dbManager.setString(9,vsLevelDto.getRemark());
		dbManager.setString(10,vsLevelDto.getFlag());
		dbManager.setDateTime(11,vsLevelDto.getStartCloseDate());
		dbManager.setDateTime(12,vsLevelDto.getInvalidDate());
		
 		
		dbManager.executePreparedUpdate();
		logger.info("DBVsLevelBase.insert() success!");			
	
	}


	/**
	 * Inserts elements in iteration order, one statement per element; an empty collection does
	 * nothing. An element that is not a VsLevelDto throws ClassCastException. A failing insert
	 * stops the loop after earlier elements were already executed.
	 */
	public void insertAll(Collection collection) throws Exception
	{
		Iterator i = collection.iterator();
		while(i.hasNext())
		{
			VsLevelDto vsLevelDto = (VsLevelDto) i.next();
			insert(vsLevelDto);
		}
	}	

	/** 
	* Delete from the primary key
	*/
	public void delete(String unitType,String unitCode) throws Exception
	{
		
		// Matches on both key columns; the update count is discarded, so deleting a key that does
		// not exist is not reported as an error.
		String statement =
			" Delete From VsInvoiceLevel Where "
			+" UnitType = ?"
			+" And "
			+" UnitCode = ?";
		if (logger.isDebugEnabled())
		{
			String debugStatement ="Delete From VsInvoiceLevel Where "+" UnitType = '"+unitType+"'"+" And "+" UnitCode = '"+unitCode+"'";
			logger.debug(debugStatement); 		
		}
		
		dbManager.prepareStatement(statement);

		dbManager.setString(1,unitType);		
		dbManager.setString(2,unitCode);
		
	
		dbManager.executePreparedUpdate();
		logger.info("DBVsLevelBase.delete() success!");			
		
	}


	/** 
	* Update record in the VsInvoiceLevel
	*/
	public void update(VsLevelDto vsLevelDto) throws Exception
	{
		// UnitType and UnitCode appear only in the Where clause, so this cannot change a row's
		// key. The ten Set values bind to positions 1 to 10, and the key binds to 11 and 12.
		String statement =
			" Update VsInvoiceLevel Set"
			+" UnitName = ?,"
			+" ComCode = ?,"
			+" ComName = ?,"
			+" LevelNo = ?,"
			+" ManageLevel = ?,"
			+" ValidStatus = ?,"
			+" Remark = ?,"
			+" Flag = ?,"
			+" startCloseDate =?,"
			+" invalidDate =?"
			+" Where "
			+" UnitType = ?"
			+" And "
			+" UnitCode = ?";
		
		if (logger.isDebugEnabled())
		{
			String debugStatement ="Update VsInvoiceLevel Set "+" UnitType = '"+vsLevelDto.getUnitType()+"',"+" UnitCode = '"+vsLevelDto.getUnitCode()+"'"+","+" UnitName = '"+vsLevelDto.getUnitName()+"',"+" ComCode = '"+vsLevelDto.getComCode()+"',"+" ComName = '"+vsLevelDto.getComName()+"',"+" LevelNo = "+vsLevelDto.getLevelNo()+","+" ManageLevel = "+vsLevelDto.getManageLevel()+","+" ValidStatus = '"+vsLevelDto.getValidStatus()+"',"+" Remark = '"+vsLevelDto.getRemark()+"',"+" Flag = '"+vsLevelDto.getFlag()+"'"+" Where "+" UnitType = '"+vsLevelDto.getUnitType()+"'"+" And "+" UnitCode = '"+vsLevelDto.getUnitCode()+"'";
			logger.debug(debugStatement); 		
		}
		
		dbManager.prepareStatement(statement);
		
		dbManager.setString(1,vsLevelDto.getUnitName());
		dbManager.setString(2,vsLevelDto.getComCode());
		dbManager.setString(3,vsLevelDto.getComName());
		dbManager.setInt(4,vsLevelDto.getLevelNo());
		dbManager.setInt(5,vsLevelDto.getManageLevel());
		dbManager.setString(6,vsLevelDto.getValidStatus());
		dbManager.setString(7,vsLevelDto.getRemark());
		dbManager.setString(8,vsLevelDto.getFlag());
		dbManager.setDateTime(9,vsLevelDto.getStartCloseDate());
		dbManager.setDateTime(10,vsLevelDto.getInvalidDate());
		// The key is bound last to match the two Where placeholders at the end of the statement.
		dbManager.setString(11,vsLevelDto.getUnitType());
		dbManager.setString(12,vsLevelDto.getUnitCode());
		
	
		dbManager.executePreparedUpdate();
		logger.info("DBVsLevelBase.update() success!");			
		
	}


	/** 
	* Query data from the primary key
	*/
	public VsLevelDto findByPrimaryKey(String unitType,String unitCode) throws Exception
	{
		VsLevelDto vsLevelDto = null;
		// In this column list invalidDate is position 11 and startCloseDate is 12, the reverse of
		// the insert order, and the getters below read by these positions.
		String mainStatement =  " Select UnitType, UnitCode, UnitName, ComCode, ComName, LevelNo, ManageLevel, ValidStatus, Remark, Flag, invalidDate, startCloseDate From VsInvoiceLevel";
		String statement = mainStatement +" Where "+" UnitType = ?"+" And "+" UnitCode = ?";

		
		if (logger.isDebugEnabled())
		{
			String debugStatement=mainStatement+" Where "+" UnitType = '"+unitType+"'"+" And "+" UnitCode = '"+unitCode+"'";
			logger.debug(debugStatement); 		
		}
		
		dbManager.prepareStatement(statement);
		
		
		dbManager.setString(1,unitType);
		dbManager.setString(2,unitCode);
		ResultSet resultSet = dbManager.executePreparedQuery();
		// Only the first row is read; with no match the method returns null rather than throwing.
		if(resultSet.next())
		{
			vsLevelDto = new VsLevelDto();
			vsLevelDto.setUnitType(dbManager.getString(resultSet,1));
			vsLevelDto.setUnitCode(dbManager.getString(resultSet,2));
			vsLevelDto.setUnitName(dbManager.getString(resultSet,3));
			vsLevelDto.setComCode(dbManager.getString(resultSet,4));
			vsLevelDto.setComName(dbManager.getString(resultSet,5));
			vsLevelDto.setLevelNo(dbManager.getInt(resultSet,6));
			vsLevelDto.setManageLevel(dbManager.getInt(resultSet,7));
			vsLevelDto.setValidStatus(dbManager.getString(resultSet,8));
			vsLevelDto.setRemark(dbManager.getString(resultSet,9));
			vsLevelDto.setFlag(dbManager.getString(resultSet,10));
			vsLevelDto.setInvalidDate(dbManager.getDateTime(resultSet,11));
			vsLevelDto.setStartCloseDate(dbManager.getDateTime(resultSet,12));
		}
		resultSet.close();
		logger.info("DBVsLevelBase.findByPrimaryKey() success!");			
		return vsLevelDto;
		
	}


	/** 
	* Query by condition; a pageNo of 0 returns all rows
	*/
	public Collection findByConditions(String conditions,int pageNo,int rowsPerPage) throws Exception
	{

		// The conditions string is appended as is after Where, so it must be a complete predicate
		// such as UnitType = 'A'.
		String statement = "Select UnitType, UnitCode, UnitName, ComCode, ComName, LevelNo, ManageLevel, ValidStatus, Remark, Flag, invalidDate, startCloseDate From VsInvoiceLevel Where "+conditions;
		logger.debug(statement);
 				
		Collection collection = new ArrayList();
		VsLevelDto vsLevelDto = null;
		ResultSet resultSet = dbManager.executeQuery(statement);
		int count = 0;
		// Pages are 1-based, and page 1 needs no skip. For page 3 with 10 rows per page, locate
		// receives 10*(3-1)=20 as the offset. A pageNo of 0 or less skips nothing.
		if (pageNo>1){
			dbManager.locate(resultSet,rowsPerPage*(pageNo-1));
		}

		while (resultSet.next())
		{
			count++;
			// With pageNo 0 this never breaks, so all rows are returned. With pageNo 3 and
			// rowsPerPage 10, the eleventh row read makes count 11, so at most 10 DTOs are added.
			// A rowsPerPage of 0 with a positive pageNo returns an empty collection.
			if ( pageNo>0 && count > rowsPerPage) break;
			vsLevelDto = new VsLevelDto();
			vsLevelDto.setUnitType(dbManager.getString(resultSet,1));
			vsLevelDto.setUnitCode(dbManager.getString(resultSet,2));
			vsLevelDto.setUnitName(dbManager.getString(resultSet,3));
			vsLevelDto.setComCode(dbManager.getString(resultSet,4));
			vsLevelDto.setComName(dbManager.getString(resultSet,5));
			vsLevelDto.setLevelNo(dbManager.getInt(resultSet,6));
			vsLevelDto.setManageLevel(dbManager.getInt(resultSet,7));
			vsLevelDto.setValidStatus(dbManager.getString(resultSet,8));
			vsLevelDto.setRemark(dbManager.getString(resultSet,9));
			vsLevelDto.setFlag(dbManager.getString(resultSet,10));
			vsLevelDto.setInvalidDate(dbManager.getDateTime(resultSet,11));
			vsLevelDto.setStartCloseDate(dbManager.getDateTime(resultSet,12));
			collection.add(vsLevelDto);
					}
		resultSet.close();
		logger.info("DBVsLevelBase.findByConditions() success!");			
		return collection;		
	}
	
	public Collection findByConditions(String conditions) throws Exception
	{
	    // pageNo 0 turns paging off, so the rowsPerPage value is ignored.
	    return findByConditions(conditions,0,0);
	}	
	
	/** 
	* Delete from the condition
	*/

	public int deleteByConditions(String conditions) throws Exception
	{
		String statement = "Delete From VsInvoiceLevel Where "+conditions;
		logger.debug(statement);		
		// Returns the number of rows that executeUpdate reports as removed.
		int count= dbManager.executeUpdate(statement);
		logger.info("DBVsLevelBase.deleteByConditions() success!");			
		return count;
	}	

	/** 
	* Query data count from the condition
	*/
	public int getCount(String conditions) throws Exception
	{
		int count=-1;
		String statement = "Select count(*) from VsInvoiceLevel Where "+conditions;
		logger.debug(statement);
		ResultSet resultSet = dbManager.executeQuery(statement);
		// A count(*) without grouping always yields exactly one row, so the result of next() is
		// not checked.
		resultSet.next();
		count=dbManager.getInt(resultSet,1);
		resultSet.close();
		logger.info("DBVsLevelBase.getCount() success!");			
		return count;
	}
	
}
