/*
 * Mutable, serializable bundle of twenty-six text values, with one getter and one setter per value
 * and no other logic. Getters hand back the stored reference and setters overwrite it without
 * checks, so an instance reflects exactly the last value set for each field. Nothing is computed
 * across fields, no state is shared between instances, and calls can come in any order.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCmain; every column is kept as a field of the same name.
 */
public class PrpCmainSchema implements Serializable {

    /**
     * Every field is initialised to the empty string, so an unset value reads as empty rather than
     * null; only an explicit setter call with null changes that.
     */
    private String policyNo = "";
    private String proposalNo = "";
    private String riskCode = "";
    private String classCode = "";
    private String comCode = "";
    /**
     * startDate, endDate and the other date fields further down are unparsed strings; no format or
     * ordering is enforced here.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * sumPremium is text, so any numeric use needs parsing by the caller, which must also cope
     * with the empty default.
     */
    private String sumPremium = "";
    private String currency = "";
    /**
     * appliCode and appliName, like insuredCode and insuredName, are separate, unlinked strings;
     * setting a code leaves the matching name untouched, so keeping them in step is up to the
     * caller.
     */
    private String appliCode = "";
    private String appliName = "";
    private String insuredCode = "";
    private String insuredName = "";
    /**
     * handlerCode and handler1Code are two independent fields; nothing here copies one into the
     * other or compares them.
     */
    private String handlerCode = "";
    private String handler1Code = "";
    private String agentCode = "";
    /**
     * coinsFlag, underWriteFlag and othFlag are free text; the class accepts any value, so the
     * allowed set is not restricted by this class.
     */
    private String coinsFlag = "";
    private String printNo = "";
    /**
     * operateDate, inputDate and underWriteDate are likewise stored exactly as set, with no
     * conversion or validation.
     */
    private String operateDate = "";
    private String underWriteFlag = "";
    private String inputDate = "";
    private String underWriteDate = "";
    private String contractNo = "";
    private String wxChannelCode = "";
    private String othFlag = "";
    /**
     * disRate is held as a string like the rest; it is not tied to sumPremium or to any other
     * field here.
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

    public String getHandlerCode() {
        return handlerCode;
    }

    public void setHandlerCode(String handlerCode) {
        this.handlerCode = handlerCode;
    }

    public String getHandler1Code() {
        return handler1Code;
    }

    public void setHandler1Code(String handler1Code) {
        this.handler1Code = handler1Code;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getCoinsFlag() {
        return coinsFlag;
    }

    public void setCoinsFlag(String coinsFlag) {
        this.coinsFlag = coinsFlag;
    }

    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getUnderWriteFlag() {
        return underWriteFlag;
    }

    public void setUnderWriteFlag(String underWriteFlag) {
        this.underWriteFlag = underWriteFlag;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getUnderWriteDate() {
        return underWriteDate;
    }

    public void setUnderWriteDate(String underWriteDate) {
        this.underWriteDate = underWriteDate;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getWxChannelCode() {
        return wxChannelCode;
    }

    public void setWxChannelCode(String wxChannelCode) {
        this.wxChannelCode = wxChannelCode;
    }

    public String getOthFlag() {
        return othFlag;
    }

    public void setOthFlag(String othFlag) {
        this.othFlag = othFlag;
    }

    public String getDisRate() {
        return disRate;
    }

    public void setDisRate(String disRate) {
        // Like every setter here, this stores the argument reference unchanged; null is accepted
        // and will then be returned by the getter.
        this.disRate = disRate;
    }

}
