/*
 * Mutable, serializable holder of ten text values with getters, setters and a copy method that
 * overwrites all ten from another instance through the accessors. No field is derived from
 * another, so the copy and the setters can run in any order.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpJplanFeeVatHisZK; every column is kept as a field of the same name.
 */
public class PrpJplanFeeVatHisZKSchema implements Serializable {

    /**
     * Fields start as empty strings, so copying from a new, unfilled instance blanks every field
     * of the target.
     */
    private String certiType = "";
    private String certiNo = "";
    private String policyNo = "";
    private String serialNo = "";
    private String payNo = "";
    private String currency = "";
    /**
     * planFee, noTaxPlanFee, taxFee and taxRate are independent text; the class does not check
     * that noTaxPlanFee plus taxFee equals planFee or that taxRate matches, so callers keep them
     * consistent.
     */
    private String planFee = "";
    private String noTaxPlanFee = "";
    private String taxFee = "";
    private String taxRate = "";

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getCertiNo() {
        return certiNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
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

    public String getNoTaxPlanFee() {
        return noTaxPlanFee;
    }

    public void setNoTaxPlanFee(String noTaxPlanFee) {
        this.noTaxPlanFee = noTaxPlanFee;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    /** Copies every field of the given row into this one. */
    public void setSchema(PrpJplanFeeVatHisZKSchema iSchema) {
        // A null iSchema throws NullPointerException at this first call, leaving this instance
        // unchanged; otherwise the String references are shared, and since String is immutable
        // later sets on either instance stay separate.
        setCertiType(iSchema.getCertiType());
        setCertiNo(iSchema.getCertiNo());
        setPolicyNo(iSchema.getPolicyNo());
        setSerialNo(iSchema.getSerialNo());
        setPayNo(iSchema.getPayNo());
        setCurrency(iSchema.getCurrency());
        setPlanFee(iSchema.getPlanFee());
        setNoTaxPlanFee(iSchema.getNoTaxPlanFee());
        setTaxFee(iSchema.getTaxFee());
        setTaxRate(iSchema.getTaxRate());
    }
}
