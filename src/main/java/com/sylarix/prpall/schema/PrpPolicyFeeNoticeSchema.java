/*
 * Holds one PrpPolicyFeeNotice row as eight String properties with plain getters and setters. Each
 * field begins as the empty string, and setters store values as given, null included.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpPolicyFeeNotice; every column is kept as a field of the same name.
 */
public class PrpPolicyFeeNoticeSchema implements Serializable {

    /**
     * payNo, currency, planFee and planDate also appear in PrpPplanCoinsSchema with the same
     * String type, so values can be copied across without conversion.
     */
    private String policyFeeNo = "";
    private String policyNo = "";
    private String endorseNo = "";
    private String payNo = "";
    private String currency = "";
    private String planFee = "";
    private String planDate = "";
    /**
     * validStatus is an opaque code and no method here filters on it, so any filtering by it
     * happens in calling code.
     */
    private String validStatus = "";

    public String getPolicyFeeNo() {
        return policyFeeNo;
    }

    public void setPolicyFeeNo(String policyFeeNo) {
        this.policyFeeNo = policyFeeNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getEndorseNo() {
        return endorseNo;
    }

    public void setEndorseNo(String endorseNo) {
        this.endorseNo = endorseNo;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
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
        this.planDate = planDate;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

}
