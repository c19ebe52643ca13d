/*
 * Guards the page shown before entering no-document usage records. A request whose session lacks a
 * UserCode attribute is turned into a timeout error. Otherwise the mark-input view helper prepares
 * the request and control forwards to the input page.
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

/**
 * <p>Title用户在调用使用无单证单证保存页面前，对输入界面的校验</p>
 */

public class UINoMarkUsedBeforeInputFacade extends Action {

	private static Log logger = LogFactory.getLog(UINoMarkUsedBeforeInputFacade.class);

	public ActionForward execute( ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws Exception {
		MarkInputViewHelper markInputViewHelper=new MarkInputViewHelper();//将值传入辅助类
        
		// The error is stored under the Struts exception request key so the AdminTimeOut view can
		// show it, and the helper is not invoked for an expired session.
		if((String)httpServletRequest.getSession().getAttribute("UserCode")==null){
			httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98,-1200,"UIUseReadyInputFacade","用户session超时，请重新登陆！"));
			return actionMapping.findForward("AdminTimeOut");
		}

		markInputViewHelper.requestBeforeInputIni(httpServletRequest);
		return actionMapping.findForward("init");
	}

}
