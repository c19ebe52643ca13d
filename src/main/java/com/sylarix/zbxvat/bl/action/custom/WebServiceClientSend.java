/*
 * Sends one request XML string through the KpxtService SOAP port and returns the reply XML
 * unchanged, creating a new service client on every call.
 */
package com.sylarix.zbxvat.bl.action.custom;

import com.sylarix.zbxvat.ws.KpxtService;
import com.sylarix.zbxvat.ws.KpxtService_Service;

/**
 * 客户端向服务器发送WEB报文
 * */
//调用WebService发送消息体的客户端
public class WebServiceClientSend {
	public static String request(String requestXML) throws Exception{
		
		KpxtService_Service service = new KpxtService_Service();
		KpxtService portType = service.getKpxtServiceSoapPort();
		
		
    	String retXml = portType.doService(requestXML);
    	return retXml;
    }
	
}
