/*
 * Struts action for the transaction-detail query. It copies merchantID, querySN, status, type,
 * pgtag and the unit code into a QTranxDetailReqDto, adds a generated request serial, calls
 * TranxServiceImpl.qTranxDetail and forwards the response under "qTranxDetailRspDto". Any
 * exception is printed and rethrown as a RuntimeException, so the forward is reached only on
 * success.
 */
package com.sylarix.allinpay.allinpayquery;

import com.sylarix.allinpay.dto.QTranxDetailReqDto;
import com.sylarix.allinpay.dto.QTranxDetailRspDto;
import com.sylarix.allinpay.service.TranxServiceImpl;
import com.sylarix.sff.blsvr.BLPrpJthirdPayGenTradeNo;

import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class QTranxDetailAction  extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
		QTranxDetailReqDto qTranxDetailReqDto = new QTranxDetailReqDto();
		String merchantID;
		try {
			merchantID = request.getParameter("merchantID");
			String querySN = request.getParameter("querySN");
			String status = request.getParameter("status");
			String type = request.getParameter("type");
			String startDay = request.getParameter("startDay");
			String endDay = request.getParameter("endDay");
			String pgtag = request.getParameter("pgtag");
			String strPayRefUnit = request.getParameter("strPayRefUnit");
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf0 = new SimpleDateFormat("yyyyMMdd");
			String startTime = "";
			String endTime = "";
			// Both days go from yyyy-MM-dd to yyyyMMdd plus a time: 000000 for the start and
			// 235959 for the end, so the range includes the whole last day. An empty or missing
			// day leaves an empty string, and a malformed one makes parse throw into the catch
			// below.
			if(!"".equals(startDay) && startDay!=null){
				startTime = sdf0.format(sdf.parse(startDay)) + "000000";
			}
			if(!"".equals(endDay) && endDay!=null){
				endTime = sdf0.format(sdf.parse(endDay)) + "235959";
			}
			//生成唯一请求流水号
			BLPrpJthirdPayGenTradeNo baPrpJthirdPayGenTradeNo = new BLPrpJthirdPayGenTradeNo();
		    // The serial needs only merchantID, which was read above. It is generated here and set
		    // on the DTO after the filters.
		    String queryReqSn = baPrpJthirdPayGenTradeNo.getQueryReqSN(merchantID);
			qTranxDetailReqDto.setMerchantID(merchantID);
			qTranxDetailReqDto.setQuerySN(querySN);
			qTranxDetailReqDto.setStatus(status);
			qTranxDetailReqDto.setType(type);
			qTranxDetailReqDto.setStartTime(startTime);
			qTranxDetailReqDto.setEndTime(endTime);
			qTranxDetailReqDto.setPgtag(pgtag);
			qTranxDetailReqDto.setComCode(strPayRefUnit);
			qTranxDetailReqDto.setReqSN(queryReqSn);
			QTranxDetailRspDto qTranxDetailRspDto = new QTranxDetailRspDto();
			qTranxDetailRspDto = tranxServiceImpl.qTranxDetail(qTranxDetailReqDto);
			request.setAttribute("qTranxDetailRspDto", qTranxDetailRspDto);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return mapping.findForward("qTranxDetailRspDto");
	}
}
