/*
 * Holds one PrpCcarshipTax row as twelve String fields, each defaulting to "" and passed through
 * its getter and setter unchanged.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCcarshipTax; every column is kept as a field of the same name.
 */
public class PrpCcarshipTaxSchema implements Serializable {

    /**
     * policyNo, itemNo and licenseNo are also fields of PrpCitemCarSchema.
     */
    private String policyNo = "";
    private String itemNo = "";
    /**
     * taxActual, previousPay, lateFee and sumPayTax are text, and nothing here checks that
     * sumPayTax matches the others. Any sum needs a parse, which fails on the "" default.
     */
    private String taxActual = "";
    private String previousPay = "";
    private String lateFee = "";
    private String sumPayTax = "";
    private String licenseNo = "";
    /**
     * completeExhaustScale and completeKerbMass are text too; unlike CIDemandMainSchema's numeric
     * seatCount and tonCount, no type here limits them to numbers.
     */
    private String completeExhaustScale = "";
    private String completeKerbMass = "";
    private String taxRelifFlag = "";
    /**
     * payEndDate is declared before payStartDate, and both are text with no format or order check,
     * so an end before the start is stored as given.
     */
    private String payEndDate = "";
    private String payStartDate = "";

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getTaxActual() {
        return taxActual;
    }

    public void setTaxActual(String taxActual) {
        this.taxActual = taxActual;
    }

    public String getPreviousPay() {
        return previousPay;
    }

    public void setPreviousPay(String previousPay) {
        this.previousPay = previousPay;
    }

    public String getLateFee() {
        return lateFee;
    }

    public void setLateFee(String lateFee) {
        this.lateFee = lateFee;
    }

    public String getSumPayTax() {
        return sumPayTax;
    }

    public void setSumPayTax(String sumPayTax) {
        this.sumPayTax = sumPayTax;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getCompleteExhaustScale() {
        return completeExhaustScale;
    }

    public void setCompleteExhaustScale(String completeExhaustScale) {
        this.completeExhaustScale = completeExhaustScale;
    }

    public String getCompleteKerbMass() {
        return completeKerbMass;
    }

    public void setCompleteKerbMass(String completeKerbMass) {
        this.completeKerbMass = completeKerbMass;
    }

    public String getTaxRelifFlag() {
        return taxRelifFlag;
    }

    public void setTaxRelifFlag(String taxRelifFlag) {
        this.taxRelifFlag = taxRelifFlag;
    }

    public String getPayEndDate() {
        return payEndDate;
    }

    public void setPayEndDate(String payEndDate) {
        this.payEndDate = payEndDate;
    }

    public String getPayStartDate() {
        return payStartDate;
    }

    public void setPayStartDate(String payStartDate) {
        this.payStartDate = payStartDate;
    }

}
