/*
 * Mutable, serializable holder of fourteen text values with getters and setters, plus a copy
 * method that overwrites all fourteen from another instance. The copy reads through the source's
 * getters and writes through this instance's setters, so any later change to a setter also changes
 * what a copy does. Fields are independent; nothing checks that the fee and tax values agree.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCplan; every column is kept as a field of the same name.
 */
public class PrpCplanSchema implements Serializable {

    /**
     * Every field starts as the empty string, so copying a new, unfilled instance into another
     * through setSchema resets the target to empty values.
     */
    private String policyNo = "";
    private String endorseNo = "";
    private String serialNo = "";
    private String payNo = "";
    private String payReason = "";
    private String planDate = "";
    private String currency = "";
    /**
     * planFee, delinquentFee, noTaxPremium, taxFee and zeroTaxPremium are plain text with no sum
     * check between them.
     */
    private String planFee = "";
    private String delinquentFee = "";
    private String flag = "";
    private String noTaxPremium = "";
    private String taxFee = "";
    private String zeroTaxPremium = "";
    /**
     * schema is an ordinary string field whose setter shares its name with the copy method below;
     * Java picks the overload by the argument's type.
     */
    private String schema = "";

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

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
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

    public String getDelinquentFee() {
        return delinquentFee;
    }

    public void setDelinquentFee(String delinquentFee) {
        this.delinquentFee = delinquentFee;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getNoTaxPremium() {
        return noTaxPremium;
    }

    public void setNoTaxPremium(String noTaxPremium) {
        this.noTaxPremium = noTaxPremium;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public String getZeroTaxPremium() {
        return zeroTaxPremium;
    }

    public void setZeroTaxPremium(String zeroTaxPremium) {
        this.zeroTaxPremium = zeroTaxPremium;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    /** Copies every field of the given row into this one. */
    public void setSchema(PrpCplanSchema iSchema) {
        // iSchema must not be null: this first getter call would throw NullPointerException before
        // any field changes. References are shared, and because String is immutable a later set on
        // either instance does not change the other.
        setPolicyNo(iSchema.getPolicyNo());
        setEndorseNo(iSchema.getEndorseNo());
        setSerialNo(iSchema.getSerialNo());
        setPayNo(iSchema.getPayNo());
        setPayReason(iSchema.getPayReason());
        setPlanDate(iSchema.getPlanDate());
        setCurrency(iSchema.getCurrency());
        setPlanFee(iSchema.getPlanFee());
        setDelinquentFee(iSchema.getDelinquentFee());
        setFlag(iSchema.getFlag());
        setNoTaxPremium(iSchema.getNoTaxPremium());
        setTaxFee(iSchema.getTaxFee());
        setZeroTaxPremium(iSchema.getZeroTaxPremium());
        // getSchema returns String, so this call resolves to setSchema(String) and copies the
        // field instead of recursing into this method.
        setSchema(iSchema.getSchema());
    }
}
