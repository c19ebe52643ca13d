/*
 * Maps rows of the VsAccount table to and from VsAccountDto objects through one shared DBManager.
 * It covers single and batch insert, delete and update by AccountID, lookup by AccountID,
 * conditional query with optional paging, conditional delete and row count. Each method that uses
 * placeholders follows the same order: it calls prepareStatement, binds parameters by 1-based
 * position in the order the columns appear in the SQL text, then executes. The DBManager holds the
 * prepared statement between these calls, so the three steps belong together. The condition-based
 * methods append the caller's text after Where exactly as given.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsAccountDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsAccountBase {
	/**
	 * Connection wrapper supplied by the caller; every statement in this class runs through it,
	 * and it is protected so subclasses can use the same instance.
	 */
	protected DBManager dbManager = null;
	private static Log logger = LogFactory.getLog(DBVsAccountBase.class);
	public DBVsAccountBase(DBManager dbManager) {
		this.dbManager = dbManager;
	}
	/**
	 * Writes one VsAccountDto as a new row, binding all fourteen columns, AccountID included, from
	 * the DTO's getters.
	 */
	public void insert(VsAccountDto vsAccountDto) throws Exception {
		//指定SQL语句的主干，将用于获取要执行的Preparedstatement对象和记录日志信息
		String mainStatement=" Insert Into VsAccount ( AccountID, AccountType, ReceiptComCode, PaidComCode, SettlePrintAmount, SettleCarryAmount, SettleAmount, SettleDate, PayMode, SettleStatus, OperatorCode, OperatorDate, Remark, Flag)";
		String statement=mainStatement+" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; 
		// The copy with values inlined is built only when debug logging is on, which skips this
		// long concatenation otherwise; it goes to the log and is never executed.
		if(logger.isDebugEnabled()){
			String debugStatement=mainStatement+" values("+"'" +vsAccountDto.getAccountID()+"'," +"'" +vsAccountDto.getAccountType()+"'," +"'" +vsAccountDto.getReceiptComCode()+"'," +"'" +vsAccountDto.getPaidComCode()+"'," +"'" +vsAccountDto.getSettlePrintAmount()+"'," +"'" +vsAccountDto.getSettleCarryAmount()+"'," +"'" +vsAccountDto.getSettleAmount()+"'," +"'" +vsAccountDto.getSettleDate()+"'," +"'" +vsAccountDto.getPayMode()+"'," +"'" +vsAccountDto.getSettleStatus()+"'," +"'" +vsAccountDto.getOperatorCode()+"'," +"'" +vsAccountDto.getOperatorDate()+"'," +"'" +vsAccountDto.getRemark()+"'," +"'" +vsAccountDto.getFlag()+"')"; 
			logger.debug(debugStatement);
		}
		// Parameter indexes 1 to 14 follow the column list in mainStatement, with amounts bound
		// through setDouble and the two dates through setDateTime, so any change to the column
		// list needs the same change to these calls.
		dbManager.prepareStatement(statement);
		dbManager.setString(1, vsAccountDto.getAccountID());
		dbManager.setString(2, vsAccountDto.getAccountType());
		dbManager.setString(3, vsAccountDto.getReceiptComCode());
		dbManager.setString(4, vsAccountDto.getPaidComCode());
		dbManager.setDouble(5, vsAccountDto.getSettlePrintAmount());
		dbManager.setDouble(6, vsAccountDto.getSettleCarryAmount());
		dbManager.setDouble(7, vsAccountDto.getSettleAmount());
		dbManager.setDateTime(8, vsAccountDto.getSettleDate());
		dbManager.setString(9, vsAccountDto.getPayMode());
		dbManager.setString(10, vsAccountDto.getSettleStatus());
		dbManager.setString(11, vsAccountDto.getOperatorCode());
		dbManager.setDateTime(12, vsAccountDto.getOperatorDate());
		dbManager.setString(13, vsAccountDto.getRemark());
		dbManager.setString(14, vsAccountDto.getFlag());
		dbManager.executePreparedUpdate();
		logger.info("DBVsAccountBase.insert() success!");
	}
	/**
	 * Inserts every element of the collection with one prepared statement and one batch execution;
	 * each element must be a VsAccountDto, or the cast throws ClassCastException.
	 */
	public void insertAll(Collection collection) throws Exception {
		String mainStatement=" Insert Into VsAccount ( AccountID, AccountType, ReceiptComCode, PaidComCode, SettlePrintAmount, SettleCarryAmount, SettleAmount, SettleDate, PayMode, SettleStatus, OperatorCode, OperatorDate, Remark, Flag)";
		String statement=mainStatement+" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; 
		logger.debug(statement);
		// Prepared once outside the loop; each pass rebinds all fourteen parameters and queues a
		// row with addBatch, and nothing is sent until executePreparedUpdateBatch runs.
		dbManager.prepareStatement(statement);
		VsAccountDto vsAccountDto = null;
		for (Iterator i = collection.iterator(); i.hasNext();) {
			vsAccountDto = (VsAccountDto) i.next();
			dbManager.setString(1, vsAccountDto.getAccountID());
			dbManager.setString(2, vsAccountDto.getAccountType());
			dbManager.setString(3, vsAccountDto.getReceiptComCode());
			dbManager.setString(4, vsAccountDto.getPaidComCode());
			dbManager.setDouble(5, vsAccountDto.getSettlePrintAmount());
			dbManager.setDouble(6, vsAccountDto.getSettleCarryAmount());
			dbManager.setDouble(7, vsAccountDto.getSettleAmount());
			dbManager.setDateTime(8, vsAccountDto.getSettleDate());
			dbManager.setString(9, vsAccountDto.getPayMode());
			dbManager.setString(10, vsAccountDto.getSettleStatus());
			dbManager.setString(11, vsAccountDto.getOperatorCode());
			dbManager.setDateTime(12, vsAccountDto.getOperatorDate());
			dbManager.setString(13, vsAccountDto.getRemark());
			dbManager.setString(14, vsAccountDto.getFlag());
			dbManager.addBatch();
		}
		dbManager.executePreparedUpdateBatch();
		logger.info("DBVsAccountBase.insertAll() success!");
	}
	/**
	 * Removes the row whose AccountID equals the given value, which is bound as a parameter rather
	 * than spliced into the SQL.
	 */
	public void delete(String accountID) throws Exception {
		String statement=" Delete From VsAccount Where  AccountID = ?";
		if(logger.isDebugEnabled()){
			String debugStatement="Delete From VsAccount Where  AccountID = '"+accountID+"'";
			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, accountID);
		dbManager.executePreparedUpdate();
		logger.info("DBVsAccountBase.delete() success!");
	}
	/**
	 * Overwrites every non-key column of the row matched by the DTO's AccountID; AccountID itself
	 * is never changed by this statement.
	 */
	public void update(VsAccountDto vsAccountDto) throws Exception {
		String statement=" Update VsAccount Set AccountType = ?, ReceiptComCode = ?, PaidComCode = ?, SettlePrintAmount = ?, SettleCarryAmount = ?, SettleAmount = ?, SettleDate = ?, PayMode = ?, SettleStatus = ?, OperatorCode = ?, OperatorDate = ?, Remark = ?, Flag = ? Where  AccountID = ?";
		if(logger.isDebugEnabled()){
			String debugStatement="Update VsAccount Set " +" AccountID = '"+vsAccountDto.getAccountID()+"'," +" AccountType = '"+vsAccountDto.getAccountType()+"'," +" ReceiptComCode = '"+vsAccountDto.getReceiptComCode()+"'," +" PaidComCode = '"+vsAccountDto.getPaidComCode()+"'," +" SettlePrintAmount = '"+vsAccountDto.getSettlePrintAmount()+"'," +" SettleCarryAmount = '"+vsAccountDto.getSettleCarryAmount()+"'," +" SettleAmount = '"+vsAccountDto.getSettleAmount()+"'," +" SettleDate = '"+vsAccountDto.getSettleDate()+"'," +" PayMode = '"+vsAccountDto.getPayMode()+"'," +" SettleStatus = '"+vsAccountDto.getSettleStatus()+"'," +" OperatorCode = '"+vsAccountDto.getOperatorCode()+"'," +" OperatorDate = '"+vsAccountDto.getOperatorDate()+"'," +" Remark = '"+vsAccountDto.getRemark()+"'," +" Flag = '"+vsAccountDto.getFlag()+"'" +" Where " +" AccountID = '"+vsAccountDto.getAccountID()+"'";
			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		// Indexes are one lower than in insert because AccountID is not in the Set list; it is
		// bound last, at 14, for the Where placeholder.
		dbManager.setString(1, vsAccountDto.getAccountType());
		dbManager.setString(2, vsAccountDto.getReceiptComCode());
		dbManager.setString(3, vsAccountDto.getPaidComCode());
		dbManager.setDouble(4, vsAccountDto.getSettlePrintAmount());
		dbManager.setDouble(5, vsAccountDto.getSettleCarryAmount());
		dbManager.setDouble(6, vsAccountDto.getSettleAmount());
		dbManager.setDateTime(7, vsAccountDto.getSettleDate());
		dbManager.setString(8, vsAccountDto.getPayMode());
		dbManager.setString(9, vsAccountDto.getSettleStatus());
		dbManager.setString(10, vsAccountDto.getOperatorCode());
		dbManager.setDateTime(11, vsAccountDto.getOperatorDate());
		dbManager.setString(12, vsAccountDto.getRemark());
		dbManager.setString(13, vsAccountDto.getFlag());
		dbManager.setString(14, vsAccountDto.getAccountID());
		dbManager.executePreparedUpdate();
		logger.info("DBVsAccountBase.update() success!");
	}
	/**
	 * Returns the row with the given AccountID as a new VsAccountDto, or null when no row matches;
	 * only the first result row is read.
	 */
	public VsAccountDto findByPrimaryKey(String accountID) throws Exception {
		String mainStatement=" Select AccountID, AccountType, ReceiptComCode, PaidComCode, SettlePrintAmount, SettleCarryAmount, SettleAmount, SettleDate, PayMode, SettleStatus, OperatorCode, OperatorDate, Remark, Flag From VsAccount";
		String statement=mainStatement+" Where " +" AccountID = ?"; 
		VsAccountDto vsAccountDto = null;
		if(logger.isDebugEnabled()){
			String debugStatement=mainStatement+" Where " +" AccountID = '"+accountID+"'"; 
			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, accountID);
		ResultSet resultSet = dbManager.executePreparedQuery();
		// Result columns are read by position in the Select list, 1 to 14, so the list and these
		// getter indexes must change together.
		if (resultSet.next()) {
			vsAccountDto = new VsAccountDto();
			vsAccountDto.setAccountID(dbManager.getString(resultSet, 1));
			vsAccountDto.setAccountType(dbManager.getString(resultSet, 2));
			vsAccountDto.setReceiptComCode(dbManager.getString(resultSet, 3));
			vsAccountDto.setPaidComCode(dbManager.getString(resultSet, 4));
			vsAccountDto.setSettlePrintAmount(dbManager.getDouble(resultSet, 5));
			vsAccountDto.setSettleCarryAmount(dbManager.getDouble(resultSet, 6));
			vsAccountDto.setSettleAmount(dbManager.getDouble(resultSet, 7));
			vsAccountDto.setSettleDate(dbManager.getDateTime(resultSet, 16, 8));
			vsAccountDto.setPayMode(dbManager.getString(resultSet, 9));
			vsAccountDto.setSettleStatus(dbManager.getString(resultSet, 10));
			vsAccountDto.setOperatorCode(dbManager.getString(resultSet, 11));
			vsAccountDto.setOperatorDate(dbManager.getDateTime(resultSet, 16, 12));
			vsAccountDto.setRemark(dbManager.getString(resultSet, 13));
			vsAccountDto.setFlag(dbManager.getString(resultSet, 14));
			logger.info("DBVsAccountBase.findByPrimaryKey() success!");
		} else {
			logger.info("DBVsAccountBase.findByPrimaryKey() failure!");
		}
		// The result set is closed on both the found and the not-found path before the method
		// returns.
		resultSet.close();
		return vsAccountDto;
	}
	/**
	 * Runs a Select with the caller's conditions after Where and collects the rows as DTOs. A
	 * pageNo of 0 or less returns every row; a pageNo of 1 or more returns at most rowsPerPage
	 * rows.
	 */
	public Collection findByConditions(String conditions, int pageNo,int rowsPerPage) throws Exception {
		String statement = "Select AccountID, AccountType, ReceiptComCode, PaidComCode, SettlePrintAmount, SettleCarryAmount, SettleAmount, SettleDate, PayMode, SettleStatus, OperatorCode, OperatorDate, Remark, Flag From VsAccount Where " + conditions;
		logger.debug(statement);
		Collection collection = new ArrayList();
		VsAccountDto vsAccountDto = null;
		ResultSet resultSet = dbManager.executeQuery(statement);
		int count = 0;
		// Later pages first move the result set with dbManager.locate using offset
		// rowsPerPage*(pageNo-1); for example, pageNo 3 and rowsPerPage 10 give offset 20. Page 1
		// needs no move.
		if (pageNo>1)
			dbManager.locate(resultSet,rowsPerPage*(pageNo-1));
		while (resultSet.next()) {
			count++;
			// count counts rows read after the offset, so with rowsPerPage 10 the eleventh row
			// ends the loop and the page holds ten rows. When pageNo is 0 or less this check never
			// fires.
			if (pageNo>0 && count>rowsPerPage) {
				break;
			}
			vsAccountDto = new VsAccountDto();
			vsAccountDto.setAccountID(dbManager.getString(resultSet, 1));
			vsAccountDto.setAccountType(dbManager.getString(resultSet, 2));
			vsAccountDto.setReceiptComCode(dbManager.getString(resultSet, 3));
			vsAccountDto.setPaidComCode(dbManager.getString(resultSet, 4));
			vsAccountDto.setSettlePrintAmount(dbManager.getDouble(resultSet, 5));
			vsAccountDto.setSettleCarryAmount(dbManager.getDouble(resultSet, 6));
			vsAccountDto.setSettleAmount(dbManager.getDouble(resultSet, 7));
			vsAccountDto.setSettleDate(dbManager.getDateTime(resultSet, 16, 8));
			vsAccountDto.setPayMode(dbManager.getString(resultSet, 9));
			vsAccountDto.setSettleStatus(dbManager.getString(resultSet, 10));
			vsAccountDto.setOperatorCode(dbManager.getString(resultSet, 11));
			vsAccountDto.setOperatorDate(dbManager.getDateTime(resultSet, 16, 12));
			vsAccountDto.setRemark(dbManager.getString(resultSet, 13));
			vsAccountDto.setFlag(dbManager.getString(resultSet, 14));
			collection.add(vsAccountDto);
		}
		resultSet.close();
		logger.info("DBVsAccountBase.findByConditions() success!");
		return collection;
	}
	/**
	 * Returns all matching rows, because pageNo 0 turns off both the offset and the page limit.
	 */
	public Collection findByConditions(String conditions) throws Exception {
		return findByConditions(conditions, 0, 0);
	}
	/**
	 * Deletes every row matching the caller's conditions and returns the number of rows reported
	 * by executeUpdate.
	 */
	public int deleteByConditions(String conditions) throws Exception {
		String statement = "Delete From VsAccount Where " + conditions;
		logger.debug(statement);
		int count =dbManager.executeUpdate(statement);
		logger.info("DBVsAccountBase.deleteByConditions() success!");
		return count;
	}
	/**
	 * Returns count(*) for rows matching the conditions. An aggregate without Group By yields one
	 * row, and its column 1 replaces the initial -1.
	 */
	public int getCount(String conditions) throws Exception{
		int count = -1;
		String statement="Select count(*) from VsAccount Where " + conditions;
		logger.debug(statement);
		ResultSet resultSet=dbManager.executeQuery(statement);
		resultSet.next();
		count=dbManager.getInt(resultSet,1);
		resultSet.close();
		logger.info("DBVsAccountBase.getCount() success!");
		return count;
	}
}
