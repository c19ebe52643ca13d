/*
 * Holds one PrpJsxfPayHis row as a mutable bean of String columns, with plain getters and setters
 * and a setSchema that overwrites every column from another instance. Its columns match
 * PrpJsxfPaySchema name for name, but the two types share no supertype, so a row moves between
 * them only through the individual setters.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJsxfPayHis: one String field a column, all starting as "".
 */
public class PrpJsxfPayHisSchema implements Serializable {
    /**
     * Kept at 1L so serialized rows stay readable across recompiles. A field added later comes
     * back as null from an older stream, because deserialization skips the field initializers.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Like the other twelve fields, it starts non-null; only a setter call can put null here.
     */
    private String visaSerialNo = "";
    private String payStatus = "";
    private String upperComCode = "";
    /**
     * The amount is text, so no sign, scale or number check happens here. Code that sums amounts
     * has to parse each one itself.
     */
    private String payAmount = "";
    private String receiverfullname = "";
    private String bank = "";
    private String bankAccount = "";
    private String bankCity = "";
    private String bankProv = "";
    private String bankType = "";
    private String accountFlag = "";
    private String accountType = "";
    private String routeNum = "";

    public String getVisaSerialNo() {
        return visaSerialNo;
    }

    public void setVisaSerialNo(String visaSerialNo) {
        this.visaSerialNo = visaSerialNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getUpperComCode() {
        return upperComCode;
    }

    public void setUpperComCode(String upperComCode) {
        this.upperComCode = upperComCode;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getReceiverfullname() {
        return receiverfullname;
    }

    public void setReceiverfullname(String receiverfullname) {
        this.receiverfullname = receiverfullname;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankProv() {
        return bankProv;
    }

    public void setBankProv(String bankProv) {
        this.bankProv = bankProv;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getAccountFlag() {
        return accountFlag;
    }

    public void setAccountFlag(String accountFlag) {
        this.accountFlag = accountFlag;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getRouteNum() {
        return routeNum;
    }

    public void setRouteNum(String routeNum) {
        this.routeNum = routeNum;
    }

    /**
     * Overwrites all 13 fields from iSchema through its getters and shares the immutable String
     * references. A null argument throws NullPointerException before anything changes. The
     * parameter type rules out passing a PrpJsxfPaySchema, even though the columns match.
     */
    public void setSchema(PrpJsxfPayHisSchema iSchema) {
        this.visaSerialNo = iSchema.getVisaSerialNo();
        this.payStatus = iSchema.getPayStatus();
        this.upperComCode = iSchema.getUpperComCode();
        this.payAmount = iSchema.getPayAmount();
        this.receiverfullname = iSchema.getReceiverfullname();
        this.bank = iSchema.getBank();
        this.bankAccount = iSchema.getBankAccount();
        this.bankCity = iSchema.getBankCity();
        this.bankProv = iSchema.getBankProv();
        this.bankType = iSchema.getBankType();
        this.accountFlag = iSchema.getAccountFlag();
        this.accountType = iSchema.getAccountType();
        // When a column is added, add its copy line here too; otherwise setSchema keeps the
        // target's old value for that column.
        this.routeNum = iSchema.getRouteNum();
    }
}
