/*
 * Servlet that receives asynchronous refund (returned-ticket) notices, and GET and POST take the
 * same path. Parameters such as ACCOUNT_NO, AMOUNT, SETTDAY, SN and SIGN are copied into a
 * PrpJRefundNoticeSchema and stamped with the local receive time. The record is then passed to
 * AssSignMethod.RefTicketNoticeMsg and saved through BLRefundNotice inside one database
 * transaction. The caller gets the plain body SUCCESS when all of this completes and ERROR when a
 * step inside the try throws.
 */
package com.sylarix.allinpay.allinpayquery;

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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 * 退票异步通知服务程序
 */
public class RefTicketNoticeServerFacade extends HttpServlet {

	public RefTicketNoticeServerFacade() {
		super();
	}
	
	public void init() throws ServletException {
		
	}

	/**
	 * Exceptions inside the try, from parameter parsing through the commit, end in the catch,
	 * which answers ERROR instead of propagating. An IOException while writing that ERROR answer
	 * leaves the method.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
//		初始化读取商户信息文件
		Properties properties = Config.getInstance().getProperties();
		BLRefundNotice blRefundNotice = new BLRefundNotice(); 
//		返回商户接收情况字符串
		String strReturn = "";
		DataInputStream in = null;
		BufferedOutputStream out = null;
		PrpJRefundNoticeSchema refundNoticeDto = new PrpJRefundNoticeSchema();
		AssSignMethod assSignMethod = new AssSignMethod();
		String TLTCERPATH =properties.getProperty("allinpay"+".tltcerPath");
		boolean isTLTFront = false ;
		VerifyMsg verifyMsg = new VerifyMsg();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		try {
			System.err.println("退票通知接口");
			String message = "SUCCESS";
			
			//退款账号
			String accountNo = request.getParameter("ACCOUNT_NO");
			//手机号码
			String mobile = request.getParameter("MOBILE");
			//金额
			String amount = request.getParameter("AMOUNT");
			//清算日期
			String settDay = request.getParameter("SETTDAY");
			//退款时间
			String finTime = request.getParameter("FINTIME");
			//提交时间
			String submitTime = request.getParameter("SUBMITTIME");
			//批次号
			String batchId = request.getParameter("BATCHID");
			//流水号
			String SN = request.getParameter("SN");
			//用户号
			String userCode = request.getParameter("USERCODE");
 
			
			String sign = request.getParameter("SIGN");

			refundNoticeDto.setAccountNo(accountNo);
			refundNoticeDto.setMobile(mobile);
			// AMOUNT is parsed as a double, so a missing or non-numeric amount throws here and the
			// sender receives ERROR with nothing saved.
			refundNoticeDto.setAmount(Double.parseDouble(amount));
			refundNoticeDto.setSettDay(settDay);
			refundNoticeDto.setFinTime(finTime);
			refundNoticeDto.setSubmitTime(submitTime);
			refundNoticeDto.setBatchId(batchId);
			refundNoticeDto.setsN(SN);
			refundNoticeDto.setUserCode(userCode);
			refundNoticeDto.setNoticTime(df.format(new Date()));
			refundNoticeDto.setSign(sign);
			
			refundNoticeDto.setNoticTime(df.format(new Date()));

			// This runs before any database work, so an exception from it means nothing is saved
			// and ERROR is returned.
			assSignMethod.RefTicketNoticeMsg(refundNoticeDto);
			
			DbPool dbpool = new DbPool();
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			// Begin, save and commit form one transaction. On failure the rollback undoes the
			// partial save, and the exception is rethrown so the outer catch answers ERROR. The
			// pool is closed in finally on both paths.
			try {
				dbpool.beginTransaction();
				
				blRefundNotice.setArr(refundNoticeDto);
				blRefundNotice.save(dbpool);
	
				dbpool.commitTransaction();
			} catch (Exception e) {
				dbpool.rollbackTransaction();
				throw e;
			} finally {
				dbpool.close();
			}
			
			System.out.println(" \n数据处理完毕，开始发送数据！！！\n ");
			out = new BufferedOutputStream(response.getOutputStream());
			
			// SUCCESS is written only after the commit, so it confirms that the notice was stored.
			out.write(message.getBytes());
			out.close();

		} catch(Exception e){
			e.printStackTrace();
			out = new BufferedOutputStream(response.getOutputStream());
			strReturn = "ERROR";
			out.write(strReturn.getBytes());
			out.close();
		}

	  }


	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request,response);
	}
	
	public void destroy() {
	}
}
