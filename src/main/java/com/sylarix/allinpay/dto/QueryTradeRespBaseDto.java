/*
 * Holds seven header strings of a query answer and a list of QtransRspQTDetailDto items; it only
 * stores values and does no parsing or checking.
 */
package com.sylarix.allinpay.dto;

import java.util.List;

/**
 * Answer of the Allinpay transaction result query: header and one detail a transaction.
 */
public class QueryTradeRespBaseDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String trxCode;
    private String version;
    private String dateType;
    private String reqSN;
    /**
     * retCode and errMsg are plain text set by the caller; the class does not tie errMsg to any
     * particular retCode.
     */
    private String retCode;
    private String errMsg;
    /**
     * signedMsg is only stored; no signature work happens here.
     */
    private String signedMsg;
    /**
     * Kept by reference: the getter returns the same list that was set, so edits through either
     * side are shared, and it is null until set.
     */
    private List<QtransRspQTDetailDto> qtransRspQTDetailDtos;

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

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getReqSN() {
        return reqSN;
    }

    public void setReqSN(String reqSN) {
        this.reqSN = reqSN;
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

    public String getSignedMsg() {
        return signedMsg;
    }

    public void setSignedMsg(String signedMsg) {
        this.signedMsg = signedMsg;
    }

    public List<QtransRspQTDetailDto> getQtransRspQTDetailDtos() {
        return qtransRspQTDetailDtos;
    }

    public void setQtransRspQTDetailDtos(List<QtransRspQTDetailDto> qtransRspQTDetailDtos) {
        this.qtransRspQTDetailDtos = qtransRspQTDetailDtos;
    }
}
