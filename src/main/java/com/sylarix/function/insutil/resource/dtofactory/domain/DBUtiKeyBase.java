/*
 * Reads and writes rows of the UtiKey table as UtiKeyDto objects through one DBManager held in a
 * field. Insert, update, delete and findByPrimaryKey identify a row by TableName and bind values
 * by position to prepared statements. findByConditions, deleteByConditions and getCount instead
 * append a caller-supplied WHERE clause as raw SQL text. Each method prepares its statement, binds
 * its parameters and runs it on that same dbManager, one step after another. The debug logs
 * rebuild each statement with the values quoted inline for reading only, while the executed SQL
 * keeps its placeholders.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.function.insutil.dto.domain.UtiKeyDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBUtiKeyBase
{

    public DBUtiKeyBase(DBManager db)
    {
        dbManager = null;
        dbManager = db;
    }

    /**
     * Binds the six DTO values in the column order of the statement, with ColLength as an int at
     * position 4 and the rest as strings.
     */
    public void insert(UtiKeyDto utiKeyDto)
        throws Exception
    {
        String mainStatement = " Insert Into UtiKey ( TableName, FieldName, FieldMeaning, ColLength, HeadID, Flag)";
        String statement = mainStatement + " values(?,?,?,?,?,?)";
        if(logger.isDebugEnabled())
        {
            // Quotes every value, ColLength included, so the logged text differs from what is
            // bound, and a null getter prints as null inside quotes.
            String debugStatement = (new StringBuilder()).append(mainStatement).append(" values(").append("'").append(utiKeyDto.getTableName()).append("',").append("'").append(utiKeyDto.getFieldName()).append("',").append("'").append(utiKeyDto.getFieldMeaning()).append("',").append("'").append(utiKeyDto.getColLength()).append("',").append("'").append(utiKeyDto.getHeadID()).append("',").append("'").append(utiKeyDto.getFlag()).append("')").toString();
            logger.debug(debugStatement);
        }
        dbManager.prepareStatement(statement);
        dbManager.setString(1, utiKeyDto.getTableName());
        dbManager.setString(2, utiKeyDto.getFieldName());
        dbManager.setString(3, utiKeyDto.getFieldMeaning());
        dbManager.setInt(4, utiKeyDto.getColLength());
        dbManager.setString(5, utiKeyDto.getHeadID());
        dbManager.setString(6, utiKeyDto.getFlag());
        dbManager.executePreparedUpdate();
        logger.info("DBUtiKeyBase.insert() success!");
    }

    /**
     * Each element must be a UtiKeyDto or the cast throws, and rows inserted before a failing
     * element are not undone here.
     */
    public void insertAll(Collection col)
        throws Exception
    {
        Iterator i = col.iterator();
        do
        {
            if(!i.hasNext())
                break;
            UtiKeyDto utiKeyDto = (UtiKeyDto)i.next();
            insert(utiKeyDto);
        } while(true);
    }

    /**
     * Removes every row whose TableName matches, not just one.
     */
    public void delete(String tableName)
        throws Exception
    {
        String statement = " Delete From UtiKey Where  TableName = ?";
        if(logger.isDebugEnabled())
        {
            String debugStatement = "Delete From UtiKey Where  TableName = '" + tableName + "'";
            logger.debug(debugStatement);
        }
        dbManager.prepareStatement(statement);
        dbManager.setString(1, tableName);
        dbManager.executePreparedUpdate();
        logger.info("DBUtiKeyBase.delete() success!");
    }

    /**
     * TableName acts as the key, so it is bound last at position 6 to fill the WHERE placeholder,
     * and it is never changed by this update.
     */
    public void update(UtiKeyDto utiKeyDto)
        throws Exception
    {
        String statement = " Update UtiKey Set FieldName = ?, FieldMeaning = ?, ColLength = ?, HeadID = ?, Flag = ? Where  TableName = ?";
        if(logger.isDebugEnabled())
        {
            String debugStatement = (new StringBuilder()).append("Update UtiKey Set  TableName = '").append(utiKeyDto.getTableName()).append("',").append(" FieldName = '").append(utiKeyDto.getFieldName()).append("',").append(" FieldMeaning = '").append(utiKeyDto.getFieldMeaning()).append("',").append(" ColLength = '").append(utiKeyDto.getColLength()).append("',").append(" HeadID = '").append(utiKeyDto.getHeadID()).append("',").append(" Flag = '").append(utiKeyDto.getFlag()).append("'").append(" Where ").append(" TableName = '").append(utiKeyDto.getTableName()).append("'").toString();
            logger.debug(debugStatement);
        }
        dbManager.prepareStatement(statement);
        dbManager.setString(1, utiKeyDto.getFieldName());
        dbManager.setString(2, utiKeyDto.getFieldMeaning());
        dbManager.setInt(3, utiKeyDto.getColLength());
        dbManager.setString(4, utiKeyDto.getHeadID());
        dbManager.setString(5, utiKeyDto.getFlag());
        dbManager.setString(6, utiKeyDto.getTableName());
        dbManager.executePreparedUpdate();
        logger.info("DBUtiKeyBase.update() success!");
    }

    /**
     * Returns null when no row matches, and when several rows share the TableName only the first
     * one the query returns is mapped.
     */
    public UtiKeyDto findByPrimaryKey(String tableName)
        throws Exception
    {
        String mainStatement = " Select TableName, FieldName, FieldMeaning, ColLength, HeadID, Flag From UtiKey";
        String statement = mainStatement + " Where " + " TableName = ?";
        UtiKeyDto utiKeyDto = null;
        if(logger.isDebugEnabled())
        {
            String debugStatement = mainStatement + " Where " + " TableName = '" + tableName + "'";
            logger.debug(debugStatement);
        }
        dbManager.prepareStatement(statement);
        dbManager.setString(1, tableName);
        ResultSet resultSet = dbManager.executePreparedQuery();
        if(resultSet.next())
        {
            utiKeyDto = new UtiKeyDto();
            utiKeyDto.setTableName(dbManager.getString(resultSet, 1));
            utiKeyDto.setFieldName(dbManager.getString(resultSet, 2));
            utiKeyDto.setFieldMeaning(dbManager.getString(resultSet, 3));
            utiKeyDto.setColLength(dbManager.getInt(resultSet, 4));
            utiKeyDto.setHeadID(dbManager.getString(resultSet, 5));
            utiKeyDto.setFlag(dbManager.getString(resultSet, 6));
        }
        // The result set is closed here only on success, because an exception from a getter skips
        // this line.
        resultSet.close();
        logger.info("DBUtiKeyBase.findByPrimaryKey() success!");
        return utiKeyDto;
    }

    /**
     * conditions is inserted verbatim after Where, so it must be valid SQL for the UtiKey columns
     * and cannot be empty.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage)
        throws Exception
    {
        String statement = "Select TableName, FieldName, FieldMeaning, ColLength, HeadID, Flag From UtiKey Where " + conditions;
        logger.debug(statement);
        Collection accumulator = new ArrayList();
        UtiKeyDto utiKeyDto = null;
        ResultSet rs = dbManager.executeQuery(statement);
        int count = 0;
        // a pageNo of 0 or less returns all matching rows
        if(pageNo > 1)
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        // With pageNo 3 and rowsPerPage 10, locate is given 20, and the loop adds rows until count
        // reaches 11, giving at most 10 rows; page 1 skips locate and starts at the first row.
        do
        {
            if(!rs.next())
                break;
            count++;
            // The row that pushes count past rowsPerPage has already been read by next() but is
            // not added.
            if(pageNo > 0 && count > rowsPerPage)
                break;
            utiKeyDto = new UtiKeyDto();
            utiKeyDto.setTableName(dbManager.getString(rs, 1));
            utiKeyDto.setFieldName(dbManager.getString(rs, 2));
            utiKeyDto.setFieldMeaning(dbManager.getString(rs, 3));
            utiKeyDto.setColLength(dbManager.getInt(rs, 4));
            utiKeyDto.setHeadID(dbManager.getString(rs, 5));
            utiKeyDto.setFlag(dbManager.getString(rs, 6));
            accumulator.add(utiKeyDto);
        } while(true);
        rs.close();
        logger.info("DBUtiKeyBase.findByConditions() success!");
        return accumulator;
    }

    /**
     * Passing pageNo 0 turns off the page-size check, so every matching row is returned.
     */
    public Collection findByConditions(String conditions)
        throws Exception
    {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Returns the row count that executeUpdate reports, and conditions is spliced in as raw SQL,
     * so it controls how many rows are removed.
     */
    public int deleteByConditions(String conditions)
        throws Exception
    {
        String statement = "Delete From UtiKey Where " + conditions;
        logger.debug(statement);
        int count = dbManager.executeUpdate(statement);
        logger.info("DBUtiKeyBase.deleteByConditions() success!");
        return count;
    }

    /**
     * count(*) always yields exactly one row, so next() is not checked, and the initial -1 is
     * always overwritten when the query succeeds.
     */
    public int getCount(String conditions)
        throws Exception
    {
        int count = -1;
        String statement = "Select count(*) from UtiKey Where " + conditions;
        logger.debug(statement);
        ResultSet rs = dbManager.executeQuery(statement);
        rs.next();
        count = dbManager.getInt(rs, 1);
        rs.close();
        logger.info("DBUtiKeyBase.getCount() success!");
        return count;
    }

    /**
     * This field is protected so subclasses such as DBUtiKey can run their own statements on the
     * same manager.
     */
    protected DBManager dbManager;
    private static Log logger = LogFactory.getLog(com.sylarix.function.insutil.resource.dtofactory.domain.DBUtiKeyBase.class);

}
