/*
 * Readies the input page for a batch of marks. After checking that the session holds a UserCode,
 * it lets MarkInputViewHelper initialise the request, sets VisaStatus to "01" and forwards to
 * "init", or to "destroyinit" when UIAction asks for it.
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

public class UIAnnulBeforeInputFacade extends Action {
	private static Log logger = LogFactory
			.getLog(UIAnnulBeforeInputFacade.class);

	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse)
			throws Exception {
		MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();
		String strUIAction = httpServletRequest.getParameter("UIAction");
		String forwarding = "init";
		String strUserCode = (String) httpServletRequest.getSession()
				.getAttribute("UserCode");
		// With no UserCode in the session, a UserException is stored under the Struts exception
		// key and control goes to "AdminTimeOut" before any initialisation runs.
		if (strUserCode == null) {
			httpServletRequest.setAttribute(
					"org.apache.struts.action.EXCEPTION", new UserException(-98,
							-1200, "UIUseReadyInputFacade", "用户session超时，请重新登陆！"));
			return actionMapping.findForward("AdminTimeOut");
		}
		markInputViewHelper.requestBeforeInputIni(httpServletRequest);
		httpServletRequest.setAttribute("VisaStatus", "01");
		// Only the exact value "destroyinit" changes the forward; any other or absent UIAction
		// falls back to "init".
		if (strUIAction != null && strUIAction.equals("destroyinit") ) {
			forwarding = strUIAction;
		}
		return actionMapping.findForward(forwarding);
	}

}
