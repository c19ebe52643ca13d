/*
 * Extends the user bean with two more strings: a remote address and a login system code.
 */
package com.sylarix.function.insutil.dto.domain;

import java.io.Serializable;

public class PrpDuserDto extends PrpDuserDtoBase implements Serializable {
	
	/**
	 * 远程地址
	 */
	private String remoteAddr = "";
	/**
	 * 登录系统代码
	 */
	private String loginSystemCode="";
	
	public PrpDuserDto(){
		
	}

	public String getLoginSystemCode() {
		return loginSystemCode;
	}

	/**
	 * Unlike the inherited setters, these two store the argument as given, with no rightTrim step
	 * and no null check.
	 */
	public void setLoginSystemCode(String loginSystemCode) {
		this.loginSystemCode = loginSystemCode;
	}

	public String getRemoteAddr() {
		return remoteAddr;
	}

	public void setRemoteAddr(String remoteAddr) {
		this.remoteAddr = remoteAddr;
	}
	

}
