/*
 * Builds SQL condition strings for recycle-record queries from request parameters and session
 * attributes, and wraps the recycle count, lookup and paged-query commands. Each condition builder
 * reads a fixed set of field names through UIQueryAction and turns them into a base condition. It
 * then appends visa-kind and owner clauses chosen from the EditType or SubmitType parameter, and
 * publishes the result as the request attribute "conditions". The storage builder also caches its
 * string in the session so a later non-input request can reuse it. The returned string is meant to
 * be passed to getRowsCount and findByConditions.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.domain.VsRecycleDto;
import com.sylarix.visa.ui.model.VsRecycleFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsRecycleFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsRecycleGetCountCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>Title: Visa</p>
 * <p>Description: 回收DTO</p>
 *
 */
public class UIVsRecycleAction {

    //args 均由下标0开始
    public String requestStorageQueryConditions(HttpServletRequest httpServletRequest) {

        // The Type parameter must be present: it is compared with equals before any null check, so
        // a missing value throws NullPointerException.
        HttpSession session = httpServletRequest.getSession();
        String  EditType    = httpServletRequest.getParameter("EditType");
        String  Type        = httpServletRequest.getParameter("Type");
        // All four arrays have length 6, matching the six field names filled in below.
        String[]args        = new String[6];
        String[]argsType    = new String[6];
        String[]tag         = new String[6];
        String[]args_tag    = new String[6];
        String  conditions  = "";

        String userCode     = (String) session.getAttribute("UserCode");
        String comCode      = (String) session.getAttribute("CenterCode");
        int     i = 0;

        UIQueryAction uiQueryAction = new UIQueryAction();

        if (Type.equals("input")) {
            // args[i] is written before argsType[i++], so each name and type code share an index;
            // i goes 0 through 5, and the last line does not increment.
            args[i]     ="RecycleID";      argsType[i++]="0";//00
            args[i]     ="Quantity";       argsType[i++]="1";//01
            args[i]     ="VisaCode";       argsType[i++]="0";//02
            args[i]     ="VisaName";       argsType[i++]="0";//03
            args[i]     ="StartSerialNo";  argsType[i++]="0";//04
            args[i]     ="EndSerialNo";    argsType[i]  ="0";//05

            // The tag and value arrays UIQueryAction returns for these names are combined with the
            // type codes to produce the base condition.
            tag      = uiQueryAction.getTags(httpServletRequest, args);
            args_tag = uiQueryAction.getValues(httpServletRequest, args);   //get the values.
            conditions = uiQueryAction.getConditions(httpServletRequest, args, argsType, tag, args_tag);

            // When Type is "input", EditType must also be present; "confirm" matches records whose
            // confirmCode is the user code or the center code, and any other value matches on
            // OperatorSubmitCode.
            if (EditType.equals("confirm")) {
                conditions = conditions + "AND VisaKind = 'F' AND ( confirmCode = '" + userCode + "' or confirmCode = '" + comCode + "') AND VisaStatus = '08'";
            } else {
                conditions = conditions + "AND VisaKind = 'F' AND OperatorSubmitCode = '" + userCode + "' AND VisaStatus = '08'";
            }

            // Caching the string lets a later request with a different Type reuse the last input
            // search.
            session.setAttribute("VsRecycleStorageConditions", conditions);

        } else {
            // If no input search has run in this session, the attribute is absent and null is
            // returned and published.
            conditions = (String) session.getAttribute("VsRecycleStorageConditions");
        }

        // The condition is published on the request and also returned to the caller.
        httpServletRequest.setAttribute("conditions", conditions);

        return conditions;
    }
    
