/*
 * Adds one retCName string to the fields of its base class; it starts empty rather than null.
 */
package com.sylarix.allinpay.dto;

public class BatchRepPayRespDetailDto extends BatchRepPayRespDetailDtoBase 
implements java.io.Serializable {

	private String retCName="";

	public String getRetCName() {
		return retCName;
	}

	public void setRetCName(String retCName) {
		this.retCName = retCName;
	}

}
