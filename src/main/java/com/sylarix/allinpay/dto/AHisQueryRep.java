package com.sylarix.allinpay.dto;

import java.util.List;

/**
 * Answer of the Allinpay account balance (history) query: header, account and one node a day.
 */
public class AHisQueryRep implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String trxCode;
    private String version;
    private String dataType;
    private String reqSN;
    private String retCode;
    private String retCName;
    private String errMsg;
    private String signedMsg;
    private String accTNo;
    private List<AHQueryRepBalnode> aHQueryRepBalnodeList;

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

    public void setAccTNo(String accTNo) {
        this.accTNo = accTNo;
    }

    public List<AHQueryRepBalnode> getaHQueryRepBalnodeList() {
        return aHQueryRepBalnodeList;
    }

    public void setaHQueryRepBalnodeList(List<AHQueryRepBalnode> aHQueryRepBalnodeList) {
        this.aHQueryRepBalnodeList = aHQueryRepBalnodeList;
    }
}
