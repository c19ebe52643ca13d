/*
 * Holds the same twelve text fields as SingleTranxReqDto plus merchantID, in a serializable bean
 * with plain accessors. The two classes share no supertype besides Object, so code handling both
 * must copy fields one by one.
 */
package com.sylarix.allinpay.dto;

/**
 * Request of an Allinpay single real-time collection.
 */
public class SingleTranxReqRecDto implements java.io.Serializable {

    /**
     * The fixed version number keeps serialized requests readable across field changes, with
     * missing fields read as null.
     */
    private static final long serialVersionUID = 1L;

    private String reqSN;
    private String comCode;
    /**
     * merchantID is the only field absent from SingleTranxReqDto; it stays null unless set.
     */
    private String merchantID;
    private String bussinessCode;
    private String submitTime;
    private String accountName;
    private String accountNo;
    private String acountProp;
    /**
     * The amount is text: no range, sign or decimal check happens here, so zero, negative or empty
     * values pass through unchanged.
     */
    private String amount;
    private String bankCode;
    /**
     * currency is free text; nothing ties it to the format of the amount.
     */
    private String currency;
    private String custUserId;
    private String tEL;

    public String getReqSN() {
        return reqSN;
    }

    public void setReqSN(String reqSN) {
        this.reqSN = reqSN;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getBussinessCode() {
        return bussinessCode;
    }

    public void setBussinessCode(String bussinessCode) {
        this.bussinessCode = bussinessCode;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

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

    public String getAcountProp() {
        return acountProp;
    }

    public void setAcountProp(String acountProp) {
        this.acountProp = acountProp;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCustUserId() {
        return custUserId;
    }

    public void setCustUserId(String custUserId) {
        this.custUserId = custUserId;
    }

    /**
     * Under JavaBeans rules getTEL exposes property TEL because its first two letters are
     * capitals, while getCustUserId gives custUserId.
     */
    public String getTEL() {
        return tEL;
    }

    public void setTEL(String tEL) {
        this.tEL = tEL;
    }

}
