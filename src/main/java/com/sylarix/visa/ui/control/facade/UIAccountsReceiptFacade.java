/*
 * Prepares data for an accounts-receipt page in one of two modes, chosen by the BillType
 * parameter. In "policynoDetails" mode it loads fee-plan schemas for a condition given in the
 * request and forwards to the details view. In every other mode it copies the form's "...Next"
 * fields into request attributes, allocates a new receipt number and forwards to the receipt view.
 * All results travel as request attributes; nothing is kept between requests.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sff.blsvr.BLPrpJplanFee;
import com.sylarix.utility.string.ChgDate;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIAccountsReceiptFacade extends Action{
	
	private static Log logger = LogFactory.getLog(UICancelBeforeInputFacade.class);

	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws Exception{
		
		String forwarding = "";
		String BillType = httpServletRequest.getParameter("BillType");
		if("policynoDetails".equals(BillType))
		{
			// strCondition is passed to getPrpJCheck as given, and getSchemas is read only after
			// that call, so the two calls must stay in this order.
			String strConditon = httpServletRequest.getParameter("strCondition");
			BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
		    blPrpJplanFee.getPrpJCheck(strConditon);
			Vector vector = blPrpJplanFee.getSchemas();
			httpServletRequest.setAttribute("vector", vector);
			forwarding = "accountsReceiptDetails";
		}
		else
		{
			String appliname = httpServletRequest.getParameter("applinameNext");
			String chequeNo = httpServletRequest.getParameter("chequeNoNext");
			String payrefDate = httpServletRequest.getParameter("payrefDateNext");
			String validDate = httpServletRequest.getParameter("validDateNext");
			String certiNo = httpServletRequest.getParameter("certiNoNext");
			// policySizeNext must be a number; a missing or non-numeric value makes parseInt throw
			// NumberFormatException before any attribute is stored.
			int certiNoSize = Integer.parseInt(httpServletRequest.getParameter("policySizeNext"));
			String remarks = "";
			// With more than one certificate, the certificate number and valid date are replaced
			// by a fixed placeholder text and a remark is added. For example, policySizeNext=3
			// shows the placeholder and not the first certificate's values, while 1 keeps the
			// submitted values and an empty remark.
			if (certiNoSize > 1) {
				certiNo = "详见清单";
				validDate = "详见清单";
				remarks = "备注：保/批单生效日期及对应业务号详见清单。";
			}
			String chequeMoney = httpServletRequest.getParameter("chequeMoneyNext");
			Bill bill = new Bill();
			ChgDate chgdate = new ChgDate();
			// The year is the first four characters of the current date in yyyy-MM-dd form, and it
			// goes to getNo together with the fixed table name and code arguments.
			int intYear = Integer.parseInt(chgdate.getCurrentTime("yyyy-MM-dd").substring(0,4));
			String strPosRecordbillNo = bill
					.getNo("prpjpayrec", "0501", "0000000", intYear, "00");
			httpServletRequest.setAttribute("strPosRecordbillNo", strPosRecordbillNo);
			httpServletRequest.setAttribute("appliname", appliname);
			httpServletRequest.setAttribute("chequeNo", chequeNo);
			httpServletRequest.setAttribute("payrefDate", payrefDate);
			httpServletRequest.setAttribute("validDate", validDate);
			httpServletRequest.setAttribute("certiNo", certiNo);
			httpServletRequest.setAttribute("chequeMoney", chequeMoney);
			httpServletRequest.setAttribute("remarks", remarks);
			forwarding = "accountsReceipt";
		}
		
		return actionMapping.findForward(forwarding);
	}
}
