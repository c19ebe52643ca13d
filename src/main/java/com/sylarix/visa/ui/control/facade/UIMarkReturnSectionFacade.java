/*
 * Lists document serial-number sections from either VsMark or VsProvide, chosen by the tableName
 * parameter, for screen display or Excel export. Both branches build an equality filter from
 * request parameters with doubled quotes. UIMarkReturnSectionAction then counts and pages the
 * rows, or for export loads them all.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.ui.control.action.UIMarkReturnSectionAction;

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
 * Description: 按表名（VsMark或VsProvide）查询单证号段，可导出Excel
 * </p>
 */
public class UIMarkReturnSectionFacade extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String conditions = "";
		String strVisaCode = "";
		int count = 0;
		Collection col = null;
		PageRecord pr = null;
		String visaCode = request.getParameter("visaCode");
		String userCode = request.getParameter("userCode");
		String visaStatus = request.getParameter("visaStatus");
		String tableName = request.getParameter("tableName");
		// 号段条件只由服务端生成：页面不传号段，请求中的SQL片段不拼入查询
		String conditionsBetween = "1=1";
		String tableType = "";
		String forward = "success";
		String editType = request.getParameter("EditType");

		// tableName, visaCode and userCode must be present, and visaStatus too for VsMark, since
		// each is dereferenced. Any other table name leaves conditions and tableType empty.
		if (tableName.equals("VsMark")) {
			tableType = "VsMark";
			conditions = " visaCode='" + visaCode.replace("'", "''") + "'"
					+ " AND userCode='" + userCode.replace("'", "''") + "'"
					+ " AND visaStatus='" + visaStatus.replace("'", "''") + "'"
					+ " AND "
					+ conditionsBetween + " ORDER BY visaSerialNo";
		} else if (tableName.equals("VsProvide")) {
			tableType = "VsProvide";
			// For VsProvide the userCode parameter is matched against accepterCode. visaStatus is
			// ignored and no ORDER BY is appended.
			conditions = " visaCode='" + visaCode.replace("'", "''") + "'"
					+ " AND accepterCode='" + userCode.replace("'", "''") + "'"
					+ " AND " + conditionsBetween;
		}
		// EditType must be present. The row-count limit applies only to the on-screen path, so an
		// Excel export skips the count check.
		if (!editType.equals("excel")) {
			UIMarkReturnSectionAction markReturnSectionAction = new UIMarkReturnSectionAction();
			count = markReturnSectionAction.getCount(tableType, conditions,
					request);
			if (count > Integer.parseInt(AppConfig
					.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT"))) {

				request.setAttribute(Globals.EXCEPTION_KEY, new UserException(
						-98, -1200, "UIMarkStatusStatSectionFacade", "查询记录超过"
								+ AppConfig
										.get("sysconst.MARKQUERY_LIMIT_COUNT")
								+ "条，请增加查询条件！"));
				return mapping.findForward("error");
			}
			pr = markReturnSectionAction.findByConditions(tableType,
					conditions, request);
			col = pr.getResult();
			request.setAttribute("markReturnSectionList", col);
		}
		if (editType.equals("excel")) {
			forward = "excel";
			UIMarkReturnSectionAction markReturnSectionAction = new UIMarkReturnSectionAction();
			// Loads every matching row rather than a page, under markReturnSectionListAll.
			Collection colAll = markReturnSectionAction.statusSectionStatAll(
					tableType, conditions, request);
			request.setAttribute(editType, "excel");
			request.setAttribute("markReturnSectionListAll", colAll);
		}
		return mapping.findForward(forward);
	}
}
