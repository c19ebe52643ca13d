/*
 * Builds and runs visa-mark queries that span both the live VsMark table and the vsMarkHis history
 * table. GetQuerySQL turns request parameters and session attributes into a WHERE clause. It saves
 * that clause in the session and the request, and returns a full UNION ALL statement with an
 * optional ORDER BY. The other methods pass a condition string, an order choice and paging values
 * to command objects, which return a page, a VisaResultDto or a row count.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.ui.model.VsMarkCancelQueryFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsMarkCancelQueryGetResultDtoCommand;
import com.sylarix.visa.ui.model.VsMarkCancelQueryGetRowCountCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UIVsMarkCancelQueryAction
{
  
    /**
     * strOrderWay travels with the conditions and paging values into the command.
     */
    public PageRecord findByCondition(String conditions,String strOrderWay,
            int IIntCurrentPage, int rowsPerPage) throws Exception
    {
        VsMarkCancelQueryFindByConditionsCommand vsMarkCancelQueryFindByConditionsCommand = new
        VsMarkCancelQueryFindByConditionsCommand
                (conditions, strOrderWay,IIntCurrentPage, rowsPerPage);
        return (PageRecord) vsMarkCancelQueryFindByConditionsCommand.execute();
    }
 
    /**
     * The paged form returns a VisaResultDto rather than a PageRecord; the two-argument overload
     * below leaves out the paging values.
     */
    public VisaResultDto getResultDto(String conditions,String strOrderWay,int currentPage,
                                         int numPerPage)
            throws Exception
    {
        VsMarkCancelQueryGetResultDtoCommand vsMarkCancelQueryGetResultDtoCommand = new VsMarkCancelQueryGetResultDtoCommand
                (conditions,strOrderWay, currentPage, numPerPage);
        return (VisaResultDto) vsMarkCancelQueryGetResultDtoCommand.execute();
    }
 
    public VisaResultDto getResultDto(String conditions,String strOrderWay) throws Exception
    {

        VsMarkCancelQueryGetResultDtoCommand vsMarkCancelQueryGetResultDtoCommand = new VsMarkCancelQueryGetResultDtoCommand
                (conditions,strOrderWay);

        return (VisaResultDto) vsMarkCancelQueryGetResultDtoCommand.execute();
    }
  
    /**
     * The count command's result must be an Integer, which is unboxed to int.
     */
    public int getRowsCount(String conditions) throws Exception
    {
        VsMarkCancelQueryGetRowCountCommand vsMarkCancelQueryGetRowCountCommand = 
            new VsMarkCancelQueryGetRowCountCommand(conditions);
        Integer intObject = (Integer) vsMarkCancelQueryGetRowCountCommand.execute();
        return intObject.intValue();
    }
    
    /**
     * Expects the EditType and OrderWay parameters, and in input mode ComRange and the
     * InvoiceComCode session attribute, since equals is called on each with no null check.
     */
    public String GetQuerySQL(HttpServletRequest httpServletRequest) throws
            UserException, Exception
    {
        String[] parameters = new String[2];
        String[] datatypes = new String[2];
        String[] tags = new String[2];
        String[] values = new String[2];
        String[] arrVisaStatus = httpServletRequest.getParameterValues("VisaStatus");
        String conditions = "";
        String strStatment = "";
        String strUserType = httpServletRequest.getParameter("UserType");
        String strStatisDateStart = httpServletRequest.getParameter("StatisDateStart");
        String strStatisDateEnd = httpServletRequest.getParameter("StatisDateEnd");
        String strComRange = httpServletRequest.getParameter("ComRange");
        String strOrderWay = httpServletRequest.getParameter("OrderWay");
        String strOperaterCode = httpServletRequest.getParameter("OperatorCode");
        String strEditType = httpServletRequest.getParameter("EditType");
        String strDZSYS = "";
        String strComCode = "";
        int i = 0;
        int index = 0;

        UIQueryAction uiQueryAction = new UIQueryAction();
         UIVsLevelAction uiVsLevelAction = new UIVsLevelAction();
        HttpSession session = httpServletRequest.getSession();
        strDZSYS = (String) session.getAttribute("DZSYS");
        strComCode = (String) session.getAttribute("InvoiceComCode");        
        // "input" means a fresh search from the form. Any other EditType reuses the conditions
        // saved by the previous call, so paging or reordering keeps the same filter.
        if (strEditType.equals("input"))
        {
            // VisaCode and VisaName are the generic filters, both with datatype "0", and are
            // handed to UIQueryAction.
            parameters[i] = "VisaCode";
            datatypes[i++] = "0";
            parameters[i] = "VisaName";
            datatypes[i++] = "0";
            tags = uiQueryAction.getTags(httpServletRequest, parameters);
            values = uiQueryAction.getValues(httpServletRequest, parameters);
            conditions = uiQueryAction.getConditions(httpServletRequest, parameters,
                    datatypes, tags, values);
            // The date range applies only when both ends are non-blank, and both are read with the
            // YYYY-MM-DD mask of SYLARIX_to_date.
            if (strStatisDateStart != null && strStatisDateEnd != null &&
                strStatisDateStart.trim().length() > 0 &&
                strStatisDateEnd.trim().length() > 0)
                conditions += " AND UseDate Between SYLARIX_to_date('" +
                escapeSql(strStatisDateStart) +
                "','YYYY-MM-DD') AND SYLARIX_to_date('" + escapeSql(strStatisDateEnd) +
                "','YYYY-MM-DD')";
            // Selected statuses are ORed together. The loop stops one short, so the last value
            // closes the group without a trailing or; 05 and 06 give AND ( VisaStatus='05' or
            // VisaStatus='06' ).
            if(arrVisaStatus!=null && arrVisaStatus.length>0)
            {
            	conditions+=" AND ( ";
            	for (index=0;index<arrVisaStatus.length-1;index++)
            	{
                    conditions +=" VisaStatus='" + escapeSql(arrVisaStatus[index])+	"' or ";
            	}
                conditions +="VisaStatus='" + escapeSql(arrVisaStatus[(arrVisaStatus.length-1)])+	 "' ) ";
            }
            else
            {
            	// With no status selected, the filter defaults to statuses 05, 06 and 11.
            	conditions+=" And VisaStatus in('05','06','11') ";
            }
            // Both code lists are fetched for the session company before ComRange is examined;
            // LowerAgentCode feeds range 1 and LowerAgentCode1 feeds range 2 below.
            Collection ComLowerList = new UICodeAction().codeQuery(
            		"LowerAgentCode", "", "code", "PUB", "0000000000",
                    strComCode, "select", ""); 
            Collection ComSelfLowerList = new UICodeAction().codeQuery(
            	"LowerAgentCode1", "", "code", "PUB", "0000000000", strComCode,
                    "select", "");            	
            // For the root company named by sysconst.ROOTCOMCODE, range 1 excludes the root itself
            // and range 2 adds no company filter; every other case, including the root with range
            // 0, goes to the else branch.
            if(strComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))&&
            		strComRange.equals("1"))
            {
            	conditions += " AND ComCode <>'" + strComCode+"'";
            }
            else if(strComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))&&
            		strComRange.equals("2"))
            {}            
            else{
            // Range 0 limits rows to the session company alone.
            if (strComRange.equals("0"))
                {
                conditions += " And ComCode ='" + strComCode + "'";
                }
                else if (strComRange.equals("1"))
                {
                // Seeding the group with 1=0 lets each code be added as OR ComCode='x'. Codes A
                // and B give And (1=0 OR ComCode='A' OR ComCode='B'), while an empty list leaves
                // (1=0), which matches no row. A null list adds no company filter.
                if (ComLowerList != null)
	                {
	                	conditions += " And (1=0";
                    Iterator iter = ComLowerList.iterator();
                    while (iter.hasNext())
                    {
                    CodeNameDto codeNameDto = (CodeNameDto) iter.next();
                        conditions +=
                            " OR ComCode='" + codeNameDto.
                            getCodeCode() + "'";
                    }
	                conditions +=")";
                }
                }
                else if (strComRange.equals("2"))
                {
            	// Range 2 builds the same OR group from the LowerAgentCode1 list.
            	if(ComSelfLowerList !=null)
                {
                	conditions += " And (1=0";
                    Iterator iter = ComSelfLowerList.iterator();
                    while (iter.hasNext())
                    {
                        CodeNameDto codeNameDto = (CodeNameDto) iter.next();
                            conditions += " OR ComCode ='" +
                                    codeNameDto.
                                getCodeCode() + "'";
                    }
                    conditions +=")";
                }
                }
            }
        }
        else
        {
            conditions = (String) session.getAttribute("VsMarkCancelQueryConditions");
        }
        // The conditions are saved back in both modes, so the next non-input call finds them.
        session.setAttribute("VsMarkCancelQueryConditions", conditions);

        // Puts the conditions and the chosen order on the request for the page to use.
        httpServletRequest.setAttribute("conditions", conditions);
        httpServletRequest.setAttribute("orderWay", strOrderWay);

        // The same conditions filter both the VsMark and vsMarkHis rows. UNION ALL keeps duplicate
        // rows, and the outer select Q wraps the union so the ORDER BY applies to the combined
        // rows.
        strStatment =
        		"SELECT ComCode as ComCode,VisaCode as VisaCode, VisaName as VisaName," +
        		"UserCode as UserCode,UserName as UserName,VisaSerialNo as VisaSerialNo," +
        		"UseDate as UseDate,VisaStatus as VisaStatus from (select * from " +
        		"(SELECT ComCode as ComCode,VisaCode as VisaCode, VisaName as VisaName," +
        		"UserCode as UserCode,UserName as UserName,VisaSerialNo as VisaSerialNo," +
        		"UseDate as UseDate,VisaStatus as VisaStatus from VsMark WHERE " +
        		conditions;

        strStatment += ")T union all select * from (SELECT ComCode as ComCode,VisaCode as VisaCode, " +
        		"VisaName as VisaName,UserCode as UserCode,UserName as UserName," +
        		"VisaSerialNo as VisaSerialNo,UseDate as UseDate,VisaStatus as VisaStatus " +
        		"from vsMarkHis WHERE " +conditions;
        strStatment += ")R )Q "; 
        
        // VisaCode sorts by visa first and StatisCode by company first; any other OrderWay adds no
        // ORDER BY.
        if (strOrderWay.equals("VisaCode"))
        {
            strStatment += " ORDER BY VisaCode,VisaName,ComCode,VisaStatus";
        }
        else if (strOrderWay.equals("StatisCode"))
        {
            strStatment += " ORDER BY ComCode,VisaCode,VisaName,VisaStatus";
        }
        return strStatment;
    }

    // Doubles single quotes so a value cannot leave its SQL string literal
    private static String escapeSql(String value)
    {
        // A status value 0'5 becomes 0''5 inside the quotes; null stays null.
        return value == null ? null : value.replace("'", "''");
    }
}
