/*
 * Maps rows of the VsCode table to and from VsCodeDto objects through the DBManager given at
 * construction. Insert, update, delete and the key lookup prepare a statement with ? placeholders,
 * bind each value by position, then execute it. The condition-based query, delete and count
 * instead splice a caller-supplied predicate into the SQL text. The 33 columns keep one order in
 * the insert list, both select lists and the reading code, so indices line up across those
 * methods. Each statement is logged at debug level and each success at info level.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCodeDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps no per-call state of its own; all SQL goes through the one DBManager held in dbManager.
 */
public class DBVsCodeBase
{
    /**
     * Protected so subclasses can run their own SQL through the same manager. If the constructor
     * is given null, each method fails with NullPointerException at its first call on the manager.
     */
    protected DBManager dbManager = null;
    /**
     * One logger for the class, shared by all instances. Debug output carries the SQL text, and
     * info output carries only the success messages.
     */
    private static Log logger = LogFactory.getLog(DBVsCodeBase.class);

    /**
     * Stores the manager without checking it; every later statement runs through it.
     */
    public DBVsCodeBase(DBManager dbManager)
    {
        this.dbManager = dbManager;
    }

    /**
     * Writes one VsCodeDto as a new row, taking all 33 columns from the DTO, VisaCode included.
     * Nothing is returned, and any failure from the manager propagates as an exception. The
     * success line is logged only after the update has run.
     */
    public void insert(VsCodeDto vsCodeDto)throws Exception
    {
        // The column order here fixes the parameter indices below. Adding or moving a column means
        // changing this list, the placeholder count and the setter indices together.
        String mainStatement = " Insert Into VsCode (" + 
                               " VisaCode, VisaName, VisaKind, " + 
                               "VisaPre, VisaNoLength, DesignerCode, " + 
                               "DesignerName, ApproverCode, ApproverName, " + 
                               "Height, Width, Color, " + 
                               "ParValue, PageFormat, CalcUnit, " + 
                               "ReleaseDate, StartUseDate, EndUseDate, " + 
                               "Obverse, Verso, WarningCount, " + 
                               "OperatorCode, ComCode, ComName, " + 
                               "VisaIssueFlag, VisaFlag, NewVisaCode, " + 
                               "ValidStatus, Remark, Flag, " + 
                               "TotalSheet, OriginSheet, CopySheet)";

        // Ten, ten, ten and three placeholders give the 33 that match the column list. A mismatch
        // would make the statement fail or bind values to the wrong column.
        String statement = mainStatement + " values(" + 
                           "?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?,?,?,?,?,?," + 
                           "?,?,?,?,?,?,?,?,?,?," + "?,?,?)";

        // The copy with literal values is built only when debug logging is on, so the long
        // concatenation costs nothing otherwise. It is logged and never executed.
        if(logger.isDebugEnabled())
        {
            String debugStatement = mainStatement + " values(" + 
                                    "'" + vsCodeDto.getVisaCode() + "'," + "'" + vsCodeDto.getVisaName() + "'," + "'" + vsCodeDto.getVisaKind() + "'," + "'" + vsCodeDto.getVisaPre() + "'," + "" + vsCodeDto.getVisaNoLength() + "," + "'" + vsCodeDto.getDesignerCode() + "'," + "'" + vsCodeDto.getDesignerName() + "'," + "'" + vsCodeDto.getApproverCode() + "'," + "'" + vsCodeDto.getApproverName() + "'," + "'" + vsCodeDto.getHeight() + "'," + "'" + vsCodeDto.getWidth() + "'," + "'" + vsCodeDto.getColor() + "'," + "'" + vsCodeDto.getParValue() + "'," + "'" + vsCodeDto.getPageFormat() + "'," + "'" + vsCodeDto.getCalcUnit() + "'," + "'" + vsCodeDto.getReleaseDate() + "'," + "'" + vsCodeDto.getStartUseDate() + "'," + "'" + vsCodeDto.getEndUseDate() + "'," + "'" + vsCodeDto.getObverse() + "'," + "'" + vsCodeDto.getVerso() + "'," + "" + vsCodeDto.getWarningCount() + "," + "'" + vsCodeDto.getOperatorCode() + "'," + "'" + vsCodeDto.getComCode() + "'," + "'" + vsCodeDto.getComName() + "'," + "'" + vsCodeDto.getVisaIssueFlag() + "'," + "'" + vsCodeDto.getVisaFlag() + "'," + "'" + vsCodeDto.getNewVisaCode() + "'," + "'" + vsCodeDto.getValidStatus() + "'," + "'" + vsCodeDto.getRemark() + "'," + "'" + vsCodeDto.getFlag() + "'," + "'" + vsCodeDto.getTotalSheet() + "'," + "'" + vsCodeDto.getOriginSheet() + "'," + "'" + vsCodeDto.getCopySheet() + "'" + ")";
            
            logger.debug(debugStatement);
        }

        // The order is prepare first, then bind, then execute: the setters address placeholders of
        // the statement just prepared.
        dbManager.prepareStatement(statement);

        // Index 1 is VisaCode, the column that update, delete and the key lookup use as the key.
        dbManager.setString(1, vsCodeDto.getVisaCode());
        dbManager.setString(2, vsCodeDto.getVisaName());
        dbManager.setString(3, vsCodeDto.getVisaKind());
        dbManager.setString(4, vsCodeDto.getVisaPre());
        // Five columns are bound as int: VisaNoLength, WarningCount, TotalSheet, OriginSheet and
        // CopySheet. Height, Width and ParValue use setDouble, and the three dates use
        // setDateTime.
        dbManager.setInt(5, vsCodeDto.getVisaNoLength());
        dbManager.setString(6, vsCodeDto.getDesignerCode());
        dbManager.setString(7, vsCodeDto.getDesignerName());
        dbManager.setString(8, vsCodeDto.getApproverCode());
        dbManager.setString(9, vsCodeDto.getApproverName());
        dbManager.setDouble(10, vsCodeDto.getHeight());
        dbManager.setDouble(11, vsCodeDto.getWidth());
        dbManager.setString(12, vsCodeDto.getColor());
        dbManager.setDouble(13, vsCodeDto.getParValue());
        dbManager.setString(14, vsCodeDto.getPageFormat());
        dbManager.setString(15, vsCodeDto.getCalcUnit());
        dbManager.setDateTime(16, vsCodeDto.getReleaseDate());
        dbManager.setDateTime(17, vsCodeDto.getStartUseDate());
        dbManager.setDateTime(18, vsCodeDto.getEndUseDate());
        dbManager.setString(19, vsCodeDto.getObverse());
        dbManager.setString(20, vsCodeDto.getVerso());
        dbManager.setInt(21, vsCodeDto.getWarningCount());
        dbManager.setString(22, vsCodeDto.getOperatorCode());
        dbManager.setString(23, vsCodeDto.getComCode());
        dbManager.setString(24, vsCodeDto.getComName());
        dbManager.setString(25, vsCodeDto.getVisaIssueFlag());
        dbManager.setString(26, vsCodeDto.getVisaFlag());
        dbManager.setString(27, vsCodeDto.getNewVisaCode());
        dbManager.setString(28, vsCodeDto.getValidStatus());
        dbManager.setString(29, vsCodeDto.getRemark());
        dbManager.setString(30, vsCodeDto.getFlag());
        dbManager.setInt(31, vsCodeDto.getTotalSheet());
        dbManager.setInt(32, vsCodeDto.getOriginSheet());
        dbManager.setInt(33, vsCodeDto.getCopySheet());

        // Runs the insert; the log line below is reached only if this call does not throw.
        dbManager.executePreparedUpdate();
        logger.info("DBVsCodeBase.insert() success!");
    }

