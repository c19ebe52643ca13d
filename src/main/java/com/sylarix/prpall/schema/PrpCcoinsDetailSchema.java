/*
 * Holds one PrpCcoinsDetail row as ten String fields with getters and setters, each starting at
 * "".
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCcoinsDetail; every column is kept as a field of the same name.
 */
public class PrpCcoinsDetailSchema implements Serializable {

    /**
     * These ten fields carry the same names as the first ten of PrpCcoinsDetailOriginSchema, which
     * has getters but no setters, so values can be copied from that class into this one getter to
     * setter.
     */
    private String policyNo = "";
    private String serialNo = "";
    private String coinsCode = "";
    private String coinsName = "";
    private String currency = "";
    /**
     * coinsAmount, coinsPremium, agentFee and operateFee are text, so totals over several rows
     * need a parse of each, and Double.parseDouble throws NumberFormatException on the "" default.
     */
    private String coinsAmount = "";
    private String coinsPremium = "";
    private String agentFee = "";
    private String operateFee = "";
    /**
     * operateTaxRate is text as well, and nothing here fixes whether it is a fraction or a
     * percentage.
     */
    private String operateTaxRate = "";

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

}
