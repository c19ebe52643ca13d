/*
 * Holds one PrpJreserveDetail row as twenty-one mutable String properties. Each property has a
 * getter and setter that only read or replace the field. Every field starts as "", so getters on a
 * fresh instance return "" rather than null. Rates, premiums and fees are kept as text, and no
 * total is accumulated from the per-period fields here. Equality is object identity, since equals
 * and hashCode are not overridden.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJreserveDetail: one String field a column, all starting as "".
 */
public class PrpJreserveDetailSchema implements Serializable {
    /**
     * The fixed UID keeps older streams readable. Fields those streams lack come back as null,
     * because initializers are skipped on deserialization.
     */
    private static final long serialVersionUID = 1L;

    private String classCode = "";
    private String comCode = "";
    private String currency = "";
    private String endDate = "";
    private String flag = "";
    private String handleDate = "";
    private String insuredCode = "";
    private String insuredName = "";
    /**
     * limitYear and reserveTerm are text. Compared as Strings, "10" sorts before "2", so numeric
     * use needs parsing first.
     */
    private String limitYear = "";
    private String policyNo = "";
    private String reserveTerm = "";
    /**
     * retentionRate is a String. A value such as "0.8" must be parsed before use, and parsing the
     * "" default throws NumberFormatException.
     */
    private String retentionRate = "";
    private String riskCode = "";
    private String startDate = "";
    private String sumPremium = "";
    /**
     * thisFee, thisRealPayFee and thisRealPremium are separate from totalFee, totalRealPayFee and
     * totalRealPremium. Setting a this* field does not add into the matching total, so the caller
     * must maintain any running total.
     */
    private String thisFee = "";
    private String thisRealPayFee = "";
    private String thisRealPremium = "";
    private String totalFee = "";
    private String totalRealPayFee = "";
    private String totalRealPremium = "";

    /**
     * Getters return the stored reference as is.
     */
    public String getClassCode() {
        return classCode;
    }

    /**
     * Setters accept any value, null included. After setClassCode(null), getClassCode() returns
     * null instead of "".
     */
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

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public String getInsuredCode() {
        return insuredCode;
    }

    public void setInsuredCode(String insuredCode) {
        this.insuredCode = insuredCode;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getLimitYear() {
        return limitYear;
    }

    public void setLimitYear(String limitYear) {
        this.limitYear = limitYear;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getReserveTerm() {
        return reserveTerm;
    }

    public void setReserveTerm(String reserveTerm) {
        this.reserveTerm = reserveTerm;
    }

    public String getRetentionRate() {
        return retentionRate;
    }

    public void setRetentionRate(String retentionRate) {
        this.retentionRate = retentionRate;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSumPremium() {
        return sumPremium;
    }

    public void setSumPremium(String sumPremium) {
        this.sumPremium = sumPremium;
    }

    public String getThisFee() {
        return thisFee;
    }

    public void setThisFee(String thisFee) {
        this.thisFee = thisFee;
    }

    public String getThisRealPayFee() {
        return thisRealPayFee;
    }

    public void setThisRealPayFee(String thisRealPayFee) {
        this.thisRealPayFee = thisRealPayFee;
    }

    public String getThisRealPremium() {
        return thisRealPremium;
    }

    public void setThisRealPremium(String thisRealPremium) {
        this.thisRealPremium = thisRealPremium;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getTotalRealPayFee() {
        return totalRealPayFee;
    }

    public void setTotalRealPayFee(String totalRealPayFee) {
        this.totalRealPayFee = totalRealPayFee;
    }

    public String getTotalRealPremium() {
        return totalRealPremium;
    }

    /**
     * No copying or synchronization is done. Concurrent access to one instance needs outside
     * locking.
     */
    public void setTotalRealPremium(String totalRealPremium) {
        this.totalRealPremium = totalRealPremium;
    }

}
