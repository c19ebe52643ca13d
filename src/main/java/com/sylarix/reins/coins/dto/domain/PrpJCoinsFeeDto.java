/*
 * Holds one PrpJCoinsFee row, mixing String codes with double amounts and an exchange rate.
 * Strings default to the empty string and doubles to 0. Setters store values unchecked, and no
 * field is derived from another.
 */
package com.sylarix.reins.coins.dto.domain;

import java.io.Serializable;

/**
 * One row of PrpJCoinsFee; every column is kept as a field of the same name.
 */
public class PrpJCoinsFeeDto implements Serializable {

    /**
     * certiType has the same name and String type as the field in PrpVisaSetSchema.
     */
    private String certiType = "";
    private String classCode = "";
    private String riskCode = "";
    private String comCode = "";
    private String coinsCode = "";
    /**
     * The accessors for lCenterCode are named getLCenterCode and setLCenterCode, with a capital L
     * after get and set.
     */
    private String lCenterCode = "";
    private String currency1 = "";
    /**
     * planFee, planFeeCNY and exchangeRate are independent doubles. If callers keep planFeeCNY as
     * planFee times exchangeRate, for example 100 × 7.1 = 710, they must set all three themselves.
     */
    private double planFee = 0;
    private double planFeeCNY = 0;
    private double exchangeRate = 0;
    /**
     * commFee, taxFee, manageFee and vaTax are plain doubles starting at 0, so a zero read back
     * may mean the value was never set.
     */
    private double commFee = 0;
    private double taxFee = 0;
    private double manageFee = 0;
    private double vaTax = 0;

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getCoinsCode() {
        return coinsCode;
    }

    public void setCoinsCode(String coinsCode) {
        this.coinsCode = coinsCode;
    }

    public String getLCenterCode() {
        return lCenterCode;
    }

    public void setLCenterCode(String lCenterCode) {
        this.lCenterCode = lCenterCode;
    }

    public String getCurrency1() {
        return currency1;
    }

    public void setCurrency1(String currency1) {
        this.currency1 = currency1;
    }

    public double getPlanFee() {
        return planFee;
    }

    public void setPlanFee(double planFee) {
        this.planFee = planFee;
    }

    public double getPlanFeeCNY() {
        return planFeeCNY;
    }

    public void setPlanFeeCNY(double planFeeCNY) {
        this.planFeeCNY = planFeeCNY;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public double getCommFee() {
        return commFee;
    }

    public void setCommFee(double commFee) {
        this.commFee = commFee;
    }

    public double getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(double taxFee) {
        this.taxFee = taxFee;
    }

    public double getManageFee() {
        return manageFee;
    }

    public void setManageFee(double manageFee) {
        this.manageFee = manageFee;
    }

    public double getVaTax() {
        return vaTax;
    }

}
