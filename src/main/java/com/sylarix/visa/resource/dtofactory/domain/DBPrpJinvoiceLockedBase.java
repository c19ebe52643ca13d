/*
 * Maps rows of the PrpJinvoiceLocked table to and from PrpJinvoiceLockedDto objects through the
 * DBManager given at construction. Each method builds its SQL text and logs it at debug level. It
 * then either prepares the statement and binds DTO fields in column order, or runs the text
 * directly when the caller supplies a raw WHERE condition. Single-row insert, update, delete and
 * lookup all match on the Remark column, while the condition-based methods append the caller's
 * predicate verbatim. The shared dbManager holds the current prepared statement between calls, so
 * each method's prepare, bind and execute steps must not be interleaved with other calls on the
 * same manager.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.PrpJinvoiceLockedDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: PrpJinvoiceLocked</p>
 * <p>Description: DB access DTO Factory for DTO: PrpJinvoiceLocked</p>
 */

public class DBPrpJinvoiceLockedBase {

    /**
     * Shared by every method. prepareStatement leaves the statement inside this manager, and the
     * later set and execute calls act on it without naming it, so one instance serves one call
     * sequence at a time.
     */
    protected DBManager dbManager = null;
    private static Log logger = LogFactory.getLog(DBPrpJinvoiceLockedBase.class);


    /**
     * <p>Arguments: DBManager - com.sylarix.sysframework.reference.DBManager</p>
     */
    public DBPrpJinvoiceLockedBase(DBManager dbManager) {
        super();
        // Stored as given. Every method dereferences it, so a null manager fails with
        // NullPointerException on first use rather than here.
        this.dbManager = dbManager;
    }


