/*
 * Carries one CIPlatformConfig row as five string properties, filled by DBCIPlatformConfig.fill
 * and read by CISinoCommonFacade for the transport mode of a request.
 */
package com.sylarix.ciplatform.dto.domain;

import java.io.Serializable;

/**
 * One row of CIPlatformConfig; every column is kept as a field of the same name.
 */
public class CIPlatformConfigDto implements Serializable {

    /**
     * Each field starts as the empty string, so a getter returns null only after a setter was
     * given null.
     */
    private String configCode = "";
    private String comCode = "";
    private String riskCode = "";
    /**
     * CISinoCommonFacade sends this value as TransportMode; fill stores "" here when the column is
     * null.
     */
    private String configValue = "";
    private String validStatus = "";

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }
}
