/*
 * Runs a paged search of recycle records. It builds condition text from the request with either
 * the common or the storage query builder, stops with an error when the match count exceeds
 * QUERY_LIMIT_COUNT, and then fetches the requested page. Results, paging data and the edit type
 * are placed in the request for the forward named by EditType.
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

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIRecycleQueryFacade extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,HttpServletResponse response)
			throws Exception {

		String conditions = "";
		String EditType=request.getParameter("EditType"); 
		int pageNo=0;
		int rowsPerPage=0;
		int count=0;
		Collection c=null;
		PageRecord pageRecord = null;
		UIVsRecycleAction uiVsRecycleAction=new UIVsRecycleAction();
		PageDto pageDto=new PageDto();
		try {
			String usercode=(String) request.getSession().getAttribute("UserCode");
			if(usercode==null){
				request.setAttribute(
						Globals.EXCEPTION_KEY,
						new UserException(-98,-1200,"UIRecycleQueryFacade","用户session超时，请重新登陆！"));
				
				return(mapping.findForward("AdminTimeOut"));
			}
			// EditType must be present: "show" selects the common conditions, and any other value
			// selects the storage-query conditions. A null value throws an exception that escapes,
			// because only UserException is caught.
			if( EditType.equals("show")) {
				//普通查询
				conditions=uiVsRecycleAction.requestCommonQueryConditions(request);
			}else{
				//售出签证作废单入库查询
				conditions=uiVsRecycleAction.requestStorageQueryConditions(request);
			}
			
			//查询条数
			count=uiVsRecycleAction.getRowsCount(conditions);
			//判断查询记录是否超过配置条数
			if(count>Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT"))){
				// The count is checked before any rows are fetched. With a limit of 500, for
				// example, 501 matches go to "error" and 500 proceed.
				request.setAttribute(
						Globals.EXCEPTION_KEY,
						new UserException(-98,-1200,"UIRecycleQueryFacade","查询记录超过" + AppConfig.get("sysconst.QUERY_LIMIT_COUNT") + "条，请增加查询条件！"));
				return(mapping.findForward("error"));
			}
			
			// pageNo defaults to 1 and rowsPerPage to ROWS_PERPAGE; a non-numeric value throws
			// NumberFormatException, which is not caught here.
			if( request.getParameter("pageNo") != null) {
				pageNo  = Integer.parseInt(request.getParameter("pageNo"));
			}
			else {
				pageNo  = 1;
			}
			if( request.getParameter("rowsPerPage") != null) {
				rowsPerPage  = Integer.parseInt(request.getParameter("rowsPerPage"));
			}
			else {
				rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));   
			}
			pageRecord  = uiVsRecycleAction.findByConditions(conditions,pageNo,rowsPerPage);
			c = pageRecord.getResult();
			
			request.setAttribute("recycleQueryListview", c);
			
			pageDto.setPageNo(pageNo);
			// The total page count comes from the PageRecord returned by findByConditions, not
			// from the earlier count.
			pageDto.setTotalPage(pageRecord.getTotalPageCount());
			pageDto.setRowsPerPage(rowsPerPage);
			request.setAttribute("PageDto",pageDto);
			request.setAttribute("editType",EditType);
		
		} catch (UserException userex) {
			request.setAttribute(Globals.EXCEPTION_KEY, userex);
			return mapping.findForward("error");
		}
		
		return (mapping.findForward(EditType));
	}
}
