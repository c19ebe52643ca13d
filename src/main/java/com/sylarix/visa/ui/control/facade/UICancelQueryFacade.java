/*
 * Lists cancellation records one page at a time. UIVsCancelAction turns the request into a
 * condition and counts the matches. When the count exceeds sysconst.QUERY_LIMIT_COUNT the query is
 * refused with a UserException. Otherwise the requested page is fetched, its rows are stored as
 * "cancelQueryListview" and the paging data as "pageDto", and control forwards to "success".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIVsCancelAction;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UICancelQueryFacade extends Action {

	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws Exception,
			UserException, SQLException {
		String conditions = "";
		int nPageNo = 0;
		int nRowPerPage = 0;
		int rowsCount = 0;
		httpServletRequest.getSession();
		Collection collection = null;		
		PageRecord pageRecord = null;
		UIVsCancelAction uiVsCancelAction = new UIVsCancelAction();
		PageDto pageDto = new PageDto();
		// 获取条件查询条件
		conditions = uiVsCancelAction.GetQueryConditions(httpServletRequest);
		// Counting comes before paging so that an oversized result is rejected before any page is
		// fetched. For example, with a limit of 500, 501 matches throw while exactly 500 pass.
		rowsCount = uiVsCancelAction.getRowsCount(conditions);
		// 查询记录超出定量，请求增加查询条件
		if (rowsCount > Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT"))) {
			throw new UserException(-98, -1200, "UICancelQueryFacade", "查询记录超过"+ AppConfig.get("sysconst.QUERY_LIMIT_COUNT")+"条，请增加查询条件！");
		}
		// 分页信息
		if (httpServletRequest.getParameter("pageNo") != null) {
			// pageNo and rowsPerPage fall back to 1 and sysconst.ROWS_PERPAGE when absent;
			// non-numeric values throw NumberFormatException.
			nPageNo = Integer.parseInt(httpServletRequest
					.getParameter("pageNo"));
		} else {
			nPageNo = 1;
		}
		if (httpServletRequest.getParameter("rowsPerPage") != null) {
			nRowPerPage = Integer.parseInt(httpServletRequest
					.getParameter("rowsPerPage"));
		} else {
			nRowPerPage = Integer.parseInt(AppConfig
					.get("sysconst.ROWS_PERPAGE"));
		}
		pageRecord = uiVsCancelAction.findByConditions(conditions, nPageNo,
				nRowPerPage); // 传查询条件
		collection = pageRecord.getResult();				
		httpServletRequest.setAttribute("cancelQueryListview", collection);//结果集存于页面Collection cancelQueryListview
		pageDto.setPageNo(nPageNo);// 分页信息
		pageDto.setTotalPage(pageRecord.getTotalPageCount());
		pageDto.setRowsPerPage(nRowPerPage);
		httpServletRequest.setAttribute("pageDto", pageDto);
		return actionMapping.findForward("success");
	}
}
