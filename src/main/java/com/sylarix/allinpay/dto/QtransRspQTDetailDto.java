/*
 * Adds one retCName string, starting empty, to the fields inherited from its base class.
 */
package com.sylarix.allinpay.dto;

public class QtransRspQTDetailDto extends QtransRspQTDetailBaseDto   
implements java.io.Serializable{
	 
	private String retCName="";

	public String getRetCName() {
		return retCName;
	}

	public void setRetCName(String retCName) {
		this.retCName = retCName;
	}

}
