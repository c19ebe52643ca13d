/*
 * Runs an out-of-stock document query for one organisation and can also feed an Excel export. The
 * filter on visaCode is built once and kept in the session under MarkOutQuantityConditions.
 * UIMarkOutQuantityAction receives it together with comCode and counts the matching rows. Unless
 * the count exceeds the configured limit, the action returns one page for markOutQuantityList.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.ui.control.action.UIMarkOutQuantityAction;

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
 * Description: 按机构查询出库单证，可导出Excel
 * </p>
 */
public class UIMarkOutQuantityFacade extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String conditions = "";
		String strVisaCode = "";
		int count = 0;
		Collection col = null, colAll = null;
		PageRecord pr = null;
		String tmpVisaCode = request.getParameter("visaCode");
		String tmpComCode = request.getParameter("comCode");
		request.setAttribute("comCode", tmpComCode);
		String forward = "success";
		String editType = request.getParameter("EditType");

		// A new filter is built unless the request carries a conditions parameter and the session
		// already holds one. In that case the stored filter is reused and the parameter's text is
		// ignored.
		if (request.getParameter("conditions") == null
				|| request.getSession().getAttribute("MarkOutQuantityConditions") == null) {
			conditions = " visaCode='"
					+ (tmpVisaCode == null ? null : tmpVisaCode.replace("'", "''"))
					+ "'";
			if (editType != null) {
				// The attribute is named by the EditType value itself, so EditType=excel sets an
				// attribute called excel to list.
				request.setAttribute(editType, "list");
			}
			request.setAttribute("conditions", conditions);
			request.getSession().setAttribute("MarkOutQuantityConditions", conditions);
		} else {

			conditions = (String) request.getSession().getAttribute("MarkOutQuantityConditions");
			request.setAttribute("conditions", conditions);
		}
		UIMarkOutQuantityAction markOutQuantityAction = new UIMarkOutQuantityAction();
		count = markOutQuantityAction.getCount(tmpComCode, conditions, request);
		if (count > Integer.parseInt(AppConfig
				.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT"))) {

			request.setAttribute(Globals.EXCEPTION_KEY, new UserException(-98,
					-1200, "UIMarkOutQuantityFacade", "查询记录超过"
							+ AppConfig.get("sysconst.MARKQUERY_LIMIT_COUNT")
							+ "条，请增加查询条件！"));
			return mapping.findForward("error");
		}
		pr = markOutQuantityAction.findByConditions(tmpComCode, conditions,
				request);
		col = pr.getResult();
		request.setAttribute("markOutQuantityList", col);
		// For export the paged result stays in place, and OutQuantityAll also loads the full
		// result set. The excel attribute is overwritten and the excel forward is used.
		if ("excel".equals(editType)) {
			forward = "excel";
			colAll = markOutQuantityAction.OutQuantityAll(tmpComCode,
					conditions, request);
			request.setAttribute(editType, "excel");
			request.setAttribute("markOutQuantityListAll", colAll);
		}
		return mapping.findForward(forward);
	}
}
