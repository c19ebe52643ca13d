/*
 * Reads and writes rows of the VsCodeSet table as VsCodeSetDto objects through the DBManager
 * passed to the constructor. Delete, update and findByPrimaryKey identify a row by four columns,
 * RiskCode, CertiType, ComCode and RationType; VisaCode is an ordinary column here. Insert and
 * those three key-based methods prepare a statement on dbManager, bind each value by position, and
 * then execute, so those steps must run in that order on the same manager. The condition-based
 * methods splice a caller's SQL condition after Where, and findByConditions can also page the
 * results. The statements are logged at debug level, and a success line at info level.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCodeSetDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsCodeSetBase{
    /**
     * Protected so subclasses such as DBVsCodeSet run their SQL through the same manager; a null
     * value makes any method fail with NullPointerException on first use.
     */
    protected DBManager dbManager = null;

    public DBVsCodeSetBase(DBManager dbManager){
        this.dbManager = dbManager;
    }

    /**
     * Private and static, so it is separate from a logger a subclass declares, and messages from
     * these methods always log under DBVsCodeSetBase.
     */
    private static Log logger = LogFactory.getLog(DBVsCodeSetBase.class);

    /**
     * 插入一条记录
     * @param vsCodeSet
     * @throws Exception
     */
    public void insert(VsCodeSetDto vsCodeSet) throws Exception {
        // Eleven columns and eleven placeholders; this list, the placeholders and setter positions
        // 1 to 11 below must stay aligned.
        String mainStatement = " Insert Into VsCodeSet ( VisaCode, VisaName, RiskCode, CertiType, ComCode, ComName, RationType, ValidStatus, OperatorCode, OperateDate, Flag)";
        String statement = mainStatement + " values(?,?,?,?,?,?,?,?,?,?,?)";

        // Built only at debug level, with each value quoted inline for reading; it is never sent
        // to the database.
        if (logger.isDebugEnabled()){
            String debugStatement = mainStatement + " values(" +
                                    "'" + vsCodeSet.getVisaCode() + "'," +
                                    "'" + vsCodeSet.getVisaName() + "'," +
                                    "'" + vsCodeSet.getRiskCode() + "'," +
                                    "'" + vsCodeSet.getCertiType() + "'," +
                                    "'" + vsCodeSet.getComCode() + "'," +
                                    "'" + vsCodeSet.getComName() + "'," +
                                    "'" + vsCodeSet.getRationType() + "'," +
                                    "'" + vsCodeSet.getValidStatus() + "'," +
                                    "'" + vsCodeSet.getOperatorCode() + "'," +
                                    "'" + vsCodeSet.getOperateDate() + "'," +
                                    "'" + vsCodeSet.getFlag() + "')";
            logger.debug(debugStatement);
        }

        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1,vsCodeSet.getVisaCode());
        this.dbManager.setString(2,vsCodeSet.getVisaName());
        this.dbManager.setString(3,vsCodeSet.getRiskCode());
        this.dbManager.setString(4,vsCodeSet.getCertiType());
        this.dbManager.setString(5,vsCodeSet.getComCode());
        this.dbManager.setString(6,vsCodeSet.getComName());
        this.dbManager.setString(7,vsCodeSet.getRationType());
        this.dbManager.setString(8,vsCodeSet.getValidStatus());
        this.dbManager.setString(9,vsCodeSet.getOperatorCode());
        // OperateDate is the only value not bound as a string; it goes through setDateTime at
        // position 10.
        this.dbManager.setDateTime(10,vsCodeSet.getOperateDate());
        this.dbManager.setString(11,vsCodeSet.getFlag());
        this.dbManager.executePreparedUpdate();

        logger.info("DBVsCodeSetBase.insert() success!");
    }

    /**
     * 插入Collection中每一条数据
     * @param vsCodeSets
     * @throws Exception
     */
    public void insertAll(Collection vsCodeSets) throws Exception {
        // Each element gets its own insert call. An empty collection inserts nothing, and a
        // non-VsCodeSetDto element throws ClassCastException. If an insert fails part way, the
        // rows inserted before it stay executed, since nothing here undoes them.
        Iterator iterator = vsCodeSets.iterator();
        while (iterator.hasNext()){
            VsCodeSetDto vsCodeSet = (VsCodeSetDto)iterator.next();
            insert(vsCodeSet);
        }
    }

    /**
     * 根据唯一性约束删除
     * @param riskCode
     * @param certiType
     * @param comCode
     * @param rationType
     * @throws Exception
     */
    public void delete(String riskCode, String certiType, String comCode, String rationType) throws Exception {
        // All four key columns must be equal to match, so a row differing only in RationType is
        // left in place; the affected-row count is not checked.
        String statement = " Delete From VsCodeSet Where " +
                           " RiskCode = ? And " +
                           " CertiType = ? And " +
                           " ComCode = ? And " +
                           " RationType = ?";

        if (logger.isDebugEnabled()){
            String debugStatement = "Delete From VsCodeSet Where " +
                                    " RiskCode = '" + riskCode + "'" + " And " +
                                    " CertiType = '" + certiType + "'" + " And " +
                                    " ComCode = '" + comCode + "'" + " And " +
                                    " RationType = '" + rationType + "'";
            logger.debug(debugStatement);
        }

        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1, riskCode);
        this.dbManager.setString(2, certiType);
        this.dbManager.setString(3, comCode);
        this.dbManager.setString(4, rationType);
        this.dbManager.executePreparedUpdate();

        logger.info("DBVsCodeSetBase.delete() success!");
    }

    /**
     * 根据唯一性约束更新
     * @param vsCodeSet
     * @throws Exception
     */
    public void update(VsCodeSetDto vsCodeSet) throws Exception {
        // Seven columns are rewritten, OperateDate among them; the four key columns appear only in
        // the Where clause, so this method can never change a row's key.
        String statement = " Update VsCodeSet" +
                           " Set" +
                           " VisaCode = ?," +
                           " VisaName = ?," +
                           " ComName = ?," +
                           " ValidStatus = ?," +
                           " OperatorCode = ?," +
                           " OperateDate = ?," +
                           " Flag = ?" +
                           " Where " +
                           " RiskCode = ? And " +
                           " CertiType = ? And " +
                           " ComCode = ? And " +
                           " RationType = ?";
        if (logger.isDebugEnabled()){
            String debugStatement = "Update VsCodeSet " +
                                    "Set " +
                                    " VisaCode = '" + vsCodeSet.getVisaCode() + "'," +
                                    " VisaName = '" + vsCodeSet.getVisaName() + "'," +
                                    " RiskCode = '" + vsCodeSet.getRiskCode() + "'," +
                                    " CertiType = '" + vsCodeSet.getCertiType() + "'," +
                                    " ComCode = '" + vsCodeSet.getComCode() + "'," +
                                    " ComName = '" + vsCodeSet.getComName() + "'," +
                                    " RationType = '" + vsCodeSet.getRationType() + "'," +
                                    " ValidStatus = '" + vsCodeSet.getValidStatus() + "'," +
                                    " OperatorCode = '" + vsCodeSet.getOperatorCode() + "'," +
                                    " OperateDate = '" + vsCodeSet.getOperateDate() + "'," +
                                    " Flag = '" + vsCodeSet.getFlag() + "'" +
                                    " Where " +
                                    " RiskCode = '" + vsCodeSet.getRiskCode() + "'" + " And " +
                                    " CertiType = '" + vsCodeSet.getCertiType() + "'" + " And " +
                                    " ComCode = '" + vsCodeSet.getComCode() + "'" + " And " +
                                    " RationType = '" + vsCodeSet.getRationType() + "'";
            logger.debug(debugStatement);
        }

        // Positions 1 to 7 follow the Set list, with OperateDate at 6 as a date-time. Positions 8
        // to 11 bind the key in Where order.
        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1, vsCodeSet.getVisaCode());
        this.dbManager.setString(2, vsCodeSet.getVisaName());
        this.dbManager.setString(3, vsCodeSet.getComName());
        this.dbManager.setString(4, vsCodeSet.getValidStatus());
        this.dbManager.setString(5, vsCodeSet.getOperatorCode());
        this.dbManager.setDateTime(6, vsCodeSet.getOperateDate());
        this.dbManager.setString(7, vsCodeSet.getFlag());
        this.dbManager.setString(8, vsCodeSet.getRiskCode());
        this.dbManager.setString(9, vsCodeSet.getCertiType());
        this.dbManager.setString(10, vsCodeSet.getComCode());
        this.dbManager.setString(11, vsCodeSet.getRationType());
        this.dbManager.executePreparedUpdate();

        logger.info("DBVsCodeSetBase.update() success!");
    }

    /**
     * 根据唯一约束查找对象
     * @param riskCode
     * @param certiType
     * @param comCode
     * @param rationType
     * @throws Exception
     */
    public VsCodeSetDto findByPrimaryKey(String riskCode, String certiType, String comCode, String rationType) throws Exception {
				// The column list is held apart from the Where clause so the debug text below can
				// reuse it with literal key values.
				String mainStatement = " Select" +
				                   " VisaCode," +
				                   " VisaName," +
				                   " RiskCode," +
				                   " CertiType," +
				                   " ComCode," +
				                   " ComName," +
				                   " RationType," +
				                   " ValidStatus," +
				                   " OperatorCode," +
				                   " OperateDate," +
				                   " Flag" +
				                   " From VsCodeSet";
        String statement = mainStatement +
                           " Where "+
                           " RiskCode = ?" + " And " +
                           " CertiType = ?" + " And " +
                           " ComCode = ?" + " And " +
                           " RationType = ?";
        VsCodeSetDto vsCodeSet = null;

        if (logger.isDebugEnabled()){
            String debugStatement = mainStatement +
                                    " Where "+
                                    " RiskCode = '" + riskCode + "'" + " And " +
                                    " CertiType = '" + certiType + "'" + " And " +
                                    " ComCode = '" + comCode + "'" + " And " +
                                    " RationType = '" + rationType + "'";
            logger.debug(debugStatement);
        }

        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1, riskCode);
        this.dbManager.setString(2, certiType);
        this.dbManager.setString(3, comCode);
        this.dbManager.setString(4, rationType);
        // Only the first row is read; when none matches, the method returns null.
        ResultSet resultSet = this.dbManager.executePreparedQuery();
        if (resultSet.next()){
            vsCodeSet = new VsCodeSetDto();
            vsCodeSet.setVisaCode(this.dbManager.getString(resultSet, 1));
            vsCodeSet.setVisaName(this.dbManager.getString(resultSet, 2));
            vsCodeSet.setRiskCode(this.dbManager.getString(resultSet, 3));
            vsCodeSet.setCertiType(this.dbManager.getString(resultSet, 4));
            vsCodeSet.setComCode(this.dbManager.getString(resultSet, 5));
            vsCodeSet.setComName(this.dbManager.getString(resultSet, 6));
            vsCodeSet.setRationType(this.dbManager.getString(resultSet, 7));
            vsCodeSet.setValidStatus(this.dbManager.getString(resultSet, 8));
            vsCodeSet.setOperatorCode(this.dbManager.getString(resultSet, 9));
            // OperateDate is the tenth selected column and is read with getDateTime, while the
            // other ten columns are read as strings in select-list order.
            vsCodeSet.setOperateDate(this.dbManager.getDateTime(resultSet, 13, 10));
            vsCodeSet.setFlag(this.dbManager.getString(resultSet, 11));
        }
        // Closed on the normal path before returning, so the result set is released after the
        // single read.
        resultSet.close();

        logger.info("DBVsCodeSetBase.findByPrimaryKey() success!");
        return vsCodeSet;
    }

    /**
     * 根据条件查询记录
     * @param filterCriteria
     * @throws Exception
     */
    public Collection findByConditions(String filterCriteria, int pageNumber, int recordsPerPage) throws Exception {
				// The condition is appended verbatim after Where, so it must be a full SQL
				// condition; passing 1=1 returns the whole table.
				String statement = "Select" +
				                   " VisaCode," +
				                   " VisaName," +
				                   " RiskCode," +
				                   " CertiType," +
				                   " ComCode," +
				                   " ComName," +
				                   " RationType," +
				                   " ValidStatus," +
				                   " OperatorCode," +
				                   " OperateDate," +
				                   " Flag" +
				                   " From VsCodeSet Where " + filterCriteria;
				
				logger.debug(statement);
        Collection vsCodeSets = new ArrayList();
        VsCodeSetDto vsCodeSet = null;
        ResultSet resultSet = this.dbManager.executeQuery(statement);
        //分页控制
        int whileCount = 0;
        // With page 2 and 15 per page, 15 is passed to dbManager.locate before reading; page 1 or
        // 0 skips this and reads from the start.
        if(pageNumber > 1){
            this.dbManager.locate(resultSet, recordsPerPage*(pageNumber-1));
        }

        // whileCount counts rows read after positioning. With a positive pageNumber, the read that
        // makes it exceed recordsPerPage breaks out before mapping, so page 2 at 15 per page adds
        // fifteen rows and stops on the sixteenth. A pageNumber of 0 or less maps every remaining
        // row, and page 1 with 0 per page returns an empty list.
        while(resultSet.next()){
            whileCount ++;
            if(pageNumber>0 && whileCount > recordsPerPage){
                break;
            }
            vsCodeSet = new VsCodeSetDto();
            vsCodeSet.setVisaCode(this.dbManager.getString(resultSet, 1));
            vsCodeSet.setVisaName(this.dbManager.getString(resultSet, 2));
            vsCodeSet.setRiskCode(this.dbManager.getString(resultSet, 3));
            vsCodeSet.setCertiType(this.dbManager.getString(resultSet, 4));
            vsCodeSet.setComCode(this.dbManager.getString(resultSet, 5));
            vsCodeSet.setComName(this.dbManager.getString(resultSet, 6));
            vsCodeSet.setRationType(this.dbManager.getString(resultSet, 7));
            vsCodeSet.setValidStatus(this.dbManager.getString(resultSet, 8));
            vsCodeSet.setOperatorCode(this.dbManager.getString(resultSet, 9));
            vsCodeSet.setOperateDate(this.dbManager.getDateTime(resultSet, 13, 10));
            vsCodeSet.setFlag(this.dbManager.getString(resultSet, 11));

            vsCodeSets.add(vsCodeSet);
        }
        resultSet.close();
        logger.info("DBVsCodeSetBase.findByConditions() success!");
        return vsCodeSets;
    }

    /**
     * Delegates with page 0, which disables the page limit, so all matching rows come back.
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
        // Runs as an unprepared statement with the caller's condition after Where; the returned
        // count comes straight from executeUpdate.
        String statement = "Delete From VsCodeSet Where " + filterCriteria;
        logger.debug(statement);

        int recordsDeleted = this.dbManager.executeUpdate(statement);

        logger.info("DBVsCodeSetBase.deleteByConditions() success!");
        return recordsDeleted;
    }

    /**
     * 获取记录的总数
     * @param filterCriteria: 过滤条件
     * @throws Exception
     */
    public int getCount(String filterCriteria) throws Exception {
        // The -1 never survives, because count(*) without grouping always gives one row, and the
        // single next() moves onto it before the value is read.
        int count = -1;
		    String statement = "Select count(*) from VsCodeSet Where " + filterCriteria;
        logger.debug(statement);
        ResultSet resultSet = this.dbManager.executeQuery(statement);
        resultSet.next();
        count = this.dbManager.getInt(resultSet, 1);
        resultSet.close();

        logger.info("DBVsCodeSetBase.getCount() success!");
        return count;
    }

}
