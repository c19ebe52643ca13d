/*
 * Dispatches on the UIAction parameter. "Prepare" only checks that a user is logged in. "submit"
 * runs the reinsurance red-reversal for a center and accounting period and shows the returned
 * message. For every value other than "submit", the request forwards to the mapping whose name
 * equals UIAction.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.bl.facade.BLHongChongReinsFacade;
import com.sylarix.utility.error.UserException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: 根据赔付确认的核赔权确认应收</p>
 * <p>Description: 根据赔付确认的核赔权确认应收</p>
 */
public class UIHongChongReinsFacade extends Action
{
    public ActionForward execute( ActionMapping    actionMapping,
                                  ActionForm       actionForm,
                                  HttpServletRequest  httpServletRequest,
                                  HttpServletResponse httpServletResponse
                                 )throws Exception, UserException{
        String forward=httpServletRequest.getParameter("UIAction");
        // UIAction must be present, because calling equals on a null forward throws before any
        // check runs.
        if(forward.equals("Prepare")){
        	HttpSession s = httpServletRequest.getSession();
            String loginUserCode = (String) s.getAttribute("UserCode");
            if(loginUserCode==null||"".equals(loginUserCode)){
            	// A missing or empty UserCode in the session is reported as a session timeout with
            	// codes -98 and -9999.
            	throw new UserException(-98,-9999,this.getClass().getName(),"系统超时，请重新登陆！");
            }
        }
        
        if(forward.equals("submit")){
        	String strMessage = "";
        	
        	String strCenterCode = httpServletRequest.getParameter("CenterCode");
        	
            HttpSession s = httpServletRequest.getSession();
            String strUserCode = (String) s.getAttribute("UserCode");
            
            if(strUserCode==null||"".equals(strUserCode)){
            	throw new UserException(-98,-9999,this.getClass().getName(),"系统超时，请重新登陆！");
            }
            
            String strAccPeriod = httpServletRequest.getParameter("AccPeriod");
            BLHongChongReinsFacade blHongChongReinsFacade = new BLHongChongReinsFacade();
            try{
            	// The center code and accounting period come straight from the request, and the
            	// user code comes from the session.
            	strMessage = blHongChongReinsFacade.hongChongYuGuReins(strCenterCode, strUserCode, strAccPeriod);
            	// The result is prefixed with a line break and exposed to the page under
            	// "content".
            	strMessage = "<br>"+strMessage;
            	httpServletRequest.setAttribute("content", strMessage);
            	
            	forward = "success";//跳转到其它页面
            }catch(Exception e){
            	throw e;
            }
        }
       
        // For "Prepare" and any other value, the forward name is UIAction itself. Only "submit" is
        // redirected to "success".
        return actionMapping.findForward(forward);
    }
        
}
