/*
 * Runs the write-off data transfer for signed-document entry. After the session check, a UIAction
 * value of "datatrans" builds query conditions from the request and runs the transfer. The string
 * that call returns becomes the forward name. Any failure shows an incomplete-transfer message on
 * the error page, and every other UIAction value forwards to "initial".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.util.StringEscapeUtils;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.ui.control.action.UIVsWriteOffDataTransAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
*签单录入核销目标单证转换处理
*/
public class UIVsWriteOffDataTransFacade extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String forward = "initial";
		String event = "";
		//添加session超时验证
		if ((String) request.getSession().getAttribute("UserCode") == null) {
			request.setAttribute("org.apache.struts.action.EXCEPTION",
					new UserException(-98, -1200, "UIUseReadyInputFacade", "用户session超时，请重新登陆！"));
			return mapping.findForward("AdminTimeOut");
		}
		//实例化Action
		UIVsWriteOffDataTransAction uIVsWriteOffDataTransAction = new UIVsWriteOffDataTransAction();
		//取页面操作类型
		event = request.getParameter("UIAction");
		if ("datatrans".equals(event)) {
			String conditions = uIVsWriteOffDataTransAction.getCondtions(request);
			try {
				//进行数据转储
				forward = uIVsWriteOffDataTransAction.writeOffDataTrans(conditions);
			} catch (Exception e) {
				// The exception message is HTML-escaped and appended to the module name, because
				// it is shown on the error page.
				UserException userException = new UserException(-98, -9999, "UIVsDataTransFacade"+ StringEscapeUtils.escapeHtml(e.getMessage()), "此单证的注销转储没有全部完成！！");
				request.setAttribute("org.apache.struts.action.EXCEPTION", userException);
				return mapping.findForward("error");
			}
		}

		return mapping.findForward(forward);
	}
}
