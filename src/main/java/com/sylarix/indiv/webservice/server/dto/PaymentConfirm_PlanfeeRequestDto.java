/*
 * Holds the input of a plan-fee payment confirmation: proposal and policy numbers, two payref
 * values, and the plan fee in its own currency, in CNY and in the real currency. All nine fields
 * are Strings with plain accessors, so amounts and currency codes pass through unparsed. Any
 * format or precision rule belongs to whoever fills or reads them.
 */
package com.sylarix.indiv.webservice.server.dto;

public class PaymentConfirm_PlanfeeRequestDto {
		
	/**
	 * 投保订单号
	 */
	private String proposalNo;
	
	/**
	 *保单号
	 */
	private String policyNo;
	/**
	 * 原支付凭证号
	 */
	private String payrefReasonCode;
	
	/**
	 *退款凭证号
	 */
	private String payrefReasonName;
	
	/**
	 *溢交保费币种
	 */
	private String planMoneyType;
	
	/**
	 *溢交保费
	 */
	private String planfee;
	
	/**
	 * 溢交保费CNY
	 */
	private String planfee1;
	
	/**
	 * 	实际币种
	 */
	private String realMoneyType;
	
	/**
	 *实际币种溢交保费	
	 */
	private String realpayfee;

	
	/*
	 *保单号
	 */
	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	/**
	 * 原支付凭证号
	 */
	public String getPayrefReasonCode() {
		return payrefReasonCode;
	}

	public void setPayrefReasonCode(String payrefReasonCode) {
		this.payrefReasonCode = payrefReasonCode;
	}


	/**
	 * 退款凭证号
	 */

	public String getPayrefReasonName() {
		return payrefReasonName;
	}

	public void setPayrefReasonName(String payrefReasonName) {
		this.payrefReasonName = payrefReasonName;
	}

	/**
	 * 溢交保费币种
	 */
	public String getPlanMoneyType() {
		return planMoneyType;
	}
	public void setPlanMoneyType(String planMoneyType) {
		this.planMoneyType = planMoneyType;
	}
	/**
	 * 溢交保费
	 */
	public String getPlanfee() {
		return planfee;
	}
	public void setPlanfee(String planfee) {
		this.planfee = planfee;
	}

	/**
	 * planfee1 is a separate field from planfee, and no code here derives one from the other, so
	 * the caller must set both.
	 */
	public String getPlanfee1() {
		return planfee1;
	}

	public void setPlanfee1(String planfee1) {
		this.planfee1 = planfee1;
	}

	/**
	 * Nothing here ties realMoneyType to realpayfee, so keeping the currency and the amount
	 * consistent is up to the caller.
	 */
	public String getRealMoneyType() {
		return realMoneyType;
	}

	public void setRealMoneyType(String realMoneyType) {
		this.realMoneyType = realMoneyType;
	}
// 实际支付
	public String getRealpayfee() {
		return realpayfee;
	}

	public void setRealpayfee(String realpayfee) {
		this.realpayfee = realpayfee;
	}

	public String getProposalNo() {
		return proposalNo;
	}

	public void setProposalNo(String proposalNo) {
		this.proposalNo = proposalNo;
	}
}
