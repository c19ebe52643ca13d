/*
 * Handles a login request. When user code, company code and center code are all present, it checks
 * the credentials through UILogonAction. On success it loads the user's grades and fills the
 * session with the user, a payment reference date, the center and company codes and the company
 * name, then forwards to "success". A missing field or a failed check forwards to "false". On
 * every path UIPrpDuserAction.login runs after the session work done here and before the forward
 * is resolved.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.ui.control.action.LogUtils;
import com.sylarix.payment.bl.action.domain.BLPrpJdailyCloseAction;
import com.sylarix.platform.ui.control.action.UIPrpDuserAction;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.visa.ui.control.action.UILogonAction;
import com.sylarix.visa.ui.control.viewhelper.LogonViewHelper;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UILogonFacade extends Action
{
    private static Log logger = LogFactory.getLog(UILogonFacade.class);


    public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,

        HttpServletRequest httpServletRequest,
        HttpServletResponse httpServletResponse)
        throws Exception 
    {
        //取LogonForm表单中的信息
        String userCode     = httpServletRequest.getParameter("userCode");
        // The password is left out of the presence check below, so a null or empty password still
        // reaches checkUser.
        String password     = httpServletRequest.getParameter("password");
        String comCode      = httpServletRequest.getParameter("comCode");
        String centerCode   = httpServletRequest.getParameter("centerCode");
               
        //定义forward标志数据变量
        String forward      = "false";
        // Holds the user-code condition later passed to getUserGrade; it stays empty unless the
        // login succeeds.
        String conditions     = "";
        Collection prpUserGradeDtoList = new ArrayList();
        //取视图助理对象进行处理
        LogonViewHelper logonViewHelper = new LogonViewHelper();        
        if( userCode != null && !userCode.equals("") && comCode != null && !comCode.equals("")
          && centerCode !=null && !centerCode.equals("") )
        {
            //new 登陆Action
            UILogonAction uILogonAction  = new UILogonAction();   
            // checkUser returns null when the user code and password do not match, and that null
            // drives the failure branches below.
            PrpDuserDto prpDuserDto = uILogonAction.checkUser(userCode, password);            
            HttpSession session = httpServletRequest.getSession();
            // "user" is set before the null test, so a failed check leaves null under "user" in
            // the session.
            session.setAttribute("user", prpDuserDto);
            session.setAttribute("RiskCode", "0101");           
            if(prpDuserDto==null)
            {
                logger.debug("\u7528\u6237\u540d/\u5bc6\u7801\u4e0d\u5bf9\uff01");
                LogUtils.info(prpDuserDto, "\u767b\u9646", "\u5931\u8d25");
            }
           
           
            // The helper call only runs for a non-null user. If userDtoToSession returns false,
            // the login still fails even though the credentials matched.
            if( prpDuserDto != null && logonViewHelper.userDtoToSession(httpServletRequest, prpDuserDto))
            {
               //得到用户权限
                conditions= " UserCode = '"+ userCode.trim().replace("'", "''")+"'";            
                prpUserGradeDtoList = uILogonAction.getUserGrade(conditions);
                logonViewHelper.userGradeToSession(httpServletRequest, prpUserGradeDtoList);
                
 	            //如果验证通过,将收款日期存于session中供缮单使用
		        BLPrpJdailyCloseAction  blPrpJdailyCloseAction  = new BLPrpJdailyCloseAction();
		        String oldcloseDate="";
		        oldcloseDate=blPrpJdailyCloseAction.queryDate( userCode.trim(),"1");        
		        session.setAttribute("PayRefDate",oldcloseDate); 
		        session.setAttribute("CenterCode",centerCode);
		        // ComCode stores the code typed on the form. ComName on the next line is
		        // translated from the user record's own company code, so the two come from
		        // different sources.
		        session.setAttribute("ComCode", comCode);
		        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		        session.setAttribute("ComName",blPrpDcompany.translateCode(prpDuserDto.getComCode(),true));		       
		        forward = "success";
		        LogUtils.info(prpDuserDto, "\u767b\u9646", "\u6210\u529f");
            
            } else {
                logger.debug("\u767b\u5f55\u4fe1\u606f\u6821\u9a8c\u65e0\u6548");
                forward = "false";
                LogUtils.info(prpDuserDto, "\u767b\u9646", "\u5931\u8d25");
            }          
        } else {
            logger.debug("\u767b\u5f55\u4fe1\u606f\u65e0\u610f\u4e49\u5219\u8f6c\u53d1\u5230\u6821\u9a8c\u65e0\u6548\u9875\u9762");
            forward = "false";
        }           
       
       // This runs on every path, including missing fields and failed checks, after any session
       // attributes above have been set.
       UIPrpDuserAction uiPrpDuserAction = new UIPrpDuserAction();
       uiPrpDuserAction.login(httpServletRequest, httpServletResponse);
       return actionMapping.findForward(forward);
        
    }
    
}
