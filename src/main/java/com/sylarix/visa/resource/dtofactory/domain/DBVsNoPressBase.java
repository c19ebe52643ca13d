/*
 * Maps VsNoPressDto objects to rows of the VsNoPress table through a DBManager, keyed by the pair
 * BusinessNo and VisaCode. Keyed insert, update, delete and lookup bind values into prepared
 * statements. The condition-based query, delete and count append caller SQL after Where and run it
 * unchanged, and the query can return a single page. insertAll and the one-argument
 * findByConditions delegate to the other methods.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsNoPressDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsNoPressBase {
    /**
     * Set only by the constructor and shared by every method.
     */
    protected DBManager dbManager = null;

    private static Log logger = LogFactory.getLog(DBVsNoPressBase.class);

    public DBVsNoPressBase(DBManager dbManager) {
		this.dbManager = dbManager;
	}

	public void insert(VsNoPressDto vsNoPressDto)
        throws Exception {

    	String mainStatement = " Insert Into VsNoPress ( BusinessNo, VisaCode, VisaName, UseDate, UserType, UserCode, UserName, UseExplain, Remark, Flag)";
		String statement = mainStatement+" values(?,?,?,?,?,?,?,?,?,?)";
		// The inline-quoted text is built only at debug level and is logged, never executed.
		if (logger.isDebugEnabled()){
		  String debugStatement = mainStatement+
			" values('"+
			vsNoPressDto.getBusinessNo()+"'," +
			"'"+
			vsNoPressDto.getVisaCode()+"'," +
			"'"+
			vsNoPressDto.getVisaName()+"'," +
			"'"+
			vsNoPressDto.getUseDate()+"'," +
			"'"+
			vsNoPressDto.getUserType()+"'," +
			"'"+
			vsNoPressDto.getUserCode()+"'," +
			"'"+
			vsNoPressDto.getUserName()+"'," +
			"'"+
			vsNoPressDto.getUseExplain()+"'," +
			"'"+
			vsNoPressDto.getRemark()+"'," +
			"'"+
			vsNoPressDto.getFlag()+"')";
		  logger.debug(debugStatement);
		}
		// Binding order matches the column list: BusinessNo 1, VisaCode 2, UseDate 4 as a
		// date-time, Flag 10.
		dbManager.prepareStatement(statement);
        dbManager.setString(1, vsNoPressDto.getBusinessNo());
        dbManager.setString(2, vsNoPressDto.getVisaCode());
        dbManager.setString(3, vsNoPressDto.getVisaName());
        dbManager.setDateTime(4, vsNoPressDto.getUseDate());
        dbManager.setString(5, vsNoPressDto.getUserType());
        dbManager.setString(6, vsNoPressDto.getUserCode());
        dbManager.setString(7, vsNoPressDto.getUserName());
        dbManager.setString(8, vsNoPressDto.getUseExplain());
        dbManager.setString(9, vsNoPressDto.getRemark());
        dbManager.setString(10, vsNoPressDto.getFlag());
		dbManager.executePreparedUpdate();
		logger.info("DBVsNoPressBase.insert() success!");
	}

    /**
     * Inserts elements one at a time in iteration order; an empty collection writes nothing, and a
     * failure midway leaves earlier rows as inserted by this method.
     */
    public void insertAll(Collection vsNoPressDtos)
        throws Exception {
        Iterator i = vsNoPressDtos.iterator();
        while (i.hasNext()) {
        	VsNoPressDto vsNoPressDto = (VsNoPressDto) i.next();
            insert(vsNoPressDto);
        }
    }

    public void delete(String businessNo, String visaCode)
        throws Exception {

    	String statement = " Delete From VsNoPress Where "+
            " BusinessNo = ? And "+
            " VisaCode = ?";
		if (logger.isDebugEnabled()){
		  String debugStatement = "Delete From VsNoPress Where "+
			" BusinessNo = '"+
			businessNo+"' And "+
			" VisaCode = '"+
			visaCode+"'";
		  logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
            dbManager.setString(1, businessNo);
        dbManager.setString(2, visaCode);
		dbManager.executePreparedUpdate();
		logger.info("DBVsNoPressBase.delete() success!");
	}

    public void update(VsNoPressDto vsNoPressDto)
        throws Exception {

    	// The key pair BusinessNo and VisaCode appears only in Where, so update rewrites the eight
    	// other columns but never the key. The debug text lists the key under Set as well, but it
    	// is only logged.
    	String statement = " Update VsNoPress Set"+
            " VisaName = ?,"+
            " UseDate = ?,"+
            " UserType = ?,"+
            " UserCode = ?,"+
            " UserName = ?,"+
            " UseExplain = ?,"+
            " Remark = ?,"+
            " Flag = ?"+
            " Where "+
            " BusinessNo = ? And "+
            " VisaCode = ?";
		if (logger.isDebugEnabled()){
		  String debugStatement = "Update VsNoPress Set "+
			" BusinessNo = '"+
			vsNoPressDto.getBusinessNo()+"'," +
			" VisaCode = '"+
			vsNoPressDto.getVisaCode()+"'," +
			" VisaName = '"+
			vsNoPressDto.getVisaName()+"'," +
			" UseDate = '"+
			vsNoPressDto.getUseDate()+"'," +
			" UserType = '"+
			vsNoPressDto.getUserType()+"'," +
			" UserCode = '"+
			vsNoPressDto.getUserCode()+"'," +
			" UserName = '"+
			vsNoPressDto.getUserName()+"'," +
			" UseExplain = '"+
			vsNoPressDto.getUseExplain()+"'," +
			" Remark = '"+
			vsNoPressDto.getRemark()+"'," +
			" Flag = '"+
			vsNoPressDto.getFlag()+"'"+
			" Where "+
			" BusinessNo = '"+
			vsNoPressDto.getBusinessNo()+"' And "+
			" VisaCode = '"+
			vsNoPressDto.getVisaCode()+"'";
		  logger.debug(debugStatement);
		}
		// Indexes 1 to 8 bind the Set values in statement order, and 9 and 10 bind the key.
		dbManager.prepareStatement(statement);
        dbManager.setString(1, vsNoPressDto.getVisaName());
        dbManager.setDateTime(2, vsNoPressDto.getUseDate());
        dbManager.setString(3, vsNoPressDto.getUserType());
        dbManager.setString(4, vsNoPressDto.getUserCode());
        dbManager.setString(5, vsNoPressDto.getUserName());
        dbManager.setString(6, vsNoPressDto.getUseExplain());
        dbManager.setString(7, vsNoPressDto.getRemark());
        dbManager.setString(8, vsNoPressDto.getFlag());
            dbManager.setString(9, vsNoPressDto.getBusinessNo());
        dbManager.setString(10, vsNoPressDto.getVisaCode());
		dbManager.executePreparedUpdate();
		logger.info("DBVsNoPressBase.update() success!");
	}

    /**
     * Returns null when no row has this BusinessNo and VisaCode, and reads only the first row if
     * several match.
     */
    public VsNoPressDto findByPrimaryKey(String businessNo, String visaCode)
        throws Exception {

    	String mainStatement = " Select BusinessNo, VisaCode, VisaName, UseDate, UserType, UserCode, UserName, UseExplain, Remark, Flag From VsNoPress";
		String statement = mainStatement+" Where "+
            " BusinessNo = ? And "+
            " VisaCode = ?";
		VsNoPressDto vsNoPressDto = null;
		if (logger.isDebugEnabled()){
		  String debugStatement = mainStatement+" Where "+
			" BusinessNo = '"+
			businessNo+"' And "+
			" VisaCode = '"+
			visaCode+"'";
		  logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
            dbManager.setString(1, businessNo);
        dbManager.setString(2, visaCode);
		ResultSet resultSet = dbManager.executePreparedQuery();
		// Columns are read by position following the Select list, so that list and these indexes
		// must stay in step.
		if (resultSet.next()){
			vsNoPressDto = new VsNoPressDto();
            vsNoPressDto.setBusinessNo(dbManager.getString(resultSet,1));
            vsNoPressDto.setVisaCode(dbManager.getString(resultSet,2));
            vsNoPressDto.setVisaName(dbManager.getString(resultSet,3));
            vsNoPressDto.setUseDate(dbManager.getDateTime(resultSet,13,4));
            vsNoPressDto.setUserType(dbManager.getString(resultSet,5));
            vsNoPressDto.setUserCode(dbManager.getString(resultSet,6));
            vsNoPressDto.setUserName(dbManager.getString(resultSet,7));
            vsNoPressDto.setUseExplain(dbManager.getString(resultSet,8));
            vsNoPressDto.setRemark(dbManager.getString(resultSet,9));
            vsNoPressDto.setFlag(dbManager.getString(resultSet,10));
		}
		resultSet.close();
		logger.info("DBVsNoPressBase.findByPrimaryKey() success!");
		return vsNoPressDto;
	}

    /**
     * strWherePart becomes raw SQL after Where, so it must be a complete condition, for example
     * 1=1 for all rows. A pageNo of 0 or below disables paging.
     */
    public Collection findByConditions(String strWherePart, int pageNo, int perPageCount)
        throws Exception {

    	String statement = "Select BusinessNo, VisaCode, VisaName, UseDate, UserType, UserCode, UserName, UseExplain, Remark, Flag From VsNoPress Where " + strWherePart;
		logger.debug(statement);
		Collection collection = new ArrayList();
		VsNoPressDto vsNoPressDto = null;
		ResultSet resultSet = dbManager.executeQuery(statement);
		int recordCount = 0;
		// For page 2 or later, locate receives the number of earlier rows, for example 5 * (2 - 1)
		// = 5 for page 2 of five rows.
		if (pageNo > 1) {
			dbManager.locate(resultSet, perPageCount * (pageNo-1));
		}
		while (resultSet.next()) {
			recordCount++;
			// With paging on, the row after the perPageCount-th ends the loop: with perPageCount
			// 5, rows 1 to 5 are kept. A perPageCount of 0 with pageNo above 0 returns an empty
			// collection.
			if (pageNo > 0 && recordCount > perPageCount) {
			  break;
			}
			vsNoPressDto = new VsNoPressDto();
		    vsNoPressDto.setBusinessNo(dbManager.getString(resultSet,1));
            vsNoPressDto.setVisaCode(dbManager.getString(resultSet,2));
            vsNoPressDto.setVisaName(dbManager.getString(resultSet,3));
            vsNoPressDto.setUseDate(dbManager.getDateTime(resultSet,13,4));
            vsNoPressDto.setUserType(dbManager.getString(resultSet,5));
            vsNoPressDto.setUserCode(dbManager.getString(resultSet,6));
            vsNoPressDto.setUserName(dbManager.getString(resultSet,7));
            vsNoPressDto.setUseExplain(dbManager.getString(resultSet,8));
            vsNoPressDto.setRemark(dbManager.getString(resultSet,9));
            vsNoPressDto.setFlag(dbManager.getString(resultSet,10));
			collection.add(vsNoPressDto);
		}
		resultSet.close();
		logger.info("DBVsNoPressBase.findByConditions() success!");
		return collection;
    }

    /**
     * pageNo 0 turns off both the offset and the limit, so all matching rows are returned.
     */
    public Collection findByConditions(String strWherePart)
        throws Exception {
		return findByConditions(strWherePart, 0, 0);
	}

    /**
     * Runs the caller's condition as raw SQL and returns the count from executeUpdate.
     */
    public int deleteByConditions(String strWherePart)
        throws Exception {

    	String statement = "Delete From VsNoPress Where " + strWherePart;
		logger.debug(statement);
		int amount = dbManager.executeUpdate(statement);
		logger.info("DBVsNoPressBase.deleteByConditions() success!");
		return amount;
	}

    public int getCount(String strWherePart)
        throws Exception {

    	int count = -1;
		String statement = "Select count(*) from VsNoPress Where " + strWherePart;
		logger.debug(statement);
		ResultSet resultSet = dbManager.executeQuery(statement);
		// count(*) always gives one row, so one next() is enough before reading column 1.
		resultSet.next();
		count = dbManager.getInt(resultSet,1);
		resultSet.close();
		logger.info("DBVsNoPressBase.getCount() success!");
		return count;
	}

}
