/*
 * A Struts action whose execute ignores the form and request and always looks up the mapping's
 * "success" forward. prepareQuery and prepareInsert are empty hooks for entering the query and
 * insert screens.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.web.control.BaseProcessAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsPrintTemplateAction extends BaseProcessAction {
	public void UIVsPrintTemplateAction() {

	}

	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws Exception {
		String forward = "";
		forward = "success";

		// findForward resolves "success" against this action's mapping configuration.
		return actionMapping.findForward(forward);
	}

	/**
	 * 进入查询界面，需完成的工作
	 */
	public void prepareQuery(HttpServletRequest request,
			HttpServletResponse response) {

	}

	/**
	 * 进入新增界面需完成的工作
	 */
	public void prepareInsert(HttpServletRequest request,
			HttpServletResponse response) {

	}
}
