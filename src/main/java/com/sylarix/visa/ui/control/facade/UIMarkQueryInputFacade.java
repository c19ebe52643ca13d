/*
 * Runs a document query whose filter UIVsVisaAction derives from the request. One page of matching
 * rows is exposed as markQueryListview before the success forward.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.ui.control.action.UIVsVisaAction;
import com.sylarix.visa.ui.control.viewhelper.MarkQueryViewHelper;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Title: 签证系统(Visa System)
 * </p>
 * <p>
 * Description: 按页面输入的条件查询单证
 * </p>
 */
public class UIMarkQueryInputFacade extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String conditions = "";
		String strVisaCode = "";
		int count = 0;
		Collection col = null;
		PageRecord pr = null;

		UIVsVisaAction vsVisaAction = new UIVsVisaAction();
		MarkQueryViewHelper markQueryViewHelper = new MarkQueryViewHelper();

		// The filter string is passed on unchanged, and no row-count limit is checked before the
		// fetch.
		conditions = vsVisaAction.requestQueryConditions(request);
		pr = vsVisaAction.MarkQueryfindByConditions(conditions, request);
		col = pr.getResult();
		request.setAttribute("markQueryListview", col);
		return mapping.findForward("success");
	}
}
