/*
 * Carries the answer to a batch collection. It holds the header values trxCode, version, dateType
 * and reqSN, the result as retCode, retCName and errMsg, the signedMsg text, and a list of
 * BatchRecRespDetailDto entries. All values are kept as given; nothing here interprets the return
 * code or checks the signature.
 */
package com.sylarix.allinpay.dto.batchrec;

import java.util.List;

/**
 * Answer of an Allinpay batch collection.
 */
public class BatchRecRespDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String trxCode;
    private String version;
    /**
     * This class spells the field dateType, while PrpJTransNoticSchema and SignNoticDto use
     * dataType. A mapper going by name must use the spelling of each class.
     */
    private String dateType;
    private String reqSN;
    private String retCode;
    private String retCName;
    private String errMsg;
    private String signedMsg;
    /**
     * The list is stored by reference as set and is null until its setter is called, so readers
     * must allow for a missing list.
     */
    private List<BatchRecRespDetailDto> batchRecRespDetailDtos;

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

    public String getRetCName() {
        return retCName;
    }

    public void setRetCName(String retCName) {
        this.retCName = retCName;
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

    public List<BatchRecRespDetailDto> getBatchRecRespDetailDtos() {
        return batchRecRespDetailDtos;
    }

    public void setBatchRecRespDetailDtos(List<BatchRecRespDetailDto> batchRecRespDetailDtos) {
        this.batchRecRespDetailDtos = batchRecRespDetailDtos;
    }
}
