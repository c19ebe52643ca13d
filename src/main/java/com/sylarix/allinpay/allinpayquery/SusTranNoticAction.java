package com.sylarix.allinpay.allinpayquery;

import com.sylarix.allinpay.bl.action.domain.BLPrpJSusTranNotic;
import com.sylarix.allinpay.dto.domain.PrpJRefundNoticeSchema;
import com.sylarix.allinpay.dto.domain.PrpJSusTranNoticSchema;
import com.sylarix.allinpay.tool.AllinPayLogger;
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

/**
 * 
 * 成功交易结果通知
 */

public class SusTranNoticAction extends HttpServlet {

	/**
	 * Constructor of the object.
	 */
	public SusTranNoticAction() {
		super(); 
	}

	/**
	 * Destruction of the servlet. <br>
	 */
	public void destroy() {
	}

	/**
	 * The doGet method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to get.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		Properties properties = Config.getInstance().getProperties();
		String strReturn = "";
		DataInputStream input = null;
		BufferedOutputStream output = null;
		PrpJRefundNoticeSchema refNoticSchema = new PrpJRefundNoticeSchema();
		BLPrpJSusTranNotic prpjSusTranNotic = new BLPrpJSusTranNotic(); 
		AssSignMethod assSign = new AssSignMethod(); 
		String csPath = properties.getProperty("allinpay.tltcerPath");
		boolean isTLTFront = false;
		VerifyMsg verifyMsg=new VerifyMsg();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {			
			System.err.println("成功交易接口通知");
			String flag="SUSSESS";//成功接收通知信息
			PrpJSusTranNoticSchema susTranNoticSchema = new PrpJSusTranNoticSchema();
			AllinPayLogger allLogger = new AllinPayLogger();
			String accountNo="";
			String mobile="";
			String amount="";
			String settday="";
			String finTime="";
			String submittime="";
			String batchid="";
			String SN="";
			String poundage="";
			String userCode="";
			String sign="";
			accountNo =request.getParameter("ACCOUNT_NO"); 
			mobile=request.getParameter("MOBILE");  
			amount=request.getParameter("AMOUNT"); 
			settday=request.getParameter("SETTDAY"); 
			finTime=request.getParameter("FINTIME");
			submittime=request.getParameter("SUBMITTIME");
			batchid=request.getParameter("BATCHID");
			SN=request.getParameter("SN");
			poundage=request.getParameter("POUNDAGE");
			userCode=request.getParameter("USERCODE");
			sign=request.getParameter("SIGN"); 
			if(accountNo ==null ||"".equals(accountNo) || amount==null ||"".equals(amount) 
			   || settday==null ||"".equals(settday) || finTime==null
			   || "".equals(finTime) || submittime==null ||"".equals(submittime)
			   || batchid==null ||"".equals(batchid) || SN==null
			   || "".equals(SN) || userCode==null ||"".equals(userCode)
			   || sign==null || "".equals(sign)){   
				flag="ERROR";//接收信息失败
			}else{ 
				susTranNoticSchema.setAccountNo(accountNo);
				susTranNoticSchema.setMobile(mobile);
				susTranNoticSchema.setAmount(amount);
				susTranNoticSchema.setSettday(settday);
				susTranNoticSchema.setFinTime(finTime);
				susTranNoticSchema.setSubmittime(submittime);
				susTranNoticSchema.setBatchid(batchid);
				susTranNoticSchema.setSN(SN);
				susTranNoticSchema.setPoundage(poundage);
				susTranNoticSchema.setUserCode(userCode);
				susTranNoticSchema.setSign(sign);
				susTranNoticSchema.setNoticTime(df.format(new Date()));;
				String msg=assSign.JSusTranNoticMsg(susTranNoticSchema);
				AllinPayLogger.SusTranNoticPathLog(msg);
				DbPool dbpool = new DbPool();
				dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				try{
					dbpool.beginTransaction();
					prpjSusTranNotic.setArr(susTranNoticSchema);
					prpjSusTranNotic.save(dbpool);
					dbpool.commitTransaction();
				}catch (Exception e) {
					dbpool.rollbackTransaction();
					throw e;
				}finally {
					dbpool.close();
				}
			}
			output = new BufferedOutputStream(response.getOutputStream());
			output.write(flag.getBytes());
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
			output = new BufferedOutputStream(response.getOutputStream());
			strReturn = "-999";  
			output.write(strReturn.getBytes());
			output.close();
		} 
	}

	/**
	 * The doPost method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to
	 * post.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {  
		doGet(request,response);
	}

	/**
	 * Initialization of the servlet. <br>
	 * 
	 * @throws ServletException
	 *             if an error occurs
	 */
	public void init() throws ServletException { 
		
	}

}
