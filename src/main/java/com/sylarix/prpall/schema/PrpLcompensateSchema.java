/*
 * Mutable, serializable carrier of eleven text values, each reached through one getter and one
 * setter; there is no derived state, validation or shared data, so fields may be set in any order.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpLcompensate; every column is kept as a field of the same name.
 */
public class PrpLcompensateSchema implements Serializable {

    /**
     * Every field defaults to the empty string, so reading an unset value gives empty text rather
     * than null.
     */
    private String compensateNo = "";
    private String claimNo = "";
    private String policyNo = "";
    private String riskCode = "";
    private String comCode = "";
    private String currency = "";
    /**
     * sumPaid is stored as text; parsing and any arithmetic are left to callers, who must handle
     * the empty default.
     */
    private String sumPaid = "";
    /**
     * underWriteFlag and payFlag accept any string; the class itself does not restrict them.
     */
    private String underWriteFlag = "";
    /**
     * underWriteEndDate is unparsed text with no format check.
     */
    private String underWriteEndDate = "";
    private String payFlag = "";
    /**
     * uploadSerialNo is independent of the other identifiers; setting it touches no other field.
     */
    private String uploadSerialNo = "";

    public String getCompensateNo() {
        return compensateNo;
    }

    public void setCompensateNo(String compensateNo) {
        this.compensateNo = compensateNo;
    }

    public String getClaimNo() {
        return claimNo;
    }

    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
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

    public String getSumPaid() {
        return sumPaid;
    }

    public void setSumPaid(String sumPaid) {
        this.sumPaid = sumPaid;
    }

    public String getUnderWriteFlag() {
        return underWriteFlag;
    }

    public void setUnderWriteFlag(String underWriteFlag) {
        this.underWriteFlag = underWriteFlag;
    }

    public String getUnderWriteEndDate() {
        return underWriteEndDate;
    }

    public void setUnderWriteEndDate(String underWriteEndDate) {
        this.underWriteEndDate = underWriteEndDate;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public String getUploadSerialNo() {
        return uploadSerialNo;
    }

    public void setUploadSerialNo(String uploadSerialNo) {
        this.uploadSerialNo = uploadSerialNo;
    }

}
