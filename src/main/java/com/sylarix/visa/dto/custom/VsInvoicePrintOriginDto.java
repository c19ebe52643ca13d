/*
 * Holds the fields of one printed invoice message. These are the visa print prefix, number, code,
 * name and status, the user and use date, the invoice date, the policy holder and risk names, the
 * policy and endorsement numbers, the premium and other fee amounts with their total, and the
 * payee, issuer, institution name, address, phone and tax number. Every field is a string that
 * starts empty, and every getter and setter passes the value through Str.rightTrim, so values go
 * through it on the way in and again on the way out. No field is computed from another.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.utility.string.Str;

/**
 * 报文实体类
 * */
public class VsInvoicePrintOriginDto {
	private String visaPre = ""; //印刷序列号
	private String visaSerialNo = ""; //印刷号
	private String visaCode = ""; //单证代码
	private String visaName = ""; //单证名称
	/**
	 * Dates such as this one and invoiceDate are text in whatever format the caller sends; they
	 * are neither parsed nor checked.
	 */
	private String useDate = ""; //使用日期
	private String userCode = ""; //领用人代码
	private String userName = ""; //领用人名
	private String invoiceDate = ""; //开票日期
	/**
	 * payRefName holds the policy holder's name as given; it is independent of userName, which
	 * names the person who received the visa.
	 */
	private String payRefName = ""; //投保人名
	private String riskCName = ""; //险种名
	private String policyNo = ""; //保单号
	/**
	 * policyNo and endorseNo are stored independently; when one is never set, it keeps its
	 * empty-string default.
	 */
	private String endorseNo = ""; //批单号
	private String premiumName = ""; //保费名称
	/**
	 * Amounts are strings, so no rounding or arithmetic happens here; a premium of 100.00 and a
	 * vehicleTax of 20.00 do not make sumPremium 120.00 unless the caller sets it.
	 */
	private String premium = ""; //保费
	private String vehicleTax = ""; //车船税
	private String zhiNaJin = ""; //滞纳金
	private String sumPremium = ""; //合计金额
	/**
	 * Kept separately from sumPremium: setting the amount does not fill in its written-out name,
	 * which the caller must supply.
	 */
	private String sumPremiumName = ""; //合计金额中文名称
	private String remark = ""; //备注
	private String comName = ""; //机构名
	private String payeeName = ""; //收款人名称
	private String visaHanlerName = ""; //开票人名称
	private String address=""; //地址
	private String phoneNo=""; //电话
	private String taxNumber=""; //纳税人识别号
	/**
	 * Status is carried as text only; nothing in this class behaves differently according to its
	 * value.
	 */
	private String visaStatus ="";//单证状态
	
	
	
	/**
	 * The no-argument constructor leaves every field at its empty-string default, so a message
	 * with unset fields carries empty text rather than null.
	 */
	public VsInvoicePrintOriginDto()
	{
		
	}
	
	public String getVisaPre() {
		return Str.rightTrim(visaPre);
	}

	public void setVisaPre(String visaPre) {
		this.visaPre = Str.rightTrim(visaPre);
	}

	public String getVisaSerialNo() {
		return Str.rightTrim(visaSerialNo);
	}

	public void setVisaSerialNo(String visaSerialNo) {
		this.visaSerialNo = Str.rightTrim(visaSerialNo);
	}

	public String getVisaCode() {
		return Str.rightTrim(visaCode);
	}

	public void setVisaCode(String visaCode) {
		this.visaCode = Str.rightTrim(visaCode);
	}

	public String getVisaName() {
		return Str.rightTrim(visaName);
	}

	public void setVisaName(String visaName) {
		this.visaName = Str.rightTrim(visaName);
	}

	public String getUseDate() {
		return Str.rightTrim(useDate);
	}

	public void setUseDate(String useDate) {
		this.useDate = Str.rightTrim(useDate);
	}

	public String getUserCode() {
		return Str.rightTrim(userCode);
	}