    /**
     * <p>Description: Insert a PrpJinvoiceLocked bean to database</p>
     * <p>Arguments: PrpJinvoiceLockedDto - com.sylarix.visa.dto.domain.PrpJinvoiceLockedDto</p>
     */    
    public void insert(PrpJinvoiceLockedDto prpJinvoiceLockedDto) throws Exception {
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO PrpJinvoiceLocked (");
        sql.append("SerialNo,");
        sql.append("SettleType,");
        sql.append("Handler1Code,");
        sql.append("AgentCode,");
        sql.append("AgreementNo,");
        sql.append("SettleDate,");
        sql.append("TimeLimit,");
        sql.append("LockedStatus,");
        sql.append("LockedType,");
        sql.append("LockedDate,");
        sql.append("LockedCode,");
        sql.append("UnlockedType,");
        sql.append("UnlockedDate,");
        sql.append("UnlockedCode,");
        sql.append("Remark,");
        sql.append("LimitDate ");
        sql.append(") ");
        // The readable copy with values inlined is built only when debug logging is on, so normal
        // runs skip the string work. It is never executed; the real statement below uses
        // placeholders.
        if (logger.isDebugEnabled()) {
            // Capacity of four times the column list leaves room for the inlined values;
            // StringBuffer grows past it if needed.
            StringBuffer loggingSql = new StringBuffer(sql.length()*4);
            loggingSql.append(sql.toString());
            loggingSql.append("VALUES(");
            // SerialNo and LimitDate are written without quotes because they are ints, while every
            // other value is wrapped in single quotes; a null value appears as the text null.
            loggingSql.append("").append(prpJinvoiceLockedDto.getSerialNo()).append(",");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getSettleType()).append("',");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getHandler1Code()).append("',");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getAgentCode()).append("',");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getAgreementNo()).append("',");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getSettleDate()).append("',");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getTimeLimit()).append("',");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getLockedStatus()).append("',");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getLockedType()).append("',");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getLockedDate()).append("',");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getLockedCode()).append("',");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getUnlockedType()).append("',");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getUnlockedDate()).append("',");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getUnlockedCode()).append("',");
            loggingSql.append("'").append(prpJinvoiceLockedDto.getRemark()).append("',");
            loggingSql.append("").append(prpJinvoiceLockedDto.getLimitDate()).append(")");
            logger.debug(loggingSql.toString());
        }
        // Sixteen placeholders, one per column listed above. The bind indexes below follow the
        // same column order, so adding a column means changing the list, this count and the
        // indexes together.
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        dbManager.prepareStatement(sql.toString());
        dbManager.setInt(1, prpJinvoiceLockedDto.getSerialNo());
        dbManager.setString(2, prpJinvoiceLockedDto.getSettleType());   
        dbManager.setString(3, prpJinvoiceLockedDto.getHandler1Code());   
        dbManager.setString(4, prpJinvoiceLockedDto.getAgentCode());   
        dbManager.setString(5, prpJinvoiceLockedDto.getAgreementNo());   
        dbManager.setDateTime(6, prpJinvoiceLockedDto.getSettleDate());
        dbManager.setDateTime(7, prpJinvoiceLockedDto.getTimeLimit());
        dbManager.setString(8, prpJinvoiceLockedDto.getLockedStatus());   
        dbManager.setString(9, prpJinvoiceLockedDto.getLockedType());   
        dbManager.setDateTime(10, prpJinvoiceLockedDto.getLockedDate());
        dbManager.setString(11, prpJinvoiceLockedDto.getLockedCode());   
        dbManager.setString(12, prpJinvoiceLockedDto.getUnlockedType());   
        dbManager.setDateTime(13, prpJinvoiceLockedDto.getUnlockedDate());
        dbManager.setString(14, prpJinvoiceLockedDto.getUnlockedCode());   
        dbManager.setString(15, prpJinvoiceLockedDto.getRemark());   
        dbManager.setInt(16, prpJinvoiceLockedDto.getLimitDate());
        dbManager.executePreparedUpdate();
    }    
    

    /**
     * <p>Description: Insert a collection of PrpJinvoiceLocked beans to database</p>
     * <p>Arguments: Collection - java.util.Collection</p>
     */
    public void insertAll(Collection dtoCollection) throws Exception {
        PrpJinvoiceLockedDto prpJinvoiceLockedDto = null;
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO PrpJinvoiceLocked (");
        sql.append("SerialNo,");
        sql.append("SettleType,");
        sql.append("Handler1Code,");
        sql.append("AgentCode,");
        sql.append("AgreementNo,");
        sql.append("SettleDate,");
        sql.append("TimeLimit,");
        sql.append("LockedStatus,");
        sql.append("LockedType,");
        sql.append("LockedDate,");
        sql.append("LockedCode,");
        sql.append("UnlockedType,");
        sql.append("UnlockedDate,");
        sql.append("UnlockedCode,");
        sql.append("Remark,");
        sql.append("LimitDate ");
        sql.append(") ");
        // Unlike insert, only the placeholder form is logged, because one statement text serves
        // every DTO in the collection.
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        if (logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        // Prepared once before the loop; each pass rebinds all sixteen parameters on that same
        // statement and queues it with addBatch.
        dbManager.prepareStatement(sql.toString());
        Iterator iterator = dtoCollection.iterator();
        while (iterator.hasNext()) {
            // Each element must be a PrpJinvoiceLockedDto, otherwise the cast throws
            // ClassCastException partway through, after earlier rows have already been queued. A
            // null collection fails earlier, at iterator().
            prpJinvoiceLockedDto = (PrpJinvoiceLockedDto) iterator.next();

            dbManager.setInt(1, prpJinvoiceLockedDto.getSerialNo());
            dbManager.setString(2, prpJinvoiceLockedDto.getSettleType());   
            dbManager.setString(3, prpJinvoiceLockedDto.getHandler1Code());   
            dbManager.setString(4, prpJinvoiceLockedDto.getAgentCode());   
            dbManager.setString(5, prpJinvoiceLockedDto.getAgreementNo());   
            dbManager.setDateTime(6, prpJinvoiceLockedDto.getSettleDate());
            dbManager.setDateTime(7, prpJinvoiceLockedDto.getTimeLimit());
            dbManager.setString(8, prpJinvoiceLockedDto.getLockedStatus());   
            dbManager.setString(9, prpJinvoiceLockedDto.getLockedType());   
            dbManager.setDateTime(10, prpJinvoiceLockedDto.getLockedDate());
            dbManager.setString(11, prpJinvoiceLockedDto.getLockedCode());   
            dbManager.setString(12, prpJinvoiceLockedDto.getUnlockedType());   
            dbManager.setDateTime(13, prpJinvoiceLockedDto.getUnlockedDate());
            dbManager.setString(14, prpJinvoiceLockedDto.getUnlockedCode());   
            dbManager.setString(15, prpJinvoiceLockedDto.getRemark());   
            dbManager.setInt(16, prpJinvoiceLockedDto.getLimitDate());
            dbManager.addBatch();
        }
        // All queued rows are sent in one batch call. An empty collection still reaches this call
        // with nothing queued.
        dbManager.executePreparedUpdateBatch();

    }    
    

    /**
     * <p>Description: Delete a PrpJinvoiceLocked bean from database using primary key</p>
     * <p>Arguments: String</p>
     */
    public void delete(String remark) throws Exception {
        StringBuffer sql = new StringBuffer(100);
        sql.append("DELETE FROM PrpJinvoiceLocked ");
        if (logger.isDebugEnabled()) {
            StringBuffer loggingSql = new StringBuffer(sql.length() * 4);
            loggingSql.append(sql.toString());
            loggingSql.append("WHERE ");
            // The value is quoted here for reading only; the executed statement binds it as
            // parameter 1.
            loggingSql.append("Remark=").append("'").append(remark).append("'");
            logger.debug(loggingSql.toString());
        }
        sql.append("WHERE ");
        // Matches on Remark, so every row whose Remark equals the argument is removed, not just
        // one.
        sql.append("Remark = ?");
        dbManager.prepareStatement(sql.toString());
        dbManager.setString(1, remark);
        dbManager.executePreparedUpdate();
    }    
    

    /**
     * <p>Description: Update a PrpJinvoiceLocked bean from database using primary key</p>
     * <p>Arguments: PrpJinvoiceLockedDto - com.sylarix.visa.dto.domain.PrpJinvoiceLockedDto</p>
     */
    public void update(PrpJinvoiceLockedDto prpJinvoiceLockedDto) throws Exception {
        StringBuffer sql = new StringBuffer(200);
        sql.append("UPDATE PrpJinvoiceLocked SET ");
        sql.append("SerialNo = ?, ");
        sql.append("SettleType = ?, ");
        sql.append("Handler1Code = ?, ");
        sql.append("AgentCode = ?, ");
        sql.append("AgreementNo = ?, ");
        sql.append("SettleDate = ?, ");
        sql.append("TimeLimit = ?, ");
        sql.append("LockedStatus = ?, ");
        sql.append("LockedType = ?, ");
        sql.append("LockedDate = ?, ");
        sql.append("LockedCode = ?, ");
        sql.append("UnlockedType = ?, ");
        sql.append("UnlockedDate = ?, ");
        sql.append("UnlockedCode = ?, ");
        // Remark is left out of the SET list because it is the match key in the WHERE clause, so
        // this method never changes a row's Remark.
        sql.append("LimitDate = ? ");
        if (logger.isDebugEnabled()) {
            StringBuffer loggingSql = new StringBuffer(sql.length() * 4);
            loggingSql.append("UPDATE PrpJinvoiceLocked SET ");
            loggingSql.append("SerialNo = " + prpJinvoiceLockedDto.getSerialNo() + ", ");
            loggingSql.append("SettleType = '" + prpJinvoiceLockedDto.getSettleType() + "', ");
            loggingSql.append("Handler1Code = '" + prpJinvoiceLockedDto.getHandler1Code() + "', ");
            loggingSql.append("AgentCode = '" + prpJinvoiceLockedDto.getAgentCode() + "', ");
            loggingSql.append("AgreementNo = '" + prpJinvoiceLockedDto.getAgreementNo() + "', ");
            loggingSql.append("SettleDate = '" + prpJinvoiceLockedDto.getSettleDate() + "', ");
            loggingSql.append("TimeLimit = '" + prpJinvoiceLockedDto.getTimeLimit() + "', ");
            loggingSql.append("LockedStatus = '" + prpJinvoiceLockedDto.getLockedStatus() + "', ");
            loggingSql.append("LockedType = '" + prpJinvoiceLockedDto.getLockedType() + "', ");
            loggingSql.append("LockedDate = '" + prpJinvoiceLockedDto.getLockedDate() + "', ");
            loggingSql.append("LockedCode = '" + prpJinvoiceLockedDto.getLockedCode() + "', ");
            loggingSql.append("UnlockedType = '" + prpJinvoiceLockedDto.getUnlockedType() + "', ");
            loggingSql.append("UnlockedDate = '" + prpJinvoiceLockedDto.getUnlockedDate() + "', ");
            loggingSql.append("UnlockedCode = '" + prpJinvoiceLockedDto.getUnlockedCode() + "', ");
            loggingSql.append("LimitDate = " + prpJinvoiceLockedDto.getLimitDate() + " ");
            loggingSql.append("WHERE ");
            loggingSql.append("Remark=").append("'").append(prpJinvoiceLockedDto.getRemark()).append("'");
            logger.debug(loggingSql.toString());
        }
        sql.append("WHERE ");
        sql.append("Remark = ?");
        dbManager.prepareStatement(sql.toString());
        
        dbManager.setInt(1, prpJinvoiceLockedDto.getSerialNo());
        dbManager.setString(2, prpJinvoiceLockedDto.getSettleType());   
        dbManager.setString(3, prpJinvoiceLockedDto.getHandler1Code());   
        dbManager.setString(4, prpJinvoiceLockedDto.getAgentCode());   
        dbManager.setString(5, prpJinvoiceLockedDto.getAgreementNo());   
        dbManager.setDateTime(6, prpJinvoiceLockedDto.getSettleDate());
        dbManager.setDateTime(7, prpJinvoiceLockedDto.getTimeLimit());
        dbManager.setString(8, prpJinvoiceLockedDto.getLockedStatus());   
        dbManager.setString(9, prpJinvoiceLockedDto.getLockedType());   
        dbManager.setDateTime(10, prpJinvoiceLockedDto.getLockedDate());
        dbManager.setString(11, prpJinvoiceLockedDto.getLockedCode());   
        dbManager.setString(12, prpJinvoiceLockedDto.getUnlockedType());   
        dbManager.setDateTime(13, prpJinvoiceLockedDto.getUnlockedDate());
        dbManager.setString(14, prpJinvoiceLockedDto.getUnlockedCode());   
        // Binding order differs from insert: LimitDate moves to 15 and Remark to 16, because the
        // WHERE placeholder comes after all fifteen SET placeholders.
        dbManager.setInt(15, prpJinvoiceLockedDto.getLimitDate());
        dbManager.setString(16, prpJinvoiceLockedDto.getRemark());
        // Every row whose Remark equals the DTO's Remark receives all fifteen values; if no row
        // matches, no row changes.
        dbManager.executePreparedUpdate();
    }    
    

    /**
     * <p>Description: Find a PrpJinvoiceLocked bean from database using primary key</p>
     * <p>Arguments: String</p>
     */    
    public PrpJinvoiceLockedDto findByPrimaryKey(String remark) throws Exception {
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
        sql.append("SerialNo,");
        sql.append("SettleType,");
        sql.append("Handler1Code,");
        sql.append("AgentCode,");
        sql.append("AgreementNo,");
        sql.append("SettleDate,");
        sql.append("TimeLimit,");
        sql.append("LockedStatus,");
        sql.append("LockedType,");
        sql.append("LockedDate,");
        sql.append("LockedCode,");
        sql.append("UnlockedType,");
        sql.append("UnlockedDate,");
        sql.append("UnlockedCode,");
        sql.append("Remark,");
        sql.append("LimitDate ");
        sql.append("FROM PrpJinvoiceLocked ");
        if (logger.isDebugEnabled()) {
            StringBuffer loggingSql = new StringBuffer(sql.length() * 4);
            loggingSql.append(sql.toString());
            loggingSql.append("WHERE ");
            loggingSql.append("Remark=").append("'").append(remark).append("'");
            logger.debug(loggingSql.toString());
        }
        sql.append("WHERE ");
        sql.append("Remark = ?");
        dbManager.prepareStatement(sql.toString());
        dbManager.setString(1, remark);
        // The select list fixes the column indexes read below, for example SettleDate at 6, Remark
        // at 15 and LimitDate at 16.
        ResultSet rs = dbManager.executePreparedQuery();
        PrpJinvoiceLockedDto prpJinvoiceLockedDto = null;
        // Only the first matching row is read. When no row matches, the method returns null, so
        // callers must check for it.
        if (rs.next()) {
            prpJinvoiceLockedDto = new PrpJinvoiceLockedDto();
            prpJinvoiceLockedDto.setSerialNo(dbManager.getInt(rs, 1));
            prpJinvoiceLockedDto.setSettleType(dbManager.getString(rs, 2));
            prpJinvoiceLockedDto.setHandler1Code(dbManager.getString(rs, 3));
            prpJinvoiceLockedDto.setAgentCode(dbManager.getString(rs, 4));
            prpJinvoiceLockedDto.setAgreementNo(dbManager.getString(rs, 5));
            // For each date column the last argument matches its select-list position: 6, 7, 10
            // and 13.
            prpJinvoiceLockedDto.setSettleDate(dbManager.getDateTime(rs, 13, 6));
            prpJinvoiceLockedDto.setTimeLimit(dbManager.getDateTime(rs, 13, 7));
            prpJinvoiceLockedDto.setLockedStatus(dbManager.getString(rs, 8));
            prpJinvoiceLockedDto.setLockedType(dbManager.getString(rs, 9));
            prpJinvoiceLockedDto.setLockedDate(dbManager.getDateTime(rs, 13, 10));
            prpJinvoiceLockedDto.setLockedCode(dbManager.getString(rs, 11));
            prpJinvoiceLockedDto.setUnlockedType(dbManager.getString(rs, 12));
            prpJinvoiceLockedDto.setUnlockedDate(dbManager.getDateTime(rs, 13, 13));
            prpJinvoiceLockedDto.setUnlockedCode(dbManager.getString(rs, 14));
            prpJinvoiceLockedDto.setRemark(dbManager.getString(rs, 15));
            prpJinvoiceLockedDto.setLimitDate(dbManager.getInt(rs, 16));
        }
        rs.close();
        return prpJinvoiceLockedDto;
    }
    

    /**
     * <p>Description: Find a collection of PrpJinvoiceLocked beans</p>
     * <p>Arguments: String, int, int</p>
     */    
    public Collection findByConditions(String conditions, int pageNo, int perPageCount) throws Exception {
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
        sql.append("SerialNo,");
        sql.append("SettleType,");
        sql.append("Handler1Code,");
        sql.append("AgentCode,");
        sql.append("AgreementNo,");
        sql.append("SettleDate,");
        sql.append("TimeLimit,");
        sql.append("LockedStatus,");
        sql.append("LockedType,");
        sql.append("LockedDate,");
        sql.append("LockedCode,");
        sql.append("UnlockedType,");
        sql.append("UnlockedDate,");
        sql.append("UnlockedCode,");
        sql.append("Remark,");
        sql.append("LimitDate ");
        // The caller's conditions text is appended verbatim after WHERE and is not bound as a
        // parameter, so it must be a complete SQL predicate.
        sql.append("FROM PrpJinvoiceLocked WHERE ");
        sql.append(conditions);
        if (logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        // Runs directly rather than through a prepared statement, since the text has no
        // placeholders.
        ResultSet rs = dbManager.executeQuery(sql.toString());
        int counter = 0;
        // Pages are numbered from 1. For page 3 with 10 per page, locate receives 10 * (3 - 1) =
        // 20, the number of rows on earlier pages. Pages 1 and below skip this step.
        if (pageNo > 1) {
            dbManager.locate(rs, perPageCount * (pageNo-1));
        }
        // perPageCount only sets the initial capacity here; a negative value makes the ArrayList
        // constructor throw IllegalArgumentException.
        Collection dtoCollection = new ArrayList(perPageCount);
        PrpJinvoiceLockedDto prpJinvoiceLockedDto = null;
        while (rs.next()) {
            counter ++;
            // counter counts rows read after positioning; with 10 per page, the eleventh row
            // triggers the break before it is converted. When pageNo is 0 or negative the check is
            // skipped and every remaining row is returned.
            if (pageNo > 0 && counter > perPageCount) break;
            prpJinvoiceLockedDto = new PrpJinvoiceLockedDto();
            prpJinvoiceLockedDto.setSerialNo(dbManager.getInt(rs, 1));
            prpJinvoiceLockedDto.setSettleType(dbManager.getString(rs, 2));
            prpJinvoiceLockedDto.setHandler1Code(dbManager.getString(rs, 3));
            prpJinvoiceLockedDto.setAgentCode(dbManager.getString(rs, 4));
            prpJinvoiceLockedDto.setAgreementNo(dbManager.getString(rs, 5));
            prpJinvoiceLockedDto.setSettleDate(dbManager.getDateTime(rs, 13, 6));
            prpJinvoiceLockedDto.setTimeLimit(dbManager.getDateTime(rs, 13, 7));
            prpJinvoiceLockedDto.setLockedStatus(dbManager.getString(rs, 8));
            prpJinvoiceLockedDto.setLockedType(dbManager.getString(rs, 9));
            prpJinvoiceLockedDto.setLockedDate(dbManager.getDateTime(rs, 13, 10));
            prpJinvoiceLockedDto.setLockedCode(dbManager.getString(rs, 11));
            prpJinvoiceLockedDto.setUnlockedType(dbManager.getString(rs, 12));
            prpJinvoiceLockedDto.setUnlockedDate(dbManager.getDateTime(rs, 13, 13));
            prpJinvoiceLockedDto.setUnlockedCode(dbManager.getString(rs, 14));
            prpJinvoiceLockedDto.setRemark(dbManager.getString(rs, 15));
            prpJinvoiceLockedDto.setLimitDate(dbManager.getInt(rs, 16));
            dtoCollection.add(prpJinvoiceLockedDto);
        }
        rs.close();
        return dtoCollection;
    }
    

    /**
     * <p>Description: Find a collection of PrpJinvoiceLocked beans</p>
     * <p>Arguments: String</p>
     */    
    public Collection findByConditions(String conditions) throws Exception {
        // Page 0 turns off both positioning and the row limit, so this returns every matching row;
        // a capacity of 0 just starts an empty list.
        return (findByConditions(conditions, 0, 0));
    }
    

    /**
     * <p>Description: Delete some PrpJinvoiceLocked beans from database using query conditions</p>
     * <p>Arguments: String</p>
     */    
    public int deleteByConditions(String conditions) throws Exception {
        StringBuffer sql = new StringBuffer(100);
        sql.append("DELETE FROM PrpJinvoiceLocked WHERE ");
        sql.append(conditions);
        if (logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        // Returns the count that dbManager.executeUpdate reports for the delete run with the
        // caller's predicate.
        int count = dbManager.executeUpdate(sql.toString());
        return count;
    }
    

    /**
     * <p>Description: Get the count of PrpJinvoiceLocked by user specified criteria</p>
     * <p>Arguments: String</p>
     */
    public int getCount(String conditions) throws Exception {
        // -1 is only a starting value; it is replaced by the count read from the first row.
        int totalCount = -1;
        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT count(*) FROM PrpJinvoiceLocked WHERE ");
        sql.append(conditions);
        if (logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        ResultSet rs = dbManager.executeQuery(sql.toString());
        // count(*) without GROUP BY yields exactly one row, so the cursor is advanced once and
        // column 1 is read.
        rs.next();
        totalCount = dbManager.getInt(rs, 1);
        rs.close();
        return totalCount;
    }

}
