/*
 * Runs an in-stock document detail query for one document code and organisation. A SQL filter is
 * built from visaCode, comCode and five configured status values, and it is kept in the session.
 * UIMarkDetailQueryAction then counts the matching rows across three tables. Above the configured
 * limit the error forward is taken; otherwise one page of rows is exposed as
 * vsMarkStorageQueryDetailListview.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.ui.control.action.UIMarkDetailQueryAction;

import java.sql.SQLException;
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
 * Description: 按单证代码和机构查询在库单证明细
 * </p>
 */
public class UIMarkInQuantityFacade extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws java.lang.Exception, UserException, SQLException {
		String conditions = "";
		String strVisaCode = "";
		int count = 0;
		request.getSession();
		Collection col = null;
		PageRecord pr = null;
		// 查询涉及的表名
		String tableName = "VsUnUsedMark|VsMark|VsMarkHis";
		String orderBy = "ORDER BY visaCode,userCode,useDate";
		String tmpVisaCode = request.getParameter("visaCode");
		String tmpComCode = request.getParameter("comCode");
		String tmpStartSerialNo = request.getParameter("startSerialNo");
		String tmpEndSerialNo = request.getParameter("endSerialNo");
		if (conditions.equals("")) {
			// Quotes are doubled by escapeSql, so visaCode A'1 yields VisaCode ='A''1'. A missing
			// parameter becomes the text null inside the quotes.
			conditions = " VisaCode ='" + escapeSql(tmpVisaCode) + "'" + " AND ComCode='"
					+ escapeSql(tmpComCode) + "'" + " AND (VisaStatus='"
					+ AppConfig.get("sysconst.VISASTATUS.STORAGE") + "'"
					+ " or VisaStatus='"
					+ AppConfig.get("sysconst.VISASTATUS.PROVIDED") + "'"
					+ " or VisaStatus='"
					+ AppConfig.get("sysconst.VISASTATUS.USEREADY") + "'"
					+ " or VisaStatus='"
					+ AppConfig.get("sysconst.VISASTATUS.RECYCLEREGIST") + "'"
					+ " or VisaStatus='"
					+ AppConfig.get("sysconst.VISASTATUS.RECYCLECONFIRM")
					+ "')";
			request.setAttribute("conditions", conditions);
			// Only a request without a conditions parameter stores the freshly built filter, so
			// the session copy is the one built on the initial query.
			if (request.getParameter("conditions") == null) {
				request.getSession().setAttribute(
						"UIMarkInQuantityFacade.conditions", conditions);
			}
		}
		// When a conditions parameter arrives and a session copy exists, the stored filter
		// replaces the one just built. The parameter's own text is never put into the SQL.
		if (request.getParameter("conditions") != null
				&& request.getSession().getAttribute(
						"UIMarkInQuantityFacade.conditions") != null) {
			conditions = (String) request.getSession().getAttribute(
					"UIMarkInQuantityFacade.conditions");
			request.setAttribute("conditions", conditions);
		}

		UIMarkDetailQueryAction markQueryAction = new UIMarkDetailQueryAction();
		count = markQueryAction.getRowsCount(tableName, orderBy, conditions,
				request);
		// The test is strictly greater than, so with a limit of 500, 500 rows pass and 501 go to
		// the error forward. The configured value must parse as an int, or parseInt throws
		// NumberFormatException.
		if (count > Integer.parseInt(AppConfig
				.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT"))) {

			request.setAttribute(Globals.EXCEPTION_KEY, new UserException(-98,
					-1200, "MARKDETAILQUERY_LIMIT_COUNT", "查询记录超过"
							+ AppConfig
									.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT")
							+ "条，请增加查询条件！"));
			return mapping.findForward("error");
		}

		pr = markQueryAction.MarkQueryfindByConditions(tableName, orderBy,
				conditions, request);
		col = pr.getResult();
		col = pr.getResult();
		request.setAttribute("vsMarkStorageQueryDetailListview", col);

		return mapping.findForward("success");
	}

	/**
	 * Doubling each single quote keeps the value inside one SQL string literal. Null is returned
	 * as null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
