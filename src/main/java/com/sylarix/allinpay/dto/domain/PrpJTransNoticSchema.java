/*
 * Holds one row of a transaction notice as seven text fields, each with a getter and a setter.
 * setSchema copies another row into this one field by field.
 */
package com.sylarix.allinpay.dto.domain;

/**
 * A row of PrpJTransNotic: a transaction result notice of the Allinpay gateway.
 */
public class PrpJTransNoticSchema implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String trxCode;
    private String version;
    private String dataType;
    private String reqSN;
    private String signedMsg;
    private String notifySN;
    private String noticTime;

    public String getTrxCode() {
        return trxCode;
    }

    public void setTrxCode(String trxCode) {
        this.trxCode = trxCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getReqSN() {
        return reqSN;
    }

    public void setReqSN(String reqSN) {
        this.reqSN = reqSN;
    }

    public String getSignedMsg() {
        return signedMsg;
    }

    public void setSignedMsg(String signedMsg) {
        this.signedMsg = signedMsg;
    }

    public String getNotifySN() {
        return notifySN;
    }

    public void setNotifySN(String notifySN) {
        this.notifySN = notifySN;
    }

    public String getNoticTime() {
        return noticTime;
    }

    public void setNoticTime(String noticTime) {
        this.noticTime = noticTime;
    }
    /**
     * Copies all seven fields from iSchema through its getters and overwrites every value here,
     * null ones included. The Strings are shared, not duplicated. A null iSchema throws
     * NullPointerException at the first getter, before any field changes. Passing this object
     * itself leaves it as it was. A field added to the class must also be added here, or copies
     * will leave it untouched.
     */
    public void setSchema(PrpJTransNoticSchema iSchema) {
        this.trxCode = iSchema.getTrxCode();
        this.version = iSchema.getVersion();
        this.dataType = iSchema.getDataType();
        this.reqSN = iSchema.getReqSN();
        this.signedMsg = iSchema.getSignedMsg();
        this.notifySN = iSchema.getNotifySN();
        this.noticTime = iSchema.getNoticTime();
    }
}
