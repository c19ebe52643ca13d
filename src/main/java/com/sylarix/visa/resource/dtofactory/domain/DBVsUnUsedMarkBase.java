/*
 * Maps rows of the VsUnUsedMark table to and from VsUnUsedMarkDto objects through a DBManager
 * passed in at construction. Each keyed method builds a parameterised SQL string and, when debug
 * logging is on, logs a readable copy with the values inlined. It then calls prepareStatement,
 * binds each placeholder by position and executes. The readers copy 19 columns, in one fixed
 * order, into new DTOs, and rows are keyed by the pair VisaSerialNo and VisaCode. The
 * condition-based methods instead append the caller's where text directly to the SQL and run it
 * without binding, and all methods share the one dbManager.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Encapsulates a VsUnUsedMark record in the database.
 */
public class DBVsUnUsedMarkBase {

    /** The DBManager instance */
    protected DBManager dbManager = null;
    
    /** The log object for VsUnUsedMarkBase */
    private static Log logger = LogFactory.getLog(DBVsUnUsedMarkBase.class);
    
    /** The constructor for DBVsUnUsedMarkBase
    * @param dbManager
    */
    public DBVsUnUsedMarkBase(DBManager dbManager) {
        // Stored as given; every method below sends its SQL through this one manager, and nothing
        // in this class opens or closes it.
        this.dbManager = dbManager;
    }// constructor
    
