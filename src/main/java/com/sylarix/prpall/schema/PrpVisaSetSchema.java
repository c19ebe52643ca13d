/*
 * Keeps one PrpVisaSet row as five String properties with getters and setters and no logic. Every
 * field defaults to the empty string and setters take values as passed.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpVisaSet; every column is kept as a field of the same name.
 */
public class PrpVisaSetSchema implements Serializable {

    private String visaCode = "";
    private String riskCode = "";
    private String comCode = "";
    /**
     * certiType and validStatus are opaque codes. The class does not restrict them to any set of
     * values, so checking them falls to callers.
     */
    private String certiType = "";
    private String validStatus = "";

    public String getVisaCode() {
        return visaCode;
    }

    public void setVisaCode(String visaCode) {
        this.visaCode = visaCode;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

}
