/*
 * Holds the key and detail values of one payment record as strings, each starting as an empty
 * string, so a fresh object has no null fields. Five fields (CertiType, CertiNo, SerialNo,
 * PayRefReason and logNo) pass through Str.rightTrim both when they are set and when they are
 * read. The other thirteen fields are stored and returned exactly as given. setSchema copies every
 * field from another instance through its getters, so the five trimmed fields arrive trimmed and
 * the rest arrive unchanged.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJpaymainKeySchema implements Serializable {
	/**
	 * Each field starts as an empty string rather than null, so reading a field that was never set
	 * yields an empty string.
	 */
	private String paymentNo = "";
	private String logNo = "";
	private String CertiType = "";
	private String CertiNo = "";

	private String SerialNo = "";
	private String PayRefReason = "";
	private String PayRefTimes = "";
	private String fiscalNo = "";
	private String registNo = "";
	private String classCode = "";
	private String riskCode = "";
	private String policyNo = "";
	private String claimNo = "";
	private String receiverFullName = "";
	private String identifynumber = "";
	private String insuredCode = "";
	private String payAmount = "";
	private String bankAccount = "";

	/**
	 * The setter and the getter both apply Str.rightTrim, so a value written straight into the
	 * field by setSchema is still trimmed when it is read.
	 */
	public void setCertiType(String CertiType) {
		this.CertiType = Str.rightTrim(CertiType);
	}

	public String getCertiType() {
		return Str.rightTrim(this.CertiType);
	}

	public void setCertiNo(String CertiNo) {
		this.CertiNo = Str.rightTrim(CertiNo);
	}

	public String getCertiNo() {
		return Str.rightTrim(this.CertiNo);
	}

	public void setSerialNo(String SerialNo) {
		this.SerialNo = Str.rightTrim(SerialNo);
	}

	public String getSerialNo() {
		return Str.rightTrim(this.SerialNo);
	}

	public void setPayRefReason(String PayRefReason) {
		this.PayRefReason = Str.rightTrim(PayRefReason);
	}

	public String getPayRefReason() {
		return Str.rightTrim(this.PayRefReason);
	}

	public void setLogNo(String logNo) {
		this.logNo = Str.rightTrim(logNo);
	}

	public String getLogNo() {
		return Str.rightTrim(this.logNo);
	}

	/**
	 * Unlike the fields above, PayRefTimes and paymentNo skip Str.rightTrim in both the getter and
	 * the setter, so trailing characters the caller passes in are kept.
	 */
	public String getPayRefTimes() {
		return PayRefTimes;
	}

	public void setPayRefTimes(String payRefTimes) {
		PayRefTimes = payRefTimes;
	}

	public String getPaymentNo() {
		return paymentNo;
	}

	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}

	/**
	 * Copies all eighteen fields, reading each through its getter so the five trimmed fields are
	 * trimmed again on copy. Strings are immutable, so sharing the references leaves the two
	 * objects independent afterwards. A null iSchema throws NullPointerException on the first
	 * getter call.
	 */
	public void setSchema(PrpJpaymainKeySchema iSchema) {
		this.CertiType = iSchema.getCertiType();
		this.CertiNo = iSchema.getCertiNo();
		this.logNo = iSchema.getLogNo();
		this.SerialNo = iSchema.getSerialNo();
		this.PayRefReason = iSchema.getPayRefReason();
		this.PayRefTimes = iSchema.getPayRefTimes();
		this.paymentNo = iSchema.getPaymentNo();

		// The remaining eleven fields have plain accessors, so their values are copied across as
		// they are.
		this.fiscalNo = iSchema.getFiscalNo();
		this.registNo = iSchema.getRegistNo();
		this.classCode = iSchema.getClassCode();
		this.riskCode = iSchema.getRiskCode();
		this.policyNo = iSchema.getPolicyNo();
		this.claimNo = iSchema.getClaimNo();
		this.receiverFullName = iSchema.getReceiverFullName();
		this.identifynumber = iSchema.getIdentifynumber();
		this.insuredCode = iSchema.getInsuredCode();
		this.payAmount = iSchema.getPayAmount();
		this.bankAccount = iSchema.getBankAccount();
	}

	/**
	 * Plain accessors from here to the end: there is no trimming, and a setter may store null,
	 * which its getter then returns.
	 */
	public String getFiscalNo() {
		return fiscalNo;
	}

	public void setFiscalNo(String fiscalNo) {
		this.fiscalNo = fiscalNo;
	}

	public String getRegistNo() {
		return registNo;
	}

	public void setRegistNo(String registNo) {
		this.registNo = registNo;
	}

	public String getClassCode() {
		return classCode;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getClaimNo() {
		return claimNo;
	}

	public void setClaimNo(String claimNo) {
		this.claimNo = claimNo;
	}

	public String getReceiverFullName() {
		return receiverFullName;
	}

	public void setReceiverFullName(String receiverFullName) {
		this.receiverFullName = receiverFullName;
	}

	public String getIdentifynumber() {
		return identifynumber;
	}

	public void setIdentifynumber(String identifynumber) {
		this.identifynumber = identifynumber;
	}

	public String getInsuredCode() {
		return insuredCode;
	}

	public void setInsuredCode(String insuredCode) {
		this.insuredCode = insuredCode;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
}