    /**
    * Inserts a VsUnUsedMark record into the database.
    * 
    * @param vsUnUsedMarkDto the VsUnUsedMarkDto instance to be inserted into the database.
    */
    public void insert(VsUnUsedMarkDto vsUnUsedMarkDto) 
                             throws Exception {
        // The column list fixes the order of the 19 placeholders below; adding or moving a column
        // means changing this list, the placeholder count and the setX indexes together, or values
        // land in the wrong columns.
        String mainStatement =
              " Insert Into VsUnUsedMark ( "
            + "VisaPre"
            + ", "
            + "VisaSerialNo"
            + ", "
            + "VisaCode"
            + ", "
            + "VisaName"
            + ", "
            + "PressBatchNo"
            + ", "
            + "BusinessNo"
            + ", "
            + "VisaAmount"
            + ", "
            + "UseDate"
            + ", "
            + "UserType"
            + ", "
            + "UserCode"
            + ", "
            + "UserName"
            + ", "
            + "VisaStatus"
            + ", "
            + "ProvideTimes"
            + ", "
            + "RecycleTimes"
            + ", "
            + "VerifiedCancelFlag"
            + ", "
            + "BeforeStatus"
            + ", "
            + "Remark"
            + ", "
            + "Flag"
            + ", "
            + "ComCode"		
        /*  insert语句左边 */
        + ")";
        // Exactly 19 question marks, one per column above, each filled by position in the set
        // calls that follow.
        String statement=mainStatement+
            " values"
            + "("
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"		
        /*  values后面 */
        + ")";
        
        if (logger.isDebugEnabled()) {
            // Built only when debug logging is on, so the long concatenation costs nothing
            // otherwise; every value, the numbers and the date included, is wrapped in quotes, and
            // this text is only logged while the placeholder form is what runs.
            String debugStatement =
                  mainStatement
                + " values("
                + "'"
                + vsUnUsedMarkDto.getVisaPre()
                + "',"
                + "'"
                + vsUnUsedMarkDto.getVisaSerialNo()
                + "',"
                + "'"
                + vsUnUsedMarkDto.getVisaCode()
                + "',"
                + "'"
                + vsUnUsedMarkDto.getVisaName()
                + "',"
                + "'"
                + vsUnUsedMarkDto.getPressBatchNo()
                + "',"
                + "'"
                + vsUnUsedMarkDto.getBusinessNo()
                + "',"
                + "'"
                + vsUnUsedMarkDto.getVisaAmount()
                + "',"
                + "'"
                + vsUnUsedMarkDto.getUseDate()
                + "',"
                + "'"
                + vsUnUsedMarkDto.getUserType()
                + "',"
                + "'"
                + vsUnUsedMarkDto.getUserCode()
                + "',"
                + "'"
                + vsUnUsedMarkDto.getUserName()
                + "',"		
                + "'"
                + vsUnUsedMarkDto.getVisaStatus()
                + "',"	
                + "'"
                + vsUnUsedMarkDto.getProvideTimes()
                + "',"	
                + "'"
                + vsUnUsedMarkDto.getRecycleTimes()
                + "',"		
                + "'"
                + vsUnUsedMarkDto.getVerifiedCancelFlag()
                + "',"	
                + "'"
                + vsUnUsedMarkDto.getBeforeStatus()
                + "',"	
                + "'"
                + vsUnUsedMarkDto.getRemark()
                + "',"	
                + "'"
                + vsUnUsedMarkDto.getFlag()
                + "',"	
                + "'"
                + vsUnUsedMarkDto.getComCode()
                + "')";
                logger.debug(debugStatement);
            }// end if
        
        // Preparing must come before any setX call, since the set calls fill the statement this
        // call leaves in dbManager.
        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1, vsUnUsedMarkDto.getVisaPre());
        this.dbManager.setString(2, vsUnUsedMarkDto.getVisaSerialNo());
        this.dbManager.setString(3, vsUnUsedMarkDto.getVisaCode());
        this.dbManager.setString(4, vsUnUsedMarkDto.getVisaName());
        this.dbManager.setString(5, vsUnUsedMarkDto.getPressBatchNo());
        this.dbManager.setString(6, vsUnUsedMarkDto.getBusinessNo());
        // VisaAmount, ProvideTimes and RecycleTimes go in as doubles and UseDate through
        // setDateTime; the other fields are bound as strings.
        this.dbManager.setDouble(7, vsUnUsedMarkDto.getVisaAmount());
        this.dbManager.setDateTime(8, vsUnUsedMarkDto.getUseDate());
        this.dbManager.setString(9, vsUnUsedMarkDto.getUserType());
        this.dbManager.setString(10, vsUnUsedMarkDto.getUserCode());
        this.dbManager.setString(11, vsUnUsedMarkDto.getUserName());
        this.dbManager.setString(12, vsUnUsedMarkDto.getVisaStatus());
        this.dbManager.setDouble(13, vsUnUsedMarkDto.getProvideTimes());
        this.dbManager.setDouble(14, vsUnUsedMarkDto.getRecycleTimes());
        this.dbManager.setString(15, vsUnUsedMarkDto.getVerifiedCancelFlag());
        this.dbManager.setString(16, vsUnUsedMarkDto.getBeforeStatus());
        this.dbManager.setString(17, vsUnUsedMarkDto.getRemark());
        this.dbManager.setString(18, vsUnUsedMarkDto.getFlag());
        this.dbManager.setString(19, vsUnUsedMarkDto.getComCode());
        // Any exception thrown here propagates to the caller and the success line below is not
        // logged.
        this.dbManager.executePreparedUpdate();
        
