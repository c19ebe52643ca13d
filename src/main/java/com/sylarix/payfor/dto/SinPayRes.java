/*
 * Holds the fields of one single-pay reply as plain strings, each set and read on its own with no
 * parsing, checking or derivation between them.
 */
package com.sylarix.payfor.dto;

/**
 * Answer of a ChinaPay single pay.
 */
public class SinPayRes implements java.io.Serializable {

    /**
     * Fixed at 1 so serialization compares this value rather than one computed from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    private String responseCode;
    /**
     * merId, merDate, merSeqId, transAmt, cardNo and chkValue share names with fields of
     * SinPayReq, but nothing here copies or compares them.
     */
    private String merId;
    private String merDate;
    private String merSeqId;
    private String cpDate;
    private String cpSeqId;
    private String transAmt;
    /**
     * stat and responseCode are separate strings, and this class gives no meaning to either value.
     */
    private String stat;
    private String cardNo;
    private String chkValue;
    private String message;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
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

    public String getTransAmt() {
        return transAmt;
    }

    public void setTransAmt(String transAmt) {
        this.transAmt = transAmt;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getChkValue() {
        return chkValue;
    }

    public void setChkValue(String chkValue) {
        this.chkValue = chkValue;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
