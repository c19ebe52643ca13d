/*
 * Holds one AccTaxRate row as seven String fields, each defaulting to "" and exposed only through
 * a getter, so this code alone gives every field a blank value.
 */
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
    /**
     * The rate is text, so a caller must parse it before any arithmetic; Double.parseDouble on the
     * default "" throws NumberFormatException.
     */
    private String vatTaxRate = "";

    public String getCenterCode() {
        return centerCode;
    }

    public String getAccBookType() {
        return accBookType;
    }

    public String getAccBookCode() {
        return accBookCode;
    }

    public String getTaxKind() {
        return taxKind;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public String getVatTaxRate() {
        return vatTaxRate;
    }

}
