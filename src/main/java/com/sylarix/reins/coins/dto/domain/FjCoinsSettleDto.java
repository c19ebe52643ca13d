/*
 * Carries one FjCoinsSettle row to and from DBFjCoinsSettle, which returns it from
 * findByPrimaryKey and takes it in update. It has seventeen properties typed as String, double or
 * DateTime. Text fields start empty and numbers at 0, and each DateTime field holds its own new
 * DateTime, so no two objects share a date instance by default. Setters store values without
 * checks, and getters return the stored references.
 */
package com.sylarix.reins.coins.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import java.io.Serializable;

/**
 * One row of FjCoinsSettle; every column is kept as a field of the same name.
 */
public class FjCoinsSettleDto implements Serializable {

    private String settleNo = "";
    private String coinsCode = "";
    private String coinsName = "";
    private String currency = "";
    /**
     * settleValue and otherTax are doubles defaulting to 0, so an unset value cannot be told apart
     * from a real zero.
     */
    private double settleValue = 0;
    /**
     * isTax, invoiceFlag, flag and sendFlag are opaque string codes. Nothing here ties sendFlag to
     * sendDate or senderCode, so updating one leaves the others as they were.
     */
    private String isTax = "";
    private double otherTax = 0;
    private String invoiceFlag = "";
    private String flag = "";
    private String sendFlag = "";
    private String senderCode = "";
    /**
     * approver1Code and approver2Code pair with approve1Date and approve2Date only by name;
     * setting a code does not set its date.
     */
    private String approver2Code = "";
    private String voucherNo = "";
    /**
     * Each approve and send date is a distinct DateTime created per object. Its getter hands back
     * that same instance, not a copy, so if DateTime is mutable, a change made through it alters
     * this DTO.
     */
    private DateTime approve1Date = new DateTime();
    private DateTime approve2Date = new DateTime();
    private DateTime sendDate = new DateTime();
    private String approver1Code = "";

    public String getSettleNo() {
        return settleNo;
    }

    public void setSettleNo(String settleNo) {
        this.settleNo = settleNo;
    }

    public String getCoinsCode() {
        return coinsCode;
    }

    public void setCoinsCode(String coinsCode) {
        this.coinsCode = coinsCode;
    }

    public String getCoinsName() {
        return coinsName;
    }

    public void setCoinsName(String coinsName) {
        this.coinsName = coinsName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getSettleValue() {
        return settleValue;
    }

    public void setSettleValue(double settleValue) {
        this.settleValue = settleValue;
    }

    public String getIsTax() {
        return isTax;
    }

    public void setIsTax(String isTax) {
        this.isTax = isTax;
    }

    public double getOtherTax() {
        return otherTax;
    }

    public void setOtherTax(double otherTax) {
        this.otherTax = otherTax;
    }

    public String getInvoiceFlag() {
        return invoiceFlag;
    }

    public void setInvoiceFlag(String invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(String sendFlag) {
        this.sendFlag = sendFlag;
    }

    public String getSenderCode() {
        return senderCode;
    }

    public void setSenderCode(String senderCode) {
        this.senderCode = senderCode;
    }

    public String getApprover2Code() {
        return approver2Code;
    }

    public void setApprover2Code(String approver2Code) {
        this.approver2Code = approver2Code;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public DateTime getApprove1Date() {
        return approve1Date;
    }

    public void setApprove1Date(DateTime approve1Date) {
        this.approve1Date = approve1Date;
    }

    public DateTime getApprove2Date() {
        return approve2Date;
    }

    public void setApprove2Date(DateTime approve2Date) {
        this.approve2Date = approve2Date;
    }

    public DateTime getSendDate() {
        return sendDate;
    }

    public void setSendDate(DateTime sendDate) {
        this.sendDate = sendDate;
    }

    public String getApprover1Code() {
        return approver1Code;
    }

    public void setApprover1Code(String approver1Code) {
        this.approver1Code = approver1Code;
    }
}
