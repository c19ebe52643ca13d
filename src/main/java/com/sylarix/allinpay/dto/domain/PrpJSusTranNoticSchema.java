/*
 * Holds one notice record in twelve string fields, each starting empty, with a getter and setter
 * for each. setSchema copies every field from another instance into this one. Unlike
 * PrpJRefundNoticeSchema, it has no retCName field and keeps amount and poundage as text.
 */
package com.sylarix.allinpay.dto.domain;

import java.io.Serializable;

public class PrpJSusTranNoticSchema
	implements Serializable {
	private String accountNo = "";//银行帐号
	private String mobile = "";//手机号
	/**
	 * amount and poundage are strings here, not numbers as in PrpJRefundNoticeSchema, so any text
	 * can be stored without conversion. Moving values between the two classes needs explicit
	 * parsing or formatting.
	 */
	private String amount = "";//支付金额
	private String settday = "";//指定清算日期
	private String finTime = "";//实际处理完成时间
	private String submittime = "";//提交银行时间
	private String batchid = "";//银行分配的原批次编号
	private String SN = "";//流水号
	private String poundage = "";//手续费
	private String userCode = "";//商户收银员代码
	private String sign = "";
	private String NoticTime = "";
	
	
	public String getAccountNo() {
		return accountNo;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getSettday() {
		return settday;
	}
	public void setSettday(String settday) {
		this.settday = settday;
	}
	public String getSubmittime() {
		return submittime;
	}
	public void setSubmittime(String submittime) {
		this.submittime = submittime;
	}
	public String getBatchid() {
		return batchid;
	}
	public void setBatchid(String batchid) {
		this.batchid = batchid;
	}
	public String getSN() {
		return SN;
	}
	/**
	 * The parameter differs from the field only in case, so the plain assignment writes the field
	 * SN; setNoticTime uses the same pattern.
	 */
	public void setSN(String sN) {
		SN = sN;
	}
	public String getPoundage() {
		return poundage;
	}
	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getFinTime() {
		return finTime;
	}
	public void setFinTime(String finTime) {
		this.finTime = finTime;
	}
	public String getNoticTime() {
		return NoticTime;
	}
	public void setNoticTime(String noticTime) {
		NoticTime = noticTime;
	}
	/**
	 * Overwrites all twelve fields with the values returned by iSchema's getters. A null argument
	 * throws NullPointerException at the first call, before any field is touched. The copied
	 * strings are shared with iSchema, but they are immutable, so later changes through either
	 * object's setters stay separate.
	 */
	public void setSchema(PrpJSusTranNoticSchema iSchema)
	{
		this.accountNo = iSchema.getAccountNo();
		this.mobile = iSchema.getMobile();
		this.amount = iSchema.getAmount();
		this.settday =  iSchema.getSettday();
		this.finTime = iSchema.getFinTime();
		this.submittime = iSchema.getSubmittime();
		this.batchid = iSchema.getBatchid();
		this.SN = iSchema.getSN();
		this.userCode = iSchema.getUserCode();
		this.poundage = iSchema.getPoundage();
		this.sign = iSchema.getSign();
		this.NoticTime = iSchema.getNoticTime();
	}

}
