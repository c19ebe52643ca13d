/*
 * Holds one notice record in thirteen fields, most of them strings that start empty, with one
 * getter and setter for each. setSchema copies every field from another instance into this one,
 * which gives an in-place copy without creating a new object. No method converts, validates or
 * formats any value.
 */
package com.sylarix.allinpay.dto.domain;

import java.io.Serializable;

public class PrpJRefundNoticeSchema
		implements Serializable {
 	private    String accountNo = "";    	//银行帐号
	private    String mobile = "";	    //手机号
	/**
	 * Unlike the string fields, amount is a double and poundage a long, so both start at zero
	 * rather than empty, and setSchema copies them by value. For example, an amount of 12.5 and a
	 * poundage of 3 on the source become 12.5 and 3 here.
	 */
	private    double amount = 0;     	//支付金额
	private    String settDay = "";      //指定清算日期 
	private    String finTime = "";    	//实际处理完成时间
	private    String submitTime = "";   //提交银行时间 
	private    String batchId = "";      //银行分配的原批次编号
	private    String sN  = "";          //流水号
	private    String userCode = "";     //商户收银员代码
	private    long poundage=0;      //手续费
	private    String retCName = "";        //返回码描述
	private    String sign = ""; 
	private    String NoticTime ="";//通知时间
	
	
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
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public String getSettDay() {
		return settDay;
	}
	public void setSettDay(String settDay) {
		this.settDay = settDay;
	}
	public String getFinTime() {
		return finTime;
	}
	public void setFinTime(String finTime) {
		this.finTime = finTime;
	}
	public String getSubmitTime() {
		return submitTime;
	}
	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}
	public String getBatchId() {
		return batchId;
	}
	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}
	/**
	 * The accessor names keep the field's lower-case s, giving getsN and setsN. Callers must use
	 * that spelling, and setSchema reads the source value through getsN.
	 */
	public String getsN() {
		return sN;
	}
	public void setsN(String sN) {
		this.sN = sN;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public long getPoundage() {
		return poundage;
	}
	public void setPoundage(long poundage) {
		this.poundage = poundage;
	}
	public String getSign() {
		return sign;
	}
	public String getRetCName() {
		return retCName;
	}
	public void setRetCName(String retCName) {
		this.retCName = retCName;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getNoticTime() {
		return NoticTime;
	}
	public void setNoticTime(String noticTime) {
		NoticTime = noticTime;
	}
	
	/**
	 * Overwrites all thirteen fields with values read through iSchema's getters, in declaration
	 * order. A null argument throws NullPointerException on the first getter call, before any
	 * field changes. Strings end up shared with iSchema, but String is immutable, so a later
	 * setter call on either object does not affect the other. Passing this object itself leaves it
	 * unchanged.
	 */
	public void setSchema(PrpJRefundNoticeSchema iSchema)
	{
		this.accountNo = iSchema.getAccountNo();
		this.mobile = iSchema.getMobile();
		this.amount = iSchema.getAmount();
		this.settDay =  iSchema.getSettDay();
		this.finTime = iSchema.getFinTime();
		this.submitTime = iSchema.getSubmitTime();
		this.batchId = iSchema.getBatchId();
		this.sN = iSchema.getsN();
		this.userCode = iSchema.getUserCode();
		this.poundage = iSchema.getPoundage();
		this.retCName = iSchema.getRetCName();
		this.sign = iSchema.getSign();
		this.NoticTime = iSchema.getNoticTime();
	}

	
	
	
	

}
