/*
 * Mutable, serializable carrier of thirteen text values, each with a getter that returns the
 * stored reference and a setter that replaces it. No field depends on another and no method reads
 * more than one field, so there is no required call order; a caller builds an instance, sets what
 * it has and passes it on.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCmainOrigin; every column is kept as a field of the same name.
 */
public class PrpCmainOriginSchema implements Serializable {

    /**
     * All fields default to the empty string, so unset values read as empty text rather than null
     * unless a setter is given null.
     */
    private String policyNo = "";
    private String proposalNo = "";
    private String riskCode = "";
    private String classCode = "";
    private String comCode = "";
    /**
     * startDate and endDate are stored as unparsed text; nothing here checks their format or that
     * one comes before the other.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * sumPremium, sumNoTaxPremium, sumTaxFee and sumZeroTaxPremium are independent strings; the
     * class does not check that any of them add up, so the totals stay consistent only if the
     * caller keeps them so.
     */
    private String sumPremium = "";
    private String currency = "";
    private String sumNoTaxPremium = "";
    private String sumTaxFee = "";
    private String sumZeroTaxPremium = "";
    /**
     * disRate is text as well; a caller that computes with it must parse it and cope with the
     * empty default.
     */
    private String disRate = "";

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getProposalNo() {
        return proposalNo;
    }

    public void setProposalNo(String proposalNo) {
        this.proposalNo = proposalNo;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSumPremium() {
        return sumPremium;
    }

    public void setSumPremium(String sumPremium) {
        this.sumPremium = sumPremium;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSumNoTaxPremium() {
        return sumNoTaxPremium;
    }

    public void setSumNoTaxPremium(String sumNoTaxPremium) {
        this.sumNoTaxPremium = sumNoTaxPremium;
    }

    public String getSumTaxFee() {
        return sumTaxFee;
    }

    public void setSumTaxFee(String sumTaxFee) {
        this.sumTaxFee = sumTaxFee;
    }

    public String getSumZeroTaxPremium() {
        return sumZeroTaxPremium;
    }

    public void setSumZeroTaxPremium(String sumZeroTaxPremium) {
        this.sumZeroTaxPremium = sumZeroTaxPremium;
    }

    public String getDisRate() {
        return disRate;
    }

    public void setDisRate(String disRate) {
        this.disRate = disRate;
    }

}
