/*
 * Carries the overall answer to one prepaid claim upload with its per-item results; text fields
 * start as empty strings and the result array is null until a setter supplies one.
 */
package com.sylarix.aip.webservice.server;

/**
 * Answer of an upload: batch, overall code (errorCode 0000 = accepted) and one result per item.
 */
public class PrepaidPayResponseDto {
    private String batchNo = "";
    private String responseCode = "";
    private String errorCode = "";
    private String errorDesc = "";
    private PrepaidPayResultInfo[] prepaidPayResultInfoList;

    public String getBatchNo() {
        return batchNo;
    }
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }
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
    public PrepaidPayResultInfo[] getPrepaidPayResultInfoList() {
        return prepaidPayResultInfoList;
    }
    public void setPrepaidPayResultInfoList(PrepaidPayResultInfo[] prepaidPayResultInfoList) {
        // Keeps the passed array itself, so the getter returns null before this call and the same
        // array, with any later changes to its slots, afterwards.
        this.prepaidPayResultInfoList = prepaidPayResultInfoList;
    }
}
