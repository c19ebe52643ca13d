package com.sylarix.allinpay.dto;

import java.util.List;

/**
 * Answer of the Allinpay transaction detail query.
 */
public class QTranxDetailRspDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String trxCode;
    private String version;
    private String dataType;
    private String reqSN;
    private String retCode;
    private String retCName;
    private String errMsg;
    private String signedMsg;
    private String pgtag;
    private List<QTDRspDetailDto> qTDRspDetailDtoList;

    public void setTrxCode(String trxCode) {
        this.trxCode = trxCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setReqSN(String reqSN) {
        this.reqSN = reqSN;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetCName(String retCName) {
        this.retCName = retCName;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSignedMsg(String signedMsg) {
        this.signedMsg = signedMsg;
    }

    public String getPgtag() {
        return pgtag;
    }

    public void setPgtag(String pgtag) {
        this.pgtag = pgtag;
    }

    public void setqTDRspDetailDtoList(List<QTDRspDetailDto> qTDRspDetailDtoList) {
        this.qTDRspDetailDtoList = qTDRspDetailDtoList;
    }
}
