/*
 * Holds one PrpJpayRefDetail row as sixteen String values with accessor pairs, plus setSchema to
 * overwrite all of them from another instance. Values are neither parsed nor cross-checked, so
 * payRefFee stays text and payRefDate need not agree with payRefDatetime.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJpayRefDetail: one String field a column, all starting as "".
 */
public class PrpJpayRefDetailSchema implements Serializable {
    /**
     * A constant 1L lets streams from earlier field layouts load. Any field those streams lack is
     * left null instead of "", since field initializers do not run during deserialization.
     */
    private static final long serialVersionUID = 1L;

    private String accountName = "";
    private String accountNo = "";
    private String bankCode = "";
    private String bankName = "";
    private String checkNo = "";
    private String checkType = "";
    private String currency2 = "";
    private String flag = "";
    private String otherFlag = "";
    private String payRefDate = "";
    private String payRefDatetime = "";
    /**
     * payRefFee keeps its exact text, so "100" and "100.00" are different values for equals even
     * though they are numerically equal.
     */
    private String payRefFee = "";
    private String payRefNo = "";
    private String payWay = "";
    private String remark = "";
    private String serialNo = "";

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getCurrency2() {
        return currency2;
    }

    public void setCurrency2(String currency2) {
        this.currency2 = currency2;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Accepts any string. A null stored here is returned as null by getFlag, replacing the ""
     * default, and the same applies to setOtherFlag.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOtherFlag() {
        return otherFlag;
    }

    public void setOtherFlag(String otherFlag) {
        this.otherFlag = otherFlag;
    }

    public String getPayRefDate() {
        return payRefDate;
    }

    public void setPayRefDate(String payRefDate) {
        this.payRefDate = payRefDate;
    }

    public String getPayRefDatetime() {
        return payRefDatetime;
    }

    public void setPayRefDatetime(String payRefDatetime) {
        this.payRefDatetime = payRefDatetime;
    }

    public String getPayRefFee() {
        return payRefFee;
    }

    public void setPayRefFee(String payRefFee) {
        this.payRefFee = payRefFee;
    }

    public String getPayRefNo() {
        return payRefNo;
    }

    public void setPayRefNo(String payRefNo) {
        this.payRefNo = payRefNo;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * Assigns all sixteen fields from iSchema, one line each, with no field read after it is
     * written, so the order is free and self-copy is a no-op. A new field needs its own line here,
     * or this method leaves it unchanged.
     */
    public void setSchema(PrpJpayRefDetailSchema iSchema) {
        // A null iSchema throws NullPointerException at this first call, before any field here is
        // overwritten.
        this.accountName = iSchema.getAccountName();
        this.accountNo = iSchema.getAccountNo();
        this.bankCode = iSchema.getBankCode();
        this.bankName = iSchema.getBankName();
        this.checkNo = iSchema.getCheckNo();
        this.checkType = iSchema.getCheckType();
        this.currency2 = iSchema.getCurrency2();
        this.flag = iSchema.getFlag();
        this.otherFlag = iSchema.getOtherFlag();
        this.payRefDate = iSchema.getPayRefDate();
        this.payRefDatetime = iSchema.getPayRefDatetime();
        this.payRefFee = iSchema.getPayRefFee();
        this.payRefNo = iSchema.getPayRefNo();
        this.payWay = iSchema.getPayWay();
        this.remark = iSchema.getRemark();
        this.serialNo = iSchema.getSerialNo();
    }
}
