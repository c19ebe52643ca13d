/*
 * Keeps the fields of one pay-back request row as a bean, each with a getter that returns it and a
 * setter that replaces it, and no method touches another field.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * Fields of one medical pay-back request row (PrplinterPayBackDetail); String setters right-trim.
 */
public class PrplinterPayBackDetailDtoBase implements Serializable {
    /**
     * Deserialization checks this fixed value, not one computed from the members, so adding or
     * removing fields alone does not break reading earlier instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Text fields start as the empty string, so reading one before its setter runs gives an empty
     * string, not null.
     */
    private String id = "";
    private String relationId = "";
    private String outId = "";
    private String paymentNo = "";
    private String operatorCode = "";
    private String backComCode = "";
    private String backReason = "";
    /**
     * Both flags are free text. Their setters store the trimmed value without checking it against
     * any fixed set of codes.
     */
    private String saveSuccFlag = "";
    private String mutualSuccFlag = "";
    private DateTime inputDate = new DateTime();
    private String remark = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = StringUtils.rightTrim(id);
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = StringUtils.rightTrim(relationId);
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = StringUtils.rightTrim(outId);
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = StringUtils.rightTrim(paymentNo);
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = StringUtils.rightTrim(operatorCode);
    }

    public String getBackComCode() {
        return backComCode;
    }

    public void setBackComCode(String backComCode) {
        this.backComCode = StringUtils.rightTrim(backComCode);
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = StringUtils.rightTrim(backReason);
    }

    public String getSaveSuccFlag() {
        return saveSuccFlag;
    }

    public void setSaveSuccFlag(String saveSuccFlag) {
        this.saveSuccFlag = StringUtils.rightTrim(saveSuccFlag);
    }

    public String getMutualSuccFlag() {
        return mutualSuccFlag;
    }

    public void setMutualSuccFlag(String mutualSuccFlag) {
        this.mutualSuccFlag = StringUtils.rightTrim(mutualSuccFlag);
    }

    public DateTime getInputDate() {
        return inputDate;
    }

    public void setInputDate(DateTime inputDate) {
        // Keeps the caller's DateTime reference itself, with no copy and no null check.
        // getInputDate returns that same object.
        this.inputDate = inputDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        // Like every String setter here, stores the result of StringUtils.rightTrim rather than
        // the argument.
        this.remark = StringUtils.rightTrim(remark);
    }

}
