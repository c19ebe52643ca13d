/*
 * Pairs five header strings with one QtransreqDto body in a serializable bean; the body reference
 * is stored as given and is null until set.
 */
package com.sylarix.allinpay.dto;

/**
 * Request of the Allinpay transaction result query: header fields and the query body.
 */
public class QueryTradeBaseDto implements java.io.Serializable {

    /**
     * With the UID fixed, adding a header field keeps old serialized requests readable, with the
     * new field arriving as null.
     */
    private static final long serialVersionUID = 1L;

    private String trxCode;
    /**
     * level is kept as text; no allowed values are enforced here.
     */
    private String level;
    private String dateType;
    private String version;
    private String reqSN;
    private QtransreqDto qtransreqDto;

    public String getTrxCode() {
        return trxCode;
    }

    public void setTrxCode(String trxCode) {
        this.trxCode = trxCode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReqSN() {
        return reqSN;
    }

    public void setReqSN(String reqSN) {
        this.reqSN = reqSN;
    }

    public QtransreqDto getQtransreqDto() {
        return qtransreqDto;
    }

    public void setQtransreqDto(QtransreqDto qtransreqDto) {
        this.qtransreqDto = qtransreqDto;
    }
}
