/*
 * Mutable, serializable carrier of nine text values exposed through matching getters and setters,
 * with no cross-field logic and no required call order.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCplanCoins; every column is kept as a field of the same name.
 */
public class PrpCplanCoinsSchema implements Serializable {

    /**
     * All fields default to the empty string, so unset values never read as null unless null is
     * set explicitly.
     */
    private String policyNo = "";
    private String serialNo = "";
    /**
     * payNo and serialNo are separate strings; nothing here keeps them unique or in sequence.
     */
    private String payNo = "";
    private String payReason = "";
    private String coinsCode = "";
    private String coinsName = "";
    private String currency = "";
    /**
     * planFee is text; parsing it and totalling it across instances are left to the caller.
     */
    private String planFee = "";
    /**
     * planDate is stored unparsed, with no format check.
     */
    private String planDate = "";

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

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPayReason() {
        return payReason;
    }

    public void setPayReason(String payReason) {
        this.payReason = payReason;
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

    public String getPlanFee() {
        return planFee;
    }

    public void setPlanFee(String planFee) {
        this.planFee = planFee;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        // Setters keep the passed reference as is, without trimming or checks.
        this.planDate = planDate;
    }

}
