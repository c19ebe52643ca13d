/*
 * Runs a paged search of draw records. With Type=input it builds a condition string from eleven
 * request fields through UIQueryAction, adds provider type, accepter type and operate status
 * filters, limits non-root companies to their own records, fixes VisaKind to '1', and stores the
 * result in the session. With Type=list it reuses that stored string, so paging keeps the same
 * filter. In both cases UIVsDrawAction.findByCondition fetches one page and VsDrawViewHelper
 * writes the rows and paging data into the request before the "result" forward.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;
import com.sylarix.visa.ui.control.viewhelper.VsDrawViewHelper;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UINoMarkDrawQueryFacade extends Action{
    private static Log logger = LogFactory.getLog(UINoMarkDrawQueryFacade.class);
    /**
     * The key includes this class's full name, keeping its stored conditions apart from session
     * attributes under other names.
     */
    private static final String CONDITIONS_SESSION_KEY = UINoMarkDrawQueryFacade.class.getName() + ".conditions";
    public UINoMarkDrawQueryFacade(){
    }

    public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse) throws Exception{

        // The arrays are parallel: index k pairs a request field name in pageparameters, a column
        // name in parameters and a type code in datatypes; tags and values are replaced by what
        // UIQueryAction returns for those names.
        String[] pageparameters = new String[11];
        String[] datatypes = new String[11];
        String[] tags = new String[11];
        String[] values = new String[11];
        String[] parameters = new String[11] ;
        String conditions="";
        int pageNo=0;
        int rowsPerPage=0;
        String strType = httpServletRequest.getParameter("Type");
        Collection collection=null;
        PageRecord pageRecord=null;
        PageDto pageDto = new PageDto();
        //分页方法必须要的工具函数，work for each interface.
        UIQueryAction uiQueryAction=new UIQueryAction();
        VsDrawViewHelper vsDrawViewHelper = new VsDrawViewHelper();
        VsDrawDto vsDrawDto=new VsDrawDto();

        UIVsDrawAction uIVsDrawAction=new UIVsDrawAction();
        // Type must be present, or equals throws; a value other than input or list leaves
        // conditions empty and the query runs with that empty string.
        if (strType.equals("input")){
            pageparameters[0]="vsDrawDrawID";
            parameters[0]="DrawID";
            datatypes[0]="0";

            pageparameters[1]="vsDrawVisaCode";
            parameters[1]="VisaCode";
            datatypes[1]="0";

            pageparameters[2]="vsDrawVisaKind";
            parameters[2]="VisaKind";
            datatypes[2]="0";

            pageparameters[3]="vsDrawProviderCode";
            parameters[3]="ProviderCode";
            datatypes[3]="0";

            pageparameters[4]="vsDrawAccepterCode";
            parameters[4]="AccepterCode";
            datatypes[4]="0";

            pageparameters[5]="vsDrawApproverCode";
            parameters[5]="ApproverCode";
            datatypes[5]="0";

            pageparameters[6]="vsDrawHandlerCode";
            parameters[6]="HandlerCode";
            datatypes[6]="0";

            pageparameters[7]="vsDrawOperateDate";
            parameters[7]="OperateDate";
            datatypes[7]="2";

            pageparameters[8]="vsDrawQuantity";
            parameters[8]="Quantity";
            datatypes[8]="1";

            pageparameters[9]="vsDrawOperatorCode";
            parameters[9]="OperatorCode";
            datatypes[9]="0";

            pageparameters[10]="vsDrawInputDate";
            parameters[10]="InputDate";
            datatypes[10]="2";

            tags=uiQueryAction.getTags(httpServletRequest,parameters);
            values=uiQueryAction.getValues(httpServletRequest,pageparameters);
            conditions=uiQueryAction.getConditions(httpServletRequest,parameters,datatypes,tags,values);
            String providerType=httpServletRequest.getParameter("vsDrawProviderType");
            String accepterType=httpServletRequest.getParameter("vsDrawAccepterType");
            String operateStatus=httpServletRequest.getParameter("vsDrawOperateStatus");
            // 单引号转义，防止SQL注入
            if (!providerType.equals("2")) conditions=conditions+" AND providertype = '"+providerType.replace("'", "''")+"'";
            if (!accepterType.equals("2")) conditions=conditions+" AND acceptertype = '"+accepterType.replace("'", "''")+"'";
            if (!operateStatus.equals("2")) conditions=conditions+" AND operatestatus = '"+operateStatus.replace("'", "''")+"'";
            // For a company other than the configured root, rows are limited to those whose
            // OperatorCode is the session user, widened to rows whose ProviderCode is the company
            // when the session's DZSYS is "0"; DZSYS must be set in the session for these users.
            if (!AppConfig.get("sysconst.ROOTCOMCODE").equals(httpServletRequest.getSession().getAttribute("InvoiceComCode"))) {
              conditions = conditions + "AND (OperatorCode = '" + httpServletRequest.getSession().getAttribute("UserCode") + "'";
              if(httpServletRequest.getSession().getAttribute("DZSYS").equals("0")) {
				conditions = conditions + "OR ProviderCode='" + httpServletRequest.getSession().getAttribute("InvoiceComCode") + "')";
	      	  } else {
			  	conditions = conditions + ")";
	      	  }
            }
            // VisaKind '1' is appended to every condition built here, on top of any vsDrawVisaKind
            // value the form supplied.
            conditions = conditions + " AND VisaKind='1'";
            httpServletRequest.getSession().setAttribute(CONDITIONS_SESSION_KEY, conditions);
        }

        else if (strType.equals("list")){
            // The condition string comes from the session; if no input search has run in this
            // session it is null and passed on as null.
            conditions=(String)httpServletRequest.getSession().getAttribute(CONDITIONS_SESSION_KEY);
        }
        try{
                // pageNo defaults to 1 and rowsPerPage to the configured ROWS_PERPAGE; a
                // non-numeric value for either throws NumberFormatException, which the generic
                // catch rethrows.
                if (httpServletRequest.getParameter("pageNo")!=null) {
                    pageNo=Integer.parseInt(httpServletRequest.getParameter("pageNo"));
                }else
                { pageNo =1 ;}
                if (httpServletRequest.getParameter("rowsPerPage")!=null )
                    rowsPerPage=Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
                else{
                    rowsPerPage=Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
                }
                pageRecord=uIVsDrawAction.findByCondition(conditions,pageNo,rowsPerPage);
                pageDto.setPageNo(pageNo);
                pageDto.setRowsPerPage(rowsPerPage);
                // The total page count comes from the page record, while pageNo and rowsPerPage
                // echo the request values unchanged.
                pageDto.setTotalPage(pageRecord.getTotalPageCount());
                collection=pageRecord.getResult();
                httpServletRequest.setAttribute("conditions",conditions);
                vsDrawViewHelper.vsdrawListToRequest(httpServletRequest,collection,pageDto);
        }catch (UserException usere)
        {
            throw usere;
        }
        catch (java.sql.SQLException sqle)
        {
            throw sqle;
        }
        catch(Exception e)
        {
            throw e;
        }
        return mapping.findForward("result");
    }
}
