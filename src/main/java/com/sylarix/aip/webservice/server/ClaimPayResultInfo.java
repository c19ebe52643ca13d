/*
 * Reports how one claim payment of an upload was answered, matched back to it by serial number and
 * case number.
 */
package com.sylarix.aip.webservice.server;

/**
 * Result of one claim payment; responseCode 1 = accepted.
 */
public class ClaimPayResultInfo {
    private String responseCode = "";
    private String errorCode = "";
    private String errorDesc = "";
    /**
     * Boxed Integer, unlike the long serial numbers of the payment records, so it reads as null
     * rather than 0 when never set, and the setter accepts null to clear it.
     */
    private Integer serialNo;
    private String caseNumber = "";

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
    public String getCaseNumber() {
        return caseNumber;
    }
    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }
}
