package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpPcoinsDetail; every column is kept as a field of the same name.
 */
public class PrpPcoinsDetailSchema implements Serializable {

    private String endorseNo = "";
    private String policyNo = "";
    private String serialNo = "";
    private String coinsCode = "";
    private String coinsName = "";
    private String currency = "";
    private String chgCoinsAmount = "";
    private String chgCoinsPremium = "";
    private String chgAgentFee = "";
    private String chgOperateFee = "";
    private String operateTaxRate = "";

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


}
