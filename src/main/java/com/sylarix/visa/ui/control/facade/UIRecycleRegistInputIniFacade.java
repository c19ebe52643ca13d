/*
 * Struts action that prepares the entry form for registering a recycle record. It first checks
 * that the session still holds a user code. It then puts today's date, the center code with its
 * translated name, and the user's code and name into request attributes. It also builds a
 * pre-filled VsRecycleDto from the same values. Finally it forwards to the view named by the
 * UIAction parameter, or to "success" when that parameter is absent or empty.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.visa.dto.domain.VsRecycleDto;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIRecycleRegistInputIniFacade extends Action {
    private static Log logger = LogFactory.getLog(UIRecycleRegistInputIniFacade.class);

    public UIRecycleRegistInputIniFacade(){
    }

    public ActionForward execute(
            ActionMapping actionMapping,
            ActionForm actionForm,
            HttpServletRequest httpServletRequest,
            HttpServletResponse httpServletResponse) throws Exception {

    	VsRecycleDto vsRecycleDto= new VsRecycleDto();		
		HttpSession session = httpServletRequest.getSession();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String strAction =httpServletRequest.getParameter("UIAction");
		
		String action = "";

		//从session中取得usercode,若为空，则进入超时处理
        if( (String)httpServletRequest.getSession().getAttribute("UserCode")==null ){
        	// A missing UserCode is treated as an expired session: the exception goes under the
        	// Struts exception request key for the AdminTimeOut page, and no other attributes are
        	// set.
        	httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98,-1200,"UIUseReadyInputFacade","用户session超时，请重新登陆！"));
			return actionMapping.findForward("AdminTimeOut");
		}
		
		
		// The yyyy-MM-dd pattern gives a four-digit year with zero-padded month and day.
		httpServletRequest.setAttribute("submitDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    	
		httpServletRequest.setAttribute("comCode", (String)session.getAttribute("CenterCode"));				
		// The display name comes from toString on the result of translateCode, called with the
		// session center code and true.
		httpServletRequest.setAttribute("comName",blPrpDcompany.translateCode((String)session.getAttribute("CenterCode"),true).toString());
		httpServletRequest.setAttribute("userCode", (String)session.getAttribute("UserCode"));
		httpServletRequest.setAttribute("userName", (String)session.getAttribute("UserName"));
		
		// These calls use toString, so they need CenterCode, UserCode and UserName present in the
		// session.
		vsRecycleDto.setConfirmCode(session.getAttribute("CenterCode").toString());
		vsRecycleDto.setConfirmName(blPrpDcompany.translateCode((String)session.getAttribute("CenterCode"),true).toString());
		// Every DTO built here gets submit type "1" and confirm type "0".
		vsRecycleDto.setSubmitType("1");
		vsRecycleDto.setSubmitCode(session.getAttribute("UserCode").toString());
		vsRecycleDto.setSubmitName(session.getAttribute("UserName").toString());
		vsRecycleDto.setConfirmType("0");
		
		vsRecycleDto.setConfirmCode(session.getAttribute("CenterCode").toString());
		vsRecycleDto.setConfirmName(blPrpDcompany.translateCode((String)session.getAttribute("CenterCode"),true).toString());

		// 取得核准人代码及名称
		vsRecycleDto.setApproverCode((String)session.getAttribute("CenterCode"));
		vsRecycleDto.setApproverName(blPrpDcompany.translateCode((String)session.getAttribute("CenterCode"),true).toString());
		// 取得经办人代码及名称
		vsRecycleDto.setHandlerCode((String)session.getAttribute("CenterCode"));
		vsRecycleDto.setHandlerName(blPrpDcompany.translateCode((String)session.getAttribute("CenterCode"),true).toString());
		// 取得业务员代码及名称
		vsRecycleDto.setOperatorSubmitCode(session.getAttribute("UserCode").toString());
		vsRecycleDto.setOperatorSubmitName(session.getAttribute("UserName").toString());
    	
		httpServletRequest.setAttribute("vsRecycleDto", vsRecycleDto);
		
		
		
		
	    httpServletRequest.setAttribute("UIAction", strAction);
	    
	    action = "success";     
	    // With UIAction=query the action forwards to the mapping named "query"; a null or empty
	    // UIAction forwards to "success".
	    if( strAction!=null && !strAction.equals("") ){
	    	action = strAction;
	    }

		return actionMapping.findForward(action);
	}
    
    
}
