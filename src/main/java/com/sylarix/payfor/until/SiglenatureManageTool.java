/*
 * Signs a text as the given merchant. The private key path is read from
 * '<MerId>.chinapay.merkey.filepath', so merchant M1 reads M1.chinapay.merkey.filepath. The text
 * is Base64-encoded from its default-charset bytes, and chinapay.SecureLink signs the encoded
 * text.
 */
package com.sylarix.payfor.until;

import chinapay.Base64;

import java.util.Properties;

public class SiglenatureManageTool {
	/**
	 * 签名类
	 * @param message 需要签名串
	 * @param MerId   签名人
	 * @return String 返回签名串
	 * @throws Exception 可能抛出IO,NULL,指针异常
	 */
	public static String sigle(String message,String MerId) throws Exception {
		//取得配置文件信息
		Properties config = Config.getInstance().getProperties();
		String keyPath = config.getProperty(MerId+".chinapay.merkey.filepath");
	    String chkValue;
	    boolean flag1 = false;
	    chinapay.PrivateKey key = new chinapay.PrivateKey();
	    String msg1=new String (Base64.encode(message.toString().getBytes()));
	    System.out.println(keyPath);
	    flag1 = key.buildKey(MerId, 0, keyPath);
	    // A key that cannot be built is an exception here. The caller's request therefore gets no
	    // chkValue set.
	    if (flag1 == false){
	    	System.out.println("build key error!");
	    	throw new Exception("build key error!");
	  	}        
	    chinapay.SecureLink s = new chinapay.SecureLink(key);
	    chkValue = s.Sign(msg1);
	    return chkValue;
	}
	
}
