/*
 * Holds one PrpJrefRec row as forty-five mutable String properties. Each property has a getter and
 * setter that only read or replace the field. Every field begins as "", so a newly built instance
 * returns no nulls until a setter stores one. Amounts, rates, dates and times are all plain text,
 * and nothing is parsed, validated or derived from other fields. The class does not override
 * equals, hashCode or toString, so equality is object identity and printing shows only the class
 * name and hash.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJrefRec: one String field a column, all starting as "".
 */
public class PrpJrefRecSchema implements Serializable {
    /**
     * The fixed UID keeps older serialized forms readable. Since field initializers do not run on
     * deserialization, any field such a stream lacks is null rather than "".
     */
    private static final long serialVersionUID = 1L;

    private String accountName = "";
    private String accountNo = "";
    private String agentCode = "";
    private String appliCode = "";
    private String appliName = "";
    private String approverCode = "";
    private String bankCode = "";
    private String bankName = "";
    /**
     * bankOnTheWayFlag, bankTransferFlag, flag and transFlag are Strings, so checks against a code
     * must use equals rather than ==.
     */
    private String bankOnTheWayFlag = "";
    private String bankTransferFlag = "";
    private String certiNo = "";
    private String certiType = "";
    private String checkNo = "";
    private String comCode = "";
    private String contractNo = "";
    /**
     * currency1, currency2 and exchangeRate sit side by side with no link between them. Changing
     * exchangeRate does not recompute payFee or realPayFee.
     */
    private String currency1 = "";
    private String currency2 = "";
    private String exchangeRate = "";
    private String flag = "";
    private String handler1Code = "";
    private String handlerCode = "";
    /**
     * identifyNumber and accountNo pass through unchanged. The default toString does not print
     * them, because it shows only the class name and hash.
     */
    private String identifyNumber = "";
    private String identifyType = "";
    /**
     * Dates and times are split into separate fields, such as inputDate with inputTime, modifyDate
     * with modifyTime, and transDate with transTime. Nothing combines them, so ordering by a date
     * field alone leaves records from the same day tied.
     */
    private String inputDate = "";
    private String inputTime = "";
    private String invoiceNo = "";
    private String makeCom = "";
    private String modifyDate = "";
    private String modifyTime = "";
    private String operatorCode = "";
    /**
     * payDate and realPayDate, like payFee and realPayFee, are stored independently. Any
     * difference between planned and actual values must be computed by the caller.
     */
    private String payDate = "";
    private String payFee = "";
    private String payReason = "";
    private String payWay = "";
    private String policyNo = "";
    private String realPayDate = "";
    private String realPayFee = "";
    private String receiptName = "";
    private String receiptNo = "";
    /**
     * remark is free text with no length limit applied on the Java side.
     */
    private String remark = "";
    private String riskCode = "";
    private String serialNo = "";
    private String transDate = "";
    private String transFlag = "";
    private String transTime = "";

    /**
     * Getters return the stored reference unchanged, with no trimming or defaulting.
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * Setters overwrite with any value, including null. After setAccountName(null),
     * getAccountName() returns null, not "".
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getAppliCode() {
        return appliCode;
    }

    public void setAppliCode(String appliCode) {
        this.appliCode = appliCode;
    }

    public String getAppliName() {
        return appliName;
    }

    public void setAppliName(String appliName) {
        this.appliName = appliName;
    }

    public String getApproverCode() {
        return approverCode;
    }

    public void setApproverCode(String approverCode) {
        this.approverCode = approverCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankOnTheWayFlag() {
        return bankOnTheWayFlag;
    }

    public void setBankOnTheWayFlag(String bankOnTheWayFlag) {
        this.bankOnTheWayFlag = bankOnTheWayFlag;
    }

    public String getBankTransferFlag() {
        return bankTransferFlag;
    }

    public void setBankTransferFlag(String bankTransferFlag) {
        this.bankTransferFlag = bankTransferFlag;
    }

    public String getCertiNo() {
        return certiNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getCurrency1() {
        return currency1;
    }

    public void setCurrency1(String currency1) {
        this.currency1 = currency1;
    }

    public String getCurrency2() {
        return currency2;
    }

    public void setCurrency2(String currency2) {
        this.currency2 = currency2;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getHandler1Code() {
        return handler1Code;
    }

    public void setHandler1Code(String handler1Code) {
        this.handler1Code = handler1Code;
    }

    public String getHandlerCode() {
        return handlerCode;
    }

    public void setHandlerCode(String handlerCode) {
        this.handlerCode = handlerCode;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = identifyType;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getMakeCom() {
        return makeCom;
    }

    public void setMakeCom(String makeCom) {
        this.makeCom = makeCom;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public String getPayReason() {
        return payReason;
    }

    public void setPayReason(String payReason) {
        this.payReason = payReason;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getRealPayDate() {
        return realPayDate;
    }

    public void setRealPayDate(String realPayDate) {
        this.realPayDate = realPayDate;
    }

    public String getRealPayFee() {
        return realPayFee;
    }

    public void setRealPayFee(String realPayFee) {
        this.realPayFee = realPayFee;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public void setReceiptName(String receiptName) {
        this.receiptName = receiptName;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransFlag() {
        return transFlag;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public String getTransTime() {
        return transTime;
    }

    /**
     * Nothing is synchronized. An instance written by one thread and read by another needs outside
     * locking.
     */
    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

}
