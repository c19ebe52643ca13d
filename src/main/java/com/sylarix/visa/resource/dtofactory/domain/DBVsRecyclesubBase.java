/*
 * Maps rows of the VsRecyclesub table, keyed by RecycleID, to and from VsRecyclesubDto objects
 * through a DBManager given at construction. Single-row insert, update, delete and lookup bind
 * values into prepared statements with positional parameters. The condition-based find, delete and
 * count methods instead append caller-supplied Where text to the SQL and pass it to executeQuery
 * or executeUpdate. Each method builds its SQL, logs a readable copy only when debug is on, runs
 * it, then logs success at info level.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsRecyclesubDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * <p>ClassName: DBVsRecyclesubBase </p>
 * <p>Description: DTOFactory类文件 </p>
 */
 
public class DBVsRecyclesubBase
{

	/**
	 *
	 * The DBManager of DBVsRecyclesubBase
	 */
	protected DBManager dbManager = null;
	
	/**
	 * One static logger serves every instance; its debug setting decides whether the readable SQL
	 * copies below are built at all.
	 */
	private static Log logger = 
					 LogFactory.getLog(DBVsRecyclesubBase.class);

	/**
	 * The Constructor of DBVsRecyclesubBase
	 */
	public DBVsRecyclesubBase(DBManager dbManager)
	{
		// Every method calls this manager, so passing null here makes the first call on the object
		// throw NullPointerException.
		this.dbManager = dbManager;
	}
	
