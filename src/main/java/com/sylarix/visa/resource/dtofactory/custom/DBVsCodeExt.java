/*
 * Reads invoice type rows from VsCode, keeping only those with a matching VsCodeCompany row and
 * meeting a caller-supplied condition. It maps each row into a VsCodeDto by column position, with
 * optional paging. Every call runs one query on the shared DBManager and always closes its result
 * set.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCodeDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsCodeExt
{

    /**要访问的数据*/
    protected DBManager dbManager = null;

    private static Log logger = LogFactory.getLog(DBVsCodeExt.class);

    public DBVsCodeExt(DBManager dbManager)
    {
        this.dbManager = dbManager;
    }


    public Collection findByConditions(String strSQL, int pageNo, int rowsPerPage) throws Exception
    {
        // strSQL is appended after AND, so it must be a bare condition with no leading WHERE or
        // AND. DISTINCT removes rows that the join repeats when a code has several matching
        // company rows. The order of the selected columns fixes the indexes used by the getters
        // below.
        String statement = "Select distinct VsCode.VisaCode, VsCode.VisaName, VsCode.VisaKind, VsCode.VisaPre, VsCode.VisaNoLength, " +
                "VsCode.DesignerCode, VsCode.DesignerName, VsCode.ApproverCode, VsCode.ApproverName, VsCode.Height, VsCode.Width, VsCode.Color," +
                " VsCode.ParValue, VsCode.PageFormat, VsCode.CalcUnit, VsCode.ReleaseDate, VsCode.StartUseDate, VsCode.EndUseDate, VsCode.Obverse, " +
                "VsCode.Verso, VsCode.WarningCount, VsCode.OperatorCode, VsCode.VisaIssueFlag, VsCode.VisaFlag, VsCode.NewVisaCode, VsCode.ValidStatus," +
                " VsCode.Remark, VsCode.Flag From VsCode,VsCodeCompany " +
                "Where VsCode.VisaCode=VsCodeCompany.VisaCode AND " + strSQL;
        if (logger.isDebugEnabled()) {
            logger.debug("findByConditions(String, int, int) - 测试前台管理 >> 发票类型设置 >> 修改发票类型双击弹出框"
                    + "conditions" + strSQL);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("findByConditions(String, int, int) - 测试前台管理 >> 发票类型设置 >> 修改发票类型双击弹出框"
                    + "statement" + statement);
        }

        logger.debug(statement);
        Collection collection = new ArrayList();
        VsCodeDto vsCodeDto = null;

        ResultSet resultSet = dbManager.executeQuery(statement);
        // The finally block closes the result set even when locate or a getter throws partway
        // through the rows.
        try {
        int i = 0;
        /**
         * 如果页号是大于1，那么数据库指针定位在页面开始处，
         */
        if (pageNo>1)
        {
            // Positions the cursor at the start of the requested page, e.g. pageNo 2 with
            // rowsPerPage 10 skips 10 rows.
            dbManager.locate(resultSet,rowsPerPage*(pageNo-1));
        }
        while (resultSet.next())
        {
            i++;
            // pageNo 0 returns every row; for a positive pageNo at most rowsPerPage rows are
            // mapped.
            if (pageNo>0&&i>rowsPerPage)
            {
                break;
            }
            vsCodeDto = new VsCodeDto();
            vsCodeDto.setVisaCode(dbManager.getString(resultSet,1));
            vsCodeDto.setVisaName(dbManager.getString(resultSet,2));
            vsCodeDto.setVisaKind(dbManager.getString(resultSet,3));
            vsCodeDto.setVisaPre(dbManager.getString(resultSet,4));
            // Numeric columns go through getInt or getDouble instead of getString, so the DTO
            // setters get typed values.
            vsCodeDto.setVisaNoLength(dbManager.getInt(resultSet,5));
            vsCodeDto.setDesignerCode(dbManager.getString(resultSet,6));
            vsCodeDto.setDesignerName(dbManager.getString(resultSet,7));
            vsCodeDto.setApproverCode(dbManager.getString(resultSet,8));
            vsCodeDto.setApproverName(dbManager.getString(resultSet,9));
            vsCodeDto.setHeight(dbManager.getDouble(resultSet,10));
            vsCodeDto.setWidth(dbManager.getDouble(resultSet,11));
            vsCodeDto.setColor(dbManager.getString(resultSet,12));
            vsCodeDto.setParValue(dbManager.getDouble(resultSet,13));
            vsCodeDto.setPageFormat(dbManager.getString(resultSet,14));
            vsCodeDto.setCalcUnit(dbManager.getString(resultSet,15));
            // Columns 16 to 18 are read with getDateTime, each call passing the same leading
            // argument of 13 ahead of the column index.
            vsCodeDto.setReleaseDate(dbManager.getDateTime(resultSet,13,16));
            vsCodeDto.setStartUseDate(dbManager.getDateTime(resultSet,13,17));
            vsCodeDto.setEndUseDate(dbManager.getDateTime(resultSet,13,18));

            vsCodeDto.setObverse(dbManager.getString(resultSet,19));
            vsCodeDto.setVerso(dbManager.getString(resultSet,20));
            vsCodeDto.setWarningCount(dbManager.getInt(resultSet,21));
            vsCodeDto.setOperatorCode(dbManager.getString(resultSet,22));
            vsCodeDto.setVisaIssueFlag(dbManager.getString(resultSet,23));
            vsCodeDto.setVisaFlag(dbManager.getString(resultSet,24));
            vsCodeDto.setNewVisaCode(dbManager.getString(resultSet,25));
            vsCodeDto.setValidStatus(dbManager.getString(resultSet,26));
            vsCodeDto.setRemark(dbManager.getString(resultSet,27));
            vsCodeDto.setFlag(dbManager.getString(resultSet,28));
            collection.add(vsCodeDto);
        }
        } finally {
            resultSet.close();
        }
        logger.info("DBVsCodeBase.findByConditions() success!");
        return collection;
    }
}