    public String requestCommonQueryConditions(HttpServletRequest httpServletRequest) {
    
    HttpSession session = httpServletRequest.getSession();
    String EditType=httpServletRequest.getParameter("EditType");
    String Type = httpServletRequest.getParameter("Type");
    // Seven slots here because SubmitCode is added as a seventh searchable field at index 6.
    String[]args = new String[7];
    String[]argsType = new String[7];
    String[]tag = new String[7];
    String[]args_tag=new String[7];
    
 

    String conditions="";



    // 本地用户设置。
    String userCode =(String)session.getAttribute("UserCode");
    // The company code comes from InvoiceComCode, not from the CenterCode attribute used by the
    // storage builder.
    String comCode =(String) session.getAttribute("InvoiceComCode");


    int    i = 0;
    UIQueryAction uiQueryAction = new UIQueryAction();

    if(Type.equals("input")){
        args[0] = "RecycleID";       argsType[0] = "0";
        args[1] = "Quantity";        argsType[1] = "1";
        args[2] = "VisaCode";        argsType[2] = "0";
        args[3] = "VisaName";        argsType[3] = "0";
        args[4] = "StartSerialNo";   argsType[4] = "0";
        args[5] = "EndSerialNo";     argsType[5] = "0";
        args[6] = "SubmitCode";  argsType[6] = "0";
        tag = uiQueryAction.getTags(httpServletRequest,args);    //get tags.
        args_tag = uiQueryAction.getValues(httpServletRequest,args); //get the values.
        conditions = uiQueryAction.getConditions(httpServletRequest,args,argsType,tag,args_tag);

        //条件 - 不同单证类型
        String SubmitType = httpServletRequest.getParameter("SubmitType");
        String SubmitCode = httpServletRequest.getParameter("SubmitCode");

        // SubmitType must be present; a value of "2" adds no SubmitType clause, so both submit
        // types match.
        if(!SubmitType.equals("2")) {
            // 转义单引号，防止请求参数拼入SQL
            conditions = conditions + " AND SubmitType = '" + SubmitType.replaceAll("'", "''") + "'";
        }

        // A non-empty SubmitCode from the request is already covered by the base condition, so
        // only the visa-kind clause is added; for example, SubmitType "1" with SubmitCode empty
        // instead restricts SubmitCode to the session user code.
        if(SubmitCode != null && !SubmitCode.equals("")){
            conditions = conditions + "AND VisaKind = 'F'";
        }else {

            if (SubmitType.equals("0")){
                conditions = conditions + "AND VisaKind = 'F' AND SubmitCode = '" + comCode + "'";
            }

            if (SubmitType.equals("1")){
                conditions = conditions + "AND VisaKind = 'F' AND SubmitCode = '" + userCode + "'";
            }

            // For "2" either the user code or the company code matches.
            if (SubmitType.equals("2")){
                conditions = conditions + "AND VisaKind = 'F' AND ( SubmitCode = '" + userCode + "' or SubmitCode = '" + comCode + "')";
            }
        } //end - 不同单证类型

    } //end - 录入

    // When Type is not "input", the condition stays the empty string, and that value is still
    // published and returned.
    httpServletRequest.setAttribute("conditions",conditions);
    return conditions;
    }
    
    /**
     * 根据条件查询行数
     * @throws Exception
     */
    public int getRowsCount(String conditions) throws Exception {
        // The count command's Object result is cast to Integer and unboxed; a null result would
        // throw NullPointerException.
        VsRecycleGetCountCommand vsRecycleGetCountCommand =new VsRecycleGetCountCommand(conditions);
        Integer intObject = (Integer)vsRecycleGetCountCommand.execute();
        return intObject.intValue();
    }

    /**
     * 根据回收清单约定号，查询回收清单表DTO
     * @throws Exception
     * @throws SQLException
     */
    public VsRecycleDto findByPrimaryKey( String RecycleID)throws SQLException,Exception{
        // The recycle ID is the key, and the result is cast to VsRecycleDto.
        VsRecycleFindByPrimaryKeyCommand vsRecycleFindByPrimaryKeyCommand = new VsRecycleFindByPrimaryKeyCommand(RecycleID);
        return (VsRecycleDto) vsRecycleFindByPrimaryKeyCommand.execute();
    }

    /**
     * 根据选择项，查询出数据
     * @param conditions
     * @param pageNo
     * @param rowsPerPage
     * @return
     * @throws Exception
     */
    public PageRecord findByConditions(String conditions,int pageNo,int rowsPerPage)
    throws Exception {
        // The condition string is normally the one produced by a builder above, paired with the
        // caller's page number and page size.
        VsRecycleFindByConditionsCommand vsRecycleFindByConditionsCommand =
                new VsRecycleFindByConditionsCommand(conditions,pageNo,rowsPerPage);
        return (PageRecord)vsRecycleFindByConditionsCommand.execute();
    }

    /**
     * 返回一个新的空VsRecycleDto，不读取页面参数
     * @param httpServletRequest HttpServletRequest
     * @return VsRecycleDto
     * @throws Exception
     */
    public VsRecycleDto getVsRecycleInfo(HttpServletRequest httpServletRequest)throws Exception{
    // The request argument is not read; a new empty DTO is returned on every call.
    VsRecycleDto vsRecycleDto = new VsRecycleDto();

    return vsRecycleDto;
    }

}
