/*
 * Carries one invoice-printing record as a mutable Serializable bean: policy and business-unit
 * codes, premium and tax amounts, currency and exchange rate, buyer tax details and a merge flag.
 * Every field is reached only through a getter/setter pair that returns or stores the value
 * unchanged. Unlike the PRP* DTOs in this package, no setter trims strings. Nothing here computes
 * one amount from another, so callers must fill each fee, rate and tax field themselves and keep
 * them consistent. String fields start as null, and double fields start at 0.0.
 */
package com.sylarix.payment.invoice.dto.domain;

import java.io.Serializable;

/**
 * PRPINVPRINT
 * <p>Description:发票打印信息表 </p>
 */
public class InvPrintInfoDto implements Serializable {

	/**
	 * Serialized instances stay readable only while this stays 1L. Changing it makes earlier
	 * serialized forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	//序列号  自增序列
	private String serialNo;
	//流水号  自增序列
	private String certiID;
	//打印保单号  暂不赋值
	private String certiNo;
	//投保单号
	private String policyNo;
	//业务归属管理机构（中支）
	private String comCode;
	//业务归属机构名称
	private String comName;
	//业务归属经办机构代码（支公司）
	private String centerCode;
	//业务归属销售人员
	private String userCode;
	//业务归属销售人员名称
	private String userName;
	//业务归属销售人员关系
	private String remark;
	//险种代码
	private String riskCode;
	//本期打印保费(不含税,折算后)
	private double thisPlanFee = 0.0;
	//币别(原始)
	private String currency2;
	//汇率
	private double exchRate = 0.0;
	//可开发票保费(含税)（折算后）
	private double thisInvPrintFee = 0.0;
	//本期打印保费(含税,折算后)
	private double sumThisPrintFee = 0.0;
	//增值税明细表标题名称
	private String invName;
	//PAY_REF号
	private String payRefName;
	//代理方式  默认01原保单
	private String invPrintType;
	//币别，默认折算后币别：00人民币
	private String invCurrency;
	//保费标准(金额)
	private double planFee;
	//开票单流水号
	private String planSerialNo;
	//开票单保费(增值税金额)(折算后)
	private double allowTax = 0.0;
	//当前操作人员
	private String invHandlerCode;
	//客户代码
	private String billingObjCode;
	//发票类型
	private String invoiceType;
	//纳税人名称
	private String taxPayer;
	//纳税人识别号
	private String buyDentifNumber;
	//纳税人地址
	private String buyAddress;
	//纳税人电话
	private String buyTelephone;
	//纳税人开户银行
	private String buyBankNo;
	//纳税人银行账号
	private String buyBankAccount;
	//本期打印保费不含税（折算前）
	private  double ntPlanFee = 0.0;
	//税率
	private double vatRate = 0.0;
	//本期打印保费税额
	private double vaTax = 0.0;
	//收款人
	private String payEe;
	//可合并开票保单号
	private String policyNoString;
	//保种代码（险种为66分保档时有效）
	private String kindCode;
	//开票人
	private String reviewPerson;
	//纳税人类型 02增值税  01普通发票
	private String taxPayerType;
	//开票主体机构code
	private String billingcomCode;
	//开票主体机构名称
	private String billingcomCName;
	//合并开票数据标志（00：开票单数据；01：合并分组数据）
	private String sumInvFlag;
	
	/**
	 * The setter accepts any string, including null, and does not check it against the two codes
	 * listed on the field.
	 */
	public String getSumInvFlag() {
		return sumInvFlag;
	}
	public void setSumInvFlag(String sumInvFlag) {
		this.sumInvFlag = sumInvFlag;
	}
	/**
	 * Code and name of the billing entity are set separately, and nothing keeps them matching.
	 */
	public String getBillingcomCName() {
		return billingcomCName;
	}
	public void setBillingcomCName(String billingcomCName) {
		this.billingcomCName = billingcomCName;
	}
	public String getBillingcomCode() {
		return billingcomCode;
	}
	public void setBillingcomCode(String billingcomCode) {
		this.billingcomCode = billingcomCode;
	}
	/**
	 * certiID and certiNo are distinct fields with no link between them, so setting one never
	 * fills the other.
	 */
	public String getCertiID() {
		return certiID;
	}
	public void setCertiID(String certiID) {
		this.certiID = certiID;
	}
	public String getCertiNo() {
		return certiNo;
	}
	public void setCertiNo(String certiNo) {
		this.certiNo = certiNo;
	}
	/**
	 * Stored as a double with no rounding, so sums built by callers can carry binary error. For
	 * example, 0.1 + 0.2 is stored as 0.30000000000000004.
	 */
	public double getThisPlanFee() {
		return thisPlanFee;
	}
	public void setThisPlanFee(double thisPlanFee) {
		this.thisPlanFee = thisPlanFee;
	}
	public String getCurrency2() {
		return currency2;
	}
	public void setCurrency2(String currency2) {
		this.currency2 = currency2;
	}
	/**
	 * The rate is only stored and is never multiplied into any fee here. With exchRate 7.0 and an
	 * original fee of 100, the caller must set the converted 700 itself, because setting exchRate
	 * alone changes no other field.
	 */
	public double getExchRate() {
		return exchRate;
	}
	public void setExchRate(double exchRate) {
		this.exchRate = exchRate;
	}
	public double getThisInvPrintFee() {
		return thisInvPrintFee;
	}
	public void setThisInvPrintFee(double thisInvPrintFee) {
		this.thisInvPrintFee = thisInvPrintFee;
	}
	public String getInvName() {
		return invName;
	}
	public void setInvName(String invName) {
		this.invName = invName;
	}
	public String getPolicyNo() {
		return policyNo;
	}
	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getRiskCode() {
		return riskCode;
	}
	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}
	public double getAllowTax() {
		return allowTax;
	}
	public void setAllowTax(double allowTax) {
		this.allowTax = allowTax;
	}
	public String getPlanSerialNo() {
		return planSerialNo;
	}
	public void setPlanSerialNo(String planSerialNo) {
		this.planSerialNo = planSerialNo;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getCenterCode() {
		return centerCode;
	}
	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}
	public String getComCode() {
		return comCode;
	}
	public void setComCode(String comCode) {
		this.comCode = comCode;
	}
	public String getComName() {
		return comName;
	}
	public void setComName(String comName) {
		this.comName = comName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getInvHandlerCode() {
		return invHandlerCode;
	}
	public void setInvHandlerCode(String invHandlerCode) {
		this.invHandlerCode = invHandlerCode;
	}
	public String getPayRefName() {
		return payRefName;
	}
	public void setPayRefName(String payRefName) {
		this.payRefName = payRefName;
	}
	/**
	 * The field starts as null because no default code is assigned in this class, so a caller that
	 * needs one must set it.
	 */
	public String getInvPrintType() {
		return invPrintType;
	}
	public void setInvPrintType(String invPrintType) {
		this.invPrintType = invPrintType;
	}
	/**
	 * Also starts as null, since no default currency code is applied here.
	 */
	public String getInvCurrency() {
		return invCurrency;
	}
	public void setInvCurrency(String invCurrency) {
		this.invCurrency = invCurrency;
	}
	/**
	 * Not derived from thisPlanFee plus vaTax, so the tax-inclusive total and its parts must each
	 * be written by the caller.
	 */
	public double getSumThisPrintFee() {
		return sumThisPrintFee;
	}
	public void setSumThisPrintFee(double sumThisPrintFee) {
		this.sumThisPrintFee = sumThisPrintFee;
	}
	public String getBillingObjCode() {
		return billingObjCode;
	}
	public void setBillingObjCode(String billingObjCode) {
		this.billingObjCode = billingObjCode;
	}
	/**
	 * invoiceType and taxPayerType are separate strings, and neither setter enforces the codes
	 * noted on the fields.
	 */
	public String getInvoiceType() {
		return invoiceType;
	}
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}
	public String getTaxPayer() {
		return taxPayer;
	}
	public void setTaxPayer(String taxPayer) {
		this.taxPayer = taxPayer;
	}
	public String getBuyDentifNumber() {
		return buyDentifNumber;
	}
	public void setBuyDentifNumber(String buyDentifNumber) {
		this.buyDentifNumber = buyDentifNumber;
	}
	public String getBuyAddress() {
		return buyAddress;
	}
	public void setBuyAddress(String buyAddress) {
		this.buyAddress = buyAddress;
	}
	public String getBuyTelephone() {
		return buyTelephone;
	}
	public void setBuyTelephone(String buyTelephone) {
		this.buyTelephone = buyTelephone;
	}
	public String getBuyBankNo() {
		return buyBankNo;
	}
	public void setBuyBankNo(String buyBankNo) {
		this.buyBankNo = buyBankNo;
	}
	public String getBuyBankAccount() {
		return buyBankAccount;
	}
	public void setBuyBankAccount(String buyBankAccount) {
		this.buyBankAccount = buyBankAccount;
	}
	public double getNtPlanFee() {
		return ntPlanFee;
	}
	public void setNtPlanFee(double ntPlanFee) {
		this.ntPlanFee = ntPlanFee;
	}
	public double getVatRate() {
		return vatRate;
	}
	public void setVatRate(double vatRate) {
		this.vatRate = vatRate;
	}
	public double getVaTax() {
		return vaTax;
	}
	/**
	 * vatRate, ntPlanFee and vaTax are independent. With ntPlanFee 100 and vatRate 0.06 set, vaTax
	 * stays at its default 0.0 until the caller sets it to 6.0.
	 */
	public void setVaTax(double vaTax) {
		this.vaTax = vaTax;
	}
	public String getPayEe() {
		return payEe;
	}
	public void setPayEe(String payEe) {
		this.payEe = payEe;
	}
	/**
	 * Holds a single string, not a list, and no splitting happens here, so the separator format is
	 * whatever the caller supplies.
	 */
	public String getPolicyNoString() {
		return policyNoString;
	}
	public void setPolicyNoString(String policyNoString) {
		this.policyNoString = policyNoString;
	}
	public String getKindCode() {
		return kindCode;
	}
	public void setKindCode(String kindCode) {
		this.kindCode = kindCode;
	}
	/**
	 * planFee has no explicit initializer, but as a double field it still starts at 0.0 like the
	 * other amounts.
	 */
	public double getPlanFee() {
		return planFee;
	}
	public void setPlanFee(double planFee) {
		this.planFee = planFee;
	}
	public String getTaxPayerType() {
		return taxPayerType;
	}
	public void setTaxPayerType(String taxPayerType) {
		this.taxPayerType = taxPayerType;
	}
	public String getReviewPerson() {
		return reviewPerson;
	}
	public void setReviewPerson(String reviewPerson) {
		this.reviewPerson = reviewPerson;
	}

	
}
