/*
 * Builds the statistics SQL for a visa-mark storage page and wraps three query commands for
 * paging, result DTOs and row counts. Each of the three small query methods creates a fresh
 * command object from its arguments, calls execute() and casts the result. GetQuerySQL reads
 * request parameters and session attributes and builds seven WHERE fragments, one for each table
 * role. On an "input" request it stores those fragments in the session; on any other request it
 * reads them back. It then puts them on the request and returns a UNION ALL statement of per-visa,
 * per-user quantities.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.ui.model.VsMarkStorageQueryFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsMarkStorageQueryGetResultDtoCommand;
import com.sylarix.visa.ui.model.VsMarkStorageQueryGetRowCountCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Holds no fields, so each call is independent apart from the session attributes that GetQuerySQL
 * shares between requests.
 */
public class UIVsMarkStorageQueryAction{

    /**
     * Passes the caller's condition text, ordering, page number and page size to the
     * find-by-conditions command; the cast throws ClassCastException if execute() returns anything
     * but a PageRecord.
     */
    public PageRecord findByCondition(String conditions,String strOrderWay,int pageNo,int rowsPerPage) throws Exception {
    	VsMarkStorageQueryFindByConditionsCommand vsMarkStorageQueryFindByConditionsCommand = new VsMarkStorageQueryFindByConditionsCommand(conditions,strOrderWay,pageNo,rowsPerPage);
    	return (PageRecord)vsMarkStorageQueryFindByConditionsCommand.execute();
    }
    
	/**
	 * Paged overload: it uses the same four arguments as findByCondition, but the command yields a
	 * VisaResultDto instead of a PageRecord.
	 */
	public VisaResultDto getResultDto(String conditions,String strOrderWay,int pageNo,int rowsPerPage)throws Exception {
		VsMarkStorageQueryGetResultDtoCommand vsMarkStorageQueryGetResultDtoCommand =  new VsMarkStorageQueryGetResultDtoCommand(conditions,strOrderWay,pageNo,rowsPerPage);
		return (VisaResultDto)vsMarkStorageQueryGetResultDtoCommand.execute();
	}
	
	/**
	 * Builds the command with only conditions and ordering, so no page number or page size is
	 * passed.
	 */
	public VisaResultDto getResultDto(String conditions,String strOrderWay)throws Exception {
		VsMarkStorageQueryGetResultDtoCommand vsMarkStorageQueryGetResultDtoCommand =  new VsMarkStorageQueryGetResultDtoCommand(conditions,strOrderWay);
		return (VisaResultDto)vsMarkStorageQueryGetResultDtoCommand.execute();
	}
	
