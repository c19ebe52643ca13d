/*
 * Serves one page of invoice cancellation query results. The session must hold UserCode, or the
 * AdminTimeOut forward is returned. EditType "show" builds conditions with
 * requestCommonQueryConditions, and any other value uses requestStorageQueryConditions. After the
 * row-limit check, the page is fetched and the results, PageDto and edit type are stored for the
 * list view. A UserException from any step is placed under the Struts exception key and routed to
 * the error forward.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIVsRecycleAction;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIInvoiceCancelQueryFacade extends Action
{
	public ActionForward execute( ActionMapping actionMapping, ActionForm actionForm, 
            HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse )
    			throws Exception
	{
        /*定义变量*/
        String conditions = "";
        String repolicyNo = "";
        // A missing EditType makes the equals call below throw NullPointerException, which the
        // UserException handler does not catch.
        String EditType=httpServletRequest.getParameter( "EditType" );
        int pageNo = 0;
        int rowsPerPage = 0;
        int count = 0;
        // getSession() creates a session when none exists, so the UserCode check below always has
        // a session to read.
        httpServletRequest.getSession();
        Collection collection = null;
        PageRecord pageRecord = null;
        String forward = "InvoiceCancelQueryList";

        /*申明客户自定义分页类实例*/
        UIVsRecycleAction uiVsRecycleAction = new UIVsRecycleAction();
        PageDto pageDto = new PageDto();

        try
        {
	        /*用户session超时*/
	         if( (String)httpServletRequest.getSession().getAttribute("UserCode") == null )
	        {
	            // The exception is stored under the key Struts uses for a request's exception, so
	            // the forwarded page can show its message.
	            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",
	    				new UserException(-98, -1200,
	    						"UIRecycleQueryFacade", "用户session超时，请重新登陆！")
	    		);
	    		return actionMapping.findForward("AdminTimeOut");
	         }
	         
		    /*获取查询条件*/
		    if( EditType.equals("show") )
		    {
		    	conditions = uiVsRecycleAction.requestCommonQueryConditions(httpServletRequest);
		    }   
		    else
		    {
		    	conditions = uiVsRecycleAction.requestStorageQueryConditions(httpServletRequest);
		    }
	        
	        /*判断查询条件记录数*/
	        count = uiVsRecycleAction.getRowsCount(conditions);
	        // Exceeding the limit returns the error forward instead of throwing, with the message
	        // about adding conditions.
	        if (count > Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT")))
	        {
	            httpServletRequest.setAttribute(
	                "org.apache.struts.action.EXCEPTION",
	                new UserException(-98, -1200,
	                				  "UIRecycleQueryFacade","查询记录超过" + AppConfig.get("sysconst.QUERY_LIMIT_COUNT") + "条，请增加查询条件！")
	            );
	            
	            return actionMapping.findForward("error");
	        }
	        
	        /*设置页码*/
	        if (httpServletRequest.getParameter("pageNo") != null)
	            pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
	        else
	            pageNo = 1;
	        
	        /*设置每页显示记录数*/
	        if (httpServletRequest.getParameter("rowsPerPage") != null)
	            rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
	        else
	            rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
	                
	        /*进行查询*/
	        pageRecord = uiVsRecycleAction.findByConditions(conditions,pageNo,rowsPerPage);
	        
	        /*保存查询结果*/
	        collection = pageRecord.getResult();
	        httpServletRequest.setAttribute("recycleQueryListview",collection);
	        
	        /*进行分页显示*/
	        pageDto.setPageNo(pageNo);
	        pageDto.setTotalPage(pageRecord.getTotalPageCount());
	        pageDto.setRowsPerPage(rowsPerPage);        
	        httpServletRequest.setAttribute("pageDto", pageDto);
	        
	        // The edit type is echoed back so the list page knows which condition mode produced
	        // the results.
	        httpServletRequest.setAttribute("editType", EditType);        
        }
        catch( UserException userex )
		{
        	httpServletRequest.setAttribute( "org.apache.struts.action.EXCEPTION",userex );
        	return actionMapping.findForward( "error" );
		}
        return actionMapping.findForward(forward);
	}
}
