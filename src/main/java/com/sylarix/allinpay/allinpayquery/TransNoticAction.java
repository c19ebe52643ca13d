package com.sylarix.allinpay.allinpayquery;

import com.aipg.common.AipgRsp;
import com.sylarix.allinpay.bl.action.domain.BLPrpJTransNotic;
import com.sylarix.allinpay.dto.QueryTradeRespDto;
import com.sylarix.allinpay.dto.domain.PrpJTransNoticSchema;
import com.sylarix.allinpay.tool.AllinPayLogger;
import com.sylarix.allinpay.tool.Config;
import com.sylarix.allinpay.until.SendXML;
import com.sylarix.allinpay.until.SignMsg;
import com.sylarix.allinpay.until.VerifyMsg;
import com.sylarix.allinpay.until.XMLHandlerAllinPay;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.IOUtils;

/**
 * 
 * 交易结果通知
 */

public class TransNoticAction extends HttpServlet {

	/**
	 * Constructor of the object.
	 */
	public TransNoticAction() {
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
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strReturn = "";
		DataInputStream input = null;
		BufferedOutputStream output = null;
		String flagOut = "SUCCESS";
		SendXML sendxml = new SendXML();
		String url = properties.getProperty("0000000000.allinpay.url");
		BLPrpJTransNotic prpJTransNotic = new BLPrpJTransNotic();
		System.err.println("交易结果通知");
		try {
			AllinPayLogger logger = new AllinPayLogger();
			AipgRsp refOrderRsp = new AipgRsp();
			boolean flag = true;
			boolean gxFlag = false;
			QueryTradeRespDto tradeDto = new QueryTradeRespDto();
			HttpSession sess = request.getSession();
			InputStream inreq = request.getInputStream();
			String xmlMsg = new String(IOUtils.toByteArray(inreq), "GBK");
			SignMsg signMsg = new SignMsg();
			AllinPayLogger.TransNoticPathLog(xmlMsg);
			if ("".equals(xmlMsg) || xmlMsg == null) {
				flagOut = "ERROR";
				return;
			}
			if (!new VerifyMsg().verifyMsg(xmlMsg, properties.getProperty("allinpay.tltcerPath"), false)) {
				flagOut = "ERROR";
				return;
			}
			PrpJTransNoticSchema transNoticDto = new PrpJTransNoticSchema();
			//解析报文
			XMLHandlerAllinPay xmlHandlerAllinPay = new XMLHandlerAllinPay();
			transNoticDto = xmlHandlerAllinPay.TransNoticFromXML(xmlMsg);
			String noticTime = df.format(new Date());
			transNoticDto.setNoticTime(noticTime);
			DbPool dbpool = new DbPool();
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			try {
				dbpool.beginTransaction();
				prpJTransNotic.setArr(transNoticDto);
				prpJTransNotic.save(dbpool);
				dbpool.commitTransaction();
			} catch (Exception e) {
				dbpool.rollbackTransaction();
				throw e;
			} finally {
				dbpool.close();
			}
		} catch (Exception e) {
			flagOut = "ERROR";
			e.printStackTrace();
		} finally {
			response.getWriter().write(flagOut);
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
		doGet(request, response);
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
