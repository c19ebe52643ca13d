/*
 * Carries the outcome of a plan-fee payment confirmation: center codes and voucher numbers for the
 * plain and WL sides, policy numbers and success flags for the plain and bz sides, and an error
 * text in erormessage. Every field is a String behind a plain getter and setter, so nothing is
 * parsed, checked or defaulted, and each value stays null until it is set.
 */
package com.sylarix.indiv.webservice.server.dto;

public class PayConfirm_PlanfeeRespDto {
	
	/**
	 * 获取中心编码
	 */
	private String centerCode;
	
	/**
	 * 获准凭证号码
	 */
	private String voucherno;
	

	/**
	 *获取WL中心编码
	 */
	private String centerCodeWL;
	
	/**
	 *获取WL凭证号
	 */
	private String vouchernoWL;
	
	/**
	 * 保单号码
	 */
	private String policyno;
	
	/**
	 * bz保单号
	 */
	private String policynobz;
	
	/**
	 * 中心处理结果
	 */
	private String successFlag;
	
	/**
	 * bz处理结果
	 */
	private String successFlagBz;
	
	/**
	 * 错误信息
	 */
	private String erormessage;
	
	
	public String getCenterCode() {
		return centerCode;
	}
	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}
	public String getVoucherno() {
		return voucherno;
	}
	public void setVoucherno(String voucherno) {
		this.voucherno = voucherno;
	}
	public String getCenterCodeWL() {
		return centerCodeWL;
	}
	public void setCenterCodeWL(String centerCodeWL) {
		this.centerCodeWL = centerCodeWL;
	}
	public String getVouchernoWL() {
		return vouchernoWL;
	}
	public void setVouchernoWL(String vouchernoWL) {
		this.vouchernoWL = vouchernoWL;
	}
	public String getPolicyno() {
		return policyno;
	}
	public void setPolicyno(String policyno) {
		this.policyno = policyno;
	}
	
	public String getPolicynobz() {
		return policynobz;
	}
	public void setPolicynobz(String policynobz) {
		this.policynobz = policynobz;
	}
	/**
	 * successFlag and successFlagBz are stored separately, with no link to each other or to
	 * erormessage, so a reader must check each flag on its own.
	 */
	public String getSuccessFlag() {
		return successFlag;
	}
	public void setSuccessFlag(String successFlag) {
		this.successFlag = successFlag;
	}
	public String getSuccessFlagBz() {
		return successFlagBz;
	}
	public void setSuccessFlagBz(String successFlagBz) {
		this.successFlagBz = successFlagBz;
	}
	public String getErormessage() {
		return erormessage;
	}
	public void setErormessage(String erormessage) {
		this.erormessage = erormessage;
	}

}
