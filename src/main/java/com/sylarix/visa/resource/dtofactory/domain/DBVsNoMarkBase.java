/*
 * Reads and writes rows of the VsNoMark table as VsNoMarkDto objects through one DBManager.
 * Single-row insert, update, delete and lookup bind values to placeholders in prepared statements,
 * keyed by five columns: VisaCode, PressBatchNo, UserType, UserCode and VisaStatus. The
 * condition-based query, delete and count append caller-supplied SQL after Where and run it as
 * given; the query can also return one page of results. No method depends on another having run
 * first, apart from the constructor supplying the DBManager.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsNoMarkDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsNoMarkBase {
    /**
     * Every method runs through this one DBManager, which is set only by the constructor; if null
     * was passed there, each method fails with a NullPointerException at its first database call.
     */
    protected DBManager dbManager = null;

    private static Log logger = LogFactory.getLog(DBVsNoMarkBase.class);

    public DBVsNoMarkBase(DBManager dbManager) {
		this.dbManager = dbManager;
	}

	public void insert(VsNoMarkDto vsNoMarkDto)
        throws Exception {

    	// The column list is kept separate from the values clause so the same text starts both the
    	// executed statement and the debug text.
    	String mainStatement = " Insert Into VsNoMark ( VisaCode, VisaName, PressBatchNo, Quantity, UserType, UserCode, UserName, UseDate, VisaStatus, BeforeStatus, Remark, Flag)";
		String statement = mainStatement+" values(?,?,?,?,?,?,?,?,?,?,?,?)";
		// The readable statement, with values quoted inline, is built only when debug logging is
		// on, so normal runs skip the string work; it is logged, never executed. Quantity is left
		// unquoted because it is numeric.
		if (logger.isDebugEnabled()){
		  String debugStatement = mainStatement+
			" values('"+
			vsNoMarkDto.getVisaCode()+"'," +
			"'"+
			vsNoMarkDto.getVisaName()+"'," +
			"'"+
			vsNoMarkDto.getPressBatchNo()+"'," +
			""+
			vsNoMarkDto.getQuantity()+"," +
			"'"+
			vsNoMarkDto.getUserType()+"'," +
			"'"+
			vsNoMarkDto.getUserCode()+"'," +
			"'"+
			vsNoMarkDto.getUserName()+"'," +
			"'"+
			vsNoMarkDto.getUseDate()+"'," +
			"'"+
			vsNoMarkDto.getVisaStatus()+"'," +
			"'"+
			vsNoMarkDto.getBeforeStatus()+"'," +
			"'"+
			vsNoMarkDto.getRemark()+"'," +
			"'"+
			vsNoMarkDto.getFlag()+"')";
		  logger.debug(debugStatement);
		}
		// Placeholder numbers follow the column list, from 1 VisaCode to 12 Flag, with Quantity
		// bound as an int and UseDate as a date-time; the list, the question marks and these
		// indexes must change together.
		dbManager.prepareStatement(statement);
        dbManager.setString(1, vsNoMarkDto.getVisaCode());
        dbManager.setString(2, vsNoMarkDto.getVisaName());
        dbManager.setString(3, vsNoMarkDto.getPressBatchNo());
        dbManager.setInt(4, vsNoMarkDto.getQuantity());
        dbManager.setString(5, vsNoMarkDto.getUserType());
        dbManager.setString(6, vsNoMarkDto.getUserCode());
        dbManager.setString(7, vsNoMarkDto.getUserName());
        dbManager.setDateTime(8, vsNoMarkDto.getUseDate());
        dbManager.setString(9, vsNoMarkDto.getVisaStatus());
        dbManager.setString(10, vsNoMarkDto.getBeforeStatus());
        dbManager.setString(11, vsNoMarkDto.getRemark());
        dbManager.setString(12, vsNoMarkDto.getFlag());
		dbManager.executePreparedUpdate();
		logger.info("DBVsNoMarkBase.insert() success!");
	}

    /**
     * Calls insert for each element in iteration order, one statement per element. An empty
     * collection writes nothing; an element that is not a VsNoMarkDto throws ClassCastException,
     * and rows inserted before it are not undone here.
     */
    public void insertAll(Collection vsNoMarkDtos)
        throws Exception {
        Iterator i = vsNoMarkDtos.iterator();
        while (i.hasNext()) {
        	VsNoMarkDto vsNoMarkDto = (VsNoMarkDto) i.next();
            insert(vsNoMarkDto);
        }
    }

    public void delete(String visaCode, String pressBatchNo, String userType, String userCode, String visaStatus)
        throws Exception {

    	String statement = " Delete From VsNoMark Where "+
            " VisaCode = ? And "+
            " PressBatchNo = ? And "+
            " UserType = ? And "+
            " UserCode = ? And "+
            " VisaStatus = ?";
		if (logger.isDebugEnabled()){
		  String debugStatement = "Delete From VsNoMark Where "+
			" VisaCode = '"+
			visaCode+"' And "+
			" PressBatchNo = '"+
			pressBatchNo+"' And "+
			" UserType = '"+
			userType+"' And "+
			" UserCode = '"+
			userCode+"' And "+
			" VisaStatus = '"+
			visaStatus+"'";
		  logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
            dbManager.setString(1, visaCode);
        dbManager.setString(2, pressBatchNo);
        dbManager.setString(3, userType);
        dbManager.setString(4, userCode);
        dbManager.setString(5, visaStatus);
		dbManager.executePreparedUpdate();
		logger.info("DBVsNoMarkBase.delete() success!");
	}

    public void update(VsNoMarkDto vsNoMarkDto)
        throws Exception {

    	// Only the seven non-key columns are in Set and the five key columns are in Where, so
    	// update cannot change a row's key. The debug text below also lists the key columns under
    	// Set, but it is only logged.
    	String statement = " Update VsNoMark Set"+
            " VisaName = ?,"+
            " Quantity = ?,"+
            " UserName = ?,"+
            " UseDate = ?,"+
            " BeforeStatus = ?,"+
            " Remark = ?,"+
            " Flag = ?"+
            " Where "+
            " VisaCode = ? And "+
            " PressBatchNo = ? And "+
            " UserType = ? And "+
            " UserCode = ? And "+
            " VisaStatus = ?";
		if (logger.isDebugEnabled()){
		  String debugStatement = "Update VsNoMark Set "+
			" VisaCode = '"+
			vsNoMarkDto.getVisaCode()+"'," +
			" VisaName = '"+
			vsNoMarkDto.getVisaName()+"'," +
			" PressBatchNo = '"+
			vsNoMarkDto.getPressBatchNo()+"'," +
			" Quantity = "+
			vsNoMarkDto.getQuantity()+"," +
			" UserType = '"+
			vsNoMarkDto.getUserType()+"'," +
			" UserCode = '"+
			vsNoMarkDto.getUserCode()+"'," +
			" UserName = '"+
			vsNoMarkDto.getUserName()+"'," +
			" UseDate = '"+
			vsNoMarkDto.getUseDate()+"'," +
			" VisaStatus = '"+
			vsNoMarkDto.getVisaStatus()+"'," +
			" BeforeStatus = '"+
			vsNoMarkDto.getBeforeStatus()+"'," +
			" Remark = '"+
			vsNoMarkDto.getRemark()+"'," +
			" Flag = '"+
			vsNoMarkDto.getFlag()+"'"+
			" Where "+
			" VisaCode = '"+
			vsNoMarkDto.getVisaCode()+"' And "+
			" PressBatchNo = '"+
			vsNoMarkDto.getPressBatchNo()+"' And "+
			" UserType = '"+
			vsNoMarkDto.getUserType()+"' And "+
			" UserCode = '"+
			vsNoMarkDto.getUserCode()+"' And "+
			" VisaStatus = '"+
			vsNoMarkDto.getVisaStatus()+"'";
		  logger.debug(debugStatement);
		}
		// Indexes 1 to 7 bind the Set values and 8 to 12 the key, matching the placeholder order
		// in this statement rather than the column order used by insert.
		dbManager.prepareStatement(statement);
        dbManager.setString(1, vsNoMarkDto.getVisaName());
        dbManager.setInt(2, vsNoMarkDto.getQuantity());
        dbManager.setString(3, vsNoMarkDto.getUserName());
        dbManager.setDateTime(4, vsNoMarkDto.getUseDate());
        dbManager.setString(5, vsNoMarkDto.getBeforeStatus());
        dbManager.setString(6, vsNoMarkDto.getRemark());
        dbManager.setString(7, vsNoMarkDto.getFlag());
            dbManager.setString(8, vsNoMarkDto.getVisaCode());
        dbManager.setString(9, vsNoMarkDto.getPressBatchNo());
        dbManager.setString(10, vsNoMarkDto.getUserType());
        dbManager.setString(11, vsNoMarkDto.getUserCode());
        dbManager.setString(12, vsNoMarkDto.getVisaStatus());
		dbManager.executePreparedUpdate();
		logger.info("DBVsNoMarkBase.update() success!");
	}

    /**
     * Returns null when no row has the given key; only the first matching row is read.
     */
    public VsNoMarkDto findByPrimaryKey(String visaCode, String pressBatchNo, String userType, String userCode, String visaStatus)
        throws Exception {

    	String mainStatement = " Select VisaCode, VisaName, PressBatchNo, Quantity, UserType, UserCode, UserName, UseDate, VisaStatus, BeforeStatus, Remark, Flag From VsNoMark";
		String statement = mainStatement+" Where "+
            " VisaCode = ? And "+
            " PressBatchNo = ? And "+
            " UserType = ? And "+
            " UserCode = ? And "+
            " VisaStatus = ?";
		VsNoMarkDto vsNoMarkDto = null;
		if (logger.isDebugEnabled()){
		  String debugStatement = mainStatement+" Where "+
			" VisaCode = '"+
			visaCode+"' And "+
			" PressBatchNo = '"+
			pressBatchNo+"' And "+
			" UserType = '"+
			userType+"' And "+
			" UserCode = '"+
			userCode+"' And "+
			" VisaStatus = '"+
			visaStatus+"'";
		  logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
            dbManager.setString(1, visaCode);
        dbManager.setString(2, pressBatchNo);
        dbManager.setString(3, userType);
        dbManager.setString(4, userCode);
        dbManager.setString(5, visaStatus);
		ResultSet resultSet = dbManager.executePreparedQuery();
		if (resultSet.next()){
			// Columns are read by position in the order of the Select list, so that list and these
			// indexes must change together.
			vsNoMarkDto = new VsNoMarkDto();
            vsNoMarkDto.setVisaCode(dbManager.getString(resultSet,1));
            vsNoMarkDto.setVisaName(dbManager.getString(resultSet,2));
            vsNoMarkDto.setPressBatchNo(dbManager.getString(resultSet,3));
            vsNoMarkDto.setQuantity(dbManager.getInt(resultSet,4));
            vsNoMarkDto.setUserType(dbManager.getString(resultSet,5));
            vsNoMarkDto.setUserCode(dbManager.getString(resultSet,6));
            vsNoMarkDto.setUserName(dbManager.getString(resultSet,7));
            vsNoMarkDto.setUseDate(dbManager.getDateTime(resultSet,13,8));
            vsNoMarkDto.setVisaStatus(dbManager.getString(resultSet,9));
            vsNoMarkDto.setBeforeStatus(dbManager.getString(resultSet,10));
            vsNoMarkDto.setRemark(dbManager.getString(resultSet,11));
            vsNoMarkDto.setFlag(dbManager.getString(resultSet,12));
		}
		resultSet.close();
		logger.info("DBVsNoMarkBase.findByPrimaryKey() success!");
		return vsNoMarkDto;
	}

    /**
     * strWherePart is appended after Where as raw SQL, so the caller must pass a complete
     * condition, such as 1=1 for every row, with literals already quoted. A pageNo of 0 or below
     * returns every row.
     */
    public Collection findByConditions(String strWherePart, int pageNo, int perPageCount)
        throws Exception {

    	String statement = "Select VisaCode, VisaName, PressBatchNo, Quantity, UserType, UserCode, UserName, UseDate, VisaStatus, BeforeStatus, Remark, Flag From VsNoMark Where " + strWherePart;
		logger.debug(statement);
		Collection collection = new ArrayList();
		VsNoMarkDto vsNoMarkDto = null;
		ResultSet resultSet = dbManager.executeQuery(statement);
		int recordCount = 0;
		// For page 2 or later, locate is given the number of rows on earlier pages: pageNo 3 with
		// perPageCount 10 passes 20. Page 1 needs no offset.
		if (pageNo > 1) {
			dbManager.locate(resultSet, perPageCount * (pageNo-1));
		}
		while (resultSet.next()) {
			recordCount++;
			// With pageNo 3 and perPageCount 10, rows 1 to 10 are added and reading the 11th ends
			// the loop. If pageNo is above 0 and perPageCount is 0, the first row already exceeds
			// the limit and the result is empty.
			if (pageNo > 0 && recordCount > perPageCount) {
			  break;
			}
			vsNoMarkDto = new VsNoMarkDto();
		    vsNoMarkDto.setVisaCode(dbManager.getString(resultSet,1));
            vsNoMarkDto.setVisaName(dbManager.getString(resultSet,2));
            vsNoMarkDto.setPressBatchNo(dbManager.getString(resultSet,3));
            vsNoMarkDto.setQuantity(dbManager.getInt(resultSet,4));
            vsNoMarkDto.setUserType(dbManager.getString(resultSet,5));
            vsNoMarkDto.setUserCode(dbManager.getString(resultSet,6));
            vsNoMarkDto.setUserName(dbManager.getString(resultSet,7));
            vsNoMarkDto.setUseDate(dbManager.getDateTime(resultSet,13,8));
            vsNoMarkDto.setVisaStatus(dbManager.getString(resultSet,9));
            vsNoMarkDto.setBeforeStatus(dbManager.getString(resultSet,10));
            vsNoMarkDto.setRemark(dbManager.getString(resultSet,11));
            vsNoMarkDto.setFlag(dbManager.getString(resultSet,12));
			collection.add(vsNoMarkDto);
		}
		resultSet.close();
		logger.info("DBVsNoMarkBase.findByConditions() success!");
		return collection;
    }

    /**
     * Passing pageNo 0 disables both the offset and the limit, so every matching row is returned.
     */
    public Collection findByConditions(String strWherePart)
        throws Exception {
		return findByConditions(strWherePart, 0, 0);
	}

    /**
     * Appends strWherePart after Where as raw text and returns the count that executeUpdate gives
     * back; a condition that is always true deletes every row.
     */
    public int deleteByConditions(String strWherePart)
        throws Exception {

    	String statement = "Delete From VsNoMark Where " + strWherePart;
		logger.debug(statement);
		int amount = dbManager.executeUpdate(statement);
		logger.info("DBVsNoMarkBase.deleteByConditions() success!");
		return amount;
	}

    /**
     * count(*) yields exactly one row, so a single next() positions the cursor on it before column
     * 1 is read.
     */
    public int getCount(String strWherePart)
        throws Exception {

    	int count = -1;
		String statement = "Select count(*) from VsNoMark Where " + strWherePart;
		logger.debug(statement);
		ResultSet resultSet = dbManager.executeQuery(statement);
		resultSet.next();
		count = dbManager.getInt(resultSet,1);
		resultSet.close();
		logger.info("DBVsNoMarkBase.getCount() success!");
		return count;
	}

}
