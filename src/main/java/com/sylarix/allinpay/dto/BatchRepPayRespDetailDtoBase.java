package com.sylarix.allinpay.dto;

/**
 * One transaction of an Allinpay batch pay's answer.
 */
public class BatchRepPayRespDetailDtoBase implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String reqSN;
    private String sN;
    private String retCode;
    private String errMsg;

    public void setReqSN(String reqSN) {
        this.reqSN = reqSN;
    }

    public void setSN(String sN) {
        this.sN = sN;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
