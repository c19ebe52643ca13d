/*
 * Carries one detail record of a reconciliation file: the request number, serial, type, status,
 * amount, account, transaction and settlement times, merchant user ID and fee. Each field starts
 * as an empty string and is stored exactly as set, with no parsing or validation.
 */
package com.sylarix.allinpay.dto.downBill;

import java.io.Serializable;

/**
 * 对账文件明细
 *
 */

public class RectionciliationDetailed implements Serializable{
	/**
	 * 申请单号
	 */
	private String reqSN = "";
	/**
	 * 交易序号
	 */
	private String SN = "";
	/**
	 * 交易类型
	 */
	private String TraType = "";
	/**
	 * 交易状态
	 */
	private String TraStatus = "";
	/**
	 * 交易金额
	 */
	private String TraAmount = "";
	/**
	 * 银行账号
	 */
	private String accountNo = "";
	/**
	 * 交易时间
	 */
	private String TraTime = "";
	/**
	 * 清算时间
	 */
	private String SADate = "";
	/**
	 * 商户用户号
	 */
	private String custUserID = "";
	/**
	 * 手续费
	 */
	private String Fee = "";
	public String getReqSN() {
		return reqSN;
	}
	public void setReqSN(String reqSN) {
		this.reqSN = reqSN;
	}
	public String getSN() {
		return SN;
	}
	public void setSN(String sN) {
		SN = sN;
	}
	public String getTraType() {
		return TraType;
	}
	public void setTraType(String traType) {
		TraType = traType;
	}
	public String getTraStatus() {
		return TraStatus;
	}
	public void setTraStatus(String traStatus) {
		TraStatus = traStatus;
	}
	/**
	 * The amount is returned as the raw string that was set. Summing or comparing it needs
	 * conversion by the caller.
	 */
	public String getTraAmount() {
		return TraAmount;
	}
	public void setTraAmount(String traAmount) {
		TraAmount = traAmount;
	}
	public String getAccountNo() {
		return accountNo;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public String getTraTime() {
		return TraTime;
	}
	public void setTraTime(String traTime) {
		TraTime = traTime;
	}
	public String getSADate() {
		return SADate;
	}
	public void setSADate(String sADate) {
		SADate = sADate;
	}
	public String getCustUserID() {
		return custUserID;
	}
	public void setCustUserID(String custUserID) {
		this.custUserID = custUserID;
	}
	/**
	 * Like the amount, the fee is an unparsed string. It is empty rather than null until it is
	 * set.
	 */
	public String getFee() {
		return Fee;
	}
	public void setFee(String fee) {
		Fee = fee;
	}
	
}