	/**
	 * insert into the table
	 */	
	public void insert(VsRecyclesubDto vsRecyclesubDto)
		throws Exception
	{
		// The column list is kept apart so the bound statement and the debug copy share the same
		// prefix.
		String mainStatement = 
		 " Insert Into VsRecyclesub ( RecycleID"		 + ", VisaCode"		 + ", RecycleAmount"		 + ", RecycleFee"		 + ", VisaAmount"		 + ", Flag)";
		String statement = mainStatement 
		 + " values(?" + ",?" + ",?" + ",?" + ",?" + ",?)";
		// The copy with quoted values is built only for debug logging and is never executed; the
		// real values reach the database through the bound parameters below.
		if(logger.isDebugEnabled())
		{
			String debugStatement = mainStatement 
			 + " values(" + "'" + vsRecyclesubDto.getRecycleID() + "'," + "'" + vsRecyclesubDto.getVisaCode() + "'," + "'" + vsRecyclesubDto.getRecycleAmount() + "'," + "'" + vsRecyclesubDto.getRecycleFee() + "'," + "'" + vsRecyclesubDto.getVisaAmount() + "'," + "'" + vsRecyclesubDto.getFlag() + "')";
			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		// Positions follow the column list above: two strings, then the three doubles, then Flag
		// at 6.
		dbManager.setString(1, vsRecyclesubDto.getRecycleID());
		dbManager.setString(2, vsRecyclesubDto.getVisaCode());
		dbManager.setDouble(3, vsRecyclesubDto.getRecycleAmount());
		dbManager.setDouble(4, vsRecyclesubDto.getRecycleFee());
		dbManager.setDouble(5, vsRecyclesubDto.getVisaAmount());
		dbManager.setString(6, vsRecyclesubDto.getFlag());
		dbManager.executePreparedUpdate();
		logger.info("DBVsRecyclesubBase.insert() success!");
	}

	/**
	 * insert all the collection into the table
	 */	
	public void insertAll(Collection collection)
		throws Exception
	{
		// Each element is cast to VsRecyclesubDto, so any other type throws ClassCastException; an
		// empty collection inserts nothing, and this method does nothing to undo rows already
		// inserted when a later one fails.
		for (Iterator i = collection.iterator(); i.hasNext();)
		{
			VsRecyclesubDto vsRecyclesubDto = (VsRecyclesubDto)i.next();
			insert(vsRecyclesubDto);
		}
	}

	/**
	 * delete from the table by the primary key
	 */	
	public void delete(String recycleID)
		throws Exception
	{
		String statement = 
		 " Delete From VsRecyclesub Where " 
		 + " RecycleID = ?";
		if(logger.isDebugEnabled())
		{
			String debugStatement = 
			 "Delete From VsRecyclesub Where "
			 + " RecycleID = '" + recycleID + "'";
			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, recycleID);
		dbManager.executePreparedUpdate();
		logger.info("DBVsRecyclesubBase.delete() success!");
	}

	/**
	 * update the record of the table
	 */	
	public void update(VsRecyclesubDto vsRecyclesubDto)
		throws Exception
	{
		// Only non-key columns are set; RecycleID is the last placeholder and selects the row in
		// the Where clause.
		String statement = 
		 " Update VsRecyclesub Set"		 + " VisaCode = ?"		 + ", RecycleAmount = ?"		 + ", RecycleFee = ?"		 + ", VisaAmount = ?"		 + ", Flag = ?"
		 + " Where " 
		 + " RecycleID = ?";
		if(logger.isDebugEnabled())
		{
			String debugStatement = 
			 "Update VsRecyclesub Set " + " RecycleID = '" + vsRecyclesubDto.getRecycleID() + "'," + " VisaCode = '" + vsRecyclesubDto.getVisaCode() + "'," + " RecycleAmount = '" + vsRecyclesubDto.getRecycleAmount() + "'," + " RecycleFee = '" + vsRecyclesubDto.getRecycleFee() + "'," + " VisaAmount = '" + vsRecyclesubDto.getVisaAmount() + "'," + " Flag = '" + vsRecyclesubDto.getFlag() + "'"
			 + " Where "
			 + " RecycleID = '" + vsRecyclesubDto.getRecycleID() + "'";
			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, vsRecyclesubDto.getVisaCode());
		dbManager.setDouble(2, vsRecyclesubDto.getRecycleAmount());
		dbManager.setDouble(3, vsRecyclesubDto.getRecycleFee());
		dbManager.setDouble(4, vsRecyclesubDto.getVisaAmount());
		dbManager.setString(5, vsRecyclesubDto.getFlag());
		// The key binds at position 6, after the five Set values, matching the single Where
		// placeholder.
		dbManager.setString(6, vsRecyclesubDto.getRecycleID());
		dbManager.executePreparedUpdate();
		logger.info("DBVsRecyclesubBase.update() success!");
	}

	/**
	 * find a DTO object from the table by primaryKey
	 */	
	public VsRecyclesubDto findByPrimaryKey(String recycleID)
		throws Exception
	{
		String mainStatement = " Select RecycleID, VisaCode, RecycleAmount, RecycleFee, VisaAmount, Flag From VsRecyclesub";
		String statement = mainStatement 
		 + " Where "
		 + " RecycleID = ?";
		VsRecyclesubDto vsRecyclesubDto = null;
		if(logger.isDebugEnabled())
		{
			String debugStatement = mainStatement 
			 + " Where "
			 + " RecycleID = '" + recycleID + "'";
			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, recycleID);
		ResultSet resultSet = dbManager.executePreparedQuery();
		// Only the first matching row is read; when nothing matches the method returns null rather
		// than an empty DTO.
		if (resultSet.next())
		{
			vsRecyclesubDto = new VsRecyclesubDto();
			vsRecyclesubDto.setRecycleID(dbManager.getString(resultSet, 1));
			vsRecyclesubDto.setVisaCode(dbManager.getString(resultSet, 2));
			vsRecyclesubDto.setRecycleAmount(dbManager.getDouble(resultSet, 3));
			vsRecyclesubDto.setRecycleFee(dbManager.getDouble(resultSet, 4));
			vsRecyclesubDto.setVisaAmount(dbManager.getDouble(resultSet, 5));
			vsRecyclesubDto.setFlag(dbManager.getString(resultSet, 6));
		}
		resultSet.close();
		logger.info("DBVsRecyclesubBase.findByPrimaryKey() success!");
		return vsRecyclesubDto;
	}

	/**
	 * find DTO objects from the table by conditions
	 */	
	public Collection findByConditions(String conditions,int pageNo,int rowsPerPage)
		throws Exception
	{
		// The caller supplies the whole condition text, which is appended verbatim after Where.
		String statement = "Select RecycleID, VisaCode, RecycleAmount, RecycleFee, VisaAmount, Flag From VsRecyclesub Where " + conditions;
		logger.debug(statement);
		Collection collection = new ArrayList();
		VsRecyclesubDto vsRecyclesubDto = null;
		ResultSet resultSet = dbManager.executeQuery(statement);
		int count = 0;
		// Paging example: pageNo 3 with rowsPerPage 10 gives the manager offset 20 before reading;
		// pageNo 1 needs no offset; pageNo 0 or below skips both offset and limit.
		if (pageNo > 1)
		{
			dbManager.locate(resultSet, rowsPerPage * (pageNo -1));
		}
		while (resultSet.next())
		{
			count = count + 1;
			// count tracks rows read on this page, so with rowsPerPage 10 the eleventh read stops
			// the loop without adding that row; pageNo 1 with rowsPerPage 0 returns an empty
			// collection.
			if (pageNo > 0 && count > rowsPerPage)
			{
				break;
			}
			vsRecyclesubDto = new VsRecyclesubDto();
			vsRecyclesubDto.setRecycleID(dbManager.getString(resultSet, 1));
			vsRecyclesubDto.setVisaCode(dbManager.getString(resultSet, 2));
			vsRecyclesubDto.setRecycleAmount(dbManager.getDouble(resultSet, 3));
			vsRecyclesubDto.setRecycleFee(dbManager.getDouble(resultSet, 4));
			vsRecyclesubDto.setVisaAmount(dbManager.getDouble(resultSet, 5));
			vsRecyclesubDto.setFlag(dbManager.getString(resultSet, 6));
			collection.add(vsRecyclesubDto);
		}
		resultSet.close();
		logger.info("DBVsRecyclesubBase.findByConditions() success!");
		return collection;
	}

	/**
	 * find DTO objects from the table by conditions
	 */	
	public Collection findByConditions(String conditions)
		throws Exception
	{
		// Page number 0 switches off the offset and the row limit, so every matching row is
		// returned.
		return findByConditions(conditions, 0, 0);
	}

	/**
	 * delete from the table by conditions
	 */	
	public int deleteByConditions(String conditions)
			throws Exception
	{
		String statement = "Delete From VsRecyclesub Where " + conditions;
		logger.debug(statement);
		// Returns the row count that dbManager.executeUpdate reports for the delete.
		int count = dbManager.executeUpdate(statement);
		logger.info("DBVsRecyclesubBase.deleteByConditions() success!");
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
		String statement = "Select count(*) from VsRecyclesub Where " + conditions;
		logger.debug(statement);
		ResultSet resultSet = dbManager.executeQuery(statement);
		resultSet.next();
		count = dbManager.getInt(resultSet, 1);
		resultSet.close();
		logger.info("DBVsRecyclesubBase.getCount() success!");
		return count;
	}
}
