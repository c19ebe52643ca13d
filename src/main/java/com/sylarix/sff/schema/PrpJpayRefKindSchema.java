/*
 * Carries one record as sixteen independent String properties, each read by a getter that returns
 * the field and written by a setter that replaces it. Nothing is parsed, trimmed, validated or
 * derived, so columns that hold amounts or rates, such as kindFee, kindFeeRate and realPayRefFee,
 * are opaque text to this class and any conversion happens in the caller. There is no bulk-copy
 * method here, unlike the two classes that follow, so copying a record means calling each setter
 * in turn.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJpayRefKind: one String field a column, all starting as "".
 */
public class PrpJpayRefKindSchema implements Serializable {
    /**
     * Fixed so that streams written by one build stay readable by the next. If a property is added
     * later, older streams deserialize with that field as null rather than "", because Java
     * deserialization does not run this class's field initializers.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The "" default lets callers compare or concatenate a freshly built instance without null
     * checks. A setter given null keeps that null, since no setter replaces it, so the guarantee
     * holds only while callers never pass null.
     */
    private String articleCode = "";
    private String certiNo = "";
    private String certiType = "";
    private String clauseType = "";
    private String comCode = "";
    private String flag = "";
    private String itemKindNo = "";
    private String kindCode = "";
    /**
     * Kept as text: "", "0" and "12.50" are all stored alike, and no range, sign or decimal-format
     * check is made here.
     */
    private String kindFee = "";
    private String kindFeeRate = "";
    private String lossType = "";
    private String payRefReason = "";
    private String policyNo = "";
    private String realPayRefFee = "";
    private String riskCode = "";
    private String serialNo = "";

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public String getCertiNo() {
        return certiNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getClauseType() {
        return clauseType;
    }

    public void setClauseType(String clauseType) {
        this.clauseType = clauseType;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getItemKindNo() {
        return itemKindNo;
    }

    public void setItemKindNo(String itemKindNo) {
        this.itemKindNo = itemKindNo;
    }

    public String getKindCode() {
        return kindCode;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public String getKindFee() {
        return kindFee;
    }

    public void setKindFee(String kindFee) {
        this.kindFee = kindFee;
    }

    public String getKindFeeRate() {
        return kindFeeRate;
    }

    public void setKindFeeRate(String kindFeeRate) {
        this.kindFeeRate = kindFeeRate;
    }

    public String getLossType() {
        return lossType;
    }

    public void setLossType(String lossType) {
        this.lossType = lossType;
    }

    public String getPayRefReason() {
        return payRefReason;
    }

    public void setPayRefReason(String payRefReason) {
        this.payRefReason = payRefReason;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getRealPayRefFee() {
        return realPayRefFee;
    }

    public void setRealPayRefFee(String realPayRefFee) {
        this.realPayRefFee = realPayRefFee;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Declared last, like the other setters it assigns without checks, so two instances can hold
     * the same serialNo; uniqueness, if any, is enforced outside this class.
     */
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

}
