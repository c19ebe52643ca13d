/*
 * Lists dossiers for confirmation. For actionType "dossierConfirm" or "queryContinue", the
 * condition keeps only flag '1' rows whose user code is listed in VsInvoiceLevel for the session's
 * InvoiceComCode. The row count is checked against sysconst.QUERY_LIMIT_COUNT before
 * UIVsDossierAction fetches one page. The results and paging data go on the request for the
 * DossierConfirmList forward.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIVsDossierAction;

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

public class UIDossierConfirmQueryFacade extends Action{

    private static Log logger = LogFactory.getLog(UIDossierConfirmQueryFacade.class);

    public UIDossierConfirmQueryFacade() {
    }


    /**
     * A null actionType throws NullPointerException at the first equals. Any other unmatched value
     * leaves the condition at " 1=1 ", so no company or flag filter is applied.
     */
    public ActionForward execute(ActionMapping      actionMapping,
                                 ActionForm         actionForm,
                                 HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse) throws Exception,
                                                                 UserException,
                                                                 SQLException{

        String conditions = " 1=1 ";
        int pageNo = 0;
        int rowsPerPage = 0;
        int count = 0;

    	Collection collection = null;
        PageRecord pageRecord = null;

        UIVsDossierAction uiVsDossierAction = new UIVsDossierAction();
        PageDto pageDto = new PageDto();
        String actionType = "";

        actionType = httpServletRequest.getParameter("actionType") ;
        if (actionType.equals("dossierConfirm")){

            conditions += " AND usercode in ";
            conditions += "(select unitcode from VsInvoiceLevel where  unitType != '0' AND ComCode = '"+httpServletRequest.getSession().getAttribute("InvoiceComCode")+"')";
            conditions += " AND flag = '1'";
        }else if(actionType.equals("queryContinue")){
            conditions += " AND usercode in ";
            conditions += "(select unitcode from VsInvoiceLevel where  unitType != '0' AND ComCode = '"+httpServletRequest.getSession().getAttribute("InvoiceComCode")+"')";
            conditions += " AND flag = '1'";
            // Only the continue path sets the actionType attribute to dossierConfirmList;
            // otherwise both paths build the same condition.
            httpServletRequest.setAttribute("actionType","dossierConfirmList");
        }

        // The condition goes on the request before the count check, so it is present even when the
        // limit exception is thrown.
        httpServletRequest.setAttribute("conditions",conditions);

        count = uiVsDossierAction.getRowsCount(conditions);

        // Exceeding the limit throws UserException before any page is queried; for example, a
        // limit of 1000 with 1001 matching rows.
        if (count > Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT"))){

            throw new UserException(-98,
                                    -1200,
                                    "UICancelQueryFacade",
                                    "查询记录超过" + AppConfig.get("sysconst.QUERY_LIMIT_COUNT") +
                                    "条，请增加查询条件！");
        }
        // When the parameters are absent, the page defaults to 1 and the page size to
        // sysconst.ROWS_PERPAGE.
        if (httpServletRequest.getParameter("pageNo") != null) {
             pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
        } else {
             pageNo = 1;
        }

        if (httpServletRequest.getParameter("rowsPerPage") != null) {
             rowsPerPage = Integer.parseInt(httpServletRequest.
                                            getParameter("rowsPerPage"));
        } else {
             rowsPerPage = Integer.parseInt(AppConfig.get(
                                            "sysconst.ROWS_PERPAGE"));
        }

        pageRecord = uiVsDossierAction.findByConditions(conditions,pageNo,rowsPerPage);

        collection = pageRecord.getResult();
		httpServletRequest.setAttribute("dossierQueryListview",collection);

    	// The total page count comes from the PageRecord, computed for the chosen page size.
    	pageDto.setPageNo(pageNo);
    	pageDto.setTotalPage(pageRecord.getTotalPageCount());
    	pageDto.setRowsPerPage(rowsPerPage);

        httpServletRequest.setAttribute("pageDto",pageDto);


		return actionMapping.findForward("DossierConfirmList");
	}

}
