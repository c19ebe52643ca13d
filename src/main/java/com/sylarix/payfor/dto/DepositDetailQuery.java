/*
 * Holds a deposit detail answer: summary text values plus a list of DepositDetailQueryRes rows. No
 * field is checked or derived from another, so amount need not match the list.
 */
package com.sylarix.payfor.dto;

import java.util.List;

/**
 * Answer of the ChinaPay deposit detail query: summary and one row a deposit.
 */
public class DepositDetailQuery implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String answerCode;
    private String type;
    private String amount;
    private String chkValue;
    /**
     * The setter stores the caller's list itself and the getter returns it, so a change through
     * either reference is shared; it is null until set.
     */
    private List<DepositDetailQueryRes> depositDetailQueryResList;

    public String getAnswerCode() {
        return answerCode;
    }

    public void setAnswerCode(String answerCode) {
        this.answerCode = answerCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChkValue() {
        return chkValue;
    }

    public void setChkValue(String chkValue) {
        this.chkValue = chkValue;
    }

    public List<DepositDetailQueryRes> getDepositDetailQueryResList() {
        return depositDetailQueryResList;
    }

    public void setDepositDetailQueryResList(List<DepositDetailQueryRes> depositDetailQueryResList) {
        this.depositDetailQueryResList = depositDetailQueryResList;
    }
}
