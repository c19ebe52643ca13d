/*
 * Prepares the issue (provide) input page. With a draw ID, it checks the draw request and fills a
 * VsProvideDto from it. Without one, it builds a no-draw issue whose provider is the user's centre
 * and whose approver and handler are the current user, all taken from the session. Both paths then
 * put the DTO, today's date and an edit type into the request. A failed draw check stores a
 * UserException under the Struts exception attribute and forwards to "false".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIVsCodeAction;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;
import com.sylarix.visa.ui.control.viewhelper.VsProvideViewHelper;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsProvideBeforeInputFacade extends Action {
	private static Log logger = LogFactory
			.getLog(UIVsProvideBeforeInputFacade.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String forward = "false";
		HttpSession session = request.getSession();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String UserCode = (String) session.getAttribute("UserCode");
		String UserName = (String) session.getAttribute("UserName");
		String ComCode = (String) session.getAttribute("CenterCode");
		// The session's CenterCode is translated to a name before branching, but only the no-draw
		// path uses the name.
		String ComName = blPrpDcompany.translateCode(ComCode, true).toString();

		String strDrawId = request.getParameter("vsProvideDrawID");
		String strEditType = "";
		VsDrawDto vsdrawDto = null;
		VsProvideDto vsprovideDto = new VsProvideDto();
		VsProvideViewHelper vsprovideVidwHelper = new VsProvideViewHelper();

		UIVsDrawAction uiVsDrawAction = new UIVsDrawAction();
		UIVsCodeAction uiVsCodeAction = new UIVsCodeAction();
		VsCodeDto vsCodeDto = new VsCodeDto();

		// One yyyy-MM-dd string is reused for OperateDate, InputDate and InputTime, so InputTime
		// carries only the date.
		String strDateTime = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date());

		// A null or empty vsProvideDrawID selects the no-draw path.
		if (strDrawId != null && !strDrawId.equals("")) {
			try {

				vsdrawDto = uiVsDrawAction.findByPrimaryKey(strDrawId);
			} catch (SQLException sqlex) {
				throw sqlex;
			} catch (Exception ex1) {
				throw ex1;
			}
			if (vsdrawDto == null) {
				request
						.setAttribute(
								"org.apache.struts.action.EXCEPTION",
								new UserException(-98, -1200,
										"UIVsDrawBeforeInputFacade",
										"数据库中没有您申领的单证类型代码！"));
				return mapping.findForward(forward);
			}
			String operatestatus = vsdrawDto.getOperateStatus();
			// An operate status of "1" marks a draw as already fully issued, and such a draw is
			// refused.
			if (operatestatus.equals("1")) {
				request.setAttribute("org.apache.struts.action.EXCEPTION",
						new UserException(-98, -1200,
								"UIVsProvideBeforeInputFacade",
								"该申领ID已经发放完毕，不能再次发放！"));
				return mapping.findForward(forward);
			}

			String providerCode = vsdrawDto.getProviderCode();
			String DZSYS = (String) session.getAttribute("DZSYS");
			// Traced out, this rejects when providerCode differs from UserCode and either DZSYS is
			// not "0" or providerCode differs from ComCode. So it passes when the draw was
			// submitted to the user's own code, or when DZSYS is "0" and it was submitted to the
			// user's centre.
			if ((!DZSYS.equals("0") || !providerCode.equals(ComCode) && !providerCode
					.equals(UserCode))
					&& !providerCode.equals(UserCode)) {
				request.setAttribute("org.apache.struts.action.EXCEPTION",
						new UserException(-98, -1200,
								"UIVsProvideBeforeInputFacade",
								"此申领ID不是提交到本部门的领用申请或者您不是该部门的单证管理员！"));
				return mapping.findForward(forward);
			}
			try {
				vsCodeDto = uiVsCodeAction.findByPrimaryKey(vsdrawDto
						.getVisaCode());

				// The view helper builds the issue DTO from the request and the draw, and the
				// draw's quantity is exposed as the string DrawQuantity.
				vsprovideDto = vsprovideVidwHelper
						.provideBeforeInputIni(request, vsdrawDto);
				request.setAttribute("DrawQuantity", Integer
						.toString(vsdrawDto.getQuantity()));
				// The edit type is NEW for a draw-based issue and NODRAW below, which tells the
				// page which mode it is in.
				strEditType = AppConfig.get("sysconst.EDITTYPE.NEW");
				forward = "success";
			} catch (Exception ex2) {
				throw ex2;
			}
		} else {
			vsprovideDto = vsprovideVidwHelper.noDrawProvideBeforeInputIni(
					request, AppConfig.get("sysconst.VISAKIND.MARK"));
			// The session must hold InvoiceCode and InvoiceName; calling toString on a missing
			// attribute throws NullPointerException.
			String strVisaCode = session.getAttribute("InvoiceCode").toString();
			String strVisaName = session.getAttribute("InvoiceName").toString();
			vsprovideDto.setVisaCode(strVisaCode);
			vsprovideDto.setVisaName(strVisaName);
			// The provider is recorded as type "0" with the centre's code and name, and the
			// accepter type is fixed at "1".
			vsprovideDto.setProviderType("0");
			vsprovideDto.setProviderCode(ComCode);
			vsprovideDto.setProviderName(ComName);
			vsprovideDto.setAccepterType("1");
			vsprovideDto.setApproverCode(UserCode);
			vsprovideDto.setApproverName(UserName);
			vsprovideDto.setHandlerCode(UserCode);
			vsprovideDto.setHandlerName(UserName);
			strEditType = AppConfig.get("sysconst.EDITTYPE.NODRAW");
			// With no draw, the quantity shown is "0".
			request.setAttribute("DrawQuantity", "0");
			forward = "success";
		}

		request.setAttribute("VsProvideDto", vsprovideDto);
		request.setAttribute("OperateDate", strDateTime);
		request.setAttribute("InputDate", strDateTime);
		request.setAttribute("InputTime", strDateTime);
		request.setAttribute("EditType", strEditType);
		request.setAttribute("VisaKindName", AppConfig
				.get("sysconst.VISAKINDNAME.MARK"));
		// A UIAction parameter, when present, replaces the forward name even after "success". The
		// rejections above return earlier and keep "false".
		if (request.getParameter("UIAction")!=null){
		forward=request.getParameter("UIAction");
		} 
		return (mapping.findForward(forward));
	}
}