	public void setUserCode(String userCode) {
		this.userCode = Str.rightTrim(userCode);
	}

	public String getUserName() {
		return Str.rightTrim(userName);
	}

	public void setUserName(String userName) {
		this.userName = Str.rightTrim(userName);
	}

	public String getInvoiceDate() {
		return Str.rightTrim(invoiceDate);
	}

	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = Str.rightTrim(invoiceDate);
	}

	public String getPayRefName() {
		return Str.rightTrim(payRefName);
	}

	public void setPayRefName(String payRefName) {
		this.payRefName = Str.rightTrim(payRefName);
	}

	public String getRiskCName() {
		return Str.rightTrim(riskCName);
	}

	public void setRiskCName(String riskCName) {
		this.riskCName = Str.rightTrim(riskCName);
	}

	public String getPolicyNo() {
		return Str.rightTrim(policyNo);
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = Str.rightTrim(policyNo);
	}

	public String getEndorseNo() {
		return Str.rightTrim(endorseNo);
	}

	public void setEndorseNo(String endorseNo) {
		this.endorseNo = Str.rightTrim(endorseNo);
	}

	public String getPremiumName() {
		return Str.rightTrim(premiumName);
	}

	public void setPremiumName(String premiumName) {
		this.premiumName = Str.rightTrim(premiumName);
	}

	public String getPremium() {
		return Str.rightTrim(premium);
	}

	public void setPremium(String premium) {
		this.premium = Str.rightTrim(premium);
	}

	public String getVehicleTax() {
		return Str.rightTrim(vehicleTax);
	}

	public void setVehicleTax(String vehicleTax) {
		this.vehicleTax = Str.rightTrim(vehicleTax);
	}

	public String getZhiNaJin() {
		return Str.rightTrim(zhiNaJin);
	}

	public void setZhiNaJin(String zhiNaJin) {
		this.zhiNaJin = Str.rightTrim(zhiNaJin);
	}

	public String getSumPremium() {
		return Str.rightTrim(sumPremium);
	}

	public void setSumPremium(String sumPremium) {
		this.sumPremium = Str.rightTrim(sumPremium);
	}

	public String getSumPremiumName() {
		return Str.rightTrim(sumPremiumName);
	}

	public void setSumPremiumName(String sumPremiumName) {
		this.sumPremiumName = Str.rightTrim(sumPremiumName);
	}

	public String getRemark() {
		return Str.rightTrim(remark);
	}

	public void setRemark(String remark) {
		this.remark = Str.rightTrim(remark);
	}

	public String getComName() {
		return Str.rightTrim(comName);
	}

	public void setComName(String comName) {
		this.comName = Str.rightTrim(comName);
	}

	public String getPayeeName() {
		return Str.rightTrim(payeeName);
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = Str.rightTrim(payeeName);
	}

	public String getVisaHanlerName() {
		return Str.rightTrim(visaHanlerName);
	}

	public void setVisaHanlerName(String visaHanlerName) {
		this.visaHanlerName = Str.rightTrim(visaHanlerName);
	}
	/**
	 * @return the address
	 */
	public String getAddress() {
		return Str.rightTrim(address);
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = Str.rightTrim(address);
	}

	/**
	 * @return the phoneNo
	 */
	public String getPhoneNo() {
		return Str.rightTrim(phoneNo);
	}

	/**
	 * @param phoneNo the phoneNo to set
	 */
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = Str.rightTrim(phoneNo);
	}

	/**
	 * @return the taxNumber
	 */
	public String getTaxNumber() {
		return Str.rightTrim(taxNumber);
	}

	/**
	 * @param taxNumber the taxNumber to set
	 */
	public void setTaxNumber(String taxNumber) {
		this.taxNumber = Str.rightTrim(taxNumber);
	}
	
	//单证状态
	public String getVisaStatus() {
        return Str.rightTrim(visaStatus);
    }

    public void setVisaStatus(String visaStatus) {
        this.visaStatus = Str.rightTrim(visaStatus);
    }

}
