/*
 * Lists handover (provide) records for a Struts request and forwards to a page picked from the
 * request's Type, or from EditType when Type is empty. For the query types, it builds a condition
 * string from thirteen request fields and then adds restrictions based on the session's UserCode
 * and CenterCode. For "list" and "ConfirmInputList", it reuses the condition string that an
 * earlier call saved in the session. The chosen page comes from UIVsProvideAction.findByCondition,
 * and each ConfirmStatus code is replaced by a display label. VsProvideViewHelper then puts the
 * list and the PageDto on the request.
 */
package com.sylarix.visaquery.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.viewhelper.VsProvideViewHelper;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;
import com.sylarix.visaquery.ui.control.action.UIVsProvideAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Description: 实现查询调出交接信息在实例</p>
 */
public class UIVsProvideQueryFacadeRead extends Action {
    private static Log logger = LogFactory.getLog(UIVsProvideQueryFacadeRead.class);
    /**
     * Session key holding the last condition string; it is written after every successful query
     * and read back for the "list" and "ConfirmInputList" types, which makes paging reuse the
     * earlier filter.
     */
    private static final String CONDITIONS_SESSION_KEY = UIVsProvideQueryFacadeRead.class.getName() + ".conditions";

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Parallel arrays: index i pairs a request field name with a column name and a datatype
        // code, and getConditions turns each filled pair into a clause.
        String [] pageparameters = new String[13];
        String [] datatypes = new String[13];
        String [] tags = new String[13];
        String [] values = new String[13];
        String [] parameters = new String[13];
        String forward = "";
        String conditions = "";
        int pageNo = 0;
        int rowsPerPage = 0;

        String EditType  =  request.getParameter("EditType");
        String strType  =  request.getParameter("Type");
        // Type takes priority, and EditType (the previous edit state) is the fallback; at least
        // one must be sent, since strType is dereferenced below with no null check.
        if ( strType  ==  null||strType.equals("")||strType.length()<=0)
            strType =   EditType;//上次编辑状态

        Collection collection = null;
        Collection collectionnew =new ArrayList();
        PageRecord pageRecord  =  null;
        PageDto pageDto  =  new PageDto();

        UIQueryAction uiQueryAction  =  new UIQueryAction();
        VsProvideViewHelper vsProvideViewHelper  =  new VsProvideViewHelper();
        VsProvideDto vsprovideDto  =  new VsProvideDto();
        UIVsProvideAction uIVsProvideAction  =  new UIVsProvideAction();

        // The forward is settled before any query runs; for example "ConfirmInputList" goes to
        // "confirmResult", "list" goes to "ProvideCancelInput", and "drawShow" or any unknown type
        // goes to "result".
        if (strType.equals("provideconfirminput") || strType.equals("provideuseconfirminput") )
            forward  =  strType;
        else if ( strType.equals("confirminput") || strType.equals("ConfirmInputList"))
            forward  =  "confirmResult";
        else if ( strType.equals("ProvideCancelInput") || strType.equals("list") )
            forward  =  "ProvideCancelInput";
        else if (strType.equals("drawShow"))
            forward  =  "result";
        else
            forward = "result";

