package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccTaxRate; every column is kept as a field of the same name.
 */
public class AccTaxRateSchema implements Serializable {

    private String centerCode = "";
    private String accBookType = "";
    private String accBookCode = "";
    private String taxKind = "";
    private String classCode = "";
    private String riskCode = "";
    private String vatTaxRate = "";

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getAccBookType() {
        return accBookType;
    }

    public void setAccBookType(String accBookType) {
        this.accBookType = accBookType;
    }

    public String getAccBookCode() {
        return accBookCode;
    }

    public void setAccBookCode(String accBookCode) {
        this.accBookCode = accBookCode;
    }

    public String getTaxKind() {
        return taxKind;
    }

    public void setTaxKind(String taxKind) {
        this.taxKind = taxKind;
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

    public String getVatTaxRate() {
        return vatTaxRate;
    }

    public void setVatTaxRate(String vatTaxRate) {
        this.vatTaxRate = vatTaxRate;
    }

    /** Copies every field of the given row into this one. */
    public void setSchema(AccTaxRateSchema iSchema) {
        setCenterCode(iSchema.getCenterCode());
        setAccBookType(iSchema.getAccBookType());
        setAccBookCode(iSchema.getAccBookCode());
        setTaxKind(iSchema.getTaxKind());
        setClassCode(iSchema.getClassCode());
        setRiskCode(iSchema.getRiskCode());
        setVatTaxRate(iSchema.getVatTaxRate());
    }
}
