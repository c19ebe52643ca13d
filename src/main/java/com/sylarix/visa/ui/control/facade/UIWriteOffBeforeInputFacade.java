/*
 * Opens the write-off input form. After the session UserCode check,
 * MarkInputViewHelper.requestBeforeInputIni fills the request, then VisaStatus is set to "01" and
 * control forwards to "init".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.ui.control.viewhelper.MarkInputViewHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIWriteOffBeforeInputFacade extends Action {
	private static Log logger = LogFactory
			.getLog(UIVsDrawBeforeInputFacade.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();
		// 获取session中的usercode，防止session中的usercode超时而抛出异常
		if ((String) request.getSession().getAttribute("UserCode") == null) {
			request
					.setAttribute(
							"org.apache.struts.action.EXCEPTION",
							new UserException(-98, -1200, "UIUseReadyInputFacade",
									"用户session超时，请重新登陆！"));
			return mapping.findForward("AdminTimeOut");
		}
		// Runs only for requests with a logged-in user. Because setAttribute replaces any earlier
		// value, the VisaStatus set next wins if the helper used the same key.
		markInputViewHelper.requestBeforeInputIni(request);
		// request赋予初值的特殊设置
		request.setAttribute("VisaStatus", "01");
		return mapping.findForward("init");
	}

}
