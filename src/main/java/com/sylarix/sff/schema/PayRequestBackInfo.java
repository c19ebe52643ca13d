/*
 * Stores the details of a payment request as a Serializable bean: receiver name and certificate
 * fields, bank and contact fields, pay way, reason and purpose, operator and making unit, a back
 * date and reason, and an array of PaymentInfoBackDto entries. Most string setters pass their
 * input through StringUtils.rightTrim before storing it, while the all-arguments constructor and
 * setBackReason store values exactly as given, so the same input can be stored differently
 * depending on which path filled it. A default-constructed instance has every string empty,
 * backDate set to its creation time and the entry array null.
 */
package com.sylarix.sff.schema;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;
import java.util.Date;

public class PayRequestBackInfo implements Serializable {

	/**
	 * Every string field starts as "" rather than null, so getters on a default-constructed
	 * instance return empty strings until something else is assigned.
	 */
	private String outId = "";

	private String paymentNo = "";

	private String receiverTypeOther = "";

	private String receiverTypeOtherName = "";

	private String receiverFullName = "";

	private String certifType = "";

	private String certifTypeName = "";

	private String certifNo = "";

	private String urgentType = "";

	private String urgentTypeName = "";

	private String provinceCode = "";

	private String cityCode = "";

	private String accountType = "";

	private String bankType = "";

	private String bank = "";

	private String bankAccount = "";

	private String bankAccount2 = "";
	
	private String mobilePhone = "";
	
	private String familyPhone = "";

	private String officePhone = "";

	private String address = "";

	private String qqNumber = "";

	private String email = "";

	private String unitLink = "";

	private String postCode = "";

	private String payWay="";

	private String payReason = "";
	
	private String payPurpose = "";
	
	private String operatorCode = "";
	
	private String operatorName = "";
	
	private String makeCom = "";
	
	private String makeComName = "";
	
	/**
	 * Set to the current time when the object is created, not when it is serialized or read back;
	 * setBackDate or the full constructor may replace it, even with null.
	 */
	private Date backDate = new Date();
	
	private String backReason = "";

	/**
	 * Starts null, so code reading it from a default-constructed instance gets a null array, not
	 * an empty one.
	 */
	private PaymentInfoBackDto[] paymentInfoBackDto;

	public PayRequestBackInfo() {
	}

	/**
	 * Parameters are positional and almost all Strings, in an order that differs from the field
	 * declarations, so swapping two neighbours still compiles but stores data in the wrong fields;
	 * match calls against the assignment list below. Values are assigned directly without
	 * rightTrim, and a null argument replaces the "" default with null.
	 */
	public PayRequestBackInfo(String accountType, String address,
			String bank, String bankAccount, String bankAccount2,
			String bankType, String certifNo, String certifType,
			String certifTypeName, String cityCode, String email,
			String familyPhone, String backReason, String makeCom, String makeComName, String mobilePhone,
			String officePhone, String operateType, String operatorCode, Date backDate, String operatorName, String outId, String payPurpose,
			String payReason, String payWay, PaymentInfoBackDto[] paymentInfoBackDto,
			String paymentNo, String postCode, String provinceCode,
			String qqNumber, String receiverFullName,
			String receiverTypeOther, String receiverTypeOtherName,
			String unitLink, String urgentType, String urgentTypeName) {
		// Field initializers run after this call and before the assignments below, so the ""
		// defaults and the creation-time backDate are set first and then overwritten.
		super();
		this.accountType = accountType;
		this.address = address;
		this.bank = bank;
		this.bankAccount = bankAccount;
		this.bankAccount2 = bankAccount2;
		this.bankType = bankType;
		this.certifNo = certifNo;
		this.certifType = certifType;
		this.certifTypeName = certifTypeName;
		this.cityCode = cityCode;
		this.email = email;
		this.familyPhone = familyPhone;
		this.backReason = backReason;
		this.makeCom = makeCom;
		this.makeComName = makeComName;
		this.mobilePhone = mobilePhone;
		this.officePhone = officePhone;
		this.operatorCode = operatorCode;
		// A null argument leaves backDate null, unlike the default constructor, which always
		// stamps the current time.
		this.backDate = backDate;
		this.operatorName = operatorName;
		this.outId = outId;
		this.payPurpose = payPurpose;
		this.payReason = payReason;
		this.payWay = payWay;
		// The array is stored by reference, so changes the caller later makes to its elements are
		// visible through this object.
		this.paymentInfoBackDto = paymentInfoBackDto;
		this.paymentNo = paymentNo;
		this.postCode = postCode;
		this.provinceCode = provinceCode;
		this.qqNumber = qqNumber;
		this.receiverFullName = receiverFullName;
		this.receiverTypeOther = receiverTypeOther;
		this.receiverTypeOtherName = receiverTypeOtherName;
		this.unitLink = unitLink;
		this.urgentType = urgentType;
		this.urgentTypeName = urgentTypeName;
	}

