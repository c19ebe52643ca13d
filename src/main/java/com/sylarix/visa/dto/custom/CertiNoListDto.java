/*
 * Plain holder for a single certificate-number list string, stored and returned unchanged, with no
 * trimming or parsing.
 */
package com.sylarix.visa.dto.custom;

public class CertiNoListDto {
	private String CertiNoList;

	/**
	 * 获取证件号码序列化
	 * 
	 * @return
	 */
	public String getCertiNoList() {
		return CertiNoList;
	}
	/**
	 * 设置证件号码序列化
	 * 
	 * @param certiNoList
	 */
	public void setCertiNoList(String certiNoList) {
		CertiNoList = certiNoList;
	}

}
