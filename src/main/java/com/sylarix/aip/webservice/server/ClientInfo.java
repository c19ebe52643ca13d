/*
 * Groups the caller and request settings sent with an upload as a mutable bean; every text field
 * starts as an empty string and listSize at 0, so an object built but never filled reads as blank
 * rather than null.
 */
package com.sylarix.aip.webservice.server;

/**
 * Caller part of every AIP upload: account (password as MD5), company, request type (1 new, 2 modify), data type, async flag, batch number and list size.
 */
public class ClientInfo {
    private String user = "";
    private String password = "";
    private String insuranceCompanyCode = "";
    private String requestType = "";
    private String dataType = "";
    /**
     * Held as text, not a boolean, so whatever code value is set passes through unchanged.
     */
    private String async = "";
    private String batchNo = "";
    /**
     * Plain int, so it cannot be left unset: without a setListSize call it reports 0, whatever the
     * size of the list actually sent.
     */
    private int listSize;

    public String getUser() {
        return user;
    }
    public void setUser(String user) {
        this.user = user;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getInsuranceCompanyCode() {
        return insuranceCompanyCode;
    }
    public void setInsuranceCompanyCode(String insuranceCompanyCode) {
        this.insuranceCompanyCode = insuranceCompanyCode;
    }
    public String getRequestType() {
        return requestType;
    }
    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
    public String getDataType() {
        return dataType;
    }
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
    public String getAsync() {
        return async;
    }
    public void setAsync(String async) {
        this.async = async;
    }
    public String getBatchNo() {
        return batchNo;
    }
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }
    public int getListSize() {
        return listSize;
    }
    public void setListSize(int listSize) {
        this.listSize = listSize;
    }
}
