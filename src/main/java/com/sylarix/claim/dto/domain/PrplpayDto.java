/*
 * Carries one PrpLpay row as DBPrplpay.findByConditions fills it, one field per column in that
 * class's COLUMNS, with getters and setters that store and return values unchanged. All strings
 * start as "" and payamount as 0, so an instance that was never filled reads as empty rather than
 * null. Dates are kept as text, so any date arithmetic must parse them first.
 */
package com.sylarix.claim.dto.domain;

import java.io.Serializable;

/**
 * One row of PrpLpay; every column is kept as a field of the same name.
 */
public class PrplpayDto implements Serializable {

    private String serialNo = "";
    private String compensateNo = "";
    private String receiverfullname = "";
    private String banktype = "";
    private String bank = "";
    private String bankaccount = "";
    /**
     * A double, so amounts are binary floating point. 0 is both the default and what a stored zero
     * gives, so the field cannot tell "no amount" from a zero payment.
     */
    private double payamount = 0;
    /**
     * Links the row to PrpLpaymain, which DBPrpLpaymain.findByPrimaryKey looks up by PaymentNo.
     */
    private String paymentNo = "";
    private String certiType = "";
    private String packNo = "";
    private String payCode = "";
    /**
     * Text rather than a date: DBPrplpay stores the yyyy-mm-dd form from java.sql.Date.toString(),
     * or "" when the column is NULL, so any comparison on it is a string comparison.
     */
    private String payDate = "";
    private String payFlag = "";
    private String paymentType = "";
    private String payWay = "";
    private String vflag = "";
    private String thirdPayFlag = "";
    private String visaSerialNo = "";
    /**
     * Read from its own column, SerialNo2, and set independently of serialNo.
     */
    private String serialNo2 = "";

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getCompensateNo() {
        return compensateNo;
    }

    public void setCompensateNo(String compensateNo) {
        this.compensateNo = compensateNo;
    }

    public String getReceiverfullname() {
        return receiverfullname;
    }

    public void setReceiverfullname(String receiverfullname) {
        this.receiverfullname = receiverfullname;
    }

    public String getBanktype() {
        return banktype;
    }

    public void setBanktype(String banktype) {
        this.banktype = banktype;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public double getPayamount() {
        return payamount;
    }

    public void setPayamount(double payamount) {
        this.payamount = payamount;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getPackNo() {
        return packNo;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getVflag() {
        return vflag;
    }

    public void setVflag(String vflag) {
        this.vflag = vflag;
    }

    public String getThirdPayFlag() {
        return thirdPayFlag;
    }

    public void setThirdPayFlag(String thirdPayFlag) {
        this.thirdPayFlag = thirdPayFlag;
    }

    public String getVisaSerialNo() {
        return visaSerialNo;
    }

    public void setVisaSerialNo(String visaSerialNo) {
        this.visaSerialNo = visaSerialNo;
    }

    public String getSerialNo2() {
        return serialNo2;
    }

    public void setSerialNo2(String serialNo2) {
        this.serialNo2 = serialNo2;
    }
}