    /**
     * The command's Integer result is unboxed here, so a null result from execute() would throw
     * NullPointerException.
     */
    public int getRowsCount(String conditions) throws Exception {
    	VsMarkStorageQueryGetRowCountCommand vsMarkStorageQueryGetRowCountCommand = new VsMarkStorageQueryGetRowCountCommand(conditions);
    	Integer  intObject = (Integer)vsMarkStorageQueryGetRowCountCommand.execute();
        return  intObject.intValue();
    }
    /**
     * Returns the SQL text without running it, and sets request attributes and, on "input" calls,
     * session attributes as side effects. The parameters EditType, ComRange and OrderWay, and the
     * session attribute InvoiceComCode on the input path, must be non-null, because equals is
     * called on each.
     */
    public String GetQuerySQL(HttpServletRequest httpServletRequest) throws UserException, Exception{

        // These parallel arrays are sized for the two query fields filled below; tFieldType and
        // tFieldValue are replaced by the arrays returned at the getTags and getValues calls.
        String[] tFieldName = new String[2];
        String[] tSign = new String[2];
        String[] tFieldType = new String[2];
        String[] tFieldValue = new String[2];
        String[] strVisaStatus = httpServletRequest.getParameterValues("VisaStatus");
        String conditions = "";
        String conditionIn = "";
        String strConditionProvide = "";
        String strConditionAccept = "";
        String strConditionRecycle = "";
        String strConditionStorage = "";
        String strConditionRecycleStorage = "";
        String strStatment = "";
        String strUserType = httpServletRequest.getParameter("UserType");
        String strStatisDateStart = httpServletRequest.getParameter("StatisDateStart");
        String strStatisDateEnd = httpServletRequest.getParameter("StatisDateEnd");
        String strComRange = httpServletRequest.getParameter("ComRange");
        String strOrderWay = httpServletRequest.getParameter("OrderWay");
        String strOperatorCode = httpServletRequest.getParameter("OperatorCode");
        String strEditType = httpServletRequest.getParameter("EditType");
        String strStyle = httpServletRequest.getParameter("ProvideStyle");
        String strDZSYS = "";
        String strComCode = "";
        int i = 0;
        int index = 0;
        UIQueryAction uIQueryAction = new UIQueryAction();
        UIVsLevelAction uIVsLevelAction = new UIVsLevelAction();
        // The session carries both the caller's codes (DZSYS, InvoiceComCode) and the saved
        // condition fragments, which tie an input request to the paging requests that follow.
        HttpSession tSession = httpServletRequest.getSession();
        strDZSYS = (String)tSession.getAttribute("DZSYS");
        strComCode = (String)tSession.getAttribute("InvoiceComCode");
        //首次查询：根据页面输入拼接条件；否则沿用上次的条件
        if(strEditType.equals("input")){
            // The post-increment fills slot 0 with VisaCode and slot 1 with VisaName, both with
            // sign "0", so i ends at 2, which equals the array length.
            tFieldName[i] = "VisaCode";
            tSign[i++] = "0";
            tFieldName[i] = "VisaName";
            tSign[i++] = "0";
            // Types and values come back indexed like tFieldName; getConditions then combines the
            // request with all four parallel arrays into the base condition text.
            tFieldType =uIQueryAction.getTags(httpServletRequest,tFieldName);
            tFieldValue =uIQueryAction.getValues(httpServletRequest,tFieldName);
            conditions = uIQueryAction.getConditions(httpServletRequest,tFieldName,tSign,tFieldType,tFieldValue);

            //统计起讫时间，单证输入人员取接触日期，其余取使用日期
            conditionIn = conditions;
            // Both dates must be present and non-blank, otherwise no date range is added to any
            // fragment. conditionIn was copied before this point, so the two strings differ only
            // in the date column.
            if(strStatisDateStart!=null && strStatisDateEnd!=null && strStatisDateStart.trim().length()>0 && strStatisDateEnd.trim().length()>0){
                //转义单引号后再拼入SQL
                strStatisDateStart = strStatisDateStart.replace("'","''");
                strStatisDateEnd = strStatisDateEnd.replace("'","''");
                // conditions filters on InputDate, while conditionIn gets the same range on
                // UseDate.
                conditions = conditions + " AND InputDate Between SYLARIX_to_date('" + strStatisDateStart +"','YYYY-MM-DD') AND SYLARIX_to_date('"+strStatisDateEnd+"','YYYY-MM-DD')";
                conditionIn = conditionIn + " AND UseDate Between SYLARIX_to_date('" + strStatisDateStart +"','YYYY-MM-DD') AND SYLARIX_to_date('"+strStatisDateEnd+"','YYYY-MM-DD')";
            }
            //发放条件或者已经领用条件的管理机构下级机构和下级人员
            Collection ComLowerList = new UICodeAction().codeQuery("LowerAgentCode","","code","PUB","0000000000",strComCode,"select","");
            Collection ComSelfLowerList = new UICodeAction().codeQuery("LowerAgentCode1","","code","PUB","0000000000",strComCode,"select","");
            ArrayList listLower = new ArrayList();
            VsLevelDto vsLevelDto = null;
                // All five role fragments start from conditions, so they carry the InputDate
                // range, while conditionIn carries the UseDate range.
                strConditionRecycle = conditions;
                strConditionProvide = conditions;
                strConditionStorage = conditions;
                strConditionAccept = conditions;
                strConditionRecycleStorage = conditions;
                // For the root code from AppConfig with range "1", each fragment excludes the
                // root's own code. This is the only branch that also changes conditions itself.
                if(strComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE")) && strComRange.equals("1")){
                conditions = conditions + " AND ComCode <>'"+strComCode +"'";
                strConditionRecycle = strConditionRecycle + " AND submitComCode <>'" + strComCode + "'";
                strConditionProvide = strConditionProvide + " AND ProviderCode <>'" + strComCode + "'";
                strConditionStorage = strConditionStorage + " AND ApplyComCode <>'" + strComCode + "'";
                conditionIn = conditionIn + " AND ComCode <>'" + strComCode + "'";
                strConditionAccept = strConditionAccept + " AND AccepterComCode <>'" + strComCode + "'";
                strConditionRecycleStorage = strConditionRecycleStorage + " AND ConfirmCode <>'" + strComCode + "'";
            }
            //一级管理机构可查询下级分支机构（本级不含下级）
            else if(strComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE")) && strComRange.equals("2")){
            }
            else{
                // Non-root callers: range "0" limits every fragment to the caller's own code. A
                // range other than "0", "1" or "2" adds no restriction at all.
                if(strComRange.equals("0")){
                    strConditionRecycle = strConditionRecycle + " And (submitComCode ='" + strComCode + "'";
                    strConditionProvide = strConditionProvide + " And (ProviderCode ='" + strComCode + "'";
                    strConditionStorage = strConditionStorage + " And (ApplyComCode ='" + strComCode + "'";
                    conditionIn = conditionIn + " And (ComCode ='" + strComCode + "'";
                    strConditionAccept = strConditionAccept + " And (AccepterComCode ='" + strComCode + "'";
                    strConditionRecycleStorage = strConditionRecycleStorage + " And (ConfirmCode ='" + strComCode + "'";

                    // The parenthesis opened above is closed separately, so a fragment ends as,
                    // e.g., " And (ProviderCode ='C' )".
                    strConditionRecycle = strConditionRecycle +" )";
                    strConditionProvide = strConditionProvide +" )";
                    strConditionStorage = strConditionStorage +" )";
                    conditionIn = conditionIn +" )";
                    strConditionAccept = strConditionAccept +" )";
                    strConditionRecycleStorage = strConditionRecycleStorage +" )";
                }
                else if(strComRange.equals("1")){
                    // A null list leaves the fragments unrestricted. Otherwise the "(1=0" seed
                    // lets every code be appended with OR. With codes A and B the provide fragment
                    // becomes " And (1=0 OR ProviderCode='A' OR ProviderCode='B')". An empty list
                    // leaves " And (1=0)", which matches no rows.
                    if(ComLowerList!=null){
                        strConditionRecycle = strConditionRecycle + " And (1=0";
                        strConditionProvide = strConditionProvide + " And (1=0";
                        strConditionStorage = strConditionStorage + " And (1=0";
                        conditionIn = conditionIn + " And (1=0";
                        strConditionAccept = strConditionAccept + " And (1=0";
                        strConditionRecycleStorage = strConditionRecycleStorage + " And (1=0";

                        for(Iterator iter = ComLowerList.iterator(); iter.hasNext();){
                            CodeNameDto codeNameDto = (CodeNameDto)iter.next();
                            strConditionRecycle = strConditionRecycle + " OR submitComCode='" + codeNameDto.getCodeCode() + "'";
                            strConditionProvide = strConditionProvide + " OR ProviderCode='" + codeNameDto.getCodeCode() + "'";
                            strConditionStorage = strConditionStorage + " OR ApplyComCode='" + codeNameDto.getCodeCode() + "'";
                            // For range "1" the mark subqueries match lower codes on ComCode.
                            conditionIn = conditionIn + " OR ComCode='" + codeNameDto.getCodeCode() + "'";
                            strConditionAccept = strConditionAccept + " OR AccepterComCode='" + codeNameDto.getCodeCode() + "'";
                            strConditionRecycleStorage = strConditionRecycleStorage + " OR ConfirmCode='" + codeNameDto.getCodeCode() + "'";
                        }
                        strConditionRecycle = strConditionRecycle +")";
                        strConditionProvide = strConditionProvide +")";
                        strConditionStorage = strConditionStorage +")";
                        conditionIn = conditionIn + ")";
                        strConditionAccept = strConditionAccept +")";
                        strConditionRecycleStorage = strConditionRecycleStorage +")";
                    }
                }
                else if(strComRange.equals("2")){
                    // Same OR-chain pattern as range "1", but built from the LowerAgentCode1 list.
                    if(ComSelfLowerList!=null){
                        strConditionRecycle = strConditionRecycle + " And (1=0";
                        strConditionProvide = strConditionProvide + " And (1=0";
                        strConditionStorage = strConditionStorage + " And (1=0";
                        conditionIn = conditionIn + " And (1=0";
                        strConditionAccept = strConditionAccept + " And (1=0";
                        strConditionRecycleStorage = strConditionRecycleStorage + " And (1=0";
                        for(Iterator iter = ComSelfLowerList.iterator(); iter.hasNext();){
                            CodeNameDto codeNameDto = (CodeNameDto)iter.next();
                            strConditionRecycle = strConditionRecycle + " OR submitComCode='" + codeNameDto.getCodeCode() + "'";
                            strConditionProvide = strConditionProvide + " OR ProviderCode ='" + codeNameDto.getCodeCode() + "'";
                            strConditionStorage = strConditionStorage + " OR ApplyComCode ='" + codeNameDto.getCodeCode() + "'";
                            // Unlike range "1", conditionIn here matches the listed codes against
                            // UserCode, not ComCode.
                            conditionIn = conditionIn + " OR UserCode ='" + codeNameDto.getCodeCode() + "'";
                            strConditionAccept = strConditionAccept + " OR AccepterComCode ='" + codeNameDto.getCodeCode() + "'";
                            strConditionRecycleStorage = strConditionRecycleStorage + " OR ConfirmCode ='" + codeNameDto.getCodeCode() + "'";
                        }
                        strConditionRecycle = strConditionRecycle +")";
                        strConditionProvide = strConditionProvide +")";
                        strConditionStorage = strConditionStorage +")";
                        conditionIn = conditionIn +")";
                        strConditionAccept = strConditionAccept +")";
                        strConditionRecycleStorage = strConditionRecycleStorage +")";
                    }
                }

            }
            // Saved under VsMarkStorageQuery.* keys so that later non-input calls, such as page
            // changes, rebuild the same statement without the form fields.
            tSession.setAttribute("VsMarkStorageQuery.conditions",conditions);
            tSession.setAttribute("VsMarkStorageQuery.conditionsRecycle",strConditionRecycle);
            tSession.setAttribute("VsMarkStorageQuery.conditionsProvide",strConditionProvide);
            tSession.setAttribute("VsMarkStorageQuery.conditionsStorage",strConditionStorage);
            tSession.setAttribute("VsMarkStorageQuery.conditionsIn",conditionIn);
            tSession.setAttribute("VsMarkStorageQuery.conditionsAccept",strConditionAccept);
            tSession.setAttribute("VsMarkStorageQuery.conditionsRecycleStorage",strConditionRecycleStorage);
        }
        else{
            // Reuses whatever the most recent input call in this session stored; no fragment is
            // rebuilt here.
            conditions = (String)tSession.getAttribute("VsMarkStorageQuery.conditions");
            strConditionRecycle = (String)tSession.getAttribute("VsMarkStorageQuery.conditionsRecycle");
            strConditionProvide = (String)tSession.getAttribute("VsMarkStorageQuery.conditionsProvide");
            strConditionStorage = (String)tSession.getAttribute("VsMarkStorageQuery.conditionsStorage");
            conditionIn = (String)tSession.getAttribute("VsMarkStorageQuery.conditionsIn");
            strConditionAccept = (String)tSession.getAttribute("VsMarkStorageQuery.conditionsAccept");
            strConditionRecycleStorage = (String)tSession.getAttribute("VsMarkStorageQuery.conditionsRecycleStorage");
        }
        // All seven fragments and the ordering go on the request under short names, whatever path
        // produced them.
        httpServletRequest.setAttribute("conditions",conditions);
        httpServletRequest.setAttribute("conditionsRecycle",strConditionRecycle);
        httpServletRequest.setAttribute("conditionsProvide",strConditionProvide);
        httpServletRequest.setAttribute("conditionsStorage",strConditionStorage);
        httpServletRequest.setAttribute("conditionsIn",conditionIn);
        httpServletRequest.setAttribute("conditionsAccept",strConditionAccept);
        httpServletRequest.setAttribute("conditionsRecycleStorage",strConditionRecycleStorage);
        httpServletRequest.setAttribute("orderWay",strOrderWay);

        // Every subquery returns the same nine columns and puts zeros in the quantity columns it
        // does not supply, so each union row carries one kind of figure. The outer select does not
        // group, so one visa and user can appear on several rows. The first four mark subqueries
        // filter with conditionIn. A VsUnUsedMark row with status '08' is counted both here as
        // InQuantity and in subquery Q as RecycleQuantity.
        strStatment = "select VisaCode as VisaCode, VisaName as VisaName,UserCode as UserCode,UserName as UserName,InQuantity as InQuantity,OutQuantity as OutQuantity,StorageQuantity as StorageQuantity,RecycleQuantity as RecycleQuantity,UseReadyQuantity as UseReadyQuantity from (select * from "
                    + " (SELECT VisaCode as VisaCode, VisaName as VisaName,UserCode as UserCode,UserName as UserName ,count(*) as InQuantity,0 as OutQuantity,0 as StorageQuantity,0 as RecycleQuantity,0 as UseReadyQuantity from VsUnUsedMark WHERE (VisaStatus='01' or VisaStatus='02' or VisaStatus='07' or VisaStatus='08')  AND "+ conditionIn +" GROUP BY  VisaCode, VisaName,UserCode,UserName";


            // Status '03' rows from vsMark (T) and vsMarkHis (R) add the same count to both
            // InQuantity and UseReadyQuantity. The provide (X), submit-side recycle (M), checked
            // storage (G), confirm-side recycle (N) and accepter-side provide (U) subqueries each
            // use their own role fragment and alias that role's code and name as UserCode and
            // UserName.
            strStatment = strStatment + ") union all select * from"
                    + " (SELECT VisaCode as VisaCode, VisaName as VisaName,UserCode as UserCode,UserName as UserName ,count(*) as InQuantity,0 as OutQuantity,0 as StorageQuantity,0 as RecycleQuantity,count(*) as UseReadyQuantity  from vsMark WHERE VisaStatus='03' AND "+ conditionIn +" GROUP BY  VisaCode, VisaName,UserCode,UserName"
                    + ")T union all select * from"
                    + " (SELECT VisaCode as VisaCode, VisaName as VisaName,UserCode as UserCode,UserName as UserName ,count(*) as InQuantity,0 as OutQuantity,0 as StorageQuantity,0 as RecycleQuantity,count(*) as UseReadyQuantity  from vsMarkHis WHERE VisaStatus='03' AND "+ conditionIn +" GROUP BY  VisaCode, VisaName,UserCode,UserName"
                    + ") R union all select * from"
                    + " (SELECT VisaCode as VisaCode, VisaName as VisaName,UserCode as UserCode,UserName as UserName ,0 as InQuantity,0 as OutQuantity,0 as StorageQuantity,count(*) as RecycleQuantity,0 as UseReadyQuantity  from VsUnUsedMark WHERE VisaStatus='08' AND "+ conditionIn +" GROUP BY  VisaCode, VisaName,UserCode,UserName"
                    + ")Q union all select * from"
                    + " (SELECT VisaCode as VisaCode, VisaName as VisaName,ProviderCode as UserCode,ProviderName as UserName,0 as InQuantity,sum(Quantity) as OutQuantity,0 as StorageQuantity,0 as RecycleQuantity,0 as UseReadyQuantity  from vsProvide WHERE VisaKind='0' AND " + strConditionProvide +" GROUP BY  VisaCode, VisaName,ProviderCode,ProviderName"
                    + ")X union all select * from"
                    + " (SELECT VisaCode as VisaCode, VisaName as VisaName,SubmitComCode as UserCode,SubmitComName as UserName ,0 as InQuantity,sum(Quantity) as OutQuantity,0 as StorageQuantity,0 as RecycleQuantity,0 as UseReadyQuantity  from VsRecycle WHERE VisaKind='0' And " + strConditionRecycle +" GROUP BY  VisaCode, VisaName,SubmitComCode,SubmitComName"
                    + ")M union all select * from"
                    + " (SELECT VisaCode as VisaCode, VisaName as VisaName,ApplyComCode as UserCode,ApplyComName as UserName ,0 as InQuantity,0 as OutQuantity,sum(StorageQuantity) as StorageQuantity,0 as RecycleQuantity,0 as UseReadyQuantity  from VsStorage WHERE VisaKind='0' AND CheckerCode IS NOT NULL And " + strConditionStorage +" GROUP BY  VisaCode, VisaName,ApplyComCode,ApplyComName"
                    + ")G union all select * from"
                    + " (SELECT VisaCode as VisaCode, VisaName as VisaName,ConfirmCode as UserCode,ConfirmName as UserName ,0 as InQuantity,0 as OutQuantity,sum(Quantity) as StorageQuantity,0 as RecycleQuantity,0 as UseReadyQuantity  from VsRecycle WHERE VisaKind='0' AND " + strConditionRecycleStorage +" GROUP BY  VisaCode, VisaName,ConfirmCode,ConfirmName"
                    + ")N union all select * from"
                    + " (SELECT VisaCode as VisaCode, VisaName as VisaName,AccepterComCode as UserCode,AccepterComName as UserName ,0 as InQuantity,0 as OutQuantity,sum(Quantity) as StorageQuantity,0 as RecycleQuantity,0 as UseReadyQuantity  from vsProvide WHERE VisaKind='0' AND " + strConditionAccept +" GROUP BY  VisaCode, VisaName,AccepterComCode,AccepterComName"
                    + ")U"
                    + ")I";
            // Only "VisaCode" and "StatisCode" add an ORDER BY; any other value leaves the result
            // unordered. A null OrderWay throws here.
            if(strOrderWay.equals("VisaCode")){
                strStatment = strStatment + " ORDER BY VisaCode,UserCode";
            }
            else if(strOrderWay.equals("StatisCode")){
                strStatment = strStatment + " ORDER BY UserCode,VisaCode";
            }
        // The caller runs this text. GetQuerySQL runs no SQL itself; it only fetches code lists
        // through UICodeAction on input calls.
        return strStatment;
    }
}
