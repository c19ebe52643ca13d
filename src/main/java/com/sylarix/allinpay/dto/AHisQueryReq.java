/*
 * Carries five text values of one query request as a mutable bean; each setter stores its argument
 * as given and each getter returns it, with no validation.
 */
package com.sylarix.allinpay.dto;

/**
 * Request of the Allinpay account balance (history) query.
 */
public class AHisQueryReq implements java.io.Serializable {

    /**
     * Fixed at 1L so Java serialization keeps reading older streams; fields absent from a stream
     * come back null.
     */
    private static final long serialVersionUID = 1L;

    private String reqSN;
    private String comCode;
    private String acctNo;
    /**
     * Both day bounds are plain strings; no format or order between startDay and endDay is
     * checked.
     */
    private String startDay;
    private String endDay;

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

    public String getAcctNo() {
        return acctNo;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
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
