/*
 * Handles a mark status statistics request. On a fresh query it builds a condition string from
 * visaCode, userCode and visaStatus, picks the table set from the status, and saves the condition
 * in the session; on a follow-up request that carries "conditions" it reuses the saved string.
 * UIMarkStatusSectionStatAction is then asked for a row count first, and a count over the
 * configured limit ends at the "error" forward. Otherwise one page of rows is loaded, plus the
 * full set when EditType is "excel", and all results reach the view as request attributes.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.ui.control.action.UIMarkStatusSectionStatAction;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIMarkStatusStatSectionFacade extends Action {

	public UIMarkStatusStatSectionFacade() {
	}

	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpservletrequest,
			HttpServletResponse httpservletresponse) throws Exception{

		String conditions = "";
		String repolicyNo = "";
		int count = 0;
		Collection collection = null;
		PageRecord pageRecord = null;
		String visaCode = httpservletrequest.getParameter("visaCode");
		String userCode = httpservletrequest.getParameter("userCode");
		String visaStatus = httpservletrequest.getParameter("visaStatus");
		String tableType = "";
		String forward = "success";
		String EditType = httpservletrequest.getParameter("EditType");
		
		// A new condition string is built when the request has no "conditions" parameter or the
		// session has nothing saved yet, so reuse needs both to be present.
		if (httpservletrequest.getParameter("conditions") == null
				|| httpservletrequest.getSession().getAttribute("MarkStatusStatSectionConditions") == null) {
			// Each configured status code is trimmed before comparing. Statuses in this first
			// group search only VsUnUsedMark, statuses in the second group search VsMark and
			// VsMarkHis, and any other status leaves tableType empty.
			if (visaStatus  //库存中
					.equals(AppConfig.get("sysconst.VISASTATUS.STORAGE").trim())
					|| visaStatus
							.equals(AppConfig.get("sysconst.VISASTATUS.PROVIDED")
									.trim()) ||
					visaStatus.equals(AppConfig.get("sysconst.VISASTATUS.RECYCLEREGIST").trim())  ||
							visaStatus.equals(AppConfig.get("sysconst.VISASTATUS.RECYCLECONFIRM").trim())) {
					
				tableType = "VsUnUsedMark";
			} else if (visaStatus
					.equals(AppConfig.get("sysconst.VISASTATUS.USEREADY").trim())
					|| visaStatus.equals(AppConfig.get("sysconst.VISASTATUS.USED").trim())
					|| visaStatus.equals(AppConfig.get("sysconst.VISASTATUS.LOSE").trim()) //已遗失
					|| visaStatus.equals(AppConfig.get("sysconst.VISASTATUS.ANNUL").trim()) //已作废
					|| visaStatus.equals(AppConfig.get("sysconst.VISASTATUS.STOPREGIST").trim())
					|| visaStatus.equals(AppConfig.get("sysconst.VISASTATUS.STOPCONFIRM").trim())
					|| visaStatus.equals(AppConfig.get("sysconst.VISASTATUS.WRITEOFF").trim())) {
				tableType = "VsMark|VsMarkHis";
			}
			// Each value goes through escapeSql before it is put in quotes, so a userCode of A'B
			// is written as userCode='A''B'.
			conditions = " visaCode='" + escapeSql(visaCode) + "'" + " AND userCode='" + escapeSql(userCode) + "'"
					+ " AND visaStatus='" + escapeSql(visaStatus) + "'"
					+ " ORDER BY visaSerialNo";
			// The literal "storage" replaces the single-status filter with a fixed list of five
			// status codes and searches all three tables.
			if (visaStatus.equals("storage")) {
				conditions = " visaCode='" + escapeSql(visaCode) + "'" + " AND userCode='" + escapeSql(userCode) + "'"
				+ " AND (VisaStatus='01' or VisaStatus='02' or VisaStatus='03' or VisaStatus='07' or VisaStatus='08')"
				+ " ORDER BY visaSerialNo";
				tableType = "VsUnUsedMark|VsMark|VsMarkHis";
			}
			if (EditType != null) {
				// The EditType value itself is the attribute name, so EditType "excel" first sets
				// attribute "excel" to "list", and the export branch below then overwrites it with
				// "excel".
				httpservletrequest.setAttribute(EditType, "list");
			}
			httpservletrequest.setAttribute("tableType", tableType);
			httpservletrequest.setAttribute("conditions", conditions);
			// Saving the filter lets later requests that send "conditions" page through the same
			// rows without resending visaCode, userCode or visaStatus.
			httpservletrequest.getSession().setAttribute("MarkStatusStatSectionConditions", conditions);
		} else {
			conditions = (String) httpservletrequest.getSession().getAttribute("MarkStatusStatSectionConditions");
			// 只接受本查询所用的表组合
			if ("VsUnUsedMark".equals(httpservletrequest.getParameter("tableType"))
					|| "VsMark|VsMarkHis".equals(httpservletrequest.getParameter("tableType"))
					|| "VsUnUsedMark|VsMark|VsMarkHis".equals(httpservletrequest.getParameter("tableType"))) {
				tableType = httpservletrequest.getParameter("tableType");
			}
			httpservletrequest.setAttribute("tableType", tableType);
			httpservletrequest.setAttribute("conditions", conditions);
		}
		UIMarkStatusSectionStatAction uiMarkStatusSectionStatAction = new UIMarkStatusSectionStatAction();

		count = uiMarkStatusSectionStatAction.getCount(tableType, conditions,
				httpservletrequest);
		// The count is checked before any rows are fetched, so an oversized query never loads data
		// and reaches "error" with the UserException stored under the Struts exception key.
		if (count > Integer.parseInt(AppConfig
				.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT"))) {
			httpservletrequest.setAttribute(
					Globals.EXCEPTION_KEY, new UserException(-98,
							-1200,
							"UIMarkStatusStatSectionFacade",
							"查询记录超过"
									+ AppConfig
											.get("sysconst.MARKQUERY_LIMIT_COUNT")
									+ "条，请增加查询条件！"));
			return actionMapping.findForward("error");
		}

		pageRecord = uiMarkStatusSectionStatAction.findByConditions(tableType,
				conditions, httpservletrequest);
		collection = pageRecord.getResult();
		httpservletrequest.setAttribute("markStatusStatSectionList", collection);
		
		// Export keeps the paged list and also fetches the whole statistic set under a separate
		// attribute, then switches to the "excel" forward.
		if ("excel".equals(EditType)) {
			forward = "excel";
			Collection collectionAll = uiMarkStatusSectionStatAction
					.statusSectionStatAll(tableType, conditions,
							httpservletrequest);
			httpservletrequest.setAttribute(EditType, "excel");
			httpservletrequest.setAttribute("markStatusStatSectionListAll",
					collectionAll);
		}

		return actionMapping.findForward(forward);
	}

	/**
	 * Doubles every single quote so the value can sit inside a single-quoted literal; null stays
	 * null and is then concatenated as the text null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
