/*
 * Holds one deposit row of a detail answer as five text values. transAmt stays a string, so the
 * amount keeps the form it arrived in.
 */
package com.sylarix.payfor.dto;

/**
 * One deposit of the ChinaPay deposit detail query.
 */
public class DepositDetailQueryRes implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every field starts null and is stored exactly as given.
     */
    private String merId;
    private String cpDate;
    private String type;
    private String transAmt;
    private String note;

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getCpDate() {
        return cpDate;
    }

    public void setCpDate(String cpDate) {
        this.cpDate = cpDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTransAmt() {
        return transAmt;
    }

    public void setTransAmt(String transAmt) {
        this.transAmt = transAmt;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
