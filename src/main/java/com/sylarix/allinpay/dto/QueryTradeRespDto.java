/*
 * Extends its base class with one retCName string that starts empty rather than null.
 */
package com.sylarix.allinpay.dto;

public class QueryTradeRespDto extends QueryTradeRespBaseDto   
implements java.io.Serializable{
	 
	private String retCName="";

	public String getRetCName() {
		return retCName;
	}

	public void setRetCName(String retCName) {
		this.retCName = retCName;
	}

}
