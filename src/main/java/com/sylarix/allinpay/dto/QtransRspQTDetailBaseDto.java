/*
 * Holds fourteen text values for one item of a query answer in a serializable bean. Its fields
 * overlap those of QTDRspDetailDto, but several property names differ in case or suffix (accountNo
 * vs accountNO, custUserId vs custUserID, retCode vs retCodeRsp). Copying between the two by
 * property name therefore moves only the names that match exactly.
 */
package com.sylarix.allinpay.dto;

/**
 * One transaction of the Allinpay transaction result query's answer.
 */
public class QtransRspQTDetailBaseDto implements java.io.Serializable {

    /**
     * Fixed at 1L so serialized instances stay readable after fields change; absent fields read
     * back as null.
     */
    private static final long serialVersionUID = 1L;

    private String reqSN;
    private String batchID;
    private String sN;
    private String trxDir;
    private String settDay;
    private String finTime;
    private String submitTime;
    private String accountNo;
    private String accountName;
    /**
     * Text, not a number: code doing arithmetic must parse it and decide how to treat null or
     * empty values.
     */
    private String amount;
    private String custUserId;
    private String remark;
    /**
     * retCode and errMsg are stored as received; this class attaches no meaning to any code value.
     */
    private String retCode;
    private String errMsg;

    public String getReqSN() {
        return reqSN;
    }

    public void setReqSN(String reqSN) {
        this.reqSN = reqSN;
    }

    public String getBatchID() {
        return batchID;
    }

    public void setBatchID(String batchID) {
        this.batchID = batchID;
    }

    /**
     * Introspection yields property SN because the first two letters after "get" are capitals;
     * getBatchID, by the same rule, gives batchID.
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

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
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

    public String getCustUserId() {
        return custUserId;
    }

    public void setCustUserId(String custUserId) {
        this.custUserId = custUserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
