/*
 * Adds one comcode string to its base class; it has no initialiser, so it starts as null.
 */
package com.sylarix.allinpay.dto;

public class QueryTradeDto extends QueryTradeBaseDto implements java.io.Serializable {
	//机构代码
	private String comcode;

	public String getComcode() {
		return comcode;
	}

	public void setComcode(String comcode) {
		this.comcode = comcode;
	}
	

}
