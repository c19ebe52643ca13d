/*
 * Represents one PrpPitemKind row as fifteen String properties with getter and setter pairs and no
 * behaviour of its own. Every field defaults to the empty string and setters store their argument
 * unchanged, so null can only come from a caller. Amount and premium columns are text like the
 * rest, so summing or comparing them means the caller must parse them first.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpPitemKind; every column is kept as a field of the same name.
 */
public class PrpPitemKindSchema implements Serializable {

    private String endorseNo = "";
    private String policyNo = "";
    /**
     * itemKindNo, like itemNo, is text, so ordering by it is lexical: "10" sorts before "9" unless
     * every value is padded to one width.
     */
    private String itemKindNo = "";
    private String riskCode = "";
    private String kindCode = "";
    private String kindName = "";
    private String currency = "";
    /**
     * chgAmount, chgPremium, chgNoTaxPremium and chgTaxFee are set independently. No setter
     * recomputes one from the others, so keeping them consistent is left to whoever changes any of
     * them.
     */
    private String chgAmount = "";
    private String chgPremium = "";
    /**
     * noTaxFlag is stored as given; the class neither reads it nor uses it to fill chgNoTaxPremium
     * or chgTaxFee.
     */
    private String noTaxFlag = "";
    private String itemNo = "";
    private String itemCode = "";
    private String itemDetailName = "";
    private String chgNoTaxPremium = "";
    private String chgTaxFee = "";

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

    public String getChgAmount() {
        return chgAmount;
    }

    public void setChgAmount(String chgAmount) {
        this.chgAmount = chgAmount;
    }

    public String getChgPremium() {
        return chgPremium;
    }

    public void setChgPremium(String chgPremium) {
        this.chgPremium = chgPremium;
    }

    public String getNoTaxFlag() {
        return noTaxFlag;
    }

    public void setNoTaxFlag(String noTaxFlag) {
        this.noTaxFlag = noTaxFlag;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemDetailName() {
        return itemDetailName;
    }

    public void setItemDetailName(String itemDetailName) {
        this.itemDetailName = itemDetailName;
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

}
