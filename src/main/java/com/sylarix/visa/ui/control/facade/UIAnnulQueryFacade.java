/*
 * Runs a paged query over records with VisaKind 'F' and OperateStatus '06', optionally narrowed by
 * visa code and by an input-date range. On a fresh search the WHERE clause is kept in the session
 * under AnnulQueryConditions. When the request carries a "conditions" parameter the clause is read
 * back from there, so page turns reuse the original filter instead of rebuilding it from the
 * current parameters. UIVsExhaustAction.findByConditions runs the query. The page's rows, a
 * PageDto with the page position and the condition string go back as request attributes for the
 * "AnnulQueryList" view.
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIAnnulQueryFacade extends Action {
	
	private static final Log logger = LogFactory.getLog(UIAnnulQueryFacade.class);

	public UIAnnulQueryFacade() {
		super();
	}

	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws Exception {

		String strWhereCondition = "";
		Collection recollection = null;
		PageRecord pageRecord = null;

		// 定义回收对象
		UIVsExhaustAction uiVsExhaustAction = new UIVsExhaustAction();
		String forwarding = "AnnulQueryList";
		PageDto pageDto = new PageDto();
		int recPageNo = 0;
		int rowsPerPage = 0;
		String strVisaCode = "";
		String vsStartExhaustInputDate = "";
		String vsEndExhaustInputDate = "";

		// 用户session超时判断
		String strUserCode = (String) httpServletRequest.getSession().getAttribute("UserCode");
		// A missing UserCode ends the request with a UserException on the "AdminTimeOut" forward,
		// before any condition is built or saved.
		if (strUserCode == null) {
			httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",
					new UserException(-98, -1200, "UIRecycleQueryFacade", "用户session超时，请重新登陆！"));
			return actionMapping.findForward("AdminTimeOut");
		}

		strWhereCondition = strWhereCondition + " 1=1 " + "AND VisaKind='F' AND OperateStatus='06' ";

		// 单证代码
		if(httpServletRequest.getParameter("VisaCode")!=null )
		{
			// Single quotes are doubled so the code stays inside the LIKE literal. The value
			// matches anywhere in VisaCode, and an empty VisaCode still adds LIKE '%%'.
			strVisaCode=httpServletRequest.getParameter("VisaCode").replace("'", "''");
			strWhereCondition = strWhereCondition + " AND VisaCode LIKE '%" + strVisaCode + "%' ";
		}
		
		// 录入日期区间
		if (httpServletRequest.getParameter("vsStartExhaustInputDate") != null
				&& httpServletRequest.getParameter("vsEndExhaustInputDate") != null
				&& httpServletRequest.getParameter("vsStartExhaustInputDate").trim().length() > 0
				&& httpServletRequest.getParameter("vsEndExhaustInputDate").trim().length() > 0) {
			// Both dates must be present and non-blank; if only one is given, no date filter is
			// applied at all.
			vsStartExhaustInputDate = httpServletRequest.getParameter("vsStartExhaustInputDate").replace("'", "''");
			vsEndExhaustInputDate = httpServletRequest.getParameter("vsEndExhaustInputDate").replace("'", "''");

			// 这里一定是闭区间
			strWhereCondition = strWhereCondition + " AND InputTime >= SYLARIX_to_date('" + vsStartExhaustInputDate
					+ "','yyyy-mm-dd') " + "AND InputTime <= SYLARIX_to_date('" + vsEndExhaustInputDate
					+ "','yyyy-mm-dd')";

		}

		// 当前页
		if (httpServletRequest.getParameter("pageNo") != null) {
			// A non-numeric pageNo throws NumberFormatException; without the parameter the first
			// page is shown.
			recPageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
		} else {
			recPageNo = 1;// 第一次查询
		}

		// 每页显示记录数
		if (httpServletRequest.getParameter("rowsPerPage") != null) {

			rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
		} else {
			// The default page size comes from the sysconst.ROWS_PERPAGE setting.
			rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
		}

		// On a page turn the saved condition replaces the one built above; if the session no
		// longer holds it, the freshly built one is used. A new search overwrites the saved
		// condition.
		if (httpServletRequest.getParameter("conditions") != null) {// 判断是否是翻页
			String savedCondition = (String) httpServletRequest.getSession().getAttribute("AnnulQueryConditions");
			if (savedCondition != null) {
				strWhereCondition = savedCondition; // 从会话中获得上次查询时生成的查询条件
			}
		} else {
			httpServletRequest.getSession().setAttribute("AnnulQueryConditions", strWhereCondition);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
					"execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - ceshi[UIAnnulQueryFacade.java]conditions"
							+ strWhereCondition);
		}
		if (logger.isDebugEnabled()) {
			logger.debug(
					"execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - ceshi[UIAnnulQueryFacade.java]pageNo"
							+ recPageNo);
		}
		if (logger.isDebugEnabled()) {
			logger.debug(
					"execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - ceshi[UIAnnulQueryFacade.java]rowsPerPage"
							+ rowsPerPage);
		}

		// 执行分页查询
		pageRecord = uiVsExhaustAction.findByConditions(strWhereCondition, recPageNo, rowsPerPage); // 把strWhereCondition传入uiAction中执行查询

		// 将查询结果以PageDto的形式返回
		pageDto.setPageNo(recPageNo);
		pageDto.setRowsPerPage(rowsPerPage);
		// The total page count comes from the PageRecord, so the view can bound its page links.
		pageDto.setTotalPage(pageRecord.getTotalPageCount());

		// 获得page结果
		recollection = pageRecord.getResult(); // 将返回的PageRecord对象变成Collection对象

		// 设置requst
		httpServletRequest.setAttribute("VsExhaustList", recollection); // 为request存入"VsExhaustList",并与正在操作的dto对象关联
		httpServletRequest.setAttribute("PageDto", pageDto); // 为request存入PageDto,与分页信息关联
		httpServletRequest.setAttribute("conditions", strWhereCondition); // 为request存入"conditions",与查询需求关联

		return actionMapping.findForward(forwarding);
	}

}
