/*
 * Saves a cancellation record built from the request form by CancelViewHelper.
 * UIVsCancelAction.CancelSave reports problems as a message string rather than an exception. A
 * non-empty message is turned into a UserException, and only an empty one leads to the "success"
 * forward.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsCancelDto;
import com.sylarix.visa.ui.control.action.UIVsCancelAction;
import com.sylarix.visa.ui.control.viewhelper.CancelViewHelper;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UICancelSaveFacade extends Action {
	private static Log logger = LogFactory.getLog(UICancelSaveFacade.class);
	/* 请求处理方法，Action中的核心方法 */
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)throws Exception, UserException, SQLException {
		String strForwardName = "success"; // 成功
		String strErrorMessage = ""; // 错误信息处理的简单字符串
		VsCancelDto vsCancelDto = new VsCancelDto();
		CancelViewHelper cancelViewHelper = new CancelViewHelper();
		UIVsCancelAction uiVsCancelAction = new UIVsCancelAction();
		
		//将表单数据传给作用类
		vsCancelDto = cancelViewHelper.requestToDto(httpServletRequest);
		// 调用方法
		strErrorMessage = uiVsCancelAction.CancelSave(vsCancelDto);
		// An empty string means success; a null return would make length() throw
		// NullPointerException.
		if (strErrorMessage.length() > 0) {
			throw new UserException(-98, -9999, "UICancelSaveFacade",strErrorMessage);
		}
		return actionMapping.findForward(strForwardName);
	}

}
