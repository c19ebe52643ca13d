/*
 * Holds six text query parameters in a serializable bean; unset fields stay null because there are
 * no defaults or constructor logic.
 */
package com.sylarix.allinpay.dto;

/**
 * Body of the Allinpay transaction result query.
 */
public class QtransreqBaseDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These property names match the corresponding fields of QTranxDetailReqDto, except the day
     * fields, which there are startTime and endTime.
     */
    private String merchantID;
    private String querySN;
    private String status;
    private String type;
    /**
     * startDay and endDay are stored unchecked, so an empty, reversed or malformed range passes
     * through as is.
     */
    private String startDay;
    private String endDay;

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

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }
}
