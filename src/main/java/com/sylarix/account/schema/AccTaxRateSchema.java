package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccTaxRate; every column is kept as a field of the same name.
 */
public class AccTaxRateSchema implements Serializable {

    private String centerCode = "";
    private String riskCode = "";

    public String getCenterCode() {
        return centerCode;
    }

    public String getRiskCode() {
        return riskCode;
    }

}
