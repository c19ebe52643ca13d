/*
 * Reads and writes the VsSettle table, whose rows are identified by the pair SettleID and
 * ProvideID, converting between rows and VsSettleDto objects through a DBManager given at
 * construction. Key-based insert, update, delete and lookup bind values into prepared statements,
 * setting strings, an int quantity, a double amount and a date-time settle date through the
 * matching DBManager setters. The condition-based find, delete and count methods paste
 * caller-supplied Where text into the SQL and run it directly. Paged reads hand an offset to the
 * manager and then cap how many rows are copied into the result.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsSettleDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * <p>ClassName: DBVsSettleBase </p>
 * <p>Description: DTOFactory类文件 </p>
 */
 
public class DBVsSettleBase
{

	/**
	 *
	 * The DBManager of DBVsSettleBase
	 */
	protected DBManager dbManager = null;
	
	/**
	 * One static logger serves every instance; its debug setting decides whether readable SQL
	 * copies are built.
	 */
	private static Log logger = 
					 LogFactory.getLog(DBVsSettleBase.class);

	/**
	 * The Constructor of DBVsSettleBase
	 */
	public DBVsSettleBase(DBManager dbManager)
	{
		// Every method calls this manager, so passing null here makes the first call on the object
		// throw NullPointerException.
		this.dbManager = dbManager;
	}
	
