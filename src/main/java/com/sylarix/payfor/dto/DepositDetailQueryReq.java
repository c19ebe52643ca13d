/*
 * Carries the seven text values of a deposit detail request. The class does no checking, so a date
 * range given in reverse order or an unset field is passed on unchanged.
 */
package com.sylarix.payfor.dto;

/**
 * Request of the ChinaPay deposit detail query.
 */
public class DepositDetailQueryReq implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String merId;
    /**
     * Both dates are plain strings; their format and order are left entirely to whoever fills them
     * in.
     */
    private String fromDate;
    private String toDate;
    private String type;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
