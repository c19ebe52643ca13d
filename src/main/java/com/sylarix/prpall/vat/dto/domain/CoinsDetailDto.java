/*
 * Carries one co-insurer's figures as ten properties: six numeric amounts, rates and fees as
 * double, and four codes and numbers as String. Numeric fields start at 0 and text fields at the
 * empty string. Setters store values without checks, so negative or out-of-range rates pass
 * through unchanged, and no method derives one field from another.
 */
package com.sylarix.prpall.vat.dto.domain;

import java.io.Serializable;

/**
 * One co-insurer share of a policy or endorsement, as the VAT price-tax separation works on it.
 */
public class CoinsDetailDto implements Serializable {

    /**
     * coinsRate is a double here but a String in PrpPcoinsSchema, so copying a rate between them
     * needs a parse or format step. The class does not fix the rate's unit.
     */
    private double coinsRate = 0;
    private double agentFee = 0;
    private String businessNo = "";
    private double coinsAmount = 0;
    private String coinsCode = "";
    private double coinsPremium = 0;
    private String currency = "";
    /**
     * operateFee is not computed from operateFeeRate and coinsPremium, so each must be set on its
     * own. As doubles they carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double operateFee = 0;
    private double operateFeeRate = 0;
    /**
     * serialNo is text, the same type as the serialNo of PrpPcoinsSchema and PrpPplanCoinsSchema.
     */
    private String serialNo = "";

    public double getCoinsRate() {
        return coinsRate;
    }

    public void setCoinsRate(double coinsRate) {
        this.coinsRate = coinsRate;
    }

    public double getAgentFee() {
        return agentFee;
    }

    public void setAgentFee(double agentFee) {
        this.agentFee = agentFee;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public double getCoinsAmount() {
        return coinsAmount;
    }

    public void setCoinsAmount(double coinsAmount) {
        this.coinsAmount = coinsAmount;
    }

    public String getCoinsCode() {
        return coinsCode;
    }

    public void setCoinsCode(String coinsCode) {
        this.coinsCode = coinsCode;
    }

    public double getCoinsPremium() {
        return coinsPremium;
    }

    public void setCoinsPremium(double coinsPremium) {
        this.coinsPremium = coinsPremium;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getOperateFee() {
        return operateFee;
    }

    public void setOperateFee(double operateFee) {
        this.operateFee = operateFee;
    }

    public double getOperateFeeRate() {
        return operateFeeRate;
    }

    public void setOperateFeeRate(double operateFeeRate) {
        this.operateFeeRate = operateFeeRate;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
