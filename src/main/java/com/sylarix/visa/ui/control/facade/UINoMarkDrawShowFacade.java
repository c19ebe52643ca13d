/*
 * Prepares the screen for showing, modifying or deleting one draw request as a Struts action. It
 * maps the EditType request parameter to a forward name and loads the draw by the vsDrawDrawID
 * parameter. A draw that is absent, or whose visa kind is not "1", goes to the "error" forward.
 * Modify and delete also require the session's UserCode to be the draw's operator and the draw not
 * yet issued. Results go into request attributes that the forwarded page reads.
 */
package com.sylarix.visa.ui.control.facade;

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

public class UINoMarkDrawShowFacade extends Action {
	private static Log logger = LogFactory.getLog(UINoMarkDrawShowFacade.class);

	/**
	 * 实现申领信息的显示前准备：
	 * 修改或删除时需要验证单证的操作员和当前用户是否为同一人，
	 * 如果不是的，则不能操作有关申领的信息。
	 *
	 * @param actionMapping  ActionMapping
	 * @param actionForm     ActionForm
	 * @param httpServletRequest HttpServletRequest
	 * @param httpServletResponse HttpServletResponse
	 * @return ActionForward
	 * @throws Exception E
	 */
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest,
								 HttpServletResponse httpServletResponse) throws Exception {

		// 正确返回的页面变量
		String forward = "";
		// 获取操作员信息
		String usercode = (String) httpServletRequest.getSession().getAttribute("UserCode");
		// 获取客户端传递过来的参数
		String strDrawId = httpServletRequest.getParameter("vsDrawDrawID");
		// EditType is compared with equals below, so the request must carry it.
		String strEditType = httpServletRequest.getParameter("EditType");
		// 实例化需要操作的类
		UIVsDrawAction uIVsDrawAction = new UIVsDrawAction();
		// 定义格式化类
		UIFormatAction uiFormat = new UIFormatAction();
		// 定义单证信息DTO实体
		VsDrawDto vsdrawDto = new VsDrawDto();
		// 实例化一个ArrayList
		Collection vsdrawDtoList = new ArrayList();


		// 判断转入的操作类型
		if (strEditType.equals(AppConfig.get("sysconst.EDITTYPE.MODIFY"))) {
			// The three EditType values come from AppConfig; if none matches, forward stays empty
			// and findForward is called with an empty name at the end.
			forward = "modify";
		} else {
			if (strEditType.equals(AppConfig.get("sysconst.EDITTYPE.DELETE"))) {
				forward = "delete";
			} else {
				if (strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW"))) {
					forward = "show";
				}
			}
		}

		try {
			vsdrawDto = uIVsDrawAction.findByPrimaryKey(strDrawId);
			// Only draws with visa kind "1" are accepted; a missing ID and a draw of another kind
			// both get the same not-found message.
			if (vsdrawDto == null || !vsdrawDto.getVisaKind().equals("1")) {
				// Struts reads this request attribute as the exception to display, so the error
				// page shows the UserException message instead of the request failing.
				httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION"
						, new com.sylarix.sysframework.exceptionlog.UserException(-98, -1200
				, "UIVsDrawDeleteFacade", "数据库中没有这个申领ID号！"));
				return actionMapping.findForward("error");
			}
			//判断是不是同一个操作员
			if (!strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW"))) {
				// A null operator code counts as a mismatch, so such a draw can only be shown, not
				// modified or deleted.
				if (vsdrawDto.getOperatorCode() == null || !vsdrawDto.getOperatorCode().equals(usercode)) {

					httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION"
							, new com.sylarix.sysframework.exceptionlog.UserException(-98, -1200
					, "UIVsDrawShowFacade", "只有该单证的操作员才能修改或删除该单证的申领信息！"));
					return actionMapping.findForward("error");
				}
			}
			// 已经发放的申领不能修改或删除
			if (!strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW"))) {
				// Operate status "1" marks a draw that has already been issued; getOperateStatus
				// must not be null here for modify or delete.
				if (vsdrawDto.getOperateStatus().equals("1")) {
					httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION"
							, new com.sylarix.sysframework.exceptionlog.UserException(-98, -1200
					, "UIVsDrawShowFacade", "该领用申请已经发放，不允许删除修改操作！"));
					return actionMapping.findForward("error");
				}
			}

			// Show passes the whole DTO; modify and delete instead pass a one-element list plus
			// each field as its own attribute, with the three dates run through
			// UIFormatAction.formatDate.
			if (strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW"))) {
				httpServletRequest.setAttribute("VsdrawDto", vsdrawDto);
			} else {
				vsdrawDtoList.add(vsdrawDto);
				httpServletRequest.setAttribute("VsdrawDtoList", vsdrawDtoList);
				httpServletRequest.setAttribute("providerType", vsdrawDto.getProviderType()); //提供单位类型
				httpServletRequest.setAttribute("providerCode", vsdrawDto.getProviderCode()); //提供单位代码
				httpServletRequest.setAttribute("providerName", vsdrawDto.getProviderName()); //提供单位名称
				httpServletRequest.setAttribute("accepterType", vsdrawDto.getAccepterType()); // 接收单位类型
				httpServletRequest.setAttribute("accepterCode", vsdrawDto.getAccepterCode()); // 接收单位代码
				httpServletRequest.setAttribute("accepterName", vsdrawDto.getAccepterName()); // 接收单位名称
				httpServletRequest.setAttribute("approverCode", vsdrawDto.getApproverCode()); // 审批人代码
				httpServletRequest.setAttribute("approverName", vsdrawDto.getApproverName()); // 审批人名称
				httpServletRequest.setAttribute("handlerCode", vsdrawDto.getHandlerCode()); // 经办人代码
				httpServletRequest.setAttribute("handlerName", vsdrawDto.getHandlerName()); // 经办人名称
				httpServletRequest.setAttribute("operateExplain", vsdrawDto.getOperateExplain()); // 操作说明
				httpServletRequest.setAttribute("OperateDate", uiFormat.formatDate(vsdrawDto.getOperateDate())); //申请日期
				httpServletRequest.setAttribute("InputDate", uiFormat.formatDate(vsdrawDto.getInputDate())); //操作员录入日期
				httpServletRequest.setAttribute("InputTime", uiFormat.formatDate(vsdrawDto.getInputTime())); //操作员录入时间
				httpServletRequest.setAttribute("operatorCode", vsdrawDto.getOperatorCode());
			}

		} catch (UserException usere) {
			throw usere;
		} catch (java.sql.SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		}

		// EditType is set only on paths that reach here, so the error forwards above never receive
		// it.
		httpServletRequest.setAttribute("EditType", strEditType); //操作类型
		return actionMapping.findForward(forward);
	}
}
