/*
 * Reads and writes rows of the VsProvideSub table as VsProvideSubDto objects through the DBManager
 * given at construction, which all methods share. Keyed operations prepare SQL with ? placeholders
 * on dbManager, bind values by position, then execute; when debug logging is enabled they first
 * log the same SQL with the values quoted inline. Condition-based methods append the caller's SQL
 * fragment after Where and run it directly, with optional paging on reads. VisaAmount is the one
 * numeric column and is bound and read as a double.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsProvideSubDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsProvideSubBase {
	
	/**
	 * This is shared by all methods; the set calls take only an index, so they act on whatever
	 * statement was last prepared on it.
	 */
	protected DBManager dbManager = null;
	
	private static Log logger = LogFactory.getLog(DBVsProvideSubBase.class);
	
	public DBVsProvideSubBase(DBManager dbManager) {
		super();
		this.dbManager = dbManager;
	}
	
	/**
	 * 必要条件：VsProvideSubDto
	 * 功能描述：添加一条记录
	 */
	public void insert(VsProvideSubDto vsProvideSubDto) throws Exception {
		// The column list is kept separate so the debug text can reuse it; its six columns map to
		// placeholders 1 to 6 in this order.
		String mainStatement = " Insert Into VsProvideSub ( "
					   + "ProvideID, AgentType, AgentCode, AgentName, VisaAmount, Flag"
					   + ")";
		String statement = mainStatement
					   + " values("									 							   									 
					   + "?,?,?,?,?,?)";		
		//*** 如支持debug，则打印SQL语句
	    if (logger.isDebugEnabled()) {
	    	// This is built only when debug is on and is logged, not executed; VisaAmount appears
	    	// quoted here like the strings, but below it is bound as a double.
	    	String debugStatement = mainStatement
					   + " values("									 							   									 
					   + "'" + vsProvideSubDto.getProvideID() + "',"					   
					   + "'" + vsProvideSubDto.getAgentType() + "',"					   
					   + "'" + vsProvideSubDto.getAgentCode() + "',"					   
					   + "'" + vsProvideSubDto.getAgentName() + "',"					   
					   + "'" + vsProvideSubDto.getVisaAmount() + "',"					   
					   + "'" + vsProvideSubDto.getFlag() + "')";		
			logger.debug(debugStatement);
	    }
	    
		// This must come before the set calls, which bind to the statement prepared here.
		dbManager.prepareStatement(statement);		
		dbManager.setString(1,vsProvideSubDto.getProvideID());
		dbManager.setString(2,vsProvideSubDto.getAgentType());
		dbManager.setString(3,vsProvideSubDto.getAgentCode());
		dbManager.setString(4,vsProvideSubDto.getAgentName());
		// Index 5, VisaAmount, is the only value bound with setDouble.
		dbManager.setDouble(5,vsProvideSubDto.getVisaAmount());
		dbManager.setString(6,vsProvideSubDto.getFlag());
		dbManager.executePreparedUpdate();
		
		logger.info("DBVsProvideSubBase.insert() success!");
	}
	
	/**
	 * 必要条件：VsProvideSubDto 集合
	 * 功能描述：添加多条记录
	 */
	public void insertAll(Collection collection) throws Exception {
		// There is one insert per element in iteration order. A failing insert, or an element that
		// is not a VsProvideSubDto, stops the loop and leaves the earlier rows inserted.
		Iterator i = collection.iterator();
		while (i.hasNext()) {
			VsProvideSubDto vsProvideSubDto = (VsProvideSubDto) i.next();
			this.insert(vsProvideSubDto);
		}
	}
	
	/**
	 * 必要条件：ProvideID
	 * 功能描述：删除一条记录
	 */
	public void delete(String provideID) throws Exception {
		// This removes every row whose ProvideID equals the argument.
		String statement = " Delete From VsProvideSub"
					   + " Where "					   
					   + " ProvideID = ?";
		//*** 如支持debug，则打印SQL语句
	    if (logger.isDebugEnabled()) {
	    	String debugStatement = "Delete From VsProvideSub"
					   + " Where "					   
					   + " ProvideID = '" + provideID + "'";		
			logger.debug(debugStatement);
	    }
		dbManager.prepareStatement(statement);		
		dbManager.setString(1, provideID);		
		dbManager.executePreparedUpdate();
		
		logger.info("DBVsProvideSubBase.delete() success!");
	}
	
	/**
	 * 必要条件：迄今为止提交更新的VsProvideSubDto
	 * 功能描述：更新一条记录
	 */
	public void update(VsProvideSubDto vsProvideSubDto) throws Exception {
		// ProvideID appears only in the Where clause and is not among the assigned columns, so it
		// cannot be changed here.
		String statement = " Update VsProvideSub"
					   + " Set"
					   + " AgentType = ?,"					   
					   + " AgentCode = ?,"					   
					   + " AgentName = ?,"					   
					   + " VisaAmount = ?,"					   
					   + " Flag = ?"
					   + " Where "					   
					   + " ProvideID = ?";
		//*** 如支持debug，则打印SQL语句
	    if (logger.isDebugEnabled()) {
	    	String debugStatement = "Update VsProvideSub"
					   + " Set "					   
					   + " ProvideID = '" + vsProvideSubDto.getProvideID() + "',"										   
					   + " AgentType = '" + vsProvideSubDto.getAgentType() + "',"										   
					   + " AgentCode = '" + vsProvideSubDto.getAgentCode() + "',"										   
					   + " AgentName = '" + vsProvideSubDto.getAgentName() + "',"										   
					   + " VisaAmount = '" + vsProvideSubDto.getVisaAmount() + "',"										   
					   + " Flag = '" + vsProvideSubDto.getFlag() + "'"
					   + " Where "					   
					   + " ProvideID = '" + vsProvideSubDto.getProvideID() + "'";																   
			logger.debug(debugStatement);
	    }
	    
		dbManager.prepareStatement(statement);		
		// Indexes 1 to 5 follow the Set list, and ProvideID is bound last at 6 for the Where
		// placeholder.
		dbManager.setString(1,vsProvideSubDto.getAgentType());
		dbManager.setString(2,vsProvideSubDto.getAgentCode());
		dbManager.setString(3,vsProvideSubDto.getAgentName());
		dbManager.setDouble(4,vsProvideSubDto.getVisaAmount());
		dbManager.setString(5,vsProvideSubDto.getFlag());
		dbManager.setString(6,vsProvideSubDto.getProvideID());
		dbManager.executePreparedUpdate();
		
		logger.info("DBVsProvideSubBase.update() success!");
	}
	
	/**
	 * 必要条件：ProvideID
	 * 功能描述：根据主键查询一条记录
	 */
	public VsProvideSubDto findByPrimaryKey(String provideID) throws Exception {
		// The select order fixes the read indexes below: 1 ProvideID through 6 Flag, with 5 read
		// as a double.
		String mainStatement = " Select ProvideID, AgentType, AgentCode, AgentName, "
						+ "VisaAmount, Flag From VsProvideSub";
		String statement = mainStatement
					   + " Where "				   
					   + " ProvideID = ?";
		// This remains null, and is returned as null, when no row has this ProvideID.
		VsProvideSubDto vsProvideSubDto = null;
		//*** 如支持debug，则打印SQL语句
	    if (logger.isDebugEnabled()) {
	    	String debugStatement = mainStatement
					   + " Where "					   
					   + " ProvideID = '" + provideID + "'";						
			logger.debug(debugStatement);
	    }
	    
		dbManager.prepareStatement(statement);		
		dbManager.setString(1,provideID);
		ResultSet resultSet = dbManager.executePreparedQuery();
		// Only the first matching row becomes the result; any others are ignored.
		if (resultSet.next()) {			
			vsProvideSubDto = new VsProvideSubDto();			
			vsProvideSubDto.setProvideID(dbManager.getString(resultSet, 1));
			vsProvideSubDto.setAgentType(dbManager.getString(resultSet, 2));
			vsProvideSubDto.setAgentCode(dbManager.getString(resultSet, 3));
			vsProvideSubDto.setAgentName(dbManager.getString(resultSet, 4));
			vsProvideSubDto.setVisaAmount(dbManager.getDouble(resultSet, 5));
			vsProvideSubDto.setFlag(dbManager.getString(resultSet, 6));
		}
		resultSet.close();		
		logger.info("DBVsProvideSubBase.findByPrimaryKey() success!");
		return vsProvideSubDto;
	}
	
	/**
	 * 必要条件：除VsProvideSubDto之外的任何查询条件 (conditions)
	 * 功能描述：根据条件查询多条记录，并指定查询结果中所关心的记录的起始行与结束行
	 */
	public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {

		// The conditions string follows Where verbatim, so it must be a complete SQL condition
		// supplied and quoted by the caller.
		String statement = "Select ProvideID, AgentType, AgentCode, AgentName, VisaAmount, " 
							   + "Flag From VsProvideSub Where " + conditions;
		logger.debug(statement);
		Collection collection = new ArrayList();
		VsProvideSubDto vsProvideSubDto = null;
		ResultSet resultSet = dbManager.executeQuery(statement);
		int count = 0;
		// For pageNo 2 and rowsPerPage 5, 5 * (2 - 1) = 5 rows are skipped and rows 6 to 10 are
		// returned; with pageNo 0 or 1 nothing is skipped.
		if (pageNo > 1) /* 跳过前面各页的记录 */
			dbManager.locate(resultSet, rowsPerPage * (pageNo - 1));
		while (resultSet.next()) {
			count++;
			// With pageNo 0 or less, every remaining row is read. Otherwise reading ends on row
			// rowsPerPage + 1 of this page, which is not mapped.
			if ((pageNo > 0) && (count > rowsPerPage)) /*
															 * 每次查询出一系列记录，无需查询到结束
															 */
				break;
			vsProvideSubDto = new VsProvideSubDto();
			vsProvideSubDto.setProvideID(dbManager.getString(resultSet, 1));
			vsProvideSubDto.setAgentType(dbManager.getString(resultSet, 2));
			vsProvideSubDto.setAgentCode(dbManager.getString(resultSet, 3));
			vsProvideSubDto.setAgentName(dbManager.getString(resultSet, 4));
			vsProvideSubDto.setVisaAmount(dbManager.getDouble(resultSet, 5));
			vsProvideSubDto.setFlag(dbManager.getString(resultSet, 6));
			collection.add(vsProvideSubDto);
		}
		resultSet.close();
		logger.info("DBVsProvideSubBase.findByConditions() success!");
		return collection;
	}
	
	/**
	 * 必要条件：除VsProvideSubDto之外的任何查询条件 (conditions)
	 * 功能描述：根据条件查询多条记录
	 */
	public Collection findByConditions(String conditions) throws Exception {
		// A pageNo of 0 switches off both skipping and the page limit, so every matching row is
		// returned.
		return findByConditions(conditions, 0, 0);
	}
	
	/**
	 * 必要条件：除VsProvideSubDto之外的任何查询条件 (conditions)
	 * 功能描述：根据条件删除多条记录
	 */
	public int deleteByConditions(String conditions) throws Exception {
		String statement = "Delete From VsProvideSub Where " + conditions;
		logger.debug(statement);
		// This returns the affected-row count from executeUpdate for the verbatim condition.
		int count = dbManager.executeUpdate(statement);
		logger.info("DBVsProvideSubBase.deleteByConditions() success!");
		return count;
	}
	
	/**
	 * 必要条件：除VsProvideSubDto之外的任何查询条件 (conditions)
	 * 功能描述：根据条件查询结果集的行数
	 */
	public int getCount(String conditions) throws Exception {
		// This is overwritten below; count(*) yields a single row, so the unchecked next() lands
		// on it.
		int count = -1;
		String statement = "Select count(*) from VsProvideSub Where " + conditions;
		logger.debug(statement);
		ResultSet resultSet = dbManager.executeQuery(statement);
		resultSet.next();
		count = dbManager.getInt(resultSet, 1);
		resultSet.close();
		logger.info("DBVsProvideSubBase.getCount() success!");
		return count;
	}
}
