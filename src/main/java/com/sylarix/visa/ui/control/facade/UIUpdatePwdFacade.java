/*
 * Handles a password-change page in two modes chosen by the EditType request parameter. "input"
 * puts the session user's code and name on the request for the form. "save" verifies the old
 * password through UILogonAction.checkUser and then stores the new one through
 * UIChangePasswordAction. If the session has no UserCode, the request goes to the AdminTimeOut
 * forward with a UserException set as the Struts exception attribute. Other outcomes go to the
 * forward whose name equals EditType, or to "error" when the old password does not match.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.ui.control.action.UIChangePasswordAction;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.ui.control.action.UILogonAction;
import com.sylarix.visa.ui.control.action.UIVsCodeAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIUpdatePwdFacade extends Action {

	private static Log logger = LogFactory.getLog(UIVsCodeSaveFacade.class);

	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {

		HttpSession session = httpServletRequest.getSession();
		// EditType must be present, since equals is called on it directly below and a null value
		// throws NullPointerException.
		String EditType = httpServletRequest.getParameter("EditType");
		String oldPassword = httpServletRequest.getParameter("oldPassword");
		String newPassword = httpServletRequest.getParameter("retypeNewPassword");
		String retypeNewPassword = (String) session.getAttribute("retypeNewPassword");
		String userCode = (String) session.getAttribute("UserCode");
		String userName = (String) session.getAttribute("UserName");
		
		// The forward name is the EditType value itself, so the mapping needs forwards named
		// "input" and "save".
		String forward = EditType;
		VsCodeDto vsCodeDto = new VsCodeDto(); // 数据传输类对象
		VsCodeCompanyDto vsCodeCompanyDto = new VsCodeCompanyDto();
		UIVsCodeAction uiVsCodeAction = new UIVsCodeAction(); 
		UIChangePasswordAction changePasswordAction = new UIChangePasswordAction();
		UILogonAction uILogonAction = new UILogonAction();
		
		try {

			// 判断用户session是否过期
			if (((String) httpServletRequest.getSession().getAttribute("UserCode")) == null) {
				httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(
						-98, -1200, "UIRecycleQueryFacade",
						"用户session超时，请重新登陆！"));
				return actionMapping.findForward("AdminTimeOut");
			}
			
			if (EditType.equals("input")) { // 初始化页面

				httpServletRequest.setAttribute("userCode", userCode);
				httpServletRequest.setAttribute("userName", userName);

			}
			
			if (EditType.equals("save")) { // 校验原密码并保存新密码
			
				// A null result from checkUser is treated as a wrong old password; a non-null user
				// record is reused as the object to update.
				PrpDuserDto prpDuserDto = uILogonAction.checkUser(userCode, oldPassword);
				if(prpDuserDto == null ){
					httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",
							new UserException(-98, -1200,
									"UIUpdatePwdFacade", "用户原密码输入的不正确！"));
					return actionMapping.findForward("error");
				
				}else{
					// The new password is set on the record returned by checkUser, so
					// changePassword saves that same user with only the password replaced.
					prpDuserDto.setPassword(newPassword);
					changePasswordAction.changePassword(prpDuserDto);
				}
			    
			}
			

		} catch (Exception e) {
			throw e;
		}
		return actionMapping.findForward(forward);
	}
}
