/*
 * Handles submission of the no-document usage entry form. The mark-input view helper converts the
 * request into a collection of DTOs, and UIVsNoMarkAction validates that collection against the
 * configured "used" visa operation. Only when the check passes does UINoMarkSaveAction persist the
 * collection with the "used" operation type, after which control forwards to success.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.ui.control.action.UINoMarkSaveAction;
import com.sylarix.visa.ui.control.action.UIVsNoMarkAction;
import com.sylarix.visa.ui.control.viewhelper.MarkInputViewHelper;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: 使用无单证录入界面</p>
 */

public class UINoMarkUsedInputFacade extends Action {

	private static Log logger = LogFactory.getLog(UINoMarkUsedInputFacade.class);

	public UINoMarkUsedInputFacade() {
	}

	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
		String forward = "false";
		Collection MarkInputDtoList = new ArrayList();
		UIVsNoMarkAction uIVsNoMarkAction = new UIVsNoMarkAction();
		UINoMarkSaveAction uINoMarkSaveAction = new UINoMarkSaveAction();
		MarkInputViewHelper markInputViewHelper=new MarkInputViewHelper();//将值传入辅助类
		// Conversion runs before the try block, so a UserException raised here propagates to
		// Struts instead of reaching the error forward.
		MarkInputDtoList = markInputViewHelper.noMarkRequestToDtoList(httpServletRequest);
		try {
			if(uIVsNoMarkAction.checkDetail(MarkInputDtoList,  AppConfig.get("sysconst.VISAOPERATE.USED"))) {
				uINoMarkSaveAction.NoMarkSaveTrans(MarkInputDtoList,  AppConfig.get("sysconst.OPERATETYPE.USED"));
				forward = "success";
			}else {
				throw new UserException(-98, -1200, "UINoMarkUsedInputFacade", "单证数量和使用者校验不通过，请重新录入！");
			}
		}catch(UserException userex) {
			httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", userex);
			return actionMapping.findForward("error");
		} catch (Exception ex) {
			throw ex;
		}
		return actionMapping.findForward(forward);
	}
}