	/**
	 * insert into the table
	 */	
	public void insert(VsSettleDto vsSettleDto)
		throws Exception
	{
		// Thirteen columns, both key parts first; the placeholder list below must keep the same
		// count and order.
		String mainStatement = 
		 " Insert Into VsSettle ( SettleID"		 + ", ProvideID"		 + ", VisaCode"		 + ", VisaName"		 + ", StartSerialNo"		 + ", EndSerialNo"		 + ", Quantity"		 + ", SettleUnitType"		 + ", SettleUnitCode"		 + ", SettleUnitName"		 + ", SettleAmount"		 + ", SettleDate"		 + ", Flag)";
		String statement = mainStatement 
		 + " values(?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?)";
		// The quoted copy exists only for the debug log and is never executed; Quantity appears
		// unquoted there because it is numeric.
		if(logger.isDebugEnabled())
		{
			String debugStatement = mainStatement 
			 + " values(" + "'" + vsSettleDto.getSettleID() + "'," + "'" + vsSettleDto.getProvideID() + "'," + "'" + vsSettleDto.getVisaCode() + "'," + "'" + vsSettleDto.getVisaName() + "'," + "'" + vsSettleDto.getStartSerialNo() + "'," + "'" + vsSettleDto.getEndSerialNo() + "'," + "" + vsSettleDto.getQuantity() + "," + "'" + vsSettleDto.getSettleUnitType() + "'," + "'" + vsSettleDto.getSettleUnitCode() + "'," + "'" + vsSettleDto.getSettleUnitName() + "'," + "'" + vsSettleDto.getSettleAmount() + "'," + "'" + vsSettleDto.getSettleDate() + "'," + "'" + vsSettleDto.getFlag() + "')";
			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		// Positions 1 to 13 follow the column list: Quantity goes in as int at 7, SettleAmount as
		// double at 11 and SettleDate through setDateTime at 12.
		dbManager.setString(1, vsSettleDto.getSettleID());
		dbManager.setString(2, vsSettleDto.getProvideID());
		dbManager.setString(3, vsSettleDto.getVisaCode());
		dbManager.setString(4, vsSettleDto.getVisaName());
		dbManager.setString(5, vsSettleDto.getStartSerialNo());
		dbManager.setString(6, vsSettleDto.getEndSerialNo());
		dbManager.setInt(7, vsSettleDto.getQuantity());
		dbManager.setString(8, vsSettleDto.getSettleUnitType());
		dbManager.setString(9, vsSettleDto.getSettleUnitCode());
		dbManager.setString(10, vsSettleDto.getSettleUnitName());
		dbManager.setDouble(11, vsSettleDto.getSettleAmount());
		dbManager.setDateTime(12, vsSettleDto.getSettleDate());
		dbManager.setString(13, vsSettleDto.getFlag());
		dbManager.executePreparedUpdate();
		logger.info("DBVsSettleBase.insert() success!");
	}

	/**
	 * insert all the collection into the table
	 */	
	public void insertAll(Collection collection)
		throws Exception
	{
		// Each element is cast to VsSettleDto, so any other type throws ClassCastException; an
		// empty collection inserts nothing, and rows inserted before a failing element are not
		// undone here.
		for (Iterator i = collection.iterator(); i.hasNext();)
		{
			VsSettleDto vsSettleDto = (VsSettleDto)i.next();
			insert(vsSettleDto);
		}
	}

	/**
	 * delete from the table by the primary key
	 */	
	public void delete(String settleID,String provideID)
		throws Exception
	{
		// Both key parts must match, so a row is removed only when its SettleID and ProvideID both
		// equal the arguments.
		String statement = 
		 " Delete From VsSettle Where " 
		 + " SettleID = ?"
		 + " And "
		 + " ProvideID = ?";
		if(logger.isDebugEnabled())
		{
			String debugStatement = 
			 "Delete From VsSettle Where "
			 + " SettleID = '" + settleID + "'"
			 + " And "
			 + " ProvideID = '" + provideID + "'";
			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, settleID);
		dbManager.setString(2, provideID);
		dbManager.executePreparedUpdate();
		logger.info("DBVsSettleBase.delete() success!");
	}

	/**
	 * update the record of the table
	 */	
	public void update(VsSettleDto vsSettleDto)
		throws Exception
	{
		// Neither key column is in the Set list, so an update never changes a row's key; the pair
		// binds last to pick the row.
		String statement = 
		 " Update VsSettle Set"		 + " VisaCode = ?"		 + ", VisaName = ?"		 + ", StartSerialNo = ?"		 + ", EndSerialNo = ?"		 + ", Quantity = ?"		 + ", SettleUnitType = ?"		 + ", SettleUnitCode = ?"		 + ", SettleUnitName = ?"		 + ", SettleAmount = ?"		 + ", SettleDate = ?"		 + ", Flag = ?"
		 + " Where " 
		 + " SettleID = ?"
		 + " And "
		 + " ProvideID = ?";
		if(logger.isDebugEnabled())
		{
			// Built only for debug logging; unlike the executed statement it lists the key columns
			// among the Set values.
			String debugStatement = 
			 "Update VsSettle Set " + " SettleID = '" + vsSettleDto.getSettleID() + "'," + " ProvideID = '" + vsSettleDto.getProvideID() + "'," + " VisaCode = '" + vsSettleDto.getVisaCode() + "'," + " VisaName = '" + vsSettleDto.getVisaName() + "'," + " StartSerialNo = '" + vsSettleDto.getStartSerialNo() + "'," + " EndSerialNo = '" + vsSettleDto.getEndSerialNo() + "'," + " Quantity = " + vsSettleDto.getQuantity() + "," + " SettleUnitType = '" + vsSettleDto.getSettleUnitType() + "'," + " SettleUnitCode = '" + vsSettleDto.getSettleUnitCode() + "'," + " SettleUnitName = '" + vsSettleDto.getSettleUnitName() + "'," + " SettleAmount = '" + vsSettleDto.getSettleAmount() + "'," + " SettleDate = '" + vsSettleDto.getSettleDate() + "'," + " Flag = '" + vsSettleDto.getFlag() + "'"
			 + " Where "
			 + " SettleID = '" + vsSettleDto.getSettleID() + "'"
			 + " And "
			 + " ProvideID = '" + vsSettleDto.getProvideID() + "'";
			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		// Set values take positions 1 to 11 in the order of the Set list above.
		dbManager.setString(1, vsSettleDto.getVisaCode());
		dbManager.setString(2, vsSettleDto.getVisaName());
		dbManager.setString(3, vsSettleDto.getStartSerialNo());
		dbManager.setString(4, vsSettleDto.getEndSerialNo());
		dbManager.setInt(5, vsSettleDto.getQuantity());
		dbManager.setString(6, vsSettleDto.getSettleUnitType());
		dbManager.setString(7, vsSettleDto.getSettleUnitCode());
		dbManager.setString(8, vsSettleDto.getSettleUnitName());
		dbManager.setDouble(9, vsSettleDto.getSettleAmount());
		dbManager.setDateTime(10, vsSettleDto.getSettleDate());
		dbManager.setString(11, vsSettleDto.getFlag());
		// SettleID binds at 12 and ProvideID at 13, matching the two Where placeholders in that
		// order.
		dbManager.setString(12, vsSettleDto.getSettleID());
		dbManager.setString(13, vsSettleDto.getProvideID());
		dbManager.executePreparedUpdate();
		logger.info("DBVsSettleBase.update() success!");
	}

	/**
	 * find a DTO object from the table by primaryKey
	 */	
	public VsSettleDto findByPrimaryKey(String settleID,String provideID)
		throws Exception
	{
		String mainStatement = " Select SettleID, ProvideID, VisaCode, VisaName, StartSerialNo, EndSerialNo, Quantity, SettleUnitType, SettleUnitCode, SettleUnitName, SettleAmount, SettleDate, Flag From VsSettle";
		String statement = mainStatement 
		 + " Where "
		 + " SettleID = ?"
		 + " And "
		 + " ProvideID = ?";
		VsSettleDto vsSettleDto = null;
		if(logger.isDebugEnabled())
		{
			String debugStatement = mainStatement 
			 + " Where "
			 + " SettleID = '" + settleID + "'"
			 + " And "
			 + " ProvideID = '" + provideID + "'";
			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, settleID);
		dbManager.setString(2, provideID);
		ResultSet resultSet = dbManager.executePreparedQuery();
		// Only the first matching row is read; when no row has both key values the method returns
		// null.
		if (resultSet.next())
		{
			vsSettleDto = new VsSettleDto();
			vsSettleDto.setSettleID(dbManager.getString(resultSet, 1));
			vsSettleDto.setProvideID(dbManager.getString(resultSet, 2));
			vsSettleDto.setVisaCode(dbManager.getString(resultSet, 3));
			vsSettleDto.setVisaName(dbManager.getString(resultSet, 4));
			vsSettleDto.setStartSerialNo(dbManager.getString(resultSet, 5));
			vsSettleDto.setEndSerialNo(dbManager.getString(resultSet, 6));
			// Quantity is read with getInt to match the setInt used when writing it.
			vsSettleDto.setQuantity(dbManager.getInt(resultSet, 7));
			vsSettleDto.setSettleUnitType(dbManager.getString(resultSet, 8));
			vsSettleDto.setSettleUnitCode(dbManager.getString(resultSet, 9));
			vsSettleDto.setSettleUnitName(dbManager.getString(resultSet, 10));
			vsSettleDto.setSettleAmount(dbManager.getDouble(resultSet, 11));
			vsSettleDto.setSettleDate(dbManager.getDateTime(resultSet, 13, 12));
			vsSettleDto.setFlag(dbManager.getString(resultSet, 13));
		}
		resultSet.close();
		logger.info("DBVsSettleBase.findByPrimaryKey() success!");
		return vsSettleDto;
	}

	/**
	 * find DTO objects from the table by conditions
	 */	
	public Collection findByConditions(String conditions,int pageNo,int rowsPerPage)
		throws Exception
	{
		// The caller supplies the whole condition text, which is appended verbatim after Where.
		String statement = "Select SettleID, ProvideID, VisaCode, VisaName, StartSerialNo, EndSerialNo, Quantity, SettleUnitType, SettleUnitCode, SettleUnitName, SettleAmount, SettleDate, Flag From VsSettle Where " + conditions;
		logger.debug(statement);
		Collection collection = new ArrayList();
		VsSettleDto vsSettleDto = null;
		ResultSet resultSet = dbManager.executeQuery(statement);
		int count = 0;
		// Paging example: pageNo 2 with rowsPerPage 20 gives the manager offset 20; pageNo 1 needs
		// no offset, and pageNo 0 or below reads every row.
		if (pageNo > 1)
		{
			dbManager.locate(resultSet, rowsPerPage * (pageNo -1));
		}
		while (resultSet.next())
		{
			count = count + 1;
			// With rowsPerPage 20 the twenty-first row read ends the loop before it is added, so a
			// page holds at most rowsPerPage DTOs.
			if (pageNo > 0 && count > rowsPerPage)
			{
				break;
			}
			vsSettleDto = new VsSettleDto();
			vsSettleDto.setSettleID(dbManager.getString(resultSet, 1));
			vsSettleDto.setProvideID(dbManager.getString(resultSet, 2));
			vsSettleDto.setVisaCode(dbManager.getString(resultSet, 3));
			vsSettleDto.setVisaName(dbManager.getString(resultSet, 4));
			vsSettleDto.setStartSerialNo(dbManager.getString(resultSet, 5));
			vsSettleDto.setEndSerialNo(dbManager.getString(resultSet, 6));
			vsSettleDto.setQuantity(dbManager.getInt(resultSet, 7));
			vsSettleDto.setSettleUnitType(dbManager.getString(resultSet, 8));
			vsSettleDto.setSettleUnitCode(dbManager.getString(resultSet, 9));
			vsSettleDto.setSettleUnitName(dbManager.getString(resultSet, 10));
			vsSettleDto.setSettleAmount(dbManager.getDouble(resultSet, 11));
			vsSettleDto.setSettleDate(dbManager.getDateTime(resultSet, 13, 12));
			vsSettleDto.setFlag(dbManager.getString(resultSet, 13));
			collection.add(vsSettleDto);
		}
		resultSet.close();
		logger.info("DBVsSettleBase.findByConditions() success!");
		return collection;
	}

	/**
	 * find DTO objects from the table by conditions
	 */	
	public Collection findByConditions(String conditions)
		throws Exception
	{
		// Page number 0 disables both the offset and the row limit, so all matching rows come
		// back.
		return findByConditions(conditions, 0, 0);
	}

	/**
	 * delete from the table by conditions
	 */	
	public int deleteByConditions(String conditions)
			throws Exception
	{
		String statement = "Delete From VsSettle Where " + conditions;
		logger.debug(statement);
		// Returns the row count that dbManager.executeUpdate reports for the delete.
		int count = dbManager.executeUpdate(statement);
		logger.info("DBVsSettleBase.deleteByConditions() success!");
		return count;
	}
	
	/**
	 * select count(*) from the table by conditions
	 */	
	public int getCount(String conditions)
			throws Exception
	{		
		// The -1 start value is overwritten by the first column of the count query's row.
		int count = -1;
		String statement = "Select count(*) from VsSettle Where " + conditions;
		logger.debug(statement);
		ResultSet resultSet = dbManager.executeQuery(statement);
		resultSet.next();
		count = dbManager.getInt(resultSet, 1);
		resultSet.close();
		logger.info("DBVsSettleBase.getCount() success!");
		return count;
	}
}
