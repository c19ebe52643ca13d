/*
 * Holds the parameters of a bill download request as nine text values: reqSN and comCode,
 * merchantID, a day range in startDay and endDay, and the values contfee, status, type and
 * settacct. None of them is parsed or checked here.
 */
package com.sylarix.allinpay.dto.downBill;

/**
 * Request of the Allinpay bill download.
 */
public class DownBillReqDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String reqSN;
    private String comCode;
    private String merchantID;
    private String contfee;
    /**
     * The day range is kept as two Strings. Nothing here checks their format or that startDay does
     * not fall after endDay, so a reversed range is passed on exactly as set.
     */
    private String startDay;
    private String endDay;
    private String status;
    private String type;
    private String settacct;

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

    public String getContfee() {
        return contfee;
    }

    public void setContfee(String contfee) {
        this.contfee = contfee;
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

    public String getSettacct() {
        return settacct;
    }

    public void setSettacct(String settacct) {
        this.settacct = settacct;
    }
}
