/*
 * Serializable bean holding one parsed balance query answer: header and return values, signed
 * message text, account number and a list of balance nodes, all null until set.
 */
package com.sylarix.allinpay.dto;

import java.util.List;

/**
 * Answer of the Allinpay account balance (history) query: header, account and one node a day.
 */
public class AHisQueryRep implements java.io.Serializable {

    /**
     * Fixed at 1L so serialized instances stay readable after compatible class changes; changing
     * it makes earlier serialized data fail with InvalidClassException.
     */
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

    public String getAccTNo() {
        return accTNo;
    }

    public void setAccTNo(String accTNo) {
        this.accTNo = accTNo;
    }

    /**
     * Accessor names are the field name with get/set put in front unchanged, lower-case a
     * included; renaming them changes the property name reflection-based mapping derives.
     */
    public List<AHQueryRepBalnode> getaHQueryRepBalnodeList() {
        return aHQueryRepBalnodeList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later additions or removals on that list
     * show through the getter.
     */
    public void setaHQueryRepBalnodeList(List<AHQueryRepBalnode> aHQueryRepBalnodeList) {
        this.aHQueryRepBalnodeList = aHQueryRepBalnodeList;
    }
}
