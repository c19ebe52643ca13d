/*
 * Drives a dossier list report in three modes chosen by EditType. prepareQuery only shows the
 * condition page, excel reruns the stored condition for export, and any other value runs a paged
 * query. A request without pageNo builds the condition with
 * UIDossierListReportQueryAction.getQuerySQL and keeps it in the session under "conditions". Later
 * page and excel requests read the condition back from the session, so they depend on a first
 * query in the same session. Display parameters such as UserCode, UserName and InputDate are
 * echoed back as request attributes for the views.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIDossierListReportQueryAction;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIDossierListReportQueryFacade extends Action{


    public UIDossierListReportQueryFacade() {
    }


    public ActionForward execute(ActionMapping      actionMapping,
                                 ActionForm         actionForm,
                                 HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse) throws Exception,
                                                                 UserException,
                                                                 SQLException{

        String conditions = "";
        int pageNo = 0;
        int rowsPerPage = 0;
        int count = 0;

 	    HttpSession session  = httpServletRequest.getSession();
        Collection collection = null;
        PageRecord pageRecord = null;

        UIDossierListReportQueryAction uIDossierListReportQueryAction = new UIDossierListReportQueryAction();
        PageDto pageDto = new PageDto();
        String forward = "query";

        // A missing EditType makes the first equals throw NullPointerException.
        String EditType = httpServletRequest.getParameter("EditType") ;

      //选择条件显示
        if (EditType.equals("prepareQuery")) {
            forward = "prepareQuery";
            return actionMapping.findForward(forward);
        }

        //点击Excel生成excel文件
        if (EditType.equals("excel")){
            forward = "excel";
            conditions = (String)session.getAttribute("conditions");
            // The export passes 0 for both page number and page size instead of any paging values
            // from the request.
            pageRecord = uIDossierListReportQueryAction.findByConditions(conditions,0,0);

            collection = pageRecord.getResult();
            httpServletRequest.setAttribute("dossierQueryListview",collection);
            // The export view gets the same echoed user, date and company attributes as a paging
            // request.
            httpServletRequest.setAttribute("userCode",httpServletRequest.getParameter("UserCode"));
            httpServletRequest.setAttribute("userName",httpServletRequest.getParameter("UserName"));
            httpServletRequest.setAttribute("inputDate",httpServletRequest.getParameter("InputDate"));
            //保存机构代码及名称
            httpServletRequest.setAttribute("strConditionComCode",httpServletRequest.getParameter("strConditionComCode"));
             httpServletRequest.setAttribute("strComCode",httpServletRequest.getParameter("strComCode"));
              httpServletRequest.setAttribute("strComName",httpServletRequest.getParameter("strComName"));
            return actionMapping.findForward(forward);

        }

        // The presence of pageNo decides the path. A paging request reuses the session condition;
        // a new query rebuilds the condition and stores it.
        if (httpServletRequest.getParameter("pageNo") != null) {
             pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
             conditions = (String)session.getAttribute("conditions");
             httpServletRequest.setAttribute("userCode",httpServletRequest.getParameter("UserCode"));
             httpServletRequest.setAttribute("userName",httpServletRequest.getParameter("UserName"));
             httpServletRequest.setAttribute("inputDate",httpServletRequest.getParameter("InputDate"));
            //保存机构代码及名称
            httpServletRequest.setAttribute("strConditionComCode",httpServletRequest.getParameter("strConditionComCode"));
             httpServletRequest.setAttribute("strComCode",httpServletRequest.getParameter("strComCode"));
              httpServletRequest.setAttribute("strComName",httpServletRequest.getParameter("strComName"));
        } else {
             pageNo = 1;
             // A new query always starts at page 1 and overwrites any condition left in the
             // session by an earlier query.
             conditions = uIDossierListReportQueryAction.getQuerySQL(httpServletRequest);
             session.setAttribute("conditions",conditions);
             httpServletRequest.setAttribute("userCode",httpServletRequest.getParameter("UserCode"));
             httpServletRequest.setAttribute("userName",httpServletRequest.getParameter("UserName"));
             // Unlike the paging branch, a first query does not echo strConditionComCode,
             // strComCode or strComName.
             httpServletRequest.setAttribute("inputDate",httpServletRequest.getParameter("InputDate"));
        }

        //获取每页显示的记录数
        if (httpServletRequest.getParameter("rowsPerPage") != null) {
             rowsPerPage = Integer.parseInt(httpServletRequest.
                                            getParameter("rowsPerPage"));
        } else {
             // This report's default page size comes from sysconst.MARKQUERY_ROWS_PERPAGE, not
             // sysconst.ROWS_PERPAGE.
             rowsPerPage = Integer.parseInt(AppConfig.get(
                                            "sysconst.MARKQUERY_ROWS_PERPAGE"));
        }

        //根据得到的条件查询
        pageRecord = uIDossierListReportQueryAction.findByConditions(conditions,pageNo,rowsPerPage);


        //得到查询结果，并在页面上显示
        collection = pageRecord.getResult();
		httpServletRequest.setAttribute("dossierQueryListview",collection);

    	pageDto.setPageNo(pageNo);
    	pageDto.setTotalPage(pageRecord.getTotalPageCount());
    	pageDto.setRowsPerPage(rowsPerPage);

        httpServletRequest.setAttribute("pageDto",pageDto);
        // The query view receives both the page data and the condition in use.
        httpServletRequest.setAttribute("conditions",conditions);


		return actionMapping.findForward("query");
	}

}
