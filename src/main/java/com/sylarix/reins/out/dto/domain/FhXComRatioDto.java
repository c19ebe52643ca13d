/*
 * Holds one FhXComRatio row. DBFhXComRatio.fill sets every field, while getDistinct sets only the
 * text fields named in its column list and leaves the others at their defaults.
 */
package com.sylarix.reins.out.dto.domain;

import java.io.Serializable;

/**
 * One row of FhXComRatio; every column is kept as a field of the same name.
 */
public class FhXComRatioDto implements Serializable {

    /**
     * Starts as an empty string, but getDistinct passes rs.getString results straight in, so a
     * NULL column there gives null, not "".
     */
    private String treatyNo = "";
    private String riskCode = "";
    private String businessType1 = "";
    private String policyType = "";
    private String comCode = "";
    /**
     * Stays 0 on objects built by getDistinct, which never reads ShareRate, so a 0 there does not
     * mean a zero rate in the table.
     */
    private double shareRate = 0;

    public String getTreatyNo() {
        return treatyNo;
    }

    public void setTreatyNo(String treatyNo) {
        this.treatyNo = treatyNo;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getBusinessType1() {
        return businessType1;
    }

    public void setBusinessType1(String businessType1) {
        this.businessType1 = businessType1;
    }

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public double getShareRate() {
        return shareRate;
    }

    public void setShareRate(double shareRate) {
        this.shareRate = shareRate;
    }
}
