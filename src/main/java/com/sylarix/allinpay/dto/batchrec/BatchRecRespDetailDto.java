/*
 * Stores five independent string values for one record, each defaulting to an empty string, so
 * unset values read as "" rather than null. The accessors store and return values unchanged, and
 * no field is derived from another.
 */
package com.sylarix.allinpay.dto.batchrec;

import java.io.Serializable;

public class BatchRecRespDetailDto implements Serializable{
	private String SN = "";
	private String retCode = "";//返回码
	private String errMsg = "";//返回码描述
	private String reqSN = "";//请求流水号
	private String retCName = "";//返回码中文解释
	public String getSN() {
		return SN;
	}
	public void setSN(String sN) {
		// The parameter sN differs from the field SN only in case, so the unqualified assignment
		// writes the field.
		SN = sN;
	}
	public String getRetCode() {
		return retCode;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	public String getReqSN() {
		return reqSN;
	}
	public void setReqSN(String reqSN) {
		this.reqSN = reqSN;
	}
	public String getRetCName() {
		return retCName;
	}
	public void setRetCName(String retCName) {
		this.retCName = retCName;
	}
	
	
	
	

}
