/*
 * Maps rows of the VsCodeCompany table to VsCodeCompanyDto objects and back, through the DBManager
 * given at construction. The key-based methods (delete, update, findByPrimaryKey) pick a row by
 * the VisaCode and ComCode pair. Insert, delete, update and findByPrimaryKey prepare a
 * parameterised statement on dbManager, bind values by position, then execute it. The binding
 * calls carry no statement handle, so the order prepare, bind, execute matters on the shared
 * manager. The condition-based methods append a caller-supplied SQL condition after Where and run
 * it as a plain statement, and findByConditions can also return one page of rows.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsCodeCompanyBase{
    /**
     * Shared with subclasses and set once by the constructor; every method dereferences it, so a
     * null manager makes any call fail with NullPointerException on first use.
     */
    protected DBManager dbManager = null;

    public DBVsCodeCompanyBase(DBManager dbManager){
        this.dbManager = dbManager;
    }

    /**
     * Private and static, so these methods log under this class's name even when called through a
     * subclass that declares its own logger.
     */
    private static Log logger = LogFactory.getLog(DBVsCodeCompanyBase.class);

    /**
     * 插入一条记录
     * @param vsCodeCompany
     * @throws Exception
     */
    public void insert(VsCodeCompanyDto vsCodeCompany) throws Exception {
        String mainStatement = " Insert Into VsCodeCompany ( VisaCode, VisaName, ComCode, ComName, OperatorCode, OperateDate, Flag)";
        String statement = mainStatement + " values(?,?,?,?,?,?,?)";

        // The readable SQL is built only when debug logging is on, so the concatenation costs
        // nothing otherwise; this text is only logged, never executed, and a null field shows as
        // 'null'.
        if (logger.isDebugEnabled()){
            String debugStatement = mainStatement + " values(" +
                                    "'" + vsCodeCompany.getVisaCode() + "'," +
                                    "'" + vsCodeCompany.getVisaName() + "'," +
                                    "'" + vsCodeCompany.getComCode() + "'," +
                                    "'" + vsCodeCompany.getComName() + "'," +
                                    "'" + vsCodeCompany.getOperatorCode() + "'," +
                                    "'" + vsCodeCompany.getOperateDate() + "'," +
                                    "'" + vsCodeCompany.getFlag() + "')";
            logger.debug(debugStatement);
        }

        // Positions 1 to 7 follow the column order of the Insert list, with OperateDate at 6 bound
        // as a date-time rather than a string; changing the column list without the setters would
        // put values in the wrong columns.
        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1,vsCodeCompany.getVisaCode());
        this.dbManager.setString(2,vsCodeCompany.getVisaName());
        this.dbManager.setString(3,vsCodeCompany.getComCode());
        this.dbManager.setString(4,vsCodeCompany.getComName());
        this.dbManager.setString(5,vsCodeCompany.getOperatorCode());
        this.dbManager.setDateTime(6,vsCodeCompany.getOperateDate());
        this.dbManager.setString(7,vsCodeCompany.getFlag());
        this.dbManager.executePreparedUpdate();

        // Reached only when no exception came out of the update; a failure propagates to the
        // caller without this line.
        logger.info("DBVsCodeCompanyBase.insert() success!");
    }

    /**
     * 插入Collection中每一条数据
     * @param vsCodeCompanys
     * @throws Exception
     */
    public void insertAll(Collection vsCodeCompanys) throws Exception {
        // Inserts one element at a time, each with its own prepared statement. An empty collection
        // runs nothing, and an element that is not a VsCodeCompanyDto throws ClassCastException.
        // On a failure part way, the earlier inserts have already executed, and nothing here rolls
        // them back.
        Iterator iterator = vsCodeCompanys.iterator();
        while (iterator.hasNext()){
            VsCodeCompanyDto vsCodeCompany = (VsCodeCompanyDto)iterator.next();
            insert(vsCodeCompany);
        }
    }

    /**
     * 根据唯一性约束删除
     * @param visaCode
     * @param comCode
     * @throws Exception
     */
    public void delete(String visaCode, String comCode) throws Exception {
        // Both key columns must match; the affected-row count is neither checked nor returned, so
        // a pair with no row simply deletes nothing.
        String statement = " Delete From VsCodeCompany Where " +
                           " VisaCode = ? And " +
                           " ComCode = ?";

        if (logger.isDebugEnabled()){
            String debugStatement = "Delete From VsCodeCompany Where " +
                                    " VisaCode = '" + visaCode + "'" + " And " +
                                    " ComCode = '" + comCode + "'";
            logger.debug(debugStatement);
        }

        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1, visaCode);
        this.dbManager.setString(2, comCode);
        this.dbManager.executePreparedUpdate();

        logger.info("DBVsCodeCompanyBase.delete() success!");
    }

    /**
     * 根据唯一性约束更新
     * @param vsCodeCompany
     * @throws Exception
     */
    public void update(VsCodeCompanyDto vsCodeCompany) throws Exception {
        // Only VisaName, ComName, OperatorCode and Flag are changed; VisaCode and ComCode appear
        // only in the Where clause, and OperateDate is not in the Set list, so it keeps its stored
        // value.
        String statement = " Update VsCodeCompany" +
                           " Set" +
                           " VisaName = ?," +
                           " ComName = ?," +
                           " OperatorCode = ?," +
                           " Flag = ?" +
                           " Where " +
                           " VisaCode = ? And " +
                           " ComCode = ?";
        if (logger.isDebugEnabled()){
            String debugStatement = "Update VsCodeCompany " +
                                    "Set " +
                                    " VisaCode = '" + vsCodeCompany.getVisaCode() + "'," +
                                    " VisaName = '" + vsCodeCompany.getVisaName() + "'," +
                                    " ComCode = '" + vsCodeCompany.getComCode() + "'," +
                                    " ComName = '" + vsCodeCompany.getComName() + "'," +
                                    " OperatorCode = '" + vsCodeCompany.getOperatorCode() + "'," +
                                    " Flag = '" + vsCodeCompany.getFlag() + "'" +
                                    " Where " +
                                    " VisaCode = '" + vsCodeCompany.getVisaCode() + "'" + " And " +
                                    " ComCode = '" + vsCodeCompany.getComCode() + "'";
            logger.debug(debugStatement);
        }

        // Placeholder order is the four Set values first, then the two Where keys at positions 5
        // and 6.
        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1, vsCodeCompany.getVisaName());
        this.dbManager.setString(2, vsCodeCompany.getComName());
        this.dbManager.setString(3, vsCodeCompany.getOperatorCode());
        this.dbManager.setString(4, vsCodeCompany.getFlag());
        this.dbManager.setString(5, vsCodeCompany.getVisaCode());
        this.dbManager.setString(6, vsCodeCompany.getComCode());
        this.dbManager.executePreparedUpdate();

        logger.info("DBVsCodeCompanyBase.update() success!");
    }

    /**
     * 根据唯一约束查找对象
     * @param visaCode
     * @param comCode
     * @throws Exception
     */
    public VsCodeCompanyDto findByPrimaryKey(String visaCode, String comCode) throws Exception {
				// The column list is kept apart from the Where clause so the debug text can reuse
				// it with the key values written inline.
				String mainStatement = " Select" +
				                   " VisaCode," +
				                   " VisaName," +
				                   " ComCode," +
				                   " ComName," +
				                   " OperatorCode," +
				                   " OperateDate," +
				                   " Flag" +
				                   " From VsCodeCompany";
        String statement = mainStatement +
                           " Where "+
                           " VisaCode = ?" + " And " +
                           " ComCode = ?";
        VsCodeCompanyDto vsCodeCompany = null;

        if (logger.isDebugEnabled()){
            String debugStatement = mainStatement +
                                    " Where "+
                                    " VisaCode = '" + visaCode + "'" + " And " +
                                    " ComCode = '" + comCode + "'";
            logger.debug(debugStatement);
        }

        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1, visaCode);
        this.dbManager.setString(2, comCode);
        // Only the first row is read; with no match vsCodeCompany stays null, and callers must
        // check for that.
        ResultSet resultSet = this.dbManager.executePreparedQuery();
        if (resultSet.next()){
            vsCodeCompany = new VsCodeCompanyDto();
            vsCodeCompany.setVisaCode(this.dbManager.getString(resultSet, 1));
            vsCodeCompany.setVisaName(this.dbManager.getString(resultSet, 2));
            vsCodeCompany.setComCode(this.dbManager.getString(resultSet, 3));
            vsCodeCompany.setComName(this.dbManager.getString(resultSet, 4));
            vsCodeCompany.setOperatorCode(this.dbManager.getString(resultSet, 5));
            // OperateDate is column 6 of the select list and is read with getDateTime, unlike the
            // string columns around it.
            vsCodeCompany.setOperateDate(this.dbManager.getDateTime(resultSet, 13, 6));
            vsCodeCompany.setFlag(this.dbManager.getString(resultSet, 7));
        }
        resultSet.close();

        logger.info("DBVsCodeCompanyBase.findByPrimaryKey() success!");
        return vsCodeCompany;
    }

    /**
     * 根据条件查询记录
     * @param filterCriteria
     * @throws Exception
     */
    public Collection findByConditions(String filterCriteria, int pageNumber, int recordsPerPage) throws Exception {
				// The filter is appended as raw SQL after Where, so the caller must pass a
				// complete condition, for example 1=1 to match every row.
				String statement = "Select" +
				                   " VisaCode," +
				                   " VisaName," +
				                   " ComCode," +
				                   " ComName," +
				                   " OperatorCode," +
				                   " OperateDate," +
				                   " Flag" +
				                   " From VsCodeCompany Where " + filterCriteria;
				
				logger.debug(statement);
        Collection vsCodeCompanys = new ArrayList();
        VsCodeCompanyDto vsCodeCompany = null;
        ResultSet resultSet = this.dbManager.executeQuery(statement);
        //分页控制
        int whileCount = 0;
        // Pages start at 1. For page 2 and later, recordsPerPage*(pageNumber-1) is passed to
        // dbManager.locate before any row is read, so page 3 with 20 per page passes 40. Pages 0
        // and 1 read from the first row.
        if(pageNumber > 1){
            this.dbManager.locate(resultSet, recordsPerPage*(pageNumber-1));
        }

        // whileCount counts rows read after locate. When pageNumber is positive, the row that
        // pushes it past recordsPerPage ends the loop unmapped, so page 2 with 10 per page adds
        // ten rows and breaks on the eleventh read. Page 1 with 0 per page returns an empty list.
        // With pageNumber 0 or below, every remaining row is mapped.
        while(resultSet.next()){
            whileCount ++;
            if(pageNumber>0 && whileCount > recordsPerPage){
                break;
            }
            vsCodeCompany = new VsCodeCompanyDto();
            vsCodeCompany.setVisaCode(this.dbManager.getString(resultSet, 1));
            vsCodeCompany.setVisaName(this.dbManager.getString(resultSet, 2));
            vsCodeCompany.setComCode(this.dbManager.getString(resultSet, 3));
            vsCodeCompany.setComName(this.dbManager.getString(resultSet, 4));
            vsCodeCompany.setOperatorCode(this.dbManager.getString(resultSet, 5));
            vsCodeCompany.setOperateDate(this.dbManager.getDateTime(resultSet, 13, 6));
            vsCodeCompany.setFlag(this.dbManager.getString(resultSet, 7));

            vsCodeCompanys.add(vsCodeCompany);
        }
        resultSet.close();
        logger.info("DBVsCodeCompanyBase.findByConditions() success!");
        return vsCodeCompanys;
    }

    /**
     * Page 0 turns paging off, so every row matching the filter is returned.
     */
    public Collection findByConditions(String filterCriteria) throws Exception {
        return findByConditions(filterCriteria, 0, 0);
    }

    /**
     * 根据条件删除数据
     * @param filterCriteria: 过滤条件
     * @throws Exception
     */
    public int deleteByConditions(String filterCriteria) throws  Exception{
        // The condition is spliced in after Where and run as a plain update; the returned number
        // is whatever executeUpdate reports.
        String statement = "Delete From VsCodeCompany Where " + filterCriteria;
        logger.debug(statement);

        int recordsDeleted = this.dbManager.executeUpdate(statement);

        logger.info("DBVsCodeCompanyBase.deleteByConditions() success!");
        return recordsDeleted;
    }

    /**
     * 获取记录的总数
     * @param filterCriteria: 过滤条件
     * @throws Exception
     */
    public int getCount(String filterCriteria) throws Exception {
        // The -1 is replaced by the query result, since count(*) without grouping yields exactly
        // one row, which the single next() moves onto.
        int count = -1;
		    String statement = "Select count(*) from VsCodeCompany Where " + filterCriteria;
        logger.debug(statement);
        ResultSet resultSet = this.dbManager.executeQuery(statement);
        resultSet.next();
        count = this.dbManager.getInt(resultSet, 1);
        resultSet.close();

        logger.info("DBVsCodeCompanyBase.getCount() success!");
        return count;
    }

}