        // Logged at info level after each successful insert, so insertAll writes one such line per
        // row.
        logger.info("DBVsUnUsedMarkBase.insert() success!");
    }// 方法结束
    
    /**
    * Inserts all VsUnUsedMark records contained in a collection into the database.
    * 
    * @param collection A Collection of VsUnUsedMarkDto instances to be inserted into the database
    */
    public void insertAll(Collection collection) 
                                throws Exception {
        // Inserts one row per element in iteration order through insert; an empty collection does
        // nothing, an element that is not a VsUnUsedMarkDto fails the cast, and any exception
        // stops the loop with earlier rows already sent and not undone here.
        for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
            VsUnUsedMarkDto vsUnUsedMarkDto =
                (VsUnUsedMarkDto) iterator.next();
            this.insert(vsUnUsedMarkDto);
        }// end for
    }// 方法结束
    
    /**
    * Deletes the VsUnUsedMark record in the database that is represented by the passed in primary key.
    * 
    * @param visaSerialNo The VisaSerialNo value.
    * @param visaCode The VisaCode value.
    */
    public void delete(
                              String visaSerialNo, String visaCode)
                      throws Exception {
        // The two key columns together select the row; both are bound as parameters rather than
        // pasted into the text.
        String statement=" Delete From VsUnUsedMark Where "
            
            +" VisaSerialNo = ? And "+" VisaCode = ?";
        
        if (logger.isDebugEnabled()) {
            // Readable copy with the key values inlined in quotes, logged only; the bound
            // statement above is what runs.
            String debugStatement = "Delete From VsUnUsedMark Where "
                
                + " VisaSerialNo = '"
                + visaSerialNo
                + "'"
                + " And "+" VisaCode = '"
                + visaCode
                + "'";
                logger.debug(debugStatement);
            }// end if
        
        // Parameter 1 is VisaSerialNo and 2 is VisaCode, matching their order in the where clause.
        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1, visaSerialNo);
        this.dbManager.setString(2, visaCode);
        // No row count is returned, so deleting a key that matches nothing still logs success.
        this.dbManager.executePreparedUpdate();
        
        logger.info("DBVsUnUsedMarkBase.delete() success!");
    }// 方法结束
    
    /**
    * Updates the passed in VsUnUsedMarkDto instance in the database.
    * 
    * @param vsUnUsedMarkDto The VsUnUsedMarkDto instance to be updated in the database.
    */
    public void update(VsUnUsedMarkDto vsUnUsedMarkDto) 
                             throws Exception {
        // Sets 17 non-key columns; the key pair appears only in the where clause, so this method
        // cannot change VisaSerialNo or VisaCode and finds the row by the values already in the
        // DTO.
        String statement=" Update VsUnUsedMark Set "
            + "VisaPre = ?, VisaName = ?, PressBatchNo = ?, BusinessNo = ?, VisaAmount = ?, UseDate = ?, UserType = ?, UserCode = ?, UserName = ?, VisaStatus = ?, ProvideTimes = ?, RecycleTimes = ?, VerifiedCancelFlag = ?, BeforeStatus = ?, Remark = ?, Flag = ?, ComCode = ?"
            
            + " Where "+" VisaSerialNo = ? And "+" VisaCode = ?";
        
        if (logger.isDebugEnabled()) {
            String debugStatement = "Update VsUnUsedMark Set "
                
                + " VisaPre = '"
                + vsUnUsedMarkDto.getVisaPre()
                + "',"
                + " VisaSerialNo = '"
                + vsUnUsedMarkDto.getVisaSerialNo()
                + "',"
                + " VisaCode = '"
                + vsUnUsedMarkDto.getVisaCode()
                + "',"
                + " VisaName = '"
                + vsUnUsedMarkDto.getVisaName()
                + "',"
                + " PressBatchNo = '"
                + vsUnUsedMarkDto.getPressBatchNo()
                + "',"
                + " BusinessNo = '"
                + vsUnUsedMarkDto.getBusinessNo()
                + "',"
                + " VisaAmount = '"
                + vsUnUsedMarkDto.getVisaAmount()
                + "',"
                + " UseDate = '"
                + vsUnUsedMarkDto.getUseDate()
                + "',"
                + " UserType = '"
                + vsUnUsedMarkDto.getUserType()
                + "',"
                + " UserCode = '"
                + vsUnUsedMarkDto.getUserCode()
                + "',"
                + " UserName = '"
                + vsUnUsedMarkDto.getUserName()
                + "',"		
                + " VisaStatus = '"
                + vsUnUsedMarkDto.getVisaStatus()
                + "',"	
                + " ProvideTimes = '"
                + vsUnUsedMarkDto.getProvideTimes()
                + "',"	
                + " RecycleTimes = '"
                + vsUnUsedMarkDto.getRecycleTimes()
                + "',"
                + " VerifiedCancelFlag = '"
                + vsUnUsedMarkDto.getVerifiedCancelFlag()
                + "',"	
                + " BeforeStatus = '"
                + vsUnUsedMarkDto.getBeforeStatus()
                + "',"	
                + " Remark = '"
                + vsUnUsedMarkDto.getRemark()
                + "',"	
                + " Flag = '"
                + vsUnUsedMarkDto.getFlag()
                + "',"	
                + " ComCode = '"
                + vsUnUsedMarkDto.getComCode()
                + "'"
                
                + " Where "
                
                + " VisaSerialNo = '"
                + vsUnUsedMarkDto.getVisaSerialNo()
                + "'"
                + " And "+" VisaCode = '"
                + vsUnUsedMarkDto.getVisaCode()
                + "'";
                logger.debug(debugStatement);
            }// end if
        
        // Indexes 1 to 17 follow the Set list exactly and 18 and 19 fill the where clause; adding
        // a column to the Set list shifts both key indexes.
        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1,vsUnUsedMarkDto.getVisaPre());
        this.dbManager.setString(2,vsUnUsedMarkDto.getVisaName());
        this.dbManager.setString(3,vsUnUsedMarkDto.getPressBatchNo());
        this.dbManager.setString(4,vsUnUsedMarkDto.getBusinessNo());
        this.dbManager.setDouble(5,vsUnUsedMarkDto.getVisaAmount());
        this.dbManager.setDateTime(6,vsUnUsedMarkDto.getUseDate());
        this.dbManager.setString(7,vsUnUsedMarkDto.getUserType());
        this.dbManager.setString(8,vsUnUsedMarkDto.getUserCode());
        this.dbManager.setString(9,vsUnUsedMarkDto.getUserName());
        this.dbManager.setString(10,vsUnUsedMarkDto.getVisaStatus());
        this.dbManager.setDouble(11,vsUnUsedMarkDto.getProvideTimes());
        this.dbManager.setDouble(12,vsUnUsedMarkDto.getRecycleTimes());
        this.dbManager.setString(13,vsUnUsedMarkDto.getVerifiedCancelFlag());
        this.dbManager.setString(14,vsUnUsedMarkDto.getBeforeStatus());
        this.dbManager.setString(15,vsUnUsedMarkDto.getRemark());
        this.dbManager.setString(16,vsUnUsedMarkDto.getFlag());
        this.dbManager.setString(17,vsUnUsedMarkDto.getComCode());
        this.dbManager.setString(18, vsUnUsedMarkDto.getVisaSerialNo());
        this.dbManager.setString(19, vsUnUsedMarkDto.getVisaCode());
        // An update that matches no row is not detected here and still logs success.
        this.dbManager.executePreparedUpdate();
        
        logger.info("DBVsUnUsedMarkBase.update() success!");
    }// 方法结束
    
    /**
    * Retrieves the VsUnUsedMarkDto instance that is represented by the passed in primary key.
    * 
    * @param visaSerialNo The VisaSerialNo value.
    * @param visaCode The VisaCode value.
    * @return a VsUnUsedMarkDto instance.
    */
    public VsUnUsedMarkDto findByPrimaryKey(
                          String visaSerialNo, String visaCode)
                      throws Exception {
        // Same 19 columns in the same order as the insert list; the getX indexes below depend on
        // that order.
        String statement=" Select"+
                    " VisaPre"
                    + ", "
                    + "VisaSerialNo"
                    + ", "
                    + "VisaCode"
                    + ", "
                    + "VisaName"
                    + ", "
                    + "PressBatchNo"
                    + ", "
                    + "BusinessNo"
                    + ", "
                    + "VisaAmount"
                    + ", "
                    + "UseDate"
                    + ", "
                    + "UserType"
                    + ", "
                    + "UserCode"
                    + ", "
                    + "UserName"
                    + ", "
                    + "VisaStatus"
                    + ", "
                    + "ProvideTimes"
                    + ", "
                    + "RecycleTimes"
                    + ", "
                    + "VerifiedCancelFlag"
                    + ", "
                    + "BeforeStatus"
                    + ", "
                    + "Remark"
                    + ", "
                    + "Flag"
                    + ", "
                    + "ComCode"
            
                + " From VsUnUsedMark Where "
            
            +" VisaSerialNo = ? And "+" VisaCode = ?";
        
        // Stays null unless a row is found, which is how callers learn the key is absent.
        VsUnUsedMarkDto vsUnUsedMarkDto = null;
        if (logger.isDebugEnabled()) {
            String debugStatement =
                  " Select"
                
                    + " VisaPre"
                    + ", "
                    + "VisaSerialNo"
                    + ", "
                    + "VisaCode"
                    + ", "
                    + "VisaName"
                    + ", "
                    + "PressBatchNo"
                    + ", "
                    + "BusinessNo"
                    + ", "
                    + "VisaAmount"
                    + ", "
                    + "UseDate"
                    + ", "
                    + "UserType"
                    + ", "
                    + "UserCode"
                    + ", "
                    + "UserName"
                    + ", "
                    + "VisaStatus"
                    + ", "
                    + "ProvideTimes"
                    + ", "
                    + "RecycleTimes"
                    + ", "
                    + "VerifiedCancelFlag"
                    + ", "
                    + "BeforeStatus"
                    + ", "
                    + "Remark"
                    + ", "
                    + "Flag"
                    + ", "
                    + "ComCode"
                
                    + " From VsUnUsedMark Where "
                    
                    +" VisaSerialNo = '"
                    + visaSerialNo
                    + "'"
                    + " And "+" VisaCode = '"
                    + visaCode
                    + "'";
                    logger.debug(debugStatement);
                }// end if
        
        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1,visaSerialNo);
        this.dbManager.setString(2,visaCode);
        ResultSet resultSet = this.dbManager.executePreparedQuery();
        // Only the first matching row is read; any further rows are ignored.
        if (resultSet.next()) {
            vsUnUsedMarkDto = new VsUnUsedMarkDto();
            vsUnUsedMarkDto.setVisaPre(this.dbManager.getString(resultSet,1));
            vsUnUsedMarkDto.setVisaSerialNo(this.dbManager.getString(resultSet,2));
            vsUnUsedMarkDto.setVisaCode(this.dbManager.getString(resultSet,3));
            vsUnUsedMarkDto.setVisaName(this.dbManager.getString(resultSet,4));
            vsUnUsedMarkDto.setPressBatchNo(this.dbManager.getString(resultSet,5));
            vsUnUsedMarkDto.setBusinessNo(this.dbManager.getString(resultSet,6));
            // VisaAmount, ProvideTimes and RecycleTimes come back as doubles, matching how they
            // are bound on insert and update.
            vsUnUsedMarkDto.setVisaAmount(this.dbManager.getDouble(resultSet,7));
            // getDateTime is called with two numbers, 13 and 8, unlike the single-index getters;
            // findByConditions makes the same call, so keep the two in step if the column order
            // changes.
            vsUnUsedMarkDto.setUseDate(this.dbManager.getDateTime(resultSet, 13, 8));
            vsUnUsedMarkDto.setUserType(this.dbManager.getString(resultSet,9));
            vsUnUsedMarkDto.setUserCode(this.dbManager.getString(resultSet,10));
            vsUnUsedMarkDto.setUserName(this.dbManager.getString(resultSet,11));
            vsUnUsedMarkDto.setVisaStatus(this.dbManager.getString(resultSet,12));
            vsUnUsedMarkDto.setProvideTimes(this.dbManager.getDouble(resultSet,13));
            vsUnUsedMarkDto.setRecycleTimes(this.dbManager.getDouble(resultSet,14));
            vsUnUsedMarkDto.setVerifiedCancelFlag(this.dbManager.getString(resultSet,15));
            vsUnUsedMarkDto.setBeforeStatus(this.dbManager.getString(resultSet,16));
            vsUnUsedMarkDto.setRemark(this.dbManager.getString(resultSet,17));
            vsUnUsedMarkDto.setFlag(this.dbManager.getString(resultSet,18));
            vsUnUsedMarkDto.setComCode(this.dbManager.getString(resultSet,19));
        }// end if
        
        // The result set is closed here before the DTO, or null, is returned.
        resultSet.close();
        logger.info("DBVsUnUsedMarkBase.findByPrimaryKey() success!");
        return vsUnUsedMarkDto;
    }// 方法结束
    
    /**
    * Retrieves the collection of VsUnUsedMark records from the database that match the specified where clause and 
    * retrieves a subset of the records specified by the page number and number of records per page specified.
    * 
    * @param conditions The condition part of the where clause for this SQL statement
    * @param pageNo The page number of the result that the program wants to get
    * @param rowsPerPage The number of rows return per page
    * @return A collection of VsUnUsedMark
    */
    public Collection findByConditions(
                              String conditions, int pageNo, int rowsPerPage)
                      throws Exception {
        
        // The conditions text is appended after Where verbatim and not bound, so the caller passes
        // a complete condition such as "ComCode = '01' And VisaStatus = '1'"; an empty string
        // leaves the statement ending in Where.
        String statement = "Select "
                    + "VisaPre"
                    + ", "
                    + "VisaSerialNo"
                    + ", "
                    + "VisaCode"
                    + ", "
                    + "VisaName"
                    + ", "
                    + "PressBatchNo"
                    + ", "
                    + "BusinessNo"
                    + ", "
                    + "VisaAmount"
                    + ", "
                    + "UseDate"
                    + ", "
                    + "UserType"
                    + ", "
                    + "UserCode"
                    + ", "
                    + "UserName"
                    + ", "
                    + "VisaStatus"
                    + ", "
                    + "ProvideTimes"
                    + ", "
                    + "RecycleTimes"
                    + ", "
                    + "VerifiedCancelFlag"
                    + ", "
                    + "BeforeStatus"
                    + ", "
                    + "Remark"
                    + ", "
                    + "Flag"
                    + ", "
                    + "ComCode"
            
                    + " From VsUnUsedMark Where "
            
            + conditions;
        
        // Logged as is; with no bound values, this text is exactly what runs.
        logger.debug(statement);
        Collection collection = new ArrayList();
        VsUnUsedMarkDto vsUnUsedMarkDto = null;
        
        // Runs the full query; paging happens afterwards by skipping and counting rows here, not
        // in the SQL.
        ResultSet resultSet = dbManager.executeQuery(statement);
        int count = 0;
        
        // Pages are numbered from 1; for page 3 with 10 rows per page, locate is called with
        // 10*(3-1) = 20, while pages 0 and 1 call nothing.
        if (pageNo > 1) {
            dbManager.locate(resultSet, rowsPerPage*(pageNo-1));
        }// end if;
        
        while (resultSet.next()) {
            count++;
            // A pageNo of 0, as the one-argument overload passes, or any negative pageNo turns the
            // limit off and every remaining row is read; otherwise with rowsPerPage 10 the
            // eleventh row makes count 11 and ends the loop, and rowsPerPage 0 with a positive
            // pageNo gives an empty collection.
            if (pageNo > 0 && count > rowsPerPage) {
                break;
            }// end if
            
            // A new DTO per row, filled by the same index mapping as findByPrimaryKey.
            vsUnUsedMarkDto = new VsUnUsedMarkDto();
            vsUnUsedMarkDto.setVisaPre(dbManager.getString(resultSet, 1));
            vsUnUsedMarkDto.setVisaSerialNo(dbManager.getString(resultSet, 2));
            vsUnUsedMarkDto.setVisaCode(dbManager.getString(resultSet, 3));
            vsUnUsedMarkDto.setVisaName(dbManager.getString(resultSet, 4));
            vsUnUsedMarkDto.setPressBatchNo(dbManager.getString(resultSet, 5));
            vsUnUsedMarkDto.setBusinessNo(dbManager.getString(resultSet, 6));
            vsUnUsedMarkDto.setVisaAmount(dbManager.getDouble(resultSet, 7));
            vsUnUsedMarkDto.setUseDate(dbManager.getDateTime(resultSet, 13, 8));
            vsUnUsedMarkDto.setUserType(dbManager.getString(resultSet, 9));
            vsUnUsedMarkDto.setUserCode(dbManager.getString(resultSet, 10));
            vsUnUsedMarkDto.setUserName(dbManager.getString(resultSet, 11));
            vsUnUsedMarkDto.setVisaStatus(dbManager.getString(resultSet, 12));
            vsUnUsedMarkDto.setProvideTimes(dbManager.getDouble(resultSet, 13));
            vsUnUsedMarkDto.setRecycleTimes(dbManager.getDouble(resultSet, 14));
            vsUnUsedMarkDto.setVerifiedCancelFlag(dbManager.getString(resultSet, 15));
            vsUnUsedMarkDto.setBeforeStatus(dbManager.getString(resultSet, 16));
            vsUnUsedMarkDto.setRemark(dbManager.getString(resultSet, 17));
            vsUnUsedMarkDto.setFlag(dbManager.getString(resultSet, 18));
            vsUnUsedMarkDto.setComCode(dbManager.getString(resultSet, 19));
            
            collection.add(vsUnUsedMarkDto);
        }// end while
        
        resultSet.close();
        logger.info("DBVsUnUsedMarkBase.findByConditions() success!");
        // Never null; when nothing matches the result is an empty ArrayList.
        return collection;
    }// 方法结束
    
    /* Retrieves all matching records without paging. */
    public Collection findByConditions(String conditions) 
                                    throws Exception {
        // Passing 0 for pageNo skips both the locate step and the row limit, so every matching row
        // is returned and rowsPerPage is unused.
        return findByConditions(conditions, 0, 0);
    }// 方法结束
    
    /**
    * Deletes all VsUnUsedMark records in the database that match the conditions passed in.
    * 
    * @param conditions The conditions that will be used to find all of the VsUnUsedMark records 
    *        to be deleted
    * @return an int value representing the number of rows affected.  This will be the number of 
    *        VsUnUsedMark recrods deleted.
    */
    public int deleteByConditions(String conditions) 
                                         throws Exception {
        // As in findByConditions the conditions are appended verbatim; the return value is the
        // count executeUpdate reports, so 0 means nothing matched.
        String statement = "Delete From VsUnUsedMark Where " + conditions;
        logger.debug(statement);
        int count = dbManager.executeUpdate(statement);
        logger.info("DBVsUnUsedMarkBase.deleteByConditions() success!");
        return count;
    }// 方法结束
    
    /**
    * Return the number of records in the VsUnUsedMark table that match the conditions passed in.
    * 
    * @param conditions The condition part of the where clause for the SQL statement to get the count for
    * @return The number of records that match the condition
    */
    public int getCount(String conditions) 
                                throws Exception {
        int count = -1;

        // The caller's conditions are first passed through SqlUtils.getWherePartForGetCount, and
        // the text it returns is what gets placed after Where.
        conditions = SqlUtils.getWherePartForGetCount(conditions);
		if (logger.isDebugEnabled()) {
			logger.debug("getCount(String) - ceshi==conditions="
					+ conditions);
		}
		
        // count(*) yields one row, so a single next() reaches it and column 1 holds the total; the
        // initial -1 is replaced once getInt returns.
        String statement = "Select count(*) from VsUnUsedMark Where " + conditions;
        if (logger.isDebugEnabled()) {
			logger.debug("getCount(String) - ceshi==statement="
					+ statement);
		}        
        logger.debug(statement);
        ResultSet resultSet = dbManager.executeQuery(statement);
        resultSet.next();
        count = dbManager.getInt(resultSet, 1);
        resultSet.close();
        logger.info("DBVsUnUsedMarkBase.getCount() success!");
        return count;
    }// 方法结束
    
}// 类结束
