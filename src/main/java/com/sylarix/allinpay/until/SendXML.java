/*
 * Posts an already built and signed XML message to a payment URL through XmlTools.send and hands
 * back the raw response text, echoing the request to standard output first.
 */
package com.sylarix.allinpay.until;

import com.allinpay.XmlTools;
import com.sylarix.allinpay.tool.Config;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class SendXML {
	/**
	 * 发送报文并返回响应xml
	 * @return String　响应xml
	 */
	public String SendXML(String BUILDEDSignedXml_, String PAYMENT_URL_, String comCode) throws UnsupportedEncodingException, Exception
	{
		Properties prop = Config.getInstance().getProperties();
		String tltcerPath = prop.getProperty(comCode+".allinpay.tltcerPath");
		
		String resXML;
		System.out.println("======================发送报文======================："+"\n"+BUILDEDSignedXml_);
		// XmlTools.send writes the message in GBK itself.
		resXML = XmlTools.send(PAYMENT_URL_, BUILDEDSignedXml_);
		System.out.println("======================响应内容======================");
		// Nothing here checks or parses the response; whatever XmlTools.send yields passes
		// straight to the caller.
		return resXML;
	}
	
}
