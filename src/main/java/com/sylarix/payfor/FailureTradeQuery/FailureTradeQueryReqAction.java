/*
 * Struts action that copies the query fields, including signFlag and chkValue, from request
 * parameters into a FailureTradeQueryReq. It then forwards to "success", its only outcome.
 */
package com.sylarix.payfor.FailureTradeQuery;

import com.sylarix.payfor.dto.FailureTradeQueryReq;
import com.sylarix.payfor.dto.FailureTradeQueryRes;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FailureTradeQueryReqAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String forward = "success";
		String message = "";
		new FailureTradeQueryRes();
		FailureTradeQueryReq failureTradeQueryReq = new FailureTradeQueryReq();

		boolean flag = false;
		failureTradeQueryReq.setMerId(request.getParameter("merId"));
		failureTradeQueryReq.setFromDate(request.getParameter("fromDate"));
		failureTradeQueryReq.setToDate(request.getParameter("toDate"));
		// Here the status comes from the "stat" parameter, and the dates are taken exactly as
		// sent, without ConUntil.dateCon.
		failureTradeQueryReq.setStat(request.getParameter("stat"));
		failureTradeQueryReq.setVersion(request.getParameter("version"));
		failureTradeQueryReq.setSignFlag(request.getParameter("signFlag"));
		failureTradeQueryReq.setChkValue(request.getParameter("chkValue"));
		return mapping.findForward(forward);
	}

}
