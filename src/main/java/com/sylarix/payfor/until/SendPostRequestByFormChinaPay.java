/*
 * Posts form fields to a URL with commons-httpclient and returns the response body as text. The
 * body is read as GBK line by line and the lines are joined with CRLF, the separator
 * FailureTradeQueryResInforValidate splits on. The connection is released in the finally block
 * whether reading succeeds or throws.
 */
package com.sylarix.payfor.until;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

/**
* 以表单方式发送post报文，返回按行拼接的应答报文
*/
public class SendPostRequestByFormChinaPay {
	
	
	public static String sendPostRequestByForm(String url, NameValuePair[] data) throws HttpException, IOException{
		//定义Http客户端
		HttpClient httpClient = new HttpClient();
		System.out.println("HttpClient方法创建！");
		//设置请求内容字符集
		httpClient.getParams().setParameter("http.protocol.content-charset","GBK");
		//定义Post方法
		System.out.println(url);
		PostMethod postMethod = new PostMethod(url);
		System.out.println("Post方法创建！");

		System.out.println(data);
        postMethod.setRequestBody(data);
		try{
		try{
			// Execution errors are printed and rethrown unchanged, so callers still receive the
			// original exception.
			httpClient.executeMethod(postMethod);
		}catch (HttpException e){
			e.printStackTrace();
			throw e;
		}catch (IOException e){
			e.printStackTrace();
			throw e;
		}
		//读取输入流
		InputStream resInputStream = null;
		try {
			resInputStream = postMethod.getResponseBodyAsStream();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(resInputStream, "GBK"));
		String tempBf = null;
		String resMes = null;
		// The first line seeds the result so that no leading separator is added: lines 'A' and 'B'
		// give 'A\r\nB'. An empty body leaves the result null.
		tempBf = reader.readLine();
		resMes = tempBf;
		while ((tempBf = reader.readLine()) != null) {
				resMes+="\r\n"+tempBf;

		}
		reader.close();

	System.out.println("备付金明细查询返回报文："+resMes);
	
		System.out.println("交易返回报文："+resMes);
		return resMes;
		} finally {
			// Runs after both a normal return and any rethrown exception.
			postMethod.releaseConnection();
		}
	}

}
