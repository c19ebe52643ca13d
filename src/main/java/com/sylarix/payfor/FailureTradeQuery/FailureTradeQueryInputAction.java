/*
 * Struts action that runs a failed-trade query from form input and picks a view from the gateway's
 * answer. Request parameters are copied into a FailureTradeQueryReq, which is signed, logged and
 * sent through ServiceImpl. The reply is validated and merged by Technique. A result with a
 * non-zero amount is placed on the request as "failureTradeQuery" under the forward
 * "FailureTradeQuery". Every other outcome forwards to "error" with a msg attribute.
 */
package com.sylarix.payfor.FailureTradeQuery;

import com.sylarix.payfor.dto.FailureTradeQuery;
import com.sylarix.payfor.dto.FailureTradeQueryReq;
import com.sylarix.payfor.dto.FailureTradeQueryRes;
import com.sylarix.payfor.until.ConUntil;
import com.sylarix.payfor.until.ResInforValidate;
import com.sylarix.payfor.until.SYXLogger;
import com.sylarix.payfor.until.ServiceImpl;
import com.sylarix.payfor.until.SignatureManage;
import com.sylarix.payfor.until.SinPayLogger;
import com.sylarix.payfor.until.Technique;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FailureTradeQueryInputAction extends Action {

	/**
	 * Never throws: exceptions from signing, sending or validation are caught and turned into an
	 * error forward.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		FailureTradeQuery failureTradeQuery = new FailureTradeQuery();
		FailureTradeQuery failureTradeQuery2 = new FailureTradeQuery();
		List failureList = new ArrayList();
		String msg = "";
		new FailureTradeQueryRes();
		FailureTradeQueryReq failureTradeQueryReq = new FailureTradeQueryReq();
		String forward = "FailureTradeQuery";
		failureTradeQueryReq.setMerId(request.getParameter("merId"));
		// Both dates pass through ConUntil.dateCon before being set, while the status and version
		// values are used as given.
		failureTradeQueryReq.setFromDate(ConUntil.dateCon(request.getParameter("fromDate")));
		failureTradeQueryReq.setToDate(ConUntil.dateCon(request.getParameter("toDate")));
		// The status filter is taken from the "type" parameter.
		failureTradeQueryReq.setStat(request.getParameter("type"));
		failureTradeQueryReq.setVersion(request.getParameter("version"));
		System.out.println(request.getParameter("stat"));

		try {
			FailureTradeQueryReq failureTradeQueryReqAll = SignatureManage
					.failureTradeQuerySign(failureTradeQueryReq);
			failureTradeQueryReqAll.setSignFlag("1");
			String SYXLogerStr = SinPayLogger
					.FailureTradeQueryReqMes(failureTradeQueryReqAll);
			SYXLogger.QueryprintData(SYXLogerStr);
			failureList = ServiceImpl
					.failureTradeQuerySendEms(failureTradeQueryReqAll);
			// Index 0 holds the parsed reply and index 1 the raw text. A null or shorter list is
			// treated as a failed query.
			if (failureList != null && failureList.size() > 1) {
				String failureTradeQueryResponseInfor = (String) failureList.get(1);
				failureTradeQuery = (FailureTradeQuery) failureList.get(0);
				Map<String, Boolean> ValidateMap = ResInforValidate
						.FailureTradeQueryResInforValidate(failureTradeQueryResponseInfor);
				// Success needs answer code "000" and an amount other than "0". A "000" reply with
				// amount "0" falls through to the next branch.
				if ("000".equals(failureTradeQuery.getAnswerCode())&& !"0".equals(failureTradeQuery.getAmount())) {
					failureTradeQuery2 = Technique.technique(ValidateMap,
							failureTradeQuery);
					// The merged result is checked again. An amount of "0" after Technique gives
					// the same error message as an empty reply.
					if (!"0".equals(failureTradeQuery2.getAmount())) {
						failureTradeQuery.getFailureTradeQueryResList();
						request.setAttribute("failureTradeQuery",
								failureTradeQuery2);
					} else {
						forward = "error";
						msg = "\u8bb0\u5f55\u4e3a\u7a7a";
						request.setAttribute("msg", msg);
					}
				} else if ("002".equals(failureTradeQuery.getAnswerCode()) || "000".equals(failureTradeQuery.getAnswerCode())) {
					forward = "error";
					msg = "\u8bb0\u5f55\u4e3a\u7a7a";
					request.setAttribute("msg", msg);
				} else {
					forward = "error";
					msg = "\u67e5\u8be2\u5931\u8d25";
					request.setAttribute("msg", msg);
				}
			} else {
				forward = "error";
				msg = "\u67e5\u8be2\u5931\u8d25";
				request.setAttribute("msg", msg);
			}
		} catch (Exception e) {
			SYXLogger.Queryerror(e);
			forward = "error";
			// Exceptions get a third message, distinct from the two above.
			msg = "\u6279\u91cf\u9000\u5355\u67e5\u8be2\u5931\u8d25";
			request.setAttribute("msg", msg);
			e.printStackTrace();
			return mapping.findForward(forward);
		}

		
		return mapping.findForward(forward);
	}

}
