/*
 * Reports how one premium payment of an upload was answered, pointing back to it through serial
 * number, policy number and endorsement number.
 */
package com.sylarix.aip.webservice.server;

/**
 * Result of one premium payment; responseCode 1 = accepted.
 */
public class PremiumPayResultInfo {
    private String responseCode = "";
    private String errorCode = "";
    private String errorDesc = "";
    /**
     * Boxed Integer, so it reads null when never set, unlike the long serial numbers on the
     * payment side that default to 0.
     */
    private Integer serialNo;
    private String policyNumber = "";
    /**
     * Starts as an empty string, so a result with no endorsement reads as "" unless something sets
     * null.
     */
    private String endorsementNumber = "";

    public String getResponseCode() {
        return responseCode;
    }
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
    public String getErrorCode() {
        return errorCode;
    }
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    public String getErrorDesc() {
        return errorDesc;
    }
    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
    public Integer getSerialNo() {
        return serialNo;
    }
    public void setSerialNo(Integer serialNo) {
        this.serialNo = serialNo;
    }
    public String getPolicyNumber() {
        return policyNumber;
    }
    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }
    public String getEndorsementNumber() {
        return endorsementNumber;
    }
    public void setEndorsementNumber(String endorsementNumber) {
        this.endorsementNumber = endorsementNumber;
    }
}
