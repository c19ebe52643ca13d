/*
 * Saves write-off callbacks for the selected exhaust records. Each exhaustID request value is
 * loaded by primary key into a VsExhaustDto, and the resulting list goes to WriteOffBackSaveTrans.
 * There is no catch block, so any failure in the lookups or the save propagates out of execute.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsExhaustDto;
import com.sylarix.visa.ui.control.action.UIMarkSaveAction;
import com.sylarix.visa.ui.control.action.UIVsExhaustAction;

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
 *(签单录入)核单证回销保存数据
 */
public class UIWriteOffBackFacade extends Action{
	
	private static Log logger = LogFactory.getLog(UIVsDrawBeforeInputFacade.class);

	
	public UIWriteOffBackFacade() {
	}


//发票签回销录入(录入时，候选批次号查询的编辑条件)
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws UserException,Exception {
		//返回跳转页面
		String forward = "success";
		//添加session超时验证
		if ((String) request.getSession().getAttribute("UserCode") == null) {
			request.setAttribute("org.apache.struts.action.EXCEPTION",
					new UserException(-98, -1200, "UIWriteOffBackFacade", "用户session超时，请重新登陆！"));
			return actionMapping.findForward("AdminTimeOut");
		}
		Collection vsExhaustDtoList = new ArrayList();
		VsExhaustDto vsExhaustDto = null;
//		将单证信息从页面取回，放入到dto里面
		UIVsExhaustAction uiVsExhaustAction = new UIVsExhaustAction();
		UIMarkSaveAction uIMarkSaveAction = new UIMarkSaveAction();
		// Null when the form sends no exhaustID; the loop guard then skips all lookups and an
		// empty list is saved.
		String[] vsExhaustIdList = request.getParameterValues("exhaustID") ;
		for (int i = 0; vsExhaustIdList != null && i < vsExhaustIdList.length; i++) {
			vsExhaustDto = new VsExhaustDto();
			// The new VsExhaustDto created just above is replaced by the lookup result, which is
			// what the list receives.
			vsExhaustDto = uiVsExhaustAction.findByPrimaryKey(vsExhaustIdList[i]);
			vsExhaustDtoList.add(vsExhaustDto);
		}
		// Called even when the list is empty.
		uIMarkSaveAction.WriteOffBackSaveTrans(vsExhaustDtoList);
		//返回结果页面
		return actionMapping.findForward(forward);
	}
}
