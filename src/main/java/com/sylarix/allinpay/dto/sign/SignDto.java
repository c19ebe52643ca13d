package com.sylarix.allinpay.dto.sign;

/**
 * Request of an Allinpay agreement signing.
 */
public class SignDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String reqSN;
    private String comCode;
    private SignSyncDto signSyncDto;

    public String getReqSN() {
        return reqSN;
    }

    public String getComCode() {
        return comCode;
    }

    public SignSyncDto getSignSyncDto() {
        return signSyncDto;
    }

}
