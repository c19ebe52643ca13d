/*
 * Struts action that loads one draw record by the vsDrawDrawID parameter and prepares it for the
 * show, modify or delete page chosen by EditType. It first fills in the operator's user name. For
 * records whose VisaKind is "0", it then rejects modify and delete unless the session user is the
 * record's operator and its OperateStatus is not "1". Every other outcome, including a missing
 * record, goes to the error forward with a UserException.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.ui.control.action.UIPrpDuserAction;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;
import com.sylarix.visa.utility.ui.control.action.UIFormatAction;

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
 * @function 提供查询VsDraw信息并在VsDraw的显示页面显示的功能
 */
public class UIVsDrawShowFacade extends Action {
	private static Log logger = LogFactory.getLog(UIVsDrawQueryFacade.class);

	public ActionForward execute(ActionMapping actionMapping,
								 ActionForm actionForm,
								 HttpServletRequest httpServletRequest,
								 HttpServletResponse httpServletResponse) throws
			Exception {

		// forward is chosen by matching EditType against the configured edit-type values. An
		// unmatched value leaves it empty, and a null EditType throws on the first comparison.
		String forward = "";
		String usercode = (String) httpServletRequest.getSession().getAttribute(
				"UserCode");
		String strDrawId = httpServletRequest.getParameter("vsDrawDrawID");
		String strEditType = httpServletRequest.getParameter("EditType");
		UIVsDrawAction uIVsDrawAction = new UIVsDrawAction();
		VsDrawDto vsdrawDto = new VsDrawDto();
		Collection vsdrawDtoList = new ArrayList();

		//根据EditType确定跳转的页面：修改、删除或显示
		if (strEditType.equals(AppConfig.get("sysconst.EDITTYPE.MODIFY"))) {
			forward = "modify";
		} else if (strEditType.equals(AppConfig.get("sysconst.EDITTYPE.DELETE"))) {
			forward = "delete";
		} else if (strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW"))) {
			forward = "show";
		}
		//利用DrawID找到对应的DTO
		vsdrawDto = uIVsDrawAction.findByPrimaryKey(strDrawId);
		//查出操作员名称
		if (vsdrawDto!=null && vsdrawDto.getOperatorCode()!=null && !vsdrawDto.getOperatorCode().equals("")) {
			// The lookup runs only for a non-blank OperatorCode, and OperatorName stays unchanged
			// when no user record is found.
			UIPrpDuserAction uiPrpDuserAction = new UIPrpDuserAction();
			PrpDuserDto prpDuserDto = uiPrpDuserAction.findByPrimaryKey(vsdrawDto.
					getOperatorCode());
			if (prpDuserDto != null) vsdrawDto.setOperatorName(prpDuserDto.getUserName());
		}


		// A null record and a record of any VisaKind other than "0" both fall through to the final
		// else and get the same not-found message.
		if (vsdrawDto!=null && vsdrawDto.getVisaKind().equals("0")) { //如果针对保单申领
			// Ownership is checked before status, so a non-operator gets the ownership message
			// even when the record has also been issued. Both checks are skipped for SHOW.
			if (!strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW")) &&
				(vsdrawDto.getOperatorCode() == null || !vsdrawDto.getOperatorCode().equals(usercode))) {
				httpServletRequest.setAttribute(Action.EXCEPTION_KEY,
						new UserException(-98, -1200, "UIVsDrawShowFacade",
										  "只有该单证的操作员才能修改或删除该单证的申领信息！"));
				return actionMapping.findForward("error");
			} else if (!strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW")) &&
					   vsdrawDto.getOperateStatus().equals("1")) {
				httpServletRequest.setAttribute(Action.EXCEPTION_KEY,
						new UserException(-98, -1200, "UIVsDrawShowFacade",
										  "该领用申请已经发放，不允许删除修改操作！"));
				return actionMapping.findForward("error");
			} else {
				// SHOW exposes the DTO itself under VsdrawDto. Modify and delete get a one-element
				// list plus each field as a separate attribute, with the dates passed through
				// UIFormatAction.formatDate.
				if (strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW"))) {
					httpServletRequest.setAttribute("VsdrawDto", vsdrawDto);
				} else {
					vsdrawDtoList.add(vsdrawDto);
					httpServletRequest.setAttribute("VsdrawDtoList",
							vsdrawDtoList);
					httpServletRequest.setAttribute("providerType",
							vsdrawDto.getProviderType());
					httpServletRequest.setAttribute("providerCode",
							vsdrawDto.getProviderCode());
					httpServletRequest.setAttribute("providerName",
							vsdrawDto.getProviderName());
					httpServletRequest.setAttribute("accepterType",
							vsdrawDto.getAccepterType());
					httpServletRequest.setAttribute("accepterCode",
							vsdrawDto.getAccepterCode());
					httpServletRequest.setAttribute("accepterName",
							vsdrawDto.getAccepterName());
					httpServletRequest.setAttribute("approverCode",
							vsdrawDto.getApproverCode());
					httpServletRequest.setAttribute("approverName",
							vsdrawDto.getApproverName());
					httpServletRequest.setAttribute("handlerCode",
							vsdrawDto.getHandlerCode());
					httpServletRequest.setAttribute("handlerName",
							vsdrawDto.getHandlerName());
					httpServletRequest.setAttribute("operateExplain",
							vsdrawDto.getOperateExplain());
					httpServletRequest.setAttribute("OperateDate",
							UIFormatAction.formatDate(vsdrawDto.getOperateDate()));

					httpServletRequest.setAttribute("InputDate",
							UIFormatAction.formatDate(vsdrawDto.getInputDate()));

					httpServletRequest.setAttribute("InputTime",
							UIFormatAction.formatDate(vsdrawDto.getInputTime()));

					httpServletRequest.setAttribute(
							"operatorCode", vsdrawDto.getOperatorCode());
				}
				// EditType is echoed back to the target page in both branches before forwarding to
				// the chosen mapping.
				httpServletRequest.setAttribute("EditType", strEditType);
				return actionMapping.findForward(forward);
			}

		} else {
			httpServletRequest.setAttribute(Action.EXCEPTION_KEY,
					new UserException(-98, -1200, "UIVsDrawShowFacade",
									  "数据库中没有您要修改或删除的申领ID号！"));
			return actionMapping.findForward("error");
		}
	}
}
