/*
 * Prepares the input page for recording lost visas. When the session has no "UserCode", it stores
 * a timeout UserException and forwards to "AdminTimeOut". Otherwise it loads codes of type
 * VisaLoseReason into the request as "prpDcodeDtoList" and lets MarkInputViewHelper fill the
 * page's select data. It then sets VisaStatus to "01" and forwards to "init".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.ui.control.action.UIPrpDcodeAction;
import com.sylarix.visa.ui.control.viewhelper.MarkInputViewHelper;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UILoseBeforeInputFacade extends Action 
{
    private static Log logger = LogFactory.getLog(UIAnnulBeforeInputFacade.class);


	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest httpServletRequest,
            HttpServletResponse httpServletResponse) throws Exception 
    {
	   MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();
       if(((String)httpServletRequest.getSession().getAttribute("UserCode")==null))
       {
	      httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",
		  new UserException(-98,-1200,"UIUseReadyInputFacade","\u7528\u6237session\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u767b\u9646\uff01"));
	      return actionMapping.findForward("AdminTimeOut");
       }
       UIPrpDcodeAction uiPrpDcodeAction = new UIPrpDcodeAction();
       //加载VisaLoseReason类型
	   Collection prpDcodeList = uiPrpDcodeAction.findByConditions(" codetype='VisaLoseReason' ");
	   httpServletRequest.setAttribute("prpDcodeDtoList",prpDcodeList);
	   //加载页面select框数据
       markInputViewHelper.requestBeforeInputIni(httpServletRequest);
       // The lose-back preparation page also forwards to "init" but sets "05". Apart from the
       // reason codes, this value is the only request data the two set differently.
       httpServletRequest.setAttribute("VisaStatus","01");
       return actionMapping.findForward("init");
    }
}
