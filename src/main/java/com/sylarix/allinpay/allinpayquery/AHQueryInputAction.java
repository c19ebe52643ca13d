/*
 * Struts action that reads an account-history query from request parameters, sends it through
 * TranxServiceImpl.AHQuery and forwards the reply to the view. Dates arrive as yyyy-MM-dd and are
 * rewritten as plain yyyyMMdd days with no time suffix. A fresh request serial number is generated
 * from merchantID before the request object is filled. The reply is stored under the request
 * attribute "aHisQueryRep", the same name as the forward used.
 */
package com.sylarix.allinpay.allinpayquery;

import com.sylarix.allinpay.dto.AHisQueryRep;
import com.sylarix.allinpay.dto.AHisQueryReq;
import com.sylarix.allinpay.dto.QueryTradeRespDto;
import com.sylarix.allinpay.service.TranxServiceImpl;
import com.sylarix.payfor.until.Config;
import com.sylarix.sff.blsvr.BLPrpJthirdPayGenTradeNo;

import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AHQueryInputAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
		AHisQueryRep aHisQueryRep = new AHisQueryRep();
		QueryTradeRespDto queryTradeRespDto = new QueryTradeRespDto();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf0 = new SimpleDateFormat("yyyyMMdd");
		String startTime = "";
		String endTime = "";
		// 读取配置文件信息
		Config.getInstance().getProperties();
		String strPayRefUnit = request.getParameter("strPayRefUnit");
		String merchantID = request.getParameter("merchantID");
		String acctNo = request.getParameter("acctNo");
		String startDay = request.getParameter("startDay");
		String endDay = request.getParameter("endDay");
		// A missing or empty day leaves the empty string in place. A day not matching yyyy-MM-dd
		// makes parse throw, and execute passes that exception on.
		if(!"".equals(startDay) && startDay!=null){
			startTime = sdf0.format(sdf.parse(startDay));
		}
		if(!"".equals(endDay) && endDay!=null){
			endTime = sdf0.format(sdf.parse(endDay));
		}
		
		AHisQueryReq aHisQueryReq = new AHisQueryReq();
		
		//生成唯一请求流水号
		BLPrpJthirdPayGenTradeNo baPrpJthirdPayGenTradeNo = new BLPrpJthirdPayGenTradeNo();
	    // The serial number is derived from merchantID, so it must be obtained before setReqSN
	    // below.
	    String queryReqSn = baPrpJthirdPayGenTradeNo.getQueryReqSN(merchantID);

		aHisQueryReq.setReqSN(queryReqSn);
		aHisQueryReq.setComCode(strPayRefUnit);
		aHisQueryReq.setAcctNo(acctNo);
		aHisQueryReq.setStartDay(startTime);
		aHisQueryReq.setEndDay(endTime);
		aHisQueryRep = tranxServiceImpl.AHQuery(aHisQueryReq);
		
		request.setAttribute("aHisQueryRep", aHisQueryRep);
	    
		return mapping.findForward("aHisQueryRep");
	}

}
