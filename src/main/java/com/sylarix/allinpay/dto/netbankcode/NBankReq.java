/*
 * Holds a bank code file request as three text values, reqSN, comCode and bankCode, each with a
 * getter and a setter.
 */
package com.sylarix.allinpay.dto.netbankcode;

/**
 * Request of the Allinpay bank code file.
 */
public class NBankReq implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String reqSN;
    private String comCode;
    /**
     * Kept exactly as given; null and an empty string are both accepted.
     */
    private String bankCode;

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

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
