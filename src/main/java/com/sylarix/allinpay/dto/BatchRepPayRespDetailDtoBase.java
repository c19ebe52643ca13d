/*
 * Holds four text values for one result item as a serializable bean with plain getters and setters
 * and no checks.
 */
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

    public String getReqSN() {
        return reqSN;
    }

    public void setReqSN(String reqSN) {
        this.reqSN = reqSN;
    }

    /**
     * JavaBeans introspection leaves a name unchanged when its first two letters are capitals, so
     * getSN/setSN expose property SN rather than the field name sN.
     */
    public String getSN() {
        return sN;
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

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
