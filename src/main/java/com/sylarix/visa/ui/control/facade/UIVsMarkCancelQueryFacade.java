/*
 * Runs the cancel-mark query for one page. UIVsMarkCancelQueryAction turns the request into a
 * condition string, then returns that page's rows together with the total row count. If the total
 * exceeds the configured detail-query ceiling, execute throws before anything is exposed.
 * Otherwise the rows and a PageDto with page number, page count and page size go to the success
 * page.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.ui.control.action.UIVsMarkCancelQueryAction;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsMarkCancelQueryFacade extends Action {

	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse HttpServletResponse) throws Exception, UserException, SQLException
	{
		// 查询SQL
		String conditions = "";
		// 页码
		int pageNo = 0;
		// 每页行数
		int rowsPerPage = 0;
		// 返回查询总记录条数
		int count = 0;

		httpServletRequest.getSession();
		// 查询返回的结果集
		Collection collection = null;
		PageRecord pageRecord = null;
		UIVsMarkCancelQueryAction uiVsMarkCancelQueryAction = new UIVsMarkCancelQueryAction();
		PageDto pageDto = new PageDto();
		VisaResultDto visaResultDto = new VisaResultDto();
		
		//查询结果排序方式
		String strOrderWay = httpServletRequest.getParameter("OrderWay");
		
		// The condition is built from the request before the paging values are read.
		conditions = uiVsMarkCancelQueryAction.GetQuerySQL(httpServletRequest);
		
		// Page defaults are page 1 and sysconst.MARKQUERY_ROWS_PERPAGE.
		if (httpServletRequest.getParameter("pageNo") != null) {
			pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
		} else {
			pageNo = 1;
		}
		if (httpServletRequest.getParameter("rowsPerPage") != null) {
			rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
		} else {
			rowsPerPage = (Integer.parseInt(AppConfig.get("sysconst.MARKQUERY_ROWS_PERPAGE")));
		}
		//根据查询SQL、页码、每页行数 进行查询，返回查询结果和总条数
		visaResultDto = uiVsMarkCancelQueryAction.getResultDto(conditions, strOrderWay, pageNo, rowsPerPage);
		
		//查询记录数超过上限时提示增加查询条件
		if(visaResultDto.getRowsCount() > Integer.parseInt(AppConfig.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT"))){
			// The check uses the total row count, not the page size: above
			// MARKDETAILQUERY_LIMIT_COUNT the UserException leaves execute and no list is set.
			throw new UserException(-98, -1200, "UIVsMarkCancelQuery","查询记录超过" + AppConfig.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT")+ "条，请增加查询条件！");
		}
		collection = visaResultDto.getCollection();
		//设置到前台显示的列表域
		httpServletRequest.setAttribute("vsMarkCancelQueryListview", collection);
		
		// The requested page number is stored as given, without checking it against the page
		// count.
		pageDto.setPageNo(pageNo);
		// 计算总共页数
		int pageCount = 1;
		// This is ceiling division. For example, 45 rows at 20 per page gives 45 % 20 = 5, so 2 +
		// 1 = 3 pages; 40 rows gives 2 pages, and 0 rows gives 0 pages.
		if (visaResultDto.getRowsCount() % rowsPerPage == 0) {
			pageCount = visaResultDto.getRowsCount() / rowsPerPage;
		} else {
			pageCount = visaResultDto.getRowsCount() / rowsPerPage + 1;
		}
		pageDto.setTotalPage(pageCount);
		pageDto.setRowsPerPage(rowsPerPage);
		
		httpServletRequest.setAttribute("pageDto", pageDto);
		return actionMapping.findForward("success");
	}
}
