/*
 * Struts action that turns a transaction-query form into a QueryTradeDto, runs
 * TranxServiceImpl.QueryTrade and forwards the response to "sinPayQueryRes". Request parameters
 * fill an inner QtransreqDto, which is attached to the outer DTO along with the generated request
 * serial and the unit code passed as strPayRefUnit. Any failure inside the main block is printed
 * and rethrown as a RuntimeException, so no forward happens on error.
 */
package com.sylarix.allinpay.allinpayquery;

import com.sylarix.allinpay.dto.QtransreqDto;
import com.sylarix.allinpay.dto.QueryTradeDto;
import com.sylarix.allinpay.dto.QueryTradeRespDto;
import com.sylarix.allinpay.service.TranxServiceImpl;
import com.sylarix.payfor.until.Config;
import com.sylarix.sff.blsvr.BLPrpJthirdPayGenTradeNo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 表单提交后，把数据放入struts代理封装，返回执行信息
 */
public class AllinPayQueryInputAction extends Action {

	/**
	 * 主方法
	 */
	@SuppressWarnings("all")
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		new ArrayList();
		QueryTradeDto queryTradeDto = new QueryTradeDto();
		QtransreqDto qtransreqDto = new QtransreqDto();
		QueryTradeRespDto queryTradeRespDto = new QueryTradeRespDto();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf0 = new SimpleDateFormat("yyyyMMdd");
		String startTime = "";
		String endTime = "";
		// 读取配置文件信息
		Properties properties = Config.getInstance().getProperties();
		String serverUrl = properties.getProperty(queryTradeDto.getComcode()
				+ ".allinpay.url");
		String tltcerPath = properties.getProperty(queryTradeDto.getComcode()
				+ ".allinpay.tltcerPath");

		String strPayRefUnit;
		try {
			strPayRefUnit = request.getParameter("strPayRefUnit");
			String merchantID = request.getParameter("merchantID");

			// 生成唯一请求流水号
			BLPrpJthirdPayGenTradeNo baPrpJthirdPayGenTradeNo = new BLPrpJthirdPayGenTradeNo();
			String queryReqSn = baPrpJthirdPayGenTradeNo
					.getQueryReqSN(merchantID);
			queryTradeDto.setReqSN(queryReqSn);

			String querySN = request.getParameter("querySN");
			String type = request.getParameter("type");
			String startDay = request.getParameter("startDay");
			String status = request.getParameter("status");
			String endDay = request.getParameter("endDay");
			// Start and end days are widened to full timestamps: the start gets 000000 and the end
			// 235959. A range whose start and end are the same day therefore still covers that
			// whole day, from its first second to its last.
			if (!"".equals(startDay) && startDay != null) {
				startTime = sdf0.format(sdf.parse(startDay)) + "000000";
			}
			if (!"".equals(endDay) && endDay != null) {
				endTime = sdf0.format(sdf.parse(endDay)) + "235959";
			}
			qtransreqDto.setMerchantID(merchantID);
			qtransreqDto.setQuerySN(querySN);
			System.err.println("querySN:" + querySN);
			qtransreqDto.setStatus(status);
			qtransreqDto.setType(type);
			qtransreqDto.setEndDay(endTime);
			qtransreqDto.setStartDay(startTime);
			// The inner request is attached only after all its fields are set. The outer DTO then
			// carries both it and the unit code to the service.
			queryTradeDto.setQtransreqDto(qtransreqDto);
			queryTradeDto.setComcode(strPayRefUnit);

			TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
			queryTradeRespDto = tranxServiceImpl.QueryTrade(queryTradeDto);

			// The response is published only when every step above succeeded; a failing parse or
			// service call jumps to the catch instead.
			request.setAttribute("queryTradeRespDto", queryTradeRespDto);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}


		return mapping.findForward("sinPayQueryRes");

	}
}
