/*
 * Carries the four text values of a balance query request through plain getters and setters;
 * nothing is checked, and an unset field stays null.
 */
package com.sylarix.payfor.dto;

/**
 * Request of the ChinaPay deposit (reserve) balance query.
 */
public class BalanceQueryReq implements java.io.Serializable {

    /**
     * The fixed serialVersionUID keeps serialized forms readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String merId;
    private String version;
    private String signFlag;
    private String chkValue;

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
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