        //查询条件
        if ( strType.equals("drawShow")|| strType.equals("input") || strType.equals("confirminput")|| strType.equals("ProvideCancelInput") || strType.equals("provideconfirminput") || strType.equals("provideuseconfirminput") || strType.equals("queryList") )
        {

            // Entries 11 and 12 both target the InputDate column, taking the two ends of a date
            // range from two separate page fields.
            pageparameters[0] = "vsProvideProvideID";
            parameters[0] = "ProvideID";
            datatypes[0] = "0";
            pageparameters[1] = "vsProvideVisaCode";
            parameters[1] = "VisaCode";
            datatypes[1] = "0";
            pageparameters[2] = "vsProvideProviderCode";
            parameters[2] = "ProviderCode";
            datatypes[2] = "0";
            pageparameters[3] = "vsProvideApproverCode";
            parameters[3] = "ApproverCode";
            datatypes[3] = "0";
            pageparameters[4] = "vsProvideHandlerCode";
            parameters[4] = "HandlerCode";
            datatypes[4] = "0";
            pageparameters[5] = "vsProvideStartSerialNo";
            parameters[5] = "StartSerialNo";
            datatypes[5] = "0";
            pageparameters[6] = "vsProvideEndSerialNo";
            parameters[6] = "EndSerialNo";
            datatypes[6] = "0";
            pageparameters[7] = "vsProvideQuantity";
            parameters[7] = "Quantity";
            datatypes[7] = "1";
            pageparameters[8] = "vsProvideOperateDate";
            parameters[8] = "OperateDate";
            datatypes[8] = "2";
            pageparameters[9] = "vsProvideSettleAmount";
            parameters[9] = "SettleAmount";
            datatypes[9] = "1";
            pageparameters[10] = "vsProvideCalcUnitQuantity";
            parameters[10] = "CalcUnitQuantity";
            datatypes[10] = "1";
            pageparameters[11] = "vsStartProvideInputDate";
            parameters[11] = "InputDate";
            datatypes[11] = "2";
            pageparameters[12] = "vsEndProvideInputDate";
            parameters[12] = "InputDate";
            datatypes[12] = "2";

            // Tags and values are read for the same page-field names in the same order, so all
            // five arrays stay aligned by index when passed to getConditions.
            tags  =  uiQueryAction.getTags(request, pageparameters);
            values  =  uiQueryAction.getValues(request, pageparameters);
            conditions  =  uiQueryAction.getConditions(request, parameters, datatypes, tags, values);

            // "input" and "ProvideCancelInput" show records the user approved; every other type in
            // this branch shows records the user accepts.
            if (strType.equals("input")|| strType.equals("ProvideCancelInput"))
                conditions += " AND Approvercode = '" + request.getSession().getAttribute("UserCode") + "'";
            else
                conditions += " AND AccepterCode = '" + request.getSession().getAttribute("UserCode") + "'";

            conditions += " AND VisaKind='F'";

            // Every type in this branch is also limited to visa kind F and to the session center
            // as accepting company. The confirm views and ProvideCancelInput add ConfirmStatus '0'
            // below. Non-root centers outside the confirm and drawShow views are further limited
            // to records that the center provided.
            conditions += " AND Acceptercomcode  = '"+request.getSession().getAttribute("CenterCode")+"'";

            //确认状态
            if ( strType.equals("confirminput")|| strType.equals("ProvideCancelInput")||strType.equals("provideconfirminput")||strType.equals("provideuseconfirminput") )
               conditions += " AND ConfirmStatus  = '0'";

            //权限点--单证交接,按地区不同设置权限
            if(!(AppConfig.get("sysconst.ROOTCOMCODE").equals(request.getSession().getAttribute("CenterCode")))
             &&!strType.equals("confirminput")
             &&!strType.equals("provideconfirminput")
             &&!strType.equals("provideuseconfirminput")
             &&!strType.equals("drawShow"))
                conditions += "AND ProviderCode = '"+request.getSession().getAttribute("CenterCode")+"'";

            if(strType.equals("drawShow"))
                conditions += "AND AccepterCode = '"+request.getSession().getAttribute("UserCode")+"'";


            // The ordering is appended last, so the saved string is a filter followed by ORDER BY;
            // callers must not append more clauses after it.
            conditions += " ORDER BY AccepterCode,VisaCode,ConfirmStatus,OperateDate desc";

        }
        else if  (strType.equals("list") || strType.equals("ConfirmInputList"))
            conditions  =  (String)request.getSession().getAttribute(CONDITIONS_SESSION_KEY);

        try
        {
            //系统参数设定翻页
            if (request.getParameter("pageNo") != null)
                pageNo =  Integer.parseInt(request.getParameter("pageNo"));
            else
                pageNo = 1;

            if (request.getParameter("rowsPerPage") != null)
                rowsPerPage =  Integer.parseInt(request.getParameter("rowsPerPage"));
            else
                rowsPerPage =  Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
            // The two confirm-input views pass 0 for both page number and page size to
            // findByCondition, and the PageDto reports those zeros.
            if(strType.equals("provideconfirminput") || strType.equals("provideuseconfirminput"))
            {
                pageNo = 0;  
                rowsPerPage = 0;
            }  
            pageRecord =  uIVsProvideAction.findByCondition(conditions, pageNo, rowsPerPage);

            pageDto.setPageNo(pageNo);
            pageDto.setRowsPerPage(rowsPerPage);
            pageDto.setTotalPage(pageRecord.getTotalPageCount());
            collection =  pageRecord.getResult();

            // The loop relabels each record in place: ConfirmStatus "0" becomes the unconfirmed
            // label and any other value the confirmed label; a record with a null status would
            // throw here.
            for(java.util.Iterator it =collection.iterator();it.hasNext();)
            {
                VsProvideDto vsprovideDto1  =   (VsProvideDto)it.next();
                if(vsprovideDto1.getConfirmStatus().equals("0"))
                  vsprovideDto1.setConfirmStatus("未确认");
                else
                  vsprovideDto1.setConfirmStatus("已确认");
                collectionnew.add(vsprovideDto1);
            }

            // The request copy serves the current page; the session copy is what a later "list" or
            // "ConfirmInputList" request picks up.
            request.setAttribute("conditions", conditions);
            request.getSession().setAttribute(CONDITIONS_SESSION_KEY, conditions);
            if (strType.equals("input")) strType = "show";
            // EditType is handed back to the page so that the next request can send it as the
            // fallback when Type is empty.
            request.setAttribute("EditType",EditType);
            vsProvideViewHelper.vsprovideListToRequest(request, collectionnew, pageDto);
        }
        catch (UserException usere)
        {
            throw usere;
        }
        catch (java.sql.SQLException sqle)
        {
            throw sqle;
        }
        catch (Exception e)
        {
            throw e;
        }
        return mapping.findForward(forward);
    }
}
