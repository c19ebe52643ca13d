/*
 * Extends its base class with a single retCName string that starts empty, so an unset value reads
 * as "".
 */
package com.sylarix.allinpay.dto;

public class BatchRepPayRespDto extends BatchRepPayRespDtoBase 
implements java.io.Serializable{

	private String retCName="";//返回码信息

	public String getRetCName() {
		return retCName;
	}

	public void setRetCName(String retCName) {
		this.retCName = retCName;
	}
	

}
