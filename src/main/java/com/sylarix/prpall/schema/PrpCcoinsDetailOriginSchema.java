package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCcoinsDetailOrigin; every column is kept as a field of the same name.
 */
public class PrpCcoinsDetailOriginSchema implements Serializable {

    private String policyNo = "";
    private String serialNo = "";
    private String coinsCode = "";
    private String coinsName = "";
    private String currency = "";
    private String coinsAmount = "";
    private String coinsPremium = "";
    private String agentFee = "";
    private String operateFee = "";
    private String operateTaxRate = "";
    private String agentNoTaxFee = "";
    private String agentTaxFee = "";
    private String agentZeroTaxFee = "";
    private String coinsNoTaxPremium = "";
    private String coinsTaxFee = "";
    private String coinsZeroTaxPremium = "";
    private String operateNoTaxFee = "";
    private String operateTaxFee = "";
    private String operateZeroTaxFee = "";
    private String chgAgentNoTaxFee = "";
    private String chgAgentTaxFee = "";
    private String chgAgentZeroTaxFee = "";
    private String chgCoinsNoTaxPremium = "";
    private String chgCoinsTaxFee = "";
    private String chgCoinsZeroTaxPremium = "";
    private String chgOperateNoTaxFee = "";
    private String chgOperateTaxFee = "";
    private String chgOperateZeroTaxFee = "";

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

    public String getCoinsAmount() {
        return coinsAmount;
    }

    public void setCoinsAmount(String coinsAmount) {
        this.coinsAmount = coinsAmount;
    }

    public String getCoinsPremium() {
        return coinsPremium;
    }

    public void setCoinsPremium(String coinsPremium) {
        this.coinsPremium = coinsPremium;
    }

    public String getAgentFee() {
        return agentFee;
    }

    public void setAgentFee(String agentFee) {
        this.agentFee = agentFee;
    }

    public String getOperateFee() {
        return operateFee;
    }

    public void setOperateFee(String operateFee) {
        this.operateFee = operateFee;
    }

    public String getOperateTaxRate() {
        return operateTaxRate;
    }

    public void setOperateTaxRate(String operateTaxRate) {
        this.operateTaxRate = operateTaxRate;
    }

    public String getAgentNoTaxFee() {
        return agentNoTaxFee;
    }

    public void setAgentNoTaxFee(String agentNoTaxFee) {
        this.agentNoTaxFee = agentNoTaxFee;
    }

    public String getAgentTaxFee() {
        return agentTaxFee;
    }

    public void setAgentTaxFee(String agentTaxFee) {
        this.agentTaxFee = agentTaxFee;
    }

    public String getAgentZeroTaxFee() {
        return agentZeroTaxFee;
    }

    public void setAgentZeroTaxFee(String agentZeroTaxFee) {
        this.agentZeroTaxFee = agentZeroTaxFee;
    }

    public String getCoinsNoTaxPremium() {
        return coinsNoTaxPremium;
    }

    public void setCoinsNoTaxPremium(String coinsNoTaxPremium) {
        this.coinsNoTaxPremium = coinsNoTaxPremium;
    }

    public String getCoinsTaxFee() {
        return coinsTaxFee;
    }

    public void setCoinsTaxFee(String coinsTaxFee) {
        this.coinsTaxFee = coinsTaxFee;
    }

    public String getCoinsZeroTaxPremium() {
        return coinsZeroTaxPremium;
    }

    public void setCoinsZeroTaxPremium(String coinsZeroTaxPremium) {
        this.coinsZeroTaxPremium = coinsZeroTaxPremium;
    }

    public String getOperateNoTaxFee() {
        return operateNoTaxFee;
    }

    public void setOperateNoTaxFee(String operateNoTaxFee) {
        this.operateNoTaxFee = operateNoTaxFee;
    }

    public String getOperateTaxFee() {
        return operateTaxFee;
    }

    public void setOperateTaxFee(String operateTaxFee) {
        this.operateTaxFee = operateTaxFee;
    }

    public String getOperateZeroTaxFee() {
        return operateZeroTaxFee;
    }

    public void setOperateZeroTaxFee(String operateZeroTaxFee) {
        this.operateZeroTaxFee = operateZeroTaxFee;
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
        this.chgOperateZeroTaxFee = chgOperateZeroTaxFee;
    }

    /** Copies every field of the given row into this one. */
    public void setSchema(PrpCcoinsDetailOriginSchema iSchema) {
        setPolicyNo(iSchema.getPolicyNo());
        setSerialNo(iSchema.getSerialNo());
        setCoinsCode(iSchema.getCoinsCode());
        setCoinsName(iSchema.getCoinsName());
        setCurrency(iSchema.getCurrency());
        setCoinsAmount(iSchema.getCoinsAmount());
        setCoinsPremium(iSchema.getCoinsPremium());
        setAgentFee(iSchema.getAgentFee());
        setOperateFee(iSchema.getOperateFee());
        setOperateTaxRate(iSchema.getOperateTaxRate());
        setAgentNoTaxFee(iSchema.getAgentNoTaxFee());
        setAgentTaxFee(iSchema.getAgentTaxFee());
        setAgentZeroTaxFee(iSchema.getAgentZeroTaxFee());
        setCoinsNoTaxPremium(iSchema.getCoinsNoTaxPremium());
        setCoinsTaxFee(iSchema.getCoinsTaxFee());
        setCoinsZeroTaxPremium(iSchema.getCoinsZeroTaxPremium());
        setOperateNoTaxFee(iSchema.getOperateNoTaxFee());
        setOperateTaxFee(iSchema.getOperateTaxFee());
        setOperateZeroTaxFee(iSchema.getOperateZeroTaxFee());
        setChgAgentNoTaxFee(iSchema.getChgAgentNoTaxFee());
        setChgAgentTaxFee(iSchema.getChgAgentTaxFee());
        setChgAgentZeroTaxFee(iSchema.getChgAgentZeroTaxFee());
        setChgCoinsNoTaxPremium(iSchema.getChgCoinsNoTaxPremium());
        setChgCoinsTaxFee(iSchema.getChgCoinsTaxFee());
        setChgCoinsZeroTaxPremium(iSchema.getChgCoinsZeroTaxPremium());
        setChgOperateNoTaxFee(iSchema.getChgOperateNoTaxFee());
        setChgOperateTaxFee(iSchema.getChgOperateTaxFee());
        setChgOperateZeroTaxFee(iSchema.getChgOperateZeroTaxFee());
    }
}
