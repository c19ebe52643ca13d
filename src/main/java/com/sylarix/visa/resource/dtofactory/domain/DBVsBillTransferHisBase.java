/*
 * Reads and writes rows of the VsBillTransferHis table as VsBillTransferHisDto objects, all
 * through one DBManager passed in at construction. Each method first builds its SQL in a
 * StringBuffer. Methods keyed on BillTransferHisID call prepareStatement, then bind values by
 * position, then run an execute call, and that order must be kept. Methods taking a conditions
 * string append it as raw SQL and run the text directly. When debug logging is on, a readable copy
 * of the statement with values quoted inline is logged; only the placeholder version is executed.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsBillTransferHisDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsBillTransferHisBase {
	
	/**
	 * Shared by every method and by subclasses; this class never opens, commits or closes it, so
	 * the caller owns its lifetime and any transaction.
	 */
	protected DBManager dbManager = null;
	private static Log logger = LogFactory.getLog(DBVsBillTransferHisBase.class);

	public DBVsBillTransferHisBase(DBManager dbManager){
		this.dbManager = dbManager;
	}

	/**
	 * insert one line data to table
	 */
	public void insert( VsBillTransferHisDto vsBillTransferHisDto ) throws Exception {

		// The column order here fixes the placeholder indexes below: index 1 is BillTransferHisID
		// and index 10 is OperateDate.
		StringBuffer sqlStringBuffer = new StringBuffer(200);
		sqlStringBuffer.append("INSERT INTO VsBillTransferHis (");
		sqlStringBuffer.append("BillTransferHisID,");
		sqlStringBuffer.append("BusinessNo,");
		sqlStringBuffer.append("CertiType,");
		sqlStringBuffer.append("VisaCode,");
		sqlStringBuffer.append("VisaSerialNo,");
		sqlStringBuffer.append("BillStatus,");
		sqlStringBuffer.append("ComCode,");
		sqlStringBuffer.append("OperatorCode,");
		sqlStringBuffer.append("OperatorName,");
		sqlStringBuffer.append("OperateDate,");
		sqlStringBuffer.append("Remark,");
		sqlStringBuffer.append("Flag ");
		sqlStringBuffer.append(") ");
		
		//Debug info
		if( logger.isDebugEnabled() ) {
		    // Only for the log: each value is wrapped in single quotes as is, so a null field
		    // shows as 'null' and nothing is escaped.
		    StringBuffer debugSB = new StringBuffer(sqlStringBuffer.length() * 4);
		    debugSB.append(sqlStringBuffer.toString());
		    debugSB.append("VALUES(");
		    debugSB.append("'").append(vsBillTransferHisDto.getBillTransferHisID()).append("',");
		    debugSB.append("'").append(vsBillTransferHisDto.getBusinessNo()).append("',");
		    debugSB.append("'").append(vsBillTransferHisDto.getCertiType()).append("',");
		    debugSB.append("'").append(vsBillTransferHisDto.getVisaCode()).append("',");
		    debugSB.append("'").append(vsBillTransferHisDto.getVisaSerialNo()).append("',");
		    debugSB.append("'").append(vsBillTransferHisDto.getBillStatus()).append("',");
		    debugSB.append("'").append(vsBillTransferHisDto.getComCode()).append("',");
		    debugSB.append("'").append(vsBillTransferHisDto.getOperatorCode()).append("',");
		    debugSB.append("'").append(vsBillTransferHisDto.getOperatorName()).append("',");
		    debugSB.append("'").append(vsBillTransferHisDto.getOperateDate()).append("',");
		    debugSB.append("'").append(vsBillTransferHisDto.getRemark()).append("',");
		    debugSB.append("'").append(vsBillTransferHisDto.getFlag()).append("')");
		    logger.debug(debugSB.toString());
		}
		
		// The VALUES clause is appended after the debug block so the logged copy can add literal
		// values to the same column list; the twelve placeholders match the twelve columns in
		// order.
		sqlStringBuffer.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
		dbManager.prepareStatement(sqlStringBuffer.toString());
		dbManager.setString(1, vsBillTransferHisDto.getBillTransferHisID());
		dbManager.setString(2, vsBillTransferHisDto.getBusinessNo());
		dbManager.setString(3, vsBillTransferHisDto.getCertiType());
		dbManager.setString(4, vsBillTransferHisDto.getVisaCode());
		dbManager.setString(5, vsBillTransferHisDto.getVisaSerialNo());
		dbManager.setString(6, vsBillTransferHisDto.getBillStatus());
		dbManager.setString(7, vsBillTransferHisDto.getComCode());
		dbManager.setString(8, vsBillTransferHisDto.getOperatorCode());
		dbManager.setString(9, vsBillTransferHisDto.getOperatorName());
		// OperateDate is the only value bound as a date-time; every other column is bound as a
		// string.
		dbManager.setDateTime(10, vsBillTransferHisDto.getOperateDate());
		dbManager.setString(11, vsBillTransferHisDto.getRemark());
		dbManager.setString(12, vsBillTransferHisDto.getFlag());
		dbManager.executePreparedUpdate();
	}

	/**
	 * insert data lines from a Collection object
	 */
	public void insertAll(Collection vsBillTransferHisDtoSet) throws Exception {

		StringBuffer sqlStringBuffer = new StringBuffer(200);
		sqlStringBuffer.append("INSERT INTO VsBillTransferHis (");
		sqlStringBuffer.append("BillTransferHisID,");
		sqlStringBuffer.append("BusinessNo,");
		sqlStringBuffer.append("CertiType,");
		sqlStringBuffer.append("VisaCode,");
		sqlStringBuffer.append("VisaSerialNo,");
		sqlStringBuffer.append("BillStatus,");
		sqlStringBuffer.append("ComCode,");
		sqlStringBuffer.append("OperatorCode,");
		sqlStringBuffer.append("OperatorName,");
		sqlStringBuffer.append("OperateDate,");
		sqlStringBuffer.append("Remark,");
		sqlStringBuffer.append("Flag ");
		sqlStringBuffer.append(") ");
		// Built and prepared once, outside the loop, so every row in the batch reuses the same
		// statement.
		sqlStringBuffer.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
		
		//Debug info
		if( logger.isDebugEnabled() ){
			logger.debug(sqlStringBuffer.toString());
		}
		
		dbManager.prepareStatement(sqlStringBuffer.toString());
		// Each element is cast to VsBillTransferHisDto, so any other element type throws
		// ClassCastException; a null collection throws NullPointerException here, after the
		// statement has already been prepared.
		Iterator iterator = vsBillTransferHisDtoSet.iterator();
		while (iterator.hasNext()) {
			VsBillTransferHisDto vsBillTransferHisDto = (VsBillTransferHisDto)iterator.next();
			dbManager.setString(1, vsBillTransferHisDto.getBillTransferHisID());
			dbManager.setString(2, vsBillTransferHisDto.getBusinessNo());
			dbManager.setString(3, vsBillTransferHisDto.getCertiType());
			dbManager.setString(4, vsBillTransferHisDto.getVisaCode());
			dbManager.setString(5, vsBillTransferHisDto.getVisaSerialNo());
			dbManager.setString(6, vsBillTransferHisDto.getBillStatus());
			dbManager.setString(7, vsBillTransferHisDto.getComCode());
			dbManager.setString(8, vsBillTransferHisDto.getOperatorCode());
			dbManager.setString(9, vsBillTransferHisDto.getOperatorName());
			dbManager.setDateTime(10, vsBillTransferHisDto.getOperateDate());
			dbManager.setString(11, vsBillTransferHisDto.getRemark());
			dbManager.setString(12, vsBillTransferHisDto.getFlag());
			// Queues the current bindings as one batch entry; the next pass overwrites all twelve
			// values before queuing again.
			dbManager.addBatch();
		}
		// All queued rows are sent together; for an empty collection this runs with no entries
		// queued.
		dbManager.executePreparedUpdateBatch();
	}

	/**
	 * delete line from table by primary key
	 */
	public void delete(String billTransferHisID) throws Exception {
		StringBuffer sqlStringBuffer = new StringBuffer(100);
		sqlStringBuffer.append("DELETE FROM VsBillTransferHis ");
		
		//Debug info
		if( logger.isDebugEnabled() ) {
		    StringBuffer debugSB = new StringBuffer(sqlStringBuffer.length() * 4);
		    debugSB.append(sqlStringBuffer.toString());
		    debugSB.append("WHERE ");
			debugSB.append("BillTransferHisID=").append("'").append(billTransferHisID).append("'");
			logger.debug(debugSB.toString());
		}
		
		sqlStringBuffer.append("WHERE ");
		// The key is bound as a parameter, so the id is never spliced into the SQL text.
		sqlStringBuffer.append("BillTransferHisID = ?");
		dbManager.prepareStatement(sqlStringBuffer.toString());
		dbManager.setString(1, billTransferHisID);
		dbManager.executePreparedUpdate();
	}

    /**
     * update data lines from table
     */
	public void update(VsBillTransferHisDto vsBillTransferHisDto) throws Exception {
		// The SET list leaves out BillTransferHisID, since it is the key in the WHERE clause; the
		// key itself cannot be changed through this method.
		StringBuffer sqlStringBuffer = new StringBuffer(200);
		sqlStringBuffer.append("UPDATE VsBillTransferHis SET ");
		sqlStringBuffer.append("BusinessNo = ?, ");
		sqlStringBuffer.append("CertiType = ?, ");
		sqlStringBuffer.append("VisaCode = ?, ");
		sqlStringBuffer.append("VisaSerialNo = ?, ");
		sqlStringBuffer.append("BillStatus = ?, ");
		sqlStringBuffer.append("ComCode = ?, ");
		sqlStringBuffer.append("OperatorCode = ?, ");
		sqlStringBuffer.append("OperatorName = ?, ");
		sqlStringBuffer.append("OperateDate = ?, ");
		sqlStringBuffer.append("Remark = ?, ");
		sqlStringBuffer.append("Flag = ? ");
		
		//Debug info
		if( logger.isDebugEnabled() ) {
		    StringBuffer debugSB = new StringBuffer(sqlStringBuffer.length() * 4);
		    debugSB.append("UPDATE VsBillTransferHis SET ");
		    debugSB.append("BusinessNo = '" + vsBillTransferHisDto.getBusinessNo() + "', ");
		    debugSB.append("CertiType = '" + vsBillTransferHisDto.getCertiType() + "', ");
		    debugSB.append("VisaCode = '" + vsBillTransferHisDto.getVisaCode() + "', ");
		    debugSB.append("VisaSerialNo = '" + vsBillTransferHisDto.getVisaSerialNo() + "', ");
		    debugSB.append("BillStatus = '" + vsBillTransferHisDto.getBillStatus() + "', ");
		    debugSB.append("ComCode = '" + vsBillTransferHisDto.getComCode() + "', ");
		    debugSB.append("OperatorCode = '" + vsBillTransferHisDto.getOperatorCode() + "', ");
		    debugSB.append("OperatorName = '" + vsBillTransferHisDto.getOperatorName() + "', ");
		    debugSB.append("OperateDate = '" + vsBillTransferHisDto.getOperateDate() + "', ");
		    debugSB.append("Remark = '" + vsBillTransferHisDto.getRemark() + "', ");
		    debugSB.append("Flag = '" + vsBillTransferHisDto.getFlag() + "' ");
			debugSB.append("WHERE ");
			debugSB.append("BillTransferHisID=").append("'").append(vsBillTransferHisDto.getBillTransferHisID()).append("'");
			logger.debug(debugSB.toString());
		}

		sqlStringBuffer.append("WHERE ");
		sqlStringBuffer.append("BillTransferHisID = ?");
		dbManager.prepareStatement(sqlStringBuffer.toString());
		// Indexes are shifted by one from insert: BusinessNo is 1 here but 2 there, because the
		// key is not in the SET list.
		dbManager.setString(1, vsBillTransferHisDto.getBusinessNo());
		dbManager.setString(2, vsBillTransferHisDto.getCertiType());
		dbManager.setString(3, vsBillTransferHisDto.getVisaCode());
		dbManager.setString(4, vsBillTransferHisDto.getVisaSerialNo());
		dbManager.setString(5, vsBillTransferHisDto.getBillStatus());
		dbManager.setString(6, vsBillTransferHisDto.getComCode());
		dbManager.setString(7, vsBillTransferHisDto.getOperatorCode());
		dbManager.setString(8, vsBillTransferHisDto.getOperatorName());
		dbManager.setDateTime(9, vsBillTransferHisDto.getOperateDate());
		dbManager.setString(10, vsBillTransferHisDto.getRemark());
		dbManager.setString(11, vsBillTransferHisDto.getFlag());
		
		// The key is bound last, at 12, after the eleven SET values. The row count from
		// executePreparedUpdate is not read, so a key with no matching row is not reported here.
		dbManager.setString(12, vsBillTransferHisDto.getBillTransferHisID());
		dbManager.executePreparedUpdate();
	}

	/**
	 * find a data line from table by primary key
	 */
	public VsBillTransferHisDto findByPrimaryKey(String billTransferHisID) throws Exception {

		StringBuffer sqlStringBuffer = new StringBuffer(200);
		sqlStringBuffer.append("SELECT ");
		sqlStringBuffer.append("BillTransferHisID,");
		sqlStringBuffer.append("BusinessNo,");
		sqlStringBuffer.append("CertiType,");
		sqlStringBuffer.append("VisaCode,");
		sqlStringBuffer.append("VisaSerialNo,");
		sqlStringBuffer.append("BillStatus,");
		sqlStringBuffer.append("ComCode,");
		sqlStringBuffer.append("OperatorCode,");
		sqlStringBuffer.append("OperatorName,");
		sqlStringBuffer.append("OperateDate,");
		sqlStringBuffer.append("Remark,");
		sqlStringBuffer.append("Flag ");
		sqlStringBuffer.append("FROM VsBillTransferHis ");
		
		//Debug info
		if( logger.isDebugEnabled() ){
		    StringBuffer debugSB = new StringBuffer(sqlStringBuffer.length() * 4);
		    debugSB.append(sqlStringBuffer.toString());
		    debugSB.append("WHERE ");
			debugSB.append("BillTransferHisID=").append("'").append(billTransferHisID).append("'");
			logger.debug(debugSB.toString());
		}
		
		sqlStringBuffer.append("WHERE ");
		sqlStringBuffer.append("BillTransferHisID = ?");
		dbManager.prepareStatement(sqlStringBuffer.toString());
		dbManager.setString(1, billTransferHisID);
		ResultSet dataSet = dbManager.executePreparedQuery();
		VsBillTransferHisDto vsBillTransferHisDto =null;

		// Only the first row is read, as the key is expected to match at most one row.
		if(dataSet.next()) {
			vsBillTransferHisDto = new VsBillTransferHisDto();
			vsBillTransferHisDto.setBillTransferHisID(dbManager.getString(dataSet,1));
			vsBillTransferHisDto.setBusinessNo(dbManager.getString(dataSet,2));
			vsBillTransferHisDto.setCertiType(dbManager.getString(dataSet,3));
			vsBillTransferHisDto.setVisaCode(dbManager.getString(dataSet,4));
			vsBillTransferHisDto.setVisaSerialNo(dbManager.getString(dataSet,5));
			vsBillTransferHisDto.setBillStatus(dbManager.getString(dataSet,6));
			vsBillTransferHisDto.setComCode(dbManager.getString(dataSet,7));
			vsBillTransferHisDto.setOperatorCode(dbManager.getString(dataSet,8));
			vsBillTransferHisDto.setOperatorName(dbManager.getString(dataSet,9));
			// Column 10 is OperateDate, read with getDateTime; the other argument, 13, is passed
			// the same way in findByConditions.
			vsBillTransferHisDto.setOperateDate(dbManager.getDateTime(dataSet,13,10));
			vsBillTransferHisDto.setRemark(dbManager.getString(dataSet,11));
			vsBillTransferHisDto.setFlag(dbManager.getString(dataSet,12));
		}else{
			// With no matching row the method logs at info level and returns null, so callers must
			// check for null.
			logger.info("DBVsBillTransferHisBase.findByPrimaryKey() failure!");
		}
		dataSet.close();
		return vsBillTransferHisDto;
	}

	/**
	 * find data lines from table by conditions
	 */
	public Collection findByConditions(String conditions, int startPoint, int maxRow) throws Exception {

		StringBuffer sqlStringBuffer = new StringBuffer(200);
		sqlStringBuffer.append("SELECT ");
		sqlStringBuffer.append("BillTransferHisID,");
		sqlStringBuffer.append("BusinessNo,");
		sqlStringBuffer.append("CertiType,");
		sqlStringBuffer.append("VisaCode,");
		sqlStringBuffer.append("VisaSerialNo,");
		sqlStringBuffer.append("BillStatus,");
		sqlStringBuffer.append("ComCode,");
		sqlStringBuffer.append("OperatorCode,");
		sqlStringBuffer.append("OperatorName,");
		sqlStringBuffer.append("OperateDate,");
		sqlStringBuffer.append("Remark,");
		sqlStringBuffer.append("Flag ");
		sqlStringBuffer.append("FROM VsBillTransferHis WHERE ");
		// The conditions are appended as raw SQL after WHERE and must form a complete predicate;
		// an empty string leaves a bare WHERE, which is invalid SQL.
		sqlStringBuffer.append(conditions);
		
		//Debug info
		if( logger.isDebugEnabled() ){
			logger.debug(sqlStringBuffer.toString());
		}
		
		ResultSet dataSet  = dbManager.executeQuery(sqlStringBuffer.toString());
		// startPoint is a 1-based page number and maxRow the page size. For example, with
		// startPoint 3 and maxRow 10 the cursor moves past 10 * (3 - 1) = 20 rows, and the loop
		// then reads rows 21 to 30. Page 1 needs no skip.
		if( startPoint > 1 ) {
			dbManager.locate(dataSet, maxRow * (startPoint - 1));
		}
		
		// maxRow only sets the list's starting capacity; a value of 0 is valid, and a negative one
		// makes ArrayList throw IllegalArgumentException.
		Collection vsBillTransferHisDtoSet = new ArrayList(maxRow);

		VsBillTransferHisDto vsBillTransferHisDto = null;
		int count = 0;
		while( dataSet.next() ) {
		    count ++;
		    // count rises before the test, so exactly maxRow rows are added and the next row read
		    // ends the loop unused. With startPoint 0 the test is never true, so every remaining
		    // row is returned.
		    if(startPoint > 0 && count > maxRow){
		        break;
		    }
			vsBillTransferHisDto = new VsBillTransferHisDto();
			vsBillTransferHisDto.setBillTransferHisID(dbManager.getString(dataSet,1));
			vsBillTransferHisDto.setBusinessNo(dbManager.getString(dataSet,2));
			vsBillTransferHisDto.setCertiType(dbManager.getString(dataSet,3));
			vsBillTransferHisDto.setVisaCode(dbManager.getString(dataSet,4));
			vsBillTransferHisDto.setVisaSerialNo(dbManager.getString(dataSet,5));
			vsBillTransferHisDto.setBillStatus(dbManager.getString(dataSet,6));
			vsBillTransferHisDto.setComCode(dbManager.getString(dataSet,7));
			vsBillTransferHisDto.setOperatorCode(dbManager.getString(dataSet,8));
			vsBillTransferHisDto.setOperatorName(dbManager.getString(dataSet,9));
			vsBillTransferHisDto.setOperateDate(dbManager.getDateTime(dataSet,13,10));
			vsBillTransferHisDto.setRemark(dbManager.getString(dataSet,11));
			vsBillTransferHisDto.setFlag(dbManager.getString(dataSet,12));
			vsBillTransferHisDtoSet.add(vsBillTransferHisDto);
		}
		dataSet.close();
		return vsBillTransferHisDtoSet;
	}

	/**
	 * findByConditions with no page split
	 */
	public Collection findByConditions(String conditions) throws Exception {
		
		// A page of 0 skips the locate step and turns off the row limit in the paged overload, so
		// every matching row is returned.
		return findByConditions(conditions,0,0);
	}

	/**
	 * delete the lines, which match conditions
	 */
	public int deleteByConditions(String conditions) throws Exception {
	    
		StringBuffer sqlStringBuffer = new StringBuffer(100);
		// The conditions are raw SQL, as in findByConditions; an empty string leaves a bare WHERE
		// and fails.
		sqlStringBuffer.append("DELETE FROM VsBillTransferHis WHERE ");
		sqlStringBuffer.append(conditions);
		
		//Debug info
		if( logger.isDebugEnabled() ){
			logger.debug(sqlStringBuffer.toString());
		}
		
		// Returns the number of rows the database reports as deleted.
		int count = dbManager.executeUpdate(sqlStringBuffer.toString());
		return count;
	}
	
	/**
	 * get the line count of the specified Conditions
	 */
	public  int getCount(String conditions)throws Exception {
		// Starts at -1, but is always overwritten on a normal return, because any failure before
		// that throws instead.
		int count = -1;
		StringBuffer sqlStringBuffer = new StringBuffer(100);
		sqlStringBuffer.append("SELECT count(*) FROM VsBillTransferHis WHERE ");
		sqlStringBuffer.append(conditions);
		
		//Debug info
		if( logger.isDebugEnabled() ){
			logger.debug(sqlStringBuffer.toString());
		}
		
		ResultSet dataSet  = dbManager.executeQuery(sqlStringBuffer.toString());
		// The result of next() is not checked because a count(*) query without GROUP BY always
		// returns exactly one row.
		dataSet.next();
		count = dbManager.getInt(dataSet, 1);
		dataSet.close();
		return count;
	}
	
	
}
