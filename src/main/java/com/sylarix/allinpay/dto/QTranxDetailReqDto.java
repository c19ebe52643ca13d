/*
 * Collects nine text parameters of a query request in a serializable bean; callers set the ones
 * they need and the rest stay null, since no defaults are assigned.
 */
package com.sylarix.allinpay.dto;

/**
 * Request of the Allinpay transaction detail query.
 */
public class QTranxDetailReqDto implements java.io.Serializable {

    /**
     * The fixed version number keeps serialized requests readable after fields change, with absent
     * fields read as null.
     */
    private static final long serialVersionUID = 1L;

    private String reqSN;
    private String comCode;
    private String merchantID;
    private String querySN;
    private String status;
    private String type;
    /**
     * startTime and endTime are free text; this class checks neither their format nor that
     * startTime comes first.
     */
    private String startTime;
    private String endTime;
    /**
     * QTranxDetailRspDto has a property with the same name, so a value can be moved between the
     * two with getPgtag and setPgtag unchanged.
     */
    private String pgtag;

    public String getReqSN() {
        return reqSN;
    }

    public void setReqSN(String reqSN) {
        this.reqSN = reqSN;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getQuerySN() {
        return querySN;
    }

    public void setQuerySN(String querySN) {
        this.querySN = querySN;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPgtag() {
        return pgtag;
    }

    public void setPgtag(String pgtag) {
        this.pgtag = pgtag;
    }
}