	/**
	 * Stores the value returned by StringUtils.rightTrim, so getOutId may differ from the argument
	 * passed in; what a null argument yields depends on that helper. The other string setters
	 * below follow the same pattern.
	 */
	public void setOutId(String outId) {
		this.outId = StringUtils.rightTrim(outId);
	}

	public String getOutId() {
		return this.outId;
	}

	public void setPaymentNo(String paymentNo) {
		this.paymentNo = StringUtils.rightTrim(paymentNo);
	}

	public String getPaymentNo() {
		return this.paymentNo;
	}

	public void setReceiverTypeOther(String receiverTypeOther) {
		this.receiverTypeOther = StringUtils.rightTrim(receiverTypeOther);
	}

	public String getReceiverTypeOther() {
		return this.receiverTypeOther;
	}

	public void setReceiverTypeOtherName(String receiverTypeOtherName) {
		this.receiverTypeOtherName = StringUtils
				.rightTrim(receiverTypeOtherName);
	}

	public String getReceiverTypeOtherName() {
		return this.receiverTypeOtherName;
	}

	public void setReceiverFullName(String receiverFullName) {
		this.receiverFullName = StringUtils.rightTrim(receiverFullName);
	}

	public String getReceiverFullName() {
		return this.receiverFullName;
	}

	public void setCertifType(String certifType) {
		this.certifType = StringUtils.rightTrim(certifType);
	}

	public String getCertifType() {
		return this.certifType;
	}

	public void setCertifTypeName(String certifTypeName) {
		this.certifTypeName = StringUtils.rightTrim(certifTypeName);
	}

	public String getCertifTypeName() {
		return this.certifTypeName;
	}

	public void setCertifNo(String certifNo) {
		this.certifNo = StringUtils.rightTrim(certifNo);
	}

	public String getCertifNo() {
		return this.certifNo;
	}

	public void setUrgentType(String urgentType) {
		this.urgentType = StringUtils.rightTrim(urgentType);
	}

	public String getUrgentType() {
		return this.urgentType;
	}

	public void setUrgentTypeName(String urgentTypeName) {
		this.urgentTypeName = StringUtils.rightTrim(urgentTypeName);
	}

	public String getUrgentTypeName() {
		return this.urgentTypeName;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = StringUtils.rightTrim(provinceCode);
	}

	public String getProvinceCode() {
		return this.provinceCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = StringUtils.rightTrim(cityCode);
	}

	public String getCityCode() {
		return this.cityCode;
	}

	public void setAccountType(String accountType) {
		this.accountType = StringUtils.rightTrim(accountType);
	}

	public String getAccountType() {
		return this.accountType;
	}

	public void setBankType(String bankType) {
		this.bankType = StringUtils.rightTrim(bankType);
	}

	public String getBankType() {
		return this.bankType;
	}

	public void setBank(String bank) {
		this.bank = StringUtils.rightTrim(bank);
	}

	public String getBank() {
		return this.bank;
	}

