/*
 * Struts action that requests a bill download for a merchant and date range via
 * TranxServiceImpl.downBills. It then forwards the returned BillDto under the request attribute
 * "billDto" to "billDtoQueryRep". Filter parameters are copied into a DownBillReqDto together with
 * a request serial generated from merchantID, and the selectType parameter becomes the request's
 * type. Exceptions, including unparseable dates, are not caught here and leave through execute's
 * throws clause.
 */
package com.sylarix.allinpay.allinpayquery;

import com.sylarix.allinpay.dto.QueryTradeRespDto;
import com.sylarix.allinpay.dto.downBill.BillDto;
import com.sylarix.allinpay.dto.downBill.DownBillReqDto;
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

public class DBQueryInputAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
		BillDto billDto = null;
		DownBillReqDto downBillReqDto = new DownBillReqDto();
		QueryTradeRespDto queryTradeRespDto = new QueryTradeRespDto();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf0 = new SimpleDateFormat("yyyyMMdd");
		String startTime = "";
		String endTime = "";
		// 读取配置文件信息
		Config.getInstance().getProperties();
		
		String strPayRefUnit = request.getParameter("strPayRefUnit");
		String merchantID = request.getParameter("merchantID");
		String contfee = request.getParameter("contfee");
		String startDay = request.getParameter("startDay");
		String endDay = request.getParameter("endDay");
		String selectType = request.getParameter("selectType");
		String status = request.getParameter("status");
		String settacct = request.getParameter("settacct");
		// Days given as yyyy-MM-dd become yyyyMMdd timestamps, the start padded with 000000 and
		// the end with 235959, so both boundary days are fully included. Absent days stay empty
		// strings in the request.
		if(!"".equals(startDay) && startDay!=null){
			startTime = sdf0.format(sdf.parse(startDay)) + "000000";
		}
		if(!"".equals(endDay) && endDay!=null){
			endTime = sdf0.format(sdf.parse(endDay)) + "235959";
		}
		
		//生成唯一请求流水号
		BLPrpJthirdPayGenTradeNo baPrpJthirdPayGenTradeNo = new BLPrpJthirdPayGenTradeNo();
	    String queryReqSn = baPrpJthirdPayGenTradeNo.getQueryReqSN(merchantID);
	    downBillReqDto.setReqSN(queryReqSn);
	    downBillReqDto.setComCode(strPayRefUnit);
	    downBillReqDto.setMerchantID(merchantID);
	    downBillReqDto.setContfee(contfee);
	    downBillReqDto.setStartDay(startTime);
	    downBillReqDto.setEndDay(endTime);
	    downBillReqDto.setStatus(status);
	    downBillReqDto.setType(selectType);
	    downBillReqDto.setSettacct(settacct);
	    // The service result replaces the null placeholder, and whatever it returns is what the
	    // view receives.
	    billDto=tranxServiceImpl.downBills(downBillReqDto);
		
	    request.setAttribute("billDto", billDto);
	   
		return mapping.findForward("billDtoQueryRep");
	}

}
