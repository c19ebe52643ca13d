/*
 * Lists the visas that can be written back: kind 'F' with OperateStatus '11'. The list can be
 * narrowed by a visa-code substring and an input-date range, and results come back one page at a
 * time. The method checks the session, builds a SQL where-clause string and chooses the page. It
 * fetches the page through UIVsExhaustAction.findByConditions, then places the rows, a PageDto and
 * the clause in the request for the "WriteOffBackQueryList" view. The clause is also stored in the
 * session so that later paging requests can send it back.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIVsExhaustAction;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIWriteOffBackQueryFacade extends Action {

	public UIWriteOffBackQueryFacade() {
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String conditions = "";
		Collection VsExhaustList = null;
		PageRecord pageRecord = null;

		UIVsExhaustAction uIVsExhaustAction = new UIVsExhaustAction();
		String forward = "WriteOffBackQueryList";

		PageDto pageDto = new PageDto();
		int pageNo = 0;
		int rowsPerPage = 0;
		String strVisaCode = "";
		String vsStartExhaustInputDate = "";
		String vsEndExhaustInputDate = "";
		// With no UserCode in the session, the method sets the Struts exception attribute and
		// forwards to AdminTimeOut before any query runs.
		if ((String) request.getSession().getAttribute("UserCode") == null) {
			request
					.setAttribute(
							"org.apache.struts.action.EXCEPTION",
							new UserException(-98, -1200, "UIRecycleQueryFacade",
									"用户session超时，请重新登陆！"));
			return mapping.findForward("AdminTimeOut");
		}
		// The fixed base filter starts with "1=1", so every later filter can simply begin with
		// AND.
		conditions = conditions
				+ " 1=1 AND VisaKind='F' AND OperateStatus='11' ";

		// A present but empty VisaCode still adds LIKE '%%', which matches any non-null code.
		if (request.getParameter("VisaCode") != null) {
			strVisaCode = request.getParameter("VisaCode");
			conditions = conditions + " AND VisaCode LIKE '%" + escapeSql(strVisaCode)
					+ "%' ";

		}

		// The date filter is added only when both bounds are present and non-blank. Both bounds
		// are parsed as yyyy-mm-dd and compared with >= and <=.
		if (request.getParameter("vsStartExhaustInputDate") != null
				&& request.getParameter("vsEndExhaustInputDate") != null
				&& request.getParameter("vsStartExhaustInputDate").trim().length() > 0
				&& request.getParameter("vsEndExhaustInputDate").trim().length() > 0) {
			vsStartExhaustInputDate = request
					.getParameter("vsStartExhaustInputDate");
			vsEndExhaustInputDate = request
					.getParameter("vsEndExhaustInputDate");
			conditions = conditions
					+ " AND InputTime >= SYLARIX_to_date('" + escapeSql(vsStartExhaustInputDate) + "','yyyy-mm-dd') AND InputTime <= SYLARIX_to_date('" + escapeSql(vsEndExhaustInputDate) + "','yyyy-mm-dd')";
		}

		// pageNo defaults to 1. A non-numeric pageNo or rowsPerPage throws NumberFormatException
		// out of execute.
		if (request.getParameter("pageNo") != null) {
			pageNo = Integer.parseInt(request.getParameter("pageNo"));
		} else {
			pageNo = 1;
		}
		if (request.getParameter("rowsPerPage") != null) {
			rowsPerPage = Integer.parseInt(request.getParameter("rowsPerPage"));
		} else {
			rowsPerPage = Integer.parseInt(AppConfig
					.get("sysconst.ROWS_PERPAGE"));
		}
		// A posted "conditions" value replaces the new clause only when it equals the clause this
		// session stored last time. This lets paging links reuse the earlier filter, while any
		// other posted text is ignored.
		if (request.getParameter("conditions") != null
				&& request.getParameter("conditions").equals(
						request.getSession().getAttribute("WriteOffBackQueryConditions"))) {
			conditions = request.getParameter("conditions");
		}
		// The clause is stored before the query so that the next page request has something to
		// match against.
		request.getSession().setAttribute("WriteOffBackQueryConditions", conditions);
		pageRecord = uIVsExhaustAction.findByConditions(conditions, pageNo,
				rowsPerPage);
		pageDto.setPageNo(pageNo);
		pageDto.setRowsPerPage(rowsPerPage);
		// The total page count comes from the PageRecord that the query returns.
		pageDto.setTotalPage(pageRecord.getTotalPageCount());
		VsExhaustList = pageRecord.getResult();
		request.setAttribute("VsExhaustList", VsExhaustList);
		request.setAttribute("PageDto", pageDto);
		request.setAttribute("conditions", conditions);
		return mapping.findForward(forward);
	}

	// 转义单引号，避免拼接SQL时被注入
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
