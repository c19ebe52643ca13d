/*
 * Mutable, serializable holder of ten text values reached through paired getters and setters;
 * nothing is derived, checked or shared between fields, so callers can fill and read an instance
 * in any order.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCitemKind; every column is kept as a field of the same name.
 */
public class PrpCitemKindSchema implements Serializable {

    /**
     * Each field starts as an empty string rather than null, so a freshly built instance can be
     * read and concatenated without null checks until a setter stores null.
     */
    private String policyNo = "";
    private String itemKindNo = "";
    private String riskCode = "";
    private String kindCode = "";
    private String kindName = "";
    private String currency = "";
    /**
     * amount, premium, noTaxPremium and taxFee are held as plain text; no parsing or sum check
     * happens here, so any arithmetic and format rules belong to the caller, who must also handle
     * the empty default.
     */
    private String amount = "";
    private String premium = "";
    private String noTaxPremium = "";
    private String taxFee = "";

    public String getPolicyNo() {
        return policyNo;
    }

    /**
     * Setters store the argument as given, with no trimming or validation; passing null makes the
     * matching getter return null afterwards.
     */
    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getItemKindNo() {
        return itemKindNo;
    }

    public void setItemKindNo(String itemKindNo) {
        this.itemKindNo = itemKindNo;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getKindCode() {
        return kindCode;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getNoTaxPremium() {
        return noTaxPremium;
    }

    public void setNoTaxPremium(String noTaxPremium) {
        this.noTaxPremium = noTaxPremium;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

}
