/*
 * Holds fifteen text values describing one item of a query answer. Every field is a String, so
 * amounts and times keep whatever form the filler gave them and are never parsed here. It is a
 * passive bean: setters overwrite, getters return the stored reference, and no method depends on
 * another.
 */
package com.sylarix.allinpay.dto;

/**
 * One transaction of the Allinpay transaction detail query's answer.
 */
public class QTDRspDetailDto implements java.io.Serializable {

    /**
     * Keeping this at 1L lets Java serialization read objects written before a field was added or
     * removed, leaving the missing fields null.
     */
    private static final long serialVersionUID = 1L;

    private String batchID;
    private String sN;
    private String trxDir;
    private String trxCodeRsp;
    /**
     * settDay, finTime and submitTime are unparsed strings, and no relation between them is
     * enforced.
     */
    private String settDay;
    private String finTime;
    private String submitTime;
    private String accountNO;
    private String accountName;
    /**
     * The amount is text, so comparing or summing values needs parsing first; for example "10.5"
     * and "10.50" differ under String.equals.
     */
    private String amount;
    private String custUserID;
    private String remark;
    private String retCodeRsp;
    private String retCNameRsp;
    private String errMsgRsp;

    public String getBatchID() {
        return batchID;
    }

    public void setBatchID(String batchID) {
        this.batchID = batchID;
    }

    /**
     * Introspection maps getSN to property SN because its first two letters are capitals; the same
     * rule turns getAccountNO into accountNO and getCustUserID into custUserID.
     */
    public String getSN() {
        return sN;
    }

    public void setSN(String sN) {
        this.sN = sN;
    }

    public String getTrxDir() {
        return trxDir;
    }

    public void setTrxDir(String trxDir) {
        this.trxDir = trxDir;
    }

    public String getTrxCodeRsp() {
        return trxCodeRsp;
    }

    public void setTrxCodeRsp(String trxCodeRsp) {
        this.trxCodeRsp = trxCodeRsp;
    }

    public String getSettDay() {
        return settDay;
    }

    public void setSettDay(String settDay) {
        this.settDay = settDay;
    }

    public String getFinTime() {
        return finTime;
    }

    public void setFinTime(String finTime) {
        this.finTime = finTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getAccountNO() {
        return accountNO;
    }

    public void setAccountNO(String accountNO) {
        this.accountNO = accountNO;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCustUserID() {
        return custUserID;
    }

    public void setCustUserID(String custUserID) {
        this.custUserID = custUserID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRetCodeRsp() {
        return retCodeRsp;
    }

    public void setRetCodeRsp(String retCodeRsp) {
        this.retCodeRsp = retCodeRsp;
    }

    public String getRetCNameRsp() {
        return retCNameRsp;
    }

    public void setRetCNameRsp(String retCNameRsp) {
        this.retCNameRsp = retCNameRsp;
    }

    public String getErrMsgRsp() {
        return errMsgRsp;
    }

    public void setErrMsgRsp(String errMsgRsp) {
        this.errMsgRsp = errMsgRsp;
    }
}
