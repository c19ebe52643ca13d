package com.sylarix.allinpay.service;

import com.sylarix.allinpay.bl.action.domain.BLRefundNotice;
import com.sylarix.allinpay.dto.domain.PrpJRefundNoticeSchema;
import com.sylarix.allinpay.tool.AssSignMethod;
import com.sylarix.allinpay.tool.Config;
import com.sylarix.allinpay.until.VerifyMsg;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RefTicketNoticeServerFacade extends HttpServlet {

	public void init() throws ServletException {
	}

	/**
	 * The doGet method of the servlet. <br>
	 *
	 * @param request the request send by the client to the server
	 * @param response the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException if an error occurred
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException {
		Properties ps = Config.getInstance().getProperties();

		String strReturn = "";
		DataInputStream in = null;
		BufferedOutputStream out = null;
		PrpJRefundNoticeSchema refundNoticeDto = new PrpJRefundNoticeSchema();
		AssSignMethod ass = new AssSignMethod();
		//证书地址
		String tltcerPath = ps.getProperty("allinpay.tltcerPath");
		// 是否客户自己的前置系统  false
		boolean isTLTFront = false;
		// 加验签实例的VerifyMsg
		VerifyMsg lkw = new VerifyMsg();

		try {
			System.out.println("接收双核提交过来的操作请求!");
			String respCode = "";
				String ACCOUNT_NO=request.getParameter("ACCOUNT_NO");
				String MOBILE=request.getParameter("MOBILE");
				String AMOUNT=request.getParameter("AMOUNT");
				String SETTDAY=request.getParameter("SETTDAY");
				String FINTIME=request.getParameter("FINTIME");
				String SUBMITTIME=request.getParameter("SUBMITTIME");
				String BATCHID=request.getParameter("BATCHID");
				String SN=request.getParameter("SN");
				String USERCODE=request.getParameter("USERCODE");
				String POUNDAGE=request.getParameter("POUNDAGE");
				String SIGN=request.getParameter("SIGN");
				if (ACCOUNT_NO!=null&&!"".equals(ACCOUNT_NO)&&AMOUNT!=null&&!"".equals(AMOUNT)&&SETTDAY!=null&&!"".equals(SETTDAY)&&FINTIME!=null&&!"".equals(FINTIME)
						&&SUBMITTIME!=null&&!"".equals(SUBMITTIME)&&BATCHID!=null&&!"".equals(BATCHID)&&SN!=null&&!"".equals(SN)&&USERCODE!=null&&!"".equals(USERCODE)
								&&POUNDAGE!=null&&!"".equals(POUNDAGE)) {
					refundNoticeDto.setAccountNo(ACCOUNT_NO);
					refundNoticeDto.setMobile(MOBILE);
					refundNoticeDto.setAmount(Double.parseDouble(AMOUNT));
					refundNoticeDto.setSettDay(SETTDAY);
					refundNoticeDto.setFinTime(FINTIME);
					refundNoticeDto.setSubmitTime(SUBMITTIME);
					refundNoticeDto.setBatchId(BATCHID);
					refundNoticeDto.setsN(SN);
					refundNoticeDto.setUserCode(USERCODE);
					refundNoticeDto.setPoundage(Long.parseLong(POUNDAGE));
					refundNoticeDto.setSign(SIGN);
					String signMsgStr = ass.RefTicketNoticeMsg(refundNoticeDto);
					lkw.verifyMsg(signMsgStr, tltcerPath, isTLTFront);

					BLRefundNotice refundNotice = new BLRefundNotice();
					DbPool dbpool = new DbPool();
					dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

					try{
						dbpool.beginTransaction();
					
					refundNotice.setArr(refundNoticeDto);
					refundNotice.save(dbpool);
					dbpool.commitTransaction();
					}catch(Exception e2){
						dbpool.rollbackTransaction();
						throw e2;
					}finally{
						dbpool.close();
					}
				}
				else{
					respCode="ERROR";
				}

			System.out.println("\n" + "---------" + "数据处理完毕，开始发送数据！！！" + "-------------\n ");

			out = new BufferedOutputStream(response.getOutputStream());
			out.write(respCode.getBytes());
			out.close();

		} catch (Exception x) {
			x.printStackTrace();
			out = new BufferedOutputStream(response.getOutputStream());
			strReturn = "-999";
			out.write(strReturn.getBytes());
			out.close();
		}

	}


	/**
	 * The doPost method of the servlet. <br>
	 *
	 * This method is called when a form has its tag value method equals to post.
	 *
	 * @param request the request send by the client to the server
	 * @param response the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		doGet(request,response);
	}

	public void destroy() {
	}

}
