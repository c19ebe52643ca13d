/*
 * Mutable, serializable holder of twenty text values, each with a getter returning the stored
 * reference and a setter replacing it. No method combines fields, so the amount, premium, fee and
 * tax values are only as consistent as the caller makes them, and there is no call order to
 * respect.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpPcoinsDetail; every column is kept as a field of the same name.
 */
public class PrpPcoinsDetailSchema implements Serializable {

    /**
     * All fields start as empty strings, so an unset value reads as empty text; a setter given
     * null stores null.
     */
    private String endorseNo = "";
    private String policyNo = "";
    private String serialNo = "";
    /**
     * coinsCode and coinsName are separate; changing one leaves the other as it was.
     */
    private String coinsCode = "";
    private String coinsName = "";
    private String currency = "";
    /**
     * chgCoinsAmount and chgCoinsPremium are plain strings; numeric use requires parsing by the
     * caller, which must handle the empty default.
     */
    private String chgCoinsAmount = "";
    private String chgCoinsPremium = "";
    /**
     * chgAgentFee is not linked to chgAgentNoTaxFee, chgAgentTaxFee or chgAgentZeroTaxFee below;
     * setting it does not split or update them.
     */
    private String chgAgentFee = "";
    /**
     * chgOperateFee likewise has no tie to its three split fields or to operateTaxRate.
     */
    private String chgOperateFee = "";
    /**
     * operateTaxRate is stored as text and never applied to any fee inside this class.
     */
    private String operateTaxRate = "";
    /**
     * The agent split fields are independent strings; nothing checks that chgAgentNoTaxFee plus
     * chgAgentTaxFee matches chgAgentFee.
     */
    private String chgAgentNoTaxFee = "";
    private String chgAgentTaxFee = "";
    private String chgAgentZeroTaxFee = "";
    /**
     * The same holds for chgCoinsNoTaxPremium, chgCoinsTaxFee and chgCoinsZeroTaxPremium, which
     * are not checked against chgCoinsPremium.
     */
    private String chgCoinsNoTaxPremium = "";
    private String chgCoinsTaxFee = "";
    private String chgCoinsZeroTaxPremium = "";
    /**
     * The operate split fields are not checked against chgOperateFee or computed from
     * operateTaxRate either.
     */
    private String chgOperateNoTaxFee = "";
    private String chgOperateTaxFee = "";
    private String chgOperateZeroTaxFee = "";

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

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getCoinsCode() {
        return coinsCode;
    }

    public void setCoinsCode(String coinsCode) {
        this.coinsCode = coinsCode;
    }

    public String getCoinsName() {
        return coinsName;
    }

    public void setCoinsName(String coinsName) {
        this.coinsName = coinsName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getChgCoinsAmount() {
        return chgCoinsAmount;
    }

    public void setChgCoinsAmount(String chgCoinsAmount) {
        this.chgCoinsAmount = chgCoinsAmount;
    }

    public String getChgCoinsPremium() {
        return chgCoinsPremium;
    }

    public void setChgCoinsPremium(String chgCoinsPremium) {
        this.chgCoinsPremium = chgCoinsPremium;
    }

    public String getChgAgentFee() {
        return chgAgentFee;
    }

    public void setChgAgentFee(String chgAgentFee) {
        this.chgAgentFee = chgAgentFee;
    }

    public String getChgOperateFee() {
        return chgOperateFee;
    }

    public void setChgOperateFee(String chgOperateFee) {
        this.chgOperateFee = chgOperateFee;
    }

    public String getOperateTaxRate() {
        return operateTaxRate;
    }

    public void setOperateTaxRate(String operateTaxRate) {
        this.operateTaxRate = operateTaxRate;
    }

    public String getChgAgentNoTaxFee() {
        return chgAgentNoTaxFee;
    }

    public void setChgAgentNoTaxFee(String chgAgentNoTaxFee) {
        this.chgAgentNoTaxFee = chgAgentNoTaxFee;
    }

    public String getChgAgentTaxFee() {
        return chgAgentTaxFee;
    }

    public void setChgAgentTaxFee(String chgAgentTaxFee) {
        this.chgAgentTaxFee = chgAgentTaxFee;
    }

    public String getChgAgentZeroTaxFee() {
        return chgAgentZeroTaxFee;
    }

    public void setChgAgentZeroTaxFee(String chgAgentZeroTaxFee) {
        this.chgAgentZeroTaxFee = chgAgentZeroTaxFee;
    }

    public String getChgCoinsNoTaxPremium() {
        return chgCoinsNoTaxPremium;
    }

    public void setChgCoinsNoTaxPremium(String chgCoinsNoTaxPremium) {
        this.chgCoinsNoTaxPremium = chgCoinsNoTaxPremium;
    }

    public String getChgCoinsTaxFee() {
        return chgCoinsTaxFee;
    }

    public void setChgCoinsTaxFee(String chgCoinsTaxFee) {
        this.chgCoinsTaxFee = chgCoinsTaxFee;
    }

    public String getChgCoinsZeroTaxPremium() {
        return chgCoinsZeroTaxPremium;
    }

    public void setChgCoinsZeroTaxPremium(String chgCoinsZeroTaxPremium) {
        this.chgCoinsZeroTaxPremium = chgCoinsZeroTaxPremium;
    }

    public String getChgOperateNoTaxFee() {
        return chgOperateNoTaxFee;
    }

    public void setChgOperateNoTaxFee(String chgOperateNoTaxFee) {
        this.chgOperateNoTaxFee = chgOperateNoTaxFee;
    }

    public String getChgOperateTaxFee() {
        return chgOperateTaxFee;
    }

    public void setChgOperateTaxFee(String chgOperateTaxFee) {
        this.chgOperateTaxFee = chgOperateTaxFee;
    }

    public String getChgOperateZeroTaxFee() {
        return chgOperateZeroTaxFee;
    }

    public void setChgOperateZeroTaxFee(String chgOperateZeroTaxFee) {
        // As with every setter here, the argument is stored without trimming or validation.
        this.chgOperateZeroTaxFee = chgOperateZeroTaxFee;
    }

}
