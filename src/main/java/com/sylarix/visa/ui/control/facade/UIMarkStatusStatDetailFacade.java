/*
 * Shows document details for one document code, user, status and serial-number range, with
 * optional Excel export. The table set comes from an accepted tableType parameter or is otherwise
 * derived from the status. The filter is either rebuilt from parameters or reused from the session
 * key MarkStatusStatDetailConditions. UIMarkDetailQueryAction then checks the row count against
 * the limit, fetches one page, and for export also fetches the full set.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.ui.control.action.UIMarkDetailQueryAction;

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
 * Description: 按单证状态和号段查询单证明细，可导出Excel
 * </p>
 */

public class UIMarkStatusStatDetailFacade extends Action {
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
		String startVisaSerialNo = request.getParameter("startVisaSerialNo");
		String endVisaSerialNo = request.getParameter("endVisaSerialNo");
		String visaStatus = request.getParameter("visaStatus");
		String tableType = "";
		String orderWay = " ORDER BY visaSerialNo";
		String forward = "success";
		request.setAttribute("startVisaSerialNo", startVisaSerialNo);
		request.setAttribute("endVisaSerialNo", endVisaSerialNo);
		// 未指定表（或指定的不是本查询所用的表）时按单证状态选择查询的表
		if ("VsUnUsedMark".equals(request.getParameter("tableType"))
				|| "VsMark|VsMarkHis".equals(request.getParameter("tableType"))
				|| "VsUnUsedMark|VsMark|VsMarkHis".equals(request.getParameter("tableType"))) {
			// Only these three exact table strings are accepted from the request and echoed as a
			// request attribute. Anything else falls through to a choice based on status.
			tableType = request.getParameter("tableType");
			request.setAttribute("tableType", tableType);
		} else if (visaStatus
				.equals(AppConfig.get("sysconst.VISASTATUS.STORAGE"))
				|| visaStatus
						.equals(AppConfig.get("sysconst.VISASTATUS.PROVIDED"))
				|| visaStatus
						.equals(AppConfig
								.get("sysconst.VISASTATUS.RECYCLEREGIST"))
				|| visaStatus
						.equals(AppConfig
								.get("sysconst.VISASTATUS.RECYCLECONFIRM"))) {
			// Storage, provided, recycle-registered and recycle-confirmed statuses are read from
			// the unused-documents table.
			tableType = "VsUnUsedMark";

		} else if (visaStatus.equals(AppConfig
				.get("sysconst.VISASTATUS.USEREADY"))
				|| visaStatus.equals(AppConfig
						.get("sysconst.VISASTATUS.USED"))
				|| visaStatus.equals(AppConfig
						.get("sysconst.VISASTATUS.LOSE"))
				|| visaStatus.equals(AppConfig
						.get("sysconst.VISASTATUS.ANNUL"))
				|| visaStatus.equals(AppConfig
						.get("sysconst.VISASTATUS.STOPREGIST"))
				|| visaStatus.equals(AppConfig
						.get("sysconst.VISASTATUS.STOPCONFIRM"))
				|| visaStatus.equals(AppConfig
						.get("sysconst.VISASTATUS.WRITEOFF"))) {
			// The remaining listed statuses map to the used and history tables. A status matching
			// neither list leaves tableType empty. visaStatus must be non-null when no accepted
			// tableType is given.
			tableType = "VsMark|VsMarkHis";
		}
		UIMarkDetailQueryAction markDetailQueryAction = new UIMarkDetailQueryAction();
		String editType = request.getParameter("EditType");
		// The stored filter is reused only when a conditions parameter is present and the session
		// holds one. The table set above is still decided from this request's parameters.
		if (request.getParameter("conditions") != null
				&& request.getSession().getAttribute("MarkStatusStatDetailConditions") != null) {
			conditions = (String) request.getSession().getAttribute("MarkStatusStatDetailConditions");
			request.setAttribute("conditions", conditions);
		} else {
			// Building needs all five parameters, each with its quotes doubled. The serial range
			// is inclusive at both ends, so 0001 to 0100 keeps both 0001 and 0100.
			conditions = " visaCode='" + visaCode.replace("'", "''") + "'"
					+ " AND userCode='" + userCode.replace("'", "''") + "'"
					+ " AND visaStatus='" + visaStatus.replace("'", "''") + "'"
					+ " AND visaSerialNo>='" + startVisaSerialNo.replace("'", "''")
					+ "'" + " AND visaSerialNo<='" + endVisaSerialNo.replace("'", "''") + "'";
			request.getSession().setAttribute("MarkStatusStatDetailConditions", conditions);
		}
		count = markDetailQueryAction.getRowsCount(tableType, orderWay,
				conditions, request);
		// More rows than the configured limit sends the request to the error forward, with a
		// UserException under Globals.EXCEPTION_KEY, before any rows are fetched.
		if (count > Integer.parseInt(AppConfig
				.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT"))) {
			request.setAttribute(Globals.EXCEPTION_KEY, new UserException(-98,
					-1200, "UIMarkQueryInputFacade", "查询记录超过"
							+ AppConfig
									.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT")
							+ "条，请增加查询条件！"));
			return mapping.findForward("error");
		}
		pr = markDetailQueryAction.MarkQueryfindByConditions(tableType,
				orderWay, conditions, request);
		col = pr.getResult();
		request.setAttribute("tableType", tableType);
		request.setAttribute("conditions", conditions);
		request.setAttribute("markStatusStatDetailList", col);
		// EditType must be present here. For excel, the full result from findByConditions is added
		// beside the paged list and the excel forward is used.
		if (editType.equals("excel")) {
			forward = "excel";
			Collection coldetailAll = markDetailQueryAction
					.findByConditions(tableType, orderWay, conditions,
							request);
			request.setAttribute(editType, "excel");
			request.setAttribute("markStatusStatDetailListAll", coldetailAll);
		}
		return mapping.findForward(forward);
	}
}
