/*
 * Struts action that sends document-print requests, chosen by the EditType parameter, to
 * UIVsDrawPrintAction along with the selected ID values. Single-entry types call one action method
 * each. Collect types first build a list through VsDrawViewHelper, publish it in the session as
 * DrawDtoList and then call the action. A UserException leads to the error forward, and other
 * exceptions propagate.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.ui.control.action.UIVsDrawPrintAction;
import com.sylarix.visa.ui.control.action.UIVsLevelAction;
import com.sylarix.visa.ui.control.viewhelper.VsDrawViewHelper;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsDrawPrintSubmitFacade extends Action {

	private static Log logger = LogFactory.getLog(
			UIVsDrawPrintSubmitFacade.class);

	/** 通过EditType分别进入领用申请的各个处理，
	 * EditType的参数值为submit或collectsubmit是以单条录入进行提交出库，
	 * EditType的参数值为back是对录入打印过但没有提交过的单证做删除打印记录的动作，
	 * EditType的参数值为collectsave或collectsavesubmit是以集中录入方式进行保存或提交出库，
	 * EditType的参数值为collectprint是对集中打印的单证进行打印控制的记录， 如已打印，领取码和打印日期
	 * 进行填充.
	 * @param actionMapping ActionMapping
	 * @param actionForm ActionForm
	 * @param httpServletRequest HttpServletRequest
	 * @param httpServletResponse HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws Exception {
		String forward = "";
		String strEditType = httpServletRequest.getParameter("EditType");
		String usercode = (String) httpServletRequest.getSession().getAttribute(
				"UserCode");
		String upperComCode = (String) httpServletRequest.getSession().
				getAttribute(
				"InvoiceComCode");
		String[] strID = httpServletRequest.getParameterValues("ID");
		UIVsDrawPrintAction uiVsDrawPrintAction = new UIVsDrawPrintAction();
		VsDrawViewHelper vsDrawViewHelper = new VsDrawViewHelper();

		try {

			// These are independent ifs rather than else-if, but they test distinct EditType
			// values, so at most one block runs per request.
			if (strEditType != null && (strEditType.equals("submit") || strEditType.
										equals("collectsubmit"))) {
				// The session company code is replaced by the upper company code of that company's
				// record, so printSubmit gets the parent organisation rather than the user's own.
				upperComCode = ((PrpDcompanyDto)new UIVsLevelAction().findPrpDcompanyFindByPrimaryKey(upperComCode)).getUpperComCode(); //收入单位的上级机构
				uiVsDrawPrintAction.printSubmit(strID, upperComCode);
			}

			if (strEditType != null && strEditType.equals("delete")) {
				uiVsDrawPrintAction.printDelete(strID);
			}

			if (strEditType != null && strEditType.equals("approve")) {
				uiVsDrawPrintAction.printApprove(strID);
			}

			if (strEditType != null && strEditType.equals("back")) {
				uiVsDrawPrintAction.printBack(strID);
			}
			// success is set only after the single-entry blocks, and the collect blocks below
			// overwrite it with collectsuccess. A null or unrecognised EditType runs no action and
			// still returns success.
			forward = "success";
			if (strEditType != null && (strEditType.equals("collectsave") || strEditType.
										equals("collectsavesubmit") ||
										strEditType.equals("collectsaveprint"))) {
				String strType = "";
				// For example, collectsavesubmit maps to type submit, which getCollectSave uses to
				// build the list from the request.
				if (strEditType.equals("collectsave")) {
					strType = "save";
				}
				if (strEditType.equals("collectsavesubmit")) {
					strType = "submit";
				}
				if (strEditType.equals("collectsaveprint")) {
					strType = "print";
				}
				Collection vsDrawListDto = vsDrawViewHelper.getCollectSave(
						httpServletRequest, strType);
				httpServletRequest.setAttribute("CollectDrawDto", vsDrawListDto);
				// The list goes into the session before printCollectSave runs, so it stays there
				// even if the save throws.
				httpServletRequest.getSession().setAttribute("DrawDtoList",
						vsDrawListDto);
				uiVsDrawPrintAction.printCollectSave(vsDrawListDto);
				forward = "collectsuccess";

			}

			if (strEditType != null && (strEditType.equals("collectprint") || strEditType.
										equals("collectcancel"))) {
				// EditType is rewritten in place: collectprint becomes print and collectcancel
				// becomes cancel, and printCollectPC receives that short form.
				if (strEditType.equals("collectprint")) {
					strEditType = "print";
				} else if (strEditType.equals("collectcancel")) {
					strEditType = "cancel";
				}
				List vsDrawListDto = vsDrawViewHelper.getCollectPrint(strID);
				httpServletRequest.getSession().setAttribute("DrawDtoList",
						vsDrawListDto);
				uiVsDrawPrintAction.printCollectPC(strID, strEditType);
				forward = "collectsuccess";
			}

		} catch (UserException userex) {
			// Only a UserException becomes an error page; it is exposed under Struts'
			// EXCEPTION_KEY for the error view.
			httpServletRequest.setAttribute(Action.EXCEPTION_KEY, userex);
			return actionMapping.findForward("error");
		} catch (Exception ex) {
			throw ex;
		}
		return actionMapping.findForward(forward);
	}
}
