/*
 * Carries the six text values of a single pay query request through plain accessors. No field is
 * required or checked by this class.
 */
package com.sylarix.payfor.dto;

/**
 * Request of the ChinaPay single pay query.
 */
public class SinPayQueryReq implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String merId;
    /**
     * merDate and merSeqId are stored as separate strings, with no format check.
     */
    private String merDate;
    private String merSeqId;
    private String version;
    private String signFlag;
    private String chkValue;

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getMerDate() {
        return merDate;
    }

    public void setMerDate(String merDate) {
        this.merDate = merDate;
    }

    public String getMerSeqId() {
        return merSeqId;
    }

    public void setMerSeqId(String merSeqId) {
        this.merSeqId = merSeqId;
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
