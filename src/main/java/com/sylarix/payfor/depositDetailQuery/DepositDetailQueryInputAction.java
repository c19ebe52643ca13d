/*
 * Handles a merchant's deposit-detail query over a date range by building a request from the HTTP
 * parameters, reformatting the two dates, signing and logging the request, sending it through
 * ServiceImpl and then checking the reply. Each failing stage puts a message under the "msg"
 * request attribute and forwards to "error" at once, so a later stage runs only after every
 * earlier one succeeds. Only a reply whose answer code is "000" and whose raw text passes
 * ResInforValidate is stored as "depositDetailQuery" and forwarded to "depositDetailQueryResList".
 */
package com.sylarix.payfor.depositDetailQuery;

import com.sylarix.payfor.dto.DepositDetailQuery;
import com.sylarix.payfor.dto.DepositDetailQueryReq;
import com.sylarix.payfor.until.ResInforValidate;
import com.sylarix.payfor.until.SYXLogger;
import com.sylarix.payfor.until.ServiceImpl;
import com.sylarix.payfor.until.SignatureManage;
import com.sylarix.payfor.until.SinPayLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DepositDetailQueryInputAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		DepositDetailQueryReq depositDetailQueryReq = new DepositDetailQueryReq();
		DepositDetailQuery depositDetailQuery = new DepositDetailQuery();
		List depositList = new ArrayList();
		String msg = "";
		String forward = "depositDetailQueryResList";
		
		// sf reads the incoming y-M-d text, which accepts one- or two-digit month and day, and sf1
		// rewrites it as eight digits. Parsing is lenient by default, so an out-of-range month or
		// day rolls over rather than failing.
		SimpleDateFormat sf = new SimpleDateFormat( "yyyy-M-d");
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyyMMdd");
		//商户的MerId
		depositDetailQueryReq.setMerId(request.getParameter("merId"));
		//查询起始时间
		String fromDate = request.getParameter("fromDate");
		//查询结束时间
		String toDate  = request.getParameter("toDate");
		try {
			// A date that is missing or does not parse ends the request with an error before
			// anything is signed.
			depositDetailQueryReq.setFromDate(sf1.format(sf.parse(fromDate)));
			depositDetailQueryReq.setToDate(sf1.format(sf.parse(toDate)));
		} catch (Exception e1) {
		
			e1.printStackTrace();
			msg = "查询日期有误";
			forward = "error";
			request.setAttribute("msg", msg);
			return mapping.findForward(forward);
		}
		depositDetailQueryReq.setType(request.getParameter("type"));
		//协议版本号
		depositDetailQueryReq.setVersion(request.getParameter("version"));
		
		//签名
		try {
			// The request returned by the signer replaces the local one and is the object that
			// gets logged and sent; signFlag is set to "1" only once signing returns normally.
			depositDetailQueryReq=SignatureManage.depositDetailQuerySign(depositDetailQueryReq);
			depositDetailQueryReq.setSignFlag("1");
			String SYXLoggerStr = SinPayLogger.depositDetailQueryMes(depositDetailQueryReq);
			SYXLogger.QueryprintData(SYXLoggerStr);
		} catch (Exception e) {
			SYXLogger.Queryerror(e);
		
			msg = "签名失败";
			forward = "error";
			request.setAttribute("msg", msg);
			e.printStackTrace();
			return mapping.findForward(forward);
		}
		try {
			// The reply list carries the parsed DepositDetailQuery at index 0 and the raw reply
			// string at index 1, and the steps below read both.
			depositList=ServiceImpl.depositDetailQuerySendEms(depositDetailQueryReq);
		} catch (Exception e) {
			SYXLogger.Queryerror(e);
		
			msg = "与银联平台交互失败";
			forward = "error";
			request.setAttribute("msg", msg);
			e.printStackTrace();
			return mapping.findForward(forward);
		}
		try {
			// A null list, or one with fewer than two elements, has no raw text to validate, so it
			// is reported as a failed query.
			if(depositList == null || depositList.size() <= 1){
				msg = "查询失败";
				request.setAttribute("msg", msg);
				forward = "error";
				return mapping.findForward(forward);
			}
			String strRes = (String)depositList.get(1);
			boolean flag1 = ResInforValidate.depositDetailQueryResInforValidate(strRes);	
			//赋值
			depositDetailQuery = (DepositDetailQuery) depositList.get(0);			 
			// A null answer code throws here and is reported by the catch below with the
			// signature-verification message.
			if(depositDetailQuery.getAnswerCode().equals("000") && flag1){
				
				request.setAttribute("depositDetailQuery", depositDetailQuery);		
			}else{
				// Codes "001" and "002" both mean no records. Any other code with a passing check
				// is treated as a failed query.
				if(depositDetailQuery.getAnswerCode().equals("001")){
					msg = "没有记录";
					request.setAttribute("msg", msg);
					forward = "error";
					return mapping.findForward(forward);	
				}else if(depositDetailQuery.getAnswerCode().equals("002")){
					msg = "没有记录";
					request.setAttribute("msg", msg);
					forward = "error";
					return mapping.findForward(forward);	
				}else if(!flag1){
					msg = "校验没有通过";
					request.setAttribute("msg", msg);
					forward = "error";
					return mapping.findForward(forward);	
				}else{
					msg = "查询失败";
					request.setAttribute("msg", msg);
					forward = "error";
					return mapping.findForward(forward);
				}
			}
		} catch (Exception e) {
			// Any exception from the reply handling, such as a list element of the wrong type,
			// ends up here.
			SYXLogger.Queryerror(e);
			
			msg = "验证签名失败";
			forward = "error";
			request.setAttribute("msg", msg);
			e.printStackTrace();
			return mapping.findForward(forward);
		}
		// Only the success path reaches here, with forward still at its initial value.
		return mapping.findForward(forward);
		
	}
}
