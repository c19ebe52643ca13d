/*
 * Holds a single pay query answer as seventeen text values filled through setters. No field is
 * derived from another, and amounts, dates and status values keep the form they arrived in.
 */
package com.sylarix.payfor.dto;

/**
 * Answer of the ChinaPay single pay query (amounts in yuan).
 */
public class SinPayQueryRes implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * code and stat are separate fields, and this class never relates one to the other.
     */
    private String code;
    private String merId;
    private String merDate;
    private String merSeqId;
    private String cpDate;
    private String cpSeqId;
    private String bankName;
    private String cardNo;
    private String userName;
    /**
     * transAmt and feeAmt are kept separately as text; no sum or difference is computed here.
     */
    private String transAmt;
    private String feeAmt;
    /**
     * prov and city are free strings, stored as given.
     */
    private String prov;
    private String city;
    private String purpose;
    private String stat;
    private String backDate;
    /**
     * Every field starts null until its setter runs.
     */
    private String chkValue;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getMerDate() {
        return merDate;
    }

    public void setMerDate(String merDate) {
        this.merDate = merDate;
    }

    public String getMerSeqId() {
        return merSeqId;
    }

    public void setMerSeqId(String merSeqId) {
        this.merSeqId = merSeqId;
    }

    public String getCpDate() {
        return cpDate;
    }

    public void setCpDate(String cpDate) {
        this.cpDate = cpDate;
    }

    public String getCpSeqId() {
        return cpSeqId;
    }

    public void setCpSeqId(String cpSeqId) {
        this.cpSeqId = cpSeqId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTransAmt() {
        return transAmt;
    }

    public void setTransAmt(String transAmt) {
        this.transAmt = transAmt;
    }

    public String getFeeAmt() {
        return feeAmt;
    }

    public void setFeeAmt(String feeAmt) {
        this.feeAmt = feeAmt;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getBackDate() {
        return backDate;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public String getChkValue() {
        return chkValue;
    }

    public void setChkValue(String chkValue) {
        this.chkValue = chkValue;
    }
}
