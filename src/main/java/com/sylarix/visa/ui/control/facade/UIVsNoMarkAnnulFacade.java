/*
 * Drives the batch write-off of non-mark documents, with the step chosen by the UIAction
 * parameter. If UserCode is not in the session, it forwards to "AdminTimeOut" with a
 * session-timeout UserException. "input" prepares an empty form: a view helper with operate type
 * inputSave and one blank row typed by the session's DZSYS value. "inputSave" reads rows from the
 * request and has the action check the quantities. It saves only when the returned index equals
 * the row count; otherwise it forwards to "error" and names the failing row. Any other event
 * returns "initial".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.custom.NoMarkWriteOffVsExhaustDto;
import com.sylarix.visa.ui.control.action.UIVsNoMarkAnnulAction;
import com.sylarix.visa.ui.control.viewhelper.VsNoMarkWriteOffViewHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: </p>
 * *
 * <p>Description: 其它单证批量注销</p>
 */
public class UIVsNoMarkAnnulFacade extends Action {
	public UIVsNoMarkAnnulFacade() {
	}

	/**
	 * 执行其它单证批量注销处理，返回跳转路径
	 * @return
	 */
	public ActionForward  execute(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response)throws Exception{
		// Stays "initial" when UIAction is absent or matches neither branch.
		String forward = "initial";//初始化上级系统跳转路径
		String event = "";//请求跳转方式
		String operatorCode = "";//操作员
		HttpSession session = request.getSession();
		List  noMarkAnnulList = new ArrayList();
		//session中取不到操作员时跳转到重新登录页面
		if(((String)request.getSession().getAttribute("UserCode")) == null){	
			// The timeout is reported through the Struts exception request attribute with a
			// forward, not by throwing.
			request.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98, -1200, "UIUseReadyInputFacade", "用户session超时，请重新登陆！"));
	      return actionMapping.findForward("AdminTimeOut");
		}  
		UIVsNoMarkAnnulAction  uIVsNoMarkAnnulAction = new UIVsNoMarkAnnulAction();
		operatorCode = (String) session.getAttribute("UserCode");//操作员
		event = request.getParameter("UIAction");//请求跳转方式
		// DZSYS is copied to the request for the view on every event, including the initial one.
		request.setAttribute("DZSYS",(String) session.getAttribute("DZSYS"));
		if("input".equals(event)){//数据录入界面
			VsNoMarkWriteOffViewHelper vsNoMarkWriteOffViewHelper =new VsNoMarkWriteOffViewHelper();
			NoMarkWriteOffVsExhaustDto  noMarkWriteOffVsExhaustDto = new NoMarkWriteOffVsExhaustDto();
			vsNoMarkWriteOffViewHelper.setOperateType("inputSave");
			noMarkWriteOffVsExhaustDto.setUserType((String) session.getAttribute("DZSYS"));
			//对list进行初始化
			noMarkAnnulList.add(noMarkWriteOffVsExhaustDto);
			vsNoMarkWriteOffViewHelper.setNoMarkWritOffList(noMarkAnnulList);
			vsNoMarkWriteOffViewHelper.setNoMarkWriteOffVsExhaustDto(noMarkWriteOffVsExhaustDto);
			request.setAttribute("vsNoMarkWriteOffViewHelper",vsNoMarkWriteOffViewHelper);
		   forward = "input";
			
		}
		if("inputSave".equals(event)){//保存处理
			VsNoMarkWriteOffViewHelper vsNoMarkWriteOffViewHelper = new VsNoMarkWriteOffViewHelper();
			try{
				int i;
				noMarkAnnulList =  uIVsNoMarkAnnulAction.getNoMarkAnnulList(request);					
				// Saving goes ahead only when the returned value equals the list size. Any other
				// value is read as the index of the failing row.
				i =  uIVsNoMarkAnnulAction.isQantity(noMarkAnnulList);
				if(i != noMarkAnnulList.size())
				{
					// Turns the zero-based index into a row number counted from one, e.g. 2 in a
					// list of 5 is reported as row 3.
					i=i+1;
					request.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98, -9999, "UIVsNoMarkAnnulFacade", "第 "+i+"条记录的数量不满足要求，此人这类单证没有这么多的数量可以操作请仔细检查!!"));
					return actionMapping.findForward("error");
				}
				else {
					// Reached only when the check returned the list size, so nothing is saved once
					// a row fails.
					uIVsNoMarkAnnulAction.inputSaveNoMarkAnnul(noMarkAnnulList);
					forward = "success";
				}
				
			}
			catch (UserException usee) {
				// Each catch rethrows the exception unchanged, so a failure in reading, checking
				// or saving leaves the method with its original type.
				throw usee;
			}
			catch (SQLException sqle) {
				throw sqle;
			}
			catch (Exception e) {
				throw e;
			}

		
		}
		return actionMapping.findForward(forward);
	}
}
