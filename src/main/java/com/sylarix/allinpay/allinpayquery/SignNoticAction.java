package com.sylarix.allinpay.allinpayquery;

import com.aipg.common.AipgRsp;
import com.aipg.common.InfoRsp;
import com.sylarix.allinpay.dto.signNotic.SignNoticDto;
import com.sylarix.allinpay.tool.AllinPayLogger;
import com.sylarix.allinpay.tool.Config;
import com.sylarix.allinpay.until.SendXML;
import com.sylarix.allinpay.until.SignMsg;
import com.sylarix.allinpay.until.XMLHandlerAllinPay;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * 
 * 接收签约通知报文并发送应答
 */

public class SignNoticAction extends HttpServlet {

	/**
	 * Constructor of the object.
	 */
	public SignNoticAction() {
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
		AllinPayLogger logger = new AllinPayLogger();
		AipgRsp  refOrderRsp=new AipgRsp();  
		SignNoticDto singNotic=new SignNoticDto();
		InputStream inreq = request.getInputStream();
		XMLHandlerAllinPay XMLHandler=null;
		try {	
			String xmlMsg = new String(IOUtils.toByteArray(inreq));
			String url = properties.getProperty("0000000000.allinpay.url");
			SendXML sendxml=new SendXML();
			SignMsg signMsg=new SignMsg();
			boolean flag=true;
			boolean isTLTFront=false;
			AllinPayLogger.SignNoticPathLog(xmlMsg);
			XMLHandler=new XMLHandlerAllinPay(); 
			singNotic=XMLHandler.SignNoticFromXML(xmlMsg); 
			InfoRsp infoRsp=new InfoRsp(); 
			infoRsp.setTRX_CODE(properties.getProperty("TransNoticCode"));
			infoRsp.setVERSION(properties.getProperty("allinpay.version"));
			infoRsp.setDATA_TYPE(properties.getProperty("allinpay.datatype"));
			infoRsp.setREQ_SN("200003"+System.currentTimeMillis()); 
			infoRsp.setRET_CODE("00000");
			infoRsp.setERR_MSG("返回成功"); 
			refOrderRsp.setINFO(infoRsp);
			String rspmsg=signMsg.signMsgNotic(refOrderRsp,flag,isTLTFront,"0000000000");
			String getReturn=sendxml.SendXML(rspmsg, url, "0000000000");
			AllinPayLogger.TransNoticPathLog(getReturn);  
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServletException(e);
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
