package com.sylarix.allinpay.allinpayquery;

import com.sylarix.allinpay.dto.RelInfoNoticDto;
import com.sylarix.allinpay.dto.domain.PrpJRefundNoticeSchema;
import com.sylarix.allinpay.tool.AllinPayLogger;
import com.sylarix.allinpay.tool.AssSignMethod;
import com.sylarix.allinpay.tool.Config;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * 接收通知参数，组装报文并记录日志
 */

public class RelInfoNoticAction extends HttpServlet {

	/**
	 * Constructor of the object.
	 */
	public RelInfoNoticAction() {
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
		AllinPayLogger logger = new AllinPayLogger();
		AssSignMethod assSign = new AssSignMethod(); 
		String csPath = properties.getProperty("allinpay.tltcerPath");
		boolean isTLTFront = false;
		try {	
			System.out.println("");
			String flag="SUSSESS";
			RelInfoNoticDto relInfoNoticsDto = new RelInfoNoticDto();
			AllinPayLogger allLogger = new AllinPayLogger();
			String cusID ="";
			String acctNO="";
			String acctName="";
			String bankCode="";
			String status="";
			String  errMsg="";
			String  mobile="";
			String IDType="";
			String IDNO="";
			String  acctType="";
			String  acctProp="";
			String  meramtNO="";
			String signTime="";
			String sign="";
			cusID =request.getParameter("CUSID"); 
			acctNO=request.getParameter("ACCTNO");  
			acctName=request.getParameter("ACCTNAME"); 
			bankCode=request.getParameter("BANKCODE"); 
			status=request.getParameter("STATUS");
			errMsg=request.getParameter("ERRMSG");
			mobile=request.getParameter("MOBILE");
			IDType=request.getParameter("IDTYPE");
			IDNO=request.getParameter("IDNO");
			acctType=request.getParameter("ACCTTYPE");
			acctProp=request.getParameter("ACCTPROP");
			meramtNO=request.getParameter("MERAMTNO");
			signTime=request.getParameter("SIGNTIME");
			sign=request.getParameter("SIGN"); 
			if(cusID ==null ||"".equals(cusID) || acctNO==null ||"".equals(acctNO) 
			   || acctName==null ||"".equals(acctName) || bankCode==null
			   || "".equals(bankCode) || status==null ||"".equals(status)
			   || signTime==null ||"".equals(signTime) || sign==null
			   || "".equals(sign)){   
				flag="ERROR"; 
			}else{
				 
				relInfoNoticsDto.setCusID(cusID);
				relInfoNoticsDto.setAcctNo(acctNO);
				relInfoNoticsDto.setAcctName(acctName);
				relInfoNoticsDto.setBankCode(bankCode);
				relInfoNoticsDto.setStatus(status);
				relInfoNoticsDto.setErrMsg(errMsg);
				relInfoNoticsDto.setMobile(mobile);
				relInfoNoticsDto.setIDType(IDType);
				relInfoNoticsDto.setIDNO(IDNO);
				relInfoNoticsDto.setAcctType(acctType);
				relInfoNoticsDto.setAcctProp(acctProp);
				relInfoNoticsDto.setMeramtNO(meramtNO);
				relInfoNoticsDto.setSignTime(signTime);
				relInfoNoticsDto.setSign(sign); 
				String msg=assSign.relInfoNoticMsg(relInfoNoticsDto);
				logger.RelInfoNoticPathLog(msg);
				System.err.println(msg); 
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
