/*
 * Handles a mark storage quantity request filtered by visaCode alone. The condition is built and
 * stored in the session on a fresh query, and reused from the session when the request carries
 * "conditions". comCode is passed separately to each UIMarkStorageQuantityAction call: the count,
 * the page fetch and the full export. A count over the configured limit ends at the "error"
 * forward; otherwise the page goes to "markStorageQuantityList", and for EditType "excel" the full
 * result also goes to "markStorageQuantityListAll" before the "excel" forward.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.ui.control.action.UIMarkStorageQuantityAction;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIMarkStorageQuantityFacade extends Action {

	public UIMarkStorageQuantityFacade() {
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
		String comCode = httpservletrequest.getParameter("comCode");
		String forward = "success";
		String EditType = httpservletrequest.getParameter("EditType");
		// The condition is rebuilt unless both the "conditions" parameter and a saved session
		// condition exist.
		if (httpservletrequest.getParameter("conditions") == null
				|| httpservletrequest.getSession().getAttribute("MarkStorageQuantityConditions") == null) {
			// Single quotes in visaCode are doubled, and a null visaCode produces visaCode='null'
			// as text.
			conditions = " visaCode='"
					+ (visaCode == null ? null : visaCode.replace("'", "''"))
					+ "'";
			if (EditType != null) {
				// The attribute is named after the EditType value, and for "excel" it is
				// overwritten further down.
				httpservletrequest.setAttribute(EditType, "list");
			}
			httpservletrequest.setAttribute("conditions", conditions);
			httpservletrequest.getSession().setAttribute("MarkStorageQuantityConditions", conditions);
		} else {
			// On reuse the visaCode parameter is ignored and only the session filter applies,
			// while comCode is still read fresh from this request.
			conditions = (String) httpservletrequest.getSession().getAttribute("MarkStorageQuantityConditions");
			httpservletrequest.setAttribute("conditions", conditions);
		}
		UIMarkStorageQuantityAction uiMarkStorageQuantityAction = new UIMarkStorageQuantityAction();
		
		count = uiMarkStorageQuantityAction.getCount(comCode, conditions,
				httpservletrequest);
		// Checking the count before findByConditions keeps an oversized query from loading rows
		// and routes it to "error" with the UserException.
		if (count > Integer.parseInt(AppConfig
				.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT"))) {
			httpservletrequest.setAttribute(
					Globals.EXCEPTION_KEY, new UserException(-98,
							-1200,
							"UIMarkStorageQuantityFacade",
							"查询记录超过"
									+ AppConfig
											.get("sysconst.MARKQUERY_LIMIT_COUNT")
									+ "条，请增加查询条件！"));
			return actionMapping.findForward("error");
		}

		pageRecord = uiMarkStorageQuantityAction.findByConditions(comCode,
				conditions, httpservletrequest);
		collection = pageRecord.getResult();
		httpservletrequest.setAttribute("markStorageQuantityList", collection);
		
		if ("excel".equals(EditType)) {
			forward = "excel";
			Collection collectionAll = uiMarkStorageQuantityAction
					.StorageQuantityAll(comCode, conditions,
							httpservletrequest);
			httpservletrequest.setAttribute(EditType, "excel");
			httpservletrequest.setAttribute("markStorageQuantityListAll",
					collectionAll);
		}

		return actionMapping.findForward(forward);
	}
}
