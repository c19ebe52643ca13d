/*
 * Struts action for transferring marks that has a login check and dispatches on the UIAction
 * parameter. A blank or missing event shows the input page. "conditions" counts matching marks
 * against a configured limit and then loads one page of them. "query" shows a single mark after
 * its status is mapped by changVisaStatus. "makeTrans" transfers the marks chosen in the request.
 * Results reach the JSP through a VsDataTransViewHelper request attribute.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.control.action.UIVsDataTransAction;
import com.sylarix.visa.ui.control.viewhelper.VsDataTransViewHelper;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title:转储付费买断完成的单证</p>
 */
public class UIVsDataTransFacade extends Action{
	
	 private static final Log logger = 
        LogFactory.getLog(UIVsDataTransFacade.class);
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		// An unrecognized UIAction value leaves this "initial" forward unchanged.
		String    forward = "initial";
        String    event = "";
        PageRecord     pr = null;
        List  markList = new ArrayList();
        String     usercode =
          (String) request.getSession().getAttribute("UserCode");    //用户ID
        //校验用户是否登陆
        if (usercode == null) {
            // Without UserCode in the session, the user is sent to the AdminTimeOut page with a
            // session timeout message.
            request.setAttribute("org.apache.struts.action.EXCEPTION",
                              new UserException( -98, -1200,
                                                "UIUseReadyInputFacade",
                                                "用户session超时，请重新登陆！"));
            //执行forward操作
            return mapping.findForward("AdminTimeOut");

        }
        
        event = request.getParameter("UIAction");
        UIVsDataTransAction uIVsDataTransAction = new UIVsDataTransAction();
        VsDataTransViewHelper vsDataTransViewHelper = new VsDataTransViewHelper();
          
        // Both an empty string and an absent parameter lead to the input page.
        if("".equals(event)||event==null){
         	forward="input";
        }
        if("conditions".equals(event)){
        	String conditions = "";
        	// This configured limit is both the maximum allowed match count and the page size for
        	// the single page loaded.
        	int num = Integer.parseInt( AppConfig.get("sysconst.DATATRANS_QUERY_LIMIT_COUNT"));
        	conditions = uIVsDataTransAction.getCondtions(request);
        	String visaStatus = request.getParameter("VisaStatus");
        	if(visaStatus.equals("00")){
        		// The status "00" selects statuses 04, 05 and 06 together instead of a single
        		// status.
        		conditions = conditions + "AND( visaStatus = '04' OR visaStatus = '05' OR visaStatus = '06')";
        	}else{
        		// 单引号转义，防止拼接的查询条件被篡改
        		conditions = conditions + "AND visaStatus = '"+visaStatus.replace("'", "''")+"'";
        	}
        	Integer sum = uIVsDataTransAction.getMarkCount(conditions);
        	// Only a count strictly above the limit is rejected. With a limit of 500 and exactly
        	// 500 matches the query proceeds, and page 1 of size 500 holds them all.
        	if(sum.intValue()>num){
	            //异常信息的显示
	            request.setAttribute("org.apache.struts.action.EXCEPTION",
	                              new UserException( -98, -9999, "UIVsDataTransFacade", "选择条件过大，请缩小选择的范围"));
	            //返回错误页面
	            return mapping.findForward("error");
        	}
        	pr = uIVsDataTransAction.findByConditions(conditions,1,num);
        	markList = uIVsDataTransAction.getMarkList(pr);
        	vsDataTransViewHelper.setMarkList(markList);
        	request.setAttribute("vsDataTransViewHelper",vsDataTransViewHelper);
        	forward = "conditions";
        }
       
        if("query".equals(event)){
        	// The mark is looked up by serial number and visa code taken straight from the
        	// request.
        	VsMarkDto vsMarkDto = uIVsDataTransAction.findByPrimaryKey(request.getParameter("VisaSerialNo"),request.getParameter("VisaCode"));
        	VsMarkDto markDto = uIVsDataTransAction.changVisaStatus(vsMarkDto);
        	vsDataTransViewHelper.setVsMarkDto(markDto);
        	request.setAttribute("vsDataTransViewHelper",vsDataTransViewHelper);
        	forward = "query";
        }
        if("makeTrans".equals(event)){
        	// Any failure during collection or transfer is logged and reported as an incomplete
        	// transfer on the error page.
        	try{
				markList = uIVsDataTransAction.getTransDataList(request);
				uIVsDataTransAction.transData(markList);
				forward = "success";
        	}catch (Exception e) {
				logger.error("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)", e);
	            //对异常信息的处理
	            request.setAttribute("org.apache.struts.action.EXCEPTION",
	                              new UserException( -98, -9999, "UIVsDataTransFacade", "转储没有全部完成！"));
	            //返回错误页面
	            return mapping.findForward("error");
			}
			
        }
        
		return mapping.findForward(forward);
	}

}
