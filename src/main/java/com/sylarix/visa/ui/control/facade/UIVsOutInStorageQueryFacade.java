/*
 * Serves the storage in/out query page through Struts by turning request fields into query
 * conditions, then returning either every matching row for an Excel export or one page of rows
 * with paging data. UIVsOutInStorageQueryAction builds the condition string and runs both kinds of
 * query, each ordered by "StatisCode". The page number and page size come from request parameters,
 * falling back to page 1 and a configured default size.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.ui.control.action.UIVsOutInStorageQueryAction;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsOutInStorageQueryFacade extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception, UserException, SQLException {
		String conditions = "";
		int pageNo = 0;
		int rowsPerPage = 0;
		Collection c = null;
		UIVsOutInStorageQueryAction uiOutINStorageQueryAction = new UIVsOutInStorageQueryAction();
		PageDto pageDto = new PageDto();
		VisaResultDto newVisaResultDto = null;
		String forward = "success";
		String EditType = request.getParameter("EditType");
		String strOrderWay = "StatisCode";
		// The condition string is built once, before the paging parameters are read, and is shared
		// by the export path and the paged path.
		conditions = uiOutINStorageQueryAction.GetQuerySQL(request);
		if (request.getParameter("pageNo") != null) {
			// A non-numeric pageNo or rowsPerPage parameter, or a non-numeric configured default,
			// makes Integer.parseInt throw NumberFormatException.
			pageNo = Integer.parseInt(request.getParameter("pageNo"));
		} else {
			pageNo = 1;
		}
		if (request.getParameter("rowsPerPage") != null) {
			rowsPerPage = Integer.parseInt(request.getParameter("rowsPerPage"));
		} else {
			rowsPerPage = Integer.parseInt(AppConfig
					.get("sysconst.MARKQUERY_ROWS_PERPAGE"));
		}

		// The Excel branch runs the unpaged query and returns before the row-limit check below, so
		// an export is not capped by MARKDETAILQUERY_LIMIT_COUNT.
		if ("excel".equals(EditType)) {
			forward = "excel";
			newVisaResultDto = uiOutINStorageQueryAction.getResultDto(
					conditions, strOrderWay);
			Collection vsOutInStorageQueryListviewAll = newVisaResultDto
					.getCollection();
			request.setAttribute("vsOutInStorageQueryListviewAll",
					vsOutInStorageQueryListviewAll);
			return (mapping.findForward(forward));

		}
		newVisaResultDto = uiOutINStorageQueryAction.getResultDto(conditions,
				strOrderWay, pageNo, rowsPerPage);
		// A paged result whose total row count is above the configured limit is rejected with a
		// UserException, so no list or page data is put in the request.
		if (newVisaResultDto.getRowsCount() > Integer.parseInt(AppConfig
				.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT"))) {
			throw new UserException(
					-98,
					-1200,
					"UIVsOutInStorageQuery",
					"查询记录超过"
							+ AppConfig
									.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT")
							+ "条，请增加查询条件！");
		}

		c = newVisaResultDto.getCollection();
		request.setAttribute("vsOutInStorageQueryListview", c);

		pageDto.setPageNo(pageNo);
		int pageCount = 1;
		// Ceiling division: 25 rows at 10 per page gives 25 % 10 = 5, so 25 / 10 + 1 = 3 pages; 20
		// rows gives exactly 2 pages, and 0 rows gives 0 pages.
		if (newVisaResultDto.getRowsCount() % rowsPerPage == 0) {
			pageCount = newVisaResultDto.getRowsCount() / rowsPerPage;
		} else {
			pageCount = newVisaResultDto.getRowsCount() / rowsPerPage + 1;
		}
		pageDto.setTotalPage(pageCount);
		pageDto.setRowsPerPage(rowsPerPage);
		pageDto.setRowsPerPage(rowsPerPage);
		request.setAttribute("pageDto", pageDto);
		return (mapping.findForward(forward));
	}
}
