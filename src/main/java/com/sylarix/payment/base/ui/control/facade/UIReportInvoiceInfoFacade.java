/*
 * Handles a Struts request for an invoice batch report, where the ActionType parameter picks both
 * the branch taken and the forward name. For basicInfomation it loads the invoice main record
 * keyed by the batchno parameter. It also loads the detail records matching conditions built from
 * the request, and stores both as request attributes for the forwarded view.
 */
package com.sylarix.payment.base.ui.control.facade;

import com.sylarix.payment.base.ui.control.action.UIPrpjinvoicemainAction;
import com.sylarix.payment.invoice.bl.facade.BLPrpjinvoicedetailFacade;
import com.sylarix.payment.invoice.bl.facade.BLPrpjinvoicemainFacade;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicemainDto;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIReportInvoiceInfoFacade extends Action {

	public ActionForward execute(ActionMapping actionMapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String actionType = request.getParameter("ActionType");
		String forward = actionType;
		String conditions = "";
		Collection records = null;
		UIPrpjinvoicemainAction action = new UIPrpjinvoicemainAction();
		BLPrpjinvoicedetailFacade bLprpjInvoceDetailFacade = new BLPrpjinvoicedetailFacade();
		BLPrpjinvoicemainFacade bLprpjinvoicemainFacade = new BLPrpjinvoicemainFacade();
		String batchno = "";

		if (actionType.equals("basicInfomation")) {
			batchno = request.getParameter("batchno");
			if (conditions == null || conditions.equals("")) {
				// The detail filter is built from the whole request by a static helper, separately
				// from the batchno key used for the main record.
				conditions = UIPrpjinvoicemainAction
						.generateInvoicedetailConditions(request);
			}
			PrpjinvoicemainDto prpjinvoicemainDto = new PrpjinvoicemainDto();
			prpjinvoicemainDto = bLprpjinvoicemainFacade
					.findByPrimaryKey(batchno);
			records = bLprpjInvoceDetailFacade
					.findByConditions(conditions);
			// Detail rows go under policyBasicInfoDto and the main record under
			// invoiceBasicInfoDto.
			request.setAttribute("policyBasicInfoDto", records);
			request.setAttribute("invoiceBasicInfoDto", prpjinvoicemainDto);

		}

		// The forward name is the raw ActionType value, so the Struts mapping needs a forward of
		// that name; other action types arrive here with no attributes set.
		return actionMapping.findForward(forward);
	}

}
