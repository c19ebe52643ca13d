/*
 * Prepares the signed write-off callback entry page. After the session check, the helper fills the
 * view object from the request, VisaStatus is set to "01" for the batch number query, and control
 * goes to "init".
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

public class UIWriteOffBackBeforeInputFacade extends Action {
	
	private static Log logger = LogFactory.getLog(UIVsDrawBeforeInputFacade.class);
	
	public UIWriteOffBackBeforeInputFacade() {}


//发票签回销录入(录入时，候选批次号查询的编辑条件)
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();
		//添加session超时验证
		if ((String) request.getSession().getAttribute("UserCode") == null) {
			request.setAttribute("org.apache.struts.action.EXCEPTION",
					new UserException(-98, -1200, "UIUseReadyInputFacade", "用户session超时，请重新登陆！"));
			return actionMapping.findForward("AdminTimeOut");
		}
		//给导入的ViewObject赋值
		markInputViewHelper.requestBeforeInputIni(request);
		//设置页面批次号状态
		request.setAttribute("VisaStatus", "01");

		// Reached on every path except timeout; exceptions from the helper are not caught and pass
		// to Struts.
		return actionMapping.findForward("init");
	}
}
