/*
 * Maps two-digit codes to platform codes for three fixed categories. Each category is a shared
 * static instance whose map the private constructor fills once, and covrentPlatFormCode reads it.
 */
package com.sylarix.zbxvat.util;

import java.util.HashMap;
import java.util.Map;

public class CodeTransfer {

	private Map platFormMap = new HashMap();
	public static CodeTransfer InvoiceType= new CodeTransfer("InvoiceType");//发票类型
	public static CodeTransfer ServiceCode= new CodeTransfer("ServiceCode");//报文类型
	public static CodeTransfer InvoiceStatus= new CodeTransfer("InvoiceStatus");//发票状态
	
	
	/**
	 * 三方代码-中间代码转换
	 * @param code String
	 * @return String
	 */
	public String covrentPlatFormCode(String code) {
		String platFormCode = "";
		// Only the emptiness test trims the code; the lookup uses it as given. On InvoiceType,
		// "01" yields "004" while " 01" yields "".
		if ((code != null) && (code.trim().length() > 0)) {
			// The map is null only for an unrecognised type name, and then the code is returned
			// unchanged; the three shared instances all have maps.
			if (platFormMap == null) {
				platFormCode = code;
			} else {
				try {
					platFormCode = (String) platFormMap.get(code);
				} catch (Throwable e) {
					throw e;
				}
			}
		}
		// Unmapped codes and blank or null input both come back as "", never null.
		return platFormCode == null ? "" : platFormCode;
	}

	/**
	 * 按代码类型初始化代码映射，未知类型不做转换
	 * 
	 * @param codeType
	 *            String
	 */
	private CodeTransfer(String codeType) {
		if(codeType.equals("InvoiceType")){
			platFormMap.put("01", "004");
			platFormMap.put("02", "007");
		}else if (codeType.equals("ServiceCode")){
			platFormMap.put("01", "FPXT.CJ.XXLSD");
			platFormMap.put("02", "FPXT.CJ.KHXX");
			platFormMap.put("03", "FPXT.CJ.JGXX");
			platFormMap.put("04", "FPXT.CJ.YHXX");
			platFormMap.put("05", "FPXT.CX.FPXX");
		}else if (codeType.equals("InvoiceStatus")){
			platFormMap.put("01", "03");
			platFormMap.put("02", "04");
			platFormMap.put("03", "05");
		}else{
			platFormMap = null;
		}
	}


}
