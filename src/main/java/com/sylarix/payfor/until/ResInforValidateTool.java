/*
 * Verifies one signature against the public key file configured under chinapay.pubkey.filepath.
 * The plain text is Base64-encoded and chinapay.SecureLink checks the signature against it. The
 * key is rebuilt from the file on every call.
 */
package com.sylarix.payfor.until;

import java.util.Properties;

public class ResInforValidateTool {
	
	public static boolean verifySignature(String msg1, String msg2) throws Exception {
		//msg1：待验签明文，msg2：签名值
		Properties config = Config.getInstance().getProperties();
		String keyPath = config.getProperty("chinapay.pubkey.filepath");
		chinapay.PrivateKey key = new chinapay.PrivateKey();
        boolean flag1 = false;
        boolean flag2 = false;
        flag1 = key.buildKey("999999999999999", 0, keyPath);
	    System.out.println("商户公钥是否可用:"+flag1);
	    // If the key cannot be built, false is returned without verifying, so an unusable key
	    // reads the same as a bad signature.
	    if (flag1==false){
	    	System.out.println("公钥对象不可用!");
	    	return flag1;
	    }
        chinapay.SecureLink secureLink=new chinapay.SecureLink(key);
        System.out.println("明文"+msg1);
        System.out.println("密文"+msg2);
        // The plain text is encoded from its default-charset bytes before Base64, the same
        // encoding SiglenatureManageTool applies when signing.
        String msg3 = new String(chinapay.Base64.encode(msg1.toString().getBytes()));
        System.out.println(msg3);
        flag2 = secureLink.verifyAuthToken(msg3, msg2);
        System.out.println("查询验签返回报文"+flag2);
        if (flag2 == false)
      	   System.out.println("验签失败！False");
        else
      	   System.out.println("验签成功！True");
        return flag2;
	}
  
}
