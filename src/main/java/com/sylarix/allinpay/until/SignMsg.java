/*
 * Produces signed request and response XML, and raw signatures, for a company code. The key store
 * path and password come from the shared Config properties under "<comCode>.allinpay.pfxPath" and
 * "<comCode>.allinpay.pfxPassword". The XML methods serialize an object with XmlTools.buildXml,
 * then either sign it or strip the empty signature element. signPlain signs an arbitrary string
 * through a CryptInf implementation.
 */
package com.sylarix.allinpay.until;

import com.aipg.common.AipgReq;
import com.aipg.common.AipgRsp;
import com.allinpay.PaymentSign;
import com.allinpay.XmlTools;
import com.allinpay.security.CryptInf;
import com.allinpay.security.CryptNoRestrict;
import com.allinpay.security.CryptUnderRestrict;
import com.sylarix.allinpay.tool.Config;

import java.util.Properties;

public class SignMsg {

    /**
     * With istltFront false, the built XML goes to XmlTools.signMsg with the configured key store;
     * with it true, no key is used and only the empty SIGNED_MSG element is removed.
     */
    public String signMsg(AipgReq aipgReq, boolean isAgentFront,boolean istltFront,String comCode) throws Exception
    { 
    	Properties prop = Config.getInstance().getProperties();
		String pfxPath = prop.getProperty(comCode+".allinpay.pfxPath");
		String pfxPassword = prop.getProperty(comCode+".allinpay.pfxPassword");
      
        String x = XmlTools.buildXml(aipgReq, true);
        
        String signedXML="";
        if(!istltFront){
        	signedXML = XmlTools.signMsg(x, pfxPath, pfxPassword, false);
        }else{
        	// replaceAll takes a regex, but this pattern has no special characters, so it matches
        	// only the literal empty element; a SIGNED_MSG that has content is left in place.
        	signedXML = x.replaceAll("<SIGNED_MSG></SIGNED_MSG>", "");
        }
        
        
        return signedXML;
        
    }
    
    public static String signPlain(String strData, String comCode,boolean isAgentFront) throws Exception {
    	Properties prop = Config.getInstance().getProperties();
		String pfxPath = prop.getProperty(comCode+".allinpay.pfxPath");
		String pfxPassword = prop.getProperty(comCode+".allinpay.pfxPassword");
	 
	    //签名初始化
		PaymentSign.initProvider();  
	    CryptInf m_Crypt;       //加解密及签名验签库对象
	        
	    //根据是否受密钥长度限制选择相应的实现
	    if(isAgentFront)
	    {
	        m_Crypt = new CryptUnderRestrict("GBK");
	    }
	    else
	    {
	        m_Crypt = new CryptNoRestrict("GBK");
	    }  
	    
	    String strRnt="" ;
	    
	    if( m_Crypt.SignMsg(strData, pfxPath, pfxPassword))
	    {
	        //获取签名数据
	        strRnt = m_Crypt.getLastSignMsg();
	        	      
	    }else{
	    	throw new Exception("签名失败");
	    }
		return strRnt;
    	
    	
    }

	/**
	 * Same steps as signMsg but for a response object, with buildXml's second argument false.
	 */
	public String signMsgNotic(AipgRsp aipg, boolean isAgentFront,
			boolean istltFront, String comCode) throws Exception{
		Properties prop = Config.getInstance().getProperties();
		String pfxPath = prop.getProperty(comCode+".allinpay.pfxPath");
		String pfxPassword = prop.getProperty(comCode+".allinpay.pfxPassword");
      
        String x = XmlTools.buildXml(aipg, false);
        
        String signedXML="";
        if(!istltFront){
        	signedXML = XmlTools.signMsg(x, pfxPath, pfxPassword, false);
        }else{
        	signedXML = x.replaceAll("<SIGNED_MSG></SIGNED_MSG>", "");
        }
		return signedXML;
	}
}
