/*
 * Saves batch or single invoice signed write-off callback entries. The helper binds the request to
 * a list of mark DTOs, which must pass the "WriteOff" detail check. The list is then saved through
 * WriteOffBackSaveTrans. A failed check or any UserException from the save puts the exception on
 * the request and forwards to "error"; other exceptions are rethrown.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.ui.control.action.UIMarkSaveAction;
import com.sylarix.visa.ui.control.action.UIVsMarkAction;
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
 * UI功能：批量/单件发票签回销录入保存提交Facade处理类
 *
 */

public class UIWriteOffBackInputFacade extends Action {
	
	private static Log logger = LogFactory.getLog(UIVsDrawBeforeInputFacade.class);
	
	public UIWriteOffBackInputFacade() {
	}
	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		//返回跳转页面
		String forward = "false";
		Collection MarkInputDtoList = new ArrayList();
		//核号入库Action
		UIMarkSaveAction uIMarkSaveAction = new UIMarkSaveAction();
		//核号Action
		UIVsMarkAction uIVsMarkAction = new UIVsMarkAction();
		//核号Helper
		MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();
		//添加session超时验证
		if ((String) request.getSession().getAttribute("UserCode") == null) {
			request.setAttribute("org.apache.struts.action.EXCEPTION",
					new UserException(-98, -1200, "UIUseReadyInputFacade", "用户session超时，请重新登陆！"));
			return actionMapping.findForward("AdminTimeOut");
		}
		//DTO与页面传回的值绑定
		MarkInputDtoList = markInputViewHelper.requestToDtoList(request);
		try {
			//校验发票
			if (MarkInputDtoList == null || !uIVsMarkAction.checkDetail(MarkInputDtoList,"WriteOff")) {	
				throw new UserException(-98, -1200, "UIWriteOffInputFacade", "发票校验不通过，请查实流水号的状态及使用人");
			}
			//添加发票信息到发票核销库中
			uIMarkSaveAction.WriteOffBackSaveTrans(MarkInputDtoList);
			// The initial "false" forward is never used: each path either sets "success" here,
			// returns "error" or throws.
			forward = "success";
		} catch (UserException userex) {	
			request.setAttribute("org.apache.struts.action.EXCEPTION",userex);
			return actionMapping.findForward("error");
		} catch (Exception ex) {	
			throw ex;
		}
		//返回结果页面
		return actionMapping.findForward(forward);
	}
}