	/**
	 * bankAccount and bankAccount2 are set independently; nothing in this class keeps them
	 * consistent with each other or with bank and bankType.
	 */
	public void setBankAccount(String bankAccount) {
		this.bankAccount = StringUtils.rightTrim(bankAccount);
	}

	public String getBankAccount() {
		return this.bankAccount;
	}

	public void setBankAccount2(String bankAccount2) {
		this.bankAccount2 = StringUtils.rightTrim(bankAccount2);
	}

	public String getBankAccount2() {
		return this.bankAccount2;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = StringUtils.rightTrim(mobilePhone);
	}

	public String getMobilePhone() {
		return this.mobilePhone;
	}

	public void setFamilyPhone(String familyPhone) {
		this.familyPhone = StringUtils.rightTrim(familyPhone);
	}

	public String getFamilyPhone() {
		return this.familyPhone;
	}

	public void setOfficePhone(String officePhone) {
		this.officePhone = StringUtils.rightTrim(officePhone);
	}

	public String getOfficePhone() {
		return this.officePhone;
	}

	public void setAddress(String address) {
		this.address = StringUtils.rightTrim(address);
	}

	public String getAddress() {
		return this.address;
	}

	public void setQqNumber(String qqNumber) {
		this.qqNumber = StringUtils.rightTrim(qqNumber);
	}

	public String getQqNumber() {
		return this.qqNumber;
	}

	public void setEmail(String email) {
		this.email = StringUtils.rightTrim(email);
	}

	public String getEmail() {
		return this.email;
	}

	public void setUnitLink(String unitLink) {
		this.unitLink = StringUtils.rightTrim(unitLink);
	}

	public String getUnitLink() {
		return this.unitLink;
	}

	public void setPostCode(String postCode) {
		this.postCode = StringUtils.rightTrim(postCode);
	}

	public String getPostCode() {
		return this.postCode;
	}

	public void setPayWay(String payWay) {
		this.payWay = StringUtils.rightTrim(payWay);
	}

	public String getPayWay() {
		return this.payWay;
	}

	public void setPayReason(String payReason) {
		this.payReason = StringUtils.rightTrim(payReason);
	}

	public String getPayReason() {
		return this.payReason;
	}

	public void setPayPurpose(String payPurpose) {
		this.payPurpose = StringUtils.rightTrim(payPurpose);
	}

	public String getPayPurpose() {
		return this.payPurpose;
	}

	public void setOperatorCode(String operatorCode) {
		this.operatorCode = StringUtils.rightTrim(operatorCode);
	}

	public String getOperatorCode() {
		return this.operatorCode;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = StringUtils.rightTrim(operatorName);
	}

	public String getOperatorName() {
		return this.operatorName;
	}

	public void setMakeCom(String makeCom) {
		this.makeCom = StringUtils.rightTrim(makeCom);
	}

	public String getMakeCom() {
		return this.makeCom;
	}

	public void setMakeComName(String makeComName) {
		this.makeComName = StringUtils.rightTrim(makeComName);
	}

	public String getMakeComName() {
		return this.makeComName;
	}

	public Date getBackDate() {
		return backDate;
	}

	/**
	 * Stores the caller's Date instance itself; calling setTime on it later also changes this
	 * object's backDate, and getBackDate hands out that same instance.
	 */
	public void setBackDate(Date backDate) {
		this.backDate = backDate;
	}

	public String getBackReason() {
		return backReason;
	}

	/**
	 * Unlike the string setters above, backReason is stored as given, without rightTrim, so
	 * trailing spaces and null are kept.
	 */
	public void setBackReason(String backReason) {
		this.backReason = backReason;
	}

	public PaymentInfoBackDto[] getPaymentInfoBackDto() {
		return paymentInfoBackDto;
	}

	/**
	 * Same reference handling as the constructor: no copy is made, and null is accepted.
	 */
	public void setPaymentInfoBackDto(PaymentInfoBackDto[] paymentInfoBackDto) {
		this.paymentInfoBackDto = paymentInfoBackDto;
	}

}
