/*
 * Holds one settlement fee record as ten string fields, each starting as an empty string so an
 * unset field reads back as "" rather than null. Values pass through the accessors unchanged.
 * setSchema copies a whole record from another instance, field by field. The class is Serializable
 * with a fixed serialVersionUID, so serialized forms stay compatible only while the field set
 * matches.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

public class AutoSettleFeeSchema implements Serializable{
	private static final long serialVersionUID = 1L;
	private String comCode = "";
	private String claimno = "";
	private String riskCode = "";
	private String registno = "";
	private String riskName = "";
	private String insuredCode = "";
	private String insuredName = "";
	private String payComCode = "";
	private String planFee = "";
	private String yearMonth = "";
	
	public String getComCode() {
		return comCode;
	}
	public void setComCode(String comCode) {
		this.comCode = comCode;
	}
	public String getClaimno() {
		return claimno;
	}
	public void setClaimno(String claimno) {
		this.claimno = claimno;
	}
	public String getRiskCode() {
		return riskCode;
	}
	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}
	public String getInsuredCode() {
		return insuredCode;
	}
	public void setInsuredCode(String insuredCode) {
		this.insuredCode = insuredCode;
	}
	public String getInsuredName() {
		return insuredName;
	}
	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}
	public String getPlanFee() {
		return planFee;
	}
	public void setPlanFee(String planFee) {
		this.planFee = planFee;
	}
	public String getYearMonth() {
		return yearMonth;
	}
	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}
	public String getPayComCode() {
		return payComCode;
	}
	public void setPayComCode(String payComCode) {
		this.payComCode = payComCode;
	}
	
	/**
	 * Overwrites all ten fields with values read through the other instance's getters; a null
	 * argument throws NullPointerException, and any field added to the class must also be copied
	 * here or setSchema will leave it out.
	 */
	public void setSchema(AutoSettleFeeSchema iSchema) {
		this.comCode = iSchema.getComCode();
		this.claimno = iSchema.getClaimno();
		this.riskCode = iSchema.getRiskCode();
		this.insuredCode = iSchema.getInsuredCode();
		this.insuredName = iSchema.getInsuredName();
		this.payComCode = iSchema.getPayComCode();
		this.planFee = iSchema.getPlanFee();
		this.yearMonth = iSchema.getYearMonth();
		this.registno = iSchema.getRegistno();
		this.riskName = iSchema.getRiskName();
	}
	public String getRegistno() {
		return registno;
	}
	public void setRegistno(String registno) {
		this.registno = registno;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getRiskName() {
		return riskName;
	}
	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}
	
	
}