    /**
     *批量插入记录
     */
    public void insertAll(Collection collection) throws Exception
    {
        // Inserts one element at a time by calling insert, so each row is its own statement. An
        // exception stops the loop, and this method does not undo rows already written. An empty
        // collection writes nothing.
        Iterator i = collection.iterator();
        while (i.hasNext())
        {
            // Every element must be a VsCodeDto; otherwise the cast throws ClassCastException
            // before that element is inserted.
            VsCodeDto vsCodeDto = (VsCodeDto) i.next();
            insert(vsCodeDto);
        }
    }
    /**
     * Removes the row whose VisaCode equals the argument, passing the value as a bound parameter
     * rather than as SQL text. Matching no row raises no error here, because the update count is
     * not read.
     */
    public void delete(String visaCode) throws Exception
    {
        String statement = " Delete From VsCode Where " + " VisaCode = ?";

        if (logger.isDebugEnabled())
        {
            String debugStatement = "Delete From VsCode Where " + " VisaCode = " +
                                    "'" + visaCode + "'";
            logger.debug(debugStatement);
        }

        dbManager.prepareStatement(statement);

        dbManager.setString(1, visaCode);

        dbManager.executePreparedUpdate();

        logger.info("DBVsCodeBase.delete() success!");
    }

    /**
     * Rewrites every column except VisaCode for the row whose VisaCode matches the DTO's, so
     * VisaCode cannot be changed through this method. The affected-row count is not read, so a DTO
     * with an unknown VisaCode passes without error.
     */
    public void update(VsCodeDto vsCodeDto)throws Exception
    {
        // The Set list leaves out VisaCode and moves it into the Where clause. That gives 32 Set
        // placeholders followed by the key at 33.
        String statement = " Update VsCode Set " + "VisaName = ?, " + 
                           "VisaKind = ?, " + "VisaPre = ?, " + 
                           "VisaNoLength = ?, " + "DesignerCode = ?, " + 
                           "DesignerName = ?, " + "ApproverCode = ?, " + 
                           "ApproverName = ?, " + "Height = ?, " + 
                           "Width = ?, " + "Color = ?, " + 
                           "ParValue = ?, " + "PageFormat = ?, " + 
                           "CalcUnit = ?, " + "ReleaseDate = ?, " + 
                           "StartUseDate = ?, " + "EndUseDate = ?, " + 
                           "Obverse = ?, " + "Verso = ?, " + 
                           "WarningCount = ?, " + "OperatorCode = ?, " + 
                           "ComCode = ?, " + "ComName = ?, " + 
                           "VisaIssueFlag = ?, " + "VisaFlag = ?, " + 
                           "NewVisaCode = ?, " + "ValidStatus = ?, " + 
                           "Remark = ?, " + "Flag = ?, " + 
                           "TotalSheet = ?, " + "OriginSheet = ?, " + 
                           "CopySheet = ? " + 
                           "Where " + " VisaCode = ?";

        if (logger.isDebugEnabled())
        {
            String debugStatement = "Update VsCode Set " + " VisaCode = " + 
                                    "'" + vsCodeDto.getVisaCode() + "'," + " VisaName = " + "'" + vsCodeDto.getVisaName() + "'," + " VisaKind = " + "'" + vsCodeDto.getVisaKind() + "'," + " VisaPre = " + "'" + vsCodeDto.getVisaPre() + "'," + " VisaNoLength = " + "" + vsCodeDto.getVisaNoLength() + "," + " DesignerCode = " + "'" + vsCodeDto.getDesignerCode() + "'," + " DesignerName = " + "'" + vsCodeDto.getDesignerName() + "'," + " ApproverCode = " + "'" + vsCodeDto.getApproverCode() + "'," + " ApproverName = " + "'" + vsCodeDto.getApproverName() + "'," + " Height = " + "'" + vsCodeDto.getHeight() + "'," + " Width = " + "'" + vsCodeDto.getWidth() + "'," + " Color = " + "'" + vsCodeDto.getColor() + "'," + " ParValue = " + "'" + vsCodeDto.getParValue() + "'," + " PageFormat = " + "'" + vsCodeDto.getPageFormat() + "'," + " CalcUnit = " + "'" + vsCodeDto.getCalcUnit() + "'," + " ReleaseDate = " + "'" + vsCodeDto.getReleaseDate() + "'," + " StartUseDate = " + "'" + vsCodeDto.getStartUseDate() + "'," + " EndUseDate = " + "'" + vsCodeDto.getEndUseDate() + "'," + " Obverse = " + "'" + vsCodeDto.getObverse() + "'," + " Verso = " + "'" + vsCodeDto.getVerso() + "'," + " WarningCount = " + "" + vsCodeDto.getWarningCount() + "," + " OperatorCode = " + "'" + vsCodeDto.getOperatorCode() + "'," + " ComCode = " + "'" + vsCodeDto.getComCode() + "'," + " ComName = " + "'" + vsCodeDto.getComName() + "'," + " VisaIssueFlag = " + "'" + vsCodeDto.getVisaIssueFlag() + "'," + " VisaFlag = " + "'" + vsCodeDto.getVisaFlag() + "'," + " NewVisaCode = " + "'" + vsCodeDto.getNewVisaCode() + "'," + " ValidStatus = " + "'" + vsCodeDto.getValidStatus() + "'," + " Remark = " + "'" + vsCodeDto.getRemark() + "'," + " Flag = " + "'" + vsCodeDto.getFlag() + "'," + " TotalSheet = " + "'" + vsCodeDto.getTotalSheet() + "'," + " OriginSheet = " + "'" + vsCodeDto.getOriginSheet() + "'," + " CopySheet = " + "'" + vsCodeDto.getCopySheet() + "'" +
                                    
                                    " Where " + " VisaCode = " + "'" + vsCodeDto.getVisaCode() + "'";
            logger.debug(debugStatement);
        }

        // Follows the same prepare, bind, execute order as insert.
        dbManager.prepareStatement(statement);

        // VisaName is index 1 here but index 2 in insert, because the key column has moved to the
        // end.
        dbManager.setString(1, vsCodeDto.getVisaName());
        dbManager.setString(2, vsCodeDto.getVisaKind());
        dbManager.setString(3, vsCodeDto.getVisaPre());
        dbManager.setInt(4, vsCodeDto.getVisaNoLength());
        dbManager.setString(5, vsCodeDto.getDesignerCode());
        dbManager.setString(6, vsCodeDto.getDesignerName());
        dbManager.setString(7, vsCodeDto.getApproverCode());
        dbManager.setString(8, vsCodeDto.getApproverName());
        dbManager.setDouble(9, vsCodeDto.getHeight());
        dbManager.setDouble(10, vsCodeDto.getWidth());
        dbManager.setString(11, vsCodeDto.getColor());
        dbManager.setDouble(12, vsCodeDto.getParValue());
        dbManager.setString(13, vsCodeDto.getPageFormat());
        dbManager.setString(14, vsCodeDto.getCalcUnit());
        dbManager.setDateTime(15, vsCodeDto.getReleaseDate());
        dbManager.setDateTime(16, vsCodeDto.getStartUseDate());
        dbManager.setDateTime(17, vsCodeDto.getEndUseDate());
        dbManager.setString(18, vsCodeDto.getObverse());
        dbManager.setString(19, vsCodeDto.getVerso());
        dbManager.setInt(20, vsCodeDto.getWarningCount());
        dbManager.setString(21, vsCodeDto.getOperatorCode());
        dbManager.setString(22, vsCodeDto.getComCode());
        dbManager.setString(23, vsCodeDto.getComName());
        dbManager.setString(24, vsCodeDto.getVisaIssueFlag());
        dbManager.setString(25, vsCodeDto.getVisaFlag());
        dbManager.setString(26, vsCodeDto.getNewVisaCode());
        dbManager.setString(27, vsCodeDto.getValidStatus());
        dbManager.setString(28, vsCodeDto.getRemark());
        dbManager.setString(29, vsCodeDto.getFlag());
        dbManager.setInt(30, vsCodeDto.getTotalSheet());
        dbManager.setInt(31, vsCodeDto.getOriginSheet());
        dbManager.setInt(32, vsCodeDto.getCopySheet());

        // The key binds last because its placeholder sits in the Where clause, after the 32 Set
        // placeholders.
        dbManager.setString(33, vsCodeDto.getVisaCode());

        dbManager.executePreparedUpdate();
        logger.info("DBVsCodeBase.update() success!");
    }

