/*
 * Holds one returned trade as ten text values. Each row carries its own chkValue, separate from
 * the summary's failureCollectMescChkValue. Amounts and dates stay strings exactly as received.
 */
package com.sylarix.payfor.dto;

/**
 * One returned trade of the ChinaPay failed trade query.
 */
public class FailureTradeQueryRes implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String merId;
    private String merDate;
    private String merSeqId;
    /**
     * cardNo and userName are stored as given, with no masking or trimming in this class.
     */
    private String cardNo;
    private String userName;
    private String transAmt;
    /**
     * backdate and merDate are separate free strings, and no order between them is checked.
     */
    private String backdate;
    private String infoBack;
    private String stat;
    private String chkValue;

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

    public String getBackdate() {
        return backdate;
    }

    public void setBackdate(String backdate) {
        this.backdate = backdate;
    }

    public String getInfoBack() {
        return infoBack;
    }

    public void setInfoBack(String infoBack) {
        this.infoBack = infoBack;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getChkValue() {
        return chkValue;
    }

    public void setChkValue(String chkValue) {
        this.chkValue = chkValue;
    }
}
