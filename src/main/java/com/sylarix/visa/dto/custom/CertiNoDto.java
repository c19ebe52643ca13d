/*
 * Holds one certificate number; the getter returns it passed through Str.rightTrim, while the
 * setter stores it unchanged.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.utility.string.Str;

public class CertiNoDto {

	private String CertiNo;
	/**
	 * 获取证件号码
	 * 
	 * @return
	 */
	public String getCertiNo() {
		return Str.rightTrim(CertiNo);
	}

	public void setCertiNo(String certiNo) {
		CertiNo = certiNo;
	}
}