    /**
     * Returns the row with the given VisaCode as a new VsCodeDto, or null when the query yields no
     * row. Only the first row is read, so if several rows shared the code, the rest would be
     * ignored.
     */
    public VsCodeDto findByPrimaryKey(String visaCode)throws Exception
    {
        String mainStatement = " Select " + 
                               "VisaCode, VisaName, VisaKind, " + 
                               "VisaPre, VisaNoLength, DesignerCode, " + 
                               "DesignerName, ApproverCode, ApproverName, " + 
                               "Height, Width, Color, " + 
                               "ParValue, PageFormat, CalcUnit, " + 
                               "ReleaseDate, StartUseDate, EndUseDate, " + 
                               "Obverse, Verso, WarningCount, " + 
                               "OperatorCode, ComCode, ComName, " + 
                               "VisaIssueFlag, VisaFlag, NewVisaCode, " + 
                               "ValidStatus, Remark, Flag, " + 
                               "TotalSheet, OriginSheet, CopySheet " + 
                               "From VsCode";

        // The key is bound as parameter 1 rather than concatenated into the text.
        String statement = mainStatement + " Where " + " VisaCode = ?";
        // Stays null unless a row is found, which is how callers detect a missing key.
        VsCodeDto vsCodeDto = null;
        if (logger.isDebugEnabled())
        {
            String debugStatement = mainStatement + " Where " + 
                                    " VisaCode = " + "'" + visaCode + "'";
            logger.debug(debugStatement);
        }

        dbManager.prepareStatement(statement);

        dbManager.setString(1, visaCode);

        // Results are read by column position, so the select list order above must match the
        // getter indices below.
        ResultSet resultSet = dbManager.executePreparedQuery();

        if (resultSet.next())
        {
            vsCodeDto = new VsCodeDto();
            vsCodeDto.setVisaCode(dbManager.getString(resultSet, 1));
            vsCodeDto.setVisaName(dbManager.getString(resultSet, 2));
            vsCodeDto.setVisaKind(dbManager.getString(resultSet, 3));
            vsCodeDto.setVisaPre(dbManager.getString(resultSet, 4));
            vsCodeDto.setVisaNoLength(dbManager.getInt(resultSet, 5));
            vsCodeDto.setDesignerCode(dbManager.getString(resultSet, 6));
            vsCodeDto.setDesignerName(dbManager.getString(resultSet, 7));
            vsCodeDto.setApproverCode(dbManager.getString(resultSet, 8));
            vsCodeDto.setApproverName(dbManager.getString(resultSet, 9));
            vsCodeDto.setHeight(dbManager.getDouble(resultSet, 10));
            vsCodeDto.setWidth(dbManager.getDouble(resultSet, 11));
            vsCodeDto.setColor(dbManager.getString(resultSet, 12));
            vsCodeDto.setParValue(dbManager.getDouble(resultSet, 13));
            vsCodeDto.setPageFormat(dbManager.getString(resultSet, 14));
            vsCodeDto.setCalcUnit(dbManager.getString(resultSet, 15));
            // The three date columns are read through getDateTime, with 13 passed ahead of the
            // column index. findByConditions uses the same arguments, so both readers must change
            // together.
            vsCodeDto.setReleaseDate(dbManager.getDateTime(resultSet, 13, 16));
            vsCodeDto.setStartUseDate(dbManager.getDateTime(resultSet, 13, 17));
            vsCodeDto.setEndUseDate(dbManager.getDateTime(resultSet, 13, 18));
            vsCodeDto.setObverse(dbManager.getString(resultSet, 19));
            vsCodeDto.setVerso(dbManager.getString(resultSet, 20));
            vsCodeDto.setWarningCount(dbManager.getInt(resultSet, 21));
            vsCodeDto.setOperatorCode(dbManager.getString(resultSet, 22));
            vsCodeDto.setComCode(dbManager.getString(resultSet, 23));
            vsCodeDto.setComName(dbManager.getString(resultSet, 24));
            vsCodeDto.setVisaIssueFlag(dbManager.getString(resultSet, 25));
            vsCodeDto.setVisaFlag(dbManager.getString(resultSet, 26));
            vsCodeDto.setNewVisaCode(dbManager.getString(resultSet, 27));
            vsCodeDto.setValidStatus(dbManager.getString(resultSet, 28));
            vsCodeDto.setRemark(dbManager.getString(resultSet, 29));
            vsCodeDto.setFlag(dbManager.getString(resultSet, 30));
            vsCodeDto.setTotalSheet(dbManager.getInt(resultSet, 31));
            vsCodeDto.setOriginSheet(dbManager.getInt(resultSet, 32));
            vsCodeDto.setCopySheet(dbManager.getInt(resultSet, 33));
        }

        // Closes the result set after the row is copied, before the DTO is returned.
        resultSet.close();
        logger.info("DBVsCodeBase.findByPrimaryKey() success!");
        return vsCodeDto;
    }

