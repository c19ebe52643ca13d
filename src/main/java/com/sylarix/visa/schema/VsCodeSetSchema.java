package com.sylarix.visa.schema;

import java.io.Serializable;

/**
 * One row of VsCodeSet (which document type a risk and certificate type use at a company), in the
 * old schema style of sff/interf/Visa.
 */
public class VsCodeSetSchema implements Serializable {
    private String visaCode = "";
    private String riskCode = "";
    private String certiType = "";
    private String comCode = "";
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

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }
}
