/*
 * Holds thirteen string values, each starting as an empty string, so a getter returns null only
 * after its setter was given null. Every field has exactly one getter and one setter and no other
 * logic, so the object stays passive: outside code fills it and reads it back.
 */
package com.sylarix.allinpay.dto;

import java.io.Serializable;

public class SingleTranxRspDto implements Serializable{
	private String TrxCode = "";
	private String version = "";
	private String dataType = "";
	private String ReqSN = "";
	/**
	 * RetCodeInfo is stored apart from RetCode. Setting one never changes the other, and the same
	 * holds for errMsg and errMsgInfo and for retCName and retCNameInfo, so callers must keep each
	 * pair consistent themselves.
	 */
	private String RetCodeInfo = "";
	private String errMsgInfo = "";
	private String SignedMsg = "";
	private String MerchantID = "";
	private String RetCode = "";
	private String SettleDay = "";
	private String errMsg = "";
	private String retCNameInfo = "";
	private String retCName = "";
	public String getTrxCode() {
		return TrxCode;
	}
	public void setTrxCode(String trxCode) {
		// The parameter differs from the field only in case, so the plain assignment writes the
		// field. The setters for the other capitalised fields use the same pattern.
		TrxCode = trxCode;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	public String getReqSN() {
		return ReqSN;
	}
	public void setReqSN(String reqSN) {
		ReqSN = reqSN;
	}
	public String getRetCodeInfo() {
		return RetCodeInfo;
	}
	public void setRetCodeInfo(String retCodeInfo) {
		RetCodeInfo = retCodeInfo;
	}
	public String getErrMsgInfo() {
		return errMsgInfo;
	}
	public void setErrMsgInfo(String errMsgInfo) {
		this.errMsgInfo = errMsgInfo;
	}
	public String getSignedMsg() {
		return SignedMsg;
	}
	public void setSignedMsg(String signedMsg) {
		SignedMsg = signedMsg;
	}
	public String getMerchantID() {
		return MerchantID;
	}
	public void setMerchantID(String merchantID) {
		MerchantID = merchantID;
	}
	public String getRetCode() {
		return RetCode;
	}
	public void setRetCode(String retCode) {
		RetCode = retCode;
	}
	public String getSettleDay() {
		return SettleDay;
	}
	public void setSettleDay(String settleDay) {
		SettleDay = settleDay;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	public String getRetCNameInfo() {
		return retCNameInfo;
	}
	public void setRetCNameInfo(String retCNameInfo) {
		this.retCNameInfo = retCNameInfo;
	}
	public String getRetCName() {
		return retCName;
	}
	public void setRetCName(String retCName) {
		this.retCName = retCName;
	}
	

	
}
