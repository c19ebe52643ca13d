/*
 * Wraps a signing request: reqSN and comCode, plus one SignSyncDto that carries the agreements.
 */
package com.sylarix.allinpay.dto.sign;

/**
 * Request of an Allinpay agreement signing.
 */
public class SignDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String reqSN;
    private String comCode;
    /**
     * Held by reference and null until setSignSyncDto is called. Changes made to that object after
     * setting show through here.
     */
    private SignSyncDto signSyncDto;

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

    public SignSyncDto getSignSyncDto() {
        return signSyncDto;
    }

    public void setSignSyncDto(SignSyncDto signSyncDto) {
        this.signSyncDto = signSyncDto;
    }

}
