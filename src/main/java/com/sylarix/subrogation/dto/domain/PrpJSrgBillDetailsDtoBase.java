/*
 * Holds one bill details record as a serializable bean. Every string field starts as an empty
 * string, the two amounts start at zero and the payment date-time starts as a new DateTime, so no
 * getter returns null until a setter stores one. String setters pass the value through
 * StringUtils.rightTrim before storing it. The double and DateTime setters store the value as
 * given.
 */
package com.sylarix.subrogation.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpJSrgBillDetailsDtoBase implements Serializable
{
    /**
     * Changing this value makes forms serialized under the old value fail to read with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * These three fields form the key that the details action base uses for delete and
     * findByPrimaryKey.
     */
    private String mainBillBilateralNo = "";
    private String businessNo = "";
    private String serialNo = "";
    private String cpFlag = "";
    /**
     * Stored as a primitive double, so it defaults to 0 and can never be null.
     */
    private double amount = 0D;
    private String currency = "";
    private String comCode = "";
    private String riskCode = "";
    private String compensateNo = "";
    private String flag = "";
    private String accBookType = "";
    private String accBookCode = "";
    private String voucherNo = "";
    private String voucherDate = "";
    private String centerCode = "";
    private String yearMonth = "";
    private String payRefReason = "";
    private String payRefNo = "";
    private double payRefFee = 0D;
    /**
     * Each instance starts with its own fresh DateTime, so instances never share one by default.
     */
    private DateTime payRefDateTime = new DateTime();
    private String upperCenterCode = "";
    private String upperVoucherNo = "";
    private String compensateSerialNo = "";
    private String otherComCode = "";
    private String otherComName = "";
    private String accountsNo = "";
    
    /**
     * Does nothing beyond the field initializers above, which supply every default.
     */
    public PrpJSrgBillDetailsDtoBase()
    {
    	
    }

	public void setMainBillBilateralNo(String mainBillBilateralNo) {
		// Every string setter follows this pattern: the value goes through StringUtils.rightTrim
		// and the result replaces the field.
		this.mainBillBilateralNo = StringUtils.rightTrim(mainBillBilateralNo);
	}

	public String getMainBillBilateralNo() {
		return mainBillBilateralNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = StringUtils.rightTrim(businessNo);
	}

	public String getBusinessNo() {
		return businessNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = StringUtils.rightTrim(serialNo);
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setCpFlag(String cpFlag) {
		this.cpFlag = StringUtils.rightTrim(cpFlag);
	}

	public String getCpFlag() {
		return cpFlag;
	}

	/**
	 * No trimming or rounding is applied. The double is stored exactly as given, negatives
	 * included.
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getAmount() {
		return amount;
	}

	public void setCurrency(String currency) {
		this.currency = StringUtils.rightTrim(currency);
	}

	public String getCurrency() {
		return currency;
	}

	public void setComCode(String comCode) {
		this.comCode = StringUtils.rightTrim(comCode);
	}

	public String getComCode() {
		return comCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = StringUtils.rightTrim(riskCode);
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setCompensateNo(String compensateNo) {
		this.compensateNo = StringUtils.rightTrim(compensateNo);
	}

	public String getCompensateNo() {
		return compensateNo;
	}

	public void setFlag(String flag) {
		this.flag = StringUtils.rightTrim(flag);
	}

	public String getFlag() {
		return flag;
	}

	public void setAccBookType(String accBookType) {
		this.accBookType = StringUtils.rightTrim(accBookType);
	}

	public String getAccBookType() {
		return accBookType;
	}

	public void setAccBookCode(String accBookCode) {
		this.accBookCode = StringUtils.rightTrim(accBookCode);
	}

	public String getAccBookCode() {
		return accBookCode;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = StringUtils.rightTrim(voucherNo);
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherDate(String voucherDate) {
		this.voucherDate = StringUtils.rightTrim(voucherDate);
	}

	public String getVoucherDate() {
		return voucherDate;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = StringUtils.rightTrim(centerCode);
	}

	public String getCenterCode() {
		return centerCode;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = StringUtils.rightTrim(yearMonth);
	}

	/**
	 * Kept as a string, so no date format is enforced on it. voucherDate works the same way.
	 */
	public String getYearMonth() {
		return yearMonth;
	}

	public void setPayRefReason(String payRefReason) {
		this.payRefReason = StringUtils.rightTrim(payRefReason);
	}

	public String getPayRefReason() {
		return payRefReason;
	}

	public void setPayRefNo(String payRefNo) {
		this.payRefNo = StringUtils.rightTrim(payRefNo);
	}

	public String getPayRefNo() {
		return payRefNo;
	}

	/**
	 * Stored as given, like amount. The record keeps no link between this fee and amount.
	 */
	public void setPayRefFee(double payRefFee) {
		this.payRefFee = payRefFee;
	}

	public double getPayRefFee() {
		return payRefFee;
	}

	/**
	 * Stores the caller's reference itself, with no copy or trimming. Any later change the caller
	 * makes to that object shows through getPayRefDateTime.
	 */
	public void setPayRefDateTime(DateTime payRefDateTime) {
		this.payRefDateTime = payRefDateTime;
	}

	public DateTime getPayRefDateTime() {
		return payRefDateTime;
	}

	public void setUpperCenterCode(String upperCenterCode) {
		this.upperCenterCode = StringUtils.rightTrim(upperCenterCode);
	}

	public String getUpperCenterCode() {
		return upperCenterCode;
	}

	public void setUpperVoucherNo(String upperVoucherNo) {
		this.upperVoucherNo = StringUtils.rightTrim(upperVoucherNo);
	}

	public String getUpperVoucherNo() {
		return upperVoucherNo;
	}

	public void setCompensateSerialNo(String compensateSerialNo) {
		this.compensateSerialNo = StringUtils.rightTrim(compensateSerialNo);
	}

	public String getCompensateSerialNo() {
		return compensateSerialNo;
	}

	public void setOtherComCode(String otherComCode) {
		this.otherComCode = StringUtils.rightTrim(otherComCode);
	}

	public String getOtherComCode() {
		return otherComCode;
	}

	public void setOtherComName(String otherComName) {
		this.otherComName = StringUtils.rightTrim(otherComName);
	}

	public String getOtherComName() {
		return otherComName;
	}

	/**
	 * Like the other string setters, this stores the rightTrim result, so the same trimming
	 * applies to every string field.
	 */
	public void setAccountsNo(String accountsNo) {
		this.accountsNo = StringUtils.rightTrim(accountsNo);
	}

	public String getAccountsNo() {
		return accountsNo;
	}

    
}
