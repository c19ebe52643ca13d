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
    private String chgPremium = "";
    private String chgNoTaxPremium = "";
    private String chgTaxFee = "";
    private String chgZeroTaxPremium = "";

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

    /** Copies every field of the given row into this one. */
    public void setSchema(PrpPmainSchema iSchema) {
        setEndorseNo(iSchema.getEndorseNo());
        setPolicyNo(iSchema.getPolicyNo());
        setRiskCode(iSchema.getRiskCode());
        setClassCode(iSchema.getClassCode());
        setComCode(iSchema.getComCode());
        setCurrency(iSchema.getCurrency());
        setChgPremium(iSchema.getChgPremium());
        setChgNoTaxPremium(iSchema.getChgNoTaxPremium());
        setChgTaxFee(iSchema.getChgTaxFee());
        setChgZeroTaxPremium(iSchema.getChgZeroTaxPremium());
    }


}
