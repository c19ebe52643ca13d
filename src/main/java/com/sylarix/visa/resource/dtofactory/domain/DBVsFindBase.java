/*
 * Maps rows of the VsFind table to and from VsFindDto objects through the DBManager passed to the
 * constructor. Key-based methods build their SQL text, log a readable form at debug level, then
 * ask dbManager to prepare the statement, bind parameters by 1-based position and execute. The
 * prepared statement lives inside dbManager, so for one call these steps must run in that order
 * and must not interleave with other calls on the same manager. Condition-based methods instead
 * put caller-written predicate text after WHERE and run it as plain SQL. Reads copy the fifteen
 * columns by position into a new DTO.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsFindDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsFindBase {
	/**
	 * Set only by the constructor and used by every method; a null manager is not rejected here
	 * and only fails on the first database call.
	 */
	protected DBManager dbManager = null;
	private static Log logger = LogFactory.getLog(DBVsFindBase.class);
	public DBVsFindBase(DBManager db) {
		dbManager = db;
	}
	/**
	 * 插入VsFindDto 数据库表
	 * 
	 * @param tVsFindDto	需要插入的VsFindDto内容
	 */
	public void insert(VsFindDto tVsFindDto) throws Exception {
		// The column order here fixes the parameter positions bound below, FindID at 1 through
		// Flag at 15, so adding or moving a column means renumbering every setX call in both
		// insert and insertAll.
		StringBuffer strSQL = new StringBuffer(200);
		strSQL.append("INSERT INTO VsFind (");
		strSQL.append("FindID,");
		strSQL.append("VisaCode,");
		strSQL.append("VisaName,");
		strSQL.append("StartSerialNo,");
		strSQL.append("EndSerialNo,");
		strSQL.append("Quantity,");
		strSQL.append("UserType,");
		strSQL.append("UserCode,");
		strSQL.append("UserName,");
		strSQL.append("ComCode,");
		strSQL.append("OperatorCode,");
		strSQL.append("InputDate,");
		strSQL.append("InputTime,");
		strSQL.append("Remark,");
		strSQL.append("Flag ");
		strSQL.append(") ");

		// The debug text puts the values inline only for reading in the log. Each value is quoted
		// except Quantity, which is shown as a number, and a null field prints as the word null.
		// This text is never executed.
		if (logger.isDebugEnabled()) {
			StringBuffer strLog = new StringBuffer(strSQL.length() * 4);
			strLog.append(strSQL);
			strLog.append("VALUES(");
		    strLog.append("'").append(tVsFindDto.getFindID()).append("',");
		    strLog.append("'").append(tVsFindDto.getVisaCode()).append("',");
		    strLog.append("'").append(tVsFindDto.getVisaName()).append("',");
		    strLog.append("'").append(tVsFindDto.getStartSerialNo()).append("',");
		    strLog.append("'").append(tVsFindDto.getEndSerialNo()).append("',");
		    strLog.append("").append(tVsFindDto.getQuantity()).append(",");
		    strLog.append("'").append(tVsFindDto.getUserType()).append("',");
		    strLog.append("'").append(tVsFindDto.getUserCode()).append("',");
		    strLog.append("'").append(tVsFindDto.getUserName()).append("',");
		    strLog.append("'").append(tVsFindDto.getComCode()).append("',");
		    strLog.append("'").append(tVsFindDto.getOperatorCode()).append("',");
		    strLog.append("'").append(tVsFindDto.getInputDate()).append("',");
		    strLog.append("'").append(tVsFindDto.getInputTime()).append("',");
		    strLog.append("'").append(tVsFindDto.getRemark()).append("',");
		    strLog.append("'").append(tVsFindDto.getFlag()).append("')");
			logger.debug(strLog.toString());
		}

		// VALUES is appended only after the log block, so the logged text carries the literal
		// values while the executed statement carries fifteen placeholders.
		strSQL.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		dbManager.prepareStatement(strSQL.toString());

		dbManager.setString(1, tVsFindDto.getFindID());
		dbManager.setString(2, tVsFindDto.getVisaCode());
		dbManager.setString(3, tVsFindDto.getVisaName());
		dbManager.setString(4, tVsFindDto.getStartSerialNo());
		dbManager.setString(5, tVsFindDto.getEndSerialNo());
		dbManager.setInt(6, tVsFindDto.getQuantity());
		dbManager.setString(7, tVsFindDto.getUserType());
		dbManager.setString(8, tVsFindDto.getUserCode());
		dbManager.setString(9, tVsFindDto.getUserName());
		dbManager.setString(10, tVsFindDto.getComCode());
		dbManager.setString(11, tVsFindDto.getOperatorCode());
		dbManager.setDateTime(12, tVsFindDto.getInputDate());
		dbManager.setDateTime(13, tVsFindDto.getInputTime());
		dbManager.setString(14, tVsFindDto.getRemark());
		dbManager.setString(15, tVsFindDto.getFlag());

		dbManager.executePreparedUpdate();
	}

	/**
	 * 插入VsFindDto 数据库表
	 * 
	 * @param aCollection	Collection对象，其保存着需要插入的VsFindDto对象
	 */
	public void insertAll(Collection aCollection) throws Exception {
		StringBuffer strSQL = new StringBuffer(200);
		strSQL.append("INSERT INTO VsFind (");
		strSQL.append("FindID,");
		strSQL.append("VisaCode,");
		strSQL.append("VisaName,");
		strSQL.append("StartSerialNo,");
		strSQL.append("EndSerialNo,");
		strSQL.append("Quantity,");
		strSQL.append("UserType,");
		strSQL.append("UserCode,");
		strSQL.append("UserName,");
		strSQL.append("ComCode,");
		strSQL.append("OperatorCode,");
		strSQL.append("InputDate,");
		strSQL.append("InputTime,");
		strSQL.append("Remark,");
		strSQL.append("Flag ");
		strSQL.append(") ");

		strSQL.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		if (logger.isDebugEnabled()) {
			logger.debug(strSQL.toString());
		}

		// The statement is prepared once, outside the loop. Each DTO only rebinds the fifteen
		// parameters and adds a batch entry, so every row is sent by the single
		// executePreparedUpdateBatch call at the end.
		dbManager.prepareStatement(strSQL.toString());
		Iterator iterator = aCollection.iterator();
		while (iterator.hasNext()) {
			// Each element is cast to VsFindDto. Any other element type throws ClassCastException
			// partway through the loop, after earlier rows were added to the batch but before the
			// batch is executed.
			VsFindDto tVsFindDto = (VsFindDto) iterator.next();

			dbManager.setString(1, tVsFindDto.getFindID());
			dbManager.setString(2, tVsFindDto.getVisaCode());
			dbManager.setString(3, tVsFindDto.getVisaName());
			dbManager.setString(4, tVsFindDto.getStartSerialNo());
			dbManager.setString(5, tVsFindDto.getEndSerialNo());
			dbManager.setInt(6, tVsFindDto.getQuantity());
			dbManager.setString(7, tVsFindDto.getUserType());
			dbManager.setString(8, tVsFindDto.getUserCode());
			dbManager.setString(9, tVsFindDto.getUserName());
			dbManager.setString(10, tVsFindDto.getComCode());
			dbManager.setString(11, tVsFindDto.getOperatorCode());
			dbManager.setDateTime(12, tVsFindDto.getInputDate());
			dbManager.setDateTime(13, tVsFindDto.getInputTime());
			dbManager.setString(14, tVsFindDto.getRemark());
			dbManager.setString(15, tVsFindDto.getFlag());

			dbManager.addBatch();
		}
		// With an empty collection no batch entries are added before this call.
		dbManager.executePreparedUpdateBatch();
	}

	/**
	 * 删除VsFindDto 数据库表
	 * 
	 * @param aFindID 	主键
	 */
	public void delete(String aFindID) throws Exception {
		StringBuffer strSQL = new StringBuffer(100);
		strSQL.append("DELETE FROM VsFind ");
		if (logger.isDebugEnabled()) {
			StringBuffer strLog = new StringBuffer(strSQL.length() * 4);
			strLog.append(strSQL);
			strLog.append("WHERE ");
			strLog.append("FindID=").append("'").append(aFindID).append("'");
			logger.debug(strLog.toString());
		}
		strSQL.append("WHERE ");
		// Only rows whose FindID equals the argument are removed; when none match, this code
		// raises no error.
		strSQL.append("FindID = ?");
		dbManager.prepareStatement(strSQL.toString());
		dbManager.setString(1, aFindID);
		dbManager.executePreparedUpdate();
	}

	/**
	 * 更新VsFind 数据库表
	 * 
	 * @param tVsFindDto	需要更新的VsFindDto内容
	 */
	public void update(VsFindDto tVsFindDto) throws Exception {
		StringBuffer strSQL = new StringBuffer(200);
		// SET lists every column except FindID, so each field's position is one lower than in
		// insert (VisaCode is 1, Flag is 14). The key is bound last, at 15, for the WHERE clause.
		strSQL.append("UPDATE VsFind SET ");
		strSQL.append("VisaCode = ?, ");
		strSQL.append("VisaName = ?, ");
		strSQL.append("StartSerialNo = ?, ");
		strSQL.append("EndSerialNo = ?, ");
		strSQL.append("Quantity = ?, ");
		strSQL.append("UserType = ?, ");
		strSQL.append("UserCode = ?, ");
		strSQL.append("UserName = ?, ");
		strSQL.append("ComCode = ?, ");
		strSQL.append("OperatorCode = ?, ");
		strSQL.append("InputDate = ?, ");
		strSQL.append("InputTime = ?, ");
		strSQL.append("Remark = ?, ");
		strSQL.append("Flag = ? ");
		if (logger.isDebugEnabled()) {
			StringBuffer strLog = new StringBuffer(strSQL.length() * 4);
			strLog.append(strSQL);
			strLog.append("WHERE ");
			strLog.append("FindID=").append("'").append(tVsFindDto.getFindID()).append("'");
			logger.debug(strLog.toString());
		}
		strSQL.append("WHERE ");
		strSQL.append("FindID = ?");
		dbManager.prepareStatement(strSQL.toString());

		dbManager.setString(1, tVsFindDto.getVisaCode());
		dbManager.setString(2, tVsFindDto.getVisaName());
		dbManager.setString(3, tVsFindDto.getStartSerialNo());
		dbManager.setString(4, tVsFindDto.getEndSerialNo());
		dbManager.setInt(5, tVsFindDto.getQuantity());
		dbManager.setString(6, tVsFindDto.getUserType());
		dbManager.setString(7, tVsFindDto.getUserCode());
		dbManager.setString(8, tVsFindDto.getUserName());
		dbManager.setString(9, tVsFindDto.getComCode());
		dbManager.setString(10, tVsFindDto.getOperatorCode());
		dbManager.setDateTime(11, tVsFindDto.getInputDate());
		dbManager.setDateTime(12, tVsFindDto.getInputTime());
		dbManager.setString(13, tVsFindDto.getRemark());
		dbManager.setString(14, tVsFindDto.getFlag());

		// This must stay the highest position because the WHERE placeholder comes after all
		// fourteen SET placeholders.
		dbManager.setString(15, tVsFindDto.getFindID());

		dbManager.executePreparedUpdate();
	}

	/**
	 * 查询VsFind 数据库表
	 * 
	 * @param aFindID 	主键
	 * @return VsFindDto	查询出来的VsFindDto对象
	 */
	public VsFindDto findByPrimaryKey(String aFindID) throws Exception {
		StringBuffer strSQL = new StringBuffer(200);
		strSQL.append("SELECT ");
		strSQL.append("FindID,");
		strSQL.append("VisaCode,");
		strSQL.append("VisaName,");
		strSQL.append("StartSerialNo,");
		strSQL.append("EndSerialNo,");
		strSQL.append("Quantity,");
		strSQL.append("UserType,");
		strSQL.append("UserCode,");
		strSQL.append("UserName,");
		strSQL.append("ComCode,");
		strSQL.append("OperatorCode,");
		strSQL.append("InputDate,");
		strSQL.append("InputTime,");
		strSQL.append("Remark,");
		strSQL.append("Flag ");
		strSQL.append("FROM VsFind ");
		if (logger.isDebugEnabled()) {
			StringBuffer strLog = new StringBuffer(strSQL.length() * 4);
			strLog.append(strSQL);
			strLog.append("WHERE ");
			strLog.append("FindID=").append("'").append(aFindID).append("'");
			logger.debug(strLog.toString());
		}

		strSQL.append("WHERE ");
		strSQL.append("FindID = ?");
		dbManager.prepareStatement(strSQL.toString());

		dbManager.setString(1, aFindID);

		ResultSet resultSet = dbManager.executePreparedQuery();
		VsFindDto tVsFindDto = null;

		// Only the first matching row is read. With no match the method logs at info level and
		// returns null, so callers must check for null before use.
		if (resultSet.next()) {
			tVsFindDto = new VsFindDto();
			tVsFindDto.setFindID(dbManager.getString(resultSet, 1));
			tVsFindDto.setVisaCode(dbManager.getString(resultSet, 2));
			tVsFindDto.setVisaName(dbManager.getString(resultSet, 3));
			tVsFindDto.setStartSerialNo(dbManager.getString(resultSet, 4));
			tVsFindDto.setEndSerialNo(dbManager.getString(resultSet, 5));
			tVsFindDto.setQuantity(dbManager.getInt(resultSet, 6));
			tVsFindDto.setUserType(dbManager.getString(resultSet, 7));
			tVsFindDto.setUserCode(dbManager.getString(resultSet, 8));
			tVsFindDto.setUserName(dbManager.getString(resultSet, 9));
			tVsFindDto.setComCode(dbManager.getString(resultSet, 10));
			tVsFindDto.setOperatorCode(dbManager.getString(resultSet, 11));
			tVsFindDto.setInputDate(dbManager.getDateTime(resultSet, 13, 12));
			tVsFindDto.setInputTime(dbManager.getDateTime(resultSet, 13, 13));
			tVsFindDto.setRemark(dbManager.getString(resultSet, 14));
			tVsFindDto.setFlag(dbManager.getString(resultSet, 15));
		}else {
			logger.info("DBVsFindBase.findByPrimaryKey() failure!");
		}
		resultSet.close();
		return tVsFindDto;
	}

	/**
	 * 查询VsFind 数据库表
	 * 
	 * @param aCondition 	条件语句
	 * @param aStartRow   页码
	 * @param aLenght 	 每页的行数，如果为0时，表示不分页，将所有的符合记录返回
	 * @return Collection 返回VsFindDto的Collection对象
	 */
	public Collection findByConditions(String aCondition, int aStartRow, int aLenght) throws Exception {
		StringBuffer strSQL = new StringBuffer(200);
		strSQL.append("SELECT ");
		strSQL.append("FindID,");
		strSQL.append("VisaCode,");
		strSQL.append("VisaName,");
		strSQL.append("StartSerialNo,");
		strSQL.append("EndSerialNo,");
		strSQL.append("Quantity,");
		strSQL.append("UserType,");
		strSQL.append("UserCode,");
		strSQL.append("UserName,");
		strSQL.append("ComCode,");
		strSQL.append("OperatorCode,");
		strSQL.append("InputDate,");
		strSQL.append("InputTime,");
		strSQL.append("Remark,");
		strSQL.append("Flag ");
		// aCondition is appended as raw SQL after WHERE, so it must be a complete predicate with
		// any quoting already applied. An empty string leaves a bare WHERE at the end of the
		// statement.
		strSQL.append("FROM VsFind WHERE ");
		strSQL.append(aCondition);

		if (logger.isDebugEnabled()) {
			logger.debug(strSQL.toString());
		}

		ResultSet rs = dbManager.executeQuery(strSQL.toString());
		int count = 0;

		// For example, aStartRow 3 with aLenght 10 moves the cursor past 10 * 2 = 20 rows, so the
		// first row the loop reads is row 21.
		if (aStartRow > 1) { // 如果不是第一页，则需先跳到该页的起始行
			dbManager.locate(rs, aLenght * (aStartRow - 1));
		}

		// aLenght is only the initial capacity here; a negative value throws
		// IllegalArgumentException before any row is read.
		Collection collection = new ArrayList(aLenght);
		VsFindDto tVsFindDto = null;

		while (rs.next()) {
			count++;
			// The row limit depends on aStartRow, not on aLenght alone. With aStartRow 0 every
			// remaining row is read. With aStartRow 3 and aLenght 10, the eleventh row fetched
			// ends the loop, giving rows 21 to 30. With aStartRow 1 and aLenght 0, the very first
			// row ends the loop and the result is empty.
			if ((aStartRow > 0) && (count > aLenght)) {
				break;
			}

			tVsFindDto = new VsFindDto();
			tVsFindDto.setFindID(dbManager.getString(rs, 1));
			tVsFindDto.setVisaCode(dbManager.getString(rs, 2));
			tVsFindDto.setVisaName(dbManager.getString(rs, 3));
			tVsFindDto.setStartSerialNo(dbManager.getString(rs, 4));
			tVsFindDto.setEndSerialNo(dbManager.getString(rs, 5));
			tVsFindDto.setQuantity(dbManager.getInt(rs, 6));
			tVsFindDto.setUserType(dbManager.getString(rs, 7));
			tVsFindDto.setUserCode(dbManager.getString(rs, 8));
			tVsFindDto.setUserName(dbManager.getString(rs, 9));
			tVsFindDto.setComCode(dbManager.getString(rs, 10));
			tVsFindDto.setOperatorCode(dbManager.getString(rs, 11));
			tVsFindDto.setInputDate(dbManager.getDateTime(rs, 13, 12));
			tVsFindDto.setInputTime(dbManager.getDateTime(rs, 13, 13));
			tVsFindDto.setRemark(dbManager.getString(rs, 14));
			tVsFindDto.setFlag(dbManager.getString(rs, 15));
			collection.add(tVsFindDto);
		}
		rs.close();
		return collection;
	}
	/**
	 * 查询VsFind 数据库表
	 * 
	 * @param aCondition 	条件语句
	 * @return Collection 返回VsFindDto的Collection对象
	 */
	public Collection findByConditions(String aCondition) throws Exception {
		// Passing 0 for both arguments skips the locate step and the row limit, so every matching
		// row is returned.
		return findByConditions(aCondition, 0, 0);
	}	
	
	/**
	 * 删除VsFind 数据库表
	 * 
	 * @param aCondition 	条件语句
	 * @return int  返回从数据库中删除VsFind的记录数
	 */	
	public int deleteByConditions(String aCondition) throws Exception {
		StringBuffer strSQL = new StringBuffer(100);
		strSQL.append("DELETE FROM VsFind WHERE ");
		strSQL.append(aCondition);
		if (logger.isDebugEnabled()) {
			logger.debug(strSQL.toString());
		}
		// The returned number is the row count reported by executeUpdate, 0 when the condition
		// matches nothing.
		int count = dbManager.executeUpdate(strSQL.toString());
		return count;
	}
	public int getCount(String aCondition) throws Exception {
	int count = -1;
	StringBuffer strSQL = new StringBuffer(100);
	strSQL.append("SELECT count(*) FROM VsFind WHERE ");
	strSQL.append(aCondition);
	if (logger.isDebugEnabled()) {
	logger.debug(strSQL.toString());
	}
	ResultSet rs = dbManager.executeQuery(strSQL.toString());
	// A count(*) without GROUP BY always yields exactly one row, so the result of next() is not
	// checked and the initial -1 is always replaced by the value read.
	rs.next();
	count = dbManager.getInt(rs, 1);
	rs.close();
	return count;
}
}
