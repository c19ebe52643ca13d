/*
 * Struts action that saves recycle-confirmation input. It first requires a logged-in user in the
 * session, then reads EditType. For "confirm" or "delete" it turns the request into a DTO
 * collection through RecycleConfirmInputViewHelper and hands it to the matching UIMarkSaveAction
 * transaction. A UserException from that work is stored in the request under the Struts exception
 * key and routed to the "error" forward; otherwise the "success" forward is returned.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.ui.control.action.UIMarkSaveAction;
import com.sylarix.visa.ui.control.action.UIVsRecycleAction;
import com.sylarix.visa.ui.control.viewhelper.RecycleConfirmInputViewHelper;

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

public class UIRecycleSaveFacade extends Action{
	private static  Log logger = LogFactory.getLog(UIRecycleSaveFacade.class);
	public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse) throws Exception
	{
		 String forward="success";
		 String EditType=httpServletRequest.getParameter("EditType");
		 String strVisaCode=httpServletRequest.getParameter("vsRecycleRecycleID");
		 HttpSession session=httpServletRequest.getSession();
		 Collection vsRecycleDtoList=new ArrayList();
		 UIMarkSaveAction  uIMarkSaveAction=new UIMarkSaveAction();
		 UIVsRecycleAction  uIVsRecycleAction=new UIVsRecycleAction();
		 RecycleConfirmInputViewHelper recycleConfirmInputViewHelper=new RecycleConfirmInputViewHelper();
		 try{
		      String operatorCode=(String)httpServletRequest.getSession().getAttribute("UserCode");
		     	
		     	// A missing UserCode is treated as a timed-out session: the UserException is
		     	// stored under the key the Struts error page reads, and nothing is saved.
		     	if (operatorCode==null)
		     	{
		     	    httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",
					new UserException( -98,-1200,"UIRecycleQueryFacade", "用户session超时，请重新登陆！"));
					return actionMapping.findForward("AdminTimeOut");
		     	}
		 	// EditType must be sent, since equals is called on it directly; a value other than
		 	// "confirm" or "delete" saves nothing and still forwards to success.
		 	if(EditType.equals("confirm"))
		 	{
		 	vsRecycleDtoList=recycleConfirmInputViewHelper.ToDtoList(httpServletRequest);
		 	
		 	uIMarkSaveAction.RecycleConfirmSaveTrans(vsRecycleDtoList);
		 		
		 	}
		 	else if(EditType.equals("delete"))
		 	{
		 		vsRecycleDtoList=recycleConfirmInputViewHelper.ToDtoList(httpServletRequest);
		 	
			 	uIMarkSaveAction.RecycleDeleteSaveTrans(vsRecycleDtoList);
		 	}
			}
			catch(UserException userex)
			{
				// Only UserException is routed to the error page; any other exception leaves
				// execute uncaught.
				httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",userex);
				return actionMapping.findForward("error");
			}
		 return actionMapping.findForward(forward);	
	}

}
