/*
 * Reads and writes rows of the VsMark table as VsMarkDto objects through a shared DBManager. The
 * keyed operations (insert, update, delete and findByPrimaryKey) follow one sequence: build
 * parameterized SQL, optionally log a readable copy with the values inlined, call
 * prepareStatement, bind values by position, then execute on the same dbManager. The
 * condition-based operations (findByConditions, deleteByConditions and getCount) instead append a
 * caller-supplied WHERE fragment to fixed SQL text and run it directly. A row is identified by the
 * pair VisaSerialNo and VisaCode. Insert and both finders use the same twenty-column order.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsMarkBase {
    /**
     * Keeps the given DBManager for every statement this class runs; nothing here opens, commits
     * or closes it.
     */
    public DBVsMarkBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Protected, so subclasses reach the same manager; it stays null until the constructor assigns
     * it.
     */
    protected DBManager dbManager = null;

    private static Log logger = LogFactory.getLog(DBVsMarkBase.class);

    /**
     * Writes one new row holding all twenty DTO properties.
     */
    public void insert(VsMarkDto vsMarkDto) throws Exception {
        String sql_Head = " Insert Into VsMark ( VisaPre, VisaSerialNo, VisaCode, VisaName, PressBatchNo, BusinessNo, VisaAmount, UseDate, UserType, UserCode, UserName, VisaStatus, ProvideTimes, RecycleTimes, VerifiedCancelFlag, BeforeStatus, Remark, Flag, ComCode, inspectionFlag)";
        String sql = sql_Head +
                " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The debug string is built only when debug logging is on, since it concatenates all
        // twenty values; it is only logged and never executed, so its quoting has no effect on the
        // real statement.
        if (logger.isDebugEnabled()) {
            String debugSql = sql_Head + " values(" + "'" + vsMarkDto.getVisaPre() + "'," +
                    "'" + vsMarkDto.getVisaSerialNo() + "'," + "'" +
                    vsMarkDto.getVisaCode() + "'," + "'" +
                    vsMarkDto.getVisaName() + "'," + "'" +
                    vsMarkDto.getPressBatchNo() + "'," + "'" +
                    vsMarkDto.getBusinessNo() + "'," + "'" +
                    vsMarkDto.getVisaAmount() + "'," + "'" +
                    vsMarkDto.getUseDate() + "'," + "'" +
                    vsMarkDto.getUserType() + "'," + "'" +
                    vsMarkDto.getUserCode() + "'," + "'" +
                    vsMarkDto.getUserName() + "'," + "'" +
                    vsMarkDto.getVisaStatus() + "'," + "'" +
                    vsMarkDto.getProvideTimes() + "'," + "'" +
                    vsMarkDto.getRecycleTimes() + "'," + "'" +
                    vsMarkDto.getVerifiedCancelFlag() + "'," + "'" +
                    vsMarkDto.getBeforeStatus() + "'," + "'" +
                    vsMarkDto.getRemark() + "'," + "'" +
                    vsMarkDto.getFlag() + "'," + "'" +
                    vsMarkDto.getComCode() + "'," + "'" +
                    vsMarkDto.getInspectionFlag() + "')";
            logger.debug(debugSql);
        }

        // Placeholder positions 1 to 20 follow the column list in sql_Head, so adding or
        // reordering a column means changing the list, the placeholder count and these indexes
        // together.
        this.dbManager.prepareStatement(sql);
        this.dbManager.setString(1, vsMarkDto.getVisaPre());
        this.dbManager.setString(2, vsMarkDto.getVisaSerialNo());
        this.dbManager.setString(3, vsMarkDto.getVisaCode());
        this.dbManager.setString(4, vsMarkDto.getVisaName());
        this.dbManager.setString(5, vsMarkDto.getPressBatchNo());
        this.dbManager.setString(6, vsMarkDto.getBusinessNo());
        // VisaAmount, ProvideTimes and RecycleTimes are bound as doubles and UseDate as a
        // date-time; all other columns are bound as strings.
        this.dbManager.setDouble(7, vsMarkDto.getVisaAmount());
        this.dbManager.setDateTime(8, vsMarkDto.getUseDate());
        this.dbManager.setString(9, vsMarkDto.getUserType());
        this.dbManager.setString(10, vsMarkDto.getUserCode());
        this.dbManager.setString(11, vsMarkDto.getUserName());
        this.dbManager.setString(12, vsMarkDto.getVisaStatus());
        this.dbManager.setDouble(13, vsMarkDto.getProvideTimes());
        this.dbManager.setDouble(14, vsMarkDto.getRecycleTimes());
        this.dbManager.setString(15, vsMarkDto.getVerifiedCancelFlag());
        this.dbManager.setString(16, vsMarkDto.getBeforeStatus());
        this.dbManager.setString(17, vsMarkDto.getRemark());
        this.dbManager.setString(18, vsMarkDto.getFlag());
        this.dbManager.setString(19, vsMarkDto.getComCode());
        this.dbManager.setString(20, vsMarkDto.getInspectionFlag());
        this.dbManager.executePreparedUpdate();
        logger.info("DBVsMarkBase.insert() success!");
    }

    /**
     * Inserts the elements one at a time by calling insert. Every element must be a VsMarkDto, or
     * the cast throws ClassCastException. An exception from any insert ends the loop, and rows
     * already inserted are not undone here. An empty collection does nothing.
     */
    public void insertAll(Collection collVsMarkDto) throws Exception {
        VsMarkDto vsMarkDto;
        Iterator iterator = collVsMarkDto.iterator();
        while (iterator.hasNext()) {
            vsMarkDto = (VsMarkDto) iterator.next();
            this.insert(vsMarkDto);
        }
    }

    /**
     * Removes the row with the given key pair; both values are bound as parameters rather than
     * spliced into the SQL, so they need no quoting.
     */
    public void delete(String VisaSerialNo, String VisaCode) throws Exception {
        String sql = " Delete From VsMark Where " +
                " VisaSerialNo = ? And " +
                " VisaCode = ?";

        if (logger.isDebugEnabled()) {
            String debugSql = "Delete From VsMark Where " +
                    " VisaSerialNo = '" + VisaSerialNo + "' And " +
                    " VisaCode = '" + VisaCode + "'";
            logger.debug(debugSql);
        }

        this.dbManager.prepareStatement(sql);
        this.dbManager.setString(1, VisaSerialNo);
        this.dbManager.setString(2, VisaCode);
        this.dbManager.executePreparedUpdate();
        logger.info("DBVsMarkBase.delete() success!");
    }

    /**
     * Rewrites every non-key column of the row that matches the DTO's VisaSerialNo and VisaCode;
     * the key columns themselves keep their values.
     */
    public void update(VsMarkDto vsMarkDto) throws Exception {
        String sql = " Update VsMark " +
                " Set " +
                " VisaPre = ?," +
                " VisaName = ?," +
                " PressBatchNo = ?," +
                " BusinessNo = ?," +
                " VisaAmount = ?," +
                " UseDate = ?," +
                " UserType = ?," +
                " UserCode = ?," +
                " UserName = ?," +
                " VisaStatus = ?," +
                " ProvideTimes = ?," +
                " RecycleTimes = ?," +
                " VerifiedCancelFlag = ?," +
                " BeforeStatus = ?," +
                " Remark = ?," +
                " Flag = ?," +
                " ComCode = ?," +
                " inspectionFlag = ?" +
                " Where " +
                " VisaSerialNo = ? And " +
                " VisaCode = ?";

        if (logger.isDebugEnabled()) {
            String debugSql = "Update VsMark " +
                    " Set " +
                    " VisaPre = '" + vsMarkDto.getVisaPre() + "'," +
                    " VisaSerialNo = '" + vsMarkDto.getVisaSerialNo() + "'," +
                    " VisaCode = '" + vsMarkDto.getVisaCode() + "'," +
                    " VisaName = '" + vsMarkDto.getVisaName() + "'," +
                    " PressBatchNo = '" + vsMarkDto.getPressBatchNo() + "'," +
                    " BusinessNo = '" + vsMarkDto.getBusinessNo() + "'," +
                    " VisaAmount = '" + vsMarkDto.getVisaAmount() + "'," +
                    " UseDate = '" + vsMarkDto.getUseDate() + "'," +
                    " UserType = '" + vsMarkDto.getUserType() + "'," +
                    " UserCode = '" + vsMarkDto.getUserCode() + "'," +
                    " UserName = '" + vsMarkDto.getUserName() + "'," +
                    " VisaStatus = '" + vsMarkDto.getVisaStatus() + "'," +
                    " ProvideTimes = '" + vsMarkDto.getProvideTimes() + "'," +
                    " RecycleTimes = '" + vsMarkDto.getRecycleTimes() + "'," +
                    " VerifiedCancelFlag = '" +
                    vsMarkDto.getVerifiedCancelFlag() + "'," +
                    " BeforeStatus = '" + vsMarkDto.getBeforeStatus() + "'," +
                    " Remark = '" + vsMarkDto.getRemark() + "'," +
                    " Flag = '" + vsMarkDto.getFlag() + "'," +
                    " ComCode = '" + vsMarkDto.getComCode() + "'," +
                    " inspectionFlag = '" + vsMarkDto.getInspectionFlag() +
                    "'" +
                    " Where " +
                    " VisaSerialNo = '" + vsMarkDto.getVisaSerialNo() +
                    "' And " +
                    " VisaCode = '" + vsMarkDto.getVisaCode() + "'";
            logger.debug(debugSql);
        }

        // The key values go last, at positions 19 and 20, because their placeholders come after
        // the Set list; shifting a Set column means renumbering everything after it.
        this.dbManager.prepareStatement(sql);
        this.dbManager.setString(1, vsMarkDto.getVisaPre());
        this.dbManager.setString(2, vsMarkDto.getVisaName());
        this.dbManager.setString(3, vsMarkDto.getPressBatchNo());
        this.dbManager.setString(4, vsMarkDto.getBusinessNo());
        this.dbManager.setDouble(5, vsMarkDto.getVisaAmount());
        this.dbManager.setDateTime(6, vsMarkDto.getUseDate());
        this.dbManager.setString(7, vsMarkDto.getUserType());
        this.dbManager.setString(8, vsMarkDto.getUserCode());
        this.dbManager.setString(9, vsMarkDto.getUserName());
        this.dbManager.setString(10, vsMarkDto.getVisaStatus());
        this.dbManager.setDouble(11, vsMarkDto.getProvideTimes());
        this.dbManager.setDouble(12, vsMarkDto.getRecycleTimes());
        this.dbManager.setString(13, vsMarkDto.getVerifiedCancelFlag());
        this.dbManager.setString(14, vsMarkDto.getBeforeStatus());
        this.dbManager.setString(15, vsMarkDto.getRemark());
        this.dbManager.setString(16, vsMarkDto.getFlag());
        this.dbManager.setString(17, vsMarkDto.getComCode());
        this.dbManager.setString(18, vsMarkDto.getInspectionFlag());
        this.dbManager.setString(19, vsMarkDto.getVisaSerialNo());
        this.dbManager.setString(20, vsMarkDto.getVisaCode());
        this.dbManager.executePreparedUpdate();
        logger.info("DBVsMarkBase.update() success!");
    }

    /**
     * Returns the row for the key pair as a new VsMarkDto, or null when no row matches.
     */
    public VsMarkDto findByPrimaryKey(String VisaSerialNo,
                                      String VisaCode) throws Exception {
        String strHead = " Select VisaPre, VisaSerialNo, VisaCode, VisaName, PressBatchNo, BusinessNo, VisaAmount, UseDate, UserType, UserCode, UserName, VisaStatus, ProvideTimes, RecycleTimes, VerifiedCancelFlag, BeforeStatus, Remark, Flag, ComCode, inspectionFlag From VsMark";
        String strWhere = " Where " +
                " VisaSerialNo = ? And " +
                " VisaCode = ?";
        String strOrderBy = "";
        String strSQL = strHead + strWhere + strOrderBy;
        VsMarkDto vsMarkDto = null;

        if (logger.isDebugEnabled()) {
            String strDebugSQL = strHead +
                    " Where " +
                    " VisaSerialNo = '" + VisaSerialNo + "' And " +
                    " VisaCode = '" + VisaCode + "'" +
                    strOrderBy;
            logger.debug(strDebugSQL);
        }

        this.dbManager.prepareStatement(strSQL);
        this.dbManager.setString(1, VisaSerialNo);
        this.dbManager.setString(2, VisaCode);
        ResultSet resultSet = dbManager.executePreparedQuery();
        // A single if rather than a loop: only the first returned row is mapped, and any further
        // rows are ignored.
        if (resultSet.next()) {
            vsMarkDto = new VsMarkDto();
            // Column indexes follow the select list in strHead, which uses the same order as the
            // insert column list.
            vsMarkDto.setVisaPre(this.dbManager.getString(resultSet, 1));
            vsMarkDto.setVisaSerialNo(this.dbManager.getString(resultSet, 2));
            vsMarkDto.setVisaCode(this.dbManager.getString(resultSet, 3));
            vsMarkDto.setVisaName(this.dbManager.getString(resultSet, 4));
            vsMarkDto.setPressBatchNo(this.dbManager.getString(resultSet, 5));
            vsMarkDto.setBusinessNo(this.dbManager.getString(resultSet, 6));
            vsMarkDto.setVisaAmount(this.dbManager.getDouble(resultSet, 7));
            vsMarkDto.setUseDate(this.dbManager.getDateTime(resultSet, 13, 8));
            vsMarkDto.setUserType(this.dbManager.getString(resultSet, 9));
            vsMarkDto.setUserCode(this.dbManager.getString(resultSet, 10));
            vsMarkDto.setUserName(this.dbManager.getString(resultSet, 11));
            vsMarkDto.setVisaStatus(this.dbManager.getString(resultSet, 12));
            vsMarkDto.setProvideTimes(this.dbManager.getDouble(resultSet, 13));
            vsMarkDto.setRecycleTimes(this.dbManager.getDouble(resultSet, 14));
            vsMarkDto.setVerifiedCancelFlag(this.dbManager.getString(resultSet,
                    15));
            vsMarkDto.setBeforeStatus(this.dbManager.getString(resultSet, 16));
            vsMarkDto.setRemark(this.dbManager.getString(resultSet, 17));
            vsMarkDto.setFlag(this.dbManager.getString(resultSet, 18));
            vsMarkDto.setComCode(this.dbManager.getString(resultSet, 19));
            vsMarkDto.setInspectionFlag(this.dbManager.getString(resultSet, 20));
        }

        resultSet.close();
        logger.info("DBVsMarkBase.findByPrimaryKey() success!");
        return vsMarkDto;
    }

    /**
     * Returns the rows matching strWhere, a SQL condition placed after the Where that ends
     * strHead, so an empty strWhere leaves the statement incomplete. When currentPage is above
     * zero, at most pageSize rows of that page are returned. When currentPage is zero or below, no
     * paging applies and every matching row is returned.
     */
    public Collection findByConditions(String strWhere, int currentPage,
                                       int pageSize) throws Exception {
        // VisaPre is selected through Oracle decode on part of VisaCode, so for matching codes the
        // returned VisaPre differs from the stored column, whereas findByPrimaryKey reads the
        // column unchanged.
        String strHead = " Select  decode(substr(visacode,3),'234191306801','TJ0070',visapre) as VisaPre, VisaSerialNo, VisaCode, VisaName, PressBatchNo, BusinessNo, VisaAmount, UseDate, UserType, UserCode, UserName, VisaStatus, ProvideTimes, RecycleTimes, VerifiedCancelFlag, BeforeStatus, Remark, Flag, ComCode, inspectionFlag From VsMark Where ";
        String strOrderBy = "";
        String strSQL = strHead + strWhere + strOrderBy;
        logger.debug(strSQL);
        Collection vsMarkSet = new ArrayList();
        VsMarkDto vsMarkDto = null;
        // Unlike the keyed methods, this runs the assembled text directly, with no bound
        // parameters.
        ResultSet resultSet = this.dbManager.executeQuery(strSQL);
        try {
        int recordCount = 0;

        // 定位到当前页的起始记录
        if (currentPage > 1) {
            // The offset is the number of rows on earlier pages: page 3 with pageSize 10 passes
            // 20. Page 1 needs no offset, so locate is skipped.
            this.dbManager.locate(resultSet, (pageSize * (currentPage - 1)));
        }

        while (resultSet.next()) {
            recordCount++;
            // The row fetched after a full page is counted and then dropped. With pageSize 10, the
            // eleventh next() makes recordCount 11 and ends the loop. With pageSize zero and
            // currentPage above zero, the first row already breaks, giving an empty result.
            if (currentPage > 0 && recordCount > pageSize) {
                break;
            }
            vsMarkDto = new VsMarkDto();
            vsMarkDto.setVisaPre(this.dbManager.getString(resultSet, 1));
            vsMarkDto.setVisaSerialNo(this.dbManager.getString(resultSet, 2));
            vsMarkDto.setVisaCode(this.dbManager.getString(resultSet, 3));
            vsMarkDto.setVisaName(this.dbManager.getString(resultSet, 4));
            vsMarkDto.setPressBatchNo(this.dbManager.getString(resultSet, 5));
            vsMarkDto.setBusinessNo(this.dbManager.getString(resultSet, 6));
            vsMarkDto.setVisaAmount(this.dbManager.getDouble(resultSet, 7));
            vsMarkDto.setUseDate(this.dbManager.getDateTime(resultSet, 13, 8));
            vsMarkDto.setUserType(this.dbManager.getString(resultSet, 9));
            vsMarkDto.setUserCode(this.dbManager.getString(resultSet, 10));
            vsMarkDto.setUserName(this.dbManager.getString(resultSet, 11));
            vsMarkDto.setVisaStatus(this.dbManager.getString(resultSet, 12));
            vsMarkDto.setProvideTimes(this.dbManager.getDouble(resultSet, 13));
            vsMarkDto.setRecycleTimes(this.dbManager.getDouble(resultSet, 14));
            vsMarkDto.setVerifiedCancelFlag(this.dbManager.getString(resultSet,
                    15));
            vsMarkDto.setBeforeStatus(this.dbManager.getString(resultSet, 16));
            vsMarkDto.setRemark(this.dbManager.getString(resultSet, 17));
            vsMarkDto.setFlag(this.dbManager.getString(resultSet, 18));
            vsMarkDto.setComCode(this.dbManager.getString(resultSet, 19));
            vsMarkDto.setInspectionFlag(this.dbManager.getString(resultSet, 20));
            vsMarkSet.add(vsMarkDto);
        }

        } finally {
            // Closes the result set even when mapping a row throws.
            resultSet.close();
        }
        logger.info("DBVsMarkBase.findByConditions() success!");
        return vsMarkSet;
    }

    /**
     * Passing 0 as currentPage turns paging off, so all matching rows are returned.
     */
    public Collection findByConditions(String strWhere) throws Exception {
        return findByConditions(strWhere, 0, 0);
    }

    /**
     * Deletes every row matching strWhere, which is appended after Where as given, and returns the
     * count reported by executeUpdate.
     */
    public int deleteByConditions(String strWhere) throws Exception {
        String strSQL = "Delete From VsMark Where " + strWhere;
        logger.debug(strSQL);
        int result = this.dbManager.executeUpdate(strSQL);
        logger.info("DBVsMarkBase.deleteByConditions() success!");
        return result;
    }

    /**
     * Counts the rows matching strWhere, which follows the same rules as in findByConditions.
     */
    public int getCount(String strWhere) throws Exception {
        int countRecord = -1;
        String strSQL = "Select count(*) from VsMark Where " + strWhere;
        logger.debug(strSQL);
        ResultSet resultSet = this.dbManager.executeQuery(strSQL);

        resultSet.next(); // 定位到第一条记录
        // count(*) without GROUP BY returns exactly one row, with 0 when nothing matches, so the
        // single next() is enough and the initial -1 is replaced whenever the query succeeds.
        countRecord = this.dbManager.getInt(resultSet, 1);

        resultSet.close();
        logger.info("DBVsMarkBase.getCount() success!");
        return countRecord;
    }

}
