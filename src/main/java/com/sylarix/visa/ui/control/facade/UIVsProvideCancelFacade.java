/*
 * Cancels one or more issue records named by the provideID parameters, handling them one at a
 * time. It forwards to "success" only when every record is found and still unconfirmed. A missing
 * parameter or missing record forwards to "error". A confirmed record puts a UserException into
 * the request's Struts exception attribute and also ends on "error".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIVsProvideAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsProvideCancelFacade extends Action {
	private static Log logger = LogFactory.getLog(UIVsProvideCancelFacade.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String forward = "error";
		String[] strProvidID = request.getParameterValues("provideID");
		if (strProvidID == null) {
			return (mapping.findForward(forward));
		}
		request.getParameter("VisaKind");
			try {
				// The loop stops at the first missing or confirmed record. Earlier IDs have
				// already been passed to providCancel, and later IDs are left untouched.
				for (int i = 0; i < strProvidID.length; i++) {
					UIVsProvideAction uiVsProvideAction = new UIVsProvideAction();
					VsProvideDto vsprovideDto = new VsProvideDto();
					vsprovideDto = uiVsProvideAction.findByPrimaryKey(strProvidID[i]);
					if (vsprovideDto == null) {
						return (mapping.findForward(forward));
					}
					// A confirm status other than "0" means the record has been taken up, so the
					// exception is thrown to the catch below instead of cancelling.
					if(vsprovideDto!=null&&!vsprovideDto.getConfirmStatus().equals("0"))
					{
						throw	new UserException(
								-98,
								-1200,
								"UIVsProvideCancelFacade",
								"该发票已经被领用，不能取消发放！");
					}
					uiVsProvideAction.providCancel(vsprovideDto);
				}
				forward = "success";
			} catch (UserException userex) {
				// A UserException is not rethrown; it is handed to the view, and forward keeps its
				// "error" value.
				request
				.setAttribute(
						"org.apache.struts.action.EXCEPTION",
						userex);
			} catch (Exception ex) {
				throw ex;
			}
			return (mapping.findForward(forward));
	}
}
