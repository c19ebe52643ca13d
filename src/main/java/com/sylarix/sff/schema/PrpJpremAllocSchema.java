/*
 * Carries 17 String values, each private and reachable through a matching getter and setter pair.
 * No value is parsed, checked or derived, so premiums and dates come back exactly as they were
 * set. Unlike PrpJplanFeeSchema there is no bulk copy method, so copying a record means calling
 * each setter.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJpremAlloc: one String field a column, all starting as "".
 */
public class PrpJpremAllocSchema implements Serializable {
    /**
     * Kept at 1 so that older streams still load. A field missing from the stream deserializes as
     * null, not "", since field initializers are not run then.
     */
    private static final long serialVersionUID = 1L;

    /**
     * "" is only the starting value. Setters accept null, so callers cannot rely on getters never
     * returning null.
     */
    private String allocDate = "";
    private String allocFee = "";
    private String allocNo = "";
    private String allocPremium = "";
    private String comCode = "";
    private String currency = "";
    private String flag = "";
    private String inputDate = "";
    private String makeCom = "";
    private String operatorCode = "";
    private String payReason = "";
    private String policyNo = "";
    /**
     * allocPremium, prePremium and sumPremium are independent fields and setting one does not
     * recompute the others. For example, setAllocPremium("30") leaves sumPremium unchanged.
     */
    private String prePremium = "";
    private String riskCode = "";
    private String serialNo = "";
    private String sumPremium = "";
    private String transFlag = "";

    public String getAllocDate() {
        return allocDate;
    }

    public void setAllocDate(String allocDate) {
        this.allocDate = allocDate;
    }

    public String getAllocFee() {
        return allocFee;
    }

    public void setAllocFee(String allocFee) {
        this.allocFee = allocFee;
    }

    public String getAllocNo() {
        return allocNo;
    }

    public void setAllocNo(String allocNo) {
        this.allocNo = allocNo;
    }

    public String getAllocPremium() {
        return allocPremium;
    }

    public void setAllocPremium(String allocPremium) {
        this.allocPremium = allocPremium;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getMakeCom() {
        return makeCom;
    }

    public void setMakeCom(String makeCom) {
        this.makeCom = makeCom;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getPayReason() {
        return payReason;
    }

    public void setPayReason(String payReason) {
        this.payReason = payReason;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getPrePremium() {
        return prePremium;
    }

    public void setPrePremium(String prePremium) {
        this.prePremium = prePremium;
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

    public String getSumPremium() {
        return sumPremium;
    }

    public void setSumPremium(String sumPremium) {
        this.sumPremium = sumPremium;
    }

    public String getTransFlag() {
        return transFlag;
    }

    /**
     * Like the other setters, stores the reference as given with no check, so null or any text is
     * accepted.
     */
    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

}
