/*
 * Maps rows of the VsPrintery table to and from VsPrinteryDto objects through the DBManager given
 * at construction, which every method shares. Insert, update, delete and key lookup use prepared
 * statements: the SQL with ? placeholders is prepared on dbManager, values are bound by position,
 * then the statement is executed. The condition-based methods instead append a caller-written SQL
 * fragment after Where and run it directly, and the paged reader skips earlier pages and stops
 * after one page. When debug logging is on, each prepared operation also logs a readable copy of
 * its SQL with the values quoted inline.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsPrinteryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsPrinteryBase {
	
	/**
	 * The set and execute calls take only an index or nothing, so they act on whatever statement
	 * was last prepared on this DBManager.
	 */
	protected DBManager dbManager = null;
	
	private static Log logger = LogFactory.getLog(DBVsPrinteryBase.class);
	
	/**
	 * The DBManager is stored as given; a null one only fails, with a NullPointerException, when a
	 * method first uses it.
	 */
	public DBVsPrinteryBase(DBManager dbManager) {
		super();
		this.dbManager = dbManager;
	}
	
	/**
	 * 必要条件：VsPrinteryDto
	 * 功能描述：添加一条记录
	 */
	public void insert(VsPrinteryDto vsPrinteryDto) throws Exception {
		// The column list is kept apart from the placeholders so the debug text below can reuse it
		// with literal values.
		String mainStatement = " Insert Into VsPrintery ( "
					   + "PrinteryCode, PrinteryName, PostAddress, PostCode, LinkerName, PhoneNumber, ValidStatus, "
					   + "Remark, OperatorCode, OperateDate, Flag"
					   + ")";
		// There are eleven placeholders, one per column above, bound in the same order by indexes
		// 1 to 11.
		String statement = mainStatement
					   + " values("									 							   									 
					   + "?,?,?,?,?,?,?,?,?,?,?)";		
		//*** 如支持debug，则打印SQL语句
	    if (logger.isDebugEnabled()) {
	    	// This is built only when debug is enabled, so the concatenation costs nothing
	    	// otherwise; every value, the date included, is wrapped in quotes and a null prints as
	    	// 'null'. The text is logged, never executed.
	    	String debugStatement = mainStatement
					   + " values("									 							   									 
					   + "'" + vsPrinteryDto.getPrinteryCode() + "',"					   
					   + "'" + vsPrinteryDto.getPrinteryName() + "',"					   
					   + "'" + vsPrinteryDto.getPostAddress() + "',"					   
					   + "'" + vsPrinteryDto.getPostCode() + "',"					   
					   + "'" + vsPrinteryDto.getLinkerName() + "',"					   
					   + "'" + vsPrinteryDto.getPhoneNumber() + "',"					   
					   + "'" + vsPrinteryDto.getValidStatus() + "',"					   
					   + "'" + vsPrinteryDto.getRemark() + "',"					   
					   + "'" + vsPrinteryDto.getOperatorCode() + "',"					   
					   + "'" + vsPrinteryDto.getOperateDate() + "',"					   
					   + "'" + vsPrinteryDto.getFlag() + "')";		
			logger.debug(debugStatement);
	    }
	    
		// This must precede the set calls, because they bind to the statement prepared here.
		dbManager.prepareStatement(statement);		
		dbManager.setString(1,vsPrinteryDto.getPrinteryCode());
		dbManager.setString(2,vsPrinteryDto.getPrinteryName());
		dbManager.setString(3,vsPrinteryDto.getPostAddress());
		dbManager.setString(4,vsPrinteryDto.getPostCode());
		dbManager.setString(5,vsPrinteryDto.getLinkerName());
		dbManager.setString(6,vsPrinteryDto.getPhoneNumber());
		dbManager.setString(7,vsPrinteryDto.getValidStatus());
		dbManager.setString(8,vsPrinteryDto.getRemark());
		dbManager.setString(9,vsPrinteryDto.getOperatorCode());
		// OperateDate, at index 10, is the only parameter bound with setDateTime rather than
		// setString.
		dbManager.setDateTime(10,vsPrinteryDto.getOperateDate());
		dbManager.setString(11,vsPrinteryDto.getFlag());
		// A database failure surfaces as an exception here, so the success message below is logged
		// only after the update call returned.
		dbManager.executePreparedUpdate();
		
		logger.info("DBVsPrinteryBase.insert() success!");
	}
	
	/**
	 * 必要条件：VsPrinteryDto 集合
	 * 功能描述：添加多条记录
	 */
	public void insertAll(Collection collection) throws Exception {
		// Each element goes through its own insert call in iteration order. A failing insert, or
		// an element that is not a VsPrinteryDto (ClassCastException), stops the loop and leaves
		// the earlier rows inserted. An empty collection inserts nothing.
		Iterator i = collection.iterator();
		while (i.hasNext()) {
			VsPrinteryDto vsPrinteryDto = (VsPrinteryDto) i.next();
			this.insert(vsPrinteryDto);
		}
	}
	
	/**
	 * 必要条件：PrinteryCode
	 * 功能描述：删除一条记录
	 */
	public void delete(String printeryCode) throws Exception {
		// This removes every row whose PrinteryCode equals the argument.
		String statement = " Delete From VsPrintery"
					   + " Where "					   
					   + " PrinteryCode = ?";
		//*** 如支持debug，则打印SQL语句
	    if (logger.isDebugEnabled()) {
	    	String debugStatement = "Delete From VsPrintery"
					   + " Where "					   
					   + " PrinteryCode = '" + printeryCode + "'";		
			logger.debug(debugStatement);
	    }
		dbManager.prepareStatement(statement);		
		dbManager.setString(1, printeryCode);		
		dbManager.executePreparedUpdate();
		
		logger.info("DBVsPrinteryBase.delete() success!");
	}
	
	/**
	 * 必要条件：迄今为止提交更新的VsPrinteryDto
	 * 功能描述：更新一条记录
	 */
	public void update(VsPrinteryDto vsPrinteryDto) throws Exception {
		// PrinteryCode is not in the Set list; it only selects the row in the Where clause, so
		// this method cannot change a printery's code.
		String statement = " Update VsPrintery"
					   + " Set"
					   + " PrinteryName = ?,"					   
					   + " PostAddress = ?,"					   
					   + " PostCode = ?,"					   
					   + " LinkerName = ?,"					   
					   + " PhoneNumber = ?,"					   
					   + " ValidStatus = ?,"					   
					   + " Remark = ?,"					   
					   + " OperatorCode = ?,"					   
					   + " OperateDate = ?,"					   
					   + " Flag = ?"
					   + " Where "					   
					   + " PrinteryCode = ?";
		//*** 如支持debug，则打印SQL语句
	    if (logger.isDebugEnabled()) {
	    	// This is log-only text, built when debug is enabled; the statement actually run is
	    	// the prepared one above.
	    	String debugStatement = "Update VsPrintery"
					   + " Set "					   
					   + " PrinteryCode = '" + vsPrinteryDto.getPrinteryCode() + "',"										   
					   + " PrinteryName = '" + vsPrinteryDto.getPrinteryName() + "',"										   
					   + " PostAddress = '" + vsPrinteryDto.getPostAddress() + "',"										   
					   + " PostCode = '" + vsPrinteryDto.getPostCode() + "',"										   
					   + " LinkerName = '" + vsPrinteryDto.getLinkerName() + "',"										   
					   + " PhoneNumber = '" + vsPrinteryDto.getPhoneNumber() + "',"										   
					   + " ValidStatus = '" + vsPrinteryDto.getValidStatus() + "',"										   
					   + " Remark = '" + vsPrinteryDto.getRemark() + "',"										   
					   + " OperatorCode = '" + vsPrinteryDto.getOperatorCode() + "',"										   
					   + " OperateDate = '" + vsPrinteryDto.getOperateDate() + "',"										   
					   + " Flag = '" + vsPrinteryDto.getFlag() + "'"
					   + " Where "					   
					   + " PrinteryCode = '" + vsPrinteryDto.getPrinteryCode() + "'";																   
			logger.debug(debugStatement);
	    }
	    
		dbManager.prepareStatement(statement);		
		// The indexes shift down by one compared with insert because the key moved to the end:
		// columns take 1 to 10, and PrinteryCode takes 11 for the Where placeholder.
		dbManager.setString(1,vsPrinteryDto.getPrinteryName());
		dbManager.setString(2,vsPrinteryDto.getPostAddress());
		dbManager.setString(3,vsPrinteryDto.getPostCode());
		dbManager.setString(4,vsPrinteryDto.getLinkerName());
		dbManager.setString(5,vsPrinteryDto.getPhoneNumber());
		dbManager.setString(6,vsPrinteryDto.getValidStatus());
		dbManager.setString(7,vsPrinteryDto.getRemark());
		dbManager.setString(8,vsPrinteryDto.getOperatorCode());
		dbManager.setDateTime(9,vsPrinteryDto.getOperateDate());
		dbManager.setString(10,vsPrinteryDto.getFlag());
		dbManager.setString(11,vsPrinteryDto.getPrinteryCode());
		dbManager.executePreparedUpdate();
		
		logger.info("DBVsPrinteryBase.update() success!");
	}
	
	/**
	 * 必要条件：PrinteryCode
	 * 功能描述：根据主键查询一条记录
	 */
	public VsPrinteryDto findByPrimaryKey(String printeryCode) throws Exception {
		// The select order fixes the indexes read back below, from 1 PrinteryCode through 11 Flag.
		String mainStatement = " Select PrinteryCode, PrinteryName, PostAddress, PostCode, LinkerName, PhoneNumber, " 
					    + "ValidStatus, Remark, OperatorCode, OperateDate, Flag "
					    + "From VsPrintery";
		String statement = mainStatement
					   + " Where "				   
					   + " PrinteryCode = ?";
		// This stays null when no row matches, and the caller then receives null.
		VsPrinteryDto vsPrinteryDto = null;
		//*** 如支持debug，则打印SQL语句
	    if (logger.isDebugEnabled()) {
	    	String debugStatement = mainStatement
					   + " Where "					   
					   + " PrinteryCode = '" + printeryCode + "'";						
			logger.debug(debugStatement);
	    }
	    
		dbManager.prepareStatement(statement);		
		dbManager.setString(1,printeryCode);
		ResultSet resultSet = dbManager.executePreparedQuery();
		// Only the first row is mapped; any further rows are ignored.
		if (resultSet.next()) {			
			vsPrinteryDto = new VsPrinteryDto();			
			vsPrinteryDto.setPrinteryCode(dbManager.getString(resultSet, 1));
			vsPrinteryDto.setPrinteryName(dbManager.getString(resultSet, 2));
			vsPrinteryDto.setPostAddress(dbManager.getString(resultSet, 3));
			vsPrinteryDto.setPostCode(dbManager.getString(resultSet, 4));
			vsPrinteryDto.setLinkerName(dbManager.getString(resultSet, 5));
			vsPrinteryDto.setPhoneNumber(dbManager.getString(resultSet, 6));
			vsPrinteryDto.setValidStatus(dbManager.getString(resultSet, 7));
			vsPrinteryDto.setRemark(dbManager.getString(resultSet, 8));
			vsPrinteryDto.setOperatorCode(dbManager.getString(resultSet, 9));
			// This reads column 10, OperateDate, with the same getDateTime arguments that
			// findByConditions uses, so both readers fill the date the same way.
			vsPrinteryDto.setOperateDate(dbManager.getDateTime(resultSet, 13, 10));
			vsPrinteryDto.setFlag(dbManager.getString(resultSet, 11));		
		}
		resultSet.close();		
		logger.info("DBVsPrinteryBase.findByPrimaryKey() success!");
		return vsPrinteryDto;
	}
	
	/**
	 * 必要条件：除VsPrinteryDto之外的任何查询条件 (conditions)
	 * 功能描述：根据条件查询多条记录，并指定查询结果中所关心的记录的起始行与结束行
	 */
	public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {

		// The conditions string is appended verbatim after Where, so the caller must supply a
		// complete SQL condition with its own quoting, for example ValidStatus = '1'. Fetching
		// every row needs a condition such as 1=1.
		String statement = "Select PrinteryCode, PrinteryName, PostAddress, PostCode, LinkerName," 
							   + " PhoneNumber, ValidStatus, Remark, OperatorCode, OperateDate, Flag "
							   + "From VsPrintery Where " + conditions;
		// The statement is logged without an isDebugEnabled check because the string has already
		// been built for execution.
		logger.debug(statement);
		Collection collection = new ArrayList();
		VsPrinteryDto vsPrinteryDto = null;
		ResultSet resultSet = dbManager.executeQuery(statement);
		// This counts the rows read after the skip, so it numbers rows within the requested page
		// only.
		int count = 0;
		// Pages start at 1. For pageNo 3 and rowsPerPage 10, 10 * (3 - 1) = 20 rows are skipped,
		// so this call returns rows 21 to 30. With pageNo 0 or 1 nothing is skipped.
		if (pageNo > 1) /* 跳过前面各页的记录 */
			dbManager.locate(resultSet, rowsPerPage * (pageNo - 1));
		while (resultSet.next()) {
			count++;
			// A pageNo of 0 or less turns the limit off and reads to the end. Otherwise the loop
			// stops on row rowsPerPage + 1 without mapping it; with pageNo 1 and rowsPerPage 0 the
			// result is empty, since count 1 already exceeds 0.
			if ((pageNo > 0) && (count > rowsPerPage)) /*
															 * 每次查询出一系列记录，无需查询到结束
															 */
				break;
			// A fresh DTO is made for each row, so every object added to the collection is
			// distinct even though the variable is reused.
			vsPrinteryDto = new VsPrinteryDto();
			vsPrinteryDto.setPrinteryCode(dbManager.getString(resultSet, 1));
			vsPrinteryDto.setPrinteryName(dbManager.getString(resultSet, 2));
			vsPrinteryDto.setPostAddress(dbManager.getString(resultSet, 3));
			vsPrinteryDto.setPostCode(dbManager.getString(resultSet, 4));
			vsPrinteryDto.setLinkerName(dbManager.getString(resultSet, 5));
			vsPrinteryDto.setPhoneNumber(dbManager.getString(resultSet, 6));
			vsPrinteryDto.setValidStatus(dbManager.getString(resultSet, 7));
			vsPrinteryDto.setRemark(dbManager.getString(resultSet, 8));
			vsPrinteryDto.setOperatorCode(dbManager.getString(resultSet, 9));
			vsPrinteryDto.setOperateDate(dbManager.getDateTime(resultSet, 13, 10));
			vsPrinteryDto.setFlag(dbManager.getString(resultSet, 11));
			collection.add(vsPrinteryDto);
		}
		resultSet.close();
		logger.info("DBVsPrinteryBase.findByConditions() success!");
		return collection;
	}
	
	/**
	 * 必要条件：除VsPrinteryDto之外的任何查询条件 (conditions)
	 * 功能描述：根据条件查询多条记录
	 */
	public Collection findByConditions(String conditions) throws Exception {
		// Passing pageNo 0 disables both the skip and the page limit, so every matching row is
		// returned.
		return findByConditions(conditions, 0, 0);
	}
	
	/**
	 * 必要条件：除VsPrinteryDto之外的任何查询条件 (conditions)
	 * 功能描述：根据条件删除多条记录
	 */
	public int deleteByConditions(String conditions) throws Exception {
		// The conditions string is appended verbatim, as in findByConditions, and the return value
		// is the affected-row count reported by executeUpdate.
		String statement = "Delete From VsPrintery Where " + conditions;
		logger.debug(statement);
		int count = dbManager.executeUpdate(statement);
		logger.info("DBVsPrinteryBase.deleteByConditions() success!");
		return count;
	}
	
	/**
	 * 必要条件：除VsPrinteryDto之外的任何查询条件 (conditions)
	 * 功能描述：根据条件查询结果集的行数
	 */
	public int getCount(String conditions) throws Exception {
		// This placeholder is always replaced, because count(*) without grouping yields exactly
		// one row, and the unchecked next() moves onto it.
		int count = -1;
		String statement = "Select count(*) from VsPrintery Where " + conditions;
		logger.debug(statement);
		ResultSet resultSet = dbManager.executeQuery(statement);
		resultSet.next();
		count = dbManager.getInt(resultSet, 1);
		resultSet.close();
		logger.info("DBVsPrinteryBase.getCount() success!");
		return count;
	}
}
