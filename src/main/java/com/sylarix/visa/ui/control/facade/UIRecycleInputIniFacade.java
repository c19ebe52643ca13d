/*
 * Prepares the recycle confirmation page. When the session holds a UserCode, it loads one recycle
 * record by the recycleID parameter and lets RecycleConfirmInputViewHelper place it in the
 * request, then forwards to the mapping named by EditType. A missing session user goes to
 * "AdminTimeOut" and a UserException goes to "error", each with the exception stored under Struts'
 * EXCEPTION_KEY. Other exceptions propagate.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsRecycleDto;
import com.sylarix.visa.ui.control.action.UIVsRecycleAction;
import com.sylarix.visa.ui.control.viewhelper.RecycleConfirmInputViewHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIRecycleInputIniFacade extends Action {
	private static Log logger = LogFactory.getLog(UIRecycleInputIniFacade.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		String RecycleID = request.getParameter("recycleID");		
		String EditType=request.getParameter("EditType");
		VsRecycleDto  vsRecycleDto=new VsRecycleDto();
		
		UIVsRecycleAction uiVsRecycleAction=new UIVsRecycleAction();
		RecycleConfirmInputViewHelper recycleConfirmInputViewHelper = new RecycleConfirmInputViewHelper();
		
		try {
			// A null UserCode is treated as an expired session.
			String usercode=(String) request.getSession().getAttribute("UserCode");
			if(usercode==null){
				request.setAttribute(
						Globals.EXCEPTION_KEY,
						new UserException(-98,-1200,"UIRecycleQueryFacade","用户session超时，请重新登陆！"));
				
				return(mapping.findForward("AdminTimeOut"));
			}
			vsRecycleDto=uiVsRecycleAction.findByPrimaryKey(RecycleID);
			recycleConfirmInputViewHelper.RecycleConfirmInputView(request, vsRecycleDto);
		
		} catch (UserException userex) {
			request.setAttribute(Globals.EXCEPTION_KEY, userex);
			return mapping.findForward("error");
		}
		
		// The forward name comes directly from the EditType parameter, so it must match a forward
		// configured for this mapping.
		return (mapping.findForward(EditType));
		
	}
}
