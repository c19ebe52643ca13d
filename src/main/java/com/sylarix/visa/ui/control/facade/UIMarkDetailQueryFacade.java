/*
 * Runs the invoice write-off detail query, one page at a time and as a full list for Excel export.
 * tableType and orderWay are accepted only when they match one of the fixed values listed here.
 * Page-supplied conditions are reused only when they equal the copy saved in the session.
 * Otherwise the conditions are rebuilt from the form and saved. The matching rows are counted
 * first, and the query is refused when the count exceeds the configured limit.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.ui.control.action.UIMarkDetailQueryAction;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Description: 发票核销情况明细查询
 * </p>
 */
public class UIMarkDetailQueryFacade extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {

		String conditions ="";	
		String repolicyNo="";
		int count =0;	
		Collection collection=null;
		PageRecord pageRecord = null;
		String tableType ="";
		String orderWay="";
		String forward = "success";
		UIMarkDetailQueryAction uiMarkDetailQueryAction = new UIMarkDetailQueryAction();
		// EditType also serves as a request attribute name; its value is set to "list" or "excel"
		// below.
		String EditType = request.getParameter("EditType");
		// 显示列表及分页时，获取页面传过来的数据（只接受本查询所用的表组合和排序方式）
		if("VsUnUsedMark".equals(request.getParameter("tableType"))
				|| "VsMark|VsMarkHis".equals(request.getParameter("tableType"))
				|| "VsUnUsedMark|VsMark|VsMarkHis".equals(request.getParameter("tableType"))){
			// Any other value leaves tableType as "" and sets no attribute.
			tableType=request.getParameter("tableType");
			request.setAttribute("tableType",tableType);
		}
		if(" ORDER BY visaCode,userCode,useDate".equals(request.getParameter("orderWay"))
				|| " ORDER BY userCode,visaCode,useDate".equals(request.getParameter("orderWay"))
				|| " ORDER BY useDate,visaCode,userCode".equals(request.getParameter("orderWay"))){
			orderWay=request.getParameter("orderWay");
			request.setAttribute("orderWay",orderWay);
		}
		// The conditions are trusted only when they exactly match the session copy saved by an
		// earlier request; any other text is cleared, which forces a rebuild.
		if(request.getParameter("conditions")!=null){
			conditions=request.getParameter("conditions");
			if(!conditions.equals(request.getSession().getAttribute("markDetailQueryConditions"))){
				conditions="";
			}
			request.setAttribute("conditions",conditions);
		}

		if(conditions.equals("")){
			
			//获取查询条件
			conditions = uiMarkDetailQueryAction
					.requestDetailQueryConditions(request);
			request.getSession().setAttribute("markDetailQueryConditions",conditions);
			// 显示列表及分页时，获取页面传过来的数据
			tableType=(String)request.getAttribute("tableType");
			// These attributes are set only when the whitelist matched, so here either value can
			// be null.
			orderWay=(String)request.getAttribute("orderWay");
		}
		// 查询结果超过 MARKDETAILQUERY_LIMIT_COUNT 条时提示增加查询条件
		count = uiMarkDetailQueryAction.getRowsCount(tableType,orderWay,conditions,request);
		// The limit comes from the "sysconst.MARKDETAILQUERY_LIMIT_COUNT" key and must parse as an
		// int; the page query runs only when the count is within it.
		if(count>Integer.parseInt(AppConfig.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT")))
		{
			request.setAttribute("org.apache.struts.action.EXCEPTION",
				new UserException(-98,-1200,"MARKDETAILQUERY_LIMIT_COUNT","查询记录超过"+AppConfig.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT")+"条，请增加查询条件！"));
			return mapping.findForward("error");				
		}
			pageRecord = uiMarkDetailQueryAction.MarkQueryfindByConditions(tableType,orderWay,conditions,request);


			
				collection = pageRecord.getResult();
				request.setAttribute("markDetailQueryList", collection); // 返回消息集
				if (EditType != null) {
					request.setAttribute(EditType, "list");
				}
		
		// Excel export loads every matching row rather than one page and switches the forward to
		// "excel".
		if ("excel".equals(EditType)) {
			// 查询所有页面数据
			Collection markDetailQueryListAll = uiMarkDetailQueryAction.findByConditions(tableType,orderWay,conditions,request);

				forward = "excel";
				
				request.setAttribute(EditType, "excel");
				request.setAttribute("markDetailQueryListAll", markDetailQueryListAll);
		}
		return mapping.findForward(forward);
	}

}
