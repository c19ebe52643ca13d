/*
 * Posts an XML string over HTTP to requestUrl and returns the response body as one string. send
 * opens the connection, setProperty sets it up for a POST, the request is written in GBK, and the
 * reply is read line by line in GBK. Each failure is logged, stored as an error type code and
 * rethrown as a new Exception carrying that code's text. requestUrl must be set before send is
 * called.
 */
package com.sylarix.sff.interf;

import com.sylarix.bz.client.HttpServletClient;
import com.sylarix.bz.common.BZAppConfig;
import com.sylarix.bz.common.ErrorType;
import com.sylarix.bz.common.XmlHandler;
import com.sylarix.bz.log.BZLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * 模拟客户端
 */
public class CommissionClient {

	/**
	 * send sets errorType to the code of the failure category; errorText is not set by send.
	 */
	private String errorType;
	private String errorText;
	private String requestUrl;

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public String getErrorType() {
		return errorType;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public String send(String strXml) throws Exception {
		URL url = null;
		HttpURLConnection conn = null;

		InputStream in = null;
		BufferedWriter buffOut = null;
		try {
			url = new URL(getRequestUrl());
			conn = (HttpURLConnection) url.openConnection();
			setProperty(conn);

			BufferedReader reader = null;
			buffOut = new BufferedWriter(new OutputStreamWriter(conn
					.getOutputStream(), "GBK"));
			buffOut.write(strXml);
			buffOut.flush();
			
			BZLogger.printData(strXml);

			in = conn.getInputStream();
			reader = new BufferedReader(new InputStreamReader(in, "GBK"));

			byte[] b = new byte[1024];
			StringBuffer buff = new StringBuffer();
			StringBuffer stringBuffer = new StringBuffer();
			StringBuffer stringBuffer2 = new StringBuffer();
			int len = 0;
			String stringmessage = "";
			// readLine drops line terminators, so lines are joined with no separator: a reply of
			// "<a>" and "</a>" on two lines returns "<a></a>".
			while ((stringmessage = reader.readLine()) != null) {
				buff.append(stringmessage);
			}
			BZLogger.printData(buff.toString());

			String str = buff.toString();
			return str;
		} catch (MalformedURLException e) {

			// MalformedURLException is a subclass of IOException, so its catch must come first or
			// it would be reported as C02.
			setErrorType("C01");
			BZLogger.error(e);
			throw new Exception(ErrorType.getErrorText("C01"));

		} catch (IOException e) {

			setErrorType("C02");
			BZLogger.error(e);
			throw new Exception(ErrorType.getErrorText("C02"));

		} catch (Exception e) {
			setErrorType("00");
			BZLogger.error(e);
			throw new Exception(ErrorType.getErrorText("00"));

		} finally {
			// Streams and the connection are closed in the finally; a close failure is only logged
			// and does not replace the returned value or the exception being thrown.
			try {
				if (buffOut != null) {
					buffOut.close();
				}
				if (in != null) {
					in.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (IOException e) {
				BZLogger.error(e);
				e.printStackTrace();
			}
		}
	}

	public void setProperty(HttpURLConnection conn) throws ProtocolException {

		// These are JVM-wide system properties in milliseconds (60 s connect, 30 s read), so they
		// affect every later connection in the process.
		System.setProperty("sun.net.client.defaultConnectTimeout", "60000");
		System.setProperty("sun.net.client.defaultReadTimeout", "30000");
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "text/xml;charset=gbk");
	}
	
	/**
	 * Manual run: loads an XML file and sends it with HttpServletClient to the URL stored under
	 * key "34", property "URL".
	 */
	public static void main(String [] args) throws Exception
	{
		HttpServletClient client = new HttpServletClient();
		XmlHandler xmlHandler = new XmlHandler();		
		String url = BZAppConfig.getProperty("34", "URL");
		client.setRequestUrl(url);
		client.send(xmlHandler.loadFile("E:\\Test\\01.xml"));
	}

}
