/*
 * Prepares a cancellation record view chosen by the EditType parameter, which also names the
 * forward. For "input", CancelViewHelper fills a new VsCancelDto. For any other value, the record
 * with the CancelID parameter is loaded and set as the request attribute "vsCancelDto".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.visa.dto.domain.VsCancelDto;
import com.sylarix.visa.ui.control.action.UIVsCancelAction;
import com.sylarix.visa.ui.control.viewhelper.CancelViewHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * UIAction的Dispatch 
*/
public class UICancelBeforeInputFacade extends Action {
	
	private static  Log logger = LogFactory.getLog(UICancelBeforeInputFacade.class);

	/* 请求处理方法，Action中的核心方法 */
	public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm, HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse) 
			throws Exception {
//		 获取请求传来的EditType
		String EditType = "";
		VsCancelDto vsCancelDto = new VsCancelDto();
		CancelViewHelper CancelViewHelper1 = new CancelViewHelper();
		UIVsCancelAction uiVsCancelAction = new UIVsCancelAction();
		EditType = httpServletRequest.getParameter("EditType");
		// EditType must be present, because a missing parameter makes equals throw
		// NullPointerException. Any value other than "input" triggers the primary-key lookup and
		// then forwards under that same name.
		if (EditType.equals("input")) {
			CancelViewHelper1.CancelIni(httpServletRequest,vsCancelDto);
		} else {
			vsCancelDto = uiVsCancelAction.findByPrimaryKey(httpServletRequest.getParameter("CancelID"));
			httpServletRequest.setAttribute("vsCancelDto", vsCancelDto);
		}
		return actionMapping.findForward(EditType);
	}
}
