/*
 * Runs the document status statistics query, with optional Excel export. The table set and
 * ordering come only from fixed accepted strings. A conditions parameter is honoured only when it
 * equals the filter this session last generated; otherwise UIMarkStatusStatAction builds a new
 * filter from the request and the session copy is replaced. The action then checks rows against
 * the configured limit, pages them into markStatusStatList, and for export also loads them all.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.ui.control.action.UIMarkStatusStatAction;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Title: 签证系统(Visa System)
 * </p>
 * <p>
 * Description: 单证状态统计查询，可导出Excel
 * </p>
 */
public class UIMarkStatusStatFacade extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String conditions = "";
		String strVisaCode = "";
		int count = 0;
		Collection col = null;
		PageRecord pr = null;
		String tableType = "";
		String orderWay = "";
		String forward = "success";
		UIMarkStatusStatAction markQueryAction = new UIMarkStatusStatAction();
		String editType = request.getParameter("EditType");
		// 只接受本查询所用的表组合和排序方式
		if ("VsUnUsedMark".equals(request.getParameter("tableType"))
				|| "VsMark|VsMarkHis".equals(request.getParameter("tableType"))
				|| "VsUnUsedMark|VsMark|VsMarkHis".equals(request.getParameter("tableType"))) {
			tableType = request.getParameter("tableType");
			request.setAttribute("tableType", tableType);
		}
		// Any other orderWay, including none, leaves the ordering empty.
		if (" ORDER BY visaCode,userCode".equals(request.getParameter("orderWay"))
				|| " ORDER BY userCode,visaCode".equals(request.getParameter("orderWay"))) {
			orderWay = request.getParameter("orderWay");
			request.setAttribute("orderWay", orderWay);
		}
		if (request.getParameter("conditions") != null) {
			// A value that differs from the session copy is reset to empty, and so is any value
			// when the session has none. The empty value triggers the rebuild below.
			conditions = request.getParameter("conditions");
			// 只接受本会话中由服务端生成过的查询条件
			if (!conditions.equals(request.getSession().getAttribute(
					"markStatusStatConditions"))) {
				conditions = "";
			}
			request.setAttribute("conditions", conditions);
		}
		// 无查询条件时由页面输入生成，表名和排序方式从请求属性中取
		if (conditions.equals("")) {
			conditions = markQueryAction
					.requestMarkStatusStatConditions(request);
			request.getSession().setAttribute("markStatusStatConditions",
					conditions);
			// After rebuilding, tableType and orderWay are reread from request attributes rather
			// than kept from above. An attribute that was never set yields null.
			tableType = (String) request.getAttribute("tableType");
			orderWay = (String) request.getAttribute("orderWay");
		}

		count = markQueryAction.getRowsCount(tableType, orderWay, conditions,
				request);
		if (count > Integer.parseInt(AppConfig
				.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT"))) {
			request.setAttribute(Globals.EXCEPTION_KEY, new UserException(-98,
					-1200, "UIMarkStatusStatFacade", "查询记录超过"
							+ AppConfig
									.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT")
							+ "条，请增加查询条件！"));
			return mapping.findForward("error");
		}
		pr = markQueryAction.MarkStatusStatfindByConditions(tableType, orderWay,
				conditions, request);
		col = pr.getResult();
		request.setAttribute("markStatusStatList", col);
		// The attribute is named by EditType's value and set to list. For an export it is then
		// overwritten with excel.
		if (editType != null) {
			request.setAttribute(editType, "list");
		}
		if ("excel".equals(editType)) {
			forward = "excel";
			// Loads the full result set beside the paged list for the excel forward.
			Collection collAll = markQueryAction.findByConditions(tableType,
					orderWay, conditions, request);
			request.setAttribute(editType, "excel");
			request.setAttribute("markStatusStatListAll", collAll);
		}
		return mapping.findForward(forward);
	}

}
