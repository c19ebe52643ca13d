package com.sylarix.allinpay.dto.batchrec;

import java.util.List;

/**
 * Answer of an Allinpay batch collection.
 */
public class BatchRecRespDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String trxCode;
    private String version;
    private String dateType;
    private String reqSN;
    private String retCode;
    private String retCName;
    private String errMsg;
    private String signedMsg;
    private List<BatchRecRespDetailDto> batchRecRespDetailDtos;

    public void setTrxCode(String trxCode) {
        this.trxCode = trxCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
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

    public void setBatchRecRespDetailDtos(List<BatchRecRespDetailDto> batchRecRespDetailDtos) {
        this.batchRecRespDetailDtos = batchRecRespDetailDtos;
    }
}
