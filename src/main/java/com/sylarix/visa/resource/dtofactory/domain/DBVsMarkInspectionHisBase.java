/*
 * Reads and writes rows of the vsmarkInspectionHis table through a DBManager handed in by the
 * caller, mapping each row to and from a VsMarkInspectionHisDto over the same ten columns in one
 * fixed order. Keyed methods match on visaPre, visaSerialNo and visaCode. The condition-based
 * methods append a caller-built SQL fragment after Where. The setters and execute calls take no
 * statement handle, so they act on whatever statement was last prepared on the shared DBManager;
 * calls on one instance must therefore run one at a time. One method writes the inspectionflag
 * column of the vsmark table instead.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkInspectionHisDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>ClassName: DBVsMarkInspectionHisBase </p>
 */
public class DBVsMarkInspectionHisBase {
    /**
     * Shared by every method. Each statement is prepared or run on it, and nothing in this class
     * opens or closes it.
     */
    protected DBManager dbManager = null;
    //定义日志类
    private static Log logger = LogFactory.getLog(DBVsMarkInspectionHisBase.class);
    //保存调用类传进来的事务对象
    public DBVsMarkInspectionHisBase(DBManager dbManager) {
        // The manager is stored as given. A null value only surfaces as a NullPointerException
        // when a method first uses it.
        this.dbManager = dbManager;
    }
    /**
     * 交押证标记清分历史表插入操作
     * @param vsMarkInspectionHisDto
     * @throws Exception
     */
    public void insert(VsMarkInspectionHisDto vsMarkInspectionHisDto) throws Exception
    {
        // This column order fixes the order of the ten placeholders and of the setter calls below.
        // Changing one of the three means changing the other two in step.
        String mainStatement = " Insert Into vsmarkInspectionHis ( visaPre, visaSerialno, visaCode, useDate, userType, userCode, visaStatus, operatorDate, operatorCode, comCode )";
        String statement = mainStatement + " values(?,?,?,?,?,?,?,?,?,?)";
        // The quoted-literal copy exists only for the debug log. The database receives the
        // parameterized statement.
        if (logger.isDebugEnabled())
            {
            String debugStatement = mainStatement + " values("
                + "'" + vsMarkInspectionHisDto.getVisaPre() + "',"
                + "'" + vsMarkInspectionHisDto.getVisaSerialNo() + "',"
                + "'" + vsMarkInspectionHisDto.getVisaCode() + "',"
                + "'" + vsMarkInspectionHisDto.getUseDate() + "',"
                + "'" + vsMarkInspectionHisDto.getUserType() + "',"
                + "'" + vsMarkInspectionHisDto.getUserCode() + "',"
                + "'" + vsMarkInspectionHisDto.getVisaStatus() + "',"
                + "'" + vsMarkInspectionHisDto.getOperatorDate() + "',"
                + "'" + vsMarkInspectionHisDto.getOperatorCode() + "',"
                + "'" + vsMarkInspectionHisDto.getComCode() + "')";
            logger.debug(debugStatement);
        }
        // Prepared first, so that the indexed setters below bind into this statement.
        this.dbManager.prepareStatement(statement);
        // index runs from 1 to 10 in column order. useDate and operatorDate go through
        // setDateTime; the other eight go through setString.
        int index = 1;
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaPre());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaSerialNo());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaCode());
        this.dbManager.setDateTime(index++, vsMarkInspectionHisDto.getUseDate());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getUserType());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getUserCode());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaStatus());
        this.dbManager.setDateTime(index++, vsMarkInspectionHisDto.getOperatorDate());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getOperatorCode());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getComCode());
        // An exception here propagates, and the success line below is then not logged.
        this.dbManager.executePreparedUpdate();
        logger.info("DBVsMarkInspectionHisBase.insert() success!");
    }

    /**
     * 批量插入交押证标记清分表表历史表数据
     * @param vsMarkInspectionHisDtos
     * @throws Exception
     */
    public void insertAll(Collection vsMarkInspectionHisDtos) throws Exception
    {
        // Holds the same column list as insert. It is prepared once, and the ten placeholders are
        // rebound for each DTO.
        StringBuffer sb = new StringBuffer(200);
        sb.append(" Insert Into vsmarkInspectionHis ( ");
        sb.append(" visaPre,  ");
        sb.append(" visaSerialno, ");
        sb.append(" visaCode, ");
        sb.append(" useDate, ");
        sb.append(" userType, ");
        sb.append(" userCode, ");
        sb.append(" visaStatus, ");
        sb.append(" operatorDate, ");
        sb.append(" operatorCode, ");
        sb.append(" comCode ) ");
        sb.append(" values(?,?,?,?,?,?,?,?,?,?) ");
        if (logger.isDebugEnabled()) {
            logger.debug(sb.toString());
        }
        this.dbManager.prepareStatement(sb.toString());
        // Each element is cast to VsMarkInspectionHisDto, so any other type throws
        // ClassCastException part-way through, after earlier rows were already queued.
        for (Iterator i = vsMarkInspectionHisDtos.iterator();i.hasNext();)
        {
            VsMarkInspectionHisDto vsMarkInspectionHisDto = (VsMarkInspectionHisDto)i.next();
            // index restarts at 1 for every DTO, so each batch entry binds all ten parameters.
            int index = 1;
            this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaPre());
            this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaSerialNo());
            this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaCode());
            this.dbManager.setDateTime(index++, vsMarkInspectionHisDto.getUseDate());
            this.dbManager.setString(index++, vsMarkInspectionHisDto.getUserType());
            this.dbManager.setString(index++, vsMarkInspectionHisDto.getUserCode());
            this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaStatus());
            this.dbManager.setDateTime(index++, vsMarkInspectionHisDto.getOperatorDate());
            this.dbManager.setString(index++, vsMarkInspectionHisDto.getOperatorCode());
            this.dbManager.setString(index++, vsMarkInspectionHisDto.getComCode());
            // Queues the bound row. Nothing is written until the batch runs after the loop.
            this.dbManager.addBatch();
        }
        // Sends every queued row in one call. With an empty collection this call is reached with
        // no rows queued.
        this.dbManager.executePreparedUpdateBatch();
    }

    /**
     * 根据交押证号、签证表标识和签证预约号删除交押证标记清分历史表中数据
     * @param visaSerialNo
     * @param visaCode
     * @param visaPre
     * @throws Exception
     */
    public void delete(String visaSerialNo, String visaCode, String visaPre) throws Exception
    {
        // Placeholders follow the argument order (serial number, code, visaPre), which differs
        // from the column order used by findByPrimaryKey.
        String statement = " Delete From vsmarkInspectionHis Where "
            + " VisaSerialNo = ? And "
            + " VisaCode = ? And "
            + " visaPre = ? ";
        if (logger.isDebugEnabled())
            {
            String debugStatement = "Delete From VsMark Where "
                + " VisaSerialNo = '" + visaSerialNo + "' And "
                + " VisaCode = '" + visaCode + "' And "
                + " visaPre = '" + visaPre + "' ";
            logger.debug(debugStatement);
        }
        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1, visaSerialNo);
        this.dbManager.setString(2, visaCode);
        this.dbManager.setString(3, visaPre);
        this.dbManager.executePreparedUpdate();
        logger.info("DBVsMarkInspectionHisBase.delete() success!");
    }

    /**
     * 根据DTO中的签证表标识、签证预约号和交押证号，修改交押证标记清分历史表中数据
     * @param vsMarkInspectionHisDto
     * @throws Exception
     */
    public void update(VsMarkInspectionHisDto vsMarkInspectionHisDto) throws Exception
    {
        // All ten columns are set, including the three key columns. The Where clause then uses the
        // same DTO's key values, so the key columns are rewritten with the values they already
        // hold.
        String statement = " Update vsmarkInspectionHis Set "
            + " visaPre = ?," + " visaSerialNo = ?," + " visaCode = ?," + " useDate = ?," + " userType = ?," + " userCode = ?,"
            + " visaStatus = ?," + " operatorDate = ?," + " operatorCode = ?," + " comCode = ?" + " Where"
            + " visaPre = ?" + " And visaSerialNo = ? " + " And visaCode = ? ";
        if (logger.isDebugEnabled())
            {
            String debugStatement = "Update vsmarkInspectionHis Set "
                + " visaPre = '" + vsMarkInspectionHisDto.getVisaPre() + "'," + " visaSerialNo = '" + vsMarkInspectionHisDto.getVisaSerialNo() + "',"
                + " visaCode = '" + vsMarkInspectionHisDto.getVisaCode() + "'," + " useDate = '" + vsMarkInspectionHisDto.getUseDate() + "',"
                + " userType = '" + vsMarkInspectionHisDto.getUserType() + "'," + " userCode = '" + vsMarkInspectionHisDto.getUserCode() + "',"
                + " visaStatus = '" + vsMarkInspectionHisDto.getVisaStatus() + "'," + " operatorDate = '" + vsMarkInspectionHisDto.getOperatorDate() + "',"
                + " operatorCode = '" + vsMarkInspectionHisDto.getOperatorCode() + "'," + " comCode = '" + vsMarkInspectionHisDto.getComCode() + "'"
                + " Where"
                + " visaPre = '" + vsMarkInspectionHisDto.getVisaPre() + "' "
                + " visaSerialNo = '" + vsMarkInspectionHisDto.getVisaSerialNo() + "' And "
                + " visaCode = '" + vsMarkInspectionHisDto.getVisaCode() + "' ";
            logger.debug(debugStatement);
        }
        int index = 1;
        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaPre());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaSerialNo());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaCode());
        this.dbManager.setDateTime(index++, vsMarkInspectionHisDto.getUseDate());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getUserType());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getUserCode());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaStatus());
        this.dbManager.setDateTime(index++, vsMarkInspectionHisDto.getOperatorDate());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getOperatorCode());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getComCode());
        // Placeholders 11, 12 and 13 repeat the values bound to 1, 2 and 3, so only the row whose
        // key equals the DTO's key is touched.
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaPre());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaSerialNo());
        this.dbManager.setString(index++, vsMarkInspectionHisDto.getVisaCode());
        // The affected-row count is not read. An update that matches no row still returns normally
        // and logs success.
        this.dbManager.executePreparedUpdate();
        logger.info("DBVsMarkInspectionHisBase.update() success!");
    }

    /**
     * 根据交押证号、签证表标识和签证预约号获取交押证标记清分历史表中的DTO数据
     * @param visaSerialNo
     * @param visaCode
     * @param visaPre
     * @return
     * @throws Exception
     */
    public VsMarkInspectionHisDto findByPrimaryKey(String visaSerialNo, String visaCode, String visaPre) throws Exception
    {
        // The select list order is the order in which the reads below consume columns 1 to 10.
        String mainStatement =    " Select visaPre, visaSerialno, visaCode, useDate, userType, userCode, visaStatus, operatorDate, operatorCode, comCode From vsmarkInspectionHis ";
        String statement = mainStatement
            + " Where visaPre = ? And "
            + " visaSerialno = ? And "
            + " visaCode = ?";
        // Stays null when no row matches, and null is what the caller then receives.
        VsMarkInspectionHisDto vSMarkInspectionHisDto = null;
        if (logger.isDebugEnabled())
        {
            String debugStatement = mainStatement
            + " Where visaPre = '" + visaPre + "' And "
            + " visaSerialno = '" + visaSerialNo + "' And "
            + " visaCode = '" + visaCode + "'";
            logger.debug(debugStatement);
        }
        this.dbManager.prepareStatement(statement);
        // Bound in column order visaPre, visaSerialNo, visaCode, which differs from this method's
        // parameter order.
        this.dbManager.setString(1, visaPre);
        this.dbManager.setString(2, visaSerialNo);
        this.dbManager.setString(3, visaCode);
        ResultSet resultSet = this.dbManager.executePreparedQuery();
        // Only the first row is read; any further matching rows are ignored.
        if (resultSet.next())
        {
            int index = 1;
            vSMarkInspectionHisDto = new VsMarkInspectionHisDto();
            vSMarkInspectionHisDto.setVisaPre(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setVisaSerialNo(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setVisaCode(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setUseDate(this.dbManager.getDateTime(resultSet, index++));
            vSMarkInspectionHisDto.setUserType(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setUserCode(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setVisaStatus(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setOperatorDate(this.dbManager.getDateTime(resultSet, index++));
            vSMarkInspectionHisDto.setOperatorCode(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setComCode(this.dbManager.getString(resultSet, index++));
        }
        resultSet.close();
        logger.info("DBVsMarkInspectionHisBase.findByPrimaryKey() success!");
        return vSMarkInspectionHisDto;
    }

    /**
     * 根据传进来的查询条件、页码和页面大小，获取交押证标记清分历史表中的DTO数据集合
     * @param wherePart
     * @param pageNumber
     * @param pageSize
     * @return
     * @throws Exception
     */
    public Collection findByConditions(String wherePart, int pageNumber, int pageSize) throws Exception
    {
        // Counts the rows read after any locate step and caps the page size.
        int rowcount = 0;
        // wherePart is appended verbatim after Where, so it must be a complete condition on its
        // own, such as 1=1 to match all rows.
        String statement = "Select visaPre, visaSerialno, visaCode, useDate, userType, userCode, visaStatus, operatorDate, operatorCode, comCode"
                           + " From vsmarkInspectionHis Where " + wherePart;
        logger.debug(statement);
        Collection vsMarkInspectionHisDtos = new ArrayList();
        VsMarkInspectionHisDto vSMarkInspectionHisDto = null;
        ResultSet resultSet = null;
        resultSet = this.dbManager.executeQuery(statement);
        // Page numbers start at 1. For page 3 with size 20, locate receives 20*(3-1) = 40, the
        // number of rows before that page. Pages 0 and 1 skip nothing.
        if (pageNumber > 1)
            this.dbManager.locate(resultSet, (pageSize * (pageNumber - 1)));
        while (resultSet.next())
        {
            rowcount++;
            // The cap applies only when pageNumber > 0. With size 20 the 21st row read ends the
            // loop, leaving 20 DTOs. Page 1 with size 0 stops at the first row and returns an
            // empty collection.
            if (pageNumber > 0 && rowcount > pageSize)
                break;
            // Maps columns in select-list order, matching findByPrimaryKey.
            int index = 1;
            vSMarkInspectionHisDto = new VsMarkInspectionHisDto();
            vSMarkInspectionHisDto.setVisaPre(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setVisaSerialNo(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setVisaCode(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setUseDate(this.dbManager.getDateTime(resultSet, index++));
            vSMarkInspectionHisDto.setUserType(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setUserCode(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setVisaStatus(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setOperatorDate(this.dbManager.getDateTime(resultSet, index++));
            vSMarkInspectionHisDto.setOperatorCode(this.dbManager.getString(resultSet, index++));
            vSMarkInspectionHisDto.setComCode(this.dbManager.getString(resultSet, index++));
            // Every page row becomes a new DTO, so the collection holds no shared instances.
            vsMarkInspectionHisDtos.add(vSMarkInspectionHisDto);
        }
        resultSet.close();
        logger.info("DBVsMarkInspectionHisBase.findByConditions() success!");
        return vsMarkInspectionHisDtos;
    }

    /**
     * 根据传进来的查询条件，获取交押证标记清分历史表中的全部DTO数据集合
     * @param wherePart
     * @return
     * @throws Exception
     */
    public Collection findByConditions(String wherePart) throws Exception
    {
        // Page 0 skips both the locate step and the row cap, so every matching row is returned and
        // the pageSize of 0 is never consulted.
        return findByConditions(wherePart, 0, 0);
    }
    
    /**
     * 根据传进来的条件删除交押证标记清分历史表中数据
     * @param wherePart
     * @return
     * @throws Exception
     */
   public int deleteByConditions(String wherePart) throws Exception
    {
       // wherePart is inserted verbatim. The returned count is the number of rows executeUpdate
       // reports as deleted.
       String statement = " Delete From vsmarkInspectionHis Where " + wherePart;
       logger.debug(statement);
       int count = this.dbManager.executeUpdate(statement);
       logger.info("DBVsMarkInspectionHisBase.deleteByConditions() success!");
       return count;
    }
   
   /**
    * 根据传进来的条件获取交押证标记清分历史表中数据的行数
    * @param wherePart
    * @return
    * @throws Exception
    */
   public int getCount(String wherePart) throws Exception{
	   // The initial -1 is always overwritten before a normal return.
	   int count = -1;
	   String statement = " Select count(*) from vsmarkInspectionHis Where "+wherePart;
	   logger.debug(statement);
	   ResultSet resultSet = this.dbManager.executeQuery(statement);
       // An ungrouped count(*) yields exactly one row, so the result of next() is not checked.
       resultSet.next();
       // Reads the single count column as an int.
       count = dbManager.getInt(resultSet,1);
       resultSet.close();
       logger.info("DBVsMarkInspectionHisBase.getCount() success!");
	   return count;
   }
   
   /***
    * 更新Vsmark表中的交押证标志
    * @param wherePart
    * @param inspectionflag
    * @throws Exception
    */
	public void updateVsMarkFlag(String wherePart,String inspectionflag) throws Exception
	{
		  // Targets vsmark, not the history table. Every row matching wherePart gets
		  // inspectionflag, which is bound as parameter 1 while the condition text is
		  // concatenated.
		  String statement =" update vsmark set "+
		  "inspectionflag = ? where "+ wherePart+"";
		  if(logger.isDebugEnabled())
		  {
			  logger.debug(statement);
		  }
		  this.dbManager.prepareStatement(statement);
		  this.dbManager.setString(1, inspectionflag);
		  this.dbManager.executePreparedUpdate();
		  logger.info("DBVsMarkInspectionHisBase.updateVsMarkFlag(String condition) success!");
	}
	
}
