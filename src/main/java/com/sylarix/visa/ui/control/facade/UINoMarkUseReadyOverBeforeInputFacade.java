/*
 * Prepares the entry form for ending a NoMark use-ready period. It rejects an expired session, has
 * the input view helper fill the request defaults and forwards to init. It follows the use-ready
 * preparation except that it sets no VisaStatus.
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


public class UINoMarkUseReadyOverBeforeInputFacade extends Action {
  private static Log logger = LogFactory.getLog(UINoMarkUseReadyOverBeforeInputFacade.class);

  public ActionForward execute
      (ActionMapping actionMapping,
       ActionForm actionForm,
       HttpServletRequest request,
       HttpServletResponse response) throws Exception {



    MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();

    // No UserCode in the session sends the user to AdminTimeOut with a re-login message before any
    // form setup.
    if ((String)request.getSession().getAttribute("UserCode") == null) {
      request.setAttribute("org.apache.struts.action.EXCEPTION",
                           new UserException( -98, -1200, "UIUseReadyInputFacade",
                                             "用户session超时，请重新登陆！"));
      return actionMapping.findForward("AdminTimeOut");
    }

    // The helper fills the request defaults that the init page needs.
    markInputViewHelper.requestBeforeInputIni(request);

    return actionMapping.findForward("init");
  }

}
