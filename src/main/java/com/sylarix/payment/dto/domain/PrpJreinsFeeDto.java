/*
 * Adds one string field, hongChongFlag, to the fee record; it starts empty and, unlike the base
 * class strings, is stored without rightTrim.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

public class PrpJreinsFeeDto extends PrpJreinsFeeDtoBase implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String hongChongFlag = "";

	public String getHongChongFlag() {
		return hongChongFlag;
	}

	public void setHongChongFlag(String hongChongFlag) {
		this.hongChongFlag = hongChongFlag;
	}
}
