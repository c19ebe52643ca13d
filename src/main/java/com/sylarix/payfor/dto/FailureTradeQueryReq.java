/*
 * Carries the seven text values of a returned-trade request. Nothing is checked, so an empty or
 * reversed date range and a missing stat are passed on as given.
 */
package com.sylarix.payfor.dto;

/**
 * Request of the ChinaPay returned (failed) trade query.
 */
public class FailureTradeQueryReq implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String merId;
    private String fromDate;
    private String toDate;
    /**
     * stat is a free string here, and no set of allowed values is enforced.
     */
    private String stat;
    private String version;
    private String signFlag;
    private String chkValue;

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }

    public String getChkValue() {
        return chkValue;
    }

    public void setChkValue(String chkValue) {
        this.chkValue = chkValue;
    }
}