    /**
     * Runs a select over all 33 columns with conditions appended as given after Where. Callers
     * therefore pass a full SQL predicate with any literals already quoted. pageNo and rowsPerPage
     * pick one page of the result, and a pageNo of 0 or below returns every row. Row order is
     * whatever the database yields; if an ORDER BY is needed, it must be part of conditions.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage)throws Exception
    {
        String statement = "Select " + 
                           "VisaCode, VisaName, VisaKind, " + 
                           "VisaPre, VisaNoLength, DesignerCode, " + 
                           "DesignerName, ApproverCode, ApproverName, " + 
                           "Height, Width, Color, " + 
                           "ParValue, PageFormat, CalcUnit, " + 
                           "ReleaseDate, StartUseDate, EndUseDate, " + 
                           "Obverse, Verso, WarningCount, " + 
                           "OperatorCode, ComCode, ComName, " + 
                           "VisaIssueFlag, VisaFlag, NewVisaCode, " + 
                           "ValidStatus, Remark, Flag, " + 
                           "TotalSheet, OriginSheet, CopySheet " + 
                           "From VsCode " + "Where " + conditions;

        // Logged without an isDebugEnabled guard, because the statement string has to be built
        // anyway.
        logger.debug(statement);

        Collection collection = new ArrayList();
        VsCodeDto vsCodeDto = null;
        // Uses plain executeQuery rather than a prepared statement, because the predicate arrives
        // as SQL text.
        ResultSet resultSet = dbManager.executeQuery(statement);
        int count = 0;
        // From page 2 onward the cursor is moved past the earlier pages. For example, pageNo 3
        // with rowsPerPage 10 passes 20 to locate, so reading starts after 20 rows. Page 1 needs
        // no move.
        if (pageNo > 1)
        {
            dbManager.locate(resultSet, rowsPerPage * (pageNo - 1));
        }

        // count numbers the rows read on this page. It is incremented before the limit test, so
        // the row that exceeds the page is fetched but not mapped.
        while(resultSet.next())
        {
            count++;
            // With pageNo above 0, at most rowsPerPage rows are kept: with rowsPerPage 10, the
            // 11th row makes count 11 and ends the loop. With pageNo 0 or below the test never
            // fires, so all rows are read. With pageNo 1 and rowsPerPage 0, the first row ends the
            // loop and the collection comes back empty.
            if (pageNo > 0 && count > rowsPerPage)
            {
                break;
            }
            vsCodeDto = new VsCodeDto();

            vsCodeDto.setVisaCode(dbManager.getString(resultSet, 1));
            vsCodeDto.setVisaName(dbManager.getString(resultSet, 2));
            vsCodeDto.setVisaKind(dbManager.getString(resultSet, 3));
            vsCodeDto.setVisaPre(dbManager.getString(resultSet, 4));
            vsCodeDto.setVisaNoLength(dbManager.getInt(resultSet, 5));
            vsCodeDto.setDesignerCode(dbManager.getString(resultSet, 6));
            vsCodeDto.setDesignerName(dbManager.getString(resultSet, 7));
            vsCodeDto.setApproverCode(dbManager.getString(resultSet, 8));
            vsCodeDto.setApproverName(dbManager.getString(resultSet, 9));
            vsCodeDto.setHeight(dbManager.getDouble(resultSet, 10));
            vsCodeDto.setWidth(dbManager.getDouble(resultSet, 11));
            vsCodeDto.setColor(dbManager.getString(resultSet, 12));
            vsCodeDto.setParValue(dbManager.getDouble(resultSet, 13));
            vsCodeDto.setPageFormat(dbManager.getString(resultSet, 14));
            vsCodeDto.setCalcUnit(dbManager.getString(resultSet, 15));
            vsCodeDto.setReleaseDate(dbManager.getDateTime(resultSet, 13, 16));
            vsCodeDto.setStartUseDate(dbManager.getDateTime(resultSet, 13, 17));
            vsCodeDto.setEndUseDate(dbManager.getDateTime(resultSet, 13, 18));
            vsCodeDto.setObverse(dbManager.getString(resultSet, 19));
            vsCodeDto.setVerso(dbManager.getString(resultSet, 20));
            vsCodeDto.setWarningCount(dbManager.getInt(resultSet, 21));
            vsCodeDto.setOperatorCode(dbManager.getString(resultSet, 22));
            vsCodeDto.setComCode(dbManager.getString(resultSet, 23));
            vsCodeDto.setComName(dbManager.getString(resultSet, 24));
            vsCodeDto.setVisaIssueFlag(dbManager.getString(resultSet, 25));
            vsCodeDto.setVisaFlag(dbManager.getString(resultSet, 26));
            vsCodeDto.setNewVisaCode(dbManager.getString(resultSet, 27));
            vsCodeDto.setValidStatus(dbManager.getString(resultSet, 28));
            vsCodeDto.setRemark(dbManager.getString(resultSet, 29));
            vsCodeDto.setFlag(dbManager.getString(resultSet, 30));
            vsCodeDto.setTotalSheet(dbManager.getInt(resultSet, 31));
            vsCodeDto.setOriginSheet(dbManager.getInt(resultSet, 32));
            vsCodeDto.setCopySheet(dbManager.getInt(resultSet, 33));

            // Each row gets its own DTO, so the returned elements share no objects.
            collection.add(vsCodeDto);
        }

        resultSet.close();
        logger.info("DBVsCodeBase.findByConditions() success!");
        return collection;
    }

    /**
     * Unpaged form: pageNo 0 disables both the skip and the row limit, so every matching row is
     * returned.
     */
    public Collection findByConditions(String conditions)throws Exception
    {
        return findByConditions(conditions, 0, 0);
    }
    /**
    *根据查询条件删除记录
    *参数：查询条件。
    *返回：删除记录的条数。
    */
    public int deleteByConditions(String queryConditions)  throws Exception
    {
        // The predicate is used as given, so it decides which rows are removed. The returned count
        // comes straight from executeUpdate and is 0 when nothing matched.
        String statement = "Delete From VsCode Where " + queryConditions;
        logger.debug(statement);
        int rowsAffected = dbManager.executeUpdate(statement);

        logger.info("DBVsCodeBase.deleteByConditions() success!");
        return rowsAffected;
    }

    /**
     *获得符合条件的记录条数
     *参数：查询条件.
     *返回：记录条数。
     */
    public int getCount(String conditions)throws Exception
    {
        // The -1 start value is always overwritten before return, because the first row is read
        // without a check.
        int count = -1;
        String statement = "Select count(*) from VsCode Where " + conditions;
        logger.debug(statement);
        ResultSet resultSet = dbManager.executeQuery(statement);
        // A count(*) query without GROUP BY yields exactly one row, so the result of next() is not
        // checked.
        resultSet.next();
        count = dbManager.getInt(resultSet, 1);
        resultSet.close();
        logger.info("DBVsCodeBase.getCount() success!");
        return count;
    }

}
