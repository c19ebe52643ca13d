/*
 * Answers an asynchronous request with an agent's payee bank details as one "##"-separated text
 * line, not by forwarding to a page. The agent code comes from the first payment-notice row
 * matching the visaSerialNo parameter. When no row matches, it falls back to the agentCode
 * parameter. That code then selects the agent record whose fields are written out.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.sff.blsvr.BLPrpDAgent;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sysframework.common.util.DataUtils;
import com.sylarix.utility.error.UserException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 取代理人收款账户信息
 */
public class UICommGetAgentPayFacade extends Action {
	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws UserException, Exception {
		String forward = "success"; // 定义返回页
		BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();//付款通知
		BLPrpDAgent blPrpDagent = new BLPrpDAgent();//代理人
		String payee = "";// 收款人;
		String accountType = "";
		String bankType = "";
		String bank = "";
		String privoice = "";
		String city = "";
		String account = "";
		String accountFlag = "";
		String routeNum = "";
		try {
			String strVisaSerialNo = request.getParameter("visaSerialNo");
			String agentCode = request.getParameter("agentCode");
			String strAgentCode = "";
			blPrpJpayRefRec.queryThirdPay(" visaserialno = '"+ escapeSql(strVisaSerialNo) + "'");
			
			// A notice row's agent code takes priority over the request parameter, and only the
			// first matching row is read.
			if (blPrpJpayRefRec.getSize()>0) {
				strAgentCode = blPrpJpayRefRec.getArr(0).getAgentCode();
			} else
				strAgentCode = agentCode;
			blPrpDagent.query(" agentCode='"+escapeSql(strAgentCode)+"'");
			// When no agent matches, every field stays empty and the reply still starts with true,
			// giving true followed by nine empty "##"-separated fields.
			if (blPrpDagent.getSize()>0) {
				payee = DataUtils.nullToEmpty(blPrpDagent.getArr(0).getPayee());
				accountType = DataUtils.nullToEmpty(blPrpDagent.getArr(0).getAccountType());
				bankType = DataUtils.nullToEmpty(blPrpDagent.getArr(0).getBankCode());
				bank = DataUtils.nullToEmpty(blPrpDagent.getArr(0).getBank());
				privoice = DataUtils.nullToEmpty(blPrpDagent.getArr(0).getProvince());
				city = DataUtils.nullToEmpty(blPrpDagent.getArr(0).getCity());
				account = DataUtils.nullToEmpty(blPrpDagent.getArr(0).getAccount());
				accountFlag = DataUtils.nullToEmpty(blPrpDagent.getArr(0).getAccountFlag());
				routeNum = DataUtils.nullToEmpty(blPrpDagent.getArr(0).getRouteNum());				
			}
			response.setContentType("text/html;charset=GBK");
			// Fields are positional in this order: payee, account type, bank code, bank, province,
			// city, account, account flag, route number.
			response.getWriter().write("true##" + payee + "##" + accountType + "##" + bankType
					+ "##" + bank + "##" + privoice + "##"
					+ city + "##" + account
					+ "##" + accountFlag + "##" + routeNum);
		} catch (UserException ue) {
			// On failure the exception message is written in place of the true line, and then the
			// exception is rethrown.
			response.getWriter().write(ue.getMessage());
			throw ue;
		} catch (Exception e) {
			response.getWriter().write(e.getMessage());
			throw e;
		}
		// Returning null tells Struts no forward is needed, because the reply body has already
		// been written.
		return null;
	}

	// 转义单引号，防止拼接查询条件时的SQL注入
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
