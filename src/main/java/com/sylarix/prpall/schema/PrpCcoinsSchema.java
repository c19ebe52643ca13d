/*
 * Holds one PrpCcoins row as six String fields, each defaulting to "" and passed unchanged through
 * its getter and setter.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCcoins; every column is kept as a field of the same name.
 */
public class PrpCcoinsSchema implements Serializable {

    private String policyNo = "";
    private String serialNo = "";
    /**
     * coinsCode and coinsName are also fields of PrpCcoinsDetailSchema, where they sit beside
     * policyNo and serialNo as they do here.
     */
    private String coinsCode = "";
    private String coinsName = "";
    private String coinsType = "";
    /**
     * coinsRate is text, so any arithmetic on it needs a parse, which fails on the "" default.
     */
    private String coinsRate = "";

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

    public String getCoinsType() {
        return coinsType;
    }

    public void setCoinsType(String coinsType) {
        this.coinsType = coinsType;
    }

    public String getCoinsRate() {
        return coinsRate;
    }

    public void setCoinsRate(String coinsRate) {
        this.coinsRate = coinsRate;
    }

}
