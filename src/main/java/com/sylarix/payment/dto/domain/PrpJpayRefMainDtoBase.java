/*
 * Holds one payment-reference record as a serializable bean: each field has a setter and getter,
 * and there is no validation and no required call order. Every String setter stores the result of
 * StringUtils.rightTrim rather than the raw argument. The int, double and DateTime setters store
 * their argument as given. Fields start as empty strings, zero or a freshly constructed DateTime,
 * so a new instance's getters return non-null values until a setter replaces them.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpJpayRefMainDtoBase implements Serializable {
	
	/**
	 * Fixed at 1; changing it makes instances serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * Each String field starts as "" rather than null, so callers can read it before any setter
     * runs without a null check.
     */
    private String payRefNo = "";

    /**
     * Starts at 0; the setter accepts any int, including negatives, so 0 cannot tell an unset
     * value from a set one.
     */
    private int serialNo = 0;

    private String payRefNoType = "";

    private String visaCode = "";

    private String visaSerialNo = "";

    /**
     * Each DateTime field gets its own instance per bean, so two new beans never share one date
     * object.
     */
    private DateTime printDate = new DateTime();

    private String printerCode = "";

    private String visaHandler = "";

    private String payRefName = "";

    private String identifyType = "";

    private String identifyNumber = "";

    private String remark = "";

    private String packAgeCode = "";

    private String packAgeUnit = "";

    private DateTime packAgeDate = new DateTime();

    private String payRefCode = "";

    private String payRefUnit = "";

    private DateTime payRefDate = new DateTime();

    private String currency2 = "";

    /**
     * Held as a binary double, so decimal amounts are inexact: 0.1 + 0.2 gives
     * 0.30000000000000004, and totals built from this need rounding by the caller.
     */
    private double payRefFee = 0;

    private String centerCode = "";

    private String branchCode = "";

    private String accBookType = "";

    private String accBookCode = "";

    private String yearMonth = "";

    private String voucherNo = "";

    private String flag = "";

    private DateTime operateDate = new DateTime();

    /**
     * Kept separately from payRefDate; setting either one leaves the other unchanged.
     */
    private DateTime payRefDatetime = new DateTime();

    /**
     * Leaves every field at its declared initial value; nothing is computed here.
     */
    public PrpJpayRefMainDtoBase() {}

    public void setPayRefNo(String payRefNo) {
        // The stored value is whatever rightTrim returns, so the getter can differ from the
        // argument passed in, and comparisons against raw input should apply the same
        // normalization.
        this.payRefNo = StringUtils.rightTrim(payRefNo);
    }

    public String getPayRefNo() {
        return payRefNo;
    }

    public void setSerialNo(int serialNo) {
        // Stored as given, with no range or uniqueness check.
        this.serialNo = serialNo;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setPayRefNoType(String payRefNoType) {
        this.payRefNoType = StringUtils.rightTrim(payRefNoType);
    }

    public String getPayRefNoType() {
        return payRefNoType;
    }

    public void setVisaCode(String visaCode) {
        this.visaCode = StringUtils.rightTrim(visaCode);
    }

    public String getVisaCode() {
        return visaCode;
    }

    public void setVisaSerialNo(String visaSerialNo) {
        this.visaSerialNo = StringUtils.rightTrim(visaSerialNo);
    }

    public String getVisaSerialNo() {
        return visaSerialNo;
    }

    public void setPrintDate(DateTime printDate) {
        // Stores the caller's reference without copying; passing null replaces the default
        // instance, and getPrintDate then returns null.
        this.printDate = printDate;
    }

    public DateTime getPrintDate() {
        // Returns the held reference itself, not a copy.
        return printDate;
    }

    public void setPrinterCode(String printerCode) {
        this.printerCode = StringUtils.rightTrim(printerCode);
    }

    public String getPrinterCode() {
        return printerCode;
    }

    public void setVisaHandler(String visaHandler) {
        this.visaHandler = StringUtils.rightTrim(visaHandler);
    }

    public String getVisaHandler() {
        return visaHandler;
    }

    public void setPayRefName(String payRefName) {
        this.payRefName = StringUtils.rightTrim(payRefName);
    }

    public String getPayRefName() {
        return payRefName;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = StringUtils.rightTrim(identifyType);
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = StringUtils.rightTrim(identifyNumber);
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public void setRemark(String remark) {
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getRemark() {
        return remark;
    }

    public void setPackAgeCode(String packAgeCode) {
        this.packAgeCode = StringUtils.rightTrim(packAgeCode);
    }

    public String getPackAgeCode() {
        return packAgeCode;
    }

    public void setPackAgeUnit(String packAgeUnit) {
        this.packAgeUnit = StringUtils.rightTrim(packAgeUnit);
    }

    public String getPackAgeUnit() {
        return packAgeUnit;
    }

    public void setPackAgeDate(DateTime packAgeDate) {
        // Same rule as the other DateTime setters: the reference is kept as passed, and null is
        // accepted.
        this.packAgeDate = packAgeDate;
    }

    public DateTime getPackAgeDate() {
        return packAgeDate;
    }

    public void setPayRefCode(String payRefCode) {
        this.payRefCode = StringUtils.rightTrim(payRefCode);
    }

    public String getPayRefCode() {
        return payRefCode;
    }

    public void setPayRefUnit(String payRefUnit) {
        this.payRefUnit = StringUtils.rightTrim(payRefUnit);
    }

    public String getPayRefUnit() {
        return payRefUnit;
    }

    public void setPayRefDate(DateTime payRefDate) {
        this.payRefDate = payRefDate;
    }

    public DateTime getPayRefDate() {
        return payRefDate;
    }

    public void setCurrency2(String currency2) {
        this.currency2 = StringUtils.rightTrim(currency2);
    }

    public String getCurrency2() {
        return currency2;
    }

    public void setPayRefFee(double payRefFee) {
        // No rounding, sign or currency check; the amount's meaning depends on currency2, which is
        // set separately.
        this.payRefFee = payRefFee;
    }

    public double getPayRefFee() {
        return payRefFee;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = StringUtils.rightTrim(centerCode);
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = StringUtils.rightTrim(branchCode);
    }

    public String getBranchCode() {
        return branchCode;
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

    public void setYearMonth(String yearMonth) {
        // The format is not checked here; any string is kept after rightTrim.
        this.yearMonth = StringUtils.rightTrim(yearMonth);
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = StringUtils.rightTrim(voucherNo);
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setFlag(String flag) {
        // Any string is accepted; no set of allowed flag values is enforced.
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag() {
        return flag;
    }

    public void setOperateDate(DateTime operateDate) {
        // Replaces the default DateTime with the caller's reference; null is stored as is.
        this.operateDate = operateDate;
    }

    public DateTime getOperateDate() {
        return operateDate;
    }

    public void setPayRefDatetime(DateTime payRefDatetime) {
        // Independent of payRefDate; callers that want the two to match must set both.
        this.payRefDatetime = payRefDatetime;
    }

    public DateTime getPayRefDatetime() {
        return payRefDatetime;
    }

}
