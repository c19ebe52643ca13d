/*
 * Keeps one PrpPmain row as twenty String properties, each with a getter and setter and no further
 * logic. Fields start as empty strings, and setters accept any value, null included, without
 * checks or conversion. The row mixes codes, party names, a date and premium figures, all as text,
 * so parsing numbers or dates is left to the code that reads them.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpPmain; every column is kept as a field of the same name.
 */
public class PrpPmainSchema implements Serializable {

    private String endorseNo = "";
    private String policyNo = "";
    private String riskCode = "";
    private String classCode = "";
    private String comCode = "";
    private String currency = "";
    /**
     * chgPremium, chgNoTaxPremium, chgTaxFee and chgZeroTaxPremium are four independent strings.
     * Setting one does not recompute the others, so a caller that splits a premium into tax parts
     * must set each field itself and keep them consistent.
     */
    private String chgPremium = "";
    private String chgNoTaxPremium = "";
    private String chgTaxFee = "";
    private String chgZeroTaxPremium = "";
    private String agentCode = "";
    private String appliCode = "";
    private String appliName = "";
    private String businessNature = "";
    /**
     * coinsFlag is stored as an opaque string; the class does not derive it from, or check it
     * against, any PrpPcoins rows.
     */
    private String coinsFlag = "";
    private String endDate = "";
    /**
     * handler1Code and handlerCode are separate fields with no fallback between them, so an unset
     * one stays the empty string even when the other is filled.
     */
    private String handler1Code = "";
    private String handlerCode = "";
    /**
     * insuredCode with insuredName and appliCode with appliName are independent pairs. Nothing
     * keeps a code in step with its name, so updating one leaves the other unchanged.
     */
    private String insuredCode = "";
    private String insuredName = "";

    public String getEndorseNo() {
        return endorseNo;
    }

    public void setEndorseNo(String endorseNo) {
        this.endorseNo = endorseNo;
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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getChgPremium() {
        return chgPremium;
    }

    public void setChgPremium(String chgPremium) {
        this.chgPremium = chgPremium;
    }

    public String getChgNoTaxPremium() {
        return chgNoTaxPremium;
    }

    public void setChgNoTaxPremium(String chgNoTaxPremium) {
        this.chgNoTaxPremium = chgNoTaxPremium;
    }

    public String getChgTaxFee() {
        return chgTaxFee;
    }

    public void setChgTaxFee(String chgTaxFee) {
        this.chgTaxFee = chgTaxFee;
    }

    public String getChgZeroTaxPremium() {
        return chgZeroTaxPremium;
    }

    public void setChgZeroTaxPremium(String chgZeroTaxPremium) {
        this.chgZeroTaxPremium = chgZeroTaxPremium;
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

    public String getBusinessNature() {
        return businessNature;
    }

    public void setBusinessNature(String businessNature) {
        this.businessNature = businessNature;
    }

    public String getCoinsFlag() {
        return coinsFlag;
    }

    public void setCoinsFlag(String coinsFlag) {
        this.coinsFlag = coinsFlag;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public String getInsuredCode() {
        return insuredCode;
    }

    public void setInsuredCode(String insuredCode) {
        this.insuredCode = insuredCode;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

}
