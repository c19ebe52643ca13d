/*
 * Forwards to the view named by the UIAction parameter. For "StorageSend" it first loads the
 * companies under the session's CenterCode whose centerflag and flag are '1', ordered by comcode,
 * and puts the BLPrpDcompany holding them on the request.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.utiall.blsvr.BLPrpDcompany;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UICommonInputFacade extends Action {
	
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws Exception {
//		 获取请求传来的UIAction
		String EditType = httpServletRequest.getParameter("UIAction");
		String forward = EditType;
		
		if ("StorageSend".equals(EditType)) {
			BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
			String CenterCode = (String)httpServletRequest.getSession().getAttribute("CenterCode");
			// CenterCode is joined into the SQL text as it is, so a missing session value becomes
			// the text "null" inside the quotes.
			String condition = "centerflag = '1' and flag = '1' and uppercomcode = '"+CenterCode+"' order by comcode";
			blPrpDcompany.query(condition);
			httpServletRequest.setAttribute("BLPrpDcompany", blPrpDcompany);
		} 
		return actionMapping.findForward(forward);
	}
}
